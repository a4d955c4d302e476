package de.zenlatro.jpa.importexport;

import java.io.StringReader;

import net.fortuna.ical4j.data.CalendarBuilder;
import net.fortuna.ical4j.model.Calendar;

/** Reads iCalendar text (e.g. an invitation attached to a mail). */
public class IcsToHtmlConverter
{
	public static Calendar BuildCalendarFromString(String ics) throws Exception
	{
		return new CalendarBuilder().build(new StringReader(ics));
	}
}
