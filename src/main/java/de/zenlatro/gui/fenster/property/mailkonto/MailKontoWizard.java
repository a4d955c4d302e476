/*
 * Wizard for setting up a new IMAP-type mail account; all its pages edit one shared
 * MailKontoParam. Stepping on from the general page rebuilds the optional OAuth2 page: it is
 * removed and, for any non-standard authentication type, inserted again after the general page.
 * The details page calls back into OnOAuth2Authorize, and the general page's manual-configuration
 * callback sets the manual flag and rejects the dialog. GetConfiguredMailKonto saves credentials
 * and OAuth2 settings before returning the account.
 */
package de.zenlatro.gui.fenster.property.mailkonto;

import de.zenlatro.jpa.mail.param.MailKontoParam;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.base.SwingMyWizard;

public class MailKontoWizard extends SwingMyWizard
{
	protected MailKontoAllgemeinPage  		m_allgemein_page;
	protected MailKontoDetailPage 			m_detail_page;
	protected MailKontoOAuth2Page 			m_oauth2_page;
	
	protected MailKontoParam 	 	   		m_konto;
	
	protected boolean 						m_manual_config;

	public MailKontoWizard()
	{
		SetFrameTitel("E-Mailkonto einrichten");
		m_konto = new MailKontoParam(MailKontoParam.KontoTyp.imap);
		
		InitDialog();
	}

	public MailKontoParam GetConfiguredMailKonto()
	{
		m_detail_page.Save();
		if (m_oauth2_page != null)
		{
			m_oauth2_page.Save();
		}
		return m_konto;
	}
	
	public boolean IsManualConfig()
	{
		return m_manual_config;
	}

	protected void InitDialog()
	{
		m_allgemein_page = new MailKontoAllgemeinPage(m_konto, () -> ManuelleConfig());
		m_detail_page = new MailKontoDetailPage(m_konto, () -> OnOAuth2Authorize());						
		
		AddPage(m_allgemein_page, "Allgemein");
		AddPage(m_detail_page, "Details");		
	}
	
	protected void ManuelleConfig()
	{
		m_manual_config = true;
		reject();
	}
	
	protected boolean OnOAuth2Authorize()
	{
		if (m_oauth2_page != null)
		{
			return m_oauth2_page.OnAuthorizeClicked();
		}
		// Without an OAuth2 page, authorization reports failure.
		return false;
	}
	
	@Override
	protected void next()
	{
		if (GetCurrentPage() == m_allgemein_page)
		{
			// The page is recreated on each step forward so that a changed authentication type
			// takes effect; RemovePage also receives null when no OAuth2 page exists.
			RemovePage(m_oauth2_page);
			m_oauth2_page = null;
			if (m_konto.GetAuthenticationTyp() != MailKontoParam.AuthenticationTyp.standard)
			{
				m_oauth2_page = new MailKontoOAuth2Page(m_konto);						
				InsertPage(m_oauth2_page, "Authentifizierung", m_allgemein_page, true);
			}	
		}
		super.next();
	}

	public static void main(String[] args)
	{
		SwingBasic.Init();
		SwingBasic.SetZenlatroStyle();
		
		new MailKontoWizard().Exec();
	}
}
