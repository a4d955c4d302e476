/*
 * Settings page for the beA connection service. It wraps the inherited Swing components in control
 * objects, loads the values from the shared BeaConfig into them, lets the user probe a server and
 * writes the values back. Init loads the stored values only when ServerConfig reports a server
 * config file. The checkbox drives OnIstHierChecked, which enables or disables the host, port and
 * interval inputs, their labels, the test button and the hints. The Testen button probes RMI on
 * the given port and then a socket on the next port. Exit compares the controls with the stored
 * config and either saves directly or asks whether to keep, discard or return to the edits.
 */
package de.zenlatro.gui.bea;

import de.zenlatro.config.database.BeaConfig;
import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.network.rmi.RMIClientManager;
import de.zenlatro.jpa.network.socket.ZenlatroSocketClient;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.widget.SwingMessageDialog;

import persistent.IObjectInfo;

public class BeaConfigPage extends Ui_BeaConfigPage
{
   /**
    * These field initializers run only after the Ui_BeaConfigPage constructor has returned, so
    * every fm_ component already exists when a control wraps it.
    */
   TextEditControl m_BeaServerHostField = new TextEditControl(fm_BeaServerHostField, 300, 300);
   XIntegerSpinnerControl m_BeAServerPortSpin = new XIntegerSpinnerControl(fm_BeaServerPortSpin);
   XIntegerSpinnerControl m_BeaWaitTimeSpin = new XIntegerSpinnerControl(fm_BeaWaitTimeSpin);   
   XIntegerSpinnerControl m_BeaReconnectionTimeSpin = new XIntegerSpinnerControl(fm_BeaReconnectionTimeSpin);
   
   LabelControl m_BeaServerHostLabel = new LabelControl(fm_BeaServerHostLabel);
   LabelControl m_BeAServerPortLabel = new LabelControl(fm_BeaServerPortLabel);
   LabelControl m_BeaWaitTimeLabel = new LabelControl(fm_BeaWaitTimeLabel);   
   LabelControl m_BeaReconnectionTimeLabel = new LabelControl(fm_BeaReconnectionTimeLabel);

   /**
    * The state of this checkbox gates all inputs through OnIstHierChecked and is stored as the beA
    * service flag in SaveBeaConfiguration.
    */
   CheckBoxControl m_ist_hier_check = new CheckBoxControl(fm_isthier);
   
   ButtonControl m_NWExternTestButton = new ButtonControl(fm_NWExternTestButton);

   LabelControl m_NWExternTestLabel = new LabelControl(fm_NWExternTestLabel);
   
   /**
    * m_zenlatro_server_hinweis_label wraps fm_ZenlatroServerHinweisLabel. The introductory text
    * in fm_label1 has no control and is never toggled.
    */
   LabelControl m_zenlatro_server_hinweis_label = new LabelControl(fm_ZenlatroServerHinweisLabel);
   LabelControl m_verbindung_intervall_hinweis_label = new LabelControl(fm_VerbindungIntervallHinweisLabel);
   LabelControl m_ueberpruefung_hinweis_label = new LabelControl(fm_UeberpruefungHinweisLabel);
   
   /**
    * Template for the test result label. The message replaces %s inside an HTML paragraph with a
    * grey colour and a 20 px left indent, so HTML inside the message is rendered too, such as the
    * red font tag used on failure.
    */
   private static final String FORMAT_TEXT = "<html><p style=\"color:#586871;margin-left:20px;\">%s</p></html>";   

   /**
    * Dialog content for a reachable server: the caller's text is shown as a Hinweis-mode message
    * with a single OK button.
    */
   protected static MessageInfo me_erreichbar(String hinweis)
   {
      return (new MessageInfo("Zenlatro Server",
                              hinweis,
                              "OK",
                              Modus.Hinweis));
   }
   
   /**
    * Same dialog in Fehler mode; the text is the response collected by the probe that failed.
    */
   protected static MessageInfo me_nicht_erreichbar(String hinweis)
   {
      return (new MessageInfo("Zenlatro Server",
                              hinweis,
                              "OK",
                              Modus.Fehler));
   }
   
   /**
    * Three-button question shown by CheckIfConfigChanged. The first two buttons come back as
    * Ergebnis.Button1 and Button2, and any other result, such as Zurück, leaves the edits in the
    * controls untouched.
    */
   protected static MessageInfo me_konfiguration_anderen()
   {
      return (new MessageInfo("Änderungen übernehmen",
            "Der Inhalt der beA-Konfiguration wurde geändert. Sollen die Änderungen übernommen werden?",
            "Übernehmen", "Verwerfen" , "Zurück",
            Modus.Frage,
            "Die Änderungen der beA-Konfiguration werden übernommen.",
            "Die Änderungen der beA-Konfiguration werden nicht übernommen.",
            ""));
   }
 
   public BeaConfigPage()
   {
      super();
            
      // Runs before the handler is connected, so the enabled state matches the checkbox as the UI
      // class built it.
      OnIstHierChecked();
      
      // Clears the placeholder text the UI class puts into the result label.
      m_NWExternTestLabel.SetText("");
  
      // Port range is 0 to 9999 with 5100 as the default; Init replaces these defaults with the
      // stored values.
      m_BeAServerPortSpin.SetRange(0, 9999);
      m_BeAServerPortSpin.SetCurrentValue(5100);
     
      // The check interval allows 10 to 30 minutes with a default of 15; the reconnect interval
      // below allows 1 to 30 with a default of 1.
      m_BeaWaitTimeSpin.SetRange(10, 30);  
      m_BeaWaitTimeSpin.SetCurrentValue(15);
      m_BeaWaitTimeSpin.SetSuffix(" min");
      
      m_BeaReconnectionTimeSpin.SetRange(1, 30); 
      m_BeaReconnectionTimeSpin.SetCurrentValue(1);
      m_BeaReconnectionTimeSpin.SetSuffix(" min");
      
      // Handlers are bound by a method signature string, so renaming OnIstHierChecked or
      // OnExternServerTestButton requires changing these strings as well.
      m_ist_hier_check.ConnectChecked(this, "OnIstHierChecked()");
      m_NWExternTestButton.ConnectClicked(this, "OnExternServerTestButton()");
   }
   
   /**
    * Applies the checkbox state to the inputs, their labels, the test button, the result label,
    * the three hints and the panel. It is called on construction, in Init, in OnActivate and on
    * every toggle, and keeps no state of its own.
    */
   public void OnIstHierChecked()
   {
      boolean bea_checked = m_ist_hier_check.IsChecked();
      
      m_BeaServerHostField.SetEnabled(bea_checked);
      m_BeAServerPortSpin.SetEnabled(bea_checked);
      m_BeaWaitTimeSpin.SetEnabled(bea_checked);
      m_BeaReconnectionTimeSpin.SetEnabled(bea_checked);
     
      m_BeaServerHostLabel.SetEnabled(bea_checked);
      m_BeAServerPortLabel.SetEnabled(bea_checked);
      m_BeaWaitTimeLabel.SetEnabled(bea_checked);
      m_BeaReconnectionTimeLabel.SetEnabled(bea_checked);
      
      m_NWExternTestButton.SetEnabled(bea_checked);
      fm_NWExternTestLabel.setEnabled(bea_checked);
      m_zenlatro_server_hinweis_label.SetEnabled(bea_checked);    
      m_verbindung_intervall_hinweis_label.SetEnabled(bea_checked);   
      m_ueberpruefung_hinweis_label.SetEnabled(bea_checked);
      fm_BeaPanel.setEnabled(bea_checked);
   }
   
   /***************************************************************************
    * Testet die Verbindung zum Zenlatro Server über eine bestimmte Portnummer.
    ***************************************************************************/
   public void OnExternServerTestButton()
   {
      // Reads the unsaved values from the controls, so a test can run before the settings are
      // stored.
      String host = m_BeaServerHostField.GetText().trim();
      int port = m_BeAServerPortSpin.GetCurrentValue();

      // Each probe fills its own buffer with a response text, which becomes the message of the
      // error dialog.
      StringBuffer remote_antwort = new StringBuffer();
      StringBuffer socket_antwort = new StringBuffer();
      
      /*-------------------------------------------------------------------------
       * 1. Versuch über externen RMI für den Zenlatro Server.
       *------------------------------------------------------------------------*/
      boolean remote_server = RMIClientManager.IsRemoteServerAvailable(host, port, remote_antwort);
      
      // A failed RMI probe returns here, so the socket probe runs only after RMI answered.
      if ( remote_server == false )
      {
         OnExternPrüfung(false);
         
         SwingMessageDialog.Do(me_nicht_erreichbar(remote_antwort.toString()));

         return;
      }
            
      /*-------------------------------------------------------------------------
       * 2. Versuch über externen Socket für den Zenlatro Server auf einer um
       *    1 erhöhten Port-Nummer.
       *------------------------------------------------------------------------*/
      boolean socket_server = ZenlatroSocketClient.GetZenlatroSocketClient(host, port + 1).IsServerAvailable(socket_antwort);

      // The socket probe used port + 1: 5101 when the spinner shows 5100, and 10000 at the maximum
      // of 9999.
      if ( socket_server == false )
      {
         OnExternPrüfung(false);
         
         SwingMessageDialog.Do(me_nicht_erreichbar(socket_antwort.toString()));
         
         return;
      }
      
      // Reached only when both probes succeeded.
      OnExternPrüfung(true);
      
      SwingMessageDialog.Do(me_erreichbar("Der Zenlatro-Server wurde gefunden und ist erreichbar."));
   }
   
   /**
    * Writes the success or failure text into the result label through FORMAT_TEXT. The boolean is
    * boxed for Boolean.TRUE.equals, which gives the same result as testing data directly.
    */
   public void OnExternPrüfung(boolean data)
   {
      if ( Boolean.TRUE.equals(data) )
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
      return (String.format(FORMAT_TEXT, text));
   }
   
   /**
    * Copies the checkbox and the four values into the shared BeaConfig instance and persists them
    * with Store. The host is trimmed first, so leading and trailing spaces are never stored.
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
    * Resets only the four value controls to the given stored values; the checkbox and the stored
    * config are left as they are.
    */
   private void RollbackConfiguration(String old_host, 
                                      int old_port, 
                                      int old_wait_time, 
                                      int old_reconnect_time)
   {
      m_BeaServerHostField.SetText(old_host);
      m_BeAServerPortSpin.SetCurrentValue(old_port);
      m_BeaWaitTimeSpin.SetCurrentValue(old_wait_time);
      m_BeaReconnectionTimeSpin.SetCurrentValue(old_reconnect_time);
   }
   
   /**
    * Loads the stored values into the controls and clears the test result, so an earlier test
    * outcome is not shown next to reloaded values.
    */
   public void SetBeaConfiguration()
   {
      BeaConfig bea_config = BeaConfig.GetConfig();
      
      m_ist_hier_check.SetChecked(bea_config.IsBeaService());
      m_BeaServerHostField.SetText(bea_config.GetRemoteServerHost());
      m_BeAServerPortSpin.SetCurrentValue(bea_config.GetRemoteServerPort());
      m_BeaWaitTimeSpin.SetCurrentValue(bea_config.GetWaitTimeMinuten());
      
      m_BeaReconnectionTimeSpin.SetCurrentValue(bea_config.GetReconnectionTimeMinuten());
      
      fm_NWExternTestLabel.setText("");
   }
   
   public String GetFrameTitel()
   {
      return ("beA-Konfiguration");
   }

   /**
    * Returns false without loading anything when ServerConfig reports no server config file.
    * Otherwise it refreshes the enabled state and then loads the stored values.
    */
   public boolean Init(IObjectInfo paraminfo)
   {
      if ( ServerConfig.IsServerConfigFile() == false )
      {
         return (false);
      }
            
      OnIstHierChecked();
      SetBeaConfiguration();
      
      return (true);
   }

   public void Exit()
   {
      CheckIfConfigChanged();
   }

   /**
    * Only the host, port and the two intervals are compared. A change to the checkbox alone takes
    * the no-change path, where SaveBeaConfiguration still stores it. Example: with a stored port
    * of 5100 and the spinner at 5200 the dialog appears; Übernehmen saves 5200, Verwerfen sets the
    * spinner back to 5100.
    */
   private void CheckIfConfigChanged()
   {
      BeaConfig bea_config = BeaConfig.GetConfig();
      String old_host = bea_config.GetRemoteServerHost();
      int old_port = bea_config.GetRemoteServerPort();
      int old_wait_time = bea_config.GetWaitTimeMinuten();
      int old_reconnect_time = bea_config.GetReconnectionTimeMinuten();
            
      // The host is trimmed as in SaveBeaConfiguration, so a value that differs only in
      // surrounding spaces counts as unchanged.
      String new_host = m_BeaServerHostField.GetText().trim();
      int new_port = m_BeAServerPortSpin.GetCurrentValue();
      int new_wait_time = m_BeaWaitTimeSpin.GetCurrentValue();
      int new_reconnect_time = m_BeaReconnectionTimeSpin.GetCurrentValue();
      
      // Nichts hat sich geändert. Konfiguration speichern.
      if ( new_host.equals(old_host) && (new_port == old_port) &&
           (new_wait_time == old_wait_time) && (new_reconnect_time == old_reconnect_time) )
      {
         SaveBeaConfiguration();
         
         return;
      }
      
      Ergebnis ergebnis = SwingMessageDialog.Do(me_konfiguration_anderen());
      
      if ( ergebnis == Ergebnis.Button1 )
      {
         // Übernehmen.
         SaveBeaConfiguration();
      }
      else if ( ergebnis == Ergebnis.Button2 )
      {
         // Verwerfen.
         RollbackConfiguration(old_host, old_port, old_wait_time, old_reconnect_time);
      }      
   }
   
   /**
    * Re-applies the enabled state each time the page becomes active.
    */
   public void OnActivate()
   {
      OnIstHierChecked();
   }
}
