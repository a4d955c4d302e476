/*
 * Builds a vertical list under a bold title. Each entry is an HTML label that changes background
 * on hover. A click hides the window containing the panel, runs the entry's call and then the
 * close call. The setters and AddItem return the panel, so calls can be chained.
 */
package de.zenlatro.swing.components;

import de.zenlatro.swing.helper.SwingColorHelper;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** Content of a popup: a title and a list of entries (title and text); a click runs the entry's call and closes the popup. */
public class ListCallPopup extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * The listener reads this colour on each mouse enter, so changing it also affects entries
	 * added earlier.
	 */
	private Color m_hover_color = SwingColorHelper.POPUP_HOVER_COLOR;
	private Runnable m_close_call = null;

	public ListCallPopup(String titel) {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBackground(Color.WHITE);
		JLabel label = new JLabel(titel);
		label.setFont(label.getFont().deriveFont(Font.BOLD));
		label.setBorder(BorderFactory.createEmptyBorder(2, 4, 6, 4));
		add(label);
	}

	public ListCallPopup SetHoverBackColor(Color color) {
		m_hover_color = color;
		return this;
	}

	/** Runs after an entry's call, when the popup closes. */
	public ListCallPopup SetCloseCall(Runnable close_call) {
		m_close_call = close_call;
		return this;
	}

	public ListCallPopup AddItem(String titel, String text, Runnable call) {
		// Title and text go into the HTML as they are; the line break and text are left out when
		// the text is null or empty.
		JLabel item = new JLabel("<html><b>" + titel + "</b>" + (text == null || text.isEmpty() ? "" : "<br>" + text) + "</html>");
		item.setOpaque(true);
		// Entries start with the panel background, and mouseExited restores the panel's current
		// background rather than a stored one.
		item.setBackground(getBackground());
		item.setBorder(BorderFactory.createEmptyBorder(3, 4, 3, 4));
		item.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		item.setAlignmentX(LEFT_ALIGNMENT);
		item.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				item.setBackground(m_hover_color);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				item.setBackground(getBackground());
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				Window window = SwingUtilities.getWindowAncestor(ListCallPopup.this);
				// The window is hidden before the entry's call runs; if the call throws, the close
				// call does not run.
				if (window != null) window.setVisible(false);
				call.run();
				if (m_close_call != null) m_close_call.run();
			}
		});
		add(item);
		return this;
	}
}
