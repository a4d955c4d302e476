/*
 * Builds a person's HTML overview. Address and telephone records, when passed, take precedence
 * over the person's own display fields.
 */
package de.zenlatro.jpa.formatter;

import persistent.dto.AnschriftDTO;
import persistent.dto.PersonDTO;
import persistent.dto.PersonDTOHelper;
import persistent.dto.TefaxDTO;

/** HTML overview of a person with the main address and telephone. */
public class PersonenFormatter
{
	public static String GetHtmlÜbersicht(PersonDTO dto, AnschriftDTO anschrift, TefaxDTO telefon)
	{
		if (dto == null)
			return "";
		return new HtmlTabelle(PersonDTOHelper.GetNameRTF(dto)).Zeile("Rechtsform", dto.m_rechtsform)
			.Zeile("Anschrift", anschrift == null ? PersonDTOHelper.GetAnschrift(dto) : PersonDTOHelper.GetStrasseOderPostfach(anschrift) + "\n" + PersonDTOHelper.GetPlzOrt(anschrift))
			.Zeile("Telefon", telefon == null ? dto.m_display_telefon : (telefon.m_vorwahl + " " + telefon.m_anschluss).trim())
			.Zeile("Telefax", dto.m_display_telefax).Zeile("E-Mail", dto.m_display_email).Zeile("Internet", dto.m_display_web)
			.Zeile("Geburtstag", PersonDTOHelper.GetGeburtstagText(dto)).Zeile("Vertreter", dto.m_display_vertreter)
			.Zeile("Ansprechpartner", dto.m_display_ansprechpartner).Zeile("IBAN", dto.m_display_iban).Html();
	}
}
