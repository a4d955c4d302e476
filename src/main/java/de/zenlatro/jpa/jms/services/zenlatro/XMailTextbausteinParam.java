package de.zenlatro.jpa.jms.services.zenlatro;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Reads or (IsSave) stores the text block configuration (JSON) of the office; a read answer adds the users to assign blocks to. */
public class XMailTextbausteinParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	private record User(ZenlatroUID user_uid, String name, String webcolor) implements Serializable {}

	private boolean m_save;
	private String m_textbaustein_json = "";
	private ZenlatroUID m_user = ZenlatroUID.NullID();
	private boolean m_system_user;
	private final List<User> m_user_list = new ArrayList<>();

	/** The given configuration (SetTextbaustein) is to be stored instead of read. */
	public void SetSave(boolean save) { m_save = save; }
	public boolean IsSave() { return m_save; }
	public String GetTextbausteinJSON() { return m_textbaustein_json; }
	public void SetTextbaustein(String json) { m_textbaustein_json = json; }
	public void SetUser(ZenlatroUID user) { m_user = user; }
	public void SetSystemUser(boolean system_user) { m_system_user = system_user; }
	public void AddUser(ZenlatroUID user_uid, String name, String webcolor) { m_user_list.add(new User(user_uid, name, webcolor)); }
}
