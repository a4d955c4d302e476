/*
 * Holds bar-chart data, one bar per item plus an optional average line with its color and width,
 * and renders it as a table whose two column headers are the category and value titles, using the
 * inherited Text and Html helpers.
 */
package de.zenlatro.core.auswertung;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Data of a bar chart with one bar per item and an optional average line.
 */
public class SimpleBarChartParam extends ChartParam {

	private static final long serialVersionUID = 1L;

	public String m_leer_text = "Keine Daten vorhanden";
	public String m_value_titel = "";
	public String m_kategorie_titel = "";
	public List<PieChartItem> m_pieitem_list = new ArrayList<>();
	/**
	 * Null means no average line and no average row.
	 */
	public Long m_durchschnitt = null;
	public Color m_durchschnitt_color = Color.RED;
	public float m_durchschnitt_thickness = 2.0f;

	public String GetSimpleBarChartHtml()
	{
		List<List<String>> zeilen = new ArrayList<>();
		for (PieChartItem item : m_pieitem_list) zeilen.add(List.of(item.GetText(), Text(item.GetValue())));
		// The average row is appended only when an average is set, after all bars; unlike the pie
		// table no sum row is added.
		if (m_durchschnitt != null) zeilen.add(List.of("Durchschnitt", Text(m_durchschnitt)));
		return Html(List.of(m_kategorie_titel, m_value_titel), zeilen);
	}
}
