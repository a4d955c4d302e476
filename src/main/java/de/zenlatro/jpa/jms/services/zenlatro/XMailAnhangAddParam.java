package de.zenlatro.jpa.jms.services.zenlatro;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.mail.MailAttachmentParam;

/** Request of the mail viewer: attachments of a mail are to be taken into its Akte. */
public class XMailAnhangAddParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	private final ZenlatroUID m_mail_uid;
	private final List<MailAttachmentParam> m_attachment_list = new ArrayList<>();

	public XMailAnhangAddParam(ZenlatroUID mail_uid)
	{
		m_mail_uid = mail_uid;
	}

	public ZenlatroUID GetMailUID()
	{
		return m_mail_uid;
	}

	public void AddAttachment(MailAttachmentParam attachment) { m_attachment_list.add(attachment); }

	public List<MailAttachmentParam> GetAttachmentList() { return m_attachment_list; }
}
