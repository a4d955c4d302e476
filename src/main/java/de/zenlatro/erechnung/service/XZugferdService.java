package de.zenlatro.erechnung.service;

import java.io.File;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import de.zenlatro.jpa.jms.MessageParam;
import de.zenlatro.jpa.jms.XDienstSessionHelper;

/**
 * The e-invoice service (queue SERVICE_ZUGFERD). A request with an invoice file or its XML text (ZUGFeRD/Factur-X or
 * XRechnung, CII or UBL) is answered with the invoice's data keyed by the Beleg fields (m_rechnung_nr, m_aussteller_name,
 * ...); a request with such data (a map) is answered with the e-invoice XML (CII) written from it.
 */
public class XZugferdService
{
	private static final String RSM = "urn:un:unece:uncefact:data:standard:CrossIndustryInvoice:100", RAM = "urn:un:unece:uncefact:data:standard:ReusableAggregateBusinessInformationEntity:100",
			UDT = "urn:un:unece:uncefact:data:standard:UnqualifiedDataType:100";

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
		{ "m_summe_gesamt", S + "SpecifiedTradeSettlementHeaderMonetarySummation/GrandTotalAmount", "LegalMonetaryTotal/PayableAmount" } };

	public static void main(String[] args) throws Exception
	{
		XDienstSessionHelper.RunService(args, MessageParam.QueueZugferd(), XZugferdService::Handle);
	}

	@SuppressWarnings("unchecked")
	static Serializable Handle(Serializable request)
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
			if (e != null) daten.put(feld[0], e.getTextContent().trim());
		}
		return daten;
	}

	/** A CII invoice (ZUGFeRD/XRechnung header data) from the Beleg fields. */
	static String WriteXml(Map<String, String> daten) throws Exception
	{
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		doc.appendChild(doc.createElementNS(RSM, "rsm:CrossIndustryInvoice"));
		doc.getDocumentElement().setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ram", RAM);
		doc.getDocumentElement().setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:udt", UDT);
		Map<String, String> werte = new LinkedHashMap<>();
		werte.put("ExchangedDocumentContext/GuidelineSpecifiedDocumentContextParameter/ID", "urn:cen.eu:en16931:2017");
		for (String[] feld : FELDER)
		{
			if (feld[1].equals("ExchangedDocument/IssueDateTime/DateTimeString")) werte.put("ExchangedDocument/TypeCode", "380");
			if (feld[1].startsWith(S)) werte.putIfAbsent("SupplyChainTradeTransaction/ApplicableHeaderTradeDelivery", "");
			if (daten.get(feld[0]) != null && !daten.get(feld[0]).isEmpty()) werte.put(feld[1], daten.get(feld[0]));
		}
		for (Map.Entry<String, String> eintrag : werte.entrySet())
		{
			String wert = eintrag.getValue();
			String[] pfad = eintrag.getKey().split("/");
			Element current = doc.getDocumentElement();
			for (int i = 0; i < pfad.length; i++)
			{
				String name = pfad[i];
				String prefix = i == 0 ? "rsm:" : name.equals("DateTimeString") ? "udt:" : "ram:";
				Element child = Find(current, name, false);
				if (child == null)
				{
					child = doc.createElementNS(prefix.equals("rsm:") ? RSM : prefix.equals("udt:") ? UDT : RAM, prefix + name);
					current.appendChild(child);
				}
				current = child;
			}
			current.setTextContent(wert);
			if (current.getLocalName().equals("DateTimeString")) current.setAttribute("format", "102");
		}
		StringWriter writer = new StringWriter();
		var transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.transform(new DOMSource(doc), new StreamResult(writer));
		return writer.toString();
	}
}
