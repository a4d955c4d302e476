/*
 * Wizard page that wraps an OAuth2Panel for the account with the panel's own authorize button
 * hidden; authorization is started from the details page through OnAuthorizeClicked, and Save
 * writes the panel's OAuth2 settings.
 */
package de.zenlatro.gui.fenster.property.mailkonto;

import de.zenlatro.gui.fenster.property.OAuth2Panel;
import de.zenlatro.jpa.mail.param.MailKontoParam;

import java.awt.BorderLayout;

public class MailKontoOAuth2Page extends Ui_MailKontoOAuth2Page
{
	OAuth2Panel m_oauth2_panel;

	public MailKontoOAuth2Page(MailKontoParam konto)
	{		
		m_oauth2_panel = new OAuth2Panel(konto, null, null);
		m_oauth2_panel.HideAuthorizeButton();
		
		add(m_oauth2_panel.GetComponent(), BorderLayout.CENTER);				
	}

	public boolean OnAuthorizeClicked()
	{
		return m_oauth2_panel.OnOAuth2AuthorizeClicked();
	}

	@Override
	public String GetTitel()
	{
		return "OAuth2 Konfiguration";
	}
	
	public void Save()
	{
		m_oauth2_panel.SaveOAuth2Config();
	}
}
