/*
 * Reads the proxy settings from LocalConfig keys into a ProxyParam, writes them back, and applies
 * them to the whole JVM as http/https system properties plus a default Authenticator. Saving
 * always reapplies them, so the running process follows the stored values, and every getter
 * rereads the configuration instead of caching it.
 */
package de.zenlatro.jpa.update.param;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

import de.zenlatro.core.config.LocalConfig;

/** The proxy settings, kept in the local configuration and applied to the JVM's HTTP(S) connections. */
public class ProxyHelper
{
	static final String HOST = "PROXY_HOST", PORT = "PROXY_PORT", USER = "PROXY_USER", PW = "PROXY_PW", SERVER = "PROXY_SERVER_HINTER_PROXY";

	public static ProxyParam GetProxyParam()
	{
		ProxyParam p = new ProxyParam();
		p.SetProxyHost(LocalConfig.GetKey(HOST));
		try
		{
			// A non-numeric port (NumberFormatException) becomes 0, which IsValid rejects, so the
			// proxy counts as unset.
			p.SetProxyPort(Integer.parseInt(LocalConfig.GetKey(PORT).trim()));
		}
		catch (NumberFormatException e)
		{
			p.SetProxyPort(0);
		}
		p.SetProxyUser(LocalConfig.GetKey(USER));
		p.SetProxyPw(LocalConfig.GetKey(PW));
		p.SetZenlatroServerHinterProxy(LocalConfig.GetKeyBool(SERVER));
		return p;
	}

	public static void SaveProxyParam(ProxyParam p)
	{
		LocalConfig.SetKey(HOST, p.GetProxyHost());
		LocalConfig.SetKey(PORT, String.valueOf(p.GetProxyPort()));
		LocalConfig.SetKey(USER, p.GetProxyUser());
		LocalConfig.SetKey(PW, p.GetProxyPw());
		LocalConfig.SetBoolean(SERVER, p.GetZenlatroServerHinterProxy());
		LocalConfig.SaveConfig();
		// Reapplies right after saving, so the JVM properties and login match what was just
		// stored.
		ReadProxyConnection();
	}

	public static boolean IsProxy() { return GetProxyParam().IsValid(); }
	public static String GetProxyHost() { return GetProxyParam().GetProxyHost(); }
	public static int GetProxyPort() { return GetProxyParam().GetProxyPort(); }

	/** Applies the stored settings: system proxy properties and the proxy login; without a proxy they are cleared. */
	public static void ReadProxyConnection()
	{
		ProxyParam p = GetProxyParam();
		for (String prefix : new String[] { "http.", "https." })
		{
			if (p.IsValid())
			{
				System.setProperty(prefix + "proxyHost", p.GetProxyHost());
				System.setProperty(prefix + "proxyPort", String.valueOf(p.GetProxyPort()));
			}
			else
			{
				System.clearProperty(prefix + "proxyHost");
				System.clearProperty(prefix + "proxyPort");
			}
		}
		if (p.IsValid() && p.GetProxyUser().isEmpty() == false)
		{
			// Clearing the disabled schemes lets Basic authentication be used for HTTPS tunnelling
			// through the proxy, which the JDK otherwise disables.
			System.setProperty("jdk.http.auth.tunneling.disabledSchemes", "");
			Authenticator.setDefault(new Authenticator()
			{
				@Override
				protected PasswordAuthentication getPasswordAuthentication()
				{
					// Answers only proxy challenges; returning null for server challenges keeps
					// the proxy credentials from going to target hosts.
					return getRequestorType() == RequestorType.PROXY ? new PasswordAuthentication(p.GetProxyUser(), p.GetProxyPw().toCharArray()) : null;
				}
			});
		}
		else
		{
			Authenticator.setDefault(null);
		}
	}
}
