// STAND-IN for the SEPA library (not on Maven Central): own code, writes SEPA credit transfers (pain.001.001.03).
package de.sepa.param;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** One payment order (credit transfer initiation) of the office's account to several creditors. */
public class SepaParam
{
	private String m_message_id = "", m_initiator = "", m_debtor = "", m_debtor_iban = "", m_debtor_bic = "";
	private final List<String[]> m_transaktionen = new ArrayList<>();
	private final List<Long> m_betraege = new ArrayList<>();

	public void Init(String message_id, String initiator)
	{
		m_message_id = message_id;
		m_initiator = initiator;
	}

	public void SetSepaDebtor(String name, String iban, String bic)
	{
		m_debtor = name;
		m_debtor_iban = iban;
		m_debtor_bic = bic;
	}

	/** One transfer: creditor, IBAN, BIC (may be empty), amount in cents, remittance text (max. 140 characters). */
	public void AddTransaction(String name, String iban, String bic, long betrag, String verwendungszweck)
	{
		m_transaktionen.add(new String[] { name, iban, bic, verwendungszweck });
		m_betraege.add(betrag);
	}

	static String XmlText(String s, int max)
	{
		String t = s == null ? "" : s.trim();
		t = t.length() > max ? t.substring(0, max) : t;
		return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static String Betrag(long cent)
	{
		return BigDecimal.valueOf(cent, 2).toPlainString();
	}

	/** Writes the pain.001 file; sammelbuchung asks the bank to book all transfers as one (BtchBookg). */
	public void SaveXml(File file, boolean sammelbuchung)
	{
		long summe = m_betraege.stream().mapToLong(Long::longValue).sum();
		String jetzt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()), heute = jetzt.substring(0, 10);
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
			.append("<Document xmlns=\"urn:iso:std:iso:20022:tech:xsd:pain.001.001.03\"><CstmrCdtTrfInitn>")
			.append("<GrpHdr><MsgId>").append(XmlText(m_message_id, 35)).append("</MsgId><CreDtTm>").append(jetzt).append("</CreDtTm><NbOfTxs>")
			.append(m_betraege.size()).append("</NbOfTxs><CtrlSum>").append(Betrag(summe)).append("</CtrlSum><InitgPty><Nm>").append(XmlText(m_initiator, 70))
			.append("</Nm></InitgPty></GrpHdr>")
			.append("<PmtInf><PmtInfId>").append(XmlText(m_message_id, 35)).append("</PmtInfId><PmtMtd>TRF</PmtMtd><BtchBookg>").append(sammelbuchung)
			.append("</BtchBookg><NbOfTxs>").append(m_betraege.size()).append("</NbOfTxs><CtrlSum>").append(Betrag(summe))
			.append("</CtrlSum><PmtTpInf><SvcLvl><Cd>SEPA</Cd></SvcLvl></PmtTpInf><ReqdExctnDt>").append(heute).append("</ReqdExctnDt>")
			.append("<Dbtr><Nm>").append(XmlText(m_debtor, 70)).append("</Nm></Dbtr><DbtrAcct><Id><IBAN>").append(XmlText(m_debtor_iban, 34).replace(" ", ""))
			.append("</IBAN></Id></DbtrAcct><DbtrAgt><FinInstnId>")
			.append(m_debtor_bic == null || m_debtor_bic.isBlank() ? "<Othr><Id>NOTPROVIDED</Id></Othr>" : "<BIC>" + XmlText(m_debtor_bic, 11) + "</BIC>")
			.append("</FinInstnId></DbtrAgt><ChrgBr>SLEV</ChrgBr>");
		for (int i = 0; i < m_transaktionen.size(); i++)
		{
			String[] t = m_transaktionen.get(i);
			b.append("<CdtTrfTxInf><PmtId><EndToEndId>").append(XmlText(m_message_id + "-" + (i + 1), 35)).append("</EndToEndId></PmtId><Amt><InstdAmt Ccy=\"EUR\">")
				.append(Betrag(m_betraege.get(i))).append("</InstdAmt></Amt>");
			if (t[2] != null && t[2].isBlank() == false)
				b.append("<CdtrAgt><FinInstnId><BIC>").append(XmlText(t[2], 11)).append("</BIC></FinInstnId></CdtrAgt>");
			b.append("<Cdtr><Nm>").append(XmlText(t[0], 70)).append("</Nm></Cdtr><CdtrAcct><Id><IBAN>").append(XmlText(t[1], 34).replace(" ", ""))
				.append("</IBAN></Id></CdtrAcct><RmtInf><Ustrd>").append(XmlText(t[3], 140)).append("</Ustrd></RmtInf></CdtTrfTxInf>");
		}
		b.append("</PmtInf></CstmrCdtTrfInitn></Document>\n");
		try
		{
			Files.writeString(file.toPath(), b.toString(), StandardCharsets.UTF_8);
		}
		catch (java.io.IOException e)
		{
			throw new de.zenlatro.core.helper.ZenlatroException("Die SEPA-Datei kann nicht geschrieben werden: " + file, e);
		}
	}
}
