package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Limits how often a task runs: schedule() runs at most once per interval of seconds; calls
 * within the interval are merged into one run at its end, with the last task given. reset() lets
 * the next schedule() run at once (after the user's own change). repeat() runs a task now and then
 * every interval until stop(). Tasks run on a background thread.
 */
public class DelayHelper {

	private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread thread = new Thread(r, "DelayHelper");
		thread.setDaemon(true);
		return thread;
	});

	private final long m_interval_ms;
	private long m_last_run = 0;
	private ScheduledFuture<?> m_pending = null;
	private Runnable m_task = null;

	public DelayHelper(long sekunden) {
		m_interval_ms = sekunden * 1000L;
	}

	public synchronized void schedule(Runnable task) {
		m_task = task;
		if (m_pending != null && !m_pending.isDone())
			return;
		long wait = Math.max(0, m_last_run + m_interval_ms - System.currentTimeMillis());
		m_pending = TIMER.schedule(this::RunTask, wait, TimeUnit.MILLISECONDS);
	}

	private void RunTask() {
		Runnable task;
		synchronized (this) {
			task = m_task;
			m_task = null;
			if (task != null)
				m_pending = null;
			m_last_run = System.currentTimeMillis();
		}
		if (task == null)
			return;
		try {
			task.run();
		} catch (RuntimeException e) {
			LogHelper.Error(e);
		}
	}

	/** The next schedule() runs without waiting. */
	public synchronized void reset() {
		m_last_run = 0;
	}

	public synchronized void repeat(Runnable task) {
		stop();
		m_pending = TIMER.scheduleWithFixedDelay(() -> {
			try {
				task.run();
			} catch (RuntimeException e) {
				LogHelper.Error(e);
			}
		}, 0, Math.max(1, m_interval_ms), TimeUnit.MILLISECONDS);
	}

	/** Cancels the pending or repeating task. */
	public synchronized void stop() {
		if (m_pending != null)
			m_pending.cancel(false);
		m_pending = null;
		m_task = null;
	}
}
