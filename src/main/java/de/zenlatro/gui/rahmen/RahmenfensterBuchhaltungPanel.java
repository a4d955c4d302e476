/*
 * Hosts five accounting pages (accounts, booking, evaluation, invoices, receipts) in one stack,
 * with a toggle-button bar to switch between them and a push-button menu of further actions. Every
 * page switch deactivates the page being left, shows the new one and activates it, and change
 * notifications from the current booking circle are sent only to the page on screen. One
 * BuchungskreisProxy is shared by all pages and is replaced through SetBuchungskreis; the booking
 * page cannot be opened until one has been set. A ping task for the BUCHUNG_DTO cache runs between
 * OnActivate and OnDeactivate.
 */
package de.zenlatro.gui.rahmen;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.LockState;
import de.zenlatro.core.helper.PingScheduler;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.buchhaltung.AuswertungStackPage;
import de.zenlatro.gui.buchhaltung.BelegPage;
import de.zenlatro.gui.buchhaltung.BuchenStackPage;
import de.zenlatro.gui.buchhaltung.KontenStackPage;
import de.zenlatro.gui.buchhaltung.LexwareHelper;
import de.zenlatro.gui.buchhaltung.RechnungenStackPage;
import de.zenlatro.gui.buchhaltung.param.GotoKontoParam;
import de.zenlatro.gui.helper.BuchungHelper;
import de.zenlatro.gui.panel.IToolbarPanel;
import de.zenlatro.gui.rahmen.panel.IAnmeldung;
import de.zenlatro.gui.verwaltung.BuchungVerwaltung;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.document.service.XDocConverterService;
import de.zenlatro.jpa.jms.MessageServiceHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.rmi.DTOCache;
import de.zenlatro.swing.control.ButtonBarControl;
import de.zenlatro.swing.control.PushButtonControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.util.PixmapCache;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.EventQueue;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import persistent.IObjectInfo;
import persistent.QPtBuchung;

public class RahmenfensterBuchhaltungPanel extends Ui_RahmenfensterBuchhaltungPanel implements IToolbarPanel, IAnmeldung{

    KontenStackPage m_konten_page = new KontenStackPage();
    BuchenStackPage m_buchung_page = new BuchenStackPage();
    AuswertungStackPage m_auswertung_page = new AuswertungStackPage();
    RechnungenStackPage m_rechnungen_page = new RechnungenStackPage();
    BelegPage m_beleg_page = new BelegPage();
    /**
     * Built with 10L and a task that pings the BUCHUNG_DTO cache; it is started in OnActivate and
     * stopped in OnDeactivate, not by page switches.
     */
    PingScheduler m_ping_cache_scheduler = new PingScheduler(10L, () -> DTOCache.PingCache(DTOCache.BUCHUNG_DTO));

    ButtonBarControl m_button_bar = new ButtonBarControl();
    /**
     * Field initializers run after the superclass constructor, so fm_Content here is whatever that
     * constructor left in it.
     */
    StackControl m_stackControl = new StackControl(fm_Content);

    List<SwingMyAction> m_druck_action_list = new LinkedList<SwingMyAction>();
    List<SwingMyAction> m_action_list = new LinkedList<SwingMyAction>();

    /**
     * Stays null until SetBuchungskreis runs, and is reset to null in ExitAnwender; OnBuchenPage
     * and OnKontoBearbeiten pass or use it without a null check.
     */
    BuchungskreisProxy m_buchungskreis_proxy = null;

    List<Runnable> m_buchung_update_call = new LinkedList<Runnable>();
    

    /**
     * InitActions must run before GetActionList is registered, because m_action_list is filled
     * only there. Init then shows the accounts page, matching the accounts toggle that InitActions
     * preselects.
     */
    public RahmenfensterBuchhaltungPanel() {
        InitActions();
        Init();
        setOpaque(false);

        MainActionManager.AddAction(GetActionList());
    }

    private void Init()
    {
        // The string names are stack keys; navigation below always passes the page objects
        // themselves.
        m_stackControl.AddComponent(m_konten_page, "KontenPage");
        m_stackControl.AddComponent(m_buchung_page, "BuchungPage");
        m_stackControl.AddComponent(m_auswertung_page, "AuswertungPage");
        m_stackControl.AddComponent(m_rechnungen_page, "RechnungenPage");
        m_stackControl.AddComponent(m_beleg_page, "BelegePage");

        m_stackControl.ShowPage(m_konten_page);
    }
    
    /**
     * Menu entries appear in the order AddAction is called, with the two separators splitting them
     * into year, export/Lexware and setup groups.
     */
    private final PushButtonControl m_konto_pushbutton_control = new PushButtonControl(fm_PrefButton);

    private SwingMyAction m_konten_bearbeiten;
    private SwingMyAction m_stapel_format;
    private SwingMyAction m_buchungen_export;
    private SwingMyAction m_lexware_open;
    private SwingMyAction m_lexware_info;

    private SwingMyAction m_buchungsjahr_wechseln;
    private SwingMyAction m_buchungsjahr_neu;
    private void InitActions()
    {
        // Handlers are given as method-name strings that match the public On...Page methods below,
        // so renaming one means changing its string here as well.
        m_button_bar.AddToggleButton(fm_KontenButton, this, "OnKontoPage()");
        m_button_bar.AddToggleButton(fm_BuchenButton, this, "OnBuchenPage()");
        m_button_bar.AddToggleButton(fm_AuswertungButton, this, "OnAuswertungPage()");
        m_button_bar.AddToggleButton(fm_RechnungenButton, this, "OnRechnungPage()");
        m_button_bar.AddToggleButton(fm_BelegeButton, this, "OnBelegePage()");

        m_button_bar.SelectButton(fm_KontenButton, true);
        m_button_bar.SetSelectedBackground();

        // Buchungsjahr
                //@formatter:off
        m_buchungsjahr_wechseln = new SwingMyAction();
        m_buchungsjahr_wechseln.SetText("Buchungsjahr wechseln");
        m_buchungsjahr_wechseln.SetDescription("Öffnet einen Dialog, mit dem Sie ein anderes Buchungsjahr auswählen können.");
                //@formatter:on
        m_buchungsjahr_wechseln.ConnectAction(this, "OnBuchungsjahrChange()");
        m_konto_pushbutton_control.AddAction(m_buchungsjahr_wechseln);
        
                //@formatter:off
        m_buchungsjahr_neu = new SwingMyAction();
        m_buchungsjahr_neu.SetText("Neues Buchungsjahr anlegen");
        m_buchungsjahr_neu.SetDescription("Öffnet einen Assistenten, mit dem Sie ein neues Buchungsjahr anlegen können.");
                //@formatter:on
        m_buchungsjahr_neu.ConnectAction(this, "OnBuchungsjahrNeu()");
        m_konto_pushbutton_control.AddAction(m_buchungsjahr_neu);
        
        // -------------------------------------------------------------------------------------------------------
        m_konto_pushbutton_control.AddAction(SwingMyAction.GetMenuSeparator());
        

        // Buchungen
        // @formatter:off
        m_buchungen_export = new SwingMyAction();
        m_buchungen_export.SetText("Buchungen exportieren");
        m_buchungen_export.SetDescription("Öffnet einen Dialog, mit dem Sie einzelne Buchungsperioden (z.B. nach Lexware) exportieren können.");
        m_buchungen_export.ConnectAction(this, "OnBuchungExportieren()");
        m_konto_pushbutton_control.AddAction(m_buchungen_export);

        // LEXWARE
        m_lexware_open = new SwingMyAction();
        m_lexware_open.SetText("Lexware buchhaltung pro öffnen");
        m_lexware_open.SetDescription("Öffnet den Lexware buchhaltung pro (nur auf Windows), ohne jedoch Daten zu exportieren.");
        m_lexware_open.ConnectAction(this, "OnLexwareOpen()");
        m_konto_pushbutton_control.AddAction(m_lexware_open);

        m_lexware_info = new SwingMyAction();
        m_lexware_info.SetIcon(PixmapCache.GetIcon("link_hilfe16.png"));
        m_lexware_info.SetText("Information zu Lexware buchhaltung pro");
        m_lexware_info.SetDescription("Informationen zu den notwendigen Einstellungen in Lexware buchhaltung pro.");
        m_lexware_info.ConnectAction(this, "OnLexwareInfo()");
        m_konto_pushbutton_control.AddAction(m_lexware_info);
        
        // -------------------------------------------------------------------------------------------------------
        m_konto_pushbutton_control.AddAction(SwingMyAction.GetMenuSeparator());

        // Konten bearbeiten
        m_konten_bearbeiten = new SwingMyAction();
        m_konten_bearbeiten.SetText("Konten bearbeiten");
        m_konten_bearbeiten.SetDescription("Öffnet einen Dialog, mit dem Sie die Konten bearbeiten, sowie an- und abschalten können.");
        m_konten_bearbeiten.ConnectAction(this, "OnKontoBearbeiten()");
        m_konto_pushbutton_control.AddAction(m_konten_bearbeiten);

        // Stapelformat bearbeiten
        m_stapel_format = new SwingMyAction();
        m_stapel_format.SetText("Stapelformat bearbeiten");
        m_stapel_format.SetDescription("Öffnet einen Dialog, mit dem Sie das Format für den Stapelimport von Buchungen festlegen können.");
        m_stapel_format.ConnectAction(this, "OnStapelFormat()");
        m_konto_pushbutton_control.AddAction(m_stapel_format);
        // @formatter:on

        m_action_list.add(m_lexware_open);
        m_action_list.add(m_lexware_info);
        m_action_list.add(m_buchungsjahr_neu);
        m_action_list.add(m_stapel_format);

        // An edit click on the accounts page jumps to the booking page with the chosen entry.
        m_konten_page.ConnectBearbeitenClick(param -> OnBuchungBearbeiten(param));
    }

    /**
     * SelectBuchung still runs when OnBuchenPage declines to switch; in that case the booking page
     * stays hidden.
     */
    private void OnBuchungBearbeiten(GotoKontoParam param)
    {
        OnBuchenPage();
        m_buchung_page.SelectBuchung(param);
    }

    /**
     * Pages are matched by identity against the five fields; if the stack's current page is none
     * of them, nothing is deactivated.
     */
    private void DeactivateCurrentPage()
    {
        JComponent current_panel = m_stackControl.GetCurrentPage();
        if (current_panel == m_konten_page)
        {
            m_konten_page.OnDeactivate();
        }
        else if (current_panel == m_buchung_page)
        {
            m_buchung_page.OnDeactivate();
        }
        else if (current_panel == m_auswertung_page)
        {
            m_auswertung_page.OnDeactivate();
        }
        else if (current_panel == m_rechnungen_page)
        {
            m_rechnungen_page.OnDeactivate();
        }
        else if (current_panel == m_beleg_page)
        {
            m_beleg_page.OnDeactivate();
        }
    }

    /**
     * Only stops the ping task; the visible page is deactivated separately, by OnHide or a page
     * switch.
     */
    void OnDeactivate()
    {
        m_ping_cache_scheduler.stop();
    }

    /**
     * Starts the DOC_CONVERT message service, activates whichever page the stack currently shows,
     * and starts the ping task last.
     */
    void OnActivate()
    {
        MessageServiceHelper.StartService(XDocConverterService.class, "DOC_CONVERT");

        JComponent current_panel = m_stackControl.GetCurrentPage();
        if (current_panel == m_konten_page)
        {
            m_konten_page.OnActivate();
        }
        else if (current_panel == m_buchung_page)
        {
            m_buchung_page.OnActivate();
        }
        else if (current_panel == m_auswertung_page)
        {
            m_auswertung_page.OnActivate();
        }
        else if (current_panel == m_rechnungen_page)
        {
            m_rechnungen_page.OnActivate();
        }
        else if (current_panel == m_beleg_page)
        {
            m_beleg_page.OnActivate();
        }

        m_ping_cache_scheduler.start();
    }

    /**
     * The guard stops the page from being activated twice when its button is clicked while it is
     * already shown.
     */
    public void OnKontoPage()
    {
        if (m_stackControl.GetCurrentPage() != m_konten_page)
        {
            DeactivateCurrentPage();
            m_stackControl.ShowPage(m_konten_page);
            m_konten_page.OnActivate();
        }
    }

    /**
     * Two checks must both pass before the switch: the class rule on QPtBuchung at level 120, then
     * a lock on the current booking circle. On failure a message is shown and
     * SynchronizeCurrentStack is queued with invokeLater, so it runs after the current event and
     * sets the toggle back to the page that is still shown.
     */
    public void OnBuchenPage()
    {
        if (!Network.GetClientManager().CheckClassRule(QPtBuchung.class, 120))
        {
            SwingMessageDialog.Do(BuchungVerwaltung.me_buchung_rule_anlegen());
            EventQueue.invokeLater(() -> SynchronizeCurrentStack());
            return;
        }
        if (!m_buchungskreis_proxy.TryLock())
        {
            // Lock details come from the circle's info object and go into the message.
            IObjectInfo buchungskreis = m_buchungskreis_proxy.GetBuchungskreisInfo();
            LockState lockState = buchungskreis.GetLockState();
            SwingMessageDialog.Do(BuchungVerwaltung.me_buchung_locked(lockState));
            EventQueue.invokeLater(() -> SynchronizeCurrentStack());
            return;
        }

        // The lock is requested on every call, even when the booking page is already the current
        // one.
        if (m_stackControl.GetCurrentPage() != m_buchung_page)
        {
            DeactivateCurrentPage();
            m_stackControl.ShowPage(m_buchung_page);
            m_buchung_page.OnActivate();
        }
    }

    /**
     * Selects the toggle that belongs to the page actually on screen, for example the accounts
     * button after a refused switch to booking.
     */
    private void SynchronizeCurrentStack()
    {
        if (m_stackControl.GetCurrentPage() == m_rechnungen_page)
        {
            m_button_bar.SelectButton(fm_RechnungenButton, false);
        }
        else if (m_stackControl.GetCurrentPage() == m_auswertung_page)
        {
            m_button_bar.SelectButton(fm_AuswertungButton, false);
        }
        else if (m_stackControl.GetCurrentPage() == m_buchung_page)
        {
            m_button_bar.SelectButton(fm_BuchenButton, false);
        }
        else if (m_stackControl.GetCurrentPage() == m_konten_page)
        {
            m_button_bar.SelectButton(fm_KontenButton, false);
        }
        else if (m_stackControl.GetCurrentPage() == m_beleg_page)
        {
            m_button_bar.SelectButton(fm_BelegeButton, false);
        }
    }

    public void OnAuswertungPage()
    {
        if (m_stackControl.GetCurrentPage() != m_auswertung_page)
        {
            DeactivateCurrentPage();
            m_stackControl.ShowPage(m_auswertung_page);
            m_auswertung_page.OnActivate();
        }
    }

    public void OnRechnungPage()
    {
        if (m_stackControl.GetCurrentPage() != m_rechnungen_page)
        {
            DeactivateCurrentPage();
            m_stackControl.ShowPage(m_rechnungen_page);
            m_rechnungen_page.OnActivate();
        }
    }

    public void OnBelegePage()
    {
        if (m_stackControl.GetCurrentPage() != m_beleg_page)
        {
            DeactivateCurrentPage();
            m_stackControl.ShowPage(m_beleg_page);
            m_beleg_page.OnActivate();
        }
    }

    public void OnKontoBearbeiten()
    {
        BuchungVerwaltung.BearbeiteBuchungslogik(m_buchungskreis_proxy);
    }

    public void OnStapelFormat()
    {
        BuchungVerwaltung.StapelFormatBearbeiten();
    }

    /**
     * Without a booking circle nothing happens.
     */
    public void OnBuchungExportieren()
    {
        if (m_buchungskreis_proxy != null)
        {
            BuchungVerwaltung.BuchungsperiodeAuswahlExportieren(m_buchungskreis_proxy.GetBuchungskreisInfo());
        }
    }

    @Deprecated
    public void OnLexwareOpen()
    {}

    public void OnLexwareInfo()
    {
        LexwareHelper.ShowLexwareHinweis();
    }

    /**
     * Picking the circle that is already loaded does nothing. Otherwise the BUCHUNG_DTO cache is
     * cleared first, and SetBuchungskreis is handed to CheckLadezustand as a callback instead of
     * being called directly.
     */
    public void OnBuchungsjahrChange()
    {
        IObjectInfo buchungskreis = BuchungVerwaltung.BuchungskreisAuswählen();
        if (buchungskreis != null && !buchungskreis.equals(GetBuchungskreis()))
        {
            DTOCache.ClearCache(DTOCache.BUCHUNG_DTO);
            BuchungHelper.CheckLadezustand(buchungskreis, () -> SetBuchungskreis(buchungskreis));
        }
    }

    /**
     * A null result leaves the current circle in place.
     */
    public void OnBuchungsjahrNeu()
    {
        IObjectInfo buchungskreisinfo = BuchungVerwaltung.NeuerBuchungskreis();
        if (buchungskreisinfo != null)
        {
            SetBuchungskreis(buchungskreisinfo);
        }
    }

    @Override
    public JPanel GetToolPanel()
    {
        return fm_ToolbarPanel;
    }

    List<SwingMyAction> GetActionList()
    {
        return m_action_list;
    }

    @Override
    public List<SwingMyAction> GetPrintActionList()
    {
        return m_druck_action_list;
    }

    /**
     * The change listener is removed before the proxy is dropped, so the old circle no longer
     * calls OnBuchungCallback. The pages exit in fixed order; an exception is logged, and the
     * pages after the failing one are then skipped.
     */
    @Override
    public void ExitAnwender()
    {
        if (m_buchungskreis_proxy != null)
        {
            m_buchungskreis_proxy.DisconnectChanges(this);
        }
        m_buchungskreis_proxy = null;

        try
        {
            m_konten_page.ExitAnwender();
            m_buchung_page.ExitAnwender();
            m_auswertung_page.ExitAnwender();
            m_rechnungen_page.ExitAnwender();
            m_beleg_page.ExitAnwender();

            m_buchungskreis_proxy = null;
        }
        catch (Exception e)
        {
            LogHelper.Error(e);
        }
    }

    @Override
    public void ExitWindow()
    {}

    /**
     * Permission for booking is read from the signed-in user's value 16215 and compared with the
     * same threshold, 120, that OnBuchenPage passes to CheckClassRule; it only enables or disables
     * the booking toggle.
     */
    @Override
    public void InitAnwender()
    {
        m_konten_page.InitAnwender();
        m_buchung_page.InitAnwender();
        m_auswertung_page.InitAnwender();
        m_rechnungen_page.InitAnwender();
        m_beleg_page.InitAnwender();

        boolean buchen_erlaubt = Network.GetClientManager().GetAnmeldeBearbeiter().GetDatenInt(16215) >= 120;

        m_button_bar.GetAction(fm_BuchenButton).SetEnabled(buchen_erlaubt);
    }

    /**
     * On any platform other than Windows the Lexware entry is disabled, with a reason text.
     */
    @Override
    public void InitWindow()
    {
        if (!Config.IsWindows())
        {
            m_lexware_open.SetDisabled("Lexware buchhaltung pro ist nur auf Windows-Plattformen verfügbar.");
        }
    }

    @Override
    public void OnShow()
    {}

    /**
     * Deactivates the visible page but leaves the ping task running; that task stops only in
     * OnDeactivate.
     */
    @Override
    public void OnHide()
    {
        DeactivateCurrentPage();
    }

    /**
     * All five pages receive the same proxy instance.
     */
    private void InitBuchungskreis()
    {
        m_konten_page.SetBuchungskreis(m_buchungskreis_proxy);
        m_buchung_page.SetBuchungskreis(m_buchungskreis_proxy);
        m_auswertung_page.SetBuchungskreis(m_buchungskreis_proxy);
        m_rechnungen_page.SetBuchungskreis(m_buchungskreis_proxy);
        m_beleg_page.SetBuchungskreis(m_buchungskreis_proxy);
    }

    /**
     * Proxies are compared by identity, so if GetBuchungskreisProxy returns the instance already
     * held, the listener and pages stay as they are. The old listener is disconnected before the
     * new one is connected, so at most one circle sends callbacks to this panel.
     */
    public void SetBuchungskreis(IObjectInfo buchungskreisinfo)
    {
        BuchungskreisProxy proxy = BuchungskreisProxy.GetBuchungskreisProxy(buchungskreisinfo);
        if (proxy != m_buchungskreis_proxy)
        {
            if (m_buchungskreis_proxy != null)
            {
                m_buchungskreis_proxy.DisconnectChanges(this);
            }

            m_buchungskreis_proxy = proxy;
            m_buchungskreis_proxy.ConnectAllChanges(this, () -> OnBuchungCallback());

            InitBuchungskreis();
        }
    }

    /**
     * Hidden pages get no callback; only the page on screen is told about the change.
     */
    private void OnBuchungCallback()
    {
        JComponent current_panel = m_stackControl.GetCurrentPage();
        if (current_panel == m_konten_page)
        {
            m_konten_page.OnCallback();
        }
        else if (current_panel == m_buchung_page)
        {
            m_buchung_page.OnCallback();
        }
        else if (current_panel == m_auswertung_page)
        {
            m_auswertung_page.OnCallback();
        }
        else if (current_panel == m_rechnungen_page)
        {
            m_rechnungen_page.OnCallback();
        }
        else if (current_panel == m_beleg_page)
        {
            m_beleg_page.OnCallback();
        }
    }

    /**
     * The toggle is selected here because this call does not come from the button bar, and
     * OnKontoPage alone would leave the toggle showing the previous page. The debit account and
     * period are read from the booking (23206 and 23215), then the accounts page jumps to that
     * account and period and selects the booking.
     */
    public void OnSollKonto(IObjectInfo buchunginfo)
    {
        m_button_bar.SelectButton(fm_KontenButton, false);
        OnKontoPage();

        int soll_konto = buchunginfo.GetDatenInt(23206);
        int periode = buchunginfo.GetDatenInt(23215);

        m_konten_page.OnGotoKonto(new GotoKontoParam(soll_konto, periode));
        m_konten_page.SelectBuchung(buchunginfo);
    }

    /**
     * Same as OnSollKonto, except the credit account is read from 23205; the period still comes
     * from 23215.
     */
    public void OnHabenKonto(IObjectInfo buchunginfo)
    {
        m_button_bar.SelectButton(fm_KontenButton, false);
        OnKontoPage();

        int haben_konto = buchunginfo.GetDatenInt(23205);
        int periode = buchunginfo.GetDatenInt(23215);

        m_konten_page.OnGotoKonto(new GotoKontoParam(haben_konto, periode));
        m_konten_page.SelectBuchung(buchunginfo);
    }

    public boolean IsBuchungskreis()
    {
        return m_buchungskreis_proxy != null;
    }

    public BuchungskreisProxy GetBuchungkreisProxy()
    {
        return m_buchungskreis_proxy;
    }

    /**
     * Returns null when no booking circle has been set.
     */
    public IObjectInfo GetBuchungskreis()
    {
        if (m_buchungskreis_proxy != null)
        {
            return m_buchungskreis_proxy.GetBuchungskreisInfo();
        }

        return null;
    }

}
