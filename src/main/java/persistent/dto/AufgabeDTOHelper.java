/*
 * Creates task DTOs with defaults and turns task fields into display texts.
 */
package persistent.dto;

import de.zenlatro.core.helper.MyCalendar;

/** Display helpers for AufgabeDTO rows. */
public class AufgabeDTOHelper
{
	/**
	 * Sets the execution date to now and copies it into the inherited m_datum, so both dates start
	 * out equal.
	 */
	public static AufgabeDTO CreateDTO()
	{
		AufgabeDTO dto = new AufgabeDTO().Init();
		dto.m_ausführenAm = MyCalendar.currentDateTime().GetDate();
		dto.m_datum = dto.m_ausführenAm;
		return dto;
	}

	public static String GetAusführenAm(AufgabeDTO dto) { return DtoText.DatumZeit(dto.m_ausführenAm); }
	/**
	 * The result is "" while the task is not marked as done, even if m_ausgeführtAm holds a date.
	 */
	public static String GetAusgeführtAm(AufgabeDTO dto) { return dto.m_ausgeführt ? DtoText.DatumZeit(dto.m_ausgeführtAm) : ""; }
	public static String GetAngelegtAm(AufgabeDTO dto) { return DtoText.Datum(dto.m_anlage_datum); }
	public static String GetKurzbemerkung(AufgabeDTO dto) { return dto.m_kurzBemerkung; }
	public static String GetAkteOderPerson(AufgabeDTO dto) { return DtoText.Name(dto.m_browse_uid); }
	/**
	 * The erledigt flag takes precedence over ausgeführt.
	 */
	public static String GetStatus(AufgabeDTO dto) { return dto.m_erledigt ? "erledigt" : dto.m_ausgeführt ? "ausgeführt" : "offen"; }

	public static String GetCaldavText(AufgabeDTO dto)
	{
		// Any nonzero flag counts as synchronized.
		return dto.m_caldav_sync_flag == 0 ? "keine Synchronisation" : "mit Kalender synchronisiert";
	}
}
