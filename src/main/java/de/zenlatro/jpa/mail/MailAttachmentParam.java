package de.zenlatro.jpa.mail;

import java.io.File;
import java.io.Serializable;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** One attachment of a stored mail: the mail, its content id and name, a local copy and the document made from it. */
public class MailAttachmentParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	private final ZenlatroUID m_mail_uid;
	private final String m_cid;
	private String m_name = "";
	private File m_temp_file = null;
	private ZenlatroUID m_doc_uid = ZenlatroUID.NullID();

	public MailAttachmentParam(ZenlatroUID mail_uid, String cid)
	{
		m_mail_uid = mail_uid;
		m_cid = cid == null ? "" : cid;
	}

	public ZenlatroUID GetMailUID() { return m_mail_uid; }
	public String GetCID() { return m_cid; }
	public String GetName() { return m_name; }
	public void SetName(String name) { m_name = name == null ? "" : name; }
	public File GetTempFile() { return m_temp_file; }
	public void SetTempFile(File file) { m_temp_file = file; }
	public ZenlatroUID GetDocUID() { return m_doc_uid; }
	public void SetDocUID(ZenlatroUID uid) { m_doc_uid = uid == null ? ZenlatroUID.NullID() : uid; }
}
