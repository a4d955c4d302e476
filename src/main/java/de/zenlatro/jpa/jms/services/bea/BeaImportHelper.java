/*
 * Creates a beA incoming-post object from a received message. It copies the message fields, the
 * XJustiz XML with its parsed JSON, an HTML summary and a subject. Each attachment is then written
 * to a temporary directory and uploaded: the first one other than xjustiz_nachricht.xml becomes
 * the file of the main object, and each further one becomes a new object linked to it.
 */
package de.zenlatro.jpa.jms.services.bea;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import de.xjustiz.XJustizHelper;
import de.xjustiz.XJustizSchriftgutParam;
import de.zenlatro.bea.BeaMessage;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;

import persistent.IObjectInfo;
import persistent.QPtPostEingang;

/** Stores a received beA message as an incoming post item (Posteingang of type beA) with its data and files, in the open transaction. */
public class BeaImportHelper
{
	public static ZenlatroUID ImportMessage(BeaMessage message) throws Exception
	{
		IObjectInfo posteingang = Network.GetClientManager().CreatePostEingang();
		posteingang.SetDaten(16400, QPtPostEingang.PostEingangTyp.bea);
		posteingang.SetDaten(16415, message.GetDaten("absender"));
		posteingang.SetDaten(16416, message.GetDaten("absender_safeid"));
		posteingang.SetDaten(16408, message.GetDaten("aktenzeichen"));
		posteingang.SetDaten(16417, message.GetDaten("nachricht_id"));
		String xml = message.GetXJustizXml();
		posteingang.SetDaten(16421, xml);
		XJustizSchriftgutParam schriftgut = XJustizHelper.GetSchriftgutParam(xml);
		if (schriftgut != null) posteingang.SetDaten(16426, schriftgut.ToJson());
		posteingang.SetDaten(16425, GetNachrichtHtml(message));
		// When betreff is empty, the subject falls back to "beA-Nachricht" plus the sender.
		posteingang.SetDaten(16401, message.GetDaten("betreff").isEmpty() ? "beA-Nachricht " + message.GetDaten("absender") : message.GetDaten("betreff"));
		File dir = new File(FileHelper.GetUniqueTempDir("bea_import"));
		dir.mkdirs();
		try
		{
			// The first document is the file of the message itself, every other file a part of its own (16404).
			boolean ohne_datei = true;
			for (Map.Entry<String, byte[]> anhang : message.GetAnhangMap().entrySet())
			{
				File file = new File(dir, FileHelper.GetAllowedFilename(anhang.getKey()));
				Files.write(file.toPath(), anhang.getValue());
				// For attachments xjustiz_nachricht.xml, a.pdf and b.pdf in map order, the XML
				// becomes a part, a.pdf the main file (ohne_datei turns false) and b.pdf another
				// part; the result follows the map's iteration order.
				boolean haupt = ohne_datei && !anhang.getKey().equals("xjustiz_nachricht.xml");
				IObjectInfo teil = haupt ? posteingang : Network.GetClientManager().CreatePostEingang();
				ohne_datei &= !haupt;
				if (!haupt)
				{
					teil.SetDaten(16400, QPtPostEingang.PostEingangTyp.bea);
					teil.SetDaten(16404, posteingang);
					// The title drops the last suffix, so "brief.v2.pdf" gives "brief.v2"; a name
					// without a dot, or with a dot only at the start, stays whole.
					int punkt = anhang.getKey().lastIndexOf('.');
					teil.SetDaten(16401, punkt > 0 ? anhang.getKey().substring(0, punkt) : anhang.getKey());
				}
				teil.SetDaten(16403, FileHelper.GetSuffix(file));
				teil.UploadFile(14300, file);
				teil.SetMessage(3201);
			}
			// When no attachment became the main object's file, the main object gets the message
			// here, so it gets it exactly once in either case.
			if (ohne_datei) posteingang.SetMessage(3201);
		}
		finally
		{
			// This also runs when a write or upload throws, and the exception still reaches the
			// caller.
			FileHelper.DeleteDir(dir);
		}
		return posteingang.GetZenlatroUID();
	}

	private static String GetNachrichtHtml(BeaMessage message)
	{
		StringBuilder html = new StringBuilder("<html><body><table>");
		// Values and attachment names go through ConvertToHtml; only the labels are fixed text.
		for (String[] zeile : new String[][] { { "Absender", "absender" }, { "SafeID", "absender_safeid" }, { "Aktenzeichen", "aktenzeichen" }, { "Betreff", "betreff" } })
			html.append(String.format("<tr><td><b>%s:</b></td><td>%s</td></tr>", zeile[0], StringHelper.ConvertToHtml(message.GetDaten(zeile[1]))));
		html.append("</table><p>Anhänge:</p><ul>");
		message.GetAnhangMap().keySet().forEach(name -> html.append("<li>").append(StringHelper.ConvertToHtml(name)).append("</li>"));
		return html.append("</ul></body></html>").toString();
	}
}
