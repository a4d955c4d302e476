/*
 * Provides the property page for configuring the ProNotar data exchange and the link to a remote
 * Zenlatro server. Init loads values from PersonAbgleichConfig and from the client manager's
 * Kanzlei data into the wrapped Swing controls, then applies the enable state and clears the dirty
 * flag. Edits to any control set m_changed. On Exit, if that flag is set and the user accepts, the
 * values are written back inside a TAHelper. The test button checks the server over RMI and then
 * over a socket on the next port.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.config.database.PersonAbgleichConfig;
import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.network.rmi.RMIClientManager;
import de.zenlatro.jpa.network.socket.ZenlatroSocketClient;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TabControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XFileControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.io.File;

import persistent.IObjectInfo;

public class ProNotarPropPage extends Ui_ProNotarPropPage {

	TextEditControl m_ServerHostField        = new TextEditControl(fm_ServerHostField,300,300);
	XIntegerSpinnerControl m_ServerPortSpin          = new XIntegerSpinnerControl(fm_ServerPortSpin);
	XIntegerSpinnerControl m_ExportWaitTimeSpin      = new XIntegerSpinnerControl(fm_WaitTimeSpin);
	XIntegerSpinnerControl m_ReconnectionTimeSpin    = new XIntegerSpinnerControl(fm_ReconnectionTimeSpin);
	LabelControl   m_serverHostLabel       = new LabelControl(fm_ServerHostLabel);
	LabelControl   m_serverPortLabel       = new LabelControl(fm_ServerPortLabel);
	LabelControl   m_waitTimeLabel         = new LabelControl(fm_WaitTimeLabel);
	LabelControl   m_reconnectionTimeLabel = new LabelControl(fm_ReconnectionTimeLabel);
	ButtonControl  m_NWExternTestButton    = new ButtonControl(fm_NWExternTestButton);
	LabelControl   m_NWExternTestLabel     = new LabelControl(fm_NWExternTestLabel);
	LabelControl   m_label1 			   = new LabelControl(fm_ZenlatroServerHinweisLabel);
	LabelControl   m_label2 			   = new LabelControl(fm_VerbindungIntervallHinweisLabel);
	LabelControl   m_label3 			   = new LabelControl(fm_UeberpruefungHinweisLabel);
	
	LabelControl   m_exportdir_label    = new LabelControl(fm_ExportDirLabel);
	LabelControl   m_importfile_label   = new LabelControl(fm_ImportFileLabel);
	XFileControl   m_pronotar_exportdir_control 	= new XFileControl(fm_ExportDirControl);
	XFileControl   m_pronotar_importdir_control  	= new XFileControl(fm_ImportFileControl);
	CheckBoxControl m_service_check                 = new CheckBoxControl(fm_ServiceCheck);
	CheckBoxControl m_pronotar_check                = new CheckBoxControl(fm_ProNotarCheck);
	
	CheckBoxControl m_negativ_check					= new CheckBoxControl(fm_NegativCheck);
	CheckBoxControl m_mandant_gegner_check 			= new CheckBoxControl(fm_MandantenGegnerCheck);
	
	ComponentControl m_pronotar_panel 			    = new ComponentControl(fm_ProNotarPanel);
	TabControl      m_tab_pane                      = new TabControl(fm_TabPane);	
	/**
	 * Dirty flag: set by OnChanged, cleared at the end of Init and ReadPronotarConfig, and read by
	 * Exit to decide whether to ask about saving.
	 */
	boolean         m_changed = false;
	
	protected static MessageInfo me_erreichbar(String hinweis)
	{
	  return new MessageInfo("Zenlatro Server",hinweis,"OK",Modus.Hinweis);
	}
	
	protected static MessageInfo me_nicht_erreichbar(String hinweis)
	{
	  return new MessageInfo("Zenlatro Server",hinweis,"OK",Modus.Fehler);
	}
	
	/**
	 * The first button is "Übernehmen", so Ergebnis.Button1 in Exit means save and any other
	 * result discards the edits.
	 */
	protected static MessageInfo me_aenderung_uebernehmen()
	{
	  return new MessageInfo("Änderungen übernehmen","Der Inhalt der ProNotar-Konfiguration wurde geändert. Sollen die Änderungen übernommen werden?","Übernehmen","Verwerfen",Modus.Frage);
	}
	
	/**
	 * Sets ranges and defaults that apply until Init overwrites them from the stored config. Slots
	 * are connected by method-name strings, so renaming OnServiceCheck, OnChanged or
	 * OnExternServerTestButton requires changing these strings too.
	 */
	public ProNotarPropPage()
	{
	  m_NWExternTestLabel.SetText("");
	  m_ServerPortSpin.SetRange(0,9999);
	  m_ExportWaitTimeSpin.SetRange(10,240);
	  m_ExportWaitTimeSpin.SetCurrentValue(30);
	  m_ExportWaitTimeSpin.SetSuffix(" min");
	  // In debug mode the minimum wait time drops from 10 to 1 minute, while the maximum stays at
	  // 240.
	  if(LocalConfig.IsDebug())
		  m_ExportWaitTimeSpin.SetRange(1,240);
	  m_ReconnectionTimeSpin.SetRange(1,30);
	  m_ReconnectionTimeSpin.SetSuffix(" min");
	  m_ReconnectionTimeSpin.SetCurrentValue(1);
	  m_ServerPortSpin.SetCurrentValue(5100);
	  // Both checkboxes call the same handler, which re-evaluates both control groups each time.
	  m_service_check.ConnectChecked(this, "OnServiceCheck()");
	  m_pronotar_check.ConnectChecked(this, "OnServiceCheck()");
	  m_NWExternTestButton.ConnectClicked(this,"OnExternServerTestButton()");
	  
	  m_pronotar_importdir_control.SetDir("ProNotar Austauschverzeichnis");
	  m_pronotar_exportdir_control.SetDir("Zenlatro Austauschverzeichnis");
	  // Every editable control also marks the page as changed, so Exit can offer to save.
	  m_service_check.ConnectChecked(this, "OnChanged()");
	  m_pronotar_check.ConnectChecked(this, "OnChanged()");
	  m_mandant_gegner_check.ConnectChecked(this, "OnChanged()");
	  m_negativ_check.ConnectChecked(this, "OnChanged()");
	  m_ServerPortSpin.ConnectChanged(this, "OnChanged()");
	  m_ServerHostField.ConnectTextEdited(this, "OnChanged()");
	  m_ExportWaitTimeSpin.ConnectChanged(this, "OnChanged()");
	  m_ReconnectionTimeSpin.ConnectChanged(this, "OnChanged()");
	  m_pronotar_importdir_control.ConnectPfadChanged(this, "OnChanged()");
	  m_pronotar_exportdir_control.ConnectPfadChanged(this, "OnChanged()");
	  m_ReconnectionTimeSpin.ConnectChanged(this, "OnChanged()");
	}
	
	/**
	 * The service checkbox enables the server fields, labels, hints, test button and the whole
	 * ProNotar tab. The ProNotar checkbox separately enables the directory controls and the two
	 * option checkboxes.
	 */
	public void OnServiceCheck()
	{
	  boolean service_checked = m_service_check.IsChecked();
	  m_ServerHostField.SetEnabled(service_checked);
	  m_ServerPortSpin.SetEnabled(service_checked);
	  m_ExportWaitTimeSpin.SetEnabled(service_checked);
	  m_ReconnectionTimeSpin.SetEnabled(service_checked);
	  m_serverHostLabel.SetEnabled(service_checked);
	  m_serverPortLabel.SetEnabled(service_checked);
	  m_waitTimeLabel.SetEnabled(service_checked);
	  m_reconnectionTimeLabel.SetEnabled(service_checked);
	  m_NWExternTestButton.SetEnabled(service_checked);
	  fm_NWExternTestLabel.setEnabled(service_checked);
	  m_label1.SetEnabled(service_checked);
	  m_label2.SetEnabled(service_checked);
	  m_label3.SetEnabled(service_checked);
	  m_tab_pane.SetTabPageEnabled(m_pronotar_panel.GetComponent(),service_checked);
	  
	  boolean pronotar_checked = m_pronotar_check.IsChecked();
	  m_pronotar_importdir_control.SetEnabled(pronotar_checked);
	  m_pronotar_exportdir_control.SetEnabled(pronotar_checked);
	  m_exportdir_label.SetEnabled(pronotar_checked);
	  m_importfile_label.SetEnabled(pronotar_checked);
	  m_negativ_check.SetEnabled(pronotar_checked);
	  m_mandant_gegner_check.SetEnabled(pronotar_checked);
	}
	
	public void OnChanged()
	{
	  m_changed = true;
	}
	
	/**
	 * The checks run in sequence. The RMI check runs at host:port, and the socket check runs only
	 * if RMI answers. Each failure marks the label as failed, shows the reason the check wrote
	 * into its StringBuffer, and returns early.
	 */
	public void OnExternServerTestButton()
	{	  
	  String     host = m_ServerHostField.GetText().trim();
	  int        port = m_ServerPortSpin.GetCurrentValue();
	  StringBuffer remote_antwort = new StringBuffer();
	  StringBuffer socket_antwort = new StringBuffer();
	  boolean remote_server = RMIClientManager.IsRemoteServerAvailable(host, port, remote_antwort);
	  if(!remote_server)
	  {
	    OnExternPrüfung(false);
	    SwingMessageDialog.Do(me_nicht_erreichbar(remote_antwort.toString()));
	    return;
	  }
	  // The socket server is expected one port above the RMI port; for example, port 5100 makes
	  // the check use 5101.
	  boolean socket_server = ZenlatroSocketClient.GetZenlatroSocketClient(host, port+1).IsServerAvailable(socket_antwort);
	  if(!socket_server)
	  {
	    OnExternPrüfung(false);
	    SwingMessageDialog.Do(me_nicht_erreichbar(socket_antwort.toString()));
	    return;
	  }
	  OnExternPrüfung(true);
	  SwingMessageDialog.Do(me_erreichbar("Der Zenlatro-Server wurde gefunden und ist erreichbar."));
	}
	
	/**
	 * The failure text carries its own red font tag, which overrides the grey paragraph colour
	 * that GetFormatText applies.
	 */
	public void OnExternPrüfung(boolean data)
	{
	  if(Boolean.TRUE.equals(data))
		  m_NWExternTestLabel.SetText(GetFormatText("Die Verbindung wurde erfolgreich überprüft."));
	  else
	    m_NWExternTestLabel.SetText(GetFormatText("<font color=#aa0000>Die Überprüfung ist fehlgeschlagen.</font>"));
	}
	
	/**
	 * Wrapping the text in html lets the Swing label render the colour and the 20px left indent.
	 */
	private String GetFormatText(String text)
	{
	  return String.format("<html><p style=\"color:#586871;margin-left:20px;\">%s</p></html>", text);
	}
	
	@Override public String GetFrameTitel() {return "ProNotar Datenaustausch konfigurieren";}

	/**
	 * Returns false without loading anything if no server config file exists. OnServiceCheck runs
	 * after loading so the enable state matches the loaded checkboxes. m_changed is then reset so
	 * that change signals fired during loading do not count as edits.
	 */
	@Override
	public boolean Init(IObjectInfo paraminfo)
	{
	  if(!ServerConfig.IsServerConfigFile())
		  return false;	  
	  ReadPronotarConfig();
	  OnServiceCheck();
	  m_changed = false;
	  return true;
	}
	
	private void ReadPronotarConfig()
	{
		  PersonAbgleichConfig config = PersonAbgleichConfig.GetConfig();
		  
		  // An empty stored path is skipped, so the control keeps the directory it was given in
		  // the constructor.
		  if(!config.GetPronotarExportPath().isEmpty())
		  {
			  File export_path = new File(config.GetPronotarExportPath());
			  m_pronotar_exportdir_control.SetPfad(export_path);
		  }
		  if(!config.GetPronotarImportPath().isEmpty())
		  {
			  File pronotar_path = new File(config.GetPronotarImportPath());
			  m_pronotar_importdir_control.SetPfad(pronotar_path);
		  }
		  m_service_check.SetChecked(config.IsPersonabgleichService());
		  m_ServerHostField.SetText(config.GetRemoteServerHost());
		  m_ServerPortSpin.SetCurrentValue(config.GetRemoteServerPort());
		  m_ExportWaitTimeSpin.SetCurrentValue(config.GetWaitTimeMinuten());
		  m_ReconnectionTimeSpin.SetCurrentValue(config.GetReconnectionTimeMinuten());
		  fm_NWExternTestLabel.setText("");
		  // The three ProNotar options are read as boolean entries of the Kanzlei data object
		  // rather than from PersonAbgleichConfig.
		  IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();
		  m_pronotar_check.SetChecked(kanzleidaten.GetDatenBool(11557));
		  m_mandant_gegner_check.SetChecked(kanzleidaten.GetDatenBool(11558));
		  m_negativ_check.SetChecked(kanzleidaten.GetDatenBool(11559));
		  m_changed = false;
	}

	/**
	 * Asks only when something changed. Saving runs through TAHelper, and any exception it
	 * rethrows is shown in an error dialog instead of propagating out of Exit.
	 */
	@Override
	public void Exit()
	{
	  if(m_changed && SwingMessageDialog.Do(me_aenderung_uebernehmen()) == Ergebnis.Button1)
	  try{
		  new TAHelper((ThrowingRunnable) () -> SavePronotarConfig()).StartWithException();
	  } catch (Exception e)
	  {
	    SwingMessageDialog.Error(e);
	  }
	}
					
	/**
	 * Writes the server settings and both directories as absolute paths to PersonAbgleichConfig
	 * and stores it. The ProNotar flags are then set on the Kanzlei data.
	 */
	private void SavePronotarConfig() throws Exception
	{
	  PersonAbgleichConfig config = PersonAbgleichConfig.GetConfig();
	  config.SetService(m_service_check.IsChecked());
	  config.SetRemoteServerHost(m_ServerHostField.GetText().trim());
	  config.SetRemoteServerPort(m_ServerPortSpin.GetCurrentValue());
	  config.SetWaitTimeMinuten(m_ExportWaitTimeSpin.GetCurrentValue());
	  config.SetReconnectionTimeMinuten(m_ReconnectionTimeSpin.GetCurrentValue());
	  config.SetPronotarExportPath(m_pronotar_exportdir_control.GetPfad().getAbsolutePath());
	  config.SetPronotarImportPath(m_pronotar_importdir_control.GetPfad().getAbsolutePath());
	  config.Store();
	  IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();
	  // The ProNotar flag is stored as true only when the service checkbox is also ticked. For
	  // example, ProNotar checked with the service unchecked saves false.
	  kanzleidaten.SetDaten(10855, m_pronotar_check.IsChecked() && m_service_check.IsChecked());
	  kanzleidaten.SetDaten(10856, m_mandant_gegner_check.IsChecked());
	  kanzleidaten.SetDaten(10857, m_negativ_check.IsChecked());
	}
	
	/**
	 * Reapplies the enable state each time the page becomes active.
	 */
	@Override
	public void OnActivate() {OnServiceCheck();}
	
}
