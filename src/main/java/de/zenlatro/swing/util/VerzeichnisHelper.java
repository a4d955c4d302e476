package de.zenlatro.swing.util;

import java.io.File;

import de.zenlatro.core.file.CheckPermissionUnix;

/** Checks and opens the permissions of shared directories for all users. */
public class VerzeichnisHelper
{
	/** Beside this user's own access, where the file system keeps rights for others, others must be able to write and enter. */
	public static boolean IsPermissionDirForAll(File dir)
	{
		return dir.isDirectory() && dir.canRead() && dir.canWrite() && dir.canExecute() && Probe(dir) && CheckPermissionUnix.hasEveryoneDirWriteAccess(dir, false);
	}

	private static boolean Probe(File dir)
	{
		try
		{
			File probe = File.createTempFile("perm", ".tmp", dir);
			return probe.delete();
		}
		catch (java.io.IOException e)
		{
			return false;
		}
	}

	/** Makes the directory readable, writable and enterable for everyone. */
	public static boolean SetPermissionForAll(File dir)
	{
		boolean ok = dir.setReadable(true, false) & dir.setWritable(true, false) & dir.setExecutable(true, false);
		if (!ok)
			System.err.println("VerzeichnisHelper: Rechte für " + dir + " konnten nicht gesetzt werden");
		return ok;
	}

	public static boolean CreateDirAndSetAllPermissions(File dir)
	{
		if (!dir.isDirectory() && !dir.mkdirs())
			return false;
		return SetPermissionForAll(dir);
	}
}
