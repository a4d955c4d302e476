package persistent.dto;

import de.zenlatro.core.network.helper.ZenlatroUID;
import java.util.ArrayList;
import java.util.List;
import persistent.KorbContentParam;

/** Transfer object of a stored Korb: public m_ fields map to the stored keys (see DtoMapper). */
public class KorbDTO extends ObjectDTO
{
	private static final long serialVersionUID = 1L;

	public List<KorbContentParam> m_content_list = new ArrayList<>();
	public List<ZenlatroUID> m_display_gesamt_vertreter_zuständig_list = new ArrayList<>();
	public List<ZenlatroUID> m_display_gesamt_zuständig_list = new ArrayList<>();
	public ZenlatroUID m_display_workflow_inhaber = ZenlatroUID.NullID();

	@Override
	public KorbDTO Init()
	{
		return this;
	}
}
