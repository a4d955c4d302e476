/*
 * Main application frame: it holds the Start, Anmelde, All, Akte, Kalender, Post and Buchhaltung
 * panels in one content pane, switches between them with timed fades, and swaps the matching tool
 * panel into the toolbar. The constructor runs the Init steps, stores the instance as a static
 * singleton and shows the start panel. The start panel's finished signal leads to the Anmelde
 * panel. The Anmelde panel's signal leads through a prefetch and OnAngemeldetFinished to
 * InitAnwender and the All panel. FadeHelper keeps the per-panel fade times and the single current
 * panel; dialogs, the progress overlay and the three owned windows dim that panel and later
 * restore it. ExitAnwender undoes the per-user setup of InitAnwender, and ExitWindow ends the
 * application.
 */
package de.zenlatro.gui.rahmen;

import com.jgoodies.forms.layout.CellConstraints;

import de.zenlatro.common.jms.services.zenlatro.ZenlatroClientMessageController;
import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.DesktopAdapter;
import de.zenlatro.core.helper.Global;
import de.zenlatro.core.helper.GlobalParamHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.IconHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.core.update.procilon.ProcilonInstallationHelper;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.action.MainActionTarget;
import de.zenlatro.gui.fenster.DSGVODatenverarbeitungWizard;
import de.zenlatro.gui.fenster.info.InfoMainWindow;
import de.zenlatro.gui.fenster.property.PropertyDialog;
import de.zenlatro.gui.helper.BuchungHelper;
import de.zenlatro.gui.helper.ScaleHelper;
import de.zenlatro.gui.helper.ShortCutHelper;
import de.zenlatro.gui.helper.TelefonEintragNetworkHelper;
import de.zenlatro.gui.helper.WebCheckOnlineUpdateRunnable;
import de.zenlatro.gui.helper.ZeiterfassungHelper;
import de.zenlatro.gui.importexport.ImportExportMainWindow;
import de.zenlatro.gui.panel.IToolbarPanel;
import de.zenlatro.gui.suchen.SuchenMainWindow;
import de.zenlatro.gui.update.UpdateHelper;
import de.zenlatro.gui.verwaltung.BuchungVerwaltung;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.GuiVerwaltung;
import de.zenlatro.gui.verwaltung.HinweisVerwaltung;
import de.zenlatro.gui.verwaltung.LizenzVerwaltung;
import de.zenlatro.gui.verwaltung.MietVerwaltung;
import de.zenlatro.gui.verwaltung.PostVerwaltung;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.MessageItem;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.helper.script.LuxScriptEngine;
import de.zenlatro.jpa.jms.XSessionHelper;
import de.zenlatro.jpa.manager.BaseManager;
import de.zenlatro.jpa.manager.DocumentManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.LizenzVerwaltungCore;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.richclient.ZenlatroTitelPane;
import de.zenlatro.start.Zenlatro;
import de.zenlatro.swing.components.FadingPanel;
import de.zenlatro.swing.components.FinalGlassPane;
import de.zenlatro.swing.components.MessagePanel;
import de.zenlatro.swing.components.TransparentColorPane;
import de.zenlatro.swing.control.ActionSearchControl;
import de.zenlatro.swing.control.ButtonBarControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.HelpAction;
import de.zenlatro.swing.control.MenuControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.PushButtonControl;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.helper.MigLayoutHelper;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingDialogHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import persistent.IObjectInfo;
import persistent.QPtBuchung;

/**
 * The frame registers itself as its own window, focus and component listener in InitAllgemein.
 * Closing is routed through windowClosing instead of the default close operation. Only one
 * instance is expected, because the constructor overwrites the static m_rahmenfenster that all
 * static accessors read.
 */
public class Rahmenfenster extends Ui_Rahmenfenster implements ComponentListener,
        WindowListener, WindowFocusListener
{

    static final String PANEL_RAHMENFENSTER_ALL = "rahmenfenster.all";
    static final String PANEL_RAHMENFENSTER_KALENDER = "rahmenfenster.kalender";
    static final String PANEL_RAHMENFENSTER_LEER = "rahmenfenster.leer";
    /**
     * Values of m_hinweis_state. StartHinweis moves only from KEIN to BLAU. StartWarnung moves any
     * state other than ROT to ROT. StopHinweis always returns to KEIN. As a result, a warning
     * overrides a notice, but a later notice never replaces an active warning.
     */
    static final int   HINWEIS_KEIN = 0;
    static final int   HINWEIS_ROT = 2;
    static final int   HINWEIS_BLAU = 1;

    /**
     * Content panel most recently activated by one of the switch methods. OnDeactivate reads it
     * before it is overwritten, so the panel being left gets its deactivation call. It is typed
     * Object so that OnDeactivate can test the concrete panel class.
     */
    private Object     m_last_panel = null;
    /**
     * Set and cleared by the window focus listener. SetFensterButtonColor reads it when the shared
     * timer fires, not when the event happens.
     */
    private boolean    m_focused = false;
    /**
     * True while the Fenster button shows its regular icon and false while it shows the disabled
     * icon. SetFensterButtonColor uses it so that each icon swap and repaint happens only once per
     * focus change.
     */
    private boolean    m_fenster_button_color_blue = false;

    /**
     * Hint-mode message with a single button. Both Buchhaltung entry points show it when
     * CheckClassRule on QPtBuchung fails, and then stop without switching panels.
     */
    protected static MessageInfo me_buchung_rule_lesen()
    {
        return new MessageInfo("Fehlende Berechtigung",
                "Sie sind derzeit nicht berechtigt, die Inhalte der Finanzbuchhaltung zu lesen.",
                "OK", Modus.Hinweis);
    }

    /**
     * Question with two buttons. OffeneAktenUndPersonenLaden reopens the saved Akten and persons
     * only when the dialog result is Ergebnis.Button1.
     */
    protected static MessageInfo me_alte_sitzung_oeffnen()
    {
        return new MessageInfo("Akten und Personen",
                "Möchten Sie die Akten und Personen der letzten Sitzung öffnen?",
                "Öffnen", "Nicht öffnen", Modus.Frage);
    }

    public Window GetWindow()
    {
        return this;
    }

    /**
     * Used after the client connection is re-established. It repaints the tool and bottom bars and
     * lets the Akte panel reload. It then goes through OnDialogClosed, so the delayed check fades
     * the current panel back in if no dialog remains open.
     */
    public void RefreshFromReconnecrt()
    {
        RepaintToolbar();
        m_rahmenfenster_akten_panel.RefreshFromReconnect();
        OnDialogClosed();
    }


    /**
     * Chooses which of FadeHelper's time tables is read. FastFade ignores the tables and always
     * uses time 300 for both directions.
     */
    enum FadeReason
    {
        RegularFade,
        DialogFade,
        PropertyFade,
        FastFade
    }

    /**
     * Keeps per-panel fade times for each FadeReason and tracks the single panel currently on
     * show. A panel with no entry for a reason, or with animation turned off, is switched in or
     * out at once instead of being animated. Only ShowPanel changes the current panel; the other
     * methods act on it or on an explicit panel.
     */
    class FadeHelper
    {
        /**
         * The Add methods store only positive times. Registering 0, as InitPanels does for the
         * Kalender panel's regular fade-in, leaves no entry, so the map lookup yields null and the
         * panel is switched without animation.
         */
        HashMap<FadingPanel, Integer> m_regular_fadein_map     = new HashMap<FadingPanel, Integer>();
        HashMap<FadingPanel, Integer> m_regular_fadeout_map    = new HashMap<FadingPanel, Integer>();
        HashMap<FadingPanel, Integer> m_dialog_fadein_map      = new HashMap<FadingPanel, Integer>();
        HashMap<FadingPanel, Integer> m_dialog_fadeout_map     = new HashMap<FadingPanel, Integer>();
        HashMap<FadingPanel, Integer> m_prop_fadein_map      = new HashMap<FadingPanel, Integer>();
        HashMap<FadingPanel, Integer> m_prop_fadeout_map     = new HashMap<FadingPanel, Integer>();
        /**
         * Target of FadeOutCurrentPanel, FadeInCurrentPanel and ShowCurrentPanelAtOnce. It is null
         * until the first ShowPanel, and the Fade*CurrentPanel methods then do nothing.
         */
        FadingPanel        m_current_fading_panel                 = null;
        /**
         * Optional second argument for FadeOut, used only for DialogFade. InitPanels stores 0.5f
         * for the four work panels; the Anmelde and All panels have no entry and get the
         * one-argument FadeOut.
         */
        HashMap<FadingPanel, Float>   m_dialog_fadeout_alpha   = new HashMap<FadingPanel, Float>();

        /**
         * A time of zero or less is ignored rather than stored. An existing entry for the panel
         * stays in place in that case, so these methods cannot be used to clear a time.
         */
        public void AddRegularFadeInTime(FadingPanel panel, int time)
        {
            if (time > 0) m_regular_fadein_map.put(panel, time);
        }

        public void AddRegularFadeOutTime(FadingPanel panel, int time)
        {
            if (time > 0) m_regular_fadeout_map.put(panel, time);
        }

        public void AddDialogFadeInTime(FadingPanel panel, int time)
        {
            if (time > 0) m_dialog_fadein_map.put(panel, time);
        }

        public void AddDialogFadeOutTime(FadingPanel panel, int time)
        {
            if (time > 0) m_dialog_fadeout_map.put(panel, time);
        }

        /**
         * The alpha is recorded only together with a positive time. For example, (panel, 0, 0.5f)
         * stores neither value.
         */
        public void AddDialogFadeOutTime(FadingPanel panel, int time, float alpha)
        {
            if (time > 0)
            {
                m_dialog_fadeout_map.put(panel, time);
                m_dialog_fadeout_alpha.put(panel, alpha);
            }
        }

        public void AddPropFadeInTime(FadingPanel panel, int time)
        {
            if (time > 0) m_prop_fadein_map.put(panel, time);
        }

        public void AddPropFadeOutTime(FadingPanel panel, int time)
        {
            if (time > 0) m_prop_fadeout_map.put(panel, time);
        }

        /**
         * Asking for the panel that is already current does nothing, so repeated clicks do not
         * fade it out and back in. Otherwise the old panel fades out and the new one fades in,
         * both with the same reason. For example, Start to Anmelde with FastFade gives time 300
         * for each.
         */
        public void ShowPanel(FadingPanel panel, FadeReason reason)
        {
            if (m_current_fading_panel == panel) return;
            if (m_current_fading_panel != null)
            {
                FadeOutPanel(m_current_fading_panel, reason);
            }
            FadeInPanel(panel, reason);
            m_current_fading_panel = panel;
        }

        /**
         * The current panel stays recorded after the fade-out. A later FadeInCurrentPanel
         * therefore restores the same panel, and the open and close steps of the dialog methods
         * rely on this pairing.
         */
        public void FadeOutCurrentPanel(FadeReason reason)
        {
            if (m_current_fading_panel != null)
            {
                FadeOutPanel(m_current_fading_panel, reason);
            }
        }

        public void FadeInCurrentPanel(FadeReason reason)
        {
            if (m_current_fading_panel != null)
            {
                FadeInPanel(m_current_fading_panel, reason);
            }
        }

        /**
         * Gets the time and, for dialogs only, the alpha, then picks the kind of transition.
         * Traced cases: Akte panel with DialogFade gives 600 and 0.5f, so FadeOut(600, 0.5f). All
         * panel with DialogFade gives 2000 and a null alpha, so FadeOut(2000). Kalender panel with
         * RegularFade finds no entry, gets null, and is switched out.
         */
        public void FadeOutPanel(FadingPanel panel, FadeReason reason)
        {
            Integer time = 0;
            Float   alpha = 0.0f;
            switch (reason)
            {
            case DialogFade:
                time = m_dialog_fadeout_map.get(panel);
                alpha = m_dialog_fadeout_alpha.get(panel);
                break;
            case PropertyFade:
                time = m_prop_fadeout_map.get(panel);
                break;
            case FastFade:
                time = 300;
                break;
            default:
                time = m_regular_fadeout_map.get(panel);
                break;
            }

            // With animation disabled in AnsichtConfig every reason, FastFade included, ends in
            // SwitchOut. The same applies to SwitchIn in FadeInPanel.
            if (!AnsichtConfig.GetAnsichtConfig().IsAnimation()) time = 0;
            if (time != null && time > 0)
            {
                // The alpha keeps its initial 0.0f for every reason except DialogFade. It is null
                // for a dialog fade when the panel has no alpha entry. Both cases fall through to
                // the one-argument FadeOut.
                if (alpha != null && alpha > 0.0f)
                {
                    panel.FadeOut(time, alpha);
                } else
                {
                    panel.FadeOut(time);
                }
            } else
            {
                panel.SwitchOut();
            }
        }

        /**
         * Same selection as FadeOutPanel but with no alpha. A missing or non-positive time, or
         * animation turned off, gives SwitchIn.
         */
        public void FadeInPanel(FadingPanel panel, FadeReason reason)
        {
            Integer time = 0;
            switch (reason)
            {
            case DialogFade:
                time = m_dialog_fadein_map.get(panel);
                break;
            case PropertyFade:
                time = m_prop_fadein_map.get(panel);
                break;
            case FastFade:
                time = 300;
                break;
            default:
                time = m_regular_fadein_map.get(panel);
                break;
            }

            if (!AnsichtConfig.GetAnsichtConfig().IsAnimation()) time = 0;
            if (time != null && time > 0)
            {
                panel.FadeIn(time);
            } else
            {
                panel.SwitchIn();
            }
        }

        /**
         * Shows the current panel immediately and bypasses all time tables. StopProgressThreadSafe
         * and EnsureCurrentPanel use it to undo a fade-out without animating.
         */
        public void ShowCurrentPanelAtOnce()
        {
            ShowPanelAtOnce(m_current_fading_panel);
        }

        public void ShowPanelAtOnce(FadingPanel panel)
        {
            panel.SwitchIn();
        }
    }


    /**
     * Assigned in InitAllgemein during construction. The static getters and print-click helpers
     * read it, and it stays null until a frame has been constructed.
     */
    private static Rahmenfenster   m_rahmenfenster                             = null;
    /**
     * The first four actions come from the toggle buttons created in InitActions. The others are
     * plain actions without a bar button. All of them are registered with MainActionManager under
     * the ids 31 to 38.
     */
    SwingMyAction                  m_all_action                                = null;
    SwingMyAction                  m_akten_personen_action                     = null;
    SwingMyAction                  m_kalender_action                           = null;
    SwingMyAction                  m_post_action                               = null;
    SwingMyAction                  m_buchhaltung_action                        = null;
    SwingMyAction                  m_datenaustausch_action                     = null;
    SwingMyAction                  m_online_action                             = null;
    SwingMyAction                  m_einstellungen_action                      = null;

    /**
     * Every panel and the three owned windows are created in field initialisers, so they exist
     * before the constructor body runs. InitPanels and InitWindow then only add and configure
     * them.
     */
    FadeHelper                     m_fadehelper                                = new FadeHelper();
    RahmenfensterAllPanel          m_rahmenfenster_all_panel                   = new RahmenfensterAllPanel();
    RahmenfensterKalenderPanel     m_rahmenfenster_kalender_panel              = new RahmenfensterKalenderPanel();
    RahmenfensterAktePanel         m_rahmenfenster_akten_panel                 = new RahmenfensterAktePanel();
    RahmenfensterPostPanel         m_rahmenfenster_post_panel                  = new RahmenfensterPostPanel();
    RahmenfensterBuchhaltungPanel  m_rahmenfenster_buchhaltung_panel           = new RahmenfensterBuchhaltungPanel();
    RahmenfensterStartPanel        m_rahmenfenster_start_panel                 = new RahmenfensterStartPanel();
    RahmenfensterAnmeldePanel      m_rahmenfenster_anmelde_Panel               = new RahmenfensterAnmeldePanel();
    /**
     * Not null exactly while the progress overlay is shown. StartProgress builds it only when it
     * is null, and StopProgressThreadSafe clears it.
     */
    MessagePanel                   m_message_panel                             = null;
    /**
     * Window that disabled this frame through the quasi-modal call. windowGainedFocus brings it
     * back to the front while the frame is disabled.
     */
    Window                         m_disabled_top_window                       = null;
    PropertyDialog                 m_property_dialog                           = new PropertyDialog(this);
    InfoMainWindow                 m_info_main_window                          = new InfoMainWindow(this);
    ImportExportMainWindow         m_importextport_main_window                 = new ImportExportMainWindow(this);


    private final ButtonBarControl       m_button_control                      = new ButtonBarControl();
    private ActionSearchControl          m_search_control                      = null;
    /**
     * The entries of its action list are replaced on every ChangeToolBar and OnPrintActionChanged.
     * Its single-click receivers are managed through the static Connect/Disconnect methods, and
     * ChangeToolBar drops them whenever the panel changes.
     */
    private final PushButtonControl      m_print_pushbutton_control            = new PushButtonControl(fm_DruckenPopupButton);
    private final ButtonControl          m_telefon_button_control              = new ButtonControl(fm_TelefonPopupButton);
    private final PushButtonControl      m_suchen_pushbutton_control           = new PushButtonControl(fm_SuchenButton);
    private final PushButtonControl      m_info_pushbutton_control             = new PushButtonControl(fm_InfoPopupButton);
    private final ButtonControl          m_hinweis_pushbutton_control          = new ButtonControl(fm_HinweisButton);
    private final ButtonControl          m_zeitbutton_control                  = new ButtonControl(fm_ZeitButton);
    /**
     * Both tool panes are shown or hidden by componentResized according to the window width.
     */
    private final ComponentControl<JPanel> m_telefon_toolpane                  = new ComponentControl<JPanel>(fm_TelefonToolPanel);
    private final ComponentControl<JPanel> m_hinweis_toolpane                  = new ComponentControl<JPanel>(fm_HinweisToolPanel);
    @SuppressWarnings("unused")
    private final TransparentColorPane   m_transparent_color_pane              = null;
    /**
     * Panel whose tool panel was last installed by ChangeToolBar. It receives OnHide before the
     * next switch and supplies the print actions for OnPrintActionChanged. It is null until the
     * first switch.
     */
    private IToolbarPanel                m_current_panel                       = null;
    private JMenuBar                     m_menubar                             = null;
    private int                          m_hinweis_state                       = HINWEIS_KEIN;
    /**
     * FinalGlassPane installed by InitGlassPane. StartProgress adds the message panel to it, and
     * StopProgressThreadSafe removes it again.
     */
    private JPanel                       m_glass_pane                          = null;

    /**
     * Clicking opens the window popup from OnFensterButtonClicked. CheckFensterButton makes the
     * button visible only while m_fenster_list has entries.
     */
    ButtonControl                              m_fenster_button                = new ButtonControl(fm_FensterButton).ConnectClicked(() -> OnFensterButtonClicked());
    /**
     * Maps each registered window to its menu text. Adding the same window again replaces its
     * text. As a ConcurrentHashMap it rejects null keys and values, and its iteration in
     * OnFensterButtonClicked does not fail if the map changes while the popup is being built.
     */
    ConcurrentHashMap<Window, String>  m_fenster_list                          = new ConcurrentHashMap<Window, String>();







    /**
     * Constraint strings passed with each panel to GetMainContentPane().add in InitPanels.
     */
    public static final String leer_panel                           = "leerpanel";
    public static final String anmelde_Panel                        = "anmelde_Panel";
    public static final String start_panel                          = "start_panel";
    public static final String all_panel                            = "all_panel";
    public static final String akten_panel                          = "akten_panel";
    public static final String kalender_panel                       = "kalender_panel";
    public static final String post_panel                           = "post_panel";
    public static final String buchhaltung_panel                    = "buchhaltung_panel";
    public static final String progress_panel                       = "progress_panel";



    /**
     * Returns null until a frame has been constructed.
     */
    public static Rahmenfenster GetRahmenfenster()
    {
        return m_rahmenfenster;
    }

    /**
     * These accessors dereference the singleton without a check, so they need the frame to have
     * been constructed first; otherwise they throw NullPointerException.
     */
    public static RahmenfensterPostPanel GetRahmenfensterPostPanel()
    {
        return m_rahmenfenster.m_rahmenfenster_post_panel;
    }

    public static RahmenfensterAktePanel GetRahmenfensterAktePanel()
    {
        return m_rahmenfenster.m_rahmenfenster_akten_panel;
    }

    public static RahmenfensterBuchhaltungPanel GetRahmenfensterBuchhaltungPanel()
    {
        return m_rahmenfenster.m_rahmenfenster_buchhaltung_panel;
    }


    /**
     * The Init steps run in a fixed order: InitAllgemein sets the singleton and the glass pane
     * first, the menu and toolbar wiring follow, and InitFirstEvents comes last. That way the
     * start panel appears only after InitPanels has added the panels and InitWindow has sized the
     * window.
     */
    public Rahmenfenster()
    {

        InitAllgemein();
        InitActions();
        InitMenu();
        InitMenuActions();
        InitChildActions();
        InitPanels();
        InitSearchControl();
        InitPushButtons();


        // The slot names are strings resolved by the signal helpers. Renaming OnShowComponent,
        // OnDialogClosed or OnDialogOpened without updating these strings breaks the connections
        // silently at compile time.
        SwingMyAction.ConnectShowCompnentSignal(this, "OnShowComponent()");
        SwingDialogHelper.ConnectDialogClosed(this, "OnDialogClosed()");
        SwingDialogHelper.ConnectDialogOpened(this, "OnDialogOpened()");
        // The first lambda disables this frame and remembers the window that asked for it. The
        // second re-enables the frame and clears that window, as SetModusDisabled and
        // SetModusEnabled do.
        SwingDialogHelper.ConnectQuasiModalCall(
                (window) -> SetModusDisabled(window),
                () ->  SetModusEnabled()
               );
        WidgetHelper.SetMainFrame(this);

        InitWindow();
        InitFirstEvents();
        System.out.println("minimum Size: " + getMinimumSize());
    }

    /**
     * Hides the button bar, time button and menu bar until login. The start panel's regular
     * fade-in has no entry, so it is switched in at once; there is no previous panel to fade out
     * yet. StartPanel later emits the finished signal that InitPanels wired to OnShowAnmeldePage.
     */
    private void InitFirstEvents()
    {
        m_button_control.SetVisible(false);
        m_zeitbutton_control.SetVisible(false);
        m_menubar.setVisible(false);
        repaint();
        m_fadehelper.ShowPanel(m_rahmenfenster_start_panel, FadeReason.RegularFade);
        m_rahmenfenster_start_panel.StartPanel();
    }

    /**
     * Hides the five toolbar push buttons. OnShowAnmeldePage calls it again, and
     * OnAngemeldetFinished turns them back on after login.
     */
    private void InitPushButtons()
    {
        m_print_pushbutton_control.SetVisible(false);
        m_telefon_button_control.SetVisible(false);
        m_suchen_pushbutton_control.SetVisible(false);
        m_info_pushbutton_control.SetVisible(false);
        m_hinweis_pushbutton_control.SetVisible(false);
    }



    /**
     * InitGlassPane runs before anything else so the overlay exists for later progress calls.
     * DO_NOTHING_ON_CLOSE keeps the close box from disposing the frame, and windowClosing asks
     * through OnNachfrageBeenden instead. The desktop About, Preferences and Quit handlers go to
     * the same action target as the menu.
     */
    private void InitAllgemein()
    {
        InitGlassPane();
        m_rahmenfenster                                     = this;
        setIconImages(IconHelper.GetKanzleiImageList());

        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(this);
        addWindowFocusListener(this);
        addComponentListener(this);
        fm_HinweisButton.SetHide(false);
        DesktopAdapter.setAboutHandler(() -> MainActionTarget.GetActionTarget().SlotOnInfo());
        DesktopAdapter.setPreferencesHandler(() -> MainActionTarget.GetActionTarget().OnPropertyDialog());
        DesktopAdapter.setQuitHandler(() -> MainActionTarget.GetActionTarget().OnNachfrageBeenden());
    }

    /**
     * Hides the current glass pane and installs a FinalGlassPane with an OverlayLayout, so
     * children added later, such as the progress message panel, overlap across the whole frame.
     * The new pane is then made visible.
     */
    public void InitGlassPane()
    {
        getRootPane().getGlassPane().setVisible(false);
        m_glass_pane = new FinalGlassPane(this);
        getRootPane().setGlassPane(m_glass_pane);
        m_glass_pane.setLayout(new OverlayLayout(m_glass_pane));
        getRootPane().getGlassPane().setVisible(true);
    }

    /**
     * Loads the user's shortcut file and assigns its key strokes to the menu actions. Any
     * exception, including one caused by a null helper, is only logged, so login continues without
     * custom shortcuts.
     */
    private void InitShortCuts()
    {
        ShortCutHelper shortcut_helper = null;
        try
        {
            shortcut_helper = ShortCutHelper.LoadShortCutParam(ShortCutHelper.GetUserShortcutPath());
            List<SwingMyAction> action_list = MainActionManager.GetMenuActionList();
            shortcut_helper.SetKeyStrokeToSwingAction(action_list);
        }
        catch (Exception e)
        {
            LogHelper.Error(e);
        }
    }

    /**
     * Adds each panel to the content pane under its constraint string. It then switches every
     * panel except the start panel out, so the start panel is the only one visible at first.
     */
    public void InitPanels()
    {
        GetMainContentPane().add(m_rahmenfenster_anmelde_Panel, anmelde_Panel);
        GetMainContentPane().add(m_rahmenfenster_start_panel, start_panel);
        GetMainContentPane().add(m_rahmenfenster_all_panel, all_panel);
        GetMainContentPane().add(m_rahmenfenster_akten_panel, akten_panel);
        GetMainContentPane().add(m_rahmenfenster_kalender_panel, kalender_panel);
        GetMainContentPane().add(m_rahmenfenster_post_panel, post_panel);
        GetMainContentPane().add(m_rahmenfenster_buchhaltung_panel, buchhaltung_panel);

        m_rahmenfenster_anmelde_Panel.SwitchOut();
        m_rahmenfenster_all_panel.SwitchOut();
        m_rahmenfenster_akten_panel.SwitchOut();
        m_rahmenfenster_kalender_panel.SwitchOut();
        m_rahmenfenster_post_panel.SwitchOut();
        m_rahmenfenster_buchhaltung_panel.SwitchOut();

        // Regular fades are used for normal panel switches. After login, the Anmelde panel has no
        // regular fade-out entry and is switched out, while the All panel fades in with time 600.
        // The four work panels are registered with 0 and therefore switch at once.
        m_fadehelper.AddRegularFadeOutTime(m_rahmenfenster_start_panel, 900);
        m_fadehelper.AddRegularFadeInTime(m_rahmenfenster_anmelde_Panel, 1200);
        m_fadehelper.AddRegularFadeInTime(m_rahmenfenster_all_panel, 600);
        m_fadehelper.AddRegularFadeInTime(m_rahmenfenster_kalender_panel, 0);
        m_fadehelper.AddRegularFadeInTime(m_rahmenfenster_akten_panel, 0);
        m_fadehelper.AddRegularFadeInTime(m_rahmenfenster_post_panel, 0);
        m_fadehelper.AddRegularFadeInTime(m_rahmenfenster_buchhaltung_panel, 0);

        // Times for PropertyFade, used while the property, info and import/export windows are
        // open. For example, the All panel fades out with 2000 and back in with 600.
        m_fadehelper.AddPropFadeInTime(m_rahmenfenster_anmelde_Panel, 600);
        m_fadehelper.AddPropFadeOutTime(m_rahmenfenster_anmelde_Panel, 1200);
        m_fadehelper.AddPropFadeInTime(m_rahmenfenster_all_panel, 600);
        m_fadehelper.AddPropFadeOutTime(m_rahmenfenster_all_panel, 2000);
        m_fadehelper.AddPropFadeInTime(m_rahmenfenster_kalender_panel, 120);
        m_fadehelper.AddPropFadeOutTime(m_rahmenfenster_kalender_panel, 900);
        m_fadehelper.AddPropFadeInTime(m_rahmenfenster_akten_panel, 120);
        m_fadehelper.AddPropFadeOutTime(m_rahmenfenster_akten_panel, 900);
        m_fadehelper.AddPropFadeInTime(m_rahmenfenster_post_panel, 120);
        m_fadehelper.AddPropFadeOutTime(m_rahmenfenster_post_panel, 900);
        m_fadehelper.AddPropFadeInTime(m_rahmenfenster_buchhaltung_panel, 120);
        m_fadehelper.AddPropFadeOutTime(m_rahmenfenster_buchhaltung_panel, 900);

        // Times for DialogFade, used for other dialogs and the progress overlay. The four work
        // panels fade out with 600 down to alpha 0.5f and return with 120.
        m_fadehelper.AddDialogFadeInTime(m_rahmenfenster_anmelde_Panel, 300);
        m_fadehelper.AddDialogFadeOutTime(m_rahmenfenster_anmelde_Panel, 600);
        m_fadehelper.AddDialogFadeInTime(m_rahmenfenster_all_panel, 300);
        m_fadehelper.AddDialogFadeOutTime(m_rahmenfenster_all_panel, 2000);
        m_fadehelper.AddDialogFadeInTime(m_rahmenfenster_kalender_panel, 120);
        m_fadehelper.AddDialogFadeOutTime(m_rahmenfenster_kalender_panel, 600, 0.5f);
        m_fadehelper.AddDialogFadeInTime(m_rahmenfenster_akten_panel, 120);
        m_fadehelper.AddDialogFadeOutTime(m_rahmenfenster_akten_panel, 600, 0.5f);
        m_fadehelper.AddDialogFadeInTime(m_rahmenfenster_post_panel, 120);
        m_fadehelper.AddDialogFadeOutTime(m_rahmenfenster_post_panel, 600, 0.5f);
        m_fadehelper.AddDialogFadeInTime(m_rahmenfenster_buchhaltung_panel, 120);
        m_fadehelper.AddDialogFadeOutTime(m_rahmenfenster_buchhaltung_panel, 600, 0.5f);


        // Wires the startup chain. The start panel's finished signal leads to OnShowAnmeldePage.
        // The Anmelde panel's signals lead to OnBeenden or OnAngemeldet. A change of the Akte
        // panel's print actions refreshes the print button.
        m_rahmenfenster_start_panel.ConnectFinished(this, "OnShowAnmeldePage()");
        m_rahmenfenster_anmelde_Panel.ConnectBeenden(this, "OnBeenden()");
        m_rahmenfenster_anmelde_Panel.ConnectAngemeldet(this, "OnAngemeldet()");
        m_rahmenfenster_akten_panel.ConnectPrintActionChanged(this, "OnPrintActionChanged()");
    }

    /**
     * The search field is hidden until OnAngemeldetFinished. Disabled actions are also listed, and
     * the action list is filled right away.
     */
    private void InitSearchControl()
    {
        m_search_control = new ActionSearchControl(fm_SearchEdit);
        m_search_control.SetVisible(false);
        m_search_control.SetShowDisabledActions(true);
        OnLoadActionsForSearchControl();
    }

    /**
     * Replaces the whole list rather than appending, so calling it again after
     * MainActionManager.InitDatabase in InitAnwender picks up the changed action set without
     * duplicates. The null check covers calls made before InitSearchControl.
     */
    public void OnLoadActionsForSearchControl()
    {
        if (m_search_control != null)
        {
            m_search_control.ClearActionList();
            m_search_control.AddActionList(MainActionManager.GetActionList());
        }
    }

    /**
     * Only the All, Akte, Kalender and Post actions get toggle buttons on the bar. Buchhaltung,
     * Datenaustausch, Online and Einstellungen are reachable through the All panel's signals and
     * the menu ids.
     */
    private void InitActions()
    {
        m_button_control.SetPaintModus(ButtonBarControl.PaintModus.Textured);
        m_all_action = m_button_control.AddToggleButton(fm_AllButton, this,"OnRahmenfensterAll()");
        m_akten_personen_action = m_button_control.AddToggleButton(fm_AkteButton, this,"OnRahmenfensterAktenPersonen()");
        m_kalender_action = m_button_control.AddToggleButton(fm_KalenderButton, this, "OnRahmenfensterKalender()");
        m_post_action = m_button_control.AddToggleButton(fm_PostButton, this, "OnRahmenfensterPost()");
        m_button_control.CompleteButtonBar();
        m_button_control.SetVisible(false);

        m_buchhaltung_action = new SwingMyAction();
        m_datenaustausch_action = new SwingMyAction();
        m_online_action = new SwingMyAction();
        m_einstellungen_action = new SwingMyAction();

        // These three actions are created locally and kept only by MainActionManager under ids 41,
        // 43 and 42. Each of them opens the import/export window on a different page.
        SwingMyAction datentausch_checkinout_action = new SwingMyAction(
                "Akten ein- und auschecken",
                "Einchecken und Auschecken von Akten auf Datenträger oder eine entfernte Datenbank.", this,"OnRahmenfensterDatenaustauschCheckInOut()");
        SwingMyAction datentausch_adressen_action = new SwingMyAction("Adressen synchronisieren",
                "Synchronisieren der Adressdaten (Personen) mit externen Programmen (Outlook usw).", this,"OnRahmenfensterDatenaustauschAdressen()");
        SwingMyAction datentausch_termine_action = new SwingMyAction("Termine synchronisieren",
                "Synchronisieren der Termine mit externden Programmen oder Kalendern.", this,"OnRahmenfensterDatenaustauschTermine()");


        m_all_action.SetTextSync(false);
        m_all_action.SetText("Übersicht");
        m_all_action.SetDescription("Schaltet das Hauptfenster in den Übersichtsmodus, so dass alle Bereiche ausgewählt werden können.");
        m_akten_personen_action.SetTextSync(false);
        m_akten_personen_action.SetText("Aktenverwaltung");
        m_akten_personen_action.SetDescription("Schaltet das Hauptfenster in den Modus Aktenverwaltung. In diesem Modus können Sie die Akten und Personen bearbeiten.");
        // Each All-panel signal goes to an OnButton... method, which fades the All panel and
        // switches after a timer. The menu action for the same area switches directly.
        m_rahmenfenster_all_panel.ConnectAktenPersonenAction(this, "OnButtonAktePersonen()");
        m_kalender_action.SetTextSync(false);
        m_kalender_action.SetText("Terminkalender");
        m_kalender_action.SetDescription("Öffnet den Terminkalender zur Bearbeitung von Terminen, Fristen und Wiedervorlagen.");
        m_rahmenfenster_all_panel.ConnectKalenderAction(this, "OnButtonKalender()");
        m_post_action.SetTextSync(false);
        m_post_action.SetText("Posteingang u. Postausgang");
        m_post_action.SetDescription("Öffnet das Postfach, in dem Sie sämtliche eingehende und ausgehende Post verwalten können.");
        m_rahmenfenster_all_panel.ConnectPostAction(this, "OnButtonPost()");
        m_buchhaltung_action.SetTextSync(false);
        m_buchhaltung_action.SetText("Buchhaltung");
        m_buchhaltung_action.SetDescription("Öffnet das Buchhaltungsmodul, mit dem Sie (auch über die Akten) alle Buchungsvorgänge Ihrer Konten erfassen können.");
        // The menu action calls the no-argument OnRahmenfensterBuchhaltung at once. The All-panel
        // button calls OnButtonBuchhaltung, which goes through the timer.
        m_buchhaltung_action.ConnectAction(this, "OnRahmenfensterBuchhaltung()");
        m_rahmenfenster_all_panel.ConnectBuchhaltungAction(this, "OnButtonBuchhaltung()");
        m_datenaustausch_action.SetTextSync(false);
        m_datenaustausch_action.SetText("Daten synchronisieren");
        m_datenaustausch_action.SetDescription("Öffnet ein Fenster, mit dem Sie Ihre Daten (Adressdaten, Termine ..) importieren, exportieren oder synchronisieren können");
        m_datenaustausch_action.ConnectAction(this, "OnRahmenfensterDatenaustausch()");
        m_rahmenfenster_all_panel.ConnectDatenaustauschAction(this, "OnButtonDatenaustausch()");
        m_online_action.SetTextSync(false);
        m_online_action.SetText("Informationsbereich");
        m_online_action.SetDescription("Öffnet ein Fenster, in dem nach allen Inhalten der Datenbank gesucht werden kann.");
        // Both the menu action and the All-panel signal go through the delayed OnButtonOnline.
        m_online_action.ConnectAction(this, "OnButtonOnline()");
        m_rahmenfenster_all_panel.ConnectOnlineAction(this, "OnButtonOnline()");
        m_einstellungen_action.SetTextSync(false);
        m_einstellungen_action.SetText("Einstellungen");
        m_einstellungen_action.SetDescription("Öffnet ein Fenster, in dem Sie alle Einstellungen zu Zenlatro und Ihren Daten vornehmen können.");
        // The Einstellungen menu action goes straight to the action target's OnPropertyDialog. The
        // All-panel button reaches the same method through OnButtonEinstellungen's timer.
        m_einstellungen_action.ConnectAction(MainActionTarget.GetActionTarget(), "OnPropertyDialog()");
        m_rahmenfenster_all_panel.ConnectEinstellungenAction(this, "OnButtonEinstellungen()");

        // GetActionList also registers the eight help actions with MainActionManager as a side
        // effect, so it must run only once.
        MainActionManager.AddAction(GetActionList());

        // DeselectAllActions and the switch methods select through ids 31 to 35, so these ids must
        // stay tied to the All, Akte, Kalender, Post and Buchhaltung actions.
        MainActionManager.SetAction(m_all_action, 31);
        MainActionManager.SetAction(m_akten_personen_action, 32);
        MainActionManager.SetAction(m_kalender_action, 33);
        MainActionManager.SetAction(m_post_action, 34);
        MainActionManager.SetAction(m_buchhaltung_action, 35);
        MainActionManager.SetAction(m_datenaustausch_action, 36);
        MainActionManager.SetAction(m_online_action, 37);
        MainActionManager.SetAction(m_einstellungen_action, 38);
        MainActionManager.SetAction(datentausch_checkinout_action, 41);
        MainActionManager.SetAction(datentausch_adressen_action, 43);
        MainActionManager.SetAction(datentausch_termine_action, 42);
    }

    /**
     * Uses the menu bar and menu control owned by MainActionManager and adds the Fenster button to
     * the menu control, hidden for now. On a Mac-style menu the bar becomes the frame's JMenuBar;
     * otherwise it is placed in the toolbar at MigLayout cell 0,0. In both cases it stays hidden
     * until login.
     */
    private void InitMenu()
    {
        m_menubar = MainActionManager.GetMenuBar();
        MenuControl menu_control = MainActionManager.GetMenuControl();
        menu_control.AddSpacer();
        menu_control.AddButton(fm_FensterButton);
        m_fenster_button.SetVisible(false);
        CellConstraints cc = new CellConstraints();

        if ((SwingBasic.IsMacMenu()))
        {
            setJMenuBar(m_menubar);
        }
        else
        {

            fm_ToolBar.add(m_menubar, MigLayoutHelper.GetMigConstraints(0, 0));
        }

        m_menubar.setBorder(null);
        m_menubar.setVisible(false);
        // The Suchen and Info push buttons show fixed action lists from MainActionManager. The
        // Telefon button calls the action target, and the Hinweis button opens the info window
        // through OnButtonOnline.
        m_suchen_pushbutton_control.SetActionList(MainActionManager.GetSuchenActionList());
        m_telefon_button_control.ConnectClicked(MainActionTarget.GetActionTarget(), "SlotOnTelefonDialog()");
        m_info_pushbutton_control.SetActionList(MainActionManager.GetInfoActionList());
        m_hinweis_pushbutton_control.ConnectClicked(this, "OnButtonOnline()");
        fm_ToolBar.invalidate();
    }

    /**
     * Registers the time button with ZeiterfassungHelper and binds it to action 39. Whether the
     * button is visible is decided after login from the license.
     */
    private void InitMenuActions()
    {
        ZeiterfassungHelper.GetZeiterfassungHelper().SetZeiterfassungButton(m_zeitbutton_control);
        m_zeitbutton_control.SetAction(MainActionManager.GetAction(39));
    }

    private void InitChildActions()
    {
        m_rahmenfenster_akten_panel.InitActions();
        m_rahmenfenster_kalender_panel.InitActions();
    }

    /**
     * Sets the base title and restores the window position, then loads the local config and
     * initialises the thread pool before the panels and owned windows run their InitWindow. A
     * one-shot timer calls ReadFensterPos a second time later.
     */
    private void InitWindow()
    {
        String titel = GetFrameTitel();
        setTitle(titel);
        ReadFensterPos();
        LocalConfig.LoadConfig();
        ZenlatroThreadPoolHelper.Init(5, 10, 5000);

        m_rahmenfenster_akten_panel.InitWindow();
        m_rahmenfenster_kalender_panel.InitWindow();
        m_rahmenfenster_all_panel.InitWindow();
        m_rahmenfenster_post_panel.InitWindow();
        m_rahmenfenster_buchhaltung_panel.InitWindow();
        m_property_dialog.InitWindow();
        m_info_main_window.InitWindow();
        m_importextport_main_window.InitWindow();
        new TimerControl(500, 1).ConnectTimer(this, "ReadFensterPos()").Start();

    }

    /**
     * Adds Global.GetVersionText() to the title. When ServerConfig.IsBeaSchulung() is true, a
     * different format is used instead. InitAnwender and ExitAnwender rebuild the title from this
     * method.
     */
    private static String GetFrameTitel()
    {
        String titel = String.format("Zenlatro Kanzleisoftware (Version %s)", Global.GetVersionText());
        if (ServerConfig.GetConfig().IsBeaSchulung())
        {
            titel = String.format("Zenlatro Kanzleisoftware (beA Schulung %s)", Global.GetVersionText());
        }
        return titel;
    }

    /**
     * Uses the stored position only when AnsichtConfig.IsVisibleFensterPos accepts it. Otherwise
     * the frame is set to 1000 by 725 and centred on the screen.
     */
    public void ReadFensterPos()
    {
        if (AnsichtConfig.GetAnsichtConfig().IsVisibleFensterPos(this))
        {
            AnsichtConfig.GetAnsichtConfig().ReadFensterPos(this);
        } else
        {
            setSize(new Dimension(1000, 725));
            WidgetHelper.CenterOnScreen(this);
        }
    }





    /**
     * The position is remembered while the frame still has its bounds. Panels and dialogs exit
     * before the stop action 302. CheckTodosForExit runs before dispose, and Zenlatro.Exit comes
     * last.
     */
    public void ExitWindow()
    {
        LogHelper.LogDebug("ExitWindow()");
        AnsichtConfig.GetAnsichtConfig().RememberFensterPos(this);

        // Each ExitWindow call matches an InitWindow call in InitWindow. When a panel or owned
        // window is added, both lists have to be changed together.
        m_rahmenfenster_akten_panel.ExitWindow();
        m_rahmenfenster_kalender_panel.ExitWindow();
        m_rahmenfenster_all_panel.ExitWindow();
        m_rahmenfenster_post_panel.ExitWindow();
        m_rahmenfenster_buchhaltung_panel.ExitWindow();
        m_property_dialog.ExitWindow();
        m_info_main_window.ExitWindow();
        m_importextport_main_window.ExitWindow();

        DoStoppApp();
        LogHelper.LogDebug("DoStoppApp() done");
        Zenlatro.CheckTodosForExit();
        LogHelper.LogDebug("CheckTodos Done");
        dispose();
        LogHelper.LogDebug("dispose() done");
        Zenlatro.Exit();
        LogHelper.LogDebug("Exit() done");
    }

    /**
     * Returns the eight main actions, with the Akte action listed before the All action. As a side
     * effect it adds eight HelpActions to MainActionManager, so a second call would register them
     * again.
     */
    private List<SwingMyAction> GetActionList()
    {
        List<SwingMyAction> action_list = new LinkedList<SwingMyAction>();
        action_list.add(m_akten_personen_action);
        action_list.add(m_all_action);
        action_list.add(m_kalender_action);
        action_list.add(m_buchhaltung_action);
        action_list.add(m_post_action);
        action_list.add(m_datenaustausch_action);
        action_list.add(m_online_action);
        action_list.add(m_einstellungen_action);


        MainActionManager.AddAction(new HelpAction("Hilfe zum Übersichtsfenster",
                "Hilfestellung zum Arbeiten mit dem Übersichtsfenster.",
                "Uebersicht"));
        MainActionManager.AddAction(new HelpAction("Hilfe zur Aktenverwaltung",
                "Hilfestellung zum Arbeiten mit Akten und Personen.",
                "Aktenverwaltung"));
        MainActionManager.AddAction(new HelpAction("Hilfe zum Terminkalender",
                "Hilfestellung zur Arbeit mit dem Terminkalender.",
                "Terminkalender"));
        MainActionManager.AddAction(new HelpAction("Hilfe zum Postfach",
                "Hilfestellung zum Posteingang und zum Postausgang.",
                "Postfach"));
        MainActionManager.AddAction(new HelpAction("Hilfe zum Buchungsmodul",
                "Hilfestellung zur Arbeit mit dem Buchungsmodul.",
                "Buchungsmodul"));
        MainActionManager.AddAction(new HelpAction("Hilfe zum Datenaustausch",
                "Hilfestellung zum Import und Export von Daten.",
                "Datenaustausch"));
        MainActionManager.AddAction(new HelpAction("Hilfe zum Informationsystem",
                "Hilfestellung zum Informationssytem von Zenlatro.",
                "Informationssystem"));
        MainActionManager.AddAction(new HelpAction("Hilfe zu den Einstellungen",
                "Hilfestellung zu den Einstellungen in Advoluxr.",
                "Einstellungen"));

        return action_list;
    }

    /**
     * Starts action 301, the counterpart of 302 in DoStoppApp, and fades the start panel to the
     * Anmelde panel with FastFade. It then hides the menu, bars, search field and push buttons,
     * prepares the Anmelde panel's database, and removes any tool panel. A one-shot timer runs
     * ScaleHelper's size check later.
     */
    public void OnShowAnmeldePage()
    {
        DoStartApp();
        m_fadehelper.ShowPanel(m_rahmenfenster_anmelde_Panel, FadeReason.FastFade);
        m_menubar.setEnabled(false);
        m_menubar.setVisible(false);
        m_button_control.SetVisible(false);
        m_zeitbutton_control.SetVisible(false);
        m_search_control.SetVisible(false);
        InitPushButtons();


        m_rahmenfenster_anmelde_Panel.InitDatabase();
        ClearToolPanel();
        repaint();
        new TimerControl(2000, 1).Start(() -> new ScaleHelper().CheckZenlatroSize());
    }

    private void DoStartApp()
    {
        MainActionManager.DoAction(301);
    }

    private void DoStoppApp()
    {
        MainActionManager.DoAction(302);
    }

    /**
     * The heartbeat logger starts at once, while the prefetch runs. The prefetch's finish callback
     * hands OnAngemeldetFinished to SwingBasic.Run, so the rest of the login continues only after
     * the prefetch has finished.
     */
    public void OnAngemeldet()
    {
        InitPrefetch(() -> SwingBasic.Run(() -> OnAngemeldetFinished()));
        Network.GetClientManager().StartHeartBeatLogger();
    }

    public void InitPrefetch(Runnable run_finished)
    {
        PrefetchHelper prefetch = KanzleiDaten.GetKanzleiPrefetch();
        prefetch.SetFinishCall(run_finished).RunPrefetch();
    }

    /**
     * When the license requires DSGVO consent and the wizard is declined, the user is signed out
     * immediately, and the return skips every later login step. After consent, the flag is stored
     * and a system protocol entry is written. The All panel then fades in with RegularFade,
     * replacing the Anmelde panel.
     */
    public void OnAngemeldetFinished()
    {
        if (LizenzVerwaltung.IsDSGVOZustimmungErforderlich())
        {
            DSGVODatenverarbeitungWizard zustimmung_wizard = new DSGVODatenverarbeitungWizard();
            zustimmung_wizard.Exec();
            if (!zustimmung_wizard.IsZugestimmt())
            {
                MainActionTarget.GetActionTarget().OnSofortAbmelden();
                return;
            }
            LizenzVerwaltung.SetDSGVOZustimmung(true);
            ProtokollVerwaltung.AddSystemProtokoll("Zustimmung zur Datenverarbeitung gem. Art. 6 Abs. 1 lit a DSGVO");
        }
        m_rahmenfenster_all_panel.InitSpringGlassPane();
        m_fadehelper.ShowPanel(m_rahmenfenster_all_panel, FadeReason.RegularFade);
        m_button_control.SetVisible(true);
        // Visibility of the time button and of actions 39, 113 and 112 is set from the license on
        // every login. A license change therefore shows up at the next login.
        m_zeitbutton_control.SetVisible(LizenzVerwaltung.IsZeiterfassung());
        MainActionManager.SetVisible(39, LizenzVerwaltung.IsZeiterfassung());
        MainActionManager.SetVisible(113, LizenzVerwaltung.IsLexwareBuchhalter());
        MainActionManager.GetAction(112).SetVisibe(LizenzVerwaltungCore.IsProbeModus());
        m_search_control.SetVisible(true);
        m_print_pushbutton_control.SetVisible(true);
        m_telefon_button_control.SetVisible(true);
        m_suchen_pushbutton_control.SetVisible(true);
        m_info_pushbutton_control.SetVisible(true);
        m_hinweis_pushbutton_control.SetVisible(true);
        m_print_pushbutton_control.ClearActionList();
        m_button_control.SelectButton(fm_AllButton, false);
        m_menubar.setVisible(true);
        m_menubar.setEnabled(true);
        fm_ToolBar.invalidate();

        // Notices are checked after a one-shot timer, and CheckBeaAndMailService runs after
        // another one. This keeps the checks after the login work that follows.
        LizenzVerwaltung.CheckUpdateLizenz();
        new TimerControl(10000, 1).Start(() -> LizenzVerwaltung.CheckHinweise());

        InitAnwender();
        m_rahmenfenster_anmelde_Panel.SwitchOut();
        // From now on, a stopped client connection calls SlotOnStopSofort on the action target.
        Network.GetClientManager().ConnectConnectionStopped(MainActionTarget.GetActionTarget(), "SlotOnStopSofort()");
        DocumentVerwaltung.CheckDokumentStatus();
        new TimerControl(60000, 1).ConnectTimer(this, "CheckBeaAndMailService()").Start();
    }

    /**
     * The checks run as a thread-pool task, not in the timer call. They run only if a client
     * manager exists when the task executes.
     */
    public void CheckBeaAndMailService()
    {
        ZenlatroThreadPoolHelper.AddTask(() ->
        {
            if (Network.IsClientManager())
            {
                PostVerwaltung.CheckHinweisBeaKonfiguration();
                PostVerwaltung.CheckHinweisBeaProbleme();
                PostVerwaltung.CheckHinweisMailAllgemein();
            }
        });
    }

    /**
     * A stopped connection leads to the full shutdown path, not back to the Anmelde panel.
     */
    public void OnClientConnectionStopped()
    {
        OnBeenden();
    }

    /**
     * StopHinweis first resets any notice from a previous session. The title is extended with the
     * Kanzlei text read from data item 11510. A failure in InitController is shown to the user,
     * but setup continues. The managers and document signals start before the panels and owned
     * windows receive InitAnwender.
     */
    public void InitAnwender()
    {
        StopHinweis();
        String kanzleibezeichnung = Network.GetClientManager().GetKanzleiDaten().GetDatenText(11510);
        String titel = GetFrameTitel();
        setTitle(String.format("%s - %s", titel, kanzleibezeichnung));
        TelefonEintragNetworkHelper.ConnectNetwork();
        XSessionHelper.Init();
        try
        {
            ZenlatroClientMessageController.InitController();
        }
        catch (Exception e)
        {
            SwingMessageDialog.Error(e);
        }
        BaseManager.StartAllManagers();
        DocumentManager.ConnectStateChanged(MainActionTarget.GetActionTarget(), "SlotOnDocStateChanged()");
        DocumentManager.ConnectLockChanged(MainActionTarget.GetActionTarget(), "SlotOnDocLockChanged()", ZenlatroUID.class);

        m_property_dialog.InitAnwender();
        m_rahmenfenster_akten_panel.InitAnwender();
        m_rahmenfenster_kalender_panel.InitAnwender();
        m_rahmenfenster_all_panel.InitAnwender();
        m_rahmenfenster_post_panel.InitAnwender();
        m_rahmenfenster_buchhaltung_panel.InitAnwender();
        m_property_dialog.InitAnwender();
        m_info_main_window.InitAnwender();
        m_importextport_main_window.InitAnwender();
        Network.GetClientManager().ConnectCallbackFinish(this, "OnRepaintContent()");

        // The user's name is read from item 17600 and limited with TextBegrenzen to 30. It then
        // goes into the texts of actions 45 and 46.
        String name = StringHelper.TextBegrenzen(Network.GetClientManager().GetAnmeldeBearbeiter().GetItemText(17600), 30);
        MainActionManager.SetText(45, String.format("%s abmelden", name));
        MainActionManager.SetText(46, String.format("Passwort für %s ändern", name));
        // MainActionManager.InitDatabase runs before the search list is rebuilt and the shortcuts
        // are assigned, so both see the actions as they are after login.
        MainActionManager.InitDatabase();
        OnLoadActionsForSearchControl();
        InitShortCuts();
        WORKAROUND_UPDATE_2900();
        WORKAROUND_VERLAENGERUNG_MIETZEIT_BIS_AUGUST_2015();
        CheckHinweise();
        // The template update check is skipped for the demo database. The question about reopening
        // the previous session comes before the installation check, which runs last.
        if (!LizenzVerwaltung.IsDemoDatenbank())
        {
            WebCheckOnlineUpdateRunnable.CheckVorlagenUpdateFromScedule();
        }
        OffeneAktenUndPersonenLaden();
        CheckOrInstallProcilonInstallation();
    }

    /**
     * Covers two cases, each offering the same update when the dialog returns Button1: the helper
     * reports no installation, or the installation fails CheckInstallation. A working installation
     * shows no dialog at all.
     */
    private static void CheckOrInstallProcilonInstallation()
    {
        if (!ProcilonInstallationHelper.IsInstalled())
        {
            if (SwingMessageDialog.Do(ProcilonInstallationHelper.me_procilon_installation_nicht_vorhanden()) == Ergebnis.Button1)
            {
                UpdateHelper.UpdateProcilon();
            }
        }
        else if (!ProcilonInstallationHelper.CheckInstallation())
        {
            if (SwingMessageDialog.Do(ProcilonInstallationHelper.me_procilon_installation_fehlerhaft()) == Ergebnis.Button1)
            {
                UpdateHelper.UpdateProcilon();
            }
        }
    }

    // Extends the rental period to at least 30.08.2015 (not in debug, trial or order mode)
    private void WORKAROUND_VERLAENGERUNG_MIETZEIT_BIS_AUGUST_2015()
    {
        if (LocalConfig.IsDebug()) return;
        if (LizenzVerwaltung.IsProbeModus() || LizenzVerwaltung.IsBestellModus()) return;

        // When the stored rental end lies before the fixed date, it is raised to that date inside
        // a transaction. A later rental end is left as it is. An exception rolls the transaction
        // back and is logged, and login continues.
        Date august_2015 = new MyCalendar(2015, 8, 30).GetDate();
        Date mietende = MietVerwaltung.GetMietEnde();

        if (august_2015.after(mietende))
        {
            try
            {
                Network.GetClientManager().StartTransaction();
                MietVerwaltung.SetMietendeTA(august_2015);
                Network.GetClientManager().EndTransaction();
            }
            catch (Exception e)
            {
                Network.GetClientManager().RollbackTransaction();
                LogHelper.Error(e);
            }
        }
    }

    /**
     * Runs the welcome check for a first login, then the regular login notices.
     */
    public void CheckHinweise()
    {
        HinweisVerwaltung.CheckWillkommenErsteAnmeldung();
        HinweisVerwaltung.CheckHinweiseAnmelden();
    }



    /**
     * Forwards to the info window when it exists.
     */
    public void SetUpdateHinweiseCommittet()
    {
        if (m_info_main_window != null) m_info_main_window.SetUpdateHinweiseCommit();
    }

    /**
     * Undoes InitAnwender. The open Akten and persons are saved first, while the Akte panel still
     * holds them and the client connection is up. After that the panels and owned windows are
     * released, the network is disconnected, the title loses the Kanzlei text, and managers,
     * caches, search windows and the message controller are shut down.
     */
    public void ExitAnwender()
    {
        StopHinweis();
        OffeneAktenUndPersonenMerken();
        m_rahmenfenster_akten_panel.ExitAnwender();
        m_rahmenfenster_kalender_panel.ExitAnwender();
        m_rahmenfenster_all_panel.ExitAnwender();
        m_rahmenfenster_post_panel.ExitAnwender();
        m_rahmenfenster_buchhaltung_panel.ExitAnwender();
        m_property_dialog.ExitAnwender();
        m_info_main_window.ExitAnwender();
        m_importextport_main_window.ExitAnwender();

        Network.GetClientManager().Disconnect(this);
        TelefonEintragNetworkHelper.DisconnectNetwork();

        setTitle(GetFrameTitel());
        MainActionManager.ExitDatabase();
        DocumentManager.DiconnectAll(MainActionTarget.GetActionTarget());
        BaseManager.StopAllManagers();
        DocumentVerwaltung.ExitAnwender();
        BuchungskreisProxy.ExitAnwender();
        LuxScriptEngine.ExitAnwender();
        SuchenMainWindow.CloseAll();
        ZenlatroClientMessageController.ExitController();
    }

    /**
     * Works only with a client manager. The Akten and Ordner go into one list, and the persons
     * into another. Both lists are written to the signed-in user under items 15979 and 15980, in
     * one transaction together with the workaround marker. Any failure rolls back and is printed
     * to standard error.
     */
    private void OffeneAktenUndPersonenMerken()
    {
        if (!Network.IsClientManager()) return;
        try
        {
            List<IObjectInfo> alle_akten = m_rahmenfenster_akten_panel.GetAlleAkten();
            alle_akten.addAll(m_rahmenfenster_akten_panel.GetAlleOrdner());
            List<IObjectInfo> alle_personen = m_rahmenfenster_akten_panel.GetAllePersonen();


            IObjectInfo bearbeiter_info = Network.GetClientManager().GetAnmeldeBearbeiter();
            Network.GetClientManager().StartTransaction();
            bearbeiter_info.SetDaten(15979, alle_akten);
            bearbeiter_info.SetDaten(15980, alle_personen);
            WORKAROUND_UPDATE_2900_FINISHED_TA();
            Network.GetClientManager().EndTransaction();
        }
        catch (Exception e)
        {
            Network.GetClientManager().RollbackTransaction();
            System.err.println(e.getLocalizedMessage());
        }
    }

    /**
     * Runs inside the transaction opened by OffeneAktenUndPersonenMerken and passes exceptions up
     * so that caller can roll back. If the user still has the parameter, it is cleared and the
     * parameter WORKAROUND_UPDATE_PW_2900_FINISHED is set to JA.
     */
    public void WORKAROUND_UPDATE_2900_FINISHED_TA() throws Exception
    {
        IObjectInfo bearbeiter_info = Network.GetClientManager().GetAnmeldeBearbeiter();
        if (bearbeiter_info.IsParam("WORKAROUND_UPDATE_PW_2900"))
        {
            bearbeiter_info.ClearParamKey("WORKAROUND_UPDATE_PW_2900");
            bearbeiter_info.SetParamText("WORKAROUND_UPDATE_PW_2900_FINISHED", "JA");
        }
    }

    /**
     * Runs the SystemVerwaltung routine only while the global parameter exists, then clears it.
     * Later logins therefore skip the routine.
     */
    public void WORKAROUND_UPDATE_2900()
    {
        if (GlobalParamHelper.IsParam("WORKAROUND_UPDATE_PW_2900"))
        {
            SystemVerwaltung.WORKAROUND_PASSWORT_2900();
            GlobalParamHelper.ClearParam("WORKAROUND_UPDATE_PW_2900");
        }
    }


    /**
     * Reads the user's lists under items 16236 and 16237 and asks only when at least one of them
     * has entries. On Button1, all entries are opened and the first Akte is shown, or the first
     * person when there is no Akte; then the frame switches to the Akte view. For example, 0 Akten
     * and 2 persons shows the first person. Exceptions are only logged.
     */
    private void OffeneAktenUndPersonenLaden()
    {
        if (!Network.IsClientManager()) return;
        try
        {
            IObjectInfo bearbeiter_info = Network.GetClientManager().GetAnmeldeBearbeiter();

            List<IObjectInfo> offene_akten_list = bearbeiter_info.GetObjectInfoList(16236);
            List<IObjectInfo> offene_person_list = bearbeiter_info.GetObjectInfoList(16237);

            if (offene_akten_list.size() > 0 || offene_person_list.size() > 0)
            {
                Ergebnis nachfrage = SwingMessageDialog.Do(me_alte_sitzung_oeffnen());
                if (nachfrage == Ergebnis.Button1)
                {
                    m_rahmenfenster_all_panel.SwitchOut();
                    GuiVerwaltung.OpenAkten(offene_akten_list);
                    GuiVerwaltung.OpenPerson(offene_person_list);
                    if (offene_akten_list.size() > 0)
                    {
                        RahmenfensterAktePanel.GetRahmenfensterAktePanel().ShowAkte(offene_akten_list.get(0));
                    }
                    else if (offene_person_list.size() > 0)
                    {
                        RahmenfensterAktePanel.GetRahmenfensterAktePanel().ShowPerson(offene_person_list.get(0));
                    }
                    GetRahmenfenster().OnRahmenfensterAktenPersonen();
                }
            }
        }
        catch (Exception e)
        {
            LogHelper.Error1(e);
        }
    }



    /**
     * OnDeactivate runs before m_last_panel is replaced, so the panel being left is the one
     * notified. DeselectAllActions then leaves action 31 as the only selected one.
     */
    public void OnRahmenfensterAll()
    {
        OnDeactivate();
        m_fadehelper.ShowPanel(m_rahmenfenster_all_panel, FadeReason.RegularFade);
        ChangeToolBar(m_rahmenfenster_all_panel);
        DeselectAllActions();
        MainActionManager.SetSelected(31, true);
        m_last_panel = m_rahmenfenster_all_panel;
    }

    /**
     * Clears ids 31 to 35, so exactly one area action is selected after each switch method.
     */
    private void DeselectAllActions()
    {
        MainActionManager.SetSelected(31, false);
        MainActionManager.SetSelected(32, false);
        MainActionManager.SetSelected(33, false);
        MainActionManager.SetSelected(34, false);
        MainActionManager.SetSelected(35, false);
    }

    /**
     * Called from the All panel. It starts the delayed switch and fades the All panel out right
     * away; the All panel has no regular fade-out entry, so it is switched out at once. It also
     * marks the Akte toggle button. When the timer fires, ShowPanel still sees the All panel as
     * current and switches it out again.
     */
    public void OnButtonAktePersonen()
    {
        TimerControl timer = new TimerControl(200, 1);
        timer.ConnectTimer(this, "OnRahmenfensterAktenPersonen");
        timer.Start();
        m_fadehelper.FadeOutPanel(m_rahmenfenster_all_panel, FadeReason.RegularFade);
        m_button_control.SelectButton(fm_AkteButton, false);
    }

    public void OnRahmenfensterAktenPersonen()
    {
        OnDeactivate();
        m_fadehelper.ShowPanel(m_rahmenfenster_akten_panel, FadeReason.RegularFade);
        ChangeToolBar(m_rahmenfenster_akten_panel);
        DeselectAllActions();
        MainActionManager.SetSelected(32, true);
        m_rahmenfenster_akten_panel.ActivatePage();
        m_last_panel = m_rahmenfenster_akten_panel;
    }

    /**
     * Only the Buchhaltung and Akte panels are told that they are being left. Any other panel, and
     * a null m_last_panel, match neither type and nothing happens.
     */
    private void OnDeactivate()
    {
        if (m_last_panel instanceof RahmenfensterBuchhaltungPanel buchhaltungPanel)
        {
            buchhaltungPanel.OnDeactivate();
        }
        else if (m_last_panel instanceof RahmenfensterAktePanel aktepanel)
        {
            aktepanel.OnDeactivated();
        }
    }




    /**
     * Same delayed pattern as OnButtonAktePersonen, with the Kalender button and slot.
     */
    public void OnButtonKalender()
    {
        TimerControl timer = new TimerControl(200, 1);
        timer.ConnectTimer(this, "OnRahmenfensterKalender");
        timer.Start();
        m_fadehelper.FadeOutPanel(m_rahmenfenster_all_panel, FadeReason.RegularFade);
        m_button_control.SelectButton(fm_KalenderButton, false);
    }

    /**
     * Same sequence as the Akte switch. ActivatePage lets the Kalender panel prepare itself after
     * it becomes current.
     */
    public void OnRahmenfensterKalender()
    {

        OnDeactivate();
        m_fadehelper.ShowPanel(m_rahmenfenster_kalender_panel, FadeReason.RegularFade);
        ChangeToolBar(m_rahmenfenster_kalender_panel);
        DeselectAllActions();
        MainActionManager.SetSelected(33, true);
        m_rahmenfenster_kalender_panel.ActivatePage();
        m_last_panel = m_rahmenfenster_kalender_panel;

    }



    /**
     * Same delayed pattern as OnButtonAktePersonen, with the Post button and slot.
     */
    public void OnButtonPost()
    {
        TimerControl timer = new TimerControl(200, 1);
        timer.ConnectTimer(this, "OnRahmenfensterPost");
        timer.Start();
        m_fadehelper.FadeOutPanel(m_rahmenfenster_all_panel, FadeReason.RegularFade);
        m_button_control.SelectButton(fm_PostButton, false);
    }

    /**
     * Unlike the Akte and Kalender switches, the Post panel gets no ActivatePage call.
     */
    public void OnRahmenfensterPost()
    {

        OnDeactivate();
        m_fadehelper.ShowPanel(m_rahmenfenster_post_panel, FadeReason.RegularFade);
        ChangeToolBar(m_rahmenfenster_post_panel);
        DeselectAllActions();
        MainActionManager.SetSelected(34, true);
        m_last_panel = m_rahmenfenster_post_panel;

    }



    /**
     * There is no Buchhaltung toggle button, so only the fade and the timer are needed. The
     * permission check and the choice of Buchungskreis happen when the timer fires.
     */
    public void OnButtonBuchhaltung()
    {
        TimerControl timer = new TimerControl(200, 1);
        timer.ConnectTimer(this, "OnRahmenfensterBuchhaltung");
        timer.Start();
        m_fadehelper.FadeOutPanel(m_rahmenfenster_all_panel, FadeReason.RegularFade);
    }

    /**
     * Reuses the panel's current Buchungskreis and asks the user to choose one only when none is
     * set. If the choice yields null, the overload returns false and nothing changes. The overload
     * repeats the permission check.
     */
    public void OnRahmenfensterBuchhaltung()
    {
        if (!Network.GetClientManager().CheckClassRule(QPtBuchung.class, 80))
        {
            SwingMessageDialog.Do(me_buchung_rule_lesen());
            return;
        }

        IObjectInfo buchungskreis = m_rahmenfenster_buchhaltung_panel.GetBuchungskreis();
        if (buchungskreis == null)
        {
            buchungskreis = BuchungVerwaltung.BuchungskreisAuswählen();
        }
        OnRahmenfensterBuchhaltung(buchungskreis);
    }

    /**
     * Builds one popup item per registered window, each bringing that window to the front. The
     * order follows the map's iteration order, not the order in which the windows were added. With
     * no windows, nothing is shown.
     */
    private void OnFensterButtonClicked()
    {
        if (m_fenster_list.isEmpty()) return;
        PopmenuControl popmenu = new PopmenuControl();
        for (Window win:m_fenster_list.keySet())
        {
            String wintext = m_fenster_list.get(win);
            popmenu.AddMenuItem(wintext, () -> win.toFront());
        }
        popmenu.ShowPopup(fm_FensterButton);
    }


    public BuchungskreisProxy GetAusgewähltenBuchungskreis()
    {
        return m_rahmenfenster_buchhaltung_panel.GetBuchungkreisProxy();
    }

    /**
     * Sets the Buchungskreis before the shared open sequence, so OnActivate sees the new value.
     */
    private void BuchhaltungOeffnen(IObjectInfo buchungskreis)
    {
        m_rahmenfenster_buchhaltung_panel.SetBuchungskreis(buchungskreis);
        BuchhaltungOeffnen();
    }

    /**
     * ClearSelection is needed because no toggle button stands for Buchhaltung. OnActivate is
     * deferred with invokeLater and runs after the current event has finished.
     */
    private void BuchhaltungOeffnen()
    {
        OnDeactivate();
        m_fadehelper.ShowPanel(m_rahmenfenster_buchhaltung_panel, FadeReason.RegularFade);
        ChangeToolBar(m_rahmenfenster_buchhaltung_panel);
        m_button_control.ClearSelection();
        DeselectAllActions();
        MainActionManager.SetSelected(35, true);
        SwingUtilities.invokeLater(()->m_rahmenfenster_buchhaltung_panel.OnActivate());
        m_last_panel = m_rahmenfenster_buchhaltung_panel;
    }


    /**
     * Returns false for a null Buchungskreis or a missing permission. True only means
     * CheckLadezustand was called; the panel actually opens in its callback.
     */
    public boolean OnRahmenfensterBuchhaltung(IObjectInfo buchungskreis)
    {
        if (buchungskreis == null) return false;
        if (!Network.GetClientManager().CheckClassRule(QPtBuchung.class, 80))
        {
            SwingMessageDialog.Do(me_buchung_rule_lesen());
            return false;
        }
        BuchungHelper.CheckLadezustand(buchungskreis, () -> BuchhaltungOeffnen(buchungskreis));
        return true;
    }



    /**
     * Only the timer is started here. The fade happens inside OnRahmenfensterDatenaustausch.
     */
    public void OnButtonDatenaustausch()
    {
        TimerControl timer = new TimerControl(200, 1);
        timer.ConnectTimer(this, "OnRahmenfensterDatenaustausch");
        timer.Start();
    }

    /**
     * The current panel fades with PropertyFade times. The window is reported to SwingDialogHelper
     * as opened before Show and as closed after it. Because IsRahmenfensterDialog covers this
     * window, the generic dialog fade in OnDialogOpened and OnDialogClosedDelayed does not also
     * apply.
     */
    public void OnRahmenfensterDatenaustausch()
    {
        m_fadehelper.FadeOutCurrentPanel(FadeReason.PropertyFade);
        SwingDialogHelper.OnDialogOpen(m_importextport_main_window, false);
        m_importextport_main_window.Show();
        SwingDialogHelper.OnDialogClosed(m_importextport_main_window, false);
        m_fadehelper.FadeInCurrentPanel(FadeReason.PropertyFade);

    }

    /**
     * Same sequence as OnRahmenfensterDatenaustausch; only the page shown differs.
     */
    public void OnRahmenfensterDatenaustauschCheckInOut()
    {
        m_fadehelper.FadeOutCurrentPanel(FadeReason.PropertyFade);
        SwingDialogHelper.OnDialogOpen(m_importextport_main_window, false);
        m_importextport_main_window.ShowCheckInOut();
        SwingDialogHelper.OnDialogClosed(m_importextport_main_window, false);
        m_fadehelper.FadeInCurrentPanel(FadeReason.PropertyFade);
    }

    public void OnRahmenfensterDatenaustauschTermine()
    {
        m_fadehelper.FadeOutCurrentPanel(FadeReason.PropertyFade);
        SwingDialogHelper.OnDialogOpen(m_importextport_main_window, false);
        m_importextport_main_window.ShowTermin();
        SwingDialogHelper.OnDialogClosed(m_importextport_main_window, false);
        m_fadehelper.FadeInCurrentPanel(FadeReason.PropertyFade);
    }


    public void OnRahmenfensterDatenaustauschAdressen()
    {
        m_fadehelper.FadeOutCurrentPanel(FadeReason.PropertyFade);
        SwingDialogHelper.OnDialogOpen(m_importextport_main_window, false);
        m_importextport_main_window.ShowAdressen();
        SwingDialogHelper.OnDialogClosed(m_importextport_main_window, false);
        m_fadehelper.FadeInCurrentPanel(FadeReason.PropertyFade);
    }



    public void OnButtonOnline()
    {
        TimerControl timer = new TimerControl(200, 1);
        timer.ConnectTimer(this, "OnRahmenfensterOnline");
        timer.Start();
    }

    /**
     * The Hinweis button is hidden while the info window is open and shown again afterwards. The
     * notice state is left unchanged.
     */
    public void OnRahmenfensterOnline()
    {
        PauseHinweis();
        m_fadehelper.FadeOutCurrentPanel(FadeReason.PropertyFade);
        SwingDialogHelper.OnDialogOpen(m_info_main_window, false);
        m_info_main_window.Show();
        SwingDialogHelper.OnDialogClosed(m_info_main_window, false);
        m_fadehelper.FadeInCurrentPanel(FadeReason.PropertyFade);
        ContinueHinweis();
    }


    /**
     * Only the first call builds the overlay; later calls return the emitter of the same message
     * panel. The glass pane is hidden while the panel is added on layer DEFAULT_LAYER + 101.
     * Outside macOS the top inset adds PANE_HEIGHT + 2; for example, content at y 40 with a pane
     * height of 30 gives a top of 72.
     */
    public IProgressHandler StartProgress()
    {
        if (m_message_panel == null)
        {
            PauseHinweis();
            m_fadehelper.FadeOutCurrentPanel(FadeReason.DialogFade);
            m_message_panel = new MessagePanel();
            m_message_panel.setOpaque(false);
            m_message_panel.SetProgressMessageColor(new Color(230, 240, 245));
            m_message_panel.SetOnTopColor(new Color(40, 72, 113, 50));
            m_glass_pane.setVisible(false);
            m_glass_pane.add(m_message_panel, Integer.valueOf(JLayeredPane.DEFAULT_LAYER + 101));
            m_glass_pane.setVisible(true);
            m_message_panel.setVisible(true);

            Point top_left = GetMainContentPane().getLocation();
            if (!Config.IsMac()) top_left.y += ZenlatroTitelPane.PANE_HEIGHT + 2;
            int top = top_left.y;
            int left = top_left.x;
            int bottom = fm_bottomBar.getHeight();
            int right = 0;
            m_message_panel.SetInsets(top, left, bottom, right);
        }

        return m_message_panel.GetProgressEmitter();
    }

    /**
     * May be called from any thread. On the event dispatch thread the overlay is removed directly;
     * otherwise the removal is queued with EventQueue.invokeLater.
     */
    public void StopProgress()
    {
        if (EventQueue.isDispatchThread())
        {
            StopProgressThreadSafe();
        }
        else
        {
            EventQueue.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    StopProgressThreadSafe();
                }
            });
        }
    }

    /**
     * Does nothing when no overlay exists, so repeated stops do no harm. The current panel
     * reappears without animation. Clearing the field makes the next StartProgress build a new
     * overlay.
     */
    protected void StopProgressThreadSafe()
    {
        if (m_message_panel != null)
        {
            m_fadehelper.ShowCurrentPanelAtOnce();
            ContinueHinweis();
            m_glass_pane.remove(m_message_panel);
            m_message_panel = null;
        }

    }


    /**
     * Shows the current panel immediately, without animation, then repaints the frame.
     */
    public void EnsureCurrentPanel()
    {
        m_fadehelper.ShowCurrentPanelAtOnce();
        repaint();
    }


    /**
     * Goes through the action target's OnPropertyDialog after the timer, not directly to
     * ShowPropertyDialog.
     */
    public void OnButtonEinstellungen()
    {
        TimerControl timer = new TimerControl(200, 1);
        timer.ConnectTimer(MainActionTarget.GetActionTarget(), "OnPropertyDialog()");
        timer.Start();
    }

    /**
     * Same open and close pattern as the import/export window, using PropertyFade. RemoveAllPages
     * runs after the dialog has closed, so each opening starts without the previous pages.
     */
    public void ShowPropertyDialog()
    {
        m_fadehelper.FadeOutCurrentPanel(FadeReason.PropertyFade);
        SwingDialogHelper.OnDialogOpen(m_property_dialog, false);
        m_property_dialog.setVisible(true);
        SwingDialogHelper.OnDialogClosed(m_property_dialog, false);
        m_property_dialog.RemoveAllPages();
        m_fadehelper.FadeInCurrentPanel(FadeReason.PropertyFade);
    }



    /**
     * Shuts down the thread pool before ExitWindow runs the stop sequence, the per-panel
     * ExitWindow calls and the final exit.
     */
    public void OnBeenden()
    {
        LogHelper.LogDebug("OnBeenden()");
        requestFocus();
        ZenlatroThreadPoolHelper.ShutDown();
        LogHelper.LogDebug("ZenlatroThreadPoolHelper.ShutDown() don");
        ExitWindow();
    }


    /**
     * Does nothing silently when there is no frame or no receiver. ChangeToolBar drops all
     * single-click receivers whenever the panel changes, so a receiver has to connect again after
     * each switch.
     */
    public static void ConnectSinglePrintClick(Object receiver, String slot)
    {
        if (m_rahmenfenster == null) return;
        if (receiver != null) m_rahmenfenster.m_print_pushbutton_control.ConnectSingleClicked(receiver, slot);
    }

    public static void DisconnectSinglePrintClick(Object receiver)
    {
        if (m_rahmenfenster == null) return;
        if (receiver != null) m_rahmenfenster.m_print_pushbutton_control.DisconnectSingleClicked(receiver);
    }

    /**
     * The receiver is only tested for null. Every single-click receiver is then disconnected, not
     * just this one.
     */
    public static void DisconnectAllSinglePrintClick(Object receiver)
    {
        if (m_rahmenfenster == null) return;
        if (receiver != null) m_rahmenfenster.m_print_pushbutton_control.DisconnectAllSingleClicked();
    }

    /**
     * Single-click receivers are dropped only when the panel differs, but the old panel always
     * gets OnHide. If the new tool panel is already inside fm_PicturePanel, the method returns at
     * this point and leaves m_current_panel, OnShow and the print list unchanged. Otherwise it
     * removes the other four tool panels and adds the new one.
     */
    public void ChangeToolBar(IToolbarPanel panel)
    {
        if (panel != m_current_panel)
        {
            m_print_pushbutton_control.DisconnectAllSingleClicked();
        }
        JComponent new_panel = panel.GetToolPanel();
        if (m_current_panel != null)
        {
            m_current_panel.OnHide();
        }



        if (fm_PicturePanel.isAncestorOf(new_panel)) return;

        List<JComponent> panel_list = new LinkedList<JComponent>();
        panel_list.add(m_rahmenfenster_akten_panel.GetToolPanel());
        panel_list.add(m_rahmenfenster_kalender_panel.GetToolPanel());
        panel_list.add(m_rahmenfenster_post_panel.GetToolPanel());
        panel_list.add(m_rahmenfenster_buchhaltung_panel.GetToolPanel());
        panel_list.add(m_rahmenfenster_all_panel.GetToolPanel());

        Iterator<JComponent> toolpanel_it = panel_list.iterator();
        while (toolpanel_it.hasNext())
        {
            JComponent ref_panel = toolpanel_it.next();
            if (ref_panel != new_panel) RemoveToolPanel(ref_panel);
        }
        AddToolPanel(new_panel);
        // The 300 is the maximum delay before the repaint, as Component.repaint(long) defines it.
        fm_ToolBar.repaint(300);
        m_current_panel = panel;
        m_current_panel.OnShow();
        List<SwingMyAction> new_print_action_list = panel.GetPrintActionList();
        m_print_pushbutton_control.SetActionList(new_print_action_list);
    }

    /**
     * Connected to the Akte panel's signal, but it reads the print list of whichever panel is
     * current.
     */
    public void OnPrintActionChanged()
    {
        if (m_current_panel != null)
        {
            List<SwingMyAction> new_print_action_list = m_current_panel.GetPrintActionList();
            m_print_pushbutton_control.SetActionList(new_print_action_list);
        }
    }

    /**
     * The ancestor check prevents the tool panel from being added twice.
     */
    public void AddToolPanel(JComponent toolpanel)
    {
        if (!fm_PicturePanel.isAncestorOf(toolpanel)) fm_PicturePanel.add(toolpanel, BorderLayout.CENTER);
    }

    /**
     * Sets the bottom bar's preferred height to the panel's current height, with width 100.
     * ClearBottomPanel resets the height to 18; AddBottomPanelEast leaves the size alone.
     */
    public void AddBottomPanelWest(JComponent panel)
    {
        fm_bottomBar.add(panel, BorderLayout.WEST);
        fm_bottomBar.setPreferredSize(new Dimension(100, panel.getHeight()));
        panel.setVisible(true);
        fm_bottomBar.revalidate();
    }

    public void AddBottomPanelEast(JComponent panel)
    {
        fm_bottomBar.add(panel, BorderLayout.EAST);
        panel.setVisible(true);
        fm_bottomBar.revalidate();
    }

    public void ClearBottomPanel(JComponent panel)
    {
        fm_bottomBar.remove(panel);
        fm_bottomBar.revalidate();
        fm_bottomBar.setPreferredSize(new Dimension(100, 18));
    }

    /**
     * Container.remove ignores a component that is not a child, so calling this for a tool panel
     * that is not installed does nothing.
     */
    public void RemoveToolPanel(JComponent toolpanel)
    {
        fm_PicturePanel.remove(toolpanel);
        fm_ToolBar.validate();
    }

    /**
     * Removes all five tool panels but leaves m_current_panel as it is. Because of that, the next
     * ChangeToolBar still calls OnHide on the last panel.
     */
    private void ClearToolPanel()
    {
        List<JComponent> panel_list = new LinkedList<JComponent>();
        panel_list.add(m_rahmenfenster_akten_panel.GetToolPanel());
        panel_list.add(m_rahmenfenster_kalender_panel.GetToolPanel());
        panel_list.add(m_rahmenfenster_post_panel.GetToolPanel());
        panel_list.add(m_rahmenfenster_buchhaltung_panel.GetToolPanel());
        panel_list.add(m_rahmenfenster_all_panel.GetToolPanel());

        Iterator<JComponent> toolpanel_it = panel_list.iterator();
        while (toolpanel_it.hasNext())
        {
            JComponent ref_panel = toolpanel_it.next();
            RemoveToolPanel(ref_panel);
        }
    }

    /**
     * Turns the appearance of the Kalender, All or Akte panel into its action. The Post and
     * Buchhaltung panels, and any other component, are ignored.
     */
    public void OnShowComponent(JComponent component)
    {
        if (component == m_rahmenfenster_kalender_panel)
        {
            m_kalender_action.OnAction();
        }
        else if (component == m_rahmenfenster_all_panel)
        {
            m_all_action.OnAction();
        }
        else if (component == m_rahmenfenster_akten_panel)
        {
            m_akten_personen_action.OnAction();
        }
    }



    /**
     * Only the first open dialog fades the panel. With a count of 2 or more, nested dialogs do not
     * fade it again. The three owned windows are excluded because they use PropertyFade
     * themselves.
     */
    public void OnDialogOpened()
    {
        if (SwingDialogHelper.GetOpenDialogCount() == 1 && !IsRahmenfensterDialog()) m_fadehelper.FadeOutCurrentPanel(FadeReason.DialogFade);
    }

    /**
     * Fades the panel back in only when no dialog is open and none of the three owned windows is
     * visible.
     */
    public void OnDialogClosedDelayed()
    {
        if (SwingDialogHelper.GetOpenDialogCount() == 0 && !IsRahmenfensterDialog()) m_fadehelper.FadeInCurrentPanel(FadeReason.DialogFade);
    }

    public void OnRepaintContent()
    {
        GetMainContentPane().repaint();
    }


    /**
     * Creates a new one-shot timer on every call. The open-dialog count is therefore read after a
     * delay rather than inside the close notification.
     */
    public void OnDialogClosed()
    {
        TimerControl m_delay_timer = new TimerControl(200, 1);
        m_delay_timer.ConnectTimer(this, "OnDialogClosedDelayed()");
        m_delay_timer.Start();
    }

    private boolean IsRahmenfensterDialog()
    {
        return m_property_dialog.isVisible() || m_info_main_window.isVisible() || m_importextport_main_window.isVisible();
    }


    /**
     * The hook runs Zenlatro.Shutdown on any JVM exit, including System.exit.
     */
    public static void AddShutDownHook()
    {
        // Every call registers one more hook, so calling it twice runs Zenlatro.Shutdown twice at
        // JVM exit.
        Thread shutdown_thread = new Thread(() -> Zenlatro.Shutdown());
        Runtime.getRuntime().addShutdownHook(shutdown_thread);
    }

    /**
     * Acts only from state KEIN, so a running warning is not replaced. The alternate hover and
     * pressed icons use the Meldung images, which StartWarnung replaces with Warnung images.
     */
    public void StartHinweis()
    {

        if (m_hinweis_state == HINWEIS_KEIN)
        {
            fm_HinweisButton.setVisible(true);
            fm_HinweisButton.setDuration(1500);
            fm_HinweisButton.setEnabledUri("tool/WarnungRahmenRegular.svg");
            fm_HinweisButton.setEnabledUriAlt("tool/WarnungPointRegular.svg");
            fm_HinweisButton.setHooverUri("tool/WarnungRahmenHover.svg");
            fm_HinweisButton.setHoverUriAlt("tool/MeldungPointHover.svg");
            fm_HinweisButton.setPressedUri("tool/WarnungRahmenPressed.svg");
            fm_HinweisButton.setPressedUriAlt("tool/MeldungPointPressed.svg");
            fm_HinweisButton.StartAnimator();
            m_hinweis_state = HINWEIS_BLAU;
        }
    }

    /**
     * Resets unconditionally. InitAnwender and ExitAnwender call it so that each session starts
     * without a notice.
     */
    public void StopHinweis()
    {
        fm_HinweisButton.setVisible(false);
        fm_HinweisButton.StopAnimator();
        m_hinweis_state = HINWEIS_KEIN;
    }

    /**
     * PauseHinweis and ContinueHinweis only change SetHide and leave m_hinweis_state unchanged.
     * They are used in pairs around the info window and the progress overlay.
     */
    public void PauseHinweis()
    {
        fm_HinweisButton.SetHide(true);
    }

    public void ContinueHinweis()
    {
        fm_HinweisButton.SetHide(false);
    }

    /**
     * Acts in every state except ROT, so a warning can replace a notice. Calling it again while a
     * warning is active does nothing.
     */
    public void StartWarnung()
    {
        if (m_hinweis_state != HINWEIS_ROT)
        {
            fm_HinweisButton.setVisible(true);
            fm_HinweisButton.setDuration(1500);
            fm_HinweisButton.setEnabledUri("tool/WarnungRahmenRegular.svg");
            fm_HinweisButton.setEnabledUriAlt("tool/WarnungPointRegular.svg");
            fm_HinweisButton.setHooverUri("tool/WarnungRahmenHover.svg");
            fm_HinweisButton.setHoverUriAlt("tool/WarnungPointHover.svg");
            fm_HinweisButton.setPressedUri("tool/WarnungRahmenPressed.svg");
            fm_HinweisButton.setPressedUriAlt("tool/WarnungPointPressed.svg");
            fm_HinweisButton.StartAnimator();
            m_hinweis_state = HINWEIS_ROT;
        }
    }


    @Override
    public void windowActivated(WindowEvent e)
    {

    }

    @Override
    public void windowClosed(WindowEvent e)
    {

    }

    /**
     * Because of DO_NOTHING_ON_CLOSE, this handler is the only effect of the close box. It asks
     * through OnNachfrageBeenden.
     */
    @Override
    public void windowClosing(WindowEvent e)
    {
        MainActionTarget.GetActionTarget().OnNachfrageBeenden();
    }

    @Override
    public void windowDeactivated(WindowEvent e)
    {

    }

    @Override
    public void windowDeiconified(WindowEvent e)
    {

    }

    @Override
    public void windowIconified(WindowEvent e)
    {

    }

    @Override
    public void windowOpened(WindowEvent e)
    {

    }

    /**
     * SetModusDisabled and SetModusEnabled are called by SwingDialogHelper's quasi-modal hook.
     * toFront is deferred with invokeLater so it runs after the re-enable.
     */
    public void SetModusDisabled(Window window)
    {
        m_disabled_top_window = window;
        setEnabled(false);
    }

    public void SetModusEnabled()
    {
        m_disabled_top_window = null;
        setEnabled(true);
        SwingUtilities.invokeLater(() -> toFront());
    }

    /**
     * One timer shared by both focus events. SetFensterButtonColor reads m_focused only when the
     * timer fires, so quick focus changes settle on the final state.
     */
    TimerControl m_fensterbutton_timer = new TimerControl(600, 1);

    /**
     * While the frame is disabled by a quasi-modal window, that window is brought to the front
     * again after a one-shot timer. Otherwise the Fenster button icon is updated, if it is visible
     * and not yet regular.
     */
    @Override
    public void windowGainedFocus(WindowEvent e)
    {
        RepaintToolbar();
        m_focused = true;
        Window disabled_top_window = m_disabled_top_window;
        if (!isEnabled() && disabled_top_window != null)
        {
            new TimerControl(1000, 1).Start(() -> disabled_top_window.toFront());
        }
        else if (m_fenster_button.IsVisible() && (!m_fenster_button_color_blue))
        {
            m_fensterbutton_timer.Start(() -> SetFensterButtonColor());
        }
    }

    /**
     * Schedules the switch back to the disabled icon only if the regular icon is showing.
     */
    @Override
    public void windowLostFocus(WindowEvent e)
    {
        RepaintToolbar();
        m_focused = false;
        if (m_fenster_button_color_blue && m_fenster_button.IsVisible())
        {
            m_fensterbutton_timer.Start(() -> SetFensterButtonColor());
        }
    }

    /**
     * Handles two transitions. Focused with the disabled icon shown gives the regular icon and
     * blue = true. Unfocused with the regular icon shown gives the disabled icon and blue = false.
     * Other combinations, and an invisible button, change nothing.
     */
    private void SetFensterButtonColor()
    {
        if (!m_fenster_button.IsVisible()) return;
        if (m_focused && !m_fenster_button_color_blue)
        {
            fm_FensterButton.setEnabledUri("tool/fensterbutton_regular.svg");
            fm_FensterButton.repaint();
            m_fenster_button_color_blue = true;
        }
        else if (!m_focused && m_fenster_button_color_blue)
        {
            fm_FensterButton.setEnabledUri("tool/fensterbutton_disabled.svg");
            m_fenster_button_color_blue = false;
            fm_FensterButton.repaint();
        }
    }




    /**
     * Adding the same window again replaces its text. Adding or removing a window refreshes the
     * button's visibility and icon.
     */
    public void AddFenster(Window window, String text)
    {
        m_fenster_list.put(window, text);
        CheckFensterButton();
    }

    public void RemoveFenster(Window window)
    {
        m_fenster_list.remove(window);
        CheckFensterButton();
    }

    private void CheckFensterButton()
    {
        m_fenster_button.SetVisible(!m_fenster_list.isEmpty());
        SetFensterButtonColor();
    }


    /**
     * RepaintToolbar and OnRepaintToolbar do the same work under two names; both repaint the tool
     * bar and the bottom bar.
     */
    public void RepaintToolbar()
    {
        fm_ToolBar.repaint();
        fm_bottomBar.repaint();
    }

    public void OnRepaintToolbar()
    {
        fm_ToolBar.repaint();
        fm_bottomBar.repaint();
    }

    @Override
    public void componentHidden(ComponentEvent e)
    {

    }

    @Override
    public void componentMoved(ComponentEvent e)
    {

    }

    public static int MIN_PLUS_EINS = 1200;
    public static int MIN_PLUS_ZWEI = 1240;

    // Hides the phone and notice tool panes when the window becomes too narrow
    @Override
    public void componentResized(ComponentEvent event)
    {
        // For example, width 1150 shows the Telefon pane (more than 1100) but hides the Hinweis
        // pane (not more than 1180). A width of exactly 1100 hides both.
        int size = getWidth();
        m_telefon_toolpane.SetVisible(size > 1100);
        m_hinweis_toolpane.SetVisible(size > 1180);
    }

    @Override
    public void componentShown(ComponentEvent e)
    {

    }

    /**
     * Hands the messages to HinweisVerwaltung.ShowNachrichten to be shown.
     */
    public void DisplayNachrichten(List<MessageItem> display_message_list)
    {
        HinweisVerwaltung.ShowNachrichten(display_message_list);
    }

}
