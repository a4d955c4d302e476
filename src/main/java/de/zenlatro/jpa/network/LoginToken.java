package de.zenlatro.jpa.network;

import java.io.Serializable;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Answer of the store to a login: the session, the user and the store's build number. */
public class LoginToken implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final long m_session_id;
	private final ZenlatroUID m_user_uid;
	private final long m_udb;
	private final int m_build_nr;

	public LoginToken(long session_id, ZenlatroUID user_uid, long udb, int build_nr)
	{
		m_session_id = session_id;
		m_user_uid = user_uid;
		m_udb = udb;
		m_build_nr = build_nr;
	}

	public long getSessionId()
	{
		return m_session_id;
	}

	public ZenlatroUID getUserUid()
	{
		return m_user_uid;
	}

	public long getUdb()
	{
		return m_udb;
	}

	public int getBuildNr()
	{
		return m_build_nr;
	}
}
