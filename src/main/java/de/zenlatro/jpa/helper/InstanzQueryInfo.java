/*
 * Builds a query over Verfahren (QPtInstanz) for the client-side query run. The constructor sets
 * the sort by the anhängig date, and each setter passes one more predicate to Add. Most predicates
 * read the Instanz's own fields; the court-type and Referat filters follow a link to the Gericht
 * or the Akte object and read the value there.
 */
package de.zenlatro.jpa.helper;

import java.util.Date;

import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.QPtInstanz;

/** Query over Verfahren (Instanzen): court, file number, kind, state, period, Referat of the Akte. */
public class InstanzQueryInfo extends BaseQueryInfo
{
	static final int STATUS = 19804, ANHAENGIG = 19820, VERFAHREN = 19821, AKTE = 19817, GERICHT = Key(QPtInstanz.class, "m_gericht", 19802),
			AKTENZEICHEN = Key(QPtInstanz.class, "m_aktenzeichen", 19801), GERICHT_TYP = 2110, GERICHT_OBJEKT = 19834,
			REFERAT = Key(QPtAkte.class, "m_referat", 9612);

	public InstanzQueryInfo()
	{
		super(QPtInstanz.class);
		Sort(NachDatum(ANHAENGIG), true);
	}

	public void SetAktenzeichen(String aktenzeichen)
	{
		Add(o -> Enthaelt(o.GetDatenText(AKTENZEICHEN), aktenzeichen));
	}

	public void SetGerichtName(String name)
	{
		Add(o -> Enthaelt(o.GetDatenText(GERICHT), name));
	}

	public void SetGerichttyp(int typ)
	{
		// An Instanz without a linked Gericht object fails this filter, whatever typ is asked for.
		Add(o -> {
			IObjectInfo gericht = o.GetDatenObject(GERICHT_OBJEKT);
			return gericht != null && gericht.GetDatenInt(GERICHT_TYP) == typ;
		});
	}

	public void SetVerfahren(String verfahren)
	{
		// An empty verfahren lets every Instanz pass, so a blank choice sets no filter; otherwise
		// the kind must match through Gleich.
		Add(o -> Leer(verfahren) || Gleich(o.GetDatenText(VERFAHREN), verfahren));
	}

	public void SetStatus(int status)
	{
		Add(o -> o.GetDatenInt(STATUS) == status);
	}

	public void SetReferat(String referat)
	{
		Add(o -> {
			IObjectInfo akte = o.GetDatenObject(AKTE);
			// With an empty referat the check passes even for an Instanz without an Akte; with a
			// referat given, a missing Akte fails it.
			return Leer(referat) || akte != null && Gleich(akte.GetDatenText(REFERAT), referat);
		});
	}

	/** Verfahren anhängig in the period. */
	public void SetVonDate(Date von)
	{
		// Null as the upper bound makes this a lower bound on the anhängig date only; SetBisDate
		// passes null as the lower bound instead.
		Add(o -> ImZeitraum(o.GetDatenDate(ANHAENGIG), von, null));
	}

	public void SetBisDate(Date bis)
	{
		Add(o -> ImZeitraum(o.GetDatenDate(ANHAENGIG), null, bis));
	}
}
