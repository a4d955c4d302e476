// STAND-IN for the bank-statement reader library (not on Maven Central): own code, reads ISO 20022 CAMT.052/053 XML.
package de.camt053.reader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import de.mt940.reader.BankDaten;
import de.mt940.reader.IBankKonto;
import de.mt940.reader.IBankKontoReader;

/**
 * CAMT statements (053: Stmt) and reports (052: Rpt) of any version, read by element names: Acct/Id/IBAN, sequence number,
 * opening balance (Bal of type OPBD, else PRCD), and each Ntry with Amt, CdtDbtInd, BookgDt, the remittance text and the other
 * party (debtor of a credit, creditor of a debit).
 */
public class CamtReader implements IBankKontoReader
{
	private final String m_auszug_tag;

	protected CamtReader(String auszug_tag)
	{
		m_auszug_tag = auszug_tag;
	}

	@Override
	public List<IBankKonto> GetAlleBankKontoVonFile(String file) throws Exception
	{
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Element root = f.newDocumentBuilder().parse(new File(file)).getDocumentElement();
		List<IBankKonto> konten = new ArrayList<>();
		String referenz = Text(Kind(Kind(root, "GrpHdr", true), "MsgId", false));
		for (Element stmt : Alle(root, m_auszug_tag))
		{
			Element acct = Kind(stmt, "Acct", false);
			String iban = Text(Pfad(acct, "Id", "IBAN"));
			BankDaten.Konto konto = null;
			for (IBankKonto k : konten)
				if (k.GetKontobezeichnung().equals(iban))
					konto = (BankDaten.Konto) k;
			if (konto == null)
			{
				konto = new BankDaten.Konto();
				konto.m_bezeichnung = iban;
				konto.m_referenz = referenz;
				konten.add(konto);
			}
			BankDaten.Auszug auszug = new BankDaten.Auszug();
			String nummer = Text(Kind(stmt, "ElctrncSeqNb", false));
			auszug.m_nummer = nummer.isEmpty() ? Text(Kind(stmt, "LglSeqNb", false)) : nummer;
			Long anfang = null;
			for (Element bal : Kinder(stmt, "Bal"))
			{
				String typ = Text(Pfad(bal, "Tp", "CdOrPrtry", "Cd"));
				if (typ.equals("OPBD") || typ.equals("PRCD") && anfang == null)
					anfang = Vorzeichen(bal, BankDaten.Cent(Text(Kind(bal, "Amt", false))));
			}
			auszug.m_anfang_saldo = anfang == null ? 0 : anfang;
			for (Element ntry : Kinder(stmt, "Ntry"))
				auszug.m_buchungen.add(Buchung(ntry));
			konto.m_auszuege.add(auszug);
		}
		return konten;
	}

	static long Vorzeichen(Element e, long betrag)
	{
		return Text(Kind(e, "CdtDbtInd", false)).equals("DBIT") ? -betrag : betrag;
	}

	static BankDaten.Buchung Buchung(Element ntry) throws Exception
	{
		BankDaten.Buchung b = new BankDaten.Buchung();
		b.m_betrag = BankDaten.Cent(Text(Kind(ntry, "Amt", false)));
		b.m_eingang = Text(Kind(ntry, "CdtDbtInd", false)).equals("CRDT");
		if (Text(Kind(ntry, "RvslInd", false)).equals("true"))
			b.m_eingang = !b.m_eingang;
		Element datum = Kind(ntry, "BookgDt", false);
		if (datum == null)
			datum = Kind(ntry, "ValDt", false);
		String d = Text(Kind(datum, "Dt", false));
		if (d.isEmpty())
			d = Text(Kind(datum, "DtTm", false));
		b.m_datum = d.length() >= 10 ? new java.util.Date(java.sql.Date.valueOf(d.substring(0, 10)).getTime()) : null;
		StringBuilder text = new StringBuilder();
		for (Element u : Alle(ntry, "Ustrd"))
			text.append(text.length() > 0 ? " " : "").append(Text(u));
		if (text.length() == 0)
			text.append(Text(Kind(ntry, "AddtlNtryInf", false)));
		b.m_text = text.toString().trim();
		Element partei = Kind(Kind(ntry, "RltdPties", true), b.m_eingang ? "Dbtr" : "Cdtr", false);
		Element name = Kind(partei, "Nm", true);
		b.m_inhaber = Text(name);
		return b;
	}

	// ---------------------------------------------------------------- DOM by local names

	static List<Element> Kinder(Element e, String name)
	{
		List<Element> list = new ArrayList<>();
		for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element k && name.equals(k.getLocalName()))
				list.add(k);
		return list;
	}

	static List<Element> Alle(Element e, String name)
	{
		List<Element> list = new ArrayList<>();
		if (e != null)
			for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element k)
				{
					if (name.equals(k.getLocalName()))
						list.add(k);
					else
						list.addAll(Alle(k, name));
				}
		return list;
	}

	/** The first child of that name, or with tief the first descendant. */
	static Element Kind(Element e, String name, boolean tief)
	{
		List<Element> list = tief ? Alle(e, name) : Kinder(e, name);
		return list.isEmpty() ? null : list.get(0);
	}

	static Element Pfad(Element e, String... namen)
	{
		for (String name : namen)
			e = Kind(e, name, false);
		return e;
	}

	static String Text(Element e)
	{
		return e == null ? "" : e.getTextContent().trim();
	}
}
