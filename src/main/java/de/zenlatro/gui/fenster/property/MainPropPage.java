/*
 * Builds the main page of the system settings dialog by wrapping each button of the generated
 * Ui_MainPropPage layout in a ButtonControl, binding its click to a handler method named by a
 * string, and giving most of them a help description. Most handlers open another property page
 * through PropertyDialog.ShowPropertyDialog by its key, while the rest hand off to
 * VorlagenVerwaltung, SystemVerwaltung or LizenzVerwaltung. The server configuration button is
 * re-enabled or disabled from the network and licence state in Init and again on every OnActivate.
 * The button actions gathered during construction are what GetActionList hands back to the dialog.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.verwaltung.LizenzVerwaltung;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.jpa.helper.TextInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.LizenzVerwaltungCore;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.SwingMyAction;

import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

/**
 * Main page of the "Zenlatro Systemeinstellungen" dialog. Each button either opens another property
 * page by its key or starts a settings assistant.
 */
public class MainPropPage extends Ui_MainPropPage {
    /**
     * Wrappers around the layout's buttons; each is assigned once in the constructor and then
     * bound and described in InitButtons.
     */
    ButtonControl m_shortcut_button, m_anmeldung_db_button, m_verzeichnis_button, m_kanzleidaten_button, m_lizenzverwaltung_button,m_update_button,m_kanzleimitarbeiter_button;
    
    ButtonControl m_office_button, m_briefkopf_button, m_briefkopf_assistent_button,m_docvorlage_button,m_docvorlage_assistent_button, m_eda_button, m_mail_button, m_vorlagen_button;
    
    ButtonControl m_gerichte_button, m_hinweise_button, m_server_config_button,m_sync_weiter_button,m_ProxyButton;

    /**
     * Actions this page exposes through GetActionList, filled once in InitButtons; the list keeps
     * the order in which the actions were added.
     */
    List<SwingMyAction> m_action_list = new LinkedList<SwingMyAction>();
    
    
    /**
     * Wraps every layout button first and only then binds them, because InitButtons dereferences
     * each wrapper field.
     */
    MainPropPage()
    {
        //Button Referenzen
        m_shortcut_button       = new ButtonControl (fm_ShortCutButton);
        m_anmeldung_db_button   = new ButtonControl (fm_AnmeldungDatenbankButton);
        m_verzeichnis_button    = new ButtonControl (fm_VerzeichnisButton);
        m_kanzleidaten_button   = new ButtonControl (fm_KanzleiDatenButton);
        m_lizenzverwaltung_button   = new ButtonControl (fm_LizenzverwaltungButton);
        m_update_button          = new ButtonControl (fm_UpdateButton);
        m_kanzleimitarbeiter_button     = new ButtonControl (fm_KanzleiMitarbeiterButton);
        m_office_button         = new ButtonControl (fm_KanzleiOfficeButton);
        m_briefkopf_button      = new ButtonControl (fm_KanzleiBriefkopfButton);
        m_briefkopf_assistent_button= new ButtonControl (fm_KanzleiBriefkopfAssistentButton);
        m_docvorlage_button     = new ButtonControl (fm_DokVorlageButton);
        m_docvorlage_assistent_button   = new ButtonControl (fm_DokVorlageAssistentButton);
        m_eda_button            = new ButtonControl (fm_EDAButton);
        m_mail_button           = new ButtonControl (fm_MailButton);
        m_vorlagen_button       = new ButtonControl (fm_VorlagenButton);
        m_gerichte_button       = new ButtonControl (fm_GerichteButton);
        m_hinweise_button       = new ButtonControl (fm_HinweiseButton);
        m_server_config_button  = new ButtonControl (fm_ServerConfigButton);
        m_sync_weiter_button    = new ButtonControl(fm_SyncWeiterButton);
        m_ProxyButton = new ButtonControl(fm_ProxyButton);
        
        // Must run after all wrappers above are assigned; a field still null at this point would
        // throw a NullPointerException on its ConnectClicked or GetAction call.
        InitButtons();
        
        
    }
    
    private void InitButtons ()
    {
        //Ziel setzen ...
        m_anmeldung_db_button.ConnectClicked(this, "OnAnmeldunDB");
        // Handlers are named by string, so renaming a handler method is not caught by the compiler
        // and the string here must be changed with it.
        m_shortcut_button.ConnectClicked(this, "OnShortCut()");
        m_verzeichnis_button.ConnectClicked(this, "OnVerzeichnis");
        m_kanzleidaten_button.ConnectClicked(this, "OnKanzleiDaten");
        
        m_lizenzverwaltung_button.ConnectClicked(this, "OnLizenzverwaltenButton");
        m_update_button.ConnectClicked(this, "OnVorlagenUpdate");
        m_kanzleimitarbeiter_button.ConnectClicked(this, "OnKanzleiMitarbeiter");
        m_office_button.ConnectClicked(this, "OnOffice");
        m_briefkopf_button.ConnectClicked(this, "OnBriefkopf");
        m_briefkopf_assistent_button.ConnectClicked(this, "OnBriefkopfAssistent");
        m_docvorlage_button.ConnectClicked(this, "OnDocvorlage");
        m_docvorlage_assistent_button.ConnectClicked(this, "OnDocvorlageAssistent");
        m_eda_button.ConnectClicked(this, "OnEDA");
        m_mail_button.ConnectClicked(this, "OnMail");
        m_vorlagen_button.ConnectClicked(this, "OnVorlagen");
        m_gerichte_button.ConnectClicked(this, "OnGerichte");
        m_hinweise_button.ConnectClicked(this, "OnHinweise");
        m_server_config_button.ConnectClicked(this, "OnServerConfig");
        
        m_sync_weiter_button.ConnectClicked(this, "OnSync()");
        
        m_ProxyButton.ConnectClicked(this, "OnProxyEinstellungen");
        
        //Description ...
        m_anmeldung_db_button.GetAction().SetDescription("Konfiguriert die Einstellungen, mit denen Sie sich an eine oder mehrere Datenbanken anmelden können.");
        m_verzeichnis_button.GetAction().SetDescription("Hier können Sie sämtliche Verzeichnisse eingeben, die von Zenlatro benötigt werden.");
        m_kanzleidaten_button.GetAction().SetDescription("Hier können Sie die Kanzleibezeichnung und Anschrift, die Kontaktdaten und die laufenden Aktenzeichen und Rechnungsnummern bearbeiten.");
        m_update_button.GetAction().SetDescription("Hier können Sie einstellen, ob und wann Zenlatro automatisch nach Updates sucht.");
        m_lizenzverwaltung_button.GetAction().SetDescription("Öffnet einen Dialog, mit dem Sie Ihre Lizenz verwalten und weitere Schlüssel eingeben können.");
        m_sync_weiter_button.GetAction().SetDescription("Öffnet einen weiteren Dialog, mit dem Sie den Datenaustausch konfigurieren können.");
        m_kanzleimitarbeiter_button.GetAction().SetDescription("Hier können Sie die Mitarbeiter verwalten, neue Mitarbeiter anlegen, Rechte vergeben usw.");
        m_office_button.GetAction().SetDescription("Führen Sie hier die Einstellungen zur Textverarbeitung und zum Dokumentformat durch.");
        m_briefkopf_button.GetAction().SetDescription("Öffnet ein Fenster zum Bearbeiten und Verwalten Ihrer Briefköpfe (Profimodus).");
        m_briefkopf_assistent_button.GetAction().SetDescription("Startet einen Assistenten, mit dem Sie aus mehreren Vorlagen einfach einen Briefkopf für Zenlatro mit Ihren Daten erstellen können.");
        m_docvorlage_button.GetAction().SetDescription("Öffnet ein Fenster zum Bearbeiten und Verwalten aller Dokumentvorlagen (Profimodus)");
        m_docvorlage_assistent_button.GetAction().SetDescription("Startet einen Assistenten, mit dem Sie eine neue Dokumentvorlage erstellen oder eine vorhandene Dokumentvorlage bearbeiten können.");
        m_eda_button.GetAction().SetDescription("Hier können Sie für Ihr (sowie für alle anderen) Mahngericht die notwendigen Einstellungen für die Teilnahme am automatische Mahnverfahren (AUMAV) durchführen.");
        m_mail_button.GetAction().SetDescription("Öffnet ein Fenster in dem Sie die Mailkommunikation von Zenlatro einstellen können.");
        m_vorlagen_button.GetAction().SetDescription("Öffnet einen weiteren Bereich, in dem Sie sämtliche Vorlagen, die keine Dokumentvorlagen sind, bearbeiten können.");
        m_hinweise_button.GetAction().SetDescription("Hier können Sie die Nachrichten und Hinweise von Zenlatro konfigurieren.");
        
        
        // Collects the actions in this fixed order, which is the order GetActionList returns; the
        // shortcut, licence, court, server config and proxy buttons get no entry here.
        List<SwingMyAction> action_list = new LinkedList<SwingMyAction>();
        
        action_list.add(m_anmeldung_db_button.GetAction());
        action_list.add(m_verzeichnis_button.GetAction());
        action_list.add(m_kanzleidaten_button.GetAction());
        action_list.add(m_update_button.GetAction());
        action_list.add(m_sync_weiter_button.GetAction());
        action_list.add(m_kanzleimitarbeiter_button.GetAction());
        action_list.add(m_office_button.GetAction());
        action_list.add(m_briefkopf_button.GetAction());
        action_list.add(m_briefkopf_assistent_button.GetAction());
        action_list.add(m_docvorlage_button.GetAction());
        action_list.add(m_docvorlage_assistent_button.GetAction());
        action_list.add(m_eda_button.GetAction());
        action_list.add(m_mail_button.GetAction());
        action_list.add(m_vorlagen_button.GetAction());
        action_list.add(m_hinweise_button.GetAction());
        
        
        // Copies the local list into the field, so m_action_list holds these fifteen actions after
        // construction.
        m_action_list.addAll(action_list);
        
        
    }
    
    private void CheckServerButton ()
    {
        // Enabled when at least one of the three checks holds, e.g. a local setup alone enables
        // the button; when all three are false it is disabled.
        m_server_config_button.SetEnabled(  NetworkPropPage.IsLokal () || 
                                            NetworkPropPage.IsServer () ||
                                            LizenzVerwaltung.IsMobileDatenbank () );
    }
    
    
    
    public void OnDarstellung()
    {
    }
    
    public void OnAnmeldunDB()
    {
        // Passes true as the second argument, as OnKanzleiDaten does; every other page opened from
        // here passes false.
        PropertyDialog.ShowPropertyDialog ("PROP_NETWORK_CONFIG_PAGE",true);
    }
    
    public void OnShortCut()
    {
        PropertyDialog.ShowPropertyDialog ("PROP_SHORTCUT_PAGE",false);
    }

    public void OnVerzeichnis()
    {
        PropertyDialog.ShowPropertyDialog ("PROP_VERZEICHNIS_PAGE",false);
    }
    
    public void OnServerConfig()
    {
        PropertyDialog.ShowPropertyDialog ("PROP_SERVER_PAGE",false);
    }
    
    public void OnKanzleiDaten()
    {
        PropertyDialog.ShowPropertyDialog("PROP_KANZLEIDATEN_PAGE",true);
    }

    public void OnLizenzverwaltenButton()
    {
        // The checks run in this order, so a database that is both demo and mobile shows only the
        // demo notice; a page opens only for a rental licence or, failing all three checks, the
        // Aktenmodell licence page.
        if (LizenzVerwaltungCore.IsDemoDatenbank())
        {
            LizenzVerwaltung.ShowHinweisDemoDatenbank();
        }
        else if (LizenzVerwaltungCore.IsMobileDatenbank())
        {
            LizenzVerwaltung.ShowHinweisMobileDatenbank();
        }
        else if (LizenzVerwaltungCore.IsMietLizenz())
        {
            // A rental licence gets its own management page instead of the Aktenmodell page.
            PropertyDialog.ShowPropertyDialog ("PROP_LIZENZ_MIETVERWALTUNG_PAGE",false);
        }
        else
        {
            PropertyDialog.ShowPropertyDialog ("PROP_LIZENZ_AKTENMODELL_PAGE",false);
        }
    }
    
    public void OnVorlagenUpdate()
    {
        VorlagenVerwaltung.VorlagenUpdateEinstellen();
    }
    
    public void OnKanzleiMitarbeiter()
    {
        PropertyDialog.ShowPropertyDialog("PROP_MITARBEITER_VERWALTEN_PAGE",false);
    }
    
    public void OnOffice()
    {
        PropertyDialog.ShowPropertyDialog("PROP_OFFICE_PAGE",false);
    }
    
    public void OnBriefkopf()
    {
        PropertyDialog.ShowPropertyDialog("PROP_LAYOUT_VERWALTEN_PAGE",false);
    }
    
    public void OnBriefkopfAssistent()
    {
        // Starts with the name for an additional letterhead; it is replaced below only when the
        // standard one does not exist yet.
        String layoutname = "Neuer Briefkopf";
        
        //Standard-Briefkopf noch nicht vorhanden ...
        if (Network.GetClientManager().GetLayoutFileInfo (
                                            "Briefkopf",
                                            this.GetLocalSuffic ()) == null)
        {
            // No layout file named "Briefkopf" exists for the local text subtype, so the assistant
            // creates the standard letterhead itself instead of "Neuer Briefkopf".
            layoutname = "Briefkopf";
        }
        
        // The name chosen above decides which letterhead the assistant creates, e.g. with the
        // standard one already present it creates "Neuer Briefkopf".
        VorlagenVerwaltung.ErstelleTextBriefkopf(layoutname);
    }
    
    public void OnDocvorlage()
    {
        // Parameter object handed to the template page as the third argument of
        // ShowPropertyDialog.
        TextInfo param = new TextInfo();
        
        // Puts the string form of the number into item 0 of the parameter before the page is
        // opened.
        param.SetItemText (0, StringHelper.Int(107));
        
        PropertyDialog.ShowPropertyDialog("PROP_VORLAGEN_BEARBEITEN_PAGE",false,param);
    }
    
    public void OnDocvorlageAssistent()
    {
        // Remembers whether this method hid the dialog, so it is shown again only when it was
        // visible before.
        boolean prop_dialog_is_showing = false;
        
        if (PropertyDialog.GetPropertyDialog().isShowing())
        {
            // Hides the settings dialog while the template assistant runs.
            PropertyDialog.GetPropertyDialog().setVisible(false);
            
            prop_dialog_is_showing = true;
        }
            
        
        
        // Runs the template assistant; the dialog stays hidden until this call returns.
        VorlagenVerwaltung.EasyDocVorlageBearbeiten(true);
        
        if (prop_dialog_is_showing)
        {
            // Restores the dialog only if it was hidden above, so a dialog that was not showing
            // stays closed.
            PropertyDialog.GetPropertyDialog().setVisible(true);
        }
    }
    
    public void OnEDA()
    {
        SystemVerwaltung.ConfigEdaParam();
    }
    
    public void OnMail()
    {
        PropertyDialog.ShowPropertyDialog("PROP_EMAIL_CONFIG_PAGE",false);
    }
    
    public void OnVorlagen()
    {
        PropertyDialog.ShowPropertyDialog("PROP_VORLAGEN_SUBPAGE",false);
    }
   
    public void OnSync()
    {
        PropertyDialog.ShowPropertyDialog("PROP_SYNC_SUBPAGE",false);     
    }
    
    
    public void OnGerichte()
    {
        PropertyDialog.ShowPropertyDialog("PROP_GERICHT_VERWALTEN_PAGE",false);
    }
    
    public void OnHinweise()
    {
        PropertyDialog.ShowPropertyDialog("PROP_HINWEISE_CONFIG_PAGE",false);
    }
    
    public void OnProxyEinstellungen()
    {
        PropertyDialog.ShowPropertyDialog("PROP_PROXY_EINSTELLUNGEN_PAGE",false);
    }
    
    
    
    //
    //Implementierungen aus der Super-Klasse
    //---------------------------------------------------
    
    @Override
    public boolean Init(IObjectInfo paraminfo)
    {
        // Sets the server button state when the page is set up; the parameter is not read and
        // initialisation always reports success.
        this.CheckServerButton ();
        
        return true;
    }


    @Override
    public void OnActivate()
    {
        // Re-evaluates the server button on each activation, so network or licence changes made
        // after Init are reflected.
        this.CheckServerButton ();
    }

    @Override
    public void Exit()
    {
    }

    @Override
    public List<SwingMyAction> GetActionList()
    {
        // Returns the field itself rather than a copy, so a caller that changes the list changes
        // what this page exposes.
        return m_action_list;
    }



    @Override
    public String GetFrameTitel()
    {
        // Fixed title of the dialog frame while this page is shown.
        return ("Zenlatro Systemeinstellungen");
    }
    
    
    
    //
    //helper methoden ...
    //-----------------------------------------
    


    private int GetLocalSuffic ()
    {
        // Default text subtype from the local configuration, used as the second key in the
        // letterhead lookup of OnBriefkopfAssistent.
        return LocalConfig.GetTextDefaultSubtype(); 
    }
    
}
