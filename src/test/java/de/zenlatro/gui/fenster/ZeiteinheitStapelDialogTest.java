/*
 * Runs ZeiteinheitStapelDialog against a fresh local office database created by a first login in a
 * temp directory, then checks what the dialog stores and prints. Each test redirects the home
 * directory, logs in, creates its Akte and data in a transaction, and initialises SwingSizeHelper
 * before any widget is built. All dialog calls run on the event thread through invokeAndWait, so
 * their effects are complete before the assertions read them back. Ende disposes the window, logs
 * off and restores the home directory captured when the instance was created.
 */
package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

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

/** Akten › Zeitstapel bearbeiten: "Übernehmen" stores the entry and notes the time entered in the Akte's protocol. */
@Timeout(60)
class ZeiteinheitStapelDialogTest
{
	@TempDir Path m_dir;
	/**
	 * Captured when the instance is created, before any test moves the home into the temp
	 * directory, so Ende can put it back.
	 */
	String m_home = Config.GetHomeDir();
	ZeiteinheitStapelDialog m_dialog;

	@AfterEach
	void Ende() throws Exception
	{
		// The null check covers a test that failed before the dialog was built; disposing runs on
		// the event thread like every other call on the window.
		SwingUtilities.invokeAndWait(() -> { if (m_dialog != null) m_dialog.GetWindow().dispose(); });
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	@Test
	void UebernehmenNenntDieZeitImProtokoll() throws Exception
	{
		// Set before CommitErsteAnnmeldung so the first login runs with the temp home and not with
		// the real one.
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		cm.EndTransaction();
		// Must run before the first widget is constructed on the event thread.
		SwingSizeHelper.Init();

		SwingUtilities.invokeAndWait(() -> {
			m_dialog = new ZeiteinheitStapelDialog();
			m_dialog.SetAkte(akte, true);
			// 105 minutes is the "1:45 h" the protocol line is expected to name.
			m_dialog.m_gesamt_zeit_control.SetMinutes(105);
			m_dialog.m_taetigkeit_edit.SetText("Ortstermin Carport");
			m_dialog.m_stundensatz_combo.SetBetrag(18000);
			m_dialog.OnUebernehmen();
		});

		// The Akte was created empty, so the first entry of this list is the one OnUebernehmen
		// stored.
		IObjectInfo zeit = akte.GetObjectInfoList(9724).get(0);
		// 6300 equals 105 × 60, the minutes entered counted in seconds.
		assertEquals(6300, zeit.GetDatenLong(3305));
		// 31500 equals 18000 × 105 / 60, the rate applied to 1:45 h.
		assertEquals(31500, zeit.GetDatenLong(3312));
		String protokoll = akte.GetDatenText(6513);
		assertTrue(protokoll.contains("1:45 h für 'Ortstermin Carport' manuell erfasst"), protokoll);
	}

	/** "Drucken" of the batch: the column Dauer and its sum give the time taken, also for a unit whose billable time the fee agreement rounded up (0:47 taken, 0:50 billed). */
	@Test
	void DruckSummiertDieGezeigteDauer() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), zeit = cm.CreateZeiteinheit(akte);
		// as ZeiteinheitDialog stores 0:47 rounded up to 0:50 by the agreement
		zeit.SetDaten(2402, 18000L); zeit.SetDaten(2404, 2820L); zeit.SetDaten(2405, 3000L); zeit.SetDaten(2401, 0L); zeit.SetDaten(2412, true); zeit.SetDaten(2407, "Telefonat Ostholm");
		cm.EndTransaction();
		SwingSizeHelper.Init();

		SwingUtilities.invokeAndWait(() -> m_dialog = new ZeiteinheitStapelDialog());
		// Polls until the view's lazily filled set holds the stored unit; the loop has no bound of
		// its own, and the class-wide 60-second timeout ends it.
		while (m_dialog.m_zeitstapel_view.GetLazyObjectSet().isEmpty())
			Thread.sleep(100);
		String[] vorschau = new String[1];
		// OnZeitstapelDrucken is called inside invokeAndWait, so the print preview is found, read
		// and closed from this separate thread, with the read itself queued on the event thread.
		Thread lesen = new Thread(() -> {
			while (vorschau[0] == null)
			{
				for (java.awt.Window w : java.awt.Window.getWindows())
					if (w instanceof de.zenlatro.swing.widget.PrintDialog d && d.isShowing())
						SwingUtilities.invokeLater(() -> { if (vorschau[0] == null) { vorschau[0] = Finde(d).getText(); d.dispose(); } });
				try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		});
		// Daemon, so a reader still looping after the join gives up does not keep the JVM alive.
		lesen.setDaemon(true); lesen.start();
		SwingUtilities.invokeAndWait(() -> m_dialog.OnZeitstapelDrucken());
		// Waits at most 10 seconds; if no preview was read, vorschau[0] is still null and the next
		// line throws.
		lesen.join(10000);
		// Strips tags and collapses whitespace so cells read as one line, e.g.
		// "<td>0:47</td><td>150,00</td>" becomes " 0:47 150,00 ".
		String text = vorschau[0].replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
		// 150,00 is 18000 × 50 / 60 = 15000, the billed 0:50, while both the row and the sum must
		// show the 0:47 taken.
		assertTrue(text.contains("Telefonat Ostholm 0:47 h 150,00") && text.contains(" 0:47 150,00"), text);
	}

	/**
	 * Depth-first search of the component tree; returns the first JEditorPane found, or null when
	 * there is none.
	 */
	static javax.swing.JEditorPane Finde(java.awt.Component c)
	{
		if (c instanceof javax.swing.JEditorPane p) return p;
		if (c instanceof java.awt.Container k) for (java.awt.Component kind : k.getComponents()) { javax.swing.JEditorPane p = Finde(kind); if (p != null) return p; }
		return null;
	}
}
