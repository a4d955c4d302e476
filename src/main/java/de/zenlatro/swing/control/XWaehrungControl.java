package de.zenlatro.swing.control;

import javax.swing.JComponent;

import de.zenlatro.core.helper.StringHelper;

/** An amount field: the value is in cent, shown as "1.234,56"; Up/Down step one unit. */
public class XWaehrungControl extends XBasicComboControl<Long>
{
	private long m_min = Long.MIN_VALUE, m_max = Long.MAX_VALUE;
	private String m_waehrung_iso = "EUR", m_zero_text = null;

	public XWaehrungControl(JComponent component)
	{
		super(component);
		m_popup_keys.clear();
		m_value = 0L;
		InitComponents();
	}

	@Override
	protected String ValueToString(Long value)
	{
		long v = value == null ? 0 : value;
		return v == 0 && m_zero_text != null ? m_zero_text : StringHelper.Betrag(v);
	}

	@Override
	protected Long StringToValue(String text) throws Exception
	{
		String t = text.replace(m_waehrung_iso, "").replace("€", "").trim();
		if (t.isEmpty() || t.equals(m_zero_text))
			return 0L;
		// typed whole euros ("5000"); StringHelper.Betrag reads a plain whole number as cents
		return Math.max(m_min, Math.min(m_max, StringHelper.Betrag(t.matches("-?\\d+") ? t + ",00" : t)));
	}

	@Override
	protected void Step(int delta)
	{
		SetBetrag(GetBetrag() + delta * 100L);
		UserChanged();
	}

	@Override
	void Clear()
	{
		m_value = 0L;
	}

	/** The amount; one typed but not yet taken by Enter or focus loss (a click on OK may come first) counts too. */
	public long GetBetrag()
	{
		if (!m_combobox.getText().equals(ValueToString((Long) m_value)))
			try
			{
				return StringToValue(m_combobox.getText());
			}
			catch (Exception e)
			{
			}
		return m_value == null ? 0 : (Long) m_value;
	}

	public String GetBetragText()
	{
		return StringHelper.Betrag(GetBetrag());
	}

	public XWaehrungControl SetBetrag(long cent)
	{
		SetValue(Math.max(m_min, Math.min(m_max, cent)));
		return this;
	}

	public XWaehrungControl SetRange(long min, long max)
	{
		m_min = min;
		m_max = max;
		return SetBetrag(GetBetrag());
	}

	public void SetWaehrungIso(String iso)
	{
		m_waehrung_iso = iso == null || iso.isEmpty() ? "EUR" : iso;
		m_combobox.setToolTipText(m_waehrung_iso);
	}

	/** Text shown for the amount 0 (e.g. "Keine"). */
	public void SetZeroValue(String text)
	{
		m_zero_text = text;
		Display();
	}

	/** Reads the typed amount; with message an unreadable entry restores the last amount. */
	public void ReadBetragFromTextField(boolean message)
	{
		CheckChangedEditValue(message);
		Display();
	}

	/** Reads the typed amount without signal. */
	public void SilentReadBetragFromTextField()
	{
		SilentReadValue();
	}

	public XWaehrungControl ConnectBetragChanged(Object receiver, String slot)
	{
		m_signal_changed.Connect(receiver, slot);
		return this;
	}

	@Override
	public XWaehrungControl SetEnabled(boolean enabled)
	{
		super.SetEnabled(enabled);
		return this;
	}

	@Override
	public XWaehrungControl SetVisible(boolean visible)
	{
		super.SetVisible(visible);
		return this;
	}
}
