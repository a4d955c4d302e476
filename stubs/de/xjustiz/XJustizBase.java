// Stand-in for the XJustiz library's code lists (not on Maven Central): the priorities a sender may give a message.
package de.xjustiz;

import java.util.LinkedHashMap;
import java.util.Map;

public class XJustizBase
{
	private static final String[][] PRIO = {
		{ "eilt", "Eilt", "Die Sendung ist eilig zu bearbeiten." },
		{ "sofort", "Sofort vorlegen", "Die Sendung ist sofort vorzulegen." },
		{ "frist", "Fristsache", "Die Sendung betrifft eine laufende Frist." } };

	/** Code to short text, in the order of the list. */
	public static Map<String, String> GetAllowedPrioMap()
	{
		Map<String, String> map = new LinkedHashMap<>();
		for (String[] prio : PRIO) map.put(prio[0], prio[1]);
		return map;
	}

	public static String GetPrioSenduncCodeText(String code)
	{
		for (String[] prio : PRIO)
			if (prio[0].equals(code)) return prio[2];
		return "Die Sendung wird ohne Priorität versandt.";
	}
}
