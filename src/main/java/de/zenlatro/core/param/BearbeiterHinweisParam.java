/*
 * Keeps per-Bearbeiter on/off switches for hint categories plus three look-ahead day counts as
 * plain state, with one getter and one setter per field. Nothing here reads the values or links
 * them to each other: a caller fills the object, it is serialized or passed on, and other code
 * reads the switches back. No setter checks its argument, and each call touches exactly one field,
 * so the order of calls never matters.
 */
package de.zenlatro.core.param;

import java.io.Serializable;

/**
 * Which hints and messages a Bearbeiter wants, and how many days ahead "bald" looks. All are on by default.
 */
public class BearbeiterHinweisParam implements Serializable {

	/**
	 * Fixed at 1 so streams written by earlier builds still read back; changing it makes those
	 * streams unreadable with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The true initializers only run when the object is built with new. Java deserialization of
	 * this Serializable class does not run them, so a field missing from an older stream comes
	 * back false rather than true.
	 */
	private boolean m_akten_ohne_w_v = true;
	private boolean m_anmeldung = true;
	private boolean m_aufgabe_ablauf_ende = true;
	private boolean m_aufgaben_bald_start = true;
	private boolean m_aufgaben_heute_start = true;
	private boolean m_aufgaben_morgen_ende = true;
	private boolean m_datensicherung = true;
	private boolean m_frist_ablauf_ende = true;
	private boolean m_frist_morgen_ende = true;
	private boolean m_fristen_bald_start = true;
	private boolean m_fristen_heute_start = true;
	private boolean m_fristen_ohne_bestaetigung_ende = true;
	private boolean m_haufe_info = true;
	private boolean m_mitteilung_bearbeiter = true;
	private boolean m_mitteilungen_alle = true;
	private boolean m_neue_akte = true;
	private boolean m_neue_aufgaben = true;
	private boolean m_neue_fristen = true;
	private boolean m_neue_termine = true;
	private boolean m_neue_vermerke = true;
	private boolean m_post_im_postausgang = true;
	private boolean m_post_im_posteingang = true;
	private boolean m_system = true;
	private boolean m_termine_bald_start = true;
	private boolean m_termine_heute_start = true;
	private boolean m_termine_morgen_ende = true;
	private boolean m_ueberfaellige_aufgaben = true;
	private boolean m_ungelesen_vermerke_ende = true;
	private boolean m_wv_heute_start = true;
	private boolean m_zenlatro_info = true;
	private boolean m_erledigte_aufgaben = true;
	/**
	 * Each day count starts at 7 and is independent of its matching flag: switching
	 * isFristenBaldStart off leaves getFristenBaldTage unchanged. As with the flags, a field
	 * absent from an older serialized stream reads back as 0, not 7.
	 */
	private int m_fristen_bald_tage = 7;
	private int m_termine_bald_tage = 7;
	private int m_aufgaben_bald_tage = 7;

	/**
	 * Every accessor pair here has no side effects and no defaulting; a value set is exactly the
	 * value returned.
	 */
	public boolean isAktenOhneWV() { return m_akten_ohne_w_v; }
	public void setAktenOhneWV(boolean wert) { m_akten_ohne_w_v = wert; }
	public boolean isAnmeldung() { return m_anmeldung; }
	public void setAnmeldung(boolean wert) { m_anmeldung = wert; }
	public boolean isAufgabeAblaufEnde() { return m_aufgabe_ablauf_ende; }
	public void setAufgabeAblaufEnde(boolean wert) { m_aufgabe_ablauf_ende = wert; }
	public boolean isAufgabenBaldStart() { return m_aufgaben_bald_start; }
	public void setAufgabenBaldStart(boolean wert) { m_aufgaben_bald_start = wert; }
	public boolean isAufgabenHeuteStart() { return m_aufgaben_heute_start; }
	public void setAufgabenHeuteStart(boolean wert) { m_aufgaben_heute_start = wert; }
	public boolean isAufgabenMorgenEnde() { return m_aufgaben_morgen_ende; }
	public void setAufgabenMorgenEnde(boolean wert) { m_aufgaben_morgen_ende = wert; }
	public boolean isDatensicherung() { return m_datensicherung; }
	public void setDatensicherung(boolean wert) { m_datensicherung = wert; }
	public boolean isFristAblaufEnde() { return m_frist_ablauf_ende; }
	public void setFristAblaufEnde(boolean wert) { m_frist_ablauf_ende = wert; }
	public boolean isFristMorgenEnde() { return m_frist_morgen_ende; }
	public void setFristMorgenEnde(boolean wert) { m_frist_morgen_ende = wert; }
	public boolean isFristenBaldStart() { return m_fristen_bald_start; }
	public void setFristenBaldStart(boolean wert) { m_fristen_bald_start = wert; }
	public boolean isFristenHeuteStart() { return m_fristen_heute_start; }
	public void setFristenHeuteStart(boolean wert) { m_fristen_heute_start = wert; }
	public boolean isFristenOhneBestaetigungEnde() { return m_fristen_ohne_bestaetigung_ende; }
	public void setFristenOhneBestaetigungEnde(boolean wert) { m_fristen_ohne_bestaetigung_ende = wert; }
	public boolean isHaufeInfo() { return m_haufe_info; }
	public void setHaufeInfo(boolean wert) { m_haufe_info = wert; }
	public boolean isMitteilungBearbeiter() { return m_mitteilung_bearbeiter; }
	public void setMitteilungBearbeiter(boolean wert) { m_mitteilung_bearbeiter = wert; }
	/**
	 * The getter says "Mitteilungen" and the setter says "Mitteilung", yet both reach the same
	 * field, m_mitteilungen_alle.
	 */
	public boolean isMitteilungenAlle() { return m_mitteilungen_alle; }
	public void setMitteilungAlle(boolean wert) { m_mitteilungen_alle = wert; }
	public boolean isNeueAkte() { return m_neue_akte; }
	public void setNeueAkte(boolean wert) { m_neue_akte = wert; }
	public boolean isNeueAufgaben() { return m_neue_aufgaben; }
	public void setNeueAufgaben(boolean wert) { m_neue_aufgaben = wert; }
	public boolean isNeueFristen() { return m_neue_fristen; }
	public void setNeueFristen(boolean wert) { m_neue_fristen = wert; }
	public boolean isNeueTermine() { return m_neue_termine; }
	public void setNeueTermine(boolean wert) { m_neue_termine = wert; }
	public boolean isNeueVermerke() { return m_neue_vermerke; }
	public void setNeueVermerke(boolean wert) { m_neue_vermerke = wert; }
	public boolean isPostImPostausgang() { return m_post_im_postausgang; }
	public void setPostImPostausgang(boolean wert) { m_post_im_postausgang = wert; }
	public boolean isPostImPosteingang() { return m_post_im_posteingang; }
	public void setPostImPosteingang(boolean wert) { m_post_im_posteingang = wert; }
	public boolean isSystem() { return m_system; }
	public void setSystem(boolean wert) { m_system = wert; }
	public boolean isTermineBaldStart() { return m_termine_bald_start; }
	public void setTermineBaldStart(boolean wert) { m_termine_bald_start = wert; }
	public boolean isTermineHeuteStart() { return m_termine_heute_start; }
	public void setTermineHeuteStart(boolean wert) { m_termine_heute_start = wert; }
	public boolean isTermineMorgenEnde() { return m_termine_morgen_ende; }
	public void setTermineMorgenEnde(boolean wert) { m_termine_morgen_ende = wert; }
	public boolean isUeberfaelligeAufgaben() { return m_ueberfaellige_aufgaben; }
	public void setUeberfaelligeAufgaben(boolean wert) { m_ueberfaellige_aufgaben = wert; }
	public boolean isUngelesenVermerkeEnde() { return m_ungelesen_vermerke_ende; }
	public void setUngelesenVermerkeEnde(boolean wert) { m_ungelesen_vermerke_ende = wert; }
	public boolean isWvHeuteStart() { return m_wv_heute_start; }
	public void setWvHeuteStart(boolean wert) { m_wv_heute_start = wert; }
	public boolean isZenlatroInfo() { return m_zenlatro_info; }
	public void setZenlatroInfo(boolean wert) { m_zenlatro_info = wert; }
	/**
	 * Declared and listed last although its name would sort earlier, so any code relying on field
	 * order should not assume alphabetical order.
	 */
	public boolean isErledigteAufgaben() { return m_erledigte_aufgaben; }
	public void setErledigteAufgaben(boolean wert) { m_erledigte_aufgaben = wert; }
	/**
	 * Returned exactly as stored; nothing clamps it, so after setFristenBaldTage(-3) this returns
	 * -3, and after setFristenBaldTage(0) it returns 0.
	 */
	public int getFristenBaldTage() { return m_fristen_bald_tage; }
	public void setFristenBaldTage(int tage) { m_fristen_bald_tage = tage; }
	public int getTermineBaldTage() { return m_termine_bald_tage; }
	public void setTermineBaldTage(int tage) { m_termine_bald_tage = tage; }
	public int getAufgabenBaldTage() { return m_aufgaben_bald_tage; }
	public void setAufgabenBaldTage(int tage) { m_aufgaben_bald_tage = tage; }
}
