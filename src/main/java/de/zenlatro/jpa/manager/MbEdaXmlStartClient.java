package de.zenlatro.jpa.manager;

import java.awt.Desktop;
import java.io.File;

import de.zenlatro.config.local.Config;

/** Shows an EDA file of the court dunning procedure with the program the desktop has for it. */
public class MbEdaXmlStartClient
{
	public static void OpenDocument(String path) throws Exception
	{
		File file = new File(path);
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
			Desktop.getDesktop().open(file);
		else
			new ProcessBuilder(Config.IsMac() ? "open" : "xdg-open", file.getAbsolutePath()).start();
	}
}
