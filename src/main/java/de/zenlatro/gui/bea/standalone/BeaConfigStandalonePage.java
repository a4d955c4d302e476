/*
 * Shows and edits the beA service settings in a standalone Swing window that main starts. The
 * constructor sets spinner ranges and start values, binds control signals to methods by name and
 * matches control enablement to the "beA hier einrichten" checkbox. OnPageActivate then loads the
 * stored values from the shared BeaConfig instance. The test button first checks the RMI server on
 * the entered port, then a socket server on the next port, and reports the result in a label and a
 * dialog. On confirm, the page compares its fields with BeaConfig and asks before saving changed
 * values; it then stores them and closes, restores the stored values, or stays open.
 */
package de.zenlatro.gui.bea.standalone;

import de.zenlatro.config.database.BeaConfig;
import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.helper.InitHelper;
import de.zenlatro.jpa.network.rmi.RMIClientManager;
import de.zenlatro.jpa.network.socket.ZenlatroSocketClient;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.EventQueue;

public class BeaConfigStandalonePage extends Ui_BeaConfigStandalonePage

{
	
	/**
	 * Both init calls run on the calling thread before any Swing work. The page is then built on
	 * the event dispatch thread. After Exec returns, it frees the page, runs InitHelper.Exit and
	 * ends the JVM with status 0.
	 */
	public static void main(String[] args)
	{
		InitHelper.InitStatic();
		InitHelper.Init();
		EventQueue.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				BeaConfigStandalonePage dialog = new BeaConfigStandalonePage();
				dialog.Exec();
				dialog.FreeAll();
				InitHelper.Exit();
				System.exit(0);
			}
		});
	}
	
	// Variablen fuer den Zugriff auf die GUI-Steuerelemente
	TextEditControl		m_BeaServerHostField					= new TextEditControl(fm_BeaServerHostField, 300, 300);
	/**
	 * These wrappers are field initializers, so they run only after the Ui superclass constructor
	 * has finished initComponents. The fm_ components they wrap therefore already exist.
	 */
	XIntegerSpinnerControl	m_BeAServerPortSpin						= new XIntegerSpinnerControl(fm_BeaServerPortSpin);
	XIntegerSpinnerControl	m_BeaWaitTimeSpin						= new XIntegerSpinnerControl(fm_BeaWaitTimeSpin);
	XIntegerSpinnerControl	m_BeaReconnectionTimeSpin				= new XIntegerSpinnerControl(fm_BeaReconnectionTimeSpin);
	LabelControl		m_BeaServerHostLabel					= new LabelControl(fm_BeaServerHostLabel);
	LabelControl		m_BeAServerPortLabel					= new LabelControl(fm_BeaServerPortLabel);
	LabelControl		m_BeaWaitTimeLabel						= new LabelControl(fm_BeaWaitTimeLabel);
	LabelControl		m_BeaReconnectionTimeLabel				= new LabelControl(fm_BeaReconnectionTimeLabel);
	CheckBoxControl		m_ist_hier_check						= new CheckBoxControl(fm_isthier);
	ButtonControl		m_ok_button							= new ButtonControl(fm_OkButton);
	ButtonControl		m_cancel_button							= new ButtonControl(fm_CancelButton);
	ButtonControl		m_NWExternTestButton					= new ButtonControl(fm_NWExternTestButton);
	LabelControl		m_NWExternTestLabel					= new LabelControl(fm_NWExternTestLabel);
	LabelControl		m_label1							= new LabelControl(fm_label1);
	LabelControl		m_label2							= new LabelControl(fm_label2);

	/**
	 * HTML template for the test status label. %s receives the message, which shows grey and
	 * indented by 20 pixels; HTML inside the message, such as the red font tag on failure,
	 * overrides the grey.
	 */
	private final static String FORMAT_TEXT = "<html><p style=\"color:#586871;margin-left:20px;\">%s</p></html>";
	
	/**
	 * Hinweis-Dialog: Zenlatro Server ist erreichbar.
	 */
	protected static MessageInfo me_erreichbar(String hinweis)
	{
		return new MessageInfo("Zenlatro Server", hinweis, "OK", Modus.Hinweis);
	}
	
	/**
	 * Fehler-Dialog: Zenlatro Server konnte nicht erreicht werden.
	 */
	protected static MessageInfo me_nicht_erreichbar(String hinweis)
	{
		return new MessageInfo("Zenlatro Server", hinweis, "OK", Modus.Fehler);
	}
	
	/**
	 * Frage, ob geaenderte Daten uebernommen werden sollen.
	 */
	protected static MessageInfo me_konfiguration_anderen()
	{
		// CheckIfConfigChanged saves on Button1 and rolls back on Button2, which match the first
		// two button labels given here; any other result keeps the page open.
		return new MessageInfo("Änderungen übernehmen","Der Inhalt der beA-Konfiguration wurde geändert. Sollen die Änderungen übernommen werden?", 
				"Übernehmen", "Verwerfen", "Zurück", Modus.Frage, "Die Änderungen der beA-Konfiguration werden übernommen.", 
				"Die Änderungen der beA-Konfiguration werden nicht übernommen.", "");
	}
	
	/**
	 * Konstruktor
	 */
	public BeaConfigStandalonePage()
	{
		super();
		SetFrameTitel("beA-Konfiguration");
		
		m_NWExternTestLabel.SetText("");
		
		// Ranges are set before the start values. The port start value 5100 is also the port the
		// RMI test uses; the socket test then uses 5101.
		m_BeAServerPortSpin.SetRange(0, 9999);
		m_BeAServerPortSpin.SetCurrentValue(5100);
		
		// Wait time and reconnection time both allow 1 to 30 minutes and start at 1, with " min"
		// shown after the number.
		m_BeaWaitTimeSpin.SetRange(1, 30);
		m_BeaWaitTimeSpin.SetCurrentValue(1);
		m_BeaWaitTimeSpin.SetSuffix(" min");
		
		m_BeaReconnectionTimeSpin.SetRange(1, 30);
		m_BeaReconnectionTimeSpin.SetCurrentValue(1);
		m_BeaReconnectionTimeSpin.SetSuffix(" min");
		
		// OnIstHierChecked is called directly so that the enabled state matches the checkbox's
		// initial state before any user toggle.
		InitSlots();
		OnIstHierChecked();
	}
	
	/**
	 * "Ist beA-Service hier eingerichtet" an- oder abgewaehlt
	 */
	public void OnIstHierChecked()
	{
		// Both branches set the same controls and differ only in the flag. fm_NWExternTestLabel
		// and fm_beaPanel are set on the raw Swing components, and setEnabled on a Swing panel
		// does not pass down to its children.
		if (m_ist_hier_check.IsChecked()==true)
		{
			m_BeaServerHostField.SetEnabled(true);
			m_BeAServerPortSpin.SetEnabled(true);
			m_BeaWaitTimeSpin.SetEnabled(true);
			m_BeaReconnectionTimeSpin.SetEnabled(true);
			m_BeaServerHostLabel.SetEnabled(true);
			m_BeAServerPortLabel.SetEnabled(true);
			m_BeaWaitTimeLabel.SetEnabled(true);
			m_BeaReconnectionTimeLabel.SetEnabled(true);
			m_NWExternTestButton.SetEnabled(true);
			fm_NWExternTestLabel.setEnabled(true);
			m_label1.SetEnabled(true);
			m_label2.SetEnabled(true);
			fm_beaPanel.setEnabled(true);
		}
		else
		{
			m_BeaServerHostField.SetEnabled(false);
			m_BeAServerPortSpin.SetEnabled(false);
			m_BeaWaitTimeSpin.SetEnabled(false);
			m_BeaReconnectionTimeSpin.SetEnabled(false);
			m_BeaServerHostLabel.SetEnabled(false);
			m_BeAServerPortLabel.SetEnabled(false);
			m_BeaWaitTimeLabel.SetEnabled(false);
			m_BeaReconnectionTimeLabel.SetEnabled(false);
			m_NWExternTestButton.SetEnabled(false);
			fm_NWExternTestLabel.setEnabled(false);
			m_label1.SetEnabled(false);
			m_label2.SetEnabled(false);
			fm_beaPanel.setEnabled(false);
		}
		
	}
	
	/**
	 * Slots initialisieren
	 */
	private void InitSlots()
	{
		// Handlers are bound by method-name strings, so renaming any target method also requires
		// changing its string here. Host edits and all three spinners route to OnPageChanged.
		m_cancel_button.ConnectClicked(this, "Reject()");
		m_ok_button.ConnectClicked(this, "OnOk()");
		m_ist_hier_check.ConnectChecked(this, "OnIstHierChecked()");
		m_BeaServerHostField.ConnectTextEdited(this, "OnPageChanged()");
		m_BeAServerPortSpin.ConnectValueChanged(this, "OnPageChanged()");
		m_BeaWaitTimeSpin.ConnectValueChanged(this, "OnPageChanged()");
		m_BeaReconnectionTimeSpin.ConnectValueChanged(this, "OnPageChanged()");
		m_NWExternTestButton.ConnectClicked(this, "OnExternServerTestButton()");

	}
	
	/**
	 * OnExternServerTest: Wurde beauftragt, den Verbindungstest zu starten
	 */
	public void OnExternServerTestButton()
	{
		// The host is trimmed, so surrounding spaces never reach the connection tests.
		String host = m_BeaServerHostField.GetText().trim();
		int port = m_BeAServerPortSpin.GetCurrentValue();
		
		StringBuffer remote_antwort = new StringBuffer();
		StringBuffer socket_antwort = new StringBuffer();
		// The RMI check runs first. On failure, the reply text it wrote into remote_antwort
		// becomes the error dialog's message, and the socket check is skipped.
		boolean remote_server = RMIClientManager.IsRemoteServerAvailable(host, port,
			remote_antwort);
		if (remote_server == false)
		{
			OnExternPrüfung(false);
			SwingMessageDialog.Do(me_nicht_erreichbar(remote_antwort.toString()));
			return;
		}
		// Der Socket-Server laeuft auf dem naechsthoeheren Port
		boolean socket_server = ZenlatroSocketClient.GetZenlatroSocketClient(host, port+1)
				.IsServerAvailable(socket_antwort);
		// With the spinner maximum of 9999, the socket port can reach 10000; for example, entering
		// 5100 tests the socket server on 5101.
		if(socket_server == false)
		{
			OnExternPrüfung(false);
			SwingMessageDialog.Do(me_nicht_erreichbar(socket_antwort.toString()));
			return;
		}

		// The status label is set before each dialog, on success and on both failure paths alike.
		OnExternPrüfung(true);
		SwingMessageDialog.Do(me_erreichbar("Der Zenlatro-Server wurde gefunden und ist erreichbar."));
	}
	
	/**
	 * OnExternPrüfung: Der Verbindungstest wurde durchgefuehrt
	 */
	public void OnExternPrüfung(Object data)
	{
		// Boolean.TRUE.equals treats null or any non-Boolean data as failure.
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
	
	/**
	 * Copies all five control values, including the checkbox, into the shared BeaConfig instance,
	 * and calls Store only once all setters have run.
	 */
	public void SaveBeaConfiguration()
	{
		BeaConfig bea_config = BeaConfig.GetConfig();
		bea_config.SetBeaService(m_ist_hier_check.IsChecked());
		bea_config.SetRemoteServerHost(m_BeaServerHostField.GetText().trim());
		bea_config.SetRemoteServerPort(m_BeAServerPortSpin.GetCurrentValue());
		bea_config.SetWaitTimeMinuten(m_BeaWaitTimeSpin.GetCurrentValue());
		bea_config.SetReconnectionTimeMinuten(m_BeaReconnectionTimeSpin.GetCurrentValue());

		bea_config.Store();
	}
	
	/**
	 * Reverse of SaveBeaConfiguration: copies the stored values into the controls. The host
	 * appears exactly as stored, without trimming.
	 */
	public void SetBeaConfiguration()
	{
		BeaConfig bea_config = BeaConfig.GetConfig();
		m_ist_hier_check.SetChecked(bea_config.IsBeaService());
		m_BeaServerHostField.SetText(bea_config.GetRemoteServerHost());
		m_BeAServerPortSpin.SetCurrentValue(bea_config.GetRemoteServerPort());
		m_BeaWaitTimeSpin.SetCurrentValue(bea_config.GetWaitTimeMinuten());
		m_BeaReconnectionTimeSpin.SetCurrentValue(bea_config.GetReconnectionTimeMinuten());
	}
	
	/**
	 * Restores only the four values that CheckIfConfigChanged compares. The checkbox keeps its
	 * current state, and the page stays open.
	 */
	private void RollbackConfiguration(String old_host, int old_port, int old_wait_time, int old_reconnect_time)
	{
		m_BeaServerHostField.SetText(old_host);
		m_BeAServerPortSpin.SetCurrentValue(old_port);
		m_BeaWaitTimeSpin.SetCurrentValue(old_wait_time);
		m_BeaReconnectionTimeSpin.SetCurrentValue(old_reconnect_time);
	}
	
	/**
	 * OnOk: Der Dialog wurde bestaetigt.
	 */
	public void OnOk()
	{
		// Ohne Server-Konfigurationsdatei wird nichts uebernommen
		if(ServerConfig.IsServerConfigFile() == false)
			return;
		CheckIfConfigChanged();
	}

	private void CheckIfConfigChanged()
	{
		// The old values are read before anything is saved, so a rollback restores what was stored
		// when OK was pressed.
		BeaConfig bea_config = BeaConfig.GetConfig();
		String old_host = bea_config.GetRemoteServerHost();
		int old_port = bea_config.GetRemoteServerPort();
		int old_wait_time = bea_config.GetWaitTimeMinuten();
		int old_reconnect_time = bea_config.GetReconnectionTimeMinuten();
		String new_host = m_BeaServerHostField.GetText().trim();
		int new_port = m_BeAServerPortSpin.GetCurrentValue();
		int new_wait_time = m_BeaWaitTimeSpin.GetCurrentValue();
		int new_reconnect_time = m_BeaReconnectionTimeSpin.GetCurrentValue();
		// Only the host and the three numbers are compared, the host after trimming. A null stored
		// host compares unequal and leads to the question. When nothing differs, saving still
		// runs, so the checkbox state is written as well.
		if(new_host.equals(old_host) && new_port == old_port && new_wait_time == old_wait_time && new_reconnect_time == old_reconnect_time)
		{
			SaveBeaConfiguration();
			Accept();
		}
		else
		{
			// sind Änderungen vorhanden, so frage den Benutzer, ob diese übernommen werden sollen
			Ergebnis ergebnis = SwingMessageDialog.Do(me_konfiguration_anderen());
			
			// Button1 saves and closes the page. Button2 resets the fields but leaves the page
			// open. Any other result returns with the edited values kept.
			if(ergebnis == Ergebnis.Button1)
			{
				SaveBeaConfiguration();
				Accept();
			}
			else if(ergebnis == Ergebnis.Button2)
				RollbackConfiguration(old_host, old_port, old_wait_time, old_reconnect_time);
			else
				return;
		}
	}
	
	
	/**
	 * OnPageActivate: Die Seite wurde aktiviert
	 */
	@Override
	public void OnPageActivate()
	{
		// The enabled state is computed from the current checkbox before SetBeaConfiguration sets
		// the checkbox from the stored value.
		OnIstHierChecked();
		SetBeaConfiguration();
	}
}
