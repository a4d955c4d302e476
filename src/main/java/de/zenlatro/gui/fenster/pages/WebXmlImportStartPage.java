/*
 * Builds the start page of a web XML import as a set of three HTML-styled link buttons. Each
 * button's click handler stores one negative flag in m_antwort and then calls the inherited
 * OnWeiterClicked. Callers then ask the Is* methods which choice was made. The stack panel shows
 * the hint panel until OnInitFinish switches it to the selection panel, so buttons should get
 * their texts through the Set*Text methods before that switch.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.StackControl;

public class WebXmlImportStartPage extends Ui_WebXmlImportStartPage
{
	/**
	 * Answer codes are negative and distinct, so none of them equals the initial m_antwort of 0.
	 */
	private static final int FLAG_TABELLEN 				= -123;
	private static final int FLAG_PLZ 					= -124;
	private static final int FLAG_GERICHTE 				= -125;
	private static final int FLAG_VORLAGEN 				= -126;
	private static final int FLAG_VORLAGEN_UND_GERICHTE = -128;
	
	/**
	 * Two %s slots: the first takes the title (bold, blue), the second the description (grey,
	 * smaller), each in its own unpadded paragraph.
	 */
	private static final String TEXT_COMMAND_BUTTON = "<html><body>"
													+ "<p style=\"margin:0;font-weight:bold;font-size:1.2em;color:#246Dbf;\">%s</p>"
													+ "<p style=\"margin:0;margin-top:6px;font-size:1.1em;color:#666666\">%s</p>"
													+ "</body></html>";
	
	/**
	 * Stays 0 until a click handler runs, so every Is* query returns false before any choice.
	 */
	private int m_antwort = 0;
	ButtonControl m_vorlagenLinkButton                = new ButtonControl(fm_VorlagenLinkButton); 
	ButtonControl m_gerichtLinkButton                 = new ButtonControl(fm_GerichtLinkButton);
	ButtonControl m_allesLinkButton 				  = new ButtonControl(fm_AllesLinkButton);
	StackControl  m_stackPanel 				          = new StackControl(fm_StackPanel);
	
	
	public WebXmlImportStartPage()
	{
		m_vorlagenLinkButton.ConnectClicked(this, "OnVorlagenClicked()");
		m_gerichtLinkButton.ConnectClicked(this, "OnGerichteClicked()");
		m_allesLinkButton.ConnectClicked(this, "OnAllesClicked()");
		// The hint panel is shown first; OnInitFinish replaces it with the selection panel.
		m_stackPanel.ShowPage(fm_HinweisPanel);
	}
	
	public void SetVorlagenText(String titel, String description)
	{
		// Example: ("Vorlagen", "nur Vorlagen") yields the HTML with "Vorlagen" in the first
		// paragraph and "nur Vorlagen" in the second.
		m_vorlagenLinkButton.SetText(StringHelper.Format(TEXT_COMMAND_BUTTON, titel, description));
	}
	
	public void SetGerichteText(String titel, String description)
	{
		m_gerichtLinkButton.SetText(StringHelper.Format(TEXT_COMMAND_BUTTON, titel, description));
	}
	
	public void SetVorlagenUndGerichteText(String titel, String description)
	{
		m_allesLinkButton.SetText(StringHelper.Format(TEXT_COMMAND_BUTTON, titel, description));
	}
	
	public void OnVorlagenClicked()
	{
		// The flag is set before OnWeiterClicked so whatever that call triggers already sees the
		// choice through IsVorlagen.
		m_antwort = FLAG_VORLAGEN;
		OnWeiterClicked();
	}
	
	public void OnGerichteClicked()
	{
		m_antwort = FLAG_GERICHTE;
		OnWeiterClicked();
	}
	
	public void OnAllesClicked()
	{
		m_antwort = FLAG_VORLAGEN_UND_GERICHTE;
		OnWeiterClicked();
	}
	
	public void OnTabellenClicked()
	{
		m_antwort = FLAG_TABELLEN;
		OnWeiterClicked();
	}
	
	public void OnPlzClicked()
	{
		m_antwort = FLAG_PLZ;
		OnWeiterClicked();
	}
	
	@Override
	public String GetTitel()
	{
		return "";
	}

	public void OnInitFinish()
	{
		m_stackPanel.ShowPage(fm_AuwahlPanel);
	}

	public boolean IsVorlagen()
	{
		return (m_antwort == FLAG_VORLAGEN);
	}

	public boolean IsGerichte()
	{
		return (m_antwort == FLAG_GERICHTE);
	}

	public boolean IsVorlagenUndGerichte()
	{
		return m_antwort == FLAG_VORLAGEN_UND_GERICHTE;
	}
	
	public boolean IsTabellen()
	{
		return m_antwort == FLAG_TABELLEN;
	}
	
	public boolean IsPlz()
	{
		return m_antwort == FLAG_PLZ;
	}
}
