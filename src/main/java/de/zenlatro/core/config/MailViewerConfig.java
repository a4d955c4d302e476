package de.zenlatro.core.config;

/**
 * Whether mails (.eml) are always shown in the program's own mail viewer rather than the desktop's mail program.
 */
public class MailViewerConfig {

	private static final MailViewerConfig m_config = new MailViewerConfig();

	public static MailViewerConfig GetConfig() { return m_config; }

	public boolean IsAlwaysZenlatro() { return !LocalConfig.IsKey("MAILVIEWER_ALWAYS_ZENLATRO") || LocalConfig.IsJAValue("MAILVIEWER_ALWAYS_ZENLATRO"); }
}
