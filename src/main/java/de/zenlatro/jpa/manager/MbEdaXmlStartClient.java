package de.zenlatro.jpa.manager;

import java.io.File;
import java.io.IOException;

import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.verwaltung.UserInterfaceCore;

/** Shows an EDA file of the court dunning procedure with the program the desktop has for it. */
public class MbEdaXmlStartClient
{
	/** Opens the EDA document with the desktop's program; a failure is shown to the user. */
	public static void OpenDocument(String path)
	{
		try
		{
			ZenlatroDesktopHelper.Open(new File(path));
		}
		catch (IOException | RuntimeException e)
		{
			UserInterfaceCore.DoError(e);
		}
	}
}
