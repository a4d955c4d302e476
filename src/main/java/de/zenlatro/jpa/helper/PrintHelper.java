package de.zenlatro.jpa.helper;

import java.util.ArrayList;
import java.util.List;

/** Collects a printout: title, the filter lines (PrintInfo) and the body, and gives the whole HTML. */
public class PrintHelper
{
	private String m_titel_html = "";
	private final List<PrintInfo> m_info = new ArrayList<>();
	private final StringBuilder m_text = new StringBuilder();

	public void SetPrintTitel(String titel, String stand)
	{
		m_titel_html = HtmlHelper.GetTitel(titel, stand);
	}

	public void SetPrintTitelHtmlText(String html)
	{
		m_titel_html = html == null ? "" : html;
	}

	public void AddPrintInfo(String label, String wert)
	{
		m_info.add(new PrintInfo(label, wert));
	}

	public void SetPrintText(String html)
	{
		m_text.setLength(0);
		AppendPrintText(html);
	}

	public void AppendPrintText(String html)
	{
		if (html != null)
			m_text.append(html);
	}

	public String GetPrintHtml()
	{
		String info = m_info.isEmpty() ? "" : HtmlHelper.GetPrintInfoList(m_info) + "<br>";
		return "<html><body>" + m_titel_html + info + m_text + "</body></html>";
	}

	/** Text in grey for the printout (the print colour of hints). */
	public static String ChangePrintColor(String html)
	{
		return "<span style=\"color:#606060\">" + (html == null ? "" : html) + "</span>";
	}
}
