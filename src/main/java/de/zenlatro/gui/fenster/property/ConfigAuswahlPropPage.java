/*
 * Shows a page of buttons, each of which opens a configuration dialog or property page. Most
 * handlers open a named page through PropertyDialog.ShowPropertyDialog. The beA, CalDAV, mail,
 * app, app service and ProNotar handlers first check SystemVerwaltung.IsSystemRechte and show a
 * warning instead when that check fails. The meta-data, broker port, scale and render-engine
 * buttons open their own dialogs. The constructor connects each button to its handler and adapts
 * the render-engine button to the operating system, and the page lifecycle overrides accept any
 * init object and enable back, close and forward.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.dialogbase.TextEingabeDialog;
import de.zenlatro.gui.helper.ScaleHelper;
import de.zenlatro.gui.postausgang.BeaMetaDialog;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.jms.broker.BrokerHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.EventQueue;

import persistent.IObjectInfo;

public class ConfigAuswahlPropPage extends Ui_ConfigAuswahlPropPage
{
	/**
	 * Each ButtonControl wraps the matching widget inherited from Ui_ConfigAuswahlPropPage. These
	 * initializers run after the superclass constructor and before the constructor body below, so
	 * every control exists by the time its handler is connected.
	 */
	ButtonControl m_addressButton = new ButtonControl(fm_AdressenButton);
	ButtonControl m_termineButton = new ButtonControl(fm_TermineButton);
	ButtonControl m_akteCheckButton = new ButtonControl(fm_AktenCheckButton);
	ButtonControl m_aktePdfButton = new ButtonControl(fm_AktePdfButton);
	ButtonControl m_econsultButton = new ButtonControl(fm_EConsultButton);
	ButtonControl m_print_service_button = new ButtonControl(fm_DruckServiceButton);
	ButtonControl m_BeAButton = new ButtonControl(fm_BeAButton);
	ButtonControl m_CaldavButton = new ButtonControl(fm_CaldavButton);
	ButtonControl m_mailButton = new ButtonControl(fm_MailButton);
	ButtonControl m_terminalServerButton = new ButtonControl(fm_TerminalServerButton);
	ButtonControl m_brokerParamButton = new ButtonControl(fm_BrokerParamButton);
	ButtonControl m_appConfigButton = new ButtonControl(fm_AppConfigButton);
	ButtonControl m_appServiceConfigButton = new ButtonControl(fm_AppServiceConfigButton);
	ButtonControl m_ProNotarButton = new ButtonControl(fm_ProNotarButton);
	ButtonControl m_WindowsRDPButton = new ButtonControl(fm_WindowsRDPButton);
	ButtonControl m_ScaleButton = new ButtonControl(fm_ScaleButton);
	/**
	 * This button gets its handler here as a lambda; the other buttons are connected by method
	 * name in the constructor.
	 */
	ButtonControl m_MetaButton = new ButtonControl(fm_MetaDatenButton).ConnectClicked(()->OnMetaButton());
			
	public ConfigAuswahlPropPage()
	{
		// Handlers are named by string, so renaming one of the handler methods below also means
		// changing its string here.
		m_addressButton.ConnectClicked(this, "OnAdressConfig()");
		m_termineButton.ConnectClicked(this, "OnTerminConfig()");
		m_akteCheckButton.ConnectClicked(this, "OnAkteCheckConfig()");
		m_aktePdfButton.ConnectClicked(this, "OnAktePdfConfig()");
		m_econsultButton.ConnectClicked(this, "OnEconsultConfig()");
		m_print_service_button.ConnectClicked(this, "OnPrintServiceConfig");
		m_BeAButton.ConnectClicked(this, "OnBeAConfig()");
		m_CaldavButton.ConnectClicked(this, "OnCaldavConfig()");
		m_mailButton.ConnectClicked(this, "OnMailConfig()");
		m_terminalServerButton.ConnectClicked(this, "OnTerminaServerConfig()");
		m_brokerParamButton.ConnectClicked(this, "OnBrokerParamConfig()");
		m_appConfigButton.ConnectClicked(this, "OnAppConfig()");
		m_appServiceConfigButton.ConnectClicked(this, "OnAppServiceConfig()");
		m_ProNotarButton.ConnectClicked(this, "OnProNotarConfig()");
		// The button field named for Windows RDP is connected to OnRenderEngine, which chooses its
		// dialog by operating system.
		m_WindowsRDPButton.ConnectClicked(this, "OnRenderEngine()");
		m_ScaleButton.ConnectClicked(this, "OnScale()");
		// On Windows the button keeps its label and is enabled, and on macOS it is relabeled. On
		// any other system it is hidden, so through this button OnRenderEngine is reached only on
		// Windows or macOS.
		if (Config.IsWindows())
		{
			m_WindowsRDPButton.SetEnabled(true);
		}
		else if (Config.IsMac())
		{
			m_WindowsRDPButton.SetEnabled(true);
			m_WindowsRDPButton.SetText("Macos Metal Pipeline");
		}
		else
		{
			m_WindowsRDPButton.SetVisible(false);
		}
	}
	
	private void OnMetaButton()
	{
		new BeaMetaDialog().Exec();
	}
	
	public void OnAdressConfig()
	{
		PropertyDialog.ShowPropertyDialog("PROP_ADRESSCONFIG_VERWALTEN_PAGE", false);
	}

	public void OnTerminConfig()
	{
		PropertyDialog.ShowPropertyDialog("PROP_KALENDERCONFIG_VERWALTEN_PAGE", false);
	}

	public void OnAkteCheckConfig()
	{
		PropertyDialog.ShowPropertyDialog("PROP_CHECKOUT_VERWALTEN_PAGE", false);
	}

	public void OnAktePdfConfig()
	{
		PropertyDialog.ShowPropertyDialog("PROP_AKTEPDF_VERWALTEN_PAGE", false);
	}

	public void OnEconsultConfig()
	{
		PropertyDialog.ShowPropertyDialog("PROP_ECONSULT_VERWALTEN_PAGE", false);
	}

	public void OnPrintServiceConfig()
	{
		PropertyDialog.ShowPropertyDialog("PROP_PRINT_PROP_PAGE", false);
	}

	/**
	 * Builds the warning shown when the user lacks system rights: a warning-mode message with a
	 * single back button. CalDAV, mail and app use sibling builders that differ only in the
	 * service named.
	 */
	protected static MessageInfo me_systemrechte_bea()
	{
		return new MessageInfo(
				"Fehlende Systemberechtigung",
				"Um den beA-Dienst auf diesem Rechner einrichten zu können, benötigen "
						+ "Sie die Systemberechtigung von Zenlatro. Bitte setzten Sie sich mit "
						+ "dem Administrator in Verbindung.", "Zurück",
				Modus.Warnung);
	}

	public void OnBeAConfig()
	{
		// Rights are checked on each click, not once at construction, so a change in rights
		// applies without reopening the page.
		if (!SystemVerwaltung.IsSystemRechte())
			SwingMessageDialog.Do(me_systemrechte_bea());
		else
			PropertyDialog.ShowPropertyDialog("PROP_BEA_CONFIG_PAGE", false);
	}
	
	protected static MessageInfo me_systemrechte_caldav()
	{
		return new MessageInfo(
				"Fehlende Systemberechtigung",
				"Um den Caldav-Dienst auf diesem Rechner einrichten zu können, benötigen "
						+ "Sie die Systemberechtigung von Zenlatro. Bitte setzten Sie sich mit "
						+ "dem Administrator in Verbindung.", "Zurück",
				Modus.Warnung);
	}
	
	public void OnCaldavConfig()
	{
		if (!SystemVerwaltung.IsSystemRechte())
			SwingMessageDialog.Do(me_systemrechte_caldav());
		else
			PropertyDialog.ShowPropertyDialog("PROP_CALDAV_CONFIG_PAGE", false);
	}
	
	protected static MessageInfo me_systemrechte_mail()
	{
		return new MessageInfo(
				"Fehlende Systemberechtigung",
				"Um den Mail-Dienst auf diesem Rechner einrichten zu können, benötigen "
						+ "Sie die Systemberechtigung von Zenlatro. Bitte setzten Sie sich mit "
						+ "dem Administrator in Verbindung.", "Zurück",
				Modus.Warnung);
	}
	
	public void OnMailConfig()
	{
		if (!SystemVerwaltung.IsSystemRechte())
			SwingMessageDialog.Do(me_systemrechte_mail());
		else
			PropertyDialog.ShowPropertyDialog("PROP_MAIL_CONFIG_PAGE", false);		
	}
	
	public void OnTerminaServerConfig()
	{
		PropertyDialog.ShowPropertyDialog("PROP_TERMINALSERVER_CONFIG_PAGE", false);		
	}
	
	/**
	 * Static, so main can call it directly. The input is prefilled with the port currently
	 * returned by BrokerHelper, and a value is saved only when the dialog returns ok; any other
	 * result leaves the stored port unchanged.
	 */
	public static void OnBrokerParamConfig()
	{
		TextEingabeDialog eingabe_dialog = new TextEingabeDialog();
		eingabe_dialog.SetFrameTitel("Messagedienste");
		eingabe_dialog.SetToolbarHeight(60);
		eingabe_dialog.SetHinweis(""
				+"<html>"
				+"<p style=\"margin=0;margin-top:6px;margin-bottom:0px;color:#555555;\">"
				+"Bitte geben Sie einen optionalen TCP-IP Port für die Kommunikation der Messagedienste ein (default = 61616). "
				+"Nach einer Änderung ist der Neustart des Computers erforderlich.</p>"
				+"</html>");
		eingabe_dialog.SetLabel("Port:");
		eingabe_dialog.SetIntegerValue(BrokerHelper.GetTcpPort());
		// The 360 by 180 size goes through SwingSizeHelper.GetScale rather than being set
		// directly.
		eingabe_dialog.setPreferredSize(SwingSizeHelper.GetScale(360,180));
		if (eingabe_dialog.Exec()==SwingMyWizard.ReturnCode.ok)
		{
			int port = eingabe_dialog.GetIntegerValue();
			// No range check happens here: whatever GetIntegerValue returns is passed to
			// SaveTcpPort.
			BrokerHelper.SaveTcpPort(port);
		}
	}
	
	protected static MessageInfo me_systemrechte_app()
	{
		return new MessageInfo(
				"Fehlende Systemberechtigung",
				"Um Apps konfigurieren zu können, benötigen "
						+ "Sie die Systemberechtigung von Zenlatro. Bitte setzten Sie sich mit "
						+ "dem Administrator in Verbindung.", "Zurück",
				Modus.Warnung);
	}
	
	/**
	 * Static like OnBrokerParamConfig. Its warning builder me_systemrechte_app is shared with
	 * OnAppServiceConfig and OnProNotarConfig.
	 */
	public static void OnAppConfig()
	{
		if (!SystemVerwaltung.IsSystemRechte())
			SwingMessageDialog.Do(me_systemrechte_app());
		else
			PropertyDialog.ShowPropertyDialog("PROP_APP_PROPERTY_SUBPAGE", false);
	}
	
	public void OnAppServiceConfig()
	{
		if (!SystemVerwaltung.IsSystemRechte())
			SwingMessageDialog.Do(me_systemrechte_app());
		else
			PropertyDialog.ShowPropertyDialog("PROP_APP_SERVICE_PROPERTY_SUBPAGE", false);
	}

	public static void OnProNotarConfig()
	{
		if (!SystemVerwaltung.IsSystemRechte())
			SwingMessageDialog.Do(me_systemrechte_app());
		else
			PropertyDialog.ShowPropertyDialog("PROP_PRONOTAR_SUBPAGE", false);
	}
	
	public static void OnScale()
	{
		ScaleHelper.ShowScaleDialog();
	}

	/**
	 * Uses the same operating-system checks as the constructor. On any other system the call does
	 * nothing.
	 */
	public void OnRenderEngine()
	{
		if (Config.IsWindows())
			SystemVerwaltung.ShowWindowsRDPWorkaroundDialog();
		else if (Config.IsMac())
			SystemVerwaltung.ShowMacMetalPipelineDialog();
	}
	
	/**
	 * Standalone entry point: it initializes Swing styling and then opens only the broker port
	 * dialog on the event dispatch thread.
	 */
	public static void main(String[] args)
	{
		SwingBasic.Init();
		SwingBasic.SetZenlatroStyle();
		
		EventQueue.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				OnBrokerParamConfig();
			}
		});
	}

	/**
	 * No per-object data is loaded, so initialization always reports success whatever paraminfo
	 * is.
	 */
	@Override
	public boolean Init(IObjectInfo paraminfo)
	{
		return true;
	}

	@Override
	public void Exit()
	{
	}

	/**
	 * All three navigation buttons are enabled unconditionally.
	 */
	@Override
	public boolean IsBackButton()
	{
		return true;
	}

	@Override
	public boolean IsCloseButton()
	{
		return true;
	}

	@Override
	public boolean IsForwardButton()
	{
		return true;
	}

	@Override
	public String GetFrameTitel()
	{
		return "Datenimport und Export konfigurieren";
	}
}
