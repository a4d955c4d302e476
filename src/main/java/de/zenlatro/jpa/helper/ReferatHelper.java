package de.zenlatro.jpa.helper;

import java.util.ArrayList;
import java.util.List;

import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.PDataHelper;
import de.zenlatro.jpa.param.PDataParam;
import de.zenlatro.jpa.param.ReferatDataParam;
import persistent.IObjectInfo;

/** The data fields of a Referat (its own plus those of the global Referate) and its mandatory fields. */
public class ReferatHelper
{
	static final int NAME = 20303, DATA_LISTE = 21805, ABFRAGEN = 21808, GLOBAL = 21809, ORDNER = 21811, AKTE_REFERAT = 9612, AKTE_DATA = 6517;

	static List<PDataParam> Liste(IObjectInfo o, int id)
	{
		List<PDataParam> list = o == null ? null : o.GetDataInfo(id).GetPDataParamList();
		return list == null ? new ArrayList<>() : list;
	}

	/** The Referat's own fields, then those of the global Referate. */
	public static List<PDataParam> GetDataListUndBasislist(IObjectInfo referat)
	{
		List<PDataParam> list = PDataHelper.CopyList(Liste(referat, DATA_LISTE));
		List<String> keys = PDataHelper.GetKeyList(list);
		for (IObjectInfo basis : Network.GetClientManager().GetReferatVorlagenList())
			if (basis.GetDatenBool(GLOBAL) && basis.equals(referat) == false)
				for (PDataParam p : Liste(basis, DATA_LISTE))
					if (keys.contains(p.get_key()) == false && keys.add(p.get_key()))
						list.add(new PDataParam(p));
		return list;
	}

	public static ReferatDataParam GetAllePflichtParam(IObjectInfo referat)
	{
		ReferatDataParam param = new ReferatDataParam();
		param.m_referat_titel = referat == null ? "" : referat.GetDatenText(NAME);
		for (PDataParam p : GetDataListUndBasislist(referat))
			if (p.IsPflichtfeld())
				param.m_referat_data_list.add(p);
		return param;
	}

	/** The fields to fill when an Akte of the Referat is created: the mandatory ones, and all its own when it asks its data then (21808, "Daten bei Aktenanlage abfragen"). */
	public static ReferatDataParam GetAllePflichtParamFürAkteanlage(IObjectInfo referat)
	{
		ReferatDataParam param = GetAllePflichtParam(referat);
		if (referat != null && referat.GetDatenBool(ABFRAGEN))
		{
			List<String> eigene = PDataHelper.GetKeyList(Liste(referat, DATA_LISTE));
			param.m_referat_data_list.clear();
			for (PDataParam p : GetDataListUndBasislist(referat))
				if (p.IsPflichtfeld() || eigene.contains(p.get_key()))
					param.m_referat_data_list.add(p);
		}
		return param;
	}

	public static List<String> GetVoreingestellteOrdnerList(IObjectInfo referat)
	{
		return referat == null ? new ArrayList<>() : new ArrayList<>(referat.GetDatenStringList(ORDNER));
	}

	/** Adds the mandatory fields of the Akte's Referat that the Akte lacks (inside the caller's transaction). */
	public static void CheckPflichtfelderTA(IObjectInfo akte) throws Exception
	{
		IObjectInfo referat = Network.GetClientManager().GetReferatVorlage(akte.GetDatenText(AKTE_REFERAT));
		if (referat == null)
			return;
		List<PDataParam> daten = PDataHelper.CopyList(Liste(akte, AKTE_DATA));
		List<String> keys = PDataHelper.GetKeyList(daten);
		boolean neu = false;
		for (PDataParam p : GetAllePflichtParam(referat).m_referat_data_list)
			if (keys.contains(p.get_key()) == false)
			{
				daten.add(new PDataParam(p));
				neu = true;
			}
		if (neu)
			akte.SetDaten(AKTE_DATA, daten);
	}
}
