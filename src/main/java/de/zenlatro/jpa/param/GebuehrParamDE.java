package de.zenlatro.jpa.param;


/** One fee (Gebühr) of the German fee tables (RVG). */
public class GebuehrParamDE extends GebuehrParam
{
	private static final long serialVersionUID = 1L;

	private boolean m_inkasso;

	public void SetInkassoDienstleistung(boolean inkasso)
	{
		m_inkasso = inkasso;
	}

	public boolean IsInkassoDienstleistung()
	{
		return m_inkasso;
	}
}
