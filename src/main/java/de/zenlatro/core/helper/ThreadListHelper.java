package de.zenlatro.core.helper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Hands a list between threads: writes and copies lock the list.
 */
public class ThreadListHelper {

	public static <T> void SetAll(List<T> list, Collection<? extends T> neu)
	{
		synchronized (list) {
			list.clear();
			if (neu != null) list.addAll(neu);
		}
	}

	public static <T> List<T> Copy(List<T> list)
	{
		synchronized (list) {
			return new ArrayList<>(list);
		}
	}
}
