/*
 * Holds a debit/credit amount pair; the fields are public and mutable alongside the getters.
 */
package de.zenlatro.gui.buchhaltung.param;

public class SollHabenParam {
	public long m_soll = 0;
	public long m_haben = 0;

	public SollHabenParam(long soll, long haben) {
		m_soll = soll;
		m_haben = haben;
	}
	
	public long GetSoll() { return m_soll; }
	public long GetHaben() { return m_haben; }
	
}
