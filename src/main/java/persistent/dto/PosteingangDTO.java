package persistent.dto;

import de.zenlatro.core.network.helper.ZenlatroUID;

import java.util.Date;

/** Transfer object of a stored Posteingang: public m_ fields map to the stored keys (see DtoMapper). */
public class PosteingangDTO extends ObjectDTO
{
	private static final long serialVersionUID = 1L;
	public ZenlatroUID m_postworkflow_uid = ZenlatroUID.NullID();
	public boolean m_display_absender_justiz;
	public boolean m_lesebestaetigung;

	public String m_display_bea_gericht_aktenzeichen = "";
	public String m_display_bea_safeid = "";
	public String m_display_bea_safeid_name = "";
	public boolean m_display_bea_is_justiz_eeb_anforderung;
	public long m_display_bea_message_id;
	public Date m_eingang_datum;

	@Override
	public PosteingangDTO Init()
	{
		return this;
	}
}
