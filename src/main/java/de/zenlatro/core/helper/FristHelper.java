package de.zenlatro.core.helper;

import java.util.Date;

/** Deadline defaults. */
public final class FristHelper {

	private FristHelper() {
	}

	/**
	 * Default date for deleting personal data of a closed file: end of the sixth year after the
	 * current one (retention of files, § 50 BRAO).
	 */
	public static Date GetDefaultDGVOLöschDatum() {
		return MyCalendar.currentDate().AddYears(6).JahrEnde().GetDate();
	}
}
