// STAND-IN for the bank-statement reader library (not on Maven Central): own code, the plain data the readers fill.
package de.mt940.reader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The plain implementations of account, statement and booking that every reader fills. */
public class BankDaten
{
	public static class Konto implements IBankKonto
	{
		public String m_bezeichnung = "", m_referenz = "";
		public final List<IBankKontoAuszug> m_auszuege = new ArrayList<>();

		public String GetKontobezeichnung() { return m_bezeichnung; }
		public String GetAuftragsreferenzNummer() { return m_referenz; }
		public String GetAuszugNummer() { return m_auszuege.isEmpty() ? "" : m_auszuege.get(0).GetAuszugsNummer(); }
		public List<IBankKontoAuszug> GetAlleAuszug() { return m_auszuege; }
	}

	public static class Auszug implements IBankKontoAuszug
	{
		public String m_nummer = "";
		public long m_anfang_saldo;
		public final List<IBankBuchung> m_buchungen = new ArrayList<>();

		public String GetAuszugsNummer() { return m_nummer; }
		public long GetAnfangSaldoAmount() { return m_anfang_saldo; }
		public List<IBankBuchung> GetAlleBuchungenList() { return m_buchungen; }
	}

	public static class Buchung implements IBankBuchung
	{
		public long m_betrag;
		public boolean m_eingang;
		public Date m_datum;
		public String m_text = "", m_inhaber = "";

		public long GetBuchungAmount() { return m_betrag; }
		public boolean IsGeldeingang() { return m_eingang; }
		public Date GetBuchungDatum() { return m_datum; }
		public String GetComment() { return m_text; }
		public String GetKontoInhaberInformation() { return m_inhaber; }
	}

	/** "1234,56" or "1234.56" in cents. */
	public static long Cent(String betrag)
	{
		return new java.math.BigDecimal(betrag.trim().replace(',', '.')).movePointRight(2).longValueExact();
	}
}
