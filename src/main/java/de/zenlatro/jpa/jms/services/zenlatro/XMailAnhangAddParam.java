package de.zenlatro.jpa.jms.services.zenlatro;

import java.io.Serializable;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Request of the mail viewer: attachments of a mail are to be taken into its Akte. */
public class XMailAnhangAddParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	private final ZenlatroUID m_mail_uid;

	public XMailAnhangAddParam(ZenlatroUID mail_uid)
	{
		m_mail_uid = mail_uid;
	}

	public ZenlatroUID GetMailUID()
	{
		return m_mail_uid;
	}
}
