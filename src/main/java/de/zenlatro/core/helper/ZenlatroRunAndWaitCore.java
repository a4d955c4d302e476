package de.zenlatro.core.helper;

import java.awt.EventQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs a ZenlatroRunnable on its own thread and waits at most m_wait msek for its result.
 * A runner still busy after the wait is cancelled.
 */
public class ZenlatroRunAndWaitCore {

	protected final ZenlatroRunnable m_runner;
	protected final int m_wait;
	protected final String m_message;
	private final CountDownLatch m_latch = new CountDownLatch(1);
	private volatile Object m_result = null;
	private Thread m_thread = null;

	public ZenlatroRunAndWaitCore(ZenlatroRunnable runner, int msek) { this(runner, msek, ""); }

	public ZenlatroRunAndWaitCore(ZenlatroRunnable runner, int msek, String message)
	{
		m_runner = runner;
		m_wait = msek;
		m_message = message == null ? "" : message;
		m_runner.ConnectDirect(result -> {
			m_result = result;
			m_latch.countDown();
			EventQueue.invokeLater(() -> OnFinish(result));
		});
	}

	protected void StartThread()
	{
		m_thread = new Thread(m_runner, "ZenlatroRunAndWait");
		m_thread.setDaemon(true);
		m_thread.start();
	}

	protected void WaitThread()
	{
		try {
			m_latch.await(m_wait, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	protected void StopThread()
	{
		if (m_thread != null && m_thread.isAlive() && m_latch.getCount() > 0) m_runner.Cancel();
	}

	public void OnFinish(Object param) { m_result = param; }

	public Object GetResult() { return m_result; }

	/** Whether the runner delivered a result in time. */
	public boolean IsResult() { return m_latch.getCount() == 0 && m_result != null; }
}
