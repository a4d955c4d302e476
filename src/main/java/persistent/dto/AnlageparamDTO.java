package persistent.dto;

/** Transfer object of a stored Anlageparam: public m_ fields map to the stored keys (see DtoMapper). */
public class AnlageparamDTO extends ObjectDTO
{
	private static final long serialVersionUID = 1L;
	public String m_anlage_stempeltext = "";
	public String m_anlage_text = "";
	public String m_display_anlage_doctyp = "";
	public String m_display_anlage_empfänger_oder_absender = "";



	@Override
	public AnlageparamDTO Init()
	{
		return this;
	}
}
