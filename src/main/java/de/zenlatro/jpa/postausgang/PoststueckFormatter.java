/*
 * Builds the small HTML fragments that Swing list cells and tooltips render for post items. It
 * covers three kinds of item: incoming items from PoststueckInfo, beA parts from PostImportParam,
 * and outgoing basket entries looked up by UID. Every method passes its rows through Html. Html
 * puts the first row in bold, separates the rows after it with line breaks and drops any row that
 * is null or empty. The instance methods add font CSS taken from the constructor's font. The
 * static methods write none, and the basket ones use a fixed width of 300px.
 */
package de.zenlatro.jpa.postausgang;

import java.awt.Font;
import java.text.SimpleDateFormat;

import javax.swing.Icon;

import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.postausgang.param.PostImportParam;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import persistent.IObjectInfo;
import persistent.KorbContentParam;

/** The HTML the post lists show for an incoming item, a beA attachment and an outgoing basket entry, in the given font and width. */
public class PoststueckFormatter
{
	/**
	 * May be null; Css then returns an empty string, so no font-family or font-size is written
	 * into the div style.
	 */
	private final Font m_font;

	public PoststueckFormatter(Font font) { m_font = font; }

	/**
	 * "&" must be replaced first; otherwise the "&" of the "&lt;" and "&gt;" just inserted would
	 * be escaped again to "&amp;lt;".
	 */
	static String Esc(String text) { return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

	private static String Html(String font_css, int breite, String... zeilen)
	{
		StringBuilder sb = new StringBuilder("<html><div style='width:" + breite + "px;" + font_css + "'>");
		// Index 0 becomes the bold headline and every later non-empty row gets a leading "<br>",
		// so a missing sender or workflow leaves no blank line.
		for (int i = 0; i < zeilen.length; i++)
			if (zeilen[i] != null && !zeilen[i].isEmpty()) sb.append(i == 0 ? "<b>" + zeilen[i] + "</b>" : "<br>" + zeilen[i]);
		return sb.append("</div></html>").toString();
	}

	/**
	 * Example: a 12pt font of family Dialog gives "font-family:Dialog;font-size:12pt;", appended
	 * inside the div's style attribute.
	 */
	private String Css() { return m_font == null ? "" : "font-family:" + m_font.getFamily() + ";font-size:" + m_font.getSize() + "pt;"; }

	public String GetPoststueckHtml(PoststueckInfo info, int breite)
	{
		String absender = info.GetAbsender();
		// The second row joins the receipt date (flag -123, "dd.MM.yyyy HH:mm") and, only when a
		// sender exists, " &middot; " plus the escaped sender.
		return Html(Css(), breite, Esc(info.GetBezeichnung()), Esc(info.GetItemText(-123)) + (absender.isEmpty() ? "" : " &middot; " + Esc(absender)), Esc(info.GetPostWorkflowName()));
	}

	public String GetTooltipHtml(PoststueckInfo info, int breite)
	{
		// File items show the absolute path as the last row; stored items have no file, so that
		// row is empty and dropped.
		String datei = info.GetRefFile() != null ? info.GetRefFile().getAbsolutePath() : "";
		return Html(Css(), breite, Esc(info.GetBezeichnung()), "Eingang: " + Esc(info.GetItemText(-123)), Esc(info.GetAbsender()), Esc(datei));
	}

	/**
	 * Fixed sample text in the same three-row shape as GetPoststueckHtml, with no font CSS.
	 */
	public static String GetPrototypHtml(int breite) { return Html("", breite, "Prototyp", "01.01.2000 00:00 &middot; absender@example.org", "Workflow"); }

	public String GetBeaAttachmentHtml(PostImportParam param, int breite)
	{
		// Metadata is checked before attachment, so a part typed 195 never shows an attachment
		// number; other types show their doc type text.
		String art = param.IsMeta() ? "Metadaten" : param.IsAnlage() ? "Anlage " + Esc(param.GetAnlageNummer()) : Esc(param.GetDocTypeText(0));
		return Html(Css(), breite, Esc(param.GetImportBezeichnung()), art, Esc(param.GetGerichtOderPersonName()));
	}

	public String GetBeaAttachmentTooltipHtml(PostImportParam param, int breite)
	{
		// The date row is empty when no date is set, and the last row appears only for a signature
		// without a check file; Html drops both when empty.
		return Html(Css(), breite, Esc(param.GetOriginalBezeichnung()), Esc(param.GetFileName()), param.GetDate() == null ? "" : new SimpleDateFormat("dd.MM.yyyy").format(param.GetDate()), param.IsSignaturOhnePrüffile() ? "Signatur ohne Prüfprotokoll" : "");
	}

	public static String GetPostKorbHtml(KorbContentParam content)
	{
		IObjectInfo info = ObjectInfoHelper.GetObject(content.GetContentUID());
		// When the UID no longer resolves, the entry shows "Gelöschter Eintrag" instead of an item
		// text, with its state as the second row.
		return Html("", 300, Esc(info == null ? "Gelöschter Eintrag" : info.GetItemText(0)), Esc(content.GetState()));
	}

	public static Icon GetPostKorbIcon(KorbContentParam content)
	{
		IObjectInfo info = ObjectInfoHelper.GetObject(content.GetContentUID());
		// Uses the same lookup as GetPostKorbHtml and falls back to the generic document icon for
		// entries that no longer resolve.
		return info == null ? new ZenlatroIcon("Dokument.svg") : info.GetItemIcon(0);
	}

	public static String GetPostKorbHtmlPrototyp() { return Html("", 300, "Prototyp", "Status"); }
	public static Icon GetPostKorbIconPrototyp() { return new ZenlatroIcon("Dokument.svg"); }
}
