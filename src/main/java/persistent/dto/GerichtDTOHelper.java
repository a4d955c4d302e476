/*
 * Builds the HTML blocks for a court's address and its telephone, fax and mail. DtoText.Join drops
 * the empty lines.
 */
package persistent.dto;

import de.zenlatro.core.helper.StringHelper;

/** Display helpers for GerichtDTO rows. */
public class GerichtDTOHelper
{
	public static String GetNameAnschriftHtml(GerichtDTO dto)
	{
		// PLZ and Ort are trimmed together, so if both are empty that line is dropped. The bold
		// name line is never empty because it carries its tags.
		return DtoText.Join("<br>", "<b>" + StringHelper.ConvertToHtml(dto.m_name) + "</b>", StringHelper.ConvertToHtml(dto.m_real_strasse),
			StringHelper.ConvertToHtml((dto.m_plz + " " + dto.m_ort).trim()));
	}

	public static String GetTelFaxHtml(GerichtDTO dto)
	{
		return DtoText.Join("<br>", dto.m_telefon.isEmpty() ? "" : "Tel.: " + dto.m_telefon, dto.m_telefax.isEmpty() ? "" : "Fax: " + dto.m_telefax,
			dto.m_mail);
	}
}
