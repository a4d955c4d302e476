package de.zenlatro.jpa.bea;

import java.io.File;
import java.util.Date;
import java.util.List;

import de.zenlatro.bea.BeaHelper;
import de.zenlatro.bea.BeaSafeIdParam;
import de.zenlatro.core.network.helper.ZenlatroUID;

/** Access to the local beA service: mailbox login, address directory and the journal of its requests. */
public interface ILocalBeaHelper
{
	static ILocalBeaHelper get()
	{
		return LocalBeaHelper.GetInstance();
	}

	/** Logs the user in with the certificate and PIN; gives the mailbox's SafeID and holder. */
	BeaSafeIdParam CheckConnection(ZenlatroUID user, File zertifikat, String pin) throws Exception;

	BeaHelper.BeaAdressParam GetAdress(String safe_id) throws Exception;

	List<BeaHelper.BeaAdressParam> SearchAdress(String name, String vorname, String strasse, String plz, String ort, BeaHelper.IdentType typ) throws Exception;

	/** The journal of the requests between the two dates as an HTML page. */
	String GetJournal(Date von, Date bis) throws Exception;
}
