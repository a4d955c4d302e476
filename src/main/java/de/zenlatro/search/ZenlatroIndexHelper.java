package de.zenlatro.search;

import java.io.File;
import java.util.Date;

import de.zenlatro.config.database.ServerConfig;

/** Settings of the full-text index and of the document previews (server settings), and where their state is kept. */
public class ZenlatroIndexHelper
{
	private static ServerConfig Config()
	{
		return ServerConfig.GetConfig();
	}

	private static int GetZahl(String key, int standard)
	{
		return Config().IsKey(key) ? Config().GetKeyInt(key) : standard;
	}

	private static void SetZahl(String key, long wert)
	{
		Config().SetKeyZahl(key, wert).Store();
	}

	public static int GetMaxIndexHit() { return GetZahl("INDEX_MAX_HIT", 500); }
	public static void SetMaxIndexHits(int wert) { SetZahl("INDEX_MAX_HIT", wert); }
	public static int GetMaxIndexRunSize() { return GetZahl("INDEX_MAX_RUN", 100); }
	public static void SetMaxIndexRunSize(int wert) { SetZahl("INDEX_MAX_RUN", wert); }
	public static int GetMaxPreviewPerDay() { return GetZahl("PREVIEW_MAX_DAY", 1000); }
	public static void SetMaxPreviewPerDay(int wert) { SetZahl("PREVIEW_MAX_DAY", wert); }
	/** Seconds between two index runs (the standard of the server settings: a minute); -1: no full-text index. */
	public static int GetIndexDelay() { return GetZahl("INDEX_DELAY", 60); }
	public static void SetIndexDelay(int wert) { SetZahl("INDEX_DELAY", wert); }
	public static boolean IsPreview() { return "JA".equals(Config().GetKeyText("PREVIEW")); }
	public static void SetPreview(boolean wert) { Config().SetKeyText("PREVIEW", wert ? "JA" : "NEIN").Store(); }
	public static int GetPreviewSeiten() { return GetZahl("PREVIEW_SEITEN", 1); }
	public static void SetPreviewSetien(int wert) { SetZahl("PREVIEW_SEITEN", wert); }

	/** The time of day of the daily index run, or null (runs every GetIndexDelay seconds). */
	public static Date GetIndexTime()
	{
		return Config().IsKey("INDEX_TIME") ? new Date(Long.parseLong(Config().GetKeyText("INDEX_TIME"))) : null;
	}

	public static void SetIndexTime(Date zeit)
	{
		SetZahl("INDEX_TIME", zeit.getTime());
	}

	public static void ClearIndexTime()
	{
		Config().RemoveKey("INDEX_TIME");
		Config().Store();
	}

	/** The directory of the index: the text of each indexed document (uid.txt). */
	static File GetIndexDir()
	{
		File dir = new File(Config().GetDataDir(), "index");
		dir.mkdirs();
		return dir;
	}

	public static String GetLastIndexDateFile()
	{
		return new File(GetIndexDir(), "index_state.xml").getAbsolutePath();
	}
}
