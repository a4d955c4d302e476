package persistent.dto;

import de.zenlatro.core.network.helper.ZenlatroUID;
import java.util.Date;

/** Transfer object of a stored Vermerk: public m_ fields map to the stored keys (see DtoMapper). */
public class VermerkDTO extends DatumDTO
{
	private static final long serialVersionUID = 1L;

	public String m_bemerkung = "";
	public String m_kurzBemerkung = "";
	public boolean m_gelesen;
	public Date m_gelesenAm;
	public ZenlatroUID m_lesen_von = ZenlatroUID.NullID();

	@Override
	public VermerkDTO Init()
	{
		return this;
	}
}
