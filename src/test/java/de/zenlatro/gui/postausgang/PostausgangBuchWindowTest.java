/*
 * Creates two outgoing letters in a new database and shows the post-out book in a frame. Its rows
 * are checked under the default date order, with the Bearbeiter filter, and with the Versanddatum
 * column. The entries of the removal popup are checked last. Zeilen reads the table on the event
 * thread. Warten polls it, because the rows can change after the call that started loading has
 * returned.
 */
package de.zenlatro.gui.postausgang;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.PostVerwaltungCore;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The post book lists a letter sent by its Bearbeiter when filtered by that Bearbeiter, shows its dispatch date by Versanddatum and offers to remove its letter dispatch. */
@Timeout(60)
class PostausgangBuchWindowTest
{
	@TempDir Path m_dir;
	PostausgangBuchWindow m_buch;
	JFrame m_frame;

	@AfterEach
	void Ende() throws Exception
	{
		// Disposes the frame on the event thread; it is still null if the test failed before
		// creating it.
		SwingUtilities.invokeAndWait(() -> { if (m_frame != null) m_frame.dispose(); });
		Network.Abmelden();
	}

	/**
	 * Returns each row as "first column | second column" followed by a newline, read on the event
	 * thread.
	 */
	String Zeilen() throws Exception
	{
		String[] text = { "" };
		SwingUtilities.invokeAndWait(() ->
		{
			StringBuilder zeilen = new StringBuilder();
			for (int i = 0; i < m_buch.fm_VersandView.getRowCount(); i++)
				zeilen.append(m_buch.fm_VersandView.getValueAt(i, 0)).append(" | ").append(m_buch.fm_VersandView.getValueAt(i, 1)).append("\n");
			text[0] = zeilen.toString();
		});
		return text[0];
	}

	/**
	 * Rereads the rows for up to 100 × 100 ms until they equal the expected text. It returns the
	 * last reading anyway, so a timeout shows the actual rows in the failed assertion.
	 */
	String Warten(String erwartet) throws Exception
	{
		for (int i = 0; i < 100 && !Zeilen().equals(erwartet); i++)
			Thread.sleep(100);
		return Zeilen();
	}

	@Test
	void BearbeiterUndVersanddatum() throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo doc = cm.CreateDokument(cm.CreateAkte());
		// This text is what the book lists in its second column.
		doc.SetDaten(19309, "Mahnung Brandt");
		// Brief basket "Weiter an den Briefausgang"
		PostVerwaltungCore.SendBriefDirektTA(null, doc);
		cm.EndTransaction();
		// a letter of yesterday sent after it: by Versanddatum it comes second
		Thread.sleep(1100);
		// The pause of more than a second before this transaction gives the second letter a later
		// dispatch time than the first.
		cm.StartTransaction();
		IObjectInfo spaeter = cm.CreateDokument(cm.CreateAkte());
		spaeter.SetDaten(19309, "Angebot Kahl");
		// Dated a day back, so under the default date order it lists first although it was sent
		// later.
		spaeter.SetDaten(19322, MyCalendar.currentDate().AddDays(-1));
		PostVerwaltungCore.SendBriefDirektTA(null, spaeter);
		cm.EndTransaction();
		String heute = MyCalendar.currentDate().GetDatumKurz();
		// by Dokumentdatum, yesterday's letter first
		String nach_datum = MyCalendar.currentDate().AddDays(-1).GetDatumKurz() + " | Angebot Kahl\n" + heute + " | Mahnung Brandt\n";

		SwingSizeHelper.Init();
		SwingUtilities.invokeAndWait(() ->
		{
			m_buch = new PostausgangBuchWindow();
			m_frame = new JFrame();
			m_frame.add(m_buch);
			m_frame.pack();
			m_frame.setVisible(true);
			// Starts filling the book for the logged-in user.
			m_buch.OnInitAnwender();
		});
		assertEquals(nach_datum, Warten(nach_datum));

		// Index 1 is the entry the next assertion expects to be the logged-in user; the rows must
		// stay the same under this filter.
		SwingUtilities.invokeAndWait(() -> m_buch.fm_BearbeiterCombo.setSelectedItem(m_buch.fm_BearbeiterCombo.getItemAt(1)));
		assertEquals("Anna Anwalt", String.valueOf(m_buch.fm_BearbeiterCombo.getSelectedItem()));
		assertEquals(nach_datum, Warten(nach_datum), "Bearbeiter Anna Anwalt");

		// Index 1 of the date choice switches the first column to the dispatch date.
		SwingUtilities.invokeAndWait(() -> m_buch.fm_DatumCombo.setSelectedIndex(1));
		assertEquals("Versanddatum", m_buch.fm_VersandView.getColumnName(0));
		// Both letters were sent today, so they now follow the order of dispatch, the
		// first-created letter first.
		String beide = heute + " | Mahnung Brandt\n" + heute + " | Angebot Kahl\n";
		assertEquals(beide, Warten(beide), "Versanddatum, in the order of dispatch");

		// "Versand entfernen"
		List<String> eintraege = new ArrayList<>();
		SwingUtilities.invokeAndWait(() ->
		{
			// With the first row selected, OnEntfernenButton opens its menu. The entries are
			// collected from every element on the menu manager's selected path.
			m_buch.fm_VersandView.setRowSelectionInterval(0, 0);
			m_buch.OnEntfernenButton();
			for (MenuElement menu : MenuSelectionManager.defaultManager().getSelectedPath())
				for (MenuElement eintrag : menu.getSubElements())
					if (eintrag instanceof JMenuItem item)
						eintraege.add(item.getText());
			// Closes the popup so it does not stay open into later tests.
			MenuSelectionManager.defaultManager().clearSelectedPath();
		});
		assertEquals(List.of("Postausgang entfernen", "Briefversand entfernen"), eintraege);
	}
}
