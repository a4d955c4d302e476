/*
 * Holds one workstation's proxy host, port, credentials and a boolean flag; the setters turn null
 * into "" or 0, so the getters and IsValid never meet null.
 */
package de.zenlatro.jpa.update.param;

import java.io.Serializable;
import java.util.Objects;

/** Proxy settings of this workstation. */
public class ProxyParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String m_host = "", m_user = "", m_pw = "";
	private Integer m_port = 0;
	private boolean m_server_hinter_proxy;

	public String GetProxyHost() { return m_host; }
	/**
	 * The host is trimmed, so a whitespace-only value counts as empty for IsValid.
	 */
	public void SetProxyHost(String host) { m_host = host == null ? "" : host.trim(); }
	public Integer GetProxyPort() { return m_port; }
	public void SetProxyPort(Integer port) { m_port = port == null ? 0 : port; }
	public String GetProxyUser() { return m_user; }
	public void SetProxyUser(String user) { m_user = user == null ? "" : user; }
	public String GetProxyPw() { return m_pw; }
	public void SetProxyPw(String pw) { m_pw = pw == null ? "" : pw; }
	public boolean GetZenlatroServerHinterProxy() { return m_server_hinter_proxy; }
	public void SetZenlatroServerHinterProxy(boolean b) { m_server_hinter_proxy = b; }

	/** A proxy is set: a host and a port in range. */
	public boolean IsValid()
	{
		// Ports 1 to 65535 pass; a host "proxy" with port 0, the default after a failed parse, is
		// invalid.
		return m_host.isEmpty() == false && m_port > 0 && m_port < 65536;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof ProxyParam p && m_host.equals(p.m_host) && m_port.equals(p.m_port) && m_user.equals(p.m_user) && m_pw.equals(p.m_pw)
			&& m_server_hinter_proxy == p.m_server_hinter_proxy;
	}

	@Override
	public int hashCode()
	{
		// Hashes a subset of the fields that equals compares (no password), which keeps the hashes
		// of equal objects equal.
		return Objects.hash(m_host, m_port, m_user, m_server_hinter_proxy);
	}
}
