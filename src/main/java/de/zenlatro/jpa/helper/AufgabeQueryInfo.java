/*
 * Builds filter-and-sort queries over Aufgaben. Each criterion appends a predicate that must hold.
 * Date criteria go through ImZeitraum with a null bound for the open side. The Schnelle searches
 * combine the done-state filters, a period and an ascending sort on the planned date.
 */
package de.zenlatro.jpa.helper;

import java.util.Date;

import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.QPtAufgabe;
import persistent.QPtDatum;
import persistent.QPtObject;

/** Query over Aufgaben: for/by whom, planned and actual execution, state, text. */
public class AufgabeQueryInfo extends BaseQueryInfo
{
	/**
	 * Keys come from the schema where available, falling back to the given ids. REFERAT is an Akte
	 * field, read through the Aufgabe's Browse object.
	 */
	static final int FUER = Key(QPtAufgabe.class, "m_bestimmtFuer", 12400), AUSFUEHREN_AM = Key(QPtAufgabe.class, "m_ausführenAm", 12405),
			AUSGEFUEHRT_AM = Key(QPtAufgabe.class, "m_ausgeführtAm", 12406), AUSGEFUEHRT = Key(QPtAufgabe.class, "m_ausgeführt", 12407),
			BEMERKUNG = Key(QPtAufgabe.class, "m_bemerkung", 12408), KURZ = Key(QPtAufgabe.class, "m_kurzBemerkung", 12404),
			ERLEDIGT = Key(QPtAufgabe.class, "m_erledigt", 12402), VON = Key(QPtObject.class, "m_angelegt_von_uid", 5623),
			ERSTELLT = Key(QPtObject.class, "m_anlage_datum", 5622), BROWSE = Key(QPtDatum.class, "m_browse_uid", 5203),
			REFERAT = Key(QPtAkte.class, "m_referat", 9612);

	public AufgabeQueryInfo()
	{
		super(QPtAufgabe.class);
	}

	public void SetAufgabeFuerUID(ZenlatroUID uid)
	{
		// A null or null-valued uid makes IstUID true, so the criterion then matches every
		// Aufgabe.
		Add(o -> IstUID(o, FUER, uid));
	}

	public void SetAufgabeVonUID(ZenlatroUID uid)
	{
		Add(o -> IstUID(o, VON, uid));
	}

	public void SetAusführenGeplantVonDatum(Date von)
	{
		// The bound is inclusive. An undefined date fails once the bound is in force, and an
		// undefined bound leaves the side open.
		Add(o -> ImZeitraum(o.GetDatenDate(AUSFUEHREN_AM), von, null));
	}

	public void SetAusführenGeplantBisDatum(Date bis)
	{
		Add(o -> ImZeitraum(o.GetDatenDate(AUSFUEHREN_AM), null, bis));
	}

	public void SetAusführenErfolgtVonDatum(Date von)
	{
		Add(o -> ImZeitraum(o.GetDatenDate(AUSGEFUEHRT_AM), von, null));
	}

	public void SetAusführenErfolgtBisDatum(Date bis)
	{
		Add(o -> ImZeitraum(o.GetDatenDate(AUSGEFUEHRT_AM), null, bis));
	}

	public void SetErstelltVonDatum(Date von)
	{
		Add(o -> ImZeitraum(o.GetDatenDate(ERSTELLT), von, null));
	}

	public void SetErstelltBisDatum(Date bis)
	{
		Add(o -> ImZeitraum(o.GetDatenDate(ERSTELLT), null, bis));
	}

	public void SetAusgeführtSuche(boolean ausgefuehrt)
	{
		Add(o -> o.GetDatenBool(AUSGEFUEHRT) == ausgefuehrt);
	}

	public void SetErledigtSuche(boolean erledigt)
	{
		Add(o -> o.GetDatenBool(ERLEDIGT) == erledigt);
	}

	public void SetBeschreibung(String text)
	{
		// Only the short text is searched, with wildcard support; SetInhalt also searches the
		// remark.
		Add(o -> Enthaelt(o.GetDatenText(KURZ), text));
	}

	public void SetInhalt(String text)
	{
		// Every word of text must occur in the short text or the remark, in any order.
		Add(o -> AlleWorte(o.GetDatenText(KURZ) + " " + o.GetDatenText(BEMERKUNG), text));
	}

	public void SetReferat(String referat)
	{
		Add(o -> {
			IObjectInfo browse = o.GetDatenObject(BROWSE);
			// && binds tighter than ||, so a blank referat matches even Aufgaben without a Browse
			// object.
			return Leer(referat) || browse != null && Gleich(browse.GetDatenText(REFERAT), referat);
		});
	}

	/** Open Aufgaben for the user (uid part) planned in the period (null: open end). */
	public void SetSchnelleAufgabenSuche(boolean ausgefuehrt, boolean erledigt, long user_uid, Date von, Date bis)
	{
		SetAusgeführtSuche(ausgefuehrt);
		SetErledigtSuche(erledigt);
		Add(o -> {
			ZenlatroUID fuer = o.GetDatenZenlatroUID(FUER);
			// Only the uid part is compared, and an Aufgabe with no FUER uid never matches. With
			// both bounds null or undefined, all dates pass, undefined ones included.
			return fuer != null && fuer.GetUIDPart() == user_uid && ImZeitraum(o.GetDatenDate(AUSFUEHREN_AM), von, bis);
		});
		// The ascending key on the planned date is appended after any sort keys set before.
		Sort(NachDatum(AUSFUEHREN_AM), true);
	}

	/** Open Aufgaben of all users planned in the period. */
	public void SetSchnelleAufgabenSuche(boolean ausgefuehrt, boolean erledigt, Date von, Date bis)
	{
		SetAusgeführtSuche(ausgefuehrt);
		SetErledigtSuche(erledigt);
		Add(o -> ImZeitraum(o.GetDatenDate(AUSFUEHREN_AM), von, bis));
		Sort(NachDatum(AUSFUEHREN_AM), true);
	}

	public void SetReihenfolgeGeplanteAusführungg()
	{
		// This appends a key; calling several Reihenfolge methods chains them in call order.
		Sort(NachDatum(AUSFUEHREN_AM), true);
	}

	public void SetReihenfolgeTatsächlicheAusführung()
	{
		Sort(NachDatum(AUSGEFUEHRT_AM), true);
	}

	public void SetReihenfolgeVerfügung()
	{
		Sort(NachDatum(ERSTELLT), true);
	}

	public void SetSortAscending()
	{
		// The direction applies when GetSort runs and reverses the whole chained order, whatever
		// order the setters were called in.
		SortDirection(true);
	}

	public void SetSortDescending()
	{
		SortDirection(false);
	}
}
