package de.zenlatro.erechnung.service;

import java.io.File;
import java.io.Serializable;
import java.io.StringReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.mustangproject.BankDetails;
import org.mustangproject.Invoice;
import org.mustangproject.Item;
import org.mustangproject.Product;
import org.mustangproject.TradeParty;
import org.mustangproject.ZUGFeRD.Profiles;
import org.mustangproject.ZUGFeRD.ZUGFeRD2PullProvider;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import de.zenlatro.jpa.jms.MessageParam;
import de.zenlatro.jpa.jms.XDienstSessionHelper;

/**
 * The e-invoice service (queue SERVICE_ZUGFERD). A request with an invoice file or its XML text (ZUGFeRD/Factur-X or
 * XRechnung, CII or UBL) is answered with the invoice's data keyed by the Beleg fields (m_rechnung_nr, m_aussteller_name,
 * ...); a request with such data and the invoice's lines (a map) is answered with the e-invoice XML (CII, EN 16931) written from it.
 */
public class XZugferdService
{
	/** Beleg field, then the path of local element names in CII and in UBL. */
	private static final String A = "SupplyChainTradeTransaction/ApplicableHeaderTradeAgreement/", S = "SupplyChainTradeTransaction/ApplicableHeaderTradeSettlement/";
	private static final String[][] FELDER = {
		{ "m_rechnung_nr", "ExchangedDocument/ID", "ID" },
		{ "m_rechnung_datum", "ExchangedDocument/IssueDateTime/DateTimeString", "IssueDate" },
		{ "m_aussteller_name", A + "SellerTradeParty/Name", "AccountingSupplierParty/Party/PartyLegalEntity/RegistrationName" },
		{ "m_aussteller_plz", A + "SellerTradeParty/PostalTradeAddress/PostcodeCode", "AccountingSupplierParty/Party/PostalAddress/PostalZone" },
		{ "m_aussteller_strasse", A + "SellerTradeParty/PostalTradeAddress/LineOne", "AccountingSupplierParty/Party/PostalAddress/StreetName" },
		{ "m_aussteller_ort", A + "SellerTradeParty/PostalTradeAddress/CityName", "AccountingSupplierParty/Party/PostalAddress/CityName" },
		{ "m_aussteller_land", A + "SellerTradeParty/PostalTradeAddress/CountryID", "AccountingSupplierParty/Party/PostalAddress/Country/IdentificationCode" },
		{ "m_aussteller_taxcode", A + "SellerTradeParty/SpecifiedTaxRegistration/ID", "AccountingSupplierParty/Party/PartyTaxScheme/CompanyID" },
		{ "m_empfaenger_name", A + "BuyerTradeParty/Name", "AccountingCustomerParty/Party/PartyLegalEntity/RegistrationName" },
		{ "m_empfaenger_plz", A + "BuyerTradeParty/PostalTradeAddress/PostcodeCode", "AccountingCustomerParty/Party/PostalAddress/PostalZone" },
		{ "m_empfaenger_strasse", A + "BuyerTradeParty/PostalTradeAddress/LineOne", "AccountingCustomerParty/Party/PostalAddress/StreetName" },
		{ "m_empfaenger_ort", A + "BuyerTradeParty/PostalTradeAddress/CityName", "AccountingCustomerParty/Party/PostalAddress/CityName" },
		{ "m_empfaenger_land", A + "BuyerTradeParty/PostalTradeAddress/CountryID", "AccountingCustomerParty/Party/PostalAddress/Country/IdentificationCode" },
		{ "m_empfaenger_taxcode", A + "BuyerTradeParty/SpecifiedTaxRegistration/ID", "AccountingCustomerParty/Party/PartyTaxScheme/CompanyID" },
		{ "m_ueberweisung_text", S + "PaymentReference", "PaymentMeans/PaymentID" },
		{ "m_waehrung_iso", S + "InvoiceCurrencyCode", "DocumentCurrencyCode" },
		{ "m_aussteller_iban", S + "SpecifiedTradeSettlementPaymentMeans/PayeePartyCreditorFinancialAccount/IBANID", "PaymentMeans/PayeeFinancialAccount/ID" },
		{ "m_aussteller_bic", S + "SpecifiedTradeSettlementPaymentMeans/PayeeSpecifiedCreditorFinancialInstitution/BICID",
				"PaymentMeans/PayeeFinancialAccount/FinancialInstitutionBranch/ID" },
		{ "m_zahlbar_datum", S + "SpecifiedTradePaymentTerms/DueDateDateTime/DateTimeString", "DueDate" },
		{ "m_summe_gesamt", S + "SpecifiedTradeSettlementHeaderMonetarySummation/GrandTotalAmount", "LegalMonetaryTotal/TaxInclusiveAmount" } };

	public static void main(String[] args) throws Exception
	{
		XDienstSessionHelper.RunService(args, MessageParam.QueueZugferd(), XZugferdService::Handle);
	}

	@SuppressWarnings("unchecked")
	public static Serializable Handle(Serializable request)
	{
		try
		{
			if (request instanceof Map) return WriteXml((Map<String, String>) request);
			if (request instanceof File file) return ReadXml(GetXml(file));
			if (request instanceof String xml) return ReadXml(xml);
			return new IllegalArgumentException("Der E-Rechnungsdienst erwartet eine Rechnungsdatei, ihr XML oder die Rechnungsdaten, nicht: " + request);
		}
		catch (Exception e)
		{
			return e;
		}
	}

	/** The XML of an XML file, or the one embedded in a PDF (ZUGFeRD/Factur-X attachment). */
	static String GetXml(File file) throws Exception
	{
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
		if (!text.startsWith("%PDF")) return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		int start = text.indexOf("<?xml"), ende = start < 0 ? -1 : Math.max(text.indexOf("CrossIndustryInvoice>", start), text.indexOf("Invoice>", start));
		if (ende < 0) throw new Exception("Die PDF-Datei enthält keine unkomprimierte E-Rechnung: " + file.getName());
		return new String(text.substring(start, text.indexOf('>', ende) + 1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
	}

	/** The element at the path of local names; with deep, a step not found as child is looked for among all descendants. */
	private static Element Find(Element parent, String path, boolean deep)
	{
		Element current = parent;
		for (String name : path.split("/"))
		{
			Element found = null;
			for (Node node = current.getFirstChild(); node != null && found == null; node = node.getNextSibling())
				if (node instanceof Element e && name.equals(e.getLocalName())) found = e;
			if (found == null && !deep) return null;
			if (found == null)
			{
				var list = current.getElementsByTagNameNS("*", name);
				if (list.getLength() == 0) return null;
				found = (Element) list.item(0);
			}
			current = found;
		}
		return current;
	}

	static LinkedHashMap<String, String> ReadXml(String xml) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Element root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
		boolean cii = root.getLocalName().equals("CrossIndustryInvoice");
		if (!cii && !root.getLocalName().equals("Invoice")) throw new Exception("Keine E-Rechnung (CII oder UBL): " + root.getLocalName());
		LinkedHashMap<String, String> daten = new LinkedHashMap<>();
		for (String[] feld : FELDER)
		{
			Element e = Find(root, feld[cii ? 1 : 2], true);
			if (e != null) daten.put(feld[0], cii || !feld[0].endsWith("_datum") ? e.getTextContent().trim() : e.getTextContent().trim().replace("-", ""));
		}
		return daten;
	}

	/**
	 * The e-invoice (CII, profile EN 16931) of the Beleg fields and the invoice's lines m_position_1, 2 ... (text, net amount and VAT
	 * rate, "frei" for a transitory item such as court fees) and what was paid before (m_summe_gezahlt): written by the Mustang library,
	 * which adds the tax per rate and the totals.
	 */
	static String WriteXml(Map<String, String> daten) throws Exception
	{
		TradeParty aussteller = Partei(daten, "m_aussteller_"), empfänger = Partei(daten, "m_empfaenger_");
		if (!daten.getOrDefault("m_aussteller_iban", "").isEmpty())
			aussteller.addBankDetails(new BankDetails(daten.get("m_aussteller_iban"), daten.getOrDefault("m_aussteller_bic", "")));
		Invoice rechnung = new Invoice().setNumber(daten.get("m_rechnung_nr")).setCurrency(daten.getOrDefault("m_waehrung_iso", "EUR"))
			.setPaymentReference(daten.get("m_ueberweisung_text")).setSender(aussteller).setRecipient(empfänger);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		if (!daten.getOrDefault("m_rechnung_datum", "").isEmpty())
			rechnung.setIssueDate(format.parse(daten.get("m_rechnung_datum")));
		if (!daten.getOrDefault("m_zahlbar_datum", "").isEmpty())
		{
			Date zahlbar = format.parse(daten.get("m_zahlbar_datum"));
			rechnung.setDueDate(zahlbar).setPaymentTermDescription("Zahlbar bis " + new SimpleDateFormat("dd.MM.yyyy").format(zahlbar));
		}
		for (int n = 1; daten.containsKey("m_position_" + n); n++)
		{
			String[] position = daten.get("m_position_" + n).split("\t");
			boolean frei = position[2].equals("frei");
			Product produkt = new Product(position[0], "", "C62", frei ? BigDecimal.ZERO : new BigDecimal(position[2]));
			if (frei)
				produkt.setTaxCategoryCode("E").setTaxExemptionReason("Durchlaufender Posten");
			// a deduction (advance, credit) is one unit less at its price: EN 16931 takes no negative net price (BR-27)
			BigDecimal betrag = new BigDecimal(position[1]);
			rechnung.addItem(new Item(produkt, betrag.abs(), BigDecimal.valueOf(betrag.signum() < 0 ? -1 : 1)));
		}
		rechnung.setTotalPrepaidAmount(new BigDecimal(daten.getOrDefault("m_summe_gezahlt", "0")));
		ZUGFeRD2PullProvider provider = new ZUGFeRD2PullProvider();
		provider.setProfile(Profiles.getByName("EN16931"));
		provider.generateXML(rechnung);
		return new String(provider.getXML(), StandardCharsets.UTF_8);
	}

	/** Issuer or recipient: name, address and VAT ID of the fields with the prefix. */
	private static TradeParty Partei(Map<String, String> daten, String prefix)
	{
		TradeParty partei = new TradeParty(daten.getOrDefault(prefix + "name", ""), daten.getOrDefault(prefix + "strasse", ""), daten.getOrDefault(prefix + "plz", ""),
			daten.getOrDefault(prefix + "ort", ""), daten.getOrDefault(prefix + "land", "DE"));
		return daten.getOrDefault(prefix + "taxcode", "").isEmpty() ? partei : partei.addVATID(daten.get(prefix + "taxcode"));
	}
}
