package de.zenlatro.jpa.helper;

import static org.junit.jupiter.api.Assertions.*;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import de.zenlatro.core.helper.QC;
import de.zenlatro.jpa.network.*;
import persistent.*;
import persistent.dto.ErsteAnmeldungDTO;

/** The Aktensuche's query over stored Akten, and the rights of a second Bearbeiter set up without them. */
class QueryAndRuleTest
{
	@TempDir Path m_dir;
	ConnectionParam m_cp;
	IClientManager m_cm;
	IObjectInfo m_anna, m_bernd;

	@BeforeEach
	void ErsteAnmeldung() throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt"; dto.passwort_encrypted = QC.GH("geheim");
		m_cp = ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false);
		Network.CommitErsteAnnmeldung(m_cp, dto);
		m_anna = (m_cm = Network.GetClientManager()).GetAnmeldeBearbeiter();
		// SystemVerwaltung: a new Bearbeiter with name and password, of the rights only Person lesen (100)
		m_cm.StartTransaction();
		m_bernd = m_cm.CreateBearbeiter();
		m_bernd.SetDaten(15940, "Bernd"); m_bernd.SetDaten(15943, QC.GH("bernd")); m_bernd.SetDaten(15951, 100); m_bernd.SetMessage(3210);
		m_cm.EndTransaction();
	}

	@AfterEach
	void Abmelden() { Network.Abmelden(); }

	IObjectInfo Akte(long nummer, String in_sachen, String wegen, IObjectInfo bearbeiter)
	{
		IObjectInfo akte = m_cm.CreateAkte(); // set ids as AkteAnlegenWizard.GetNeueAkte
		akte.SetDaten(9127, nummer); akte.SetDaten(9110, in_sachen); akte.SetDaten(9112, wegen); akte.SetDaten(9106, bearbeiter);
		return akte;
	}

	/** As AktenSearchPage.GetAkteQueryInfo: In Sachen, Wegen and Bearbeiter filter, the result sorted by Aktenzeichen. */
	List<IObjectInfo> Suche(String in_sachen, IObjectInfo bearbeiter, boolean aufsteigend, int max)
	{
		AkteQueryInfo query = new AkteQueryInfo();
		query.SetNurAkten(); query.SetInSachen(in_sachen, false); query.SetWegen("Miete");
		if (bearbeiter != null) query.SetBearbeiterUID(bearbeiter.GetZenlatroUID());
		query.SortAktenzeichen(aufsteigend); query.SetMaxResult(max);
		assertEquals(m_cm.GetQuery(query).stream().map(IObjectInfo::GetZenlatroUID).toList(), m_cm.GetQueryUID(query));
		return m_cm.GetQuery(query);
	}

	@Test
	void AktenSucheFindsExactlyTheNamedAktenSortedAndCut() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo a5 = Akte(5, "Meier ./. Schulz", "Mietende", m_anna), a2 = Akte(2, "meier gegen Bank", "Miete", m_bernd);
		IObjectInfo a9 = Akte(9, "Meier", "Mieterhöhung", m_anna);
		Akte(3, "Meier", "Kauf", m_anna); Akte(4, "Müller", "Miete", m_anna);
		m_cm.CreateOrdner().SetDaten(9110, "Meier");
		m_cm.EndTransaction();

		assertEquals(List.of(a2, a5, a9), Suche("meier", null, true, 0));
		assertEquals(List.of(a9, a5), Suche("MEIER", null, false, 2));
		assertEquals(List.of(a5, a9), Suche("meier", m_anna, true, 0));
		assertEquals(List.of(), Suche("Schmidt", null, true, 0));
	}

	@Test
	void RightsRefuseTheBearbeiterWithoutThem() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo akte = Akte(1, "Meier", "Miete", m_anna);
		m_cm.EndTransaction();
		assertTrue(m_cm.CheckClassRule(QPtAkte.class, 120) && akte.CheckRuleBearbeiten() && m_cm.CheckSystemRule(100));

		assertTrue(AnmeldeHelper.Anmelden(m_cp, AnmeldeHelper.GetLoginParam("Bernd", "bernd"), null));
		assertEquals(m_bernd.GetZenlatroUID(), m_cm.GetAnmeldeBearbeiter().GetZenlatroUID());
		assertFalse(akte.CheckRuleLesen() || m_cm.CheckClassRule(QPtAkte.class, 100) || m_cm.CheckSystemRule(100));
		assertTrue(m_cm.CheckClassRule(QPtPerson.class, 100));
		assertFalse(m_cm.CheckClassRule(QPtPerson.class, 120));
	}

	/** As RechnungenSearchPage: the default period (a year ago up to today, 00:00) lists today's invoice, with paid, open and due date; by its Bezeichnung. */
	@Test
	void RechnungenSucheListetDieRechnungVonHeute() throws Exception
	{
		m_cm.StartTransaction();
		de.zenlatro.jpa.param.AutoRechnungParam param = new de.zenlatro.jpa.param.AutoRechnungParam();
		param.t_steuersatz = 19;
		param.t_autoprüfen = false;
		param.t_auto_gebühren_list.add(RechnungHelperCore.GetNeuePauschalGebühr(2021, "Honorar", 50000));
		IObjectInfo re = de.zenlatro.jpa.verwaltung.RechnungVerwaltungCore.AutoRechnungErstellenTA(Akte(1, "Meier", "Miete", m_anna), null, param);
		re.SetDaten(13302, de.zenlatro.core.helper.MyCalendar.currentDate().AddDays(14));
		re.SetDaten(16502, "Beratung Kaufvertrag");
		m_cm.EndTransaction();
		RechnungQueryInfo query = new RechnungQueryInfo();
		query.SetVonDatum(de.zenlatro.core.helper.MyCalendar.currentDate().AddYears(-1).GetDate());
		query.SetBisDatum(de.zenlatro.core.helper.MyCalendar.currentDate().TagAnfang().GetDate());
		assertEquals(List.of(re), m_cm.GetQuery(query));
		// the field "Bezeichnung" finds the invoice by a part of its Bezeichnung (the column of that name)
		query.SetBezeichnung("kauf");
		assertEquals(List.of(re), m_cm.GetQuery(query));
		assertEquals(List.of("0,00 €", "595,00 €", de.zenlatro.core.helper.MyCalendar.currentDate().AddDays(14).GetDatumKurz()),
			List.of(re.GetItemText(1715), re.GetItemText(1716), re.GetItemText(1722)));

		// dated five days before it was made (RechnungAbschlussPage): the period selects by that date, the column "Datum"
		m_cm.StartTransaction();
		re.SetDaten(16508, de.zenlatro.core.helper.MyCalendar.currentDate().AddDays(-5));
		m_cm.EndTransaction();
		query = new RechnungQueryInfo();
		query.SetBisDatum(de.zenlatro.core.helper.MyCalendar.currentDate().AddDays(-1).GetDate());
		assertEquals(List.of(re), m_cm.GetQuery(query), re.GetItemText(1701));
		query = new RechnungQueryInfo();
		query.SetVonDatum(de.zenlatro.core.helper.MyCalendar.currentDate().AddDays(-2).GetDate());
		assertEquals(List.of(), m_cm.GetQuery(query));
	}

	@Test
	void EmptiedDateFieldsLeaveThePeriodOpen()
	{
		de.zenlatro.core.helper.MyCalendar tag = new de.zenlatro.core.helper.MyCalendar(2026, 12, 14);
		// an emptied von field (GetDate: 1.1.1800) or bis field (GetMyDate().TagEnde(): the open end), as BrowseAnruflistePage passes them
		assertTrue(BaseQueryInfo.ImZeitraum(tag, de.zenlatro.core.helper.MyCalendar.End().TagAnfang().GetDate(), de.zenlatro.core.helper.MyCalendar.End().TagEnde().GetDate()));
		assertTrue(BaseQueryInfo.ImZeitraum(tag, de.zenlatro.core.helper.MyCalendar.Undefined().GetDate(), new de.zenlatro.core.helper.MyCalendar(2026, 12, 31).GetDate()));
		assertFalse(BaseQueryInfo.ImZeitraum(tag, new de.zenlatro.core.helper.MyCalendar(2027, 1, 1).GetDate(), de.zenlatro.core.helper.MyCalendar.End().GetDate()));
		assertFalse(BaseQueryInfo.ImZeitraum(de.zenlatro.core.helper.MyCalendar.Undefined(), null, tag.GetDate()));
	}

	@Test
	void PhoneticSearchHearsXAsKs()
	{
		// Kölner Phonetik: an x not after c, k or q sounds as ks (48)
		assertTrue(BaseQueryInfo.Phonetisch("Max Meier", "Maks"));
		assertTrue(BaseQueryInfo.Phonetisch("Marks", "Marx"));
	}
}
