/*
 * Tests drive the modal proceeding wizard and edit dialog without a user, using a daemon thread
 * that scans every open window every 300 ms and clicks buttons on the Swing event thread while the
 * test thread is blocked in the dialog call. Each test points the home directory at a temp folder,
 * does the first login against a local database there and initialises the Swing helpers. It then
 * creates its data in one transaction before opening any dialog. After each test the session is
 * logged out and the saved home directory is put back.
 */
package de.zenlatro.gui.verwaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingBasic;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Verfahren › Neues Verfahren: the new proceeding becomes the Akte's current one (Gericht of the Akte, Rechtshängigkeit, documents). */
@Timeout(90)
class InstanzNeuTest
{
	@TempDir Path m_dir;
	/**
	 * Read once per test instance, before any test changes it, so Ende can restore the real home
	 * directory.
	 */
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	@Test
	void NeuesVerfahrenIstDasAktuelle() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		// Database and second path both point to the same temp folder, so each test starts from an
		// empty store.
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.resolve("db").toString(), m_dir.resolve("db").toString(), false, false), dto);
		SwingBasic.Init();
		de.zenlatro.swing.helper.SwingSizeHelper.Init();
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		// The transaction is closed before the wizard opens, so the dialog works on committed
		// objects.
		cm.EndTransaction();

		// the wizard as the user goes through it: "Weiter >" on every page, then "Fertigstellen"
		Thread weiter = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted())
			{
				for (Window w : Window.getWindows())
					for (String text : new String[] { "Fertigstellen", "Weiter >" })
					{
						// Hidden windows are skipped, because disposed dialogs can still be listed
						// by Window.getWindows().
						javax.swing.JButton b = w.isShowing() ? AkteKollisionsFreigabeTest.Knopf(w, text) : null;
						if (b != null && b.isEnabled() && b.isShowing())
							javax.swing.SwingUtilities.invokeLater(b::doClick);
					}
				// An interrupt during the sleep ends the thread; at other times the loop condition
				// catches it.
				try { Thread.sleep(300); } catch (InterruptedException e) { return; }
			}
		});
		// Daemon status keeps a clicker that is still running from holding the JVM open.
		weiter.setDaemon(true); weiter.start();
		IObjectInfo erstes, zweites;
		try
		{
			erstes = InstanzVerwaltung.InstanzNeu(akte, "außergerichtlich", 0, false);
			assertNotNull(erstes);
			assertEquals(erstes, akte.GetDatenObject(9620));
			zweites = InstanzVerwaltung.InstanzNeu(akte, "außergerichtlich", 0, false);
		}
		finally
		{
			// The clicker is stopped even when InstanzNeu throws or an assertion fails.
			weiter.interrupt();
		}
		assertNotNull(zweites);
		assertNotEquals(erstes, zweites);
		assertEquals(zweites, akte.GetDatenObject(9620));
		assertTrue(akte.GetDatenBool(9784));
	}

	/** Verfahren bearbeiten: a proceeding with an Abgabegericht, "Verfahren abgeben" ticked on its page, then OK: the proceeding is to be handed over. */
	@Test
	void AbgabeImDialogWirdGespeichert() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.resolve("db").toString(), m_dir.resolve("db").toString(), false, false), dto);
		SwingBasic.Init();
		de.zenlatro.swing.helper.SwingSizeHelper.Init();
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo instanz = cm.CreateInstanz(cm.CreateAkte());
		instanz.SetDaten(18208, "Krause ./. Berger");
		instanz.SetDaten(18226, 1003L);
		instanz.SetDaten(18214, 1003L);
		instanz.SetMessage(3201);
		cm.EndTransaction();
		// Checked before the dialog, so the final assertion proves the dialog set the flag.
		assertFalse(instanz.GetDatenBool(19809));

		Thread bedienen = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted())
			{
				for (Window w : Window.getWindows())
				{
					javax.swing.JCheckBox abgabe = w.isShowing() ? Abgabe(w) : null;
					javax.swing.JButton ok = w.isShowing() ? AkteKollisionsFreigabeTest.Knopf(w, "OK") : null;
					// Acts only when the checkbox and the OK button are in the same window. The
					// checkbox is clicked only while unticked, because doClick toggles it.
					if (abgabe != null && ok != null)
						javax.swing.SwingUtilities.invokeLater(() -> { if (!abgabe.isSelected()) abgabe.doClick(); ok.doClick(); });
				}
				try { Thread.sleep(300); } catch (InterruptedException e) { return; }
			}
		});
		bedienen.setDaemon(true); bedienen.start();
		try
		{
			assertTrue(InstanzVerwaltung.BearbeiteInstanz(instanz));
		}
		finally
		{
			bedienen.interrupt();
		}
		assertTrue(instanz.GetDatenBool(19809));
	}

	/**
	 * Depth-first search for the first visible checkbox labelled exactly "Verfahren abgeben";
	 * returns null if none is found. Once a match is found, the b == null guard skips the
	 * remaining children.
	 */
	static javax.swing.JCheckBox Abgabe(java.awt.Container c)
	{
		if (c instanceof javax.swing.JCheckBox b && "Verfahren abgeben".equals(b.getText()) && b.isVisible()) return b;
		javax.swing.JCheckBox b = null;
		for (java.awt.Component k : c.getComponents())
			if (b == null && k instanceof java.awt.Container kc) b = Abgabe(kc);
		return b;
	}
}
