/*
 * Builds a wizard page that edits the CalDAV settings: whether the service runs, the remote server
 * host and port, the HTTP and HTTPS ports, the reconnection interval, the SSL flag, and the
 * certificate and keystore passwords. Init copies the stored values from the CaldavConfig
 * singleton and CertificateConfigHelper into the controls, sets m_caldav_init, and then refreshes
 * the enabled states and the certificate status. Control signals feed into OnPageChanged, which
 * emits m_changeEvent to every receiver registered through ConnectPageChanged. On Exit the control
 * values are compared with the stored ones, then saved, confirmed, rolled back or left unchanged.
 * A test button probes the server over RMI and then over a socket on the next port.
 */
package de.zenlatro.gui.caldav;

import de.zenlatro.config.database.CaldavConfig;
import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.core.helper.CertificateConfigHelper;
import de.zenlatro.core.helper.IScriptable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.network.rmi.RMIClientManager;
import de.zenlatro.jpa.network.socket.ZenlatroSocketClient;
import de.zenlatro.swing.components.ZenlatroSVGImage;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.util.signal.Signal1;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.IMyPage;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.Color;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.Icon;
import javax.swing.JPanel;

import persistent.IObjectInfo;

/**
 * Verwaltet die Konfiguration für den externen CalDAV-Server in einem 
 * Wizard.
 */
public class CaldavConfigPage extends Ui_CaldavConfigPage implements IMyPage
{
	/**
	 * Change signal carrying this page. The wizard subscribes through ConnectPageChanged, and
	 * OnPageChanged emits it.
	 */
	private final Signal1<IMyPage> m_changeEvent = new Signal1<>(IMyPage.class);
	
	/**
	 * Host name of the remote Zenlatro server. Its text is trimmed wherever it is read for saving,
	 * testing or comparing.
	 */
	TextEditControl              m_zenlatro_server_host_edit	  = new TextEditControl( fm_CaldavServerHostField, 300, 300 );

	XIntegerSpinnerControl       m_zenlatro_server_port_spin   = new XIntegerSpinnerControl( fm_CaldavServerPortSpin );
	XIntegerSpinnerControl       m_caldav_reconnection_time_spin = new XIntegerSpinnerControl( fm_CaldavReconnectionTimeSpin );

	LabelControl                 m_zenlatro_server_host_label  = new LabelControl( fm_CaldavServerHostLabel );
	LabelControl                 m_zenlatro_server_port_label  = new LabelControl( fm_CaldavServerPortLabel );
	LabelControl                 m_caldav_reconnection_time_label = new LabelControl( fm_CaldavReconnectionTimeLabel );
	
	LabelControl                 m_zenlatro_service_hinweis_label  = new LabelControl( fm_ZenlatroServerHinweisLabel );
	LabelControl                 m_caldav_hinweis_port_label  = new LabelControl( fm_CaldavHinweisPortLabel );
	LabelControl                 m_verbindung_intervall_hinweis_label  = new LabelControl( fm_VerbindungIntervallHinweisLabel );
	LabelControl                 m_keystore_hinweis_label  = new LabelControl( fm_KeyStoreHinweisLabel );

	
	/**
	 * CalDAV HTTP port. It is stored separately from the HTTPS port in m_caldav_httpSSL_spin, and
	 * SaveCaldavConfiguration persists both whatever the SSL check box says.
	 */
	XIntegerSpinnerControl       m_caldav_http_spin  = new XIntegerSpinnerControl( fm_CaldavServerHttpSpin );

	/**
	 * Master switch for the CalDAV service. When unchecked, SetCaldavComponentsEnableld disables
	 * every other control, including the SSL check box.
	 */
	CheckBoxControl              m_caldav_service_check  = new CheckBoxControl( fm_isthier );
	
	ButtonControl                m_zenlatro_server_test_button = new ButtonControl( fm_NWExternTestButton);
	LabelControl                 m_zenlatro_server_test_label  = new LabelControl(  fm_NWExternTestLabel);

	LabelControl                 m_caldav_http_label  = new LabelControl( fm_CaldavServerHttpLabel );
	
	/**
	 * Shows the local machine's address from GetCurrentIPAddress. It is filled once in the
	 * constructor and not refreshed afterwards.
	 */
	LabelControl                 m_current_ip_hinweis_label  = new LabelControl( fm_currentIPlabelValue );

	ComponentControl<JPanel>     m_caldav_panel = new ComponentControl<> ( fm_CaldavPanel );

	CheckBoxControl              m_caldav_ssl_check  = new CheckBoxControl( fm_sslCheckBox );
	LabelControl                 m_caldav_httpSSL_label  = new LabelControl( fm_CaldavServerHttpSSLLabel );
	XIntegerSpinnerControl       m_caldav_httpSSL_spin  = new XIntegerSpinnerControl( fm_CaldavServerHttpSSLSpin );

	TextEditControl              m_caldavSSLKeyPassword = new TextEditControl( fm_passwordFieldKeyPassword );
	TextEditControl              m_caldavSSLKeyStorePassword = new TextEditControl( fm_passwordFieldKeystorePassword );
	
	LabelControl                 m_caldavSSLCertPasswordLabel = new LabelControl( fm_CaldavServerSSLKeyPassLabel  );
	LabelControl                 m_caldavSSLKeyStorePassLabel = new LabelControl( fm_CaldavServerSSLKeyStorePassLabel  );
	LabelControl                 m_keyStoreCertInfoLabel      = new LabelControl( fm_labelKeyStorePasswordInfo);
	
	/**
	 * Warning image shown by OnCertificateCheck when no certificate file is recognised or either
	 * password fails. The constructor hides it first.
	 */
	ComponentControl<ZenlatroSVGImage> m_cert_warning_label = new ComponentControl<>( fm_certWarningImage );
	
	
	
	/**
	 * HTML wrapper used by GetFormatText for the test result label. It puts the text into one
	 * paragraph in a grey colour.
	 */
	private static final String FORMAT_TEXT = "<html><p style=\"color:#586871;\">%s</p></html>";
	/**
	 * Stays false until SetCaldavConfiguration has loaded the stored values. OnCertificateCheck
	 * returns early while it is false, so the constructor and any signals fired during loading do
	 * not check the certificate against empty password fields.
	 */
	private boolean m_caldav_init = false;
	
	/**
	 * Success message for the server test, shown in Hinweis mode with the given text.
	 */
	protected static MessageInfo me_erreichbar(String hinweis )
	{
		return new MessageInfo( "Zenlatro Server", hinweis, "OK", Modus.Hinweis);
	}
	
	/**
	 * Failure message for the server test. The text comes from the StringBuffer filled by the RMI
	 * or socket probe, and it is shown in Fehler mode.
	 */
	protected static MessageInfo me_nicht_erreichbar(String hinweis)
	{
		return new MessageInfo( "Zenlatro Server", hinweis, "OK", Modus.Fehler);
	}
	
	/**
	 * Three-button question shown by CheckIfConfigChanged when the stored values and the control
	 * values differ. CheckIfConfigChanged reads the result as Ergebnis.Button1, Button2 or
	 * anything else.
	 */
	protected static MessageInfo me_konfiguration_anderen()
	{
		return new MessageInfo("Änderungen übernehmen", "Der Inhalt der CalDAV-Konfiguration wurde geändert. Sollen die Änderungen übernommen werden?",
							   "Übernehmen", "Verwerfen", "Zurück", Modus.Frage, "Die Änderungen der CalDAV-Konfiguration werden übernommen.",
							   "Die Änderungen der CalDAV-Konfiguration werden nicht übernommen.", "");
	}

	
	public CaldavConfigPage()
	{
		// Called before any value or signal is set up. The service box starts unchecked, so this
		// disables all CalDAV controls, and OnCertificateCheck returns at once because
		// m_caldav_init is still false.
		OnCaldavServiceChecked();

		// Valid TCP port range. The Zenlatro server defaults to 5100, the CalDAV HTTP port to 5232
		// and the HTTPS port to 8443.
		m_zenlatro_server_port_spin.SetRange( 1 , 65535 );
		m_zenlatro_server_port_spin.SetNoDecimalPoint();
		m_zenlatro_server_port_spin.SetCurrentValue( 5100 );

		// The reconnection interval is limited to 1 to 30 minutes. The " min" suffix set here is
		// replaced by OnIntervallChanged with " Minute" or " Minuten" once that slot runs.
		m_caldav_reconnection_time_spin.SetRange( 1 , 30 );
		m_caldav_reconnection_time_spin.SetCurrentValue( 1 );
		m_caldav_reconnection_time_spin.SetNoDecimalPoint();
		m_caldav_reconnection_time_spin.SetSuffix(" min");

		m_caldav_http_spin.SetRange( 1 , 65535 );
		m_caldav_http_spin.SetNoDecimalPoint();
		m_caldav_http_spin.SetCurrentValue( 5232 );
		
		// The address is passed as a format string. If the local host cannot be resolved,
		// GetCurrentIPAddress returns null.
		m_current_ip_hinweis_label.SetFormatString(GetCurrentIPAddress());
		
		m_zenlatro_server_test_label.SetText("");
		
		m_caldav_httpSSL_spin.SetRange( 1 , 65535 );
		m_caldav_httpSSL_spin.SetNoDecimalPoint();
		m_caldav_httpSSL_spin.SetCurrentValue( 8443 );
		
		
		// The SSL box is wired to OnCaldavServiceChecked, so toggling it re-runs
		// SetSSLComponentsEnabled and the certificate check, not only the change notification.
		m_caldav_ssl_check.ConnectChecked( this, "OnCaldavServiceChecked()" );
		
		m_caldav_ssl_check.ConnectChecked( this, "OnPageChanged()" );

		
		m_caldav_service_check.ConnectChecked( this, "OnCaldavServiceChecked()" );
		m_zenlatro_server_test_button.ConnectClicked( this, "OnExternServerTestButton()" );

		m_caldav_service_check.ConnectChecked( this, "OnPageChanged()" );
		m_zenlatro_server_port_spin.ConnectValueChanged( this, "OnPageChanged()" );
		m_caldav_reconnection_time_spin.ConnectValueChanged( this, "OnPageChanged()" );
		// A second slot on the same spinner keeps the unit word in the singular or plural as the
		// value changes.
		m_caldav_reconnection_time_spin.ConnectValueChanged( this, "OnIntervallChanged()" );
		m_caldav_http_spin.ConnectValueChanged( this, "OnPageChanged()" );
		m_zenlatro_server_host_edit.ConnectTextEdited( this, "OnPageChanged()" );
		m_caldav_httpSSL_spin.ConnectValueChanged( this, "OnPageChanged()" );
		m_caldavSSLKeyPassword.ConnectTextEdited( this, "OnPageChanged()" );
		m_caldavSSLKeyStorePassword.ConnectTextEdited( this, "OnPageChanged()" );
		
		// Each edit of either password field re-tests the keystore. OnPageChanged is also
		// connected to these fields and OnCertificateCheck emits it itself, so after init one
		// keystroke emits the change signal twice.
		m_caldavSSLKeyPassword.ConnectTextEdited( this, "OnCertificateCheck()" );
		m_caldavSSLKeyStorePassword.ConnectTextEdited( this, "OnCertificateCheck()" );
		
		m_cert_warning_label.SetVisible( false );
	}
	
	/**
	 * Sets the enabled states from the two check boxes. It calls OnCertificateCheck first so that
	 * the status label and warning image match the current password fields.
	 */
	public void OnCaldavServiceChecked()
	{
		OnCertificateCheck();
		
		// Order matters here. SetCaldavComponentsEnableld(true) enables the SSL controls as well,
		// so SetSSLComponentsEnabled must run afterwards to disable them again when SSL is off.
		if( m_caldav_service_check.IsChecked() )
		{
			SetCaldavComponentsEnableld( true );
			SetSSLComponentsEnabled( m_caldav_ssl_check.IsChecked() );
		}
		else
		{
			SetCaldavComponentsEnableld( false );
		}	
	}
	
	/**
	 * Chooses the unit by value, for example 1 gives " Minute" and 5 gives " Minuten". The value
	 * is then written back to the spinner after the suffix change.
	 */
	public void OnIntervallChanged()
	{
		int value = m_caldav_reconnection_time_spin.GetCurrentValue();
		if( value == 1 )
		{
			m_caldav_reconnection_time_spin.SetSuffix(" Minute");
		}
		else
		{
			m_caldav_reconnection_time_spin.SetSuffix(" Minuten");
		}
		m_caldav_reconnection_time_spin.SetCurrentValue( value );
		
	}
	
	/**
	 * Enables or disables only the HTTPS port, the two password fields and the keystore hint and
	 * info labels. Used when the service is on and the SSL box decides this group.
	 */
	private void SetSSLComponentsEnabled( boolean enabled )
	{
		m_caldav_httpSSL_label.SetEnabled( enabled );
		m_caldav_httpSSL_spin.SetEnabled( enabled );
		m_caldavSSLCertPasswordLabel.SetEnabled( enabled );
		m_caldavSSLKeyPassword.SetEnabled( enabled );
		m_caldavSSLKeyStorePassLabel.SetEnabled( enabled );
		m_caldavSSLKeyStorePassword.SetEnabled( enabled );
		
		m_keyStoreCertInfoLabel.SetEnabled( enabled );
		m_keystore_hinweis_label.SetEnabled( enabled );
	}
	
	/**
	 * Switches every control on the page except the service check box itself, so the service box
	 * is never locked out by its own state.
	 */
	private void SetCaldavComponentsEnableld( boolean enabled )
	{
		m_zenlatro_server_host_edit.SetEnabled( enabled );
		m_zenlatro_server_port_spin.SetEnabled( enabled );
		m_caldav_http_spin.SetEnabled( enabled );
		m_caldav_reconnection_time_spin.SetEnabled( enabled );
		m_zenlatro_server_host_label.SetEnabled( enabled );
		m_zenlatro_server_port_label.SetEnabled( enabled );
		m_caldav_http_label.SetEnabled( enabled );
		m_caldav_reconnection_time_label.SetEnabled( enabled );
		m_zenlatro_server_test_button.SetEnabled( enabled );
		m_zenlatro_server_test_label.SetEnabled( enabled );
		m_caldav_panel.SetEnabled( enabled );
		m_caldav_httpSSL_label.SetEnabled( enabled );
		m_caldav_httpSSL_spin.SetEnabled( enabled );
		m_caldavSSLKeyPassword.SetEnabled( enabled );
		m_caldavSSLKeyStorePassword.SetEnabled( enabled );
		m_caldavSSLKeyStorePassLabel.SetEnabled( enabled );
		m_caldavSSLCertPasswordLabel.SetEnabled( enabled );
		m_keyStoreCertInfoLabel.SetEnabled( enabled );
		m_caldav_ssl_check.SetEnabled( enabled );
		m_zenlatro_service_hinweis_label.SetEnabled(enabled);
		m_caldav_hinweis_port_label.SetEnabled(enabled);
		m_verbindung_intervall_hinweis_label.SetEnabled(enabled);
		m_keystore_hinweis_label.SetEnabled(enabled);
	}
	
	
	
	
	
	/**
	 * Hint shown in the certificate info label when CertificateConfigHelper recognises neither a
	 * JKS nor a PKCS12 keystore. It names both accepted file names and the cert subfolder.
	 */
	public static final String HINWEIS_ZERTIFIKAT_NOT_FOUND = "Bitte kopieren Sie die Zertifikatsdatei (entweder "
			+ "<b><i><font color=\"#304090\">caldav_zertifikat.p12</font></b></i> oder "
			+ "<b><i><font color=\"#304090\">caldav_zertifikat.jks</font></b></i>)"
			+ " in das Installationsverzeichnis von Zenlatro in den Unterordner "
			+ "<span style=\"font-weight:bold; font-style:italic;color:#304090;\">../cert/</span>.";
	public static final String HINWEIS_ZERTIFIKAT_P12_FOUND = "Das Zertifikat <b><i><font color=\"#304090\">caldav_zertifikat.p12</font></b></i> wurde erkannt.";
	public static final String HINWEIS_ZERTIFIKAT_JKS_FOUND = "Das Zertifikat <b><i><font color=\"#304090\">caldav_zertifikat.jks</font></b></i> wurde erkannt.";
	
	/**
	 * Builds the certificate status text in three parts: which keystore type was found, whether
	 * the keystore opens, and whether the private key loads. Any failing part sets the warning
	 * image. It ends by emitting the page change signal.
	 */
	public void OnCertificateCheck()
	{
		if( !m_caldav_init )
		{
			return;
		}
		boolean show_warning = false;
		String cert_info_label = "";
		
		// JKS is tested before PKCS12, so if the helper reports both, the JKS message wins.
		if( CertificateConfigHelper.IsKeyStoreJKS() )
		{
			cert_info_label = HINWEIS_ZERTIFIKAT_JKS_FOUND;
		}
		else if( CertificateConfigHelper.IsKeyStorePKCS12() )
		{
			cert_info_label = HINWEIS_ZERTIFIKAT_P12_FOUND;
		}
		else
		{
			// A missing certificate still falls through to the two password checks, so the label
			// always gets all three sentences.
			cert_info_label = HINWEIS_ZERTIFIKAT_NOT_FOUND;
			show_warning = true;
		}
		
		// An empty keystore password field means the key password is used to open the keystore
		// too. For example, key field "abc" with an empty store field tests both the store and the
		// key with "abc".
		String keystore_password = m_caldavSSLKeyStorePassword.IsEmpty() ? 
								   m_caldavSSLKeyPassword.GetText() : m_caldavSSLKeyStorePassword.GetText();
		
		boolean is_store_pass_valid = CertificateConfigHelper.IsKeystorePasswordValid( 
					CertificateConfigHelper.GetCertificatePath(), 
					keystore_password );
		if( is_store_pass_valid )
		{
			cert_info_label = cert_info_label + " Der Keystore konnte mit dem angegebenen Passwort geöffnet werden.";
		}
		else
		{
			cert_info_label = cert_info_label + " <b>Der Keystore konnte mit dem angegebenen Passwort nicht geöffnet werden.</b>";
			show_warning = true;
		}
		
		// The key is checked with the same effective keystore password from above, plus the text
		// of the key password field.
		boolean is_key_pass_valid = CertificateConfigHelper.IsPrivateKeyPasswordCorrect( 
						CertificateConfigHelper.GetCertificatePath(), 
						keystore_password, 
						m_caldavSSLKeyPassword.GetText() );
		if( is_key_pass_valid )
		{
			cert_info_label = cert_info_label + " Der Key konnte mit dem angegebenen Passwort geladen werden.";
		}
		else
		{
			cert_info_label = cert_info_label + " <b>Der Key konnte mit dem angegebenen Passwort nicht geladen werden.</b>";
			show_warning = true;
		}
		
		m_keyStoreCertInfoLabel.SetFormatString( cert_info_label );
		if( show_warning )
		{
			m_cert_warning_label.SetVisible( true );
		}
		else
		{
			m_cert_warning_label.SetVisible( false );
		}
		OnPageChanged();
	}
	
	/**
	 * Tests the host and port from the controls in two steps, and the first failure stops the
	 * test. Each outcome updates the status label through OnExternPrüfung and then shows a modal
	 * dialog.
	 */
	public void OnExternServerTestButton()
	{
		String host = m_zenlatro_server_host_edit.GetText().trim();
		int port = m_zenlatro_server_port_spin.GetCurrentValue();

		
		StringBuffer remote_antwort = new StringBuffer();
		StringBuffer socket_antwort = new StringBuffer();
		
		
		// Server läuft?		
		boolean remote_server = RMIClientManager.IsRemoteServerAvailable( host, port, remote_antwort );
		if( !remote_server )
		{
			OnExternPrüfung( false );
			SwingMessageDialog.Do( me_nicht_erreichbar( remote_antwort.toString() ) );
			return;
		}
		
		// Socketverbindung möglich?
		boolean socket_server = ZenlatroSocketClient.GetZenlatroSocketClient( host, port + 1 ).IsServerAvailable( socket_antwort );
		if( !socket_server )
		{
			OnExternPrüfung( false );
			SwingMessageDialog.Do( me_nicht_erreichbar( socket_antwort.toString() ) );
			return;
		}
		
		// wenn alles passt:
		OnExternPrüfung( true );
		SwingMessageDialog.Do( me_erreichbar( "Der Zenlatro-Server wurde gefunden und ist erreichbar." ) );
		
	}
	
	
	/**
	 * Takes Object so it can act as a slot with any payload. Only Boolean.TRUE counts as success;
	 * false, null or any other object shows the red failure text.
	 */
	public void OnExternPrüfung( Object data )
	{
		if( Boolean.TRUE.equals( data ) )
		{
			m_zenlatro_server_test_label.SetText( GetFormatText("Die Verbindung wurde erfolgreich überprüft."));
		}
		else
		{
			m_zenlatro_server_test_label.SetText( GetFormatText("<font color=#aa0000>Die Überprüfung ist fehlgeschlagen.</font>"));
		}
	}
	
	private String GetFormatText( String text )
	{
		return String.format( FORMAT_TEXT , text );
	}
	
	
	/**
	 * Warning shown by SaveCaldavConfiguration when the config store or one of the password writes
	 * reports failure.
	 */
	MessageInfo me_warnung_write_xml()
	{
		return new MessageInfo("Caldav Konfiguration", 
							   "Die Änderungen konnten nicht in die Datei <b>.../cert/certconfig.xml</b> gesichert werden. Bitte überprüfen Sie das Logfile.", 
							   "OK", Modus.Warnung );
	}
	
	/**
	 * Copies every control value into the CaldavConfig singleton, writes both passwords through
	 * CertificateConfigHelper, and then stores the config.
	 */
	public void SaveCaldavConfiguration()
	{
		CaldavConfig caldav_config = CaldavConfig.GetConfig();
		
		caldav_config.SetCaldavService( m_caldav_service_check.IsChecked() );
		caldav_config.SetRemoteServerHost( m_zenlatro_server_host_edit.GetText().trim() );
		caldav_config.SetRemoteServerPort( m_zenlatro_server_port_spin.GetCurrentValue() );
		caldav_config.SetReconnectionTimeMinuten( m_caldav_reconnection_time_spin.GetCurrentValue() );
		caldav_config.SetCaldavHttpPort( m_caldav_http_spin.GetCurrentValue() );
		caldav_config.SetSSLConnection( m_caldav_ssl_check.IsChecked() );
		caldav_config.SetCaldavHttpsPort( m_caldav_httpSSL_spin.GetCurrentValue() );
		
		boolean cert_saved = CertificateConfigHelper.SetCaldavCertificatePassword( m_caldavSSLKeyPassword.GetText() );
		// The && short-circuits, so if writing the certificate password fails, the keystore
		// password is not written.
		cert_saved = cert_saved && CertificateConfigHelper.SetCaldavKeyStorePassword( m_caldavSSLKeyStorePassword.GetText() );
		
		// Store() is evaluated first and therefore runs even when a password write failed. Either
		// failure shows the same warning.
		if( !caldav_config.Store() || !cert_saved )
		{
			SwingMessageDialog.Do( me_warnung_write_xml() );
		}
	}
	
	/**
	 * Writes the previously stored host, ports, interval and passwords back into the controls. It
	 * does not touch the service or SSL check boxes and does not persist anything.
	 */
	private void RollbackConfiguration( String old_host, int old_port, int old_http_port, int old_reconnect_time, 
									   int old_httpSSL_port, String old_CertificatePass, String old_keystorePass )
	{
		m_zenlatro_server_host_edit.SetText( old_host );
		m_zenlatro_server_port_spin.SetCurrentValue( old_port );
		m_caldav_reconnection_time_spin.SetCurrentValue( old_reconnect_time );
		m_caldav_http_spin.SetCurrentValue( old_http_port );
		
		m_caldav_httpSSL_spin.SetCurrentValue( old_httpSSL_port );
		m_caldavSSLKeyPassword.SetText( old_CertificatePass );
		m_caldavSSLKeyStorePassword.SetText( old_keystorePass );
	}
	
	/**
	 * Loads the stored configuration into the controls. Setting values fires the connected slots,
	 * but OnCertificateCheck stays inert until m_caldav_init is set at the end.
	 */
	public void SetCaldavConfiguration()
	{
		CaldavConfig caldav_config = CaldavConfig.GetConfig();
		
		m_caldav_service_check.SetChecked( caldav_config.IsCaldavService() );
		m_zenlatro_server_host_edit.SetText( caldav_config.GetRemoteServerHost() );
		m_zenlatro_server_port_spin.SetCurrentValue( caldav_config.GetRemoteServerPort() );
		m_caldav_reconnection_time_spin.SetCurrentValue( caldav_config.GetReconnectionTimeMinuten() );
		m_caldav_http_spin.SetCurrentValue( caldav_config.GetCaldavHttpPort() );
		m_caldav_ssl_check.SetChecked( caldav_config.IsSSLConnection() );
		m_caldav_httpSSL_spin.SetCurrentValue( caldav_config.GetCaldavHttpsPort() );
		
		m_caldavSSLKeyPassword.SetText( CertificateConfigHelper.GetCaldavCertificatePassword() );
		m_caldavSSLKeyStorePassword.SetText( CertificateConfigHelper.GetCaldavKeyStorePassword() );
		
		// Called explicitly so the interval suffix matches the loaded value even if the spinner
		// signal did not fire.
		OnIntervallChanged();
		
		m_caldav_init = true;
	}
	
	@Override
	public String GetFrameTitel()
	{
		return "CalDAV-Konfiguration";
	}

	@Override
	public boolean Init( IObjectInfo paraminfo )
	{
		// Without a server config file the page reports that it cannot initialise, and no values
		// are loaded.
		if( !ServerConfig.IsServerConfigFile() )
		{
			return false;
		}
		SetCaldavConfiguration();
		OnCaldavServiceChecked();
		// OnCaldavServiceChecked already runs the certificate check once. This call repeats it
		// after the enabled states are in place.
		OnCertificateCheck();	// muss nach SetCaldavConfiguration() aufgerufen werden

		return true;
	}

	@Override
	public void Exit()
	{
		CheckIfConfigChanged();
	}
	
	/**
	 * Compares the stored host, ports, interval and passwords with the control values. If all
	 * match, it saves silently. If any differ, it asks whether to save, roll back, or return
	 * without doing either.
	 */
	private void CheckIfConfigChanged()
	{
		CaldavConfig caldav_config = CaldavConfig.GetConfig();
		
		String old_host = caldav_config.GetRemoteServerHost();
		int old_port = caldav_config.GetRemoteServerPort();
		int old_http_port = caldav_config.GetCaldavHttpPort();
		int old_reconnect_time = caldav_config.GetReconnectionTimeMinuten();
		
		int old_httpSSL_port = caldav_config.GetCaldavHttpsPort();
		String old_CertificatePass = CertificateConfigHelper.GetCaldavCertificatePassword();
		String old_KeyStorePass = CertificateConfigHelper.GetCaldavKeyStorePassword();
		
		
		String new_host = m_zenlatro_server_host_edit.GetText().trim();
		int new_port = m_zenlatro_server_port_spin.GetCurrentValue();
		int new_http_port = m_caldav_http_spin.GetCurrentValue();
		int new_reconnect_time = m_caldav_reconnection_time_spin.GetCurrentValue();
		
		int new_httpSSL_port = m_caldav_httpSSL_spin.GetCurrentValue();
		// The password fields are trimmed before comparing, but SaveCaldavConfiguration writes
		// their untrimmed text.
		String new_CertificatePass = m_caldavSSLKeyPassword.GetText().trim();
		String new_KeyStorePass = m_caldavSSLKeyStorePassword.GetText().trim();
		
		
		// The two check boxes are not part of this comparison. A change only to the service or SSL
		// box takes the silent branch and is saved without asking.
		if( new_host.equals( old_host ) && new_port == old_port && new_http_port == old_http_port
				&& new_reconnect_time == old_reconnect_time && new_httpSSL_port == old_httpSSL_port
				&& old_CertificatePass.equals( new_CertificatePass ) 
				&& old_KeyStorePass.equals( new_KeyStorePass ) )
		{
			SaveCaldavConfiguration();
		}
		else
		{
			Ergebnis ergebnis = SwingMessageDialog.Do( me_konfiguration_anderen() );
			if( ergebnis == Ergebnis.Button1 )
			{
				SaveCaldavConfiguration();
			}
			else if( ergebnis == Ergebnis.Button2 )
			{
				RollbackConfiguration( old_host, old_port, old_http_port, old_reconnect_time, 
						old_httpSSL_port, old_CertificatePass, old_KeyStorePass );
			}
			else
			{
				// Any result other than the first two buttons, such as closing the dialog, leaves
				// both the stored config and the controls as they are.
				return;
			}
		}
	}
	
	/**
	 * Resolves the local host address with InetAddress. An UnknownHostException is swallowed, and
	 * the method then returns null.
	 */
	public String GetCurrentIPAddress()
	{
	  String localhostAddress = null;
	    try 
	    {
	      localhostAddress = InetAddress.getLocalHost().getHostAddress();
	    } 
	    catch (UnknownHostException e) 
	    {}
		
		return localhostAddress;
	}
	

	@Override
	public void OnActivate()
	{
		// Re-applies the enabled states and the certificate status each time the wizard activates
		// the page.
		OnCaldavServiceChecked();
	}

	@Override
	public String GetTitel()
	{
		return "";
	}

	@Override
	public Icon GetIcon()
	{
		return null;
	}

	/**
	 * Blocks the next step only for an SSL setup with an empty key password. The key password
	 * field is reported as the invalid component together with a hint text.
	 */
	@Override
	public void GetNextInfo( NextInfo nextinfo )
	{
		if( m_caldav_ssl_check.IsChecked() && m_caldavSSLKeyPassword.IsEmpty() )
		{
			nextinfo.AddInvalidComponent( m_caldavSSLKeyPassword.GetComponent(), 
						"Bitte geben Sie das Passwort für das Zertifikat ein");
		}
	}

	/**
	 * The wizard hooks from here on are mostly fixed answers or no-ops. Navigation is always
	 * allowed, and validation happens only in GetNextInfo.
	 */
	@Override
	public void OnPageDeactivate()
	{
	}

	@Override
	public void OnPageActivate()
	{
		
	}

	@Override
	public boolean CanNext()
	{
		return true;
	}

	@Override
	public boolean CanBack()
	{
		return true;
	}

	@Override
	public boolean CanFinish()
	{
		return true;
	}

	/**
	 * Registers a receiver slot on m_changeEvent. OnPageChanged then emits to every receiver
	 * registered this way.
	 */
	@Override
	public void ConnectPageChanged( Object receiver, String slot, Class<?> klasse )
	{
		m_changeEvent.Connect(receiver, slot, klasse);		
	}

	@Override
	public void ConnectWeiter( Object receiver, String slot, Class<?> klasse )
	{
	}

	@Override
	public void OnPageChanged()
	{
		m_changeEvent.Emit( this );	
	}

	@Override
	public void OnWeiterClicked()
	{
	}

	/**
	 * Fixed card name returned to the wizard for this page.
	 */
	@Override
	public String GetUniqueCardName()
	{
		return "caldav_page";
	}

	@Override
	public void SetContentNew()
	{
	}

	@Override
	public void SetScriptabele( IScriptable script_object )
	{
	}

	@Override
	public void SetBrowseInfo( IObjectInfo browseInfo )
	{
	}

	@Override
	public void ConnectCancel( Object receiver, String slot, Class<?> klasse )
	{
	}

	@Override
	public void OnCancelClicked()
	{
	}

	/**
	 * Title colour is always black, while GetTitel returns an empty string and GetIcon returns
	 * null.
	 */
	@Override
	public Color GetTitelColor() 
	{
		return Color.black;
	}
	
}
