/*
 * Tests BuchungskreisProxy on a new local database. ErsteAnmeldung logs in, commits a
 * Buchungskreis for the current year (6803) and opens a second transaction that stays open through
 * the test and is rolled back in Abmelden. Bookings go through Buchen, which wraps rows from Param
 * into a BuchungSplitParam; amounts are in cents, and invoices come from HonorarParam through
 * RechnungVerwaltungCore.AutoRechnungErstellenTA. Several tests call ExitAnwender and fetch the
 * proxy anew, so they check what was stored rather than what a loaded proxy holds. The dialog
 * tests find windows with Fenster and components with Teil.
 */
package de.zenlatro.jpa.buchhaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.Window;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.helper.FinanzkontoInfo;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.SaldoInfo;
import de.zenlatro.jpa.helper.RechnungHelperCore;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.AutoRechnungParam;
import de.zenlatro.jpa.verwaltung.RechnungVerwaltungCore;
import persistent.BuchungErfassungParam;
import persistent.BuchungSplitParam;
import persistent.IObjectInfo;
import persistent.dto.BuchungDTOHelper;
import persistent.dto.BuchungsperiodeDTOHelper;
import persistent.dto.ErsteAnmeldungDTO;

/** The Buchungskreis of the year on a new office database (SKR03): bookings, their editing, balances and the accounts of an Akte. */
public class BuchungskreisProxyTest
{
	@TempDir
	Path m_dir;
	/**
	 * Client manager of the login; the transaction opened in ErsteAnmeldung stays open for the
	 * whole test.
	 */
	IClientManager m_cm;
	/**
	 * Proxy of the year's Buchungskreis, fetched inside the open transaction.
	 */
	BuchungskreisProxy m_proxy;

	@BeforeEach
	void ErsteAnmeldung() throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		m_cm = Network.GetClientManager();
		m_cm.StartTransaction();
		IObjectInfo kreis = m_cm.CreateBuchungskreis();
		kreis.SetDaten(6803, MyCalendar.currentDate().GetYear());
		// The Buchungskreis is committed on its own before the test's transaction starts, so the
		// rollback in Abmelden drops only what the test did.
		m_cm.EndTransaction();
		m_cm.StartTransaction();
		m_proxy = BuchungskreisProxy.GetBuchungskreisProxy(kreis);
	}

	@AfterEach
	void Abmelden()
	{
		// Rolls back the test's bookings and invoices before ExitAnwender drops the proxies and
		// the login ends.
		m_cm.RollbackTransaction();
		BuchungskreisProxy.ExitAnwender();
		Network.Abmelden();
	}

	/**
	 * One booking row of betrag cents from soll to haben with tax key schlüssel, in the current
	 * month's period.
	 */
	BuchungErfassungParam Param(int soll, int haben, long betrag, int schlüssel)
	{
		BuchungErfassungParam p = new BuchungErfassungParam();
		p.SetSollHabenKonto(soll, haben, 0, betrag);
		p.SetSteuerSchlüssel(schlüssel);
		p.SetPeriode(MyCalendar.currentDate().GetMonth());
		return p;
	}

	/** An invoice made as RechnungVerwaltungCore makes it automatically: one flat fee (net, cents) with 19 % USt, not checked. */
	public static AutoRechnungParam HonorarParam(long netto)
	{
		AutoRechnungParam param = new AutoRechnungParam();
		param.t_steuersatz = 19;
		param.t_autoprüfen = false;
		param.t_auto_gebühren_list.add(RechnungHelperCore.GetNeuePauschalGebühr(2021, "Honorar", netto));
		return param;
	}

	/** As HonorarParam, with tax-free court fees (cents). */
	public static AutoRechnungParam HonorarParam(long netto, long gerichtskosten)
	{
		AutoRechnungParam param = HonorarParam(netto);
		de.zenlatro.jpa.param.GebuehrParamDE gebühr = new de.zenlatro.jpa.param.GebuehrParamDE(2021, "Gerichtskosten", "GERICHTSKOSTEN", "Gerichtskosten");
		gebühr.SetBetrag(gerichtskosten);
		param.t_auto_gebühren_list.add(gebühr);
		return param;
	}

	/** The office database of a first login in dir with the Buchungskreis of the year on SKR03, in an open transaction. */
	public static BuchungskreisProxy Buchungskreis(Path dir) throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(dir.toString(), dir.toString(), false, false), dto);
		// The transaction opened here is left open for the caller, whereas ErsteAnmeldung commits
		// the Buchungskreis first.
		Network.GetClientManager().StartTransaction();
		IObjectInfo kreis = Network.GetClientManager().CreateBuchungskreis();
		kreis.SetDaten(6803, MyCalendar.currentDate().GetYear());
		BuchungskreisProxy proxy = BuchungskreisProxy.GetBuchungskreisProxy(kreis);
		// Loads the SKR03 chart of accounts from the classpath into the new Buchungskreis.
		proxy.WriteBuchungslogik("classpath:konto/skr03.xml");
		return proxy;
	}

	/**
	 * The first row is the booking's own param. With two or more rows, all of them including the
	 * first become the split list, e.g. 119,00 and 5,00 give a split booking of 124,00.
	 */
	void Buchen(BuchungErfassungParam... zeilen) throws Exception
	{
		BuchungSplitParam split = new BuchungSplitParam();
		split.SetBuchungParam(zeilen[0]);
		if (zeilen.length > 1)
			split.SetBuchungSplitParamList(List.of(zeilen));
		m_proxy.NeueBuchung(split);
	}

	@Test
	void SumsAndBalancesListEveryAccountWithTheOpeningBalanceApart() throws Exception
	{
		// Opening balance 5000,00 on the bank account 1200, then 595,00 booked 1200 an 8400 with
		// key 3.
		m_proxy.SetAnfangssaldo(new FinanzkontoInfo(1200, "Bank", 500000));
		Buchen(Param(1200, 8400, 59500, 3));
		var map = m_proxy.GetKontoSaldoMap(12, false);
		// Account 1000 has no booking but still has an entry, since the map lists every account of
		// the chart.
		assertEquals(0, map.get(1000).getAnzahlBuchungen());
		SaldoInfo bank = map.get(1200);
		assertEquals(500000, bank.GetEröffnungssaldo());
		// The opening balance is kept apart from the end balance: 500000 + 59500 = 559500.
		assertEquals(559500, bank.GetEndSaldo() + bank.GetEröffnungssaldo());
		// 8400 gets the net 500,00 on the credit side: 595,00 less 19 % tax.
		assertEquals(-50000, map.get(8400).GetEndSaldo());
		// With period 0 and true, 1200 counts two bookings: the opening balance and the booking
		// above.
		assertEquals(2, m_proxy.GetKontoSaldoMap(0, true).get(1200).getAnzahlBuchungen());
		assertFalse(m_proxy.IsSaldokonto(1200));
		assertTrue(m_proxy.GetSaldoKonten().isEmpty());
	}

	/** The new Buchungskreis' page of the opening balances (BuchungskreisAnfangssaldoPage): 1200 renamed there keeps its name with its balance. */
	@Test
	void AnfangssaldoSeiteBenenntDasFinanzkonto() throws Exception
	{
		de.zenlatro.swing.helper.SwingSizeHelper.Init();
		// The page is built on the event thread through the FutureTask; get returns it once it is
		// built.
		var seite = new java.util.concurrent.FutureTask<>(de.zenlatro.gui.buchhaltung.BuchungskreisAnfangssaldoPage::new);
		SwingUtilities.invokeAndWait(seite);
		seite.get().SetFinanzkontenInfoList(List.of(new FinanzkontoInfo(1200, "Sparkasse Nordheim", 1000000)));
		seite.get().BucheAnfangssalden(m_proxy.GetBuchungskreisInfo());
		// Drops the loaded proxy, so the next one reads the name and the opening balance of period
		// 1 from the database.
		BuchungskreisProxy.ExitAnwender();
		BuchungskreisProxy proxy = BuchungskreisProxy.GetBuchungskreisProxy(m_proxy.GetBuchungskreisInfo());
		assertEquals(List.of("Sparkasse Nordheim", 1000000L), List.of(proxy.GetKontoBezeichnung(1200), proxy.GetAnfangsSaldo(1200, 1)));
	}

	@Test
	void PeriodListCountsTheBookingsOfThePeriod() throws Exception
	{
		// The period list is refreshed before booking. GetPeriodenDTOList is zero-based, hence the
		// month minus one below.
		m_proxy.BuchungsperiodenAktualisieren();
		Buchen(Param(1200, 1000, 10000, 0));
		Buchen(Param(1200, 1000, 25000, 0));
		assertEquals("2", BuchungsperiodeDTOHelper.GetSummeBuchungen(m_proxy.GetPeriodenDTOList().get(MyCalendar.currentDate().GetMonth() - 1)));
	}

	@Test
	void PlainBookingWithTaxOpensAsEnteredAndShowsItsDocumentNumber() throws Exception
	{
		// 119,00 from 4930 to 1200 with key 9 and the receipt number "B-17".
		BuchungErfassungParam p = Param(4930, 1200, 11900, 9);
		p.SetBelegnummerZwei("B-17");
		Buchen(p);
		List<IObjectInfo> zeilen = m_proxy.GetBuchungenInfoList(null);
		// The one booking with tax shows as two lines. The first carries the receipt number; the
		// second opens as the single row entered.
		assertEquals(2, zeilen.size());
		assertEquals("B-17", BuchungDTOHelper.GetBelegNummerText(m_proxy.DTO(zeilen.get(0))));
		BuchungSplitParam split = m_proxy.GetBuchungSplitParam(zeilen.get(1));
		assertFalse(split.IsSplitBuchung());
		assertEquals(List.of(4930, 1200, 11900L, 9), List.of(split.GetBuchungParam().GetSollKonto(), split.GetBuchungParam().GetHabenKonto(),
			split.GetBetrag(), split.GetBuchungParam().GetSteuerSchlüssel()));

		// A split of 119,00 and 5,00. The list line at index 4 reopens it with both rows and the
		// sum 124,00.
		Buchen(Param(4930, 1200, 11900, 9), Param(4910, 1200, 500, 0));
		split = m_proxy.GetBuchungSplitParam(m_proxy.GetBuchungenInfoList(null).get(4));
		assertEquals(List.of(11900L, 500L), split.GetSplitParamList().stream().map(BuchungErfassungParam::GetBetrag).toList());
		assertEquals(12400, split.GetBetrag());
	}

	/** Money paid back on a revenue account (8400 an 1200 with 19 %, as a Korrekturbuchung books it): the bank pays the gross, the tax comes off 1776. */
	@Test
	void RueckzahlungMitSteuerGehtGanzVomKonto() throws Exception
	{
		// 8400 an 1200, 119,00 with key 3: 1200 loses the gross 119,00, 8400 gets back 100,00 net
		// and 1776 gets 19,00 tax.
		Buchen(Param(8400, 1200, 11900, 3));
		assertEquals(List.of(-11900L, 10000L, 1900L), List.of(m_proxy.GetEndSaldo(1200, 12), m_proxy.GetEndSaldo(8400, 12), m_proxy.GetEndSaldo(1776, 12)));
		BuchungSplitParam split = m_proxy.GetBuchungSplitParam(m_proxy.GetBuchungenInfoList(null).get(0));
		assertEquals(List.of(false, 11900L), List.of(split.IsSplitBuchung(), split.GetBetrag()), "Buchung bearbeiten opens it as entered");
	}

	/** "Beleg Nr." proposed for the next booking and the batch: the office's own receipts counted on, not a paid invoice's number. */
	@Test
	void BelegnummerVorschlagZähltDieEigenenBelegeWeiter() throws Exception
	{
		// An invoice of 500,00 net, then two bookings with the office's own receipt numbers "9"
		// and "10".
		IObjectInfo re = RechnungVerwaltungCore.AutoRechnungErstellenTA(m_cm.CreateAkte(), null, HonorarParam(50000));
		for (String beleg : List.of("9", "10"))
		{
			BuchungErfassungParam p = Param(4930, 1200, 11900, 9);
			p.SetBelegnummerZwei(beleg);
			p.SetBelegnummerEins(beleg);
			Buchen(p);
		}
		BuchungErfassungParam zahlung = Param(1200, 8400, 59500, 3);	// as BuchungMitAktePage pays the invoice: "R1/26"
		zahlung.SetRechnungUid(re.GetZenlatroUID());
		// The payment carries "R" plus the invoice number, which the proposal must not count.
		zahlung.SetBelegnummerZwei("R" + re.GetItemText(1704));
		Buchen(zahlung);
		// The next receipt number is the highest own number plus one: 10 + 1 = 11.
		assertEquals("11", m_proxy.GetVorschlagBelegnummer());
		assertEquals("10", m_proxy.GetVorschlagKontonummer());	// the statement number: the last one, not the alphabetically largest "9"
	}

	/** A receipt linked to a booking (BuchungVerwaltung.AddBeleg, 23622, or booked with it) is booked (15) with the booking listed; without a booking left it is paid (14). */
	@Test
	void ZugeordneterBelegZähltAlsVerbucht() throws Exception
	{
		Path datei = java.nio.file.Files.writeString(m_dir.resolve("Telefon.pdf"), "Telefon");
		// The imported receipt is linked to a booking first by writing 23622 on a booking line,
		// later by SetBelegUID when booking.
		IObjectInfo beleg = de.zenlatro.jpa.verwaltung.BelegVerwaltungCore.ImportBeleg(datei.toFile(), 12, 1);
		Buchen(Param(4920, 1200, 7140, 9));
		IObjectInfo zeile = m_proxy.GetBuchungenInfoList(null).get(0);
		zeile.SetDaten(23622, new de.zenlatro.jpa.network.helper.DataInfo(beleg.GetZenlatroUID()));
		persistent.dto.BelegDTO dto = beleg.GetDTO();
		// Once linked, the receipt has state 15 and the line's UID in its booking list.
		assertEquals(List.of(15, List.of(zeile.GetZenlatroUID())), List.of(dto.m_state, dto.m_buchung_uid_list));
		// Writing EMPTY to 23623 removes the link, giving state 14 and an empty list.
		zeile.SetDaten(23623, de.zenlatro.jpa.network.helper.DataInfo.EMPTY());
		dto = beleg.GetDTO();
		assertEquals(List.of(14, List.of()), List.of(dto.m_state, dto.m_buchung_uid_list), "Beleg entfernen");
		BuchungErfassungParam p = Param(4920, 1200, 17850, 9);
		p.SetBelegUID(beleg.GetZenlatroUID());
		Buchen(p);
		assertEquals(15, ((persistent.dto.BelegDTO) beleg.GetDTO()).m_state, "booked with the receipt");
		// Index 2 is the first line of the second booking, since the first, with key 9, takes two
		// lines. Deleting it leaves the receipt without a booking.
		m_proxy.LöscheBuchung(m_proxy.GetBuchungenInfoList(null).get(2));
		assertEquals(14, ((persistent.dto.BelegDTO) beleg.GetDTO()).m_state, "its booking deleted");
	}

	@Test
	void StatementLineWithoutCounterAccountIsBookedUnassignedAndOffersTheAccounts() throws Exception
	{
		// A statement line of 1190,00 on 1200 with no counter account. Year and number of the
		// Buchungskreis let GetEditKontenList offer its accounts.
		BuchungErfassungParam p = Param(1200, 0, 119000, 0);
		p.SetBuchungsjahr(m_proxy.GetBuchungsjahr());
		p.SetBuchungskreisNummer(m_proxy.GetBuchungskreisNummer());
		assertTrue(p.GetEditKontenList().contains(8400));
		Buchen(Param(1200, 8400, 11900, 3));
		m_proxy.BuchungsperiodenAktualisieren();
		IObjectInfo periode = m_proxy.GetPeriodeInfo(MyCalendar.currentDate().GetMonth());
		// With only an assigned booking the period's flag 11708 is false; the line with counter
		// account 0 sets it.
		assertFalse(periode.GetDatenBool(11708));
		Buchen(p);
		// "Periode versiegeln" (BuchungVerwaltung) warns that the period holds bookings not assigned
		assertTrue(periode.GetDatenBool(11708));
		// 1200 holds both bookings: 119000 + 11900 = 130900.
		assertEquals(130900, m_proxy.GetEndSaldo(1200, 12));
		de.zenlatro.core.buchhaltung.AuswertungInfo unbekannt = new de.zenlatro.core.buchhaltung.AuswertungInfo();
		unbekannt.SetAuswertungBuchungUnbekannt();
		// The evaluation of unassigned bookings lists the line as "1200 an 0".
		assertTrue(m_proxy.GetAuswertungHtml(unbekannt).contains("1200 an 0"));
	}

	/** A line of the bank statement batch (made with the Buchungskreis' year and number, no proxy) on Fremdgeld 1590 gets the account's key, none: 400,00 stay on 1590. */
	@Test
	void StatementLineOnFremdgeldIsBookedWithoutTax() throws Exception
	{
		m_proxy.WriteBuchungslogik("classpath:konto/skr03.xml");
		// The param starts with zero accounts and amount. Amount, bank 1200 and counter account
		// 1590 are set afterwards, and only then is a key proposed.
		BuchungErfassungParam p = de.zenlatro.gui.verwaltung.BuchungVerwaltung.CreateBuchungErfassungParam(m_proxy, 0, 0, 0L, 0, new java.util.Date(),
			new java.util.Date(), "Rate Kaufpreis", "5/1");
		p.SetBetrag(40000, BuchungErfassungParam.PlusMinusIndikator.plus);
		p.SetGegenKonto(1200, 1590);
		p.VorschlagSchlüssel();
		assertEquals(0, p.GetSteuerSchlüssel());
		Buchen(p);
		// Without tax the full 400,00 lands on 1590.
		assertEquals(-40000, m_proxy.GetEndSaldo(1590, 12));
	}

	@Test
	void UmbuchenPaysOpenInvoicesFromFremdgeldAndSettlesCredits() throws Exception
	{
		IObjectInfo akte = m_cm.CreateAkte();
		AutoRechnungParam param = HonorarParam(50000);
		// An invoice of 500,00 net (595,00 gross), then 400,00 Fremdgeld booked to 1590 for the
		// Akte.
		IObjectInfo re = RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, null, param);
		BuchungErfassungParam fremdgeld = Param(1200, 1590, 40000, 0);
		fremdgeld.SetAkteUID(akte.GetZenlatroUID());
		Buchen(fremdgeld);
		// 9754 holds the 400,00 Fremdgeld, 9781 the 595,00 open, and 9782 nothing.
		assertEquals(List.of(40000L, 59500L, 0L), List.of(akte.GetDatenLong(9754), akte.GetDatenLong(9781), akte.GetDatenLong(9782)));
		de.zenlatro.jpa.helper.AkteQueryInfo offen = new de.zenlatro.jpa.helper.AkteQueryInfo();
		offen.SetFremdgeldOffen();	// Akte search: column Fremdgeld and filter 'nicht ausgeglichen'
		assertTrue(offen.Matches(akte) && ((persistent.dto.AkteDTO) akte.GetDTO()).m_display_fremdgeld_offen == 40000);

		// Fremdgeld auf Honorar: the 400,00 pay the invoice, so 9754 drops to 0 and 9781 to 595,00
		// − 400,00 = 195,00.
		assertTrue(akte.SetMessage(4926));
		assertEquals(List.of(0L, 19500L), List.of(akte.GetDatenLong(9754), akte.GetDatenLong(9781)));
		assertEquals(40000, re.GetDatenLong(13312), "paid, as the invoice list sums it");
		assertEquals(19500, new DefaultOpInfoManager().GetAkteOffeneOpList(akte).get(0).GetOpOffen(), "open item of a booking with the Akte");
		// The 400,00 gross reach 8400 as 400,00 / 1.19 = 336,13 net.
		assertEquals(-33613, m_proxy.GetKontoSaldoMap(12, false).get(8400).GetEndSaldo());
		// A second call has no Fremdgeld left and returns false.
		assertFalse(akte.SetMessage(4926));

		// A credit of −100,00 net, −119,00 gross, fills 9782.
		param.t_auto_gebühren_list = List.of(RechnungHelperCore.GetNeuePauschalGebühr(2021, "Gutschrift", -10000));
		RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, null, param);
		assertEquals(11900, akte.GetDatenLong(9782));
		// 4925 sets the credit against the invoice: 195,00 − 119,00 = 76,00 stays open, while
		// credit and Fremdgeld end at 0.
		assertTrue(akte.SetMessage(4925));
		assertEquals(List.of(7600L, 0L, 0L), List.of(akte.GetDatenLong(9781), akte.GetDatenLong(9782), akte.GetDatenLong(9754)));
		assertEquals(7600, BuchungskreisProxy.GetRechnungOffen(re));
	}

	/** Akte search: the column "Forderungen" and its filter read the claim accounts' Saldo, "Rechnungen nicht ausgeglichen" the open invoices,
	 * "nicht abgerechnet" the time units neither billed nor ignored. */
	@Test
	void AkteSucheFiltertNachForderungskontoUndOffenenRechnungen() throws Exception
	{
		// One Akte gets only Fremdgeld; the other gets a claim of 2350,00 and an invoice.
		IObjectInfo mit_fremdgeld = m_cm.CreateAkte(), mit_forderung = m_cm.CreateAkte();
		BuchungErfassungParam fremdgeld = Param(1200, 1590, 40000, 0);
		fremdgeld.SetAkteUID(mit_fremdgeld.GetZenlatroUID());
		Buchen(fremdgeld);
		IObjectInfo foko = m_cm.CreateFoko(mit_forderung), forderung = m_cm.CreateForderung(foko);
		forderung.SetDaten(8600, 235000L);	// as ForderungPage
		foko.SetMessage(16900);
		AutoRechnungParam param = HonorarParam(50000);
		RechnungVerwaltungCore.AutoRechnungErstellenTA(mit_forderung, null, param);

		de.zenlatro.jpa.helper.AkteQueryInfo foko_offen = new de.zenlatro.jpa.helper.AkteQueryInfo(), re_offen = new de.zenlatro.jpa.helper.AkteQueryInfo();
		foko_offen.SetFokoOffen();
		re_offen.SetRechnungOffen();
		// The claim filter matches only the Akte with the claim, and the invoice filter only the
		// one with the invoice; the Fremdgeld Akte matches neither.
		assertEquals(List.of(false, true, false, true), List.of(foko_offen.Matches(mit_fremdgeld), foko_offen.Matches(mit_forderung),
			re_offen.Matches(mit_fremdgeld), re_offen.Matches(mit_forderung)));
		assertEquals(235000, ((persistent.dto.AkteDTO) mit_forderung.GetDTO()).m_display_foko_saldo, "column Forderungen");

		m_cm.CreateZeiteinheit(mit_fremdgeld).SetDaten(2405, 8100L);	// 2:15 h
		IObjectInfo abgerechnet = m_cm.CreateZeiteinheit(mit_forderung);
		m_cm.CreateZeiteinheit(mit_forderung).SetDaten(2403, true);	// ignoriert
		// Invoice 0 bills the unit abgerechnet, so this Akte's two units are one billed and one
		// ignored.
		m_cm.CreateRechnung(mit_forderung, 0).SetDaten(16511, List.of(de.zenlatro.jpa.param.GebuehrParam.GetNeueZeitgebühr(List.of(abgerechnet), 0)));
		de.zenlatro.jpa.helper.AkteQueryInfo nicht_abgerechnet = new de.zenlatro.jpa.helper.AkteQueryInfo();
		nicht_abgerechnet.SetNichtAbgerechnet();
		// Only the Akte with the unbilled 2:15 h unit matches nicht abgerechnet.
		assertEquals(List.of(true, false), List.of(nicht_abgerechnet.Matches(mit_fremdgeld), nicht_abgerechnet.Matches(mit_forderung)));
	}

	/** An advance invoice ("Vorschussrechnung" of the invoice wizard, 13706) is an open item of "Buchung mit Aktenbezug" and "Honorar ein" and paid by a booking on it. */
	@Test
	void AdvanceInvoiceIsOfferedAndPaid() throws Exception
	{
		IObjectInfo akte = m_cm.CreateAkte();
		IObjectInfo vorschuss = RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, null, HonorarParam(50000));
		vorschuss.SetDaten(13706, true);
		// Even flagged as an advance invoice it is an open item of 595,00.
		assertEquals(59500, new DefaultOpInfoManager().GetAkteOffeneOpList(akte).get(0).GetOpOffen());
		BuchungErfassungParam zahlung = Param(1200, 8400, 59500, 3);
		zahlung.SetRechnungUid(vorschuss.GetZenlatroUID());
		Buchen(zahlung);
		// Paid with its UID, it leaves the open list and shows its 595,00 in the paid list.
		assertEquals(List.of(), new DefaultOpInfoManager().GetAkteOffeneOpList(akte));
		assertEquals(59500, new DefaultOpInfoManager().GetAkteGezahlteOpList(akte).get(0).GetOpZahlung());
	}

	/** The payment of an invoice at 16 % (159,50 net, 25,52 USt), as BuchungMitAktePage proposes it: revenue 8400 with key 5, the tax on 1775. */
	@Test
	void ZahlungEinerRechnungMit16ProzentBuchtDieSteuerAuf1775() throws Exception
	{
		// 159,50 net at 16 % gives 25,52 tax and 185,02 gross, the amount paid below.
		AutoRechnungParam param = HonorarParam(15950);
		param.t_steuersatz = 16;
		IObjectInfo re = RechnungVerwaltungCore.AutoRechnungErstellenTA(m_cm.CreateAkte(), null, param);
		// The proposed revenue account for 8400 at 16 % stays 8400, with key 5.
		BuchungErfassungParam zahlung = Param(1200, m_proxy.GetVorschlagErlösKonto(8400, 16), 18502, m_proxy.GetErlösSteuerSchlüssel(16));
		zahlung.SetRechnungUid(re.GetZenlatroUID());
		Buchen(zahlung);
		// 8400 gets −159,50, 1775 gets −25,52, and nothing of the invoice stays open.
		assertEquals(List.of(8400, 5, -15950L, -2552L, 0L), List.of(zahlung.GetHabenKonto(), zahlung.GetSteuerSchlüssel(), m_proxy.GetEndSaldo(8400, 12),
			m_proxy.GetEndSaldo(1775, 12), BuchungskreisProxy.GetRechnungOffen(re)));
		de.zenlatro.core.buchhaltung.AuswertungInfo steuern = new de.zenlatro.core.buchhaltung.AuswertungInfo();
		steuern.SetAuswertungSteuern();
		assertTrue(m_proxy.GetAuswertungHtml(steuern).contains("1775 Umsatzsteuer 16 %"), m_proxy.GetAuswertungHtml(steuern));
	}

	/** Umbuchen "Honorar auf Gutschrift" settles the open invoice with the credit; a written-off invoice before it has nothing open. */
	@Test
	void UmbuchenSettlesTheOpenInvoiceNotTheWrittenOffOne() throws Exception
	{
		IObjectInfo akte = m_cm.CreateAkte();
		AutoRechnungParam param = HonorarParam(50000);
		// Two invoices of 595,00 each, then a credit of −595,00 gross.
		IObjectInfo ausgebucht = RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, null, param);
		IObjectInfo offen = RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, null, param);
		param.t_auto_gebühren_list = List.of(RechnungHelperCore.GetNeuePauschalGebühr(2021, "Gutschrift", -50000));
		RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, null, param);
		// 18521 writes off the first invoice: open and paid are 0, while the Akte still shows the
		// second invoice's 595,00 open and the credit's 595,00.
		assertTrue(ausgebucht.SetMessage(18521));
		assertEquals(List.of(0L, 0L, 59500L, 59500L), List.of(BuchungskreisProxy.GetRechnungOffen(ausgebucht), ausgebucht.GetDatenLong(13312),
			akte.GetDatenLong(9781), akte.GetDatenLong(9782)));

		// 4925 settles the second invoice with the credit, leaving both sums of the Akte at 0.
		assertTrue(akte.SetMessage(4925));
		assertEquals(List.of(0L, 0L, 0L), List.of(BuchungskreisProxy.GetRechnungOffen(offen), akte.GetDatenLong(9781), akte.GetDatenLong(9782)));
		assertEquals(0, ausgebucht.GetDatenLong(13312), "nothing booked on the written-off invoice");
	}

	@Test
	void ChartStoredInTheBuchungskreisKnowsItsAccountsAfterLoading() throws Exception
	{
		// Stores the chart in the Buchungskreis; after ExitAnwender, the reloaded proxy's first
		// account has its logic.
		m_proxy.WriteBuchungslogik();
		BuchungskreisProxy.ExitAnwender();
		assertNotNull(BuchungskreisProxy.GetBuchungskreisProxy(m_proxy.GetBuchungskreisInfo()).GetKontoInfoList().get(0).get_logik());
	}

	/** The shown dialog of that title, and the first component in c of that class that the test accepts. */
	static Window Fenster(String titel) throws InterruptedException
	{
		// Polls up to 100 times, 100 ms apart, for a showing dialog with exactly that title; after
		// about 10 seconds fail ends the test.
		for (int i = 0; i < 100; i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w instanceof JDialog d && d.isShowing() && titel.equals(d.getTitle()))
					return w;
		return fail(titel + " did not open");
	}

	static <T> T Teil(Container c, Class<T> art, Predicate<T> test)
	{
		for (java.awt.Component k : c.getComponents())
		{
			// Depth-first: a child of class art that passes test is returned, otherwise that
			// child's own children are searched. The first match wins; null if none.
			T t = art.isInstance(k) && test.test(art.cast(k)) ? art.cast(k) : k instanceof Container u ? Teil(u, art, test) : null;
			if (t != null)
				return t;
		}
		return null;
	}

	/** "Konten bearbeiten" › Kontenrahmen übernehmen: the accounts of the chosen Buchungskreis come into this one, the chosen one stays as it is. */
	@Test
	void KontenrahmenÜbernehmenHoltDieKontenDesGewähltenKreises() throws Exception
	{
		IObjectInfo vorjahr = m_cm.CreateBuchungskreis();
		// Last year's Buchungskreis gets SKR03 with 1200 renamed, stored through
		// WriteBuchungslogik.
		vorjahr.SetDaten(6803, MyCalendar.currentDate().GetYear() - 1);
		BuchungskreisProxy quelle = BuchungskreisProxy.GetBuchungskreisProxy(vorjahr);
		quelle.WriteBuchungslogik("classpath:konto/skr03.xml");
		quelle.GetSKRLogik().GetKontInfoList().stream().filter(k -> k.get_konto() == 1200).forEach(k -> k.set_bezeichnung("Sparkasse Vorjahr"));
		quelle.WriteBuchungslogik();
		// The reference is taken before the clone and holds the copied name afterwards, so the
		// clone writes into this Buchungskreis' existing logic.
		persistent.QPtSKRLogik eigene_logik = m_proxy.GetSKRLogik();
		de.zenlatro.jpa.verwaltung.BuchungVerwaltungCore.CloneBuchungskreis(m_proxy, vorjahr);
		assertEquals("Sparkasse Vorjahr", eigene_logik.GetKontInfoList().stream().filter(k -> k.get_konto() == 1200).findFirst().orElseThrow().get_bezeichnung());
		// A rename in this Buchungskreis afterwards must not reach the source, checked after
		// reloading.
		m_proxy.GetSKRLogik().GetKontInfoList().stream().filter(k -> k.get_konto() == 1200).forEach(k -> k.set_bezeichnung("Bank"));
		BuchungskreisProxy.ExitAnwender();
		assertEquals("Sparkasse Vorjahr", BuchungskreisProxy.GetBuchungskreisProxy(vorjahr).GetKontoBezeichnung(1200));
	}

	/** Buchhaltung › Einstellungen › "Konten bearbeiten", "Neu" 4947, then "Schließen" › "Übernehmen": the new account is stored in the Buchungskreis. */
	@Test
	void KontenBearbeitenSpeichertDasNeueKonto() throws Exception
	{
		de.zenlatro.swing.helper.SwingBasic.Init();
		// BearbeiteBuchungslogik runs on its own thread so the test thread can find and operate
		// its dialogs.
		Thread bearbeiten = new Thread(() -> de.zenlatro.gui.verwaltung.BuchungVerwaltung.BearbeiteBuchungslogik(m_proxy));
		bearbeiten.start();
		// The dialog's SKRLogikDialog is found by its class alone.
		var konten = Teil(Fenster("Konten bearbeiten"), de.zenlatro.gui.buchhaltung.SKRLogikDialog.class, d -> true);
		SwingUtilities.invokeLater(konten::OnKontoNeu);
		Window konto = Fenster("Konto bearbeiten");
		SwingUtilities.invokeAndWait(() -> {
			// The fields are filled on the event thread and found by their component names.
			Teil(konto, JTextField.class, t -> "KontoNummerEdit".equals(t.getName())).setText("4947");
			Teil(konto, JTextField.class, t -> "KontoBezeichnungEdit".equals(t.getName())).setText("Fachliteratur Online");
		});
		// Queued on the event thread in this order: accept the account, close Konten bearbeiten,
		// then accept the changes.
		SwingUtilities.invokeLater(Teil(konto, JButton.class, b -> "Übernehmen".equals(b.getText()))::doClick);
		SwingUtilities.invokeLater(konten::OnClose);
		SwingUtilities.invokeLater(Teil(Fenster("Änderungen übernehmen"), JButton.class, b -> "Übernehmen".equals(b.getText()))::doClick);
		// Waits up to 5 seconds for the editing to end before the proxy is reloaded.
		bearbeiten.join(5000);
		BuchungskreisProxy.ExitAnwender();
		assertEquals("Fachliteratur Online", BuchungskreisProxy.GetBuchungskreisProxy(m_proxy.GetBuchungskreisInfo()).GetKontoBezeichnung(4947));
	}

	/** "Alle Buchungen zu dieser Akte" (AkteRechnungPage) and the Aktenkonto of the booking previews; the balancing credit of an invoice. */
	@Test
	void BuchungenDerAkteAktenkontoUndAusgleichendeGutschrift() throws Exception
	{
		IObjectInfo akte = m_cm.CreateAkte();
		// 9783 is false while the Akte has no booking and true after the payment below.
		assertFalse(akte.GetDatenBool(9783));
		AutoRechnungParam param = HonorarParam(50000);
		IObjectInfo re = RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, null, param);
		// A payment of 238,00 without tax key, tied to both the Akte and the invoice.
		BuchungErfassungParam zahlung = Param(1200, 8400, 23800, 0);
		zahlung.SetAkteUID(akte.GetZenlatroUID());
		zahlung.SetRechnungUid(re.GetZenlatroUID());
		// The logged-in handler's 16234 "AA" shows in the journal line after the Akte's 18400
		// text.
		m_cm.GetAnmeldeBearbeiter().SetDaten(16234, "AA");
		Buchen(zahlung);
		// Buchungsjournal with "Akte u. Bearbeiter anzeigen"
		de.zenlatro.core.buchhaltung.AuswertungInfo journal = new de.zenlatro.core.buchhaltung.AuswertungInfo();
		journal.SetAuswertungBuchungJournal();
		journal.setAkteBearbeiter(true);
		assertTrue(m_proxy.GetAuswertungHtml(journal).contains("1200 an 8400  – " + akte.GetItemText(18400) + " – AA"), m_proxy.GetAuswertungHtml(journal));

		// The Akte's list 9700 holds the one booking; its item texts give accounts, amount,
		// direction and invoice number.
		List<IObjectInfo> buchungen = akte.GetObjectInfoList(9700);
		assertEquals(1, buchungen.size());
		IObjectInfo b = buchungen.get(0);
		assertEquals(List.of("1200", "8400", "238,00", "Eingang", re.GetItemText(1704)),
			List.of(b.GetItemText(7206), b.GetItemText(7205), b.GetItemText(7226), b.GetItemText(7233), b.GetItemText(7209)));
		assertTrue(akte.GetDatenBool(9783));
		// billed as an outlay by a position of another invoice (GebuehrAuslagenPage, "Aktenkonto"): editing or deleting it asks first;
		// once that invoice is cancelled, no more
		assertFalse(b.GetDatenBool(23239));
		// An outlay fee of 10,00 bills booking b through another invoice; 18503 on that invoice
		// clears b's 23239 again.
		de.zenlatro.jpa.param.GebuehrParam auslage = RechnungHelperCore.GetNeuePauschalGebühr(2021, "Auslagen", 1000);
		auslage.SetAbrechnungListe(List.of(b));
		param.t_auto_gebühren_list = List.of(auslage);
		IObjectInfo auslagen_re = RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, null, param);
		assertTrue(b.GetDatenBool(23239));
		auslagen_re.SetMessage(18503);
		assertFalse(b.GetDatenBool(23239));
		String konto = akte.GetItemText(18460);
		// 595,00 less the 238,00 paid leaves 357,00 open, in the Aktenkonto text as in the search
		// column.
		assertTrue(konto.contains("238,00") && konto.contains("Offene Honorare") && konto.contains("357,00 €"), konto);
		assertEquals(35700, ((persistent.dto.AkteDTO) akte.GetDTO()).m_display_honorar_offen, "Akte search, column Honorar (offen)");

		// 595,00 less 238,00 paid: the credit books back 300,00 net (357,00 gross) and writes both invoices off
		assertEquals(30000, re.GetDatenLong(13321));
		IObjectInfo gutschrift = de.zenlatro.gui.verwaltung.RechnungVerwaltung.AusgleichendeGutschriftErstellenTA(re);
		// The credit's 15509 is −357,00 gross, the 300,00 net times 1.19.
		assertEquals(-35700, gutschrift.GetDatenLong(15509));
	}

	/** The balancing credit of an invoice with a tax-free item reverses the VAT of the taxed fees only; its text names the invoice's date. */
	@Test
	void AusgleichendeGutschriftMitSteuerfreiemPosten() throws Exception
	{
		// 403,50 net at 19 % is 76,67 tax (76,665 rounded), plus 25,00 tax-free: 403,50 + 76,67 +
		// 25,00 = 505,17.
		AutoRechnungParam param = HonorarParam(40350);
		de.zenlatro.jpa.param.GebuehrParamDE frei = new de.zenlatro.jpa.param.GebuehrParamDE(2021, "Durchlaufender Posten", "AUSLAGEN_FREI", "Durchlaufender Posten");
		frei.SetBetrag(2500);
		param.t_auto_gebühren_list.add(frei);
		IObjectInfo re = RechnungVerwaltungCore.AutoRechnungErstellenTA(m_cm.CreateAkte(), null, param);
		assertEquals(50517, re.GetDatenLong(15509));
		// The tax-free 25,00 are not reversed: −48017 = −(50517 − 2500).
		IObjectInfo gutschrift = de.zenlatro.gui.verwaltung.RechnungVerwaltung.AusgleichendeGutschriftErstellenTA(re);
		// 403,50 net and 76,67 VAT back
		assertEquals(-48017, gutschrift.GetDatenLong(15509));
		// The first fee in the credit's list 13314 carries the text naming the invoice number and
		// date.
		String text = ((de.zenlatro.jpa.param.GebuehrParam) ((List<?>) gutschrift.GetDataInfo(13314).GetValue()).get(0)).GetText();
		assertEquals("Korrekturberechnung zu Re.Nr. " + re.GetItemText(1704) + " vom " + MyCalendar.currentDate().GetDatum(), text);
	}

	/**
	 * Abrechnung › Umbuchen › "Fremdgeld auf Honorar" (4926, through BuchungVerwaltung.UmbuchungFremdgeldAufHonorarTA) on an invoice of 500,00
	 * net, 95,00 USt and 100,00 court fees: 400,00 Fremdgeld pay the court fees (13324) first without VAT, then 300,00 of the fees (13320).
	 */
	@Test
	void FremdgeldDecktErstDieGerichtskostenDannDasHonorar() throws Exception
	{
		IObjectInfo akte = m_cm.CreateAkte();
		// An invoice of 500,00 net, 95,00 tax and 100,00 tax-free court fees, then 400,00
		// Fremdgeld for the Akte.
		IObjectInfo re = RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, null, HonorarParam(50000, 10000));
		BuchungErfassungParam fremdgeld = Param(1200, 1590, 40000, 0);
		fremdgeld.SetAkteUID(akte.GetZenlatroUID());
		Buchen(fremdgeld);

		assertTrue(akte.SetMessage(4926));
		// 100,00 pay the court fees and 300,00 the fees, leaving 595,00 − 300,00 = 295,00. Those
		// 300,00 split into 252,10 net on 8400 and 47,90 tax on 1776.
		assertEquals(List.of(29500L, 0L, -25210L, -4790L), List.of(re.GetDatenLong(13320), re.GetDatenLong(13324), m_proxy.GetEndSaldo(8400, 12),
			m_proxy.GetEndSaldo(1776, 12)));
	}
}
