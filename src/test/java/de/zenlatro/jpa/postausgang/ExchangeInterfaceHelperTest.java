/*
 * Starts an Exchange server on a free port with one account and expects the availability check to
 * pass with that password, fail with another, and fail on a port where nothing listens.
 */
package de.zenlatro.jpa.postausgang;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

import exchange.server.ExchangeServer;

/** "Testen" of the Exchange settings (AddressConfigExchangePage, KalenderConfigExchangePage) against the Exchange stand-in on this machine. */
class ExchangeInterfaceHelperTest
{
	@Test
	void TestSucceedsOnlyWithTheRightAccess() throws Exception
	{
		// Port 0 lets the server take a free port, read back with GetPort.
		ExchangeServer server = new ExchangeServer(0, "erika", "Geheim#1");
		server.Start();
		try
		{
			String host = "127.0.0.1:" + server.GetPort();
			assertTrue(ExchangeInterfaceHelper.IsExchangeAvailable(host, "erika", "Geheim#1", "", false));
			assertFalse(ExchangeInterfaceHelper.IsExchangeAvailable(host, "erika", "falsch", "", false));
		}
		finally
		{
			server.Stop();
		}
		int frei;
		// The port was free and its socket is closed again, so nothing answers there.
		try (ServerSocket socket = new ServerSocket(0))
		{
			frei = socket.getLocalPort();
		}
		assertFalse(ExchangeInterfaceHelper.IsExchangeAvailable("127.0.0.1:" + frei, "erika", "Geheim#1", "", false));
	}
}
