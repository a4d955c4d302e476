/*
 * Holds the data that a bar chart view reads through the getters, and renders the same data as an
 * HTML table through ChartParam.Html. Values are longs, shown as euros when m_betrag is set and as
 * counts otherwise. An optional sum per category adds a column to the table.
 */
package de.zenlatro.core.auswertung;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Data of a (stacked) bar chart: values per category (x) and series (y), and an optional sum line.
 */
public class BarChartParam extends ChartParam {

	private static final long serialVersionUID = 1L;

	public String m_value_label = "";
	public String m_category_label = "";
	public List<String> m_category_list = new ArrayList<>();
	public List<String> m_serie_list = new ArrayList<>();
	public List<Color> m_color_list = new ArrayList<>();
	/** [category][serie] */
	public long[][] m_value_array = new long[0][0];
	/**
	 * null means no sums: no "Summe" column, and GetSumValue must not be called; when set, it
	 * needs one entry per category.
	 */
	public long[] m_bar_sum_array = null;
	public boolean m_is_sumline = false;
	public Color m_sum_color = Color.BLACK;
	public float m_sum_thickness = 2.0f;
	public boolean m_stacked = false;

	public int GetCategorySize() { return m_category_list.size(); }
	public int GetSeriesSize() { return m_serie_list.size(); }
	public String GetCategory(int x) { return m_category_list.get(x); }
	public String GetSerie(int y) { return m_serie_list.get(y); }
	/**
	 * An entry of the list when present, else FARBEN in turn: with an empty list, y = 9 gives
	 * FARBEN[1].
	 */
	public Color GetColor(int y) { return Farbe(m_color_list, y); }
	/**
	 * m_value_array must cover every category and series; fewer rows or columns throw an index
	 * error.
	 */
	public Number GetValue(int x, int y) { return GetValueNumber(m_value_array[x][y]); }
	public Number GetSumValue(int x) { return GetValueNumber(m_bar_sum_array[x]); }
	public boolean IsSeries() { return m_serie_list.size() > 1; }
	public boolean IsStacked() { return m_stacked; }

	public String GetBarChartHtml()
	{
		// Head: the category label, one column per series, then "Summe" if sums are set.
		List<String> kopf = new ArrayList<>(List.of(m_category_label));
		kopf.addAll(m_serie_list);
		if (m_bar_sum_array != null) kopf.add("Summe");
		List<List<String>> zeilen = new ArrayList<>();
		for (int x = 0; x < GetCategorySize(); x++)
		{
			List<String> zeile = new ArrayList<>(List.of(GetCategory(x)));
			for (int y = 0; y < GetSeriesSize(); y++) zeile.add(Text(m_value_array[x][y]));
			if (m_bar_sum_array != null) zeile.add(Text(m_bar_sum_array[x]));
			zeilen.add(zeile);
		}
		return Html(kopf, zeilen);
	}

	/** Sample data to try the chart view: four quarters, two series and their sums. */
	public static BarChartParam GetTestParam()
	{
		BarChartParam param = new BarChartParam();
		param.m_titel = "Testauswertung";
		param.m_sub_titel = "Beispieldaten";
		param.m_value_label = "Betrag in €";
		param.m_category_label = "Quartal";
		param.m_category_list = new ArrayList<>(List.of("1. Quartal", "2. Quartal", "3. Quartal", "4. Quartal"));
		param.m_serie_list = new ArrayList<>(List.of("Einnahmen", "Ausgaben"));
		// In cents, as m_betrag is true by default: 1200000 is shown as 12000 euros, since
		// GetValueNumber divides by 100.0.
		param.m_value_array = new long[][] { { 1200000, 450000 }, { 980000, 510000 }, { 1430000, 470000 }, { 1100000, 620000 } };
		param.m_bar_sum_array = new long[4];
		// For example the first quarter gives 1200000 + 450000 = 1650000 cents, shown as 16500
		// euros.
		for (int x = 0; x < 4; x++) param.m_bar_sum_array[x] = param.m_value_array[x][0] + param.m_value_array[x][1];
		param.m_is_sumline = true;
		return param;
	}
}
