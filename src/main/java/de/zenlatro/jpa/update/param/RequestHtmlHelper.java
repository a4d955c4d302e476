/*
 * Builds an HTML table of a RequestParam's fields under German labels, one row per non-blank
 * value, escaping each value through ResponseParamHtmlHelper.Esc.
 */
package de.zenlatro.jpa.update.param;

/** A licence request as HTML: what will be sent, for the user to check. */
public class RequestHtmlHelper
{
	public static String RequestToHtml(RequestParam r)
	{
		StringBuilder b = new StringBuilder("<html><body><table>");
		Zeile(b, "Anfrage", r.m_request);
		Zeile(b, "Kundennummer", r.m_kundennummer);
		Zeile(b, "Händler", r.m_haendler);
		Zeile(b, "Kanzlei", r.m_kanzlei_name);
		Zeile(b, "Anschrift", r.m_kanzlei_anschrift);
		// Joined, then trimmed, so a missing postcode or town leaves no stray space and both
		// missing drops the row.
		Zeile(b, "PLZ/Ort", (r.m_kanzlei_plz + " " + r.m_kanzlei_ort).trim());
		Zeile(b, "Ansprechpartner", r.m_ansprechpartner);
		Zeile(b, "Telefon", r.m_kanzlei_telefon);
		Zeile(b, "Telefax", r.m_kanzlei_telefax);
		Zeile(b, "E-Mail", r.m_kanzlei_mail);
		// Zero counts become "" so that Zeile skips them like blank text.
		Zeile(b, "Arbeitsplätze", r.m_db_client_count == 0 ? "" : String.valueOf(r.m_db_client_count));
		Zeile(b, "Ausbaustufe", r.m_db_lizenz_ausbaustufe == 0 ? "" : String.valueOf(r.m_db_lizenz_ausbaustufe));
		Zeile(b, "Anliegen", r.m_vertrieb_anliegen);
		Zeile(b, "Vertriebsmitarbeiter", r.m_vertrieb_mitarbeiter);
		return b.append("</table></body></html>").toString();
	}

	static void Zeile(StringBuilder b, String name, String wert)
	{
		// Escaping runs before newlines become <br>, so the inserted tags are not escaped
		// themselves.
		if (wert != null && wert.isBlank() == false)
			b.append("<tr><td><b>").append(name).append("</b></td><td>").append(ResponseParamHtmlHelper.Esc(wert).replace("\n", "<br>")).append("</td></tr>");
	}
}
