package de.zenlatro.jpa.verwaltung;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/** Dates: the date chosen in the calendar for the next new entry, deleting without question, and the sync proposal of a Termin. */
public class TerminVerwaltungCore
{
	static MyCalendar m_current_date;
	/** The Bearbeiter chosen in the calendar for the next new entry (handed over once). */
	protected static IObjectInfo m_currentUser;

	public static void SetCurrentDate(MyCalendar datum)
	{
		m_current_date = datum == null ? null : new MyCalendar(datum);
	}

	public static boolean IsCurrentDate()
	{
		return m_current_date != null;
	}

	/** The chosen date, else now. */
	public static MyCalendar GetCurrentDate()
	{
		return m_current_date != null ? new MyCalendar(m_current_date) : MyCalendar.currentDateTime();
	}

	public static void ReleaseCurrentDate()
	{
		m_current_date = null;
	}

	/** Deletes the Termin in the open transaction, with a line in the protocol of its Akte/Person. */
	public static boolean TerminLoeschenNA(IObjectInfo termin) throws Exception
	{
		return Loeschen(termin, "Termin");
	}

	public static boolean WVLoeschenNA(IObjectInfo wv) throws Exception
	{
		return Loeschen(wv, "Wiedervorlage");
	}

	static boolean Loeschen(IObjectInfo datum, String art) throws Exception
	{
		if (datum == null)
			return false;
		IObjectInfo browse = datum.GetDatenObject(1908);
		boolean ta = !Network.GetClientManager().IsTransaction();
		if (ta)
			Network.GetClientManager().StartTransaction();
		try
		{
			if (browse != null)
				browse.SetDaten(5722, String.format("%s '%s' vom %s gelöscht", art, datum.GetItemText(1610), datum.GetItemText(1601)));
			Network.GetClientManager().DoDelete(datum);
			if (ta)
				Network.GetClientManager().EndTransaction();
		}
		catch (Exception e)
		{
			if (ta)
				Network.GetClientManager().RollbackTransaction();
			throw e;
		}
		return true;
	}

	/** The CalDAV sync mode (0 none, 1 to the device, 2 both ways) from the template's "Vorschlag Sync" (17805, TerminVorlagePage), else from the Bearbeiter's setting. */
	public static long GetTerminSyncVorschlag(IObjectInfo vorlage, IObjectInfo bearbeiter)
	{
		if (vorlage != null && vorlage.GetDatenText(17805).isEmpty() == false)
			return vorlage.GetDatenInt(17805);
		return bearbeiter != null && bearbeiter.IsParam("CALDAV_SYNC") ? bearbeiter.GetParamInt("CALDAV_SYNC") : 0;
	}
}
