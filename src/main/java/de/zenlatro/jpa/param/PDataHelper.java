/*
 * Static helpers for lists of PDataParam and for choice lines that pack a shown text and a stored
 * data value into one string. The choice readers fall back from data to text to the whole line.
 * The key helpers skip elements that are not PDataParam.
 */
package de.zenlatro.jpa.param;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import de.zenlatro.core.helper.StringHelper;

/** Lists of data fields: keys, copies, choice lines "<text>..</text><data>..</data>", order by Referat. */
public class PDataHelper
{
	public static String CreateAuswahlZeile(String text, String data)
	{
		// Null parts become empty, so the line always has both tags.
		return "<text>" + (text == null ? "" : text) + "</text><data>" + (data == null ? "" : data) + "</data>";
	}

	public static String GetAuswahlText(String zeile)
	{
		// A line without a <text> tag is returned whole, and null gives "".
		return zeile != null && zeile.contains("<text>") ? StringHelper.GetTag(zeile, "text") : zeile == null ? "" : zeile;
	}

	public static String GetAuswahlData(String zeile)
	{
		// Without <data> the text is used, so a plain line "Ja" yields "Ja" as both text and data.
		return zeile != null && zeile.contains("<data>") ? StringHelper.GetTag(zeile, "data") : GetAuswahlText(zeile);
	}

	/** A text field with the key praefix + name. */
	public static PDataParam CreateTextData(String praefix, String name, String wert)
	{
		// Only the key is uppercased: praefix "miete." and name "Betrag" give the key
		// "MIETE.BETRAG" and the name "Betrag".
		return new PDataParam((praefix + name).toUpperCase(), name, wert);
	}

	public static List<String> GetKeyList(Collection<?> list)
	{
		List<String> keys = new ArrayList<>();
		if (list != null)
			for (Object o : list)
				if (o instanceof PDataParam p)
					keys.add(p.get_key());
		return keys;
	}

	public static LinkedHashMap<String, PDataParam> GetKeyMap(Collection<?> list)
	{
		LinkedHashMap<String, PDataParam> map = new LinkedHashMap<>();
		if (list != null)
			for (Object o : list)
				if (o instanceof PDataParam p)
					map.put(p.get_key(), p);
		return map;
	}

	public static List<PDataParam> CopyList(Collection<PDataParam> list)
	{
		List<PDataParam> copy = new ArrayList<>();
		if (list != null)
			for (PDataParam p : list)
				copy.add(new PDataParam(p));
		return copy;
	}

	public static void RemoveEmptyKeys(List<PDataParam> list)
	{
		// Keys of only blanks count as empty too.
		list.removeIf(p -> p.get_key().trim().isEmpty());
	}

	public static void RemoveHiddenFields(List<PDataParam> list)
	{
		list.removeIf(PDataParam::IsHide);
	}

	/** Fields of the Referat (key prefix "REFERAT.") first, the others after, each in their order. */
	public static void SortNachReferaten(List<PDataParam> list, String referat)
	{
		// Keys are compared case-sensitively against the uppercased prefix: referat "miete"
		// matches "MIETE.BETRAG" but not "miete.betrag". A null or empty referat leaves the order
		// unchanged.
		String praefix = referat == null || referat.isEmpty() ? null : referat.toUpperCase() + ".";
		List<PDataParam> eigene = new ArrayList<>(), andere = new ArrayList<>();
		for (PDataParam p : list)
			(praefix != null && p.get_key().startsWith(praefix) ? eigene : andere).add(p);
		list.clear();
		list.addAll(eigene);
		list.addAll(andere);
	}
}
