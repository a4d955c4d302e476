package de.zenlatro.swing.components;

import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;

/** A label for cell renderers that can paint a second, small icon at a fixed place. */
public class JRenderLabel extends JLabel {
	private static final long serialVersionUID = 1L;
	private Icon m_extra_icon = null;
	private int m_extra_x = 0, m_extra_y = 0;

	public void SetExtraIcon(Icon icon) {
		m_extra_icon = icon;
	}

	public void SetExtraIconPosition(int x, int y) {
		m_extra_x = x;
		m_extra_y = y;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (m_extra_icon != null) m_extra_icon.paintIcon(this, g, m_extra_x, m_extra_y);
	}
}
