package de.zenlatro.jpa.network.helper;

import java.io.File;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.store.H2Store;

/** The mobile office: a database of its own on this computer, for the Akten checked out to it. */
public class MobileDBHelper
{
	public static String GetMobileDBPath()
	{
		return Config.GetHomeDir() + File.separator + "mobile";
	}

	public static boolean IsMobileDatenbank()
	{
		return H2Store.IsDatabase(GetMobileDBPath());
	}

	/** Creates the empty mobile database. */
	public static void CreateMobileKanzlei() throws Exception
	{
		H2Store.Open(GetMobileDBPath()).Close();
	}

	public static void DeleteMobileKanzlei()
	{
		File db = new File(GetMobileDBPath(), H2Store.DB_NAME);
		File[] files = db.getParentFile().listFiles((d, name) -> name.startsWith(db.getName() + "."));
		if (files != null)
			for (File f : files)
				if (!f.delete())
					throw new IllegalStateException("Die mobile Datenbank " + f + " kann nicht gelöscht werden.");
	}
}
