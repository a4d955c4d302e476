package de.zenlatro.core.helper;

/** Null handling for comparators: null sorts before any value. */
public interface ICompareHelper {

	default boolean isNull(Object first, Object second) {
		return first == null || second == null;
	}

	default int compareNull(Object first, Object second) {
		if (first == null)
			return second == null ? 0 : -1;
		return second == null ? 1 : 0;
	}
}
