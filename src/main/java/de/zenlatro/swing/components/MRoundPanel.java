/*
 * Paints a rounded fill in the background colour and, if the thickness is positive and a colour is
 * set, a rounded frame with that stroke width. The panel is not opaque, so only the rounded shape
 * covers what lies behind it. Each setter repaints.
 */
package de.zenlatro.swing.components;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/** A panel with rounded corners (arc) and a frame of the given thickness and colour. */
public class MRoundPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private int m_arc = 10, m_thickness = 1;
	private Color m_border_color = new Color(0, 0, 0, 50);

	public MRoundPanel() {
		setOpaque(false);
	}

	public void setArc(int arc) {
		m_arc = arc;
		repaint();
	}

	public void setThickness(int thickness) {
		m_thickness = thickness;
		repaint();
	}

	public void setBordercolor(Color color) {
		m_border_color = color;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int t = m_thickness;
		g2.setColor(getBackground());
		// Fill and frame are inset by half the thickness so a wide stroke, which is centered on
		// the outline, stays inside the panel; with thickness 4 the shape starts at 2,2.
		g2.fillRoundRect(t / 2, t / 2, getWidth() - t, getHeight() - t, m_arc, m_arc);
		if (t > 0 && m_border_color != null) {
			g2.setColor(m_border_color);
			g2.setStroke(new BasicStroke(t));
			g2.drawRoundRect(t / 2, t / 2, getWidth() - t - 1, getHeight() - t - 1, m_arc, m_arc);
		}
		g2.dispose();
	}
}
