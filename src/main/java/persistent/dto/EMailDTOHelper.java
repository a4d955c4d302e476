/*
 * Builds new EmailDTOs and the texts shown for an e-mail entry. GetText and GetDTOHtmlText combine
 * the address with the display name, web page and remark.
 */
package persistent.dto;

/** Display helpers for EmailDTO rows. */
public class EMailDTOHelper
{
	public static EmailDTO CreateDTO() { return new EmailDTO().Init(); }
	public static String GetAddress(EmailDTO dto) { return dto.m_email; }
	public static String GetWeb(EmailDTO dto) { return dto.m_webseite; }
	public static String GetBemerkung(EmailDTO dto) { return dto.m_bemerkung; }
	/**
	 * With display name N and address A the result is "N <A>"; a blank name gives A alone.
	 */
	public static String GetText(EmailDTO dto) { return dto.m_email_displayname.isBlank() ? dto.m_email : dto.m_email_displayname + " <" + dto.m_email + ">"; }
	public static String GetDTOHtmlText(EmailDTO dto) { return DtoText.Html(dto.m_email, dto.m_email_displayname, dto.m_webseite, dto.m_bemerkung); }
}
