package persistent.dto;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Transfer object of a stored Anschrift: public m_ fields map to the stored keys (see DtoMapper). */
public class AnschriftDTO extends ObjectDTO
{
	private static final long serialVersionUID = 1L;

	public String m_co = "";
	public String m_land_iso = "";
	public String m_ort = "";
	public String m_plz = "";
	public String m_postfach = "";
	public String m_strasse = "";
	public int m_typ;
	public ZenlatroUID m_person_uid = ZenlatroUID.NullID();

	@Override
	public AnschriftDTO Init()
	{
		return this;
	}
}
