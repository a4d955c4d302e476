/*
 * Switches among four post pages (Posteingang Korb/Buch and Postausgang Korb/Buch), which share
 * one StackControl and are selected through toggle buttons on a button bar. m_current_page is the
 * page on show. Each switch deactivates the old page, shows the new one, stores it and then
 * activates it. Preference and info push buttons carry actions that hand off to configuration
 * dialogs and helpers. Print actions go into a list that callers fetch with GetPrintActionList.
 * User-level init and exit calls are passed on to all four pages.
 */
package de.zenlatro.gui.rahmen;

import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.fenster.property.PropertyDialog;
import de.zenlatro.gui.panel.IToolbarPanel;
import de.zenlatro.gui.postausgang.PostausgangBuchWindow;
import de.zenlatro.gui.postausgang.PostausgangKorbWindow;
import de.zenlatro.gui.postausgang.PosteingangBuchWindow;
import de.zenlatro.gui.postausgang.PosteingangKorbWindow;
import de.zenlatro.gui.rahmen.panel.IAnmeldung;
import de.zenlatro.gui.suchen.ISubPage;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.config.PosteingangConfig;
import de.zenlatro.jpa.egvp.EdaHelper;
import de.zenlatro.jpa.egvp.EgvpHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.postausgang.BeaSubstitutionHelper;
import de.zenlatro.swing.control.ButtonBarControl;
import de.zenlatro.swing.control.PushButtonControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;

import persistent.IObjectInfo;
import persistent.KorbContentParam;

/// \brief Anwenderfenster Postabwicklung allgemeiner Teil
/// \ingroup SwingMyMainWindow
public class RahmenfensterPostPanel extends Ui_RahmenfensterPostPanel implements IToolbarPanel, IAnmeldung
{
	/**
	 * Warning shown by OnScanVerzeichnis when the chosen path does not exist. A fresh MessageInfo
	 * is built on each call.
	 */
	protected static MessageInfo me_scandir_failed()
		{ return new MessageInfo("Verzeichnis fehlerhaft","Das ausgewählte Verzeichnis gibt es nicht. Bitte überprüfen Sie Ihre Eingaben.","OK",Modus.Warnung); }
	
	
	/**
	 * The four pages stay alive as long as the panel does. Init registers them in the stack, and
	 * InitAnwender and ExitAnwender reach each of them.
	 */
	PosteingangKorbWindow  m_eingang_korb_window  = new PosteingangKorbWindow(); 
	PosteingangBuchWindow  m_eingang_buch_window  = new PosteingangBuchWindow(); 
	PostausgangKorbWindow  m_ausgang_korb_window  = new PostausgangKorbWindow();
	PostausgangBuchWindow  m_ausgang_buch_window  = new PostausgangBuchWindow();
	
	/**
	 * Init sets this to the Posteingang Korb window, so in this class it is no longer null once
	 * construction is done. The null checks in Activate/DeactivateCurrentPage still guard it.
	 */
	ISubPage m_current_page = null;
	
	// Toolbar
	ButtonBarControl m_button_bar = new ButtonBarControl();
	
	// Print-Actions
	SwingMyAction m_eingangkorb_druck_action = null;
	/**
	 * Assigned in InitActions and collected in m_druck_action_list. They are not attached to
	 * either push button here.
	 */
	SwingMyAction m_eingangbuch_druck_action = null;
	SwingMyAction m_ausgangkorb_druck_action = null;
	SwingMyAction m_ausgangbuch_druck_action = null;

	/**
	 * Attached to the preferences push button.
	 */
	SwingMyAction m_scanverzeichnis_action = null;
	
	// Einstellungen
	SwingMyAction m_mailkonfigurieren_action = null;
	SwingMyAction m_egvpclient_öffnen_action = null;
	SwingMyAction m_egvp_versenden_verzeichnis_action = null;
	SwingMyAction m_egvp_empfangen_verzeichnis_action = null;
	SwingMyAction m_eda_konfigurieren_action = null;
	
	SwingMyAction m_zenlatro_mailinfo_action = null;
	SwingMyAction m_edainfo_action = null;
	SwingMyAction m_egvpinfo_action = null;
	
	// Panel
	StackControl m_stackControl = new StackControl(fm_Content);
	
	/**
	 * The list order is Posteingang Buch, Postausgang Korb, then Postausgang Buch.
	 * GetPrintActionList returns this same list object.
	 */
	List<SwingMyAction> m_druck_action_list = new LinkedList<SwingMyAction>();
	/**
	 * These field initializers run after the Ui_ superclass constructor and before the constructor
	 * body. So both controls exist by the time InitActions adds actions to them.
	 */
	private final PushButtonControl m_pref_pushbutton_control = new PushButtonControl(fm_PrefButton);
	private final PushButtonControl m_info_pushbutton_control = new PushButtonControl(fm_InfoButton);

	public RahmenfensterPostPanel () 
	{ 
		// InitActions has to come first. It makes the Posteingang Korb toggle the selected button,
		// and Init then shows the matching page.
		InitActions(); 
		Init();
		setOpaque(false);
		// GetActionList returns a new empty list, so MainActionManager is handed no actions here.
		MainActionManager.AddAction(GetActionList());
	}
	
	private void Init()
	{
		// Each page is registered under a string key, but it is shown by passing the component
		// itself to ShowPage.
		m_stackControl.AddComponent(m_eingang_korb_window, "EingangKorb");
		m_stackControl.AddComponent(m_eingang_buch_window, "EingangBuch");
		m_stackControl.AddComponent(m_ausgang_korb_window, "AusgangKorb");
		m_stackControl.AddComponent(m_ausgang_buch_window, "AusgangBuch");
		
		m_stackControl.ShowPage(m_eingang_korb_window);
		m_current_page = m_eingang_korb_window;
	}
	
	/**
	 * Handlers are given as method-name strings such as "OnPosteingangKorb()". The compiler does
	 * not check them, so each string must name a public method of this class.
	 */
	private void InitActions()
	{
		// Anzeige-Buttons
		m_button_bar.AddToggleButton(fm_PosteingangKorbButton,this,"OnPosteingangKorb()");
		m_button_bar.AddToggleButton(fm_PosteingangBuchButton,this,"OnPosteingangBuch()");
		m_button_bar.AddToggleButton(fm_PostausgangKorbButton,this,"OnPostausgangKorb()");
		m_button_bar.AddToggleButton(fm_PostausgangBuchButton,this,"OnPostausgangBuch()");
		// This selection marks the Posteingang Korb toggle, matching the page that Init shows
		// first.
		m_button_bar.SelectButton(fm_PosteingangKorbButton,true);
		m_button_bar.SetSelectedBackground();
		
		// Einstellungen
		m_scanverzeichnis_action = new SwingMyAction();
		m_scanverzeichnis_action.SetText("Scanverzeichnis wählen");
		m_scanverzeichnis_action.SetDescription("Öffnet einen Dialog, mit dem das Verzeichnis mit den gescannten Dokumenten für den Posteingang ausgewählt werden kann.");
		m_scanverzeichnis_action.ConnectAction(this,"OnScanVerzeichnis()");
		m_pref_pushbutton_control.AddAction(m_scanverzeichnis_action);
		
		m_mailkonfigurieren_action = new SwingMyAction();
		m_mailkonfigurieren_action.SetText("E-Mail konfigurieren");
		m_mailkonfigurieren_action.SetDescription("Öffnet einen Dialog, mit dem die Einstellungen zum Versenden von E-Mails konfiguriert werden können.");
		m_mailkonfigurieren_action.ConnectAction(this, "OnMailKonfigurieren()");
		
		m_pref_pushbutton_control.AddAction(m_mailkonfigurieren_action);
		
		m_egvpclient_öffnen_action = new SwingMyAction();
		m_egvpclient_öffnen_action.SetText("EGVP-Client öffnen");
		m_egvpclient_öffnen_action.SetDescription("Öffnet das elektronische Gerichts- u. Verwaltungspostfach zum Versenden von EGVP-Nachrichten.");
		m_egvpclient_öffnen_action.ConnectAction(this, "OnEgvpClientOeffnen()");
		
		m_pref_pushbutton_control.AddAction(m_egvpclient_öffnen_action);
		
		m_egvp_versenden_verzeichnis_action = new SwingMyAction();
		m_egvp_versenden_verzeichnis_action.SetText("EGVP-Versand einstellen");
		m_egvp_versenden_verzeichnis_action.SetDescription("Öffnet einen Dialog, mit dem das Verzeichnis zum Versenden von EGVP-Nachrichten eingestellt wird.");
		m_egvp_versenden_verzeichnis_action.ConnectAction(this, "OnEgvpNachrichtVersendenVerzeichnis()");
		
		m_pref_pushbutton_control.AddAction(m_egvp_versenden_verzeichnis_action);
		
		m_egvp_empfangen_verzeichnis_action = new SwingMyAction();
		m_egvp_empfangen_verzeichnis_action.SetText("EGVP-Empfang einstellen");
		m_egvp_empfangen_verzeichnis_action.SetDescription("Öffnet einen Dialog, mit dem das Verzeichnis zum Empfang von EGVP-Nachrichten eingestellt wird.");
		m_egvp_empfangen_verzeichnis_action.ConnectAction(this, "OnEgvpNachrichtEmpfangenVerzeichnis()");
		
		m_pref_pushbutton_control.AddAction(m_egvp_empfangen_verzeichnis_action);
		
		m_eda_konfigurieren_action = new SwingMyAction();
		m_eda_konfigurieren_action.SetText("AUMAV-Einstellungen"); 
		m_eda_konfigurieren_action.SetDescription("Öffnet einen Dialog, mit dem die EDA-Parameter für die jeweiligen Mahngerichte (AUMAV) eingestellt werden können. ");
		m_eda_konfigurieren_action.ConnectAction(this, "OnEdaKonfigurieren()");
		
		m_pref_pushbutton_control.AddAction(m_eda_konfigurieren_action);
		
		// Info
		m_zenlatro_mailinfo_action = new SwingMyAction();
		m_zenlatro_mailinfo_action.SetText("Info zu 'Zenlatro Mail'" );
		m_zenlatro_mailinfo_action.SetDescription("Weitere Informationen zum Versenden von E-Mails mit Zenlatro.");
		m_zenlatro_mailinfo_action.ConnectAction(this,"OnZenlatroMailInfo()");
		
		m_info_pushbutton_control.AddAction(m_zenlatro_mailinfo_action);
		
		m_edainfo_action = new SwingMyAction();
		m_edainfo_action.SetText("Info zum AUMAV");
		m_edainfo_action.SetDescription("Weitere Informationen zum Einstellen der EDA-Parameter und zur Teilnahme am automatischen Mahnverfahren (AUMAV).");
		m_edainfo_action.ConnectAction(this, "OnEDAInfo()");
		
		m_info_pushbutton_control.AddAction(m_edainfo_action);
		
		
		m_egvpinfo_action = new SwingMyAction();
		m_egvpinfo_action.SetText("Info zum EGVP");
		m_egvpinfo_action.SetDescription("Weitere Informationen zum Verwenden des Elektronischen Gerichts- u. Verwaltungspostfachs (EGVP).");
		m_egvpinfo_action.ConnectAction(this, "OnEGVPInfo()");
		
		m_info_pushbutton_control.AddAction(m_egvpinfo_action);

		// The print actions are only built and listed here. The host reaches them through
		// GetPrintActionList.
		m_eingangbuch_druck_action  = new SwingMyAction();
		m_eingangbuch_druck_action.SetText("Posteingangsbuch");
		m_eingangbuch_druck_action.SetDescription("Druckt den aktuellen Inhalt des Posteingangsbuchs (nach Einstellung).");
		m_eingangbuch_druck_action.ConnectAction(this,"OnPosteingangBuchDrucken()");
		
		m_ausgangkorb_druck_action = new SwingMyAction();
		m_ausgangkorb_druck_action.SetText("Postausgangskorb");
		m_ausgangkorb_druck_action.SetDescription("Druckt den aktuellen Inhalt des Postausgangskorbs (nach Einstellung).");
		m_ausgangkorb_druck_action.ConnectAction(this,"OnPostausgangKorbDrucken()");
		
		m_ausgangbuch_druck_action = new SwingMyAction();
		m_ausgangbuch_druck_action.SetText("Postausgangsbuch");
		m_ausgangbuch_druck_action.SetDescription("Druckt den aktuellen Inhalt des Postausgangsbuchs (nach Einstellung).");
		m_ausgangbuch_druck_action.ConnectAction(this,"OnPostausgangBuchDrucken()");
		
		m_druck_action_list.add(m_eingangbuch_druck_action);
		m_druck_action_list.add(m_ausgangkorb_druck_action);
		m_druck_action_list.add(m_ausgangbuch_druck_action);
	}
	
	/**
	 * Returns the toolbar panel that comes from the Ui_ superclass.
	 */
	public JPanel GetToolPanel()
	{ return fm_ToolbarPanel; }
	
	List<SwingMyAction> GetActionList()
	{ return new LinkedList<SwingMyAction>(); }
	
	public List<SwingMyAction> GetPrintActionList()
	{ return m_druck_action_list; }
	
	/**
	 * BeaSubstitutionHelper is stopped before the pages get OnExitAnwender. The pages are then
	 * exited in the same order they were added to the stack.
	 */
	public void ExitAnwender()
	{ 
		BeaSubstitutionHelper.StopBeaSubstitutionHelper();
		m_eingang_korb_window.OnExitAnwender();
		m_eingang_buch_window.OnExitAnwender();
		m_ausgang_korb_window.OnExitAnwender(); 
		m_ausgang_buch_window.OnExitAnwender();
	}

	public void ExitWindow() 
	{}

	/**
	 * All four pages are initialised, not only the one on show.
	 */
	public void InitAnwender()
	{ 
		m_eingang_korb_window.OnInitAnwender();
		m_eingang_buch_window.OnInitAnwender();
		m_ausgang_korb_window.OnInitAnwender(); 
		m_ausgang_buch_window.OnInitAnwender();
	}

	/**
	 * Only the Posteingang Korb window receives InitWindow.
	 */
	public void InitWindow() 
	{ m_eingang_korb_window.InitWindow(); }

	/**
	 * Only the current page is activated; the hidden pages get no call.
	 */
	public void OnShow()
	{ ActivateCurrentPage(); }

	public void OnHide()
	{ DeactivateCurrentPage(); }
	
	
	public void ActivateCurrentPage()
	{ if (m_current_page != null) m_current_page.OnAktivatePage(); }
	
	public void DeactivateCurrentPage()
	{ if (m_current_page != null) m_current_page.OnDeaktivatePage(); }
	
	/**
	 * The old page must be deactivated before m_current_page is overwritten, or it would never get
	 * OnDeaktivatePage. Activation comes last so that it reaches the new page.
	 */
	public void OnPosteingangKorb()
	{ 
		DeactivateCurrentPage();
		m_stackControl.ShowPage(m_eingang_korb_window);
		m_current_page = m_eingang_korb_window;
		ActivateCurrentPage();
	}
	
	public void OnPosteingangBuch()
	{ 
		DeactivateCurrentPage();
		m_stackControl.ShowPage(m_eingang_buch_window);
		m_current_page = m_eingang_buch_window;
		ActivateCurrentPage();
	}
	
	/**
	 * Switches the page first and then selects its button with false. The print handlers do it the
	 * other way round: they pass true and never call the switch method themselves.
	 */
	public void OnPosteingangBuch(IObjectInfo docinfo)
	{
		OnPosteingangBuch();
		m_button_bar.SelectButton(fm_PosteingangBuchButton,false);
		m_eingang_buch_window.ShowDoc(docinfo); 
	}
	
	public void OnPostausgangKorb()
	{ 
		DeactivateCurrentPage();
		m_stackControl.ShowPage(m_ausgang_korb_window);
		m_current_page = m_ausgang_korb_window;
		ActivateCurrentPage();
	}
	
	/**
	 * After switching to the Postausgang Korb page, it tells that window to show the korb with the
	 * given id.
	 */
	public void OnPostausgangKorb(String korb_id)
	{
		OnPostausgangKorb();
		m_button_bar.SelectButton(fm_PostausgangKorbButton,false);
		m_ausgang_korb_window.ShowKorb(korb_id);
	}
	
	/**
	 * Resolves the korb UID in the content to its object info through the network client manager.
	 * The korb id it passes on is that object's data text 22301. SelectContent is not called
	 * directly: it runs in a TimerControl callback created with 300 and 1.
	 */
	public void OnPostausgangKorb(KorbContentParam content)
	{
		ZenlatroUID korb_uid =content.GetKorbUID();
		IObjectInfo korb = Network.GetClientManager().GetObjectInfoFromZenlatroUID(korb_uid);
		String korb_id = korb.GetDatenText(22301);
		OnPostausgangKorb(korb_id);
		new TimerControl(300,1).Start(() -> m_ausgang_korb_window.SelectContent(content));
	}
	
	public void OnPostausgangBuch()
	{ 
		DeactivateCurrentPage();
		m_stackControl.ShowPage(m_ausgang_buch_window);
		m_current_page = m_ausgang_buch_window;
		ActivateCurrentPage();
	}
	
	/**
	 * Same sequence as the Posteingang Buch overload, applied to the Postausgang Buch page and its
	 * button.
	 */
	public void OnPostausgangBuch(IObjectInfo docinfo)
	{
		OnPostausgangBuch();
		m_button_bar.SelectButton(fm_PostausgangBuchButton,false);
		m_ausgang_buch_window.ShowDoc(docinfo); 
	}
	
	// Druck-Operationen
	// -----------------
	public void OnPosteingangBuchDrucken()
	{
		// Passes true to SelectButton on the matching toggle, then has that window print its
		// current content.
		m_button_bar.SelectButton(fm_PosteingangBuchButton,true);
		m_eingang_buch_window.OnDrucken();
	}
	
	public void OnPostausgangKorbDrucken()
	{
		m_button_bar.SelectButton(fm_PostausgangKorbButton,true);
		m_ausgang_korb_window.OnDrucken();
	}
	
	public void OnPostausgangBuchDrucken()
	{
		m_button_bar.SelectButton(fm_PostausgangBuchButton,true);
		m_ausgang_buch_window.OnDrucken();
	}
		
	// Preferences
	// -----------------
	
	public void OnScanVerzeichnis()
	{
		// The dialog opens on the directory stored in the config.
		String scan_dir = PosteingangConfig.GetInstance().GetKanzleiScanDir();
			
		scan_dir = FileHelper.GetExistingDirectory("Bitte wählen Sie Verzeichnis für gescannte Dokumente",scan_dir);
		
		// An empty result leaves the config untouched.
		if (scan_dir.isEmpty() == false)
		{
			// A path that does not exist shows the warning and returns before anything is stored
			// or saved.
			if (new File(scan_dir).exists() == false)
			{ SwingMessageDialog.Do(me_scandir_failed()); return; }
			
			// The setter only changes the in-memory instance; PosteingangConfig.Save writes it out
			// afterwards.
			PosteingangConfig.GetInstance().SetKanzleiScanScanDir(scan_dir);
			PosteingangConfig.Save();
		}
	}
	
	public void OnMailKonfigurieren()
	{
		// Opens the property dialog on the e-mail config page key, with false as the second
		// argument.
		PropertyDialog.ShowPropertyDialog("PROP_EMAIL_CONFIG_PAGE",false);
	}
	
	/**
	 * Each of these handlers hands off to a single helper call and keeps no state of its own.
	 */
	public void OnEGVPInfo()
	{ EgvpHelper.ShowEgvpInfo(); }
	
	public void OnEgvpNachrichtVersendenVerzeichnis()
	{ EgvpHelper.ChangeSendenVerzeichnis(); }
	
	public void OnEgvpNachrichtEmpfangenVerzeichnis()
	{ EgvpHelper.ChangeEmpfangVerzeichnis(); }
	
	public void OnEdaKonfigurieren()
	{
		SystemVerwaltung.ConfigEdaParam();
	}
	
	public void OnZenlatroMailInfo()
	{ 
		// The export title is set before PrintFile opens the HTML resource from the classpath.
		PrintDialog.SetExportTitel("Info Mail");
		PrintDialog.PrintFile("classpath:text/info_zenlatro_mail.html");
	}
	
	/**
	 * Same pattern as OnZenlatroMailInfo, with its own title and resource. No action in
	 * InitActions is connected to it.
	 */
	public void OnOutlookMailInfo()
	{
		PrintDialog.SetExportTitel("Info Outlook");
		PrintDialog.PrintFile("classpath:text/info_outlook_mail.html");
	
	}
	
	public void OnEDAInfo()
	{ EdaHelper.ShowEdaInfo(); }
	
	public void OnEgvpClientOeffnen()
	{ EgvpHelper.StartEgvpClient(); }
}
