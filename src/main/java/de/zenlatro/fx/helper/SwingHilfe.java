package de.zenlatro.fx.helper;

import de.zenlatro.config.local.LogHelper;

import java.awt.Desktop;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Help documents: a PDF from the classpath folder pdf/ is copied to a temporary file and opened
 * with the desktop's viewer, away from the FX thread.
 */
public class SwingHilfe {

	public static void ShowPdf(String pdf_name) {
		Thread thread = new Thread(() -> {
			try (InputStream in = SwingHilfe.class.getResourceAsStream("/pdf/" + pdf_name)) {
				if (in == null) {
					LogHelper.LogError("Hilfedokument nicht gefunden: " + pdf_name);
					return;
				}
				File temp_file = File.createTempFile("hilfe_", "_" + pdf_name);
				temp_file.deleteOnExit();
				Files.copy(in, temp_file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				Desktop.getDesktop().open(temp_file);
			} catch (Exception e) {
				LogHelper.Error(e);
			}
		}, "Hilfe");
		thread.setDaemon(true);
		thread.start();
	}
}
