/*
 * Renders calendar entries as HTML for printing. GetPrintContent walks the lists in a fixed order:
 * Termine, Fristablauf, Vorfrist 1, Vorfrist 2, Wiedervorlagen, Aufgaben. For each list it opens a
 * titled table with Tabelle, adds one row per entry with Zeile and closes the table. Zeile escapes
 * the texts through HtmlHelper.GetHtmlText, formats the date and an optional end time, greys out
 * done entries and looks up the Bearbeiter's name.
 */
package de.zenlatro.jpa.helper;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import de.zenlatro.core.helper.MyCalendar;
import persistent.IObjectInfo;
import persistent.dto.AufgabeDTO;
import persistent.dto.AufgabeDTOHelper;
import persistent.dto.DatumDTO;
import persistent.dto.FristDTO;
import persistent.dto.TerminDTO;
import persistent.dto.TerminDTOHelper;
import persistent.dto.WvDTO;

/** The HTML of a printed calendar range: one table per kind of date; a kind passed as null is left out. */
public class KalenderPrintHelper
{
	/**
	 * The format takes the table's title and, in brackets, the number of entries it lists.
	 */
	static final String TITEL = "<p style=\"margin-top:10px;padding:4px;font-size:11pt;font-weight:bold;background-color:#dde6f0;\">%s (%s)</p>";

	public static String GetPrintContent(Collection<TerminDTO> termin_list, List<FristDTO> vorfrist_eins_list, List<FristDTO> vorfrist_zwei_list,
			List<FristDTO> frist_list, List<WvDTO> wv_list, List<AufgabeDTO> aufgabe_list)
	{
		StringBuilder html = new StringBuilder();
		if (termin_list != null)
		{
			Tabelle(html, "Termine", termin_list.size());
			for (TerminDTO t : termin_list)
				Zeile(html, t.m_datum, t.m_ende, t.m_terminVorlage, TerminDTOHelper.GetAkteOrPerson(t), Join(t.m_terminOrt, t.m_terminBemerkung), t);
			html.append("</table>");
		}
		// The stufe picks which date of a FristDTO the row shows, so one list type serves three
		// tables: 0 the deadline itself, 1 and 2 the two Vorfristen.
		Fristen(html, "Fristablauf", frist_list, 0);
		Fristen(html, "Vorfrist 1", vorfrist_eins_list, 1);
		Fristen(html, "Vorfrist 2", vorfrist_zwei_list, 2);
		if (wv_list != null)
		{
			Tabelle(html, "Wiedervorlagen", wv_list.size());
			for (WvDTO w : wv_list)
				Zeile(html, w.m_datum, null, w.m_wvVorlage, TerminDTOHelper.GetAkteOrPerson(w), Join(w.m_grund, w.m_notiz), w);
			html.append("</table>");
		}
		if (aufgabe_list != null)
		{
			Tabelle(html, "Aufgaben", aufgabe_list.size());
			for (AufgabeDTO a : aufgabe_list)
				Zeile(html, a.m_datum, null, a.m_kurzBemerkung, AufgabeDTOHelper.GetAkteOderPerson(a), a.m_bemerkung, a);
			html.append("</table>");
		}
		return html.toString();
	}

	static void Fristen(StringBuilder html, String titel, List<FristDTO> list, int stufe)
	{
		if (list == null)
			return;
		Tabelle(html, titel, list.size());
		// A stufe other than 1 or 2 falls back to m_datum; an emergency deadline gets "Notfrist "
		// put in front of its template name.
		for (FristDTO f : list)
			Zeile(html, stufe == 1 ? f.m_vorfrist1 : stufe == 2 ? f.m_vorfrist2 : f.m_datum, null, (f.m_notFrist ? "Notfrist " : "") + f.m_fristVorlage,
					TerminDTOHelper.GetAkteOrPerson(f), f.m_notiz, f);
		html.append("</table>");
	}

	static void Tabelle(StringBuilder html, String titel, int anzahl)
	{
		html.append(String.format(TITEL, titel, anzahl));
		html.append("<table cellpadding=3 cellspacing=0 width=\"100%\" style=\"font-size:9pt;\">"
				+ "<tr style=\"font-weight:bold;\"><td>Datum</td><td>Art</td><td>Akte / Person</td><td>Bemerkung</td><td>Bearbeiter</td></tr>");
	}

	static void Zeile(StringBuilder html, Date datum, Date ende, String art, String akte, String bemerkung, DatumDTO dto)
	{
		// An undefined start leaves the date cell empty; a defined end adds only its time after "
		// - ", so a Termin shows its start date and time, then the end time.
		String zeit = MyCalendar.IsUndefined(datum) ? "" : new MyCalendar(datum).GetDatumZeit();
		if (MyCalendar.IsUndefined(ende) == false)
			zeit += " - " + new MyCalendar(ende).GetZeit();
		// For Aufgaben the Bearbeiter comes from m_bestimmtFuer; for every other DTO kind it comes
		// from m_user_uid. A uid that resolves to no object leaves the cell empty.
		IObjectInfo bearbeiter = ObjectInfoHelper.GetObject(dto instanceof AufgabeDTO a ? a.m_bestimmtFuer : dto.m_user_uid);
		html.append("<tr style=\"").append(dto.m_erledigt ? "color:#808080;" : "").append("\"><td>").append(zeit).append("</td><td>")
				.append(HtmlHelper.GetHtmlText(art)).append("</td><td>").append(HtmlHelper.GetHtmlText(akte)).append("</td><td>")
				.append(HtmlHelper.GetHtmlText(bemerkung)).append("</td><td>").append(bearbeiter == null ? "" : HtmlHelper.GetHtmlText(bearbeiter.GetItemText(KanzleiDaten.BEARBEITER_NAME)))
				.append("</td></tr>");
	}

	static String Join(String a, String b)
	{
		// Both parts are trimmed and an empty one is dropped: " Ort " with null gives "Ort", and
		// "A" with "B" gives "A - B".
		a = a == null ? "" : a.trim();
		b = b == null ? "" : b.trim();
		return a.isEmpty() ? b : b.isEmpty() ? a : a + " - " + b;
	}
}
