/*
 * Renders call notes as HTML. GetAnrufliste shows one note as a name/value table. An instance
 * instead collects notes and filter values through its setters, and GetAnruflisteHtml prints a
 * header of the filters set, one table row per note and a count. Status and priority numbers
 * become text through fixed arrays, and out-of-range numbers give an empty text. The setters may
 * run in any order, but only values set before GetAnruflisteHtml appear in its output.
 */
package de.zenlatro.jpa.formatter;

import java.util.ArrayList;
import java.util.List;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.param.TelefonEintragResult;
import persistent.IObjectInfo;
import persistent.dto.TelefoneintragDTO;
import persistent.dto.TelefoneintragDTOHelper;

/** Printable HTML of call notes: one note, or a list with the filter it was selected by. Flags below 0 mean "all". */
public class TelefonEintragFormatter
{
	/**
	 * Status texts indexed by the status number, 0 to 9.
	 */
	static final String[] STATUS = { "Telefonat offen", "Telefonat hinfällig", "Telefonat erfolgt", "Telefonat abgelehnt", "Anrufer meldet sich",
		"Anrufer schickt E-Mail", "Anrufer schickt Fax", "Rückruf offen", "Rückruf erfolgt", "Rückruf abgelehnt" };
	/**
	 * Index 0 is empty, so priority 0 shows nothing, and 1 to 3 give Gering, Mittel and Hoch.
	 */
	static final String[] PRIO = { "", "Gering", "Mittel", "Hoch" };

	private List<TelefonEintragResult> m_list = new ArrayList<>();
	private String m_titel = "Telefonliste";
	private MyCalendar m_von, m_bis;
	private IObjectInfo m_fuer, m_von_bearbeiter;
	private int m_prio = -1, m_status = -1;
	private boolean m_alle_aktiven, m_bemerkung;

	public TelefonEintragFormatter()
	{
	}

	public TelefonEintragFormatter(List<TelefonEintragResult> list)
	{
		// The given list is used as it is, so later changes to it show in the output.
		m_list = list;
	}

	public void SetAnrufDtoList(List<TelefoneintragDTO> list)
	{
		m_list = TelefoneintragDTOHelper.GetEintragList(list);
	}

	public void SetTitel(String titel) { m_titel = titel; }
	public void SetZeitraum(MyCalendar von, MyCalendar bis) { m_von = von; m_bis = bis; }
	public void SetAnrufFür(IObjectInfo bearbeiter) { m_fuer = bearbeiter; }
	public void SetAufgenommenVon(IObjectInfo bearbeiter) { m_von_bearbeiter = bearbeiter; }
	public void SetPrio(int prio) { m_prio = prio; }
	public void SetStatus(int status) { m_status = status; }
	/**
	 * Once set, the status line reads "Alle Aktiven" whatever SetStatus gave, and nothing here
	 * unsets it.
	 */
	public void SetStatusAlleAktiven() { m_alle_aktiven = true; }
	public void SetBemerkung() { m_bemerkung = true; }

	static String Status(int status) { return status >= 0 && status < STATUS.length ? STATUS[status] : ""; }
	/**
	 * Only 1 to 3 give text: Prio(2) = "Mittel", while Prio(0) and Prio(4) give "".
	 */
	static String Prio(int prio) { return prio > 0 && prio < PRIO.length ? PRIO[prio] : ""; }
	static String Name(IObjectInfo o) { return o == null ? "" : o.GetItemText(5621); }
	/**
	 * A missing or undefined date prints as an empty text.
	 */
	static String Datum(MyCalendar c) { return c == null || c.IsUndefined() ? "" : StringHelper.datum_zeit_kurz(c.GetDate()); }

	public static String GetAnrufliste(TelefonEintragResult e)
	{
		// The Aktenzeichen comes from the file's item text 18400. Without a file the value is
		// empty, so HtmlTabelle drops that row.
		return new HtmlTabelle("Telefonnotiz").Zeile("Anruf am", Datum(e.get_anruf_datum())).Zeile("Anrufer", e.get_anrufer_vorname_name())
			.Zeile("Rückrufnummer", e.get_rückruf_nummer()).Zeile("Akte", e.get_akte() == null ? "" : e.get_akte().GetItemText(18400))
			.Zeile("Anruf für", Name(e.get_anruf_für())).Zeile("Aufgenommen von", Name(e.get_aufgenommen_von()))
			.Zeile("Priorität", Prio(e.get_prio())).Zeile("Status", Status(e.get_status())).Zeile("Rückruf", Datum(e.get_rückruf_datum()))
			.Zeile("Notiz", e.get_notiz()).Html();
	}

	public String GetAnruflisteHtml()
	{
		StringBuilder b = new StringBuilder("<html><body><h3>").append(HtmlTabelle.Esc(m_titel)).append("</h3><p>");
		// The period line appears if either end is set, and a missing end prints as empty.
		if (m_von != null || m_bis != null)
			b.append("Zeitraum: ").append(Datum(m_von)).append(" - ").append(Datum(m_bis)).append("<br>");
		if (m_fuer != null)
			b.append("Anruf für: ").append(HtmlTabelle.Esc(Name(m_fuer))).append("<br>");
		if (m_von_bearbeiter != null)
			b.append("Aufgenommen von: ").append(HtmlTabelle.Esc(Name(m_von_bearbeiter))).append("<br>");
		// Priority 0 passes this test but prints an empty priority text.
		if (m_prio >= 0)
			b.append("Priorität: ").append(Prio(m_prio)).append("<br>");
		// "Alle Aktiven" takes precedence over a single status; with neither set, the default -1
		// prints "Alle".
		b.append("Status: ").append(m_alle_aktiven ? "Alle Aktiven" : m_status >= 0 ? Status(m_status) : "Alle").append("</p>");
		// The Notiz header column appears only after SetBemerkung, matching the extra cell added
		// per row below.
		b.append("<table border=1 cellspacing=0 cellpadding=2><tr><th>Datum</th><th>Anrufer</th><th>Nummer</th><th>Für</th><th>Prio</th><th>Status</th>")
			.append(m_bemerkung ? "<th>Notiz</th>" : "").append("</tr>");
		for (TelefonEintragResult e : m_list)
		{
			b.append("<tr><td>").append(Datum(e.get_anruf_datum())).append("</td><td>").append(HtmlTabelle.Esc(e.get_anrufer_vorname_name()))
				.append("</td><td>").append(HtmlTabelle.Esc(e.get_rückruf_nummer())).append("</td><td>").append(HtmlTabelle.Esc(Name(e.get_anruf_für())))
				.append("</td><td>").append(Prio(e.get_prio())).append("</td><td>").append(Status(e.get_status())).append("</td>");
			if (m_bemerkung)
				b.append("<td>").append(HtmlTabelle.Esc(e.get_notiz()).replace("\n", "<br>")).append("</td>");
			b.append("</tr>");
		}
		// The count is the size of the list, which has one row per note.
		return b.append("</table><p>").append(m_list.size()).append(" Einträge</p></body></html>").toString();
	}
}
