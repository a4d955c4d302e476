package de.zenlatro.core.signal;

import javax.swing.Timer;

/**
 * Runs a Runnable once on the Swing event thread when start() has not been called again for delay msek,
 * but at the latest max_delay msek after the first start() of a series.
 */
public class OneShotTimer {

	private final Timer m_timer;
	private final int m_delay;
	private final int m_max_delay;
	private long m_first_start = 0;

	public OneShotTimer(int delay, int max_delay, Runnable runnable)
	{
		m_delay = delay;
		m_max_delay = max_delay;
		m_timer = new Timer(delay, e -> {
			m_first_start = 0;
			runnable.run();
		});
		m_timer.setRepeats(false);
	}

	public void start()
	{
		long now = System.currentTimeMillis();
		if (m_first_start == 0) m_first_start = now;
		long rest = m_first_start + m_max_delay - now;
		m_timer.setInitialDelay((int) Math.max(0, Math.min(m_delay, rest)));
		m_timer.restart();
	}
}
