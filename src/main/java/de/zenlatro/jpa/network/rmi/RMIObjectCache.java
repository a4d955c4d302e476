package de.zenlatro.jpa.network.rmi;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/** The object cache of the client manager: handles by uid, and a reset that reloads every object from the store. */
public class RMIObjectCache
{
	public static IObjectInfo GetObjectInfoFromZenlatroUID(ZenlatroUID uid)
	{
		return Network.FromUID(uid);
	}

	public static void ResetRMIInfoCache()
	{
		if (Network.IsClientManager())
			Network.GetClientManager().ClearRMICache();
	}
}
