package de.zenlatro.core.auswertung;

import de.zenlatro.core.helper.StringHelper;

import java.awt.Color;
import java.io.Serializable;
import java.util.List;

/**
 * Common part of the chart data of the reports: titles, and values that are amounts in cents (m_betrag) or counts.
 */
public abstract class ChartParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Colors for series and sections in turn. */
	public static final Color[] FARBEN = { new Color(0x2868a0), new Color(0xe07020), new Color(0x40a040), new Color(0xc03030), new Color(0x8060b0),
			new Color(0x909090), new Color(0x30a0a0), new Color(0xb0a020) };

	public String m_titel = "";
	public String m_sub_titel = "";
	public boolean m_betrag = true;

	/** A value as the chart shows it: euros for amounts, else the count. */
	public Number GetValueNumber(long wert) { return m_betrag ? (Number) (wert / 100.0) : (Number) wert; }

	protected String Text(long wert) { return m_betrag ? StringHelper.Betrag(wert) : StringHelper.Ganzzahl(wert); }

	protected static Color Farbe(List<Color> farben, int index) { return index < farben.size() && farben.get(index) != null ? farben.get(index) : FARBEN[index % FARBEN.length]; }

	/** A table: the head row, then one row per line; cells are escaped. */
	protected static String Html(List<String> kopf, List<List<String>> zeilen)
	{
		StringBuilder html = new StringBuilder("<table border=\"0\" cellspacing=\"0\" cellpadding=\"3\"><tr>");
		for (String k : kopf) html.append("<th align=\"left\">").append(StringHelper.ConvertToHtml(k)).append("</th>");
		html.append("</tr>");
		for (List<String> zeile : zeilen)
		{
			html.append("<tr>");
			for (int i = 0; i < zeile.size(); i++) html.append(i == 0 ? "<td>" : "<td align=\"right\">").append(StringHelper.ConvertToHtml(zeile.get(i))).append("</td>");
			html.append("</tr>");
		}
		return html.append("</table>").toString();
	}
}
