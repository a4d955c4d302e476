package de.zenlatro.config.local;

import de.zenlatro.core.config.LocalConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Office settings of this client, kept in the local config.
 */
public class OfficeConfig {

	/** How Word is driven on Windows. */
	public enum WordInterface { JNI, JNA, JNA1 }

	private static final String OO_PATH = "OO_PATH";
	private static final String DESKTOP_PRINT = "DESKTOP_PRINT_SUFFIX";

	public static String GetKeyText(String key) { return LocalConfig.GetKey(key); }

	public static String GetOOPath() { return LocalConfig.GetKey(OO_PATH); }

	public static void SetOOPath(String path)
	{
		if (path != null) LocalConfig.SetKey(OO_PATH, path);
		LocalConfig.SaveConfig();
	}

	/** No office dir is set, and LibreOffice is found on the PATH. */
	public static boolean IsLibreOfficeFromPath()
	{
		if (!GetOOPath().isEmpty() && new File(GetOOPath()).isDirectory()) return false;
		for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator))
			for (String name : new String[] { "soffice", "libreoffice", "soffice.exe" })
				if (new File(dir, name).canExecute()) return true;
		return false;
	}

	/** An office suite other than Word and LibreOffice (the old OpenOffice.org) is set. */
	public static boolean IsOpenOfficeEingestellt()
	{
		return LocalConfig.IsOffice() && !LocalConfig.IsMsWord() && !GetOOPath().toLowerCase().contains("libreoffice") && !IsLibreOfficeFromPath();
	}

	public static WordInterface GetMSWordInterface()
	{
		try {
			return WordInterface.valueOf(LocalConfig.GetKey("MSWORD_INTERFACE"));
		} catch (IllegalArgumentException e) {
			return WordInterface.JNA;
		}
	}

	public static void SetMSWordJNI(WordInterface word_interface) { LocalConfig.SetKey("MSWORD_INTERFACE", word_interface == null ? null : word_interface.name()); }

	public static boolean IsConvertODTmitOpenOffice() { return LocalConfig.IsJAValue("CONVERT_ODT_OPENOFFICE"); }
	public static void SetConvertODTmitOpenOffice(boolean wert) { LocalConfig.SetBoolean("CONVERT_ODT_OPENOFFICE", wert); }
	public static boolean IsConvertPdfToTxtWithPDFBox() { return LocalConfig.IsJAValue("CONVERT_PDF_PDFBOX"); }
	public static void SetConvertPdfToTxtWithPDFBox(boolean wert) { LocalConfig.SetBoolean("CONVERT_PDF_PDFBOX", wert); }
	public static boolean IsOfficeNachSubtyp() { return LocalConfig.IsJAValue("OFFICE_NACH_SUBTYP"); }
	public static void SetOfficeNachSubtyp(boolean wert) { LocalConfig.SetBoolean("OFFICE_NACH_SUBTYP", wert); }

	/** Suffixes of the files that the desktop (the program registered for them) prints. */
	public static List<String> GetDesktopPrintSuffixLis() { return LocalConfig.IsKey(DESKTOP_PRINT) ? new ArrayList<>(List.of(LocalConfig.GetKey(DESKTOP_PRINT).split(",", -1))) : new ArrayList<>(); }

	public static void SetDesktopPrintSuffixList(List<? extends Object> list)
	{
		List<String> texte = new ArrayList<>();
		for (Object o : list) if (o != null && !o.toString().isEmpty()) texte.add(o.toString());
		LocalConfig.SetKey(DESKTOP_PRINT, String.join(",", texte));
		// the print service, a process of its own, reads it from the file
		LocalConfig.SaveConfig();
	}
}
