/*
 * Draws a faint analog clock centred in the panel and repaints it once a second. The Swing timer
 * only calls repaint; paintComponent reads the current time on each paint and draws the dial,
 * twelve tick marks and three hands through Zeiger. The hierarchy listener starts the timer when
 * the panel becomes showing and stops it otherwise.
 */
package de.zenlatro.swing.widget;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.time.LocalTime;

import javax.swing.JPanel;
import javax.swing.Timer;

/** An analog clock that fills an otherwise empty area; it ticks every second while shown. */
public class AnalogUhrPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private final Timer m_timer = new Timer(1000, e -> repaint());

	public AnalogUhrPanel() {
		setOpaque(false);
		addHierarchyListener(e -> {
			if (isShowing()) m_timer.start();
			else m_timer.stop();
		});
	}

	@Override
	protected void paintComponent(Graphics g) {
		// The dial diameter is two thirds of the shorter side, and nothing is drawn below 20 px: a
		// panel 24 px high gives d = 16.
		int d = Math.min(getWidth(), getHeight()) * 2 / 3;
		if (d < 20) return;
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int cx = getWidth() / 2, cy = getHeight() / 2, r = d / 2;
		g2.setColor(new Color(0, 0, 0, 30));
		g2.setStroke(new BasicStroke(2f));
		g2.drawOval(cx - r, cy - r, d, d);
		for (int i = 0; i < 12; i++) {
			double a = Math.toRadians(i * 30);
			g2.drawLine(cx + (int) (Math.sin(a) * r * 0.85), cy - (int) (Math.cos(a) * r * 0.85), cx + (int) (Math.sin(a) * r * 0.95), cy - (int) (Math.cos(a) * r * 0.95));
		}
		LocalTime t = LocalTime.now();
		// The hour hand also moves with the minutes, so 3:30 gives (3 + 30 / 60.0) * 30 = 105
		// degrees; the minute hand likewise moves with the seconds, at 6 degrees per minute.
		Zeiger(g2, cx, cy, r * 0.5, (t.getHour() % 12 + t.getMinute() / 60.0) * 30, 4f);
		Zeiger(g2, cx, cy, r * 0.75, (t.getMinute() + t.getSecond() / 60.0) * 6, 3f);
		g2.setColor(new Color(190, 50, 50, 80));
		Zeiger(g2, cx, cy, r * 0.85, t.getSecond() * 6, 1f);
		g2.dispose();
	}

	private static void Zeiger(Graphics2D g2, int cx, int cy, double laenge, double grad, float breite) {
		double a = Math.toRadians(grad);
		g2.setStroke(new BasicStroke(breite, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g2.drawLine(cx, cy, cx + (int) (Math.sin(a) * laenge), cy - (int) (Math.cos(a) * laenge));
	}
}
