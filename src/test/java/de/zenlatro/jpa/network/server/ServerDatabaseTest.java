/*
 * Starts the database server as its own process for each test, on a port the OS reports free,
 * written to the local config of a fresh home directory, and drives it with RMI client managers.
 * One test stores a record through one manager and reads it through a second, then asks the socket
 * client on port + 1 for the server state and the user count. The other logs the same user in
 * twice and expects the first session's stop call to fire. The global client manager is cleared
 * and the server stopped in finally, so a failed assertion still shuts the process down.
 */
package de.zenlatro.jpa.network.server;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.QC;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.network.AnmeldeHelper;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.ServerHelper;
import de.zenlatro.jpa.network.rmi.RMIClientManager;
import de.zenlatro.jpa.network.socket.ZenlatroSocketClient;
import persistent.IObjectInfo;

/** A server process started by ServerHelper on this machine; two clients over RMI. */
class ServerDatabaseTest
{
	/**
	 * JUnit gives each test its own empty directory; it becomes the home directory, so config
	 * written here stays out of other tests.
	 */
	@TempDir
	Path m_home;

	@Test
	void ClientReadsWhatAnotherClientStored() throws Exception
	{
		Config.SetHomeDir(m_home.toString());
		int port;
		// Port 0 lets the OS pick a free port; the socket is closed at once so the server process
		// can bind that port itself.
		try (ServerSocket frei = new ServerSocket(0))
		{
			port = frei.getLocalPort();
		}
		// Set before StartServer, so the chosen port is already in the config when the server
		// starts.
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
			// The status socket listens one port above the RMI port given to the managers.
			ZenlatroSocketClient status = ZenlatroSocketClient.GetZenlatroSocketClient("localhost", port + 1);
			assertEquals(ServerStateParam.Status.remote_running, status.GetRemoteServerState().m_status);
			// One user is expected: of the two connected managers only the writer called
			// SetAnmeldeBearbeiter.
			assertEquals(1, status.GetUserCount());
			leser.Abmelden();
			schreiber.Abmelden();
		}
		finally
		{
			// Network holds the client manager globally; clearing it keeps a stale manager out of
			// the next test.
			Network.SetClientManager(null);
			assertTrue(ServerHelper.StopServer(meldung, 30), meldung.toString());
		}
	}

	@Test
	void SecondLoginOfAUserEndsTheFirstProgramsSession() throws Exception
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
			RMIClientManager einrichten = new RMIClientManager(ConnectionParam.Remote("Kanzlei", "localhost", port));
			einrichten.StartTransaction();
			IObjectInfo bearbeiter = einrichten.CreateBearbeiter();
			bearbeiter.SetDaten(15940, "Anna");
			bearbeiter.SetDaten(15943, QC.GH("geheim"));
			einrichten.EndTransaction();
			// Ends the setup session so both logins below start without a logged-in manager.
			Network.Abmelden();

			// the first program logs in; AnmeldePanel.OnAnmelden hands its stop call to the client manager
			assertTrue(AnmeldeHelper.Anmelden(ConnectionParam.Remote("Kanzlei", "localhost", port), AnmeldeHelper.GetLoginParam("Anna", "geheim"), null));
			RMIClientManager erster = (RMIClientManager) Network.GetClientManager();
			CompletableFuture<Boolean> gestoppt = new CompletableFuture<>();
			erster.SetReconnectStopCall(gestoppt::complete);
			// Clearing the global manager makes the second Anmelden build a new manager, as a
			// second program would, while the first manager object stays alive.
			Network.SetClientManager(null);

			// the second program: the question is answered with "Abmelden" (AnmeldePanel.OnDoppelteAnmeldung)
			ConnectionParam cp = ConnectionParam.Remote("Kanzlei", "localhost", port);
			// The extra callback gets the user who is already logged in and logs that user out
			// through the host.
			assertTrue(AnmeldeHelper.Anmelden(cp, AnmeldeHelper.GetLoginParam("Anna", "geheim"), null,
				b -> SystemVerwaltung.BearbeiterAbmeldenViaHost(cp, b.GetZenlatroUID())));
			assertEquals(1, ZenlatroSocketClient.GetZenlatroSocketClient("localhost", port + 1).GetUserCount());
			// the first program is told that its connection ended (me_app_close), without reconnect attempts
			assertTrue(gestoppt.get(10, TimeUnit.SECONDS));
			assertTrue(erster.IsStopped());
			Network.Abmelden();
		}
		finally
		{
			Network.SetClientManager(null);
			assertTrue(ServerHelper.StopServer(meldung, 30), meldung.toString());
		}
	}
}
