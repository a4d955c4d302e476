/*
 * Suggests a person for a mail sender address. The text is split into an address part and a
 * display part, stored mail addresses are queried through the client manager, and the linked data
 * object of the chosen match is returned. It returns null for an empty input or when nothing
 * matches.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.MailQueryInfo;
import de.zenlatro.jpa.network.Network;

import java.util.List;

import persistent.IObjectInfo;

public class PersonHelper
{
	public static IObjectInfo GetVorschlagPersonFromMail(String mailadresse)
	{
		if (mailadresse.isEmpty() == false)
		{
			IObjectInfo mail_address 	= null;
			String address_part			= StringHelper.GetMailAdressPart(mailadresse);
			String display_part			= StringHelper.GetMailDisplayPart(mailadresse);
			MailQueryInfo mail_query 	= new MailQueryInfo();
			
			mail_query.set_email_adresse(address_part);
			
			List<IObjectInfo> mail_adress_list = Network.GetClientManager().GetQuery(new IQueryInfo[]{mail_query});
			
			if (display_part.isEmpty() == false)
			{
				List<IObjectInfo>      mail_adressdisplay_list = Network.GetClientManager().GetQuery(new IQueryInfo[]{mail_query});
				
				if (mail_adressdisplay_list.isEmpty() == false)
				{
					mail_address = ListHelper.GetFirstElement(mail_adressdisplay_list);
				}
			}
			
			// When no display-based match was set, the first result of the address query is used.
			if (mail_address == null)
			{
				mail_address =  ListHelper.GetFirstElement(mail_adress_list);
			}
			
			if (mail_address != null)
			{
				return mail_address.GetDatenObject(6403);
			}
		}
		
		return null;
	}
}
