/*
 * Drives the creation of a new fee end to end on a new local database. The event thread runs
 * RechnungVerwaltung.GebührErstellen through invokeAndWait. While that call is running, a daemon
 * thread polls the showing windows. It picks "Auslagen frei" in the selection dialog, types the
 * amount on the page that follows and presses OK. It hands each of these UI steps to the event
 * thread with invokeLater. The fee that comes back is then checked for the typed amount.
 */
package de.zenlatro.gui.laender.DE;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.config.local.Config;
import de.zenlatro.gui.fenster.GebuehrenAuswahlDialogRVG;
import de.zenlatro.gui.verwaltung.RechnungVerwaltung;
import de.zenlatro.gui.verwaltung.UserInterfaceSwing;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.GebuehrParam;
import de.zenlatro.swing.helper.SwingBasic;
import persistent.dto.ErsteAnmeldungDTO;

/** "Neue Gebühr" on the invoice's fee page (RechnungHonorarPage.OnNeuClicked → RechnungVerwaltung.GebührErstellen). */
@Timeout(60)
class GebuehrAuslagenPageTest
{
	@TempDir Path m_dir;
	/**
	 * The home dir and the current interface are read when JUnit creates the instance, before the
	 * test changes them, so Ende can put both back.
	 */
	String m_home = Config.GetHomeDir();
	UserInterfaceCore m_ui = UserInterfaceCore.m_current_interface;

	@AfterEach
	void Ende()
	{
		// Restores the global interface so that later tests do not see the Swing one installed
		// here.
		UserInterfaceCore.m_current_interface = m_ui;
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	/** "Auslagen (umsatzsteuerfrei)" chosen: its page asks for the amount, 25,00 € typed, OK: the new fee is 25,00 €, not 0,00 €. */
	@Test
	void NeueAuslagenFragenNachDemBetrag() throws Exception
	{
		// The home dir lies inside the temp dir, so configuration written during the test stays
		// there.
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		// Sets up a first login on a local database kept in the temp dir; Ende logs it out again.
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingBasic.Init();
		// Makes the Swing user interface the current one for the code under test.
		UserInterfaceCore.m_current_interface = new UserInterfaceSwing();
		Thread antwort = new Thread(() -> {
			try
			{
				GebuehrenAuswahlDialogRVG auswahl = null;
				// Polls every 100 ms until some showing window contains the selection dialog;
				// Finden searches each window's component tree depth-first.
				while (auswahl == null)
				{
					for (Window w : Window.getWindows()) if (w.isShowing() && auswahl == null) auswahl = GebuehrRVG2300PageTest.Finden(w, GebuehrenAuswahlDialogRVG.class, null);
					Thread.sleep(100);
				}
				GebuehrenAuswahlDialogRVG d = auswahl;
				// Component work goes to the event thread, which keeps dispatching events while
				// the dialog is showing.
				SwingUtilities.invokeLater(() -> {
					JComboBox<?> combo = GebuehrRVG2300PageTest.Finden(SwingUtilities.getWindowAncestor(d), JComboBox.class, null);
					// Picks the entry by its toString text; if no entry matches, the selection
					// stays unchanged.
					for (int i = 0; i < combo.getItemCount(); i++)
						if (String.valueOf(combo.getItemAt(i)).equals("Auslagen frei"))
							combo.setSelectedIndex(i);
					// Finden returns the first button whose text is exactly "Übernehmen"; clicking
					// it leads on to the amount page that the next loop waits for.
					GebuehrRVG2300PageTest.Finden(SwingUtilities.getWindowAncestor(d), AbstractButton.class, "Übernehmen").doClick();
				});
				GebuehrAuslagenPage seite = null;
				while (seite == null)
				{
					for (Window w : Window.getWindows()) if (w.isShowing() && seite == null) seite = GebuehrRVG2300PageTest.Finden(w, GebuehrAuslagenPage.class, null);
					Thread.sleep(100);
				}
				GebuehrAuslagenPage s = seite;
				SwingUtilities.invokeLater(() -> {
					s.fm_WertCombo.setText("25,00");
					// Return is dispatched after setText so the field takes the typed text as the
					// user's entry before OK is pressed.
					s.fm_WertCombo.dispatchEvent(new KeyEvent(s.fm_WertCombo, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
					GebuehrRVG2300PageTest.Finden(SwingUtilities.getWindowAncestor(s), AbstractButton.class, "OK").doClick();
				});
			}
			catch (InterruptedException e)
			{
			}
		});
		// A daemon thread cannot keep the JVM alive if it is still polling when the test ends.
		antwort.setDaemon(true);
		antwort.start();
		// A one-element array lets the lambda on the event thread hand the new fee back.
		GebuehrParam[] neu = new GebuehrParam[1];
		// The checked exception is wrapped so that invokeAndWait rethrows it and fails the test.
		// The interrupt wakes the helper from sleep, and its catch ends the thread.
		try { SwingUtilities.invokeAndWait(() -> { try { neu[0] = RechnungVerwaltung.GebührErstellen(2025, 0); } catch (Exception e) { throw new RuntimeException(e); } }); }
		finally { antwort.interrupt(); }
		// Item 14203 must read the typed amount, not the 0,00 it would show if the entry had been
		// lost.
		assertEquals("25,00", neu[0].GetItemText(14203, 0));
	}
}
