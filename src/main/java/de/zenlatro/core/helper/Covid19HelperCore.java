package de.zenlatro.core.helper;

/** The lowered VAT rates of the second half of 2020 (16 % / 5 % from 1.7.2020). */
public class Covid19HelperCore {

	/** True before 1.7.2020, the day the lowered rates started. */
	protected static boolean IsCoronaVorCoronaUstZeit() {
		return MyCalendar.currentDate().Before(new MyCalendar(2020, 7, 1));
	}
}
