package de.zenlatro.jpa.network;

import java.io.Serializable;

/** User name and password hash (QC.GH) of a login; the plain password is never kept. */
public class LoginParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String m_user;
	private final String m_passwort_hash;

	public LoginParam(String user, String passwort_hash)
	{
		m_user = user == null ? "" : user.trim();
		m_passwort_hash = passwort_hash;
	}

	public String get_user()
	{
		return m_user;
	}

	public String get_passwort_hash()
	{
		return m_passwort_hash;
	}
}
