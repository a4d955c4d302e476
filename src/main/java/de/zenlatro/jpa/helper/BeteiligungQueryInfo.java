/*
 * Queries Beteiligungen by person and by the abgelegt flag of their Akte, optionally sorted by
 * that Akte's Aktenzeichen.
 */
package de.zenlatro.jpa.helper;

import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.QPtBeteiligung;

/** Query over Beteiligungen: of a person, by the state of their Akte. */
public class BeteiligungQueryInfo extends BaseQueryInfo
{
	static final int PERSON = Key(QPtBeteiligung.class, "m_person_uid", 21201), AKTE = Key(QPtBeteiligung.class, "m_browse_uid", 21218),
			ABGELEGT = Key(QPtAkte.class, "m_abgelegt", 9606), AKTENZEICHEN = 9626;

	public BeteiligungQueryInfo()
	{
		super(QPtBeteiligung.class);
	}

	void SetPerson(ZenlatroUID person)
	{
		// A null or null-valued person adds no restriction.
		Add(o -> IstUID(o, PERSON, person));
	}

	public void SetAkteAbgelegt(boolean abgelegt)
	{
		Add(o -> {
			IObjectInfo akte = o.GetDatenObject(AKTE);
			// A Beteiligung without an Akte fails both true and false.
			return akte != null && akte.GetDatenBool(ABGELEGT) == abgelegt;
		});
	}

	/** Sorted by the Aktenzeichen of the Akte. */
	public BeteiligungQueryInfo SetSortAsc(boolean aufsteigend)
	{
		Sort((a, b) -> Long.compare(Az(a), Az(b)), aufsteigend);
		return this;
	}

	static long Az(IObjectInfo beteiligung)
	{
		IObjectInfo akte = beteiligung.GetDatenObject(AKTE);
		// A missing Akte sorts as 0, so it comes first in ascending order.
		return akte == null ? 0 : akte.GetDatenLong(AKTENZEICHEN);
	}
}
