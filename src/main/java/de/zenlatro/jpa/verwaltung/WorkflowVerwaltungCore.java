package de.zenlatro.jpa.verwaltung;

import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.jpa.helper.ObjectQueryInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.NetworkHelper;
import de.zenlatro.jpa.network.helper.TAHelper;
import persistent.IObjectInfo;
import persistent.KorbContentParam;
import persistent.QPtKorb;
import persistent.dto.KorbDTO;

/** Baskets: the object of a basket entry and the print basket of the logged-in user (QPtKorb "PW_ID_DRUCKKORB", owner 22307). */
public class WorkflowVerwaltungCore
{
	static final String DRUCKKORB = "PW_ID_DRUCKKORB";

	public static IObjectInfo GetObjectFromKorb(KorbContentParam content)
	{
		return content == null ? null : Network.FromUID(content.GetContentUID());
	}

	/** The print basket of the logged-in user, null when he has none yet. */
	public static IObjectInfo GetPrintKorb()
	{
		ObjectQueryInfo query = new ObjectQueryInfo();
		query.set_class(QPtKorb.class);
		IObjectInfo user = Network.GetClientManager().GetAnmeldeBearbeiter();
		for (IObjectInfo korb : Network.GetClientManager().GetQuery(query))
			if (korb.GetDatenText(22301).equals(DRUCKKORB) && korb.GetDatenZenlatroUID(22307).equals(user.GetZenlatroUID()))
				return korb;
		return null;
	}

	/** Creates the print basket that keeps the user's print jobs, when he has none yet. */
	public static boolean CreatePrintjobIfNotExist()
	{
		if (GetPrintKorb() != null)
			return true;
		IObjectInfo user = Network.GetClientManager().GetAnmeldeBearbeiter();
		return new TAHelper((ThrowingRunnable) () -> {
			IObjectInfo korb = Network.FromUID(NetworkHelper.CreateDtoTA(new KorbDTO(), user.GetZenlatroUID()));
			korb.SetDaten(22301, DRUCKKORB);
			korb.SetDaten(22307, user);
			korb.SetMessage(3201);
		}).Start();
	}
}
