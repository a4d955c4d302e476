/*
 * Paints an overlay over its inner area: a cover colour, a bold message at a chosen height and a
 * progress bar below it. The bar is filled by current/range or, in intermediate mode, shows a
 * quarter-width block swinging back and forth, driven by a timer. The public setters hold the
 * state in fields. The progress emitter wraps those same setters and runs each on the Swing
 * thread, calling it directly when already there and queuing it otherwise. Nothing is drawn while
 * the message is empty and the bar is off.
 */
package de.zenlatro.swing.components;

import de.zenlatro.core.helper.IProgressHandler;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * An overlay that covers its area with a colour and shows a message with a progress bar (or a
 * running bar while the end is unknown). Its progress emitter may be called from any thread.
 */
public class MessagePanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private Color m_cover = new Color(0, 0, 0, 60);
	private Color m_text_color = Color.WHITE;
	private float m_y_faktor = 0.5f;
	private String m_message = "";
	private boolean m_intermediate = false, m_progress = false;
	private int m_range = 0, m_current = 0, m_phase = 0;
	/**
	 * Advances the phase by 4 every 60 ms through 0..196 and repaints; it runs only while
	 * intermediate mode is on.
	 */
	private final Timer m_timer = new Timer(60, e -> { m_phase = (m_phase + 4) % 200; repaint(); });

	private final IProgressHandler m_emitter = new IProgressHandler() {
		private void Run(Runnable r) {
			if (SwingUtilities.isEventDispatchThread()) r.run();
			else SwingUtilities.invokeLater(r);
		}

		@Override public void SendProgressMessage(String message) { Run(() -> SetMessage(message)); }
		@Override public void SendIntermediate(String message) { Run(() -> { SetMessage(message); SetIntermediate(true); }); }
		@Override public void SetIntermediate(boolean intermediate) { Run(() -> MessagePanel.this.SetIntermediate(intermediate)); }
		@Override public void SendProgress(String message, int range, int current) { Run(() -> { SetMessage(message); Progress(range, current); }); }
		@Override public void SendProgress(int range, int current) { Run(() -> Progress(range, current)); }
		// Calls without a range keep the range from the last call that gave one.
		@Override public void SendProgress(String message, int current) { Run(() -> { SetMessage(message); Progress(m_range, current); }); }
		@Override public void SendProgress(int current) { Run(() -> Progress(m_range, current)); }
		@Override public void StoppProgress() { Run(() -> Clear()); }
		@Override public void SendMessage(String message) { Run(() -> SetSimpleMessage(message)); }
		@Override public void SetCoverColor(Color color) { Run(() -> SetOnTopColor(color)); }
	};

	public MessagePanel() {
		setOpaque(false);
	}

	public IProgressHandler GetProgressEmitter() {
		return m_emitter;
	}

	private void Progress(int range, int current) {
		m_range = range;
		m_current = current;
		m_progress = true;
		// Turning intermediate mode off stops the timer and repaints, so a determinate bar
		// replaces the running one.
		SetIntermediate(false);
	}

	public void SetOnTopColor(Color color) {
		m_cover = color;
		repaint();
	}

	public void SetProgressMessageColor(Color color) {
		m_text_color = color;
		repaint();
	}

	/** Where (0..1 of the height) the message stands. */
	public void SetYPosFaktor(float faktor) {
		m_y_faktor = faktor;
	}

	public void SetInsets(int top, int left, int bottom, int right) {
		setBorder(javax.swing.BorderFactory.createEmptyBorder(top, left, bottom, right));
	}

	/** A message with progress bar. */
	public void SetMessage(String message) {
		m_message = message == null ? "" : message;
		// Setting a message also turns the bar on; SetSimpleMessage turns it off.
		m_progress = true;
		repaint();
	}

	/** A message alone. */
	public void SetSimpleMessage(String message) {
		m_message = message == null ? "" : message;
		m_progress = false;
		SetIntermediate(false);
	}

	public void setSimpleMessage(String message) {
		SetSimpleMessage(message);
	}

	/** The bar runs without end. */
	public void SetIntermediate(boolean intermediate) {
		m_intermediate = intermediate;
		if (intermediate) {
			m_progress = true;
			m_timer.start();
		}
		else m_timer.stop();
		repaint();
	}

	public void Clear() {
		m_message = "";
		m_progress = false;
		// With the range reset to 0, a later progress call without a range draws only the bar
		// frame, with no fill.
		m_range = m_current = 0;
		SetIntermediate(false);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// An empty message with the bar on still draws the cover and the bar.
		if (m_message.isEmpty() && !m_progress) return;
		Insets in = getInsets();
		int x = in.left, y = in.top, w = getWidth() - in.left - in.right, h = getHeight() - in.top - in.bottom;
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(m_cover);
		g2.fillRect(x, y, w, h);
		g2.setColor(m_text_color);
		g2.setFont(getFont().deriveFont(Font.BOLD, getFont().getSize2D() + 2));
		FontMetrics fm = g2.getFontMetrics();
		// The message baseline sits at the Y factor of the inner height, and the bar starts 12
		// pixels below it.
		int ty = y + Math.round(h * m_y_faktor);
		g2.drawString(m_message, x + (w - fm.stringWidth(m_message)) / 2, ty);
		if (m_progress) {
			// The bar is centered and is at most 300 pixels wide or 40 narrower than the inner
			// width, whichever is smaller.
			int bw = Math.min(300, w - 40), bx = x + (w - bw) / 2, by = ty + 12;
			g2.drawRoundRect(bx, by, bw, 8, 8, 8);
			// The block's left edge moves by |100 - phase|/100 of the free width: phase 0 puts it
			// at the right end, 100 at the left, and 196 back near the right. With a bar 300 wide
			// the block is 75 wide and travels 225 pixels. The determinate fill is
			// bw*min(current,range)/range, for example 300*40/100 = 120.
			if (m_intermediate) g2.fillRoundRect(bx + (bw - bw / 4) * Math.abs(100 - m_phase) / 100, by, bw / 4, 8, 8, 8);
			else if (m_range > 0) g2.fillRoundRect(bx, by, bw * Math.min(m_current, m_range) / m_range, 8, 8, 8);
		}
		g2.dispose();
	}
}
