package de.zenlatro.jpa.builder;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Resolves the script fields of a layout from a map: {@code <script>Text("KEY")</script>} becomes the value of KEY (fields with
 * unknown keys stay as they are).
 */
public class ScriptHelper
{
	static final Pattern FELD = Pattern.compile("<script>\\s*Text\\(\\s*(?:\"|&quot;)(.*?)(?:\"|&quot;)\\s*\\)\\s*</script>");

	private Map<String, String> m_map = new HashMap<>();

	public void SetScriptMap(HashMap<String, String> map)
	{
		m_map = map == null ? new HashMap<>() : map;
	}

	/** Resolves the fields; in XML the values are escaped, and in an ODF text a value's lines (also those ending in a written <text:line-break>) stay lines (ODF reads a newline as a space). */
	public String Script(String text, boolean xml)
	{
		String umbruch = xml && text.contains("xmlns:text=\"urn:oasis:names:tc:opendocument:xmlns:text:1.0\"") ? "<text:line-break/>" : "\n";
		Matcher m = FELD.matcher(text);
		StringBuilder b = new StringBuilder();
		while (m.find())
			m.appendReplacement(b, Matcher.quoteReplacement(m_map.containsKey(m.group(1)) ? xml ? Xml(m_map.get(m.group(1))).replace("&lt;text:line-break&gt;", "\n").replace("\n", umbruch) : m_map.get(m.group(1)) : m.group()));
		return m.appendTail(b).toString();
	}

	static String Xml(String wert)
	{
		return wert == null ? "" : wert.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** The number in the parentheses after the prefix ("BETEILIGUNG_EINS(2)." gives 2), 0 if there is none. */
	public static int GetNummer(String text, String prefix)
	{
		Matcher m = Pattern.compile(Pattern.quote(prefix) + "\\s*(\\d+)\\s*\\)").matcher(text == null ? "" : text);
		return m.find() ? Integer.parseInt(m.group(1)) : 0;
	}
}
