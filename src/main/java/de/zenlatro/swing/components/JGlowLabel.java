/*
 * Paints the label text once into an offscreen ARGB image and stamps that image many times at
 * small offsets with low opacity to form a glow. It then paints the label normally on top. Radius,
 * alpha and factor set the spread and strength, and each setter repaints.
 */
package de.zenlatro.swing.components;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

/** A label whose text has a soft glow (the text blurred in the foreground colour) behind it. */
public class JGlowLabel extends JLabel {
	private static final long serialVersionUID = 1L;
	private float m_faktor = 1f, m_alpha = 0.3f;
	private int m_radius = 3;

	public void setFaktor(float faktor) { m_faktor = faktor; repaint(); }
	public void setAlpha(float alpha) { m_alpha = alpha; repaint(); }
	public void setRadius(int radius) { m_radius = radius; repaint(); }

	@Override
	protected void paintComponent(Graphics g) {
		if (getWidth() > 0 && getHeight() > 0 && m_radius > 0 && getText() != null && !getText().isEmpty()) {
			BufferedImage text = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
			Graphics2D tg = text.createGraphics();
			tg.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			super.paintComponent(tg);
			tg.dispose();
			Graphics2D g2 = (Graphics2D) g.create();
			// The alpha for each stamp is the alpha times the factor, divided by the stamps in one
			// row and clamped to 0..1. With alpha 0.3, factor 1 and radius 3, each stamp gets
			// 0.3/7, about 0.043.
			float a = Math.max(0f, Math.min(1f, m_alpha * m_faktor / (2 * m_radius + 1)));
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, a));
			for (int dx = -m_radius; dx <= m_radius; dx++)
				for (int dy = -m_radius; dy <= m_radius; dy += Math.max(1, m_radius)) g2.drawImage(text, dx, dy, null);
			g2.dispose();
		}
		super.paintComponent(g);
	}
}
