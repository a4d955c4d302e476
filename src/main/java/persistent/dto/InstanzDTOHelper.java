package persistent.dto;

import persistent.QPtInstanz;

/** Display helpers for InstanzDTO rows. */
public class InstanzDTOHelper
{
	public static String GetStatusText(InstanzDTO dto) { return QPtInstanz.GetStatusText(dto.m_status); }
	public static String GetGerichtName(InstanzDTO dto) { return dto.m_gericht; }
	public static String GetAbgabeGerichtName(InstanzDTO dto) { return dto.m_abgabe_gericht; }
	public static String GetGerichtRTF(InstanzDTO dto) { return DtoText.Join("<br>", dto.m_gericht, dto.m_abgabe_gericht.isEmpty() ? "" : "Abgabe an " + dto.m_abgabe_gericht); }
	/** The Aktenzeichen with the court's telephone and fax for the proceeding and the judge, as the page's label names them. */
	public static String GetAktezeichenRTF(InstanzDTO dto)
	{
		return DtoText.Join("<br>", dto.m_aktenzeichen, dto.m_telefon.isBlank() ? "" : "Telefon: " + dto.m_telefon,
			dto.m_telefax.isBlank() ? "" : "Telefax: " + dto.m_telefax, dto.m_richter.isBlank() ? "" : "Richter: " + dto.m_richter);
	}

	/** The name of the proceeding, the client's party role and the Kurzrubrum. */
	public static String GetRechtszugRTF(InstanzDTO dto) { return DtoText.Join("<br>", dto.m_verfahren, dto.m_parteirolle, dto.m_kurzrubrum); }
	public static String GetBemerkungRTF(InstanzDTO dto) { return dto.m_bemerkung; }
	public static boolean HasPhone(InstanzDTO dto) { return dto.m_telefon.isBlank() == false; }

	public static String GetAbschlussRTF(InstanzDTO dto)
	{
		return DtoText.Join("<br>", GetStatusText(dto), DtoText.Datum(dto.m_abschluss_datum), dto.m_abschluss_durch);
	}
}
