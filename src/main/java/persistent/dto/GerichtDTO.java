package persistent.dto;

/** Transfer object of a stored Gericht: public m_ fields map to the stored keys (see DtoMapper). */
public class GerichtDTO extends ObjectDTO
{
	private static final long serialVersionUID = 1L;
	public String m_name = "";
	public String m_ort = "";
	public String m_plz = "";
	public String m_telefax = "";

	public String m_mail = "";
	public String m_real_strasse = "";
	public String m_telefon = "";

	@Override
	public GerichtDTO Init()
	{
		return this;
	}
}
