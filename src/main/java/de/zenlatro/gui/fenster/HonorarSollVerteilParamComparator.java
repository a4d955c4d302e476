/*
 * Sorts PHonorarVerteilParam entries by a text looked up for their bearbeiter UID through the
 * network client manager. Null arguments are handled by ICompareHelper, and an unresolved
 * bearbeiter counts as "".
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.ICompareHelper;
import de.zenlatro.jpa.network.Network;

import java.util.Comparator;

import persistent.IObjectInfo;
import persistent.PHonorarVerteilParam;

public class HonorarSollVerteilParamComparator implements Comparator<PHonorarVerteilParam>, ICompareHelper
{

	@Override
	public int compare(PHonorarVerteilParam param1, PHonorarVerteilParam param2)
	{
		if (isNull(param1, param2))
			return compareNull(param1, param2);
		    String name1 = getName(param1);
		    String name2 = getName(param2);
		return name1.compareTo(name2);
	}
	
	/**
	 * An empty result sorts ahead of all non-empty names.
	 */
	String getName(PHonorarVerteilParam param)
	{
		    IObjectInfo bearbeiter = Network.GetClientManager().GetObjectInfoFromZenlatroUID(param.get_bearbeiter_uid());
		    return bearbeiter != null ? bearbeiter.GetItemText(17600) : "";
	}

}
