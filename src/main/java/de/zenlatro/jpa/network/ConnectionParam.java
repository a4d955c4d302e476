/*
 * Holds the fixed settings for one login target. The constructor is private, so every instance
 * comes from the Local or Remote factory. Whether a target is local is worked out from the
 * directory, not stored as its own flag.
 */
package de.zenlatro.jpa.network;

import java.io.Serializable;

/** One database the user can log in to: a local directory (also demo or mobile) or a server. */
public class ConnectionParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String m_name;
	private final String m_database_dir;
	private final String m_database_host;
	private final int m_database_port;
	private final boolean m_demo;
	private final boolean m_mobile;

	private ConnectionParam(String name, String dir, String host, int port, boolean demo, boolean mobile)
	{
		m_name = name;
		m_database_dir = dir;
		m_database_host = host;
		m_database_port = port;
		m_demo = demo;
		m_mobile = mobile;
	}

	public static ConnectionParam Local(String name, String dir, boolean demo, boolean mobile)
	{
		// Local targets get host localhost and port 0. A null dir passed here would make IsLocal
		// answer false.
		return new ConnectionParam(name, dir, "localhost", 0, demo, mobile);
	}

	public static ConnectionParam Remote(String name, String host, int port)
	{
		// Remote targets get a null directory, which is exactly what IsLocal tests, and are never
		// demo or mobile.
		return new ConnectionParam(name, null, host, port, false, false);
	}

	public boolean IsLocal()
	{
		return m_database_dir != null;
	}

	public boolean is_demo()
	{
		return m_demo;
	}

	public boolean is_mobile()
	{
		return m_mobile;
	}

	public String get_database_dir()
	{
		return m_database_dir;
	}

	public String get_database_host()
	{
		return m_database_host;
	}

	public int get_database_port()
	{
		return m_database_port;
	}

	@Override
	public String toString()
	{
		return m_name;
	}
}
