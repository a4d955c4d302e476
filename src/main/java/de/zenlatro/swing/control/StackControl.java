package de.zenlatro.swing.control;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JComponent;

/** Shows one page of a stack panel at a time. */
public class StackControl
{
	final JComponent m_stack;
	/** What the designer put into the stack and was never shown as a page: a placeholder, no page. */
	final java.util.List<Component> m_platzhalter;

	public StackControl(JComponent stack)
	{
		m_stack = stack;
		m_platzhalter = new java.util.ArrayList<>(java.util.List.of(stack.getComponents()));
		if (stack.getLayout() == null || stack.getLayout() instanceof FlowLayout)
			stack.setLayout(new CardLayout());
	}

	public JComponent GetComponent()
	{
		return m_stack;
	}

	public StackControl AddComponent(JComponent page, String name)
	{
		// a page the designer already put into the stack becomes a page in its place; which page shows stays
		if (page.getParent() == m_stack)
		{
			m_platzhalter.remove(page);
			return this;
		}
		if (m_stack.getLayout() instanceof CardLayout)
			m_stack.add(page, name);
		else
			m_stack.add(page);
		page.setVisible(m_stack.getComponentCount() == 1);
		m_stack.revalidate();
		return this;
	}

	/** Makes the page of the stack the visible one; a component that is no page of the stack changes nothing. */
	public void ShowPage(JComponent page)
	{
		if (page == null || page.getParent() != m_stack)
			return;
		m_platzhalter.remove(page);
		for (Component c : m_stack.getComponents())
			c.setVisible(c == page);
		m_stack.revalidate();
		m_stack.repaint();
	}

	public void ShowPage(ComponentControl<?> page)
	{
		ShowPage(page.GetComponent());
	}

	/** Shows the page after (or before) the current one. */
	public void ShowNextPage()
	{
		Show(1);
	}

	public void ShowPrevPage()
	{
		Show(-1);
	}

	private void Show(int delta)
	{
		int count = m_stack.getComponentCount();
		if (count == 0)
			return;
		int index = java.util.Arrays.asList(m_stack.getComponents()).indexOf(GetCurrentPage());
		ShowPage((JComponent) m_stack.getComponent(Math.max(0, Math.min(count - 1, index + delta))));
	}

	public JComponent GetCurrentPage()
	{
		for (Component c : m_stack.getComponents())
			if (c.isVisible() && c instanceof JComponent && !m_platzhalter.contains(c))
				return (JComponent) c;
		return null;
	}

	/**
	 * Takes the page out of the stack; when it was the shown page, the page under it shows again (the card layout would show the next),
	 * without one under it the next; a designer's placeholder is no page and stays hidden.
	 */
	public void RemoveComponent(JComponent page)
	{
		boolean current = page == GetCurrentPage();
		int index = java.util.Arrays.asList(m_stack.getComponents()).indexOf(page);
		m_stack.remove(page);
		JComponent unter = null;
		for (int i = 0; current && i < m_stack.getComponentCount(); i++)
			if (!m_platzhalter.contains(m_stack.getComponent(i)) && (unter == null || i < index))
				unter = (JComponent) m_stack.getComponent(i);
		ShowPage(unter);
		m_stack.revalidate();
		m_stack.repaint();
	}

	public void RemoveAllPages()
	{
		m_stack.removeAll();
		m_stack.revalidate();
		m_stack.repaint();
	}

	public int GetSize()
	{
		return m_stack.getComponentCount();
	}

	public StackControl SetVisible(boolean visible)
	{
		m_stack.setVisible(visible);
		return this;
	}
}
