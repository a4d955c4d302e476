package de.zenlatro.swing.components;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/** A panel painted with a vertical gradient from the top colour to its background. */
public class GradientPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private Color m_top_color = null;
	private float m_pos = 1f;

	public void setTopColor(Color color) {
		m_top_color = color;
		repaint();
	}

	/** The gradient ends at pos (0..1) of the height. */
	public void SetGradient(Color top_color, float pos) {
		m_top_color = top_color;
		m_pos = pos;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (m_top_color == null || !isOpaque()) {
			super.paintComponent(g);
			return;
		}
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setPaint(new GradientPaint(0, 0, m_top_color, 0, Math.max(1, getHeight() * m_pos), getBackground()));
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.dispose();
	}
}
