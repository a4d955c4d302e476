package de.zenlatro.swing.components;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * A panel that fades in and out: its content is painted with a changing opacity over the given
 * milliseconds. Faded out fully it is hidden; faded out to an alpha it stays visible, dimmed.
 */
public class FadingPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private float m_alpha = 1f;
	private Timer m_timer = null;

	private void Animate(float von, float bis, int time, boolean verstecken) {
		if (m_timer != null) m_timer.stop();
		setVisible(true);
		m_alpha = von;
		long start = System.currentTimeMillis();
		m_timer = new Timer(20, null);
		m_timer.addActionListener(e -> {
			float t = Math.min(1f, (System.currentTimeMillis() - start) / (float) Math.max(1, time));
			m_alpha = von + (bis - von) * t;
			repaint();
			if (t >= 1f) {
				m_timer.stop();
				if (verstecken) setVisible(false);
				end();
			}
		});
		m_timer.start();
	}

	public void FadeIn(int time) {
		Animate(isVisible() ? m_alpha : 0f, 1f, time, false);
	}

	public void FadeOut(int time) {
		Animate(m_alpha, 0f, time, true);
	}

	/** Fades down to the alpha and stays visible. */
	public void FadeOut(int time, float alpha) {
		Animate(m_alpha, alpha, time, false);
	}

	/** Called on the Swing thread when a fade has ended. */
	public void end() {
	}

	public void SwitchIn() {
		if (m_timer != null) m_timer.stop();
		m_alpha = 1f;
		setVisible(true);
		repaint();
	}

	public void SwitchOut() {
		if (m_timer != null) m_timer.stop();
		setVisible(false);
	}

	@Override
	public void paint(Graphics g) {
		if (m_alpha >= 1f) {
			super.paint(g);
			return;
		}
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0f, m_alpha)));
		super.paint(g2);
		g2.dispose();
	}
}
