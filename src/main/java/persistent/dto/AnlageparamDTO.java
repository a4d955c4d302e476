package persistent.dto;

/** Transfer object of a stored Anlageparam: public m_ fields map to the stored keys (see DtoMapper). */
public class AnlageparamDTO extends ObjectDTO
{
	private static final long serialVersionUID = 1L;
	public String m_anlage_stempeltext = "";
	public String m_anlage_text = "";
	public String m_display_anlage_doctyp = "";
	public String m_display_anlage_empfänger_oder_absender = "";



	/** The text of a column given no value of its own (the Akte's attachment column "Aktuell", 9009): the stored attachment's. */
	public String GetItemText(int flag, int kontext)
	{
		persistent.IObjectInfo anlage = DtoText.Obj(m_zenlatro_uid);
		return anlage == null ? "" : anlage.GetItemText(flag, kontext);
	}

	@Override
	public AnlageparamDTO Init()
	{
		return this;
	}
}
