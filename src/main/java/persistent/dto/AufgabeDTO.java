package persistent.dto;

import de.zenlatro.core.network.helper.ZenlatroUID;
import java.util.Date;

/** Transfer object of a stored Aufgabe: public m_ fields map to the stored keys (see DtoMapper). */
public class AufgabeDTO extends DatumDTO
{
	private static final long serialVersionUID = 1L;

	public Date m_ausführenAm;
	public Date m_ausgeführtAm;
	public boolean m_ausgeführt;
	public String m_bemerkung = "";
	public String m_kurzBemerkung = "";
	public ZenlatroUID m_bestimmtFuer = ZenlatroUID.NullID();
	public ZenlatroUID m_target_uid = ZenlatroUID.NullID();
	public int m_caldav_sync_flag;

	@Override
	public AufgabeDTO Init()
	{
		return this;
	}
}
