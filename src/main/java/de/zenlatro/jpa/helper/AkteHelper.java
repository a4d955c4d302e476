package de.zenlatro.jpa.helper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/** Akten to a written Aktenzeichen or a person, and their Aktenzeichen texts. */
public class AkteHelper
{
	static final int AKTENZEICHEN_TEXT = 18400, BETEILIGUNG_AKTE = BeteiligungQueryInfo.AKTE;

	/** Akten whose Aktenzeichen ("Nummer/Jahr" or an own one) is written in the text. */
	public static List<IObjectInfo> GetAktenListFromAktenzeichen(String aktenzeichen)
	{
		List<IObjectInfo> list = new ArrayList<>();
		if (aktenzeichen == null || aktenzeichen.isBlank())
			return list;
		IObjectInfo akte = ClientQueryHelper.SucheAkte(aktenzeichen.trim().replace(" ", ""));
		if (akte != null)
			list.add(akte);
		return list;
	}

	/** Akten (not filed) in which the person takes part, at most max. */
	public static List<IObjectInfo> GetAktenListFromPerson(IObjectInfo person, int max)
	{
		LinkedHashSet<IObjectInfo> akten = new LinkedHashSet<>();
		if (person == null)
			return new ArrayList<>();
		BeteiligungQueryInfo query = QueryHelper.GetBeteiligungFuerPerson(person.GetZenlatroUID());
		query.SetAkteAbgelegt(false);
		for (IObjectInfo beteiligung : Network.GetClientManager().GetQuery(query))
		{
			IObjectInfo akte = beteiligung.GetDatenObject(BETEILIGUNG_AKTE);
			if (akte != null && akte.IsAkte())
				akten.add(akte);
			if (akten.size() >= max)
				break;
		}
		return new ArrayList<>(akten);
	}

	public static List<String> GetAktenzeichenListFromPerson(IObjectInfo person)
	{
		return GetAktenzeichenList(GetAktenListFromPerson(person, 100));
	}

	public static List<String> GetAktenzeichenList(List<IObjectInfo> akten)
	{
		List<String> list = new ArrayList<>();
		for (IObjectInfo akte : akten)
			list.add(akte.GetItemText(AKTENZEICHEN_TEXT));
		return list;
	}

	public static void ClearCache(IObjectInfo akte)
	{
		if (akte != null)
			akte.ClearCache();
	}
}
