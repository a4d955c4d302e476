/*
 * Shows a pie chart of the positive items in a PieChartParam, with the title labels and HTML table
 * from the ChartControl base. The chart, its dataset and its plot are built once in the
 * constructor. SetPieChartParam empties them and adds one slice per item, keyed by the item object
 * itself and coloured by the item, then optionally pulls one slice outward. Clear resets data,
 * section colours, labels and the no-data message.
 */
package de.zenlatro.gui.auswertung;

import de.zenlatro.core.auswertung.PieChartItem;
import de.zenlatro.core.auswertung.PieChartParam;

import java.awt.Color;
import java.util.Iterator;

import javax.swing.JComponent;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.ui.RectangleInsets;

public class PieChartControl extends ChartControl
{
	DefaultPieDataset	m_data_set = new DefaultPieDataset();
	PiePlot	m_plot = null;
	
	public PieChartControl(JComponent panel)
	{
		super(panel);

		InitPieChart();
	}

	private void InitPieChart()
	{
		// Empty title; legend, tooltips and URLs on.
		m_chart = ChartFactory.createPieChart("", m_data_set, true, true, true);
		
		m_chart.setAntiAlias(true);
		m_chart.setTextAntiAlias(true);
		
		m_chart.setBackgroundPaint(Color.white);
		m_chart.setBorderVisible(false);
		
		m_plot = (PiePlot) m_chart.getPlot();
		m_plot.setBackgroundPaint(Color.white);
		m_plot.setLabelGap(0);
		m_plot.setSimpleLabels(false);
		// Null values get no slice at all.
		m_plot.setIgnoreNullValues(true);
		
		m_plot.setLabelBackgroundPaint(new Color(245,245,250));
		m_plot.setLabelPadding(new RectangleInsets(3,5,3,5));
		// Alpha 0 hides the label shadow; slice shadows are hidden the same way below.
		m_plot.setLabelShadowPaint(new Color(0,0,0,0));
		
		m_plot.setOutlineVisible(false);
		// Stays empty until a param supplies m_leer_text, which is shown when no slice is added.
		m_plot.setNoDataMessage("");
		m_plot.setShadowPaint(new Color(0,0,0,0));
		m_plot.setShadowXOffset(0);
		m_plot.setShadowYOffset(0);
	
		
		
		ChartPanel chart_frame = new ChartPanel(m_chart);
		chart_frame.setBackground(Color.white);
		
		m_chartComponent.add("chart", chart_frame);
	}
	
	public void SetPieChartParam(PieChartParam param)
	{
		m_chart.setTitle("");
		m_titelLabel.setText(String.format("<html><p style=\"font-size:1.25em;font-weight:bold;color:#203040;\">%s</p></html>", param.m_titel));
		m_subtitelLabel.setText(String.format("<html><p style=\"font-size:1.1em;color:#1b2836;margin-top:12px;margin-bottom:6px;align:center;\">%s</p></html>", param.m_sub_titel));

		m_data_set.clear();
		// The false argument clears per-slice colours without sending a change event; the dataset
		// changes below trigger the redraw.
		m_plot.clearSectionPaints(false);
		m_plot.setNoDataMessage(param.m_leer_text);
		
		Iterator<PieChartItem> item_it = param.m_pieitem_list.iterator();
		
		int color_index = 0;
		
		while(item_it.hasNext())
		{
			PieChartItem item = item_it.next();
			
			// Items with a value of 0 or less are skipped, so if all are, the plot shows the
			// no-data text. An item equal to an earlier one overwrites that slice.
			if( item.GetValue() > 0)
			{
				Number value = param.GetValueNumber( item.GetValue());
				
				m_data_set.setValue(item, value);
				m_plot.setSectionPaint(item, item.GetColor());
				color_index++;
			}
		}
		
		m_html_text = param.GetPieChartHtml();
		m_tabelleHtml.setText( m_html_text);
		
		if( param.GetExplodeItem() != null)
		{
			// 0.1 moves this slice outward by 10 percent of the pie radius.
			m_plot.setExplodePercent(param.GetExplodeItem(), 0.1);
		}
		
		
		ScrollToAnfang();
	}

	@Override
	public void Clear()
	{
		m_chart.setTitle("");
		m_titelLabel.setText("");
		m_subtitelLabel.setText("");
		m_html_text = "";
		m_tabelleHtml.setText("");
		m_data_set.clear();
		m_plot.clearSectionPaints(false);
		m_plot.setNoDataMessage("");
	}	
}
