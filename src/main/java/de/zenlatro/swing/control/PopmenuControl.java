/*
 * Builds one JPopupMenu whose items, added at the top level or into submenus, each get an action
 * listener that runs an optional lambda and then a per-item signal carrying the item to a
 * receiver's named slot. Optional per-item data is kept in a map keyed by the item and read back
 * with GetData; ClearAll empties the menu and that map together. ShowPopup opens the menu only
 * when the invoker is showing and at least one component was added.
 */
package de.zenlatro.swing.control;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.util.signal.Signal1;

/**
 * A popup menu built item by item; an item calls its slot (which may take the JMenuItem) or
 * lambda. Items may carry data, read back with GetData.
 */
public class PopmenuControl
{
	final JPopupMenu m_popup = new JPopupMenu();
	/**
	 * Only items added with non-null data have an entry, so GetData returns null for the rest.
	 */
	private final Map<JMenuItem, Object> m_data = new HashMap<>();
	/**
	 * Not cleared by ClearAll.
	 */
	private final List<Object> m_refs = new ArrayList<>();

	public PopmenuControl()
	{
	}

	/** The menu opens on a right click on the component. */
	public PopmenuControl(JComponent component)
	{
		component.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				// Opens at the press point in the component's coordinates.
				if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e))
					ShowPopup(component, e.getX(), e.getY());
			}
		});
	}

	/**
	 * Shared by the slot and lambda item adders; the type parameter lets AddCheckItem return its
	 * JCheckBoxMenuItem without a cast. A null menu puts the item on the popup itself.
	 */
	private <I extends JMenuItem> I Add(JMenu menu, I item, Object receiver, String slot, ThrowingRunnable runnable, Object data)
	{
		Signal1<JMenuItem> signal = new Signal1<>(JMenuItem.class);
		if (receiver != null && slot != null)
			signal.Connect(receiver, slot);
		Signal run = runnable == null ? null : new Signal().Connect(runnable);
		// The lambda runs before the slot, and the slot signal is emitted even when nothing was
		// connected to it.
		item.addActionListener(e -> {
			if (run != null)
				run.Emit();
			signal.Emit(item);
		});
		if (data != null)
			m_data.put(item, data);
		if (menu != null)
			menu.add(item);
		else
			m_popup.add(item);
		return item;
	}

	public JMenuItem AddMenuItem(String text, Object receiver, String slot)
	{
		return Add(null, new JMenuItem(text), receiver, slot, null, null);
	}

	public JMenuItem AddMenuItem(String text, Object receiver, String slot, Object data)
	{
		return Add(null, new JMenuItem(text), receiver, slot, null, data);
	}

	public JMenuItem AddMenuItem(String text, ThrowingRunnable runnable)
	{
		return Add(null, new JMenuItem(text), null, null, runnable, null);
	}

	public JMenuItem AddMenuItem(JMenu menu, String text, Object receiver, String slot)
	{
		return Add(menu, new JMenuItem(text), receiver, slot, null, null);
	}

	public JMenuItem AddMenuItem(JMenu menu, String text, Object receiver, String slot, Object data)
	{
		return Add(menu, new JMenuItem(text), receiver, slot, null, data);
	}

	public JMenuItem AddMenuItem(JMenu menu, String text, ThrowingRunnable runnable)
	{
		return Add(menu, new JMenuItem(text), null, null, runnable, null);
	}

	public JMenuItem AddMenuItem(String text, Icon icon, Object receiver, String slot)
	{
		return Add(null, new JMenuItem(text, icon), receiver, slot, null, null);
	}

	public JMenuItem AddMenuItem(JMenu menu, String text, Icon icon, Object receiver, String slot, Object data)
	{
		return Add(menu, new JMenuItem(text, icon), receiver, slot, null, data);
	}

	public JMenuItem AddMenuItem(String text, Icon icon, Object receiver, String slot, Object data)
	{
		return Add(null, new JMenuItem(text, icon), receiver, slot, null, data);
	}

	/** An item for the action: its text, icon, enabled state and slot. */
	public JMenuItem AddMenuItem(SwingMyAction action)
	{
		// The action supplies the icon, enabled state and handler, and the text is then replaced
		// by GetMenuText. Such items always go to the top level and carry no data.
		JMenuItem item = new JMenuItem(action);
		item.setText(action.GetMenuText());
		m_popup.add(item);
		return item;
	}

	public JCheckBoxMenuItem AddCheckItem(String text, Object receiver, String slot)
	{
		return Add(null, new JCheckBoxMenuItem(text), receiver, slot, null, null);
	}

	public JMenu AddMenu(String text)
	{
		JMenu menu = new JMenu(text);
		m_popup.add(menu);
		return menu;
	}

	public JMenu AddSubmenu(JMenu parent, String text)
	{
		JMenu menu = new JMenu(text);
		parent.add(menu);
		return menu;
	}

	public void AddSeparator()
	{
		// Skips a separator on an empty popup or right after another one, so calling this twice
		// after one item adds one separator.
		if (m_popup.getComponentCount() > 0 && !(m_popup.getComponent(m_popup.getComponentCount() - 1) instanceof JPopupMenu.Separator))
			m_popup.addSeparator();
	}

	public void AddSeparator(JMenu menu)
	{
		menu.addSeparator();
	}

	public Object GetData(JMenuItem item)
	{
		return m_data.get(item);
	}

	/** Keeps a helper object alive as long as the menu. */
	public void AddSoftRef(Object object)
	{
		m_refs.add(object);
	}

	public boolean IsEmpty()
	{
		return m_popup.getComponentCount() == 0;
	}

	public void ClearAll()
	{
		m_popup.removeAll();
		m_data.clear();
	}

	/** Opens at the mouse when it is over the component, else below the component. */
	public void ShowPopup(Component component)
	{
		if (component == null || !component.isShowing() || IsEmpty())
			return;
		// the pointer may be over a child or over a popup opened before: take its screen position
		Point mouse = java.awt.MouseInfo.getPointerInfo().getLocation();
		// The pointer is now in the component's coordinates, which contains tests against its
		// bounds from 0,0.
		javax.swing.SwingUtilities.convertPointFromScreen(mouse, component);
		// Inside the component the menu opens at the pointer, otherwise at its left edge just
		// below it.
		if (component.contains(mouse))
			ShowPopup(component, mouse.x, mouse.y);
		else
			ShowPopup(component, 0, component.getHeight());
	}

	public void ShowPopup(Component component, int x, int y)
	{
		// show places the menu relative to the invoker's screen position, which needs the invoker
		// to be showing; an empty popup is not opened.
		if (component != null && component.isShowing() && !IsEmpty())
			m_popup.show(component, x, y);
	}
}
