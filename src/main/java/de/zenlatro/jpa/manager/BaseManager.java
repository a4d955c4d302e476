package de.zenlatro.jpa.manager;

import java.util.ArrayList;
import java.util.List;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.search.ZenlatroIndexer;

/** A client-side manager that works on a thread of its own while a user is logged in (e.g. the DocumentManager). */
public abstract class BaseManager
{
	private static final List<BaseManager> m_manager_list = new ArrayList<>();
	private volatile Thread m_thread;

	/** One round of work; the manager sleeps interval ms between rounds. */
	protected abstract void Run() throws Exception;

	protected abstract long GetInterval();

	protected void Exit()
	{
	}

	private void Start()
	{
		m_thread = new Thread(() -> {
			while (m_thread == Thread.currentThread())
			{
				try
				{
					Thread.sleep(GetInterval());
					Run();
				}
				catch (InterruptedException e)
				{
					return;
				}
				catch (Exception e)
				{
					LogHelper.Error(e);
				}
			}
		}, getClass().getSimpleName());
		m_thread.setDaemon(true);
		m_thread.start();
	}

	public static synchronized void StartAllManagers()
	{
		if (m_manager_list.isEmpty() == false)
			return;
		m_manager_list.add(DocumentManager.CreateManager());
		CaldavManager caldav = CaldavManager.CreateManager();
		if (caldav != null)
			m_manager_list.add(caldav);
		for (BaseManager manager : m_manager_list)
			manager.Start();
		// the full-text index of a database on this machine (when switched on in the server settings)
		if (Network.IsLocalManager() || ServerConfig.GetConfig().IsDatabase())
		{
			ZenlatroIndexer.InitIndexer();
			ZenlatroIndexer.StartIndexer();
		}
	}

	public static synchronized void StopAllManagers()
	{
		for (BaseManager manager : m_manager_list)
		{
			Thread thread = manager.m_thread;
			manager.m_thread = null;
			if (thread != null)
				thread.interrupt();
			manager.Exit();
		}
		m_manager_list.clear();
		ZenlatroIndexer.StopIndexer();
	}
}
