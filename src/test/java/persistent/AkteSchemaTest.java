package persistent;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import de.zenlatro.gui.verwaltung.InstanzVerwaltung;
import de.zenlatro.jpa.param.PDataParam;
import persistent.hilfsklassen.ProtokollHelper;

/** The ids of an Akte that the pages read and write under different numbers, and the values computed from its contents. */
class AkteSchemaTest extends SchemaTestBasis
{
	@Test
	void AktuellesVerfahrenMachtRechtshaengigkeitMoeglich()
	{
		IObjectInfo akte = m_cm.CreateAkte();
		IObjectInfo instanz = m_cm.CreateInstanz(akte);
		instanz.SetDaten(18223, "Zivilverfahren");
		instanz.SetDaten(18201, "3 O 12/26");
		IObjectInfo berufung = m_cm.CreateInstanz(akte);
		m_cm.EndTransaction();
		// the newest proceeding is the current one until another is chosen
		assertEquals(berufung, akte.GetDatenObject(QPtAkte.AKTUELLE_INSTANZ));

		InstanzVerwaltung.InstanzAktuell(akte, instanz);
		assertEquals(instanz, akte.GetDatenObject(QPtAkte.AKTUELLE_INSTANZ));
		assertTrue(akte.GetDatenBool(9784));
		assertEquals("Zivilverfahren", instanz.GetItemText(4725));
		assertEquals("3 O 12/26", instanz.GetItemText(4702));
	}

	@Test
	void KollisionssperreWirdGesetztUndFreigegeben() throws Exception
	{
		IObjectInfo akte = m_cm.CreateAkte();
		IObjectInfo bearbeiter = m_cm.CreateBearbeiter();
		akte.SetDaten(9162, true);
		// the note to the main editor is filled through its DTO, never written back with SetDTO
		IObjectInfo vermerk = de.zenlatro.gui.verwaltung.TerminVerwaltung.AutoVermerkTA(akte, bearbeiter, "Akte wegen Kollision gesperrt", "Bitte prüfen");
		m_cm.EndTransaction();
		assertTrue(akte.GetDatenBool(QPtAkte.KOLLISION_GESPERRT));
		assertEquals("Akte wegen Kollision gesperrt", vermerk.GetItemText(2905));
		assertEquals("Bitte prüfen", vermerk.GetDatenText(QPtVermerk.TEXT));
		assertEquals(bearbeiter, vermerk.GetDatenObject(QPtVermerk.LESEN_VON));
		assertEquals(akte, vermerk.GetDatenObject(1908));

		m_cm.StartTransaction();
		akte.SetDaten(9162, false);
		m_cm.EndTransaction();
		assertFalse(akte.GetDatenBool(QPtAkte.KOLLISION_GESPERRT));
	}

	@Test
	void InhalteZaehlenJeArt()
	{
		IObjectInfo akte = m_cm.CreateAkte();
		IObjectInfo person = m_cm.CreatePerson();
		IObjectInfo beteiligung = m_cm.CreateBeteiligung(person);
		beteiligung.SetDaten(22101, akte);
		m_cm.CreateFrist(akte);
		m_cm.CreateTermin(akte);
		m_cm.CreateTermin(akte);
		m_cm.CreateInstanz(akte);
		IObjectInfo foko = m_cm.CreateFoko(akte);
		m_cm.CreateForderung(foko);
		m_cm.EndTransaction();

		// the Verfahren are counted, not the participations
		assertEquals(1, akte.GetDatenLong(9653));
		assertEquals(2, akte.GetDatenLong(9649));
		assertEquals(1, akte.GetDatenLong(9658));
		assertEquals(1, akte.GetDatenInt(9685));
		assertEquals(1, akte.GetDatenInt(9688));
		assertEquals(foko, akte.GetDatenObject(9689));
		assertEquals(1, akte.GetDatenInt(9687));
		assertEquals(0, akte.GetDatenInt(9789));
		// the filing dialog opens only for an Akte with contents: all kinds summed
		assertEquals(5, akte.GetDataInfo(9657).GetLong());
	}

	@Test
	void DruckTexteZeigenTermineUndVermerke()
	{
		IObjectInfo akte = m_cm.CreateAkte();
		akte.SetDaten(9110, "Meier ./. Schulz");
		IObjectInfo termin = m_cm.CreateTermin(akte);
		termin.SetDaten(3906, "Gerichtstermin");
		termin.SetDaten(4105, "LG Köln Saal 7");
		IObjectInfo vermerk = m_cm.CreateVermerk(akte);
		vermerk.SetDaten(7707, "Mieter angerufen");
		m_cm.EndTransaction();

		String termine = akte.GetDatenText(9712);
		assertTrue(termine.contains("Gerichtstermin") && termine.contains("LG Köln Saal 7"), termine);
		String vermerke = akte.GetDatenText(9713);
		assertTrue(vermerke.contains("Mieter angerufen"), vermerke);
		assertTrue(vermerke.contains("Keine Einträge"), "no tasks: " + vermerke);
		assertTrue(akte.GetDatenText(9709).contains("Meier ./. Schulz"));
	}

	@Test
	void ProtokollAusZeilenFilterbarNeuesteZuerst()
	{
		IObjectInfo akte = m_cm.CreateAkte();
		akte.SetDaten(5722, "Neue Beteiligung <Mandant>");
		akte.SetDaten(5722, "Vermerk notiert");
		m_cm.EndTransaction();

		String protokoll = akte.GetDatenText(QPtBrowse.PROTOKOLL);
		assertEquals(2, protokoll.split("<td valign=top>").length / 3);
		assertTrue(protokoll.contains("<td valign=top>Neue Beteiligung &lt;Mandant&gt;</td>"), protokoll);
		String html = ProtokollHelper.GetHtmlProtokoll(protokoll);
		assertTrue(html.indexOf("Vermerk notiert") < html.indexOf("Neue Beteiligung"));

		// a protocol kept as plain lines is read as rows
		m_cm.StartTransaction();
		akte.SetDaten(5723, "14.12.2026 10:15 Erika Beispiel: Akte angelegt");
		m_cm.EndTransaction();
		assertTrue(akte.GetDatenText(QPtBrowse.PROTOKOLL).contains("<td valign=top>Erika Beispiel</td><td valign=top>Akte angelegt</td>"));
	}

	@Test
	void FremdeAkteBisZurUebernahme()
	{
		IObjectInfo akte = m_cm.CreateAkte();
		m_cm.EndTransaction();
		assertFalse(akte.GetDatenBool(1914));

		m_cm.StartTransaction();
		akte.SetDaten(QPtAkte.STANDORT_DB, m_cm.GetDbNummer() + 1);
		m_cm.EndTransaction();
		assertTrue(akte.GetDatenBool(1914));
		m_cm.StartTransaction();
		IObjectInfo termin = m_cm.CreateTermin(akte);
		m_cm.EndTransaction();
		assertTrue(termin.GetDatenBool(1914));

		m_cm.StartTransaction();
		akte.SetDaten(QPtAkte.STANDORT_DB, m_cm.GetDbNummer());
		m_cm.EndTransaction();
		assertFalse(akte.GetDatenBool(1914));
	}

	@Test
	void DatenfelderUndDataReiter()
	{
		IObjectInfo akte = m_cm.CreateAkte();
		m_cm.EndTransaction();
		assertFalse(akte.GetDatenBool(6519));

		m_cm.StartTransaction();
		akte.SetDaten(5726, List.of(new PDataParam("AKTE.VERSICHERUNG", "Versicherung", "HUK")));
		akte.SetDaten(9163, List.of(new PDataParam("AKTE.VERSICHERUNG", "Versicherung", ""), new PDataParam("AKTE.SCHADEN", "Schaden", "")));
		m_cm.EndTransaction();
		List<PDataParam> daten = akte.GetDataInfo(QPtAkte.DATA).GetPDataParamList();
		assertEquals(List.of("AKTE.VERSICHERUNG", "AKTE.SCHADEN"), daten.stream().map(PDataParam::get_key).toList());
		assertEquals("HUK", daten.get(0).GetDataDocText());
		assertTrue(akte.GetDatenBool(6519));
		List<PDataParam> kopie = akte.GetDataInfo(6516).GetPDataParamList();
		assertEquals(2, kopie.size());

		// the keys of a Referat template's fields, which the data page of the other templates leaves out
		m_cm.StartTransaction();
		IObjectInfo referat = m_cm.CreateReferatVorlage();
		referat.SetDaten(21805, List.of(new PDataParam("MIETE.OBJEKT", "Mietobjekt", "")));
		m_cm.EndTransaction();
		assertEquals(List.of("MIETE.OBJEKT"), referat.GetDataInfo(21807).GetStringList());
		assertTrue(akte.GetDatenBool(6519));
	}

	/** "Daten hinzufügen" (BrowseDataPage.OnFeldHinzu) takes the fields of every Referat template: one without fields gives an empty list. */
	@Test
	void DatenHinzufuegenBeiVorlageOhneFelder()
	{
		IObjectInfo ohne_felder = m_cm.CreateReferatVorlage();
		m_cm.EndTransaction();
		List<PDataParam> felder = ohne_felder.GetDataInfo(21805).GetPDataParamList();
		de.zenlatro.jpa.param.PDataHelper.RemoveHiddenFields(felder);
		assertEquals(List.of(), felder);
	}

	/** The Status column of the Aktenregister (SwingKanzleiDaten.PrintProzessregister) reads 5631, as the Akten search shows it. */
	@Test
	void StatusImAktenregister()
	{
		IObjectInfo akte = m_cm.CreateAkte();
		assertEquals("aktiv", akte.GetItemText(5631));
		akte.SetDaten(9105, 1);
		assertEquals("abgelegt", akte.GetItemText(5631));
		akte.SetDaten(9105, 12);
		assertEquals("reaktiviert", akte.GetItemText(5631));
	}

	/** A court taking part (Institution beteiligen) is listed with its own address and found by its court key. */
	@Test
	void GerichtAlsBeteiligterMitAnschrift()
	{
		IObjectInfo gericht = m_cm.CreateGericht();
		gericht.SetDaten(2100, "Amtsgericht Mitte");
		gericht.SetDaten(2103, "Littenstraße 12");
		gericht.SetDaten(2104, "10179");
		gericht.SetDaten(2105, "Berlin");
		gericht.SetDaten(2115, 1003L);
		IObjectInfo beteiligung = m_cm.CreateBeteiligung(1003L);
		beteiligung.SetDaten(22101, m_cm.CreateAkte());
		m_cm.EndTransaction();
		persistent.dto.BeteiligungDTO dto = beteiligung.GetDTO();
		assertEquals(1003L, dto.m_institutionKey);
		assertFalse(dto.m_person_uid.IsValid());
		assertEquals(List.of("Amtsgericht Mitte", "Littenstraße 12", "10179 Berlin"), List.of(dto.m_display_person_name, dto.m_display_person_anschrift, dto.m_display_person_plzort));
	}

	@Test
	void UngespeicherteAenderungInOffenerTransaktion() throws Exception
	{
		IObjectInfo akte = m_cm.CreateAkte();
		m_cm.EndTransaction();
		assertFalse(akte.GetDatenBool(1935));

		m_cm.StartTransaction();
		akte.SetDaten(9112, "Räumung");
		assertTrue(akte.GetDatenBool(1935));
		m_cm.EndTransaction();
		assertFalse(akte.GetDatenBool(1935));
	}

	/** "Forderungskonten verwalten" stores the order the user gave (ForderungVerwaltung writes 9174): the account lists and the default account follow it. */
	@Test
	void ForderungskontenInGespeicherterReihenfolge()
	{
		IObjectInfo akte = m_cm.CreateAkte();
		IObjectInfo eins = m_cm.CreateFoko(akte), zwei = m_cm.CreateFoko(akte), drei = m_cm.CreateFoko(akte);
		assertEquals(List.of(eins, zwei, drei), akte.GetObjectInfoList(9663));
		assertEquals(eins, akte.GetDatenObject(9689));
		akte.SetDaten(9174, List.of(drei, eins));
		for (int liste : new int[] { 9663, 9664, 9674 })
			assertEquals(List.of(drei, eins, zwei), akte.GetObjectInfoList(liste));
		assertEquals(drei, akte.GetDatenObject(9689));
	}

	/** The Dezernent of an Akte is the Bearbeiter whose Zuordnung is "Dezernent", not the first of the list; "my Akten" holds those he is Dezernent of. */
	@Test
	void DezernentNachZuordnung()
	{
		IObjectInfo haupt = m_cm.CreateBearbeiter(), dezernent = m_cm.CreateBearbeiter();
		DezernatParam h = new DezernatParam(haupt.GetZenlatroUID()), d = new DezernatParam(dezernent.GetZenlatroUID());
		h.SetHauptbearbeiter();
		d.set_dezernat_sys_id(90);
		IObjectInfo akte = m_cm.CreateAkte();
		akte.SetDaten(9137, new de.zenlatro.jpa.network.helper.DataInfo(List.of(h)));
		m_cm.EndTransaction();
		assertNull(akte.GetDatenObject(QPtAkte.DEZERNENT));
		akte.SetDaten(9137, new de.zenlatro.jpa.network.helper.DataInfo(List.of(h, d)));
		assertEquals(dezernent, akte.GetDatenObject(QPtAkte.DEZERNENT));
		de.zenlatro.jpa.helper.AkteQueryInfo meine = new de.zenlatro.jpa.helper.AkteQueryInfo();
		meine.SetBearbeiterUID(dezernent.GetZenlatroUID());
		assertEquals(List.of(akte.GetZenlatroUID()), m_cm.GetQueryUID(meine));
	}

	/** A deleted Akte takes its participations along: the person no longer lists it among his Akten. */
	@Test
	void GeloeschteAkteNimmtBeteiligungenMit() throws Exception
	{
		IObjectInfo akte = m_cm.CreateAkte();
		IObjectInfo person = m_cm.CreatePerson();
		m_cm.CreateBeteiligung(person).SetDaten(22101, akte);
		m_cm.EndTransaction();
		m_cm.StartTransaction();
		de.zenlatro.jpa.verwaltung.AktenVerwaltungCore.AkteLoeschenTA(akte);
		m_cm.EndTransaction();
		assertEquals(List.of(), m_cm.GetQueryUID(de.zenlatro.jpa.helper.QueryHelper.GetBeteiligungFuerPerson(person.GetZenlatroUID())));
		m_cm.StartTransaction();
	}
}
