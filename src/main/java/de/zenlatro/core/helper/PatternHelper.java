package de.zenlatro.core.helper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds numbers and names in free text (e.g. an invoice number in a receipt).
 */
public class PatternHelper {

	/**
	 * The number that follows a keyword of the patterns in the text (the keyword a word of its own, any case; e.g. "2/26" of
	 * "Zahlung Re-Nr 2/26" for "Re-Nr"), in pattern order.
	 */
	public static List<String> LookForContent(String text, String[] pattern_array)
	{
		List<String> list = new ArrayList<>();
		if (text == null) return list;
		for (String pattern : pattern_array)
		{
			Matcher m = Pattern.compile("(?<![\\p{L}\\d])(?:" + pattern + ")[\\s.:#-]*(\\d[\\d/-]*)", Pattern.CASE_INSENSITIVE).matcher(text);
			while (m.find())
			{
				String fund = (m.groupCount() > 0 && m.group(1) != null ? m.group(1) : m.group()).trim();
				if (!fund.isEmpty() && !list.contains(fund)) list.add(fund);
			}
		}
		return list;
	}

	/** Punctuation other than inside numbers (1.234,56) and words (a-b, a/b) becomes a blank. */
	public static String ReplaceInterpunktion(String text)
	{
		if (text == null) return "";
		return text.replaceAll("[;:!?\"'()\\[\\]{}]", " ").replaceAll("(?<!\\d)[.,](?!\\d)", " ");
	}

	public static String ReplaceMultiBlanks(String text) { return text == null ? "" : text.replaceAll("[ \\t\\x0B\\f\\r\\n]+", " ").trim(); }
}
