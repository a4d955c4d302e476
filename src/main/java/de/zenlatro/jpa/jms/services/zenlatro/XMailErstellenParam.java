package de.zenlatro.jpa.jms.services.zenlatro;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Request of the mail viewer: a new mail (answer, forward, copy as new or read receipt) is to be made from the current mail. */
public class XMailErstellenParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	public enum Art { antwort, weiterleiten, als_neu, lesebestaetigung }

	private Art m_art = Art.antwort;
	private ZenlatroUID m_current_mail_uid = ZenlatroUID.NullID();
	public List<String> m_to_list = new ArrayList<>();
	private List<String> m_cc_list = new ArrayList<>();
	private String m_from = "", m_subject = "", m_ausschnitt = "", m_anhang_info = "";
	private boolean m_eml_anhang, m_no_attachments;
	private boolean m_success;
	private String m_error;

	/** A new mail of the kind art from the mail document current_mail_uid, to the addresses, with subject, quote (HTML) and attachment info. */
	public XMailErstellenParam(Art art, ZenlatroUID current_mail_uid, List<String> to_list, String subject, String ausschnitt, String anhang_info)
	{
		m_art = art;
		m_current_mail_uid = current_mail_uid;
		m_to_list.addAll(to_list);
		m_subject = subject;
		m_ausschnitt = ausschnitt;
		m_anhang_info = anhang_info;
	}

	public boolean IsMailWeiterleiten() { return m_art == Art.weiterleiten; }
	public boolean IsMailLesebestaetigung() { return m_art == Art.lesebestaetigung; }
	public boolean IsMailAlsNeu() { return m_art == Art.als_neu; }
	public ZenlatroUID GetCurrentMailUID() { return m_current_mail_uid; }
	public List<String> GetToList() { return m_to_list; }
	public List<String> GetCCList() { return m_cc_list; }
	/** The new mail has a sender of its own. */
	public boolean IsFrom() { return m_from != null && !m_from.isBlank(); }
	public String GetFrom() { return m_from; }
	public String GetSubject() { return m_subject == null ? "" : m_subject; }
	/** The quoted part of the current mail. */
	public String GetAusschnitt() { return m_ausschnitt == null ? "" : m_ausschnitt; }
	public String GetAnhangInfo() { return m_anhang_info == null ? "" : m_anhang_info; }
	/** A forward carries the current mail as eml attachment instead of inline. */
	public boolean IsEmlAnhang() { return m_eml_anhang; }
	public boolean IsNoAttachments() { return m_no_attachments; }

	public boolean IsSuccess() { return m_success; }
	public String GetError() { return m_error; }
	public XMailErstellenParam SetSuccess() { m_success = true; m_error = null; return this; }
	public XMailErstellenParam SetError(String error) { m_success = false; m_error = error; return this; }
}
