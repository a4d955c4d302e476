/*
 * Table cell renderer that wraps non-empty text without an html prefix in html tags so that the
 * label renders it as HTML. It aligns the text to the top and then takes its border and row
 * background from RenderHelper.
 */
package de.zenlatro.swing.renderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Renders a table cell whose text is HTML, with the row colours of the tables. */
public class HtmlCellRenderer extends DefaultTableCellRenderer
{
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus, int row, int column)
	{
		String text = value == null ? "" : value.toString();
		// The prefix check is case-sensitive, so text starting with "<HTML>" is wrapped once more.
		// Empty text stays unwrapped.
		super.getTableCellRendererComponent(table, text.isEmpty() || text.startsWith("<html>") ? text : "<html>" + text + "</html>", selected, focus, row, column);
		// Top alignment keeps multi-line HTML at the top of rows taller than the text.
		setVerticalAlignment(TOP);
		RenderHelper.EnsureRenderBorder(this, row, selected);
		RenderHelper.EnsureRenderBackground(this, row, selected, true);
		return this;
	}
}
