/*
 * Holds one mutable print style per preview kind in a static EnumMap, created with built-in
 * defaults on first request. LoadPrintStyles overwrites every kind's fields from the properties
 * file, keeping the current value for any missing or unparsable key; SavePrintStyles writes back
 * only the styles already in the map. A style is turned into CSS text for HTML printing and into
 * an AWT PageFormat for printing. The static methods synchronize on the class, but the public
 * fields and setters do not.
 */
package de.zenlatro.core.param;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.EnumMap;
import java.util.Map;
import java.util.Properties;

/**
 * How the print preview of one kind (PreviewMode) prints: orientation, margins, font, row color, zoom and the
 * size of the preview window. The styles of all kinds are kept in printstyle.properties in the config dir.
 */
public class ZenlatroPrintStyle {

	/**
	 * Callers receive the same shared instance for a kind, so a change made through one reference
	 * is seen everywhere and is written by the next SavePrintStyles.
	 */
	private static final Map<PreviewMode, ZenlatroPrintStyle> m_style_map = new EnumMap<>(PreviewMode.class);
	/**
	 * Points per millimetre: 72 points per inch divided by 25.4 mm per inch, about 2.835. A 20 mm
	 * margin therefore becomes about 56.7 pt.
	 */
	private static final double MM = 72.0 / 25.4;

	private final PreviewMode m_mode;
	public boolean m_landscape = false;
	/**
	 * Margins are in millimetres and are stated for the page as it is read: in portrait that is
	 * top 15, bottom 15, left 20, right 15.
	 */
	public int m_rand_oben = 15, m_rand_unten = 15, m_rand_links = 20, m_rand_rechts = 15;
	private String m_font_family = "SansSerif";
	private int m_font_height = 10;
	/**
	 * This class never writes this colour into the CSS; GetCSSString leaves a placeholder for it
	 * instead.
	 */
	public String m_alternate_color = "#F0F4F9";
	private int m_print_zoom = 100;
	private int m_screen_zoom = 100;
	/**
	 * Preview window position and size, defaulting to 900 by 800 at (100, 100); only the size has
	 * a getter.
	 */
	private Rectangle m_last_rect = new Rectangle(100, 100, 900, 800);

	private ZenlatroPrintStyle(PreviewMode mode) { m_mode = mode; }

	private static File GetFile() { return new File(Config.GetConfigDir(), "printstyle.properties"); }

	/**
	 * The first call for a kind builds a default style, and every later call returns that same
	 * object.
	 */
	public static synchronized ZenlatroPrintStyle GetPrintStyle(PreviewMode mode) { return m_style_map.computeIfAbsent(mode, ZenlatroPrintStyle::new); }

	public static synchronized void LoadPrintStyles()
	{
		Properties prop = new Properties();
		// When there is no file, the properties stay empty and every style keeps its current
		// values. A read error is logged and the loop below still runs.
		if (GetFile().isFile())
			try (InputStream in = new FileInputStream(GetFile())) {
				prop.load(in);
			} catch (Exception e) {
				LogHelper.Error(e);
			}
		// Walks every constant rather than only those in the file, so afterwards the map holds a
		// style for each kind.
		for (PreviewMode mode : PreviewMode.values())
		{
			ZenlatroPrintStyle style = GetPrintStyle(mode);
			// Keys look like "Rechnung.rand_links", with the kind name as prefix.
			String p = mode.name() + ".";
			style.m_landscape = Boolean.parseBoolean(prop.getProperty(p + "landscape", String.valueOf(style.m_landscape)));
			style.m_rand_oben = Int(prop, p + "rand_oben", style.m_rand_oben);
			style.m_rand_unten = Int(prop, p + "rand_unten", style.m_rand_unten);
			style.m_rand_links = Int(prop, p + "rand_links", style.m_rand_links);
			style.m_rand_rechts = Int(prop, p + "rand_rechts", style.m_rand_rechts);
			style.m_font_family = prop.getProperty(p + "font_family", style.m_font_family);
			style.m_font_height = Int(prop, p + "font_height", style.m_font_height);
			style.m_alternate_color = prop.getProperty(p + "alternate_color", style.m_alternate_color);
			style.m_print_zoom = Int(prop, p + "print_zoom", style.m_print_zoom);
			style.m_screen_zoom = Int(prop, p + "screen_zoom", style.m_screen_zoom);
			// Each of x, y, width and height falls back on its own, so one bad key does not reset
			// the others.
			style.m_last_rect = new Rectangle(Int(prop, p + "x", style.m_last_rect.x), Int(prop, p + "y", style.m_last_rect.y), Int(prop, p + "width", style.m_last_rect.width),
					Int(prop, p + "height", style.m_last_rect.height));
		}
	}

	/**
	 * A missing key is parsed as "" and fails, so it falls back to def. " 12 " becomes 12 after
	 * trim, and "abc" gives def.
	 */
	private static int Int(Properties prop, String key, int def)
	{
		try {
			return Integer.parseInt(prop.getProperty(key, "").trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public static synchronized void SavePrintStyles()
	{
		Properties prop = new Properties();
		// Only styles already created are saved. Because the stream below truncates the file, keys
		// for any kind not yet in the map are dropped from it.
		for (ZenlatroPrintStyle s : m_style_map.values())
		{
			String p = s.m_mode.name() + ".";
			prop.setProperty(p + "landscape", String.valueOf(s.m_landscape));
			prop.setProperty(p + "rand_oben", String.valueOf(s.m_rand_oben));
			prop.setProperty(p + "rand_unten", String.valueOf(s.m_rand_unten));
			prop.setProperty(p + "rand_links", String.valueOf(s.m_rand_links));
			prop.setProperty(p + "rand_rechts", String.valueOf(s.m_rand_rechts));
			prop.setProperty(p + "font_family", s.m_font_family);
			prop.setProperty(p + "font_height", String.valueOf(s.m_font_height));
			prop.setProperty(p + "alternate_color", s.m_alternate_color);
			prop.setProperty(p + "print_zoom", String.valueOf(s.m_print_zoom));
			prop.setProperty(p + "screen_zoom", String.valueOf(s.m_screen_zoom));
			prop.setProperty(p + "x", String.valueOf(s.m_last_rect.x));
			prop.setProperty(p + "y", String.valueOf(s.m_last_rect.y));
			prop.setProperty(p + "width", String.valueOf(s.m_last_rect.width));
			prop.setProperty(p + "height", String.valueOf(s.m_last_rect.height));
		}
		// A write failure is logged, not thrown, so the caller cannot tell the save failed.
		try (OutputStream out = new FileOutputStream(GetFile())) {
			prop.store(out, "Druckeinstellungen");
		} catch (Exception e) {
			LogHelper.Error(e);
		}
	}

	/** Puts the CSS into the head of the HTML (making a head when there is none). */
	public static String InitCSS(String html, String css)
	{
		String text = html == null ? "" : html;
		String style = "<style type=\"text/css\">" + css + "</style>";
		// The search is case-insensitive, so "</HEAD>" also matches; the style tag goes in just
		// before it.
		int head = text.toLowerCase().indexOf("</head>");
		if (head >= 0) return text.substring(0, head) + style + text.substring(head);
		int body = text.toLowerCase().indexOf("<html>");
		// The offset 6 is the length of "<html>". A tag with attributes such as "<html lang=de>"
		// does not match and falls through to the full wrap below.
		if (body >= 0) return text.substring(0, body + 6) + "<head>" + style + "</head>" + text.substring(body + 6);
		// Example: "<p>x</p>" becomes "<html><head><style
		// …></style></head><body><p>x</p></body></html>".
		return "<html><head>" + style + "</head><body>" + text + "</body></html>";
	}

	public static String GetDefaultCSSString() { return GetPrintStyle(PreviewMode.Both).GetCSSString(); }

	/** Page size, margins and font of this style; [PRINT_CELL_BG_COLOR] stands for the row color. */
	public String GetCSSString()
	{
		// CSS margin order is top, right, bottom, left, hence the arguments oben, rechts, unten,
		// links. With the defaults this gives "margin: 15mm 15mm 15mm 20mm".
		return String.format("@page { size: A4 %s; margin: %dmm %dmm %dmm %dmm; } body { font-family: '%s'; font-size: %dpt; }"
				+ " tr.alternate td, tr:nth-child(even) td { background-color: [PRINT_CELL_BG_COLOR]; }",
				m_landscape ? "landscape" : "portrait", m_rand_oben, m_rand_rechts, m_rand_unten, m_rand_links, m_font_family, m_font_height);
	}

	/** The page format with the orientation and margins of this style. */
	public PageFormat GetPageFormat(PageFormat basis)
	{
		// Cloned so the caller's format and its paper stay unchanged.
		PageFormat format = (PageFormat) basis.clone();
		Paper paper = format.getPaper();
		double breite = paper.getWidth(), höhe = paper.getHeight();
		// Paper keeps portrait coordinates, so in landscape each margin moves to the paper edge it
		// lands on: the page's top margin goes to the paper's left, its left margin to the paper's
		// bottom, its bottom to the right, and its right to the top. Example: landscape with oben
		// 15 and links 20 puts 15 mm on the paper's left and 20 mm on its bottom.
		int links = m_landscape ? m_rand_oben : m_rand_links, oben = m_landscape ? m_rand_rechts : m_rand_oben;
		int rechts = m_landscape ? m_rand_unten : m_rand_rechts, unten = m_landscape ? m_rand_links : m_rand_unten;
		// The imageable width is the paper width minus both side margins in points. For a 595.3 pt
		// wide paper with 20 mm and 15 mm margins, that is 595.3 − 35 × 2.835 ≈ 496.1 pt.
		paper.setImageableArea(links * MM, oben * MM, breite - (links + rechts) * MM, höhe - (oben + unten) * MM);
		format.setPaper(paper);
		format.setOrientation(m_landscape ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
		return format;
	}

	public boolean IsLandscape() { return m_landscape; }
	public String GetAlternateColor() { return m_alternate_color; }
	public String GetFontFamily() { return m_font_family; }
	public void SetFontFamily(String family) { m_font_family = family; }
	public int GetFontHeight() { return m_font_height; }
	public void SetFontHeight(int height) { m_font_height = height; }
	public int GetPrintZoom() { return m_print_zoom; }
	public void SetPrintZoom(int zoom) { m_print_zoom = zoom; }
	public int GetScreenZoom() { return m_screen_zoom; }
	public void SetScreenZoom(int zoom) { m_screen_zoom = zoom; }
	public Dimension GetLastSize() { return m_last_rect.getSize(); }
	/**
	 * Copied, so later changes to the caller's rectangle do not change the stored one.
	 */
	public void SetLastRect(Rectangle rect) { m_last_rect = new Rectangle(rect); }
}
