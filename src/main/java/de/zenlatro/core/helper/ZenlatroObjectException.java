/*
 * An exception that carries the ZenlatroUID of the object it concerns, and GetZenlatroUID returns
 * that value as it was given.
 */
package de.zenlatro.core.helper;

import de.zenlatro.core.network.helper.ZenlatroUID;

/**
 * A failure that concerns one stored object.
 */
public class ZenlatroObjectException extends ZenlatroException {
	private static final long serialVersionUID = 1L;

	private final ZenlatroUID m_uid;

	public ZenlatroObjectException(ZenlatroUID uid, String message)
	{
		super(message);
		m_uid = uid;
	}

	public ZenlatroUID GetZenlatroUID() { return m_uid; }
}
