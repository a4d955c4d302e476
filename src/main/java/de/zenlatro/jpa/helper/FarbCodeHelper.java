package de.zenlatro.jpa.helper;

import java.util.List;

import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.FarbCodeParam;
import persistent.IObjectInfo;

/** The colour categories of the office (KanzleiDaten 11554), the standard ones when none are stored. */
public class FarbCodeHelper
{
	static final int FARBCODES = 11554;

	public static FarbCodeParam GetFarbCodeParam()
	{
		IObjectInfo kanzlei = Network.IsClientManager() ? Network.GetClientManager().GetKanzleiDaten() : null;
		Object param = kanzlei == null ? null : kanzlei.GetDataInfo(FARBCODES).GetValue();
		return param instanceof FarbCodeParam p ? p : new FarbCodeParam().InitDefault();
	}

	/** All categories in use. */
	public static List<FarbCodeParam.FarbCode> GetFarbCodeList()
	{
		return GetFarbCodeParam().GetFarbCodeList();
	}

	/** The categories in use that are colours (codes above 0). */
	public static List<FarbCodeParam.FarbCode> GetFarbCodeListNurFarben()
	{
		List<FarbCodeParam.FarbCode> list = GetFarbCodeList();
		list.removeIf(code -> code.GetFarbCode() <= 0);
		return list;
	}
}
