package de.zenlatro.swing.components;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JCheckBox;

/** A check box with a third state, "not decided yet", shown as a bar while it is neither set nor cleared by the user. */
public class JTriCheckBox extends JCheckBox {
	private static final long serialVersionUID = 1L;
	private boolean m_tri = false, m_offen = false;

	public JTriCheckBox() {
		addActionListener(e -> m_offen = false);
	}

	/** The box starts undecided. */
	public void setTriState(boolean tri) {
		m_tri = tri;
		m_offen = tri;
		repaint();
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		m_offen = false;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (m_tri && m_offen && !isSelected()) {
			int s = getIcon() != null ? getIcon().getIconHeight() : 13;
			g.setColor(new Color(90, 90, 100));
			g.fillRect(getInsets().left + 3, (getHeight() - 2) / 2, Math.max(4, s - 6), 2);
		}
	}
}
