package de.zenlatro.config.database;

/**
 * Settings of the beA service (bea.properties in the config dir).
 */
public class BeaConfig extends ServiceConfig {

	private static BeaConfig m_config = null;

	private BeaConfig() { super("bea.properties"); }

	public static synchronized BeaConfig GetConfig()
	{
		if (m_config == null) m_config = new BeaConfig();
		return m_config;
	}

	public boolean IsBeaService() { return IsService(); }
	public void SetBeaService(boolean service) { SetService(service); }
}
