/*
 * Creates a local office database and replaces the current user interface with a Swing interface
 * whose error display only records the throwable. It then starts the remote-maintenance consent
 * check on the event dispatch thread. The test polls for up to about ten seconds for a reported
 * error. It expects exactly one, whose message names D_REQUEST_DSGVO_LESEN, and expects the start
 * callback never to have run. Ende restores the original interface, logs off and resets the home
 * directory after each test.
 */
package de.zenlatro.gui.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.gui.verwaltung.UserInterfaceSwing;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import persistent.dto.ErsteAnmeldungDTO;

/** "Fernwartung starten" in an office database: a consent the licence server does not give out reaches the user. */
@Timeout(60)
class FernwartungHelperTest
{
	@TempDir Path m_dir;
	/**
	 * Both fields are read when the test instance is created, before the test changes them, which
	 * is what lets Ende restore them.
	 */
	String m_home = Config.GetHomeDir();
	UserInterfaceCore m_ui = UserInterfaceCore.m_current_interface;

	@AfterEach
	void Ende()
	{
		UserInterfaceCore.m_current_interface = m_ui;
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	@Test
	void AbgelehnteZustimmungWirdGemeldet() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.resolve("db").toString(), m_dir.resolve("db").toString(), false, false), dto);
		// A CopyOnWriteArrayList lets the error be added from another thread while the test thread
		// polls its size.
		List<Throwable> gemeldet = new CopyOnWriteArrayList<>();
		UserInterfaceCore.m_current_interface = new UserInterfaceSwing()
		{
			@Override
			protected void DoErrorGui(Throwable e) { gemeldet.add(e); }
		};
		// A one-element array lets the lambda set the flag, since captured locals must be
		// effectively final.
		boolean[] gestartet = { false };
		SwingUtilities.invokeAndWait(() -> FernwartungHelper.CheckFernwartungZustimmungAndStart(() -> gestartet[0] = true));
		// Waits at most 100 rounds of 100 ms and stops as soon as one error has arrived. A second
		// report that comes in by then makes the size check below fail.
		for (int i = 0; i < 100 && gemeldet.isEmpty(); i++) Thread.sleep(100);
		assertEquals(1, gemeldet.size(), "the refused consent read is shown");
		assertTrue(gemeldet.get(0).getMessage().contains("D_REQUEST_DSGVO_LESEN"), gemeldet.get(0).getMessage());
		assertFalse(gestartet[0]);
	}
}
