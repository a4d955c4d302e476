/*
 * Paints two things over the normal text: an italic hint in the info colour while the text is
 * empty, and a cross at the right edge while delete mode is on and the text is not empty. The
 * cross has no component of its own. A shared mouse listener hit-tests the rightmost DELETE_W+2
 * pixels to clear the text on click and to switch the cursor. Delete mode reserves that strip by
 * wrapping the border in an empty right margin.
 */
package de.zenlatro.swing.components;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * A text field that shows a grey info text while it is empty and, if wanted, a delete mark at the
 * right that clears it.
 */
public class JInfoTextField extends JTextField {
	private static final long serialVersionUID = 1L;
	/**
	 * Width in pixels of the strip reserved for the cross.
	 */
	private static final int DELETE_W = 16;
	private String m_info_text = "";
	private Color m_info_color = new Color(150, 150, 150);
	private boolean m_delete_button = false;

	public JInfoTextField() {
		MouseAdapter mouse = new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (IsOverDelete(e) && isEditable() && isEnabled()) setText("");
			}

			@Override
			public void mouseMoved(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(IsOverDelete(e) ? Cursor.DEFAULT_CURSOR : Cursor.TEXT_CURSOR));
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	private boolean IsOverDelete(MouseEvent e) {
		// Uses the same conditions under which the cross is painted; on a 200-pixel field a point
		// counts when x > 182.
		return m_delete_button && !getText().isEmpty() && e.getX() > getWidth() - DELETE_W - 2;
	}

	public void setInfoText(String text) {
		m_info_text = text == null ? "" : text;
		repaint();
	}

	public void setInfoColor(Color color) {
		m_info_color = color;
		repaint();
	}

	public void setDeleteButton(boolean delete) {
		Border border = getBorder();
		// Unwraps the margin added earlier before the flag changes, so toggling does not stack
		// margins; setBorder adds it again when delete mode stays on.
		if (m_delete_button && border instanceof CompoundBorder) border = ((CompoundBorder) border).getOutsideBorder();
		m_delete_button = delete;
		setBorder(border);
		repaint();
	}

	@Override
	public void setBorder(Border border) {
		// Every border set while delete mode is on, including borders set later by subclasses,
		// gets the 16-pixel right margin, so text does not run under the cross.
		if (m_delete_button && border != null) border = BorderFactory.createCompoundBorder(border, BorderFactory.createEmptyBorder(0, 0, 0, DELETE_W));
		super.setBorder(border);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		Insets in = getInsets();
		if (getText().isEmpty() && !m_info_text.isEmpty()) {
			g2.setColor(m_info_color);
			g2.setFont(getFont().deriveFont(java.awt.Font.ITALIC));
			// Baseline that centers the hint vertically: half of the height plus the ascent minus
			// the descent.
			g2.drawString(m_info_text, in.left, (getHeight() + g2.getFontMetrics().getAscent() - g2.getFontMetrics().getDescent()) / 2);
		}
		if (m_delete_button && !getText().isEmpty()) {
			// The cross is centered 11 pixels from the right edge, with arms reaching 4 pixels
			// each way.
			int cx = getWidth() - DELETE_W / 2 - 3, cy = getHeight() / 2, r = 4;
			g2.setColor(new Color(150, 150, 150));
			g2.drawLine(cx - r, cy - r, cx + r, cy + r);
			g2.drawLine(cx - r, cy + r, cx + r, cy - r);
		}
		g2.dispose();
	}
}
