/*
 * Shows only a title, a subtitle and an HTML table, with no chart. Its SVG hook returns an empty
 * string, so GetPrintHtml produces text and table alone.
 */
package de.zenlatro.gui.auswertung;

import de.zenlatro.core.auswertung.HtmlChartParam;

import javax.swing.JComponent;

public class HtmlChartControl extends ChartControl
{
  public HtmlChartControl(JComponent panel)
  {
    super(panel);
  }

  public void SetHtmlParam(HtmlChartParam param)
  {
    m_titelLabel.setText(String.format(HTML_CHART_TITEL, param.m_titel));
    m_subtitelLabel.setText(String.format(HTML_CHART_SUBTITEL, param.m_sub_titel));

    // The table text is also what GetHtmlText returns for printing.
    m_html_text = param.GetBarChartHtml();
    m_tabelleHtml.setText(m_html_text);
    ScrollToAnfang();
  }

  @Override
  protected String SaveTempfileAndGetChartHtmlForSVG()
  {
    return "";
  }

  @Override
  public void Clear()
  {
    m_titelLabel.setText("");
    m_subtitelLabel.setText("");
    m_html_text = "";
    m_tabelleHtml.setText("");
  }
}
