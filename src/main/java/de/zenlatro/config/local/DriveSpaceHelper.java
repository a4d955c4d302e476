package de.zenlatro.config.local;

import java.io.File;

/**
 * Free space on a drive.
 */
public class DriveSpaceHelper {

	/** Free MB on the drive of the file (its nearest existing parent). */
	public static long GetFreeSpaceInMB(File file)
	{
		File f = file == null ? null : file.getAbsoluteFile();
		while (f != null && !f.exists()) f = f.getParentFile();
		return f == null ? 0 : f.getUsableSpace() / (1024L * 1024L);
	}
}
