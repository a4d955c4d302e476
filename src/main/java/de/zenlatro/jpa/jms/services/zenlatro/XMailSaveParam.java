package de.zenlatro.jpa.jms.services.zenlatro;

import java.io.Serializable;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.spell.SpellCheck;

/** Request of the mail viewer: the settings of the mail (security, read receipt, spell check language, external images) are to be stored. */
public class XMailSaveParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	private ZenlatroUID m_mail_uid = ZenlatroUID.NullID();
	private boolean m_eingangs_mail, m_external_images, m_signed, m_encrypted, m_receipt_requested;
	private SpellCheck.Lang m_spell_check_language = SpellCheck.Lang.de_DE;
	private XMailAnhangAddParam m_anhang_add_param;
	private boolean m_success;
	private String m_error;

	/** The settings of the outgoing mail document mail_uid: a read receipt is requested or not. */
	public XMailSaveParam(ZenlatroUID mail_uid, boolean receipt_requested)
	{
		m_mail_uid = mail_uid;
		m_receipt_requested = receipt_requested;
	}

	public ZenlatroUID GetMailUID() { return m_mail_uid; }
	public boolean IsEingangsMail() { return m_eingangs_mail; }
	public boolean IsExternalImages() { return m_external_images; }
	public boolean IsSigned() { return m_signed; }
	public boolean IsEncrypted() { return m_encrypted; }
	public boolean IsAusgangReceiptRequested() { return m_receipt_requested; }
	public SpellCheck.Lang GetSpellCheckLanguage() { return m_spell_check_language == null ? SpellCheck.Lang.de_DE : m_spell_check_language; }
	public boolean HasAnhangAddParam() { return m_anhang_add_param != null; }
	public XMailAnhangAddParam GetAnhangAddParam() { return m_anhang_add_param; }
	public boolean IsSuccess() { return m_success; }
	public String GetError() { return m_error; }
	public XMailSaveParam SetSuccess() { m_success = true; m_error = null; return this; }
	public XMailSaveParam SetError(String error) { m_success = false; m_error = error; return this; }
}
