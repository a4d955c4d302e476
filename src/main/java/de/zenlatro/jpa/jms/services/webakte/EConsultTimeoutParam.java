package de.zenlatro.jpa.jms.services.webakte;

/** Session and connection timeout (seconds) of the connection to the web file portal. */
public class EConsultTimeoutParam
{
	private Integer m_session_timeout = 60, m_connection_timeout = 60;

	public Integer GetSessionTimeout() { return m_session_timeout; }
	public void SetSessionTimeout(Integer timeout) { m_session_timeout = timeout; }
	public Integer GetConnectionTimeout() { return m_connection_timeout; }
	public void SetConnectionTimeout(Integer timeout) { m_connection_timeout = timeout; }
}
