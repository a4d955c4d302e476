/*
 * A row object that lives only in memory: values go into m_daten instead of the store. Every
 * instance gets a distinct negative uid from the shared counter, under the database part TEXT_UDB.
 */
package de.zenlatro.jpa.helper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.BaseClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.store.ObjectInfo;
import persistent.QPtObject;

/** A transient row object (never stored) that shows the texts set with SetItemText in tables and combos. */
public class TextInfo extends ObjectInfo
{
	private static final long TEXT_UDB = -124;
	private static final AtomicLong m_uid = new AtomicLong();
	private final Map<Integer, Object> m_daten = new HashMap<>();

	public TextInfo()
	{
		// The client manager is passed only when it is a BaseClientManager, otherwise null.
		super(Network.GetClientManager() instanceof BaseClientManager cm ? cm : null, new ZenlatroUID(-m_uid.incrementAndGet(), TEXT_UDB), QPtObject.class);
	}

	public TextInfo SetItemText(int flag, String text)
	{
		// A null text is stored as "".
		SetLocalTextFlag(flag, text == null ? "" : text);
		return this;
	}

	@Override
	public boolean IsValid()
	{
		return true;
	}

	@Override
	protected Object GetValue(int key)
	{
		return m_daten.get(key);
	}

	@Override
	protected void SetValue(int key, Object v)
	{
		// Null removes the key, so GetValue returns null for it again.
		if (v == null)
			m_daten.remove(key);
		else
			m_daten.put(key, v);
	}
}
