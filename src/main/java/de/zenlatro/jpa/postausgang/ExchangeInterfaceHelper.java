package de.zenlatro.jpa.postausgang;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Checks that an Exchange server answers its web service (EWS) with the given access. */
public class ExchangeInterfaceHelper
{
	public static boolean IsExchangeAvailable(String host, String user, String passwort, String domain, boolean https)
	{
		if (host == null || host.trim().isEmpty()) return false;
		try
		{
			HttpURLConnection con = (HttpURLConnection) new URL((https ? "https://" : "http://") + host.trim() + "/EWS/Exchange.asmx").openConnection();
			String login = (domain == null || domain.isEmpty() ? "" : domain + "\\") + user + ":" + passwort;
			con.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(login.getBytes(StandardCharsets.UTF_8)));
			con.setConnectTimeout(10000);
			con.setReadTimeout(10000);
			int code = con.getResponseCode();
			con.disconnect();
			return code == 200;
		}
		catch (Exception e) { return false; }
	}
}
