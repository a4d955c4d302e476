/*
 * Describes the office evaluations. KATALOG holds one shared, fixed entry per Typ, with its name,
 * period rules and comparison setting. The GetXxx accessors return those catalogue entries, and
 * get_Copy gives a run its own copy. That copy carries the changeable selection: Bearbeiter,
 * Referat, extra flag and dates. Whether there is an extra selection, and which one, follows from
 * the name prefix of the Typ. IsBearbeiterAbfrage and IsReferatAbfrage turn the chosen extra text
 * into the kind of person query.
 */
package de.zenlatro.jpa.auswertung;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.swing.control.ComboControl;

/**
 * One office evaluation (turnover, mandates, fees by person, time lists, distributions, development) and the selection it runs
 * with; the office data compute it (11529). The catalogue entries are shared, a run works on a copy (get_Copy).
 */
public class AuswertungParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * The order of these constants must match KATALOG, because Get indexes the array by ordinal.
	 * The prefixes "Honorar" and "Zeitaufstellung" in the names decide the extra selection.
	 */
	public enum Typ { UmsatzMonatlich, UmsatzJaehrlich, UmsatzProAkte, MandateUmsatz, MandateSäumnis, MandateZeitaufwand, MandateStreitwert,
		HonorarBearbeiter, HonorarReferate, HonorarDezernate, HonorarHauptbearbeiter, HonorarAquise, ZeitaufstellungListe, ZeitaufstellungListeAkte,
		ZeitaufstellungListeMandant, ZeitaufstellungListePersongruppe, VerteilungBearbeiter, VerteilungReferate, VerteilungStreitwert,
		EntwicklungMonatlich, EntwicklungJaehrlich }

	/** Extra selection of the person evaluations: which fee is counted. */
	static final String[] EXTRA_HONORAR = { "Honorar", "Auslagen", "Honorar und Auslagen" };
	/** Extra selection of the time lists: by Bearbeiter, by Referat or all. */
	static final String[] EXTRA_ZEIT = { "Alle", "Nach Bearbeiter", "Nach Referat" };

	private final Typ m_typ;
	private final String m_name;
	/**
	 * These are fixed per catalogue entry and are set only by the constructor; get_Copy passes
	 * them on unchanged.
	 */
	private final int m_vorschlag_monate, m_max_monate;
	private final boolean m_zeitvergleich, m_zeitraum_var;
	/**
	 * The fields from here on form the changeable selection of a run; they start as an empty list,
	 * an empty Referat, extra flag 0 and null dates.
	 */
	private List<ZenlatroUID> m_bearbeiter_uid_list = new ArrayList<>();
	private String m_referat = "";
	private Date m_zeitraum_von, m_zeitraum_bis, m_vergleich_von_eins, m_vergleich_bis_eins, m_vergleich_von_zwei, m_vergleich_bis_zwei;
	/**
	 * This is an index into Extra(); the default 0 means "Honorar" for the Honorar types and
	 * "Alle" for the time lists.
	 */
	private int m_extra_flag;

	AuswertungParam(Typ typ, String name, int vorschlag_monate, int max_monate, boolean zeitvergleich, boolean zeitraum_var)
	{
		m_typ = typ;
		m_name = name;
		m_vorschlag_monate = vorschlag_monate;
		m_max_monate = max_monate;
		m_zeitvergleich = zeitvergleich;
		m_zeitraum_var = zeitraum_var;
	}

	/**
	 * Every Typ has exactly one entry, in the same order as its declaration. Only the four
	 * Zeitaufstellung entries are marked true for zeitraum_var, and only the two Entwicklung
	 * entries are marked true for zeitvergleich.
	 */
	static final AuswertungParam[] KATALOG = {
		new AuswertungParam(Typ.UmsatzMonatlich, "Umsatz monatlich", 12, 24, false, false),
		new AuswertungParam(Typ.UmsatzJaehrlich, "Umsatz jährlich", 0, 120, false, false),
		new AuswertungParam(Typ.UmsatzProAkte, "Umsatz pro Akte", 12, 120, false, false),
		new AuswertungParam(Typ.MandateUmsatz, "Mandanten nach Umsatz", 12, 120, false, false),
		new AuswertungParam(Typ.MandateSäumnis, "Mandanten nach offenen Rechnungen", 12, 120, false, false),
		new AuswertungParam(Typ.MandateZeitaufwand, "Mandanten nach Zeitaufwand", 12, 120, false, false),
		new AuswertungParam(Typ.MandateStreitwert, "Mandanten nach Streitwert", 12, 120, false, false),
		new AuswertungParam(Typ.HonorarBearbeiter, "Honorar nach Bearbeitern", 12, 120, false, false),
		new AuswertungParam(Typ.HonorarReferate, "Honorar nach Referaten", 12, 120, false, false),
		new AuswertungParam(Typ.HonorarDezernate, "Honorar nach Dezernaten", 12, 120, false, false),
		new AuswertungParam(Typ.HonorarHauptbearbeiter, "Honorar nach Hauptbearbeitern", 12, 120, false, false),
		new AuswertungParam(Typ.HonorarAquise, "Honorar nach Akquise", 12, 120, false, false),
		new AuswertungParam(Typ.ZeitaufstellungListe, "Zeitaufstellung", 1, 120, false, true),
		new AuswertungParam(Typ.ZeitaufstellungListeAkte, "Zeitaufstellung nach Akten", 1, 120, false, true),
		new AuswertungParam(Typ.ZeitaufstellungListeMandant, "Zeitaufstellung nach Mandanten", 1, 120, false, true),
		new AuswertungParam(Typ.ZeitaufstellungListePersongruppe, "Zeitaufstellung nach Personengruppen", 1, 120, false, true),
		new AuswertungParam(Typ.VerteilungBearbeiter, "Verteilung der Akten auf Bearbeiter", 12, 120, false, false),
		new AuswertungParam(Typ.VerteilungReferate, "Verteilung der Akten auf Referate", 12, 120, false, false),
		new AuswertungParam(Typ.VerteilungStreitwert, "Verteilung der Streitwerte", 12, 120, false, false),
		new AuswertungParam(Typ.EntwicklungMonatlich, "Entwicklung monatlich (Vergleich)", 0, 12, true, false),
		new AuswertungParam(Typ.EntwicklungJaehrlich, "Entwicklung jährlich (Vergleich)", 0, 120, true, false) };

	/**
	 * Example: HonorarBearbeiter has ordinal 7 and KATALOG[7] is "Honorar nach Bearbeitern".
	 * Inserting a Typ without inserting its entry at the same place would return the wrong entry,
	 * or run past the end of the array.
	 */
	static AuswertungParam Get(Typ typ) { return KATALOG[typ.ordinal()]; }

	public static AuswertungParam GetUmsatzMonatlich() { return Get(Typ.UmsatzMonatlich); }
	public static AuswertungParam GetUmsatzJaehrlich() { return Get(Typ.UmsatzJaehrlich); }
	public static AuswertungParam GetUmsatzProAkte() { return Get(Typ.UmsatzProAkte); }
	public static AuswertungParam GetMandateUmsatz() { return Get(Typ.MandateUmsatz); }
	public static AuswertungParam GetMandateSäumnis() { return Get(Typ.MandateSäumnis); }
	public static AuswertungParam GetMandateZeitaufwand() { return Get(Typ.MandateZeitaufwand); }
	public static AuswertungParam GetMandateStreitwert() { return Get(Typ.MandateStreitwert); }
	public static AuswertungParam GetHonorarBearbeiter() { return Get(Typ.HonorarBearbeiter); }
	public static AuswertungParam GetHonorarReferate() { return Get(Typ.HonorarReferate); }
	public static AuswertungParam GetHonorarDezernate() { return Get(Typ.HonorarDezernate); }
	public static AuswertungParam GetHonorarHauptbearbeiter() { return Get(Typ.HonorarHauptbearbeiter); }
	public static AuswertungParam GetHonorarAquise() { return Get(Typ.HonorarAquise); }
	public static AuswertungParam GetZeitaufstellungListe() { return Get(Typ.ZeitaufstellungListe); }
	public static AuswertungParam GetZeitaufstellungListeAkte() { return Get(Typ.ZeitaufstellungListeAkte); }
	public static AuswertungParam GetZeitaufstellungListeMandant() { return Get(Typ.ZeitaufstellungListeMandant); }
	public static AuswertungParam GetZeitaufstellungListePersongruppe() { return Get(Typ.ZeitaufstellungListePersongruppe); }
	public static AuswertungParam GetVerteilungBearbeiter() { return Get(Typ.VerteilungBearbeiter); }
	public static AuswertungParam GetVerteilungReferate() { return Get(Typ.VerteilungReferate); }
	public static AuswertungParam GetVerteilungStreitwert() { return Get(Typ.VerteilungStreitwert); }
	public static AuswertungParam GetEntwicklungMonatlich() { return Get(Typ.EntwicklungMonatlich); }
	public static AuswertungParam GetEntwicklungJaehrlich() { return Get(Typ.EntwicklungJaehrlich); }

	/**
	 * The new object takes the fixed values and the Bearbeiter, Referat and extra selection. The
	 * period and comparison dates are not carried over, so they start as null in the copy.
	 */
	public AuswertungParam get_Copy()
	{
		AuswertungParam c = new AuswertungParam(m_typ, m_name, m_vorschlag_monate, m_max_monate, m_zeitvergleich, m_zeitraum_var);
		// The Bearbeiter list is copied into a new ArrayList, so adding to the copy's list leaves
		// the catalogue entry untouched.
		c.m_bearbeiter_uid_list = new ArrayList<>(m_bearbeiter_uid_list);
		c.m_referat = m_referat;
		c.m_extra_flag = m_extra_flag;
		return c;
	}

	public Typ get_typ() { return m_typ; }
	public String get_name() { return m_name; }
	public int GetVorschlagMonate() { return m_vorschlag_monate; }
	public int GetMaxMonate() { return m_max_monate; }
	public boolean IsZeitvergleichAbfrage() { return m_zeitvergleich; }
	public boolean IsZeitraumVar() { return m_zeitraum_var; }
	/**
	 * Only the two yearly types count as yearly evaluations; the other types do not.
	 */
	public boolean IsJahresAuswertung() { return m_typ == Typ.UmsatzJaehrlich || m_typ == Typ.EntwicklungJaehrlich; }

	String[] Extra()
	{
		// Types whose names start with "Honorar" (five types) get the fee choices, and the four
		// Zeitaufstellung types get the grouping choices. All other types have no extra selection.
		if (m_typ.name().startsWith("Honorar"))
			return EXTRA_HONORAR;
		return m_typ.name().startsWith("Zeitaufstellung") ? EXTRA_ZEIT : null;
	}

	/**
	 * Example for GetExtraText below: a Honorar type with flag 2 gives "Honorar und Auslagen";
	 * flag 3, flag -1, or any type without extras gives "".
	 */
	public boolean IsExtraFlag() { return Extra() != null; }
	/** The text of the chosen extra selection, as the window hands it to IsBearbeiterAbfrage/IsReferatAbfrage ("" without one). */
	public String GetExtraText() { return Extra() != null && m_extra_flag >= 0 && m_extra_flag < Extra().length ? Extra()[m_extra_flag] : ""; }
	/**
	 * Any type not named Honorar gets "Gruppierung", including the types that have no extra
	 * selection.
	 */
	public String get_extra_titel() { return m_typ.name().startsWith("Honorar") ? "Honorarart" : "Gruppierung"; }

	public void FillExtraFlagCombo(ComboControl combo)
	{
		// The combo flag of each entry is its array index, so get_extra_flag maps straight back
		// into Extra(). For a type without extras nothing is appended, and the combo is not
		// cleared first.
		String[] extra = Extra();
		for (int i = 0; extra != null && i < extra.length; i++)
			combo.AppendFlag(i, extra[i]);
	}

	/** The Bearbeiter list is asked for person evaluations and time lists grouped by Bearbeiter. */
	public boolean IsBearbeiterAbfrage(String extra)
	{
		// For time lists the text is compared with "Nach Bearbeiter", the text GetExtraText
		// returns for flag 1. HonorarDezernate and HonorarAquise ask for neither Bearbeiter nor
		// Referat.
		return m_typ == Typ.HonorarBearbeiter || m_typ == Typ.HonorarHauptbearbeiter || m_typ == Typ.VerteilungBearbeiter
			|| (m_typ.name().startsWith("Zeitaufstellung") && EXTRA_ZEIT[1].equals(extra));
	}

	public boolean IsReferatAbfrage(String extra)
	{
		// For time lists "Nach Referat" (flag 2) asks for the Referat; with "Alle" (flag 0)
		// neither query applies.
		return m_typ == Typ.HonorarReferate || m_typ == Typ.VerteilungReferate || (m_typ.name().startsWith("Zeitaufstellung") && EXTRA_ZEIT[2].equals(extra));
	}

	public List<ZenlatroUID> get_bearbeiter_uid_list() { return m_bearbeiter_uid_list; }
	/**
	 * The given list is copied, so later changes by the caller do not reach this object; a null
	 * list makes the ArrayList constructor throw NullPointerException.
	 */
	public void set_bearbeiter_uid_list(List<ZenlatroUID> list) { m_bearbeiter_uid_list = new ArrayList<>(list); }
	public String get_referat() { return m_referat; }
	/**
	 * A null Referat is stored as "", so get_referat never returns null.
	 */
	public void set_referat(String referat) { m_referat = referat == null ? "" : referat; }
	public int get_extra_flag() { return m_extra_flag; }
	/**
	 * The flag is not checked against Extra(); an index out of range only makes GetExtraText
	 * return "".
	 */
	public void set_extra_flag(int flag) { m_extra_flag = flag; }
	public Date get_zeitraum_von_date() { return m_zeitraum_von; }
	public void set_zeitraum_von_date(Date d) { m_zeitraum_von = d; }
	public Date get_zeitraum_bis_date() { return m_zeitraum_bis; }
	public void set_zeitraum_bis_date(Date d) { m_zeitraum_bis = d; }
	public Date get_zeitvergleich_von_eins_date() { return m_vergleich_von_eins; }
	public void set_zeitvergleich_von_eins_date(Date d) { m_vergleich_von_eins = d; }
	public Date get_zeitvergleich_bis_eins_date() { return m_vergleich_bis_eins; }
	public void set_zeitvergleich_bis_eins_date(Date d) { m_vergleich_bis_eins = d; }
	public Date get_zeitvergleich_von_zwei_date() { return m_vergleich_von_zwei; }
	public void set_zeitvergleich_von_zwei_date(Date d) { m_vergleich_von_zwei = d; }
	public Date get_zeitvergleich_bis_zwei_date() { return m_vergleich_bis_zwei; }
	public void set_zeitvergleich_bis_zwei_date(Date d) { m_vergleich_bis_zwei = d; }
}
