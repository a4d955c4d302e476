package de.zenlatro.jpa.bea;

import javax.swing.SwingUtilities;

import de.zenlatro.bea.BeaHelper;
import de.zenlatro.core.signal.SignalCore;
import de.zenlatro.jpa.network.Network;

import persistent.IObjectInfo;

/** beA requests for the GUI: run on a thread of their own; the result, or the exception, goes to a slot of the receiver on the event thread. */
public class BeaDocumentHelper
{
	private interface Anfrage
	{
		Object Run() throws Exception;
	}

	private static void Start(Anfrage anfrage, Object receiver, String slot)
	{
		Thread thread = new Thread(() -> {
			Object result;
			try
			{
				result = anfrage.Run();
			}
			catch (Exception e)
			{
				result = e;
			}
			Object param = result;
			SwingUtilities.invokeLater(() -> SignalCore.Invoke(receiver, slot, new Class<?>[] { Object.class }, param));
		}, "beA-Anfrage");
		thread.setDaemon(true);
		thread.start();
	}

	public static void GetAdressFromSafeID(ILocalBeaHelper helper, String safe_id, Object receiver, String slot)
	{
		Start(() -> helper.GetAdress(safe_id), receiver, slot);
	}

	public static void SearchAdressList(ILocalBeaHelper helper, String name, String vorname, String strasse, String plz, String ort, BeaHelper.IdentType typ,
			Object receiver, String slot)
	{
		Start(() -> helper.SearchAdress(name, vorname, strasse, plz, ort, typ), receiver, slot);
	}

	/** The logged-in user sends and receives over beA (post workflow setting of the user). */
	public static boolean IsBeaBearbeiter()
	{
		if (!Network.IsClientManager()) return false;
		IObjectInfo bearbeiter = Network.GetClientManager().GetObjectInfoFromZenlatroUID(Network.GetAnmeldeUID());
		return bearbeiter != null && bearbeiter.GetDatenBool(16255);
	}
}
