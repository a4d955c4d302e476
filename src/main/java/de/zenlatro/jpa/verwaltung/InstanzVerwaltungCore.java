package de.zenlatro.jpa.verwaltung;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.jpa.network.helper.TAHelper;
import persistent.IObjectInfo;

/** Proceedings (Instanz/Verfahren): the date from which the claim is pending in court (Rechtshängigkeit, set 18207, read 19806). */
public class InstanzVerwaltungCore
{
	public static boolean SetRechtshängigkeit(IObjectInfo verfahren, MyCalendar datum)
	{
		if (verfahren == null || datum == null)
			return false;
		return new TAHelper((ThrowingRunnable) () -> verfahren.SetDaten(18207, datum)).Lock(verfahren).Start();
	}
}
