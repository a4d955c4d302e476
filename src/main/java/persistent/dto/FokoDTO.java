package persistent.dto;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Transfer object of a stored Foko: public m_ fields map to the stored keys (see DtoMapper). */
public class FokoDTO extends ObjectDTO
{
	private static final long serialVersionUID = 1L;
	public ZenlatroUID m_akte_uid = ZenlatroUID.NullID();
	public String m_fokoBezeichnung = "";
	public long m_saldo;
	public long m_summeForderungen;
	public long m_summeZahlungen;
	public long m_summeZinsen;



	@Override
	public FokoDTO Init()
	{
		return this;
	}
}
