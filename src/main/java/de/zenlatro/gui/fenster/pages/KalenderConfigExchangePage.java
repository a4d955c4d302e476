/*
 * Lets the user enter the name, host, domain, user, password and HTTPS setting for a calendar
 * connection that uses password credentials, test it, and copy the values to and from an
 * ExchangeKalenderConnectionManager. The edits and the HTTPS check report changes to
 * OnPageChanged. The test button runs OnVerbindungTest, which asks ExchangeInterfaceHelper whether
 * the server is reachable and shows the answer in the hint label. GetNextInfo blocks advancing
 * while a required field is blank, and the two configuration methods copy the fields in each
 * direction.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.importexport.ExchangeKalenderConnectionManager;
import de.zenlatro.jpa.postausgang.ExchangeInterfaceHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class KalenderConfigExchangePage extends Ui_KalenderConfigExchangePage
{
	public static final String TEXT_HINWEIS_KEINE_VERBINDUNG =
		"<html><p style=\"font-size:0.95em;color:#aa0000;\">Die Verbindung war nicht erfolgreich. </p></html>";
	
	public static final String TEXT_HINWEIS_FALSCHES_PASSWORT =
		"<html><p style=\"font-size:0.95em;color:#aa0000;\">Das Passwort ist fehlerhaft. </p></html>";
	
	public static final String TEXT_HINWEIS_NICHT_ZUGELASSEN =
		"<html><p style=\"font-size:0.95em;color:#404040;\">Die Verbindung wurde nicht zugelassen. </p></html>";
	
	public static final String TEXT_HINWEIS_VERBINDUNG_OK =
		"<html><p style=\"font-size:0.95em;color:#404040;\">Erfolgreich verbunden. </p></html>";
	
    TextEditControl		m_bezeichnung_edit 	= new TextEditControl(fm_BezeichnungEdit, 300, 300);
    TextEditControl		m_netzadresse_edit 	= new TextEditControl(fm_NetzadresseEdit, 300, 300);    
    TextEditControl		m_domain_edit = new TextEditControl(fm_DomainEdit, 300, 300);
    TextEditControl		m_username_edit = new TextEditControl(fm_UserNameEdit, 300, 300);
    TextEditControl		m_passwort_edit = new TextEditControl(fm_PasswortEdit, 300, 300);
    CheckBoxControl		m_http_check = new CheckBoxControl(fm_HttpsCheck);    
    ButtonControl		m_test_button = new ButtonControl(fm_TestButton);
    LabelControl		m_hinweis_label =  new LabelControl(fm_HinweisLabel);
    	
	public KalenderConfigExchangePage()
	{
		super();
		
		m_http_check.SetEnabled(true);
		
		// Verbindungen
	    m_bezeichnung_edit.ConnectTextEdited(this, "OnPageChanged()");
	    m_netzadresse_edit.ConnectTextEdited(this, "OnPageChanged()");
	    m_domain_edit.ConnectTextEdited(this, "OnPageChanged()");
	    m_username_edit.ConnectTextEdited(this, "OnPageChanged()");
	    m_passwort_edit.ConnectTextEdited(this, "OnPageChanged()");
	    m_http_check.ConnectChecked(this, "OnPageChanged()");
	    m_test_button.ConnectClicked(this, "OnVerbindungTest()");
	    
	    m_hinweis_label.SetText("");
	}
	
	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// Validation stops at the first field that is blank after trim, in the order name, host,
		// user, password. The domain may stay empty.
		if (m_bezeichnung_edit.GetText().trim().isEmpty())
		{
			nextinfo.AddInvalidComponent(m_bezeichnung_edit.GetComponent(), "Bitte geben Sie einen Namen ein");
		}
		else if (m_netzadresse_edit.GetText().trim().isEmpty())
		{
			nextinfo.AddInvalidComponent(m_netzadresse_edit.GetComponent(), "Bitte geben Sie die Netzadresse für den Datenaustausch ein");
		}
		else if (m_username_edit.GetText().trim().isEmpty())
		{
			nextinfo.AddInvalidComponent(m_username_edit.GetComponent(), "Bitte geben Sie einen Usernamen ein");
		}
		else if (m_passwort_edit.GetText().trim().isEmpty())
		{
			nextinfo.AddInvalidComponent(m_passwort_edit.GetComponent(), "Bitte geben Sie das Passwort für den Datenaustausch ein");
		}		
	}		
	
	public void OnVerbindungTest()
	{
		// IsExchangeAvailable runs on the calling thread, so this placeholder stays until that
		// call returns its boolean. Only the success and no-connection texts are set here.
		m_hinweis_label.SetText("...");
		
		String   user       = m_username_edit.GetText();
		String   passwort   = m_passwort_edit.GetText();
		String   domain     = m_domain_edit.GetText();
		String   host       = m_netzadresse_edit.GetText();
		// All values go to the test untrimmed, together with the HTTPS flag.
		boolean  https      = m_http_check.IsChecked();
		
		boolean   verbindung = ExchangeInterfaceHelper.IsExchangeAvailable(host, user, passwort, domain, https);
		if (verbindung == true)
		{					
			m_hinweis_label.SetText(KalenderConfigExchangePage.TEXT_HINWEIS_VERBINDUNG_OK);
		}
		else
		{
			m_hinweis_label.SetText(KalenderConfigExchangePage.TEXT_HINWEIS_KEINE_VERBINDUNG);

		}
	}	

	@Override
	public String GetTitel()
	{
		return "";
	}
	
	public ExchangeKalenderConnectionManager GetKalenderConfiguration()
	{
		ExchangeKalenderConnectionManager   conf = new ExchangeKalenderConnectionManager();	
		ReadKalenderConfiguration(conf);
		return conf;
	}
	
	public void ReadKalenderConfiguration(ExchangeKalenderConnectionManager conf)
	{
		// The name, host, user and domain are trimmed, but the password is stored exactly as
		// typed. GetNextInfo trims the password only to test it for blankness, so a password of
		// only spaces fails validation, while leading or trailing spaces in a real password are
		// kept.
		conf.SetBezeichnung (m_bezeichnung_edit.GetText().trim());
		conf.SetHostname    (m_netzadresse_edit.GetText().trim());		
		conf.SetUserName    (m_username_edit.GetText().trim());
		conf.SetDomain      (m_domain_edit.GetText().trim());
		conf.SetPasswort    (m_passwort_edit.GetText());
		conf.SetHttps       (m_http_check.IsChecked());		
	}
	
	public void SetKalenderConfiguration(ExchangeKalenderConnectionManager conf)
	{
		// Fills every field from the stored configuration, including the password. The hint label
		// keeps whatever text a previous test left there.
		m_bezeichnung_edit.SetText(conf.GetBezeichnung());		
		m_netzadresse_edit.SetText(conf.GetHostname());
		m_domain_edit.SetText     (conf.GetDomain());
		m_username_edit.SetText   (conf.GetUserName());
		m_passwort_edit.SetText   (conf.GetPasswort());
		m_http_check.SetChecked   (conf.IsHttps());
	}
}
