package persistent.dto;

import persistent.QPtInstanz;

/** Display helpers for InstanzDTO rows. */
public class InstanzDTOHelper
{
	public static String GetStatusText(InstanzDTO dto) { return QPtInstanz.GetStatusText(dto.m_status); }
	public static String GetGerichtName(InstanzDTO dto) { return dto.m_gericht; }
	public static String GetAbgabeGerichtName(InstanzDTO dto) { return dto.m_abgabe_gericht; }
	public static String GetGerichtRTF(InstanzDTO dto) { return DtoText.Join("<br>", dto.m_gericht, dto.m_abgabe_gericht.isEmpty() ? "" : "Abgabe an " + dto.m_abgabe_gericht); }
	public static String GetAktezeichenRTF(InstanzDTO dto) { return dto.m_aktenzeichen; }
	public static String GetRechtszugRTF(InstanzDTO dto) { return dto.m_rechtszug; }
	public static String GetBemerkungRTF(InstanzDTO dto) { return dto.m_bemerkung; }
	public static boolean HasPhone(InstanzDTO dto) { return dto.m_telefon.isBlank() == false; }

	public static String GetAbschlussRTF(InstanzDTO dto)
	{
		return DtoText.Join("<br>", GetStatusText(dto), DtoText.Datum(dto.m_abschluss_datum), dto.m_abschluss_durch);
	}
}
