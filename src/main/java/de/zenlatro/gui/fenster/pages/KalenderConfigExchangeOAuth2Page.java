/*
 * Lets the user enter a calendar connection that signs in through OAuth2, test it, and copy the
 * values to and from a GraphKalenderConnectionManager. The text edits and the HTTPS check report
 * changes to OnPageChanged, the test button runs OnVerbindungTest, and the manual checkbox runs
 * OnManualClicked. A successful test leaves a token in m_token_cache, and
 * ReadKalenderConfiguration later copies that token into the configuration. GetNextInfo blocks
 * advancing while a required field is blank, and SetKalenderConfiguration fills the fields from a
 * stored configuration without touching the token cache.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.importexport.BasicKalenderConnectionManager;
import de.zenlatro.jpa.importexport.GraphKalenderConnectionManager;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

public class KalenderConfigExchangeOAuth2Page extends Ui_KalenderConfigExchangeOAuth2Page
{
	/**
	 * The hint label shows this text in red after a failed connection test; the success text below
	 * uses grey.
	 */
	public static final String TEXT_HINWEIS_KEINE_VERBINDUNG =
		"<html><p style=\"font-size:0.95em;color:#aa0000;\">Die Verbindung war nicht erfolgreich. </p></html>";
	public static final String TEXT_HINWEIS_VERBINDUNG_OK =
		"<html><p style=\"font-size:0.95em;color:#404040;\">Erfolgreich verbunden. </p></html>";
	
    TextEditControl		m_bezeichnung_edit 	= new TextEditControl(fm_BezeichnungEdit, 300, 300);
    TextEditControl		m_netzadresse_edit 	= new TextEditControl(fm_NetzadresseEdit, 300, 300);
    TextEditControl		m_username_edit = new TextEditControl(fm_UserNameEdit, 300, 300);
    CheckBoxControl		m_http_check = new CheckBoxControl(fm_HttpsCheck);    
    ButtonControl		m_test_button = new ButtonControl(fm_TestButton);
    LabelControl		m_hinweis_label =  new LabelControl(fm_HinweisLabel);
    LabelControl		m_oauth2_client_id_label = new LabelControl(fm_ClientIDLabel);
    LabelControl		m_oauth2_authority_label = new LabelControl(fm_AuthorityLabel);
    LabelControl		m_oauth2_scope_label = new LabelControl(fm_ScopeLabel);
    TextEditControl		m_oauth2_client_id_edit = new TextEditControl(fm_ClientIDEdit);
    TextEditControl		m_oauth2_authority_edit = new TextEditControl(fm_AuthorityEdit);
    TextEditControl		m_oauth2_scope_edit = new TextEditControl(fm_ScopeEdit);
    CheckBoxControl		m_oauth2_manual_checkbox = new CheckBoxControl(fm_OAuth2ManualCheckbox);
    
    /**
     * The constructor puts these defaults into the OAuth2 edits, and SetKalenderConfiguration
     * replaces them with stored values.
     */
    private static final String m_oauth2_default_client_id = "YOUR_OAUTH2_CLIENT_ID";
    private static final String m_oauth2_default_authority = "https://login.microsoftonline.com/organizations/";
    private static final String m_oauth2_default_scope = "User.Read,Calendars.Read,Calendars.ReadWrite";
    
    /**
     * Only a successful OnVerbindungTest sets this. Until then it is null, and
     * ReadKalenderConfiguration leaves the stored token as it is.
     */
    private String m_token_cache;
   
 
	
	public KalenderConfigExchangeOAuth2Page()
	{
		super();
		
		m_http_check.SetEnabled(true);
		
		// Verbindungen
	    m_bezeichnung_edit.ConnectTextEdited(this, "OnPageChanged()");
	    // The handlers are named by string here, so renaming OnPageChanged, OnVerbindungTest or
	    // OnManualClicked means changing these strings too.
	    m_netzadresse_edit.ConnectTextEdited(this, "OnPageChanged()");
	    m_username_edit.ConnectTextEdited(this, "OnPageChanged()");
	    m_oauth2_client_id_edit.ConnectTextEdited(this, "OnPageChanged()");
	    m_oauth2_authority_edit.ConnectTextEdited(this, "OnPageChanged()");
	    m_oauth2_scope_edit.ConnectTextEdited(this, "OnPageChanged()");
	    m_http_check.ConnectChecked(this, "OnPageChanged()");
	    m_test_button.ConnectClicked(this, "OnVerbindungTest()");
	    // The manual checkbox is connected only to OnManualClicked, not to OnPageChanged.
	    m_oauth2_manual_checkbox.ConnectChecked(this, "OnManualClicked()");
	    
	    m_hinweis_label.SetText("");
	    
	    m_oauth2_client_id_edit.SetText(m_oauth2_default_client_id);
	    m_oauth2_authority_edit.SetText(m_oauth2_default_authority);
	    m_oauth2_scope_edit.SetText(m_oauth2_default_scope);
	    
	}
	
	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// The checks run in order and stop at the first blank field, so each call flags at most
		// one component. Blankness is judged after trim, so a name of only spaces counts as
		// missing even when every later field is filled. The HTTPS check is not validated.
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
		else if (m_oauth2_client_id_edit.GetText().trim().isEmpty())
		{
			nextinfo.AddInvalidComponent(m_oauth2_client_id_edit.GetComponent(), "Bitte geben Sie die Anwendungs-ID ein");
		}
		else if (m_oauth2_authority_edit.GetText().trim().isEmpty())
		{
			nextinfo.AddInvalidComponent(m_oauth2_authority_edit.GetComponent(), "Bitte geben Sie die Authority ein");
		}
		else if (m_oauth2_scope_edit.GetText().trim().isEmpty())
		{
			nextinfo.AddInvalidComponent(m_oauth2_scope_edit.GetComponent(), "Bitte geben Sie den Scope ein");
		}	
	}		
	
	public void OnVerbindungTest()
	{
		// This placeholder is shown while the test runs, and either branch below replaces it
		// before the method returns.
		m_hinweis_label.SetText("...");
		
		// The values are passed untrimmed, unlike ReadKalenderConfiguration, which trims the user
		// and host.
		String   user        = m_username_edit.GetText();
		String   host        = m_netzadresse_edit.GetText();
		String   client_id   = m_oauth2_client_id_edit.GetText();
		String   authority   = m_oauth2_authority_edit.GetText();
		String   scope       = m_oauth2_scope_edit.GetText();
		
		try {
			// The token is kept only on success. If TestConnection throws, the assignment is
			// skipped and any token from an earlier successful test stays in the cache.
			m_token_cache = GraphKalenderConnectionManager.TestConnection(host, user, client_id, authority, scope);
			
			m_hinweis_label.SetText(KalenderConfigExchangeOAuth2Page.TEXT_HINWEIS_VERBINDUNG_OK);
		}
		catch(final Exception e)
		{
			m_hinweis_label.SetText(KalenderConfigExchangeOAuth2Page.TEXT_HINWEIS_KEINE_VERBINDUNG);
			SwingMessageDialog.Do(me_connection_failed(e.getLocalizedMessage()));
		}
	}	
	
	/**
	 * Builds the error message as Modus.Fehler with the exception text embedded in the HTML body.
	 * A null message appears as the text null through Java string concatenation.
	 */
	protected static MessageInfo me_connection_failed(String message)
	{
		MessageInfo   me = new MessageInfo("Exchange Server Online", "Die Verbindung zum Exchange Server Online konnte nicht etabliert werden.", "OK", Modus.Fehler);
		me.SetPrintMessage("<p><b>Der Exchange Server Online ist nicht erreichbar.</b></p>" + 
					   "<p>Die Verbindung konnte nicht aufgebaut werden.</br> Es wurde folgende Meldung zurückgegeben:</b></p>" +
					   "<p>'<i>" +message +"</i> '</p>");
		return me;
	}

	@Override
	public String GetTitel()
	{
		return "";
	}
	
	/**
	 * The declared return type is the base class, but the method always creates a
	 * GraphKalenderConnectionManager. Callers need a cast to reach the OAuth2 getters.
	 */
	public BasicKalenderConnectionManager GetKalenderConfiguration()
	{
		GraphKalenderConnectionManager   conf = new GraphKalenderConnectionManager();	
		ReadKalenderConfiguration(conf);
		return conf;
	}
	
	public void ReadKalenderConfiguration(GraphKalenderConnectionManager conf)
	{
		// The name, host and user are trimmed. The OAuth2 values below are stored exactly as
		// typed, so leading or trailing spaces in the client ID, authority or scope are kept.
		conf.SetBezeichnung (m_bezeichnung_edit.GetText().trim());
		conf.SetHostname    (m_netzadresse_edit.GetText().trim());		
		conf.SetUserName    (m_username_edit.GetText().trim());
		conf.SetHttps       (m_http_check.IsChecked());
		
		conf.SetOAuth2ClientId(m_oauth2_client_id_edit.GetText());
		conf.SetOAuth2Authority(m_oauth2_authority_edit.GetText());
		conf.SetOAuth2Scope(m_oauth2_scope_edit.GetText());
		
		// Only a connection test on this page that has succeeded replaces the stored token.
		if (m_token_cache != null)
			conf.SetTokenCache(m_token_cache);
	}
	
	/**
	 * Only the form fields are loaded; m_token_cache and the manual checkbox stay unchanged. A
	 * stored token therefore survives a later ReadKalenderConfiguration unless a new test succeeds
	 * on this page.
	 */
	public void SetKalenderConfiguration(GraphKalenderConnectionManager conf)
	{
		m_bezeichnung_edit.SetText(conf.GetBezeichnung());		
		m_netzadresse_edit.SetText(conf.GetHostname());
		m_username_edit.SetText   (conf.GetUserName());
		m_http_check.SetChecked   (conf.IsHttps());
		
		m_oauth2_client_id_edit.SetText(conf.GetOAuth2ClientId());
		m_oauth2_authority_edit.SetText(conf.GetOAuth2Authority());
		m_oauth2_scope_edit.SetText(conf.GetOAuth2Scope());
	}
	
	public void OnManualClicked()
	{
		// The three OAuth2 edits and their labels are enabled together while the box is checked
		// and disabled together otherwise. Their text is left as it is in both cases.
		if(m_oauth2_manual_checkbox.IsChecked())
		{
			m_oauth2_client_id_edit.SetEnabled(true);
			m_oauth2_scope_edit.SetEnabled(true);
			m_oauth2_authority_edit.SetEnabled(true);
			m_oauth2_client_id_label.SetEnabled(true);
			m_oauth2_authority_label.SetEnabled(true);
			m_oauth2_scope_label.SetEnabled(true);
		}
		else
		{
			m_oauth2_client_id_edit.SetEnabled(false);
			m_oauth2_scope_edit.SetEnabled(false);
			m_oauth2_authority_edit.SetEnabled(false);
			m_oauth2_client_id_label.SetEnabled(false);
			m_oauth2_authority_label.SetEnabled(false);
			m_oauth2_scope_label.SetEnabled(false);
		}
	}
}
