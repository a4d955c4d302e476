/*
 * Shows a multi-series line chart filled from a LineChartParam, together with the title labels and
 * HTML table held by the ChartControl base. The constructor builds the JFreeChart once. It keeps
 * the dataset, plot, renderer and both axes in fields and mounts the chart in a ChartPanel.
 * SetLineChartParam then refills the same dataset and restyles the series in place, so the chart
 * redraws without being rebuilt. Clear empties the data, labels and HTML but leaves series
 * colours, strokes and shapes as they were.
 */
package de.zenlatro.gui.auswertung;

import de.zenlatro.core.auswertung.LineChartParam;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;

import javax.swing.JComponent;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.RectangleInsets;

public class LineChartControl extends ChartControl
{
	/**
	 * The chart built in InitBarChart is bound to this instance, so every refill must go through
	 * it; assigning a new dataset here would leave the chart showing the old one.
	 */
	DefaultCategoryDataset m_data_set = new DefaultCategoryDataset();
	CategoryPlot m_plot = null;

	private LineAndShapeRenderer m_line_renderer = null;
	private ValueAxis m_value_axis = null;
	private CategoryAxis m_category_axis = null;

	public LineChartControl(JComponent panel)
	{
		super(panel);

		InitBarChart();
	}

	/**
	 * Runs once from the constructor, after super(panel), so the inherited m_chartComponent is
	 * already there to receive the ChartPanel.
	 */
	private void InitBarChart()
	{
		// Legend and tooltips are on and URLs are off. The factory title is blanked in
		// SetLineChartParam, and its axis labels disappear with the axes replaced below.
		m_chart = ChartFactory.createLineChart("TITEL", "CATEGORY", "VALUE", m_data_set, PlotOrientation.VERTICAL, true, true, false);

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

		// Own axis objects replace the factory's so that SetLineChartParam and Clear can relabel
		// them through these fields.
		m_value_axis = new NumberAxis("");
		m_value_axis.setLabel("test v");

		m_category_axis = new CategoryAxis();
		m_category_axis.setLabel("test");
		// Insets are top, left, bottom, right, so this leaves 15 units below the category label.
		m_category_axis.setLabelInsets(new RectangleInsets(0,0,15,0));

		m_plot.setDomainAxis(m_category_axis);
		m_plot.setRangeAxis(m_value_axis);

		// The cast holds because createLineChart installs a LineAndShapeRenderer.
		m_line_renderer = (LineAndShapeRenderer)m_plot.getRenderer();

		m_line_renderer.setBaseShapesFilled(true);
		m_line_renderer.setBaseShapesVisible(true);
		m_line_renderer.setBaseSeriesVisible(true);
		
		m_line_renderer.setItemMargin(0.25);

		// The value axis range is computed from visible series only.
		m_line_renderer.setDataBoundsIncludesVisibleSeriesOnly(true);

		ChartPanel chart_frame = new ChartPanel(m_chart);
		chart_frame.setBackground(Color.white);

		m_chartComponent.add("chart", chart_frame);
	}

	public void SetLineChartParam(LineChartParam param)
	{
		// The title and subtitle go into the base labels as styled HTML, so the chart's own title
		// stays empty.
		m_chart.setTitle("");
		m_titelLabel.setText(String.format("<html><p style=\"font-size:1.25em;font-weight:bold;color:#203040;\">%s</p></html>", param.m_titel));
		m_subtitelLabel.setText(String.format("<html><p style=\"font-size:1.1em;color:#1b2836;margin-top:12px;margin-bottom:6px;align:center;\">%s</p></html>", param.m_sub_titel));

		m_data_set.clear();
		m_value_axis.setLabel(param.m_value_label);
		m_category_axis.setLabel(param.m_category_label);

		int x_size = param.GetCategorySize();
		int y_size = param.GetLineSize();

		// Category is the outer loop and line the inner one. For x = 0 every line key is added in
		// order y = 0, 1, …, so dataset row y is line y and the per-index styling below matches.
		// Two equal line keys would merge into one row and shift the indices.
		for(int x=0; x < x_size; x++)
		{
			for(int y=0; y < y_size; y++)
			{
				m_data_set.setValue(param.GetValue(x,y), param.GetLine(y), param.GetCategory(x));
			}
		}

		Stroke	stroke = new BasicStroke(3.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
		// A circle of diameter 6, centred on each data point.
		Shape shape = new Ellipse2D.Double(-3, -3, 6, 6);


		// Styling is by series index and is applied after the data exists. Indices beyond the
		// current rows keep whatever an earlier call set.
		for(int y=0; y < y_size; y++)
		{
			Color category_color = param.GetColor(y);

			m_line_renderer.setSeriesPaint(y, category_color);

			m_line_renderer.setSeriesStroke(y, stroke);
			
			m_line_renderer.setSeriesShape(y, shape);
		}
		

		m_html_text = param.GetLineChartHtml();
		m_tabelleHtml.setText( m_html_text);


		ScrollToAnfang();
	}

	/**
	 * Leaves an empty chart with blank labels; renderer settings remain for the next
	 * SetLineChartParam.
	 */
	@Override
	public void Clear()
	{
		m_html_text = "";
		m_tabelleHtml.setText( m_html_text);
		m_chart.setTitle("");

		m_titelLabel.setText("");
		m_subtitelLabel.setText("");

		m_data_set.clear();
		m_value_axis.setLabel("");
		m_category_axis.setLabel("");
	}

}
