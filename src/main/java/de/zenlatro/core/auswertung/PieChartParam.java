/*
 * Holds the sections of a pie chart and the section to pull out, and renders them as a table with
 * one text/value row per section and a closing sum row, using the inherited Text and Html helpers.
 */
package de.zenlatro.core.auswertung;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of a pie chart: its sections and the one pulled out (or none).
 */
public class PieChartParam extends ChartParam {

	private static final long serialVersionUID = 1L;

	public String m_leer_text = "Keine Daten vorhanden";
	public List<PieChartItem> m_pieitem_list = new ArrayList<>();
	/**
	 * Null means no section is pulled out.
	 */
	public PieChartItem m_explode_item = null;

	public PieChartItem GetExplodeItem() { return m_explode_item; }

	public String GetPieChartHtml()
	{
		List<List<String>> zeilen = new ArrayList<>();
		// Summed as a long, e.g. sections with values 2, 3 and 5 give a last row Summe with
		// Text(10).
		long summe = 0;
		for (PieChartItem item : m_pieitem_list)
		{
			zeilen.add(List.of(item.GetText(), Text(item.GetValue())));
			summe += item.GetValue();
		}
		zeilen.add(List.of("Summe", Text(summe)));
		return Html(List.of("", m_titel), zeilen);
	}
}
