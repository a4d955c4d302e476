package de.zenlatro.jpa.helper;

import de.zenlatro.core.helper.IProtokollHandler;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import persistent.IObjectInfo;

/** Protocol lines of the post workflow: per document in a run protocol, in the workflow and the system protocol. */
public class PostProtokollHelper
{
	/** Item text: name of a document. */
	static final int DOC_NAME = 11300;

	static String Id(IObjectInfo doc)
	{
		return doc == null ? "" : doc.GetZenlatroUID().GetTextFromUID();
	}

	public static void AddSimpleMessageForDoc(IProtokollHandler protokoll, IObjectInfo doc, String text)
	{
		protokoll.AddStatusMessageForID(Id(doc), text);
	}

	/** The text with the document's name. */
	public static void AddComplexMessageForDoc(IProtokollHandler protokoll, IObjectInfo doc, String text)
	{
		protokoll.AddStatusMessageForID(Id(doc), text + " " + (doc == null ? "" : doc.GetItemText(DOC_NAME)));
	}

	public static void AddPostausgangProtokollForDoc(String inhaber, IObjectInfo doc, String text)
	{
		ProtokollVerwaltung.AddPostworkflowEintrag(inhaber, (doc == null ? "" : doc.GetItemText(DOC_NAME) + ": ") + text);
	}

	public static void AddBeaEingangProtokoll(String titel, Object nachricht, String text)
	{
		ProtokollVerwaltung.AddSystemProtokoll(String.format("%s: %s (%s)", titel, text, nachricht));
	}

	public static void AddBeaEingangProtokollFehler(String titel, String fehlertext, Throwable e)
	{
		ProtokollVerwaltung.AddSystemProtokoll(String.format("%s: %s %s", titel, fehlertext, e == null ? "" : e.getLocalizedMessage()), true);
	}
}
