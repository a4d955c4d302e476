/*
 * Holds a Double shown in German number format with a fixed number of decimals and a suffix, and
 * parses typed text back into a value clamped to the set range. Up/Down add the step through
 * SetCurrentValue, which clamps as well.
 */
package de.zenlatro.swing.control;

import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JComponent;

/** A decimal number field with the set number of decimals, range, step and suffix. */
public class XDoubleSpinnerControl extends XBasicComboControl<Double>
{
	/**
	 * -Double.MAX_VALUE is the lowest finite double, so by default no value gets clamped.
	 */
	private double m_min = -Double.MAX_VALUE, m_max = Double.MAX_VALUE, m_step = 1;
	private int m_nachkomma = 2;
	private String m_suffix = "";

	public XDoubleSpinnerControl(JComponent component)
	{
		super(component);
		m_popup_keys.clear();
		m_value = 0.0;
		InitComponents();
	}

	@Override
	protected String ValueToString(Double value)
	{
		// For example, 1234.5 with two decimals and suffix " €" shows as "1.234,50 €".
		NumberFormat format = NumberFormat.getNumberInstance(Locale.GERMANY);
		format.setMinimumFractionDigits(m_nachkomma);
		format.setMaximumFractionDigits(m_nachkomma);
		return format.format(value == null ? 0.0 : value) + m_suffix;
	}

	@Override
	protected Double StringToValue(String text) throws Exception
	{
		// Strips the suffix and the thousand dots and turns the decimal comma into a point, so
		// "1.234,50 €" becomes "1234.50"; text that still fails to parse throws
		// NumberFormatException.
		String t = text.replace(m_suffix.trim(), "").replace(".", "").replace(',', '.').trim();
		// An empty field gives null rather than zero.
		if (t.isEmpty())
			return null;
		return Math.max(m_min, Math.min(m_max, Double.parseDouble(t)));
	}

	@Override
	protected void Step(int delta)
	{
		SetCurrentValue(GetCurrentValue() + delta * m_step);
		UserChanged();
	}

	public double GetCurrentValue()
	{
		return m_value == null ? 0.0 : (Double) m_value;
	}

	public XDoubleSpinnerControl SetCurrentValue(double value)
	{
		SetValue(Math.max(m_min, Math.min(m_max, value)));
		return this;
	}

	public XDoubleSpinnerControl SetRange(double min, double max)
	{
		m_min = min;
		m_max = max;
		// Re-clamps the current value into the new range, so 150 with a range of 0 to 100 becomes
		// 100.
		SetCurrentValue(GetCurrentValue());
		return this;
	}

	public void SetStep(double step)
	{
		m_step = step;
	}

	/** Step for Up/Down; the second value is the step with Page Up/Down, not used by the field. */
	public void SetStep(double step, double page_step)
	{
		m_step = step;
	}

	public void SetNachkomma(int nachkomma)
	{
		m_nachkomma = nachkomma;
		Display();
	}

	public void SetSuffix(String suffix)
	{
		m_suffix = suffix == null ? "" : suffix;
		Display();
	}

	public XDoubleSpinnerControl ConnectChanged(Object receiver, String slot)
	{
		m_signal_changed.Connect(receiver, slot);
		return this;
	}

	public XDoubleSpinnerControl ConnectValueChanged(Object receiver, String slot)
	{
		return ConnectChanged(receiver, slot);
	}

	@Override
	public XDoubleSpinnerControl SetEnabled(boolean enabled)
	{
		super.SetEnabled(enabled);
		return this;
	}

	@Override
	public XDoubleSpinnerControl SetVisible(boolean visible)
	{
		super.SetVisible(visible);
		return this;
	}
}
