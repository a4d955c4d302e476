/*
 * Wraps a check box or on/off button. The action listener fires on user clicks (and doClick) but
 * not on setSelected, so SetChecked neither marks the box modified nor calls the slots.
 * m_modified, once true, is never reset here.
 */
package de.zenlatro.swing.control;

import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

import de.zenlatro.swing.util.signal.Signal;

/** Wraps a check box or on/off button; a user click calls the ConnectChecked slots. */
public class CheckBoxControl
{
	final AbstractButton m_check;
	final Signal m_checked = new Signal();
	/**
	 * Set by the first user click and kept for the life of the control.
	 */
	private boolean m_modified = false;
	private ItemListener m_text_listener;

	public CheckBoxControl(AbstractButton check)
	{
		m_check = check;
		check.addActionListener(e -> {
			m_modified = true;
			m_checked.Emit();
		});
	}

	public JComponent GetComponent()
	{
		return m_check;
	}

	public boolean IsChecked()
	{
		return m_check.isSelected();
	}

	public boolean IsUnchecked()
	{
		return !m_check.isSelected();
	}

	public CheckBoxControl SetChecked(boolean checked)
	{
		m_check.setSelected(checked);
		return this;
	}

	public boolean IsModified()
	{
		return m_modified;
	}

	public CheckBoxControl ConnectChecked(Object receiver, String slot)
	{
		m_checked.Connect(receiver, slot);
		return this;
	}

	public CheckBoxControl ConnectChecked(de.zenlatro.core.lambda.ThrowingRunnable runnable)
	{
		m_checked.Connect(runnable);
		return this;
	}

	/** The box shows the first text while checked, the second while unchecked. */
	public CheckBoxControl SetWahrFalschText(String wahr, String falsch)
	{
		Runnable update = () -> m_check.setText(m_check.isSelected() ? wahr : falsch);
		// Removes the listener of an earlier call so texts don't stack; on the first call it is
		// null, which Swing ignores.
		m_check.removeItemListener(m_text_listener);
		// Item events fire on setSelected as well, so SetChecked also switches the text.
		m_text_listener = e -> update.run();
		m_check.addItemListener(m_text_listener);
		// Shows the fitting text at once, before any change.
		update.run();
		return this;
	}

	public CheckBoxControl SetEnabled(boolean enabled)
	{
		m_check.setEnabled(enabled);
		return this;
	}

	public CheckBoxControl SetVisible(boolean visible)
	{
		m_check.setVisible(visible);
		return this;
	}

	public boolean IsVisible()
	{
		return m_check.isVisible();
	}

	public CheckBoxControl SetText(String text)
	{
		m_check.setText(text);
		return this;
	}

	public CheckBoxControl SetToolTip(String text)
	{
		m_check.setToolTipText(text);
		return this;
	}
}
