package de.zenlatro.jpa.helper;

import de.zenlatro.core.network.helper.ZenlatroUID;

/**
 * An open item (offener Posten) of a Rechnung for a booking: amount, open rest, payments booked in
 * this booking (cents) and the chosen treatment (flag).
 */
public class OpInfo
{
	private ZenlatroUID m_rechnung_uid = ZenlatroUID.NullID();
	private long m_re_nummer;
	private long m_op_betrag;
	private long m_op_offen;
	private long m_op_zahlung;
	private double m_steuersatz;
	private int m_opflag;

	public OpInfo()
	{
	}

	public OpInfo(ZenlatroUID rechnung_uid, long re_nummer, long op_betrag, long op_offen, double steuersatz)
	{
		m_rechnung_uid = rechnung_uid;
		m_re_nummer = re_nummer;
		m_op_betrag = op_betrag;
		m_op_offen = op_offen;
		m_steuersatz = steuersatz;
	}

	public ZenlatroUID GetRechnungUid()
	{
		return m_rechnung_uid;
	}

	public long GetReNummer()
	{
		return m_re_nummer;
	}

	public long GetOpBetrag()
	{
		return m_op_betrag;
	}

	/** Open rest after the payments of this booking. */
	public long GetOpOffen()
	{
		return m_op_offen - m_op_zahlung;
	}

	public long GetOpZahlung()
	{
		return m_op_zahlung;
	}

	public void AddOPZahlung(long betrag)
	{
		m_op_zahlung += betrag;
	}

	public double GetSteuersatz()
	{
		return m_steuersatz;
	}

	public int GetOpflag()
	{
		return m_opflag;
	}

	public void SetOpflag(int flag)
	{
		m_opflag = flag;
	}

	/**
	 * Range a booking may take: on an invoice a payment up to the open rest, a refund down to minus what was paid; an item without
	 * invoice (Fremdgeld, outlays, other) takes any amount.
	 */
	public long GetMinBetrag()
	{
		return ZenlatroUID.IsValid(m_rechnung_uid) ? Math.min(0, -(m_op_betrag - GetOpOffen())) : Long.MIN_VALUE;
	}

	public long GetMaxBetrag()
	{
		return ZenlatroUID.IsValid(m_rechnung_uid) ? Math.max(0, GetOpOffen()) : Long.MAX_VALUE;
	}

	/**
	 * Flag 3: the description ("Re. <Nummer>", or the kind of an item without invoice by its flag); flag 2: the part of the invoice
	 * (its fees or its durchlaufende Posten); flag 7: what is open on the invoice, flag 8: what a correction can take back (paid on it).
	 */
	public String GetItemText(int flag, int kontext)
	{
		boolean rechnung = ZenlatroUID.IsValid(m_rechnung_uid);
		if (flag == 3)
			return rechnung ? "Re. " + KanzleiDaten.GetRechnungsnummerText(m_re_nummer)
				: m_opflag == 14 ? "Fremdgeld" : m_opflag == 12 ? "Auslagen mit USt" : m_opflag == 13 ? "Auslagen ohne USt" : "Sonstiges";
		if (flag == 2 && rechnung)
			return m_opflag == 11 ? "Durchlaufende Posten" : "Honorar";
		if (flag == 8 && rechnung)
			return de.zenlatro.core.helper.StringHelper.Betrag(Math.abs(GetOpZahlung())) + " €";
		return flag == 7 && rechnung ? de.zenlatro.core.helper.StringHelper.Betrag(GetOpOffen()) + " €" : "";
	}
}
