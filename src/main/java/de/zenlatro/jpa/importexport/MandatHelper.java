package de.zenlatro.jpa.importexport;

import java.io.File;

import de.zenlatro.jpa.postausgang.PostConfig;

/** The key pair with which client modules (Mandantenmodule) are exchanged. */
public class MandatHelper
{
	public static boolean IsKeyPairFile()
	{
		String name = PostConfig.GetMandatKeyPairFileName();
		return !name.isEmpty() && new File(name).isFile();
	}
}
