package de.zenlatro.swing.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * A small window beside a component showing some content, in a rounded frame; with PfeilLinks an
 * arrow on its left points at the given point of the component. It closes when it loses the focus
 * (or by its close button) and then runs the close calls.
 */
public class MessagePopup extends JWindow {
	private static final long serialVersionUID = 1L;
	private static final int PFEIL = 10;

	public enum Modus {
		PfeilLinks, Regular
	}

	private final Component m_parent;
	private final Modus m_modus;
	private final JPanel m_frame;
	private final List<Runnable> m_close_list = new ArrayList<>();
	private double m_x = 0, m_y = 0;
	private float m_arc = 10f;
	private boolean m_closed = false;
	/** While Show places the popup, its setVisible comes back through show(): then it only shows. */
	private boolean m_placing = false;
	private final java.awt.event.AWTEventListener m_aussen_klick = e -> {
		if (e.getID() != java.awt.event.MouseEvent.MOUSE_PRESSED || !isShowing() || !(e.getSource() instanceof Component))
			return;
		for (java.awt.Window w = SwingUtilities.getWindowAncestor((Component) e.getSource()); w != null; w = w.getOwner())
			if (w == this)
				return;
		if (e.getSource() != this)
			Close();
	};

	public MessagePopup(Component parent, JComponent content, Modus modus) {
		super(parent == null ? null : SwingUtilities.getWindowAncestor(parent));
		m_parent = parent;
		m_modus = modus;
		m_frame = new JPanel(new BorderLayout()) {
			private static final long serialVersionUID = 1L;

			@Override
			protected void paintComponent(Graphics g) {
				Graphics2D g2 = (Graphics2D) g.create();
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				int links = m_modus == Modus.PfeilLinks ? PFEIL : 0;
				g2.setColor(content.getBackground() != null ? content.getBackground() : Color.WHITE);
				g2.fillRoundRect(links, 0, getWidth() - links - 1, getHeight() - 1, Math.round(m_arc), Math.round(m_arc));
				if (links > 0) g2.fillPolygon(new Polygon(new int[] { 0, links + 1, links + 1 }, new int[] { getHeight() / 2, getHeight() / 2 - PFEIL, getHeight() / 2 + PFEIL }, 3));
				g2.setColor(new Color(0, 0, 0, 60));
				g2.drawRoundRect(links, 0, getWidth() - links - 1, getHeight() - 1, Math.round(m_arc), Math.round(m_arc));
				g2.dispose();
			}
		};
		m_frame.setOpaque(false);
		m_frame.setBorder(BorderFactory.createEmptyBorder(6, 6 + (modus == Modus.PfeilLinks ? PFEIL : 0), 6, 6));
		m_frame.add(content, BorderLayout.CENTER);
		setContentPane(m_frame);
		try {
			setBackground(new Color(0, 0, 0, 0));
		}
		catch (Exception e) {
			// no translucent windows here: the frame stays rectangular
		}
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowDeactivated(WindowEvent e) {
				Close();
			}
		});
	}

	/** The point (in the parent component) the popup belongs to. */
	public MessagePopup SetLocation(double x, double y) {
		m_x = x;
		m_y = y;
		return this;
	}

	/** Corner arc; the second value is the inner space. */
	public MessagePopup SetRound(float arc, int abstand) {
		m_arc = arc;
		m_frame.setBorder(BorderFactory.createEmptyBorder(abstand / 2, abstand / 2 + (m_modus == Modus.PfeilLinks ? PFEIL : 0), abstand / 2, abstand / 2));
		return this;
	}

	public MessagePopup SetCloseButton(boolean close_button) {
		if (close_button) {
			JButton close = new JButton("\u00d7");
			close.setBorderPainted(false);
			close.setContentAreaFilled(false);
			close.addActionListener(e -> Close());
			JPanel top = new JPanel(new BorderLayout());
			top.setOpaque(false);
			top.add(close, BorderLayout.EAST);
			m_frame.add(top, BorderLayout.NORTH);
		}
		return this;
	}

	public MessagePopup ConnectClose(Runnable close_call) {
		m_close_list.add(close_call);
		return this;
	}

	/** A new popup at the same parent, point and form as this one, showing other content. */
	public MessagePopup CopyFor(JComponent content) {
		return new MessagePopup(m_parent, content, m_modus).SetLocation(m_x, m_y);
	}

	/** Places the popup at its point and shows it. */
	public MessagePopup Show() {
		pack();
		Point p = new Point((int) Math.round(m_x), (int) Math.round(m_y));
		if (m_parent != null && m_parent.isShowing()) SwingUtilities.convertPointToScreen(p, m_parent);
		if (m_modus == Modus.PfeilLinks) p.y -= getHeight() / 2;
		setLocation(p);
		// A JWindow is never the active window: a mouse press in another window of the program closes it.
		java.awt.Toolkit.getDefaultToolkit().removeAWTEventListener(m_aussen_klick);
		java.awt.Toolkit.getDefaultToolkit().addAWTEventListener(m_aussen_klick, java.awt.AWTEvent.MOUSE_EVENT_MASK);
		m_placing = true;
		try {
			setVisible(true);
		}
		finally {
			m_placing = false;
		}
		toFront();
		requestFocus();
		return this;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void show() {
		if (!isVisible() && !m_closed && !m_placing) Show();
		else super.show();
	}

	private void Close() {
		if (m_closed) return;
		m_closed = true;
		java.awt.Toolkit.getDefaultToolkit().removeAWTEventListener(m_aussen_klick);
		dispose();
		for (Runnable r : m_close_list) r.run();
	}

	@Override
	@SuppressWarnings("deprecation")
	public void hide() {
		super.hide();
		if (!m_closed) Close();
	}
}
