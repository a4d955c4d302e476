package de.zenlatro.swing.control;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import de.zenlatro.swing.util.signal.Signal;

/**
 * A button that opens a menu of actions; while a page connected for single clicks is shown, a press
 * calls its slot instead (a Buchhaltung page connected at login, not shown, leaves the menu of the
 * area shown).
 */
public class PushButtonControl
{
	final AbstractButton m_button;
	final List<SwingMyAction> m_actions = new ArrayList<>();
	final java.util.Map<Object, Signal> m_receiver_signals = new java.util.HashMap<>();

	public PushButtonControl(AbstractButton button)
	{
		m_button = button;
		button.addActionListener(e -> {
			List<Signal> shown = m_receiver_signals.keySet().stream().filter(r -> !(r instanceof java.awt.Component c) || c.isShowing())
				.map(m_receiver_signals::get).toList();
			if (!shown.isEmpty())
				shown.forEach(Signal::Emit);
			else
				ShowMenu();
		});
	}

	private void ShowMenu()
	{
		if (m_actions.isEmpty())
			return;
		JPopupMenu menu = new JPopupMenu();
		for (SwingMyAction action : m_actions)
		{
			if (action == SwingMyAction.GetMenuSeparator() || action == SwingMyAction.GetComponentSeparator())
				menu.addSeparator();
			else
			{
				JMenuItem item = new JMenuItem(action);
				item.setText(action.GetMenuText());
				menu.add(item);
			}
		}
		menu.show(m_button, 0, m_button.getHeight());
	}

	public void AddAction(SwingMyAction action)
	{
		m_actions.add(action);
	}

	public void SetActionList(List<SwingMyAction> actions)
	{
		m_actions.clear();
		if (actions != null)
			m_actions.addAll(actions);
	}

	public void ClearActionList()
	{
		m_actions.clear();
	}

	public void ConnectSingleClicked(Object receiver, String slot)
	{
		// get/put, not computeIfAbsent (which adds at the head of a hash bucket): the shown receivers emit in the order the former HashSet gave
		Signal signal = m_receiver_signals.get(receiver);
		if (signal == null)
			m_receiver_signals.put(receiver, signal = new Signal());
		signal.Connect(receiver, slot);
	}

	public void DisconnectSingleClicked(Object receiver)
	{
		m_receiver_signals.remove(receiver);
	}

	public void DisconnectAllSingleClicked()
	{
		m_receiver_signals.clear();
	}

	public void SetVisible(boolean visible)
	{
		m_button.setVisible(visible);
	}
}
