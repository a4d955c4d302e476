/*
 * Creates notes and their display texts. The status checks "erledigt" before the read flag, so a
 * done note shows "erledigt" even if it was never read.
 */
package persistent.dto;

/** Display helpers for VermerkDTO rows. */
public class VermerkDTOHelper
{
	public static VermerkDTO CreateDTO() { return new VermerkDTO().Init(); }
	public static String GetStatus(VermerkDTO dto) { return dto.m_erledigt ? "erledigt" : dto.m_gelesen ? "gelesen" : "ungelesen"; }
	public static String GetDTOHtmlText(VermerkDTO dto) { return DtoText.Html(dto.m_kurzBemerkung, DtoText.Name(dto.m_browse_uid), dto.m_bemerkung); }
}
