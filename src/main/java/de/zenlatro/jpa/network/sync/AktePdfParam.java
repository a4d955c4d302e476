/*
 * Holds the choices for an Akte PDF: one flag per section and per document box, plus the integer
 * selections that AktePdfHelper.ExportAkte reads.
 */
package de.zenlatro.jpa.network.sync;

import java.io.Serializable;

/** What the PDF of an Akte contains: its sections, and which documents (dok_auswahl 0: none). */
public class AktePdfParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	public boolean m_stammblatt, m_beteiligte, m_protokoll, m_termine, m_fristen, m_wv, m_aufgaben, m_vermerke, m_verfahren, m_titel, m_saldenliste,
			m_buchungsliste, m_aufstellung_forderung, m_aufstellung_datum, m_zinsen, m_zeiten, m_manko;
	public boolean m_dok_schreiben, m_dok_schriftsatz, m_dok_anlagen, m_dok_sonst_anlagen, m_dok_mail, m_dok_rechnung, m_dok_bilder, m_dok_sonst;
	/**
	 * 0 means none for each selection. ExportAkte reads dok 1 as a list by name and 2 as full
	 * documents. It reads foko 2 as every claim account and other non-zero values as marked
	 * accounts only. The three bill selections show anything only at 2.
	 */
	private int m_foko_auswahl, m_dok_auswahl, m_rechnung_auswahl, m_kfa_auswahl, m_berechnung_auswahl;

	/** Everything. */
	public AktePdfParam()
	{
		this(true);
	}

	public AktePdfParam(boolean alles)
	{
		m_stammblatt = m_beteiligte = m_protokoll = m_termine = m_fristen = m_wv = m_aufgaben = m_vermerke = m_verfahren = m_titel = alles;
		m_saldenliste = m_buchungsliste = m_aufstellung_forderung = m_aufstellung_datum = m_zinsen = m_zeiten = m_manko = alles;
		m_dok_schreiben = m_dok_schriftsatz = m_dok_anlagen = m_dok_sonst_anlagen = m_dok_mail = m_dok_rechnung = m_dok_bilder = m_dok_sonst = alles;
		// With alles true every box is set and the foko and dok selections become 1, while the
		// bill selections stay 0. The default PDF therefore lists documents by name and shows
		// marked claim accounts, but no bill bodies.
		m_foko_auswahl = m_dok_auswahl = alles ? 1 : 0;
	}

	public int get_foko_auswahl() { return m_foko_auswahl; }
	public void set_foko_auswahl(int wert) { m_foko_auswahl = wert; }
	public int get_dok_auswahl() { return m_dok_auswahl; }
	public void set_dok_auswahl(int wert) { m_dok_auswahl = wert; }
	public int get_rechnung_auswahl() { return m_rechnung_auswahl; }
	public void set_rechnung_auswahl(int wert) { m_rechnung_auswahl = wert; }
	public int get_kfa_auswahl() { return m_kfa_auswahl; }
	public void set_kfa_auswahl(int wert) { m_kfa_auswahl = wert; }
	public int get_berechnung_auswahl() { return m_berechnung_auswahl; }
	public void set_berechnung_auswahl(int wert) { m_berechnung_auswahl = wert; }
}
