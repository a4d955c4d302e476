package de.zenlatro.jpa.jms.services.zenlatro;

import java.io.Serializable;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Request of the mail viewer: the saved mail is to be put into the outbox once the file on the server has the given checksum. */
public class XMailSendenParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	private ZenlatroUID m_mail_uid = ZenlatroUID.NullID();
	private long m_check_sum;
	private boolean m_success;
	private String m_error;

	public XMailSendenParam(ZenlatroUID mail_uid, long check_sum)
	{
		m_mail_uid = mail_uid;
		m_check_sum = check_sum;
	}

	public ZenlatroUID GetMailUID() { return m_mail_uid; }
	public long GetCheckSum() { return m_check_sum; }
	public boolean IsSuccess() { return m_success; }
	public String GetError() { return m_error; }
	public XMailSendenParam SetSuccess() { m_success = true; m_error = null; return this; }
	public XMailSendenParam SetError(String error) { m_success = false; m_error = error; return this; }
}
