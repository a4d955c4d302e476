package de.zenlatro.config.database;

/**
 * Settings of the Mail service (mail.properties in the config dir).
 */
public class MailConfig extends ServiceConfig {

	private static MailConfig m_config = null;

	private MailConfig() { super("mail.properties"); }

	public static synchronized MailConfig GetConfig()
	{
		if (m_config == null) m_config = new MailConfig();
		return m_config;
	}

	public boolean IsMailService() { return IsService(); }
	public void SetMailService(boolean service) { SetService(service); }
}
