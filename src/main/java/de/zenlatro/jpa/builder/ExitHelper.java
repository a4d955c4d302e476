package de.zenlatro.jpa.builder;

import java.io.File;

import de.zenlatro.config.local.Config;

/** Cleans up at program exit: the files the builders left in the temporary directory. */
public class ExitHelper
{
	public static void DeleteAllFiles()
	{
		File[] files = new File(Config.GetTempDir()).listFiles();
		if (files != null)
			for (File f : files)
				if (f.isFile())
					f.delete();
	}
}
