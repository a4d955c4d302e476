package de.zenlatro.core.helper;

import java.util.Arrays;

/**
 * Null checks and allowed values.
 */
public class ObjectHelper {

	public static boolean IsNotNull(Object o) { return o != null; }

	/** True when any of the objects is null. */
	public static boolean IsNull(Object... objects) { return objects == null || Arrays.stream(objects).anyMatch(o -> o == null); }

	/** The value when it is one of the allowed ones, else the first allowed one. */
	public static Object GetValidValue(Object wert, Object[] erlaubt)
	{
		if (erlaubt == null || erlaubt.length == 0 || Arrays.asList(erlaubt).contains(wert)) return wert;
		return erlaubt[0];
	}
}
