package persistent.dto;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Transfer object of a stored Tefax: public m_ fields map to the stored keys (see DtoMapper). */
public class TefaxDTO extends ObjectDTO
{
	private static final long serialVersionUID = 1L;

	public String m_anschluss = "";
	public String m_app = "";
	public String m_bemerkung = "";
	public String m_vorwahl = "";
	public boolean m_mobil;
	public ZenlatroUID m_person_uid = ZenlatroUID.NullID();
	public int m_typ;

	@Override
	public TefaxDTO Init()
	{
		return this;
	}
}
