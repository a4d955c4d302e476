package de.zenlatro.swing.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/** Border of a table cell renderer: inner margin and a light line under the row. */
public class TableRenderBorder extends AbstractBorder
{
	private static final long serialVersionUID = 1L;

	@Override
	public Insets getBorderInsets(Component c, Insets insets)
	{
		insets.set(2, 6, 3, 6);
		return insets;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		g.setColor(new Color(225, 228, 232));
		g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
	}
}
