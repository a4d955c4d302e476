/*
 * Animates an image from a start rectangle to an end rectangle over about 250 ms, driven by a
 * Swing timer that ticks every 15 ms. paintComponent interpolates position and size by the
 * progress value, and the image is dropped when the run ends. A new ShowSpring stops the running
 * timer and starts again from the start rectangle.
 */
package de.zenlatro.swing.components;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.Timer;

/** A transparent layer that lets an image fly from one rectangle to another (opening effect). */
public class SpringGlassPane extends JPanel {
	private static final long serialVersionUID = 1L;
	private BufferedImage m_image = null;
	private Rectangle m_von, m_bis;
	private float m_t = 0f;
	private Timer m_timer = null;

	public SpringGlassPane() {
		setOpaque(false);
	}

	public void ShowSpring(Rectangle von, Rectangle bis, BufferedImage image) {
		m_von = von;
		m_bis = bis;
		m_image = image;
		m_t = 0f;
		setVisible(true);
		if (m_timer != null) m_timer.stop();
		long start = System.currentTimeMillis();
		Timer timer = new Timer(15, null);
		m_timer = timer;
		timer.addActionListener(e -> {
			// Ignores a late tick from a timer that a newer ShowSpring has replaced.
			if (timer != m_timer) return;
			// Progress comes from elapsed time, not from the tick count, and is clamped at 1:
			// after 125 ms t is 0.5.
			m_t = Math.min(1f, (System.currentTimeMillis() - start) / 250f);
			repaint();
			if (m_t >= 1f) {
				timer.stop();
				m_image = null;
				repaint();
			}
		});
		timer.start();
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (m_image == null) return;
		// Linear interpolation: moving from x 0 to x 100, t 0.5 gives x 50.
		int x = Math.round(m_von.x + (m_bis.x - m_von.x) * m_t), y = Math.round(m_von.y + (m_bis.y - m_von.y) * m_t);
		int w = Math.round(m_von.width + (m_bis.width - m_von.width) * m_t), h = Math.round(m_von.height + (m_bis.height - m_von.height) * m_t);
		g.drawImage(m_image, x, y, w, h, null);
	}
}
