package de.zenlatro.jpa.helper;

import java.util.List;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.IObjectInfo;
import persistent.dto.TerminDTO;

/** Series of Termine (each member keeps the uid list of the series) and Termine as HTML. */
public class TerminHelper
{
	/** Members of the series of a Termin; the date of a Termin. */
	static final int SERIE = 4812, DATUM = DatumQueryInfo.DATUM;

	/** Links the Termine as one series (inside the caller's transaction). */
	public static void SetSerienTermine(List<IObjectInfo> termine)
	{
		List<ZenlatroUID> uids = ObjectInfoHelper.ConvertToUIDList(termine);
		for (IObjectInfo t : termine)
			t.SetDaten(SERIE, uids.size() > 1 ? uids : null);
	}

	public static boolean IsSerienTermin(IObjectInfo termin)
	{
		return termin != null && termin.GetObjectUIDList(SERIE).size() > 1;
	}

	/** Adds the valid members of the series (the Termin itself when it has none), by date. */
	public static void GetSerienTermine(IObjectInfo termin, List<IObjectInfo> list)
	{
		List<IObjectInfo> serie = ObjectInfoHelper.ConvertFromUIDList(termin.GetObjectUIDList(SERIE));
		serie.removeIf(t -> t.IsValid() == false);
		if (serie.isEmpty())
			serie.add(termin);
		serie.sort((a, b) -> a.GetDatenDate(DATUM).compareTo(b.GetDatenDate(DATUM)));
		list.addAll(serie);
	}

	/** The members from this Termin on. */
	public static void GetKünftigeSerienTermine(IObjectInfo termin, List<IObjectInfo> list)
	{
		GetSerienTermine(termin, list);
		list.removeIf(t -> t.GetDatenDate(DATUM).Before(termin.GetDatenDate(DATUM)));
	}

	public static String GetTerminAlsHtml(TerminDTO dto)
	{
		return GetTerminAlsHtml(dto, false);
	}

	/** Date, time, place and remark of the Termin; mit_datum puts the date in bold. */
	public static String GetTerminAlsHtml(TerminDTO dto, boolean mit_datum)
	{
		StringBuilder html = new StringBuilder("<p style=\"margin-top:0px;margin-bottom:0px;\">");
		String datum = dto.m_datum == null ? "" : StringHelper.datum(dto.m_datum) + (dto.m_ende == null ? "" : " - " + StringHelper.datum(dto.m_ende));
		if (mit_datum)
			html.append("<b>").append(HtmlHelper.GetHtmlText(datum)).append("</b><br>");
		else if (!datum.isEmpty())
			html.append(HtmlHelper.GetHtmlText(datum)).append("<br>");
		if (dto.m_terminVorlage != null && dto.m_terminVorlage.isEmpty() == false)
			html.append(HtmlHelper.GetHtmlText(dto.m_terminVorlage)).append("<br>");
		if (dto.m_terminOrt != null && dto.m_terminOrt.isEmpty() == false)
			html.append("Ort: ").append(HtmlHelper.GetHtmlText(dto.m_terminOrt)).append("<br>");
		if (dto.m_terminBemerkung != null && dto.m_terminBemerkung.isEmpty() == false)
			html.append(HtmlHelper.GetHtmlText(dto.m_terminBemerkung));
		return html.append("</p>").toString();
	}
}
