package de.zenlatro.jpa.postausgang;

import de.zenlatro.jpa.importexport.EwsClient;

/** Checks that an Exchange server answers its web service (EWS) with the given access. */
public class ExchangeInterfaceHelper
{
	/** The access works when a SOAP request like the program's own (GetFolder of the inbox) is answered without error. */
	public static boolean IsExchangeAvailable(String host, String user, String passwort, String domain, boolean https)
	{
		if (host == null || host.trim().isEmpty()) return false;
		try
		{
			new EwsClient(host.trim(), user, passwort, domain, https).Call("<m:GetFolder><m:FolderShape><t:BaseShape>IdOnly</t:BaseShape></m:FolderShape>"
				+ "<m:FolderIds><t:DistinguishedFolderId Id=\"inbox\"/></m:FolderIds></m:GetFolder>");
			return true;
		}
		catch (Exception e) { return false; }
	}
}
