package de.zenlatro.search;

import java.io.File;

/** Where the previewer keeps its state. */
public class ZenlatroPreviewHelper
{
	public static String GetLastPreviewDateFile()
	{
		return new File(ZenlatroIndexHelper.GetIndexDir(), "preview_state.xml").getAbsolutePath();
	}
}
