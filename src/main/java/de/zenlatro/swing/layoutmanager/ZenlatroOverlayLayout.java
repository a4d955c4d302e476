package de.zenlatro.swing.layoutmanager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/** Lays all children over each other, each filling the container (the first on top). */
public class ZenlatroOverlayLayout implements LayoutManager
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
		Insets in = parent.getInsets();
		return new Dimension(in.left + in.right, in.top + in.bottom);
	}

	@Override
	public void layoutContainer(Container parent)
	{
		Insets in = parent.getInsets();
		for (Component c : parent.getComponents())
			c.setBounds(in.left, in.top, parent.getWidth() - in.left - in.right, parent.getHeight() - in.top - in.bottom);
	}
}
