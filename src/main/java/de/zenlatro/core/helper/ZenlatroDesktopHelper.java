package de.zenlatro.core.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.verwaltung.UserInterfaceCore;

import java.awt.Desktop;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Hands files, addresses and mails to the programs of the desktop (without desktop support: xdg-open, open or start).
 */
public class ZenlatroDesktopHelper {

	private static boolean Can(Desktop.Action action) { return Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(action); }

	private static void System(String ziel) throws IOException
	{
		String[] befehl = Config.IsWindows() ? new String[] { "rundll32", "url.dll,FileProtocolHandler", ziel }
				: Config.IsMac() ? new String[] { "open", ziel } : new String[] { "xdg-open", ziel };
		new ProcessBuilder(befehl).inheritIO().start();
	}

	/** Opens the file with the program the desktop has for it. */
	public static void Open(File file) throws IOException
	{
		if (!file.exists()) throw new FileNotFoundException(file.getAbsolutePath());
		if (Can(Desktop.Action.OPEN)) Desktop.getDesktop().open(file);
		else System(file.getAbsolutePath());
	}

	/** Opens an internet address in the browser, or a file name with its program. */
	public static void Open(String ziel) throws IOException
	{
		if (ziel.matches("(?i)^(https?|mailto|file):.*"))
		{
			if (Can(Desktop.Action.BROWSE)) Desktop.getDesktop().browse(URI.create(ziel));
			else System(ziel);
		}
		else Open(new File(ziel));
	}

	/** Shows the directory (or the directory of the file) in the file manager; a failure is shown to the user. */
	public static void OpenDateiExplorer(String pfad)
	{
		File file = new File(pfad);
		try {
			Open(file.isDirectory() ? file : file.getAbsoluteFile().getParentFile());
		} catch (IOException | RuntimeException e) {
			UserInterfaceCore.DoError(e);
		}
	}

	/** Starts a new mail to the address in the mail program; a failure is shown to the user. */
	public static void MailTo(String adresse)
	{
		URI uri = URI.create("mailto:" + URLEncoder.encode(StringHelper.GetText(adresse).trim(), StandardCharsets.UTF_8).replace("+", "%20").replace("%40", "@"));
		try {
			if (Can(Desktop.Action.MAIL)) Desktop.getDesktop().mail(uri);
			else System(uri.toString());
		} catch (IOException | RuntimeException e) {
			UserInterfaceCore.DoError(e);
		}
	}
}
