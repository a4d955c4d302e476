package de.zenlatro.jpa.jms.services.zenlatro;

import java.io.Serializable;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Request of the mail viewer: the contact of a mail address entry is to be opened; the answer tells whether it was found. */
public class XMailKontaktOeffnenParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	private final ZenlatroUID m_email_address_uid;
	private final boolean m_geoeffnet;

	public XMailKontaktOeffnenParam(ZenlatroUID email_address_uid, boolean geoeffnet)
	{
		m_email_address_uid = email_address_uid;
		m_geoeffnet = geoeffnet;
	}

	public ZenlatroUID GetEmailAddressUID() { return m_email_address_uid; }
}
