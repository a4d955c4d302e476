/*
 * Draws its own switch in place of the toggle button's look. Content, border and focus painting
 * are turned off, and a pill-shaped track with a white knob is painted instead; the knob sits at
 * the right when the button is selected.
 */
package de.zenlatro.swing.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JToggleButton;

/** An on/off switch (for table cells: it carries the row object it shows). */
public class JOnOffButton extends JToggleButton {
	private static final long serialVersionUID = 1L;
	private Object m_param = null;

	public JOnOffButton() {
		setContentAreaFilled(false);
		setBorderPainted(false);
		setFocusPainted(false);
	}

	/** The object of the row the switch stands for. */
	public void SetZeitParam(Object param) {
		m_param = param;
	}


	public void SetChecked(boolean checked) {
		setSelected(checked);
	}

	@Override
	public Dimension getPreferredSize() {
		return isPreferredSizeSet() ? super.getPreferredSize() : new Dimension(38, 20);
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The track height is at most 20 and its width at most twice the height, both kept 2
		// pixels inside the component. At the default 38x20 size, h is 18 and w is 36, offset by 1
		// on each side.
		int h = Math.min(getHeight() - 2, 20), w = Math.min(getWidth() - 2, h * 2);
		int x = (getWidth() - w) / 2, y = (getHeight() - h) / 2;
		g2.setColor(!isEnabled() ? new Color(210, 210, 210) : isSelected() ? new Color(80, 170, 90) : new Color(190, 190, 195));
		// Arcs equal to the height make both ends fully round.
		g2.fillRoundRect(x, y, w, h, h, h);
		g2.setColor(Color.WHITE);
		// The knob is 4 pixels smaller than the track and inset 2 pixels, at the right end when
		// selected.
		g2.fillOval(isSelected() ? x + w - h + 2 : x + 2, y + 2, h - 4, h - 4);
		g2.dispose();
	}
}
