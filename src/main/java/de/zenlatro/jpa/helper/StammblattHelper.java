package de.zenlatro.jpa.helper;

import java.util.ArrayList;
import java.util.List;

import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/** Stammblatt templates: document templates of the area "Stammblatt"; the one of an Akte comes from its Referat. */
public class StammblattHelper
{
	static final int NAME = 20303, BEREICH = 20306, LAND = 20307, REFERAT_STAMMBLATT = 21803, AKTE_REFERAT = 9612;

	public static List<IObjectInfo> GetStammblattList()
	{
		List<IObjectInfo> list = new ArrayList<>();
		for (IObjectInfo v : Network.GetClientManager().GetDocVorlagenList())
			if ("Stammblatt".equalsIgnoreCase(v.GetDatenText(BEREICH).trim()))
				list.add(v);
		return list;
	}

	public static List<IObjectInfo> GetStammblattList(String land_iso)
	{
		List<IObjectInfo> list = GetStammblattList();
		if (land_iso != null && land_iso.isEmpty() == false)
			list.removeIf(v -> v.GetDatenText(LAND).isEmpty() == false && v.GetDatenText(LAND).equalsIgnoreCase(land_iso) == false);
		return list;
	}

	/** The Stammblatt named in the Akte's Referat, else the first one; null when there is none. */
	public static IObjectInfo GetStammblattVorlage(IObjectInfo akte)
	{
		List<IObjectInfo> list = GetStammblattList();
		IObjectInfo referat = akte == null ? null : Network.GetClientManager().GetReferatVorlage(akte.GetDatenText(AKTE_REFERAT));
		String name = referat == null ? "" : referat.GetDatenText(REFERAT_STAMMBLATT);
		for (IObjectInfo v : list)
			if (v.GetDatenText(NAME).equals(name))
				return v;
		return list.isEmpty() ? null : list.get(0);
	}
}
