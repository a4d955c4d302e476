/*
 * Builds a pill-shaped chip for a generic object: a white-text label and a borderless button in a
 * left flow, over a filled round rectangle in the chip colour. SetImage reads the icons for both
 * from SVG at the label's font height, and the label switches to the hover icon while the mouse is
 * over it. Callers attach click actions to the label and to the button, and can read back the
 * object.
 */
package de.zenlatro.swing.components;

import de.zenlatro.swing.helper.SwingSvgHelper;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A rounded, coloured chip for one object (e.g. a mail attachment): an icon with the name, which
 * can be clicked, and a small button beside it.
 */
public class RoundedPanel<T> extends JPanel {
	private static final long serialVersionUID = 1L;
	private final T m_object;
	private final JLabel m_label;
	private final JButton m_button = new JButton();
	private Color m_color = new Color(160, 160, 165);
	private ImageIcon m_icon, m_hover_icon;

	public RoundedPanel(T object, String name) {
		super(new FlowLayout(FlowLayout.LEFT, 4, 2));
		m_object = object;
		// Not opaque, so the corners outside the rounded fill show the parent's background.
		setOpaque(false);
		m_label = new JLabel(name);
		m_label.setForeground(Color.WHITE);
		m_label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		m_button.setBorderPainted(false);
		m_button.setContentAreaFilled(false);
		m_button.setFocusPainted(false);
		m_button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		add(m_label);
		add(m_button);
		m_label.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				// Swaps only once a hover icon is set; mouseExited restores m_icon, which stays
				// null until SetImage has run.
				if (m_hover_icon != null) m_label.setIcon(m_hover_icon);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				m_label.setIcon(m_icon);
			}
		});
	}

	public T GetObject() {
		return m_object;
	}

	/** The icon of the name, its icon while the mouse is over it, and the button's icon. */
	public void SetImage(String icon, String hover_icon, String button_icon) {
		// The icons are squares with the font's line height, so they line up with the label text.
		int s = m_label.getFontMetrics(m_label.getFont()).getHeight();
		m_icon = new ImageIcon(SwingSvgHelper.ReadSVGImage(icon, this, s, s));
		m_hover_icon = new ImageIcon(SwingSvgHelper.ReadSVGImage(hover_icon, this, s, s));
		m_label.setIcon(m_icon);
		m_button.setIcon(new ImageIcon(SwingSvgHelper.ReadSVGImage(button_icon, this, s, s)));
	}

	public void SetColor(Color color) {
		m_color = color;
		repaint();
	}

	public void SetButtonEnabled(boolean enabled) {
		m_button.setEnabled(enabled);
		// A disabled button is also hidden, so it takes no room in the flow and the chip shrinks
		// to the label.
		m_button.setVisible(enabled);
	}

	public void ConnectButtonClick(Runnable call) {
		// Each call adds another listener; listeners connected earlier stay connected and all of
		// them run.
		m_button.addActionListener(e -> call.run());
	}

	public void ConnectLabelClickCall(Runnable call) {
		m_label.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				call.run();
			}
		});
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(m_color);
		// An arc equal to the height makes the ends fully round: a 20 pixel high chip gets
		// semicircular ends of radius 10.
		g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, getHeight(), getHeight());
		g2.dispose();
	}
}
