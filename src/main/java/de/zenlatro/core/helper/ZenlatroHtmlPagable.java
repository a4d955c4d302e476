package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.param.ZenlatroPrintStyle;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import org.xhtmlrenderer.simple.XHTMLPanel;
import org.xhtmlrenderer.simple.XHTMLPrintable;

/**
 * An (X)HTML document split into pages by the HTML renderer, in the page format of a print style.
 */
public class ZenlatroHtmlPagable implements IZenlatroPageable {

	private final XHTMLPanel m_panel;
	private final ZenlatroPrintStyle m_print_style;
	private XHTMLPrintable m_printable;
	private int m_seiten = -1;

	public ZenlatroHtmlPagable() { this(new XHTMLPanel(), null); }

	public ZenlatroHtmlPagable(XHTMLPanel panel, ZenlatroPrintStyle print_style)
	{
		m_panel = panel;
		m_print_style = print_style;
		m_printable = new XHTMLPrintable(panel);
	}

	/** Shows the HTML text, made well-formed XHTML first (a preview text such as a person's 5652 is a fragment). */
	public void SetValidHtml(String html)
	{
		// an object without preview text (5652) shows an empty page
		String text = StringHelper.GetText(html).isBlank() ? "<html><body></body></html>" : CleanHtml.GetCleanHtmlString(html);
		m_panel.setDocument(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), "");
		Reset();
	}

	public void SetValidHtmlFile(File file)
	{
		try {
			m_panel.setDocument(file);
		} catch (Exception e) {
			LogHelper.Error(e);
			m_panel.setDocument(new ByteArrayInputStream("<html><body></body></html>".getBytes(StandardCharsets.UTF_8)), "");
		}
		Reset();
	}

	private void Reset()
	{
		m_printable = new XHTMLPrintable(m_panel);
		m_seiten = -1;
	}

	@Override
	public PageFormat getPageFormat(int seite) { return m_print_style != null ? m_print_style.GetPageFormat(PageFormatHelper.GetDefault()) : PageFormatHelper.GetDefault(); }

	/** Counted by laying the pages out once on a scratch image. */
	@Override
	public int getNumberOfPages()
	{
		if (m_seiten < 0)
		{
			PageFormat format = getPageFormat(0);
			BufferedImage bild = new BufferedImage((int) format.getWidth(), (int) format.getHeight(), BufferedImage.TYPE_INT_RGB);
			int seite = 0;
			try {
				while (seite < 1000)
				{
					Graphics2D g = bild.createGraphics();
					int ergebnis = m_printable.print(g, format, seite);
					g.dispose();
					if (ergebnis != Printable.PAGE_EXISTS) break;
					seite++;
				}
			} catch (RuntimeException e) {
				LogHelper.Error(e);
			}
			m_seiten = seite;
		}
		return m_seiten;
	}

	@Override
	public Printable getPrintable(int seite) { return (g, pf, index) -> m_printable.print(g, pf, seite); }
}
