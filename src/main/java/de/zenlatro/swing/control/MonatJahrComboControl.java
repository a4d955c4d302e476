/*
 * Pairs a month combo and a year combo so that together they pick one calendar month. The
 * constructor fills months 1 to 12 and a range of years, selects the current month, and makes
 * activating either combo emit the shared date-changed signal. The setters clear each combo's
 * modified flag, so IsMonatModified and IsJahrModified report only changes after the last set by
 * code. Month start and end are built from the two current flags.
 */
package de.zenlatro.swing.control;

import java.util.Date;

import javax.swing.JComboBox;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.swing.util.signal.Signal;

/** A month combo and a year combo together choosing a month; a user choice calls the slots. */
public class MonatJahrComboControl
{
	static final String[] MONATE = { "Januar", "Februar", "März", "April", "Mai", "Juni", "Juli", "August", "September", "Oktober", "November", "Dezember" };
	final ComboControl m_monat, m_jahr;
	final Signal m_date_changed = new Signal();

	public MonatJahrComboControl(JComboBox<?> monat_combo, JComboBox<?> jahr_combo)
	{
		m_monat = new ComboControl(monat_combo);
		m_jahr = new ComboControl(jahr_combo);
		// Each month's flag is its number: entry i gets flag i + 1 and the name MONATE[i].
		for (int i = 0; i < 12; i++)
			m_monat.AppendFlag(i + 1, MONATE[i]);
		int jahr = MyCalendar.currentDate().GetYear();
		// For current year Y this adds the 21 years Y-15 through Y+5, each with the year as flag
		// and text.
		for (int j = jahr - 15; j <= jahr + 5; j++)
			m_jahr.AppendFlag(j, Integer.toString(j));
		SetMonatJahr(MyCalendar.currentDate());
		m_monat.ConnectActivated(() -> m_date_changed.Emit());
		m_jahr.ConnectActivated(() -> m_date_changed.Emit());
	}

	public void SetMonatJahr(MyCalendar date)
	{
		SetMonatJahr(date.GetMonth(), date.GetYear());
	}

	public void SetMonatJahr(int monat, int jahr)
	{
		SetMonat(monat);
		SetJahr(jahr);
	}

	public void SetMonat(int monat)
	{
		m_monat.SetCurrentFlag(monat);
		m_monat.SetModified(false);
	}

	public void SetJahr(int jahr)
	{
		// A year outside the filled range is added to the combo instead of being left unselected.
		m_jahr.SetCurrentFlagOrAdd(jahr, Integer.toString(jahr));
		m_jahr.SetModified(false);
	}

	public int GetMonat()
	{
		return (int) m_monat.GetCurrentFlag();
	}

	public int GetJahr()
	{
		return (int) m_jahr.GetCurrentFlag();
	}

	public MyCalendar GetMyMonatAnfang()
	{
		return new MyCalendar(GetJahr(), GetMonat(), 1).TagAnfang();
	}

	public MyCalendar GetMyMonatEnde()
	{
		// Goes to the last day of the month, then to the end of that day, so the range covers the
		// whole month.
		return GetMyMonatAnfang().MonatEnde().TagEnde();
	}

	public Date GetMonatAnfang()
	{
		return GetMyMonatAnfang().GetDate();
	}

	public Date GetMonatEnde()
	{
		return GetMyMonatEnde().GetDate();
	}

	public boolean IsMonatModified()
	{
		return m_monat.IsModified();
	}

	public boolean IsJahrModified()
	{
		return m_jahr.IsModified();
	}

	public void ConnectDateChanged(Object receiver, String slot)
	{
		m_date_changed.Connect(receiver, slot);
	}

	public void ConnectMonatChanged(Object receiver, String slot)
	{
		m_monat.ConnectActivated(receiver, slot);
	}

	public void ConnectJahrChanged(Object receiver, String slot)
	{
		m_jahr.ConnectActivated(receiver, slot);
	}

	public void SetVisible(boolean monat, boolean jahr)
	{
		m_monat.SetVisible(monat);
		m_jahr.SetVisible(jahr);
	}
}
