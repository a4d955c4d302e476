/*
 * Builds a query over recorded time units whose filters are lambdas added in the constructor. The
 * lambdas read the member fields only when the query evaluates them, so the setters may be called
 * after construction. The results are sorted by the time unit date. Keys come from Key with fixed
 * fallback ids.
 */
package de.zenlatro.jpa.param;

import java.util.Date;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.BaseQueryInfo;
import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.QPtObject;
import persistent.QPtZeiteinheit;

/** Selection of recorded times for an evaluation: period, kind of times, Referat and Bearbeiter; runs as a query. */
public class ZeiterfassungAuswertungParam extends BaseQueryInfo
{
	/**
	 * The filter modes for m_zeiten; ALLE is the default and lets every entry pass.
	 */
	public static final int ALLE = -234, ABGERECHNET = 235, NICHT_ABGERECHNET = -236, IGNORIERT = -237;
	static final int DATUM = Key(QPtZeiteinheit.class, "m_datum", 3306), BEARBEITER = Key(QPtZeiteinheit.class, "m_bearbeiter_uid", 3301),
			ABGERECHNET_KEY = Key(QPtZeiteinheit.class, "m_abgerechnet", 3310), IGNORE = Key(QPtZeiteinheit.class, "m_ignore", 3303),
			AKTE = Key(QPtZeiteinheit.class, "m_akte_uid", 3314), ANLAGE = Key(QPtObject.class, "m_anlage_datum", 5622),
			REFERAT = Key(QPtAkte.class, "m_referat", 9612);

	private Date m_von, m_bis;
	private int m_zeiten = ALLE;
	private String m_referat = "";
	private ZenlatroUID m_bearbeiter_uid = ZenlatroUID.NullID();
	private Date m_anlage_von, m_anlage_bis;

	public ZeiterfassungAuswertungParam()
	{
		super(QPtZeiteinheit.class);
		Add(o -> ImZeitraum(o.GetDatenDate(DATUM), m_von, m_bis));
		Add(o -> IstUID(o, BEARBEITER, m_bearbeiter_uid));
		// && binds tighter than ||, so each mode checks only its own flags. ABGERECHNET ignores
		// the ignore flag, while NICHT_ABGERECHNET drops an unbilled entry that is ignored.
		Add(o -> m_zeiten == ALLE || m_zeiten == IGNORIERT && o.GetDatenBool(IGNORE)
				|| m_zeiten == ABGERECHNET && o.GetDatenBool(ABGERECHNET_KEY)
				|| m_zeiten == NICHT_ABGERECHNET && o.GetDatenBool(ABGERECHNET_KEY) == false && o.GetDatenBool(IGNORE) == false);
		Add(o -> {
			IObjectInfo akte = o.GetDatenObject(AKTE);
			// An empty Referat passes everything; otherwise the entry needs a file whose Referat
			// matches, so entries without a file are dropped.
			return Leer(m_referat) || akte != null && Gleich(akte.GetDatenText(REFERAT), m_referat);
		});
		// The creation filter is skipped only when both bounds are null; if just one is set,
		// ImZeitraum receives null for the other.
		Add(o -> m_anlage_von == null && m_anlage_bis == null || ImZeitraum(o.GetDatenDate(ANLAGE), m_anlage_von, m_anlage_bis));
		Sort(NachDatum(DATUM), true);
	}

	public void SetZeitraum(Date von, Date bis)
	{
		m_von = von;
		m_bis = bis;
	}

	/** Times recorded (created) in the period. */
	public void SetAnlageZeitraum(Date von, Date bis)
	{
		m_anlage_von = von;
		m_anlage_bis = bis;
	}

	public void SetZeiten(int zeiten)
	{
		m_zeiten = zeiten;
	}

	public String GetZeiteText()
	{
		switch (m_zeiten)
		{
			case ABGERECHNET: return "Abgerechnete Zeiten";
			case NICHT_ABGERECHNET: return "Nicht abgerechnete Zeiten";
			case IGNORIERT: return "Ignorierte Zeiten";
			// Any value other than the three named modes gives the text of ALLE.
			default: return "Alle Zeiten";
		}
	}

	public void SetReferat(String referat)
	{
		m_referat = referat == null ? "" : referat;
	}

	public String GetReferat()
	{
		return m_referat;
	}

	public void SetBearbeiterUID(ZenlatroUID uid)
	{
		m_bearbeiter_uid = uid == null ? ZenlatroUID.NullID() : uid;
	}

	public ZenlatroUID GetBearbeiterUid()
	{
		return m_bearbeiter_uid;
	}

	public Date GetVonDate()
	{
		return m_von;
	}

	public Date GetBisDate()
	{
		return m_bis;
	}
}
