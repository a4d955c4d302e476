/*
 * Tests derived ids across the object model: users, invoice kinds and states, billed time entries,
 * enforcement titles, a Buchungskreis with one booking, the outgoing post book, a letterhead,
 * closing an Akte through a dispatcher handler, and controlling evaluations. Most tests build
 * objects, commit them and assert values read by id. Several then change one value in a second
 * transaction and check that the derived values follow. The Auswertung helpers run an evaluation
 * synchronously on the test thread and return the chart its callback delivers; the @AfterEach
 * method drops the Buchungskreis proxies after every test.
 */
package persistent;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import de.zenlatro.core.auswertung.PieChartParam;
import de.zenlatro.core.auswertung.SimpleBarChartParam;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.auswertung.ZenlatroAuswertungRunnable;
import de.zenlatro.jpa.auswertung.AuswertungParam;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.helper.RechnungHelperCore;
import de.zenlatro.jpa.network.OODispatcher;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.jpa.verwaltung.ForderungVerwaltungCore;

/**
 * Ids of the object model: the open Akten of the last session and deleting a user, the kind and
 * states of a bill, enforcement costs and balances of a title, the period's Buchungskreis and the tax texts, the printed
 * outgoing post book and the letterhead PDF, closing an Akte from the open dialog, the office controlling's evaluations.
 */
public class SchemaFoundByUseTest extends SchemaTestBasis
{
	/** The Buchungskreise read by a test are forgotten with its database. */
	@AfterEach
	void BuchungskreiseVergessen()
	{
		// Also runs after a failed test.
		BuchungskreisProxy.ExitAnwender();
	}

	@Test
	void BearbeiterLastSessionAndMayBeDeleted()
	{
		IObjectInfo akte = m_cm.CreateAkte();
		IObjectInfo person = m_cm.CreatePerson();
		IObjectInfo neu = m_cm.CreateBearbeiter();
		IObjectInfo gearbeitet = m_cm.CreateBearbeiter();
		IObjectInfo zugeordnet = m_cm.CreateBearbeiter();
		IObjectInfo doc = m_cm.CreateDokument(akte);
		doc.SetDaten(19329, zugeordnet);
		gearbeitet.SetDaten(15979, List.of(akte));
		gearbeitet.SetDaten(15980, List.of(person));
		m_cm.EndTransaction();

		assertEquals(List.of(akte), gearbeitet.GetObjectInfoList(16236));
		assertEquals(List.of(person), gearbeitet.GetObjectInfoList(16237));
		// A user who has no saved session and is not referenced by a document reads true for
		// 16265.
		assertTrue(neu.GetDatenBool(16265));
		assertFalse(gearbeitet.GetDatenBool(16265), "saved a session");
		assertFalse(zugeordnet.GetDatenBool(16265), "a document refers to him");
		assertTrue(neu.GetObjectInfoList(16236).isEmpty());
	}

	@Test
	void RechnungKindStornoAndWriteOff()
	{
		IObjectInfo akte = m_cm.CreateAkte();
		IObjectInfo rechnung = m_cm.CreateRechnung(akte, 0);
		IObjectInfo kfa = m_cm.CreateKfA(akte);
		IObjectInfo berechnung = m_cm.CreateBasisrechnung(akte);
		// The invoice gets status 35 and the KfA status 50; the flag tests below follow these
		// values.
		rechnung.SetDaten(16503, 35);
		rechnung.SetDaten(13715, new MyCalendar(2026, 11, 1));
		rechnung.SetDaten(13716, new MyCalendar(2026, 11, 30));
		kfa.SetDaten(16503, 50);
		m_cm.EndTransaction();

		// Art returns three flags, and each object type shows exactly one of them.
		assertArrayEquals(new boolean[] { true, false, false }, Art(rechnung));
		assertArrayEquals(new boolean[] { false, true, false }, Art(kfa));
		assertArrayEquals(new boolean[] { false, false, true }, Art(berechnung));
		// 133631 and 133632 read back the dates written to 13715 and 13716.
		assertEquals(new MyCalendar(2026, 11, 1).GetDate(), rechnung.GetDatenDate(133631).GetDate());
		assertEquals(new MyCalendar(2026, 11, 30).GetDate(), rechnung.GetDatenDate(133632).GetDate());
		assertTrue(kfa.GetDatenBool(13345));
		assertFalse(rechnung.GetDatenBool(13345));
		// With status 35, 13349 is true; message 18521 returns true, and afterwards 13349 is
		// false.
		assertTrue(rechnung.GetDatenBool(13349));
		assertFalse(berechnung.GetDatenBool(13349), "only a booked invoice is written off");

		m_cm.StartTransaction();
		assertTrue(rechnung.SetMessage(18521));
		m_cm.EndTransaction();
		assertFalse(rechnung.GetDatenBool(13349), "written off once");

		m_cm.StartTransaction();
		rechnung.SetDaten(16503, 50);
		m_cm.EndTransaction();
		// Moving the invoice to status 50 makes 13345 true, as it is on the KfA.
		assertTrue(rechnung.GetDatenBool(13345));
	}

	@Test
	void ZeitenUndVorschussAbgerechnetDurchPositionen() throws Exception
	{
		IObjectInfo akte = m_cm.CreateAkte(), unterakte = m_cm.CreateAkte();
		// The second Akte becomes a sub-Akte through 9142; its time entry appears only in 9728.
		akte.SetDaten(9142, unterakte);
		IObjectInfo zeit = m_cm.CreateZeiteinheit(akte), offen = m_cm.CreateZeiteinheit(akte), unterzeit = m_cm.CreateZeiteinheit(unterakte);
		IObjectInfo vorschuss = m_cm.CreateRechnung(akte, 0), rechnung = m_cm.CreateRechnung(akte, 0);
		vorschuss.SetDaten(13706, true);
		// The positions bill the time entry zeit and the advance invoice; offen is not billed.
		rechnung.SetDaten(16511, List.of(de.zenlatro.jpa.param.GebuehrParam.GetNeueZeitgebühr(List.of(zeit), 0),
			de.zenlatro.jpa.helper.RechnungHelperCore.GetNeueVorschussGebühr(0, vorschuss)));
		m_cm.EndTransaction();

		assertEquals(List.of(zeit), akte.GetObjectInfoList(9726));
		assertEquals(List.of(offen), akte.GetObjectInfoList(9727));
		assertEquals(rechnung, zeit.GetDatenObject(QPtZeiteinheit.RECHNUNG));
		assertEquals(List.of(vorschuss), akte.GetObjectInfoList(9679));
		assertEquals(List.of(vorschuss), rechnung.GetObjectInfoList(13327));
		assertEquals(List.of(unterzeit), akte.GetObjectInfoList(9728));
		// GetAktenZeitenMap groups the sub-Akte's times by Akte, so its only key is the sub-Akte.
		assertEquals(List.of(unterakte), List.copyOf(de.zenlatro.jpa.helper.ZeitenHelper.GetAktenZeitenMap(akte.GetObjectInfoList(9728)).keySet()));

		m_cm.StartTransaction();
		rechnung.SetDaten(16503, 50);
		m_cm.EndTransaction();
		assertTrue(akte.GetObjectInfoList(9726).isEmpty(), "a cancelled invoice bills nothing");
		// Once the invoice has status 50, zeit is open again next to offen: two entries. The
		// sub-Akte's entry stays out of 9727.
		assertEquals(2, akte.GetObjectInfoList(9727).size());
		assertTrue(akte.GetObjectInfoList(9679).isEmpty());
	}

	/**
	 * The flags of 15515, 15516 and 15517, in that order.
	 */
	static boolean[] Art(IObjectInfo rechnung)
	{
		return new boolean[] { rechnung.GetDatenBool(15515), rechnung.GetDatenBool(15516), rechnung.GetDatenBool(15517) };
	}

	@Test
	void TitelEnforcementCostsPaymentsAndBalance()
	{
		IObjectInfo foko = ForderungVerwaltungCore.AutoFokoTA(m_cm.CreateAkte(), "Kaufpreis", "EUR");
		Date datum = new MyCalendar(2026, 6, 1).GetDate();
		// Amounts are in cents: 100000 shows as "1.000,00 €".
		IObjectInfo forderung = ForderungVerwaltungCore.AutoKostenForderungTA(foko, datum, 100000, "Kaufpreis", null);
		IObjectInfo titel = m_cm.CreateTitel(foko);
		titel.SetDaten(24305, "Vollstreckungsbescheid");
		titel.SetDaten(24306, new MyCalendar(2026, 12, 14));
		titel.SetDaten(24302, List.of(forderung));
		IObjectInfo kosten = ForderungVerwaltungCore.AutoKostenForderungTA(foko, datum, 4500, "Gerichtsvollzieher", "FMV_VOLLSTRECKUNGSKOSTEN");
		// The costs are both booked to the title and written to 24308, yet 23407 lists them only
		// once.
		ForderungVerwaltungCore.TitelVollstreckungBuchenTA(List.of(titel), kosten);
		titel.SetDaten(24308, kosten);
		IObjectInfo zahlung = ForderungVerwaltungCore.AutoZahlungTA(foko, datum, 10000, "Teilzahlung");
		m_cm.EndTransaction();

		assertEquals(List.of(kosten), titel.GetObjectInfoList(23407), "booked once");
		assertEquals("45,00 €", titel.GetItemText(19512));
		assertEquals(100000, titel.GetDatenLong(23410));
		assertEquals("100,00 €", titel.GetItemText(19514));
		// Claim plus costs minus payment: 100000 + 4500 - 10000 = 94500, shown as "945,00 €".
		assertEquals(94500, titel.GetDatenLong(23409));
		assertEquals("945,00 €", titel.GetItemText(19502));
		assertEquals("Vollstreckungsbescheid", titel.GetItemText(14402));
		assertEquals("1.000,00 €", titel.GetItemText(14403));
		assertEquals("945,00 €", titel.GetItemText(8813));
		assertEquals("945,00 €", forderung.GetItemText(8813));
		assertEquals("Teilzahlung", zahlung.GetItemText(14402), "the payment's text in the ledger");
	}

	@Test
	void PeriodBuchungskreisBookingsTaxTextsAndTransaction() throws Exception
	{
		IObjectInfo kreis = m_cm.CreateBuchungskreis();
		kreis.SetDaten(6803, 2026);
		kreis.SetDaten(6802, 1);
		kreis.SetDaten(6800, "Kanzlei");
		kreis.SetDaten(6809, "123/456/78901");
		kreis.SetDaten(6810, "DE123456789");
		BuchungskreisProxy proxy = BuchungskreisProxy.GetBuchungskreisProxy(kreis);
		// Loads the booking rules from a classpath resource before any booking is made.
		proxy.WriteBuchungslogik("classpath:konto/skr03.xml");
		IObjectInfo periode = m_cm.CreateBuchungsperiode(kreis);
		periode.SetDaten(11700, 11);
		periode.SetDaten(11704, 2026);
		periode.SetDaten(11709, kreis);
		BuchungErfassungParam p = new BuchungErfassungParam();
		// Books 10000 from account 1000 to account 1200.
		p.SetSollHabenKonto(1000, 1200, 0, 10000);
		p.SetBelegdatum(new MyCalendar(2026, 11, 5).GetDate());
		p.SetBuchungsdatum(new MyCalendar(2026, 11, 5).GetDate());
		p.SetPeriode(11);
		BuchungSplitParam split = new BuchungSplitParam();
		split.SetBuchungParam(p);
		proxy.NeueBuchung(split);
		m_cm.EndTransaction();

		assertEquals(kreis, periode.GetDatenObject(11701));
		assertEquals(1, ((List<?>) periode.GetDataInfo(11703).GetValue()).size());
		assertEquals("123/456/78901", kreis.GetItemText(404));
		assertEquals("DE123456789", kreis.GetItemText(405));
		// 7404 reads 1 while 6804 is unset and 13 once 6804 is set to 13.
		assertEquals(1, kreis.GetDatenInt(7404));

		m_cm.StartTransaction();
		kreis.SetDaten(6804, 13);
		m_cm.EndTransaction();
		assertEquals(13, kreis.GetDatenInt(7404));
	}

	@Test
	void PostBookColumnsShippingDetailsAndLetterhead() throws Exception
	{
		IObjectInfo akte = m_cm.CreateAkte();
		akte.SetDaten(9127, 7L);
		IObjectInfo doc = m_cm.CreateDokument(akte);
		doc.SetDaten(19309, "Klageschrift");
		VersandStatus brief = new VersandStatus();
		brief.SetVersandStatus(30);
		brief.SetVersandDatum(new MyCalendar(2026, 12, 14).GetDate());
		doc.SetDaten(19352, brief);
		m_cm.EndTransaction();

		// The post book column shows the Akte's 18400 text, which must not be empty.
		assertEquals(akte.GetItemText(18400), doc.GetItemText(11359));
		assertFalse(doc.GetItemText(11359).isEmpty(), "[" + doc.GetItemText(11359) + "]");
		// Status 30 and the send date give "Versand ok" with the date as dd.MM.yy.
		assertEquals("Versand ok 14.12.26", doc.GetItemText(11338));
		assertEquals("", doc.GetItemText(11339));
		assertEquals("", doc.GetItemText(11340));
		assertEquals("", doc.GetItemText(11341));
		String details = doc.GetItemText(11367);
		assertTrue(details.contains("Klageschrift") && details.contains("<td>Brief</td><td>Versand ok</td>"), details);
		// a channel never used is "Kein Versand"; 0 is the Postkorb, where the outbox wizard puts a document
		assertTrue(details.contains("<td>E-Mail</td><td>Kein Versand</td>"), details);
		assertFalse(doc.GetDatenBool(18832), "no letterhead yet");

		// The letterhead file gets the suffix of the default text subtype, so the lookup by name
		// and subtype below finds it.
		String suffix = DocumentVerwaltungCore.SubtypeToSuffix(DocumentVerwaltungCore.GetTextDefaultSubtype());
		Path datei = Files.writeString(m_dir.resolve("kopf." + suffix), "Briefkopf");
		m_cm.StartTransaction();
		IObjectInfo layout = m_cm.CreateLayoutFile(datei.toString());
		layout.SetDaten(18301, "Briefkopf");
		m_cm.EndTransaction();
		assertEquals(layout, m_cm.GetLayoutFileInfo("Briefkopf", DocumentVerwaltungCore.GetTextDefaultSubtype()));
		assertEquals(suffix, layout.GetItemText(20600));
		// Only after the layout named "Briefkopf" exists does the document read true for 18832.
		assertTrue(doc.GetDatenBool(18832));
	}

	/** A letter sent from the Brief basket, then its Brief state set to "Zustellung ok" (40) as DocVersandStatusPage writes it: the post book's status filter follows. */
	@Test
	void PostBookStatusFollowsTheEditedChannelState() throws Exception
	{
		IObjectInfo doc = m_cm.CreateDokument(m_cm.CreateAkte());
		de.zenlatro.jpa.verwaltung.PostVerwaltungCore.SendBriefDirektTA(null, doc);
		VersandStatus brief = new VersandStatus();
		brief.SetVersandStatus(40);
		// The Brief state written here replaces the state the send set.
		doc.SetDaten(19352, brief);
		m_cm.EndTransaction();
		// The same query, with status 35, is run once per channel state: only 40 finds the
		// document, and 30 finds nothing.
		for (int status : new int[] { 40, 30 })
		{
			// PostausgangBuchWindow.OnFilterChanged
			de.zenlatro.jpa.helper.DocQueryInfo buch = new de.zenlatro.jpa.helper.DocQueryInfo();
			buch.setStatus(35);
			buch.setVersandStatus(status);
			assertEquals(status == 40 ? List.of(doc.GetZenlatroUID()) : List.of(), m_cm.GetQueryUID(buch), "Versandstatus " + status);
		}
	}

	/**
	 * Counts the calls of Schliessen; the test resets it to 0 before it sends the message.
	 */
	static int s_geschlossen;

	/** The frame's close of a Browse (what the GUI registers for 12649). */
	public static void Schliessen(IObjectInfo browse)
	{
		s_geschlossen++;
	}

	@Test
	void OpenDialogClosesAnAkteThroughTheFrame()
	{
		IObjectInfo akte = m_cm.CreateAkte();
		assertFalse(akte.SetLocalMessage(12666), "no frame to close it");
		// The handler is registered by class and method-name string, so renaming Schliessen breaks
		// it.
		OODispatcher.Connect(QPtAkte.class, 12649, SchemaFoundByUseTest.class, "Schliessen()");
		try
		{
			s_geschlossen = 0;
			assertTrue(akte.SetLocalMessage(12666));
			assertEquals(1, s_geschlossen);
		}
		finally
		{
			// Removed in finally, so later tests find no handler for 12649.
			OODispatcher.Disconnect(QPtAkte.class, 12649);
		}
	}

	/** Runs an evaluation of the office controlling as its window does (ZenlatroAuswertungRunnable, office data 11529). */
	public static Object Auswertung(AuswertungParam p)
	{
		// A one-element array lets the callback lambda store the chart; if the callback never
		// fires, null is returned.
		Object[] chart = { null };
		ZenlatroAuswertungRunnable r = new ZenlatroAuswertungRunnable(p, null, "OnAuswertungFinished()");
		r.ConnectDirect(c -> chart[0] = c);
		// run executes on the calling thread, so the chart is in place when it returns.
		r.run();
		return chart[0];
	}

	static Object Auswertung(AuswertungParam katalog, MyCalendar von, MyCalendar bis)
	{
		// Works on the result of get_Copy rather than on the catalog parameter, and extends the
		// end to TagEnde of the last day.
		AuswertungParam p = katalog.get_Copy();
		p.set_zeitraum_von_date(von.GetDate());
		p.set_zeitraum_bis_date(bis.TagEnde().GetDate());
		return Auswertung(p);
	}

	/**
	 * Builds a person with the given surname who is client in a new Akte, and returns that Akte
	 * for invoices to hang on.
	 */
	IObjectInfo MandantenAkte(String name)
	{
		IObjectInfo person = m_cm.CreatePerson(), akte = m_cm.CreateAkte(), b = m_cm.CreateBeteiligung(person);
		person.SetDaten(2003, name);
		b.SetDaten(22101, akte);
		b.SetDaten(22100, "Mandant");
		b.SetDaten(22122, QPtBeteiligung.MANDANT);
		return akte;
	}

	@Test
	void ControllingClientsByRevenue()
	{
		m_cm.CreateKanzleidaten();
		IObjectInfo meier = MandantenAkte("Meier"), schulz = MandantenAkte("Schulz");
		// Each row is Akte, status, month and amount in cents; the day is 31 minus month mod 2, so
		// month 3 gives day 30.
		Object[][] rechnungen = { { meier, 35, 3, 50000L }, { schulz, 35, 5, 80000L }, { meier, 35, 12, 40000L }, { schulz, 50, 6, 99900L }, { schulz, 20, 7, 99900L } };
		for (Object[] x : rechnungen)
		{
			IObjectInfo r = m_cm.CreateRechnung((IObjectInfo) x[0], 0);
			r.SetDaten(16503, x[1]);
			r.SetDaten(16508, new MyCalendar(2026, (int) x[2], 31 - (int) x[2] % 2));
			r.SetDaten(16511, List.of(RechnungHelperCore.GetNeuePauschalGebühr(2021, "Beratung", (long) x[3])));
		}
		m_cm.EndTransaction();

		SimpleBarChartParam chart = (SimpleBarChartParam) Auswertung(AuswertungParam.GetMandateUmsatz(), new MyCalendar(2026, 1, 1), new MyCalendar(2026, 12, 31));
		// Only status 35 counts: Meier 50000 + 40000 = 90000 gives "900,00" and Schulz 80000 gives
		// "800,00", while the rows with status 50 and 20 are left out. Meier comes first.
		assertEquals(List.of("Meier 900,00", "Schulz 800,00"), chart.m_pieitem_list.stream().map(i -> i.GetText() + " " + StringHelper.Betrag(i.GetValue())).toList());
		chart = (SimpleBarChartParam) Auswertung(AuswertungParam.GetMandateUmsatz(), new MyCalendar(2025, 1, 1), new MyCalendar(2025, 12, 31));
		assertTrue(chart.m_pieitem_list.isEmpty());
	}

	/** Umsatz jährlich over a period that ends earlier in its year than it starts: the last year is a category with its revenue. */
	@Test
	void ControllingYearlyRevenueHasTheLastYear()
	{
		m_cm.CreateKanzleidaten();
		IObjectInfo r = m_cm.CreateRechnung(MandantenAkte("Meier"), 0);
		r.SetDaten(16503, 35);
		r.SetDaten(16508, new MyCalendar(2026, 2, 10));
		r.SetDaten(16511, List.of(RechnungHelperCore.GetNeuePauschalGebühr(2021, "Beratung", 50000L)));
		m_cm.EndTransaction();

		de.zenlatro.core.auswertung.BarChartParam chart = (de.zenlatro.core.auswertung.BarChartParam) Auswertung(AuswertungParam.GetUmsatzJaehrlich(), new MyCalendar(2025, 6, 1), new MyCalendar(2026, 3, 31));
		assertEquals(List.of("2025", "2026"), chart.m_category_list);
		// The 2026 invoice lands in the second category, index 1.
		assertEquals(50000L, chart.m_value_array[1][0]);
	}

	@Test
	void ControllingDistributionOfTheAktenMadeInThePeriod()
	{
		m_cm.CreateKanzleidaten();
		for (String referat : new String[] { "Mietrecht", "Familienrecht", "Mietrecht", "Erbrecht" })
			m_cm.CreateAkte().SetDaten(9113, referat);
		// This Akte is dated 2020, outside today's period, so it is not counted.
		m_cm.CreateAkte().SetDaten(QPtObject.ANLAGE_DATUM, new MyCalendar(2020, 1, 1));
		m_cm.EndTransaction();

		MyCalendar heute = MyCalendar.currentDate();
		PieChartParam chart = (PieChartParam) Auswertung(AuswertungParam.GetVerteilungReferate(), heute, heute);
		// The items are compared by their string form and value; Mietrecht leads with 2, and the
		// tie at 1 is expected as Erbrecht before Familienrecht.
		assertEquals(List.of("Mietrecht 2", "Erbrecht 1", "Familienrecht 1"), chart.m_pieitem_list.stream().map(i -> i + " " + i.GetValue()).toList());
	}
}
