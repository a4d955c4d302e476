/*
 * Compares fee-distribution bookings of an invoice. GetVerteilParamMap queries the bookings
 * through the client manager and groups them by the UID in field 20101, and IsChanged tells
 * whether two parameter lists differ.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.HonorarVerteilBuchungQueryInfo;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.IstVerteilParam;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;
import persistent.hilfsklassen.IstHonorarVerteilHelper;

public class IstHonorarHelper
{
	public static HashMap<ZenlatroUID, IstVerteilParam> GetVerteilParamMap(IObjectInfo rechnung)
	{
		// Verteilung holen
		HonorarVerteilBuchungQueryInfo query_info        = new HonorarVerteilBuchungQueryInfo();
		List<IObjectInfo>              verteil_buchungen = null;

		query_info.set_rechnung(rechnung.GetZenlatroUID());

		// Each booking adds one IstVerteilParam built from fields 20100, 20103 and 20104 to a
		// per-UID aggregate created the first time that UID appears; bookings carrying RUNDUNG_UID
		// are left out.
		verteil_buchungen = Network.GetClientManager().GetQuery(new IQueryInfo[]{query_info});

		HashMap<ZenlatroUID, IstVerteilParam> uid_verteil_map = new HashMap<>();

		for (Iterator<IObjectInfo> buchung_it = verteil_buchungen.iterator(); buchung_it.hasNext(); )
		{
			IObjectInfo buchung      = buchung_it.next();
			ZenlatroUID  buchung_uid  = buchung.GetDatenZenlatroUID(20101);
			IstVerteilParam verteil_param;

			if (IstHonorarVerteilHelper.RUNDUNG_UID.equals(buchung_uid)) continue;

			if (!uid_verteil_map.containsKey(buchung_uid))
			{
				uid_verteil_map.put(buchung_uid, new IstVerteilParam(buchung_uid));
			}

			verteil_param = new IstVerteilParam(buchung_uid, buchung.GetDatenLong(20100), buchung.GetDatenLong(20103), buchung.GetDatenLong(20104));

			uid_verteil_map.get(buchung_uid).Add(verteil_param);
		}

		return uid_verteil_map;
	}

	/**
	 * Lists are compared position by position, so the same entries in another order count as
	 * changed. A size difference is a change at once, and pairs whose first entry carries
	 * TITEL_UID are not compared.
	 */
	public static boolean IsChanged(List<IstVerteilParam> first_list, List<IstVerteilParam> second_list)
	{
		if (first_list.size() != second_list.size()) return true;

		for (int index = 0; index < first_list.size(); index++)
		{
			IstVerteilParam first_param  = first_list.get(index);
			IstVerteilParam second_param = second_list.get(index);

			if (IstHonorarVerteilHelper.TITEL_UID.equals(first_param.get_bearbeiter_uid())) continue;

			if (first_param.IsDifference(second_param)) return true;
		}

		return false;
	}
}
