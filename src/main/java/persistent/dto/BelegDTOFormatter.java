/*
 * Builds an HTML table describing a Beleg. GetBelegHtml adds one row per label through Zeile,
 * which leaves out rows whose value is empty.
 */
package persistent.dto;

import de.zenlatro.core.helper.StringHelper;

/** HTML view of a Beleg: issuer, recipient, dates and amounts. */
public class BelegDTOFormatter
{
	public static String GetBelegHtml(BelegDTO d)
	{
		// The heading uses BelegDTOHelper.GetName, which falls back to the invoice name, and
		// escapes it.
		StringBuilder b = new StringBuilder("<html><body><h3>").append(StringHelper.ConvertToHtml(BelegDTOHelper.GetName(d))).append("</h3><table>");
		Zeile(b, "Aussteller", DtoText.Join(", ", d.m_aussteller_name, d.m_aussteller_strasse, d.m_aussteller_plz + " " + d.m_aussteller_ort, d.m_aussteller_land));
		Zeile(b, "Empfänger", DtoText.Join(", ", d.m_empfaenger_name, d.m_empfaenger_strasse, d.m_empfaenger_plz + " " + d.m_empfaenger_ort, d.m_empfaenger_land));
		Zeile(b, "Rechnungsnr.", d.m_rechnung_nr);
		Zeile(b, "Rechnungsdatum", DtoText.Datum(d.m_rechnung_datum));
		Zeile(b, "Lieferdatum", DtoText.Datum(d.m_liefer_datum));
		Zeile(b, "Zahlbar bis", DtoText.Datum(d.m_zahlbar_datum));
		// If both the amount text and the currency are empty, the value is " ", which is blank, so
		// the row is left out.
		Zeile(b, "Betrag", StringHelper.Betrag(d.m_summe_gesamt) + " " + d.m_waehrung_iso);
		Zeile(b, "IBAN", d.m_aussteller_iban);
		Zeile(b, "BIC", d.m_aussteller_bic);
		Zeile(b, "Status", BelegDTOHelper.GetStatus(d));
		return b.append("</table></body></html>").toString();
	}

	/**
	 * Skips null or blank values. Only the value is HTML-escaped, so name must be a literal that
	 * is safe as HTML.
	 */
	static void Zeile(StringBuilder b, String name, String wert)
	{
		if (wert != null && wert.isBlank() == false)
			b.append("<tr><td><b>").append(name).append("</b></td><td>").append(StringHelper.ConvertToHtml(wert)).append("</td></tr>");
	}
}
