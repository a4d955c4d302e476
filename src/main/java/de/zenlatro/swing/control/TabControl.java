/*
 * Wraps a tabbed pane, either the given one or a new one filling the given component, and turns
 * its selection changes into signals. The change listener compares the newly selected component
 * with m_current, the page last seen selected, and updates it first. It then emits deactivated for
 * the old page, activated for the new page, and finally changed. Only JPanel pages reach the two
 * page signals. SetHideSignal suppresses all three while still tracking the selection. The other
 * methods look pages up by indexOfComponent, so a page that is not in the pane (index -1) is
 * ignored or appended.
 */
package de.zenlatro.swing.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.util.signal.Signal1;

/**
 * Wraps a tabbed pane: pages are added, removed, enabled and chosen; a tab change calls the changed
 * slots and tells the pages left and entered (activated/deactivated slots get the page).
 */
public class TabControl
{
	final JTabbedPane m_tab;
	final Signal m_changed = new Signal();
	final Signal1<JPanel> m_activated = new Signal1<>(JPanel.class), m_deactivated = new Signal1<>(JPanel.class);
	/**
	 * The change listener keeps this in step, so an event that leaves the selection as it was
	 * emits nothing.
	 */
	private Component m_current;
	/**
	 * While true, changes still move m_current. After turning it off, the next change reports the
	 * page selected at that time as the left one.
	 */
	private boolean m_hide_signal = false;

	public TabControl(JComponent component)
	{
		// Any other component loses its layout to a BorderLayout with the new tabbed pane in its
		// centre.
		if (component instanceof JTabbedPane)
			m_tab = (JTabbedPane) component;
		else
		{
			m_tab = new JTabbedPane();
			component.setLayout(new BorderLayout());
			component.add(m_tab, BorderLayout.CENTER);
		}
		m_current = m_tab.getSelectedComponent();
		m_tab.addChangeListener(e -> {
			Component neu = m_tab.getSelectedComponent();
			if (neu == m_current)
				return;
			Component alt = m_current;
			m_current = neu;
			// m_current is already updated here, so hidden changes never surface later as a stale
			// pair.
			if (m_hide_signal)
				return;
			// For example, removing the last tab gives neu == null: the old panel gets
			// deactivated, no page is activated, and changed still fires.
			if (alt instanceof JPanel)
				m_deactivated.Emit((JPanel) alt);
			if (neu instanceof JPanel)
				m_activated.Emit((JPanel) neu);
			m_changed.Emit();
		});
	}

	/** Nothing to prepare beyond the constructor; kept for the call chain. */
	public TabControl Init()
	{
		// Takes the current selection as the known page, so the next change reports from it.
		m_current = m_tab.getSelectedComponent();
		return this;
	}

	public JTabbedPane GetComponent()
	{
		return m_tab;
	}

	public void SetHideSignal(boolean hide)
	{
		m_hide_signal = hide;
	}

	public void ConnectTabChanged(Object receiver, String slot)
	{
		m_changed.Connect(receiver, slot);
	}

	public void ConnectPageActivated(Object receiver, String slot, Class<?> klasse)
	{
		m_activated.Connect(receiver, slot, klasse);
	}

	public void ConnectPageDeactivated(Object receiver, String slot, Class<?> klasse)
	{
		m_deactivated.Connect(receiver, slot, klasse);
	}

	public void AddPane(JComponent page, String titel)
	{
		m_tab.addTab(titel, page);
	}

	public void AddPaneBefore(JComponent page, JComponent before, String titel)
	{
		int index = m_tab.indexOfComponent(before);
		// If before is not in the pane, the page goes at the end; with 3 tabs the index is 3.
		m_tab.insertTab(titel, null, page, null, index < 0 ? m_tab.getTabCount() : index);
	}

	public void AddPaneAfter(JComponent page, JComponent after, String titel)
	{
		int index = m_tab.indexOfComponent(after);
		// If after sits at index 1, the page is inserted at 2; an unknown after appends it.
		m_tab.insertTab(titel, null, page, null, index < 0 ? m_tab.getTabCount() : index + 1);
	}

	public void RemovePane(JComponent page)
	{
		m_tab.remove(page);
	}

	public void RemoveAll()
	{
		m_tab.removeAll();
	}

	public boolean ContainsPage(JComponent page)
	{
		return m_tab.indexOfComponent(page) >= 0;
	}

	public List<JPanel> GetPanelList()
	{
		List<JPanel> list = new ArrayList<>();
		// The pane's children can include components that are not pages. The index check keeps
		// only tab pages.
		for (Component c : m_tab.getComponents())
			if (c instanceof JPanel && m_tab.indexOfComponent(c) >= 0)
				list.add((JPanel) c);
		return list;
	}

	public int GetIndexOf(JComponent page)
	{
		return m_tab.indexOfComponent(page);
	}

	public int GetCount()
	{
		return m_tab.getTabCount();
	}

	/** The shown page (pages are panels; null for another component). */
	public JPanel GetCurrentPane()
	{
		Component page = m_tab.getSelectedComponent();
		return page instanceof JPanel ? (JPanel) page : null;
	}

	public int GetCurrentIndex()
	{
		return m_tab.getSelectedIndex();
	}

	public void SetCurrentPanel(JComponent page)
	{
		// setSelectedComponent would throw IllegalArgumentException for a component that is not a
		// tab, so such a call is ignored.
		if (m_tab.indexOfComponent(page) >= 0)
			m_tab.setSelectedComponent(page);
	}

	public void SetCurrentIndex(int index)
	{
		// Out-of-range indexes, -1 included, leave the selection unchanged instead of throwing.
		if (index >= 0 && index < m_tab.getTabCount())
			m_tab.setSelectedIndex(index);
	}

	public void SetIndexEnabled(int index, boolean enabled)
	{
		if (index >= 0 && index < m_tab.getTabCount())
			m_tab.setEnabledAt(index, enabled);
	}

	public void SetTabPageEnabled(JComponent page, boolean enabled)
	{
		// An unknown page yields -1, which SetIndexEnabled ignores.
		SetIndexEnabled(m_tab.indexOfComponent(page), enabled);
	}

	public void SetTitel(JComponent page, String titel)
	{
		int index = m_tab.indexOfComponent(page);
		if (index >= 0)
			m_tab.setTitleAt(index, titel);
	}

	public void SetIcon(JComponent page, Icon icon)
	{
		int index = m_tab.indexOfComponent(page);
		if (index >= 0)
			m_tab.setIconAt(index, icon);
	}

	public void SetColor(JComponent page, Color color)
	{
		int index = m_tab.indexOfComponent(page);
		if (index >= 0)
			m_tab.setForegroundAt(index, color);
	}

	public void SetVisible(boolean visible)
	{
		m_tab.setVisible(visible);
	}
}
