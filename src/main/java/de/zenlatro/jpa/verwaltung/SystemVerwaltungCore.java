package de.zenlatro.jpa.verwaltung;

import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import persistent.IObjectInfo;
import persistent.hilfsklassen.DruckPfadVerwaltung;

/** System rights of a Bearbeiter, and the named print paths (printers) of the print workflow, kept in the KanzleiDaten. */
public class SystemVerwaltungCore
{
	/** KanzleiDaten: the print paths. */
	static final int DRUCKPFADE = 11590;

	/** System rights: the Bearbeiter's system rule (16221) reaches 160. */
	public static boolean IsSystemRechte(IObjectInfo bearbeiter)
	{
		return bearbeiter != null && bearbeiter.GetDatenInt(16221) >= 160;
	}

	public static DruckPfadVerwaltung GetDruckPfade()
	{
		// Pages read the paths when they are built, before the login: then there are none.
		IObjectInfo kanzlei = Network.GetClientManager() == null ? null : Network.GetClientManager().GetKanzleiDaten();
		DataInfo info = kanzlei == null ? null : kanzlei.GetDataInfo(DRUCKPFADE);
		Object pfade = info == null ? null : info.GetValue();
		return pfade instanceof DruckPfadVerwaltung ? (DruckPfadVerwaltung) pfade : new DruckPfadVerwaltung();
	}

	public static boolean SetDruckPfade(DruckPfadVerwaltung pfade)
	{
		IObjectInfo kanzlei = Network.GetClientManager().GetKanzleiDaten();
		return new TAHelper((ThrowingRunnable) () -> kanzlei.SetDaten(DRUCKPFADE, pfade)).Lock(kanzlei).Start();
	}
}
