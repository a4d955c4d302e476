/*
 * Turns a document DTO into display texts: a two-line HTML cell, the status with dispatch state,
 * the file label with folder, and the type with suffix. Both public cell methods share Html, which
 * escapes names through HtmlTabelle.Esc.
 */
package de.zenlatro.jpa.formatter;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import persistent.dto.DocumentDTO;
import persistent.dto.DocumentDTOHelper;

/** Texts of documents in the document trees, lists and popups. */
public class DocumentFormatter
{
	/** Two-line cell: name and date in the first line, correspondent and type in the second; the font size follows the scale. */
	public static String GetHtmlTableContent(DocumentDTO dto, float scale)
	{
		return Html(dto, scale, false);
	}

	public static String GetHtmlTableContentBold(DocumentDTO dto, float scale)
	{
		return Html(dto, scale, true);
	}

	static String Html(DocumentDTO dto, float scale, boolean bold)
	{
		if (dto == null)
			return "";
		// The suffix is appended with a dot only when it is not blank, so "Brief" and "pdf" give
		// "Brief.pdf".
		String name = HtmlTabelle.Esc(dto.m_doc_name) + (StringHelper.IsBlank(dto.m_suffix) ? "" : "." + HtmlTabelle.Esc(dto.m_suffix));
		// Scale 1.5 gives round(12.0) = 12pt, and a zero or negative scale falls back to 8pt.
		int pt = Math.round(8 * (scale <= 0 ? 1f : scale));
		return "<html><table cellspacing=0 cellpadding=0><tr><td>" + (bold ? "<b>" + name + "</b>" : name) + "</td><td align=right>&nbsp;"
			+ DocumentDTOHelper.GetDocDatum(dto) + "</td></tr><tr><td colspan=2><span style='font-size:" + pt + "pt;color:gray'>"
			+ HtmlTabelle.Esc(StringHelper.GetText(DocumentDTOHelper.GetAbsenderOderEmpfängerName(dto))) + " " + GetDocTyp(dto)
			+ "</span></td></tr></table></html>";
	}

	public static String GetStatus(DocumentDTO dto)
	{
		String status = DocumentDTOHelper.GetStatusText(dto);
		String versand = DocumentDTOHelper.GetVersandstatusText(dto);
		// The dispatch text is bracketed after the status only when it is not empty.
		return versand.isEmpty() ? status : status + " (" + versand + ")";
	}

	public static String GetAktenbezeichnung(DocumentDTO dto)
	{
		// A blank folder leaves only the file label; otherwise the result is "label / folder".
		return dto.m_ordner.isBlank() ? dto.m_display_akte : dto.m_display_akte + " / " + dto.m_ordner;
	}

	public static String GetDocTyp(DocumentDTO dto)
	{
		String typ = DocumentDTOHelper.GetDocTypAttachmentText(dto);
		// The suffix "pdf" turns the type text T into "T (PDF)", and a blank suffix leaves T
		// alone.
		return StringHelper.IsBlank(dto.m_suffix) ? typ : typ + " (" + dto.m_suffix.toUpperCase() + ")";
	}

	public static String GetPrototypPosteingang()
	{
		return "<html><b>31.12.2026 10:00 Schreiben des Gerichts zur Terminsladung.pdf</b><br>2026/00001 Mustermann ./. Musterfrau</html>";
	}

	public static ZenlatroIcon GetPrototypIcon()
	{
		return new ZenlatroIcon("DokUngelesen.svg");
	}
}
