/*
 * Lays children out in a left-aligned flow whose rows wrap at the width of the scroll pane's
 * viewport. It reports a preferred height that fits all the rows, so the scroll pane scrolls
 * vertically only. InitScrollPane has to be called with the pane this panel is shown in: it turns
 * off horizontal scrolling and revalidates on each viewport change, which makes getPreferredSize
 * recompute the rows for the new width.
 */
package de.zenlatro.swing.components;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;

/** A panel whose children wrap into new rows at the width of the scroll pane it is shown in. */
public class WrapPanel extends JPanel implements Scrollable {
	private static final long serialVersionUID = 1L;
	private JScrollPane m_scroll = null;

	public WrapPanel() {
		super(new FlowLayout(FlowLayout.LEFT));
	}

	/** The children always wrap into rows: a layout other than a FlowLayout (designer code may set one) is not taken. */
	@Override
	public void setLayout(LayoutManager layout) {
		super.setLayout(layout instanceof FlowLayout ? layout : new FlowLayout(FlowLayout.LEFT));
	}

	public void InitScrollPane(JScrollPane scroll) {
		m_scroll = scroll;
		scroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scroll.getViewport().addChangeListener(e -> revalidate());
	}

	/** The children of the class. */
	@SuppressWarnings("unchecked")
	public <T> List<T> GetComponents(Class<?> klasse) {
		List<T> list = new ArrayList<>();
		// The cast is unchecked; if T doesn't match klasse, the caller gets a ClassCastException
		// only when it uses an element.
		for (Component c : getComponents()) if (klasse.isInstance(c)) list.add((T) c);
		return list;
	}

	@Override
	public Dimension getPreferredSize() {
		// Without a scroll pane the panel's own width is used; before the first layout that is 0,
		// and then FlowLayout's single-row size is returned.
		int breite = m_scroll != null ? m_scroll.getViewport().getWidth() : getWidth();
		if (breite <= 0 || !(getLayout() instanceof FlowLayout)) return super.getPreferredSize();
		FlowLayout fl = (FlowLayout) getLayout();
		int x = fl.getHgap(), y = fl.getVgap(), zeile = 0;
		for (Component c : getComponents()) {
			if (!c.isVisible()) continue;
			Dimension d = c.getPreferredSize();
			// A child starts a new row when it would overrun the width, unless it is first in its
			// row, so a child wider than the width gets a row of its own. With width 200 and gaps
			// of 5, children 120 and 100 wide: x goes from 5 to 130, then 130+100+5 > 200 starts
			// row two.
			if (x + d.width + fl.getHgap() > breite && x > fl.getHgap()) {
				y += zeile + fl.getVgap();
				x = fl.getHgap();
				zeile = 0;
			}
			x += d.width + fl.getHgap();
			zeile = Math.max(zeile, d.height);
		}
		// The height sums all row heights with their gaps, including the last row.
		return new Dimension(breite, y + zeile + fl.getVgap());
	}

	@Override
	public Dimension getPreferredScrollableViewportSize() { return getPreferredSize(); }
	@Override
	public int getScrollableUnitIncrement(Rectangle r, int o, int d) { return 16; }
	@Override
	public int getScrollableBlockIncrement(Rectangle r, int o, int d) { return Math.max(16, r.height - 16); }
	/**
	 * Tracking the width makes the viewport size the panel to its own width, which is the width
	 * the row computation above assumes.
	 */
	@Override
	public boolean getScrollableTracksViewportWidth() { return true; }
	@Override
	public boolean getScrollableTracksViewportHeight() { return false; }
}
