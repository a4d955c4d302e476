/*
 * Holds the data that a line chart view reads through the getters, and renders it as an HTML table
 * with one row per category and one column per line, with no sum column. Values are shown as euros
 * or counts according to m_betrag.
 */
package de.zenlatro.core.auswertung;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Data of a line chart: values per category (x) and line (y).
 */
public class LineChartParam extends ChartParam {

	private static final long serialVersionUID = 1L;

	public String m_value_label = "";
	public String m_category_label = "";
	public List<String> m_category_list = new ArrayList<>();
	public List<String> m_line_list = new ArrayList<>();
	public List<Color> m_color_list = new ArrayList<>();
	/** [category][line] */
	public long[][] m_value_array = new long[0][0];

	public int GetCategorySize() { return m_category_list.size(); }
	public int GetLineSize() { return m_line_list.size(); }
	public String GetCategory(int x) { return m_category_list.get(x); }
	public String GetLine(int y) { return m_line_list.get(y); }
	/**
	 * An entry of the list when present, else FARBEN in turn by line index.
	 */
	public Color GetColor(int y) { return Farbe(m_color_list, y); }
	/**
	 * m_value_array must have a row per category and a column per line, or an index error follows.
	 */
	public Number GetValue(int x, int y) { return GetValueNumber(m_value_array[x][y]); }

	public String GetLineChartHtml()
	{
		List<String> kopf = new ArrayList<>(List.of(m_category_label));
		kopf.addAll(m_line_list);
		List<List<String>> zeilen = new ArrayList<>();
		for (int x = 0; x < GetCategorySize(); x++)
		{
			List<String> zeile = new ArrayList<>(List.of(GetCategory(x)));
			// Each cell is formatted by Text, as an amount or a whole number.
			for (int y = 0; y < GetLineSize(); y++) zeile.add(Text(m_value_array[x][y]));
			zeilen.add(zeile);
		}
		return Html(kopf, zeilen);
	}
}
