package de.zenlatro.core.helper;

import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Mutable date and time in the local time zone with German texts. The Set and Add methods change
 * this object and return it, so calls can be chained; the day, week, month and year bounds
 * (TagAnfang ... JahrEnde) and GetPureDate return new objects; Copy() gives an independent copy.
 * Months are counted 1..12, weekdays Monday = 1 .. Sunday = 7, weeks as in ISO 8601.
 * Undefined() (1.1.1800) stands for "no date", Beginn() (1.1.1900) and End() (31.12.9999) for
 * open ranges; End() is also "no date" where a date may stay open (an emptied date field, an Akte
 * without DSGVO deletion date), so both count as undefined.
 */
public class MyCalendar implements Serializable, Comparable<MyCalendar> {

	private static final long serialVersionUID = 1L;
	private static final Locale DE = Locale.GERMANY;
	private static final String[] MONATE = { "Januar", "Februar", "März", "April", "Mai", "Juni", "Juli", "August", "September", "Oktober", "November", "Dezember" };
	private static final String[] WOCHENTAGE = { "Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag", "Samstag", "Sonntag" };

	private final GregorianCalendar m_cal;

	public MyCalendar() {
		m_cal = NewCal();
	}

	public MyCalendar(Date date) {
		this();
		m_cal.setTime(date == null ? Undefined().GetDate() : date);
	}

	public MyCalendar(MyCalendar other) {
		this();
		m_cal.setTimeInMillis(other == null ? Undefined().GetTime() : other.GetTime());
	}

	public MyCalendar(long millis) {
		this();
		m_cal.setTimeInMillis(millis);
	}

	public MyCalendar(int jahr, int monat, int tag) {
		this(jahr, monat, tag, 0, 0, 0);
	}

	public MyCalendar(int jahr, int monat, int tag, int stunde, int minute, int sekunde) {
		this();
		m_cal.clear();
		m_cal.set(jahr, monat - 1, tag, stunde, minute, sekunde);
		m_cal.getTimeInMillis();
	}

	private static GregorianCalendar NewCal() {
		GregorianCalendar cal = new GregorianCalendar(DE);
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		cal.setMinimalDaysInFirstWeek(4);
		cal.setLenient(true);
		return cal;
	}

	// --- fixed dates ------------------------------------------------------------------------

	public static MyCalendar currentDate() {
		return new MyCalendar().TagAnfang();
	}

	public static MyCalendar currentDateTime() {
		return new MyCalendar();
	}

	public static MyCalendar Undefined() {
		return new MyCalendar(1800, 1, 1);
	}

	public static MyCalendar Beginn() {
		return new MyCalendar(1900, 1, 1);
	}

	public static MyCalendar End() {
		return new MyCalendar(9999, 12, 31, 23, 59, 59);
	}

	private static final long UNDEFINED_TIME = Undefined().GetTime(), END_TAG_TIME = End().TagAnfang().GetTime();

	public static boolean IsUndefined(Date date) {
		return date == null || date.getTime() <= UNDEFINED_TIME || date.getTime() >= END_TAG_TIME;
	}

	public static boolean IsUndefined(MyCalendar date) {
		return date == null || date.IsUndefined();
	}

	/** Neither undefined nor an open-range mark (Beginn/End). */
	public static boolean IsValid(Date date) {
		return date != null && date.getTime() > Beginn().GetTime() && date.getTime() < End().GetTime();
	}

	public static boolean IsValid(MyCalendar date) {
		return date != null && date.IsValid();
	}

	public boolean IsUndefined() {
		return IsUndefined(GetDate());
	}

	/** A date deleted in a date control is undefined. */
	public boolean IsDeleted() {
		return IsUndefined();
	}

	public boolean IsValid() {
		return IsValid(GetDate());
	}

	// --- access -----------------------------------------------------------------------------

	public Date GetDate() {
		return m_cal.getTime();
	}

	public long GetTime() {
		return m_cal.getTimeInMillis();
	}

	public MyCalendar SetDate(Date date) {
		m_cal.setTime(date == null ? Undefined().GetDate() : date);
		return this;
	}

	public MyCalendar SetDate(MyCalendar date) {
		return SetTime(date == null ? Undefined().GetTime() : date.GetTime());
	}

	public MyCalendar SetTime(long millis) {
		m_cal.setTimeInMillis(millis);
		return this;
	}

	public MyCalendar Copy() {
		return new MyCalendar(this);
	}

	public int GetYear() {
		return m_cal.get(Calendar.YEAR);
	}

	public int GetMonth() {
		return m_cal.get(Calendar.MONTH) + 1;
	}

	public int GetDay() {
		return m_cal.get(Calendar.DAY_OF_MONTH);
	}

	public int GetHour() {
		return m_cal.get(Calendar.HOUR_OF_DAY);
	}

	public int GetMinute() {
		return m_cal.get(Calendar.MINUTE);
	}

	public int GetSecond() {
		return m_cal.get(Calendar.SECOND);
	}

	/** Monday = 1 .. Sunday = 7. */
	public int GetDayOfWeek() {
		return (m_cal.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
	}

	public String GetQuartal() {
		return Integer.toString((GetMonth() - 1) / 3 + 1);
	}

	public int GetKalenderWoche() {
		return m_cal.get(Calendar.WEEK_OF_YEAR);
	}

	public int GetDaysInMonth() {
		return m_cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	private MyCalendar Set(int field, int value) {
		m_cal.set(field, value);
		m_cal.getTimeInMillis();
		return this;
	}

	public MyCalendar SetYear(int jahr) {
		return Set(Calendar.YEAR, jahr);
	}

	public MyCalendar SetHour(int stunde) {
		return Set(Calendar.HOUR_OF_DAY, stunde);
	}

	public MyCalendar SetMinute(int minute) {
		return Set(Calendar.MINUTE, minute);
	}

	public MyCalendar SetSecond(int sekunde) {
		m_cal.set(Calendar.MILLISECOND, 0);
		return Set(Calendar.SECOND, sekunde);
	}

	/** Takes the time of day (hour, minute, second, milliseconds) of the given time, keeps the date. */
	public MyCalendar SetOnlyTime(long millis) {
		GregorianCalendar other = NewCal();
		other.setTimeInMillis(millis);
		m_cal.set(Calendar.HOUR_OF_DAY, other.get(Calendar.HOUR_OF_DAY));
		m_cal.set(Calendar.MINUTE, other.get(Calendar.MINUTE));
		m_cal.set(Calendar.SECOND, other.get(Calendar.SECOND));
		m_cal.set(Calendar.MILLISECOND, other.get(Calendar.MILLISECOND));
		m_cal.getTimeInMillis();
		return this;
	}

	public MyCalendar SetOnlyTime(Date date) {
		return SetOnlyTime(date.getTime());
	}

	public MyCalendar SetOnlyTime(MyCalendar date) {
		return SetOnlyTime(date.GetTime());
	}

	public MyCalendar CopyZeit(Date date) {
		return SetOnlyTime(date.getTime());
	}

	public MyCalendar CopyZeit(MyCalendar date) {
		return SetOnlyTime(date.GetTime());
	}

	// --- arithmetic -------------------------------------------------------------------------

	private MyCalendar Add(int field, int amount) {
		m_cal.add(field, amount);
		return this;
	}

	public MyCalendar AddDays(int tage) {
		return Add(Calendar.DAY_OF_MONTH, tage);
	}

	public MyCalendar AddMonth(int monate) {
		return Add(Calendar.MONTH, monate);
	}

	public MyCalendar AddYears(int jahre) {
		return Add(Calendar.YEAR, jahre);
	}

	public MyCalendar AddHours(int stunden) {
		return Add(Calendar.HOUR_OF_DAY, stunden);
	}

	public MyCalendar AddMinutes(int minuten) {
		return Add(Calendar.MINUTE, minuten);
	}

	/** New object: this day at 0:00:00.000. */
	public MyCalendar TagAnfang() {
		MyCalendar c = Copy();
		c.m_cal.set(Calendar.HOUR_OF_DAY, 0);
		c.m_cal.set(Calendar.MINUTE, 0);
		c.m_cal.set(Calendar.SECOND, 0);
		c.m_cal.set(Calendar.MILLISECOND, 0);
		c.m_cal.getTimeInMillis();
		return c;
	}

	/** New object: this day at 23:59:59.999. */
	public MyCalendar TagEnde() {
		MyCalendar c = Copy();
		c.m_cal.set(Calendar.HOUR_OF_DAY, 23);
		c.m_cal.set(Calendar.MINUTE, 59);
		c.m_cal.set(Calendar.SECOND, 59);
		c.m_cal.set(Calendar.MILLISECOND, 999);
		c.m_cal.getTimeInMillis();
		return c;
	}

	/** New object: Monday of this week, same time. */
	public MyCalendar WochenAnfang() {
		return Copy().AddDays(1 - GetDayOfWeek());
	}

	/** New object: Sunday of this week, same time. */
	public MyCalendar WochenEnde() {
		return Copy().AddDays(7 - GetDayOfWeek());
	}

	/** New object: first day of this month, same time. */
	public MyCalendar MonatAnfang() {
		return Copy().Set(Calendar.DAY_OF_MONTH, 1);
	}

	/** New object: last day of this month, same time. */
	public MyCalendar MonatEnde() {
		return Copy().Set(Calendar.DAY_OF_MONTH, GetDaysInMonth());
	}

	/** New object: 1 January of this year, same time. */
	public MyCalendar JahrAnfang() {
		MyCalendar c = Copy();
		c.m_cal.set(Calendar.MONTH, Calendar.JANUARY);
		return c.Set(Calendar.DAY_OF_MONTH, 1);
	}

	/** New object: 31 December of this year, same time. */
	public MyCalendar JahrEnde() {
		MyCalendar c = Copy();
		c.m_cal.set(Calendar.MONTH, Calendar.DECEMBER);
		return c.Set(Calendar.DAY_OF_MONTH, 31);
	}

	/** New object: this day at 0:00. */
	public MyCalendar GetPureDate() {
		return TagAnfang();
	}

	public MyCalendar GetFirstDayOfYear() {
		return JahrAnfang().TagAnfang();
	}

	public MyCalendar GetLastDayOfYear() {
		return JahrEnde().TagAnfang();
	}

	public MyCalendar GetLastDayOfMonth() {
		return MonatEnde().TagAnfang();
	}

	/** Whole calendar days from other to this (positive when this is later). */
	public int GetDayDiff(MyCalendar other) {
		long a = LocalDay(this);
		long b = LocalDay(other);
		return (int) (a - b);
	}

	public int GetDayDiff(Date other) {
		return GetDayDiff(new MyCalendar(other));
	}

	private static long LocalDay(MyCalendar c) {
		return java.time.LocalDate.of(c.GetYear(), c.GetMonth(), c.GetDay()).toEpochDay();
	}

	/** Minutes from von to bis. */
	public static long GetMinutenDiff(MyCalendar bis, MyCalendar von) {
		return TimeUnit.MILLISECONDS.toMinutes(bis.GetTime() - von.GetTime());
	}

	public static long GetMinutenDiff(Date bis, Date von) {
		return TimeUnit.MILLISECONDS.toMinutes(bis.getTime() - von.getTime());
	}

	// --- deadlines (§ 193 BGB, § 222 ZPO) ---------------------------------------------------

	/** A deadline ending on Saturday or Sunday ends on the following Monday. */
	public static MyCalendar FrageWochenendeMontag(MyCalendar datum) {
		MyCalendar ergebnis = datum.Copy();
		while (ergebnis.IsWochenende())
			ergebnis.AddDays(1);
		return ergebnis;
	}

	/** A deadline ending on a holiday ends on the next working day. */
	public static MyCalendar FrageFeiertag(MyCalendar datum) {
		MyCalendar ergebnis = datum.Copy();
		while (ergebnis.IsWochenende() || FeiertagsHelperDE.getInstance().IsFeiertag(ergebnis))
			ergebnis.AddDays(1);
		return ergebnis;
	}

	/** Tells the user that the date is a public holiday. */
	public static void FrageFeiertagNurHinweis(MyCalendar datum) {
		String feiertag = FeiertagsHelperDE.getInstance().FristVerschiebeGrund(datum);
		UserInterfaceCore.DoMessage(new MessageInfo("Feiertag", String.format("Der %s ist ein Feiertag (%s).", datum.GetDatum(), feiertag), "OK", Modus.Hinweis));
	}

	/** A pre-deadline falling on a weekend is moved back to Friday. */
	public static MyCalendar PrüfeWochenendeFreitag(MyCalendar datum) {
		MyCalendar ergebnis = datum.Copy();
		while (ergebnis.IsWochenende())
			ergebnis.AddDays(-1);
		return ergebnis;
	}

	// --- comparison -------------------------------------------------------------------------

	public boolean Before(MyCalendar other) {
		return GetTime() < other.GetTime();
	}

	public boolean Before(Date other) {
		return GetTime() < other.getTime();
	}

	public boolean After(MyCalendar other) {
		return GetTime() > other.GetTime();
	}

	public boolean After(Date other) {
		return GetTime() > other.getTime();
	}

	public boolean EqualAfter(MyCalendar other) {
		return GetTime() >= other.GetTime();
	}

	public boolean EqualBefore(MyCalendar other) {
		return GetTime() <= other.GetTime();
	}

	public boolean EuqalOrAfter(MyCalendar other) {
		return EqualAfter(other);
	}

	public boolean EqualOrBefore(MyCalendar other) {
		return EqualBefore(other);
	}

	public boolean InBetweenEqual(MyCalendar von, MyCalendar bis) {
		return EqualAfter(von) && EqualBefore(bis);
	}

	public boolean EqualAfter(Date other) {
		return GetTime() >= other.getTime();
	}

	public boolean EqualBefore(Date other) {
		return GetTime() <= other.getTime();
	}

	public boolean EuqalOrAfter(Date other) {
		return EqualAfter(other);
	}

	public boolean EqualOrBefore(Date other) {
		return EqualBefore(other);
	}

	public boolean InBetweenEqual(Date von, Date bis) {
		return EqualAfter(von) && EqualBefore(bis);
	}

	/** Same calendar day. */
	public boolean equalsDay(MyCalendar other) {
		return other != null && GetYear() == other.GetYear() && GetMonth() == other.GetMonth() && GetDay() == other.GetDay();
	}

	public boolean equalsDay(Date other) {
		return other != null && equalsDay(new MyCalendar(other));
	}

	public boolean EqualsDate(Date other) {
		return equalsDay(other);
	}

	public boolean EqualsDate(MyCalendar other) {
		return equalsDay(other);
	}

	public boolean IsHeute() {
		return equalsDay(currentDate());
	}

	public boolean IsGestern() {
		return equalsDay(currentDate().AddDays(-1));
	}

	public static boolean IsHeute(Date date) {
		return date != null && new MyCalendar(date).IsHeute();
	}

	/** The day lies before today. */
	public static boolean IsTagVorbei(Date date) {
		return date != null && new MyCalendar(date).Before(currentDate());
	}

	public boolean IsMontag() {
		return GetDayOfWeek() == 1;
	}

	public boolean IsSamstag() {
		return GetDayOfWeek() == 6;
	}

	public boolean IsSonntag() {
		return GetDayOfWeek() == 7;
	}

	public boolean IsWochenende() {
		return GetDayOfWeek() >= 6;
	}

	public boolean IsInDieserWoche() {
		MyCalendar montag = currentDate().WochenAnfang();
		return !Before(montag) && Before(montag.Copy().AddDays(7));
	}

	/** Beginn() (1.1.1900) or earlier: the start of an open range ("Alle Zeiten"), not a date of its own. */
	public boolean IsZeitAnfang() {
		return GetTime() <= Beginn().GetTime();
	}

	/** 0:00:00.000 exactly: no time of day was given. */
	public boolean IsTagAnfang() {
		return GetHour() == 0 && GetMinute() == 0 && GetSecond() == 0 && m_cal.get(Calendar.MILLISECOND) == 0;
	}

	/** The day of End() (31.12.9999) or later: the end of an open range. */
	public boolean IsZeitEnde() {
		return GetTime() >= END_TAG_TIME;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof MyCalendar && ((MyCalendar) obj).GetTime() == GetTime();
	}

	@Override
	public int hashCode() {
		return Long.hashCode(GetTime());
	}

	@Override
	public int compareTo(MyCalendar o) {
		return Long.compare(GetTime(), o.GetTime());
	}

	// --- texts ------------------------------------------------------------------------------

	private String Format(String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, DE);
		sdf.setTimeZone(m_cal.getTimeZone());
		return sdf.format(GetDate());
	}

	/** "14.12.2026"; "" when undefined. */
	public String GetDatum() {
		return IsUndefined() ? "" : Format("dd.MM.yyyy");
	}

	/** "14.12.26". */
	public String GetDatumKurz() {
		return IsUndefined() ? "" : Format("dd.MM.yy");
	}

	/** "14. Dezember 2026". */
	public String GetDatumLong() {
		return IsUndefined() ? "" : GetDay() + ". " + GetMonatLang() + " " + GetYear();
	}

	/** "14.12.2026 09:30". */
	public String GetDatumZeit() {
		return IsUndefined() ? "" : Format("dd.MM.yyyy HH:mm");
	}

	/** "14.12.2026 um 09:30 Uhr". */
	public String GetDatumUmZeitUhr() {
		return IsUndefined() ? "" : Format("dd.MM.yyyy 'um' HH:mm 'Uhr'");
	}

	/** "Montag, 14. Dezember 2026, 09:30 Uhr". */
	public String GetDatumZeitLang() {
		return IsUndefined() ? "" : GetWochentag() + ", " + GetDatumLong() + ", " + GetZeit() + " Uhr";
	}

	/** "09:30". */
	public String GetZeit() {
		return Format("HH:mm");
	}

	/** "09:30:15". */
	public String GetZeitSekunden() {
		return Format("HH:mm:ss");
	}

	public static String GetDatumLong(Date date) {
		return new MyCalendar(date).GetDatumLong();
	}

	public static String GetDatumZeit(Date date) {
		return new MyCalendar(date).GetDatumZeit();
	}

	public String GetWochentag() {
		return WOCHENTAGE[GetDayOfWeek() - 1];
	}

	/** "Mo". */
	public String GetWochentagKurz() {
		return GetWochentag().substring(0, 2);
	}

	/** Day of month without leading zero. */
	public String GetTagKurz() {
		return Integer.toString(GetDay());
	}

	public String GetMonatLang() {
		return MONATE[GetMonth() - 1];
	}

	/** "Dez". */
	public String GetMonatKurz() {
		return GetMonatLang().substring(0, 3);
	}

	/** "Dezember 2026". */
	public String GetMonatJahrText() {
		return GetMonatLang() + " " + GetYear();
	}

	/** Name of month 1..12. */
	public static String GetMonatText(int monat) {
		return monat >= 1 && monat <= 12 ? MONATE[monat - 1] : "";
	}

	public static String GetMonatText(long monat) {
		return GetMonatText((int) monat);
	}

	public String GetJahrLang() {
		return Integer.toString(GetYear());
	}

	public String GetJahrKurz() {
		return String.format("%02d", GetYear() % 100);
	}

	public String GetKalenderWocheText() {
		return Integer.toString(GetKalenderWoche());
	}

	@Override
	public String toString() {
		return GetDatumZeit();
	}
}
