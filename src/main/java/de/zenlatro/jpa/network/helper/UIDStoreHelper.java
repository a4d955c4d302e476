package de.zenlatro.jpa.network.helper;

import de.zenlatro.jpa.network.Network;

/** A key remembered in the database (e.g. the checksum of an imported file), so that the same import is noticed again. */
public class UIDStoreHelper implements AutoCloseable
{
	private final String m_store;
	private final String m_key;

	public UIDStoreHelper(String store, String key)
	{
		m_store = store;
		m_key = key;
	}

	public static boolean IsStored(String store, String key)
	{
		return Network.GetClientManager().IsStored(store, key);
	}

	public boolean IsStored()
	{
		return IsStored(m_store, m_key);
	}

	/** Remembers the key; in an open transaction it is stored with its commit. */
	public void Remember()
	{
		Network.GetClientManager().Remember(m_store, m_key);
	}

	/** Remembers the key unless it is already stored. */
	public void TryRemember()
	{
		if (!IsStored())
			Remember();
	}

	@Override
	public void close()
	{
	}
}
