package persistent.dto;

import de.zenlatro.core.network.helper.ZenlatroUID;
import java.util.ArrayList;
import java.util.List;

/** Transfer object of a stored Beteiligung: public m_ fields map to the stored keys (see DtoMapper). */
public class BeteiligungDTO extends ObjectDTO
{
	private static final long serialVersionUID = 1L;

	public List<ZenlatroUID> m_beteiligungSet = new ArrayList<>();
	public String m_beteiligungVorlage = "";
	public String m_display_person_anschrift = "";
	public String m_display_person_name = "";
	public String m_display_person_plzort = "";
	public long m_institutionKey;
	public ZenlatroUID m_person_uid = ZenlatroUID.NullID();
	public ZenlatroUID m_browse_uid = ZenlatroUID.NullID();

	@Override
	public BeteiligungDTO Init()
	{
		return this;
	}
}
