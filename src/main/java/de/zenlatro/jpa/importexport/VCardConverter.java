package de.zenlatro.jpa.importexport;

import de.zenlatro.core.config.LocalConfig;
import persistent.dto.PersonDTO;

/** A person as vCard text (e.g. for a QR code or an export), version 3.0 or 4.0 as chosen in the settings (LocalConfig.IsVCard3). */
public class VCardConverter
{
	static String Esc(String text) { return text == null ? "" : text.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\n", "\\n"); }

	public static String convertPersonToVCardString(PersonDTO dto)
	{
		boolean vcard3 = LocalConfig.IsVCard3();
		StringBuilder sb = new StringBuilder("BEGIN:VCARD\r\nVERSION:").append(vcard3 ? "3.0" : "4.0").append("\r\n");
		boolean natürlich = !dto.m_vorname.isEmpty();
		sb.append("N:").append(Esc(dto.m_name)).append(';').append(Esc(dto.m_vorname)).append(";;").append(Esc(dto.m_titel)).append(";\r\n");
		String fn = (dto.m_titel + " " + dto.m_vorname + " " + dto.m_name + " " + dto.m_name2).trim().replaceAll("\\s+", " ");
		sb.append("FN:").append(Esc(fn)).append("\r\n");
		// an organisation (no first name), with its legal form unless its name ends with it ("Elbtal Maschinenbau GmbH");
		// a natural person's legal form ("natürliche Person") names no organisation
		String org = (dto.m_name + " " + dto.m_name2).trim().replaceAll("\\s+", " "), rechtsform = dto.m_rechtsform.trim();
		if (!natürlich) sb.append("ORG:").append(Esc(org.endsWith(rechtsform) ? org : (org + " " + rechtsform).trim())).append("\r\n");
		if (!dto.m_display_anschrift_strasse.isEmpty() || !dto.m_display_anschrift_ort.isEmpty())
			sb.append("ADR;TYPE=WORK:;;").append(Esc(dto.m_display_anschrift_strasse)).append(';').append(Esc(dto.m_display_anschrift_ort)).append(";;").append(Esc(dto.m_display_anschrift_plz)).append(';').append(Esc(dto.m_display_anschrift_land_iso)).append("\r\n");
		if (!dto.m_display_telefon.isEmpty()) sb.append("TEL;TYPE=VOICE:").append(Esc(dto.m_display_telefon)).append("\r\n");
		if (!dto.m_display_telefax.isEmpty()) sb.append("TEL;TYPE=FAX:").append(Esc(dto.m_display_telefax)).append("\r\n");
		if (!dto.m_display_email.isEmpty()) sb.append(vcard3 ? "EMAIL;TYPE=INTERNET:" : "EMAIL:").append(Esc(dto.m_display_email)).append("\r\n");
		if (!dto.m_display_web.isEmpty()) sb.append("URL:").append(Esc(dto.m_display_web)).append("\r\n");
		return sb.append("END:VCARD\r\n").toString();
	}
}
