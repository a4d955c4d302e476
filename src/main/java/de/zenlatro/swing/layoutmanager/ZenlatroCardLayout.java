package de.zenlatro.swing.layoutmanager;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/** A card layout whose preferred size is that of the visible card, not of the largest. */
public class ZenlatroCardLayout extends CardLayout
{
	private static final long serialVersionUID = 1L;

	/** Gives the panel this layout; its cards are added again as card1, card2, ... in their order. */
	public static void SetLayout(Container panel)
	{
		Component[] cards = panel.getComponents();
		Component visible = null;
		for (Component c : cards)
			if (visible == null && c.isVisible())
				visible = c;
		panel.removeAll();
		ZenlatroCardLayout layout = new ZenlatroCardLayout();
		panel.setLayout(layout);
		for (int i = 0; i < cards.length; i++)
			panel.add(cards[i], "card" + (i + 1));
		for (Component c : cards)
			c.setVisible(c == (visible != null ? visible : cards.length > 0 ? cards[0] : null));
	}

	@Override
	public Dimension preferredLayoutSize(Container parent)
	{
		Insets in = parent.getInsets();
		for (Component c : parent.getComponents())
			if (c.isVisible())
			{
				Dimension d = c.getPreferredSize();
				return new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
			}
		return super.preferredLayoutSize(parent);
	}
}
