package de.zenlatro.core.helper;

import de.zenlatro.config.local.Config;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The log files of this computer. */
public final class LogFileHelper {

	private LogFileHelper() {
	}

	/** Packs all files of the log directory into the zip file (for the support). */
	public static void GetTempLogFilesZip(File zip_file) throws IOException {
		File dir = zip_file.getAbsoluteFile().getParentFile();
		if (dir != null)
			dir.mkdirs();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zip_file))) {
			for (File file : FileHelper.GetFileList(Config.GetLogDir(), "*")) {
				zip.putNextEntry(new ZipEntry(file.getName()));
				Files.copy(file.toPath(), zip);
				zip.closeEntry();
			}
		}
	}
}
