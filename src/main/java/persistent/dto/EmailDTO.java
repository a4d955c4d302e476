package persistent.dto;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Transfer object of a stored Email: public m_ fields map to the stored keys (see DtoMapper). */
public class EmailDTO extends ObjectDTO
{
	private static final long serialVersionUID = 1L;

	public String m_bemerkung = "";
	public String m_email = "";
	public String m_email_displayname = "";
	public String m_webseite = "";
	public ZenlatroUID m_person_uid = ZenlatroUID.NullID();

	@Override
	public EmailDTO Init()
	{
		return this;
	}
}
