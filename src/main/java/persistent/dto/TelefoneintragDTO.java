/*
 * Holds one stored call note as public fields. UID fields start as ZenlatroUID.NullID() and texts
 * start as "", while dates stay null until they are set. Init() returns the same instance, so
 * creation can be chained.
 */
package persistent.dto;

import de.zenlatro.core.network.helper.ZenlatroUID;
import java.util.Date;

/** Transfer object of a stored Telefoneintrag: public m_ fields map to the stored keys (see DtoMapper). */
public class TelefoneintragDTO extends ObjectDTO
{
	private static final long serialVersionUID = 1L;
	public ZenlatroUID m_anruf_fuer_uid = ZenlatroUID.NullID();
	public ZenlatroUID m_aufgenommen_von_uid = ZenlatroUID.NullID();
	public String m_display_akte = "";
	public int m_display_anrufer_farbcode;
	public String m_notiz = "";
	public int m_status;
	public Date m_rueckruf_datum;
	/**
	 * TelefoneintragDTOHelper.GetPrioText reads this field: 3 or more gives "hoch", 2 and 1 give
	 * lower labels, and anything else gives "".
	 */
	public int m_prioritaet;
	public int m_prio;
	public boolean m_erledigt;

	public ZenlatroUID m_akte_uid = ZenlatroUID.NullID();
	public ZenlatroUID m_anrufer_uid = ZenlatroUID.NullID();
	public Date m_anruf_datum;
	public String m_anrufer = "";
	public String m_anrufer_nummer = "";

	@Override
	public TelefoneintragDTO Init()
	{
		return this;
	}
}
