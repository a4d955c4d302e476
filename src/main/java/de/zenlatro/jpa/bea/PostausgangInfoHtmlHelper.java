/*
 * Writes the HTML notice about post still waiting in the baskets the user is responsible for. Each
 * workflow basket comes as holder, basket id and item count. The basket id is shown by a readable
 * name, and only baskets that hold post get a table row.
 */
package de.zenlatro.jpa.bea;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.bea.param.PostausgangVerantwortungParam;

/** The notice at logout about post still waiting in the baskets the user is responsible for, as HTML. */
public class PostausgangInfoHtmlHelper
{
	private final PostausgangVerantwortungParam m_param;

	public PostausgangInfoHtmlHelper(PostausgangVerantwortungParam param)
	{
		m_param = param;
	}

	private static String GetKorbName(String korb_id)
	{
		// Ids not listed here are shown as they are.
		switch (korb_id)
		{
		case "PW_ID_DIKTATKORB": return "Diktat";
		case "PW_ID_KORREKTURKORB": return "Korrektur";
		case "PW_ID_AUSFERTIGUNGKORB": return "Ausfertigung";
		case "PW_ID_SIGNATURKORB": return "Signatur";
		case "PW_ID_BEAKORB_AUS": return "beA-Ausgang";
		case "PW_ID_BRIEFKORB": return "Brief-Ausgang";
		case "PW_ID_BEAKORB_EIN": return "beA-Eingang";
		case "PW_ID_MAIL_EIN": return "E-Mail-Eingang";
		case "PW_ID_BRIEFKORB_EIN": return "Brief-Eingang";
		default: return korb_id;
		}
	}

	public String GetPrintContent()
	{
		StringBuilder html = new StringBuilder("<h3>Hinweise Postausgang</h3>");
		// The sum over all entries decides between the table and the single "no post" sentence.
		int summe = m_param.GetKorbList().stream().mapToInt(PostausgangVerantwortungParam.KorbEintrag::anzahl).sum();
		if (summe == 0)
			return html.append("<p>In den Postkörben, für die Sie verantwortlich sind, liegt keine Post.</p>").toString();
		html.append("<p>In den Postkörben, für die Sie verantwortlich sind, liegt noch Post:</p><table cellpadding=\"4\"><tr><th align=\"left\">Postworkflow</th><th align=\"left\">Korb</th><th align=\"right\">Anzahl</th></tr>");
		// Baskets with a count of 0 or less get no row.
		for (PostausgangVerantwortungParam.KorbEintrag eintrag : m_param.GetKorbList())
			if (eintrag.anzahl() > 0)
				html.append(String.format("<tr><td>%s</td><td>%s</td><td align=\"right\">%d</td></tr>", StringHelper.ConvertToHtml(eintrag.inhaber()),
						StringHelper.ConvertToHtml(GetKorbName(eintrag.korb())), eintrag.anzahl()));
		return html.append("</table>").toString();
	}
}
