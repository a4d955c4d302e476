/*
 * Wraps a split booking parameter with a running balance and a blank-row flag. Equality and hash
 * span all three, so changing the balance changes both. Statement and document numbers are
 * forwarded to the wrapped parameter. GetBetrag sums the amounts of all bookings it contains.
 */
package de.zenlatro.gui.buchhaltung.param;

import de.zenlatro.core.network.helper.ZenlatroUID;

import persistent.BuchungErfassungParam;
import persistent.BuchungSplitParam;

public class BuchungSplitParamSaldoWrapper
{
	private BuchungSplitParam	m_split_param	= null;
	private long			m_saldo = 0L;
	private boolean		m_leer = false;
	private String			m_beleg_nummer = "";
	private boolean		m_beleg_edit = false;

	//-----------------------------------------
	public BuchungSplitParamSaldoWrapper(BuchungSplitParam buchung)
	{
		this(buchung, 0);
	}

	//-----------------------------------------
	public BuchungSplitParamSaldoWrapper(long saldo)
	{
		this((BuchungSplitParam) null,saldo);
	}

	//-----------------------------------------
	public BuchungSplitParamSaldoWrapper(boolean leer)
	{
		// The argument is ignored; the wrapper is always blank with balance 0.
		this((BuchungSplitParam) null, 0L);
		m_leer = true;
	}

	//-----------------------------------------
	public BuchungSplitParamSaldoWrapper(BuchungSplitParam buchung,long saldo)
	{
		m_split_param = buchung;
		m_saldo = saldo;
	}

	//-----------------------------------------
	public void SetSaldo(long saldo)
	{
		m_saldo = saldo;
	}

	//-----------------------------------------
	public long GetSaldo()
	{
		return m_saldo;
	}

	//-----------------------------------------
	public BuchungSplitParam GetSpitParam()
	{
		return m_split_param;
	}

	//-----------------------------------------
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result	+ (m_leer ? 1231 : 1237);
		result = prime * result	+ (int) (m_saldo	^ (m_saldo >>> 32));
		result = prime * result	+ ((m_split_param == null) ? 0 : m_split_param.hashCode());
		return result;
	}

	//-----------------------------------------
	@Override
	public boolean equals(Object obj)
	{
		if ( this == obj )return true;
		if ( obj == null )return false;
		if ( getClass() != obj.getClass() )return false;
		BuchungSplitParamSaldoWrapper other = (BuchungSplitParamSaldoWrapper) obj;
		if ( m_leer != other.m_leer )return false;
		if ( m_saldo != other.m_saldo )return false;
		if ( m_split_param == null ) {
			if ( other.m_split_param != null )return false;
		}
		else
			if ( !m_split_param.equals(other.m_split_param) )return false;
		return true;
	}

	//-----------------------------------------
	public boolean IsSplitParam()
	{
		// True only when a parameter exists and reports itself as a split booking.
		return m_split_param != null && m_split_param.IsSplitBuchung();
	}

	//-----------------------------------------
	public boolean IsLeer()
	{
		return m_leer;
	}

	//---------------------------------------------------------------------------
	public void SetAuszugNummer(String nummer)
	{
		// Without a parameter the number is silently dropped.
		if(m_split_param != null)
			m_split_param.SetAuszugNummer(nummer);
	}

	//---------------------------------------------------------------------------
	public boolean SetBelegNummer(String belegnummer)
	{
		// Stored locally before the check, so the local copy changes even when nothing is
		// forwarded.
		m_beleg_nummer = belegnummer;
		// Forwards only while m_beleg_edit is false and a parameter exists, returning the
		// parameter's own result; otherwise returns false.
		if (!m_beleg_edit && m_split_param != null) {
			boolean allok = m_split_param.SetBelegNummer(belegnummer);
			return allok;
		}
		return false;
	}

	//---------------------------------------------------------------------------
	public long GetBetrag()
	{
		long value = 0;
		// No parameter gives 0. Otherwise bookings of 1000 and 250 sum to 1250; the long sum wraps
		// silently on overflow.
		if (m_split_param == null) return 0;
		for(BuchungErfassungParam param : m_split_param.GetAlleBuchungen())
			value += param.GetBetrag();

		return value;
	}

	/**
	 * Requires a wrapped parameter; blank or balance-only wrappers throw NullPointerException
	 * here.
	 */
	public ZenlatroUID GetFirstBeleg() { return m_split_param.GetFirstBeleg(); }
}
