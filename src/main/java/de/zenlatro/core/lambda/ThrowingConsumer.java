package de.zenlatro.core.lambda;

/** Consumer that may throw. */
@FunctionalInterface
public interface ThrowingConsumer<T> {
	void accept(T value) throws Exception;
}
