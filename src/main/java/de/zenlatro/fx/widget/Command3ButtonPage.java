/*
 * Builds a wizard page holding three full-width buttons, each showing an icon, a bold title and a
 * wrapping explanation. The Eins, Zwei and Drei methods fill, decorate and connect the buttons at
 * index 0, 1 and 2. Each button has its own Signal, so a press runs only the slots connected to
 * that button.
 */
package de.zenlatro.fx.widget;

import de.zenlatro.fx.util.signal.Signal;
import de.zenlatro.fx.widget.base.PageBase;

import java.io.InputStream;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * Wizard page offering three choices as large buttons, each with an icon (classpath folder
 * icons/; a missing one leaves its 32 px place empty), a title and an explanation; pressing one
 * calls the slots connected to it.
 */
public class Command3ButtonPage extends PageBase {
	private final Label[] m_titel = new Label[3];
	private final Label[] m_info = new Label[3];
	private final ImageView[] m_icon = new ImageView[3];
	/**
	 * One signal per button; the indices match those of the label and icon arrays.
	 */
	private final Signal[] m_signal = { new Signal(), new Signal(), new Signal() };

	public Command3ButtonPage() {
		VBox box = new VBox(12);
		box.setPadding(new Insets(12));
		for (int nr = 0; nr < 3; nr++) {
			m_titel[nr] = new Label();
			m_titel[nr].setStyle("-fx-font-weight:bold;-fx-font-size:1.1em;");
			m_info[nr] = new Label();
			m_info[nr].setWrapText(true);
			m_icon[nr] = new ImageView();
			// The icon is scaled to 32 by 32 px whatever its file size.
			m_icon[nr].setFitWidth(32);
			m_icon[nr].setFitHeight(32);
			HBox inhalt = new HBox(16, m_icon[nr], new VBox(4, m_titel[nr], m_info[nr]));
			inhalt.setAlignment(Pos.CENTER_LEFT);
			// The whole content box is the button's graphic, so a click anywhere on it presses the
			// button.
			Button button = new Button(null, inhalt);
			// The unlimited maximum width lets the VBox stretch every button to its full width.
			button.setMaxWidth(Double.MAX_VALUE);
			button.setAlignment(Pos.CENTER_LEFT);
			button.setPadding(new Insets(12));
			// The lambda captures this button's own signal rather than reading the array by a
			// changing index.
			Signal signal = m_signal[nr];
			button.setOnAction(e -> signal.Emit());
			box.getChildren().add(button);
		}
		SetRoot(box);
	}

	public void SetButtonEins(String titel, String info) {
		SetButton(0, titel, info);
	}

	public void SetButtonZwei(String titel, String info) {
		SetButton(1, titel, info);
	}

	public void SetButtonDrei(String titel, String info) {
		SetButton(2, titel, info);
	}

	private void SetButton(int nr, String titel, String info) {
		m_titel[nr].setText(titel);
		m_info[nr].setText(info);
	}

	public void SetIconEins(String icon_name) {
		SetIcon(0, icon_name);
	}

	public void SetIconZwei(String icon_name) {
		SetIcon(1, icon_name);
	}

	public void SetIconDrei(String icon_name) {
		SetIcon(2, icon_name);
	}

	private void SetIcon(int nr, String icon_name) {
		try (InputStream in = Command3ButtonPage.class.getResourceAsStream("/icons/" + icon_name)) {
			// A missing resource clears the previous icon instead of keeping it.
			m_icon[nr].setImage(in == null ? null : new Image(in));
		} catch (Exception e) {
			// An image that cannot be read also leaves the icon empty.
			m_icon[nr].setImage(null);
		}
	}

	public void ConnectButtonEins(Object receiver, String slot) {
		m_signal[0].Connect(receiver, slot);
	}

	public void ConnectButtonZwei(Object receiver, String slot) {
		m_signal[1].Connect(receiver, slot);
	}

	public void ConnectButtonDrei(Object receiver, String slot) {
		m_signal[2].Connect(receiver, slot);
	}
}
