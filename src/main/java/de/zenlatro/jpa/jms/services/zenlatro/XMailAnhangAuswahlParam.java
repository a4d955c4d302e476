/*
 * Names the mail and collects the offered documents of its Akte as Dokument records (uid, name,
 * file name, date) in the order AddAttachment adds them; GetDocList hands out that list itself,
 * not a copy.
 */
package de.zenlatro.jpa.jms.services.zenlatro;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Request of the mail viewer for the documents of the mail's Akte that can be chosen as attachments. */
public class XMailAnhangAuswahlParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	public record Dokument(ZenlatroUID doc_uid, String name, String datei_name, Date datum) implements Serializable {}

	private ZenlatroUID m_mail_uid = ZenlatroUID.NullID();
	private final List<Dokument> m_doc_list = new ArrayList<>();

	public XMailAnhangAuswahlParam(ZenlatroUID mail_uid) { m_mail_uid = mail_uid; }
	public List<Dokument> GetDocList() { return m_doc_list; }
	public ZenlatroUID GetMailUID() { return m_mail_uid; }
	/**
	 * Wraps the four values in a new Dokument; the same document added twice is listed twice.
	 */
	public void AddAttachment(ZenlatroUID doc_uid, String name, String datei_name, Date datum) { m_doc_list.add(new Dokument(doc_uid, name, datei_name, datum)); }
}
