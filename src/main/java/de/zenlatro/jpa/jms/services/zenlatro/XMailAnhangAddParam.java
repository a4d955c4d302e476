package de.zenlatro.jpa.jms.services.zenlatro;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.mail.MailAttachmentParam;

/** Request of the mail viewer: attachments go from the Akte into the mail, or from the mail into the Akte (as documents or as attachment info). */
public class XMailAnhangAddParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	private final ZenlatroUID m_mail_uid;
	private final List<MailAttachmentParam> m_attachment_list = new ArrayList<>();
	private boolean m_doc_from_mail_to_akte, m_attachment_info_from_mail_to_akte;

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

	/** The attachments are to be imported into the Akte as documents. */
	public boolean IsDocFromMailToAkte() { return m_doc_from_mail_to_akte; }

	/** Only the attachment list (with its document links) is to be stored with the mail. */
	public boolean IsAttachmentInfoFromMailToAkte() { return m_attachment_info_from_mail_to_akte; }
}
