/*
 * Renders a list of bookings as an HTML table with one row per booking, in list order.
 */
package persistent.dto;

import java.util.List;

import de.zenlatro.core.helper.StringHelper;

/** HTML list of bookings. */
public class BuchungDTOFormatter
{
	public static String GetBuchungenHtml(List<BuchungDTO> list, String titel)
	{
		// The title is HTML-escaped.
		StringBuilder b = new StringBuilder("<html><body><h3>").append(StringHelper.ConvertToHtml(titel)).append("</h3><table>");
		b.append("<tr><th>Nr.</th><th>Datum</th><th>Text</th><th>Soll</th><th>Haben</th><th>Betrag</th></tr>");
		// Only the booking text is escaped. The number, the accounts and the formatted amount are
		// appended as they are, and an empty list leaves just the header row.
		for (BuchungDTO d : list)
			b.append("<tr><td>").append(d.m_ta_nummer).append("</td><td>").append(DtoText.Datum(d.m_belegdatum)).append("</td><td>")
				.append(StringHelper.ConvertToHtml(d.m_buchungstext)).append("</td><td>").append(d.m_soll_konto).append("</td><td>").append(d.m_haben_konto)
				.append("</td><td align=right>").append(StringHelper.Betrag(d.m_betrag)).append("</td></tr>");
		return b.append("</table></body></html>").toString();
	}
}
