/*
 * Wraps SignatureLauncher with an idle stop. Each start, retry or change of the in-use flag
 * cancels the pending timer and schedules a new one. The component is therefore stopped 15 minutes
 * after the last of these calls, unless the flag is still set then. The timer fields change only
 * under the class lock, which the timer task also takes.
 */
package de.zenlatro.bea;

import java.util.Timer;
import java.util.TimerTask;

import de.zenlatro.core.helper.ZenlatroException;

/** The signature component for the signing basket: started on demand and stopped again after 15 idle minutes unless a signing run uses it. */
public class ScheduledSignatureLauncher
{
	/**
	 * 15 × 60 × 1000 = 900000 ms.
	 */
	private static final long IDLE_MS = 15 * 60 * 1000L;
	private static Timer m_timer = null;
	private static boolean m_in_use = false;

	public static boolean IsLauncherRunning()
	{
		return SignatureLauncher.IsLauncherRunning();
	}

	public static synchronized void StartSignatureLauncher() throws ZenlatroException
	{
		SignatureLauncher.StartLauncher();
		ScheduleStop();
	}

	public static void RetryStartOnlyOnce()
	{
		SignatureLauncher.RetryStartOnlyOnce();
		ScheduleStop();
	}

	public static synchronized void SetSignatureLauncherInUse(boolean in_use)
	{
		m_in_use = in_use;
		ScheduleStop();
	}

	public static synchronized void StopSignatureLauncher()
	{
		if (m_timer != null) m_timer.cancel();
		m_timer = null;
		SignatureLauncher.StopLauncher();
	}

	private static synchronized void ScheduleStop()
	{
		if (m_timer != null) m_timer.cancel();
		m_timer = new Timer("ScheduledSignatureLauncher", true);
		m_timer.schedule(new TimerTask() {
			@Override
			public void run()
			{
				synchronized (ScheduledSignatureLauncher.class)
				{
					// If the flag is set when the timer fires, nothing is scheduled again; the
					// next SetSignatureLauncherInUse call restarts the countdown.
					if (!m_in_use) StopSignatureLauncher();
				}
			}
		}, IDLE_MS);
	}
}
