package persistent.dto;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Transfer object of a stored Bankverbindung: public m_ fields map to the stored keys (see DtoMapper). */
public class BankverbindungDTO extends ObjectDTO
{
	private static final long serialVersionUID = 1L;

	public String m_bic = "";
	public String m_blz = "";
	public String m_iban = "";
	public String m_inhaber = "";
	public String m_institut = "";
	public String m_konto = "";
	public ZenlatroUID m_person_uid = ZenlatroUID.NullID();

	@Override
	public BankverbindungDTO Init()
	{
		return this;
	}
}
