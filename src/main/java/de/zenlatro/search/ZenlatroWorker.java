package de.zenlatro.search;

import java.util.function.LongSupplier;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.jpa.network.Network;

/** The background thread of the indexer and the previewer: it waits the pause, then does the work while the network is there, until stopped. */
class ZenlatroWorker
{
	private volatile Thread m_thread;

	synchronized void Start(String name, LongSupplier pause, ThrowingRunnable work)
	{
		if (m_thread != null)
			return;
		m_thread = new Thread(() -> {
			while (m_thread == Thread.currentThread())
				try
				{
					Thread.sleep(pause.getAsLong());
					if (Network.IsClientManagerAndNetworkAvailable())
						work.run();
				}
				catch (InterruptedException e)
				{
					return;
				}
				catch (Exception e)
				{
					LogHelper.Error(e);
				}
		}, name);
		m_thread.setDaemon(true);
		m_thread.start();
	}

	synchronized void Stop()
	{
		Thread thread = m_thread;
		m_thread = null;
		if (thread != null)
			thread.interrupt();
	}
}
