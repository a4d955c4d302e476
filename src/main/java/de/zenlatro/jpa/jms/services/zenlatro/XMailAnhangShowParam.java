package de.zenlatro.jpa.jms.services.zenlatro;

import java.io.Serializable;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Request of the mail viewer: the document of an attachment is to be shown in the program. */
public class XMailAnhangShowParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	private ZenlatroUID m_doc_uid = ZenlatroUID.NullID();

	public XMailAnhangShowParam(ZenlatroUID doc_uid) { m_doc_uid = doc_uid; }
	public ZenlatroUID GetDocUID() { return m_doc_uid; }
}
