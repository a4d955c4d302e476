package de.zenlatro.swing.components.spantable;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.function.IntFunction;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

/**
 * A table in which some rows (group titles) span all columns: their first cell takes the whole
 * width and shows the title, the other cells take none.
 */
public class JSpanTable extends JTable {
	private static final long serialVersionUID = 1L;
	/** Title of a row (view index) that spans, null for an ordinary row. */
	IntFunction<String> m_span_text = row -> null;
	private final JLabel m_span_label = new JLabel();

	public JSpanTable() {
		m_span_label.setOpaque(true);
	}

	private boolean IsSpan(int row) {
		return row >= 0 && row < getRowCount() && m_span_text.apply(row) != null;
	}

	@Override
	public Rectangle getCellRect(int row, int column, boolean spacing) {
		Rectangle r = super.getCellRect(row, column, spacing);
		if (!IsSpan(row)) return r;
		if (column == 0) return new Rectangle(r.x, r.y, getWidth(), r.height);
		return new Rectangle(getWidth(), r.y, 0, r.height);
	}

	/** The look and feel paints each column's cell in the column's width; a title is painted over its whole row after it. */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		for (int row = 0; row < getRowCount(); row++) {
			Rectangle r = getCellRect(row, 0, false);
			if (IsSpan(row) && g.hitClip(r.x, r.y, r.width, r.height))
				SwingUtilities.paintComponent(g, prepareRenderer(getCellRenderer(row, 0), row, 0), this, r);
		}
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		String text = m_span_text.apply(row);
		if (text == null) return super.prepareRenderer(renderer, row, column);
		Component c = super.prepareRenderer(renderer, row, column);
		m_span_label.setText(text);
		m_span_label.setBackground(c.getBackground());
		m_span_label.setFont(getFont());
		if (c instanceof JComponent) m_span_label.setBorder(((JComponent) c).getBorder());
		return m_span_label;
	}
}
