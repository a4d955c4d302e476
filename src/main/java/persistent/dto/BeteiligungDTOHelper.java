package persistent.dto;

/** Display helpers for BeteiligungDTO rows. */
public class BeteiligungDTOHelper
{
	/** Subject line of a participation: role, name and address. */
	public static String GetRtfBetreff(BeteiligungDTO dto)
	{
		return DtoText.Join(", ", dto.m_beteiligungVorlage + ": " + dto.m_display_person_name, dto.m_display_person_anschrift, dto.m_display_person_plzort);
	}
}
