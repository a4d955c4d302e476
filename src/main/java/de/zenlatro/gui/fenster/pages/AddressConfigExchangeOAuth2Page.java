/*
 * Edits the settings for an address exchange that authenticates through OAuth2: name, host, user,
 * HTTPS flag and the client ID, authority and scope, which start with default values. Text and
 * checkbox changes report to OnPageChanged, and the test button calls
 * GraphAddressenConnectionManager.TestConnection and keeps the string it returns in m_token_cache.
 * GetNextInfo blocks progress at the first empty required field. SetAddressConfiguration loads a
 * stored configuration into the controls, and ReadAddressConfiguration or GetAddressConfiguration
 * copy the controls back, adding the cached token only after a successful test.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.importexport.GraphAddressenConnectionManager;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

public class AddressConfigExchangeOAuth2Page extends Ui_AddressConfigExchangeOAuth2Page
{
	public static final String TEXT_HINWEIS_KEINE_VERBINDUNG = "<html><p style=\"font-size:0.95em;color:#aa0000;\">Die Verbindung war nicht erfolgreich. </p></html>";
	public static final String TEXT_HINWEIS_FALSCHES_PASSWORT = "<html><p style=\"font-size:0.95em;color:#aa0000;\">Das Passwort ist fehlerhaft. </p></html>";
	public static final String TEXT_HINWEIS_NICHT_ZUGELASSEN = "<html><p style=\"font-size:0.95em;color:#404040;\">Die Verbindung wurde nicht zugelassen. </p></html>";
	public static final String TEXT_HINWEIS_VERBINDUNG_OK = "<html><p style=\"font-size:0.95em;color:#404040;\">Erfolgreich verbunden. </p></html>";

	/**
	 * Field initializers run after the superclass constructor has finished, so the fm_ components
	 * they wrap must exist by then; they also run before the constructor body below.
	 */
	TextEditControl m_bezeichnung_edit = new TextEditControl(fm_BezeichnungEdit, 300, 300);
	TextEditControl m_netzadresse_edit = new TextEditControl(fm_NetzadresseEdit, 300, 300);
	TextEditControl m_username_edit = new TextEditControl(fm_UserNameEdit, 300, 300);
	CheckBoxControl m_http_check = new CheckBoxControl(fm_HttpsCheck);
	ButtonControl m_test_button = new ButtonControl(fm_TestButton);

	LabelControl m_hinweis_label = new LabelControl(fm_HinweisLabel);

	LabelControl m_oauth2_client_id_label = new LabelControl (fm_ClientIDLabel);
	LabelControl m_oauth2_authority_label = new LabelControl (fm_AuthorityLabel);
	LabelControl m_oauth2_scope_label = new LabelControl (fm_ScopeLabel);
	TextEditControl m_oauth2_client_id_edit = new  TextEditControl (fm_ClientIDEdit);
	TextEditControl m_oauth2_authority_edit = new  TextEditControl (fm_AuthorityEdit);
	TextEditControl m_oauth2_scope_edit  = new  TextEditControl (fm_ScopeEdit);
	CheckBoxControl m_oauth2_manual_checkbox = new CheckBoxControl( fm_OAuth2ManualCheckbox);

	private static final String m_oauth2_default_client_id = "YOUR_CLIENT_ID";
	private static final String m_oauth2_default_authority = "https://login.microsoftonline.com/organizations/";
	private static final String m_oauth2_default_scope = "User.Read,Contacts.Read,Contacts.ReadWrite";


	/**
	 * This is null until a test succeeds on this page. Each later success replaces it, and a
	 * failed test leaves the previous value in place.
	 */
	private String m_token_cache;

	public AddressConfigExchangeOAuth2Page()
	{
		m_http_check.SetEnabled(true);
		// Handlers are named by strings; the two named here that belong to this class match its
		// public methods, so renaming a method means changing its string too.
		m_bezeichnung_edit.  ConnectTextEdited(this, "OnPageChanged()");
		m_netzadresse_edit.  ConnectTextEdited(this, "OnPageChanged()");
		m_username_edit.     ConnectTextEdited(this, "OnPageChanged()");
		m_oauth2_client_id_edit. ConnectTextEdited(this,"OnPageChanged()");
		m_oauth2_authority_edit.ConnectTextEdited(this, "OnPageChanged()");
		m_oauth2_scope_edit.	ConnectTextEdited(this, "OnPageChanged()");
		m_http_check.        ConnectChecked(this, "OnPageChanged()");
		m_test_button.		 ConnectClicked(this, "OnVerbindungTest()");
		m_oauth2_manual_checkbox.ConnectChecked(this,"OnManualClicked()");
		m_hinweis_label.SetText("");
		// Setze Standard-Wert
		m_oauth2_client_id_edit.SetText(m_oauth2_default_client_id);
		m_oauth2_authority_edit.SetText(m_oauth2_default_authority);
		m_oauth2_scope_edit.SetText(m_oauth2_default_scope);
	}

	@Override
	public void GetNextInfo( NextInfo nextinfo )
	{
		// Only the first empty field is reported, in the order name, host, user, client ID,
		// authority, scope; spaces alone count as empty. For example, a name of "  " adds one
		// error and no other field is checked. The HTTPS flag is never validated.
		if (m_bezeichnung_edit.GetText( ).trim().isEmpty())
		{
			nextinfo.AddInvalidComponent(m_bezeichnung_edit.GetComponent(), "Bitte geben Sie einen Namen ein");
		}
		else if (m_netzadresse_edit.GetText().trim().isEmpty() )
		{
			nextinfo.AddInvalidComponent(m_netzadresse_edit.GetComponent(), "Bitte geben Sie die Netzadresse f\u00fcr den Datenaustausch ein");
		}
		else if (m_username_edit.GetText().trim().isEmpty() )
		{
			nextinfo.AddInvalidComponent(m_username_edit.GetComponent(), "Bitte geben Sie einen Usernamen ein");
		}
		else if (m_oauth2_client_id_edit.GetText().trim().isEmpty() )
		{
			nextinfo.AddInvalidComponent(m_oauth2_client_id_edit.GetComponent(), "Bitte geben Sie die Anwendungs-ID ein"); // oder die Client-ID oder Application-ID
		}
		else if (m_oauth2_authority_edit.GetText().trim().isEmpty() )
		{
			nextinfo.AddInvalidComponent(m_oauth2_authority_edit.GetComponent(), "Bitte geben Sie die Authority ein");
		}
		else if (m_oauth2_scope_edit.GetText().trim().isEmpty() )
		{
			nextinfo.AddInvalidComponent(m_oauth2_scope_edit.GetComponent(), "Bitte geben Sie den Scope ein");
		}

	}

	public void  OnVerbindungTest( )
	{
		// TestConnection is called directly below, so the placeholder stays until that call
		// returns or throws.
		m_hinweis_label.SetText("...");
		// Values go to the test as typed, whereas ReadAddressConfiguration trims name, host and
		// user, so leading or trailing spaces can make the tested values differ from the saved
		// ones.
		String user = m_username_edit.GetText();
		String host = m_netzadresse_edit.GetText();
		String client_id = m_oauth2_client_id_edit.GetText();
		String authority = m_oauth2_authority_edit.GetText();
		String scope = m_oauth2_scope_edit.GetText();
		try
		{
			m_token_cache = GraphAddressenConnectionManager.TestConnection(host, user,client_id,authority,scope );
			m_hinweis_label.SetText(TEXT_HINWEIS_VERBINDUNG_OK);
		}
		catch( Exception e )
		{
			// Any exception thrown by the test lands here: the label shows the red failure text
			// and a dialog shows the exception's localized message.
			m_hinweis_label.SetText(TEXT_HINWEIS_KEINE_VERBINDUNG);
			
			SwingMessageDialog.Do(me_connection_failed(e.getLocalizedMessage()) );
		}
	}

	
	protected static MessageInfo me_connection_failed( String message )
	{
		// Builds an error message with a title, a short text, an OK button and the error mode; the
		// print text puts the exception message in italics. A null message is joined as the text
		// "null".
		MessageInfo me = new MessageInfo("Exchange Server Online", "Die Verbindung zum Exchange Server Online konnte nicht etabliert werden.", "OK", Modus.Fehler);
		me.SetPrintMessage(
			"<p><b>Der Exchange Server Online ist nicht erreichbar.</b></p>" +
			"<p>Die Verbindung konnte nicht aufgebaut werden.</br> Es wurde folgende Meldung zur\u00fcckgegeben:</b></p>" +
			"<p>'<i>" + message +"</i> '</p>"
			);
		return me;
	}

	@Override
	public String GetTitel()
	{
		return "";
	}

	public GraphAddressenConnectionManager GetAddressConfiguration( )
	{
		GraphAddressenConnectionManager conf = new GraphAddressenConnectionManager( );
		ReadAddressConfiguration(conf);
		return conf;
	}

	public void ReadAddressConfiguration( GraphAddressenConnectionManager conf )
	{
		// Name, host and user are trimmed before storing; the three OAuth2 values are stored
		// exactly as typed.
		conf.SetBezeichnung(m_bezeichnung_edit.GetText( ).trim());
		conf.SetHostname(m_netzadresse_edit.GetText( ).trim());
		conf.SetUserName(m_username_edit.GetText( ).trim());
		conf.SetHttps(m_http_check.IsChecked( ));
		conf.SetOAuth2ClientId(m_oauth2_client_id_edit.GetText());
		conf.SetOAuth2Authority(m_oauth2_authority_edit.GetText());
		conf.SetOAuth2Scope(m_oauth2_scope_edit.GetText());
		// Leaves the stored token untouched if no test has succeeded on this page, and writes the
		// token from the last success if one has.
		if (m_token_cache != null)
			conf.SetTokenCache(m_token_cache);
	}

	public void SetAddressConfiguration( GraphAddressenConnectionManager conf )
	{
		// Neither the token cache nor the manual checkbox is touched, so loading does not clear a
		// token from an earlier test and does not change which OAuth2 fields are enabled.
		m_bezeichnung_edit.SetText(conf.GetBezeichnung());
		m_netzadresse_edit.SetText(conf.GetHostname());
		m_username_edit.SetText(conf.GetUserName());
		m_http_check.SetChecked(conf.IsHttps());
		m_oauth2_client_id_edit.SetText(conf.GetOAuth2ClientId());
		m_oauth2_authority_edit.SetText(conf.GetOAuth2Authority());
		m_oauth2_scope_edit.SetText(conf.GetOAuth2Scope());
	}

	/**
	 * Aktiviert/Deaktiviert die Felder für die manuelle Eingabe von OAuth2-Parametern
	 */
	public void  OnManualClicked()
	{
		// Both branches set the same three edits and three labels, so after each call their
		// enabled state matches the checkbox.
		if (m_oauth2_manual_checkbox.IsChecked())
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
