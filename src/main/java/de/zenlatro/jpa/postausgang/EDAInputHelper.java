package de.zenlatro.jpa.postausgang;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import persistent.IObjectInfo;

/**
 * Reads an EDA record file that came in through the EGVP receive directory: "key=value" lines with the record kind
 * (satzart QUITTUNG or NACHRICHT), the name of the sent record it answers, dates, the description, the
 * dunning proceedings and file it belongs to (geschaeftszeichen, akte: their ids) and data fields ("daten.ID=value")
 * that are taken over into the proceedings.
 */
public class EDAInputHelper
{
	public static class EdaInputParam
	{
		final Properties m_werte;
		EdaInputParam(Properties werte) { m_werte = werte; }
		String Get(String key) { return m_werte.getProperty(key, "").trim(); }
		public String get_satzart() { return Get("satzart"); }
		public String get_eda_out_dateiname() { return Get("eda_out_dateiname"); }
		public String get_satzbeschreibung() { return Get("satzbeschreibung"); }
		public Date get_eingangsdatum() { Date d = ParseDate(Get("eingangsdatum")); return d == null ? new Date() : d; }
		public Date get_docdatum() { Date d = ParseDate(Get("docdatum")); return d == null ? get_eingangsdatum() : d; }
		/** The office's file number (Geschäftszeichen) the application carried, which the court's record names again. */
		public String get_aktenzeichen() { return Get("aktenzeichen"); }
	}

	/** The preview of the record in the basket: its description and all its fields, as XHTML. */
	public static String GetVorschauHtml(EdaInputParam param)
	{
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"/></head><body><p><b>").append(PoststueckFormatter.Esc(param.get_satzbeschreibung())).append("</b></p><table>");
		for (String key : new java.util.TreeSet<>(param.m_werte.stringPropertyNames()))
			html.append("<tr><td>").append(PoststueckFormatter.Esc(key)).append(":</td><td>").append(PoststueckFormatter.Esc(param.Get(key))).append("</td></tr>");
		return html.append("</table></body></html>").toString();
	}

	static Date ParseDate(String text)
	{
		for (String format : new String[] { "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "dd.MM.yyyy" })
			try { return new SimpleDateFormat(format).parse(text); } catch (Exception e) { }
		return null;
	}

	/** The record in the file, or null when it is not a readable EDA record. */
	public static EdaInputParam GetEdaInputParam(File file)
	{
		try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8))
		{
			Properties p = new Properties();
			p.load(reader);
			return p.getProperty("satzart") == null ? null : new EdaInputParam(p);
		}
		catch (Exception e) { return null; }
	}

	public static List<IObjectInfo> GetMahnverfahrenListVonEDA(EdaInputParam param)
	{
		List<IObjectInfo> list = new ArrayList<>();
		for (String uid : param.Get("geschaeftszeichen").split("[,; ]+"))
		{
			IObjectInfo info = uid.isEmpty() ? null : ObjectInfoHelper.GetObject(ZenlatroUID.GetUIDFromText(uid));
			if (info != null) list.add(info);
		}
		return list;
	}

	public static IObjectInfo GetAkteVonEDA(EdaInputParam param)
	{
		ZenlatroUID uid = ZenlatroUID.GetUIDFromText(param.Get("akte"));
		return uid.IsNull() ? null : ObjectInfoHelper.GetObject(uid);
	}

	/** Takes the data fields of the record over into the proceedings. */
	public static void ReadMahnverfahrenTA(EdaInputParam param, IObjectInfo mahnverfahren) throws Exception
	{
		if (mahnverfahren == null) return;
		for (String key : param.m_werte.stringPropertyNames())
			if (key.startsWith("daten."))
				mahnverfahren.SetDaten(Integer.parseInt(key.substring(6)), param.Get(key));
	}

	/** An acknowledgement applies its data fields to every proceedings it names. */
	public static void ReadQuittungTA(EdaInputParam param) throws Exception
	{
		for (IObjectInfo mahnverfahren : GetMahnverfahrenListVonEDA(param)) ReadMahnverfahrenTA(param, mahnverfahren);
	}
}
