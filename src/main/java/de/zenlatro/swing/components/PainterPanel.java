/*
 * Lets a caller hand in a painter that draws the whole panel background; without one the panel
 * paints as a plain JPanel does.
 */
package de.zenlatro.swing.components;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.Painter;

/** A panel whose background is drawn by a painter. */
public class PainterPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private Painter<JComponent> m_painter = null;

	public void SetPainter(Painter<JComponent> painter) {
		m_painter = painter;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (m_painter == null) {
			super.paintComponent(g);
			return;
		}
		// The painter draws on a copy of the graphics, so hints or transforms it sets don't carry
		// over to the border and children painted afterwards.
		Graphics2D g2 = (Graphics2D) g.create();
		m_painter.paint(g2, this, getWidth(), getHeight());
		g2.dispose();
	}
}
