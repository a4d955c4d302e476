/*
 * Holds the Personenabgleich service settings as one lazily made shared instance, with the export
 * and import paths under PRONOTAR_EXPORT and PRONOTAR_IMPORT.
 */
package de.zenlatro.config.database;

/**
 * Settings of the Personenabgleich service (personabgleich.properties in the config dir).
 */
public class PersonAbgleichConfig extends ServiceConfig {

	private static PersonAbgleichConfig m_config = null;

	private PersonAbgleichConfig() { super("personabgleich.properties"); }

	public static synchronized PersonAbgleichConfig GetConfig()
	{
		if (m_config == null) m_config = new PersonAbgleichConfig();
		return m_config;
	}

	public boolean IsPersonabgleichService() { return IsService(); }
	/**
	 * An unset path reads as an empty string, and a null path is stored as an empty string too.
	 */
	public String GetPronotarExportPath() { return GetKeyText("PRONOTAR_EXPORT"); }
	public void SetPronotarExportPath(String pfad) { SetKeyText("PRONOTAR_EXPORT", pfad); }
	public String GetPronotarImportPath() { return GetKeyText("PRONOTAR_IMPORT"); }
	public void SetPronotarImportPath(String pfad) { SetKeyText("PRONOTAR_IMPORT", pfad); }
}
