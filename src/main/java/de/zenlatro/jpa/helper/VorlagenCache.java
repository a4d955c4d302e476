package de.zenlatro.jpa.helper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import de.zenlatro.jpa.network.BaseClientManager;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;
import persistent.QPtVorlage;

/**
 * The templates (Vorlagen) of the database for the client manager's Get*Vorlage* methods: a template has
 * its type (101..117) under 20302, its system id under 20301 and its name under 20303. Read fresh each time.
 */
public class VorlagenCache
{
	static final int SYS_ID = 20301, TYP = 20302, NAME = 20303, REIHENFOLGE = 20300;

	/** The templates of a type, in the order set in Vorlagen verwalten (18800; templates without one after those), then by name. */
	public static List<IObjectInfo> GetList(int typ)
	{
		List<IObjectInfo> list = new ArrayList<>();
		for (IObjectInfo o : ((BaseClientManager) Network.GetClientManager()).GetObjects(QPtVorlage.class))
			if (o.GetDatenInt(TYP) == typ)
				list.add(o);
		list.sort(Comparator.comparing((IObjectInfo o) -> o.GetDatenInt(REIHENFOLGE) == 0 ? Integer.MAX_VALUE : o.GetDatenInt(REIHENFOLGE))
			.thenComparing(o -> o.GetDatenText(NAME), String.CASE_INSENSITIVE_ORDER));
		return list;
	}

	public static IObjectInfo GetVorlage(int typ, String name)
	{
		for (IObjectInfo o : GetList(typ))
			if (o.GetDatenText(NAME).equals(name))
				return o;
		return null;
	}

	/** The system template of the id; none for 0, the id of every template that is no system template. */
	public static IObjectInfo GetSysVorlage(int typ, int sys_id)
	{
		if (sys_id == 0)
			return null;
		for (IObjectInfo o : GetList(typ))
			if (o.GetDatenInt(SYS_ID) == sys_id)
				return o;
		return null;
	}
}
