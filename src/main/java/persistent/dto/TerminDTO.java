package persistent.dto;

import de.zenlatro.core.network.helper.ZenlatroUID;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Transfer object of a stored Termin: public m_ fields map to the stored keys (see DtoMapper). */
public class TerminDTO extends DatumDTO
{
	private static final long serialVersionUID = 1L;

	public int m_caldav_sync_flag;
	public int m_minuten;
	public String m_display_farbstring = "";
	public String m_terminBemerkung = "";
	public String m_terminOrt = "";
	public String m_terminVorlage = "";
	public Date m_ende;
	public List<ZenlatroUID> m_ext_bearbeiter_uid_set = new ArrayList<>();
	public boolean m_is_google_maps;

	@Override
	public TerminDTO Init()
	{
		return this;
	}
}
