package persistent.hilfsklassen;

/** Shows a stored protocol (table rows of date, user and text) as an HTML table, newest entry first. */
public class ProtokollHelper
{
	public static String GetHtmlProtokoll(String protokoll)
	{
		if (protokoll == null || protokoll.isBlank())
			return "<html></html>";
		java.util.List<String> zeilen = new java.util.ArrayList<>();
		for (int beginn = protokoll.indexOf("<tr>"), ende; beginn >= 0 && (ende = protokoll.indexOf("</tr>", beginn)) > 0; beginn = protokoll.indexOf("<tr>", ende))
			zeilen.add(0, protokoll.substring(beginn, ende + "</tr>".length()));
		return "<html><body><table cellspacing=0 cellpadding=2>" + String.join("\n", zeilen) + "</table></body></html>";
	}
}
