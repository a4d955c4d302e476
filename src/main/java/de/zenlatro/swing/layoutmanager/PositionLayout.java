/*
 * Layout manager for children placed by explicit bounds: layoutContainer moves nothing, and both
 * the preferred and the minimum size reach to the right and bottom edges of the farthest child.
 */
package de.zenlatro.swing.layoutmanager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/** Keeps the absolute bounds set on the children; the preferred size encloses them all. */
public class PositionLayout implements LayoutManager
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
		Dimension size = new Dimension();
		for (Component c : parent.getComponents())
		{
			// Sizes count from the origin, not from the leftmost child, and insets are not added.
			// A child at x 50 with width 30 gives a width of 80.
			size.width = Math.max(size.width, c.getX() + c.getWidth());
			size.height = Math.max(size.height, c.getY() + c.getHeight());
		}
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
	}
}
