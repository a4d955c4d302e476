/*
 * Turns call notes into display texts and result rows. Dates go through DtoText.DatumZeit, and
 * priority and status become German labels. GetEintragList resolves each row's UID to a stored
 * object.
 */
package persistent.dto;

import java.util.ArrayList;
import java.util.List;

import de.zenlatro.jpa.param.TelefonEintragResult;
import persistent.IObjectInfo;

/** Display helpers for TelefoneintragDTO rows (call notes). */
public class TelefoneintragDTOHelper
{
	public static String GetAnrufDatumZeit(TelefoneintragDTO dto) { return DtoText.DatumZeit(dto.m_anruf_datum); }
	public static String GetRückrufDatumZeit(TelefoneintragDTO dto) { return DtoText.DatumZeit(dto.m_rueckruf_datum); }
	/** The priority as the call dialog offers it: 3 hoch, 2 mittel, 1 gering. */
	public static String GetPrioText(TelefoneintragDTO dto) { return dto.m_prioritaet >= 3 ? "hoch" : dto.m_prioritaet == 2 ? "mittel" : dto.m_prioritaet == 1 ? "gering" : ""; }
	public static String GetStatusText(TelefoneintragDTO dto) { return dto.m_erledigt ? "erledigt" : "offen"; }

	public static List<TelefonEintragResult> GetEintragList(List<TelefoneintragDTO> dtos)
	{
		List<TelefonEintragResult> list = new ArrayList<>();
		for (TelefoneintragDTO dto : dtos)
		{
			IObjectInfo o = DtoText.Obj(dto.m_zenlatro_uid);
			// Rows whose UID resolves to no object are skipped, so the result can be shorter than
			// dtos. An empty input gives an empty list.
			if (o != null)
				list.add(new TelefonEintragResult(o));
		}
		return list;
	}
}
