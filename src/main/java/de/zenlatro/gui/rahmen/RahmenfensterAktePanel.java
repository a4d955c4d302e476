/*
 * Builds the main file view: a list of open Akte, Person and Ordner entries inside an overview
 * panel on the left, and on the right a stack that shows the widget for the selected entry, an
 * empty clock page or a preview. Selection changes go through ShowBrowse or
 * OnBrowseSelectionChanged into SynchronizePanel, which swaps the stack page and emits the
 * print-action signal, and into CheckActions, which enables or disables main actions by numeric
 * id. JumpTo takes a database object, finds its owning entry through a data field, opens and shows
 * that entry, and then asks the matching widget to move to the object. Files dropped on the list
 * are either imported as a whole Akte or handed to the widget of the Akte under the mouse, after a
 * short timer delay. The constructor stores the instance in a static field for callers such as
 * that timer, while InitActions, InitAnwender/ExitAnwender and InitWindow/ExitWindow are hooks
 * this class never calls itself.
 */
package de.zenlatro.gui.rahmen;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.document.pdf.PdfFileHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.action.MainActionTarget;
import de.zenlatro.gui.fenster.pages.KeineAktePage;
import de.zenlatro.gui.helper.ZeiterfassungHelper;
import de.zenlatro.gui.panel.IToolbarPanel;
import de.zenlatro.gui.rahmen.browsewidget.AkteWidget;
import de.zenlatro.gui.rahmen.browsewidget.BrowseWidget;
import de.zenlatro.gui.rahmen.browsewidget.OrdnerWidget;
import de.zenlatro.gui.rahmen.browsewidget.PersonWidget;
import de.zenlatro.gui.rahmen.panel.AktePersonenPanel;
import de.zenlatro.gui.rahmen.panel.AnrufPanel;
import de.zenlatro.gui.rahmen.panel.AufgabenVermerkePanel;
import de.zenlatro.gui.rahmen.panel.FristenTerminePanel;
import de.zenlatro.gui.rahmen.panel.IAnmeldung;
import de.zenlatro.gui.rahmen.panel.PostfachAusPanel;
import de.zenlatro.gui.rahmen.panel.PostfachPanel;
import de.zenlatro.gui.rahmen.panel.UebersichtPanel;
import de.zenlatro.gui.verwaltung.GuiVerwaltung;
import de.zenlatro.gui.verwaltung.ImportExportVerwaltung;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.AktenImportParamHelper;
import de.zenlatro.swing.control.DragAndDropControl;
import de.zenlatro.swing.control.PushButtonControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.helper.SwingSvgHelper;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.widget.AnalogUhrPanel;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Point;
import java.io.File;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.SwingUtilities;

import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.QPtAnlageParam;
import persistent.QPtAnschrift;
import persistent.QPtAufgabe;
import persistent.QPtBasisRechnung;
import persistent.QPtBeteiligung;
import persistent.QPtBuchung;
import persistent.QPtDatum;
import persistent.QPtDocument;
import persistent.QPtFoko;
import persistent.QPtFokoVorgang;
import persistent.QPtInstanz;
import persistent.QPtOrdner;
import persistent.QPtPerson;
import persistent.QPtTefax;
import persistent.QPtTelefonEintrag;
import persistent.QPtTitel;
import persistent.QPtVermerk;
import persistent.QPtZeiteinheit;

//-----------------------------------------------------------------------------
public class RahmenfensterAktePanel extends Ui_RahmenfensterAktePanel implements IToolbarPanel, IAnmeldung
{
    //-----------------------------------------------------------------------------

    enum PageTyp
    {
        Übersicht,
        Stammdaten,
        TermineFristen,
        AufgabenVermerke,
        Beteiligung,
        Foko,
        Verfahren,
        Dokumente,
        Rechnung,
        Protokoll;
    }

    /**
     * Holds the most recently constructed panel. It stays null until the constructor runs, and
     * OnDrop passes it as the receiver of the delayed drop callback.
     */
    private static RahmenfensterAktePanel m_rahmenfenster_akte_panel = null;

    /**
     * Left-hand list of open entries. It is the single source for the current selection, for the
     * lists of open Akten, Personen and Ordner, and for mouse hit tests during drag and drop.
     */
    AktePersonenPanel m_akte_personen_panel              = new AktePersonenPanel();

    /**
     * Sub-panels placed into the overview panel by InitÜbersichtPane. Their selection changes feed
     * the preview (see InitVorschau), and they take part in login, logout and reconnect refreshes.
     */
    FristenTerminePanel m_fristen_termine_panel                 = new FristenTerminePanel();
    AufgabenVermerkePanel m_aufgaben_vermerke_panel               = new AufgabenVermerkePanel();
    PostfachPanel m_posteingang_panel                     = new PostfachPanel();
    PostfachAusPanel m_postausgang_panel                    = new PostfachAusPanel();

    AnrufPanel m_anruf_panel                        = new AnrufPanel();

    /**
     * Overview panel that hosts the list and the sub-panels. It also owns the preview checkbox
     * whose signals reach OnVorschauShow, OnVorschauHide and OnVorschauChecked.
     */
    UebersichtPanel m_übersicht_panel                       = new UebersichtPanel();

    /**
     * Field initializers run after the superclass constructor has finished, so fm_InhaltStack here
     * and the fm_ buttons below are already set, provided the superclass assigns them while it is
     * being constructed. The stack shows exactly one of the five pages registered in
     * InitBrowseWidgets at a time.
     */
    StackControl m_content_stack                     = new StackControl(fm_InhaltStack);
    AkteWidget m_akte_content_panel                 = new AkteWidget();
    PersonWidget m_person_content_panel                = new PersonWidget();
    OrdnerWidget m_ordner_content_panel              = new OrdnerWidget();
    /**
     * Page shown when nothing is selected, both at start-up and whenever SynchronizePanel finds no
     * selection.
     */
    AnalogUhrPanel m_leer_content_panel                       = new AnalogUhrPanel();
    /**
     * Preview page. It is shown only through OnVorschauShow and is left again when
     * SynchronizePanel shows another page.
     */
    VorschauWidget m_vorschau_panel           = new VorschauWidget("Rahmenfenster");

    /**
     * Toolbar buttons wrapped as push-button controls. Each one receives its action list only in
     * InitActions, so the buttons carry no menu before that call.
     */
    private final PushButtonControl m_akten_pushbutton_control         = new PushButtonControl(fm_AkteButton);
    private final PushButtonControl m_personen_pushbutton_control      = new PushButtonControl(fm_PersonButton);
    private final PushButtonControl m_ordner_pushbutton_control        = new PushButtonControl(fm_OrdnerButton);
    private final PushButtonControl m_kalender_pushbutton_control     = new PushButtonControl(fm_KalenderButton);
    private final PushButtonControl m_dokumente_pushbutton_control     = new PushButtonControl(fm_DokumentButton);
    private final PushButtonControl m_abrechnung_pushbutton_control    = new PushButtonControl(fm_RechnungButton);

    /**
     * Makes sure the empty-database wizard in CheckErsteAkteOderPerson is offered at most once for
     * each panel instance, even if the user cancels it.
     */
    private boolean m_checked = false;

    /**
     * Print actions stay null until InitActions creates them. GetPrintActionList and CheckActions
     * use these fields directly, so InitActions must run before any entry is selected or shown.
     */
    SwingMyAction m_akte_druck_stammblatt_action                = null;
    SwingMyAction m_akte_druck_foko_action                      = null;
    SwingMyAction m_akte_druck_ablagezettel_action              = null;
    SwingMyAction m_akte_druck_manko_action                     = null;
    SwingMyAction m_akte_druck_termine_fristen_action           = null;
    SwingMyAction m_akte_druck_aufgaben_vermerke_action         = null;
    SwingMyAction m_person_druck_datenblatt_action              = null;
    SwingMyAction m_person_druck_akten_referenz_action          = null;
    SwingMyAction m_person_druck_termine_action		             = null;
    SwingMyAction m_person_druck_manko_action                   = null;
    SwingMyAction m_person_druck_foko_action                    = null;
    SwingMyAction m_person_druck_aufgaben_vermerke_action       = null;
    /**
     * Emitted at the end of every SynchronizePanel call, so that receivers connected through
     * ConnectPrintActionChanged can query GetPrintActionList again for the new selection.
     */
    Signal m_print_actions_changed_signal  = new Signal();
    /**
     * True only while ShowBrowse runs. OnBrowseSelectionChanged then skips its own
     * synchronisation, because ShowBrowse does the same work itself once the list has changed.
     */
    private boolean m_no_message;

    //-----------------------------------------------------------------------------
    public static RahmenfensterAktePanel GetRahmenfensterAktePanel()
    {
        // Returns null when no panel has been constructed yet. After several constructions it
        // returns the newest instance, because each constructor overwrites the field.
        return m_rahmenfenster_akte_panel;
    }
    //-----------------------------------------------------------------------------
    public RahmenfensterAktePanel()
    {
        // Set before the Init calls, so anything those calls reach through
        // GetRahmenfensterAktePanel already sees this instance.
        m_rahmenfenster_akte_panel = this;

        // InitÜbersichtPane places the sub-panels and connects the list's selection.
        // InitBrowseWidgets registers the stack pages and starts on the empty page.
        // InitDragAndDrop attaches the file-drop handler to the list. InitVorschau wires the
        // preview signals.
        InitÜbersichtPane();
        InitDivider();
        InitBrowseWidgets();
        InitDragAndDrop();
        InitVorschau();
    }


    //-----------------------------------------------------------------------------
    public void RefreshFromReconnect()
    {
        // Reloads every sub-panel and then the three browse widgets after a reconnect. The list
        // uses ReReadContent, while the other panels use ReadContent.
        m_akte_personen_panel.ReReadContent();
        m_fristen_termine_panel.ReadContent();
        m_aufgaben_vermerke_panel.ReadContent();
        m_postausgang_panel.ReadContent();
        m_posteingang_panel.ReadContent();
        m_anruf_panel.ReadContent();
        GetAkteWidget().RefreshFromReconnect();
        GetOrdnerWidget().RefreshFromReconnect();
        GetPersonWidget().RefreshFromReconnect();
    }

    //-----------------------------------------------------------------------------
    private void InitVorschau()
    {
        // The slots are given as method-name strings that match public methods of this class, so
        // renaming any of those methods means changing these strings as well.
        m_übersicht_panel.ConnectVorschauHide(this, "OnVorschauHide()");
        m_übersicht_panel.ConnectVorschauShow(this, "OnVorschauShow()");
        m_übersicht_panel.ConnectVorschauChecked(this, "OnVorschauChecked()");

        // Every selection in a sub-panel is passed straight to the preview. The user only sees it
        // while the stack shows the preview page.
        m_fristen_termine_panel.ConnectSelectionChanged(select -> m_vorschau_panel.ShowPreview(select));
        m_aufgaben_vermerke_panel.ConnectSelectionChanged(select -> m_vorschau_panel.ShowPreview(select));
        m_posteingang_panel.ConnectSelectionChanged(select -> m_vorschau_panel.ShowPreview(select));
        m_postausgang_panel.ConnectSelectionChanged(select -> m_vorschau_panel.ShowPreview(select));
        m_anruf_panel.ConnectSelectionChanged(select -> m_vorschau_panel.ShowPreview(select));
    }

    //-----------------------------------------------------------------------------
    private void InitBrowseWidgets()
    {

        // Registers all five pages under their names. Later code switches pages by passing the
        // component to ShowPage.
        m_content_stack.AddComponent(m_akte_content_panel, "AktePane");
        m_content_stack.AddComponent(m_person_content_panel, "PersonPane");
        m_content_stack.AddComponent(m_ordner_content_panel, "OrdnerPane");
        m_content_stack.AddComponent(m_leer_content_panel, "LeerPane");
        m_content_stack.AddComponent(m_vorschau_panel, "VorschauPane");

        // Starts on the empty page, since nothing is open yet.
        m_content_stack.ShowPage(m_leer_content_panel);
    }

    //-----------------------------------------------------------------------------
    private void InitDivider()
    {
        // Initial divider position of 230 pixels. InitWindow later replaces it with the value
        // stored in LocalConfig.
        fm_splitPane1.setDividerLocation(230);
        fm_splitPane1.setOpaque(true);

    }

    //-----------------------------------------------------------------------------
    private void InitÜbersichtPane()
    {
        // The header stays blank until InitAnwender fills in the login name and time, and
        // ExitAnwender blanks it again.
        m_übersicht_panel.SetÜberschrift("", "");

        m_übersicht_panel.AddAktePersonenPanel(m_akte_personen_panel);
        m_übersicht_panel.AddTermineFristenPanel(m_fristen_termine_panel);
        m_übersicht_panel.AddAufgabenVermerke(m_aufgaben_vermerke_panel);
        m_übersicht_panel.AddPostfachPanel(m_posteingang_panel);
        m_übersicht_panel.AddPostausgangPanel(m_postausgang_panel);
        m_übersicht_panel.AddAnrufPanel(m_anruf_panel);

        // OverlayLayout places its children over one another. Here the overview panel is the only
        // child added to fm_PersonalPanel.
        fm_PersonalPanel.setLayout(new OverlayLayout(fm_PersonalPanel));
        fm_PersonalPanel.add(m_übersicht_panel);

        // Connects the list's selection to OnBrowseSelectionChanged. Object.class matches that
        // method's parameter type, so the selected reference arrives as a plain Object.
        m_akte_personen_panel.ConnectSelectionChanged(this, "OnBrowseSelectionChanged()", Object.class);
    }

    //-----------------------------------------------------------------------------
    public void InitActions()
    {
        // Gives each toolbar button the action list that MainActionManager supplies for its area:
        // Akte, Personen, Ordner, Termine, documents and Abrechnung.
        m_akten_pushbutton_control   .SetActionList(MainActionManager.GetAkteActionList());
        m_personen_pushbutton_control.SetActionList(MainActionManager.GetPersonenActionList());
        m_ordner_pushbutton_control  .SetActionList(MainActionManager.GetOrdnerActionList());
        m_kalender_pushbutton_control.SetActionList(MainActionManager.GetTermineActionList());
        m_dokumente_pushbutton_control  .SetActionList(MainActionManager.GetDocumentActionList());
        m_abrechnung_pushbutton_control .SetActionList(MainActionManager.GetAbrechnungActionList());

        MyCalendar.currentDate().GetDay();

        // Sets the SVG images of the calendar button through the shared helper.
        SwingSvgHelper.SetKalenderImages(fm_KalenderButton);

        MainActionManager.AddAction(GetActionList());

        // Each print action gets a title, a description and a slot naming one of the On…Drucken
        // methods below. GetPrintActionList decides which six of the twelve are offered for the
        // current selection.
        m_akte_druck_stammblatt_action = new SwingMyAction();
        m_akte_druck_stammblatt_action.SetText("Stammblatt der Akte");
        m_akte_druck_stammblatt_action.SetDescription("Druckt das Stammblatt f\u00fcr die aktuelle (oberste) Akte.");
        m_akte_druck_stammblatt_action.ConnectAction(this, "OnAkteStammblattDrucken()");

        m_akte_druck_foko_action = new SwingMyAction();
        m_akte_druck_foko_action.SetText("Forderungsaufstellung");
        m_akte_druck_foko_action.SetDescription("Druckt eine Forderungsaufstellung f\u00fcr die aktuelle (oberste) Akte.");
        m_akte_druck_foko_action.ConnectAction(this, "OnAkteFokoDrucken()");

        m_akte_druck_ablagezettel_action = new SwingMyAction();
        m_akte_druck_ablagezettel_action.SetText("Ablagezettel");
        m_akte_druck_ablagezettel_action.SetDescription("Druckt den Ablagezettel f\u00fcr die aktuelle (oberste) Akte.");
        m_akte_druck_ablagezettel_action.ConnectAction(this, "OnAkteAblageDrucken()");

        m_akte_druck_manko_action = new SwingMyAction();
        m_akte_druck_manko_action.SetText("Abrechnung");
        m_akte_druck_manko_action.SetDescription("Druckt die Abrechnung (Rechnungen, Fremdgeld, Auslagen...) f\u00fcr die aktuelle (oberste) Akte.");
        m_akte_druck_manko_action.ConnectAction(this, "OnAkteMankoDrucken()");

        m_akte_druck_termine_fristen_action = new SwingMyAction();
        m_akte_druck_termine_fristen_action.SetText("Termine u. Fristen");
        m_akte_druck_termine_fristen_action.SetDescription("Druckt eine Aufstellung \u00fcber Termine u. Fristen zur aktuellen (obersten) Akte.");
        m_akte_druck_termine_fristen_action.ConnectAction(this, "OnAkteTermineFristenDrucken()");

        m_akte_druck_aufgaben_vermerke_action = new SwingMyAction();
        m_akte_druck_aufgaben_vermerke_action.SetText("Aufgaben u. Vermerke");
        m_akte_druck_aufgaben_vermerke_action.SetDescription("Druckt eine Aufstellung aller Aufgaben u. Vermerke f\u00fcr die aktuelle (oberste) Akte.");
        m_akte_druck_aufgaben_vermerke_action.ConnectAction(this, "OnAkteAufgabeVermerkeDrucken()");

        m_person_druck_datenblatt_action = new SwingMyAction();
        m_person_druck_datenblatt_action.SetText("Personenstammblatt");
        m_person_druck_datenblatt_action.SetDescription("Druckt das Personenstammblatt f\u00fcr die aktuelle (oberste) Person.");
        m_person_druck_datenblatt_action.ConnectAction(this, "OnPersonDatenblattDrucken()");

        m_person_druck_akten_referenz_action = new SwingMyAction();
        m_person_druck_akten_referenz_action.SetText("Aktenreferenz");
        m_person_druck_akten_referenz_action.SetDescription("Druckt die Aktenreferenz f\u00fcr die aktuelle (oberste) Person.");
        m_person_druck_akten_referenz_action.ConnectAction(this, "OnPersonAktenReferenzDrucken()");

        m_person_druck_termine_action = new SwingMyAction();
        m_person_druck_termine_action.SetText("Termine u. Wv.");
        m_person_druck_termine_action.SetDescription("Druckt die Termine zu der aktuellen (obersten) Person.");
        m_person_druck_termine_action.ConnectAction(this, "OnPersonTermineDrucken()");

        m_person_druck_manko_action = new SwingMyAction();
        m_person_druck_manko_action.SetText("Abrechnungsblatt");
        m_person_druck_manko_action.SetDescription("Druckt eine Abrechnung \u00fcber alle Akten f\u00fcr die aktuelle (oberste) Person.");
        m_person_druck_manko_action.ConnectAction(this, "OnPersonAbrechnungDrucken()");

        m_person_druck_foko_action = new SwingMyAction();
        m_person_druck_foko_action.SetText("Forderungsaufstellungen");
        m_person_druck_foko_action.SetDescription("Druckt eine Aufstellung aller Forderungskonten f\u00fcr die aktuelle (oberste) Person.");
        m_person_druck_foko_action.ConnectAction(this, "OnPersonFokoDrucken()");

        m_person_druck_aufgaben_vermerke_action = new SwingMyAction();
        m_person_druck_aufgaben_vermerke_action.SetText("Aufgaben u. Vermerke");
        m_person_druck_aufgaben_vermerke_action.SetDescription("Druckt alle Aufgaben u. Vermerke zu der aktuellen (obersten) Person.");
        m_person_druck_aufgaben_vermerke_action.ConnectAction(this, "OnPersonAufgabenDrucken()");
    }

    //-----------------------------------------------------------------------------
    @Override
    public JPanel GetToolPanel()
    {
        // Toolbar panel handed out through IToolbarPanel.
        return fm_ToolbarPanel;
    }

    //-----------------------------------------------------------------------------
    List<SwingMyAction> GetActionList()
    {
        List<SwingMyAction> akte_action_list = new LinkedList<SwingMyAction>();

        return akte_action_list;
    }

    //-----------------------------------------------------------------------------
    public int GetDividerPos()
    {
        // Reads the live divider position. ExitWindow stores this value in LocalConfig.
        return fm_splitPane1.getDividerLocation();
    }

    //-----------------------------------------------------------------------------
    public void SetDividerPos(int pos)
    {
        // Negative positions are clamped to zero. For example, a stored value of -5 places the
        // divider at 0, while 230 is used as it is.
        fm_splitPane1.setDividerLocation(Math.max(0, pos));
    }

    //-----------------------------------------------------------------------------
    public UebersichtPanel GetUebersichtPanel()
    {
        return m_übersicht_panel;
    }


    //-----------------------------------------------------------------------------
    @Override
    public void InitAnwender()
    {
        // Builds the header from the current time and the client manager's login name at the
        // moment of login.
        String uhrzeit = MyCalendar.currentDateTime().GetZeit();
        String name = Network.GetClientManager().GetAnmeldeName();

        m_übersicht_panel.SetÜberschrift(name, uhrzeit);
        // Logs the user in on each sub-panel in the same order that ExitAnwender later uses to log
        // them out.
        m_akte_personen_panel.InitAnwender();
        m_fristen_termine_panel.InitAnwender();
        m_aufgaben_vermerke_panel.InitAnwender();
        m_posteingang_panel.InitAnwender();
        m_postausgang_panel.InitAnwender();
        m_anruf_panel.InitAnwender();

        // The widgets and the preview open their database side here, and ExitAnwender closes it
        // again through DeinitDatabase in the same order.
        m_akte_content_panel.InitDatabase();
        m_person_content_panel.InitDatabase();
        m_ordner_content_panel.InitDatabase();
        m_vorschau_panel.InitDatabase();
    }

    //-----------------------------------------------------------------------------
    @Override
    public void ExitAnwender()
    {
        // Mirrors InitAnwender: it blanks the header, logs out the sub-panels and releases the
        // database side of the widgets.
        m_übersicht_panel.SetÜberschrift("", "");
        m_akte_personen_panel.ExitAnwender();
        m_fristen_termine_panel.ExitAnwender();
        m_aufgaben_vermerke_panel.ExitAnwender();
        m_posteingang_panel.ExitAnwender();
        m_postausgang_panel.ExitAnwender();
        m_anruf_panel.ExitAnwender();

        m_akte_content_panel.DeinitDatabase();
        m_person_content_panel.DeinitDatabase();
        m_ordner_content_panel.DeinitDatabase();
        m_vorschau_panel.DeinitDatabase();
    }

    //-----------------------------------------------------------------------------
    @Override
    public void InitWindow()
    {
        // Restores the divider from LocalConfig, with negatives clamped to zero by SetDividerPos,
        // and then lets each widget, the overview panel and the preview set up their window state.
        SetDividerPos(LocalConfig.GetAkteDeviderPos());
        m_akte_content_panel.InitWindow();
        m_ordner_content_panel.InitWindow();
        m_person_content_panel.InitWindow();
        m_übersicht_panel.InitWindow();
        m_vorschau_panel.InitWindow();
    }

    //-----------------------------------------------------------------------------
    @Override
    public void ExitWindow()
    {
        // Saves the divider position before the widgets tear down their window state, so the next
        // InitWindow can restore it.
        LocalConfig.SetAkteDividerPos(GetDividerPos());
        m_akte_content_panel.ExitWindow();
        m_ordner_content_panel.ExitWindow();
        m_person_content_panel.ExitWindow();
        m_vorschau_panel.ExitWindow();
    }

    //------------------------------------------------------------------------------
    private void InitDragAndDrop()
    {
        // The anonymous handler keeps two pieces of state across one drag: the page and the
        // selected entry that were visible before the drag entered. It restores them if the drag
        // leaves without a drop.
        new DragAndDropControl(m_akte_personen_panel)
        {
            // Overview page that was current when the drag entered. It is restored on leave unless
            // it was the Akte page.
            JComponent m_last_panel = null;
            // Entry that was selected when the drag entered. It is re-shown on leave if hovering
            // changed the selection.
            IObjectInfo m_last_akte = null;

            @Override
            public DropAction OnDragEnter(Collection<MimeTyp> mime_set, JComponent comp, Point pos, DropAction action)
            {
                // Only file drags are accepted, and any other content is refused with No.
                if(mime_set.contains(MimeTyp.Files))
                {
                    // convertPointToScreen changes the given Point in place, turning it into
                    // screen coordinates relative to the list panel.
                    SwingUtilities.convertPointToScreen(pos, m_akte_personen_panel);
                    final JPanel current_panel = GetUebersichtPanel().GetCurrentPanel();

                    // Switches to the Akte page only when the overview is not already showing it
                    // and at least one Akte is open. The switch is posted with invokeLater, so it
                    // runs after this drag callback has returned.
                    if(current_panel != m_akte_content_panel && ! GuiVerwaltung.GetAlleAkten().isEmpty())
                    {
                        SwingUtilities.invokeLater(() -> DragEnterAction(current_panel));
                        return DropAction.Copy;
                    }
                    return DropAction.Copy;
                }
                return DropAction.No;
            }

            // Records the current page and selection before OnUBAkte changes the page, so that
            // DragLeaveAction can undo both changes.
            private void DragEnterAction(JPanel current_panel)
            {
                m_last_panel = current_panel;
                m_last_akte = GetSelectedBrowse();
                GetUebersichtPanel().OnUBAkte();
            }

            @Override
            public DropAction OnDragMove(Collection<MimeTyp> mime_set, JComponent comp, Point pos, DropAction action)
            {
                if(mime_set.contains(MimeTyp.Files))
                {
                    // The hit test and any change of selection are posted with invokeLater instead
                    // of running inside the drag callback.
                    SwingUtilities.invokeLater(() -> DragMoveAction(pos));
                    return DropAction.Copy;
                }
                return DropAction.No;
            }

            private void DragMoveAction(Point pos)
            {
                // The point is converted in place before the hit test, in the same way as in the
                // drop path.
                SwingUtilities.convertPointToScreen(pos, m_akte_personen_panel);
                final IObjectInfo akte_on_mouse = GetAkteOnMouse(pos);
                final IObjectInfo selected_akte = GetSelectedAkte();

                // Changes the displayed Akte only when the mouse is over an Akte that is not
                // already selected. For example, dragging over B while A is selected shows B, and
                // further moves over B do nothing.
                if(akte_on_mouse != null && ! akte_on_mouse.equals(selected_akte))
                {
                    ShowAkte(akte_on_mouse);
                }
            }

            @Override
            public void OnDragLeave()
            {
                // Restoring the earlier state is also posted with invokeLater, so it runs after
                // any move actions that were posted earlier.
                SwingUtilities.invokeLater(() -> DragLeaveAction());
            }

            private void DragLeaveAction()
            {
                // Re-shows the entry that was selected before the drag if hovering changed the
                // selection. It then returns to the earlier overview page, unless that page was
                // the Akte page.
                final IObjectInfo selected_akte = GetSelectedAkte();
                if(m_last_akte != null && ! m_last_akte.equals(selected_akte))
                {
                    ShowAkte(m_last_akte);
                }
                if(m_last_panel != null && m_last_panel != m_akte_content_panel)
                {
                    GetUebersichtPanel().ShowPage(m_last_panel);
                }
            }

            @Override
            public DropAction OnDrop(MimeWrapper mime_wrapper, JComponent comp, Point pos, DropAction action)
            {
                // Stores the drop position in the wrapper, because the actual processing happens
                // later in DoDropAction, where it needs this point for the hit test.
                mime_wrapper.SetPos(pos);
                // the drop is processed once, delayed by a timer
                new TimerControl(500, 1)
                                .ConnectTimer(GetRahmenfensterAktePanel(), "DoDropAction()", mime_wrapper).Start();

                // Clears the drag state so that DragLeaveAction, if it runs after the drop, finds
                // nothing to restore and leaves the dropped-on Akte showing.
                m_last_akte = null;
                m_last_panel = null;

                // Copy is returned at once. The result computed later by DoDropAction does not
                // reach the drag source.
                return DropAction.Copy;
            }
        };
    }

    //-----------------------------------------------------------------------------
    public DragAndDropControl.DropAction DoDropAction(DragAndDropControl.MimeWrapper mime_wrapper)
    {
        // Runs from the one-shot timer set in OnDrop. Non-file drops return No. For file lists,
        // three whole-Akte import formats are checked in order and the first match decides the
        // result. If none of them match, the files go into the Akte under the drop point.
        if(mime_wrapper.IsFileList())
        {
            List<File> file_list = mime_wrapper.GetFileList();
            // A matched format that fails to import, giving null, returns No straight away and
            // does not fall through to the later formats or to the hit test.
            if(AktenImportParamHelper.IsZenlatroZipImportParam(file_list))
            {
                // On success the imported Akte is opened through GuiVerwaltung, and Copy is
                // returned.
                IObjectInfo akteinfo = ImportExportVerwaltung.ImportAkteMetaXmlFromZipFileList(file_list);
                if(akteinfo != null)
                {
                    GuiVerwaltung.Open(akteinfo);
                    return DragAndDropControl.DropAction.Copy;
                }
                return DragAndDropControl.DropAction.No;
            }
            else
            if(AktenImportParamHelper.IsZenlatroImportParam(file_list))
            {
                IObjectInfo akteinfo = ImportExportVerwaltung.ImportAkteMetaXmlFromFileList(file_list);
                if(akteinfo != null)
                {
                    GuiVerwaltung.Open(akteinfo);
                    return DragAndDropControl.DropAction.Copy;
                }
                return DragAndDropControl.DropAction.No;
            }
            else
            if(PdfFileHelper.IsZenlatroMetaAkte(file_list))
            {
                IObjectInfo akteinfo = ImportExportVerwaltung.ImportAkteMetaPdfFromFileList(file_list);
                if(akteinfo != null)
                {
                    GuiVerwaltung.Open(akteinfo);
                    return DragAndDropControl.DropAction.Copy;
                }
                return DragAndDropControl.DropAction.No;
            }
            // Uses the point saved in OnDrop, converted to screen coordinates in place, in the
            // same way as during drag moves.
            Point pos = mime_wrapper.GetPos();
            SwingUtilities.convertPointToScreen(pos, m_akte_personen_panel);
            // GetAkteOnMouse returns only entries that are instances of QPtAkte. A drop on a
            // Person or on empty space therefore returns No at the end.
            final IObjectInfo akte_on_mouse = GetAkteOnMouse(pos);
            if(akte_on_mouse != null)
            {
                // Selects and shows the hit entry first, so that the widget receiving the files is
                // the one that displays it.
                ShowBrowse(akte_on_mouse);

                // The widget first switches to its document page and then imports the dropped
                // files into the shown entry.
                if(akte_on_mouse.IsClass(QPtOrdner.class))
                {
                    GetOrdnerWidget().JumpToDocumentPage();
                    GetOrdnerWidget().ImportFileList(file_list);
                }
                else
                if(akte_on_mouse.IsClass(QPtAkte.class))
                {
                    GetAkteWidget().JumpToDocumentPage();
                    GetAkteWidget().ImportFileList(file_list);
                }
                return DragAndDropControl.DropAction.Copy;
            }
        }
        // Reached for drops that are not file lists and for file lists that match no import format
        // and hit no Akte.
        return DragAndDropControl.DropAction.No;
    }

    //-----------------------------------------------------------------------------
    public AkteWidget GetAkteWidget()
    {
        return m_akte_content_panel;
    }

    //-----------------------------------------------------------------------------
    public OrdnerWidget GetOrdnerWidget()
    {
        return m_ordner_content_panel;
    }

    //-----------------------------------------------------------------------------
    public PersonWidget GetPersonWidget()
    {
        return m_person_content_panel;
    }

    //-----------------------------------------------------------------------------
    protected IObjectInfo GetAkteOnMouse(Point local_pos)
    {
        // Narrows the general hit test to Akte instances. Persons, Ordner and misses all give
        // null.
        IObjectInfo browseinfo = GetBrowseOnMouse(local_pos);
        if(browseinfo != null && browseinfo.IsInstanceOf(QPtAkte.class))
        {
            return browseinfo;
        }
        return null;
    }

    //-----------------------------------------------------------------------------
    protected IObjectInfo GetBrowseOnMouse(Point pos)
    {
        // Hit testing is done entirely by the list panel, using the point as the caller passes it
        // in.
        return m_akte_personen_panel.GetBrowseOnMouse(pos);
    }

    //-----------------------------------------------------------------------------
    @Override
    public void setVisible(boolean visible)
    {
        // The superclass call comes first, so isShowing already reflects the new state when
        // CheckActions runs. The sub-panels are notified only when the panel is shown, not when it
        // is hidden.
        super.setVisible(visible);

        if(visible)
        {
            m_fristen_termine_panel.OnVisible(visible);
            m_akte_personen_panel.OnVisible(visible);
            m_aufgaben_vermerke_panel.OnVisible(visible);
            m_posteingang_panel.OnVisible(visible);
            m_postausgang_panel.OnVisible(visible);
        }
        // Runs on both show and hide. When the panel is hidden, CheckActions disables the whole
        // set of view actions.
        CheckActions();
    }

    //-----------------------------------------------------------------------------
    public void ActivatePage()
    {
        // May open the empty-database wizard, which can create a new Akte or Person, before the
        // overview and the current stack page are activated.
        CheckErsteAkteOderPerson();

        m_übersicht_panel.ActivatePage();
        JComponent current_page = m_content_stack.GetCurrentPage();

        // Browse widgets use OnActivated and the preview uses OnActivate. The empty page gets no
        // call.
        if(current_page instanceof BrowseWidget)
        {
            ((BrowseWidget)current_page).OnActivated();
        }
        else
        if(current_page instanceof VorschauWidget)
        {
            ((VorschauWidget)current_page).OnActivate();
        }
    }

    //-----------------------------------------------------------------------------
    public void OnDeactivated()
    {
        // Only a browse widget on top of the stack is notified. The preview and the empty page are
        // not.
        JComponent current_page = m_content_stack.GetCurrentPage();

        if(current_page instanceof BrowseWidget)
        {
            ((BrowseWidget)current_page).OnDeactivated();
        }
    }

    //----------------------------------------------------------------------------
    public void CheckErsteAkteOderPerson()
    {
        // Runs only the first time and only when KanzleiDaten reports no content. m_checked is set
        // before the wizard opens, so cancelling it does not make it appear again.
        if(! m_checked && ! KanzleiDaten.IsInhalt())
        {
            m_checked = true;

            KeineAktePage keine_akte_page = new KeineAktePage();
            if(keine_akte_page.Exec() == SwingMyWizard.ReturnCode.ok)
            {
                // When the wizard returns ok, the user's choice triggers either the new-Akte
                // action or the new-Person action. Any other return code does nothing.
                if(keine_akte_page.IsNeueAkte())
                    MainActionTarget.GetActionTarget().OnAkteNeu();
                else
                if(keine_akte_page.IsNeuePerson())
                    MainActionTarget.GetActionTarget().OnPersonNeu();
            }
        }
    }

    //-----------------------------------------------------------------------------
    public void ConnectPrintActionChanged(Object receiver, String slot)
    {
        // The receiver's slot is called each time SynchronizePanel emits, that is after every
        // change of displayed page.
        m_print_actions_changed_signal.Connect(receiver, slot);
    }

    //-----------------------------------------------------------------------------
    @Override
    public List<SwingMyAction> GetPrintActionList()
    {
        // Returns null when nothing is selected and also for an Ordner or any other entry type, so
        // callers must handle null. Every call builds a new list from the print action fields
        // created in InitActions.
        IObjectInfo browseinfo = GetSelectedBrowse();
        if(browseinfo == null) return null;

        List<SwingMyAction> druck_action_list = new LinkedList<SwingMyAction>();

        // For an Akte the list holds six actions: Stammblatt, Foko, Ablagezettel, Manko,
        // Termine/Fristen and Aufgaben/Vermerke.
        if(browseinfo.IsAkte())
        {
            druck_action_list.add(m_akte_druck_stammblatt_action);
            druck_action_list.add(m_akte_druck_foko_action);
            druck_action_list.add(m_akte_druck_ablagezettel_action);
            druck_action_list.add(m_akte_druck_manko_action);
            druck_action_list.add(m_akte_druck_termine_fristen_action);
            druck_action_list.add(m_akte_druck_aufgaben_vermerke_action);
            return druck_action_list;
        }
        else
        if(browseinfo.IsPerson())
        {
            // For a Person the list holds six actions. Manko and Foko come before Termine, which
            // differs from the order in which InitActions creates them.
            druck_action_list.add(m_person_druck_datenblatt_action);
            druck_action_list.add(m_person_druck_akten_referenz_action);
            druck_action_list.add(m_person_druck_manko_action);
            druck_action_list.add(m_person_druck_foko_action);
            druck_action_list.add(m_person_druck_termine_action);
            druck_action_list.add(m_person_druck_aufgaben_vermerke_action);
            return druck_action_list;
        }
        else
        if(browseinfo.IsOrdner())
        {
            return null;
        }
        return null;
    }

    //-----------------------------------------------------------------------------
    public void OnAkteStammblattDrucken()
    {
        // Each print handler acts on the selected entry only if it has the expected type, and then
        // sends it a fixed local message code. With no selection or another type nothing happens.
        IObjectInfo akteinfo = GetSelectedBrowse();
        if(akteinfo != null && akteinfo.IsAkte())
        {
            akteinfo.SetLocalMessage(12619);
        }
    }

    //-----------------------------------------------------------------------------
    public void OnAkteFokoDrucken()
    {
        IObjectInfo akteinfo = GetSelectedBrowse();
        if(akteinfo != null && akteinfo.IsAkte())
        {
            akteinfo.SetLocalMessage(12616);
        }
    }

    //-----------------------------------------------------------------------------
    public void OnAkteAblageDrucken()
    {
        IObjectInfo akteinfo = GetSelectedBrowse();
        if(akteinfo != null && akteinfo.IsAkte())
        {
            akteinfo.SetLocalMessage(12618);
        }
    }

    //-----------------------------------------------------------------------------
    public void OnAkteMankoDrucken()
    {
        IObjectInfo akteinfo = GetSelectedBrowse();
        if(akteinfo != null && akteinfo.IsAkte())
        {
            akteinfo.SetLocalMessage(12617);
        }
    }

    //-----------------------------------------------------------------------------
    public void OnAkteTermineFristenDrucken()
    {
        IObjectInfo akteinfo = GetSelectedBrowse();
        if(akteinfo != null && akteinfo.IsAkte())
        {
            akteinfo.SetLocalMessage(12615);
        }
    }

    //-----------------------------------------------------------------------------
    public void OnAkteAufgabeVermerkeDrucken()
    {
        IObjectInfo akteinfo = GetSelectedBrowse();
        if(akteinfo != null && akteinfo.IsAkte())
        {
            akteinfo.SetLocalMessage(12614);
        }
    }

    //-----------------------------------------------------------------------------
    public void OnPersonDatenblattDrucken()
    {
        // From here on the handlers check IsPerson instead of IsAkte. Apart from that and the
        // message code they work the same way as the Akte handlers.
        IObjectInfo akteinfo = GetSelectedBrowse();
        if(akteinfo != null && akteinfo.IsPerson())
        {
            akteinfo.SetLocalMessage(12620);
        }
    }

    //-----------------------------------------------------------------------------
    public void OnPersonAktenReferenzDrucken()
    {
        IObjectInfo akteinfo = GetSelectedBrowse();
        if(akteinfo != null && akteinfo.IsPerson())
        {
            akteinfo.SetLocalMessage(12612);
        }
    }

    //-----------------------------------------------------------------------------
    public void OnPersonTermineDrucken()
    {
        IObjectInfo akteinfo = GetSelectedBrowse();
        if(akteinfo != null && akteinfo.IsPerson())
        {
            akteinfo.SetLocalMessage(12613);
        }
    }

    //-----------------------------------------------------------------------------
    public void OnPersonAbrechnungDrucken()
    {
        IObjectInfo akteinfo = GetSelectedBrowse();
        if(akteinfo != null && akteinfo.IsPerson())
        {
            akteinfo.SetLocalMessage(12621);
        }
    }

    //-----------------------------------------------------------------------------
    public void OnPersonFokoDrucken()
    {
        // Same pattern as the other Person handlers, with its own message code.
        IObjectInfo person = GetSelectedBrowse();
        if(person != null && person.IsPerson())
        {
            person.SetLocalMessage(12675);
        }
    }
    //-----------------------------------------------------------------------------
    public void OnPersonAufgabenDrucken()
    {
        IObjectInfo akteinfo = GetSelectedBrowse();
        if(akteinfo != null && akteinfo.IsPerson())
        {
            akteinfo.SetLocalMessage(12685);
        }
    }

    //-----------------------------------------------------------------------------
    public void AddAkte(IObjectInfo akte)
    {
        // Also registers the Akte with the time-tracking helper. AddPerson and AddOrdner only add
        // to the list.
        m_akte_personen_panel.AddBrowse(akte);
        ZeiterfassungHelper.GetZeiterfassungHelper().AddAkte(akte);
    }

    //-----------------------------------------------------------------------------
    public boolean IsOffeneAkte(IObjectInfo akte)
    {
        // Delegates to the list panel, which decides whether the given Akte is among its open
        // entries.
        return m_akte_personen_panel.IsOffeneAkte(akte);
    }

    //-----------------------------------------------------------------------------
    public void RemoveBrowse(IObjectInfo browse)
    {
        // The time-tracking helper can veto the removal. In that case nothing changes, including
        // the clean-up of widgets further down.
        if(! ZeiterfassungHelper.GetZeiterfassungHelper().CanRemoveAkte(browse))
        {
            return;
        }

        // An open entry is removed from the list, dropped from all three widgets and unloaded in
        // the widget of its own type. The display and the actions are then resynchronised.
        if(m_akte_personen_panel.ContainsBrowse(browse))
        {
            m_akte_personen_panel.RemoveBrowse(browse);
            m_akte_content_panel.EntladeBrowse(browse);
            m_person_content_panel.EntladeBrowse(browse);
            m_ordner_content_panel.EntladeBrowse(browse);
            EndladeBrowse(browse);

            SynchronizePanel();
            CheckActions();
        }

        // Runs even when the entry was not open. Each widget whose type the list reports as absent
        // is unloaded as a whole.
        if(! m_akte_personen_panel.IsAkte()) m_akte_content_panel.EntladeWidget();
        if(! m_akte_personen_panel.IsPerson()) m_person_content_panel.EntladeWidget();
        if(! m_akte_personen_panel.IsOrdner()) m_ordner_content_panel.EntladeWidget();
    }

    //-----------------------------------------------------------------------------
    public void ShowAkte(IObjectInfo akte)
    {
        // Same as ShowBrowse, and also used for persons and Ordner through ShowPerson and
        // ShowOrdner.
        ShowBrowse(akte);
    }

    //-----------------------------------------------------------------------------
    public void ShowBrowse(IObjectInfo browse)
    {
        try
        {
            // Suppresses OnBrowseSelectionChanged while the list changes its selection, so
            // SynchronizePanel and CheckActions run once here instead of twice.
            m_no_message = true;
            m_akte_personen_panel.ShowBrowse(browse);
            // Makes the overview show the Akte panel and bring its buttons into line before the
            // stack page is switched.
            m_übersicht_panel.ShowAktePanel();
            m_übersicht_panel.SyncButtonControl();
            SynchronizePanel();
            CheckActions();
        }
        catch(Exception e)
        {
            // Any exception is printed and swallowed, so callers such as the Jump methods continue
            // as if the entry had been shown.
            e.printStackTrace();
        }
        finally
        {
            // Reset in finally, so a failed show does not leave selection messages switched off
            // for good.
            m_no_message = false;
        }
    }

    //-----------------------------------------------------------------------------
    public void AddPerson(IObjectInfo person)
    {
        // Unlike AddAkte, this does not register with the time-tracking helper.
        m_akte_personen_panel.AddBrowse(person);
    }

    //-----------------------------------------------------------------------------
    public void ShowPerson(IObjectInfo person)
    {
        ShowBrowse(person);
    }

    //-----------------------------------------------------------------------------
    public void AddOrdner(IObjectInfo ordner)
    {
        m_akte_personen_panel.AddBrowse(ordner);
    }

    //-----------------------------------------------------------------------------
    public void ShowOrdner(IObjectInfo ordner)
    {
        ShowBrowse(ordner);
    }

    //-----------------------------------------------------------------------------
    public IObjectInfo GetSelectedBrowse()
    {
        // Returns the list's selection whatever its type, or null.
        return m_akte_personen_panel.GetSelectedBrowse();
    }

    //-----------------------------------------------------------------------------
    public IObjectInfo GetSelectedAkte()
    {
        // Returns the selection only if it is a QPtAkte instance, so a selected Person or Ordner
        // gives null.
        final IObjectInfo browseinfo = m_akte_personen_panel.GetSelectedBrowse();
        if (browseinfo != null && browseinfo.IsInstanceOf(QPtAkte.class))
        {
            return browseinfo;
        }
        return null;
    }

    //-----------------------------------------------------------------------------
    public IObjectInfo GetSelectedPerson()
    {
        // Same filtering as GetSelectedAkte, but for QPtPerson instances.
        final IObjectInfo browseinfo = m_akte_personen_panel.GetSelectedBrowse();
        if (browseinfo != null && browseinfo.IsInstanceOf(QPtPerson.class))
        {
            return browseinfo;
        }
        return null;
    }

    //-----------------------------------------------------------------------------
    public boolean IsSelected(IObjectInfo browse)
    {
        // equals is called on the argument, so browse must not be null. A null selection makes the
        // result false.
        return browse.equals(m_akte_personen_panel.GetSelectedBrowse());
    }

    //-----------------------------------------------------------------------------
    public boolean IsOpen(IObjectInfo browse)
    {
        // An entry counts as open exactly when the list contains it.
        return m_akte_personen_panel.ContainsBrowse(browse);
    }

    //-----------------------------------------------------------------------------
    public void OnBrowseSelectionChanged(Object browse_ref)
    {
        // Ignored while ShowBrowse runs, since ShowBrowse synchronises on its own afterwards.
        if(! m_no_message)
        {
            SynchronizePanel();
            CheckActions();
        }
    }

    //-----------------------------------------------------------------------------
    public List<IObjectInfo> GetAlleAkten()
    {
        return m_akte_personen_panel.GetAlleAkten();
    }

    //-----------------------------------------------------------------------------
    public List<IObjectInfo> GetAllePersonen()
    {
        return m_akte_personen_panel.GetAllePersonen();
    }

    //-----------------------------------------------------------------------------
    public List<IObjectInfo> GetAlleOrdner()
    {
        return m_akte_personen_panel.GetAlleOrdner();
    }

    //-----------------------------------------------------------------------------
    private void CheckActions()
    {
        // The three selection flags are mutually exclusive and all false when nothing is selected.
        IObjectInfo browse = m_akte_personen_panel.GetSelectedBrowse();
        boolean akte_auswahl = browse != null && browse.IsAkte();
        boolean person_auswahl = browse != null && browse.IsPerson();
        boolean ordner_auswahl = browse != null && browse.IsOrdner();
        // These are true when at least one entry of that type is open, whatever is selected.
        boolean alle_akten = m_akte_personen_panel.GetAlleAkten().size() > 0;
        boolean alle_personen = m_akte_personen_panel.GetAllePersonen().size() > 0;
        boolean alle_ordner = m_akte_personen_panel.GetAlleOrdner().size() > 0;

        // While the panel is not on screen, every view-dependent action id is disabled with the
        // same hint and the method returns early, leaving the print actions untouched.
        if(! isShowing())
        {
            MainActionManager.SetDisabled(3, "Bitte \u00f6ffnen Sie f\u00fcr diesen Aufruf die Aktenverwaltung.");
            MainActionManager.SetDisabled(5, "Bitte \u00f6ffnen Sie f\u00fcr diesen Aufruf die Aktenverwaltung.");
            MainActionManager.SetDisabled(6, "Bitte \u00f6ffnen Sie f\u00fcr diesen Aufruf die Aktenverwaltung.");
            MainActionManager.SetDisabled(2, "Bitte \u00f6ffnen Sie f\u00fcr diesen Aufruf die Aktenverwaltung.");
            MainActionManager.SetDisabled(30, "Bitte \u00f6ffnen Sie f\u00fcr diesen Aufruf die Aktenverwaltung.");
            MainActionManager.SetDisabled(1, "Bitte \u00f6ffnen Sie f\u00fcr diesen Aufruf die Aktenverwaltung.");
            MainActionManager.SetDisabled(7, "Bitte \u00f6ffnen Sie f\u00fcr diesen Aufruf die Aktenverwaltung.");
            MainActionManager.SetDisabled(205, "Bitte \u00f6ffnen Sie f\u00fcr diesen Aufruf die Aktenverwaltung.");

            MainActionManager.SetDisabled(11, "Bitte \u00f6ffnen Sie f\u00fcr diesen Aufruf die Aktenverwaltung.");
            MainActionManager.SetDisabled(14, "Bitte \u00f6ffnen Sie f\u00fcr diesen Aufruf die Aktenverwaltung.");
            MainActionManager.SetDisabled(15, "Bitte \u00f6ffnen Sie f\u00fcr diesen Aufruf die Aktenverwaltung.");
            MainActionManager.SetDisabled(12, "Bitte \u00f6ffnen Sie f\u00fcr diesen Aufruf die Aktenverwaltung.");
            MainActionManager.SetDisabled(13, "Bitte \u00f6ffnen Sie f\u00fcr diesen Aufruf die Aktenverwaltung.");

            MainActionManager.SetDisabled(21, "Bitte \u00f6ffnen Sie f\u00fcr diesen Aufruf die Aktenverwaltung.");
            MainActionManager.SetDisabled(23, "Bitte \u00f6ffnen Sie f\u00fcr diesen Aufruf die Aktenverwaltung.");
            MainActionManager.SetDisabled(24, "Bitte \u00f6ffnen Sie f\u00fcr diesen Aufruf die Aktenverwaltung.");

            return;
        }

        // These three ids depend only on whether any entry of that type is open, not on the
        // selection.
        if(alle_akten)
            MainActionManager.SetEnabled(7, true);
        else
            MainActionManager.SetDisabled(7, "Es sind keine Akten ge\u00f6ffnet.");

        if(alle_personen)
            MainActionManager.SetEnabled(15, true);
        else
            MainActionManager.SetDisabled(15, "Es sind keine Personen ge\u00f6ffnet.");
        if(alle_ordner)
            MainActionManager.SetEnabled(24, true);
        else
            MainActionManager.SetDisabled(24, "Es sind keine Ordner ge\u00f6ffnet.");

        // The Akte ids swap roles depending on the boolean data field. When it is true, the
        // ablagezettel print action and ids 2 and 6 are enabled while 3 and 5 are disabled. When
        // it is false, the reverse holds and the print action is disabled with a reason.
        if(akte_auswahl)
        {
            // abgelegte Akte
            if(browse.GetDatenBool(9606))
            {
                m_akte_druck_ablagezettel_action.SetEnabled(true);
                MainActionManager.SetEnabled(2, true);
                MainActionManager.SetDisabled(3, "Die ausgew\u00e4hlte Akte ist bereits abgelegt.");
                MainActionManager.SetDisabled(5, "Die ausgew\u00e4hlte Akte ist abgelegt und kann derzeit nicht bearbeitet werden.");
                MainActionManager.SetEnabled(6, true);
            }
            else
            {
                m_akte_druck_ablagezettel_action.SetDisabled("Die aktuelle (oberste) Akte ist nicht abgelegt.");
                MainActionManager.SetEnabled(5, true);
                MainActionManager.SetDisabled(6, "Die ausgew\u00e4hlte Akte ist nicht abgelegt, das Ablagezeichen kann nicht bearbeitet werden.");
                MainActionManager.SetEnabled(3, true);
                MainActionManager.SetDisabled(2, "Die ausgew\u00e4hlte Akte ist nicht abgelegt und kann daher nicht reaktiviert werden.");
            }

            // These ids are enabled for any selected Akte, whatever the value of that field.
            MainActionManager.SetEnabled(30, true);
            MainActionManager.SetEnabled(1, true);
            MainActionManager.SetEnabled(205, true);
        }
        else
        {
            // Without a selected Akte every Akte-specific id is disabled with a hint to choose
            // one. The ablagezettel print action keeps its previous state.
            MainActionManager.SetDisabled(30, "Bitte w\u00e4hlen Sie eine Akte, zu der Sie eine Unterakte anlegen m\u00f6chten.");
            MainActionManager.SetDisabled(3, "Bitte w\u00e4hlen Sie eine Akte, die Sie ablegen m\u00f6chten.");
            MainActionManager.SetDisabled(5, "Bitte w\u00e4hlen Sie eine Akte,deren Aktenzeichen Sie \u00e4ndern m\u00f6chten.");
            MainActionManager.SetDisabled(6, "Bitte w\u00e4hlen Sie eine Akte,deren Ablagezeichen Sie \u00e4ndern m\u00f6chten.");
            MainActionManager.SetDisabled(2, "Bitte w\u00e4hlen Sie eine Akte, die Sie reaktivieren m\u00f6chten.");
            MainActionManager.SetDisabled(1, "Bitte w\u00e4hlen Sie eine Akte, die Sie schlie\u00dfen m\u00f6chten.");
            MainActionManager.SetDisabled(205, "Bitte w\u00e4hlen Sie eine Akte, die Sie \u00fcbernehmen m\u00f6chten.");
        }

        // The four person ids are enabled or disabled together, depending only on whether a Person
        // is selected.
        if(person_auswahl)
        {
            MainActionManager.SetEnabled(11, true);
            MainActionManager.SetEnabled(12, true);
            MainActionManager.SetEnabled(13, true);
            MainActionManager.SetEnabled(14, true);
        }
        else
        {
            MainActionManager.SetDisabled(14, "Bitte w\u00e4hlen Sie eine Person aus, die Sie l\u00f6schen m\u00f6chten.");
            MainActionManager.SetDisabled(11, "Bitte w\u00e4hlen Sie eine Person aus, die Sie schlie\u00dfen m\u00f6chten.");
            MainActionManager.SetDisabled(12, "Bitte w\u00e4hlen Sie die Person, f\u00fcr die Sie einen Ansprechpartner hinzuf\u00fcgen m\u00f6chten.");
            MainActionManager.SetDisabled(13, "Bitte w\u00e4hlen Sie die Person, f\u00fcr die Sie einen Vertreter hinzuf\u00fcgen m\u00f6chten.");
        }

        // The two Ordner ids follow whether an Ordner is selected.
        if(ordner_auswahl)
        {
            MainActionManager.SetEnabled(21, true);
            MainActionManager.SetEnabled(23, true);
        }
        else
        {
            MainActionManager.SetDisabled(21, "Bitte w\u00e4hlen Sie einen Ordner aus, die Sie schlie\u00dfen m\u00f6chten.");
            MainActionManager.SetDisabled(23, "Bitte w\u00e4hlen Sie einen Ordner aus, den Sie l\u00f6schen m\u00f6chten.");
        }
    }

    //-----------------------------------------------------------------------------
    private void EndladeBrowse(IObjectInfo browseinfo)
    {
        // Null-safe, and sends the entry to exactly one widget according to its type. An entry of
        // any other type is ignored.
        if(browseinfo != null)
        {
            if(browseinfo.IsPerson())
            {
                m_person_content_panel.EndladeSelectInfo(browseinfo);
            }
            else
            if(browseinfo.IsAkte())
            {
                m_akte_content_panel.EndladeSelectInfo(browseinfo);
            }
            else
            if(browseinfo.IsOrdner())
            {
                m_ordner_content_panel.EndladeSelectInfo(browseinfo);
            }
        }
    }

    //-----------------------------------------------------------------------------
    private void SynchronizePanel()
    {
        // The old browse widget is deactivated before the new page is shown. The preview is not
        // deactivated here, which is why OnVorschauHide does that itself after calling this
        // method.
        IObjectInfo browse = m_akte_personen_panel.GetSelectedBrowse();
        JComponent old_panel = m_content_stack.GetCurrentPage();

        if(old_panel instanceof BrowseWidget)
        {
            ((BrowseWidget)old_panel).OnDeactivated();
        }

        // Each type first brings its widget to the front and then loads the entry into it. No
        // selection shows the empty page.
        if(browse != null)
        {
            if(browse.IsPerson())
            {
                m_content_stack.ShowPage(m_person_content_panel);
                m_person_content_panel.SetPerson(browse);
            }
            else
            if(browse.IsAkte())
            {
                m_content_stack.ShowPage(m_akte_content_panel);
                m_akte_content_panel.SetAkte(browse);
            }
            else
            if(browse.IsOrdner())
            {
                m_content_stack.ShowPage(m_ordner_content_panel);
                m_ordner_content_panel.SetOrdner(browse);
            }
            else
            {
                // An entry of unknown type is logged, and the stack keeps its page even though a
                // browse widget on it has just been deactivated.
                LogHelper.LogError("RahmenfensterAktePane.SynchronizePanel : Ung\u00fcltiges Browse");
            }
        }
        else
        {
            m_content_stack.ShowPage(m_leer_content_panel);
        }
        // Emitted on every path, including the error and empty cases, so listeners always refresh
        // their print actions.
        m_print_actions_changed_signal.Emit();
    }

    //-----------------------------------------------------------------------------
    public void JumpTo(IObjectInfo objectinfo)
    {
        // Checks run in order and the first IsInstanceOf match wins, so an object that is an
        // instance of several listed classes takes the earliest branch. Each branch reads the
        // owning entry through its own data field id, and types not listed here do nothing.
        if(objectinfo.IsInstanceOf(QPtBeteiligung.class))
        {
            IObjectInfo browseinfo = objectinfo.GetDatenObject(1908);
            JumpToBeteiligung(browseinfo, objectinfo);
        }
        else
        if(objectinfo.IsInstanceOf(QPtDatum.class))
        {
            IObjectInfo browseinfo = objectinfo.GetDatenObject(1908);
            JumpToTermineFristen(browseinfo, objectinfo);
        }
        else
        if(objectinfo.IsInstanceOf(QPtAufgabe.class))
        {
            IObjectInfo browseinfo = objectinfo.GetDatenObject(1908);
            JumpToAufgabenVermerke(browseinfo, objectinfo);
        }
        else
        if(objectinfo.IsInstanceOf(QPtVermerk.class))
        {
            IObjectInfo browseinfo = objectinfo.GetDatenObject(1908);
            JumpToAufgabenVermerke(browseinfo, objectinfo);
        }
        else
        if(objectinfo.IsInstanceOf(QPtInstanz.class))
        {
            // Instanz, Foko, Rechnung, Zeiteinheit, Anschrift and TelefonEintrag read their owner
            // through their own field ids instead of the shared one used by most branches.
            IObjectInfo browseinfo = objectinfo.GetDatenObject(19817);
            JumpToInstanz(browseinfo, objectinfo);
        }
        else
        if(objectinfo.IsInstanceOf(QPtFoko.class))
        {
            IObjectInfo browseinfo = objectinfo.GetDatenObject(9906);
            JumpToFoko(browseinfo, objectinfo);
        }
        else
        if(objectinfo.IsInstanceOf(QPtFokoVorgang.class))
        {
            IObjectInfo browseinfo = objectinfo.GetDatenObject(1908);
            JumpToFokoVorgang(browseinfo, objectinfo);
        }
        else
        if(objectinfo.IsInstanceOf(QPtTitel.class))
        {
            // A Titel is routed through the same FokoVorgang jump as a FokoVorgang.
            IObjectInfo browseinfo = objectinfo.GetDatenObject(1908);
            JumpToFokoVorgang(browseinfo, objectinfo);
        }
        else
        if(objectinfo.IsInstanceOf(QPtAnlageParam.class))
        {
            // The Anlage is not opened itself. Its referenced document is resolved first, and then
            // that document's owner, so the jump lands on the document. A missing document ends
            // the jump without any effect.
            IObjectInfo original_doc = objectinfo.GetDatenObject(22001);
            if (original_doc != null)
            {
                IObjectInfo browseinfo = original_doc.GetDatenObject(1908);
                JumpToDocument(browseinfo, original_doc);
            }
        }
        else
        if(objectinfo.IsInstanceOf(QPtDocument.class))
        {
            IObjectInfo browseinfo = objectinfo.GetDatenObject(1908);
            JumpToDocument(browseinfo, objectinfo);
        }
        else
        if(objectinfo.IsInstanceOf(QPtBuchung.class))
        {
            IObjectInfo browseinfo = objectinfo.GetDatenObject(1908);
            JumpToBuchung(browseinfo, objectinfo);
        }
        else
        if(objectinfo.IsInstanceOf(QPtBasisRechnung.class))
        {
            IObjectInfo browseinfo = objectinfo.GetDatenObject(15506);
            JumpToRechnung(browseinfo, objectinfo);
        }
        else
        if(objectinfo.IsInstanceOf(QPtZeiteinheit.class))
        {
            IObjectInfo browseinfo = objectinfo.GetDatenObject(3314);
            JumpToZeiteinheit(browseinfo, objectinfo);
        }
        else
        if(objectinfo.IsInstanceOf(QPtAnschrift.class))
        {
            IObjectInfo browseinfo = objectinfo.GetDatenObject(8906);
            JumpToAnschrift(browseinfo, objectinfo);
        }
        else
        if(objectinfo.IsInstanceOf(QPtTefax.class))
        {
            IObjectInfo browseinfo = objectinfo.GetDatenObject(1908);
            JumpToTefax(browseinfo, objectinfo);
        }
        else
        if(objectinfo.IsInstanceOf(QPtTelefonEintrag.class))
        {
            IObjectInfo browseinfo = objectinfo.GetDatenObject(13107);
            JumpToTelefoneintrag(browseinfo, objectinfo);
        }
        else
        if(objectinfo.IsInstanceOf(QPtAkte.class) || objectinfo.IsInstanceOf(QPtPerson.class) || objectinfo.IsInstanceOf(QPtOrdner.class))
        {
            // The Akte, Person or Ordner itself (e.g. a full-text hit) is opened.
            GuiVerwaltung.Open(objectinfo);
        }
    }

    //-----------------------------------------------------------------------------
    private void JumpToZeiteinheit(IObjectInfo browseinfo, IObjectInfo objectinfo)
    {
        // Adds the owner before showing it, so that it is in the list when ShowAkte selects it. No
        // null or type check happens here, so the owner is used as an Akte as it is.
        AddAkte(browseinfo);
        ShowAkte(browseinfo);
        m_akte_content_panel.JumpToZeiteinheit(browseinfo, objectinfo);
    }

    //-----------------------------------------------------------------------------
    private void JumpToRechnung(IObjectInfo browseinfo, IObjectInfo objectinfo)
    {
        AddAkte(browseinfo);
        ShowAkte(browseinfo);
        m_akte_content_panel.JumpToRechnung(browseinfo, objectinfo);
    }

    //-----------------------------------------------------------------------------
    public void JumpToMankoAbrechnung(IObjectInfo browseinfo)
    {
        // Public variant that needs only the Akte. The widget moves to its Manko view without a
        // target object.
        AddAkte(browseinfo);
        ShowAkte(browseinfo);
        m_akte_content_panel.JumpToMankoAbrechnung();
    }

    //-----------------------------------------------------------------------------
    private void JumpToBuchung(IObjectInfo browseinfo, IObjectInfo objectinfo)
    {
        // Same add-show-jump order as the other Akte-only helpers.
        AddAkte(browseinfo);
        ShowAkte(browseinfo);
        m_akte_content_panel.JumpToBuchung(browseinfo, objectinfo);
    }

    //-----------------------------------------------------------------------------
    private void JumpToDocument(IObjectInfo browseinfo, IObjectInfo objectinfo)
    {
        // Used for documents and, through JumpTo, for the documents behind an Anlage.
        AddAkte(browseinfo);
        ShowAkte(browseinfo);
        m_akte_content_panel.JumpToDocument(browseinfo, objectinfo);
    }

    //-----------------------------------------------------------------------------
    private void JumpToFokoVorgang(IObjectInfo browseinfo, IObjectInfo objectinfo)
    {
        // Serves FokoVorgang and Titel objects alike. The widget receives whichever object was
        // passed.
        AddAkte(browseinfo);
        ShowAkte(browseinfo);
        m_akte_content_panel.JumpToFokoVorgang(browseinfo, objectinfo);
    }

    //-----------------------------------------------------------------------------
    private void JumpToInstanz(IObjectInfo browseinfo, IObjectInfo objectinfo)
    {
        // The owner comes from the Instanz-specific field, but it is still handled as an Akte.
        AddAkte(browseinfo);
        ShowAkte(browseinfo);
        m_akte_content_panel.JumpToInstanz(browseinfo, objectinfo);
    }

    //-----------------------------------------------------------------------------
    private void JumpToFoko(IObjectInfo browseinfo, IObjectInfo objectinfo)
    {
        // The owner comes from the Foko-specific field.
        AddAkte(browseinfo);
        ShowAkte(browseinfo);
        m_akte_content_panel.JumpToFoko(browseinfo, objectinfo);
    }

    //-----------------------------------------------------------------------------
    private void JumpToAufgabenVermerke(IObjectInfo browseinfo, IObjectInfo objectinfo)
    {
        // Handles owners of all three types, each in its own widget. A null owner, or one of
        // another type, does nothing.
        if(browseinfo != null)
        {
            if(browseinfo.IsAkte())
            {
                AddAkte(browseinfo);
                ShowAkte(browseinfo);
                m_akte_content_panel.JumpToAufgabenVermerke(browseinfo, objectinfo);
            }
            else
            if(browseinfo.IsPerson())
            {
                AddPerson(browseinfo);
                ShowPerson(browseinfo);
                m_person_content_panel.JumpToAufgabenVermerke(browseinfo, objectinfo);
            }
            else
            if(browseinfo.IsOrdner())
            {
                AddOrdner(browseinfo);
                ShowOrdner(browseinfo);
                m_ordner_content_panel.JumpToAufgabenVermerke(browseinfo, objectinfo);
            }
        }
    }

    //-----------------------------------------------------------------------------
    private void JumpToTermineFristen(IObjectInfo browseinfo, IObjectInfo objectinfo)
    {
        // Same dispatch by owner type as JumpToAufgabenVermerke, but it moves the widget to its
        // Termine/Fristen view.
        if(browseinfo != null)
        {
            if(browseinfo.IsAkte())
            {
                AddAkte(browseinfo);
                ShowAkte(browseinfo);
                m_akte_content_panel.JumpToTermineFristen(browseinfo, objectinfo);
            }
            else
            if(browseinfo.IsPerson())
            {
                AddPerson(browseinfo);
                ShowPerson(browseinfo);
                m_person_content_panel.JumpToTermineFristen(browseinfo, objectinfo);
            }
            else
            if(browseinfo.IsOrdner())
            {
                AddOrdner(browseinfo);
                ShowOrdner(browseinfo);
                m_ordner_content_panel.JumpToTermineFristen(browseinfo, objectinfo);
            }
        }
    }

    //-----------------------------------------------------------------------------
    public void JumpToBeteiligung(IObjectInfo akte, IObjectInfo beteiligung)
    {
        // An Akte owner jumps to the Beteiligung. An Ordner owner is only opened and shown, with
        // no further jump. A Person or null owner does nothing.
        if(akte != null)
        {
            if(akte.IsAkte())
            {
                AddAkte(akte);
                ShowAkte(akte);
                m_akte_content_panel.JumpToBeteiligung(akte, beteiligung);
            }
            else
            if(akte.IsOrdner())
            {
                AddOrdner(akte);
                ShowOrdner(akte);
            }
        }
    }

    //-----------------------------------------------------------------------------
    private void JumpToAnschrift(IObjectInfo personinfo, IObjectInfo objectinfo)
    {
        // Anschrift and Tefax owners are opened as persons and handled by the person widget.
        // Neither is checked for null or type.
        AddPerson(personinfo);
        ShowPerson(personinfo);
        m_person_content_panel.JumpToAnschrift(personinfo, objectinfo);
    }

    //-----------------------------------------------------------------------------
    private void JumpToTefax(IObjectInfo personinfo, IObjectInfo objectinfo)
    {
        AddPerson(personinfo);
        ShowPerson(personinfo);
        m_person_content_panel.JumpToTefax(personinfo, objectinfo);
    }

    //-----------------------------------------------------------------------------
    private void JumpToTelefoneintrag(IObjectInfo akteinfo, IObjectInfo objectinfo)
    {
        // The TelefonEintrag owner is treated as an Akte, including registration with the
        // time-tracking helper through AddAkte.
        AddAkte(akteinfo);
        ShowAkte(akteinfo);
        m_akte_content_panel.JumpToTelefoneintrag(akteinfo, objectinfo);}

    //-----------------------------------------------------------------------------
    @Override
    public void OnShow()
    {
    }

    //-----------------------------------------------------------------------------
    @Override
    public void OnHide()
    {
    }

    //-----------------------------------------------------------------------------
    public void OnVorschauChecked()
    {
        // Follows the overview checkbox. It shows or hides the preview and saves the choice in
        // AnsichtConfig as the user's preview setting.
        if(m_übersicht_panel.IsVorschauChecked())
        {
            OnVorschauShow();
            AnsichtConfig.GetAnsichtConfig().SetUserVorschau(true);
        }
        else
        {
            OnVorschauHide();
            AnsichtConfig.GetAnsichtConfig().SetUserVorschau(false);
        }
    }

    //-----------------------------------------------------------------------------
    public void OnVorschauShow()
    {
        // Acts only while the checkbox is ticked, so a show request with the checkbox cleared
        // leaves the current page in place.
        if(m_übersicht_panel.IsVorschauChecked())
        {
            m_content_stack.ShowPage(m_vorschau_panel);
            m_vorschau_panel.OnActivate();
        }
    }

    //-----------------------------------------------------------------------------
    public void OnVorschauHide()
    {
        // SynchronizePanel first puts back the page for the current selection, or the empty page,
        // and only then is the preview deactivated.
        SynchronizePanel();
        m_vorschau_panel.OnDeactivate();
    }

}
//-----------------------------------------------------------------------------
