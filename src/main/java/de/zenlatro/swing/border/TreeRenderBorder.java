package de.zenlatro.swing.border;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/** Border of a tree node renderer: a small inner margin. */
public class TreeRenderBorder extends AbstractBorder
{
	private static final long serialVersionUID = 1L;

	@Override
	public Insets getBorderInsets(Component c, Insets insets)
	{
		insets.set(1, 2, 1, 4);
		return insets;
	}
}
