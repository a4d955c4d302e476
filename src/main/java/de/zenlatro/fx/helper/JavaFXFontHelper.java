package de.zenlatro.fx.helper;

import de.zenlatro.config.local.LogHelper;

import java.io.InputStream;
import java.net.URI;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import javafx.scene.text.Font;

/**
 * Makes the font files the program brings along (classpath folder fonts/, .ttf and .otf) known to
 * JavaFX. Without such files nothing is done and the toolkit is not started.
 */
public class JavaFXFontHelper {

	public static void RegisterFonts() {
		try {
			List<Path> font_list = GetFontFiles();
			if (font_list.isEmpty()) return;
			FxBasic.RunAndWait(() -> {
				for (Path font : font_list) {
					try (InputStream in = Files.newInputStream(font)) {
						if (Font.loadFont(in, 12) == null) LogHelper.LogError("Schrift nicht lesbar: " + font);
					} catch (Exception e) {
						LogHelper.Error(e);
					}
				}
			});
		} catch (Exception e) {
			LogHelper.Error(e);
		}
	}

	private static List<Path> GetFontFiles() throws Exception {
		var url = JavaFXFontHelper.class.getResource("/fonts");
		if (url == null) return List.of();
		URI uri = url.toURI();
		if ("jar".equals(uri.getScheme())) {
			try {
				FileSystems.newFileSystem(uri, Collections.emptyMap());
			} catch (FileSystemAlreadyExistsException e) {
				// already open
			}
		}
		try (Stream<Path> files = Files.list(Path.of(uri))) {
			return files.filter(p -> p.toString().toLowerCase().matches(".*\\.(ttf|otf)")).sorted().toList();
		}
	}
}
