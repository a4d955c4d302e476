/*
 * Holds a duration in seconds, shows it as hours and two-digit minutes, and reads typed text back.
 * Every setter and the parser clamp the value at zero.
 */
package de.zenlatro.swing.control;

import javax.swing.JComponent;

/** A duration field "h:mm" holding seconds; Up/Down step a minute. */
public class XDurationSpinnerControl extends XBasicComboControl<Long>
{
	public XDurationSpinnerControl(JComponent component)
	{
		super(component);
		m_popup_keys.clear();
		m_value = 0L;
		InitComponents();
	}

	@Override
	protected String ValueToString(Long value)
	{
		// Leftover seconds are dropped, so 5430 seconds is 90 minutes and shows as "1:30".
		long minuten = (value == null ? 0 : value) / 60;
		return String.format("%d:%02d", minuten / 60, minuten % 60);
	}

	@Override
	protected Long StringToValue(String text) throws Exception
	{
		// A colon or a point separates hours from minutes, so "1.30" reads like "1:30"; minutes
		// above 59 are accepted, so "0:90" gives 5400.
		String[] teile = text.trim().split("[:.]");
		// An empty field gives 0, not null.
		if (teile[0].isEmpty())
			return 0L;
		long stunden = Long.parseLong(teile[0].trim());
		long minuten = teile.length > 1 ? Long.parseLong(teile[1].trim()) : 0;
		return Math.max(0, stunden * 3600 + minuten * 60);
	}

	@Override
	protected void Step(int delta)
	{
		SetValue(Math.max(0, GetGesamtSekunden() + delta * 60L));
		UserChanged();
	}

	public void SetMinutes(long minuten)
	{
		SetValue(Math.max(0, minuten) * 60);
	}

	public void SetTime(int stunden, int minuten, int sekunden)
	{
		// The sum uses long arithmetic, so large hour counts don't overflow int before clamping.
		SetValue(Math.max(0, stunden * 3600L + minuten * 60L + sekunden));
	}

	public long GetGesamtSekunden()
	{
		return m_value == null ? 0 : (Long) m_value;
	}

	public int GetGesamtMinuten()
	{
		return (int) (GetGesamtSekunden() / 60);
	}

	public int GetNurStunde()
	{
		return (int) (GetGesamtSekunden() / 3600);
	}

	public int GetNurMinute()
	{
		return (int) (GetGesamtSekunden() / 60 % 60);
	}

	public XDurationSpinnerControl ConnectChanged(Object receiver, String slot)
	{
		m_signal_changed.Connect(receiver, slot);
		return this;
	}

	@Override
	public XDurationSpinnerControl SetEnabled(boolean enabled)
	{
		super.SetEnabled(enabled);
		return this;
	}
}
