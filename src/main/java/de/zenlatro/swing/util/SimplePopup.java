package de.zenlatro.swing.util;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/** One popup at a time showing a component at a position relative to its owner. */
public class SimplePopup
{
	private static JPopupMenu s_popup;

	public static void ShowPopup(Component owner, JComponent content, int x, int y)
	{
		ShowPopup(owner, content, x, y, true);
	}

	/** Shows the content at x, y relative to the owner; with focus the content gets the focus. */
	public static void ShowPopup(Component owner, JComponent content, int x, int y, boolean focus)
	{
		HidePopup();
		JPopupMenu popup = new JPopupMenu();
		popup.setLayout(new java.awt.BorderLayout());
		popup.add(content);
		popup.setFocusable(focus);
		s_popup = popup;
		if (owner != null && owner.isShowing())
			popup.show(owner, x, y);
		else
		{
			popup.setLocation(new Point(x, y));
			popup.setVisible(true);
		}
		if (focus)
			content.requestFocusInWindow();
	}

	public static void HidePopup()
	{
		if (s_popup != null)
			s_popup.setVisible(false);
		s_popup = null;
	}

	public static boolean IsPopup()
	{
		return s_popup != null && s_popup.isVisible();
	}
}
