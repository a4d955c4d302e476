package de.zenlatro.core.helper;

/** HTML helpers without GUI. */
public final class HtmlHelperCore {

	private HtmlHelperCore() {
	}

	/** Well-formed XHTML of the text (see CleanHtml). */
	public static String CleanHtmlString(String html) {
		return CleanHtml.GetCleanHtmlString(html);
	}
}
