package de.zenlatro.jpa.network.replicate;

import java.io.File;
import java.util.List;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.store.H2Store;
import de.zenlatro.jpa.store.IStore;

/** The replication database: a copy of the office database in the backup directory, brought up to date at each backup. */
public class ReplicateHelper
{
	private static volatile String m_error = "";

	static String GetReplicationDir(String backup_dir)
	{
		return new File(backup_dir, "replication").getAbsolutePath();
	}

	/** The backup directory holds a replication database. */
	public static boolean IsReplicationBase()
	{
		return H2Store.IsDatabase(GetReplicationDir(ServerConfig.GetConfig().GetBackupDir()));
	}

	public static String GetError()
	{
		return m_error;
	}

	static void SetError(String error)
	{
		m_error = error == null ? "" : error;
		if (m_error.isEmpty() == false)
			LogHelper.LogError("Replikation: " + m_error);
	}

	/** Compares the objects of the office database with the replication database; a difference is kept as the error. */
	public static boolean TestCompare()
	{
		try
		{
			// after the logout (backup at the exit of a local session) the database is opened from the data directory
			H2Store eigene = Network.GetPersistenceManager() == null ? H2Store.Open(ServerConfig.GetConfig().GetDataDir()) : null;
			IStore store = eigene != null ? eigene : Network.GetPersistenceManager().GetStore();
			H2Store kopie = null;
			try
			{
				kopie = H2Store.Open(GetReplicationDir(ServerConfig.GetConfig().GetBackupDir()));
				for (String cls : store.ListClasses())
				{
					int original = store.ListUids(List.of(cls), true, false).size() + store.ListUids(List.of(cls), true, true).size();
					int repliziert = kopie.ListUids(List.of(cls), true, false).size() + kopie.ListUids(List.of(cls), true, true).size();
					if (original != repliziert)
					{
						SetError(String.format("%s: %s Objekte in der Datenbank, %s in der Replikation", cls, original, repliziert));
						return false;
					}
				}
			}
			finally
			{
				if (kopie != null)
					kopie.Close();
				if (eigene != null)
					eigene.Close();
			}
			SetError("");
			return true;
		}
		catch (Exception e)
		{
			SetError(e.getMessage());
			return false;
		}
	}
}
