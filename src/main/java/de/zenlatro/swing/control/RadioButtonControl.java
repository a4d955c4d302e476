/*
 * Groups the given buttons in one ButtonGroup so at most one stays selected, and routes every
 * button's action event to one shared signal for the connected slots.
 */
package de.zenlatro.swing.control;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;

import de.zenlatro.swing.util.signal.Signal;

/** A group of radio buttons of which one is selected; a user choice calls the changed slots. */
public class RadioButtonControl
{
	final AbstractButton[] m_buttons;
	final ButtonGroup m_group = new ButtonGroup();
	final Signal m_changed = new Signal();

	public RadioButtonControl(AbstractButton... buttons)
	{
		m_buttons = buttons;
		for (AbstractButton button : buttons)
		{
			m_group.add(button);
			// Action events come from user clicks, not from setSelected, so SelectButton emits
			// nothing.
			button.addActionListener(e -> m_changed.Emit());
		}
	}

	public void SelectButton(JComponent button)
	{
		if (button instanceof AbstractButton)
			((AbstractButton) button).setSelected(true);
	}

	public JComponent GetSelectedRadio()
	{
		for (AbstractButton button : m_buttons)
			if (button.isSelected())
				return button;
		// Null until a button is selected, since a new ButtonGroup selects none.
		return null;
	}

	public void ConnectRadioChanged(Object receiver, String slot)
	{
		m_changed.Connect(receiver, slot);
	}

	public void SetEnabled(boolean enabled)
	{
		for (AbstractButton button : m_buttons)
			button.setEnabled(enabled);
	}
}
