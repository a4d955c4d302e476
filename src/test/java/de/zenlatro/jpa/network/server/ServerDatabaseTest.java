package de.zenlatro.jpa.network.server;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.ServerHelper;
import de.zenlatro.jpa.network.rmi.RMIClientManager;
import de.zenlatro.jpa.network.socket.ZenlatroSocketClient;
import persistent.IObjectInfo;

/** A server process started by ServerHelper on this machine; two clients over RMI. */
class ServerDatabaseTest
{
	@TempDir
	Path m_home;

	@Test
	void ClientReadsWhatAnotherClientStored() throws Exception
	{
		Config.SetHomeDir(m_home.toString());
		int port;
		try (ServerSocket frei = new ServerSocket(0))
		{
			port = frei.getLocalPort();
		}
		LocalConfig.SetKey("ANWALT_PORT", Integer.toString(port));
		ServerConfig.GetConfig().SetLocalBase(false).Store();
		StringBuffer meldung = new StringBuffer();
		assertTrue(ServerHelper.StartServer(meldung, 60), meldung.toString());
		try
		{
			assertTrue(RMIClientManager.IsRemoteServerAvailable("localhost", port, meldung));
			RMIClientManager schreiber = new RMIClientManager(ConnectionParam.Remote("Kanzlei", "localhost", port));
			schreiber.StartTransaction();
			IObjectInfo bearbeiter = schreiber.CreateBearbeiter();
			bearbeiter.SetDaten(15940, "meier");
			schreiber.EndTransaction();
			schreiber.SetAnmeldeBearbeiter(bearbeiter);

			RMIClientManager leser = new RMIClientManager(ConnectionParam.Remote("Kanzlei", "localhost", port));
			assertEquals("meier", leser.GetAlleBearbeiter(true, true).get(0).GetDatenText(1912));
			ZenlatroSocketClient status = ZenlatroSocketClient.GetZenlatroSocketClient("localhost", port + 1);
			assertEquals(ServerStateParam.Status.remote_running, status.GetRemoteServerState().m_status);
			assertEquals(1, status.GetUserCount());
			leser.Abmelden();
			schreiber.Abmelden();
		}
		finally
		{
			Network.SetClientManager(null);
			assertTrue(ServerHelper.StopServer(meldung, 30), meldung.toString());
		}
	}
}
