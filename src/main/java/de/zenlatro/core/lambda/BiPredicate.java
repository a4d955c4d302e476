package de.zenlatro.core.lambda;

/** Test on two values. */
@FunctionalInterface
public interface BiPredicate<T, U> {
	boolean check(T first, U second);
}
