package de.zenlatro.jpa.jms.services.zenlatro;

import java.io.Serializable;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Request of the mail viewer: an address of a mail is to be taken as new contact; sent back with the new entry once made. */
public class XMailKontaktUebernehmenParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	private ZenlatroUID m_mail_uid = ZenlatroUID.NullID(), m_address_uid = ZenlatroUID.NullID();
	private String m_address = "", m_display_name = "";

	/** The address (with its display name) of the mail document mail_uid. */
	public XMailKontaktUebernehmenParam(ZenlatroUID mail_uid, String address, String display_name)
	{
		m_mail_uid = mail_uid;
		m_address = address;
		m_display_name = display_name;
	}

	public ZenlatroUID GetMailUID() { return m_mail_uid; }
	public ZenlatroUID GetAddressUID() { return m_address_uid; }
	public String GetAddress() { return m_address; }
	public String GetDisplayName() { return m_display_name; }
	public void SetDisplayName(String display_name) { m_display_name = display_name; }
	public void SetAddressUID(ZenlatroUID address_uid) { m_address_uid = address_uid; }
}
