/*
 * Tests the Aktenkreis settings page against a fresh local database made in a JUnit temporary
 * directory. Each test points the home directory there, runs a first login for one user, and
 * stores Aktenkreise through the client manager inside a transaction. It then builds the page on
 * the Swing event thread, reads its list and asserts on the text. After each test the session is
 * logged off and the home directory captured at creation is put back, so tests do not meet through
 * the static network or config state.
 */
package de.zenlatro.gui.fenster.property;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Einstellungen › Kanzleidaten › Aktenkreis: the list of the Aktenkreise. */
class KanzleiAktenkreisPageTest
{
	/**
	 * A new directory is made for each test, and the database and the home directory both live
	 * under it.
	 */
	@TempDir Path m_dir;
	/**
	 * Captured when the instance is created, before any test changes it, so Ende can restore it.
	 */
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	/** An Aktenkreis with the format "Jahr-Nummer" whose last Akte is the 7th of this year: the list names its Aktenzeichen as its Akten are named. */
	@Test
	void AktenzeichenImFormatDesAktenkreises() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Erika Beispiel";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		IClientManager cm = Network.GetClientManager();
		int jahr = MyCalendar.currentDate().GetYear();
		// Picks the first template whose item text at key 5621 equals "Jahr-Nummer"; get() throws
		// if the list holds none, which fails the test before anything is stored.
		IObjectInfo vorlage = cm.GetAktenzeichenVorlagenList().stream().filter(v -> v.GetItemText(5621).equals("Jahr-Nummer")).findFirst().get();
		cm.StartTransaction();
		// as AktenkreisPage.GetAktenkreisInfo stores an Aktenkreis with the format "Jahr-Nummer"
		IObjectInfo kreis = cm.CreateAktenkreis();
		// The stored value is built from 7 and the current year, so the assertion can compute the
		// expected Aktenzeichen from the same two numbers.
		kreis.SetDaten(13600, KanzleiDaten.GetAktenzeichen(7, jahr));
		kreis.SetDaten(13602, true);
		kreis.SetDaten(13603, vorlage.GetDatenText(12100));
		kreis.SetDaten(13606, 2);
		kreis.SetDaten(13607, "Arbeitsrecht");
		cm.EndTransaction();

		// One-element array, so the lambda on the event thread can hand its result back;
		// invokeAndWait returns only after the lambda has finished, so reading it afterwards sees
		// the value.
		String[] zeile = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			KanzleiAktenkreisPage seite = new KanzleiAktenkreisPage();
			seite.OnReadCheckConfiguration();
			// Row 0 holds the standard Aktenkreis, as the second test shows, so the stored one is
			// read from row 1.
			zeile[0] = (String) seite.m_kreisviewControl.GetItemData(1, 0);
		});
		// The number 7 must appear zero-padded to four digits after the year and a hyphen; on
		// failure the message shows the whole row.
		assertTrue(zeile[0].contains(jahr + "-0007"), zeile[0]);
	}

	/** Two Aktenkreise: the standard one, which has no name, reads "Standard Aktenkreis" in the list and in the Aktenkreis choice (ComboControl of AktenkreisControl). */
	@Test
	void StandardAktenkreisHatSeinenNamen() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Erika Beispiel";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo kreis = cm.CreateAktenkreis();
		// Only this second Aktenkreis is created here; the standard one, expected at index 0,
		// already exists after the first login.
		kreis.SetDaten(13606, 1);
		kreis.SetDaten(13607, "Mietrecht Schwentine");
		cm.EndTransaction();

		String[] zeile = new String[2];
		SwingUtilities.invokeAndWait(() -> {
			KanzleiAktenkreisPage seite = new KanzleiAktenkreisPage();
			seite.OnReadCheckConfiguration();
			zeile[0] = (String) seite.m_kreisviewControl.GetItemData(0, 0);
			// A bare ComboControl over an empty combo box is enough to ask how it labels an item,
			// here the first entry of the Aktenkreis list.
			zeile[1] = new ComboControl(new JComboBox<>()).GetItemText(KanzleiDaten.GetAktenkreisList().get(0));
		});
		// The list row may carry more text than the name, so only containment is checked; the
		// combo label below must match exactly.
		assertTrue(zeile[0].contains("Standard Aktenkreis"), zeile[0]);
		assertEquals("Standard Aktenkreis", zeile[1]);
	}
}
