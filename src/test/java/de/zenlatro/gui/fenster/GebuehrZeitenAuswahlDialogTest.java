/*
 * Checks that the time-unit selection dialog, opened on the Swing thread as the fee page opens it,
 * gives its table a viewport at least one row high. Exec blocks until the dialog closes, so a
 * separate daemon thread polls the open windows for the dialog's title. Once it finds the dialog,
 * it reads the height of the table's parent on the Swing thread and disposes the dialog. That
 * disposal is what lets Exec and the test go on.
 */
package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.nio.file.Path;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Zeitabrechnung › Gebühren › "Zeiteinheiten": the list of the units opens at a size that shows it. */
@Timeout(60)
class GebuehrZeitenAuswahlDialogTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	@Test
	void ListeIstZuSehen() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		SwingSizeHelper.Init();
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), zeit = cm.CreateZeiteinheit(akte);
		zeit.SetDaten(2402, 18000L); zeit.SetDaten(2404, 5400L); zeit.SetDaten(2405, 5400L); zeit.SetDaten(2407, "Besprechung Dach");
		cm.EndTransaction();

		// The value stays -1 until it is read, and the array lets the lambdas write it. The check
		// inside invokeLater stops a second queued read from overwriting a stored value or
		// disposing twice.
		int[] hoehe = { -1 };
		Thread lesen = new Thread(() -> {
			while (hoehe[0] < 0)
			{
				for (Window w : Window.getWindows())
					if (w.isShowing() && w instanceof javax.swing.JDialog d && "Zeiteinheiten auswählen".equals(d.getTitle()))
						SwingUtilities.invokeLater(() -> { if (hoehe[0] < 0) { hoehe[0] = Tabelle(d).getParent().getHeight(); d.dispose(); } });
				try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		});
		// The thread is a daemon, so a dialog that never appears cannot keep the JVM alive. The
		// join below waits at most 10 s for it.
		lesen.setDaemon(true); lesen.start();
		// as GebuehrRVGZeitAutoPage.OnZeitenButton opens it
		SwingUtilities.invokeAndWait(() -> {
			GebuehrZeitenAuswahlDialog dialog = new GebuehrZeitenAuswahlDialog();
			dialog.SetAlleZeitenList(List.of(zeit), List.of());
			dialog.SetCheckedList(List.of(zeit));
			dialog.Exec();
		});
		// If the dialog never showed, hoehe is still -1 and the assertion fails, printing that
		// value.
		lesen.join(10000);
		// the viewport of the list holds at least its row of 24 px
		assertTrue(hoehe[0] >= 24, "height of the list: " + hoehe[0]);
	}

	/**
	 * Searches the component tree depth first and returns the first JTable found, or null if there
	 * is none.
	 */
	static javax.swing.JTable Tabelle(java.awt.Component c)
	{
		if (c instanceof javax.swing.JTable t) return t;
		if (c instanceof java.awt.Container k) for (java.awt.Component kind : k.getComponents()) { javax.swing.JTable t = Tabelle(kind); if (t != null) return t; }
		return null;
	}
}
