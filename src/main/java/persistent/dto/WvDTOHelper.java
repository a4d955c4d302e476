/*
 * Creates follow-ups (WV), owned by the logged-in user when running under the client manager, and
 * derives their status, priority and HTML texts.
 */
package persistent.dto;

import de.zenlatro.jpa.network.Network;

/** Display helpers for WvDTO rows (priority 0 gering, 1 mittel, 2 hoch, as in WvDialog). */
public class WvDTOHelper
{
	public static WvDTO CreateDTO()
	{
		WvDTO dto = new WvDTO().Init();
		if (Network.IsClientManager())
			dto.m_user_uid = Network.GetAnmeldeUID();
		return dto;
	}

	/**
	 * Done comes first; otherwise a positive postponement count is shown, e.g. 2 gives "verfristet
	 * (2)".
	 */
	public static String GetStatus(WvDTO dto) { return dto.m_erledigt ? "erledigt" : dto.m_anzahlVerfristungen > 0 ? "verfristet (" + dto.m_anzahlVerfristungen + ")" : "offen"; }
	public static String GetPrioText(WvDTO dto) { return dto.m_prioritaet >= 2 ? "hoch" : dto.m_prioritaet == 1 ? "mittel" : "gering"; }
	public static String GetDTOHtmlText(WvDTO dto) { return DtoText.Html("WV: " + dto.m_grund, DtoText.Datum(dto.m_datum), DtoText.Name(dto.m_browse_uid), dto.m_notiz); }
}
