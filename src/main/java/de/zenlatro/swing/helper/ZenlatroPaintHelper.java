/*
 * Static drawing helpers for components that paint themselves: rendering hints, a stroke with
 * round caps and joins, text widths, shifted copies of rectangles, filled rounded rectangles and
 * text drawn inside a box. DrawBoundedText shortens the text until it fits and then hands it to
 * DrawLeftText, which does the clipping and the vertical centring. None of the methods keep state
 * between calls.
 */
package de.zenlatro.swing.helper;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

/** Small drawing helpers for painted components. */
public class ZenlatroPaintHelper {

	public static void SetAntialiasing(Graphics2D g) {
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
	}

	public static Stroke GetSimpleStroke(float width) {
		return new BasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
	}

	public static int GetStringWidth(Component component, String text, Font font) {
		// Null text is measured as an empty string, so its width is 0.
		return component.getFontMetrics(font).stringWidth(text == null ? "" : text);
	}

	/** The rectangle moved by dx/dy and grown by dw/dh. */
	public static Rectangle2D CopyRect(Rectangle2D rect, double dx, double dy, double dw, double dh) {
		return new Rectangle2D.Double(rect.getX() + dx, rect.getY() + dy, rect.getWidth() + dw, rect.getHeight() + dh);
	}

	public static Rectangle2D CopyRectPos(Rectangle2D rect, double dx, double dy) {
		// Only the position moves; width and height stay as they are.
		return CopyRect(rect, dx, dy, 0, 0);
	}

	public static void PaintRoundRect(Graphics2D g, Rectangle2D rect, float arc) {
		// The arc is used as both the arc width and the arc height, so the corners are round, not
		// elliptic.
		g.fill(new RoundRectangle2D.Double(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), arc, arc));
	}

	/** Text in the box, vertically centred, cut with "…" where it is too long. */
	public static void DrawBoundedText(Graphics2D g, String text, int x, int y, int w, int h, Font font) {
		// Null text is skipped, and so is a box with no width, where nothing could fit.
		if (text == null || w <= 0) return;
		g.setFont(font);
		FontMetrics fm = g.getFontMetrics();
		String t = text;
		// Only text wider than the box is cut. Characters are removed from the end until the text
		// plus the ellipsis fits or the text is empty, so a box narrower than the ellipsis still
		// gets the ellipsis alone.
		if (fm.stringWidth(t) > w) {
			while (!t.isEmpty() && fm.stringWidth(t + "\u2026") > w) t = t.substring(0, t.length() - 1);
			t += "\u2026";
		}
		DrawLeftText(g, t, x, y, w, h, font);
	}

	/** Text left in the box, vertically centred, clipped to the box. */
	public static void DrawLeftText(Graphics2D g, String text, int x, int y, int w, int h, Font font) {
		if (text == null) return;
		// The old clip is kept because clipRect only narrows it; restoring it keeps later painting
		// on the same Graphics from being cut to this box.
		Shape clip = g.getClip();
		g.clipRect(x, y, w, h);
		g.setFont(font);
		FontMetrics fm = g.getFontMetrics();
		// The baseline centres the glyph height: with h 20, ascent 12 and descent 3 it is y + (20
		// + 12 - 3) / 2 = y + 14, rounded down by integer division.
		g.drawString(text, x, y + (h + fm.getAscent() - fm.getDescent()) / 2);
		g.setClip(clip);
	}
}
