/*
 * Runs one shared, document-modal settings dialog that shows named property pages on a stack, with
 * back and forward navigation like a browser. The static ShowPropertyDialog calls reach the single
 * instance set by the constructor. Each call looks up a page registered in InitPages, lets the
 * page initialise, records it in the history list and pushes its component onto the content stack.
 * Closing a page pops the stack and takes the current name from the page now on top, but
 * m_history_list is kept so forward can return to the closed page. CheckButtonState must run after
 * each change of m_current_page_name, m_history_list or the stack, because it reads all three to
 * set the toolbar buttons.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.action.MainActionTarget;
import de.zenlatro.gui.bea.BeaConfigPage;
import de.zenlatro.gui.caldav.CaldavConfigPage;
import de.zenlatro.gui.mail.MailConfigPage;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.gui.rahmen.panel.IAnmeldung;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonBarControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.IDialogInterface;
import de.zenlatro.swing.widget.base.SwingDialogHelper;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.ComponentValidator;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.WindowConstants;

import persistent.IObjectInfo;

public class PropertyDialog
    extends Ui_PropertyDialog
    implements IDialogInterface, WindowListener, WindowFocusListener, IAnmeldung
{

    /**
     * The one instance, set by the constructor. Every static entry point goes through
     * GetPropertyDialog, so the dialog must be built before any ShowPropertyDialog call, or that
     * call fails inside its try block.
     */
    private static PropertyDialog m_prop_dialog = null;
    ButtonControl m_close_button = new ButtonControl(fm_CloseButton);
    ButtonBarControl m_back_forward_button_control = new ButtonBarControl();
    StackControl m_content_stack = new StackControl( fm_ContentPanel );
    TextEditControl m_search_control = new TextEditControl( fm_SearchField, 300, 300 );
    /**
     * Maps each page name to its page and is filled once by InitPages. GetPageName searches it
     * backwards by identity, so each page object must be registered under only one name.
     */
    HashMap<String,IPropPage> m_name_propage_map = new HashMap<String,IPropPage>();
    /**
     * Visited page names in order. SetCurrentPageName truncates and extends it, but closing a page
     * does not shorten it, which lets OnForward revisit a page that OnBack removed from the stack.
     */
    LinkedList<String> m_history_list = new LinkedList<String>();
    /**
     * Name of the page on top of the stack. It is an empty string before the first page, or when
     * GetPageName finds no match. An empty name is not in the history, so the next
     * SetCurrentPageName starts a fresh history.
     */
    String m_current_page_name = "";
    TimerControl m_remove_timer = new TimerControl(300, 1);
    /**
     * For each page name, whether that page was last shown in single mode. CheckButtonState hides
     * all navigation and the close button for such a page.
     */
    HashMap<String,Boolean> m_single_modus_map = new HashMap<String,Boolean>();

    /**
     * Shared by every page through SetValidationLayer and placed on the glass pane by
     * AddValidateLayer. Its warnings are cleared whenever a page is shown or removed.
     */
    private final ComponentValidator m_validator=new ComponentValidator();

    protected static MessageInfo me_hinweis_prop_anmeldung()
    {
        return new MessageInfo( "Einstellungen bearbeiten", 
                                "Die Einstellungen von Zenlatro können Sie erst bearbeiten, wenn Sie angemeldet sind.", "OK", Modus.Hinweis );
    }

    public static void ShowPropertyDialog( String prop_page_name, boolean single, IObjectInfo paraminfo )
    {
        ShowPropertyDialog( prop_page_name, single, paraminfo, "" );
    }


    /**
     * Opens or navigates to a page only when a client manager exists whose GetAnmeldeBearbeiter is
     * not null, or when the page is one of the two stand-alone pages; otherwise it shows the hint
     * message. A page whose Init returns false is not shown. The page name and single mode are
     * stored before ShowPropPage because its CheckButtonState reads both. Any exception, including
     * an unknown page name from GetPropPage, is printed, and an open transaction is rolled back.
     */
    public static void ShowPropertyDialog( String prop_page_name, boolean single, IObjectInfo paraminfo, String extraparam )
    {
        if (    ( Network.IsClientManager() && Network.GetClientManager().GetAnmeldeBearbeiter()!=null ) ||
                IsStandAlonePropPage( prop_page_name ) )
        {                
            try
            {
                IPropPage property_page = GetPropertyDialog().GetPropPage( prop_page_name );
                if ( property_page.Init( paraminfo, extraparam ) )
                {
                    GetPropertyDialog().m_search_control.SetText( "" );
                    GetPropertyDialog().m_search_control.SetInfoText( property_page.GetFilterInfoText() );
                    // The search field is shown only for pages that give a non-empty filter hint.
                    GetPropertyDialog().m_search_control.SetVisible( !property_page.GetFilterInfoText().isEmpty() );
                    GetPropertyDialog().setMinimumSize( new Dimension( 600, 500 ) );
                    GetPropertyDialog().SetCurrentPageName( prop_page_name );
                    GetPropertyDialog().RememberSingleModus( prop_page_name, single );
                    GetPropertyDialog().ShowPropPage( prop_page_name );
                    GetPropertyDialog().pack();
                    // The main frame is asked to show the dialog only when it is not yet on
                    // screen; an open dialog just switches pages.
                    if ( !GetPropertyDialog().isVisible() )
                        Rahmenfenster.GetRahmenfenster().ShowPropertyDialog();
                    property_page.OnActivate();
                }
            }
            catch( Exception e )
            {
                e.printStackTrace();
                if ( Network.GetClientManager().IsTransaction() )
                    Network.GetClientManager().RollbackTransaction();
            }
        }
        else
        {
            SwingMessageDialog.Do( me_hinweis_prop_anmeldung() );
        }
    }


    /**
     * Pages that may open without the client manager check in ShowPropertyDialog.
     */
    private static boolean IsStandAlonePropPage( String prop_page_name )
    {
        return PropertyHelper.PROP_NETWORK_CONFIG_PAGE.equals( prop_page_name ) ||
               PropertyHelper.PROP_PROXY_EINSTELLUNGEN_PAGE.equals( prop_page_name );
    }


    public static void ShowPropertyDialog( String prop_page_name, boolean single )
    {
        ShowPropertyDialog( prop_page_name, single, null );
    }


    private void RememberSingleModus( String prop_page_name, boolean single )
    {
        m_single_modus_map.put( prop_page_name, single );        
    }


    /**
     * Moves the history pointer forward when the new page is the entry right after the current
     * one. Otherwise it drops everything after the current entry and appends the new name. With
     * history [A,B,C] and current A, showing B only moves current to B, while showing D gives
     * [A,D]. If the current name is not in the history, the list is cleared, current_index is -1
     * and the result is just [new].
     */
    private void SetCurrentPageName( String new_page_name )
    {
        if ( !m_history_list.contains( m_current_page_name ) )
            m_history_list.clear();
        int neu_index = m_history_list.indexOf( new_page_name );
        int current_index = m_history_list.indexOf( m_current_page_name );
        if ( neu_index > 0 && current_index >= 0 && neu_index == current_index + 1 )
        {
            m_current_page_name = new_page_name;
        }
        else
        {
            while( m_history_list.size() > current_index + 1 )
            {
                m_history_list.removeLast();
            }
            m_current_page_name = new_page_name;
            m_history_list.add( new_page_name );
        }
    }


    /**
     * Throws for a name not registered in InitPages; ShowPropertyDialog catches the exception.
     */
    private IPropPage GetPropPage( String prop_page_name )
    {
        if ( !m_name_propage_map.containsKey( prop_page_name ) )
            throw new RuntimeException( String.format( "Eine Propertyseite '%s' ist nicht initialisiert", prop_page_name ) ); 
        return m_name_propage_map.get( prop_page_name );
    }


    public static PropertyDialog GetPropertyDialog()
    {
        return m_prop_dialog;
    }


    /**
     * Builds the single instance and throws if one already exists. The window's close button is
     * set to do nothing, so closing goes through windowClosing and OnCloseDialog, which lets the
     * current page Exit before the dialog hides. The connections below name their handlers by
     * string, so those strings must match the public method names of this class.
     */
    public PropertyDialog( Window owner )
    {
        super( owner );
        setModal( true );
        setModalityType( Dialog.ModalityType.DOCUMENT_MODAL );
        fm_ContentPanel.setOpaque( true );
        if ( m_prop_dialog != null )
            throw new RuntimeException( "Mehrmaliger Aufruf von PropertyDialog" );
        m_prop_dialog = this;
        m_close_button.SetPaintModus( ButtonBarControl.PaintModus.Textured );        
        m_back_forward_button_control.SetPaintModus( ButtonBarControl.PaintModus.Textured );        
        m_back_forward_button_control.AddPushButton( fm_BackButton, this, "OnBack()" );
        m_back_forward_button_control.AddPushButton( fm_ForwardButton, this, "OnForward()" );
        m_back_forward_button_control.CompleteButtonBar();
        // Runs while no page is current, so the back and forward buttons start disabled.
        CheckButtonState();
        setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );
        addWindowListener( this );
        addWindowFocusListener( this );
        AddValidateLayer();
        m_close_button.ConnectClicked( this, "OnCloseDialog()" );
        m_remove_timer.ConnectTimer( this, "OnRemovePage()" );
        m_search_control.ConnectTextEdited( this, "OnFilterChanged()" );
        InitPages();
    }


    /**
     * Registers every page under its name, connects each page's close signal to OnClosePage and
     * gives it the shared validator. Any page shown later must be registered here, or GetPropPage
     * throws.
     */
    public void InitPages()
    {
        m_name_propage_map.put( PropertyHelper.PROP_MAINPAGE, new MainPropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_VORLAGEN_SUBPAGE, new VorlagenAuswahlPropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_SYNC_SUBPAGE, new ConfigAuswahlPropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_APP_PROPERTY_SUBPAGE, new LocalAppConfigurationPage() );
        m_name_propage_map.put( PropertyHelper.PROP_APP_SERVICE_PROPERTY_SUBPAGE, new AppServicePropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_PRONOTAR_SUBPAGE, new ProNotarPropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_OFFICE_PAGE, new OfficePropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_KANZLEIDATEN_PAGE, new KanzleidatenPropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_MITARBEITER_VERWALTEN_PAGE, new BearbeiterVerwaltenPropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_CHECKOUT_VERWALTEN_PAGE, new CheckOutConfigurationPropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_AKTEPDF_VERWALTEN_PAGE, new AktePdfConfigurationPropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_ECONSULT_VERWALTEN_PAGE, new WebAktePropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_ADRESSCONFIG_VERWALTEN_PAGE, new AddressConfigurationPropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_KALENDERCONFIG_VERWALTEN_PAGE, new TerminConfigurationPropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_MITARBEITER_BEARBEITEN_PAGE, new BearbeiterPropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_LIZENZ_MIETVERWALTUNG_PAGE, new MietverwaltungPropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_LIZENZ_AKTENMODELL_PAGE, new AktenverwaltungPropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_LAYOUT_VERWALTEN_PAGE, new LayoutVerwaltenPropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_EMAIL_CONFIG_PAGE, new EmailConfigPropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_NETWORK_CONFIG_PAGE, new NetworkPropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_SHORTCUT_PAGE, new ShortCutPropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_HINWEISE_CONFIG_PAGE, new HinweisPropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_VORLAGEN_BEARBEITEN_PAGE, new VorlagenVerwaltenPropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_GERICHT_VERWALTEN_PAGE, new GerichteVerwaltenPropPage() );        
        m_name_propage_map.put( PropertyHelper.PROP_VERZEICHNIS_PAGE, new VerzeichnisPropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_SERVER_PROP_PAGE, new ServerPropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_PROXY_EINSTELLUNGEN_PAGE, new ProxyEinstellungenDialog() );
        m_name_propage_map.put( PropertyHelper.PROP_PRINT_PROP_PAGE, new PrintPropPage() );
        m_name_propage_map.put( PropertyHelper.PROP_BEA_CONFIG_PAGE, new BeaConfigPage() );
        m_name_propage_map.put( PropertyHelper.PROP_CALDAV_CONFIG_PAGE, new CaldavConfigPage() );
        m_name_propage_map.put( PropertyHelper.PROP_MAIL_CONFIG_PAGE, new MailConfigPage() );
        m_name_propage_map.put( PropertyHelper.PROP_TERMINALSERVER_CONFIG_PAGE, new TerminalServerPropPage() );                
        List<SwingMyAction> action_list=new LinkedList<SwingMyAction>();
        Iterator<String> pagename_it=m_name_propage_map.keySet().iterator();
        while ( pagename_it.hasNext() )
        {
            String pagename=pagename_it.next();
            IPropPage proppage=m_name_propage_map.get(pagename);
            proppage.ConnectPageClosed(this,"OnClosePage()");            
            proppage.SetValidationLayer(GetValidator());
            action_list.addAll(proppage.GetActionList());
        }
    }
    
    /**
     * If the dialog was opened through Exec, hiding it lets the modal setVisible(true) there
     * return.
     */
    public void OnCloseDialog()
    {
        if ( GetCurrentPage()!=null )
            GetCurrentPage().Exit();
        setVisible( false );
    }


    /**
     * Pops the current page but keeps the history, so forward stays possible when the page now on
     * top allows it.
     */
    public void OnBack()
    {
        OnClosePage();
        CheckButtonState();
    }


    protected IPropPage GetCurrentPage()
    {
        return (IPropPage)m_content_stack.GetCurrentPage();
    }


    /**
     * A page in single mode hides back, forward and close. Otherwise, with history [A,B] and
     * current A, back is disabled because A is first, and forward is enabled only if page A's
     * IsForwardButton allows it, since A is not last.
     */
    private void CheckButtonState()
    {
        if ( m_single_modus_map.containsKey( m_current_page_name ) && m_single_modus_map.get( m_current_page_name ) )
        {
            fm_BackButton.setVisible( false );
            fm_ForwardButton.setVisible( false );
            m_close_button.SetVisible( false );
        }
        else
        {
            fm_BackButton.setVisible( true );
            fm_ForwardButton.setVisible( true );
            m_close_button.SetVisible( true );
            fm_BackButton.setEnabled( m_history_list.contains( m_current_page_name ) && !m_history_list.getFirst().equals( m_current_page_name ) );
            if ( m_history_list.contains( m_current_page_name ) && !m_history_list.getLast().equals( m_current_page_name ) )
            {
                IPropPage prop_page = GetCurrentPage();
                fm_ForwardButton.setEnabled( prop_page.IsForwardButton() );
            }
            else
                fm_ForwardButton.setEnabled( false );
        }
    }


    /**
     * Reopens the next history entry through ShowPropertyDialog with its remembered single mode.
     * The map lookup is not null here, because a name enters the history only in
     * ShowPropertyDialog, right before RememberSingleModus. SetCurrentPageName then finds the next
     * entry and just advances.
     */
    public void OnForward()
    {
        int current_index = m_history_list.indexOf( m_current_page_name );
        int next_index = current_index + 1;
        if ( m_history_list.size() > next_index )
        {
            String next_page_name = m_history_list.get( next_index );
            boolean single = m_single_modus_map.get( next_page_name );
            ShowPropertyDialog( next_page_name, single  );
        }
    }
    
    
    
    /**
     * With one page left, Exit is not called here, because RemovePropPage closes the whole dialog
     * through OnCloseDialog, which exits the page itself. Otherwise the top page exits before
     * removal, and the page beneath it is activated afterwards.
     */
    public void OnClosePage()
    {
        boolean last_page = m_content_stack.GetSize() == 1;
        if ( !last_page && GetCurrentPage()!=null )
            GetCurrentPage().Exit();
        RemovePropPage();
        if ( !last_page && GetCurrentPage()!=null )            
            GetCurrentPage().OnActivate();
    }
    
    
    /**
     * Passes the search text to the page on top, which does its own filtering.
     */
    public void OnFilterChanged()
    {
        if ( GetCurrentPage()!=null )            
            GetCurrentPage().OnFilterChanged(m_search_control.GetText());
    }
  


    /**
     * Clears validator warnings left by the previous page, then pushes the page's component and
     * shows it. Only the first page on the stack centers the dialog over the main frame.
     */
    protected void ShowPropPage( String page_name )
    {
        GetValidator().removeComponentWarning();
        IPropPage prop_page = GetPropPage( page_name );
        m_content_stack.AddComponent( prop_page.GetComponent(), page_name );
        m_content_stack.ShowPage( prop_page.GetComponent() );
        setTitle( prop_page.GetFrameTitel() );
        if ( m_content_stack.GetSize() > 1 )
        {
            prop_page.GetComponent().setVisible( true );
        }
        else
        {
            pack();
            WidgetHelper.CenterOnOwner( this, Rahmenfenster.GetRahmenfenster() );
            prop_page.GetComponent().setVisible( true );
        }
        CheckButtonState();
    }


    /**
     * With a single page left, the dialog is closed instead of the stack being emptied. The search
     * field is then reset and shown only if the page now current has a filter hint.
     */
    public void RemovePropPage()
    {
        GetValidator().removeComponentWarning();

        if ( m_content_stack.GetSize() == 1 )
            OnCloseDialog();
        else
            OnRemovePage();

        m_search_control.SetInfoText( "" );
        m_search_control.SetText( "" );
        m_search_control.SetVisible( !GetCurrentPage().GetFilterInfoText().isEmpty() );
    }
    

    /**
     * After popping, GetPageName recovers the page name from the page now on top, so
     * m_current_page_name follows the stack, not the history.
     */
    public void OnRemovePage()
    {
        IPropPage current_page = (IPropPage)m_content_stack.GetCurrentPage();
        m_content_stack.RemoveComponent( current_page.GetComponent() );
        PropPage new_current_page = (PropPage)m_content_stack.GetCurrentPage();
        setTitle( new_current_page.GetFrameTitel() );
        m_current_page_name = GetPageName( new_current_page );
        CheckButtonState();
    }    


    /**
     * Linear search comparing pages by identity; returns an empty string when the page is not
     * registered.
     */
    private String GetPageName( PropPage page )
    {
        Iterator<String> pagename_it = m_name_propage_map.keySet().iterator();
        while ( pagename_it.hasNext() )
        {
            String pagename = pagename_it.next();
            if ( page == m_name_propage_map.get( pagename ) )
                return pagename;
        }
        return "";
    }


    /**
     * Clears the history but not m_current_page_name. Because that name is then missing from the
     * history, the next SetCurrentPageName starts a new list.
     */
    public void RemoveAllPages()
    {
        m_content_stack.RemoveAllPages();
        m_history_list.clear();
    }


    @Override
    public void ExitAnwender()
    {
    }


    @Override
    public void ExitWindow()
    {
    }


    /**
     * Applies the prefetch setting from the view configuration to the main action target.
     */
    @Override
    public void InitAnwender()
    {
        MainActionTarget.SetPrefetchMitAction( AnsichtConfig.GetAnsichtConfig().IsPrefetch() );

    }


    @Override
    public void InitWindow()
    {
    }


    /**
     * For a modal dialog, setVisible(true) blocks until the dialog is hidden; only then is the
     * helper told it closed. Always returns cancel, whatever happened on the pages.
     */
    public SwingMyWizard.ReturnCode Exec()
    {
        SwingDialogHelper.OnDialogOpen( this );
        try
        {
            requestFocusInWindow();
            toFront();
            setVisible( true );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        SwingDialogHelper.OnDialogClosed( this );                
        FreeAll();
        return SwingMyWizard.ReturnCode.cancel;

    }


    public void SetFrameTitel( String titel )
    {
        setTitle( titel );
    }


    /**
     * Hides the dialog if it is still visible; pages and history are kept.
     */
    public void FreeAll()
    {
        if( isVisible() )
        {
            setVisible( false );
        }

    }

    public JButton GetActiveDefaultButton()
    {
        return null;
    }


    @Override
    public void windowOpened( WindowEvent e )
    {
    }


    /**
     * Needed because of DO_NOTHING_ON_CLOSE: the window's close button reaches OnCloseDialog only
     * through this handler.
     */
    @Override
    public void windowClosing( WindowEvent e )
    {
        OnCloseDialog();
    }


    @Override
    public void windowClosed( WindowEvent e )
    {
    }


    @Override
    public void windowIconified( WindowEvent e )
    {
    }


    @Override
    public void windowDeiconified( WindowEvent e )
    {
    }


    @Override
    public void windowActivated( WindowEvent e )
    {
    }


    @Override
    public void windowDeactivated( WindowEvent e )
    {
    }


    public Window GetWindow()
    {
        return this;
    }

    /**
     * Uses the root pane's glass pane, a JPanel by default in Swing, with an OverlayLayout so the
     * validator can draw over the page content. The glass pane has to stay visible for that.
     */
    private void AddValidateLayer()
    {
        JPanel layeredPane=(JPanel)this.getRootPane().getGlassPane();

        layeredPane.setLayout(new OverlayLayout(layeredPane));
        layeredPane.setVisible(true);
        layeredPane.add(m_validator,Integer.valueOf(JLayeredPane.DEFAULT_LAYER+50));
    }

    public ComponentValidator GetValidator()
    {
        return m_validator;
    }

    /**
     * Repaints the toolbar on every focus change; windowLostFocus does the same.
     */
    @Override
    public void windowGainedFocus( WindowEvent e )
    {
        fm_Toolbar.repaint();
    }

    @Override
    public void windowLostFocus( WindowEvent e )
    {
        fm_Toolbar.repaint();
    }

}
