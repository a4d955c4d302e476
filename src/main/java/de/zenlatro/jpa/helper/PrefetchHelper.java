package de.zenlatro.jpa.helper;

import java.util.ArrayList;
import java.util.List;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/**
 * Collects values, texts and icons of many objects and loads them in one go (RunPrefetch on the
 * thread pool, RunPrefetchSync on the caller's thread), so that tables then read from the cache.
 */
public class PrefetchHelper
{
	private final List<Runnable> m_tasks = new ArrayList<>();
	private Runnable m_finish_call;

	public PrefetchHelper()
	{
	}

	/** finish_call runs on the pool thread after RunPrefetch. */
	public PrefetchHelper(Runnable finish_call)
	{
		m_finish_call = finish_call;
	}

	public PrefetchHelper AddDataPrefetch(IObjectInfo o, int... ids)
	{
		if (o != null)
			m_tasks.add(() -> Network.GetClientManager().GetPrefetchDaten(o, ids));
		return this;
	}

	public PrefetchHelper AddDataPrefetch(List<IObjectInfo> list, int... ids)
	{
		if (list != null && list.isEmpty() == false)
			m_tasks.add(() -> Network.GetClientManager().GetPrefetchDaten(list, ids));
		return this;
	}

	public PrefetchHelper AddTextPrefetch(IObjectInfo o, int... flags)
	{
		if (o != null)
			m_tasks.add(() -> Network.GetClientManager().GetPrefetchText(o, flags));
		return this;
	}

	public PrefetchHelper AddTextPrefetch(List<IObjectInfo> list, int... flags)
	{
		if (list != null)
			for (IObjectInfo o : list)
				AddTextPrefetch(o, flags);
		return this;
	}

	public PrefetchHelper AddTextKontextPrefetch(List<IObjectInfo> list, int flag, int kontext)
	{
		if (list != null)
			m_tasks.add(() -> list.forEach(o -> o.GetItemText(flag, kontext)));
		return this;
	}

	public PrefetchHelper AddIconPrefetch(List<IObjectInfo> list, int... flags)
	{
		if (list != null)
			m_tasks.add(() -> list.forEach(o -> {
				for (int flag : flags)
					o.GetItemIcon(flag);
			}));
		return this;
	}

	public PrefetchHelper SetFinishCall(Runnable finish_call)
	{
		m_finish_call = finish_call;
		return this;
	}

	/** Loads everything on the caller's thread, then runs the finish call. */
	public void RunPrefetchSync()
	{
		if (Network.IsClientManager())
			for (Runnable task : m_tasks)
				try
				{
					task.run();
				}
				catch (RuntimeException e)
				{
					LogHelper.Error(e);
				}
		m_tasks.clear();
		if (m_finish_call != null)
			m_finish_call.run();
	}

	public void RunPrefetch()
	{
		ZenlatroThreadPoolHelper.AddTask(this::RunPrefetchSync);
	}

	public void Start()
	{
		RunPrefetch();
	}
}
