package de.zenlatro.config.database;

/**
 * Settings of the App service (appservice.properties in the config dir).
 */
public class AppServiceConfig extends ServiceConfig {

	private static AppServiceConfig m_config = null;

	private AppServiceConfig() { super("appservice.properties"); }

	public static synchronized AppServiceConfig GetConfig()
	{
		if (m_config == null) m_config = new AppServiceConfig();
		return m_config;
	}

	public boolean IsAppService() { return IsService(); }
}
