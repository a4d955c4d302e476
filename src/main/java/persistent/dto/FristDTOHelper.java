/*
 * Creates FristDTOs for the logged-in user and derives a deadline's status word and its HTML
 * tooltip from the deadline date, the pre-deadline, the linked object's name and the note.
 */
package persistent.dto;

/** Display helpers for FristDTO rows (status 0 offen, 1 Vorfrist, 2 erledigt). */
public class FristDTOHelper
{
	public static FristDTO CreateDTO()
	{
		FristDTO dto = new FristDTO().Init();
		// On the client manager a new deadline belongs to the logged-in user; elsewhere it keeps
		// the null id.
		dto.m_user_uid = de.zenlatro.jpa.network.Network.IsClientManager() ? de.zenlatro.jpa.network.Network.GetAnmeldeUID() : dto.m_user_uid;
		return dto;
	}

	public static String GetStatus(FristDTO dto)
	{
		// Done takes priority over expiry. A deadline without a date always stays "offen".
		return dto.m_erledigt ? "erledigt" : de.zenlatro.core.helper.MyCalendar.IsUndefined(dto.m_datum) == false && de.zenlatro.core.helper.MyCalendar.IsTagVorbei(dto.m_datum) ? "abgelaufen" : "offen";
	}

	public static String GetDTOHtmlText(FristDTO dto)
	{
		return DtoText.Html((dto.m_notFrist ? "Notfrist: " : "Frist: ") + dto.m_fristVorlage, "Ablauf: " + DtoText.Datum(dto.m_datum),
			de.zenlatro.core.helper.MyCalendar.IsUndefined(dto.m_vorfrist1) ? "" : "Vorfrist: " + DtoText.Datum(dto.m_vorfrist1), DtoText.Name(dto.m_browse_uid), dto.m_notiz);
	}
}
