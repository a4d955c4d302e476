/*
 * Lets the user switch the mail service on or off, enter host, port, wait time and reconnection
 * interval, test the server, and save the result to the shared MailConfig. Init loads MailConfig
 * into the controls, and OnIstHierChecked enables or disables the inputs to match the checkbox.
 * Exit compares the edited values with the stored ones and either saves directly or asks the user
 * first. The connection test checks RMI on the given port and a socket server on the next port,
 * and reports the result in a dialog and a status label.
 */
package de.zenlatro.gui.mail;

import de.zenlatro.config.database.MailConfig;
import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.network.rmi.RMIClientManager;
import de.zenlatro.jpa.network.socket.ZenlatroSocketClient;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.widget.SwingMessageDialog;

import javax.swing.JPanel;

import persistent.IObjectInfo;

public class MailConfigPage extends Ui_MailConfigPage
{
	/**
	 * Field initializers run after the superclass constructor, so each control wraps the fm_
	 * component held at that point.
	 */
	TextEditControl		m_MailServerHostField			= new TextEditControl(fm_MailServerHostField, 300, 300);
	XIntegerSpinnerControl	m_MailServerPortSpin			= new XIntegerSpinnerControl(fm_MailServerPortSpin);
	XIntegerSpinnerControl	m_MailWaitTimeSpin				= new XIntegerSpinnerControl(fm_MailWaitTimeSpin);
	XIntegerSpinnerControl	m_MailReconnectionTimeSpin		= new XIntegerSpinnerControl(fm_MailReconnectionTimeSpin);

	LabelControl			m_MailServerHostLabel			= new LabelControl(fm_MailServerHostLabel);
	LabelControl			m_MailServerPortLabel			= new LabelControl(fm_MailServerPortLabel);
	LabelControl			m_MailWaitTimeLabel				= new LabelControl(fm_MailWaitTimeLabel);
	LabelControl			m_MailReconnectionTimeLabel		= new LabelControl(fm_MailReconnectionTimeLabel);

	CheckBoxControl			m_ist_hier_check				= new CheckBoxControl(fm_isthier);

	ButtonControl			m_NWExternTestButton			= new ButtonControl(fm_NWExternTestButton);
	LabelControl			m_NWExternTestLabel				= new LabelControl(fm_NWExternTestLabel);

	LabelControl			m_zenlatro_server_hinweis_label	= new LabelControl(fm_ZenlatroServerHinweisLabel);
	LabelControl			m_verbindung_intervall_hinweis_label	= new LabelControl(fm_VerbindungIntervallHinweisLabel);
	LabelControl			m_ueberpruefung_hinweis_label	= new LabelControl(fm_UeberpruefungHinweisLabel);

	ComponentControl<JPanel>	m_mail_panel				= new ComponentControl(fm_MailPanel);

	/**
	 * Wraps a status message in an HTML paragraph with grey text and a 20px left margin; a message
	 * may carry its own markup, as the red failure text does.
	 */
	private static final String	FORMAT_TEXT					= "<html><p style=\"color:#586871;margin-left:20px;\">%s</p></html>";



	protected static MessageInfo me_erreichbar(String hinweis)
	{
		return new MessageInfo("Zenlatro Server", hinweis, "OK", Modus.Hinweis);
	}

	protected static MessageInfo me_nicht_erreichbar(String hinweis)
	{
		return new MessageInfo("Zenlatro Server", hinweis, "OK", Modus.Fehler);
	}

	protected static MessageInfo me_konfiguration_anderen()
	{
		return new MessageInfo("Änderungen übernehmen",
				"Der Inhalt der E-Mail-Konfiguration wurde geändert. Sollen die Änderungen übernommen werden?", "Übernehmen",
				"Verwerfen", "Zurück", Modus.Frage,
				"Die Änderungen der E-Mail-Konfiguration werden übernommen.",
				"Die Änderungen der E-Mail-Konfiguration werden nicht übernommen.", "");
	}


	public MailConfigPage()
	{
		// Runs before the values are set, so the enabled state already matches the checkbox.
		OnIstHierChecked();

		// test
		m_NWExternTestLabel.SetText("");

		// spins
		m_MailServerPortSpin.SetRange(0, 9999);
		m_MailServerPortSpin.SetCurrentValue(5100);
		m_MailWaitTimeSpin.SetRange(1, 30);
		m_MailWaitTimeSpin.SetCurrentValue(1);
		m_MailWaitTimeSpin.SetSuffix(" min");
		m_MailReconnectionTimeSpin.SetRange(1, 30);
		m_MailReconnectionTimeSpin.SetCurrentValue(1);
		m_MailReconnectionTimeSpin.SetSuffix(" min");

		// buttons
		m_ist_hier_check.ConnectChecked(this, "OnIstHierChecked()");
		m_NWExternTestButton.ConnectClicked(this, "OnExternServerTestButton()");
	}


	public void OnIstHierChecked()
	{
		// One flag drives the inputs, their labels, the hints, the test button, the status label
		// and the panel together.
		boolean mail_checked = m_ist_hier_check.IsChecked();

		// controls
		m_MailServerHostField.SetEnabled(mail_checked);
		m_MailServerPortSpin.SetEnabled(mail_checked);
		m_MailWaitTimeSpin.SetEnabled(mail_checked);
		m_MailReconnectionTimeSpin.SetEnabled(mail_checked);

		// labels
		m_MailServerHostLabel.SetEnabled(mail_checked);
		m_MailServerPortLabel.SetEnabled(mail_checked);
		m_MailWaitTimeLabel.SetEnabled(mail_checked);
		m_MailReconnectionTimeLabel.SetEnabled(mail_checked);

		// check
		m_NWExternTestButton.SetEnabled(mail_checked);
		// Uses the Swing label directly; it is the same component that m_NWExternTestLabel wraps.
		fm_NWExternTestLabel.setEnabled(mail_checked);

		// hinweise
		m_zenlatro_server_hinweis_label.SetEnabled(mail_checked);
		m_verbindung_intervall_hinweis_label.SetEnabled(mail_checked);
		m_ueberpruefung_hinweis_label.SetEnabled(mail_checked);

		// panels
		m_mail_panel.SetEnabled(mail_checked);
	}


	/**
	 * The checks stop at the first failure: first the RMI server on host:port, then the socket
	 * server on port + 1. For port 5100 the socket check uses 5101, and for the top value 9999 it
	 * uses 10000. Each check writes its explanation into its own StringBuffer, which becomes the
	 * dialog text on failure.
	 */
	public void OnExternServerTestButton()
	{
		String host = m_MailServerHostField.GetText().trim();
		int port = m_MailServerPortSpin.GetCurrentValue();

		StringBuffer remote_antwort = new StringBuffer();
		StringBuffer socket_antwort = new StringBuffer();

		// ping
		boolean remote_server = RMIClientManager.IsRemoteServerAvailable(host, port, remote_antwort);
		if (!remote_server)
		{
			OnExternPrüfung(false);
			SwingMessageDialog.Do(me_nicht_erreichbar(remote_antwort.toString()));

			return;
		}

		// socket
		boolean socket_server = ZenlatroSocketClient.GetZenlatroSocketClient(host, port + 1)
				.IsServerAvailable(socket_antwort);
		if (!socket_server)
		{
			OnExternPrüfung(false);
			SwingMessageDialog.Do(me_nicht_erreichbar(socket_antwort.toString()));

			return;
		}

		OnExternPrüfung(true);

		// ok
		SwingMessageDialog.Do(me_erreichbar("Der Zenlatro-Server wurde gefunden und ist erreichbar."));
	}


	public void OnExternPrüfung(boolean data)
	{
		// Boolean.TRUE.equals boxes the primitive, so this branch is taken exactly when data is
		// true.
		if (Boolean.TRUE.equals(data))
		{
			m_NWExternTestLabel.SetText(GetFormatText("Die Verbindung wurde erfolgreich überprüft."));
		}
		else
		{
			m_NWExternTestLabel.SetText(GetFormatText("<font color=#aa0000>Die Überprüfung ist fehlgeschlagen.</font>"));
		}
	}


	private String GetFormatText(String text)
	{
		return String.format(FORMAT_TEXT, text);
	}



	public void SaveMailConfiguration()
	{
		MailConfig mail_config = MailConfig.GetConfig();

		// Stores the checkbox state along with the four values, then Store writes the whole shared
		// MailConfig.
		mail_config.SetMailService(m_ist_hier_check.IsChecked());

		mail_config.SetRemoteServerHost(m_MailServerHostField.GetText().trim());
		mail_config.SetRemoteServerPort(m_MailServerPortSpin.GetCurrentValue());
		mail_config.SetWaitTimeMinuten(m_MailWaitTimeSpin.GetCurrentValue());
		mail_config.SetReconnectionTimeMinuten(m_MailReconnectionTimeSpin.GetCurrentValue());

		mail_config.Store();
	}


	/**
	 * Puts only the four stored values back into the controls; the checkbox and MailConfig itself
	 * are left unchanged.
	 */
	private void RollbackConfiguration(	String old_host,
										int old_port,
										int old_wait_time,
										int old_reconnect_time)
	{
		m_MailServerHostField.SetText(old_host);
		m_MailServerPortSpin.SetCurrentValue(old_port);
		m_MailWaitTimeSpin.SetCurrentValue(old_wait_time);
		m_MailReconnectionTimeSpin.SetCurrentValue(old_reconnect_time);
	}


	public void SetMailConfiguration()
	{
		MailConfig mail_config = MailConfig.GetConfig();

		m_ist_hier_check.SetChecked(mail_config.IsMailService());

		m_MailServerHostField.SetText(mail_config.GetRemoteServerHost());
		m_MailServerPortSpin.SetCurrentValue(mail_config.GetRemoteServerPort());
		m_MailWaitTimeSpin.SetCurrentValue(mail_config.GetWaitTimeMinuten());
		m_MailReconnectionTimeSpin.SetCurrentValue(mail_config.GetReconnectionTimeMinuten());

		// Clears any earlier test result so that a reloaded page shows no old status.
		fm_NWExternTestLabel.setText("");
	}


	//--- callbacks --- //

	@Override
	public String GetFrameTitel()
	{
		return "E-Mail-Konfiguration";
	}

	@Override
	public boolean Init(IObjectInfo paraminfo)
	{
		// Without a server config file the page returns false and loads nothing.
		if (!ServerConfig.IsServerConfigFile())
			return false;

		OnIstHierChecked();
		SetMailConfiguration();

		return true;
	}


	@Override
	public void Exit()
	{
		CheckIfConfigChanged();
	}


	private void CheckIfConfigChanged()
	{
		MailConfig mail_config = MailConfig.GetConfig();

		String old_host = mail_config.GetRemoteServerHost();
		int old_port = mail_config.GetRemoteServerPort();
		int old_wait_time = mail_config.GetWaitTimeMinuten();
		int old_reconnect_time = mail_config.GetReconnectionTimeMinuten();

		String new_host = m_MailServerHostField.GetText().trim();
		int new_port = m_MailServerPortSpin.GetCurrentValue();
		int new_wait_time = m_MailWaitTimeSpin.GetCurrentValue();
		int new_reconnect_time = m_MailReconnectionTimeSpin.GetCurrentValue();

		// The host is compared after trimming, so " mail " against a stored "mail" counts as
		// unchanged. The checkbox is not compared, so when nothing else has changed the values are
		// saved without asking, and a changed checkbox is stored with them.
		if (new_host.equals(old_host) && new_port == old_port && new_wait_time == old_wait_time
				&& new_reconnect_time == old_reconnect_time)
		{
			SaveMailConfiguration();
		}
		else
		{
			// Button1 saves and Button2 resets the controls without storing. Any other result,
			// such as Zurück, leaves both the controls and MailConfig as they are.
			Ergebnis ergebnis = SwingMessageDialog.Do(me_konfiguration_anderen());
			if (ergebnis == Ergebnis.Button1) // Übernehmen
			{
				SaveMailConfiguration();
			}
			else if (ergebnis == Ergebnis.Button2) // Verwerfen
			{
				RollbackConfiguration(old_host, old_port, old_wait_time, old_reconnect_time);
			}
		}
	}


	@Override
	public void OnActivate()
	{
		// Re-applies the enabled state each time the page becomes active.
		OnIstHierChecked();
	}
}
