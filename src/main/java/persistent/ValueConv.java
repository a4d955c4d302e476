/*
 * Turns values into the form they are stored in and reads them back as the type a getter asks for.
 * Store normalises a value before it is written: it unwraps DataInfo, replaces objects by their
 * UID and calendars by a Date, widens small numbers, and rebuilds collections and maps element by
 * element. The To* readers also unwrap DataInfo first and then convert by runtime type. Any type a
 * reader does not handle gives its default.
 */
package persistent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.helper.DataInfo;

/** The one place that converts values: Store on every write, To* on every read (defaults "", 0, false, undefined date, NullID, empty). */
public final class ValueConv
{
	private ValueConv()
	{
	}

	/** The stored form of v (null removes the value). */
	public static Object Store(Object v)
	{
		// Unwraps recursively, so a DataInfo that wraps an object is stored as that object's UID.
		if (v instanceof DataInfo)
			return Store(((DataInfo) v).GetValue());
		if (v instanceof IObjectInfo)
			return ((IObjectInfo) v).GetZenlatroUID();
		if (v instanceof MyCalendar)
			return ((MyCalendar) v).GetDate();
		// Date is mutable, so the stored value gets its own instance.
		if (v instanceof Date)
			return new Date(((Date) v).getTime());
		// All integral values are stored as Long, so an Integer 5 is read back as 5L; Float
		// becomes Double on the next line.
		if (v instanceof Integer || v instanceof Short || v instanceof Byte)
			return ((Number) v).longValue();
		if (v instanceof Float)
			return ((Float) v).doubleValue();
		if (v instanceof Collection)
		{
			ArrayList<Object> list = new ArrayList<>();
			// Each element goes through Store, so a list of objects becomes a list of UIDs. The
			// result is always a new ArrayList, whatever collection came in.
			for (Object e : (Collection<?>) v)
				list.add(Store(e));
			return list;
		}
		if (v instanceof Map)
		{
			// Keeps the map's order; only the values are converted, and the keys stay as given.
			LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
			((Map<?, ?>) v).forEach((k, e) -> map.put(k, Store(e)));
			return map;
		}
		// This runs after the Integer and Float checks, so only the remaining Number types, such
		// as Long and Double, reach here unchanged.
		if (v == null || v instanceof String || v instanceof Number || v instanceof Boolean || v instanceof ZenlatroUID || v instanceof Enum)
			return v;
		// A Serializable value not handled above is deep-copied; any other value is stored as the
		// same reference.
		return v instanceof Serializable ? Copy((Serializable) v) : v;
	}

	/** A deep copy by serialisation, so a stored param object is never shared with its caller. */
	@SuppressWarnings("unchecked")
	public static <T extends Serializable> T Copy(T v)
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes))
			{
				out.writeObject(v);
			}
			try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
			{
				return (T) in.readObject();
			}
		}
		catch (Exception e)
		{
			// If serialisation fails, the original instance is returned and stays shared with the
			// caller.
			return v;
		}
	}

	public static String ToText(Object v)
	{
		if (v == null)
			return "";
		if (v instanceof DataInfo)
			return ToText(((DataInfo) v).GetValue());
		// Uses the same words that ToBool reads back as true.
		if (v instanceof Boolean)
			return (Boolean) v ? "JA" : "NEIN";
		if (v instanceof Date || v instanceof MyCalendar)
		{
			MyCalendar c = ToDate(v);
			// An undefined date reads as an empty text rather than a formatted one.
			return c.IsUndefined() ? "" : c.GetDatumKurz();
		}
		if (v instanceof ZenlatroUID)
			return ((ZenlatroUID) v).GetTextFromUID();
		if (v instanceof IObjectInfo)
			return ((IObjectInfo) v).GetZenlatroUID().GetTextFromUID();
		if (v instanceof Collection)
		{
			StringBuilder b = new StringBuilder();
			for (Object e : (Collection<?>) v)
				b.append(b.length() > 0 ? ", " : "").append(ToText(e));
			return b.toString();
		}
		return v.toString();
	}

	public static boolean ToBool(Object v)
	{
		if (v instanceof DataInfo)
			return ToBool(((DataInfo) v).GetValue());
		if (v instanceof Boolean)
			return (Boolean) v;
		// Goes through longValue, so 0.5 truncates to 0 and reads as false.
		if (v instanceof Number)
			return ((Number) v).longValue() != 0;
		if (v instanceof String)
		{
			String s = ((String) v).trim();
			// Only "1" counts among the digits, so "2" is false.
			return s.equalsIgnoreCase("JA") || s.equalsIgnoreCase("true") || s.equals("1");
		}
		return false;
	}

	public static long ToLong(Object v)
	{
		if (v instanceof DataInfo)
			return ToLong(((DataInfo) v).GetValue());
		if (v instanceof Number)
			return ((Number) v).longValue();
		if (v instanceof Boolean)
			return (Boolean) v ? 1 : 0;
		if (v instanceof Date)
			return ((Date) v).getTime();
		if (v instanceof String)
		{
			try
			{
				return Long.parseLong(((String) v).trim());
			}
			catch (NumberFormatException e)
			{
				// parseLong rejects decimals, so "1.5" reads as 0.
				return 0;
			}
		}
		return 0;
	}

	public static int ToInt(Object v)
	{
		// A plain narrowing cast, so a long outside the int range wraps.
		return (int) ToLong(v);
	}

	public static double ToDouble(Object v)
	{
		if (v instanceof DataInfo)
			return ToDouble(((DataInfo) v).GetValue());
		if (v instanceof Number)
			return ((Number) v).doubleValue();
		if (v instanceof String)
		{
			try
			{
				// Accepts a decimal comma: "12,5" reads as 12.5.
				return Double.parseDouble(((String) v).trim().replace(',', '.'));
			}
			catch (NumberFormatException e)
			{
				return 0;
			}
		}
		return 0;
	}

	/** A new MyCalendar (the caller may change it); undefined when there is no date. */
	public static MyCalendar ToDate(Object v)
	{
		if (v instanceof DataInfo)
			return ToDate(((DataInfo) v).GetValue());
		if (v instanceof Date)
			return new MyCalendar((Date) v);
		if (v instanceof MyCalendar)
			return new MyCalendar((MyCalendar) v);
		// Only a Long is taken here; an Integer falls through to an undefined date.
		if (v instanceof Long)
			return new MyCalendar((Long) v);
		return MyCalendar.Undefined();
	}

	public static ZenlatroUID ToUID(Object v)
	{
		if (v instanceof DataInfo)
			return ToUID(((DataInfo) v).GetValue());
		if (v instanceof ZenlatroUID)
			return (ZenlatroUID) v;
		if (v instanceof IObjectInfo)
			return ((IObjectInfo) v).GetZenlatroUID();
		if (v instanceof String && ((String) v).isEmpty() == false)
			return ZenlatroUID.GetUIDFromText((String) v);
		return ZenlatroUID.NullID();
	}

	public static List<ZenlatroUID> ToUIDList(Object v)
	{
		if (v instanceof DataInfo)
			return ToUIDList(((DataInfo) v).GetValue());
		List<ZenlatroUID> list = new ArrayList<>();
		if (v instanceof Collection)
			for (Object e : (Collection<?>) v)
			{
				ZenlatroUID uid = ToUID(e);
				// Entries without a valid UID are dropped, for example an empty string, which
				// ToUID turns into NullID.
				if (uid != null && uid.IsNotNull())
					list.add(uid);
			}
		else if (v instanceof ZenlatroUID || v instanceof IObjectInfo)
			list.add(ToUID(v));
		return list;
	}

	public static List<String> ToStringList(Object v)
	{
		if (v instanceof DataInfo)
			return ToStringList(((DataInfo) v).GetValue());
		// Elements become texts through ToText; a single non-empty String becomes a one-element
		// list.
		List<String> list = new ArrayList<>();
		if (v instanceof Collection)
			for (Object e : (Collection<?>) v)
				list.add(ToText(e));
		else if (v instanceof String && ((String) v).isEmpty() == false)
			list.add((String) v);
		return list;
	}

	public static Map<String, String> ToStringMap(Object v)
	{
		if (v instanceof DataInfo)
			return ToStringMap(((DataInfo) v).GetValue());
		// Keys and values both become texts, so two keys with the same text keep the later value.
		Map<String, String> map = new HashMap<>();
		if (v instanceof Map)
			((Map<?, ?>) v).forEach((k, e) -> map.put(ToText(k), ToText(e)));
		return map;
	}
}
