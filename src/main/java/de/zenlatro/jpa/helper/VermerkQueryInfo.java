package de.zenlatro.jpa.helper;

import java.util.Date;

import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.QPtDatum;
import persistent.QPtVermerk;

/** Query over Vermerke addressed to a user. */
public class VermerkQueryInfo extends BaseQueryInfo
{
	static final int LESEN_VON = Key(QPtVermerk.class, "m_lesen_von", 6701), GELESEN = Key(QPtVermerk.class, "m_gelesen", 6702),
			ERLEDIGT = Key(QPtVermerk.class, "m_erledigt", 6704), DATUM = Key(QPtDatum.class, "m_datum", 5200);

	public VermerkQueryInfo()
	{
		super(QPtVermerk.class);
		Sort(NachDatum(DATUM), true);
	}

	/** Vermerke for the user (uid part) with the read and done state, dated in the period (null: open). */
	public void SetPersönlicheVermerkSuche(boolean gelesen, boolean erledigt, long user_uid, Date von, Date bis)
	{
		Add(o -> {
			ZenlatroUID fuer = o.GetDatenZenlatroUID(LESEN_VON);
			return fuer != null && fuer.GetUIDPart() == user_uid && o.GetDatenBool(GELESEN) == gelesen && o.GetDatenBool(ERLEDIGT) == erledigt
					&& ImZeitraum(o.GetDatenDate(DATUM), von, bis);
		});
	}

	public void SetSortAscending()
	{
		SortDirection(true);
	}

	public void SetSortDescending()
	{
		SortDirection(false);
	}
}
