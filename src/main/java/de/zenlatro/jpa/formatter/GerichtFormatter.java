/*
 * Builds a court's HTML overview: the name as title, the street above postcode and town, then the
 * contact lines.
 */
package de.zenlatro.jpa.formatter;

import persistent.dto.GerichtDTO;

/** HTML overview of a Gericht. */
public class GerichtFormatter
{
	public static String GetHtmlÜbersicht(GerichtDTO dto)
	{
		if (dto == null)
			return "";
		// trim drops the joining space when the postcode or the town is empty.
		return new HtmlTabelle(dto.m_name).Zeile("Anschrift", dto.m_real_strasse + "\n" + (dto.m_plz + " " + dto.m_ort).trim())
			.Zeile("Telefon", dto.m_telefon).Zeile("Telefax", dto.m_telefax).Zeile("E-Mail", dto.m_mail).Html();
	}
}
