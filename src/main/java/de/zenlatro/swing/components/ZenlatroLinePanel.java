/*
 * Keeps named lines and symbols, each anchored to a component at a point on its horizontal centre
 * line plus an offset, and paints them in insertion order beneath the children. Anchors are
 * converted to this panel's coordinates on every paint, so lines follow their components when they
 * move. Adding under an existing name replaces that entry, and recolouring skips unknown names.
 * JoinSize ties one component's preferred size to another component's actual size.
 */
package de.zenlatro.swing.components;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.Ellipse2D;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A panel that draws named lines between its child components (from an anchor point of one to an
 * anchor point of the other) and named symbols at components; lines and symbols can be recoloured
 * by name.
 */
public class ZenlatroLinePanel extends JPanel {
	private static final long serialVersionUID = 1L;

	/** Where on a component a line ends. */
	public enum LinePos {
		mitte, mittelinks, mitterechts
	}

	public enum ShapeType {
		kreis, pfeil_rechts
	}

	private static class Ende {
		JComponent m_comp;
		LinePos m_pos;
		/**
		 * The offset is added after the anchor has been converted, in this panel's pixels.
		 */
		Point m_delta;

		Ende(JComponent comp, LinePos pos, Point delta) {
			m_comp = comp;
			m_pos = pos;
			m_delta = delta;
		}
	}

	private static class Linie {
		Ende m_von, m_bis;
		Color m_color;
	}

	private static class Symbol {
		Ende m_ort;
		ShapeType m_typ;
		float m_groesse;
		Color m_color;
	}

	private final Map<String, Linie> m_lines = new LinkedHashMap<>();
	private final Map<String, Symbol> m_symbols = new LinkedHashMap<>();
	private float m_line_width = 2f;

	public void SetLineWidth(float width) {
		m_line_width = width;
		repaint();
	}

	public void AddLine(String name, JComponent von, LinePos von_pos, Point von_delta, JComponent bis, LinePos bis_pos, Point bis_delta, Color color) {
		Linie l = new Linie();
		l.m_von = new Ende(von, von_pos, von_delta);
		l.m_bis = new Ende(bis, bis_pos, bis_delta);
		l.m_color = color;
		// Putting an existing name replaces that line but keeps its place in the paint order.
		m_lines.put(name, l);
		repaint();
	}

	public void AddShape(String name, JComponent comp, LinePos pos, Point delta, ShapeType typ, float groesse, Color color) {
		Symbol s = new Symbol();
		s.m_ort = new Ende(comp, pos, delta);
		s.m_typ = typ;
		s.m_groesse = groesse;
		s.m_color = color;
		m_symbols.put(name, s);
		repaint();
	}

	public void SetLineColor(Color color, String[] names) {
		for (String name : names) if (m_lines.containsKey(name)) m_lines.get(name).m_color = color;
		repaint();
	}

	public void SetSymbolColor(Color color, String[] names) {
		for (String name : names) if (m_symbols.containsKey(name)) m_symbols.get(name).m_color = color;
		repaint();
	}

	/** The second component always takes the size of the first. */
	public void JoinSize(JComponent master, JComponent slave) {
		master.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				// After a resize the master's current size is used, not its preferred size; until
				// then the preferred size copied below applies.
				slave.setPreferredSize(master.getSize());
				slave.revalidate();
			}
		});
		slave.setPreferredSize(master.getPreferredSize());
	}

	private Point Punkt(Ende e) {
		// Only the x anchor depends on the position; y is always the vertical middle of the
		// component.
		int x = e.m_pos == LinePos.mittelinks ? 0 : e.m_pos == LinePos.mitterechts ? e.m_comp.getWidth() : e.m_comp.getWidth() / 2;
		Point p = SwingUtilities.convertPoint(e.m_comp, x, e.m_comp.getHeight() / 2, this);
		return new Point(p.x + e.m_delta.x, p.y + e.m_delta.y);
	}

	@Override
	protected void paintChildren(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setStroke(new BasicStroke(m_line_width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		for (Linie l : m_lines.values()) {
			// A line is skipped when either end's component has its own visible flag off; the
			// visibility of its parents is not checked.
			if (!l.m_von.m_comp.isVisible() || !l.m_bis.m_comp.isVisible()) continue;
			Point a = Punkt(l.m_von), b = Punkt(l.m_bis);
			g2.setColor(l.m_color);
			// A line that is neither horizontal nor vertical is drawn as an L: vertically at the
			// start's x to the end's y, then horizontally. From (10,10) to (50,40) that gives
			// (10,10)-(10,40) and then (10,40)-(50,40).
			if (a.y == b.y || a.x == b.x) g2.drawLine(a.x, a.y, b.x, b.y);
			else {
				g2.drawLine(a.x, a.y, a.x, b.y);
				g2.drawLine(a.x, b.y, b.x, b.y);
			}
		}
		for (Symbol s : m_symbols.values()) {
			if (!s.m_ort.m_comp.isVisible()) continue;
			Point p = Punkt(s.m_ort);
			float r = s.m_groesse / 2;
			g2.setColor(s.m_color);
			// The arrow is a right-pointing triangle with its tip at the anchor's x plus the
			// radius: size 10 at (50,50) gives corners (45,45), (55,50) and (45,55).
			if (s.m_typ == ShapeType.kreis) g2.fill(new Ellipse2D.Float(p.x - r, p.y - r, s.m_groesse, s.m_groesse));
			else g2.fillPolygon(new Polygon(new int[] { Math.round(p.x - r), Math.round(p.x + r), Math.round(p.x - r) },
					new int[] { Math.round(p.y - r), p.y, Math.round(p.y + r) }, 3));
		}
		g2.dispose();
		// Children are painted after the lines, so they cover any part of a line inside their
		// bounds.
		super.paintChildren(g);
	}
}
