// Stand-in for the Windows library that takes mails dragged from a mail client (not on Maven Central). There is no such drag source here:
// init only records the mode and the directory the dragged mails would be saved to.
package de.wim.outldd;

import java.io.File;

public class OutlookDD
{
	public static final int MODE_TEMP_FILES = 1;
	private static int m_mode = 0;
	private static File m_temp_dir = null;

	public static void init(int mode)
	{
		m_mode = mode;
	}

	public static void setTempDir(File dir)
	{
		m_temp_dir = dir;
	}
}
