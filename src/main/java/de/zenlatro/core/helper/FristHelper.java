package de.zenlatro.core.helper;

import java.util.Date;

/** Deadline defaults. */
public final class FristHelper {

	private FristHelper() {
	}

	/**
	 * Default date for deleting personal data of a filed Akte: ten years after filing, on the first
	 * day of the following year (the deletion wizard's "10 Jahren nach Ablage", the Stammdaten
	 * page's default).
	 */
	public static Date GetDefaultDGVOLöschDatum() {
		return MyCalendar.currentDate().AddYears(10).JahrEnde().AddDays(1).GetDate();
	}
}
