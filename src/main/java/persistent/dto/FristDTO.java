package persistent.dto;

import de.zenlatro.core.network.helper.ZenlatroUID;
import java.util.Date;

/** Transfer object of a stored Frist: public m_ fields map to the stored keys (see DtoMapper). */
public class FristDTO extends DatumDTO
{
	private static final long serialVersionUID = 1L;

	public Date m_fristBeginn;
	public Date m_vorfrist1;
	public Date m_vorfrist2;
	public String m_fristVorlage = "";
	public String m_protokoll = "";
	public ZenlatroUID m_link_erledigt_object = ZenlatroUID.NullID();
	public boolean m_notFrist;
	public int m_status;

	@Override
	public FristDTO Init()
	{
		return this;
	}
}
