package de.zenlatro.jpa.helper;

import java.awt.Color;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ISpalteInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.swing.control.MyAbstractTableModel.SpalteInfo;
import persistent.IObjectInfo;
import persistent.dto.ObjectDTO;

/**
 * Builds the HTML of printed lists: a table with one row per object and one column per SpalteInfo
 * (the object's item text of the column flag), the same rows as CSV, titles and framed boxes.
 */
public class HtmlHelper
{
	private final List<SpalteInfo> m_spalten = new ArrayList<>();
	private final List<IObjectInfo> m_objekte = new ArrayList<>();
	/** The DTO a row was given as (SetDTOSet): its cells are what the list's columns show for it. */
	private final Map<IObjectInfo, ObjectDTO> m_dtos = new java.util.IdentityHashMap<>();
	private final List<Map<Integer, String>> m_zusatz = new ArrayList<>();
	private boolean m_alternate, m_numerieren, m_linie;
	private String m_titel = "";

	public static String GetTitel(String titel, String stand)
	{
		return String.format("<h2>%s</h2><p><i>%s</i></p>", GetHtmlText(titel), GetHtmlText(stand));
	}

	/** Text with HTML special characters escaped and line breaks as <br>. */
	public static String GetHtmlText(String text)
	{
		if (text == null)
			return "";
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("\n", "<br>");
	}

	public static String GetPlainText(String html)
	{
		return html == null ? "" : StringHelper.HtmlToPlainText(html);
	}

	/** The HTML with the program's font (Nunito) as default style. */
	public static String GetNunitoCss(String html)
	{
		String css = "<style>body { font-family: 'Nunito', sans-serif; }</style>";
		if (html == null)
			return css;
		int head = html.toLowerCase().indexOf("<head>");
		return head >= 0 ? html.substring(0, head + 6) + css + html.substring(head + 6) : css + html;
	}

	public static String GetPrintInfoList(List<PrintInfo> list)
	{
		StringBuilder html = new StringBuilder("<table>");
		for (PrintInfo info : list)
			html.append(String.format("<tr><td><b>%s</b></td><td>%s</td></tr>", GetHtmlText(info.m_label), GetHtmlText(info.m_wert)));
		return html.append("</table>").toString();
	}

	/** Writes the HTML to a temporary file and opens it in the browser. */
	public static void OpenHtmlInBrowser(String html)
	{
		try
		{
			File file = File.createTempFile("zenlatro", ".html", new File(LocalConfig.GetTempDir()));
			Files.writeString(file.toPath(), html == null ? "" : html, StandardCharsets.UTF_8);
			ZenlatroDesktopHelper.Open(file);
		}
		catch (Exception e)
		{
			LogHelper.Error(e);
		}
	}

	public void SetTitel(String titel)
	{
		m_titel = titel == null ? "" : titel;
	}

	public String GetTitel()
	{
		return m_titel;
	}

	public void SetAlternateOn(boolean alternate)
	{
		m_alternate = alternate;
	}

	public void SetNumerieren(boolean numerieren)
	{
		m_numerieren = numerieren;
	}

	/** The columns of the table (the table columns of a view; other column kinds have no heading and are left out). */
	public void SetSpalteInfoList(List<? extends ISpalteInfo> spalten)
	{
		m_spalten.clear();
		for (ISpalteInfo spalte : spalten)
			if (spalte instanceof SpalteInfo tabellen_spalte)
				m_spalten.add(tabellen_spalte);
	}

	public void AddSpalte(SpalteInfo spalte)
	{
		m_spalten.add(spalte);
	}

	public void ClearSpalten()
	{
		m_spalten.clear();
	}

	public void SetObjectSet(Collection<?> list)
	{
		SetObjectSet(list, null);
	}

	/** Rows from handles, uids or DTOs; stops early when runner is cancelled. */
	public void SetObjectSet(Collection<?> list, ZenlatroRunnable runner)
	{
		m_objekte.clear();
		m_dtos.clear();
		m_zusatz.clear();
		m_linie = false;
		for (Object o : list)
		{
			if (runner != null && runner.IsCanceled())
				break;
			IObjectInfo info = o instanceof IObjectInfo i ? i
					: o instanceof ZenlatroUID u ? ObjectInfoHelper.GetObject(u) : o instanceof ObjectDTO d ? ObjectInfoHelper.GetObject(d) : null;
			if (info != null)
				m_objekte.add(info);
		}
	}

	public void SetDTOSet(Collection<? extends ObjectDTO> list)
	{
		SetObjectSet(List.of(), null);
		for (ObjectDTO dto : list)
		{
			IObjectInfo info = ObjectInfoHelper.GetObject(dto);
			if (info != null)
			{
				m_objekte.add(info);
				m_dtos.put(info, dto);
			}
		}
	}

	/** A separating line before the extra rows. */
	public void AddLine()
	{
		m_linie = true;
	}

	/** An extra row (for example the sums) with texts by column flag. */
	public void AddItemTextMap(Map<Integer, String> texte)
	{
		m_zusatz.add(texte);
	}

	String Zelle(IObjectInfo o, SpalteInfo spalte)
	{
		try
		{
			// a column without a text flag (e.g. Versanddatum) has only the value it shows for the row's DTO
			Object wert = m_dtos.containsKey(o) ? spalte.GetValue(m_dtos.get(o)) : spalte.GetTextFlag() == 0 ? spalte.GetValue(o.GetDTO()) : null;
			if (wert != null)
				return wert instanceof javax.swing.Icon ? "" : wert.toString();
			return o.GetItemText(spalte.GetTextFlag());
		}
		catch (RuntimeException e)
		{
			return "";
		}
	}

	public String GetTabelle()
	{
		StringBuilder html = new StringBuilder("<table cellspacing=\"0\" cellpadding=\"3\" width=\"100%\"><tr>");
		if (m_numerieren)
			html.append("<th align=\"left\">Nr.</th>");
		for (SpalteInfo spalte : m_spalten)
			html.append("<th align=\"left\">").append(GetHtmlText(spalte.GetTitel())).append("</th>");
		html.append("</tr>");
		int nr = 0;
		for (IObjectInfo o : m_objekte)
		{
			nr++;
			html.append(m_alternate && nr % 2 == 0 ? "<tr bgcolor=\"#f0f0f0\">" : "<tr>");
			if (m_numerieren)
				html.append("<td>").append(nr).append("</td>");
			for (SpalteInfo spalte : m_spalten)
				html.append("<td>").append(GetHtmlText(Zelle(o, spalte))).append("</td>");
			html.append("</tr>");
		}
		int breite = m_spalten.size() + (m_numerieren ? 1 : 0);
		if (m_linie)
			html.append(String.format("<tr><td colspan=\"%d\"><hr></td></tr>", breite));
		for (Map<Integer, String> zusatz : m_zusatz)
		{
			html.append("<tr>");
			if (m_numerieren)
				html.append("<td></td>");
			for (SpalteInfo spalte : m_spalten)
				html.append("<td><b>").append(GetHtmlText(zusatz.getOrDefault(spalte.GetTextFlag(), ""))).append("</b></td>");
			html.append("</tr>");
		}
		return html.append("</table>").toString();
	}

	static String Csv(String text)
	{
		String t = text == null ? "" : text.replace("\"", "\"\"");
		return "\"" + t + "\"";
	}

	public String GetCSVHeader()
	{
		List<String> zeile = new ArrayList<>();
		for (SpalteInfo spalte : m_spalten)
			zeile.add(Csv(spalte.GetTitel()));
		return String.join(";", zeile) + "\n";
	}

	public String GetCSVRows()
	{
		StringBuilder csv = new StringBuilder();
		for (IObjectInfo o : m_objekte)
		{
			List<String> zeile = new ArrayList<>();
			for (SpalteInfo spalte : m_spalten)
				zeile.add(Csv(Zelle(o, spalte)));
			csv.append(String.join(";", zeile)).append("\n");
		}
		return csv.toString();
	}

	public String GetCSV()
	{
		return GetCSVHeader() + GetCSVRows();
	}

	static String Farbe(Color c)
	{
		return String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue());
	}

	/** A title in a framed, filled box. */
	public String GetRahmen(String titel, Color hintergrund)
	{
		return GetRahmen(titel, new Color(200, 200, 200), hintergrund);
	}

	public String GetRahmen(String titel, Color rahmen, Color hintergrund)
	{
		// the title is HTML: the reports set its lines apart with <br>
		return String.format("<table width=\"100%%\" style=\"border: 1px solid %s; background-color: %s\"><tr><td><h3>%s</h3></td></tr></table>",
				Farbe(rahmen), Farbe(hintergrund), titel);
	}

	public String GetSubRahmen(String titel, Color hintergrund)
	{
		return String.format("<table width=\"100%%\" style=\"background-color: %s\"><tr><td><b>%s</b></td></tr></table>", Farbe(hintergrund),
				GetHtmlText(titel));
	}

	public String nl()
	{
		return "<br>";
	}
}
