package de.zenlatro.jpa.jms.services.zenlatro;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import de.zenlatro.core.config.MailTextBausteinConfig;
import de.zenlatro.core.network.helper.ZenlatroUID;

/** Request of the mail viewer for the text blocks of the user, filled in for the given mail. */
public class XMailTextPasteParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	private ZenlatroUID m_mail_uid = ZenlatroUID.NullID();
	private final List<MailTextBausteinConfig.MailTextPaste> m_textbaustein_list = new ArrayList<>();

	public XMailTextPasteParam(ZenlatroUID mail_uid) { m_mail_uid = mail_uid; }
	public List<MailTextBausteinConfig.MailTextPaste> getTextbausteinList() { return m_textbaustein_list; }
	public ZenlatroUID getMailUid() { return m_mail_uid; }
	public void addTextbaustein(MailTextBausteinConfig.MailTextPaste paste) { m_textbaustein_list.add(paste); }
}
