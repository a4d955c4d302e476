/*
 * Tests invoice handling on a new office database for each test. BeforeEach runs the first login
 * with invoice counter 4 for the current year in a temporary folder and opens a transaction;
 * AfterEach rolls back the transaction open at that point and logs out. Most tests build an
 * invoice or KfA through RechnungVerwaltungCore, then check its numbers, bookings, claim,
 * documents or e-invoice XML by reading values under numeric field keys. Where a method is called
 * with no transaction open, the test ends the transaction first and usually starts a new one
 * afterwards, so AfterEach has one to roll back.
 */
package de.zenlatro.jpa.verwaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ResourceHelper;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.AutoRechnungParam;
import de.zenlatro.jpa.param.GebuehrParam;
import de.zenlatro.jpa.network.helper.DataInfo;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** An invoice for a value on a new office database: fees, number, claim, debit booking and cancellation; invoice from a cost note, its document and e-invoice; outlays. */
class RechnungVerwaltungCoreTest
{
	/**
	 * JUnit gives each test a new empty folder for the database, the ODT files and the PDFs, and
	 * deletes it afterwards.
	 */
	@TempDir
	Path m_dir;
	/**
	 * Client manager of the logged-in office, set in BeforeEach after the first login; AfterEach
	 * and most tests use it for transactions and new objects.
	 */
	IClientManager m_cm;
	/**
	 * Read once per test, since JUnit makes a new instance for each test method; the invoice
	 * numbers and the Buchungskreis below use this year.
	 */
	int m_jahr = MyCalendar.currentDate().GetYear();

	@BeforeEach
	void ErsteAnmeldung() throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		// Seeds the number counter at 4 for this year, so the first invoice made here gets number
		// 5, as the first test checks.
		dto.rechnung_nummer = KanzleiDaten.GetRechnungsnummer(4, m_jahr);
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		m_cm = Network.GetClientManager();
		// Left open for the test body; the rollback in AfterEach drops whatever a test writes in
		// it.
		m_cm.StartTransaction();
	}

	@AfterEach
	void Abmelden()
	{
		// Rolls back the transaction open now: the one from BeforeEach, or the one a test started
		// after ending that first one.
		m_cm.RollbackTransaction();
		Network.Abmelden();
	}

	/**
	 * Makes an invoice in a new Akte with no recipient (null): value 1000000, 19 % tax and fee
	 * 3100 from the 2021 table. The totals the tests check rest on these inputs.
	 */
	IObjectInfo Rechnung() throws Exception
	{
		AutoRechnungParam param = new AutoRechnungParam();
		param.t_streitwert = 1000000;
		param.t_steuersatz = 19;
		param.t_auto_gebühren_list.add(ResourceHelper.GetGebuehrTabelle(2021).GetNeueGebühr("3100"));
		return RechnungVerwaltungCore.AutoRechnungErstellenTA(m_cm.CreateAkte(), null, param);
	}

	@Test
	void InvoiceIsNumberedClaimedBookedAndCancelled() throws Exception
	{
		// The debit booking below needs this year's Buchungskreis; without it the booking throws,
		// as DebitBookingNeedsTheBuchungskreisOfTheYear shows.
		IObjectInfo kreis = m_cm.CreateBuchungskreis();
		kreis.SetDaten(6803, m_jahr);
		// Commits the Buchungskreis and opens a new transaction, so it is stored before the
		// invoice is made and only what follows is rolled back.
		m_cm.EndTransaction();
		m_cm.StartTransaction();
		IObjectInfo re = Rechnung();
		// The counter was seeded with 4, so this first invoice of the year carries number 5.
		assertEquals(KanzleiDaten.GetRechnungsnummer(5, m_jahr), re.GetDatenLong(13301));
		// The list holds two fee entries although the param held only fee 3100, so making the
		// invoice adds one entry of its own.
		assertEquals(2, re.GetDataInfo(13314).<java.util.List<?>> GetGebuehrParamList().size());
		// 97366 cents is 973,66: 818,20 net plus 19 % tax of 155,458, rounded to 155,46. The
		// rounded-down test gets 97365 instead.
		assertEquals(97366, re.GetDatenLong(15509));

		// The claim account is made for the object under 1908 of the invoice, then the claim on
		// that account; after that, the account holds the invoice total 97366.
		IObjectInfo foko = RechnungVerwaltungCore.FokoErstellenOhneTA(re.GetDatenObject(1908));
		IObjectInfo forderung = RechnungVerwaltungCore.ForderungErstellenOhneTA(re, foko);
		assertEquals(97366, foko.GetDatenLong(14804));
		// a claim of the invoice's costs: its Kostentyp (16513) and Nebenforderung (16514), as the claim page reads them
		assertEquals("FMV_TITULIERTE_VORGERICHTLICHE_KOSTEN Anwaltskosten", forderung.GetDatenText(10003) + " " + forderung.GetDatenText(10002));

		// The first debit booking returns true; a repeat on the same invoice returns false.
		assertTrue(re.SetMessage(18520));
		assertFalse(re.SetMessage(18520));
		BuchungskreisProxy proxy = BuchungskreisProxy.GetBuchungskreisProxy(kreis);
		assertEquals(2, proxy.GetBuchungenUIDList().size());
		// The debtor collective account the proxy proposes ends month 12 at the invoice total,
		// 97366.
		assertEquals(97366, proxy.GetEndSaldo(proxy.GetVorschlagDebitorSammelKonto(), 12));

		assertTrue(re.SetMessage(18503));
		assertEquals(50, re.GetDatenInt(15503));
		// After the claim is deleted, message 16900 brings the account's value under 14804 from
		// 97366 back to 0.
		m_cm.DoDelete(forderung);
		foko.SetMessage(16900);
		assertEquals(0, foko.GetDatenLong(14804));
	}

	/** 818,20 net at 19 % "Abrunden" (16512 -1, as RechnungUebersichtPage stores it): 155,45 USt, the amount as the body prints it. */
	@Test
	void RoundedDownInvoiceAmountIsItsPrintedTotal() throws Exception
	{
		IObjectInfo re = Rechnung();
		// -1 selects rounding down, per the comment above: the tax of 155,458 becomes 155,45, and
		// 818,20 + 155,45 = 973,65, which is 97365 cents.
		re.SetDaten(16512, -1);
		assertEquals(97365, re.GetDatenLong(15509));
		// The body text is the failure message, so a missing amount shows what was printed
		// instead.
		assertTrue(re.GetItemText(1729).contains("973,65"), re.GetItemText(1729));
	}

	@Test
	void DebitBookingNeedsTheBuchungskreisOfTheYear() throws Exception
	{
		IObjectInfo re = Rechnung();
		// This test makes no Buchungskreis, so the booking throws. The flag under 15526 stays
		// false afterwards.
		assertThrows(Exception.class, () -> re.SetMessage(18520));
		assertFalse(re.GetDatenBool(15526));
	}

	@Test
	void InvoiceFromCostNoteIsNumberedInTheYearDatedBookedAndShownInItsAkte() throws Exception
	{
		m_cm.GetRechnungVerwaltung(0).SetDaten(8300, 0);
		IObjectInfo akte = m_cm.CreateAkte();
		IObjectInfo berechnung = m_cm.CreateBasisrechnung(akte);
		berechnung.SetDaten(16509, 19.0);
		berechnung.SetDaten(16511, java.util.List.of(ResourceHelper.GetGebuehrTabelle(2021).GetNeueGebühr("7002")));
		m_cm.EndTransaction();
		// Called with no transaction open, because the one from BeforeEach was just ended; the
		// transaction started afterwards gives AfterEach one to roll back.
		IObjectInfo re = RechnungVerwaltungCore.AutoRechnungVonKostenBerechnung(akte, berechnung);
		m_cm.StartTransaction();
		// Expects the first number of the year with a two-digit year: m_jahr % 100 keeps the last
		// two digits and %02d pads them, so a year ending in 05 gives "1/05".
		assertEquals(String.format("1/%02d", m_jahr % 100), re.GetItemText(1704));
		// Both sides go through GetDatum, so only the day is compared.
		assertEquals(MyCalendar.currentDate().GetDatum(), re.GetDatenDate(15508).GetDatum());
		assertEquals("Gebucht", re.GetItemText(5631));
		// The new invoice is noted in the Akte's text under 6513; the whole text is the failure
		// message.
		assertTrue(akte.GetDatenText(6513).contains("Neue Rechnung (ReNr 1/"), akte.GetDatenText(6513));
	}

	/** Akte › Abrechnung › "Als Rechnung übernehmen" on a KfA, which names no recipient: the invoice goes to the Akte's first party, as the wizard proposes, and is due in the office's Zahlungsziel. */
	@Test
	void InvoiceFromKfAGoesToTheFirstPartyAndHasItsDueDate() throws Exception
	{
		IObjectInfo akte = m_cm.CreateAkte(), person = m_cm.CreatePerson();
		// Setting 22101 of the new Beteiligung to the Akte makes the person the Akte's only, and
		// so first, party.
		m_cm.CreateBeteiligung(person).SetDaten(22101, akte);
		AutoRechnungParam param = new AutoRechnungParam();
		param.t_auto_gebühren_list.add(ResourceHelper.GetGebuehrTabelle(2021).GetNeueGebühr("7002"));
		// The KfA is made with a null recipient and only fee 7002.
		IObjectInfo kfa = RechnungVerwaltungCore.AutoAbrechnungErstellenTA(akte, 22, null, param);
		m_cm.EndTransaction();
		IObjectInfo re = RechnungVerwaltungCore.AutoRechnungVonKostenBerechnung(akte, kfa);
		m_cm.StartTransaction();
		// The KfA names no recipient, so the invoice goes to the Akte's first party, the person
		// added above.
		assertEquals(person, re.GetDatenObject(13300));
		// Due date is today plus the office's Zahlungsziel in days, compared day by day through
		// GetDatum.
		assertEquals(MyCalendar.currentDate().AddDays(KanzleiDaten.GetZahlungsziel()).GetDatum(), re.GetDatenDate(13302).GetDatum());
	}

	@Test
	void InvoiceDocumentHasTheRecipientsAddressAndOneLineEachPosition() throws Exception
	{
		IObjectInfo person = m_cm.CreatePerson();
		person.SetDaten(2002, "Martina");
		person.SetDaten(2003, "Schulz");
		IObjectInfo anschrift = m_cm.CreateAnschrift(person);
		anschrift.SetDaten(9800, "Lindenallee 12");
		anschrift.SetDaten(9801, "50667");
		anschrift.SetDaten(9802, "Köln");
		anschrift.SetDaten(9804, "c/o Praxis Brenner");
		anschrift.SetMessage(3201);
		AutoRechnungParam param = new AutoRechnungParam();
		param.t_auto_gebühren_list.add(ResourceHelper.GetGebuehrTabelle(2021).GetNeueGebühr("7002"));
		// the recipient as the invoice wizard offers it: a person taking part in the Akte (6510)
		IObjectInfo akte = m_cm.CreateAkte(), beteiligung = m_cm.CreateBeteiligung(person);
		beteiligung.SetDaten(22101, akte);
		beteiligung.SetDaten(22100, "Mandant");
		// The recipient is the first entry under 6510, the Beteiligung just made with role
		// Mandant, which the basket column shows before the name.
		IObjectInfo re = RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, akte.GetObjectInfoList(6510).get(0), param);
		IObjectInfo doc = RechnungVerwaltungCore.DokumentErstellenTA(re);
		// the post baskets' column Empfänger
		assertEquals("Mandant: Martina Schulz", de.zenlatro.jpa.helper.KorbContentHelper.GetDocEmpfänger(doc.GetZenlatroUID()));
		// a document whose recipient was chosen by person (Status › Name, "Zuordnung", 19371) and has no party
		IObjectInfo brief = m_cm.CreateDokument(akte);
		// This letter names the person directly under 19371 and has no Beteiligung of its own, yet
		// the expected text is the same, with the role Mandant.
		brief.SetDaten(19371, person);
		assertEquals("Mandant: Martina Schulz", de.zenlatro.jpa.helper.KorbContentHelper.GetDocEmpfänger(brief.GetZenlatroUID()));
		// Made in the test folder, so it goes when the folder is deleted.
		java.io.File odt = java.io.File.createTempFile("rechnung", ".odt", m_dir.toFile());
		assertTrue(doc.DownloadFile(0, odt));
		// An ODT file is a zip archive whose body text lies in the entry content.xml, read here as
		// UTF-8.
		try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(odt))
		{
			String text = new String(zip.getInputStream(zip.getEntry("content.xml")).readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
			// the c/o line of the address above the street
			assertTrue(text.contains("<text:p>Martina Schulz</text:p><text:p>c/o Praxis Brenner<text:line-break/>Lindenallee 12</text:p><text:p>50667 Köln</text:p>"), text);
			// each line of the invoice text stays a line: the fee, then the sums
			assertTrue(text.contains("VV RVG 0,00 € <text:line-break/>Summe netto 0,00 € <text:line-break/>Umsatzsteuer 0 % 0,00 € <text:line-break/>Gesamtbetrag 0,00 €</text:p>"), text);
		}
	}

	/** Kanzleidaten with the USt-ID "DE812345674" (KanzleiAnschriftPage): the invoice made with the standard template states it. */
	@Test
	void InvoiceDocumentStatesTheOfficesUstId() throws Exception
	{
		m_cm.GetKanzleiDaten().SetDaten(10821, "DE812345674");
		IObjectInfo doc = RechnungVerwaltungCore.DokumentErstellenTA(Rechnung());
		java.io.File odt = java.io.File.createTempFile("rechnung", ".odt", m_dir.toFile());
		assertTrue(doc.DownloadFile(0, odt));
		try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(odt))
		{
			String text = new String(zip.getInputStream(zip.getEntry("content.xml")).readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
			assertTrue(text.contains("USt-IdNr.: DE812345674"), text);
		}
	}

	/**
	 * Abrechnung › Kostenfestsetzungsantrag, fees 3100, 3104, 7002, in an Akte whose Zivilverfahren is at the Landgericht Köln: the wizard's page
	 * KfaBezeichnungPage gives the KfA its template ("KfA") and proceedings; "Dokument erstellen" builds its document, to that court.
	 */
	@Test
	void KfADocumentGoesToTheCourtOfItsProceedings() throws Exception
	{
		IObjectInfo akte = m_cm.CreateAkte(), verfahren = m_cm.CreateInstanz(akte);
		verfahren.SetDaten(18223, "Zivilverfahren");
		verfahren.SetDaten(18226, 2010L);
		verfahren.SetDaten(18201, "12 O 345/26");
		AutoRechnungParam param = new AutoRechnungParam();
		param.t_streitwert = 500000;
		for (String nummer : new String[] { "3100", "3104", "7002" })
			param.t_auto_gebühren_list.add(ResourceHelper.GetGebuehrTabelle(2025).GetNeueGebühr(nummer));
		IObjectInfo kfa = RechnungVerwaltungCore.AutoAbrechnungErstellenTA(akte, 22, null, param);
		// Sets up Swing sizes before KfaBezeichnungPage is built outside the running program.
		de.zenlatro.swing.helper.SwingSizeHelper.Init();
		de.zenlatro.gui.fenster.pages.KfaBezeichnungPage seite = new de.zenlatro.gui.fenster.pages.KfaBezeichnungPage();
		seite.SetAkteInfo(akte);
		seite.GetRechnungInfo(kfa);
		IObjectInfo doc = RechnungVerwaltungCore.DokumentErstellenTA(kfa);
		// When no document results, the failure message is the KfA's text under 16507.
		assertNotNull(doc, kfa.GetDatenText(16507));
		java.io.File odt = java.io.File.createTempFile("kfa", ".odt", m_dir.toFile());
		assertTrue(doc.DownloadFile(0, odt));
		try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(odt))
		{
			String text = new String(zip.getInputStream(zip.getEntry("content.xml")).readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
			assertTrue(text.contains("<text:p>An das</text:p><text:p>Landgericht Köln</text:p>") && text.contains("12 O 345/26"), text);
			// The printed total must equal the KfA's own amount text under 1702, character for
			// character.
			assertTrue(text.contains("Gesamtbetrag " + kfa.GetItemText(1702)), text);
		}
	}

	@Test
	void EInvoicePdfCarriesItsXmlReadably() throws Exception
	{
		// A one-page PDF built with the com.lowagie classes is the input for embedding; the result
		// is written to ziel.
		java.io.File pdf = m_dir.resolve("rechnung.pdf").toFile(), ziel = m_dir.resolve("erechnung.pdf").toFile();
		com.lowagie.text.Document d = new com.lowagie.text.Document();
		com.lowagie.text.pdf.PdfWriter.getInstance(d, new java.io.FileOutputStream(pdf));
		d.open();
		d.add(new com.lowagie.text.Paragraph("Rechnung 1/26"));
		d.close();
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rsm:CrossIndustryInvoice xmlns:rsm=\"urn:x\"><ID>1/26</ID></rsm:CrossIndustryInvoice>";
		BelegVerwaltungCore.XmlEinbetten(pdf, xml, ziel);
		// ISO-8859-1 maps each byte to one char, so the binary PDF becomes a string without loss.
		// The XML is found literally only if it is stored uncompressed, next to the attachment
		// name factur-x.xml.
		String inhalt = new String(java.nio.file.Files.readAllBytes(ziel.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
		assertTrue(inhalt.startsWith("%PDF") && inhalt.contains(xml) && inhalt.contains("factur-x.xml"));
	}

	/** What Create_E_Rechnung asks of the e-invoice service: an EN 16931 XML with the invoice's lines (an advance deducted), the tax per rate, the totals and the office's VAT ID. */
	@Test
	void EInvoiceXmlHoldsTheLinesTheTaxPerRateAndTheTotals() throws Exception
	{
		m_cm.GetKanzleiDaten().SetDaten(11519, "DE123456789");
		AutoRechnungParam param = new AutoRechnungParam();
		param.t_streitwert = 1000000;
		param.t_steuersatz = 19;
		param.t_auto_gebühren_list.add(ResourceHelper.GetGebuehrTabelle(2021).GetNeueGebühr("3100"));
		// Court costs of 100,00 (10000 cents); in the XML they form a separate 100.00 basis that
		// adds no tax, as the totals show.
		GebuehrParam gerichtskosten = new de.zenlatro.jpa.param.GebuehrParamDE(2021, "Gerichtskosten", "GERICHTSKOSTEN", "Gerichtskosten");
		gerichtskosten.SetBetrag(10000);
		param.t_auto_gebühren_list.add(gerichtskosten);
		// the advance invoiced before (3100 on 3.000,00: 288,60 + 7002 20,00) deducted: one unit less at 308,60, no negative price (EN 16931 BR-27)
		AutoRechnungParam vorschuss = new AutoRechnungParam();
		vorschuss.t_streitwert = 300000;
		vorschuss.t_steuersatz = 19;
		vorschuss.t_auto_gebühren_list.add(ResourceHelper.GetGebuehrTabelle(2021).GetNeueGebühr("3100"));
		// The advance invoice is made first, in an Akte of its own, and turned into a fee entry
		// that deducts its 308,60.
		param.t_auto_gebühren_list.add(de.zenlatro.jpa.helper.RechnungHelperCore.GetNeueVorschussGebühr(2021, RechnungVerwaltungCore.AutoRechnungErstellenTA(m_cm.CreateAkte(), null, vorschuss)));
		IObjectInfo re = RechnungVerwaltungCore.AutoRechnungErstellenTA(m_cm.CreateAkte(), null, param);
		// ERechnungDaten gathers the invoice data and the service returns the XML as a String;
		// given an XML string, the same service returns the read values as a Map.
		String xml = (String) de.zenlatro.erechnung.service.XZugferdService.Handle(BelegVerwaltungCore.ERechnungDaten(re));
		// Expects four line items: 3100, the entry the invoice adds, the court costs and the
		// advance. Splitting on the tag gives one piece more than the tag occurs.
		assertEquals(4, xml.split("<ram:IncludedSupplyChainTradeLineItem>").length - 1, xml);
		assertFalse(xml.contains("<ram:ChargeAmount>-"), xml);
		// Worked totals: 818,20 net less the 308,60 advance is 509,60 at 19 %, with a tax of
		// 96,824, rounded to 96,82; adding 100,00 of court costs gives 609,60 net, and 609,60 +
		// 96,82 = 706,42 payable. The advance keeps a positive price of 308.6000, with quantity
		// -1.
		for (String teil : new String[] { "<ram:ChargeAmount>308.6000</ram:ChargeAmount>", "<ram:BilledQuantity unitCode=\"C62\">-1.0000</ram:BilledQuantity>",
			"<ram:LineTotalAmount>-308.60</ram:LineTotalAmount>", "<ram:CalculatedAmount>96.82</ram:CalculatedAmount>", "<ram:BasisAmount>509.60</ram:BasisAmount>",
			"<ram:BasisAmount>100.00</ram:BasisAmount>", "<ram:TaxBasisTotalAmount>609.60</ram:TaxBasisTotalAmount>",
			"<ram:DuePayableAmount>706.42</ram:DuePayableAmount>", "<ram:ID schemeID=\"VA\">DE123456789</ram:ID>" })
			assertTrue(xml.contains(teil), teil + " in " + xml);
		java.util.Map<?, ?> gelesen = (java.util.Map<?, ?>) de.zenlatro.erechnung.service.XZugferdService.Handle(xml);
		// The read total must equal the invoice's own total in cents: BigDecimal.valueOf(70642, 2)
		// gives "706.42".
		assertEquals(java.math.BigDecimal.valueOf(re.GetDatenLong(15509), 2).toPlainString(), gelesen.get("m_summe_gesamt"));
	}

	/** A received UBL invoice (XRechnung) with an advance paid is read like a CII one: the grand total, not the amount still payable, and compact dates as the write side parses them. */
	@Test
	void UblInvoiceIsReadWithItsGrandTotalAndCompactDates() throws Exception
	{
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Invoice xmlns=\"urn:oasis:names:specification:ubl:schema:xsd:Invoice-2\""
			+ " xmlns:cbc=\"urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2\" xmlns:cac=\"urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2\">"
			+ "<cbc:ID>R-4711</cbc:ID><cbc:IssueDate>2026-12-15</cbc:IssueDate><cbc:DueDate>2027-01-14</cbc:DueDate><cbc:DocumentCurrencyCode>EUR</cbc:DocumentCurrencyCode>"
			+ "<cac:LegalMonetaryTotal><cbc:TaxExclusiveAmount currencyID=\"EUR\">1000.00</cbc:TaxExclusiveAmount><cbc:TaxInclusiveAmount currencyID=\"EUR\">1190.00</cbc:TaxInclusiveAmount>"
			+ "<cbc:PrepaidAmount currencyID=\"EUR\">300.00</cbc:PrepaidAmount><cbc:PayableAmount currencyID=\"EUR\">890.00</cbc:PayableAmount></cac:LegalMonetaryTotal></Invoice>";
		java.util.Map<?, ?> gelesen = (java.util.Map<?, ?>) de.zenlatro.erechnung.service.XZugferdService.Handle(xml);
		// Expects the grand total 1190.00, not the payable 890.00, which is 1190.00 less the
		// 300.00 prepaid.
		assertEquals("1190.00", gelesen.get("m_summe_gesamt"));
		// ISO dates come back with the dashes removed, as yyyyMMdd.
		assertEquals("20261215", gelesen.get("m_rechnung_datum"));
		assertEquals("20270114", gelesen.get("m_zahlbar_datum"));
	}

	@Test
	void OutlayLineReadAgainIsFoundForDeleting() throws Exception
	{
		IObjectInfo akte = m_cm.CreateAkte();
		GebuehrParam kopien = ResourceHelper.GetGebuehrTabelle(2021).GetNeueGebühr("7000"), km = ResourceHelper.GetGebuehrTabelle(2021).GetNeueGebühr("7003");
		km.SetBetrag(6000);
		// Two outlays, 7000 and 7003 with 6000 set, stored under 9159 in a mutable list and read
		// back under 9730.
		akte.SetDaten(9159, new DataInfo(new java.util.ArrayList<>(java.util.List.of(kopien, km))));
		// Takes element 1, the 7003 outlay, from one read; the list from a second read must still
		// find it by equals.
		GebuehrParam gewählt = akte.GetDataInfo(9730).<java.util.List<GebuehrParam>> GetGebuehrParamList().get(1);
		java.util.List<GebuehrParam> liste = akte.GetDataInfo(9730).GetGebuehrParamList();
		assertTrue(liste.remove(gewählt));
		assertEquals(java.util.List.of("7000"), liste.stream().map(GebuehrParam::GetNummer).toList());
		// The two outlays are unequal, so the removal by equals above could not have hit the 7000
		// entry.
		assertNotEquals(kopien, km);
	}

	/** A claim account made for an invoice's Forderung in an Akte that has none (RechnungVerwaltung.FokoErstellen) leaves the Akte free for others. */
	@Test
	void NewClaimAccountLeavesItsAkteUnlocked() throws Exception
	{
		IObjectInfo akte = m_cm.CreateAkte();
		// FokoErstellen runs with no transaction open; it must return a claim account and leave
		// the Akte unlocked afterwards.
		m_cm.EndTransaction();
		assertNotNull(de.zenlatro.gui.verwaltung.RechnungVerwaltung.FokoErstellen(akte));
		assertFalse(akte.GetLockState().IsLocked());
	}
}
