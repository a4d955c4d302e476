/*
 * Two tests of the Art. 17 deletion wizard. The first stores a filed Akte with a deletion date and
 * a Mandant. It checks the note text that HinweisFormatter builds for the Akte, the Ablagezeichen
 * item texts before and after a user-given one, and the person note without and with a deletion
 * plan. The second connects both selection pages to Geaendert, starts their queries and expects
 * each page to have reported Back as blocked. Ende logs out and restores the home directory.
 */
package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.gui.fenster.pages.DSGVOAktenPage;
import de.zenlatro.gui.fenster.pages.DSGVOPersonPage;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.base.SwingMyPage;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The deletion under Art. 17 DSGVO (DSGVOLoeschenWizard): what its check page shows of a filed Akte and of a person due for deletion. */
class DSGVOLoeschenTest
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
	void PruefseiteNenntAblageUndLoeschplan() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		// abgelegt is expected in the "abgelegt:" part of the note, and löschen in the
		// "Löschplan:" part of both notes.
		MyCalendar abgelegt = new MyCalendar(2026, 3, 2), löschen = new MyCalendar(2032, 12, 31);
		IObjectInfo akte = cm.CreateAkte();
		akte.SetDaten(9110, "Bauer ./. Krause");
		akte.SetDaten(9112, "Kaufpreis");
		// as AktenVerwaltung files an Akte (AkteAblegen, SetDSGVOLöschDatumTA)
		akte.SetDaten(9135, KanzleiDaten.GetAktenzeichen(4, 2026));
		akte.SetDaten(9104, abgelegt);
		akte.SetDaten(9105, 1);
		akte.SetDaten(5728, true);
		akte.SetDaten(5729, löschen);
		IObjectInfo person = cm.CreatePerson();
		person.SetDaten(2002, "Bernd");
		person.SetDaten(2003, "Bauer");
		IObjectInfo beteiligung = cm.CreateBeteiligung(person);
		beteiligung.SetDaten(22101, akte);
		beteiligung.SetDaten(22100, "Mandant");
		beteiligung.SetDaten(22122, 6);
		cm.EndTransaction();

		String text = DSGVOLoeschenWizard.HinweisFormatter.GetHinweisAkte(akte);
		// No Aktenkreis was set on the Akte, so the note is expected to name the standard one,
		// number 0.
		assertTrue(text.contains("Aktenkreis: Standard Aktenkreis Nr. 0"), text);
		// The Akte was created in this run, so its "angelegt" date is today's date.
		assertTrue(text.contains("angelegt: " + MyCalendar.currentDate().GetDatumKurz() + " - abgelegt: " + abgelegt.GetDatumKurz()
			+ " - Löschplan: " + löschen.GetDatumKurz()), text);
		assertTrue(text.contains("- Mandant: Bernd Bauer"), text);
		// the Ablagezeichen as the office writes it, the one the user gave instead, and a reactivated Akte's old one
		assertEquals(KanzleiDaten.GetAblagezeichenText(KanzleiDaten.GetAktenzeichen(4, 2026)), akte.GetItemText(18413));
		// After this value is set, both 18413 and 18459 read it unchanged.
		akte.SetDaten(9144, "A-4/26");
		assertEquals("A-4/26", akte.GetItemText(18413));
		assertEquals("A-4/26", akte.GetItemText(18459));
		assertEquals("ja", akte.GetItemText(18451));

		// The person has no deletion data yet, so the note says "keiner". After the two SetDaten
		// calls below it shows the date.
		assertTrue(DSGVOLoeschenWizard.HinweisFormatter.GetHinweisPerson(person).contains("Löschplan: keiner"));
		person.SetDaten(5728, true);
		person.SetDaten(5729, löschen);
		assertTrue(DSGVOLoeschenWizard.HinweisFormatter.GetHinweisPerson(person).contains("Löschplan: " + löschen.GetDatumKurz()));
	}

	/**
	 * JUnit creates a new test instance for each test method by default, so this list starts empty
	 * in SucheSperrtZurueckSchonBeimStart.
	 */
	List<Boolean> m_zurueck = new ArrayList<>();

	/**
	 * This method is named by the string passed to ConnectPageChanged, so the name and that string
	 * must stay in step. Each call records whether the page allows Back at that moment.
	 */
	void Geaendert(SwingMyPage page)
	{
		m_zurueck.add(page.CanBack());
	}

	/** When the search for due Akten or persons starts, the selection page tells its wizard that Back is blocked. */
	@Test
	void SucheSperrtZurueckSchonBeimStart()
	{
		// Sets up the Swing size helpers before any page is constructed.
		SwingSizeHelper.Init();
		DSGVOAktenPage akten = new DSGVOAktenPage();
		DSGVOPersonPage personen = new DSGVOPersonPage();
		akten.ConnectPageChanged(this, "Geaendert", akten.getClass());
		personen.ConnectPageChanged(this, "Geaendert", personen.getClass());
		// Only the start of the query is triggered, so the expected false has to come from the
		// start alone.
		akten.OnQueryStart();
		personen.OnQueryStart();
		// Exactly two entries must be present. A page that signalled twice, signalled nothing, or
		// allowed Back would change the list.
		assertEquals(List.of(false, false), m_zurueck);
	}
}
