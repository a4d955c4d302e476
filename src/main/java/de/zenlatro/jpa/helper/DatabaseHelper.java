package de.zenlatro.jpa.helper;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.core.helper.MyCalendar;

/**
 * Database settings of this machine kept in the server configuration: the daily backup time and
 * directory, and the access threads and cache sizes (MB) of the database.
 */
public class DatabaseHelper
{
	static final String BACKUP_TIME = "BACKUP_TIME", BACKUP_DIR = "BACKUP_DIR", THREADS = "DB_MAX_THREADS", L2_CACHE = "DB_L2_CACHE",
			QUERY_CACHE = "DB_QUERY_CACHE", PROCESS_CACHE = "DB_PROCESS_CACHE";

	/** Today at the backup time ("HH:mm"; 22:00 when none is set). */
	public static MyCalendar GetBackupTime()
	{
		String[] zeit = ServerConfig.GetConfig().GetKeyText(BACKUP_TIME).split(":");
		MyCalendar heute = MyCalendar.currentDate();
		try
		{
			return new MyCalendar(heute.GetYear(), heute.GetMonth(), heute.GetDay(), Integer.parseInt(zeit[0].trim()), Integer.parseInt(zeit[1].trim()), 0);
		}
		catch (RuntimeException e)
		{
			return new MyCalendar(heute.GetYear(), heute.GetMonth(), heute.GetDay(), 22, 0, 0);
		}
	}

	public static void SetBackupTime(MyCalendar zeit)
	{
		ServerConfig.GetConfig().SetKeyText(BACKUP_TIME, String.format("%02d:%02d", zeit.GetHour(), zeit.GetMinute())).Store();
	}

	/** Only an existing directory is stored. */
	public static void SetBackupVerzeichnis(String verzeichnis)
	{
		if (verzeichnis != null && new java.io.File(verzeichnis).isDirectory())
			ServerConfig.GetConfig().SetKeyText(BACKUP_DIR, verzeichnis).Store();
	}

	static int Get(String key, int default_wert)
	{
		ServerConfig config = ServerConfig.GetConfig();
		return config.IsKey(key) ? config.GetKeyInt(key) : default_wert;
	}

	public static int GetMaxEntityThreads() { return Get(THREADS, 10); }
	public static int GetL2CacheSize() { return Get(L2_CACHE, 64); }
	public static int GetQueryCacheSize() { return Get(QUERY_CACHE, 32); }
	public static int GetProcessCacheSize() { return Get(PROCESS_CACHE, 64); }

	public static void SetObjectConfigParam(int threads, int l2_cache, int query_cache, int process_cache)
	{
		ServerConfig config = ServerConfig.GetConfig();
		config.SetKeyZahl(THREADS, threads);
		config.SetKeyZahl(L2_CACHE, l2_cache);
		config.SetKeyZahl(QUERY_CACHE, query_cache);
		config.SetKeyZahl(PROCESS_CACHE, process_cache);
		config.Store();
	}
}
