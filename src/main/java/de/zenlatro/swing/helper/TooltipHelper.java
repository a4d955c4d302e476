/*
 * Wraps tooltip text in HTML with a fixed-width div so Swing wraps long lines. Null or empty text
 * gives null.
 */
package de.zenlatro.swing.helper;

/** Tooltip texts as HTML, wrapped at a width. */
public class TooltipHelper {
	public static String GetTooltip(String text) {
		return GetTooltip(text, 300);
	}

	public static String GetTooltip(String text, int breite) {
		if (text == null || text.isEmpty()) return null;
		String body = text.replaceAll("(?i)</?html>", "");
		// Plain text is escaped and its newlines become <br>. Text that contained html tags is
		// kept as markup.
		if (body.equals(text)) body = body.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
		return "<html><div style='width:" + breite + "px'>" + body + "</div></html>";
	}
}
