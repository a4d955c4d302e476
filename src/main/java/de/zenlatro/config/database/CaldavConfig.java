/*
 * Holds the CalDAV service settings as one lazily made shared instance. The SSL flag is stored as
 * JA or NEIN, and the ports default to 8008 and 8443.
 */
package de.zenlatro.config.database;

/**
 * Settings of the CalDAV service (caldav.properties in the config dir).
 */
public class CaldavConfig extends ServiceConfig {

	private static CaldavConfig m_config = null;

	private CaldavConfig() { super("caldav.properties"); }

	public static synchronized CaldavConfig GetConfig()
	{
		if (m_config == null) m_config = new CaldavConfig();
		return m_config;
	}

	public boolean IsCaldavService() { return IsService(); }
	public void SetCaldavService(boolean service) { SetService(service); }
	public boolean IsSSLConnection() { return GetBool("SSL", false); }
	public void SetSSLConnection(boolean ssl) { SetBool("SSL", ssl); }
	public int GetCaldavHttpPort() { return GetInt("HTTP_PORT", 8008); }
	/**
	 * Any value is stored as its text; one that is not an integer is read back as the default
	 * port.
	 */
	public void SetCaldavHttpPort(Object port) { SetKeyText("HTTP_PORT", String.valueOf(port)); }
	public int GetCaldavHttpsPort() { return GetInt("HTTPS_PORT", 8443); }
	public void SetCaldavHttpsPort(Object port) { SetKeyText("HTTPS_PORT", String.valueOf(port)); }
}
