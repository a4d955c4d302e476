package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Internet addresses: whether one answers, and showing one in the browser.
 */
public class WebInfo {

	/** Whether the address answers within 5 seconds (HTTP: with a status below 400). */
	public static boolean IsUrlConnection(String adresse)
	{
		try {
			URLConnection connection = new URL(adresse).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			if (connection instanceof HttpURLConnection http)
			{
				http.setRequestMethod("HEAD");
				int status = http.getResponseCode();
				http.disconnect();
				return status > 0 && status < 400;
			}
			connection.connect();
			return true;
		} catch (Exception e) {
			LogHelper.LogDebug(String.format("Adresse '%s' nicht erreichbar: %s", adresse, e));
			return false;
		}
	}

	public static void ShowURI(String adresse)
	{
		try {
			ZenlatroDesktopHelper.Open(adresse);
		} catch (Exception e) {
			LogHelper.Error(e);
		}
	}

	public static void ShowURI(URL url) { ShowURI(url.toString()); }
}
