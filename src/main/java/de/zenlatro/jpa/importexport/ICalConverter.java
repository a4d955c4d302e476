/*
 * Turns one appointment or one task into iCalendar text. Each public method fills one component,
 * and Wrap places it in a calendar with product id, version 2.0 and Gregorian scale before
 * returning its text. All times go through Utc, so they are written in UTC. The UID is the
 * plaintext of the DTO's uid plus "@zenlatro", so the same object always yields the same UID.
 */
package de.zenlatro.jpa.importexport;

import java.util.Date;

import net.fortuna.ical4j.model.Calendar;
import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.component.CalendarComponent;
import net.fortuna.ical4j.model.component.VEvent;
import net.fortuna.ical4j.model.component.VToDo;
import net.fortuna.ical4j.model.property.CalScale;
import net.fortuna.ical4j.model.property.Description;
import net.fortuna.ical4j.model.property.Due;
import net.fortuna.ical4j.model.property.Location;
import net.fortuna.ical4j.model.property.ProdId;
import net.fortuna.ical4j.model.property.Status;
import net.fortuna.ical4j.model.property.Summary;
import net.fortuna.ical4j.model.property.Uid;
import net.fortuna.ical4j.model.property.Version;
import persistent.dto.AufgabeDTO;
import persistent.dto.TerminDTO;

/** Appointments and tasks as iCalendar text (VEVENT, VTODO), e.g. for a QR code or a mail. */
public class ICalConverter
{
	private static String Wrap(CalendarComponent component)
	{
		Calendar calendar = new Calendar();
		calendar.getProperties().add(new ProdId("-//Zenlatro//Kanzlei//DE"));
		calendar.getProperties().add(Version.VERSION_2_0);
		calendar.getProperties().add(CalScale.GREGORIAN);
		calendar.getComponents().add(component);
		return calendar.toString();
	}

	/**
	 * Marks the time as UTC so it is written with a trailing Z rather than as floating local time.
	 */
	private static DateTime Utc(Date date)
	{
		DateTime dt = new DateTime(date);
		dt.setUtc(true);
		return dt;
	}

	/** A VEVENT from the start, the end (else start plus the minutes), the remark as summary, place and note. */
	public static String GetIcalFromClient(TerminDTO dto)
	{
		// No date means the event starts now.
		Date beginn = dto.m_datum == null ? new Date() : dto.m_datum;
		// Negative minutes count as zero; for example, 90 minutes puts the end 5,400,000 ms after
		// the start.
		Date ende = dto.m_ende != null ? dto.m_ende : new Date(beginn.getTime() + Math.max(dto.m_minuten, 0) * 60000L);
		VEvent event = new VEvent(Utc(beginn), Utc(ende), dto.m_terminBemerkung);
		event.getProperties().add(new Uid(dto.m_zenlatro_uid.GetPlaintextFromUID() + "@zenlatro"));
		// m_terminOrt must not be null, since isEmpty is called on it.
		if (!dto.m_terminOrt.isEmpty()) event.getProperties().add(new Location(dto.m_terminOrt));
		if (dto.m_notiz != null && !dto.m_notiz.isEmpty()) event.getProperties().add(new Description(dto.m_notiz));
		return Wrap(event);
	}

	/** A VTODO due on the day to carry it out (else the date), done when carried out. */
	public static String GetIcalFromClient(AufgabeDTO dto)
	{
		VToDo todo = new VToDo();
		todo.getProperties().add(new Uid(dto.m_zenlatro_uid.GetPlaintextFromUID() + "@zenlatro"));
		// The summary is the short remark, else the note, else empty.
		todo.getProperties().add(new Summary(!dto.m_kurzBemerkung.isEmpty() ? dto.m_kurzBemerkung : dto.m_notiz == null ? "" : dto.m_notiz));
		// m_ausführenAm comes first, then m_datum; with neither, no DUE is written.
		Date fällig = dto.m_ausführenAm != null ? dto.m_ausführenAm : dto.m_datum;
		if (fällig != null) todo.getProperties().add(new Due(Utc(fällig)));
		if (!dto.m_bemerkung.isEmpty()) todo.getProperties().add(new Description(dto.m_bemerkung));
		todo.getProperties().add(dto.m_ausgeführt ? Status.VTODO_COMPLETED : Status.VTODO_NEEDS_ACTION);
		return Wrap(todo);
	}
}
