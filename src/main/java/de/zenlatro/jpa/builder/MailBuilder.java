package de.zenlatro.jpa.builder;

import persistent.IObjectInfo;

/** Builds a mail (eml layout) for a document: its script fields are resolved by the document; recipients are added later. */
public class MailBuilder extends DocBuilder
{
	public void BuildMailOhneAddress(IObjectInfo vorlage, IObjectInfo document) throws Exception
	{
		Build(document::GetScriptedText, document::GetScriptedText);
	}
}
