package de.zenlatro.office;

import java.io.File;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.config.local.OfficeConfig;

/** Finds the office programs of this machine: LibreOffice (set directory, else the PATH) and Microsoft Word on Windows. */
public class OfficeInfo
{
	private static final String[] SOFFICE = { "program/soffice", "program/soffice.exe", "MacOS/soffice" };
	private static Boolean m_ms_word;

	public static void Init()
	{
		String soffice = GetSoffice();
		LogHelper.Log("Office: " + (soffice == null ? "LibreOffice nicht gefunden" : soffice) + (IsMSWord() ? ", Microsoft Word" : ""));
	}

	public static boolean IsLinux()
	{
		return Config.IsLinux();
	}

	/** dir is a LibreOffice installation directory. */
	public static boolean CheckOOPath(String dir)
	{
		return GetSoffice(dir) != null;
	}

	private static String GetSoffice(String dir)
	{
		if (dir == null || dir.isBlank())
			return null;
		for (String name : SOFFICE)
			if (new File(dir, name).isFile())
				return new File(dir, name).getAbsolutePath();
		return null;
	}

	/** The LibreOffice program to start: from the set directory, else from the PATH; null if there is none. */
	public static String GetSoffice()
	{
		String soffice = GetSoffice(OfficeConfig.GetOOPath());
		if (soffice != null)
			return soffice;
		for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator))
			for (String name : new String[] { "soffice", "libreoffice", "soffice.exe" })
				if (new File(dir, name).canExecute())
					return new File(dir, name).getAbsolutePath();
		return null;
	}

	/** Microsoft Word is installed (Windows only). */
	public static boolean IsMSWord()
	{
		if (m_ms_word == null)
		{
			m_ms_word = false;
			if (Config.IsWindows())
				for (String programme : new String[] { System.getenv("ProgramFiles"), System.getenv("ProgramFiles(x86)") })
					for (String office : new String[] { "root/Office16", "Office16", "Office15", "root/Office15" })
						m_ms_word |= programme != null && new File(programme, "Microsoft Office/" + office + "/WINWORD.EXE").isFile();
		}
		return m_ms_word;
	}
}
