package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.param.ZenlatroPrintStyle;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import org.w3c.tidy.Tidy;

/**
 * Turns HTML as typed or generated into well-formed XHTML (closed tags, quoted attributes,
 * numeric entities), as the XHTML renderer for preview, print and PDF needs it.
 */
public final class CleanHtml {

	private CleanHtml() {
	}

	/** The cleaned XHTML; the text unchanged when it cannot be cleaned. */
	public static String GetCleanHtmlString(String html) {
		if (html == null || html.isBlank())
			return html == null ? "" : html;
		Tidy tidy = new Tidy();
		tidy.setXHTML(true);
		tidy.setInputEncoding("UTF-8");
		tidy.setOutputEncoding("UTF-8");
		tidy.setNumEntities(true);
		tidy.setQuiet(true);
		tidy.setShowWarnings(false);
		tidy.setShowErrors(0);
		tidy.setForceOutput(true);
		tidy.setWraplen(0);
		tidy.setDocType("omit");
		tidy.setTidyMark(false);
		tidy.setErrout(new PrintWriter(new StringWriter()));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			tidy.parse(new ByteArrayInputStream(html.getBytes(StandardCharsets.UTF_8)), out);
		} catch (RuntimeException e) {
			LogHelper.Error1(e);
			return html;
		}
		String clean = out.toString(StandardCharsets.UTF_8);
		return clean.isBlank() ? html : clean;
	}

	/** Writes the text with the page and font settings of the print style as clean XHTML (UTF-8). */
	public static void SaveCleanHtmlFile(File file, String text, ZenlatroPrintStyle style) throws IOException {
		String css = style.GetCSSString().replace("[PRINT_CELL_BG_COLOR]", style.GetAlternateColor());
		FileHelper.SaveFileText(GetCleanHtmlString(ZenlatroPrintStyle.InitCSS(text, css)), file);
	}
}
