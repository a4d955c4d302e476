package de.zenlatro.core.helper;

import java.awt.Desktop;
import java.net.URI;

/**
 * Dials a number through the telephone program of the desktop (the handler of "tel:" addresses).
 */
public class PhoneCallHelper {

	public static void Call(String nummer) throws Exception
	{
		String wahl = StringHelper.GetText(nummer).replaceAll("[^0-9+*#]", "");
		if (wahl.isEmpty()) throw new ZenlatroException(String.format("'%s' ist keine Telefonnummer.", nummer));
		URI uri = URI.create("tel:" + wahl);
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) Desktop.getDesktop().browse(uri);
		else new ProcessBuilder("xdg-open", uri.toString()).start();
	}
}
