/*
 * Carries one court instance of a file: court and transfer court, Aktenzeichen, judge, party role,
 * amount in dispute, dates, status and closing data. InstanzDTOHelper joins these into HTML
 * blocks. Strings start as "", so the isBlank and isEmpty tests there need no null check. Dates
 * stay null until they are filled.
 */
package persistent.dto;

import java.util.Date;

/** Transfer object of a stored Instanz: public m_ fields map to the stored keys (see DtoMapper). */
public class InstanzDTO extends ObjectDTO
{
	private static final long serialVersionUID = 1L;
	public Date m_anhaengig_seit;
	public Date m_rechtshaengig_seit;
	public String m_display_abgabe_gericht = "";
	public String m_display_akte = "";
	public String m_display_gericht = "";
	public String m_kurzrubrum = "";
	public String m_parteirolle = "";
	public String m_richter = "";
	public long m_streitwert;
	public String m_verfahren = "";
	public String m_aktenzeichen = "";
	public String m_gericht = "";
	public String m_abgabe_gericht = "";
	public String m_bemerkung = "";
	/**
	 * Turned into text by QPtInstanz.GetStatusText.
	 */
	public int m_status;
	public Date m_abschluss_datum;
	public String m_abschluss_durch = "";
	public String m_telefon = "";
	public String m_telefax = "";



	@Override
	public InstanzDTO Init()
	{
		return this;
	}
}
