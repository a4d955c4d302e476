package de.zenlatro.config.database;

import de.zenlatro.config.local.Config;

import java.io.File;

/**
 * Settings of the database and the server on this machine (server.properties in the config dir): the data dir,
 * local or server mode, backup, and the limits the server warns at. The database is the file db/anwalt.mv.db in the data dir.
 */
public class ServerConfig extends ConfigFile {

	private static final String ANWALT_DB = "/db/anwalt.mv.db";
	private static final String BACKUP = "BACKUP";

	private static ServerConfig m_config = null;

	private ServerConfig() { super("server.properties"); }

	public static synchronized ServerConfig GetConfig()
	{
		// made again when the home (and so the config dir) changed
		if (m_config == null || m_config.IsIn(Config.GetConfigDir()) == false) m_config = new ServerConfig();
		return m_config;
	}

	/** Whether the settings have been stored on this machine. */
	public static boolean IsServerConfigFile() { return GetConfig().IsFile(); }

	/** Nothing to do: the embedded database needs no setup before the start. */
	public static void SetODB() { }

	public static String GetAnwaltDBRelPath() { return ANWALT_DB; }

	/** Whether dir holds a database. */
	public static boolean IsDatabase(String dir) { return dir != null && new File(dir + ANWALT_DB).isFile(); }

	public boolean IsDatabase() { return IsDatabase(GetDataDir()); }

	public String GetDataDir()
	{
		String dir = GetKeyText("DATA_DIR");
		return dir.isEmpty() ? Config.GetHomeDir() + File.separator + "data" : dir;
	}

	public ServerConfig SetDataDir(String dir)
	{
		SetKeyText("DATA_DIR", dir);
		return this;
	}

	public String GetBackupDir()
	{
		String dir = GetKeyText("BACKUP_DIR");
		return dir.isEmpty() ? GetDataDir() + File.separator + "backup" : dir;
	}

	public boolean IsLocalBase() { return GetBool("LOCAL_BASE", true); }

	public ServerConfig SetLocalBase(boolean local)
	{
		SetBool("LOCAL_BASE", local);
		return this;
	}

	/** A client installation has no server of its own. */
	public boolean IsClientConfiguration() { return IsKey("CLIENT"); }
	public boolean IsClient() { return GetBool("CLIENT", false); }
	public void SetClientInstallationType(boolean client) { SetBool("CLIENT", client); }

	public boolean IsBackupAuto() { return "AUTO".equals(GetKeyText(BACKUP)); }
	public boolean IsBackupNachfrage() { return !IsKey(BACKUP) || "NACHFRAGE".equals(GetKeyText(BACKUP)); }
	public boolean IsNoBackup() { return "KEIN".equals(GetKeyText(BACKUP)); }
	public void SetAutoBackup() { SetKeyText(BACKUP, "AUTO"); }
	public void SetBackupNachfrage() { SetKeyText(BACKUP, "NACHFRAGE"); }
	public void SetNoBackup() { SetKeyText(BACKUP, "KEIN"); }
	public boolean IsReplicate() { return GetBool("REPLICATE", false); }
	public ServerConfig SetReplicate(boolean replicate)
	{
		SetBool("REPLICATE", replicate);
		return this;
	}

	/** Delay of the database writes in msek. */
	public int GetDelay() { return GetInt("DB_DELAY", 0); }

	public int GetDiskSpaceWarnSizeInMB() { return GetInt("WARN_DISK_MB", 1024); }

	public ServerConfig SetDiskSpaceWarnSizeInMB(int mb)
	{
		SetKeyZahl("WARN_DISK_MB", mb);
		return this;
	}

	public int GetHeapSpaceWarnSizeInMB() { return GetInt("WARN_HEAP_MB", 100); }

	public ServerConfig SetHeapSpaceWarnSizeInMB(int mb)
	{
		SetKeyZahl("WARN_HEAP_MB", mb);
		return this;
	}

	public int GetThreadPoolSize() { return GetInt("THREAD_POOL_SIZE", 8); }

	public ServerConfig SetThreadPoolSize(int size)
	{
		SetKeyZahl("THREAD_POOL_SIZE", size);
		return this;
	}

	public boolean IsDatabaseSelbsttest() { return GetBool("DB_SELBSTTEST", true); }

	public ServerConfig SetDatabaseSelbsttest(boolean test)
	{
		SetBool("DB_SELBSTTEST", test);
		return this;
	}

	/** Port of the server's registry; the status socket listens on port+1. */
	public int GetAnwaltPort() { return GetInt("ANWALT_PORT", 5100); }

	public boolean IsDefragmentation() { return GetBool("DEFRAGMENTATION", false); }

	/** The database is to be defragmented at the next start until this is cleared. */
	public void ClearDefragmentation()
	{
		RemoveKey("DEFRAGMENTATION");
		Store();
	}

	/** Program version the database was made or last updated with. */
	public ServerConfig SetDbVersion(int version)
	{
		SetKeyZahl("DB_VERSION", version);
		return this;
	}

	public boolean IsBeaSchulung() { return GetBool("BEA_SCHULUNG", false); }
	public boolean IsWebakteJMS() { return GetBool("WEBAKTE_JMS", false); }
	public boolean IsDebug() { return GetBool("DEBUG", false); }
	public boolean IsIgnoreStartMessage() { return GetBool("IGNORE_START_MESSAGE", false); }
}
