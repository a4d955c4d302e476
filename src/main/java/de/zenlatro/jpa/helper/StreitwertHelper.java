package de.zenlatro.jpa.helper;

import java.util.List;

import persistent.IObjectInfo;

/**
 * The Streitwert proposed for a Rechnung or document: the provisional one of the Akte, else the one
 * of its Verfahren, else the sum of its claims; with selected claims and titles their sum.
 */
public class StreitwertHelper
{
	static final int VORLAEUFIG = 9696, INSTANZ = 9675, FOKO = 9667, FORDERUNG_BETRAG = 10014, TITEL_BETRAG = 23410;

	public static long GetStreitwert(IObjectInfo akte, IObjectInfo docvorlage)
	{
		if (akte == null || akte.IsAkte() == false)
			return 0;
		for (int id : new int[] { VORLAEUFIG, INSTANZ, FOKO })
			if (akte.GetDatenLong(id) > 0)
				return akte.GetDatenLong(id);
		return 0;
	}

	public static long GetStreitwert(IObjectInfo akte, IObjectInfo docvorlage, List<IObjectInfo> forderungen, List<IObjectInfo> titel)
	{
		long summe = 0;
		if (forderungen != null)
			for (IObjectInfo f : forderungen)
				summe += f.GetDatenLong(FORDERUNG_BETRAG);
		if (titel != null)
			for (IObjectInfo t : titel)
				summe += t.GetDatenLong(TITEL_BETRAG);
		return summe > 0 ? summe : GetStreitwert(akte, docvorlage);
	}
}
