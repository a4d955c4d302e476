/*
 * Backs a settings page for the app service: it lists the autorun apps in a one-column HTML table
 * and lets the user start, stop, restart and configure them by sending messages to the
 * "SERVICE_APP" service. It also edits the remote server settings (host, port, reconnection
 * minutes) and can test whether that server answers. Run state arrives asynchronously:
 * OnReadServiceStatus sends a request, and SetServiceStatus stores the returned id-to-running map,
 * which the table rows and button states then read. Init loads the stored config, the app list and
 * the status, in that order. Exit writes the field values back to AppServiceConfig.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.config.database.AppServiceConfig;
import de.zenlatro.core.appengine.ZenlatroAppParam;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.fx.app.AppVerwaltenDialog;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.app.AppTransferHelper;
import de.zenlatro.jpa.helper.ZenlatroAutoAppVerwaltung;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.rmi.MessageClientHelper;
import de.zenlatro.jpa.network.rmi.RMIClientManager;
import de.zenlatro.jpa.network.rmi.RMIMessageParam;
import de.zenlatro.jpa.network.socket.ZenlatroSocketClient;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TabControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.renderer.HtmlCellRenderer;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTable;

import persistent.IObjectInfo;

public class AppServicePropPage extends Ui_AppServicePropPage
{
	/**
	 * Builds an informational "OK" message for a successful server check; me_nicht_erreichbar
	 * below differs only in using Modus.Fehler.
	 */
	protected static MessageInfo me_erreichbar(String hinweis)
	{
		return new MessageInfo("Zenlatro Server", hinweis,  "OK", Modus.Hinweis);
	}	
	
	protected static MessageInfo me_nicht_erreichbar(String hinweis)
	{
		return new MessageInfo("Zenlatro Server", hinweis,  "OK", Modus.Fehler);
	}		
	
	/**
	 * Builds a two-button question; OnAppConfigClicked restarts the app only when the answer
	 * equals Ergebnis.Button1.
	 */
	protected static MessageInfo me_app_neu_starten(String name)
	{
		String hinweis = StringHelper.Format("Möchten Sie die App '%s' neu starten um die Änderungen zu übernehmen?",name);
		return new MessageInfo("Änderungen übernehmen", hinweis,  "Neu starten", "Abbruch", Modus.Frage);
	}

	/**
	 * Row template with four %s slots, filled in order by GetHtmlBeschreibung: name, app id,
	 * description, and the coloured status fragment from GetAppStatus.
	 */
	private final static String HTML_APP_FRAME = "<html><body style=\"margin-top:3px;margin-bottom:6px;\">" +
	"<p style=\"font-size:1.05em;color:#252525;font-weight:bold;margin-left:6px;margin-top:6px;margin-bottom:3px;\">Name: %s - AppID: %s</p>" +
	"<p style=\"font-size:1.0em;color:#808080;margin-left:6px;margin-top:3px;margin-bottom:3px;font-weight:regular;\"><span style=\"\">%s</span></p>" +
	"<p style=\"font-size:1.0em;color:#808080;margin-left:6px;margin-top:3px;margin-bottom:3px;font-weight:bold;\">Status: %s</p>" +
	"</body></html>";

	/**
	 * Inner (non-static) model so that each row's status can read the page's m_service_available
	 * and IsAppRunning; it has exactly one column and one ZenlatroAppParam per row.
	 */
	public class AppTableControl extends MyAbstractTableModel<ZenlatroAppParam>
	{
		/**
		 * ClearStatusCache empties it each time ReadServiceApps reloads the app list.
		 */
		public HashMap<ZenlatroAppParam, String> m_app_status_map = new HashMap<ZenlatroAppParam, String>();

		public AppTableControl(JTable table)
		{
			super(table);
			// Registered for Object so the HTML strings returned by GetItemData are rendered as
			// markup rather than shown as plain text.
			table.setDefaultRenderer(Object.class, new HtmlCellRenderer());

			AddSpalte(new MyAbstractTableModel.SpalteInfo("Konfigurierbare ZenlatroApps "));
		}

		@Override
		public Object GetItemData(int rowIndex, int columnIndex)
		{
			// Cells that fail CheckCell yield null instead of a row description.
			if (CheckCell(rowIndex, columnIndex))
			{
				ZenlatroAppParam app = GetObjectAt(rowIndex);
				return GetHtmlBeschreibung(app);
			}

			return null;
		}

		private String GetHtmlBeschreibung(ZenlatroAppParam app)
		{
			// A null row object produces an empty cell rather than a half-filled template.
			if (app == null)
				return "";

			return StringHelper.Format(HTML_APP_FRAME,
					app.GetName(), app.GetAppId(), app.GetDescription(), GetAppStatus(app));
		}

		private String GetAppStatus(ZenlatroAppParam app)
		{
			// The service check takes precedence over the per-app flag: if the map says id 7 is
			// running but no valid status reply has arrived, the row still shows "Service nicht
			// erreichbar".
			if (!m_service_available)
			{
				return "<span style=\"color:#b0463a;\">Service nicht erreichbar</span>";
			}

			boolean running = IsAppRunning(app);
			if (running)
			{
				return "<span style=\"color:#4f6738;\">gestartet</span>";
			}

			return "<span style=\"color:#b0463a;\">gestoppt</span>";
		}

		@Override
		public Icon GetItemIcon(int rowIndex, int columnIndex)
		{
			return null;
		}

		public void ClearStatusCache()
		{
			m_app_status_map.clear();
		}
	}

	AppTableControl							m_configurationControl = new AppTableControl(fm_ConfigurationView);

	ButtonControl							m_app_start_button = new ButtonControl(fm_AppStartButton);
	ButtonControl							m_app_stop_button = new ButtonControl(fm_AppStopButton);
	ButtonControl							m_app_config_button = new ButtonControl(fm_AppConfigButton);
	ButtonControl							m_app_verwalten_button = new ButtonControl(fm_AppVerwaltenButton);
	ButtonControl							m_app_aktualisieren_button = new ButtonControl(fm_AppAktualisierenButton);
	/**
	 * Maps app id to running flag; SetServiceStatus replaces it with each reply, and ids missing
	 * from it count as stopped.
	 */
	HashMap<Integer, Boolean>				m_app_service_running_map = new HashMap<Integer, Boolean>();
	/**
	 * Stays false until a status reply carries a non-null map, and drops back to false when a
	 * reply has none.
	 */
	boolean									m_service_available = false;

	TextEditControl 						m_ServerHostField = new TextEditControl(fm_ServerHostField, 300, 300);
	XIntegerSpinnerControl					m_ServerPortSpin = new XIntegerSpinnerControl(fm_ServerPortSpin);
	XIntegerSpinnerControl					m_ReconnectionTimeSpin = new XIntegerSpinnerControl(fm_ReconnectionTimeSpin);
	LabelControl							m_serverHostLabel = new LabelControl(fm_ServerHostLabel);
	LabelControl							m_serverPortLabel = new LabelControl(fm_ServerPortLabel);
	LabelControl							m_reconnectionTimeLabel = new LabelControl(fm_ReconnectionTimeLabel);
	ButtonControl							m_NWExternTestButton = new ButtonControl(fm_NWExternTestButton);
	LabelControl							m_NWExternTestLabel = new LabelControl(fm_NWExternTestLabel);
	LabelControl							m_label1 = new LabelControl(fm_ZenlatroServerHinweisLabel);
	LabelControl							m_label2 = new LabelControl(fm_VerbindungIntervallHinweisLabel);

	CheckBoxControl							m_service_check = new CheckBoxControl(fm_ServiceCheck);
	TabControl								m_tab_pane = new TabControl(fm_TabPane);
	ComponentControl<JPanel>				m_app_config_panel = new ComponentControl<JPanel>(fm_AppConfigPanel);

	/**
	 * Set by OnChanged whenever a server setting is edited; Init resets it to false after loading,
	 * so only later edits count.
	 */
	boolean									m_changed = false;

	public AppServicePropPage()
	{
		// Handlers are bound by their names as strings, so renaming any public On... method also
		// requires changing the matching string here.
		m_configurationControl.SetNoDoubleClickAction();
		m_configurationControl.ConnectSelectionChanged(this, "OnSelectionChanged()");
		m_configurationControl.ConnectDoubleClicked(this, "OnAppConfigClicked()");

		m_app_start_button.ConnectClicked(this, "OnAppStart()");
		m_app_stop_button.ConnectClicked(this, "OnAppStop()");

		// Start and stop stay disabled until OnSelectionChanged sees a selected app.
		m_app_start_button.SetEnabled(false);
		m_app_stop_button.SetEnabled(false);

		m_app_config_button.ConnectClicked(this, "OnAppConfigClicked()");
		m_app_verwalten_button.ConnectClicked(this, "OnAppVerwaltenClicked()");
		m_app_aktualisieren_button.ConnectClicked(this, "OnAppsAktualisierenClicked()");

		fm_ConfigurationView.setShowGrid(false);
		fm_ConfigurationView.setGridColor(new Color(210, 210, 215));
		fm_ConfigurationView.setShowHorizontalLines(true);

		m_configurationControl.SetItemHeight(112);

		m_NWExternTestLabel.SetText("");
		// Port limited to 0..9999 with default 5100; the connection test also probes port+1, so
		// 9999 leads to a check on 10000.
		m_ServerPortSpin.SetRange(0, 9999);
		m_ReconnectionTimeSpin.SetRange(1, 30);
		m_ReconnectionTimeSpin.SetSuffix(" min");
		
		// Defaults only; Init overwrites both from the stored config via ReadServiceParam.
		m_ReconnectionTimeSpin.SetCurrentValue(1);
		m_ServerPortSpin.SetCurrentValue(5100);

		// The checkbox has two handlers: one updates which controls are enabled, the other marks
		// the page as changed.
		m_service_check.ConnectChecked(this, "OnServiceCheck()");
		m_NWExternTestButton.ConnectClicked(this, "OnExternServerTestButton()");
		
		m_service_check.ConnectChecked(this, "OnChanged()");
		m_ServerPortSpin.ConnectChanged(this, "OnChanged()");
		m_ServerHostField.ConnectTextEdited(this, "OnChanged()");
		m_ReconnectionTimeSpin.ConnectChanged(this, "OnChanged()");
		m_ReconnectionTimeSpin.ConnectChanged(this, "OnChanged()");
	}

	/**
	 * Called both on selection changes and after every status reply; start is enabled only for a
	 * stopped app, stop only for a running one, and configure for any selected app.
	 */
	public void OnSelectionChanged()
	{
		ZenlatroAppParam app = m_configurationControl.GetSelectedObject();
		if (app != null)
		{
			boolean running = IsAppRunning(app);

			m_app_start_button.SetEnabled(!running);
			m_app_stop_button.SetEnabled(running);
			m_app_config_button.SetEnabled(true);
		}
		else
		{
			m_app_start_button.SetEnabled(false);
			m_app_stop_button.SetEnabled(false);
			m_app_config_button.SetEnabled(false);
		}
	}

	private Boolean IsAppRunning(ZenlatroAppParam app)
	{
		if (app == null)
			return false;

		// An id absent from the last status map is reported as not running.
		if (m_app_service_running_map.containsKey(app.GetAppId()))
			return m_app_service_running_map.get(app.GetAppId());
		else
			return false;
	}

	public void OnAppConfigClicked()
	{
		ZenlatroAppParam app = m_configurationControl.GetSelectedObject();
		if (app != null)
		{
			try
			{
				// Opens the app's property editing first and offers a restart afterwards; any
				// exception from either step is shown in an error dialog.
				ZenlatroAutoAppVerwaltung.OnPropertyWithApp(app);
				if (SwingMessageDialog.Do(me_app_neu_starten(app.GetName())) == Ergebnis.Button1)
				{
					OnAppNeuStart(app.GetAppId());
				}
			}
			catch (Exception e)
			{
				SwingMessageDialog.Error(e);
			}
		}
	}

	public void OnAppStart()
	{
		ZenlatroAppParam app = m_configurationControl.GetSelectedObject();
		if (app != null)
		{
			try
			{
				// Sends the start command for the selected app's id, then hands a fresh status
				// request to a TimerControl(2000, 1) instead of calling it directly.
				MessageClientHelper.SendMessageToService("SERVICE_APP", "ME_APPSERVICE_START", 
						new DataInfo(app.GetAppId()));
				new TimerControl(2000, 1).Start(() -> {
					OnReadServiceStatus();
				});
			}
			catch (Exception e)
			{
				SwingMessageDialog.Error(e);
			}
		}
	}

	/**
	 * Sends the restart for the given app_id; the current selection is only checked for null and
	 * its id is not used.
	 */
	public void OnAppNeuStart(int app_id)
	{
		ZenlatroAppParam app = m_configurationControl.GetSelectedObject();
		if (app != null)
		{
			try
			{
				MessageClientHelper.SendMessageToService("SERVICE_APP", "ME_APPSERVICE_RESTART_APP", 
						new DataInfo(app_id));

				new TimerControl(2000, 1).Start(() -> {
					OnReadServiceStatus();
				});
			}
			catch (Exception e)
			{
				SwingMessageDialog.Error(e);
			}
		}
	}

	public void OnAppStop()
	{
		ZenlatroAppParam app = m_configurationControl.GetSelectedObject();
		if (app != null)
		{
			try
			{
				MessageClientHelper.SendMessageToService("SERVICE_APP", "ME_APPSERVICE_STOP", 
						new DataInfo(app.GetAppId()));
				new TimerControl(2000, 1).Start(() -> {
					OnReadServiceStatus();
				});
			}
			catch (Exception e)
			{
				SwingMessageDialog.Error(e);
			}
		}
	}

	public void OnAppVerwaltenClicked()
	{
		// Opens the management dialog on the full app list; its callback reloads the autorun list
		// through a TimerControl, but does not request status.
		AppVerwaltenDialog.AppVerwaltenDialogStart(AppTransferHelper.GetAppList(),
				() -> {
					new TimerControl(2000, 1).Start(() -> {
						ReadServiceApps();
					});
				});
	}

	public void OnAppsAktualisierenClicked()
	{
		// Reloads the list at once, while the status request goes through the timer.
		ReadServiceApps();
		new TimerControl(2000, 1).Start(() -> {
			OnReadServiceStatus();
		});
	}

	@Override
	public void Exit()
	{
		// Saves the current field values whether or not m_changed is set, then empties the table.
		SaveAppServiceConfig();
		m_configurationControl.ClearAll();
	}

	private void SaveAppServiceConfig()
	{
		AppServiceConfig config = AppServiceConfig.GetConfig();
		config.SetService(m_service_check.IsChecked());
		config.SetRemoteServerHost(m_ServerHostField.GetText().trim());
		config.SetRemoteServerPort(m_ServerPortSpin.GetCurrentValue());
		config.SetReconnectionTimeMinuten(m_ReconnectionTimeSpin.GetCurrentValue());

		config.Store();
	}

	@Override
	public boolean Init(IObjectInfo paraminfo)
	{
		// Without system rights the page shows a notice and refuses to open, and nothing is
		// loaded.
		if (!SystemVerwaltung.IsSystemRechte())
		{
			SwingMessageDialog.Do(SystemVerwaltung.me_bearbeiter_keine_systemrechte());
			return false;
		}		

		ReadServiceParam();
		ReadServiceApps();
		// Only sends the request; running flags appear once SetServiceStatus receives the reply.
		OnReadServiceStatus();
		
		// Applies the enabled state of the server controls to the check state just loaded from the
		// config.
		OnServiceCheck();
		
		m_changed = false;

		return true;
	}

	private void ReadServiceParam()
	{
		AppServiceConfig config = AppServiceConfig.GetConfig();
		m_service_check.SetChecked(config.IsAppService());
		m_ServerHostField.SetText(config.GetRemoteServerHost());
		m_ServerPortSpin.SetCurrentValue(config.GetRemoteServerPort());
		m_ReconnectionTimeSpin.SetCurrentValue(config.GetReconnectionTimeMinuten());
		fm_NWExternTestLabel.setText("");
	}

	private void ReadServiceApps()
	{
		// Remembers the selection before replacing the list and selects it again afterwards, so a
		// refresh keeps the user's row.
		ZenlatroAppParam selection = m_configurationControl.GetSelectedObject();
		
		List<ZenlatroAppParam> app_property_list = AppTransferHelper.GetAutorunServiceList();

		m_configurationControl.ClearStatusCache();
		m_configurationControl.SetObjectList(app_property_list);
		m_configurationControl.Redraw();
		
		m_configurationControl.SelectObject(selection);
	}

	private void OnReadServiceStatus()
	{
		try
		{
			// The reply is delivered to SetServiceStatus; a failure to send is shown as an error
			// dialog, and the existing state is left as it was.
			MessageClientHelper.SendMessageToService("SERVICE_APP", "ME_APPSERVICE_RUNSTATUS_MAP", new DataInfo(), 
					this::SetServiceStatus);
		}
		catch (Exception e)
		{
			SwingMessageDialog.Error(e);
		} 
	}

	private void SetServiceStatus(RMIMessageParam messageResponse)
	{
		DataInfo data = messageResponse.getData();
		
		// A reply without a map means the service is treated as unavailable: the map is emptied
		// and every row shows "Service nicht erreichbar".
		if(data.GetIntegerBoolMap() == null)
		{
			m_app_service_running_map.clear();
			m_service_available = false;
		}
		else
		{
			// The returned map is stored as is; for example {3=true} shows app 3 as "gestartet"
			// and every other app as "gestoppt".
			m_app_service_running_map = data.GetIntegerBoolMap();
			m_service_available = true;
		}
		
		// Refreshes the button states and repaints the table, so that GetAppStatus is evaluated
		// again with the new map.
		OnSelectionChanged();
		m_configurationControl.GetComponent().repaint();

	}

	@Override
	public String GetFrameTitel()
	{
		return "Zenlatro Apps konfigurieren";
	}

	@Override
	public boolean IsForwardButton()
	{
		return false;
	}

	/**
	 * Enables or disables all remote server controls, their labels, the test button and the app
	 * configuration tab page together with the checkbox.
	 */
	public void OnServiceCheck()
	{
		boolean service_checked = m_service_check.IsChecked();
		m_ServerHostField.SetEnabled(service_checked);
		m_ServerPortSpin.SetEnabled(service_checked);
		m_ReconnectionTimeSpin.SetEnabled(service_checked);
		
		m_serverHostLabel.SetEnabled(service_checked);
		m_serverPortLabel.SetEnabled(service_checked);
		m_reconnectionTimeLabel.SetEnabled(service_checked);
		
		m_NWExternTestButton.SetEnabled(service_checked);
		fm_NWExternTestLabel.setEnabled(service_checked);
		
		m_label1.SetEnabled(service_checked);
		m_label2.SetEnabled(service_checked);
		
		m_tab_pane.SetTabPageEnabled(m_app_config_panel.GetComponent(), service_checked);
	}
	
	public void OnChanged()
	{
		m_changed = true;
	}

	public void OnExternServerTestButton()
	{
		// Tests the values currently in the fields, not the stored config.
		String host = m_ServerHostField.GetText().trim();
		int port = m_ServerPortSpin.GetCurrentValue();
		
		StringBuffer remote_antwort = new StringBuffer();
		StringBuffer socket_antwort = new StringBuffer();

		// Two stages: RMI on the given port, then the socket server on the next port, for example
		// 5100 and 5101; the first failure updates the label and shows the text collected in that
		// stage's StringBuffer.
		boolean remote_server = RMIClientManager.IsRemoteServerAvailable(host, port, remote_antwort);
		if (!remote_server)
		{
			OnExternPrüfung(false);
			SwingMessageDialog.Do(ProNotarPropPage.me_nicht_erreichbar(remote_antwort.toString()));
			return;
		}
		
		// the socket server is checked on the port following the RMI port
		boolean socket_server = ZenlatroSocketClient.GetZenlatroSocketClient(host, port+1).IsServerAvailable(socket_antwort);
		if (!socket_server)
		{
			OnExternPrüfung(false);
			SwingMessageDialog.Do(ProNotarPropPage.me_nicht_erreichbar(socket_antwort.toString()));
			return;
		}
		
		OnExternPrüfung(true);
		SwingMessageDialog.Do(ProNotarPropPage.me_erreichbar("Der Zenlatro-Server wurde gefunden und ist erreichbar."));
	}

	public void OnExternPrüfung(boolean data)
	{
		// The primitive is boxed for the comparison, so this branch is taken exactly when data is
		// true.
		if(Boolean.TRUE.equals(data))
		{
			m_NWExternTestLabel.SetText(GetFormatText("Die Verbindung wurde erfolgreich überprüft."));
		}
		else
		{
			m_NWExternTestLabel.SetText(GetFormatText("<font color=#aa0000>Die Überprüfung ist fehlgeschlagen.</font>"));
		}
	}

	/**
	 * Wraps a label text in an indented HTML paragraph; the failure text adds its own red font
	 * inside it.
	 */
	private final static String FORMAT_TEXT = "<html><p style=\"color:#586871;margin-left:20px;\">%s</p></html>";
	
	private String GetFormatText(String text)
	{
		return String.format(FORMAT_TEXT,  text);
	}
}
