package de.zenlatro.jpa.helper;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.zenlatro.core.helper.Tuple;

/** Street addresses: street and house number apart, links to map services. */
public class AdressHelper
{
	static final Pattern HAUSNUMMER = Pattern.compile("^(.*?)[\\s,]+(\\d+\\s*[a-zA-Z]?(\\s*[-/]\\s*\\d+\\s*[a-zA-Z]?)?)$");

	/** "Hauptstr. 12a" gives ("Hauptstr.", "12a"); without a number the whole text is the street. */
	public static Tuple<String, String> TrenneAdresse(String strasse)
	{
		String s = strasse == null ? "" : strasse.trim();
		Matcher m = HAUSNUMMER.matcher(s);
		return m.matches() ? new Tuple<>(m.group(1).trim(), m.group(2).replace(" ", "")) : new Tuple<>(s, "");
	}

	public static String createGoogleMapsUrl(String adresse)
	{
		return "https://www.google.com/maps/search/?api=1&query=" + URLEncoder.encode(adresse == null ? "" : adresse, StandardCharsets.UTF_8);
	}

	public static String createAppleMapsUrl(String adresse)
	{
		return "https://maps.apple.com/?q=" + URLEncoder.encode(adresse == null ? "" : adresse, StandardCharsets.UTF_8);
	}
}
