package de.zenlatro.jpa.jms.services.zenlatro;

import java.io.Serializable;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Request of the mail viewer for the sender to use for a mail; the answer holds the resolved sender. */
public class XMailAbsenderParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	private ZenlatroUID m_mail_uid = ZenlatroUID.NullID();
	private String m_absender = "";

	/** The sender asked for (empty: the program's proposal) of the mail document mail_uid. */
	public XMailAbsenderParam(ZenlatroUID mail_uid, String absender)
	{
		m_mail_uid = mail_uid;
		m_absender = absender;
	}

	public ZenlatroUID GetMailUid() { return m_mail_uid; }
	public String GetAbsender() { return m_absender; }
	public void SetAbsender(String absender) { m_absender = absender; }
}
