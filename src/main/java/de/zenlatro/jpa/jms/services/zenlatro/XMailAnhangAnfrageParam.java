package de.zenlatro.jpa.jms.services.zenlatro;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.mail.MailAttachmentParam;

/** Request of the mail viewer for the attachments of a mail that are already documents of its Akte. */
public class XMailAnhangAnfrageParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	private ZenlatroUID m_mail_uid = ZenlatroUID.NullID();
	private final List<MailAttachmentParam> m_attachment_list = new ArrayList<>();

	public XMailAnhangAnfrageParam(ZenlatroUID mail_uid) { m_mail_uid = mail_uid; }
	public List<MailAttachmentParam> GetAttachmentList() { return m_attachment_list; }
	public ZenlatroUID GetMailUID() { return m_mail_uid; }
	public void AddAttachmentList(Collection<MailAttachmentParam> attachment_list) { m_attachment_list.addAll(attachment_list); }
}
