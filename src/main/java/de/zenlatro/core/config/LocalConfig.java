/*
 * Holds this client's settings as string properties in one static table, loaded lazily on first
 * access and written back only by SaveConfig. Accessors read through GetKey, which triggers the
 * load, and parse yes/no as JA, numbers with a fallback on bad text, and folders with a fallback
 * that also creates the default folder. Several public names are aliases of the same accessor.
 * Loading reads the file over the current values rather than replacing them, so keys set in memory
 * but absent from the file survive.
 */
package de.zenlatro.core.config;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The settings of this client: key/value pairs in local.properties in the user's config dir.
 * Yes/no values are kept as "JA"/"NEIN". Load reads the file again, Save writes it.
 */
public class LocalConfig {

	/**
	 * Numeric codes for the default text document format, stored under DOC_SUBTYPE; ODT applies
	 * while none is stored.
	 */
	public static final int SUBTYPE_ODT = 100;
	public static final int SUBTYPE_RTF = 103;
	public static final int SUBTYPE_DOCX = 115;

	private static final String DOC_START_SERVER = "DOC_START_SERVER";
	private static final String DOC_SUBTYPE = "DOC_SUBTYPE";
	private static final String LOCAL_UST_SATZ = "LOCAL_UST_SATZ";

	/**
	 * Shared by all static methods; access goes through Prop() so the file is loaded before first
	 * use.
	 */
	private static final Properties m_prop = new Properties();
	/**
	 * Set at the start of LoadConfig, so a load counts as done even when the file is missing or
	 * unreadable.
	 */
	private static boolean m_loaded = false;

	private static File GetFile() { return new File(Config.GetConfigDir(), "local.properties"); }

	/**
	 * Synchronized like LoadConfig so the first load runs once even when several threads ask
	 * together.
	 */
	private static synchronized Properties Prop()
	{
		if (!m_loaded) LoadConfig();
		return m_prop;
	}

	// ---------------------------------------------------------------- file

	public static void ConfigZenlatroKanzleisoftwareDirs()
	{
		// Called only for what these Config getters do; the returned paths are not used.
		Config.GetHomeDir();
		Config.GetConfigDir();
		Config.GetWorkDir();
		Config.GetTempDir();
		Config.GetLogDir();
	}

	/** Makes sure the home dir is usable; logs when it is not writable. */
	public static void CheckLuxPath()
	{
		File home = new File(Config.GetHomeDir());
		// A non-writable home dir is only logged; setup of the other dirs goes on anyway.
		if (!home.canWrite()) LogHelper.LogError(String.format("Das Arbeitsverzeichnis '%s' ist nicht beschreibbar.", home));
		ConfigZenlatroKanzleisoftwareDirs();
	}

	public static void SetHomeDir(String dir)
	{
		Config.SetHomeDir(dir);
		// Clears first because LoadConfig only adds over what is in memory; without it keys from
		// the previous home dir would remain.
		m_prop.clear();
		ReloadConfig();
	}

	/** Reads the file over the values in memory: a key set but not saved (e.g. TODO_SERVER, done at exit) stays. */
	public static synchronized void LoadConfig()
	{
		// Marked loaded before reading, so a missing or broken file is not read again on every
		// access.
		m_loaded = true;
		File file = GetFile();
		if (file.isFile())
			try (InputStream in = new FileInputStream(file)) {
				// Properties.load adds or replaces keys and never removes ones already in memory.
				m_prop.load(in);
			} catch (Exception e) {
				LogHelper.Error(e);
			}
	}

	public static void ReloadConfig() { LoadConfig(); }

	public static synchronized void SaveConfig()
	{
		try (OutputStream out = new FileOutputStream(GetFile())) {
			// Writes all in-memory values over the file, loading it first if nothing has been
			// loaded yet; errors are only logged.
			Prop().store(out, "lokale Konfiguration");
		} catch (Exception e) {
			LogHelper.Error(e);
		}
	}

	// ---------------------------------------------------------------- keys

	public static boolean IsKey(String key) { return Prop().containsKey(key); }
	public static String GetKey(String key) { return Prop().getProperty(key, ""); }
	public static String GetText(String key) { return GetKey(key); }
	/**
	 * A null value removes the key instead, since Properties cannot hold null.
	 */
	public static void SetKey(String key, String value) { if (value == null) ClearKey(key); else Prop().setProperty(key, value); }
	public static void SetText(String key, String value) { SetKey(key, value); }
	public static void ClearKey(String key) { Prop().remove(key); }
	/**
	 * Returns a new list of the key names, so changing it does not touch the settings.
	 */
	public static List<String> GetKeyList() { return new ArrayList<>(Prop().stringPropertyNames()); }

	/**
	 * True only for JA in any case with surrounding blanks ignored, e.g. ' ja ' is true; NEIN,
	 * true, empty text or a missing key are false.
	 */
	public static boolean IsJAValue(String key) { return "JA".equalsIgnoreCase(GetKey(key).trim()); }
	public static boolean IsBoolean(String key) { return IsJAValue(key); }
	public static boolean GetKeyBool(String key) { return IsJAValue(key); }
	public static void SetBoolean(String key, boolean value) { SetKey(key, value ? "JA" : "NEIN"); }
	public static void SetBool(String key, boolean value) { SetBoolean(key, value); }

	/**
	 * Parses as long and casts, so a value beyond int range wraps, e.g. 4294967297 becomes 1;
	 * missing or bad text gives 0.
	 */
	public static int GetInt(String key) { return (int) GetLong(key, 0); }
	public static void SetLong(String key, long value) { SetKey(key, Long.toString(value)); }

	private static long GetLong(String key, long default_value)
	{
		try {
			return Long.parseLong(GetKey(key).trim());
		} catch (NumberFormatException e) {
			return default_value;
		}
	}

	private static double GetDouble(String key, double default_value)
	{
		try {
			return Double.parseDouble(GetKey(key).trim());
		} catch (NumberFormatException e) {
			return default_value;
		}
	}

	/**
	 * Unlike the one-argument IsBoolean, returns the default only when the key is absent; a
	 * present value other than JA gives false.
	 */
	private static boolean IsBoolean(String key, boolean default_value) { return IsKey(key) ? IsJAValue(key) : default_value; }

	// ---------------------------------------------------------------- dirs

	public static String GetInstallDir() { return Config.GetInstallDir(); }
	public static String GetWorkDir() { return Config.GetWorkDir(); }
	public static String GetTempDir() { return Config.GetTempDir(); }
	public static String GetLayoutTemplateDir() { return GetDir("LAYOUT_TEMPLATE_DIR", Config.GetWorkDir() + "/layout"); }
	public static String GetExportDir() { return GetDir("EXPORT_DIR", Config.GetHomeDir()); }
	public static void SetExportDir(String dir) { SetKey("EXPORT_DIR", dir); }
	/**
	 * Falls back to the export dir, which in turn falls back to the home dir.
	 */
	public static String GetExportBuchungDir() { return GetDir("EXPORT_BUCHUNG_DIR", GetExportDir()); }
	public static void SetExportBuchungDir(String dir) { SetKey("EXPORT_BUCHUNG_DIR", dir); }
	public static String GetEGVPSendenDir() { return GetDir("EGVP_SENDEN_DIR", Config.GetHomeDir() + "/egvp/senden"); }
	public static void SetEGVPVersendenDir(String dir) { SetKey("EGVP_SENDEN_DIR", dir); }
	public static String GetEGVPEmpfangDir() { return GetDir("EGVP_EMPFANG_DIR", Config.GetHomeDir() + "/egvp/empfang"); }

	private static String GetDir(String key, String default_dir)
	{
		String dir = GetKey(key);
		// Uses the stored path only if it names an existing directory; otherwise the default is
		// returned and created with mkdirs, but not stored.
		if (dir.isEmpty() || !new File(dir).isDirectory())
		{
			dir = default_dir;
			new File(dir).mkdirs();
		}
		return dir;
	}

	// ---------------------------------------------------------------- system

	public static boolean IsDebug() { return IsJAValue("DEBUG"); }
	public static boolean IsDeveloper() { return IsJAValue("DEVELOPER"); }
	public static boolean IsWindows() { return Config.IsWindows(); }
	public static String GetOperatingSystem() { return System.getProperty("os.name") + " " + System.getProperty("os.version") + " " + System.getProperty("os.arch"); }
	public static void Sleep(long msek) { Config.Sleep(msek); }

	/** The server port this client uses; without an own setting the one of the server on this machine. */
	public static int GetAnwaltPort()
	{
		// Zero, negative, missing or unparsable values all mean no own port and defer to the
		// server config.
		int port = (int) GetLong("ANWALT_PORT", 0);
		return port > 0 ? port : ServerConfig.GetConfig().GetAnwaltPort();
	}

	/** Host part of a database entry "port@host". */
	public static String GetHostText(String db_param)
	{
		// Null gives empty text; without '@' the whole entry is the host, e.g. '5000@server1 '
		// gives server1 and server1 stays as is.
		if (db_param == null) return "";
		int pos = db_param.indexOf('@');
		return (pos < 0 ? db_param : db_param.substring(pos + 1)).trim();
	}

	public static int GetRunCount() { return GetInt("RUN_COUNT"); }
	/**
	 * Reads, adds one and stores as text; the new count reaches the file only at the next
	 * SaveConfig.
	 */
	public static void AddRunCount() { SetLong("RUN_COUNT", GetRunCount() + 1L); }
	/**
	 * First login means no run counted yet and no last user stored.
	 */
	public static boolean IsErsteAnmeldungAufDiesemCLient() { return GetRunCount() == 0 && GetKey("LAST_USER").isEmpty(); }
	public static String GetLastUser() { return GetKey("LAST_USER"); }
	public static void SetLastUser(String user) { SetKey("LAST_USER", user); }

	/**
	 * Stored as float text; missing or bad text gives 1.0.
	 */
	public static float GetSwingScale() { return (float) GetDouble("SWING_SCALE", 1.0); }
	public static void SetSwingScale(float scale) { SetKey("SWING_SCALE", Float.toString(scale)); }

	/**
	 * Same x,y,width,height text form as AnsichtConfig.RememberFensterPos.
	 */
	public static void SaveFrameRect(Rectangle rect) { SetKey("FRAME_RECT", String.format("%d,%d,%d,%d", rect.x, rect.y, rect.width, rect.height)); }
	/**
	 * Gives -1 when unset or unparsable.
	 */
	public static int GetAkteDeviderPos() { return (int) GetLong("AKTE_DIVIDER_POS", -1); }
	public static void SetAkteDividerPos(int pos) { SetLong("AKTE_DIVIDER_POS", pos); }
	public static int GetTimelineMaxSize() { return (int) GetLong("TIMELINE_MAX_SIZE", 100); }
	public static void SetTimelineMaxSize(int size) { SetLong("TIMELINE_MAX_SIZE", size); }

	// ---------------------------------------------------------------- office

	public static boolean IsOffice() { return IsKey(DOC_START_SERVER); }
	public static boolean IsMsWord() { return "WORD".equals(GetKey(DOC_START_SERVER)); }
	public static void SetWord() { SetKey(DOC_START_SERVER, "WORD"); }
	public static void SetOpenOffice() { SetKey(DOC_START_SERVER, "OPENOFFICE"); }

	public static boolean IsDocSubtype() { return IsKey(DOC_SUBTYPE); }
	public static boolean IsRTF() { return GetTextDefaultSubtype() == SUBTYPE_RTF; }
	public static boolean IsDocX() { return GetTextDefaultSubtype() == SUBTYPE_DOCX; }
	public static void SetRTF() { SetLong(DOC_SUBTYPE, SUBTYPE_RTF); }
	public static void SetDOCX() { SetLong(DOC_SUBTYPE, SUBTYPE_DOCX); }
	public static void SetODT() { SetLong(DOC_SUBTYPE, SUBTYPE_ODT); }
	/**
	 * Any stored number is returned as is, even one matching none of the three codes; unset gives
	 * SUBTYPE_ODT, so IsRTF and IsDocX are false by default.
	 */
	public static int GetTextDefaultSubtype() { return (int) GetLong(DOC_SUBTYPE, SUBTYPE_ODT); }

	/** Days after which office files are removed from the temp dir. */
	public static Integer GetTempDelay() { return (int) GetLong("TEMP_DELAY", 7); }
	public static void SetTempDelay(Integer tage) { SetLong("TEMP_DELAY", tage == null ? 7 : tage); }

	/**
	 * These flags take their default only when the key is absent; a present value other than JA
	 * reads as false.
	 */
	public static boolean IsReplyOrdner() { return IsBoolean("MAIL_REPLY_ORDNER", false); }
	public static void SetReplyOrdner(boolean value) { SetBoolean("MAIL_REPLY_ORDNER", value); }
	public static boolean IsEmailAbschriftPdf() { return IsBoolean("EMAIL_ABSCHRIFT_PDF", false); }
	public static void SetEmailAbschriftPdf(boolean value) { SetBoolean("EMAIL_ABSCHRIFT_PDF", value); }
	public static boolean IsHideMailViewer() { return IsBoolean("HIDE_MAIL_VIEWER", false); }
	public static void SetHideMailViewer(boolean value) { SetBoolean("HIDE_MAIL_VIEWER", value); }
	public static boolean IsVCardVCF() { return IsBoolean("VCARD_VCF", true); }
	public static void SetVCardVCF(boolean value) { SetBoolean("VCARD_VCF", value); }
	public static boolean IsVCard3() { return IsBoolean("VCARD_3", true); }
	public static void SetVCard3(boolean value) { SetBoolean("VCARD_3", value); }
	public static boolean IsSyncMobileKanzleiVorlagen() { return IsBoolean("SYNC_MOBILE_VORLAGEN", true); }
	public static void SetSyncMobileKanzleiVorlagen(boolean value) { SetBoolean("SYNC_MOBILE_VORLAGEN", value); }

	// ---------------------------------------------------------------- last choices

	public static int GetLastPeriode() { return GetInt("LAST_PERIODE"); }
	public static void SetLastPeriode(int periode) { SetLong("LAST_PERIODE", periode); }
	public static int GetLastKonto() { return GetInt("LAST_KONTO"); }
	public static void SetLastKonto(int konto) { SetLong("LAST_KONTO", konto); }
	public static int GetLastAktenkreisNummer() { return GetInt("LAST_AKTENKREIS"); }
	public static void SetLastAktenkreis(int nummer) { SetLong("LAST_AKTENKREIS", nummer); }
	public static int GetLastRechnungskreisNummer() { return GetInt("LAST_RECHNUNGSKREIS"); }
	public static void SetLastRechnungskreis(int nummer) { SetLong("LAST_RECHNUNGSKREIS", nummer); }
	/**
	 * Boxed but never null; unset or unparsable reads as 0.
	 */
	public static Integer GetLastSync() { return GetInt("LAST_SYNC"); }
	public static void SetLastSync(int sync) { SetLong("LAST_SYNC", sync); }

	// ---------------------------------------------------------------- hints

	public static boolean IsCoronaHinweis() { return IsBoolean("CORONA_HINWEIS", false); }
	public static void SetCoronaHinweis(boolean value) { SetBoolean("CORONA_HINWEIS", value); }
	/**
	 * These read false while unset and have setters only for switching them on.
	 */
	public static boolean IsLexwareHinweis() { return IsJAValue("LEXWARE_HINWEIS"); }
	public static void SetLexwareHinweis() { SetBoolean("LEXWARE_HINWEIS", true); }
	public static boolean IsDontAskEgvpFormat() { return IsJAValue("DONT_ASK_EGVP_FORMAT"); }
	public static void SetDontAskEgvpFormat() { SetBoolean("DONT_ASK_EGVP_FORMAT", true); }
	public static boolean IsBuchhalterOffen() { return IsBoolean("BUCHHALTER_OFFEN", false); }
	public static void SetBuchhalterOffen(boolean value) { SetBoolean("BUCHHALTER_OFFEN", value); }
	public static boolean IsBuchhalterStapel() { return IsBoolean("BUCHHALTER_STAPEL", false); }
	public static void SetBuchhalterStapel(boolean value) { SetBoolean("BUCHHALTER_STAPEL", value); }

	/**
	 * True only while a rate is stored; GetLocalUSTSatz gives 19.0 when unset or unparsable, and
	 * ClearLocalUSTSatz removes the stored rate.
	 */
	public static boolean IsLocalUSTSatz() { return IsKey(LOCAL_UST_SATZ); }
	public static double GetLocalUSTSatz() { return GetDouble(LOCAL_UST_SATZ, 19.0); }
	public static void SetLocalUSTSatz(double satz) { SetKey(LOCAL_UST_SATZ, Double.toString(satz)); }
	public static void ClearLocalUSTSatz() { ClearKey(LOCAL_UST_SATZ); }
}
