// Stand-in for the outside print preview library "sos.preview" (not on Maven Central): a small working print preview.
package sos.preview;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/** Lays out the pages of a preview one below the other, centred, at their size times the zoom. */
public class ZoomLayout implements LayoutManager {
	static final int ABSTAND = 16;
	private double m_zoom;

	public ZoomLayout(double zoom) {
		m_zoom = zoom;
	}

	public double getZoom() {
		return m_zoom;
	}

	public void setZoom(double zoom) {
		m_zoom = zoom;
	}

	private Dimension Size(Component c) {
		Dimension d = c.getPreferredSize();
		return new Dimension((int) Math.round(d.width * m_zoom), (int) Math.round(d.height * m_zoom));
	}

	@Override
	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		int y = in.top + ABSTAND;
		for (Component c : parent.getComponents()) {
			Dimension d = Size(c);
			c.setBounds(Math.max(in.left + ABSTAND, (parent.getWidth() - d.width) / 2), y, d.width, d.height);
			y += d.height + ABSTAND;
		}
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		Insets in = parent.getInsets();
		int w = 0, h = ABSTAND;
		for (Component c : parent.getComponents()) {
			Dimension d = Size(c);
			w = Math.max(w, d.width);
			h += d.height + ABSTAND;
		}
		return new Dimension(w + 2 * ABSTAND + in.left + in.right, h + in.top + in.bottom);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
	}

	@Override
	public void removeLayoutComponent(Component comp) {
	}
}
