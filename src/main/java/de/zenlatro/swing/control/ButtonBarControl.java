/*
 * Ties each button to one SwingMyAction, kept in insertion order; buttons added as toggles also
 * join one ButtonGroup, so at most one of them is selected. A press selects a toggle button in the
 * group, refreshes the backgrounds, then runs the action, and each property change of the action
 * copies its enabled state to the button. The paint mode and the optional selected background
 * apply to all registered buttons; CompleteButtonBar applies both again once the buttons are
 * added.
 */
package de.zenlatro.swing.control;

import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * A bar of buttons: toggle buttons of which one is selected, and push buttons. Each button has an
 * action that calls its slot.
 */
public class ButtonBarControl
{
	public enum PaintModus
	{
		Standard, Textured
	}

	private final Map<AbstractButton, SwingMyAction> m_actions = new LinkedHashMap<>();
	private final ButtonGroup m_group = new ButtonGroup();
	private final java.util.Set<AbstractButton> m_toggles = new java.util.HashSet<>();
	private PaintModus m_modus = PaintModus.Standard;
	private boolean m_selected_background = false;

	/**
	 * Textured drops fill, border and focus painting, Standard keeps them; both leave the button
	 * non-opaque, and other components are left untouched.
	 */
	static void Paint(JComponent button, PaintModus modus)
	{
		if (!(button instanceof AbstractButton))
			return;
		AbstractButton b = (AbstractButton) button;
		boolean textured = modus == PaintModus.Textured;
		b.setContentAreaFilled(!textured);
		b.setBorderPainted(!textured);
		b.setOpaque(false);
		b.setFocusPainted(!textured);
	}

	public void SetPaintModus(PaintModus modus)
	{
		m_modus = modus;
		m_actions.keySet().forEach(b -> Paint(b, modus));
	}

	/**
	 * One action per button: a repeated add reuses it and only connects another slot, so the
	 * button never gets a second listener. A new action starts with the button's text, icon and
	 * tooltip.
	 */
	private SwingMyAction Add(AbstractButton button, Object receiver, String slot)
	{
		SwingMyAction action = m_actions.get(button);
		if (action == null)
		{
			action = new SwingMyAction();
			action.SetText(button.getText());
			action.SetIcon(button.getIcon());
			action.SetDescription(button.getToolTipText());
			SwingMyAction a = action;
			button.addActionListener(e -> {
				// Selection is set before the action runs, so the slot already sees the pressed
				// toggle as selected.
				if (m_toggles.contains(button))
					m_group.setSelected(button.getModel(), true);
				UpdateBackground();
				a.OnAction();
			});
			m_actions.put(button, action);
			action.addPropertyChangeListener(e -> button.setEnabled(a.isEnabled()));
			Paint(button, m_modus);
		}
		if (receiver != null && slot != null)
			action.ConnectAction(receiver, slot);
		return action;
	}

	public SwingMyAction AddToggleButton(AbstractButton button, Object receiver, String slot)
	{
		m_group.add(button);
		m_toggles.add(button);
		return Add(button, receiver, slot);
	}

	public SwingMyAction AddPushButton(AbstractButton button, Object receiver, String slot)
	{
		return Add(button, receiver, slot);
	}

	public void ConnectClicked(AbstractButton button, Object receiver, String slot)
	{
		Add(button, receiver, slot);
	}

	public SwingMyAction GetAction(AbstractButton button)
	{
		return m_actions.get(button);
	}

	/** Selects the toggle button; with emit its slot is called as if pressed. */
	public void SelectButton(AbstractButton button, boolean emit)
	{
		m_group.setSelected(button.getModel(), true);
		UpdateBackground();
		// Emits only for a button that has an action.
		if (emit && m_actions.containsKey(button))
			m_actions.get(button).OnAction();
	}

	public JComponent GetSelectedButton()
	{
		// Only toggle buttons are searched; null when none is selected, as after ClearSelection.
		for (AbstractButton b : m_toggles)
			if (m_group.isSelected(b.getModel()))
				return b;
		return null;
	}

	public void ClearSelection()
	{
		m_group.clearSelection();
		UpdateBackground();
	}

	public void SetVisible(boolean visible)
	{
		m_actions.keySet().forEach(b -> b.setVisible(visible));
	}

	public void SetSelectedBackground()
	{
		m_selected_background = true;
		UpdateBackground();
	}

	/** Finishes the bar: every button gets the bar's paint mode and selection state. */
	public void CompleteButtonBar()
	{
		SetPaintModus(m_modus);
		UpdateBackground();
	}

	private void UpdateBackground()
	{
		// Nothing happens until SetSelectedBackground has been called; once set, it stays on.
		if (!m_selected_background)
			return;
		Color sel = UIManager.getColor("List.selectionBackground");
		for (AbstractButton b : m_actions.keySet())
		{
			// The selected button becomes opaque in the list selection colour; the others turn
			// transparent with their background reset to null.
			b.setOpaque(b.isSelected());
			b.setBackground(b.isSelected() ? sel : null);
			b.repaint();
		}
	}
}
