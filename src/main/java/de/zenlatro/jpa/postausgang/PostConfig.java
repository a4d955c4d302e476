/*
 * Caches the mail accounts read from the XML files in the mailkonten config subdirectory. The
 * cache is loaded lazily by GetMailkontenList and replaced as a whole by SaveMailkontenList; these
 * three methods synchronize on the class. The directory settings are plain LocalConfig keys, and
 * SaveConfig hands over to LocalConfig.SaveConfig. IsMailkonto asks MailHelper and does not use
 * this cache.
 */
package de.zenlatro.jpa.postausgang;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.jpa.mail.MailHelper;
import de.zenlatro.jpa.mail.param.MailKontoParam;

/** Local settings of the post: the beA, fax and mandate exchange directories (local config) and the mail accounts kept on this workstation before they were stored with the office (one XML file each in the config dir, taken over once). */
public class PostConfig
{
	/**
	 * Null means not loaded yet; GetMailkontenList loads it then.
	 */
	private static List<MailKontoParam> m_mailkonten = null;

	public static synchronized void LoadConfig()
	{
		List<MailKontoParam> list = new ArrayList<>();
		// Only names ending in .xml are read, so leftover .xml.tmp files are skipped; a null from
		// listFiles leaves the list empty.
		File[] files = GetMailkontenDir().listFiles((dir, name) -> name.endsWith(".xml"));
		if (files != null)
			for (File file : files)
				try { list.add(MailKontoParam.Load(file)); } catch (Exception e) { System.err.println("Mailkonto " + file + ": " + e); }
		// Sorted by account name ignoring case.
		list.sort(Comparator.comparing(MailKontoParam::GetMailkontoName, String.CASE_INSENSITIVE_ORDER));
		m_mailkonten = list;
	}

	public static void SaveConfig() { LocalConfig.SaveConfig(); }

	private static File GetMailkontenDir()
	{
		File dir = new File(Config.GetConfigDir(), "mailkonten");
		// Created on every call, so both reading and saving find the directory present.
		dir.mkdirs();
		return dir;
	}

	public static synchronized List<MailKontoParam> GetMailkontenList()
	{
		if (m_mailkonten == null) LoadConfig();
		// A copy of the list, so callers cannot change the cache; the account objects are shared.
		return new ArrayList<>(m_mailkonten);
	}

	/** Replaces the stored accounts by the given list. */
	public static synchronized void SaveMailkontenList(List<MailKontoParam> list) throws Exception
	{
		File dir = GetMailkontenDir();
		List<File> new_files = new ArrayList<>();
		try
		{
			int nr = 0;
			for (MailKontoParam konto : list)
			{
				// Files are numbered in the order of the given list, e.g. the second account goes
				// to konto2.xml.tmp.
				File tmp = new File(dir, "konto" + (++nr) + ".xml.tmp");
				new_files.add(tmp);
				konto.Save(tmp, true);
			}
		}
		catch (Exception e)
		{
			// On a failed write only the temp files written so far are removed, and the old .xml
			// files stay in place.
			for (File file : new_files) file.delete();
			throw e;
		}
		// Old files are deleted only after every temp file was written.
		File[] old_files = dir.listFiles((d, name) -> name.endsWith(".xml"));
		if (old_files != null) for (File file : old_files) file.delete();
		// Cutting the four characters ".tmp" turns konto1.xml.tmp into konto1.xml.
		for (File tmp : new_files) tmp.renameTo(new File(dir, tmp.getName().substring(0, tmp.getName().length() - 4)));
		// The cache keeps the caller's order; it is sorted again only by the next LoadConfig.
		m_mailkonten = new ArrayList<>(list);
	}

	/** Whether the office has a mail account. */
	public static boolean IsMailkonto() { return !MailHelper.GetMailKonten().isEmpty(); }

	private static String GetDir(String key, String def)
	{
		String dir = LocalConfig.GetKey(key).trim();
		// A blank value after trimming falls back to the default directory.
		return dir.isEmpty() ? def : dir;
	}

	public static String GetBeaImportDir() { return GetDir("BEA_IMPORT_DIR", Config.GetHomeDir() + "/bea/import"); }
	public static void SetBeaImportDir(String dir) { LocalConfig.SetKey("BEA_IMPORT_DIR", dir); }
	public static String GetBeaExportDir() { return GetDir("BEA_EXPORT_DIR", Config.GetHomeDir() + "/bea/export"); }
	public static void SetBeaExportDir(String dir) { LocalConfig.SetKey("BEA_EXPORT_DIR", dir); }
	/**
	 * The fax and mandate settings have no default and are returned as LocalConfig gives them,
	 * untrimmed.
	 */
	public static String GetFaxEingangDir() { return LocalConfig.GetKey("FAX_EINGANG_DIR"); }
	public static void SetFaxEingangDir(String dir) { LocalConfig.SetKey("FAX_EINGANG_DIR", dir); }
	public static boolean IsLocalCopyFax() { return LocalConfig.IsJAValue("FAX_LOCAL_COPY"); }
	public static void SetLocalCopyFax(boolean copy) { LocalConfig.SetBoolean("FAX_LOCAL_COPY", copy); }
	public static String GetMandatImportDir() { return LocalConfig.GetKey("MANDAT_IMPORT_DIR"); }
	public static void SetMandantImportDir(String dir) { LocalConfig.SetKey("MANDAT_IMPORT_DIR", dir); }
	public static String GetMandatKeyPairFileName() { return LocalConfig.GetKey("MANDAT_KEYPAIR_FILE"); }
	public static void SetMandatKeyPairFileName(String file) { LocalConfig.SetKey("MANDAT_KEYPAIR_FILE", file); }
}
