/*
 * Edits the settings for an address exchange with an Exchange server that signs in with user name
 * and password: name, host, domain, user, password and HTTPS flag. Edits report to OnPageChanged,
 * and the test button asks ExchangeInterfaceHelper.IsExchangeAvailable and shows the result in the
 * hint label. GetNextInfo blocks progress at the first missing required value.
 * SetAddressConfiguration and ReadAddressConfiguration copy values between the controls and an
 * ExchangeAddressenConnectionManager.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.importexport.ExchangeAddressenConnectionManager;
import de.zenlatro.jpa.postausgang.ExchangeInterfaceHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class AddressConfigExchangePage extends Ui_AddressConfigExchangePage
{
	public static final String TEXT_HINWEIS_KEINE_VERBINDUNG = "<html><p style=\"font-size:0.95em;color:#aa0000;\">Die Verbindung war nicht erfolgreich. </p></html>";
	public static final String TEXT_HINWEIS_FALSCHES_PASSWORT = "<html><p style=\"font-size:0.95em;color:#aa0000;\">Das Passwort ist fehlerhaft. </p></html>";
	public static final String TEXT_HINWEIS_NICHT_ZUGELASSEN = "<html><p style=\"font-size:0.95em;color:#404040;\">Die Verbindung wurde nicht zugelassen. </p></html>";
	public static final String TEXT_HINWEIS_VERBINDUNG_OK = "<html><p style=\"font-size:0.95em;color:#404040;\">Erfolgreich verbunden. </p></html>";

	/**
	 * These run after the superclass constructor, so the fm_ components they wrap must already
	 * exist.
	 */
	TextEditControl m_bezeichnung_edit = new TextEditControl(fm_BezeichnungEdit, 300, 300);
	TextEditControl m_netzadresse_edit = new TextEditControl(fm_NetzadresseEdit, 300, 300);
	TextEditControl m_domain_edit = new TextEditControl(fm_DomainEdit, 300, 300);
	TextEditControl m_username_edit = new TextEditControl(fm_UserNameEdit, 300, 300);
	TextEditControl m_passwort_edit = new  TextEditControl(fm_PasswortEdit, 300, 300);
	CheckBoxControl m_http_check = new CheckBoxControl(fm_HttpsCheck);
	ButtonControl m_test_button = new ButtonControl(fm_TestButton);

	LabelControl m_hinweis_label = new LabelControl(fm_HinweisLabel);

	public AddressConfigExchangePage()
	{
		m_http_check.SetEnabled(true);
		m_bezeichnung_edit. ConnectTextEdited(this, "OnPageChanged()");
		m_netzadresse_edit. ConnectTextEdited(this, "OnPageChanged()");
		m_domain_edit.      ConnectTextEdited(this, "OnPageChanged()");
		m_username_edit.    ConnectTextEdited(this, "OnPageChanged()");
		m_passwort_edit.    ConnectTextEdited(this, "OnPageChanged()");
		m_http_check.       ConnectChecked(this, "OnPageChanged()");
		m_test_button.		ConnectClicked(this, "OnVerbindungTest()");

		m_hinweis_label.SetText("");
	}

	@Override
	public void GetNextInfo( NextInfo nextinfo )
	{
		// The domain is the only text field not checked. The rest are checked in the order name,
		// host, user, password, only the first empty one is reported, and spaces alone count as
		// empty.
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
		else if (m_passwort_edit.GetText().trim().isEmpty() )
		{
			nextinfo.AddInvalidComponent(m_passwort_edit.GetComponent(), "Bitte geben Sie das Passwort f\u00fcr den Datenaustausch ein");
		}
	}

	public void  OnVerbindungTest( )
	{
		m_hinweis_label.SetText("...");

		String user = m_username_edit.GetText();
		String passwort = m_passwort_edit.GetText();
		String domain = m_domain_edit.GetText();
		String host = m_netzadresse_edit.GetText();
		boolean https = m_http_check.IsChecked();

		// The result is a plain boolean: nothing is stored and no dialog appears, only the label
		// changes. The text values are passed as typed, without trimming.
		boolean verbindung = ExchangeInterfaceHelper.IsExchangeAvailable(host, user, passwort, domain, https );
		if (verbindung)
		{
			m_hinweis_label.SetText(TEXT_HINWEIS_VERBINDUNG_OK);
		}
		else
		{
			m_hinweis_label.SetText(TEXT_HINWEIS_KEINE_VERBINDUNG);
		}
	}

	@Override
	public String GetTitel()
	{
		return "";
	}

	public ExchangeAddressenConnectionManager GetAddressConfiguration( )
	{
		ExchangeAddressenConnectionManager conf = new ExchangeAddressenConnectionManager( );
		ReadAddressConfiguration(conf);
		return conf;
	}

	public void ReadAddressConfiguration( ExchangeAddressenConnectionManager conf )
	{
		conf.SetBezeichnung(m_bezeichnung_edit.GetText( ).trim());
		conf.SetHostname(m_netzadresse_edit.GetText( ).trim());
		conf.SetUserName(m_username_edit.GetText( ).trim());
		conf.SetDomain(m_domain_edit.GetText( ).trim());
		// The password is kept exactly as typed, spaces included, while the other text values are
		// trimmed; GetNextInfo trims only to test for emptiness, so a password of spaces alone is
		// rejected.
		conf.SetPasswort(m_passwort_edit.GetText());
		conf.SetHttps(m_http_check.IsChecked( ));
	}

	public void SetAddressConfiguration( ExchangeAddressenConnectionManager conf )
	{
		// The hint label is not reset here, so the result of an earlier connection test stays
		// visible after loading.
		m_bezeichnung_edit.SetText(conf.GetBezeichnung());
		m_netzadresse_edit.SetText(conf.GetHostname());
		m_domain_edit.SetText(conf.GetDomain());
		m_username_edit.SetText(conf.GetUserName());
		m_passwort_edit.SetText(conf.GetPasswort());
		m_http_check.SetChecked(conf.IsHttps());
	}
}
