/*
 * Checks that the task manager page prints the cell texts its result list shows, and that print
 * headers repeat the typed filters. Each test moves the global home directory into a temporary
 * folder and makes a first login against a local database there. It builds pages on the Swing
 * event thread with invokeAndWait. Row cells come from SuchenSpaltenTest.Zelle, and the print from
 * HtmlHelper fed with the table's own column list. Ende logs out and restores the home directory.
 */
package de.zenlatro.gui.suchen;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.gui.fenster.AufgabeDialog;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Aufgabenmanager: Drucken (OnDrucken) prints the page's columns with what the list shows. */
@Timeout(60)
class AufgabenSearchPageTest
{
	@TempDir
	Path m_dir;
	/**
	 * Read when JUnit builds the test instance, before a test changes the home directory, so Ende
	 * can restore the value from before.
	 */
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	@Test
	void DruckZeigtAusfuehrenAmVerfuegtAnZuordnungUndStatus() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.resolve("db").toString(), m_dir.resolve("db").toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		akte.SetDaten(9110, "Kellerwald ./. Moorbach");
		IObjectInfo aufgabe = cm.CreateAufabe(akte);
		aufgabe.SetDaten(12404, "Schriftsatz prüfen");
		aufgabe.SetDaten(12405, new MyCalendar(2026, 12, 18, 9, 30, 0));
		aufgabe.SetDaten(12406, true);
		aufgabe.SetDaten(12407, new MyCalendar(2026, 12, 17, 16, 45, 0));
		cm.EndTransaction();
		SwingSizeHelper.Init();
		// an open task as TerminVerwaltung.NeueAufgabe stores it from its dialog (Ausgeführt not ticked)
		IObjectInfo[] offen = new IObjectInfo[1];
		// A one-element array carries the task out of the lambda, which may only capture
		// effectively final locals; invokeAndWait returns only after the dialog code ran, so
		// offen[0] is set below.
		SwingUtilities.invokeAndWait(() -> {
			AufgabeDialog dialog = new AufgabeDialog();
			dialog.SetBrowse(akte);
			cm.StartTransaction();
			offen[0] = cm.CreateAufabe(akte);
			// GetAufgabeInfo writes the dialog's field values into the new task, here with no
			// field changed; its checked exception is wrapped because a Runnable cannot throw one.
			try { dialog.GetAufgabeInfo(offen[0]); } catch (Exception e) { throw new RuntimeException(e); }
			cm.EndTransaction();
		});
		StringBuilder tabelle = new StringBuilder(), liste = new StringBuilder();
		SwingUtilities.invokeAndWait(() -> {
			AufgabenSearchPage page = new AufgabenSearchPage();
			page.OnAktivatePage();
			// the columns as OnDrucken prints them
			HtmlHelper html = new HtmlHelper();
			html.SetSpalteInfoList(((MyAbstractTableModel<?>) page.fm_ErgebnisView.getModel()).GetSpalteInfoList());
			html.SetObjectSet(List.of(aufgabe, offen[0]));
			tabelle.append(html.GetTabelle());
			// liste collects five cells of the filled task, then two of the open one, each closed
			// by '|'; the open task's empty Ausgeführt am gives the '||' in the expected text.
			for (String titel : new String[] { "Ausführen am", "Ausgeführt am", "Verfügt an", "Zuordnung", "Status" })
				liste.append(SuchenSpaltenTest.Zelle(page.fm_ErgebnisView, aufgabe, titel)).append('|');
			for (String titel : new String[] { "Ausgeführt am", "Status" })
				liste.append(SuchenSpaltenTest.Zelle(page.fm_ErgebnisView, offen[0], titel)).append('|');
			page.OnDeaktivatePage();
		});
		// the open task has no Ausgeführt am, in the list and in the print
		assertEquals("18.12.26 09:30|17.12.26 16:45|Anna Anwalt|Kellerwald ./. Moorbach|ausgeführt||offen|", liste.toString());
		// The unset date of the open task must not be printed as today at midnight.
		assertFalse(tabelle.toString().contains(MyCalendar.currentDate().GetDatum() + " 00:00"), tabelle.toString());
		// the printed dates carry the full year
		for (String text : new String[] { "18.12.2026 09:30", "17.12.2026 16:45", "Anna Anwalt", "Kellerwald ./. Moorbach", "ausgeführt" })
			assertTrue(tabelle.toString().contains("<td>" + text + "</td>"), text + " in " + tabelle);
	}

	/** Drucken: the head shows each filter as typed, or its default where the field is empty; the Aufgaben-Manager, which puts the value first itself, shows it once. */
	@Test
	void DruckKopfZeigtDenFilter() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.resolve("db").toString(), m_dir.resolve("db").toString(), false, false), dto);
		SwingSizeHelper.Init();
		String aufgaben = Vorschau(() -> { AufgabenSearchPage page = new AufgabenSearchPage(); page.OnAktivatePage(); page.fm_InhaltEdit.setText("Schriftsatz"); page.OnDrucken(); });
		String personen = Vorschau(() -> { PersonSearchPage page = new PersonSearchPage(); page.OnAktivatePage(); page.fm_NameEdit.setText("Kellerwald"); page.OnDrucken(); });
		assertTrue(aufgaben.contains(" Inhalt Schriftsatz "), aufgaben);
		assertTrue(personen.contains(" Name Kellerwald ") && personen.contains(" Vorname Alle ... "), personen);
	}

	/** The text of the print preview that the click opens, without its tags. */
	static String Vorschau(Runnable drucken) throws Exception
	{
		String[] text = new String[1];
		SwingUtilities.invokeAndWait(drucken);
		// Polls up to 100 times, sleeping 100 ms after each pass, for a showing print dialog; the
		// Runnable must open one in that time, else text[0] stays null.
		for (int i = 0; i < 100 && text[0] == null; i++, Thread.sleep(100))
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof de.zenlatro.swing.widget.PrintDialog d && d.isShowing())
					SwingUtilities.invokeAndWait(() -> {
						// The preview text sits in an editor pane inside the scroll pane that is
						// the dialog's first content component; disposing closes the preview.
						text[0] = ((javax.swing.JEditorPane) ((javax.swing.JScrollPane) d.getContentPane().getComponent(0)).getViewport().getView()).getText();
						d.dispose();
					});
		// Tags become spaces and whitespace runs collapse, so
		// '<td>Inhalt</td><td>Schriftsatz</td>' reads ' Inhalt Schriftsatz ', the form the
		// assertions search for.
		return text[0].replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
	}
}
