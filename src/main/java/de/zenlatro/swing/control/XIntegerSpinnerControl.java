/*
 * Holds an int shown with German thousands dots and an optional suffix, and reads typed text back
 * into a value clamped to the range. GetCurrentValue first takes over any pending typed text, so
 * Step and SetRange work on what the user typed.
 */
package de.zenlatro.swing.control;

import javax.swing.JComponent;

/** A whole number field: Up/Down step within the range, an optional suffix (" min") is shown. */
public class XIntegerSpinnerControl extends XBasicComboControl<Integer>
{
	private int m_min = Integer.MIN_VALUE, m_max = Integer.MAX_VALUE, m_step = 1;
	private String m_suffix = "";
	private boolean m_decimal_point = true;

	public XIntegerSpinnerControl(JComponent component)
	{
		super(component);
		m_popup_keys.clear();
		m_value = 0;
		InitComponents();
	}

	@Override
	protected String ValueToString(Integer value)
	{
		int v = value == null ? 0 : value;
		// For example, 12345 with suffix " min" shows as "12.345 min", or as "12345 min" without
		// the separator.
		return (m_decimal_point ? String.format(java.util.Locale.GERMANY, "%,d", v) : Integer.toString(v)) + m_suffix;
	}

	@Override
	protected Integer StringToValue(String text) throws Exception
	{
		String t = text.trim();
		// The suffix is stripped only at the end, and the thousand dots are removed afterwards,
		// before parsing.
		if (!m_suffix.isBlank() && t.endsWith(m_suffix.trim()))
			t = t.substring(0, t.length() - m_suffix.trim().length());
		t = t.replace(".", "").trim();
		if (t.isEmpty())
			return null;
		// Text beyond the int range makes parseInt throw instead of being clamped.
		return Math.max(m_min, Math.min(m_max, Integer.parseInt(t)));
	}

	@Override
	protected void Step(int delta)
	{
		// The sum is computed in long to avoid overflow before clamping, so Integer.MAX_VALUE - 1
		// plus a step of 5 ends at Integer.MAX_VALUE.
		SetCurrentValue((int) Math.max(m_min, Math.min(m_max, (long) GetCurrentValue() + (long) delta * m_step)));
		UserChanged();
	}

	/** The number; one typed but not yet taken by Enter or focus loss (a click on OK may come first) counts too. */
	public int GetCurrentValue()
	{
		if (!m_combobox.getText().equals(ValueToString((Integer) m_value)))
			SilentReadValue();
		return m_value == null ? 0 : (Integer) m_value;
	}

	public XIntegerSpinnerControl SetCurrentValue(int value)
	{
		SetValue(Math.max(m_min, Math.min(m_max, value)));
		return this;
	}

	public XIntegerSpinnerControl SetRange(int min, int max)
	{
		m_min = min;
		m_max = max;
		// Re-clamps the current value into the new range, including typed text not yet taken.
		SetCurrentValue(GetCurrentValue());
		return this;
	}

	public void SetStep(int step)
	{
		m_step = step;
	}

	public void SetSuffix(String suffix)
	{
		m_suffix = suffix == null ? "" : suffix;
		Display();
	}

	/** Without thousands separator, e.g. for years and ports. */
	public XIntegerSpinnerControl SetNoDecimalPoint()
	{
		m_decimal_point = false;
		Display();
		return this;
	}

	public void SetDecimalPoint()
	{
		m_decimal_point = true;
		Display();
	}

	public XIntegerSpinnerControl ConnectChanged(Object receiver, String slot)
	{
		m_signal_changed.Connect(receiver, slot);
		return this;
	}

	public XIntegerSpinnerControl ConnectValueChanged(Object receiver, String slot)
	{
		return ConnectChanged(receiver, slot);
	}

	@Override
	public XIntegerSpinnerControl SetEnabled(boolean enabled)
	{
		super.SetEnabled(enabled);
		return this;
	}

	@Override
	public XIntegerSpinnerControl SetVisible(boolean visible)
	{
		super.SetVisible(visible);
		return this;
	}
}
