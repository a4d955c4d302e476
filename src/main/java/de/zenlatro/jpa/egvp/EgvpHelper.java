/*
 * Builds outgoing EGVP messages as directories and keeps the local send and receive directory
 * settings. VersendenEDA_TA reads the EgvpParam map stored on the document and names a fresh
 * directory from the current time and a cleaned-up file name. It then downloads the document into
 * that directory, and WriteNachricht adds the properties file that names the document. Both enums
 * convert to and from their ordinal, and fromOrdinal falls back to a default for any number out of
 * range. Directory choices go to LocalConfig and are saved at once, and StartEgvpClient passes the
 * current pair to the launched client.
 */
package de.zenlatro.jpa.egvp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ClassLaunchParam;
import de.zenlatro.core.helper.ClassLauncher;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import persistent.IObjectInfo;

/**
 * EGVP exchange over directories: a message to send is written as a directory (document + nachricht.properties) into the
 * send directory, where the EGVP client picks it up; received messages come in through the receive directory.
 */
public class EgvpHelper
{
	/**
	 * Name of the properties file in every message directory that WriteNachricht creates.
	 */
	public static final String NACHRICHT_FILE = "nachricht.properties";
	static final String EGVP_CLIENT = "egvp.client.EgvpClient";

	public enum NachrichtenTyp
	{
		ALLGEMEINE_NACHRICHT("Allgemeine Nachricht"), MAHN_ANTRAG("Mahnantrag"), EDA_QUITTUNG("EDA-Quittung"), EDA_NACHRICHT("EDA-Nachricht");

		private final String m_text;
		NachrichtenTyp(String text) { m_text = text; }
		public int toOrdinal() { return ordinal(); }
		/**
		 * Out-of-range ordinals such as -1 or 4 give ALLGEMEINE_NACHRICHT instead of throwing an
		 * exception.
		 */
		public static NachrichtenTyp fromOrdinal(int ordinal) { return ordinal >= 0 && ordinal < values().length ? values()[ordinal] : ALLGEMEINE_NACHRICHT; }
		/**
		 * Only these two kinds are offered for outgoing messages; the two EDA kinds are left out.
		 */
		public static List<NachrichtenTyp> GetAusgangsNachrichtenTypen() { return Arrays.asList(ALLGEMEINE_NACHRICHT, MAHN_ANTRAG); }
		@Override public String toString() { return m_text; }
	}

	public enum SignaturLevel
	{
		KEINE_SIGNATUR("Keine Signatur"), FORTGESCHRITTENE_SIGNATUR("Fortgeschrittene Signatur"), QUALIFIZIERTE_SIGNATUR("Qualifizierte Signatur");

		private final String m_text;
		SignaturLevel(String text) { m_text = text; }
		public int toOrdinal() { return ordinal(); }
		/**
		 * Unlike NachrichtenTyp, an unknown ordinal here falls back to the strictest level,
		 * QUALIFIZIERTE_SIGNATUR.
		 */
		public static SignaturLevel fromOrdinal(int ordinal) { return ordinal >= 0 && ordinal < values().length ? values()[ordinal] : QUALIFIZIERTE_SIGNATUR; }
		@Override public String toString() { return m_text; }
	}

	/** Writes the document with its EGVP parameters (stored on it under 1217) as a message directory into the send directory. */
	public static File VersendenEDA_TA(IObjectInfo docinfo, boolean silent) throws Exception
	{
		EgvpParam param = new EgvpParam(docinfo.GetDatenStringMap(1217));
		String name = param.Get(EgvpParam.FILE_NAME);
		// If no file name is stored, the document's item text under 0 names the file.
		if (name.isEmpty()) name = docinfo.GetItemText(0);
		// The timestamp prefix keeps directories apart. Every character other than word
		// characters, dot and hyphen becomes "_", so "Antrag 1.pdf" becomes the suffix
		// "_Antrag_1.pdf".
		String dir_name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_" + name.replaceAll("[^\\w.-]", "_");
		// A directory stored in the parameters overrides the configured send directory.
		File send_dir = new File(param.Get(EgvpParam.DIR).isEmpty() ? LocalConfig.GetEGVPSendenDir() : param.Get(EgvpParam.DIR));
		File nachricht_dir = new File(send_dir, dir_name);
		// mkdirs also returns false when the directory already exists. Two sends of the same name
		// within one second therefore fail here instead of mixing their files.
		if (!nachricht_dir.mkdirs()) throw new Exception("Das EGVP Verzeichnis " + nachricht_dir + " kann nicht angelegt werden.");
		// The document file keeps spaces, but characters that file systems reject in names (\ / :
		// * ? " < > |) become "_".
		File doc_file = new File(nachricht_dir, name.replaceAll("[\\\\/:*?\"<>|]", "_"));
		// If the download fails, the partial file and the then-empty directory are removed and the
		// error is rethrown. This keeps an incomplete message out of the send directory.
		try { if (!docinfo.DownloadFile(18906, doc_file)) throw new Exception("Das Dokument kann nicht in das EGVP Verzeichnis geschrieben werden."); }
		catch (Exception e) { doc_file.delete(); nachricht_dir.delete(); throw e; }
		// The properties file is written only after the document is in place, so this method never
		// leaves a properties file without its document.
		WriteNachricht(nachricht_dir, param.GetMap(), doc_file.getName());
		if (!silent) UserInterfaceCore.DoMessage(new MessageInfo("EGVP", "Die Nachricht wurde zum Versand in das Verzeichnis " + send_dir + " gestellt.", "OK", Modus.Hinweis));
		return nachricht_dir;
	}

	static void WriteNachricht(File nachricht_dir, Map<String, String> map, String doc_name) throws Exception
	{
		Properties p = new Properties();
		// All parameter entries are copied first, so "dokument" set afterwards replaces any entry
		// of that key from the map.
		p.putAll(map);
		p.setProperty("dokument", doc_name);
		// Properties.store writes ISO-8859-1 with escapes, after a comment line and a timestamp
		// line.
		try (OutputStream out = new FileOutputStream(new File(nachricht_dir, NACHRICHT_FILE))) { p.store(out, "EGVP Nachricht"); }
	}

	public static void ShowEgvpInfo()
	{
		UserInterfaceCore.DoMessage(new MessageInfo("EGVP", String.format("Sendeverzeichnis: %s<br>Empfangsverzeichnis: %s", LocalConfig.GetEGVPSendenDir(), LocalConfig.GetEGVPEmpfangDir()), "OK", Modus.Hinweis));
	}

	public static void ChangeSendenVerzeichnis()
	{
		String dir = UserInterfaceCore.GetExistingDirectory("EGVP Sendeverzeichnis wählen", LocalConfig.GetEGVPSendenDir());
		// A cancelled chooser (null) or an empty choice keeps the old setting; otherwise the
		// config is saved immediately.
		if (dir != null && !dir.isEmpty()) { LocalConfig.SetEGVPVersendenDir(dir); LocalConfig.SaveConfig(); }
	}

	public static void ChangeEmpfangVerzeichnis()
	{
		String dir = UserInterfaceCore.GetExistingDirectory("EGVP Empfangsverzeichnis wählen", LocalConfig.GetEGVPEmpfangDir());
		// The receive directory is stored under the raw key EGVP_EMPFANG_DIR, while the send
		// directory has its own setter.
		if (dir != null && !dir.isEmpty()) { LocalConfig.SetKey("EGVP_EMPFANG_DIR", dir); LocalConfig.SaveConfig(); }
	}

	/** The EGVP client is a program of its own (here the stand-in egvp.client.EgvpClient); it is started on the send and receive directories set. */
	public static void StartEgvpClient()
	{
		// Log paths for the launched process are set before the start.
		ClassLaunchParam param = new ClassLaunchParam(EGVP_CLIENT).SetLogPath("log/egvpclient.log", "log/egvpclient_error.log");
		// The send directory is passed first and the receive directory second, as program
		// arguments.
		param.params.addAll(List.of(LocalConfig.GetEGVPSendenDir(), LocalConfig.GetEGVPEmpfangDir()));
		// A failed start is shown to the user and not thrown to the caller.
		try { new ClassLauncher(param).Start(); }
		catch (Exception e) { UserInterfaceCore.DoError(e); }
	}
}
