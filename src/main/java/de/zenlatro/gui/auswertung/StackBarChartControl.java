/*
 * Shows a stacked bar chart from a BarChartParam: each category is one bar, split into one segment
 * per series. The constructor builds the chart once and keeps the dataset, plot, renderer and axes
 * in fields. SetBarChartParam refills the dataset, relabels the axes and colours the series by
 * index. It also loads the HTML table and title labels of the ChartControl base. Clear empties
 * data, labels and HTML, while series colours stay set.
 */
package de.zenlatro.gui.auswertung;

import de.zenlatro.core.auswertung.BarChartParam;

import java.awt.Color;

import javax.swing.JComponent;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.RectangleInsets;

public class StackBarChartControl extends ChartControl
{
	/**
	 * The chart is bound to this one dataset instance, so refills clear and reuse it instead of
	 * replacing it.
	 */
	DefaultCategoryDataset m_data_set = new DefaultCategoryDataset();
	CategoryPlot m_plot = null;
	
	private BarRenderer	m_bar_renderer = null;
	private ValueAxis m_value_axis = null;
	private CategoryAxis m_category_axis = null;
	
	public StackBarChartControl(JComponent panel)
	{
		super(panel);

		InitBarChart();
	}

	private void InitBarChart()
	{
		// Legend and tooltips are on and URLs are off. The title is blanked later, and the factory
		// axes are replaced below.
		m_chart = ChartFactory.createStackedBarChart("TITEL", "CATEGORY", "VALUE", m_data_set, PlotOrientation.VERTICAL, true, true,
			false);

		m_chart.setAntiAlias(true);
		m_chart.setTextAntiAlias(true);
		
		m_chart.setBackgroundPaint(Color.white);
		m_chart.setBorderVisible(false);
	
		m_plot = (CategoryPlot) m_chart.getPlot();
		m_plot.setBackgroundPaint(Color.white);
		
		m_plot.setDomainGridlinePaint(Color.lightGray);
		m_plot.setRangeGridlinePaint(Color.lightGray);

		m_plot.setRangeZeroBaselinePaint(Color.darkGray);
		m_plot.setRangeZeroBaselineVisible(true);
		
		m_plot.setRangePannable(false);
		
		m_plot.setOutlineVisible(false);

		m_value_axis = new NumberAxis("");
		m_value_axis.setLabel("test v");
		
		m_category_axis = new CategoryAxis();
		m_category_axis.setLabel("test");
		// Insets are top, left, bottom, right, giving 15 units below the category label.
		m_category_axis.setLabelInsets(new RectangleInsets(0,0,15,0));
		// Category labels are drawn rotated 90 degrees, one per bar.
		m_category_axis.setCategoryLabelPositions( CategoryLabelPositions.UP_90);
		
		m_plot.setDomainAxis(m_category_axis);
		m_plot.setRangeAxis( m_value_axis);

		// A flat painter plus the transparent, zero-offset shadow below give plain filled bars.
		StandardBarPainter barpainter = new StandardBarPainter();

		// The cast holds because createStackedBarChart installs a StackedBarRenderer, which is a
		// BarRenderer.
		m_bar_renderer= (BarRenderer)m_plot.getRenderer();
		
		m_bar_renderer.setBarPainter(barpainter);
		m_bar_renderer.setShadowPaint(new Color(0, 0, 0,0));
		m_bar_renderer.setShadowXOffset(0);
		m_bar_renderer.setShadowYOffset(0);
		
		m_bar_renderer.setItemMargin(0.25);
		
		// The value axis range follows visible series only.
		m_bar_renderer.setDataBoundsIncludesVisibleSeriesOnly(true);

		ChartPanel chart_frame = new ChartPanel(m_chart);
		chart_frame.setBackground(Color.white);

		m_chartComponent.add("chart", chart_frame);
	}
	
	public void SetBarChartParam(BarChartParam param)
	{
		m_chart.setTitle("");
		m_titelLabel.setText(String.format("<html><p style=\"font-size:1.25em;font-weight:bold;color:#203040;\">%s</p></html>", param.m_titel));
		m_subtitelLabel.setText(String.format("<html><p style=\"font-size:1.1em;color:#1b2836;margin-top:12px;margin-bottom:6px;align:center;\">%s</p></html>", param.m_sub_titel));

		m_data_set.clear();
		m_value_axis.setLabel(param.m_value_label);
		m_category_axis.setLabel(param.m_category_label);

		int x_size = param.GetCategorySize();
		int y_size = param.GetSeriesSize();

		// Each value goes under row key GetSerie(y) and column key GetCategory(x). With x outer,
		// rows are created in y order, so index y in the colour loop below is serie y, as long as
		// the serie keys differ.
		for(int x=0; x < x_size; x++)
		{
			for(int y=0; y < y_size; y++)
			{
				m_data_set.setValue(param.GetValue(x,y), param.GetSerie(y), param.GetCategory(x));
			}
		}

		// Colours are set by index once the rows exist. Indices past the current series keep
		// colours from earlier calls.
		for(int y=0; y < y_size; y++)
		{
			Color category_color = param.GetColor(y);
			
			m_bar_renderer.setSeriesPaint(y, category_color);
		} 
			
		m_html_text = param.GetBarChartHtml();
		m_tabelleHtml.setText( m_html_text);

		ScrollToAnfang();
	}

	/**
	 * Leaves no bars and empty labels; series colours and the label rotation remain for the next
	 * SetBarChartParam.
	 */
	@Override
	public void Clear()
	{
		m_chart.setTitle("");
		m_titelLabel.setText("");
		m_subtitelLabel.setText("");
		m_data_set.clear();
		m_value_axis.setLabel("");
		m_category_axis.setLabel("");
		m_html_text = "";
		m_tabelleHtml.setText(m_html_text);
	}
}
