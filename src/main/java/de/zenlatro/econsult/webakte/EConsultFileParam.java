package de.zenlatro.econsult.webakte;

import persistent.IObjectInfo;

/** A document attached to a portal form, with the document type chosen for it. */
public class EConsultFileParam
{
	public IObjectInfo m_document;
	public String m_doc_type;

	public EConsultFileParam(IObjectInfo document, String doc_type)
	{
		m_document = document;
		m_doc_type = doc_type;
	}

	@Override
	public String toString()
	{
		return m_doc_type;
	}
}
