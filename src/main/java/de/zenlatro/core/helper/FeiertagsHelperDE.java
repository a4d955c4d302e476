/*
 * Tells whether a date is a nationwide German holiday and gives its name, through one shared
 * instance that builds a year's holiday map on its first request and caches it per year. Fixed
 * days are entered directly, and the movable feasts are offsets from an arithmetically computed
 * Easter Sunday.
 */
package de.zenlatro.core.helper;

import java.time.LocalDate;
import java.time.MonthDay;
import java.util.HashMap;
import java.util.Map;

/**
 * Nationwide public holidays in Germany (the days on which a deadline does not end, § 193 BGB,
 * § 222 ZPO). Movable feasts are computed from Easter Sunday.
 */
public final class FeiertagsHelperDE {

	private static final FeiertagsHelperDE INSTANCE = new FeiertagsHelperDE();
	/**
	 * Maps each year to that year's date-to-name map; entries are added lazily and never removed.
	 */
	private final Map<Integer, Map<LocalDate, String>> m_jahre = new HashMap<>();

	private FeiertagsHelperDE() {
	}

	public static FeiertagsHelperDE getInstance() {
		return INSTANCE;
	}

	public boolean IsFeiertag(MyCalendar datum) {
		return datum != null && !GetFeiertagName(datum).isEmpty();
	}

	/** Name of the holiday on this day, "" when none. */
	public String FristVerschiebeGrund(MyCalendar datum) {
		return datum == null ? "" : GetFeiertagName(datum);
	}

	/**
	 * Synchronized so concurrent callers of the single instance never modify the shared HashMap at
	 * the same time.
	 */
	private synchronized String GetFeiertagName(MyCalendar datum) {
		Map<LocalDate, String> tage = m_jahre.computeIfAbsent(datum.GetYear(), FeiertagsHelperDE::Feiertage);
		return tage.getOrDefault(LocalDate.of(datum.GetYear(), datum.GetMonth(), datum.GetDay()), "");
	}

	private static Map<LocalDate, String> Feiertage(int jahr) {
		Map<LocalDate, String> tage = new HashMap<>();
		tage.put(LocalDate.of(jahr, 1, 1), "Neujahr");
		tage.put(LocalDate.of(jahr, 5, 1), "Tag der Arbeit");
		if (jahr >= 1990)
			tage.put(LocalDate.of(jahr, 10, 3), "Tag der Deutschen Einheit");
		tage.put(MonthDay.of(12, 25).atYear(jahr), "1. Weihnachtsfeiertag");
		tage.put(MonthDay.of(12, 26).atYear(jahr), "2. Weihnachtsfeiertag");
		if (jahr == 2017)
			tage.put(LocalDate.of(jahr, 10, 31), "Reformationstag");
		LocalDate ostern = Ostersonntag(jahr);
		tage.put(ostern.minusDays(2), "Karfreitag");
		tage.put(ostern.plusDays(1), "Ostermontag");
		// For 2024, Easter is March 31, so Ascension falls 39 days later on May 9 and Whit Monday
		// falls 50 days later on May 20.
		tage.put(ostern.plusDays(39), "Christi Himmelfahrt");
		tage.put(ostern.plusDays(50), "Pfingstmontag");
		return tage;
	}

	/** Easter Sunday (Gregorian calendar, Gauss/Meeus algorithm). */
	static LocalDate Ostersonntag(int jahr) {
		int a = jahr % 19, b = jahr / 100, c = jahr % 100, d = b / 4, e = b % 4;
		int f = (b + 8) / 25, g = (b - f + 1) / 3, h = (19 * a + b - d - g + 15) % 30;
		int i = c / 4, k = c % 4, l = (32 + 2 * e + 2 * i - h - k) % 7, m = (a + 11 * h + 22 * l) / 451;
		// Example for 2024: h=4, l=5 and m=0 give 4+5+114=123, so the month is 123/31=3 and the
		// day is 123%31+1=31, which is March 31.
		int monat = (h + l - 7 * m + 114) / 31, tag = (h + l - 7 * m + 114) % 31 + 1;
		return LocalDate.of(jahr, monat, tag);
	}
}
