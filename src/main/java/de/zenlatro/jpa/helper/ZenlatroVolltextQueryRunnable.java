package de.zenlatro.jpa.helper;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/** Runs a full-text query on the thread pool; the hits go to the consumer on the event thread. */
public class ZenlatroVolltextQueryRunnable extends ZenlatroRunnable
{
	/** One hit: the object and an excerpt of its text around the search words. */
	public static class VolltextResult
	{
		private final ZenlatroUID m_uid;
		private final List<String> m_wort_list;
		private IObjectInfo m_object;
		private String m_titel = "", m_auszug = "";

		public VolltextResult(ZenlatroUID uid, String[] wort_list)
		{
			m_uid = uid;
			m_wort_list = wort_list == null ? new ArrayList<>() : java.util.Arrays.asList(wort_list);
			Init();
		}

		/** Reads title and excerpt. */
		public void Init()
		{
			IObjectInfo o = getObject();
			if (o == null)
				return;
			m_titel = o.GetItemText(VolltextQueryInfo.TITEL);
			String text = VolltextQueryInfo.GetVolltext(o);
			String norm = text.toLowerCase();
			// the first word that is not blank (the Akte's word list keeps those of repeated spaces), and of it the first
			// part between the wildcards '*' and '%' found in the text
			String wort = m_wort_list.stream().filter(w -> w != null && w.isBlank() == false).findFirst().orElse("");
			int pos = java.util.Arrays.stream(wort.trim().toLowerCase().split("[*%]")).filter(t -> t.isEmpty() == false)
				.mapToInt(norm::indexOf).filter(i -> i >= 0).findFirst().orElse(0);
			m_auszug = text.substring(Math.max(0, pos - 60), Math.min(text.length(), pos + 140)).trim();
		}

		/** Drops the cached object, so the next access reads it again. */
		public void Refresh()
		{
			m_object = null;
		}

		public IObjectInfo getObject()
		{
			if (m_object == null)
				m_object = ObjectInfoHelper.GetObject(m_uid);
			return m_object;
		}

		public ZenlatroUID GetZenlatroUID()
		{
			return m_uid;
		}

		public String GetTitel()
		{
			return m_titel;
		}

		public String GetAuszug()
		{
			return m_auszug;
		}

		public List<String> GetWortList()
		{
			return m_wort_list;
		}
	}

	private final VolltextQueryInfo m_query;
	private final Consumer<List<VolltextResult>> m_consumer;

	public ZenlatroVolltextQueryRunnable(Object owner, VolltextQueryInfo query, Consumer<List<VolltextResult>> consumer)
	{
		m_query = query;
		m_consumer = consumer;
	}

	@Override
	public void run()
	{
		try
		{
			List<VolltextResult> list = new ArrayList<>();
			for (ZenlatroUID uid : Network.GetClientManager().GetQueryUID(m_query))
				list.add(new VolltextResult(uid, m_query.GetFilterWordList()));
			EventQueue.invokeLater(() -> m_consumer.accept(list));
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
