/*
 * Holds a whole number in either a JSpinner or a text component and clamps it into m_min..m_max on
 * every read and write. SetRange stores the bounds, copies them into the spinner model when there
 * is one, and then writes the current value back so it is clamped at once.
 */
package de.zenlatro.swing.control;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.text.JTextComponent;

/** A whole number in a spinner or text field, kept within its range. */
public class NumberEditControl
{
	final JComponent m_component;
	private int m_min = Integer.MIN_VALUE, m_max = Integer.MAX_VALUE;

	public NumberEditControl(JComponent component)
	{
		m_component = component;
		if (component instanceof JSpinner)
			((JSpinner) component).setModel(new SpinnerNumberModel(0, null, null, 1));
	}

	public void SetRange(int min, int max)
	{
		m_min = min;
		m_max = max;
		if (m_component instanceof JSpinner)
		{
			SpinnerNumberModel model = (SpinnerNumberModel) ((JSpinner) m_component).getModel();
			model.setMinimum(min);
			model.setMaximum(max);
		}
		SetValue(GetValue());
	}

	public int GetValue()
	{
		if (m_component instanceof JSpinner)
			return ((Number) ((JSpinner) m_component).getValue()).intValue();
		try
		{
			// Text " 42 " in range 0..10 reads as 10.
			return Math.max(m_min, Math.min(m_max, Integer.parseInt(((JTextComponent) m_component).getText().trim())));
		}
		catch (RuntimeException e)
		{
			// Unparseable text, e.g. empty, reads as 0 clamped into the range, so range 5..10
			// gives 5.
			return Math.max(m_min, Math.min(m_max, 0));
		}
	}

	public void SetValue(int value)
	{
		int v = Math.max(m_min, Math.min(m_max, value));
		if (m_component instanceof JSpinner)
			((JSpinner) m_component).setValue(v);
		else if (m_component instanceof JTextComponent)
			((JTextComponent) m_component).setText(Integer.toString(v));
	}
}
