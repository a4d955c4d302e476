/*
 * Pairs a booking-entry parameter with a running balance, or marks a blank row. Every constructor
 * funnels into the two-argument one. The boolean constructor then sets the blank flag. Equality
 * and hash cover the blank flag, the balance and the parameter, so calling SetSaldo changes both.
 */
package de.zenlatro.gui.buchhaltung.param;

import persistent.BuchungErfassungParam;

public class BuchungParamSaldoWrapper
{
	private BuchungErfassungParam	m_buchung_param	= null;
	private long				m_saldo = 0L;
	private boolean			m_leer = false;

	//-----------------------------------------
	public BuchungParamSaldoWrapper(BuchungErfassungParam buchung)
	{
		this(buchung, 0);
	}

	//-----------------------------------------
	public BuchungParamSaldoWrapper(long saldo)
	{
		this((BuchungErfassungParam) null,saldo);
	}

	//-----------------------------------------
	public BuchungParamSaldoWrapper(boolean leer)
	{
		// The argument is not read: m_leer becomes true whatever value is passed, and the balance
		// is 0.
		this((BuchungErfassungParam) null, 0L);
		m_leer = true;
	}

	//-----------------------------------------
	public BuchungParamSaldoWrapper(BuchungErfassungParam buchung,long saldo)
	{
		m_buchung_param = buchung;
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
	public BuchungErfassungParam GetBuchungParam()
	{
		return m_buchung_param;
	}

	//-----------------------------------------
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the constants Boolean.hashCode uses for true and false.
		result = prime * result	+ (m_leer ? 1231 : 1237);
		// Folds the 64-bit balance into an int by XORing its upper and lower halves, as
		// Long.hashCode does; a balance of 1 contributes 1. Because the balance is hashed, do not
		// change it while the wrapper sits in a hash set or map.
		result = prime * result	+ (int) (m_saldo	^ (m_saldo >>> 32));
		result = prime * result	+ ((m_buchung_param == null) ? 0 : m_buchung_param.hashCode());
		return result;
	}

	//-----------------------------------------
	@Override
	public boolean equals(Object obj)
	{
		if ( this == obj )return true;
		if ( obj == null )return false;
		if ( getClass() != obj.getClass() )return false;
		BuchungParamSaldoWrapper other = (BuchungParamSaldoWrapper) obj;
		if ( m_leer != other.m_leer )return false;
		if ( m_saldo != other.m_saldo )return false;
		if ( m_buchung_param == null ) {
			if ( other.m_buchung_param != null )return false;
		}
		else
			if ( !m_buchung_param.equals(other.m_buchung_param) )return false;
		return true;
	}

	//-----------------------------------------
	public boolean IsLeer()
	{
		return m_leer;
	}

}
