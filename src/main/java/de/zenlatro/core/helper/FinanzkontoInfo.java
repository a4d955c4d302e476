package de.zenlatro.core.helper;

import java.io.Serializable;

/** A financial account of a booking circle: number, name and opening balance (cents). */
public class FinanzkontoInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private final Integer m_konto;
	private String m_bezeichnung;
	private long m_anfangssaldo;

	public FinanzkontoInfo(Integer konto, String bezeichnung, long anfangssaldo) {
		m_konto = konto;
		m_bezeichnung = bezeichnung == null ? "" : bezeichnung;
		m_anfangssaldo = anfangssaldo;
	}

	public Integer GetKonto() {
		return m_konto;
	}

	public String GetKontoBezeichnung() {
		return m_bezeichnung;
	}

	public void SetKontoBezeichnung(String bezeichnung) {
		m_bezeichnung = bezeichnung == null ? "" : bezeichnung;
	}

	public long GetAnfangssaldo() {
		return m_anfangssaldo;
	}

	public void SetAnfangssaldo(long anfangssaldo) {
		m_anfangssaldo = anfangssaldo;
	}
}
