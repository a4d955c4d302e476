package persistent.dto;

/** Transfer object of a stored Wv: public m_ fields map to the stored keys (see DtoMapper). */
public class WvDTO extends DatumDTO
{
	private static final long serialVersionUID = 1L;

	public int m_anzahlVerfristungen;
	public int m_prioritaet;
	public String m_grund = "";
	public String m_wvVorlage = "";

	@Override
	public WvDTO Init()
	{
		return this;
	}
}
