package de.zenlatro.fx.widget.base;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * A JavaFX window (stage and scene) of a dialog. The layout of a dialog or page comes from the
 * FXML file named after its controller class without "Ui_" (Ui_SelfTestDialog: SelfTestDialog.fxml
 * in the same package); PreLoad reads that file ahead, so opening the window later is faster.
 */
public class FXWindow {
	private static final Map<Class<?>, byte[]> s_fxml_map = new ConcurrentHashMap<>();
	private final Stage m_stage;

	FXWindow(Stage stage, Parent root, IWindowInterface owner) {
		m_stage = stage;
		m_stage.setScene(new Scene(root));
		m_stage.setOnHidden(e -> owner.OnIsClosing(this));
	}

	public Stage GetStage() {
		return m_stage;
	}

	public static void PreLoad(Class<?> ui_class) throws IOException {
		GetFxml(ui_class);
	}

	/** Builds the nodes of the FXML file of the controller's class and injects them into it. */
	static Parent Load(Object controller) throws IOException {
		FXMLLoader loader = new FXMLLoader(GetUrl(controller.getClass()));
		loader.setController(controller);
		return loader.load(new ByteArrayInputStream(GetFxml(controller.getClass())));
	}

	private static byte[] GetFxml(Class<?> ui_class) throws IOException {
		byte[] fxml = s_fxml_map.get(ui_class);
		if (fxml == null) {
			try (InputStream in = GetUrl(ui_class).openStream()) {
				fxml = in.readAllBytes();
			}
			s_fxml_map.put(ui_class, fxml);
		}
		return fxml;
	}

	private static URL GetUrl(Class<?> ui_class) throws FileNotFoundException {
		String name = ui_class.getSimpleName().replaceFirst("^Ui_", "") + ".fxml";
		URL url = ui_class.getResource(name);
		if (url == null) throw new FileNotFoundException("FXML nicht gefunden: " + ui_class.getPackageName().replace('.', '/') + "/" + name);
		return url;
	}
}
