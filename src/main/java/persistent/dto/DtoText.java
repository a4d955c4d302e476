/*
 * Shared static helpers for the *DTOHelper classes. The date formatters turn undefined dates into
 * "". Object lookups by uid happen only on the client manager and otherwise return null. The
 * builders of HTML and joined text drop empty parts, so optional fields leave no stray separators.
 */
package persistent.dto;

import java.util.Date;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/** Small text helpers shared by the *DTOHelper classes. */
final class DtoText
{
	private DtoText()
	{
	}

	static String Datum(Date d)
	{
		return MyCalendar.IsUndefined(d) ? "" : StringHelper.datum_kurz(d);
	}

	static String DatumZeit(Date d)
	{
		return MyCalendar.IsUndefined(d) ? "" : StringHelper.datum_zeit_kurz(d);
	}

	static MyCalendar Cal(Date d)
	{
		// Gives an undefined calendar instead of null, so callers can use the result directly.
		return d == null ? MyCalendar.Undefined() : new MyCalendar(d);
	}

	static IObjectInfo Obj(ZenlatroUID uid)
	{
		// Returns null for an invalid uid or when this is not the client manager, so every caller
		// must allow for null.
		return ZenlatroUID.IsValid(uid) && Network.IsClientManager() ? Network.FromUID(uid) : null;
	}

	/** Display text (item text 5621) of the object behind uid, "" if there is none. */
	static String Name(ZenlatroUID uid)
	{
		IObjectInfo o = Obj(uid);
		return o == null ? "" : o.GetItemText(5621);
	}

	static String Html(String titel, String... zeilen)
	{
		StringBuilder b = new StringBuilder("<html><b>").append(titel == null ? "" : titel).append("</b>");
		for (String z : zeilen)
			if (z != null && z.isEmpty() == false)
				b.append("<br>").append(z);
		return b.append("</html>").toString();
	}

	static String Join(String sep, String... teile)
	{
		StringBuilder b = new StringBuilder();
		for (String t : teile)
			if (t != null && t.trim().isEmpty() == false)
				b.append(b.length() > 0 ? sep : "").append(t.trim());
		return b.toString();
	}
}
