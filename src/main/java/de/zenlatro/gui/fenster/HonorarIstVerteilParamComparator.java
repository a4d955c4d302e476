/*
 * Orders IstVerteilParam entries for display. Null arguments are handled by ICompareHelper.
 * Entries whose bearbeiter UID equals RUNDUNG_UID go last, entries with the null UID come before
 * named ones, and the rest are sorted by a text looked up for the bearbeiter through the network
 * client manager.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.ICompareHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.IstVerteilParam;

import java.util.Comparator;

import persistent.IObjectInfo;
import persistent.hilfsklassen.IstHonorarVerteilHelper;

public class HonorarIstVerteilParamComparator implements Comparator<IstVerteilParam>, ICompareHelper
{

	@Override
	public int compare(IstVerteilParam param1, IstVerteilParam param2)
	{
		if (isNull(param1, param2))
			return compareNull(param1, param2);
		// The RUNDUNG_UID test on param1 runs before the one on param2, so those entries are
		// pushed to the end before any other rule applies.
		if(IstHonorarVerteilHelper.RUNDUNG_UID.equals(param1.get_bearbeiter_uid()))
		{
			return 2;
		}
		if(IstHonorarVerteilHelper.RUNDUNG_UID.equals(param2.get_bearbeiter_uid()))
		{
			return -2;
		}
		// Two null-UID entries compare equal; a null-UID entry sorts before any entry with a real
		// bearbeiter.
		if(ZenlatroUID.NullID().equals(param1.get_bearbeiter_uid()))
		{
			return ZenlatroUID.NullID().equals(param2.get_bearbeiter_uid()) ? 0 : -1;
		}
		if(ZenlatroUID.NullID().equals(param2.get_bearbeiter_uid()))
		{
			return 1;
		}
		   String name1 = getName(param1);
		   String name2 = getName(param2);
		return name1.compareTo(name2);
	}
	
	/**
	 * A bearbeiter that the client manager can't resolve yields "". That sorts before any
	 * non-empty name under String.compareTo.
	 */
	String getName(IstVerteilParam param)
	{
		    IObjectInfo bearbeiter = Network.GetClientManager().GetObjectInfoFromZenlatroUID(param.get_bearbeiter_uid());
		    return bearbeiter != null ? bearbeiter.GetItemText(17600) : "";
	}

}
