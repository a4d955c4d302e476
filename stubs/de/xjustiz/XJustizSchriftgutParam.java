// Stand-in for the XJustiz library's Schriftgut data of a message (not on Maven Central): the values read from an xjustiz_nachricht.xml,
// kept as a flat JSON object of strings.
package de.xjustiz;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XJustizSchriftgutParam
{
	static final String EEB = "eeb_anforderung";
	final Map<String, String> m_werte = new LinkedHashMap<>();

	/** Null for an empty or unreadable text. */
	public static XJustizSchriftgutParam GetGsonObject(String json)
	{
		if (json == null || !json.trim().startsWith("{")) return null;
		XJustizSchriftgutParam param = new XJustizSchriftgutParam();
		Matcher m = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
		while (m.find())
			param.m_werte.put(Unescape(m.group(1)), Unescape(m.group(2)));
		return param;
	}

	private static String Unescape(String text)
	{
		return text.replace("\\\"", "\"").replace("\\n", "\n").replace("\\\\", "\\");
	}

	private static String Escape(String text)
	{
		return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
	}

	public String ToJson()
	{
		StringBuilder json = new StringBuilder("{");
		m_werte.forEach((k, v) -> json.append(json.length() > 1 ? "," : "").append('"').append(Escape(k)).append("\":\"").append(Escape(v)).append('"'));
		return json.append('}').toString();
	}

	public boolean IsEebAnforderung()
	{
		return Boolean.parseBoolean(m_werte.get(EEB));
	}

	public String GetWert(String name)
	{
		return m_werte.getOrDefault(name, "");
	}
}
