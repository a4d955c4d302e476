/*
 * Adds an optional rounded background behind the usual SVG button painting, shown while hovered or
 * selected. Two setters switch between text beside the icon and text below it.
 */
package de.zenlatro.richclient;

import de.zenlatro.swing.components.ZenlatroSVGButton;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

/** An SVG button in a list of commands: icon left, text right of it, a rounded background on hover. */
public class ZenlatroSvgListButton extends ZenlatroSVGButton {
	private static final long serialVersionUID = 1L;
	private Color m_hover_back = null;
	private float m_round = 8f;

	public void setTextRight(boolean right) {
		// With false, the icon is centred and the text goes below it.
		setHorizontalAlignment(right ? LEFT : CENTER);
		setHorizontalTextPosition(right ? RIGHT : CENTER);
		setVerticalTextPosition(right ? CENTER : BOTTOM);
	}

	public void setInsets(Insets insets) {
		setMargin(insets);
		// An empty border of the same size makes the gaps apply even where the installed border
		// would not use the margin.
		setBorder(javax.swing.BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
	}

	public void setHoverBackgroundColor(Color color) {
		m_hover_back = color;
	}

	public void setSelectionRound(float round) {
		m_round = round;
	}

	@Override
	protected void paintComponent(Graphics g) {
		// With no colour set, nothing extra is painted.
		if (m_hover_back != null && (getModel().isRollover() || getModel().isSelected())) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(m_hover_back);
			g2.fillRoundRect(0, 0, getWidth(), getHeight(), Math.round(m_round), Math.round(m_round));
			g2.dispose();
		}
		// Runs after the fill, so the icon and text lie on top of it.
		super.paintComponent(g);
	}
}
