/*
 * Paints a thin translucent line through the vertical middle of a label, leaving a gap where the
 * label's own text lies. The label paints its text first, then the line ends are worked out from
 * the text width and the alignment.
 */
package de.zenlatro.swing.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JLabel;

/** A horizontal line with an optional text in it (left, centre or right, by the alignment). */
public class ZenlatroSeparator extends JLabel {
	private static final long serialVersionUID = 1L;

	@Override
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		// At least 4 px high, so the line has room even without text.
		return new Dimension(d.width, Math.max(d.height, 4));
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		int y = getHeight() / 2;
		// The gap is the text width plus a margin of at least 4 px on each side: text 50 wide with
		// a gap of 4 gives 58.
		int text_w = getText() == null || getText().isEmpty() ? 0 : getFontMetrics(getFont()).stringWidth(getText()) + 2 * Math.max(4, getIconTextGap());
		int w = getWidth();
		int x0, x1;
		// Without text both ends sit at the right edge; the full line is drawn below.
		if (text_w == 0) { x0 = w; x1 = w; }
		else if (getHorizontalAlignment() == CENTER) { x0 = (w - text_w) / 2; x1 = x0 + text_w; }
		else if (getHorizontalAlignment() == RIGHT || getHorizontalAlignment() == TRAILING) { x0 = w - text_w; x1 = w; }
		else { x0 = 0; x1 = text_w; }
		g.setColor(new Color(0, 0, 0, 40));
		if (text_w == 0) g.drawLine(0, y, w, y);
		else {
			// The guards skip a zero-length piece when the gap touches an edge.
			if (x0 > 0) g.drawLine(0, y, x0, y);
			if (x1 < w) g.drawLine(x1, y, w, y);
		}
	}
}
