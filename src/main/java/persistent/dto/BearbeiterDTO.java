package persistent.dto;

/** Transfer object of a stored Bearbeiter: public m_ fields map to the stored keys (see DtoMapper). */
public class BearbeiterDTO extends ObjectDTO
{
	private static final long serialVersionUID = 1L;

	/** Highest rule (100 read .. 160) per class group, see BearbeiterDTOHelper.IsClassRule. */
	public int m_recht_frist, m_recht_termin, m_recht_vermerk, m_recht_aufgabe, m_recht_wv, m_recht_dokument, m_recht_forderung,
		m_recht_buchung, m_recht_instanz, m_recht_akte, m_recht_person, m_recht_ordner, m_recht_system;


	@Override
	public BearbeiterDTO Init()
	{
		return this;
	}
}
