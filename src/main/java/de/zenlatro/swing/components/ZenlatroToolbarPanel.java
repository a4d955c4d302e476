package de.zenlatro.swing.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The tool bar at the top (or, as bottom bar, at the foot) of a window: a soft gradient; the user
 * can move the window by dragging it.
 */
public class ZenlatroToolbarPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private boolean m_bottom = false;

	/** Paints as the bar at the foot of a window. */
	public void SetBottomBar() {
		m_bottom = true;
		repaint();
	}

	public void SetHeight(Dimension size) {
		setPreferredSize(new Dimension(getPreferredSize().width, size.height));
		setMinimumSize(new Dimension(getMinimumSize().width, size.height));
		revalidate();
	}

	/** Dragging the bar moves the window of the given component. */
	public void InstallWindowDragger(Component component) {
		MouseAdapter dragger = new MouseAdapter() {
			private Point m_start = null;

			@Override
			public void mousePressed(MouseEvent e) {
				m_start = e.getLocationOnScreen();
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				Window window = component instanceof Window ? (Window) component : SwingUtilities.getWindowAncestor(component);
				if (m_start == null || window == null) return;
				Point p = e.getLocationOnScreen();
				window.setLocation(window.getX() + p.x - m_start.x, window.getY() + p.y - m_start.y);
				m_start = p;
			}
		};
		addMouseListener(dragger);
		addMouseMotionListener(dragger);
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (!isOpaque()) return;
		Graphics2D g2 = (Graphics2D) g.create();
		Color back = getBackground();
		Color hell = new Color(Math.min(255, back.getRed() + 12), Math.min(255, back.getGreen() + 12), Math.min(255, back.getBlue() + 12));
		g2.setPaint(new GradientPaint(0, 0, m_bottom ? back : hell, 0, getHeight(), m_bottom ? hell : back));
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.setColor(new Color(0, 0, 0, 40));
		int y = m_bottom ? 0 : getHeight() - 1;
		g2.drawLine(0, y, getWidth(), y);
		g2.dispose();
	}
}
