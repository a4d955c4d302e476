package de.zenlatro.jpa.helper;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroDesktopHelper;

/** Places shown on the map: which were found (remembered in the local configuration), routes and searches in Google Maps. */
public class LocationMapHelper
{
	public static final String SVG_MAPPED = "tool/LocationMapped.svg", SVG_UNMAPPED = "tool/LocationUnmapped.svg";
	static final String KEY_UNGUELTIG = "LOCATION_INVALID";

	static Set<String> Ungueltige()
	{
		Set<String> set = new LinkedHashSet<>(Arrays.asList(LocalConfig.GetText(KEY_UNGUELTIG).split("\\|")));
		set.remove("");
		return set;
	}

	static void Speichern(Set<String> set)
	{
		LocalConfig.SetText(KEY_UNGUELTIG, String.join("|", set));
		LocalConfig.SaveConfig();
	}

	static String Text(Object ort)
	{
		return ort == null ? "" : ort.toString().trim();
	}

	/** The place can be shown: it is not empty and not marked as not found. */
	public static boolean IsMapped(String ort)
	{
		return Text(ort).isEmpty() == false && Ungueltige().contains(Text(ort)) == false;
	}

	/** Forgets the mark of the place, so it is searched again. */
	public static void RemoveLocationParam(Object ort)
	{
		Set<String> set = Ungueltige();
		if (set.remove(Text(ort)))
			Speichern(set);
	}

	public static void SetInvalidLocationParam(Object ort)
	{
		Set<String> set = Ungueltige();
		if (Text(ort).isEmpty() == false && set.add(Text(ort)))
			Speichern(set);
	}

	static void Oeffnen(String url)
	{
		try
		{
			ZenlatroDesktopHelper.Open(url);
		}
		catch (Exception e)
		{
			LogHelper.Error(e);
		}
	}

	static String Enc(String text)
	{
		return URLEncoder.encode(text == null ? "" : text, StandardCharsets.UTF_8);
	}

	public static void StartGoogleMaps(Object ort)
	{
		Oeffnen("https://www.google.com/maps/search/?api=1&query=" + Enc(Text(ort)));
	}

	/** Route between two addresses; mode is walking, bicycling or driving. */
	public static void StartGoogleRoute(String von, String nach, String mode)
	{
		Oeffnen("https://www.google.com/maps/dir/?api=1&origin=" + Enc(von) + "&destination=" + Enc(nach) + "&travelmode=" + Enc(mode));
	}
}
