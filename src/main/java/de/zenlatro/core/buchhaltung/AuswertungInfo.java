/*
 * Holds the choices for one bookkeeping report as mutable fields behind setters and getters: the
 * report kind, grouping, account, period, sort order, export and sealing flags, and two switches.
 * The kind is chosen by calling one setter per kind rather than by passing a value. A static
 * lookup turns a sort flag into its display text.
 */
package de.zenlatro.core.buchhaltung;

import java.io.Serializable;

/**
 * What a bookkeeping report is to show: its kind, the period, accounts, sort order, grouping and filters.
 * The filter values are the (negative) flags of the combos.
 */
public class AuswertungInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Report kinds; Journal stays the kind until one of the SetAuswertung setters picks another.
	 */
	public enum Auswertung { Journal, Unbekannt, GewinnVerlust, Kontoauszug, Steuern, SummenSalden }

	/**
	 * Default report kind when no setter has been called.
	 */
	private Auswertung m_auswertung = Auswertung.Journal;
	private int m_gruppieren = 0;
	private int m_konto = 0;
	private int m_kontoinfo = 0;
	private int m_periodeinfo = 0;
	/**
	 * Starts at -40, which GetReihenfolgeText shows as nach Datum.
	 */
	private int m_sortinfo = -40;
	private int m_exportinfo = 0;
	private int m_versiegelunginfo = 0;
	/**
	 * Starts true while the second switch starts false.
	 */
	private boolean m_neue_seite = true;
	private boolean m_akte_bearbeiter = false;

	/** Text of a sort order flag (-40 to -44). */
	public static String GetReihenfolgeText(int flag)
	{
		// Only -41 to -44 have their own texts; -40 and every other value, e.g. 0 or -45, fall to
		// the default nach Datum.
		switch (flag) {
		case -41: return "nach Belegnummer";
		case -42: return "nach Konto";
		case -43: return "nach Gegenkonto";
		case -44: return "nach Betrag";
		default: return "nach Datum";
		}
	}

	public void SetAuswertungBuchungJournal() { m_auswertung = Auswertung.Journal; }
	public void SetAuswertungBuchungUnbekannt() { m_auswertung = Auswertung.Unbekannt; }
	public void SetAuswertungGewinnVerlust() { m_auswertung = Auswertung.GewinnVerlust; }
	public void SetAuswertungKontoauszug() { m_auswertung = Auswertung.Kontoauszug; }
	public void SetAuswertungSteuern() { m_auswertung = Auswertung.Steuern; }
	public void SetAuswertungSummenSalden() { m_auswertung = Auswertung.SummenSalden; }
	public Auswertung GetAuswertung() { return m_auswertung; }

	public void SetGruppierenInfo(int gruppieren) { m_gruppieren = gruppieren; }
	public int GetGruppierenInfo() { return m_gruppieren; }
	public void SetNeueSeite(boolean neue_seite) { m_neue_seite = neue_seite; }
	public boolean IsNeueSeite() { return m_neue_seite; }
	public void setAkteBearbeiter(boolean akte_bearbeiter) { m_akte_bearbeiter = akte_bearbeiter; }
	public boolean isAkteBearbeiter() { return m_akte_bearbeiter; }
	public void setExportinfo(int exportinfo) { m_exportinfo = exportinfo; }
	public int getExportinfo() { return m_exportinfo; }
	public void setKonto(int konto) { m_konto = konto; }
	public int getKonto() { return m_konto; }
	public void setKontoinfo(int kontoinfo) { m_kontoinfo = kontoinfo; }
	public int getKontoinfo() { return m_kontoinfo; }
	public void setPeriodeinfo(int periodeinfo) { m_periodeinfo = periodeinfo; }
	public int getPeriodeinfo() { return m_periodeinfo; }
	public void setSortinfo(int sortinfo) { m_sortinfo = sortinfo; }
	public int getSortinfo() { return m_sortinfo; }
	public void setVersiegelunginfo(int versiegelunginfo) { m_versiegelunginfo = versiegelunginfo; }
	public int getVersiegelunginfo() { return m_versiegelunginfo; }
}
