package de.zenlatro.swing.control;

import java.awt.event.ActionEvent;
import java.util.Comparator;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.util.signal.Signal1;

/**
 * A menu/button action: text, description, icon, shortcut and the slot it calls. Buttons and menus
 * bound to it follow its state. A disabled action carries the reason as its description.
 */
public class SwingMyAction extends AbstractAction
{
	private static final long serialVersionUID = 1L;
	private static final Signal1<JComponent> s_show_component = new Signal1<>(JComponent.class);
	private static SwingMyAction s_menu_separator, s_component_separator;

	private final Signal m_action = new Signal();
	private int m_action_id = 0;
	private boolean m_text_sync = true, m_favorit = false, m_shortcut = false;
	private JComponent m_associated;
	private String m_description = "", m_disabled_reason = null, m_menu_text = null;

	public SwingMyAction()
	{
	}

	public SwingMyAction(String text, String description, Object receiver, String slot)
	{
		SetText(text);
		SetDescription(description);
		ConnectAction(receiver, slot);
	}

	/** Compares by text, for sorted action lists. */
	public static class ActionComparator implements Comparator<SwingMyAction>
	{
		@Override
		public int compare(SwingMyAction a, SwingMyAction b)
		{
			return String.valueOf(a.GetText()).compareToIgnoreCase(String.valueOf(b.GetText()));
		}
	}

	/** Marker put into action lists where a menu shows a separator. */
	public static SwingMyAction GetMenuSeparator()
	{
		if (s_menu_separator == null)
			s_menu_separator = new SwingMyAction();
		return s_menu_separator;
	}

	/** Marker put into action lists where a component list shows a separator. */
	public static SwingMyAction GetComponentSeparator()
	{
		if (s_component_separator == null)
			s_component_separator = new SwingMyAction();
		return s_component_separator;
	}

	/** The slot gets the associated component of an action when that action runs. */
	public static void ConnectShowCompnentSignal(Object receiver, String slot)
	{
		s_show_component.Connect(receiver, slot);
	}

	public SwingMyAction ConnectAction(Object receiver, String slot)
	{
		m_action.Connect(receiver, slot);
		return this;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (isEnabled())
			OnAction();
	}

	/** The associated component is shown after the action ran: showing it first may start its own first-use choice (e.g. a new Akte) before the action. */
	public void OnAction()
	{
		m_action.Emit();
		if (m_associated != null)
			s_show_component.Emit(m_associated);
	}

	public void SetAssociatedComponent(JComponent component)
	{
		m_associated = component;
	}

	public void SetText(String text)
	{
		putValue(Action.NAME, text);
	}

	public String GetText()
	{
		return (String) getValue(Action.NAME);
	}

	public void SetMenuText(String text)
	{
		m_menu_text = text;
		if (GetText() == null)
			SetText(text);
	}

	String GetMenuText()
	{
		return m_menu_text != null ? m_menu_text : GetText();
	}

	/** The text buttons bound to the action show. */
	public void SetButtonText(String text)
	{
		putValue("ButtonText", text);
	}

	String GetButtonText()
	{
		Object text = getValue("ButtonText");
		return text != null ? (String) text : GetText();
	}

	/** Shows or hides buttons bound to the action. */
	public void SetVisibe(boolean visible)
	{
		putValue("Visible", visible);
	}

	boolean IsVisible()
	{
		return !Boolean.FALSE.equals(getValue("Visible"));
	}

	public void SetTextSync(boolean sync)
	{
		m_text_sync = sync;
	}

	boolean IsTextSync()
	{
		return m_text_sync;
	}

	public void SetDescription(String description)
	{
		m_description = description == null ? "" : description;
		CheckControlStatus();
	}

	String GetToolTip()
	{
		return m_disabled_reason != null ? m_disabled_reason : m_description;
	}

	public void SetIcon(Icon icon)
	{
		putValue(Action.SMALL_ICON, icon);
	}

	Icon GetIcon()
	{
		return (Icon) getValue(Action.SMALL_ICON);
	}

	public void SetEnabled(boolean enabled)
	{
		if (enabled)
			m_disabled_reason = null;
		setEnabled(enabled);
		CheckControlStatus();
	}

	/** Disables the action; the reason is shown instead of the description. */
	public void SetDisabled(String reason)
	{
		m_disabled_reason = reason;
		setEnabled(false);
		CheckControlStatus();
	}

	/** Brings the tooltip of bound controls up to date. */
	public void CheckControlStatus()
	{
		putValue(Action.SHORT_DESCRIPTION, GetToolTip());
	}

	public void SetActionID(int id)
	{
		m_action_id = id;
	}

	public int GetActionID()
	{
		return m_action_id;
	}

	public void SetAccelerator(KeyStroke keystroke)
	{
		putValue(Action.ACCELERATOR_KEY, keystroke);
	}

	public void RemoveAccelarator()
	{
		SetAccelerator(null);
	}

	public KeyStroke GetKeyStroke()
	{
		return (KeyStroke) getValue(Action.ACCELERATOR_KEY);
	}

	/** Marks the action for the list of actions that may get a shortcut key. */
	public SwingMyAction SetShortcut()
	{
		m_shortcut = true;
		return this;
	}

	public boolean IsShortCut()
	{
		return m_shortcut;
	}

	public void SetFavorit(boolean favorit)
	{
		m_favorit = favorit;
	}

	public boolean IsFavorit()
	{
		return m_favorit;
	}

	public void SetSelected(boolean selected)
	{
		putValue(Action.SELECTED_KEY, selected);
	}

	public boolean IsSelected()
	{
		return Boolean.TRUE.equals(getValue(Action.SELECTED_KEY));
	}
}
