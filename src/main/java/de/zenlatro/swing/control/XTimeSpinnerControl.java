/*
 * A Swing time field that holds a MyCalendar, shows only its hours and minutes as "HH:mm" and
 * keeps the date part of the value. StringToValue parses typed text, and Up/Down go through Step,
 * which snaps to quarter hours and wraps at midnight. An undefined MyCalendar stands for an empty
 * field, and edits made in that state start from today or now.
 */
package de.zenlatro.swing.control;

import java.util.Date;

import javax.swing.JComponent;

import de.zenlatro.core.helper.MyCalendar;

/** A time field "HH:mm": Up/Down step a quarter hour; a deletable field may be empty. */
public class XTimeSpinnerControl extends XBasicComboControl<MyCalendar>
{
	private boolean m_deletable = false;

	public XTimeSpinnerControl(JComponent component)
	{
		super(component);
		m_popup_keys.clear();
		// Starts at the current time with seconds zeroed, so the field shows a time until it is
		// cleared.
		m_value = MyCalendar.currentDateTime().SetSecond(0);
		InitComponents();
	}

	@Override
	protected String ValueToString(MyCalendar value)
	{
		return value == null || value.IsUndefined() ? "" : String.format("%02d:%02d", value.GetHour(), value.GetMinute());
	}

	@Override
	protected MyCalendar StringToValue(String text) throws Exception
	{
		String t = text.trim();
		if (t.isEmpty())
			return m_deletable ? MyCalendar.Undefined() : null;
		// Accepts ":" or "." between hours and minutes: "9.5" gives 09:05 and "14" gives 14:00,
		// while text that is not a number throws from parseInt.
		String[] teile = t.split("[:.]");
		int stunde = Integer.parseInt(teile[0].trim());
		int minute = teile.length > 1 ? Integer.parseInt(teile[1].trim()) : 0;
		if (stunde < 0 || stunde > 23 || minute < 0 || minute > 59)
			return null;
		MyCalendar base = IsDeleted() ? MyCalendar.currentDate() : GetMyCalendar();
		return base.SetHour(stunde).SetMinute(minute).SetSecond(0);
	}

	@Override
	protected void Step(int delta)
	{
		MyCalendar time = IsDeleted() ? MyCalendar.currentDateTime() : GetMyCalendar();
		// Rounds down to the quarter hour before stepping: from 10:07, up gives 10:15 and down
		// gives 09:45.
		int minuten = (time.GetHour() * 60 + time.GetMinute()) / 15 * 15 + delta * 15;
		// Adding a full day before the modulo keeps the result positive: 00:05 down gives -15,
		// then 1425, which is 23:45.
		minuten = (minuten + 24 * 60) % (24 * 60);
		SetValue(time.SetHour(minuten / 60).SetMinute(minuten % 60).SetSecond(0));
		UserChanged();
	}

	@Override
	void Clear()
	{
		m_value = MyCalendar.Undefined();
	}

	private MyCalendar GetMyCalendar()
	{
		return m_value == null ? MyCalendar.Undefined() : ((MyCalendar) m_value).Copy();
	}

	/** Date with the time of the field. */
	public Date GetCurrentDate()
	{
		return GetMyCalendar().GetDate();
	}

	public void SetCurrentDate(Date date)
	{
		SetValue(date == null ? MyCalendar.Undefined() : new MyCalendar(date));
	}

	public void SetTime(int stunde, int minute, int sekunde)
	{
		MyCalendar base = IsDeleted() ? MyCalendar.currentDate() : GetMyCalendar();
		SetValue(base.SetHour(stunde).SetMinute(minute).SetSecond(sekunde));
	}

	/** The time in minutes after midnight. */
	public int GetTime()
	{
		// An empty field returns 0, the same as midnight.
		return IsDeleted() ? 0 : GetStunde() * 60 + GetMinute();
	}

	public void SetTime(int minuten)
	{
		// Hours wrap at 24: 1500 minutes gives 01:00.
		SetTime(minuten / 60 % 24, minuten % 60, 0);
	}

	public int GetStunde()
	{
		return GetMyCalendar().GetHour();
	}

	public int GetMinute()
	{
		return GetMyCalendar().GetMinute();
	}

	public void Delete()
	{
		Clear();
		Display();
	}

	public boolean IsDeleted()
	{
		return GetMyCalendar().IsUndefined();
	}

	public void SetDeletable(boolean deletable)
	{
		m_deletable = deletable;
	}

	public XTimeSpinnerControl ConnectChanged(Object receiver, String slot)
	{
		m_signal_changed.Connect(receiver, slot);
		return this;
	}

	@Override
	public XTimeSpinnerControl SetEnabled(boolean enabled)
	{
		super.SetEnabled(enabled);
		return this;
	}

	@Override
	public XTimeSpinnerControl SetVisible(boolean visible)
	{
		super.SetVisible(visible);
		return this;
	}
}
