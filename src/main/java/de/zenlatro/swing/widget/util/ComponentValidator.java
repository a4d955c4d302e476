/*
 * A see-through layer that frames three kinds of targets in red: components, rectangles given in
 * screen coordinates, and tab indices of one tabbed pane. Each setter replaces its data and calls
 * Update, which stretches the layer over its parent and repaints. Each paint converts all targets
 * into the layer's own coordinates.
 */
package de.zenlatro.swing.widget.util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * A transparent layer over a window (put into its layered pane) that frames the invalid components
 * and the tabs holding invalid pages in red.
 */
public class ComponentValidator extends JComponent {
	private static final long serialVersionUID = 1L;
	private static final Color WARN = new Color(210, 40, 40, 200);
	private List<JComponent> m_components = new ArrayList<>();
	private final List<Rectangle> m_screen_rects = new ArrayList<>();
	private JTabbedPane m_tabs = null;
	private List<Integer> m_tab_list = new ArrayList<>();

	public ComponentValidator() {
		setOpaque(false);
	}

	/**
	 * Reporting no point as inside keeps the layer out of mouse hit testing, so clicks reach the
	 * components beneath it.
	 */
	@Override
	public boolean contains(int x, int y) {
		return false;
	}

	private void Update() {
		// Resizing on every change keeps the layer covering the whole parent after the window has
		// changed size. Without a parent, it only repaints.
		if (getParent() != null) setBounds(0, 0, getParent().getWidth(), getParent().getHeight());
		repaint();
	}

	public void setInvalidComponents(List<JComponent> components) {
		// The caller's list is copied, so changing it later does not alter the frames.
		m_components = new ArrayList<>(components);
		Update();
	}

	/** Rectangles on the screen; the frame rectangle is the window they belong to (unused here but for its place). */
	public void setInvalidRectList(Rectangle frame, Collection<Rectangle> rects) {
		m_screen_rects.clear();
		if (rects != null) m_screen_rects.addAll(rects);
		Update();
	}

	public void removeComponentWarning() {
		m_components.clear();
		m_screen_rects.clear();
		Update();
	}

	public void setInvalidTabList(JTabbedPane tabs, ArrayList<Integer> tab_list) {
		m_tabs = tabs;
		m_tab_list = new ArrayList<>(tab_list);
		Update();
	}

	public void removeTabWarning() {
		m_tab_list.clear();
		Update();
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(WARN);
		g2.setStroke(new BasicStroke(2f));
		List<Rectangle> rects = new ArrayList<>();
		for (JComponent c : m_components)
			if (c.isShowing()) rects.add(SwingUtilities.convertRectangle(c.getParent(), c.getBounds(), this));
		// getLocationOnScreen fails on a component that is not showing, so screen rectangles are
		// drawn only while the layer is visible.
		if (isShowing()) {
			java.awt.Point p = getLocationOnScreen();
			// Shifts screen coordinates into layer coordinates. A rectangle at (500,300) with the
			// layer at (400,200) is drawn at (100,100).
			for (Rectangle r : m_screen_rects) rects.add(new Rectangle(r.x - p.x, r.y - p.y, r.width, r.height));
		}
		if (m_tabs != null && m_tabs.isShowing())
			for (Integer index : m_tab_list)
				if (index >= 0 && index < m_tabs.getTabCount()) rects.add(SwingUtilities.convertRectangle(m_tabs, m_tabs.getBoundsAt(index), this));
		// The frame sits 2 pixels outside the target. For a target 100 wide at x, it runs from x-2
		// to x+101.
		for (Rectangle r : rects) g2.drawRoundRect(r.x - 2, r.y - 2, r.width + 3, r.height + 3, 6, 6);
		g2.dispose();
	}
}
