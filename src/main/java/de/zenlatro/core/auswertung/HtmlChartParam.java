package de.zenlatro.core.auswertung;

/**
 * A report that is only an HTML text.
 */
public class HtmlChartParam extends ChartParam {

	private static final long serialVersionUID = 1L;

	public String m_html = "";

	public String GetBarChartHtml() { return m_html; }
}
