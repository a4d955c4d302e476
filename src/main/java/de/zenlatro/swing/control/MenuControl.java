package de.zenlatro.swing.control;

import javax.swing.Box;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/** Builds the menu bar from actions. */
public class MenuControl
{
	final JMenuBar m_menu_bar;

	public MenuControl(JMenuBar menu_bar)
	{
		m_menu_bar = menu_bar;
	}

	public JMenu AddMenu(String text)
	{
		JMenu menu = new JMenu(text);
		m_menu_bar.add(menu);
		return menu;
	}

	public JMenu AddSubmenu(JMenu parent, String text)
	{
		JMenu menu = new JMenu(text);
		parent.add(menu);
		return menu;
	}

	public void AddSeparator(JMenu menu)
	{
		menu.addSeparator();
	}

	/** Adds an item for the action (a menu action may get a shortcut key); a non-empty text replaces the action's menu text. */
	public SwingMyAction AddMenuAction(JMenu menu, SwingMyAction action, String text)
	{
		action.SetShortcut();
		JMenuItem item = new JMenuItem(action);
		item.setText(text == null || text.isEmpty() ? action.GetMenuText() : text);
		menu.add(item);
		Sichtbar(item, action);
		return action;
	}

	/** The item is shown or hidden with its action (SetVisibe). */
	private static void Sichtbar(JMenuItem item, SwingMyAction action)
	{
		item.setVisible(action.IsVisible());
		action.addPropertyChangeListener(e -> {
			if ("Visible".equals(e.getPropertyName()))
				item.setVisible(action.IsVisible());
		});
	}

	public SwingMyAction AddCheckMenuAction(JMenu menu, SwingMyAction action, String text)
	{
		action.SetShortcut();
		JCheckBoxMenuItem item = new JCheckBoxMenuItem(action);
		item.setText(text == null || text.isEmpty() ? action.GetMenuText() : text);
		menu.add(item);
		Sichtbar(item, action);
		return action;
	}

	public SwingMyAction AddMenuAction(JMenu menu, String text, String description, Object receiver, String slot)
	{
		return AddMenuAction(menu, new SwingMyAction(text, description, receiver, slot), "");
	}

	public void AddSpacer()
	{
		m_menu_bar.add(Box.createHorizontalGlue());
	}

	public void AddButton(JComponent button)
	{
		m_menu_bar.add(button);
	}
}
