/*
 * Replaces angle-bracket placeholders in a number format. Nummern fills the running number and
 * year through KanzleiDaten. GetScriptedText adds the editor, quarter, day, weekday, month, year
 * and calendar week from the given date or today, and removes <REFERAT>. GetRechnungScript applies
 * only the number placeholders. Placeholders that are not known stay in the text.
 */
package de.zenlatro.jpa.helper.script;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.helper.KanzleiDaten;

/** Fills the placeholders of an Aktenzeichen, Ablagezeichen or Rechnungsnummer format. */
public class ScriptControlHelper
{
	static final String[] MONATE = { "Januar", "Februar", "März", "April", "Mai", "Juni", "Juli", "August", "September", "Oktober", "November", "Dezember" };
	static final String[] TAGE = { "Sonntag", "Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag", "Samstag" };
	static final String[] QUARTALE = { "I", "II", "III", "IV" };

	/** The referat placeholder is filled by the caller before (or stays empty). */
	public static String GetScriptedText(String text, MyCalendar datum, long aktenzeichen, String bearbeiter_kürzel)
	{
		if (text == null)
			return "";
		MyCalendar d = datum == null ? MyCalendar.currentDate() : datum;
		String s = Nummern(text, aktenzeichen);
		s = s.replace("<BEARBEITERKENNUNG>", bearbeiter_kürzel == null ? "" : bearbeiter_kürzel);
		// (month - 1) / 3 picks the quarter: for month 5, 4 / 3 = 1 gives "II", and for month 12,
		// 11 / 3 = 3 gives "IV".
		s = s.replace("<QUARTAL>", QUARTALE[(d.GetMonth() - 1) / 3]);
		s = s.replace("<TAG>", String.format("%02d", d.GetDay()));
		// The day of the week is taken modulo 7, so a value of 0 and a value of 7 both give
		// Sonntag.
		s = s.replace("<WOCHENTAG>", TAGE[d.GetDayOfWeek() % 7]);
		s = s.replace("<MONATNAME>", MONATE[d.GetMonth() - 1]);
		s = s.replace("<MONAT>", String.format("%02d", d.GetMonth()));
		// A year of 2005 gives 2005 % 100 = 5, padded to "05".
		s = s.replace("<JAHRKURZ>", String.format("%02d", d.GetYear() % 100));
		s = s.replace("<JAHR>", String.valueOf(d.GetYear()));
		s = s.replace("<KW>", String.format("%02d", d.GetKalenderWoche()));
		return s.replace("<REFERAT>", "");
	}

	public static String GetRechnungScript(String text, long rechnungsnummer)
	{
		return text == null ? "" : Nummern(text, rechnungsnummer);
	}

	static String Nummern(String text, long zeichen)
	{
		int nummer = KanzleiDaten.GetAktenzeichenNummer(zeichen);
		int jahr = KanzleiDaten.GetAktenzeichenJahr(zeichen);
		// Number 42 gives "0042" and "42", and year 2024 gives "24" and "2024". %04d only sets a
		// minimum width, so 12345 keeps all five digits.
		return text.replace("<LFD_NR_VIER>", String.format("%04d", nummer)).replace("<LFD_NR>", String.valueOf(nummer))
				.replace("<LFD_JAHR_KURZ>", String.format("%02d", jahr % 100)).replace("<LFD_JAHR_LANG>", String.valueOf(jahr));
	}
}
