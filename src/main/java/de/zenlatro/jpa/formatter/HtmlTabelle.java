/*
 * Collects an HTML overview in one builder. The constructor opens it with an escaped bold title,
 * each Zeile appends a row, and Html closes it, so Html comes last and only once.
 */
package de.zenlatro.jpa.formatter;

import de.zenlatro.core.helper.StringHelper;

/** An HTML overview table of name/value lines; empty values are left out. */
class HtmlTabelle
{
	private final StringBuilder m_b = new StringBuilder("<html><body>");

	HtmlTabelle(String titel)
	{
		m_b.append("<b>").append(Esc(titel)).append("</b><table cellspacing=0 cellpadding=1>");
	}

	HtmlTabelle Zeile(String name, String wert)
	{
		if (StringHelper.IsBlank(wert) == false)
			m_b.append("<tr><td valign=top><i>").append(Esc(name)).append("</i></td><td>").append(Esc(wert).replace("\n", "<br>")).append("</td></tr>");
		return this;
	}

	String Html()
	{
		return m_b.append("</table></body></html>").toString();
	}

	static String Esc(String text)
	{
		// Only &, < and > are escaped. & goes first so that entities added later are not escaped
		// twice.
		return StringHelper.GetText(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
