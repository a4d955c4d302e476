/*
 * Renders every response entry as an escaped HTML table row, sorted by key.
 */
package de.zenlatro.jpa.update.param;

import java.util.TreeMap;

/** An answer of the licence server as HTML for the user. */
public class ResponseParamHtmlHelper
{
	public static String GetResponseHtmlHinweis(ResponseParam response)
	{
		StringBuilder b = new StringBuilder("<html><body><table>");
		// The TreeMap copy sorts the rows by key, since HashMap order is unspecified.
		new TreeMap<>(response.m_param).forEach((k, v) -> b.append("<tr><td>").append(Esc(k)).append("</td><td>").append(Esc(v)).append("</td></tr>"));
		return b.append("</table></body></html>").toString();
	}

	static String Esc(String s)
	{
		// Null becomes "", and & is replaced first so that the entities added for < and > are not
		// escaped twice.
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
