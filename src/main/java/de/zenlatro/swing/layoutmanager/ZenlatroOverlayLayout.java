package de.zenlatro.swing.layoutmanager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/** Lays all children over each other, each filling the container (the first on top). */
public class ZenlatroOverlayLayout extends CenterLayout
{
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
