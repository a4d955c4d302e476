package de.zenlatro.swing.components;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JButton;

/** A button that looks like a link: plain text, underlined while the mouse is over it. As "no link" it is plain text. */
public class ZenlatroLinkButton extends JButton {
	private static final long serialVersionUID = 1L;
	private boolean m_no_link = false;

	public ZenlatroLinkButton() {
		setContentAreaFilled(false);
		setBorderPainted(false);
		setFocusPainted(false);
		setMargin(new Insets(0, 0, 0, 0));
		setHorizontalAlignment(LEFT);
		setRolloverEnabled(true);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	public void setNoLink(boolean no_link) {
		m_no_link = no_link;
		setCursor(Cursor.getPredefinedCursor(no_link ? Cursor.DEFAULT_CURSOR : Cursor.HAND_CURSOR));
		repaint();
	}

	/** Width of the text as painted. */
	public int getTextRectWidth() {
		return getFontMetrics(getFont()).stringWidth(getText() == null ? "" : getText());
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (!m_no_link && getModel().isRollover() && isEnabled() && getText() != null && !getText().isEmpty()) {
			Insets in = getInsets();
			int y = (getHeight() + g.getFontMetrics().getAscent()) / 2 + 1;
			int x = getHorizontalAlignment() == CENTER ? (getWidth() - getTextRectWidth()) / 2 : in.left;
			g.setColor(getForeground());
			g.drawLine(x, y, x + getTextRectWidth(), y);
		}
	}
}
