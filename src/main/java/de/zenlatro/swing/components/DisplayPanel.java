/*
 * Paints a rounded panel itself. setOpaque(false) keeps Swing from filling the rectangular
 * background, so only the rounded fill shows. The fill can fade to alpha 0 at the bottom, and a
 * three-pixel band of glow outlines is drawn when blur is on. Each setter repaints at once.
 */
package de.zenlatro.swing.components;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/** The display of the time recording: rounded, with a glow while running, optionally fading to transparent at the bottom. */
public class DisplayPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private boolean m_blur = false, m_fade = false;
	private Color m_glow = new Color(120, 120, 150, 50);

	public DisplayPanel() {
		setOpaque(false);
	}

	public void set_blur(boolean blur) { m_blur = blur; repaint(); }
	public void set_glow_color(Color color) { m_glow = color; repaint(); }
	public void set_fade_to_transparent(boolean fade) { m_fade = fade; repaint(); }

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		Color back = getBackground();
		// The gradient runs from the background colour at the top to the same RGB with alpha 0 at
		// full height, so the bottom edge is fully transparent.
		if (m_fade) g2.setPaint(new GradientPaint(0, 0, back, 0, getHeight(), new Color(back.getRed(), back.getGreen(), back.getBlue(), 0)));
		else g2.setColor(back);
		g2.fillRoundRect(0, 0, getWidth(), getHeight(), 10, 10);
		if (m_blur) {
			g2.setColor(m_glow);
			// Outlines are inset by 1, 2 and 3 pixels; on a 100-wide panel they are 97, 95 and 93
			// wide and end at x 98, 97 and 96.
			for (int i = 1; i <= 3; i++) g2.drawRoundRect(i, i, getWidth() - 2 * i - 1, getHeight() - 2 * i - 1, 10, 10);
		}
		g2.dispose();
	}
}
