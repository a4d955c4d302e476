/*
 * Works on time unit objects and their DTOs: groups them by Akte, sorts Akten by Aktenzeichen,
 * finds the earliest and latest valid date, and writes DTOs as a semicolon-separated UTF-8 file.
 * The field numbers below are the keys these methods pass to the objects' GetDaten* readers, and
 * ZeitenComparator shares DATUM.
 */
package de.zenlatro.jpa.helper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import persistent.IObjectInfo;
import persistent.dto.ZeiteinheitDTO;

/** Recorded times (Zeiteinheiten) of Akten: grouping, dates and CSV export. */
public class ZeitenHelper
{
	/** The Akte of a time unit, its date, the Aktenzeichen text. */
	static final int ZEIT_AKTE = 3314, DATUM = 3306, AKTENZEICHEN = 9626;

	/** The time units grouped by their Akte. */
	public static HashMap<IObjectInfo, List<IObjectInfo>> GetAktenZeitenMap(List<IObjectInfo> zeiten)
	{
		// Keys are the Akte objects, so grouping follows their equals and hashCode; a null Akte is
		// a valid HashMap key.
		HashMap<IObjectInfo, List<IObjectInfo>> map = new HashMap<>();
		for (IObjectInfo zeit : zeiten)
			map.computeIfAbsent(zeit.GetDatenObject(ZEIT_AKTE), akte -> new ArrayList<>()).add(zeit);
		return map;
	}

	/** By Aktenzeichen. */
	public static void SortAktenList(List<IObjectInfo> akten)
	{
		// Long.compare avoids the overflow that subtracting two longs could give.
		akten.sort((a, b) -> Long.compare(a.GetDatenLong(AKTENZEICHEN), b.GetDatenLong(AKTENZEICHEN)));
	}

	public static MyCalendar GetFirstDate(List<IObjectInfo> zeiten)
	{
		// Missing or invalid dates are skipped; with none left, today's date is returned.
		return zeiten.stream().map(z -> z.GetDatenDate(DATUM)).filter(d -> d != null && d.IsValid()).min(MyCalendar::compareTo).orElse(MyCalendar.currentDate());
	}

	public static MyCalendar GetLastDate(List<IObjectInfo> zeiten)
	{
		return zeiten.stream().map(z -> z.GetDatenDate(DATUM)).filter(d -> d != null && d.IsValid()).max(MyCalendar::compareTo).orElse(MyCalendar.currentDate());
	}

	/** Writes the times as CSV (date; Bearbeiter; activity; billable and non-billable minutes; amount; billed; ignored). */
	public static void Export(String dir, String filename, List<ZeiteinheitDTO> zeiten) throws IOException
	{
		StringBuilder csv = new StringBuilder("Datum;Bearbeiter;Tätigkeit;abrechenbar (min);nicht abrechenbar (min);Betrag;abgerechnet;ignoriert\n");
		// The minute columns use integer division by 60, so a stored 150 gives 2.
		for (ZeiteinheitDTO z : zeiten)
			csv.append(String.join(";", z.m_datum == null ? "" : StringHelper.datum(z.m_datum), Csv(KanzleiDaten.GetBearbeiterName(z.m_bearbeiter_uid)),
					Csv(z.m_taetigkeit), String.valueOf(z.m_abrechnbare_zeit / 60), String.valueOf(z.m_nicht_abrechenbare_zeit / 60),
					StringHelper.Betrag(z.m_display_betrag), z.m_abgerechnet ? "ja" : "nein", z.m_ignore ? "ja" : "nein")).append('\n');
		// Appends .csv only when missing, and case-sensitively: "zeiten" becomes "zeiten.csv", but
		// "zeiten.CSV" becomes "zeiten.CSV.csv".
		File file = new File(dir, filename.endsWith(".csv") ? filename : filename + ".csv");
		Files.writeString(file.toPath(), csv.toString(), StandardCharsets.UTF_8);
	}

	static String Csv(String text)
	{
		// Always quotes, and doubles inner quotes: a"b gives "a""b".
		return "\"" + (text == null ? "" : text.replace("\"", "\"\"")) + "\"";
	}
}
