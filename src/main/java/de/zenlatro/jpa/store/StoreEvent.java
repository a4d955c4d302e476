package de.zenlatro.jpa.store;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** A change of the store seen by all sessions: objects changed or deleted, locks, or a broadcast text. */
public class StoreEvent implements Serializable
{
	private static final long serialVersionUID = 1L;
	public static final int STATE = 0, DELETED = 1, LOCK = 2, UNLOCK = 3, MESSAGE = 4;
	public long m_seq;
	public int m_type;
	public long m_session;
	public List<ZenlatroUID> m_uids = new ArrayList<>();
	/** Stored class names (QPt simple names) of the objects. */
	public List<String> m_classes = new ArrayList<>();
	public String m_text;
}
