/*
 * Turns a typed invoice number into the packed number that KanzleiDaten.GetRechnungsnummer builds
 * from a running number and a year, or returns -1 when the text does not fit. The kreis overload
 * tries three routes in turn: the Rechnungskreis's format script, then ClientQueryHelper.Zeichen,
 * then plain digits with the current year. The template overload turns the script into a regex and
 * reads the number and year from its groups.
 */
package de.zenlatro.jpa.helper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/** Reads a typed Rechnungsnummer back into its packed number (KanzleiDaten.GetRechnungsnummer). */
public class RechnungsnummerHelper
{
	/** Format script of a Rechnungskreis. */
	static final int KREIS_SCRIPT = 7106;

	/** By the format of the Rechnungskreis; -1 when the text does not fit. */
	public static long GetRechnungsnummer(int kreis, String text)
	{
		IObjectInfo kreis_info = Network.GetClientManager().GetRechnungVerwaltung(kreis);
		// Without a Rechnungskreis the template is empty, so the other two routes are tried.
		String template = kreis_info == null ? "" : kreis_info.GetDatenText(KREIS_SCRIPT);
		long jahr = MyCalendar.currentDate().GetYear();
		if (template.isEmpty() == false)
			return GetRechnungsnummer(template, text, jahr);
		// Only a positive result is taken as final; zero or less falls through to plain digits.
		long zeichen = ClientQueryHelper.Zeichen(text);
		if (zeichen > 0)
			return zeichen;
		try
		{
			// Plain digits such as " 17 " become 17 with the current year.
			return KanzleiDaten.GetRechnungsnummer(Long.parseLong(text.trim()), jahr);
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}

	/** By a format script such as "R<LFD_NR>/<LFD_JAHR_KURZ>"; a format without year uses jahr. */
	public static long GetRechnungsnummer(String template, String text, long jahr)
	{
		if (text == null)
			return -1;
		StringBuilder regex = new StringBuilder();
		Matcher m = Pattern.compile("<(LFD_NR_VIER|LFD_NR|LFD_JAHR_KURZ|LFD_JAHR_LANG)>").matcher(template);
		int pos = 0;
		String[] gruppen = new String[2];
		int n = 0;
		while (m.find())
		{
			regex.append(Pattern.quote(template.substring(pos, m.start())));
			// Number placeholders take any digits, a short year exactly two and a long year four.
			// So "R<LFD_NR>/<LFD_JAHR_KURZ>" turns "R17/24" into number 17 and year 24.
			regex.append(m.group(1).startsWith("LFD_NR") ? "(\\d+)" : m.group(1).equals("LFD_JAHR_KURZ") ? "(\\d{2})" : "(\\d{4})");
			// Only the first two placeholders are mapped to groups; later ones still match but are
			// not read.
			if (n < 2)
				gruppen[n++] = m.group(1);
			pos = m.end();
		}
		regex.append(Pattern.quote(template.substring(pos)));
		Matcher t = Pattern.compile(regex.toString()).matcher(text.trim());
		if (t.matches() == false)
			return -1;
		long nummer = -1, j = jahr;
		for (int i = 0; i < n; i++)
		{
			long wert = Long.parseLong(t.group(i + 1));
			if (gruppen[i].startsWith("LFD_NR"))
				nummer = wert;
			else
				j = wert < 100 ? 2000 + wert : wert;
		}
		// A script without a number placeholder never yields a number.
		return nummer < 0 ? -1 : KanzleiDaten.GetRechnungsnummer(nummer, j);
	}
}
