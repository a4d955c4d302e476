package de.zenlatro.core.helper;

import de.zenlatro.core.config.LocalConfig;

import java.io.File;

/**
 * Directories and files the program needs from its resources and the local settings.
 */
public class VerzeichnisInfo {

	private static final String NACHRICHT_XSL = "classpath:xsl/nachricht.xsl";

	/** Style sheet that shows an EDA message (Mahnverfahren) in the browser. */
	public static String GetEdaXsl() { return NACHRICHT_XSL; }

	/** Style sheet that shows an EGVP message in the browser. */
	public static String GetDocXsl() { return NACHRICHT_XSL; }

	/** Whether the EGVP send directory exists and may be written. */
	public static boolean IsValidEGVPNachrichenDir()
	{
		File dir = new File(LocalConfig.GetEGVPSendenDir());
		return dir.isDirectory() && dir.canWrite();
	}
}
