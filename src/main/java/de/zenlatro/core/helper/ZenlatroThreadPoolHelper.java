package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.lambda.ThrowingSupplier;
import de.zenlatro.core.verwaltung.UserInterfaceCore;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * The pool of background threads of the program. Results and errors of a task can be handed to the Swing
 * or JavaFX thread.
 */
public class ZenlatroThreadPoolHelper {

	private static ThreadPoolExecutor m_pool = null;
	private static final AtomicInteger m_nummer = new AtomicInteger();

	public static void Init() { Init(8, 8, 60); }

	/** threads kept, threads at most, seconds an idle extra thread lives */
	public static synchronized void Init(int threads, int max_threads, int keep_alive_sekunden)
	{
		if (m_pool != null && !m_pool.isShutdown()) return;
		int kern = Math.max(1, threads);
		m_pool = new ThreadPoolExecutor(Math.max(kern, max_threads), Math.max(kern, max_threads), Math.max(1, keep_alive_sekunden), TimeUnit.SECONDS,
				new LinkedBlockingQueue<>(), r -> {
					Thread thread = new Thread(r, "ZenlatroPool-" + m_nummer.incrementAndGet());
					thread.setDaemon(true);
					return thread;
				});
		m_pool.allowCoreThreadTimeOut(true);
	}

	private static synchronized ThreadPoolExecutor GetPool()
	{
		if (m_pool == null || m_pool.isShutdown()) Init();
		return m_pool;
	}

	public static void AddTask(Runnable task)
	{
		GetPool().execute(() -> {
			try {
				task.run();
			} catch (Throwable e) {
				LogHelper.Error(e);
			}
		});
	}

	/** Runs the task; an error goes to on_error on the Swing thread. */
	public static void AddTask(ThrowingRunnable task, Consumer<Throwable> on_error)
	{
		GetPool().execute(() -> {
			try {
				task.run();
			} catch (Throwable e) {
				LogHelper.Error(e);
				if (on_error != null) ZenlatroRunnable.RunIn(ZenlatroRunnable.ThreadTarget.SwingThread, () -> on_error.accept(e));
			}
		});
	}

	/** Runs the task; its result goes to on_result on the target thread, an error is shown to the user. */
	public static <T> void AddTask(ThrowingSupplier<T> task, Consumer<? super T> on_result, ZenlatroRunnable.ThreadTarget target)
	{
		AddTask(task, on_result, target, UserInterfaceCore::DoError, ZenlatroRunnable.ThreadTarget.SwingThread);
	}

	public static <T> void AddTask(ThrowingSupplier<T> task, Consumer<? super T> on_result, ZenlatroRunnable.ThreadTarget target, Consumer<Throwable> on_error)
	{
		AddTask(task, on_result, target, on_error, target);
	}

	/** Runs the task; its result goes to on_result on the target thread, an error to on_error on the error target thread. */
	public static <T> void AddTask(ThrowingSupplier<T> task, Consumer<? super T> on_result, ZenlatroRunnable.ThreadTarget target, Consumer<Throwable> on_error,
			ZenlatroRunnable.ThreadTarget error_target)
	{
		GetPool().execute(() -> {
			T result;
			try {
				result = task.get();
			} catch (Throwable e) {
				LogHelper.Error(e);
				if (on_error != null) ZenlatroRunnable.RunIn(error_target, () -> on_error.accept(e));
				return;
			}
			if (on_result != null) ZenlatroRunnable.RunIn(target, () -> on_result.accept(result));
		});
	}

	/** Stops taking tasks; running ones may end. */
	public static synchronized void ShutDown()
	{
		if (m_pool == null) return;
		m_pool.shutdown();
		try {
			if (!m_pool.awaitTermination(5, TimeUnit.SECONDS)) m_pool.shutdownNow();
		} catch (InterruptedException e) {
			m_pool.shutdownNow();
			Thread.currentThread().interrupt();
		}
	}

	/** Ends the pool at once. */
	public static synchronized void Exit()
	{
		if (m_pool != null) m_pool.shutdownNow();
	}
}
