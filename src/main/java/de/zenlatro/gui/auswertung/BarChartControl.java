/*
 * Draws bar charts with JFreeChart inside the shared title, chart and table frame of ChartControl.
 * One category dataset feeds the bars, and a second feeds a dashed step line drawn on top of them,
 * used either for an average or for a cumulative sum. Each public setter rebuilds both datasets
 * from a parameter object, fills the HTML table and scrolls to the top. The renderers read
 * m_legend, m_sum_color, m_line_legend and m_item_colors every time they paint, so these fields
 * carry state from the setters into drawing.
 */
package de.zenlatro.gui.auswertung;

import de.zenlatro.core.auswertung.BarChartParam;
import de.zenlatro.core.auswertung.PieChartItem;
import de.zenlatro.core.auswertung.SimpleBarChartParam;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.LegendItem;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryStepRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.RectangleInsets;

public class BarChartControl extends ChartControl 
{
  /**
   * Dataset 0, drawn as bars.
   */
  DefaultCategoryDataset m_data_set = new DefaultCategoryDataset();
  /**
   * Dataset 1, drawn by the step renderer as a dashed line.
   */
  DefaultCategoryDataset m_line_set = new DefaultCategoryDataset();
  CategoryPlot m_plot = null;
  private BarRenderer m_bar_renderer = null;
  /**
   * Bar colors indexed by category column and filled only by the simple chart; an index past the
   * end or a null entry falls back to the series paint.
   */
  private ArrayList<Color> m_item_colors = new ArrayList<Color>();
  private CategoryStepRenderer m_line_renderer = null;
  
  private ValueAxis m_value_axis = null;  
  private CategoryAxis m_category_axis = null;
  /**
   * Both renderers read this on every legend request, so the value a setter leaves behind decides
   * whether any legend shows.
   */
  protected boolean m_legend = true;
  /**
   * Fill color of the line's hand-built legend entry.
   */
  protected Color m_sum_color = Color.gray;
  protected String m_line_legend = ""; 

  public BarChartControl(JComponent panel)
  {
    super(panel);
    InitBarChart();
  }

  private void InitBarChart() 
  {
    m_chart = ChartFactory.createBarChart("TITEL", "CATEGORY", "VALUE", m_data_set, PlotOrientation.VERTICAL, true, true, false);
    m_chart.setAntiAlias(true);
    m_chart.setTextAntiAlias(true);    
    m_chart.setBackgroundPaint(Color.white);
    m_chart.setBorderVisible(false);

    // The plot is built once here; the setters only replace dataset contents, labels and colors.
    m_plot = (CategoryPlot)(Object) m_chart.getPlot();

    m_plot.setBackgroundPaint(Color.white);
    m_plot.setDomainGridlinePaint(Color.lightGray);
    m_plot.setRangeGridlinePaint(Color.lightGray);
    m_plot.setRangeZeroBaselinePaint(Color.darkGray);
    m_plot.setRangeZeroBaselineVisible(true);
    m_plot.setRangePannable(false);
    m_plot.setOutlineVisible(false);

    m_bar_renderer = new BarRenderer()        
    {
      @Override
      public LegendItem getLegendItem(int datasetIndex, int series) 
      {
        // Returning null drops the series from the legend.
        if(m_legend)
          return super.getLegendItem(datasetIndex, series);
        return null;
      }

      @Override
      public Paint getItemPaint(int row, int column)
      {
        // The column is the category index, so in the simple chart each bar takes the color of the
        // item at the same position in the list.
        if(column < m_item_colors.size() && m_item_colors.get(column) != null)
          return m_item_colors.get(column);
        return super.getItemPaint(row, column);
      }
    };
    // Caps each bar at 10% of the axis length, so a chart with few categories still gets narrow
    // bars.
    m_bar_renderer.setMaximumBarWidth(.10);

    m_line_renderer = new CategoryStepRenderer()
        {
          public LegendItem getLegendItem(int datasetIndex, int series) 
          {
            if(m_legend)
            {
              LegendItem legend_item = new LegendItem(m_line_legend);
              legend_item.setFillPaint(m_sum_color);
              return legend_item;
            }
            return null;
          };
        };
    // Default line is a dark blue-grey at about 40% opacity (alpha 100 of 255) and 1 unit thick;
    // the setters replace it when they draw a line.
    SetLine(new Color(20,30,50,100), 1);

    m_plot.setDataset(1, m_line_set);
    m_plot.setRenderer(1, m_line_renderer);

    m_value_axis = new NumberAxis("");
    // Placeholder labels that both setters overwrite.
    m_value_axis.setLabel("test v");
    m_category_axis = new CategoryAxis();
    m_category_axis.setLabel("test");
    m_category_axis.setLabelInsets(new RectangleInsets(0,0,15,0));
    m_category_axis.setCategoryLabelPositions(CategoryLabelPositions.UP_90);

    m_plot.setDomainAxis(m_category_axis);
    m_plot.setRangeAxis(m_value_axis);
    m_plot.setDrawSharedDomainAxis(true);
    // FORWARD draws dataset 0 before dataset 1, so the line lies over the bars.
    m_plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);

    m_legend = true;

    StandardBarPainter barpainter = new StandardBarPainter();

    m_plot.setRenderer(0, m_bar_renderer);

    m_bar_renderer.setBarPainter(barpainter);
    // A transparent shadow with zero offsets keeps bars free of shadows.
    m_bar_renderer.setShadowPaint(new Color(0,0,0,0));
    m_bar_renderer.setShadowXOffset(0);
    m_bar_renderer.setShadowYOffset(0);
    m_plot.setRenderer(m_bar_renderer);
    // With a zero margin, bars of different series within one category touch.
    m_bar_renderer.setItemMargin(0.0);
    m_bar_renderer.setDataBoundsIncludesVisibleSeriesOnly(true);

    ChartPanel chart_frame = new ChartPanel(m_chart);
    chart_frame.setBackground(Color.white);

    m_chartComponent.add("chart", chart_frame);
  }

  private void SetLine(Color color, float thickness) 
  {
    m_line_renderer.setSeriesPaint(0, color);
    float[] dash_array = new float[2];
    // Dash and gap are both four times the thickness: thickness 1 gives 4-unit dashes with 4-unit
    // gaps, and thickness 2 gives 8 and 8.
    dash_array[0] = thickness*4;
    dash_array[1] = thickness*4;
    Stroke stroke = new BasicStroke(thickness, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_BEVEL, 0.0f, dash_array, 0.0f);
    m_line_renderer.setSeriesStroke(0, stroke);
  }

  public void SetSimpleBarChartParam(SimpleBarChartParam param)
  {
    m_chart.setTitle("");
    m_titelLabel.setText(String.format(HTML_CHART_TITEL, param.m_titel));
    m_subtitelLabel.setText(String.format(HTML_CHART_SUBTITEL, param.m_sub_titel));

    m_legend = false;
    m_data_set.clear();
    m_line_set.clear();
    m_item_colors.clear();
    m_plot.setNoDataMessage(param.m_leer_text);

    m_value_axis.setLabel(param.m_value_titel);
    m_category_axis.setLabel(param.m_kategorie_titel);

    Iterator<PieChartItem> item_it = param.m_pieitem_list.iterator();
    int count = 0;
    while(item_it.hasNext())
    {
      PieChartItem item = item_it.next();
      Number value = param.GetValueNumber(item.GetValue());
      // All items go into one series keyed "", so each item text becomes a category, and a text
      // that repeats an earlier one replaces that value.
      m_data_set.setValue(value, "", item.GetText());
      // Colors are added in insertion order, which matches the column order read by getItemPaint.
      m_item_colors.add(item.GetColor());
      count++;
    }

    if(param.m_durchschnitt != null)
    {
      SetLine(param.m_durchschnitt_color, param.m_durchschnitt_thickness);
      // The same average value at every category draws a flat line across the whole chart.
      for(int x=0; x<param.m_pieitem_list.size(); x++)
      {
        m_line_set.setValue(param.GetValueNumber(param.m_durchschnitt), "", param.m_pieitem_list.get(x).GetText());
      }
    }
    m_html_text = param.GetSimpleBarChartHtml();
    m_tabelleHtml.setText(m_html_text);

    ScrollToAnfang();
  }

  public void SetBarChartParam(BarChartParam param)
  {
    m_chart.setTitle("");
    m_titelLabel.setText(String.format(HTML_CHART_TITEL, param.m_titel));
    m_subtitelLabel.setText(String.format(HTML_CHART_SUBTITEL, param.m_sub_titel));

    m_legend = true;
    m_data_set.clear();
    m_line_set.clear();
    m_item_colors.clear();

    m_value_axis.setLabel(param.m_value_label);
    m_category_axis.setLabel(param.m_category_label);

    int x_size = param.GetCategorySize();
    int y_size = param.GetSeriesSize();
    for(int x=0; x < x_size; x++)
    {
      for (int y=0; y < y_size; y++)
      {
        // Category x runs along the axis and series y groups bars within it; the values are read
        // as GetValue(category, series).
        m_data_set.setValue(param.GetValue(x, y), param.GetSerie(y), param.GetCategory(x));
      }      
    }

    for (int y=0; y < y_size; y++)
    {
      Color category_color = param.GetColor(y);
      // A null color leaves whatever paint the renderer already holds for that series, including
      // one set for an earlier chart.
      if(category_color != null)
        m_bar_renderer.setSeriesPaint(y, category_color);
    }    
    m_html_text = param.GetBarChartHtml();
    m_tabelleHtml.setText(m_html_text);

    // Linie setzen
    if(param.m_bar_sum_array != null && param.m_is_sumline)
    {
      // The line is filled only when a sum array exists and the sum line is switched on; otherwise
      // dataset 1 stays empty after the clear above.
      SetLine(param.m_sum_color, param.m_sum_thickness);
      m_sum_color = param.m_sum_color;
      m_line_legend = "Kumulierter Wert";
      for (int x=0; x < param.m_bar_sum_array.length; x++)
      {
        // One point per entry of the sum array, placed at the category with the same index.
        m_line_set.setValue(param.GetSumValue(x), "", param.GetCategory(x));
      }
    }

    // Set last. The legend is read at paint time, so this value overrides the true set at the
    // start.
    m_legend = param.IsSeries();
    ScrollToAnfang();
  }

  @Override
  public void Clear()
  {
    // The item colors and renderer paints are left as they are; the next setter clears or
    // overwrites them.
    m_chart.setTitle("");
    m_titelLabel.setText("");
    m_subtitelLabel.setText("");
    m_html_text = "";
    m_tabelleHtml.setText("");

    m_data_set.clear();
    m_line_set.clear();

    m_value_axis.setLabel("");
    m_category_axis.setLabel("");
  }
}
