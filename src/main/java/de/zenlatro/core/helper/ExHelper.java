package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.lambda.ThrowingSupplier;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import java.util.function.Consumer;

/**
 * Runs code that may throw and turns the exception into a log entry, an error message, a
 * handler call or a default value.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class ExHelper {

	private ExHelper() {
	}

	/** Runs; an exception is logged. True when no exception occurred. */
	public static boolean Execute(ThrowingRunnable runnable) {
		try {
			runnable.run();
			return true;
		} catch (Exception e) {
			LogHelper.Error(e);
			return false;
		}
	}

	/** Runs; an exception goes to the handler. True when no exception occurred. */
	public static boolean Execute(ThrowingRunnable runnable, Consumer<Exception> error_handler) {
		try {
			runnable.run();
			return true;
		} catch (Exception e) {
			error_handler.accept(e);
			return false;
		}
	}

	/** The supplied value; null (and a log entry) on an exception. */
	public static Object Execute(ThrowingSupplier supplier) {
		return Execute(supplier, null);
	}

	/** The supplied value; default_value (and a log entry) on an exception. */
	public static <T> T Execute(ThrowingSupplier supplier, T default_value) {
		try {
			return (T) supplier.get();
		} catch (Exception e) {
			LogHelper.Error(e);
			return default_value;
		}
	}

	/** Runs; an exception is shown to the user. True when no exception occurred. */
	public static boolean ExecuteMessage(ThrowingRunnable runnable) {
		try {
			runnable.run();
			return true;
		} catch (Exception e) {
			UserInterfaceCore.DoError(e);
			return false;
		}
	}
}
