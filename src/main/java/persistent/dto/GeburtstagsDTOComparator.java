/*
 * Sorts persons by the day of the year of their birthday, ignoring the year. Persons without a
 * birth date come last.
 */
package persistent.dto;

import java.util.Comparator;

import de.zenlatro.core.helper.MyCalendar;

/** Orders persons by birthday within the year (month, then day). */
public class GeburtstagsDTOComparator implements Comparator<PersonDTO>
{
	@Override
	public int compare(PersonDTO a, PersonDTO b)
	{
		return Integer.compare(Tag(a), Tag(b));
	}

	private static int Tag(PersonDTO p)
	{
		if (MyCalendar.IsUndefined(p.m_geburtsdatum))
			return Integer.MAX_VALUE;
		MyCalendar c = new MyCalendar(p.m_geburtsdatum);
		// The key is month * 100 + day. A day is below 100, so one month's keys never reach the
		// next month's.
		return c.GetMonth() * 100 + c.GetDay();
	}
}
