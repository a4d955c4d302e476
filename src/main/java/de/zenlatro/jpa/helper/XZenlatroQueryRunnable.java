package de.zenlatro.jpa.helper;

import java.awt.EventQueue;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.jpa.network.Network;

/**
 * Runs a query on the thread pool and hands the uids to the consumer on the event thread. Only
 * the newest query of an owner (a search page) delivers; older ones that end later are dropped.
 */
public class XZenlatroQueryRunnable extends ZenlatroRunnable
{
	/** The newest query of each owner, held weakly: it (and its consumer) refers to its owner, which would keep the key alive. */
	private static final Map<Object, WeakReference<XZenlatroQueryRunnable>> m_latest = new WeakHashMap<>();

	private final Object m_owner;
	private final IQueryInfo[] m_query;
	private final Consumer<List<ZenlatroUID>> m_consumer;
	private final long m_gestartet = System.nanoTime();
	/** While a result is handed to its consumer (on the event thread): when that query was made; 0 otherwise. */
	private static long s_lieferung;

	/** The consumer gets the uids of the result; it may declare its list raw or with another element type (it only hands the list on). */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public XZenlatroQueryRunnable(Object owner, IQueryInfo query, Consumer<? extends List> consumer)
	{
		m_owner = owner;
		m_query = new IQueryInfo[] { query };
		m_consumer = (Consumer<List<ZenlatroUID>>) consumer;
		synchronized (m_latest)
		{
			m_latest.put(owner, new WeakReference<>(this));
		}
	}

	/** When the query whose result is being handed on was made (a table filled by its page since then drops it); 0 outside a delivery. */
	public static long GetLieferungGestartet()
	{
		return s_lieferung;
	}

	boolean IsLatest()
	{
		synchronized (m_latest)
		{
			WeakReference<XZenlatroQueryRunnable> latest = m_latest.get(m_owner);
			return latest != null && latest.get() == this;
		}
	}

	@Override
	public void run()
	{
		try
		{
			if (IsLatest() == false || IsCanceled())
				return;
			List<ZenlatroUID> list = Network.GetClientManager().GetQueryUID(m_query);
			EventQueue.invokeLater(() -> {
				if (IsLatest() && IsCanceled() == false)
				{
					s_lieferung = m_gestartet;
					try
					{
						m_consumer.accept(list);
					}
					finally
					{
						s_lieferung = 0;
					}
				}
			});
			EmitFinished(list);
		}
		catch (Exception e)
		{
			LogHelper.Error(e);
			UserInterfaceCore.DoError(e);
			EmitCanceled(e);
		}
	}
}
