/*
 * Swing panel for choosing how a mail account authenticates (standard, Microsoft OAuth2, or Gmail
 * OAuth2 for IMAP accounts) and for editing the matching OAuth2 settings of a MailKontoParam. The
 * constructor fills the combo and the fields from the account. OnOAuth2AuthenticationChecked then
 * enables, relabels and prefills the widgets for the selected type, and OnOAuth2ManualChecked
 * refines that state on the Microsoft page. Field values go back into the account through
 * SaveOAuth2Config or a save runner supplied by the caller. The authorize button saves, exchanges
 * a Gmail authorization code for a refresh token where needed, then tests mail retrieval and
 * reports the result in a dialog.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.mail.OAuth2GoogleTokenProvider;
import de.zenlatro.jpa.mail.XMailHelper;
import de.zenlatro.jpa.mail.param.MailKontoParam;
import de.zenlatro.jpa.mail.param.MailKontoParam.AuthenticationTyp;
import de.zenlatro.swing.control.AbstractComboControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.io.IOException;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class OAuth2Panel extends Ui_OAuth2Panel {
		
	/**
	 * Authority for the non-Graph Microsoft flow; SetOAuth2Defaults writes it, and
	 * SetOAuth2GraphDefaults treats it as the value to replace.
	 */
	private static final String OAUTH2_AUTHORITY = "https://login.microsoftonline.com/common/";
	
	/**
	 * Scopes are comma-separated; the IMAP list is used for non-Exchange accounts, and the
	 * Exchange list is used when IsExchange() is true.
	 */
	private static final String OAUTH2_SCOPE_IMAP = "https://outlook.office.com/IMAP.AccessAsUser.All,https://outlook.office.com/SMTP.Send,offline_access";
	private static final String OAUTH2_SCOPE_EXCHANGE = "https://outlook.office365.com/EWS.AccessAsUser.All,offline_access";
		
	private static final String OAUTH2_CLIENT_ID = "YOUR_MICROSOFT_CLIENT_ID";
	/**
	 * Graph client ID, scope and authority form the second default set, used when
	 * OnOAuth2AuthenticationChecked is called with use_graph_api true.
	 */
	private static final String OAUTH2_GRAPH_CLIENT_ID = "YOUR_MICROSOFT_GRAPH_CLIENT_ID";
	private static final String OAUTH2_GRAPH_SCOPE = "Mail.Read,Mail.Send";
	private static final String OAUTH2_GRAPH_AUTHORITY = "https://login.microsoftonline.com/organizations/";

	//Strukturelemente               
	ButtonControl m_OAuth2AuthorizeButton = new ButtonControl(fm_OAuth2AuthorizeButton);
    /**
     * Each control wraps a widget of the Ui_OAuth2Panel superclass; field initializers run after
     * the superclass constructor, so those fm_ widgets already exist here.
     */
    ButtonControl m_GmailAuthorizationCodeButton = new ButtonControl(fm_GmailAuthorizationCodeButton);
	LabelControl m_OAuth2ClientIDLabel = new LabelControl(fm_OAuth2ClientIDLabel);
	TextEditControl m_OAuth2ClientIDEdit = new TextEditControl(fm_OAuth2ClientIDEdit);
	LabelControl m_OAuth2AuthorityLabel = new LabelControl(fm_OAuth2AuthorityLabel);
	TextEditControl m_OAuth2AuthorityEdit = new TextEditControl(fm_OAuth2AuthorityEdit);
	LabelControl m_OAuth2ScopeLabel = new LabelControl(fm_OAuth2ScopeLabel);
	TextEditControl m_OAuth2ScopeEdit = new TextEditControl(fm_OAuth2ScopeEdit);
	CheckBoxControl m_OAuth2UserPasswordFlowCheck = new CheckBoxControl(fm_OAuth2UserPasswordFlowCheck);
	/**
	 * In Gmail mode the Authority label and edit hold the client secret, and this client-secret
	 * pair holds the authorization code.
	 */
	LabelControl m_OAuth2ClientSecretLabel = new LabelControl(fm_OAuth2ClientSecretLabel);
	TextEditControl m_OAuth2ClientSecretEdit = new TextEditControl(fm_OAuth2ClientSecret);
	CheckBoxControl m_OAuth2ManualCheck = new CheckBoxControl(fm_OAuth2ManualCheck);
	StackControl m_OAuth2Panel = new StackControl(fm_OAuth2Panel);
    OAuth2ComboControl m_OAuth2AuthenticationCombo = new OAuth2ComboControl(fm_OAuth2AuthenticationCombo);
    /**
     * Account being edited; the no-argument constructor leaves it null and skips Init, so only the
     * three-argument constructor sets up the controls.
     */
    MailKontoParam m_konto;
    OAuth2GoogleTokenProvider m_oauth2_google_token_provider;
    /**
     * Run by the authorize button to persist the settings before the mail check; it defaults to
     * SaveOAuth2Config.
     */
    Runnable m_save_config_runner;

    /**
     * Combo whose entries are AuthenticationTyp values; GetCurrentObject hands back the selected
     * entry from GetCurrentInfo as the enum.
     */
    class OAuth2ComboControl extends AbstractComboControl<MailKontoParam.AuthenticationTyp>
    {
        public OAuth2ComboControl(JComboBox combo)
        {
            super(combo);
        }

        @Override
        public AuthenticationTyp GetCurrentObject()
        {
            return GetCurrentInfo();
        }
    }

    public OAuth2Panel() {
    }

    /**
     * A null save_config_runner falls back to SaveOAuth2Config; with a caller runner, the panel's
     * own field-to-account copy happens only if that runner triggers it.
     */
    public OAuth2Panel(MailKontoParam konto, OAuth2GoogleTokenProvider google_token_provider, Runnable save_config_runner) {
        this();
        m_konto = konto;
        m_oauth2_google_token_provider = google_token_provider;
        if (save_config_runner == null) {
            m_save_config_runner = () -> SaveOAuth2Config();
        } else {
            m_save_config_runner = save_config_runner;
        }
        Init();
    }

    /**
     * Order matters: the combo must hold the account's type before InitOAuth2Values and
     * OnOAuth2AuthenticationChecked read the selection. Handlers are connected by a method-name
     * string, so renaming a handler must be mirrored here.
     */
    private void Init()
    {
        m_OAuth2ManualCheck.ConnectChecked(this, "OnOAuth2ManualChecked()");
        m_OAuth2AuthorizeButton.ConnectClicked(this, "OnOAuth2AuthorizeClicked()");
        m_GmailAuthorizationCodeButton.ConnectClicked(this, "OnOAuth2GmailFetchCode()");
        InitOAuth2Combo();
        InitOAuth2Values();
        // The initial state uses the non-Graph defaults, which only fill fields that are empty or
        // still hold a Graph default.
        OnOAuth2AuthenticationChecked(false);		
    }

	public JPanel GetComponent(){
		return fm_TabAuthentication;		
	}
	
	
    /**
     * Both fields must be non-blank. The trimmed values are written into the account first because
     * the authorization URL is built from the account; the Authority edit holds the client secret
     * here. The URL is then opened with the desktop handler.
     */
    public void OnOAuth2GmailFetchCode() throws IOException
    {
    	if(m_OAuth2ClientIDEdit.GetText().trim().isEmpty() || m_OAuth2AuthorityEdit.GetText().trim().isEmpty())
    		return;
    	m_konto.SetOAuth2ClientId(StringHelper.Trim(m_OAuth2ClientIDEdit.GetText()));
    	m_konto.SetOAuth2Authority(StringHelper.Trim(m_OAuth2AuthorityEdit.GetText()));
    	
        String authorizationCodeUrl = OAuth2GoogleTokenProvider.getAuthorizationCodeUrl(m_konto);
        ZenlatroDesktopHelper.Open(authorizationCodeUrl);
    }    
	
    /**
     * Sets visibility, enabled state, label texts and the shown stack page for the type selected
     * in the combo. Only the OAuth2 case also applies defaults, either the Graph set or the
     * standard set; Gmail and standard leave the field contents unchanged.
     */
    public void OnOAuth2AuthenticationChecked(boolean use_graph_api) {
        AuthenticationTyp flag = m_OAuth2AuthenticationCombo.GetCurrentObject();
        switch (flag) {
            case OAuth2: {
            	
            	m_OAuth2ManualCheck.SetVisible(true);
            	m_OAuth2UserPasswordFlowCheck.SetVisible(true);
            	m_OAuth2ManualCheck.SetEnabled(true);
            	m_OAuth2AuthorityLabel.SetText("Authority: ");
            	m_OAuth2ScopeLabel.SetText("Scope: ");
            	m_OAuth2ClientSecretLabel.SetText("Client-Secret: ");
            	
            	// With manual entry off, all Microsoft fields are locked, so the defaults applied
            	// below stay in effect. The client secret is editable only when the user-password
            	// flow is also checked.
            	if(m_OAuth2ManualCheck.IsChecked())
            	{
                	m_OAuth2ClientIDLabel.SetEnabled(true);
                	m_OAuth2ClientIDEdit.SetEnabled(true);
                	
                	m_OAuth2AuthorityLabel.SetEnabled(true);
                	m_OAuth2AuthorityEdit.SetEnabled(true);
                	
                	m_OAuth2ScopeLabel.SetEnabled(true);
                	m_OAuth2ScopeEdit.SetEnabled(true);
                	
                	if(m_OAuth2UserPasswordFlowCheck.IsChecked())
                	{
                		m_OAuth2ClientSecretLabel.SetEnabled(true);
                		m_OAuth2ClientSecretEdit.SetEnabled(true);
                	}
                	else
                	{
                		m_OAuth2ClientSecretLabel.SetEnabled(false);
                		m_OAuth2ClientSecretEdit.SetEnabled(false);
                	}
            	}
            	else
            	{
            		m_OAuth2ClientIDLabel.SetEnabled(false);
            		m_OAuth2ClientIDEdit.SetEnabled(false);
            		
            		m_OAuth2AuthorityLabel.SetEnabled(false);
            		m_OAuth2AuthorityEdit.SetEnabled(false);
            		
            		m_OAuth2ScopeLabel.SetEnabled(false);
            		m_OAuth2ScopeEdit.SetEnabled(false);
            		
                	m_OAuth2ClientSecretLabel.SetEnabled(false);
                	m_OAuth2ClientSecretEdit.SetEnabled(false);
            	}
                m_OAuth2Panel.ShowPage(fm_MicrosoftPanel);
                m_OAuth2AuthorizeButton.SetEnabled(true);
                this.fm_OAuth2HinweisLabel2.setEnabled(true);
                
                // Defaults are applied after the widgets are set up, and through
                // SetOAuth2Properties they never overwrite a value the user typed.
                if(use_graph_api) {
                	SetOAuth2GraphDefaults();
                } else {
                	SetOAuth2Defaults();
                }
                
                break;
            }
			// Gmail reuses the Microsoft fields: Authority becomes Client-Secret, Client-Secret
			// becomes Authorization-Code, the scope is unused, and the manual and flow checkboxes
			// are hidden.
			case OAuth2_Gmail : {
            	m_OAuth2ManualCheck.SetEnabled(false);
            	
            	m_OAuth2ManualCheck.SetVisible(false);                
            	m_OAuth2UserPasswordFlowCheck.SetVisible(false);                
            	
            	m_OAuth2ClientIDLabel.SetEnabled(true);
            	m_OAuth2ClientIDEdit.SetEnabled(true);
            	m_OAuth2AuthorityLabel.SetEnabled(true);
            	m_OAuth2AuthorityLabel.SetText("Client-Secret: ");
            	m_OAuth2AuthorityEdit.SetEnabled(true);

            	m_OAuth2Panel.ShowPage(fm_GmailPanel);
            	
            	m_OAuth2ScopeLabel.SetEnabled(false);
            	m_OAuth2ScopeEdit.SetEnabled(false);
            	
            	m_OAuth2ClientSecretLabel.SetEnabled(true);
            	m_OAuth2ClientSecretLabel.SetText("Authorization-Code: ");
            	m_OAuth2ClientSecretEdit.SetEnabled(true);
            	
            	this.fm_OAuth2HinweisLabel2.setEnabled(true);
            	
            	m_OAuth2UserPasswordFlowCheck.SetEnabled(false);
            	m_GmailAuthorizationCodeButton.SetEnabled(true);
            	m_OAuth2AuthorizeButton.SetEnabled(true);

                fm_OAuth2Panel.doLayout();
            	m_OAuth2ClientSecretLabel.SetEnabled(true);
				break;
			}
            // Standard authentication, and any other type, disables every OAuth2 input and both
            // buttons, but hides only the two checkboxes.
            default: {
            	m_OAuth2UserPasswordFlowCheck.SetVisible(false);
            	m_OAuth2ManualCheck.SetVisible(false);
            	m_OAuth2AuthorizeButton.SetEnabled(false);
            	
            	m_OAuth2ManualCheck.SetEnabled(false);
            	
            	m_OAuth2ClientIDLabel.SetEnabled(false);
            	m_OAuth2ClientIDEdit.SetEnabled(false);
            	
            	m_OAuth2AuthorityLabel.SetEnabled(false);
            	m_OAuth2AuthorityEdit.SetEnabled(false);
            	
            	m_OAuth2ScopeLabel.SetEnabled(false);
            	m_OAuth2ScopeEdit.SetEnabled(false);
            	
            	m_OAuth2ClientSecretLabel.SetEnabled(false);
            	m_OAuth2ClientSecretEdit.SetEnabled(false);
            	
            	this.fm_OAuth2HinweisLabel2.setEnabled(false);
            	
            	m_OAuth2UserPasswordFlowCheck.SetEnabled(false);
            	m_GmailAuthorizationCodeButton.SetEnabled(false);
                break;
            }			
        }
    }

    /**
     * Empties all four text fields, so no Microsoft scope stays visible once the Gmail values are
     * loaded.
     */
    private void ClearValues() {
    	m_OAuth2ClientIDEdit.SetText("");
    	m_OAuth2AuthorityEdit.SetText("");
    	m_OAuth2ClientSecretEdit.SetText("");
    	m_OAuth2ScopeEdit.SetText("");    	
    }
    
    /**
     * Non-Graph defaults: the Graph values are passed as the other set, so fields still holding
     * Graph defaults are switched over.
     */
    private void SetOAuth2Defaults() {
    	String authority = OAUTH2_AUTHORITY;
    	String scope = m_konto.IsExchange() ? OAUTH2_SCOPE_EXCHANGE : OAUTH2_SCOPE_IMAP;
    	String client_id = OAUTH2_CLIENT_ID;
    	String other_authority = OAUTH2_GRAPH_AUTHORITY;
    	String other_scope = OAUTH2_GRAPH_SCOPE;
    	String other_client_id = OAUTH2_GRAPH_CLIENT_ID;
    	SetOAuth2Properties(other_authority, authority, other_scope, scope, other_client_id, client_id);
    }
    
    /**
     * Mirror of SetOAuth2Defaults with the roles swapped; the replaced scope depends on
     * IsExchange, just as in the forward case.
     */
    private void SetOAuth2GraphDefaults() {
    	String authority = OAUTH2_GRAPH_AUTHORITY;
    	String scope = OAUTH2_GRAPH_SCOPE;
    	String client_id = OAUTH2_GRAPH_CLIENT_ID;
    	String other_authority = OAUTH2_AUTHORITY;
    	String other_scope = m_konto.IsExchange() ? OAUTH2_SCOPE_EXCHANGE : OAUTH2_SCOPE_IMAP;
    	String other_client_id = OAUTH2_CLIENT_ID;
    	SetOAuth2Properties(other_authority, authority, other_scope, scope, other_client_id, client_id);
    }

	// Uebernimmt die Vorgabewerte nur, wenn das Feld leer ist oder noch den Vorgabewert der anderen Variante enthaelt
	private void SetOAuth2Properties(String other_authority, String authority, String other_scope, String scope,
			String other_client_id, String client_id) {
		// Example: when switching from Graph to standard while Authority holds the Graph
		// authority, the field gets the non-Graph authority. A custom authority typed by the user
		// is kept. Comparison uses the trimmed text.
		if(m_OAuth2AuthorityEdit.GetText().trim().isEmpty() || m_OAuth2AuthorityEdit.GetText().trim().equals(other_authority))
			m_OAuth2AuthorityEdit.SetText(authority);
		
		if(m_OAuth2ScopeEdit.GetText().trim().isEmpty() || m_OAuth2ScopeEdit.GetText().trim().equals(other_scope))
			m_OAuth2ScopeEdit.SetText(scope);
		
		if(m_OAuth2ClientIDEdit.GetText().trim().isEmpty() || m_OAuth2ClientIDEdit.GetText().trim().equals(other_client_id))
			m_OAuth2ClientIDEdit.SetText(client_id);
	}	    
    
      /**
       * Gmail is offered only for IMAP accounts; the selection is then set to the account's stored
       * type.
       */
      private void InitOAuth2Combo() {
          m_OAuth2AuthenticationCombo.AppendObject(AuthenticationTyp.standard);
          m_OAuth2AuthenticationCombo.AppendObject(AuthenticationTyp.OAuth2);
          if(m_konto.IsImap()) {
              m_OAuth2AuthenticationCombo.AppendObject(AuthenticationTyp.OAuth2_Gmail);
          }
          if (m_konto == null) {
              m_OAuth2AuthenticationCombo.SetCurrentObject(AuthenticationTyp.standard);
          } else {
              m_OAuth2AuthenticationCombo.SetCurrentObject(m_konto.GetAuthenticationTyp());
          }
      }
      
      /**
       * Stored values are loaded only for the two OAuth2 types; for standard the fields stay
       * empty.
       */
      private void InitOAuth2Values() {
          if (m_konto.GetAuthenticationTyp() == AuthenticationTyp.OAuth2)
          {
              ReadOAuth2MicrosoftConfig(m_konto);
          } else if (m_konto.GetAuthenticationTyp() == AuthenticationTyp.OAuth2_Gmail)
          {
              ReadOAuth2GmailConfig(m_konto);
          }
      }	
      
      /**
       * Loads all Microsoft settings into the fields, including the user-password flow flag and
       * the client secret. Field values come from m_konto; the parameter supplies only the combo
       * selection.
       */
      public void ReadOAuth2MicrosoftConfig(MailKontoParam konto_param)
      {
          m_OAuth2AuthenticationCombo.SetCurrentObject(konto_param.GetAuthenticationTyp());
          m_OAuth2ClientIDEdit.SetText(m_konto.GetOAuth2ClientId());
          m_OAuth2AuthorityEdit.SetText(m_konto.GetOAuth2Authority());
          m_OAuth2ScopeEdit.SetText(m_konto.GetOAuth2Scope());
          m_OAuth2UserPasswordFlowCheck.SetChecked(m_konto.IsOAuth2NonInteractiveFlow());
          m_OAuth2ClientSecretEdit.SetText(m_konto.GetOAuth2ClientSecret());
      }


      /**
       * Clears the fields, then loads the Gmail view: the client ID, the Authority property shown
       * under the Client-Secret label, and the Scope property shown in the authorization-code
       * field.
       */
      public void ReadOAuth2GmailConfig(MailKontoParam konto_param)
      {
          ClearValues();
          m_OAuth2AuthenticationCombo.SetCurrentObject(konto_param.GetAuthenticationTyp());
          m_OAuth2ClientIDEdit.SetText(m_konto.GetOAuth2ClientId());
          m_OAuth2AuthorityEdit.SetText(m_konto.GetOAuth2Authority());              
          m_OAuth2ClientSecretEdit.SetText(m_konto.GetOAuth2Scope());            
      }	
      
      /**
       * Authentifiziert sich beim Provider, speichert die Konfiguration und prueft anschliessend den Mail-Eingang
       */
      public boolean OnOAuth2AuthorizeClicked()
      {
          // The branch follows the type stored in the account, not the combo selection. For Gmail,
          // the code in the authorization-code field is stored as the scope and exchanged for a
          // refresh token, then the settings are saved and tested.
          if(m_konto.IsAuthenticationTypOAuth2Gmail()) {
        	  m_konto.SetOAuth2Scope(StringHelper.Trim(m_OAuth2ClientSecretEdit.GetText()));
              String refreshToken = m_oauth2_google_token_provider.getAccessTokenByAuthCode(m_konto);
              m_konto.SetOAuth2GmailRefreshToken(refreshToken); 
              
              if(this.m_save_config_runner != null) {
            	  this.m_save_config_runner.run();
              }
              
              try 
              {
              	// An exception from the mail check shows the error dialog with its localized
              	// message and returns false; success shows the OK dialog and returns true.
              	XMailHelper.CheckMailEingang(m_konto);
              }
              catch(Exception ex)
              {
              	SwingMessageDialog.Do(me_oauth2_failed(ex.getLocalizedMessage()));
              	return false;
              }
              SwingMessageDialog.Do(me_oauth2_ok());
          } else
          {
        	  // Clearing the token cache before saving means the saved configuration carries no
        	  // token obtained with the earlier settings.
        	  m_konto.SetOAuth2TokenCache(""); //Leeren
        	  if(this.m_save_config_runner != null) {
            	  this.m_save_config_runner.run();
              }
              
              try 
              {
              	XMailHelper.CheckMailEingang(m_konto);
              }
              catch(Exception ex)
              {
              	SwingMessageDialog.Do(me_oauth2_failed(ex.getLocalizedMessage()));
              	return false;
              }
              SwingMessageDialog.Do(me_oauth2_ok());
          }            	
          
          return true;
      }
      
      /**
       * Returns early when the checkbox is hidden, which is the case for Gmail and standard, so
       * their fixed widget state is not overridden. Unlike the OAuth2 case in
       * OnOAuth2AuthenticationChecked, this also toggles the user-password-flow checkbox.
       */
      public void OnOAuth2ManualChecked() {
          if(!m_OAuth2ManualCheck.IsVisible()) return;

      	if(m_OAuth2ManualCheck.IsChecked())
      	{
          	m_OAuth2ClientIDLabel.SetEnabled(true);
          	m_OAuth2ClientIDEdit.SetEnabled(true);
          	
          	m_OAuth2AuthorityLabel.SetEnabled(true);
          	m_OAuth2AuthorityEdit.SetEnabled(true);
          	
          	m_OAuth2ScopeLabel.SetEnabled(true);
          	m_OAuth2ScopeEdit.SetEnabled(true);
          	
          	m_OAuth2UserPasswordFlowCheck.SetEnabled(true);
          	
          	if(m_OAuth2UserPasswordFlowCheck.IsChecked())
          	{
              	m_OAuth2ClientSecretLabel.SetEnabled(true);
              	m_OAuth2ClientSecretEdit.SetEnabled(true);
          	}
          	else
          	{
          		m_OAuth2ClientSecretLabel.SetEnabled(false);
          		m_OAuth2ClientSecretEdit.SetEnabled(false);
          	}          	
      	}
      	else {
      		m_OAuth2ClientIDLabel.SetEnabled(false);
      		m_OAuth2ClientIDEdit.SetEnabled(false);
          	
      		m_OAuth2AuthorityLabel.SetEnabled(false);
      		m_OAuth2AuthorityEdit.SetEnabled(false);
          	
      		m_OAuth2ScopeLabel.SetEnabled(false);
      		m_OAuth2ScopeEdit.SetEnabled(false);
      		
      		m_OAuth2UserPasswordFlowCheck.SetEnabled(false);
      		m_OAuth2ClientSecretLabel.SetEnabled(false);
      		m_OAuth2ClientSecretEdit.SetEnabled(false);
      	}
      }      
      	
      public void SaveOAuth2Config() {
          // The type is written first, so the Gmail test on the scope line reflects the current
          // combo selection.
          m_konto.SetAuthenticationTyp(m_OAuth2AuthenticationCombo.GetCurrentObject());
          m_konto.SetOAuth2ClientId(StringHelper.Trim(m_OAuth2ClientIDEdit.GetText()));
          m_konto.SetOAuth2Authority(StringHelper.Trim(m_OAuth2AuthorityEdit.GetText()));
          // In Gmail mode the scope property receives the authorization code from the
          // client-secret field; in every mode the client secret is also taken from that field,
          // and all texts are trimmed.
          m_konto.SetOAuth2Scope(StringHelper.Trim(m_konto.IsAuthenticationTypOAuth2Gmail() ? m_OAuth2ClientSecretEdit.GetText() : m_OAuth2ScopeEdit.GetText()));	  
    	  m_konto.SetOAuth2NonInteractiveFlow(m_OAuth2UserPasswordFlowCheck.IsChecked());
    	  m_konto.SetOAuth2ClientSecret(StringHelper.Trim(m_OAuth2ClientSecretEdit.GetText()));
      }      
	
	/**
	 * Hides the authorize button and its hint label; the handlers above only toggle their enabled
	 * state, so both stay hidden.
	 */
	public void HideAuthorizeButton() {
		this.m_OAuth2AuthorizeButton.SetVisible(false);
		this.fm_OAuth2HinweisLabel2.setVisible(false);
	}

	
	 protected static MessageInfo me_oauth2_ok() {
         MessageInfo me = new MessageInfo("OAuth2 Authentifizierung", "Die Authentifizierung wurde erfolgreich durchgeführt.", "OK", Modus.Hinweis);
         return me;	 	 	
     }
	 
     /**
      * The short text stays generic, while the given message appears quoted in italics inside the
      * printable HTML text.
      */
     protected static MessageInfo me_oauth2_failed(String message) {
         MessageInfo me = new MessageInfo(
         		"OAuth2 Authentifizierung", 
         		"Die Authentifizierung ist fehlgeschlagen.", 
         		"OK", Modus.Fehler);
         me.SetPrintMessage("<p><b>OAuth2 Authentifizierung fehlgeschlagen</b></p><p>Die OAuth2 Authentifizierung war nicht erfolgreich. Es wurde folgende Meldung zurückgegeben:</b></p><p>'<i>" + message + "</i> '</p>");
         return me;
     }
	
}
