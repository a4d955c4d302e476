/*
 * Wizard page that shows caller-supplied HTML in a label under a title set by the caller, empty by
 * default.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.LabelControl;

public class HtmlPage extends Ui_HtmlPage
{
	LabelControl m_html_control = new LabelControl(fm_HtmlLabel);
	
	private String m_titel = "";
	
	public void SetTitel(String titel)
	{
		m_titel = titel;
	}
	
	@Override
	public String GetTitel()
	{
		return m_titel;
	}

	public void SetHtmlText(String text)
	{
		m_html_control.SetText(text);
	}

}
