package de.zenlatro.swing.helper;

import de.zenlatro.core.helper.ZenlatroHtmlPagable;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.print.PrinterJob;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/** Shows HTML in a panel (filling it) and prints it. */
public class WebViewHelper {
	private final JEditorPane m_pane = new JEditorPane("text/html", "");
	private String m_html = "";

	public WebViewHelper(Container panel) {
		m_pane.setEditable(false);
		panel.setLayout(new BorderLayout());
		panel.add(new JScrollPane(m_pane), BorderLayout.CENTER);
	}

	public void SetHtml(String html) {
		m_html = html == null ? "" : html;
		m_pane.setText(m_html);
		m_pane.setCaretPosition(0);
	}

	public String GetHtml() {
		return m_html;
	}

	/**
	 * Prints the HTML as the print preview does (ZenlatroHtmlPagable), which starts a new page where the HTML asks for one
	 * (page-break-before); the pane's own printing knows no page breaks.
	 */
	public void Print() {
		try {
			ZenlatroHtmlPagable seiten = new ZenlatroHtmlPagable();
			seiten.SetValidHtml(m_html);
			PrinterJob job = PrinterJob.getPrinterJob();
			job.setPageable(seiten);
			if (job.printDialog())
				job.print();
		}
		catch (Exception e) {
			SwingMessageDialog.Error(e);
		}
	}
}
