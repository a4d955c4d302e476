package de.zenlatro.core.helper;

import java.io.Serializable;

/**
 * Balances of one account in a period, in cents; Soll positive, Haben as a positive sum.
 * End balance = start balance + Soll - Haben (the opening balance of the period is kept apart).
 */
public class SaldoInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String m_bezeichnung;
	private final long m_anfangs_saldo;
	private final long m_eröffnungs_saldo;
	private final long m_soll;
	private final long m_haben;
	private final int m_anzahl_buchungen;

	public SaldoInfo(String bezeichnung, long anfangs_saldo, long eröffnungs_saldo, long soll, long haben, int anzahl_buchungen)
	{
		m_bezeichnung = bezeichnung;
		m_anfangs_saldo = anfangs_saldo;
		m_eröffnungs_saldo = eröffnungs_saldo;
		m_soll = soll;
		m_haben = haben;
		m_anzahl_buchungen = anzahl_buchungen;
	}

	/** "1.234,56 S" for a positive, "1.234,56 H" for a negative balance, "0,00" for none. */
	public static String GetSollHaben(long saldo)
	{
		if (saldo == 0) return StringHelper.Betrag(0L);
		return StringHelper.Betrag(Math.abs(saldo)) + (saldo > 0 ? " S" : " H");
	}

	public String getBezeichnung() { return m_bezeichnung; }
	public long GetAnfangsSaldo() { return m_anfangs_saldo; }
	public long GetEröffnungssaldo() { return m_eröffnungs_saldo; }
	public long GetSoll() { return m_soll; }
	public long GetHaben() { return m_haben; }
	public long GetEndSaldo() { return m_anfangs_saldo + m_soll - m_haben; }
	public int getAnzahlBuchungen() { return m_anzahl_buchungen; }
}
