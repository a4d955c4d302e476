package de.zenlatro.core.helper;

import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import persistent.IObjectInfo;

/** Flags that hold for the whole database (for all users), kept as parameters of the office data. */
public final class GlobalParamHelper {

	private GlobalParamHelper() {
	}

	public static boolean IsParam(String key) {
		IObjectInfo kanzlei = Network.GetClientManager().GetKanzleiDaten();
		return kanzlei != null && kanzlei.IsParam(key);
	}

	/** Removes the flag in its own transaction. */
	public static void ClearParam(String key) {
		IObjectInfo kanzlei = Network.GetClientManager().GetKanzleiDaten();
		if (kanzlei != null)
			new TAHelper<Object>(() -> kanzlei.ClearParamKey(key)).Start();
	}
}
