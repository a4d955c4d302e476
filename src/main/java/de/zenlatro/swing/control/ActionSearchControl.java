package de.zenlatro.swing.control;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/** A search field for actions: typing lists the actions whose text matches, choosing one (or Enter for the first enabled one) runs it. */
public class ActionSearchControl extends TextEditControl
{
	final List<SwingMyAction> m_actions = new ArrayList<>();
	final JPopupMenu m_popup = new JPopupMenu();
	private boolean m_show_disabled = false;

	public ActionSearchControl(JComponent component)
	{
		super(component);
		m_popup.setFocusable(false);
		ConnectTextEdited(this::Show);
		m_enter.Connect(() -> {
			if (!m_popup.isVisible())
				return;
			// the first entry that can run: a greyed (disabled) one is listed with SetShowDisabledActions but does nothing
			for (java.awt.Component item : m_popup.getComponents())
				if (item instanceof JMenuItem && item.isEnabled())
				{
					// closed first: the action may open a modal dialog, over which the list stayed open
					m_popup.setVisible(false);
					((JMenuItem) item).doClick();
					return;
				}
		});
	}

	private void Show()
	{
		m_popup.setVisible(false);
		m_popup.removeAll();
		String text = GetTrimText().toLowerCase();
		if (text.isEmpty())
			return;
		int count = 0;
		for (SwingMyAction action : m_actions)
		{
			String name = action.GetText();
			if (name == null || !name.toLowerCase().contains(text) || (!action.isEnabled() && !m_show_disabled) || count++ >= 15)
				continue;
			JMenuItem item = new JMenuItem(action);
			item.setText(name);
			m_popup.add(item);
		}
		if (m_popup.getComponentCount() > 0 && m_component.isShowing())
			SwingUtilities.invokeLater(() -> m_popup.show(m_component, 0, m_component.getHeight()));
	}

	/** The hint shown in the empty field. */
	public void SetAufforderung(String text)
	{
		SetInfoText(text);
	}

	public void SetShowDisabledActions(boolean show)
	{
		m_show_disabled = show;
	}

	public void ClearActionList()
	{
		m_actions.clear();
	}

	public void AddActionList(List<SwingMyAction> actions)
	{
		for (SwingMyAction action : actions)
			if (action != SwingMyAction.GetMenuSeparator() && action != SwingMyAction.GetComponentSeparator())
				m_actions.add(action);
	}
}
