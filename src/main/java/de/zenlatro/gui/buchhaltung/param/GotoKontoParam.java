/*
 * Names a navigation target: an account plus either a booking to select or a period. The setters
 * return this so calls can be chained.
 */
package de.zenlatro.gui.buchhaltung.param;

import persistent.IObjectInfo;

public class GotoKontoParam {
	int m_konto = 0;
	IObjectInfo m_buchunginfo = null;
	int m_periode = 0;
	
	/**
	 * The period stays 0 when the target is a booking.
	 */
	public GotoKontoParam( int konto, IObjectInfo buchunginfo ) {
		m_konto = konto;
		m_buchunginfo = buchunginfo;
	}

	public GotoKontoParam( int konto, int periode ) {
		m_konto = konto;
		m_buchunginfo = null;
		m_periode = periode;
	}

	
	public int GetKonto() { return m_konto; }
	public int GetPeriode() { return m_periode; }
	public IObjectInfo GetBuchungInfo() { return m_buchunginfo; };

	public GotoKontoParam SetKonto(int konto) { m_konto = konto; return this; }
	public GotoKontoParam SetPeriode(int periode) { m_periode = periode; return this; }

}
