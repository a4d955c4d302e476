package persistent;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.helper.DataInfo;
import persistent.dto.FristDTO;
import persistent.dto.FristDTOHelper;

/** Appointments, deadlines and templates: the collision check, the done state of a deadline, the single printout, template roles and needs. */
class DatumSchemaTest extends SchemaTestBasis
{
	@Test
	void TerminKollisionNurMitTeilnehmern()
	{
		IObjectInfo bearbeiter = m_cm.CreateBearbeiter(), kollege = m_cm.CreateBearbeiter(), dritter = m_cm.CreateBearbeiter();
		IObjectInfo termin = m_cm.CreateTermin();
		termin.SetDaten(3904, bearbeiter);
		termin.SetDaten(4108, List.of(kollege.GetZenlatroUID()));
		m_cm.EndTransaction();

		// as TerminDialog.IsKollision asks each appointment of the period with the UIDs (1905) of all participants
		assertTrue(termin.GetDatenBool(4818, new DataInfo<ZenlatroUID>(List.of(dritter.GetDatenZenlatroUID(1905), bearbeiter.GetDatenZenlatroUID(1905)))));
		assertTrue(termin.GetDatenBool(4818, new DataInfo<ZenlatroUID>(List.of(kollege.GetDatenZenlatroUID(1905)))));
		assertFalse(termin.GetDatenBool(4818, new DataInfo<ZenlatroUID>(List.of(dritter.GetDatenZenlatroUID(1905)))));
	}

	@Test
	void FristErledigtMitStatusVier()
	{
		IObjectInfo akte = m_cm.CreateAkte();
		IObjectInfo frist = m_cm.CreateFrist(akte);
		FristDTO dto = frist.GetDTO();
		dto.m_datum = new MyCalendar(2026, 12, 28, 0, 0, 0).GetDate();
		dto.m_status = 4;
		frist.SetDTO(dto);
		m_cm.EndTransaction();
		assertTrue(frist.GetDatenBool(QPtDatum.ERLEDIGT));
		assertEquals("erledigt", FristDTOHelper.GetStatus(frist.GetDTO()));

		// a correction (status 0) opens it again
		m_cm.StartTransaction();
		FristDTO korrektur = frist.GetDTO();
		korrektur.m_status = 0;
		frist.SetDTO(korrektur);
		m_cm.EndTransaction();
		assertFalse(frist.GetDatenBool(QPtDatum.ERLEDIGT));
	}

	@Test
	void FristAmLetztenTagNochOffen()
	{
		// a deadline ends at the end of its day: on that day it is still open, the day after it has expired
		FristDTO dto = new FristDTO().Init();
		dto.m_datum = MyCalendar.currentDate().GetDate();
		assertEquals("offen", FristDTOHelper.GetStatus(dto));
		dto.m_datum = MyCalendar.currentDate().AddDays(-1).GetDate();
		assertEquals("abgelaufen", FristDTOHelper.GetStatus(dto));
	}

	@Test
	void EinzeldruckMitAkteOrtUndBemerkung()
	{
		IObjectInfo akte = m_cm.CreateAkte();
		akte.SetDaten(9110, "Schulz ./. Berger");
		IObjectInfo termin = m_cm.CreateTermin(akte);
		termin.SetDaten(3900, new MyCalendar(2026, 12, 17, 14, 0, 0));
		termin.SetDaten(3906, "Gerichtstermin");
		termin.SetDaten(4105, "LG Köln Saal 7");
		termin.SetDaten(4104, "Zeugen laden");
		IObjectInfo bearbeiter = m_cm.CreateBearbeiter();
		bearbeiter.SetDaten(QPtBearbeiter.NAME, "Erika Beispiel");
		termin.SetDaten(3904, bearbeiter);
		m_cm.EndTransaction();

		String druck = termin.GetItemText(5640);
		for (String teil : List.of("17.12.2026 14:00", "Gerichtstermin", "LG Köln Saal 7", "Zeugen laden", "Schulz ./. Berger", "offen"))
			assertTrue(druck.contains(teil), teil + " in " + druck);

		// the texts of the protocol, collision and delete messages: "Neuer <1610> für <1609> zum <1601>", "am <1601> um <1615>"
		assertEquals("Gerichtstermin", termin.GetItemText(1610));
		assertEquals("Erika Beispiel", termin.GetItemText(1609));
		assertEquals("17.12.2026", termin.GetItemText(1601));
		assertEquals("14:00", termin.GetItemText(1615));
		assertTrue(termin.GetItemText(1619).startsWith("Gerichtstermin, "), termin.GetItemText(1619));
	}

	@Test
	void VerfahrensrollenFolgenDerVorlage()
	{
		IObjectInfo vorlage = m_cm.CreateInstanzVorlage();
		vorlage.SetDaten(9511, "Kläger");
		vorlage.SetDaten(9516, "Kläger");
		vorlage.SetDaten(9517, "Klägerin");
		// the name (VorlagePage) and no following template (InstanzVorlagePage)
		vorlage.SetDaten(18803, "Zivilverfahren");
		vorlage.SetDaten(9500, "");
		m_cm.EndTransaction();
		assertEquals("Zivilverfahren", vorlage.GetItemText(22700));
		assertEquals("Klägerin", vorlage.GetDatenText(9517));
		assertEquals("Kläger", vorlage.GetDatenText(9518));

		// the template page renames the role: all forms follow the new name
		m_cm.StartTransaction();
		vorlage.SetDaten(9511, "Antragsteller");
		m_cm.EndTransaction();
		assertEquals("Antragsteller", vorlage.GetDatenText(9516));
		assertEquals("Antragsteller", vorlage.GetDatenText(9517));
	}

	@Test
	void DokumentvorlageVerlangtBeteiligteUndKonto()
	{
		IObjectInfo vorlage = m_cm.CreateDocVorlage();
		vorlage.SetDaten(920, "JA");
		vorlage.SetDaten(922, "Mandant");
		vorlage.SetDaten(923, "JA");
		vorlage.SetDaten(947, "JA");
		vorlage.SetDaten(1051, true);
		m_cm.EndTransaction();

		assertTrue(vorlage.GetDatenBool(1031));
		assertFalse(vorlage.GetDatenBool(1032));
		assertEquals(List.of("Mandant"), vorlage.GetDatenStringList(1007));
		assertTrue(vorlage.GetDatenBool(1033));
		assertTrue(vorlage.GetDatenBool(1052));
		assertFalse(vorlage.GetDatenBool(1034));

		// the Akte tells which of the kinds it lacks
		m_cm.StartTransaction();
		IObjectInfo akte = m_cm.CreateAkte();
		m_cm.EndTransaction();
		assertEquals("Mandant", akte.GetDatenText(9775, new DataInfo(vorlage.GetDatenStringList(1007))));
	}

	/** Today's resubmissions among the login notices (HinweisVerwaltung): the Akte and the reason of each. */
	@Test
	@SuppressWarnings("unchecked")
	void WiedervorlageHeuteNenntAkteUndGrund() throws Exception
	{
		IObjectInfo akte = m_cm.CreateAkte();
		akte.SetDaten(9139, "7/26");
		akte.SetDaten(9110, "Bauer ./. Krause");
		IObjectInfo wv = m_cm.CreateWV(akte);
		wv.SetDaten(15802, "Zahlungseingang prüfen");
		m_cm.EndTransaction();

		java.lang.reflect.Method liste = de.zenlatro.gui.verwaltung.HinweisVerwaltung.class.getDeclaredMethod("GetWvHeuteStartList", List.class);
		liste.setAccessible(true);
		List<de.zenlatro.jpa.helper.MessageItem> items = new java.util.ArrayList<>((java.util.Collection<de.zenlatro.jpa.helper.MessageItem>) liste.invoke(null,
			List.of(wv.GetZenlatroUID())));
		String hinweis = de.zenlatro.jpa.helper.MessageItemHelper.GetContent(items.get(0));
		assertTrue(hinweis.endsWith("Akte " + akte.GetItemText(5621) + ": Zahlungseingang prüfen"), hinweis);
	}

	/** A task made "hinfällig" (TerminVerwaltung.AufgabeErledigen writes 13502) or a note done (7704): BrowseAufgabenPage offers neither "ausführen"/"hinfällig" nor "gelesen"/"erledigen" again; an open note for a reader offers "gelesen". */
	@Test
	void ErledigteAufgabeUndVermerkBietenNichtsMehrAn()
	{
		IObjectInfo akte = m_cm.CreateAkte();
		IObjectInfo aufgabe = m_cm.CreateAufabe(akte), vermerk = m_cm.CreateVermerk(akte);
		assertFalse(aufgabe.GetDatenBool(1936) || vermerk.GetDatenBool(1936));
		// a note for a reader, not read yet: "gelesen" is offered (6712 and not 6709)
		vermerk.SetDaten(7708, m_cm.CreateBearbeiter());
		assertTrue(vermerk.GetDatenBool(6712) && !vermerk.GetDatenBool(6709));
		aufgabe.SetDaten(13502, true);
		vermerk.SetDaten(7704, true);
		assertTrue(aufgabe.GetDatenBool(1936) && vermerk.GetDatenBool(1936));
	}
}
