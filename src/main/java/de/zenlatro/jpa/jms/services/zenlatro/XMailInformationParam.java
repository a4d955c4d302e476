package de.zenlatro.jpa.jms.services.zenlatro;

import java.io.Serializable;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Request of the mail viewer for the stored S/MIME state of a mail (signed, signature valid, encrypted). */
public class XMailInformationParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	private ZenlatroUID m_email_document_uid = ZenlatroUID.NullID();
	private boolean m_signed, m_signature_valid, m_encrypted;

	public XMailInformationParam(ZenlatroUID email_document_uid) { m_email_document_uid = email_document_uid; }
	public ZenlatroUID GetEmailDocumentUID() { return m_email_document_uid; }
	public void SetSecurity(boolean signed, boolean signature_valid, boolean encrypted)
	{
		m_signed = signed;
		m_signature_valid = signature_valid;
		m_encrypted = encrypted;
	}
}
