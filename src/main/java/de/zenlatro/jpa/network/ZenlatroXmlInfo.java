package de.zenlatro.jpa.network;

import java.util.Arrays;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.IObjectInfo;
import persistent.QPtAnlageParam;
import persistent.QPtDocument;

/** The text form of a stored object for drag and drop inside the program: &lt;zenlatro&gt; with its type and uid. */
public class ZenlatroXmlInfo
{
	public static String GetZenlatroXmlString(ZenlatroUID uid, String typ)
	{
		return "<zenlatro><typ>" + typ + "</typ><uid>" + uid.GetTextFromUID() + "</uid></zenlatro>";
	}

	/** Documents have type "Dokument", attachments "Anlage", other objects their class name without "QPt". */
	public static String GetZenlatroXmlString(IObjectInfo o)
	{
		if (o == null)
			return "";
		String typ = o.IsInstanceOf(QPtAnlageParam.class) ? "Anlage"
			: o.IsInstanceOf(QPtDocument.class) ? "Dokument" : o.GetObjectClass().getSimpleName().replaceFirst("^QPt", "");
		return GetZenlatroXmlString(o.GetZenlatroUID(), typ);
	}

	public static boolean IsXmlObjectTyp(String xml, String... typen)
	{
		return xml != null && xml.startsWith("<zenlatro>") && Arrays.asList(typen).contains(StringHelper.GetTag(xml, "typ"));
	}

	public static ZenlatroUID GetZenlatroUID(String xml)
	{
		return ZenlatroUID.GetUIDFromText(StringHelper.GetTag(xml, "uid"));
	}
}
