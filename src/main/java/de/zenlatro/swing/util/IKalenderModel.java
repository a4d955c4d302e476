/*
 * Source of what the calendar shows. For a period between two MyCalendar bounds it supplies
 * appointments, three kinds of deadline lists, follow-ups, tasks and persons, and for lists of
 * ZenlatroUID it returns the matching DTOs. IsDisplayFeiertag is a yes-or-no setting read
 * alongside them.
 */
package de.zenlatro.swing.util;

import java.util.List;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.dto.AufgabeDTO;
import persistent.dto.FristDTO;
import persistent.dto.PersonDTO;
import persistent.dto.TerminDTO;
import persistent.dto.WvDTO;

/** What the calendar panels show for a period: appointments, deadlines, follow-ups, tasks, birthdays. */
public interface IKalenderModel
{
	List<TerminDTO> GetTermine(MyCalendar von, MyCalendar bis);

	/**
	 * Three separate deadline queries all return FristDTO lists for the same kind of period.
	 */
	List<FristDTO> GetFristenAblauf(MyCalendar von, MyCalendar bis);

	List<FristDTO> GetVorFristenEins(MyCalendar von, MyCalendar bis);

	List<FristDTO> GetVorFristenZwei(MyCalendar von, MyCalendar bis);

	List<WvDTO> GetWiedervorlagen(MyCalendar von, MyCalendar bis);

	List<AufgabeDTO> GetAufgaben(MyCalendar von, MyCalendar bis);

	List<PersonDTO> GetGeburtstage(MyCalendar von, MyCalendar bis);

	List<FristDTO> GetFristDtoList(List<ZenlatroUID> uid_list);

	List<WvDTO> GetWvDtoList(List<ZenlatroUID> uid_list);

	List<AufgabeDTO> GetAufgabeDtoList(List<ZenlatroUID> uid_list);

	List<PersonDTO> GetGebDtoList(List<ZenlatroUID> uid_list);

	boolean IsDisplayFeiertag();
}
