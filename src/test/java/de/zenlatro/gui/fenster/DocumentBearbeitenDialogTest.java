/*
 * Tests the Dokument Status dialog that BearbeiteDocumentStatus opens and blocks on. In each test
 * a daemon thread polls the shown windows until it finds the dialog. It then queues one action on
 * the event thread that changes a combo, found by the text it currently shows, and clicks OK. The
 * first test changes the recipient from the Gegner to the Mandant and checks the stored person and
 * the Zuordnung text. The second sets the status to Posteingang and checks the receipt date and
 * today's Posteingangsbuch. The static finders are also used by BeaWeiterleitenPageTest.
 */
package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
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

/** Dokument Status (DocumentVerwaltung.BearbeiteDocumentStatus): another Empfänger chosen is the document's Zuordnung in the list. */
@Timeout(60)
class DocumentBearbeitenDialogTest
{
	@TempDir Path m_dir;
	/**
	 * Captured before the test changes the home directory, and restored in Ende.
	 */
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	@Test
	void AndererEmpfaengerIstDieZuordnung() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		// Beteilige returns the participation, not the person, so gegner here is the Gegner's
		// participation.
		IObjectInfo gegner = Beteilige(cm, akte, "Gegner", "Telse", "Oltmanns");
		Beteilige(cm, akte, "Mandant", "Hauke", "Brenneke");
		// as the new-document wizard leaves a letter to the Gegner: the participation (DocEmpfaengerPage) and its person (DocNameStatusPage)
		IObjectInfo doc = cm.CreateDokument(akte);
		doc.SetDaten(19309, "Kaution");
		doc.SetDaten(19328, gegner);
		doc.SetDaten(19371, gegner.GetDatenObject(21237));
		cm.EndTransaction();
		// Checks the starting Zuordnung, so the final check shows a real change from the Gegner to
		// the Mandant.
		assertEquals("Gegner: Telse Oltmanns", doc.GetDatenText(18712));

		Thread ok = new Thread(() -> {
			// The loop ends as soon as the dialog is found, so only one action is queued on the
			// event thread.
			for (DocumentBearbeitenDialog d = null; d == null; ) {
				for (Window w : Window.getWindows()) if (w.isShowing() && d == null) d = Find(w, DocumentBearbeitenDialog.class);
				DocumentBearbeitenDialog dialog = d;
				if (dialog != null) SwingUtilities.invokeLater(() -> {
					// The combo is found by its current text, so this must run before anything
					// changes the selection. If no combo shows that text, the result is null and
					// the click never happens.
					JComboBox<?> empfaenger = Combo(dialog, "Telse Oltmanns");
					for (int i = 0; i < empfaenger.getItemCount(); i++)
						if (empfaenger.getItemAt(i).toString().equals("Hauke Brenneke")) empfaenger.setSelectedIndex(i);
					// Clicking OK closes the dialog and lets the blocking call return; the test
					// expects that call to return true.
					Knopf(dialog, "OK").doClick();
				});
				else try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		});
		ok.setDaemon(true); ok.start();
		// Runs on the test thread and blocks until the watcher clicks OK. The finally block
		// interrupts the watcher if it is still polling.
		try { assertTrue(DocumentVerwaltung.BearbeiteDocumentStatus(doc)); } finally { ok.interrupt(); }
		// The person under 18755 must now be the Mandant, named from first name 2002 and name 2003
		// as Beteilige stored them.
		assertEquals("Hauke Brenneke", doc.GetDatenObject(18755).GetDatenText(2002) + " " + doc.GetDatenObject(18755).GetDatenText(2003));
		assertEquals("Mandant: Hauke Brenneke", doc.GetDatenText(18712));
	}

	/** A document set to Posteingang in Dokument Status is received now: the status page's "Eingang:" and the Posteingangsbuch of today name it. */
	@Test
	void AufPosteingangGesetztImPosteingangsbuch() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo doc = cm.CreateDokument(cm.CreateAkte());
		doc.SetDaten(19309, "Kaution Brosowski");
		// The document starts with the value 20 in 19323. The test then expects 18720 to read 30
		// once Posteingang is chosen.
		doc.SetDaten(19323, 20);
		cm.EndTransaction();

		Thread ok = new Thread(() -> {
			for (DocumentBearbeitenDialog d = null; d == null; ) {
				for (Window w : Window.getWindows()) if (w.isShowing() && d == null) d = Find(w, DocumentBearbeitenDialog.class);
				DocumentBearbeitenDialog dialog = d;
				if (dialog != null) SwingUtilities.invokeLater(() -> {
					// "Bearbeitung" is what the status combo shows for the document as created
					// here, which is how the combo is found.
					JComboBox<?> status = Combo(dialog, "Bearbeitung");
					for (int i = 0; i < status.getItemCount(); i++)
						if (status.getItemAt(i).toString().equals("Posteingang")) status.setSelectedIndex(i);
					Knopf(dialog, "OK").doClick();
				});
				else try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		});
		ok.setDaemon(true); ok.start();
		try { assertTrue(DocumentVerwaltung.BearbeiteDocumentStatus(doc)); } finally { ok.interrupt(); }
		assertEquals(30, doc.GetDatenInt(18720));
		// The Eingang text must start with today's date, so the receipt is stamped at the moment
		// the dialog is confirmed.
		assertTrue(doc.GetItemText(11364).startsWith(de.zenlatro.core.helper.MyCalendar.currentDate().GetDatum()), "Eingang: " + doc.GetItemText(11364));

		// Single-element arrays let the event-thread lambda hand back the window and the frame.
		de.zenlatro.gui.postausgang.PosteingangBuchWindow[] buch = { null };
		javax.swing.JFrame[] frame = { null };
		SwingUtilities.invokeAndWait(() -> {
			buch[0] = new de.zenlatro.gui.postausgang.PosteingangBuchWindow();
			frame[0] = new javax.swing.JFrame();
			frame[0].add(buch[0]);
			frame[0].pack();
			frame[0].setVisible(true);
			// Called after the frame is shown, so the book loads its entries for the current user.
			buch[0].OnInitAnwender();
		});
		javax.swing.JTable liste = Find(buch[0], javax.swing.JTable.class);
		try {
			// Polls for up to 100 × 100 ms = 10 s until the table has loaded rows.
			for (int i = 0; i < 100 && liste.getRowCount() == 0; i++) Thread.sleep(100);
			assertEquals(1, liste.getRowCount(), "Posteingangsbuch");
			// Column 2 is expected to hold the document's text set under 19309.
			assertEquals("Kaution Brosowski", String.valueOf(liste.getValueAt(0, 2)));
		} finally { SwingUtilities.invokeAndWait(() -> frame[0].dispose()); }
	}

	/**
	 * Creates a person with first name (2002) and name (2003), and a participation that links the
	 * person to the Akte in the given role. It sends message 3201 to each and returns the
	 * participation.
	 */
	static IObjectInfo Beteilige(IClientManager cm, IObjectInfo akte, String rolle, String vorname, String name)
	{
		IObjectInfo person = cm.CreatePerson();
		person.SetDaten(2002, vorname);
		person.SetDaten(2003, name);
		person.SetMessage(3201);
		IObjectInfo beteiligung = cm.CreateBeteiligung(person);
		beteiligung.SetDaten(22101, akte);
		beteiligung.SetDaten(22100, rolle);
		beteiligung.SetMessage(3201);
		return beteiligung;
	}

	/**
	 * Returns the component itself if it has the class; otherwise returns the first match found
	 * depth-first among its children, or null.
	 */
	static <T> T Find(Component c, Class<T> cls)
	{
		if (cls.isInstance(c)) return cls.cast(c);
		if (c instanceof Container k) for (Component kind : k.getComponents()) { T t = Find(kind, cls); if (t != null) return t; }
		return null;
	}

	/** The combo showing the text. */
	static JComboBox<?> Combo(Component c, String text)
	{
		// Combos with no selection are skipped, so toString is never called on a null item.
		if (c instanceof JComboBox<?> combo && combo.getSelectedItem() != null && combo.getSelectedItem().toString().equals(text)) return combo;
		if (c instanceof Container k) for (Component kind : k.getComponents()) { JComboBox<?> combo = Combo(kind, text); if (combo != null) return combo; }
		return null;
	}

	static AbstractButton Knopf(Component c, String text)
	{
		// Only shown buttons whose text matches exactly are returned, so hidden buttons with the
		// same label are skipped.
		if (c instanceof AbstractButton b && text.equals(b.getText()) && b.isShowing()) return b;
		if (c instanceof Container k) for (Component kind : k.getComponents()) { AbstractButton b = Knopf(kind, text); if (b != null) return b; }
		return null;
	}
}
