package de.zenlatro.jpa.helper;

import java.io.Serializable;
import java.util.Date;

import de.zenlatro.core.network.helper.ZenlatroUID;

/**
 * One message of the info area (Hinweis, Nachricht, Warnung): stored per recipient by
 * IClientManager.AppendNachricht; a recipient of null means every user.
 */
public class MessageItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	long m_message_id;
	String m_kategorie = "";
	String m_titel = "";
	String m_content = "";
	/** The introduction of a login/logout hint, shown once above the hints of its kind ("WEITERE" continues them); null for others. */
	String m_einleitung;
	String m_link = "";
	String m_link_text = "";
	String m_vender = "";
	Date m_date = new Date();
	ZenlatroUID m_empfaenger_uid;
	ZenlatroUID m_object_uid;
	boolean m_neu = true;
	boolean m_read;
	boolean m_displayed;
	boolean m_remember;
	boolean m_commit_by_user;
	boolean m_warning;
	boolean m_fluechtig;
	boolean m_update;
	Date m_display_date;

	public long get_message_id()
	{
		return m_message_id;
	}

	public void set_message_id(long id)
	{
		m_message_id = id;
	}

	public String get_kategorie()
	{
		return m_kategorie;
	}

	public String get_titel()
	{
		return m_titel;
	}

	public String get_content()
	{
		return m_content;
	}

	public Date get_date()
	{
		return m_date;
	}

	public ZenlatroUID get_empfaenger_uid()
	{
		return m_empfaenger_uid;
	}

	public boolean is_commit_by_user()
	{
		return m_commit_by_user;
	}

	public boolean is_displayed()
	{
		return m_displayed;
	}

	public void set_displayed(boolean displayed)
	{
		m_displayed = displayed;
	}

	public void set_neu(boolean neu)
	{
		m_neu = neu;
	}

	public void set_read(boolean read)
	{
		m_read = read;
	}

	@Override
	public boolean equals(Object o)
	{
		return o == this || (o instanceof MessageItem m && m.m_message_id == m_message_id && m_message_id != 0);
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(m_message_id);
	}
}
