package de.zenlatro.core.helper;

import de.zenlatro.core.network.helper.ZenlatroUID;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import persistent.dto.ObjectDTO;

/**
 * Small list operations. Methods that build a list return a new ArrayList the caller may change;
 * a null list counts as empty.
 */
public final class ListHelper {

	private ListHelper() {
	}

	@SafeVarargs
	public static <T> List<T> GetList(T... items) {
		List<T> list = new ArrayList<>();
		if (items != null)
			Collections.addAll(list, items);
		return list;
	}

	public static <T> List<T> GetList(Collection<? extends T> items) {
		return items == null ? new ArrayList<>() : new ArrayList<>(items);
	}

	public static <T> List<T> CopyList(Collection<? extends T> list) {
		return GetList(list);
	}

	/** Copy of the first max elements. */
	public static <T> List<T> CopyList(Collection<? extends T> list, int max) {
		List<T> copy = new ArrayList<>();
		if (list != null)
			for (T item : list) {
				if (copy.size() >= max)
					break;
				copy.add(item);
			}
		return copy;
	}

	/** Copy of the elements that are instances of klasse. */
	public static <T> List<T> CopyList(Collection<?> list, Class<T> klasse) {
		List<T> copy = new ArrayList<>();
		if (list != null)
			for (Object item : list)
				if (klasse.isInstance(item))
					copy.add(klasse.cast(item));
		return copy;
	}

	public static <T> List<T> CopyCollection(Collection<? extends T> list) {
		return GetList(list);
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> CastList(Collection<?> list) {
		return (List<T>) GetList(list);
	}

	@SuppressWarnings("unchecked")
	public static <T> T[] ToArray(Collection<? extends T> list, Class<T> klasse) {
		T[] array = (T[]) Array.newInstance(klasse, list == null ? 0 : list.size());
		return list == null ? array : list.toArray(array);
	}

	public static <T> T GetFirstElement(Collection<? extends T> list) {
		if (list == null || list.isEmpty())
			return null;
		return list.iterator().next();
	}

	public static <T> T GetLastElement(List<? extends T> list) {
		return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
	}

	/** Element at index, null when out of range. */
	public static <T> T GetIndex(List<? extends T> list, int index) {
		return list == null || index < 0 || index >= list.size() ? null : list.get(index);
	}

	public static boolean IsEmpty(Collection<?> list) {
		return list == null || list.isEmpty();
	}

	/** True when the list contains at least one of the items. */
	@SafeVarargs
	public static <T> boolean IsMatch(Collection<? extends T> list, T... items) {
		if (list == null || items == null)
			return false;
		for (T item : items)
			if (list.contains(item))
				return true;
		return false;
	}

	/** True when the two lists have an element in common. */
	public static boolean IsAnyMatch(Collection<?> list, Collection<?> other) {
		return ContainsAnyElement(list, other);
	}

	public static boolean ContainsAnyElement(Collection<?> list, Collection<?> other) {
		if (list == null || other == null)
			return false;
		for (Object item : other)
			if (list.contains(item))
				return true;
		return false;
	}

	/** Same elements in the same order. */
	public static boolean IsEqual(List<?> list, List<?> other) {
		if (list == null || other == null)
			return list == other;
		return list.equals(other);
	}

	public static boolean ContainsInstanceOf(Collection<?> list, Class<?> klasse) {
		if (list != null)
			for (Object item : list)
				if (klasse.isInstance(item))
					return true;
		return false;
	}

	/** True when one of the elements is an instance of one of the classes. */
	public static boolean ContainsOneOfClass(Collection<?> list, Class<?>... klassen) {
		for (Class<?> klasse : klassen)
			if (ContainsInstanceOf(list, klasse))
				return true;
		return false;
	}

	/** Copy without repeated elements (transfer objects: same id), first occurrence kept. */
	public static <T> List<T> RemoveDoppelte(Collection<? extends T> list) {
		Map<Object, T> map = new LinkedHashMap<>();
		if (list != null)
			for (T item : list)
				map.putIfAbsent(Key(item), item);
		return new ArrayList<>(map.values());
	}

	public static <T> List<T> GetListWithoutDublication(Collection<? extends T> list) {
		return RemoveDoppelte(list);
	}

	public static void RemoveNull(Collection<?> list) {
		if (list != null)
			list.removeIf(Objects::isNull);
	}

	/** The first max elements (the list itself when it is short enough). */
	public static <T> List<T> ReduceList(List<T> list, int max) {
		return list == null || list.size() <= max ? list : new ArrayList<>(list.subList(0, max));
	}

	/** Copy of at most the first max elements. */
	public static <T> List<T> GetMaxList(List<? extends T> list, int max) {
		return CopyList(list, max);
	}

	/** Copy of the elements from index von to index bis, both included and clipped to the list. */
	public static <T> List<T> GetSubListIndex(List<? extends T> list, int von, int bis) {
		List<T> sub = new ArrayList<>();
		if (list != null)
			for (int i = Math.max(0, von); i <= bis && i < list.size(); i++)
				sub.add(list.get(i));
		return sub;
	}

	/** Replaces the element equal to alt (a transfer object: with the same id) by neu; true when found. */
	public static <T> boolean Replace(List<T> list, T alt, T neu) {
		if (list == null)
			return false;
		for (int index = 0; index < list.size(); index++)
			if (Key(list.get(index)).equals(Key(alt))) {
				list.set(index, neu);
				return true;
			}
		return false;
	}

	/** Transfer objects are told apart by their id, everything else by equals. */
	private static Object Key(Object item) {
		if (item instanceof ObjectDTO dto && ZenlatroUID.IsNotNull(dto.m_zenlatro_uid))
			return dto.m_zenlatro_uid;
		return item == null ? NULL_KEY : item;
	}

	private static final Object NULL_KEY = new Object();

	/** Moves the element one place to the front. */
	public static <T> void MoveUp(List<T> list, T item) {
		int index = list.indexOf(item);
		if (index > 0)
			Collections.swap(list, index, index - 1);
	}

	/** Moves the element one place to the back. */
	public static <T> void MoveDown(List<T> list, T item) {
		int index = list.indexOf(item);
		if (index >= 0 && index < list.size() - 1)
			Collections.swap(list, index, index + 1);
	}

	/** Moves item directly behind anchor; nothing happens when either is null or missing. */
	public static <T> void RearrangeBehind(List<T> list, T anchor, T item) {
		if (anchor == null || item == null || anchor.equals(item) || !list.contains(anchor) || !list.remove(item))
			return;
		list.add(list.indexOf(anchor) + 1, item);
	}

	/**
	 * The elements of neu in the order they had in alt (transfer objects matched by id); elements
	 * not in alt follow in their own order.
	 */
	public static <T> List<T> SortiereNachAlterReihenfolge(List<T> neu, List<T> alt) {
		if (neu == null || alt == null)
			return neu;
		Map<Object, Integer> position = new HashMap<>();
		for (int i = 0; i < alt.size(); i++)
			position.putIfAbsent(Key(alt.get(i)), i);
		List<T> sortiert = new ArrayList<>(neu);
		sortiert.sort((a, b) -> Integer.compare(position.getOrDefault(Key(a), Integer.MAX_VALUE), position.getOrDefault(Key(b), Integer.MAX_VALUE)));
		return sortiert;
	}

	/** Map of keys[i] to values[i]. */
	public static <K, V> Map<K, V> GetMapFromLists(List<? extends K> keys, List<? extends V> values) {
		Map<K, V> map = new HashMap<>();
		Iterator<? extends V> value_it = values.iterator();
		for (K key : keys) {
			if (!value_it.hasNext())
				break;
			map.put(key, value_it.next());
		}
		return map;
	}
}
