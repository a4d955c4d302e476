/*
 * Builds the HTML overview of a file (Akte) from its DTO through HtmlTabelle. The title is the
 * Aktenzeichen followed by m_inSachen.
 */
package de.zenlatro.jpa.formatter;

import persistent.dto.AkteDTO;
import persistent.dto.AkteDTOHelper;

/** HTML overview of an Akte. */
public class AkteFormatter
{
	public static String GetHtmlÜbersicht(AkteDTO dto)
	{
		// A null DTO gives an empty string, not an empty table.
		if (dto == null)
			return "";
		// Filing mark and money fields that equal zero pass an empty string, so HtmlTabelle drops
		// their rows. Other blank values are dropped there as well.
		return new HtmlTabelle(AkteDTOHelper.GetAktenzeichen(dto) + " " + dto.m_inSachen).Zeile("Wegen", dto.m_wegen)
			.Zeile("Mandant", dto.m_display_mandant).Zeile("Gegner", dto.m_display_gegner).Zeile("Gericht", dto.m_display_gericht)
			.Zeile("Verfahren", dto.m_display_verfahren).Zeile("Referat", dto.m_referat).Zeile("Sachbearbeiter", AkteDTOHelper.GetHauptbearbeiter(dto))
			.Zeile("Ablagezeichen", dto.m_ablagezeichen == 0 ? "" : AkteDTOHelper.GetAblagezeichen(dto))
			.Zeile("Streitwert", dto.m_vorläufiger_streitwert == 0 ? "" : AkteDTOHelper.GetStreitwert(dto))
			.Zeile("Honorar offen", dto.m_display_honorar_offen == 0 ? "" : AkteDTOHelper.GetHonorarOffen(dto))
			.Zeile("Fremdgeld offen", dto.m_display_fremdgeld_offen == 0 ? "" : AkteDTOHelper.GetFremdgeldOffen(dto))
			.Zeile("Status", AkteDTOHelper.GetStatus(dto)).Zeile("Lagerort", dto.m_lagerOrt).Zeile("Notizen", dto.m_notizen).Html();
	}
}
