/*
 * Paints a JButton in the usual Swing way or, with style-only set, as a rounded fill under the
 * normal text, and then draws the label icon over it at the right edge. Setters store their value
 * and call repaint, or revalidate where the preferred size changes. getPreferredSize reserves room
 * for the label icon and its insets next to the natural width.
 */
package de.zenlatro.richclient;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * A wide command button: rounded background (lighter on hover, darker when pressed) with the text
 * left and a small icon (the label icon) at the right edge.
 */
public class CommandLineButton extends JButton {
	private static final long serialVersionUID = 1L;
	private ImageIcon m_label_icon = null;
	private float m_arc = 10f;
	/**
	 * Right is the gap between icon and right edge, and left plus right count toward the width.
	 * Top minus bottom shifts the icon off the vertical centre.
	 */
	private Insets m_image_insets = new Insets(0, 0, 0, 8);
	/**
	 * Zero sets no minimum, because getPreferredSize takes the larger of this and the natural
	 * width.
	 */
	private int m_pref_width = 0;
	private Color m_trans_color = null;
	private boolean m_style_only = false;

	public CommandLineButton() {
		setHorizontalAlignment(LEFT);
		setRolloverEnabled(true);
		setFocusPainted(false);
	}

	public void setZenlatroStyleOnly(boolean only) {
		m_style_only = only;
		// With Swing's own fill and border off, only the rounded background from paintComponent is
		// painted.
		setContentAreaFilled(!only);
		setBorderPainted(!only);
		repaint();
	}

	public void setLabelIcon(ImageIcon icon) {
		m_label_icon = icon;
		repaint();
	}

	public void setInsets(Insets insets) {
		setMargin(insets);
	}

	public void setArc(float arc) {
		m_arc = arc;
		repaint();
	}

	public void setImageInsets(Insets insets) {
		m_image_insets = insets;
		repaint();
	}

	public void setPrefWidth(int width) {
		m_pref_width = width;
		// Uses revalidate rather than repaint, because only the preferred size changes.
		revalidate();
	}

	/** The background colour; translucent colours let the parent shine through. */
	public void setTransColor(Color color) {
		m_trans_color = color;
		repaint();
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		int icon_w = m_label_icon != null ? m_label_icon.getIconWidth() + m_image_insets.left + m_image_insets.right : 0;
		// For a natural width of 100 and a 16 px icon with insets 0 and 8, icon_w is 24 and the
		// width is max(0, 124) = 124.
		return new Dimension(Math.max(m_pref_width, d.width + icon_w), d.height);
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (m_style_only) {
			// Draws on a copy, so the antialias hint and colour do not carry over into
			// super.paintComponent.
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			Color back = m_trans_color != null ? m_trans_color : new Color(255, 255, 255, 150);
			if (getModel().isPressed()) back = back.darker();
			else if (getModel().isRollover()) back = new Color(Math.min(255, back.getRed() + 15), Math.min(255, back.getGreen() + 15), Math.min(255, back.getBlue() + 15), back.getAlpha());
			g2.setColor(back);
			g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, Math.round(m_arc), Math.round(m_arc));
			g2.dispose();
		}
		// Runs after the fill, so text lies on top of the rounded background.
		super.paintComponent(g);
		if (m_label_icon != null) {
			int x = getWidth() - m_image_insets.right - m_label_icon.getIconWidth();
			// The icon is centred vertically; for height 30 and icon height 16, y = 7 with default
			// insets.
			int y = (getHeight() - m_label_icon.getIconHeight()) / 2 + m_image_insets.top - m_image_insets.bottom;
			m_label_icon.paintIcon(this, g, x, y);
		}
	}
}
