package de.zenlatro.jpa.helper;

import java.util.HashMap;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;
import persistent.dto.ObjectDTO;

/** Beteiligungen of persons in Akten. */
public class BeteiligungHelper
{
	/** Beteiligungen of the Akte, the role flag of a Beteiligung. */
	static final int AKTE_BETEILIGUNGEN = 9631, ROLLE = 21207;

	public static List<IObjectInfo> GetBeteiligungen(ZenlatroUID person, int max)
	{
		return Network.GetClientManager().GetQuery(QueryHelper.GetBeteiligungFuerPerson(person).SetMaxResult(max));
	}

	/** The Beteiligung of the person in the Akte, or null. */
	public static IObjectInfo GetBeteiligungInAkte(IObjectInfo person, IObjectInfo akte)
	{
		if (person == null || akte == null)
			return null;
		for (IObjectInfo beteiligung : akte.GetObjectInfoList(AKTE_BETEILIGUNGEN))
			if (person.GetZenlatroUID().equals(beteiligung.GetDatenZenlatroUID(BeteiligungQueryInfo.PERSON)))
				return beteiligung;
		return null;
	}

	/** Role flag of each person in the Beteiligungen (the first one counts). */
	public static HashMap<ZenlatroUID, Integer> GetPersonBeteiligungFlagMap(List<?> beteiligungen)
	{
		HashMap<ZenlatroUID, Integer> map = new HashMap<>();
		for (Object b : beteiligungen)
		{
			IObjectInfo beteiligung = b instanceof IObjectInfo i ? i : b instanceof ObjectDTO d ? ObjectInfoHelper.GetObject(d) : null;
			if (beteiligung != null)
				map.putIfAbsent(beteiligung.GetDatenZenlatroUID(BeteiligungQueryInfo.PERSON), beteiligung.GetDatenInt(ROLLE));
		}
		return map;
	}
}
