/*
 * Converts follow-up template lists to and from a fixed JSON text and renders one entry as HTML.
 * Writing escapes backslash, quote and newline; reading matches each object with one regex and
 * undoes the escapes. A round trip returns equal values as long as the key order and spacing stay
 * exactly as written.
 */
package persistent.hilfsklassen;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stores the follow-up templates of a document template as a JSON list of {vorlage, bedingung, anhang, open}. */
public class FolgeVorlageHelper
{
	/**
	 * Matches only objects with exactly this key order and no whitespace. The string groups accept
	 * escaped characters, so an escaped quote does not end a value.
	 */
	private static final Pattern OBJEKT = Pattern.compile("\\{\"vorlage\":\"((?:[^\"\\\\]|\\\\.)*)\",\"bedingung\":\"((?:[^\"\\\\]|\\\\.)*)\",\"anhang\":(true|false),\"open\":(true|false)\\}");

	public static String GetFolgeVorlagenJsonString(List<FolgeDocVorlage> list)
	{
		StringBuilder b = new StringBuilder("[");
		for (FolgeDocVorlage v : list)
			b.append(b.length() > 1 ? "," : "").append("{\"vorlage\":\"").append(Esc(v.GetVorlage())).append("\",\"bedingung\":\"")
				.append(Esc(v.GetBedingung())).append("\",\"anhang\":").append(v.IsAnhang()).append(",\"open\":").append(v.IsOpen()).append('}');
		return b.append(']').toString();
	}

	public static List<FolgeDocVorlage> GetFolgeVorlagenFromJsonString(String json)
	{
		List<FolgeDocVorlage> list = new ArrayList<>();
		if (json == null)
			return list;
		Matcher m = OBJEKT.matcher(json);
		while (m.find())
		{
			FolgeDocVorlage v = new FolgeDocVorlage(Unesc(m.group(1)));
			v.SetBedingung(Unesc(m.group(2)));
			v.SetAlsAnhang(Boolean.parseBoolean(m.group(3)));
			v.SetOpen(Boolean.parseBoolean(m.group(4)));
			list.add(v);
		}
		return list;
	}

	/** One line of the follow-up list: number, template, condition and options. */
	public static String GetHtmlText(int index, FolgeDocVorlage v)
	{
		StringBuilder b = new StringBuilder("<html>").append(index + 1).append(". <b>").append(v.GetVorlage()).append("</b>");
		if (v.IsBedingung())
			b.append(" wenn ").append(v.GetBedingung());
		if (v.IsAnhang())
			b.append(" (als Anhang)");
		if (v.IsOpen())
			b.append(" (öffnen)");
		return b.append("</html>").toString();
	}

	private static String Esc(String s)
	{
		// Backslashes are doubled first, so the backslashes added for quotes and newlines are not
		// doubled again.
		return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
	}

	private static String Unesc(String s)
	{
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length())
			{
				char n = s.charAt(++i);
				// A backslash followed by n becomes a newline; any other escaped character is kept
				// as itself.
				b.append(n == 'n' ? '\n' : n);
			}
			else
				b.append(c);
		}
		return b.toString();
	}
}
