/*
 * Filters Termine, Fristen and Wiedervorlagen through predicates registered with Add. The
 * constructor's two predicates read m_von, m_bis and m_bearbeiter each time an object is matched,
 * so setting these fields later still takes effect. The other setters capture their argument in a
 * new predicate when called. GetClasses narrows the searched classes to those chosen with
 * SetTermin, SetFrist or SetWV, and GetSort orders by DATUM unless SetNoSort was called.
 */
package de.zenlatro.jpa.helper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.QPtDatum;
import persistent.QPtFrist;
import persistent.QPtTermin;
import persistent.QPtWV;

/** Query over dates: Termine, Fristen and Wiedervorlagen in a period, by Bearbeiter, state and content. */
public class DatumQueryInfo extends BaseQueryInfo
{
	static final int DATUM = Key(QPtDatum.class, "m_datum", 5200), ERLEDIGT = Key(QPtDatum.class, "m_erledigt", 5202),
			BEARBEITER = Key(QPtDatum.class, "m_user_uid", 5204), BROWSE = Key(QPtDatum.class, "m_browse_uid", 5203),
			NOTIZ = Key(QPtDatum.class, "m_notiz", 5201), VORLAGE = 5206, ENDE = Key(QPtTermin.class, "m_ende", 4806),
			DAUER = Key(QPtTermin.class, "m_minuten", 4802), TEILNEHMER = Key(QPtTermin.class, "m_ext_bearbeiter_uid_set", 4808),
			BEMERKUNG = Key(QPtTermin.class, "m_terminBemerkung", 4804), VORFRIST1 = Key(QPtFrist.class, "m_vorfrist1", 8503),
			VORFRIST2 = Key(QPtFrist.class, "m_vorfrist2", 8504), FRIST_STATUS = Key(QPtFrist.class, "m_status", 8502),
			REFERAT = Key(QPtAkte.class, "m_referat", 9612);

	/**
	 * Stays empty until a kind is chosen; while empty, all three classes are searched.
	 */
	private final List<Class<?>> m_arten = new ArrayList<>();
	/**
	 * The period filter is off only while both are null.
	 */
	private Date m_von, m_bis;
	private boolean m_auch_teilnehmer, m_frist_alle;
	/**
	 * While empty, no Bearbeiter filter applies; SetBearbeiterUid skips null uids but
	 * SetBearbeiterUidList adds the list unchecked.
	 */
	private final List<ZenlatroUID> m_bearbeiter = new ArrayList<>();
	private boolean m_sort = true;

	public DatumQueryInfo()
	{
		super(QPtTermin.class, QPtFrist.class, QPtWV.class);
		Add(o -> m_von == null && m_bis == null || ImZeitraum(o));
		Add(o -> m_bearbeiter.isEmpty() || IstBearbeiter(o));
	}

	@Override
	public Class<?>[] GetClasses()
	{
		return m_arten.isEmpty() ? super.GetClasses() : m_arten.toArray(new Class<?>[0]);
	}

	@Override
	public java.util.Comparator<IObjectInfo> GetSort()
	{
		// With m_sort false there is no order; otherwise the order set through Sort wins, and date
		// order on DATUM is the fallback.
		return m_sort ? super.GetSort() == null ? NachDatum(DATUM) : super.GetSort() : null;
	}

	public void SetTermin()
	{
		m_arten.add(QPtTermin.class);
	}

	public void SetFrist()
	{
		if (m_arten.contains(QPtFrist.class) == false)
			m_arten.add(QPtFrist.class);
	}

	public void SetWV()
	{
		m_arten.add(QPtWV.class);
	}

	/** All dates of the object that count for the period. */
	List<MyCalendar> Daten(IObjectInfo o)
	{
		List<MyCalendar> list = new ArrayList<>();
		// DATUM is always used; the two Vorfristen are added only for Fristen while m_frist_alle
		// is set, and may be null.
		list.add(o.GetDatenDate(DATUM));
		if (m_frist_alle && o.IsInstanceOf(QPtFrist.class))
		{
			list.add(o.GetDatenDate(VORFRIST1));
			list.add(o.GetDatenDate(VORFRIST2));
		}
		return list;
	}

	boolean ImZeitraum(IObjectInfo o)
	{
		// One matching date is enough: with SetFristEreignisAlle, a Frist whose Ablauf is outside
		// the period but whose Vorfrist1 is inside still matches.
		for (MyCalendar d : Daten(o))
			if (d != null && d.IsUndefined() == false && ImZeitraum(d, m_von, m_bis))
				return true;
		return false;
	}

	boolean IstBearbeiter(IObjectInfo o)
	{
		// The assigned Bearbeiter is checked first; Termin participants only count when
		// SetAuchTeilnehmer(true) was called.
		if (m_bearbeiter.contains(o.GetDatenZenlatroUID(BEARBEITER)))
			return true;
		if (m_auch_teilnehmer && o.IsInstanceOf(QPtTermin.class))
			for (ZenlatroUID t : o.GetObjectUIDList(TEILNEHMER))
				if (m_bearbeiter.contains(t))
					return true;
		return false;
	}

	public void SetVonDate(Date von)
	{
		m_von = von;
	}

	public void SetBisDate(Date bis)
	{
		m_bis = bis;
	}

	public void SetBearbeiterUid(ZenlatroUID uid)
	{
		if (ZenlatroUID.IsNotNull(uid))
			m_bearbeiter.add(uid);
	}

	public void SetBearbeiterUidList(List<ZenlatroUID> uid_list)
	{
		m_bearbeiter.addAll(uid_list);
	}

	/** Termine also count for the Bearbeiter when he is a participant. */
	public void SetAuchTeilnehmer(boolean auch)
	{
		m_auch_teilnehmer = auch;
	}

	public void SetErledigtStatus(boolean erledigt)
	{
		Add(o -> o.GetDatenBool(ERLEDIGT) == erledigt);
	}

	/** Status of a Frist (others match by erledigt: status 1 is erledigt). */
	public void SetStatus(int status)
	{
		// Non-Fristen map the status to erledigt: status 1 requires erledigt, any other status
		// requires not erledigt.
		Add(o -> o.IsInstanceOf(QPtFrist.class) ? o.GetDatenInt(FRIST_STATUS) == status : o.GetDatenBool(ERLEDIGT) == (status == 1));
	}

	/** Fristen count by Vorfristen and Fristablauf. */
	public void SetFristEreignisAlle()
	{
		m_frist_alle = true;
	}

	/** Fristen count by their Fristablauf only (the default). */
	public void SetFristFristablauf()
	{
		m_frist_alle = false;
	}

	/** Template name (the kind of date). */
	public void SetDatumArt(String art)
	{
		// A null or empty art leaves every object in.
		Add(o -> Leer(art) || Gleich(o.GetDatenText(VORLAGE), art));
	}

	public void SetReferat(String referat)
	{
		Add(o -> {
			IObjectInfo browse = o.GetDatenObject(BROWSE);
			// An object without a browse object only passes when no Referat is given.
			return Leer(referat) || browse != null && Gleich(browse.GetDatenText(REFERAT), referat);
		});
	}

	/** Every word occurs in the note or remark. */
	public void SetInhaltListe(String inhalt)
	{
		// Note and remark are joined with a space, so the words may be spread over both texts.
		Add(o -> AlleWorte(o.GetDatenText(NOTIZ) + " " + o.GetDatenText(BEMERKUNG), inhalt));
	}

	public void SetExcludeDatum(ZenlatroUID uid)
	{
		Add(o -> o.GetZenlatroUID().equals(uid) == false);
	}

	/** Termine that overlap the period. */
	public void SetTerminKollision(Date anfang, Date ende)
	{
		Add(o -> {
			// The end is ENDE when defined, else start plus DAUER minutes. For example, 10:00 plus
			// 90 gives 11:30, which overlaps 11:00–12:00. The comparisons are strict, so a Termin
			// ending exactly at anfang does not collide. anfang and ende must not be null.
			long start = Zeit(o.GetDatenDate(DATUM));
			MyCalendar e = o.GetDatenDate(ENDE);
			long stop = e != null && e.IsUndefined() == false ? e.GetTime() : start + o.GetDatenLong(DAUER) * 60000L;
			return start < ende.getTime() && stop > anfang.getTime();
		});
	}

	static boolean Uid(IObjectInfo o, long uid_part)
	{
		ZenlatroUID uid = o.GetDatenZenlatroUID(BEARBEITER);
		// Only the uid part of the Bearbeiter is compared.
		return uid != null && uid.GetUIDPart() == uid_part;
	}

	/** Dates of the Bearbeiter (uid part) in the period with the erledigt state. */
	public void SetSchnellsuche(boolean erledigt, long uid_part, Date von, Date bis)
	{
		SetSchnellsuche(erledigt, von, bis);
		Add(o -> Uid(o, uid_part));
	}

	public void SetSchnellsuche(boolean erledigt, Date von, Date bis)
	{
		SetErledigtStatus(erledigt);
		// Sets the same fields as SetVonDate and SetBisDate, so the constructor's period filter
		// applies.
		m_von = von;
		m_bis = bis;
	}

	void Vorfrist(boolean erledigt, Date von, Date bis, int id)
	{
		// Restricts the search to Fristen and tests the given Vorfrist against its own von and
		// bis. When that Vorfrist is missing, the Fristablauf (DATUM) stands in for it.
		SetFrist();
		SetErledigtStatus(erledigt);
		Add(o -> {
			MyCalendar d = o.GetDatenDate(id);
			if (d == null || d.IsUndefined())
				d = o.GetDatenDate(DATUM);
			return ImZeitraum(d, von, bis);
		});
	}

	/** Fristen whose first Vorfrist (or Ablauf, when there is none) lies in the period. */
	public void SetSchnellsucheVorfrist1(boolean erledigt, Date von, Date bis)
	{
		Vorfrist(erledigt, von, bis, VORFRIST1);
	}

	public void SetSchnellsucheVorfrist1(boolean erledigt, long uid_part, Date von, Date bis)
	{
		Vorfrist(erledigt, von, bis, VORFRIST1);
		Add(o -> Uid(o, uid_part));
	}

	public void SetSchnellsucheVorfrist2(boolean erledigt, Date von, Date bis)
	{
		Vorfrist(erledigt, von, bis, VORFRIST2);
	}

	public void SetSchnellsucheVorfrist2(boolean erledigt, long uid_part, Date von, Date bis)
	{
		Vorfrist(erledigt, von, bis, VORFRIST2);
		Add(o -> Uid(o, uid_part));
	}

	public void SetNoSort()
	{
		m_sort = false;
	}

	public void SetSortAsc(boolean aufsteigend)
	{
		Sort(NachDatum(DATUM), aufsteigend);
	}
}
