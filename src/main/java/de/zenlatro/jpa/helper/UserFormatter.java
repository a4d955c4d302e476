/*
 * Builds one HTML page that lists users and services under a title stamped with the current date
 * and time. Each heading shows the count, and every text passes through HtmlHelper.GetHtmlText.
 */
package de.zenlatro.jpa.helper;

import java.util.List;

import de.zenlatro.core.helper.MyCalendar;
import persistent.IObjectInfo;

/** The printable list of the logged-in users (name 1912, Kürzel 16234) and services. */
public class UserFormatter
{
	public static String GetPersonenServiceHtml(List<IObjectInfo> user_list, List<String> dienste_list)
	{
		MyCalendar jetzt = MyCalendar.currentDateTime();
		StringBuilder html = new StringBuilder("<html><body>");
		html.append(HtmlHelper.GetTitel("Angemeldete Benutzer und Dienste", "Stand: " + jetzt.GetDatum() + " " + jetzt.GetZeit()));
		// The count is the list size; a null list fails here.
		html.append("<h3>Benutzer (").append(user_list.size()).append(")</h3><table>");
		// Each user is one row: Kürzel first, then the name (1912).
		for (IObjectInfo user : user_list)
			html.append("<tr><td>").append(HtmlHelper.GetHtmlText(user.GetDatenText(KanzleiDaten.BEARBEITER_KUERZEL))).append("</td><td>")
					.append(HtmlHelper.GetHtmlText(user.GetDatenText(1912))).append("</td></tr>");
		html.append("</table><h3>Dienste (").append(dienste_list.size()).append(")</h3><table>");
		// Each service string is one single-cell row.
		for (String dienst : dienste_list)
			html.append("<tr><td>").append(HtmlHelper.GetHtmlText(dienst)).append("</td></tr>");
		return html.append("</table></body></html>").toString();
	}
}
