/*
 * Layout manager that gives each child its preferred size, capped by the space inside the insets,
 * and centres it there, so several children share one middle and overlap. The add and remove
 * methods do nothing because the children are read from the container on each call.
 */
package de.zenlatro.swing.layoutmanager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/** Places each child at its preferred size in the middle of the container. */
public class CenterLayout implements LayoutManager
{
	@Override
	public void addLayoutComponent(String name, Component comp)
	{
	}

	@Override
	public void removeLayoutComponent(Component comp)
	{
	}

	@Override
	public Dimension preferredLayoutSize(Container parent)
	{
		// The preferred width and height are the largest child width and the largest child height,
		// taken separately, plus the insets.
		Dimension size = new Dimension();
		for (Component c : parent.getComponents())
		{
			Dimension d = c.getPreferredSize();
			size.width = Math.max(size.width, d.width);
			size.height = Math.max(size.height, d.height);
		}
		Insets in = parent.getInsets();
		size.width += in.left + in.right;
		size.height += in.top + in.bottom;
		return size;
	}

	@Override
	public Dimension minimumLayoutSize(Container parent)
	{
		return preferredLayoutSize(parent);
	}

	@Override
	public void layoutContainer(Container parent)
	{
		Insets in = parent.getInsets();
		int w = parent.getWidth() - in.left - in.right, h = parent.getHeight() - in.top - in.bottom;
		for (Component c : parent.getComponents())
		{
			Dimension d = c.getPreferredSize();
			// A child bigger than the inner area is shrunk to it. With an inner width of 100 and a
			// preferred width of 60, x is in.left + 20.
			int cw = Math.min(d.width, w), ch = Math.min(d.height, h);
			c.setBounds(in.left + (w - cw) / 2, in.top + (h - ch) / 2, cw, ch);
		}
	}
}
