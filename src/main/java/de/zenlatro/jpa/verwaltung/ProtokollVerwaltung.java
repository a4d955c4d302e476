package de.zenlatro.jpa.verwaltung;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.Map;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.MappedProtokollParam;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.ProtokollParam;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import persistent.IObjectInfo;
import persistent.facade.PrintJobParam;

/**
 * The audit log. Each kind of entry is appended as a dated line with the user (setter 5722) to the protocol of its protocol folder
 * (an Ordner flagged as Protokollordner); entries about a person (Art. 76 BDSG) go to the person's own protocol. Longer protocols are
 * stored as HTML documents in a protocol folder.
 */
public class ProtokollVerwaltung
{
	static final String SYSTEM = "Systemprotokoll", BDSG76 = "Protokoll Art. 76 BDSG", ARCHIV = "Archivprotokoll", POSTAUSGANG = "Postausgangsprotokoll",
		DRUCK = "Druckprotokoll", POSTWORKFLOW = "Postworkflowprotokoll", STANDARD = "Protokolle";

	public static void AddSystemProtokoll(String text)
	{
		AddSystemProtokoll(text, true);
	}

	/** With log set, the entry also goes to the program log. */
	public static void AddSystemProtokoll(String text, boolean log)
	{
		if (log)
			LogHelper.Log(text);
		Add(SYSTEM, text);
	}

	public static void AddArchivProtokoll(String text, int jahrgang, boolean system)
	{
		Add(ARCHIV, StringHelper.Format("%s(Jahrgang %s)", text, jahrgang));
		if (system)
			AddSystemProtokoll(text, false);
	}

	public static void AddBDSG76Protokoll(IObjectInfo person, String format, Object... args)
	{
		if (person == null || !person.IsPerson())
			return;
		String zeile = args.length == 0 ? format : StringHelper.Format(format, args);
		new TAHelper((ThrowingRunnable) () -> person.SetDaten(5722, zeile)).Start();
	}

	public static void AddBDSG76Protokoll(List<IObjectInfo> personen, String format, Object... args)
	{
		for (IObjectInfo person : personen)
			AddBDSG76Protokoll(person, format, args);
	}

	/** An entry about a person whose data is gone (deleted): kept in the central Art. 76 BDSG protocol. */
	public static void AddBDSG76Protokoll(String person_name, String text)
	{
		Add(BDSG76, StringHelper.Format("Person '%s': %s", person_name, text));
	}

	public static void AddBDSG76Protokoll(ProtokollParam param)
	{
		for (String zeile : param.GetStatusList())
			Add(BDSG76, zeile);
	}

	public static void AddBDSG76ProtokollEintrag(ProtokollParam param, String person_name, String text)
	{
		param.AddStatusMessage(StringHelper.Format("Person '%s': %s", person_name, text));
	}

	public static void AddBDSG76ProtokollEintrag(ProtokollParam param, String user_name, String person_name, String text)
	{
		param.AddStatusMessage(StringHelper.Format("Person '%s': %s (durch %s)", person_name, text, user_name));
	}

	public static void AddPostausgangProtokoll(MappedProtokollParam param)
	{
		if (param == null)
			return;
		for (String id : param.GetIdList())
		{
			ProtokollParam p = param.GetProtokollParam(id);
			for (String zeile : p.GetStatusList())
				Add(POSTAUSGANG, zeile);
			for (String zeile : p.GetErrorList())
				Add(POSTAUSGANG, "Fehler: " + zeile);
		}
	}

	public static void AddPostworkflowEintrag(String inhaber_name, String text)
	{
		Add(POSTWORKFLOW, StringHelper.Format("Postausgang %s: %s", inhaber_name, text));
	}

	public static void AddPrintProtokoll(PrintJobParam job)
	{
		Add(DRUCK, StringHelper.Format("Druckauftrag %s '%s' mit %s Dokumenten, Status %s", job.GetJobnummerText(), job.m_jobname,
			job.m_doc_state_map.size(), job.m_status));
	}

	/** Appends a line to the protocol of the protocol folder of that name, in the open transaction or an own one. */
	static void Add(String ordnername, String text)
	{
		if (!Network.IsClientManager())
		{
			LogHelper.Log(text);
			return;
		}
		IObjectInfo ordner = GetOrCreateProtokollOrdner(ordnername);
		if (ordner == null)
			return;
		TAHelper<?> ta = new TAHelper<>((ThrowingRunnable) () -> ordner.SetDaten(5722, text));
		// inside the caller's transaction the line goes with it; a lock there could only make the caller's work fail
		if (!Network.GetClientManager().IsTransaction())
			ta.Lock(ordner).SetLockWaitTime(2000);
		ta.Start();
	}

	public static IObjectInfo GetDefaultProtokollOrdner()
	{
		return GetOrCreateProtokollOrdner(STANDARD);
	}

	public static IObjectInfo GetOrCreateProtokollOrdner(String name)
	{
		return GetOrCreateProtokollOrdner(name, null);
	}

	/** The protocol folder of that name; a new one is created, with the deletion date (DSGVO) when one is given. */
	public static IObjectInfo GetOrCreateProtokollOrdner(String name, Date löschdatum)
	{
		AkteQueryInfo query = new AkteQueryInfo();
		query.SetProtokollOrdner();
		for (IObjectInfo ordner : Network.GetClientManager().GetQuery(query))
			if (ordner.GetDatenText(9609).equals(name))
				return ordner;
		return (IObjectInfo) new TAHelper<IObjectInfo>(null, () -> {
			IObjectInfo ordner = Network.GetClientManager().CreateOrdner();
			ordner.SetDaten(9110, name);
			ordner.SetDaten(9169, 2);
			ordner.SetDaten(24000, "ORDNER_PROTOKOLL");
			ordner.SetDaten(23101, true);
			if (löschdatum != null)
			{
				ordner.SetDaten(5728, true);
				ordner.SetDaten(5729, löschdatum);
			}
			ordner.SetMessage(3201);
			return ordner;
		}).Start();
	}

	/** Stores an HTML protocol as a document of the folder (in subfolder unterordner when not empty). */
	public static IObjectInfo AddHtmlProtokollToOrdner(IObjectInfo ordner, String html, String name, String unterordner)
	{
		return (IObjectInfo) new TAHelper<IObjectInfo>(null, () -> {
			File datei = new File(FileHelper.GetUniqueTempFile(FileHelper.GetAllowedFilename(name) + ".html"));
			Files.writeString(datei.toPath(), html, StandardCharsets.UTF_8);
			IObjectInfo doc = DocumentVerwaltungCore.ImportDocumentTA(ordner, datei, unterordner);
			doc.SetDaten(19309, name);
			return doc;
		}).Lock(ordner).Start();
	}

	public static String GetHtmlFromProtokollParam(String titel, ProtokollParam param)
	{
		StringBuilder html = new StringBuilder("<html><body><h2>").append(Html(titel)).append("</h2><p>")
			.append(StringHelper.datum(new Date())).append(", ").append(Html(Network.GetAnmeldeName())).append("</p><table>");
		for (Map.Entry<String, String> e : param.GetParamMap().entrySet())
			html.append("<tr><td>").append(Html(e.getKey())).append("</td><td>").append(Html(e.getValue())).append("</td></tr>");
		html.append("</table><p>");
		for (String zeile : param.GetStatusList())
			html.append(Html(zeile)).append("<br/>");
		for (String zeile : param.GetErrorList())
			html.append("<span style=\"color:red\">").append(Html(zeile)).append("</span><br/>");
		return html.append(StringHelper.Format("</p><p>Erfolgreich: %s, Fehler: %s</p></body></html>", param.GetSuccessCount(), param.GetFailureCount()))
			.toString();
	}

	static String Html(String text)
	{
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public static String GetAuskunftOrdnerDSGVO15()
	{
		return StringHelper.Format("Auskünfte DSGVO %s", MyCalendar.currentDate().GetYear());
	}

	public static String GetAuskunftDateiDSGVO15(String person_name, String format)
	{
		return StringHelper.Format("Auskunft Art. 15 DSGVO %s (%s) vom %s", person_name, format, MyCalendar.currentDate().GetDatum());
	}

	public static IObjectInfo GetBeaSystemProtokoll(Date datum)
	{
		return GetTagesProtokoll("beA Systemprotokoll", datum);
	}

	public static IObjectInfo GetBeaEingangProtokoll(Date datum)
	{
		return GetTagesProtokoll("beA Eingangsprotokoll", datum);
	}

	public static IObjectInfo GetBeaAusgangProtokoll(Date datum)
	{
		return GetTagesProtokoll("beA Ausgangsprotokoll", datum);
	}

	/** The document "<art> <date>" of the default protocol folder, null when there is none. */
	static IObjectInfo GetTagesProtokoll(String art, Date datum)
	{
		String name = art + " " + StringHelper.datum_ohne_zeit(datum);
		for (IObjectInfo doc : GetDefaultProtokollOrdner().GetObjectInfoList(6506))
			if (doc.GetDatenText(18707).equals(name))
				return doc;
		return null;
	}
}
