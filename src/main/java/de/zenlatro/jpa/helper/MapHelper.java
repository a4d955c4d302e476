package de.zenlatro.jpa.helper;

import java.util.LinkedHashMap;
import java.util.Map;

/** Key-value texts "KEY=value" one per line (or separated by ';'), as stored in data fields. */
public class MapHelper
{
	public static Map<String, String> GetMapFromString(String text)
	{
		Map<String, String> map = new LinkedHashMap<>();
		if (text != null)
			for (String zeile : text.split("[\\n;]"))
			{
				int gleich = zeile.indexOf('=');
				if (gleich > 0)
					map.put(zeile.substring(0, gleich).trim(), zeile.substring(gleich + 1).trim());
			}
		return map;
	}

	public static String GetText(Map<String, String> map, String key)
	{
		String wert = map == null ? null : map.get(key);
		return wert == null ? "" : wert;
	}
}
