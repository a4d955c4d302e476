package de.zenlatro.core.lambda;

/** Runnable that may throw. */
@FunctionalInterface
public interface ThrowingRunnable {
	void run() throws Exception;
}
