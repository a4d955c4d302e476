package persistent.dto;

import de.zenlatro.core.network.helper.ZenlatroUID;
import java.util.Date;

/** Transfer object of a stored Datum: public m_ fields map to the stored keys (see DtoMapper). */
public class DatumDTO extends ObjectDTO
{
	private static final long serialVersionUID = 1L;
	public String m_notiz = "";

	public ZenlatroUID m_browse_uid = ZenlatroUID.NullID();
	public ZenlatroUID m_user_uid = ZenlatroUID.NullID();
	public ZenlatroUID m_link_object = ZenlatroUID.NullID();
	public ZenlatroUID m_angelegt_von_uid = ZenlatroUID.NullID();
	public Date m_datum;
	public Date m_erledigtAm;
	public Date m_anlage_datum;
	public boolean m_erledigt;
	public long m_display_aktenzeichen_value;

	@Override
	public DatumDTO Init()
	{
		return this;
	}
}
