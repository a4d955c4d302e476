/*
 * Base for evaluation views. It builds a scrollable white panel that stacks a title label, a
 * subtitle label, a card panel for a subclass's chart and a read-only HTML table, and it adds that
 * panel to the container it is given. Subclasses fill m_chart, m_html_text and the labels. The
 * base then exports the chart as SVG or PNG at a fixed width, taking the height from the aspect
 * ratio of the on-screen frame, and assembles print HTML from the labels, an SVG reference and the
 * table text.
 */
package de.zenlatro.gui.auswertung;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.jpa.helper.HtmlHelper;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.apache.batik.svggen.SVGGraphics2DIOException;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

public abstract class ChartControl
{
  /**
   * Templates whose %s receives the title or subtitle text.
   */
  protected static final String HTML_CHART_TITEL    = "<html><p style=\"font-size:1.25em;font-weight:bold;color:#203040;\">%s</p></html>";
  protected static final String HTML_CHART_SUBTITEL = "<html><p style=\"font-size:1.1em;color:#1b2836;margin-top:12px;margin-bottom:6px;align:center;\">%s</p></html>";

  JLabel              m_titelLabel = new JLabel();
  JLabel              m_subtitelLabel = new JLabel();
  JPanel              m_chartComponent = new JPanel();
  JEditorPane         m_tabelleHtml = new JEditorPane();
  JScrollPane         m_scrollPane = new JScrollPane();
  JPanel              m_scrollView = new JPanel();

  /**
   * Container passed in by the caller; its current size fixes the aspect ratio of every export.
   */
  JComponent          m_chartFrame = null;
  /**
   * Set by subclasses; both export paths draw it.
   */
  JFreeChart          m_chart = null;
  ChartPanel          m_chartPanel = null;
  /**
   * Table HTML, also returned by GetHtmlText for printing.
   */
  String              m_html_text = "";
  
  /**
   * Format arguments in order: width, height, file path.
   */
  private static final String SVG_HTML = "<p style=\"\" ><object style=\"float:none;width:%spx; height:%spx;\" type=\"image/svg+xml\" data=\"%s\" /></p>";
  /**
   * Format arguments in order: file path, width, height.
   */
  private static final String PNG_HTML = "<p style=\"\" ><img src=\"%s\" width=\"%s\" height=\"%s\" alt=\"fehlerhafte bilddatei\" /></p>";
  
  public ChartControl(JComponent panel)
  {
    m_chartFrame = panel;
    InitComponents();
  }

  private void InitComponents() 
  {
    CellConstraints cc = new CellConstraints();
    m_scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    m_scrollPane.setBorder(null);
    m_scrollView.setBorder(null);
    // Columns are 24px margins around a growing middle column. Rows 2, 3, 5 and 7 hold the title,
    // subtitle, chart and table, the last taking the remaining height, and the other rows are
    // spacers.
    m_scrollView.setLayout(new FormLayout(
        "24px, min:grow, 24px",
        "9dlu, default, fill:default, 12dlu, fill:default, 18dlu, top:pref:grow, 12dlu"));

    m_titelLabel.setHorizontalAlignment(SwingConstants.CENTER);
    m_scrollView.add(m_titelLabel, cc.xy(2, 2));

    m_scrollView.add(m_subtitelLabel, new CellConstraints(2, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 6, 0, 6)));
    // CardLayout lets a subclass add its chart as a named card.
    m_chartComponent.setLayout(new CardLayout());
    m_scrollView.add(m_chartComponent, cc.xy(2, 5));

    m_tabelleHtml.setEditable(false);
    m_tabelleHtml.setContentType("text/html");
    m_scrollView.add(m_tabelleHtml, cc.xy(2, 7));

    m_scrollPane.setViewportView(m_scrollView);
    m_chartFrame.add("Chart I", m_scrollPane);


    m_chartFrame.setBackground(Color.white);
    m_chartFrame.setOpaque(true);

    m_scrollView.setBackground(Color.white);
    m_scrollView.setOpaque(true);

    m_chartComponent.setFocusable(false);
    m_chartFrame.setFocusable(false);
  }

  protected void ScrollToAnfang()
  {
    // invokeLater runs the reset on the event thread after the events already queued, such as
    // those caused by newly set text.
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        m_scrollPane.getVerticalScrollBar().setValue(0);
        m_scrollPane.getHorizontalScrollBar().setValue(0);
      }
    });
  }
  
  public String GetPrintHtml() throws Exception
  {
    // The title is reduced to plain text and restyled for print, while the subtitle keeps its own
    // HTML; the chart and table follow after a blank paragraph.
    String html = String.format("<p style=\"font-size:1.5em;font-weight:bold;text-align:center;\">%s</p>", HtmlHelper.GetPlainText(m_titelLabel.getText())) +
                  m_subtitelLabel.getText() +
                  "<p>&nbsp;</p>" +
                  SaveTempfileAndGetChartHtmlForSVG()+
                  GetHtmlText();
    return html;
  }

  // Baut die Html Daten mit Datei für die SVG Grafik zusammen
  protected String SaveTempfileAndGetChartHtmlForSVG() throws Exception
  {
    // Height divided by width of the frame: an 800×400 frame gives 0.5, so the 500-wide SVG is
    // referenced at 250 high.
    double factor = m_chartFrame.getSize().getHeight() / m_chartFrame.getSize().getWidth();
    String temp_file = FileHelper.GetUniqueFilename(LocalConfig.GetTempDir() + "/print.svg");
    int width = 500;
    int height = (int) Math.round(width * factor);
    
    SaveSVGFile(temp_file, width);
    
    return String.format(SVG_HTML, width, height, temp_file);
  }

  public void SaveSVGFile(String filename, int svg_width) throws UnsupportedEncodingException, FileNotFoundException, SVGGraphics2DIOException
  {
    // Get a DOMImplementation.
    DOMImplementation domImpl = GenericDOMImplementation.getDOMImplementation();

    // Create an instance of org.w3c.dom.Document.
    Document document = domImpl.createDocument(null, "svg", null);

    // Create an instance of the SVG Generator.
    SVGGraphics2D svgGenerator = new SVGGraphics2D(document);
    svgGenerator.getGeneratorContext().setPrecision(6);
    double width = svg_width;
    double width_to_height_factor = m_chartFrame.getSize().getHeight() / m_chartFrame.getSize().getWidth();
    // Uses the same ratio as the caller, so a 500 width on an 800×400 frame draws a 250-high
    // chart.
    double height = width * width_to_height_factor;

    // Draw chart
    m_chart.draw(svgGenerator, new Rectangle2D.Double(0, 0, width, height));

    // Stream out SVG to the file using UTF-8 encoding.
    boolean useCSS = false; // no CSS style attributes
    Writer out = new OutputStreamWriter(new FileOutputStream(new File(filename)), StandardCharsets.UTF_8);
    try
    {
      svgGenerator.stream(out, useCSS);     
    }
    finally
    {
      // Closing in finally releases the file even when streaming fails, and wrapping the close
      // failure keeps the method within its declared exceptions.
      try
      {
        out.close();
      }
      catch (IOException e)
      {
        throw new SVGGraphics2DIOException(e);
      }
    }
  }
  
  
  protected String SaveTempfileAndGetChartHtmlForPNG() throws IOException
  {
    // The PNG is 550 wide, so an 800×400 frame gives a 275-high image.
    double factor = m_chartFrame.getSize().getHeight() / m_chartFrame.getSize().getWidth();
    // An absolute path, so the img src resolves regardless of where the HTML is read.
    String temp_file = new File(FileHelper.GetUniqueFilename(LocalConfig.GetTempDir() + "/print.png")).getAbsolutePath();
    int width = 550;
    int height = (int) Math.round(width * factor);
    
    SavePNGFile(temp_file, width);
    
    return String.format(PNG_HTML, temp_file, width, height);
  }

  public void SavePNGFile(String filename, int png_width) throws IOException
  {
    double width = png_width;
    double width_to_height_factor = m_chartFrame.getSize().getHeight() / m_chartFrame.getSize().getWidth();
    int png_height = (int)Math.round(width * width_to_height_factor);
    
    // ARGB gives the image an alpha channel.
    BufferedImage image = new BufferedImage((int)width, png_height, BufferedImage.TYPE_INT_ARGB);

    
    m_chart.draw((Graphics2D)image.getGraphics(), new java.awt.Rectangle(0, 0, png_width, png_height));
    ImageIO.write(image, "png", new File(filename));
  }

  public String GetHtmlText() 
  {
    return m_html_text;
  }

  public abstract void Clear();
}
