package de.zenlatro.jpa.store;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** One stored object as read from the store: class name (QPt simple name), version, flags and values by key. */
public class StoreRecord implements Serializable
{
	private static final long serialVersionUID = 1L;
	public ZenlatroUID m_uid;
	public String m_cls;
	public long m_version;
	public boolean m_deleted;
	public boolean m_archived;
	public Date m_created;
	public Date m_changed;
	public HashMap<Integer, Object> m_data = new HashMap<>();
}
