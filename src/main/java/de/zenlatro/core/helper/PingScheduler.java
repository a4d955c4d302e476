/*
 * Calls a Runnable on one daemon thread, first after m_sekunden and then m_sekunden after each run
 * ends; start and stop both check m_future, so a second start or stop does nothing, and start
 * after stop builds a fresh executor.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Calls a Runnable every n seconds on its own background thread between start() and stop().
 */
public class PingScheduler {

	private final long m_sekunden;
	private final Runnable m_ping;
	private ScheduledExecutorService m_executor = null;
	private ScheduledFuture<?> m_future = null;

	public PingScheduler(long sekunden, Runnable ping)
	{
		m_sekunden = Math.max(1, sekunden);
		m_ping = ping;
	}

	public synchronized void start()
	{
		if (m_future != null) return;
		m_executor = Executors.newSingleThreadScheduledExecutor(r -> {
			Thread thread = new Thread(r, "PingScheduler");
			thread.setDaemon(true);
			return thread;
		});
		m_future = m_executor.scheduleWithFixedDelay(() -> {
			// An exception escaping the task would suppress all later runs, so it is logged here
			// and the schedule goes on.
			try {
				m_ping.run();
			} catch (RuntimeException e) {
				LogHelper.Error(e);
			}
		}, m_sekunden, m_sekunden, TimeUnit.SECONDS);
	}

	public synchronized void stop()
	{
		if (m_future == null) return;
		m_future.cancel(false);
		m_executor.shutdown();
		m_future = null;
		m_executor = null;
	}
}
