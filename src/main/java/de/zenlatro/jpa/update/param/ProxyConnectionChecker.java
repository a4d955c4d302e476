/*
 * Reports whether a TCP connection to the proxy's host and port succeeds within 5000 ms; null or
 * invalid settings yield false without trying.
 */
package de.zenlatro.jpa.update.param;

import java.net.InetSocketAddress;
import java.net.Socket;

/** Tests that the proxy of the settings accepts connections. */
public class ProxyConnectionChecker
{
	public static boolean CheckProxyConnection(ProxyParam p)
	{
		if (p == null || p.IsValid() == false)
			return false;
		try (Socket s = new Socket())
		{
			s.connect(new InetSocketAddress(p.GetProxyHost(), p.GetProxyPort()), 5000);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
