/*
 * Sets up a local database in a temp directory with an Akte, a Mandant and a document, then calls
 * WeiterleitenBea, which blocks while its dialog is open. A daemon thread polls the open windows
 * until it finds the field holding the document's text. It then records, on the event thread,
 * whether "Weiter bearbeiten" is enabled before and after that field is cleared, and whether a
 * "Direkt senden" button still exists. Finally it clicks "Abbruch" so the blocking call returns.
 * Ende logs out and restores the home directory after each test.
 */
package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Mit beA weiterleiten (DocumentVerwaltung.WeiterleitenBea): the dialog's "Weiter bearbeiten" follows the page's check as "Direkt senden" does. */
@Timeout(60)
class BeaWeiterleitenPageTest
{
	@TempDir Path m_dir;
	/**
	 * Read when the test instance is created, before the test switches the home directory, so Ende
	 * can put it back.
	 */
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	@Test
	void WeiterBearbeitenNurMitBezeichnung() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		// Reuses the participation helper of DocumentBearbeitenDialogTest. Knopf from the same
		// class finds the buttons below.
		DocumentBearbeitenDialogTest.Beteilige(cm, akte, "Mandant", "Lioba", "Wetterkamp");
		IObjectInfo doc = cm.CreateDokument(akte);
		// The watcher thread finds the dialog by this exact text in a shown text field, so the two
		// strings must match.
		doc.SetDaten(18707, "Stellungnahme Sandholm Charter");
		doc.SetDaten(18720, 30);
		cm.EndTransaction();

		List<Boolean> bearbeiten = new ArrayList<>();
		Thread nutzer = new Thread(() -> {
			try {
				JTextField bezeichnung = null;
				// There is no bound on this poll; only the class @Timeout of 60 s ends a run where
				// the field never appears.
				while (bezeichnung == null) {
					Thread.sleep(100);
					// The null check keeps the first match when several windows contain the text.
					for (Window w : Window.getWindows()) if (w.isShowing() && bezeichnung == null) bezeichnung = Feld(w, "Stellungnahme Sandholm Charter");
				}
				Window dialog = SwingUtilities.getWindowAncestor(bezeichnung);
				// The pause gives the dialog time to finish its setup before the button is read.
				Thread.sleep(500);
				SwingUtilities.invokeAndWait(() -> bearbeiten.add(DocumentBearbeitenDialogTest.Knopf(dialog, "Weiter bearbeiten").isEnabled()));
				// bezeichnung is reassigned in the loop, so the lambda needs this effectively
				// final copy.
				JTextField feld = bezeichnung;
				SwingUtilities.invokeAndWait(() -> feld.setText(""));
				// The pause gives the page's check time to react to the empty field before the
				// buttons are read again.
				Thread.sleep(1000);
				SwingUtilities.invokeAndWait(() -> {
					bearbeiten.add(DocumentBearbeitenDialogTest.Knopf(dialog, "Weiter bearbeiten").isEnabled());
					// OK keeps the label the dialog gave it when the page's check changes
					bearbeiten.add(DocumentBearbeitenDialogTest.Knopf(dialog, "Direkt senden") != null);
					// Cancelling closes the dialog, which lets WeiterleitenBea return on the test
					// thread.
					DocumentBearbeitenDialogTest.Knopf(dialog, "Abbruch").doClick();
				});
			} catch (Exception e) {
				// Any failure, including the interrupt sent from the finally block, ends the
				// thread with fewer entries, and the final assertion then fails.
				return;
			}
		});
		nutzer.setDaemon(true); nutzer.start();
		// The interrupt stops the watcher if the dialog closed before the watcher finished.
		try { DocumentVerwaltung.WeiterleitenBea(doc); } finally { nutzer.interrupt(); }
		// with the Bezeichnung it may close the dialog, without it not (as OK), still labelled "Direkt senden"
		assertEquals(List.of(true, false, true), bearbeiten);
	}

	/**
	 * Searches depth-first and returns the first shown JTextField whose text equals the given
	 * text, or null if there is none.
	 */
	static JTextField Feld(Component c, String text)
	{
		if (c instanceof JTextField f && text.equals(f.getText()) && f.isShowing()) return f;
		if (c instanceof Container k) for (Component kind : k.getComponents()) { JTextField f = Feld(kind, text); if (f != null) return f; }
		return null;
	}
}
