package de.zenlatro.jpa.config;

import java.util.List;

/** The connections of this workstation to outside address books (kept in the config directory). */
public class AddressConnectionConfig
{
	static final AddressConnectionConfig CONFIG = new AddressConnectionConfig();
	final ListConfig m_list = new ListConfig("adressen");

	public static AddressConnectionConfig GetAddressConfig() { return CONFIG; }
	public static void SaveCheckConfig() { CONFIG.m_list.Save(); }
	public <T> List<T> GetAddressConfigList() { return m_list.GetList(); }
	/** The configuration added last, null if there is none. */
	public <T> T GetLastConfigObject() { List<T> list = m_list.GetList(); return list.isEmpty() ? null : list.get(list.size() - 1); }
	/** Makes the configuration the last one, so that it is offered first next time. */
	public void SetLastConfigObject(Object conf) { if (conf != null && m_list.GetList().contains(conf)) { m_list.Remove(conf); m_list.Add(conf); } }
	public void AddConfiguration(Object conf) { m_list.Add(conf); }
	public void RemoveConfiguration(Object conf) { m_list.Remove(conf); }
}
