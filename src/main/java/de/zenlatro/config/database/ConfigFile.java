/*
 * Base class for the settings files. The constructor loads the named file from the config dir into
 * m_prop if it exists, and a read error is only logged. Setters change memory only, and Store
 * writes every key back over the file. The typed getters read the stored text and fall back to a
 * default.
 */
package de.zenlatro.config.database;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Key/value settings in a properties file of the config dir, read when made, written by Store.
 */
public abstract class ConfigFile {

	protected final Properties m_prop = new Properties();
	private final File m_file;

	protected ConfigFile(String dateiname)
	{
		m_file = new File(Config.GetConfigDir(), dateiname);
		if (m_file.isFile())
			try (InputStream in = new FileInputStream(m_file)) {
				m_prop.load(in);
			} catch (Exception e) {
				LogHelper.Error(e);
			}
	}

	protected boolean IsFile() { return m_file.isFile(); }

	/**
	 * True when the file sits directly in dir; ServerConfig uses this to notice a changed config
	 * dir.
	 */
	protected boolean IsIn(String dir) { return m_file.getParentFile().equals(new File(dir)); }

	public synchronized boolean Store()
	{
		try (OutputStream out = new FileOutputStream(m_file)) {
			m_prop.store(out, null);
			return true;
		} catch (Exception e) {
			LogHelper.Error(e);
			return false;
		}
	}

	public boolean IsKey(String key) { return m_prop.containsKey(key); }
	public String GetKeyText(String key) { return m_prop.getProperty(key, ""); }

	public ConfigFile SetKeyText(String key, String wert)
	{
		m_prop.setProperty(key, wert == null ? "" : wert);
		return this;
	}

	public void RemoveKey(String key) { m_prop.remove(key); }

	public int GetKeyInt(String key) { return GetInt(key, 0); }

	public ConfigFile SetKeyZahl(String key, Object zahl) { return SetKeyText(key, String.valueOf(zahl)); }

	protected int GetInt(String key, int default_wert)
	{
		try {
			// A missing key gives "", which fails to parse, so an absent value or "abc" returns
			// default_wert.
			return Integer.parseInt(GetKeyText(key).trim());
		} catch (NumberFormatException e) {
			return default_wert;
		}
	}

	/**
	 * Once the key exists, only "JA" in any case reads as true, so "yes" is false; a missing key
	 * gives default_wert.
	 */
	protected boolean GetBool(String key, boolean default_wert) { return IsKey(key) ? "JA".equalsIgnoreCase(GetKeyText(key).trim()) : default_wert; }
	protected void SetBool(String key, boolean wert) { SetKeyText(key, wert ? "JA" : "NEIN"); }
}
