package de.zenlatro.core.lambda;

/** Supplier that may throw. */
@FunctionalInterface
public interface ThrowingSupplier<T> {
	T get() throws Exception;
}
