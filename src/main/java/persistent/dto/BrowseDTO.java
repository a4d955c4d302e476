package persistent.dto;

import de.zenlatro.core.network.helper.ZenlatroUID;
import java.util.ArrayList;
import java.util.List;

/** Transfer object of a stored Browse: public m_ fields map to the stored keys (see DtoMapper). */
public class BrowseDTO extends ObjectDTO
{
	private static final long serialVersionUID = 1L;

	public List<ZenlatroUID> m_aufgabenSet = new ArrayList<>();
	public List<ZenlatroUID> m_termineFristenSet = new ArrayList<>();
	public List<ZenlatroUID> m_vermerkSet = new ArrayList<>();

	@Override
	public BrowseDTO Init()
	{
		return this;
	}
}
