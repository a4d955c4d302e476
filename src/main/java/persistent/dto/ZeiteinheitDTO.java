package persistent.dto;

import de.zenlatro.core.network.helper.ZenlatroUID;
import java.util.Date;

/** Transfer object of a stored Zeiteinheit: public m_ fields map to the stored keys (see DtoMapper). */
public class ZeiteinheitDTO extends ObjectDTO
{
	private static final long serialVersionUID = 1L;
	public long m_nicht_abrechenbare_zeit;
	public long m_gesamt_zeit;
	public long m_stundensatz;
	public boolean m_abgerechnet;

	public long m_abrechnbare_zeit;
	public long m_display_betrag;
	public ZenlatroUID m_bearbeiter_uid = ZenlatroUID.NullID();
	public ZenlatroUID m_rechnung_uid = ZenlatroUID.NullID();
	public ZenlatroUID m_akte_uid = ZenlatroUID.NullID();
	public Date m_datum;
	public boolean m_ignore;
	public String m_taetigkeit = "";

	@Override
	public ZeiteinheitDTO Init()
	{
		return this;
	}
}
