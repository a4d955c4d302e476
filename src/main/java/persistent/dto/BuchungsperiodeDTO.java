package persistent.dto;

/** Transfer object of a stored Buchungsperiode: public m_ fields map to the stored keys (see DtoMapper). */
public class BuchungsperiodeDTO extends ObjectDTO
{
	private static final long serialVersionUID = 1L;
	public int m_periode;
	public int m_jahr;
	public boolean m_versiegelt;
	public boolean m_exportiert;
	public long m_summe_buchungen;
	public long m_summe_aufwand;
	public long m_summe_erloese;
	public long m_umsatzsteuer;
	public long m_vorsteuer;



	@Override
	public BuchungsperiodeDTO Init()
	{
		return this;
	}
}
