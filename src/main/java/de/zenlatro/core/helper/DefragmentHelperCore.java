package de.zenlatro.core.helper;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.LogHelper;
import java.io.File;
import persistent.hilfsklassen.DBCheckHelper;

/** Defragmenting the database after an update. */
public class DefragmentHelperCore {

	/** True when an update asked for defragmenting the database (server setting DEFRAGMENTATION). */
	protected static boolean DoesUpdateRequireDefragmentation() {
		return ServerConfig.GetConfig().IsDefragmentation();
	}

	/**
	 * Defragmenting without a window (in a container): the database file is moved aside and
	 * copied back compacted, as the installer does.
	 */
	protected static void StartDockerDefragment() {
		if (!DoesUpdateRequireDefragmentation())
			return;
		File database = new File(ServerConfig.GetConfig().GetDataDir() + "/db/anwalt.objectdb");
		MyCalendar jetzt = MyCalendar.currentDateTime();
		File copy = new File(database.getParentFile(), String.format("anwalt_copy_%s_%s_%s.objectdb", jetzt.GetDatumKurz(), jetzt.GetHour(), jetzt.GetMinute()));
		System.out.println("move database to: " + copy.getName());
		if (!FileHelper.MoveFile(database, copy)) {
			System.out.println("Datenbank konnte nicht temporär verschoben werden.");
			return;
		}
		try {
			DBCheckHelper.DefragmentDatabase(copy.getPath(), database.getPath());
			ServerConfig.GetConfig().ClearDefragmentation();
			System.out.println("defragment database finished");
		} catch (Exception e) {
			LogHelper.Error("defragment database abort; the moved database stays at " + copy, e);
		}
	}
}
