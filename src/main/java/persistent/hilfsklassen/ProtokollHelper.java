package persistent.hilfsklassen;

/** Shows a stored protocol (one line per entry) as HTML, newest entry first. */
public class ProtokollHelper
{
	public static String GetHtmlProtokoll(String protokoll)
	{
		if (protokoll == null || protokoll.isBlank())
			return "<html></html>";
		String[] zeilen = protokoll.split("\n");
		StringBuilder b = new StringBuilder("<html><body>");
		for (int i = zeilen.length - 1; i >= 0; i--)
			b.append(zeilen[i].replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("<br>");
		return b.append("</body></html>").toString();
	}
}
