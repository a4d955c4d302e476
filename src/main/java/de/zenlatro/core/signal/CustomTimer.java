package de.zenlatro.core.signal;

import java.util.concurrent.ThreadLocalRandom;

import javax.swing.Timer;

/**
 * Calls a Runnable on the Swing event thread again and again, each time after a random delay
 * between min and max msek, so that many clients do not ask the server at the same moment.
 */
public class CustomTimer {

	private Timer m_timer = null;

	public synchronized void StartRandom(Runnable runnable, int min_msek, int max_msek)
	{
		Stop();
		m_timer = new Timer(Delay(min_msek, max_msek), null);
		m_timer.setRepeats(false);
		Timer timer = m_timer;
		m_timer.addActionListener(e -> {
			runnable.run();
			synchronized (this) {
				if (m_timer == timer)
				{
					timer.setInitialDelay(Delay(min_msek, max_msek));
					timer.restart();
				}
			}
		});
		m_timer.start();
	}

	private static int Delay(int min, int max) { return max > min ? ThreadLocalRandom.current().nextInt(min, max + 1) : Math.max(0, min); }

	public synchronized void Stop()
	{
		if (m_timer != null) m_timer.stop();
		m_timer = null;
	}
}
