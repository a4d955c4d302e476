/*
 * Shows the beA part of the outgoing-post workflow as a Swing page. The upper table lists the
 * contents of the baskets with id PW_ID_BEAKORB_AUS, and the lower lazy table lists sent documents
 * in one of four overviews (to be transmitted, delivered, failed, eEB rejected), chosen by toggle
 * buttons. SetDisplayParam hands in a filter, and OnFiltern loads the baskets on the thread pool.
 * SetFilterAnsicht then fills the upper table and triggers two refreshes: the overview lists
 * (signal → OnBeaUbFiltern → BeaPostausgangRunnable → OnBeaFinished) and the beA connection state
 * (OnBeaStateChanged → OnBeaStateFinished). Buttons and context menus act on the current selection
 * and delegate to the Verwaltung classes, usually after a confirmation dialog. OnActivate
 * subscribes to QPtDocument class changes, which re-trigger the overview refresh, and OnDeactivate
 * ends that subscription.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.bea.BeaSafeIdParam;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ISpalteInfo;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.fenster.PostworkflowAuswahlDialog;
import de.zenlatro.gui.helper.DocFarbMenuHelper;
import de.zenlatro.gui.postausgang.control.PostkorbContentTable;
import de.zenlatro.gui.postausgang.control.PostworkflowDisplayFilter;
import de.zenlatro.gui.postausgang.helper.KorbAnsichtHelper;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.PersonVerwaltung;
import de.zenlatro.gui.verwaltung.PostVerwaltung;
import de.zenlatro.gui.verwaltung.PostworkflowVerwaltung;
import de.zenlatro.gui.verwaltung.WorkflowVerwaltung;
import de.zenlatro.jpa.bea.ILocalBeaHelper;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.DefaultPostausgangProtokollHandler;
import de.zenlatro.jpa.helper.DocQueryInfo;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.KorbContentHelper;
import de.zenlatro.jpa.helper.KorbQueryInfo;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.jms.services.bea.BeaConnectionStateSummary;
import de.zenlatro.jpa.jms.services.bea.MailConnectionState;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.postausgang.PostConfig;
import de.zenlatro.jpa.verwaltung.PostworkflowVerwaltungCore;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.control.ButtonBarControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.MyAbstractTableModel.SpalteInfo;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.WarteDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Color;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import persistent.IObjectInfo;
import persistent.KorbContentParam;
import persistent.QPtDocument;
import persistent.dto.KorbDTO;

/**
 * Serves as the beA sub-page of the outgoing basket window, fed through SetDisplayParam and
 * SelectContent, and as a network callback listener; of its callbacks, only OnClassStateChanged
 * does any work. Instance state is touched both from the Swing side and from thread-pool tasks.
 * That is why the four overview lists sit behind a monitor and the responsibility set is a
 * concurrent set.
 */
public class PostWorkflowBeaPage extends Ui_PostWorkflowBeaPage implements PostausgangKorbWindow.IKorbSubPage, ICallbackListener
{
    /**
     * Key under which Init loads the document table's column layout and OnExitAnwender saves it
     * again. Both calls must use the same key, or a user's layout is not found on the next start.
     */
    private static final String SPALTE_IDENTIFIER_DOK = "dok";
    // guards the four beA overview lists, which are filled in a background thread
    private static final Object BEA_LIST_MONITOR = new Object();

    // flags of the time selection combo
    private static final long FLAG_ZEIT_HEUTE = 0;
    private static final long FLAG_ZEIT_DIESE_WOCHE = -123;
    /**
     * The three flag values are only compared with GetCurrentFlag in the query builders, so they
     * only need to stay distinct. FLAG_ZEIT_MONAT_ODER_ALLE is relabelled per overview: in the
     * delivered view it means one month back, and elsewhere it means the whole history from a
     * fixed early start date.
     */
    private static final long FLAG_ZEIT_MONAT_ODER_ALLE = -125;

    protected ButtonControl m_doc_oeffnen_button = new ButtonControl(fm_DokOeffnenButton);
    protected ButtonControl m_doc_entfernen_button = new ButtonControl(fm_DokEntfernenButton);
    protected ButtonControl m_bea_adresse_button = new ButtonControl(fm_BeaAdresseButton);
    protected ButtonControl m_bea_prio_button = new ButtonControl(fm_PrioButton);
    protected ButtonControl m_bea_protokoll_button = new ButtonControl(fm_BeaProtokollButton);
    protected ButtonControl m_zenlatro_protokoll_button = new ButtonControl(fm_ZenlatroProtokollButton);
    protected ButtonControl m_bea_anschrift_übernehmen_button = new ButtonControl(fm_BeaAnschriftUebernehmenButton);
    protected ButtonControl m_weiter_button = new ButtonControl(fm_WeiterButton);
    /**
     * Holds the four overview toggle buttons. IsBeaOk and its siblings compare its selected button
     * by identity, and Init preselects fm_BeaProgressButton.
     */
    ButtonBarControl m_postausgang_bea_ub_buttonbar = new ButtonBarControl();

    /**
     * Count labels for the four overviews. OnBeaFinished sets all four from the list sizes,
     * whichever overview is visible.
     */
    LabelControl m_bea_progress_label = new LabelControl(fm_BeaProgressLabel);
    LabelControl m_bea_ok_label = new LabelControl(fm_BeaOkLabel);
    LabelControl m_bea_failed_label = new LabelControl(fm_BeaFailedLabel);
    LabelControl m_bea_hinweis_label = new LabelControl(fm_BeaHinweisLabel);
    LabelControl m_eeb_failed_label = new LabelControl(fm_EebFailedLabel);


    protected LabelControl m_akte_label = new LabelControl(fm_AkteLabel);
    protected LabelControl m_dok_label = new LabelControl(fm_DokLabel);
    protected LabelControl m_zenlatro_empfänger_label = new LabelControl(fm_ZenlatroEmpfängerLabel);
    protected LabelControl m_zenlatro_strasse_label = new LabelControl(fm_ZenlatroStrasseLabel);
    protected LabelControl m_zenlatro_plzort_label = new LabelControl(fm_ZenlatroPlzOrtLabel);

    protected LabelControl m_bea_empfänger_label = new LabelControl(fm_BeaEmpfängerLabel);
    protected LabelControl m_bea_strasse_label = new LabelControl(fm_BeaStrasseLabel);
    protected LabelControl m_bea_plzort_label = new LabelControl(fm_BeaPlzOrtLabel);
    protected LabelControl m_bea_safeid_label = new LabelControl(fm_SafeIDLabel);
    protected LabelControl m_bea_prio_label = new LabelControl(fm_PrioLabel);

    protected ComponentControl<JPanel> m_bea_status_panel = new ComponentControl<>(fm_BeaStatusPanel);
    /**
     * Connection-state view that InitBeaStatePage places into fm_BeaStatusPanel;
     * OnBeaStateFinished feeds it the trimmed summary.
     */
    protected BeaConnectionsStatePage m_bea_status_page = new BeaConnectionsStatePage();

    /**
     * Time range for the delivered, failed and eEB-rejected queries. It is hidden in the progress
     * overview, whose query has no date bound. Changing it re-runs the overview queries through
     * OnBeaUbFilternDelay.
     */
    protected ComboControl m_zeitauswahl_combo = new ComboControl(fm_ZeitAuswahlCombo);

    /**
     * Upper table of basket contents (KorbContentParam rows) from the beA outgoing basket, filled
     * by SetFilterAnsicht.
     */
    protected PostkorbContentTable m_documentTableControl = new PostkorbContentTable(fm_DocumentView);

    /**
     * Lower table, showing the ZenlatroUID list of the selected overview as handed over by
     * OnBeaFinished and OnBeaUebersichtChanged.
     */
    protected LazyTableControl m_postausgangControl = new LazyTableControl(fm_PostausgangView);

    /**
     * Replaced wholesale by SetDisplayParam. It is read by OnFiltern, the query builders and the
     * status page, partly from pool threads.
     */
    protected PostworkflowDisplayFilter m_filter = new PostworkflowDisplayFilter();
    /**
     * Result lists of the four overview queries. BeaPostausgangRunnable clears and refills them
     * only inside BEA_LIST_MONITOR, and they are read inside it when handed to the lower table, so
     * one refresh replaces all four together.
     */
    LinkedList<ZenlatroUID> m_bea_progress_list = new LinkedList<>();
    LinkedList<ZenlatroUID> m_bea_ok_list = new LinkedList<>();
    LinkedList<ZenlatroUID> m_bea_failed_list = new LinkedList<>();
    LinkedList<ZenlatroUID> m_eeb_failed_list = new LinkedList<>();
    /**
     * Owners of the baskets that fall within the current responsibility. The OnFiltern task fills
     * it and the connection-state task in OnBeaStateChanged reads it; it is a concurrent set
     * because both run on pool threads.
     */
    Set<ZenlatroUID> m_bea_user_zuständigkeits_set = ConcurrentHashMap.newKeySet();
    /**
     * Every request to rebuild the overview lists goes through this signal, which calls
     * OnBeaUbFiltern with the delay configured here. Callers emit the signal rather than starting
     * a query per event.
     */
    Signal m_bea_class_signal = new Signal().Connect(this, "OnBeaUbFiltern").SetDelay(100, 2000);

    @Override
    public void OnClassStateChanged(Collection<String> klassen)
    {
        if (klassen.contains(QPtDocument.class.getName()))
            SwingBasic.Run(() -> OnBeaUbFilternDelay());
    }

    /**
     * Used by the combo, the toggle buttons, SetFilterAnsicht and class-change callbacks. It only
     * emits the signal, so callers never wait for the queries.
     */
    public void OnBeaUbFilternDelay()
    {
        m_bea_class_signal.Emit();
    }

    @Override
    public void OnObjectStateChanged(Collection<ZenlatroUID> uids)
    {
    }

    public void OnObjectDeletedChanged(Collection<ZenlatroUID> uids)
    {
    }

    @Override
    public void OnObjectLockChanged(Collection<ZenlatroUID> uids, boolean lock)
    {
    }

    @Override
    public void OnCallbackMessage(Collection<String> message_list)
    {
    }



    /**
     * Background job of an overview refresh. The four network queries run first, outside the lock,
     * so the slow part never holds BEA_LIST_MONITOR; only the swap of results into the shared
     * lists is synchronised. The finished handler, OnBeaFinished, reads the lists under the same
     * monitor and ignores the emitted value.
     */
    class BeaPostausgangRunnable extends ZenlatroReadOnlyRunnable
    {
        @Override
        public void RunThreadSafe()
        {
            // The query builders read m_filter and the time combo at the moment the job runs, not
            // when it was scheduled.
            DocQueryInfo bea_progress_query = GetBeaProgressQuery();
            DocQueryInfo bea_ok_query = GetBeaOkQuery();
            DocQueryInfo bea_failed_query = GetBeaFailedQuery();
            DocQueryInfo eeb_failed_query = GetEebFailedQuery();
            List<ZenlatroUID> bea_progress_list = Network.GetClientManager().GetQueryUID(bea_progress_query);
            List<ZenlatroUID> bea_ok_list = Network.GetClientManager().GetQueryUID(bea_ok_query);
            List<ZenlatroUID> bea_failed_list = Network.GetClientManager().GetQueryUID(bea_failed_query);
            List<ZenlatroUID> eeb_failed_list = Network.GetClientManager().GetQueryUID(eeb_failed_query);
            // All four lists are cleared and refilled inside one synchronized block, so a reader
            // never sees one list from the new refresh next to another from the old one.
            synchronized (BEA_LIST_MONITOR) {
                m_bea_progress_list.clear();
                m_bea_progress_list.addAll(bea_progress_list);
                m_bea_ok_list.clear();
                m_bea_ok_list.addAll(bea_ok_list);
                m_bea_failed_list.clear();
                m_bea_failed_list.addAll(bea_failed_list);
                m_eeb_failed_list.clear();
                m_eeb_failed_list.addAll(eeb_failed_list);
            }
            EmitAllways("OK");
        }
    }

    /**
     * Init wires the controls and columns before InitBeaStatePage embeds the connection-state view
     * and connects that view's update button.
     */
    public PostWorkflowBeaPage()
    {
        super();
        Init();
        InitBeaStatePage();
    }

    @Override
    public void OnInitAnwender()
    {
        // Gives the upper area 70 percent of the split pane when the user session starts.
        fm_LeftSplitPanel.setDividerLocation(0.7f);
    }

    @Override
    public void OnExitAnwender()
    {
        // The column layout is saved before ClearContent empties both tables.
        m_documentTableControl.SaveSpalteInfoParam(this, SPALTE_IDENTIFIER_DOK);
        ClearContent();
    }

    private void ClearContent()
    {
        m_documentTableControl.ClearAll();
        m_postausgangControl.ClearAll();
    }

    /**
     * Wires the buttons, both tables, the time combo, the overview toggles and the status timer.
     * Handlers are named by string, so renaming an On... method requires changing the matching
     * string here and in the menu builders; the compiler does not check these strings.
     */
    private void Init()
    {
        m_doc_oeffnen_button.ConnectClicked(this, "OnDocumentOeffnen()");
        m_doc_entfernen_button.ConnectClicked(this, "OnDokPostworkflowEntfernen()");
        m_bea_adresse_button.ConnectClicked(this, "OnBeaAdresse()");
        m_bea_prio_button.ConnectClicked(() -> OnSendungPriorität());
        m_bea_anschrift_übernehmen_button.ConnectClicked(this, "OnBeaAnschriftUebernehmen()");
        m_weiter_button.ConnectClicked(this, "OnWeiter()");


        m_documentTableControl.ClearSpalten();
        m_documentTableControl.SetNoSort();

        // Columns are added in display order, and each SetValue lambda computes its cell from the
        // KorbContentParam row through KorbContentHelper. Columns marked Hide start hidden and can
        // be shown through the Darstellung entry of the context menu.
        m_documentTableControl.AddSpalte(new SpalteInfo("", 0x1602, 0, 48, 48).SetIconFlag(15712))
                .SetValue((korb) -> KorbContentHelper.GetIcon(korb));

        m_documentTableControl.AddSpalte(new SpalteInfo("Datum u. Zeit", 0x2c28, 5, 120, 150).Hide())
                .SetValue((korb) -> KorbContentHelper.GetDocDatumZeit(korb));
        m_documentTableControl.AddSpalte(new SpalteInfo("Typ", 0x2c31, 15).Hide())
                .SetValue((korb) -> KorbContentHelper.GetDocTyp(korb));
        m_documentTableControl.AddSpalte(new SpalteInfo("AZ.", 0x2c5f, 20).Hide())
                .SetValue((korb) -> KorbContentHelper.GetDocAktenzeichen(korb));
        m_documentTableControl.AddSpalte(new SpalteInfo("In Sachen", 0x2c66, 40).Hide())
                .SetValue((korb) -> KorbContentHelper.GetDocAkteInsachen(korb));
        m_documentTableControl.AddSpalte(new SpalteInfo("Bezeichnung", 0x2c24, 40))
                .SetValue((korb) -> KorbContentHelper.GetDocName(korb));
        m_documentTableControl.AddSpalte(new SpalteInfo("Empfänger", 0x2c2a, 15))
                .SetValue((korb) -> KorbContentHelper.GetDocEmpfänger(korb));
        m_documentTableControl.AddSpalte(new SpalteInfo("SafeID", 0x2c74, 5))
                .SetValue((korb) -> KorbContentHelper.GetDocIsSafeIDOderVorschlag(korb));
        m_documentTableControl.AddSpalte(new SpalteInfo("eEB anfordern", 0x2c77, 10))
                .SetValue((korb) -> KorbContentHelper.GetDocIsEebEigenAnforderung(korb));
        m_documentTableControl.AddSpalte(new SpalteInfo("Prio", 0x2c79, 10))
                .SetValue((korb) -> KorbContentHelper.IsXJustizPrio(korb));
        m_documentTableControl.AddSpalte(new SpalteInfo("Unterzeichner", 0x2c29, 15))
                .SetValue((korb) -> KorbContentHelper.GetDocUnterzeichner(korb));
        m_documentTableControl.AddSpalte(new SpalteInfo("Postausgang", 0x2c71, 15))
                .SetValue((korb) -> KorbContentHelper.GetDocPostworkflowInhaber(korb));

        m_documentTableControl.AddSpalte(new SpalteInfo("Größe", 0x2c72, 10).Hide().SetAlignRight())
                .SetValue((korb) -> KorbContentHelper.GetDocSize(korb, true));

        m_documentTableControl.AddSpalte(new SpalteInfo("Signiert", 0x2c73, 10).Hide())
                .SetValue((korb) -> KorbContentHelper.GetDocIsQualSignature(korb));
        m_documentTableControl.AddSpalte(new SpalteInfo("M", 0x1602, 0, 27, 27).SetIconFlag(15725).SetHide(true).NoSort())
                .SetValue((korb) -> KorbContentHelper.GetDocMarkierungIcon(korb, SwingSizeHelper.PI_20));

        ISpalteInfo korb_editor = m_documentTableControl.AddSpalte(new SpalteInfo("Nächste Schritte", 502, 20).SetEditable(true))
                .SetValue((korb) -> PostworkflowVerwaltungCore.GetTodoText(korb.GetState()));

        m_documentTableControl.AddSpalte(new SpalteInfo("S", 0x1602, 0, 27, 27).SetIconFlag(1200))
                .SetValue((korb) -> PostworkflowVerwaltung.GetIconForContent(korb));

        m_documentTableControl.SetTodoEditorSpalte(korb_editor, "BEA_SAFEID",
                "BEA_PR\u00dcFEN", "WEITER_BEA_POSTAUSGANG",
                "WEITER_BEA_MANUELLAUSGANG");

        m_documentTableControl.SetIconFlag(1, 15712);
        // Loaded after every column exists, so the saved layout is applied to the full set defined
        // above.
        m_documentTableControl.LoadSpalteInfoParam(this, SPALTE_IDENTIFIER_DOK);
        m_documentTableControl.SetNoDoubleClickAction();
        m_documentTableControl.ConnectSelectionChanged(this, "OnDocumentSelectionChanged()");
        m_documentTableControl.ConnectRightButton(this, "OnDocumentMenu()");
        m_documentTableControl.ConnectDoubleClicked(this, "OnDocumentOeffnen");
        m_documentTableControl.ConnectClicked(this, "OnDocumentSingleClicked()");
        m_documentTableControl.ConnectDataChanged(this, "OnTodoChanged()");
        // Each table is registered as the other's select-clear control (the lower table further
        // down). GetSelectedDocumentOrPostausgang checks the document table first, so if both held
        // a selection the document would win.
        m_documentTableControl.AddSelectClearControl((MyAbstractTableModel) m_postausgangControl);
        m_documentTableControl.SetChangeFocusColor();

        m_zeitauswahl_combo.AppendFlag(FLAG_ZEIT_HEUTE, "Heute");
        m_zeitauswahl_combo.AppendFlag(FLAG_ZEIT_DIESE_WOCHE, "Letzte Woche");
        m_zeitauswahl_combo.AppendFlag(FLAG_ZEIT_MONAT_ODER_ALLE, "Alle");
        // A new time range re-runs all four overview queries, not only the visible one.
        m_zeitauswahl_combo.ConnectActivated(this, "OnBeaUbFilternDelay");

        m_postausgangControl.ClearSpalten();
        m_postausgangControl.SetNoSort();

        // Mirrors a subset of the upper table's columns and adds Status; unlike the upper table,
        // no value lambdas are attached here.
        m_postausgangControl.AddSpalte(new SpalteInfo("", 0x1602, 0, 48, 48).SetIconFlag(15712));

        m_postausgangControl.AddSpalte(new SpalteInfo("Datum u. Zeit", 0x2c28, 5, 120, 150));
        m_postausgangControl.AddSpalte(new SpalteInfo("Typ", 0x2c31, 15).Hide());
        m_postausgangControl.AddSpalte(new SpalteInfo("Bezeichnung", 0x2c24, 40));
        m_postausgangControl.AddSpalte(new SpalteInfo("Empfänger", 0x2c2a, 15));
        m_postausgangControl.AddSpalte(new SpalteInfo("SafeID", 0x2c74, 5).Hide());
        m_postausgangControl.AddSpalte(new SpalteInfo("eEB anfordern", 0x2c77, 10));
        m_postausgangControl.AddSpalte(new SpalteInfo("Prio", 0x2c79, 10));
        m_postausgangControl.AddSpalte(new SpalteInfo("Unterzeichner", 0x2c29, 15));
        m_postausgangControl.AddSpalte(new SpalteInfo("Postausgang", 0x2c71, 15));
        m_postausgangControl.AddSpalte(new SpalteInfo("Status", 0x2c44, 10));
        m_postausgangControl.AddSpalte(new SpalteInfo("Signiert", 0x2c73, 10).Hide());
        m_postausgangControl.ConnectRightButton(this, "OnPostausgangMenu()");

        m_postausgangControl.AddSelectClearControl(m_documentTableControl);


        // All four toggles share one handler, which picks the list to show from the button
        // selected afterwards. Preselecting the progress button makes that overview the default at
        // start.
        m_postausgang_bea_ub_buttonbar.AddToggleButton(fm_BeaProgressButton, this, "OnBeaUebersichtChanged()");
        m_postausgang_bea_ub_buttonbar.AddToggleButton(fm_BeaOkButton, this, "OnBeaUebersichtChanged()");
        m_postausgang_bea_ub_buttonbar.AddToggleButton(fm_BeaFailedButton, this, "OnBeaUebersichtChanged()");
        m_postausgang_bea_ub_buttonbar.AddToggleButton(fm_EebFailedButton, this, "OnBeaUebersichtChanged()");
        m_postausgang_bea_ub_buttonbar.SelectButton(fm_BeaProgressButton, true);

        m_zenlatro_protokoll_button.ConnectClicked(this, "OnZenlatroProtokoll()");
        m_bea_protokoll_button.ConnectClicked(this, "OnBeaProtokoll()");


        // Blanked so nothing shows before the first selection; CheckLabelState fills them later.
        m_bea_safeid_label.SetText("");
        m_bea_prio_label.SetText("");

        // refresh the beA connection state every minute
        new TimerControl(60 * 1000).ConnectTimer(this, "OnBeaStateChanged()");

    }

    private void InitBeaStatePage()
    {
        // The status page becomes a plain child of the panel; it is made transparent and given the
        // panel's background so its table matches the surrounding layout.
        fm_BeaStatusPanel.add(m_bea_status_page);
        m_bea_status_page.setOpaque(false);
        m_bea_status_page.SetTableBackground(fm_BeaStatusPanel.getBackground());
        m_bea_status_page.ConnectUpdateButton(this, "OnBeaStateChanged()");
    }


    /**
     * The table stores KorbContentParam rows, so the selected row's content UID is resolved to the
     * document's IObjectInfo through the client manager. Returns null when nothing is selected.
     */
    private IObjectInfo GetSelectedDocument()
    {
        KorbContentParam content = m_documentTableControl.GetSelectedObject();
        if (content != null) {
            return Network.GetClientManager().GetObjectInfoFromZenlatroUID(content.GetContentUID());
        }
        return null;
    }

    /**
     * Selection of the lower table as IObjectInfo, or null when none.
     */
    private IObjectInfo GetSelectedPostausgang()
    {
        return m_postausgangControl.GetSelectedLazyObject();
    }

    /**
     * Used by actions that work from either table, such as opening, closing and Zur Akte.
     */
    private IObjectInfo GetSelectedDocumentOrPostausgang()
    {
        if (m_documentTableControl.IsSelectedObject()) {
            return GetSelectedDocument();
        }
        return GetSelectedPostausgang();
    }

    /**
     * Refreshes buttons and labels from the selection. It is also called after actions that change
     * the selected document (beA address, main address) and on lock changes.
     */
    public void OnDocumentSelectionChanged()
    {
        IObjectInfo selectinfo = GetSelectedDocument();
        CheckButtonState(selectinfo);
        CheckLabelState(selectinfo);
    }

    /**
     * With nothing selected, all five buttons are disabled. Otherwise open, remove and beA address
     * follow whether the table marks the document disabled, and address takeover also needs
     * IsBeaAnschriftZumÜbernehmen. The priority button follows only is_gricht, whatever the
     * disabled state.
     */
    private void CheckButtonState(IObjectInfo doc)
    {
        if (doc == null) {
            m_doc_oeffnen_button.SetEnabled(false);
            m_doc_entfernen_button.SetEnabled(false);
            m_bea_adresse_button.SetEnabled(false);
            m_bea_anschrift_übernehmen_button.SetEnabled(false);
            m_bea_prio_button.SetEnabled(false);
        }
        else {
            boolean editable = !m_documentTableControl.IsDisabled(doc);
            boolean is_gricht = doc.GetDatenBool(18810);
            m_doc_oeffnen_button.SetEnabled(editable);
            m_doc_entfernen_button.SetEnabled(editable);
            m_bea_adresse_button.SetEnabled(editable);
            m_bea_anschrift_übernehmen_button.SetEnabled(IsBeaAnschriftZumÜbernehmen(doc) && editable);
            m_bea_prio_button.SetEnabled(is_gricht);
        }
    }

    /**
     * True only when the document links a person object, its beA SafeID parameter carries an
     * address, and that address is not already the person's main address according to
     * PersonVerwaltung.IsHauptanschrift. Any missing link returns false early.
     */
    private boolean IsBeaAnschriftZumÜbernehmen(IObjectInfo doc)
    {
        if (doc == null) {
            return false;
        }
        IObjectInfo person = doc.GetDatenObject(18755);
        if (person == null) {
            return false;
        }
        if (!person.IsPerson()) {
            return false;
        }
        BeaSafeIdParam param = doc.GetDataInfo(18773).GetBeaSafeIdParam();
        if (!param.IsAnschrift()) {
            return false;
        }
        String strasse = param.GetStrasse();
        String plz = param.GetPlz();
        String ort = param.GetOrt();
        return !PersonVerwaltung.IsHauptanschrift(person, strasse, plz, ort);
    }

    private void CheckLabelState(IObjectInfo doc)
    {
        if (doc != null) {
            // The three cached entries are cleared so the recipient name, street and postcode/town
            // labels read fresh values, for example right after OnBeaAdresse or a main-address
            // change.
            doc.ClearCache(11319L);
            doc.ClearCache(11320L);
            doc.ClearCache(11321L);


            m_akte_label.SetText(doc.GetItemText(11317));
            m_dok_label.SetText(doc.GetItemText(11300));
            m_zenlatro_empfänger_label.SetText(doc.GetItemText(11319));
            m_zenlatro_strasse_label.SetText(doc.GetItemText(11320));
            m_zenlatro_plzort_label.SetText(doc.GetItemText(11321));
            m_bea_prio_label.SetText(doc.GetItemText(11385));

            // Any non-empty text under 18848 turns the priority label red; an empty text leaves it
            // black.
            boolean is_prio = !doc.GetDatenText(18848).isEmpty();
            m_bea_prio_label.SetForegroundColor(is_prio ? new Color(223, 49, 49) : Color.BLACK);

            BeaSafeIdParam param = doc.GetDataInfo(18773).GetBeaSafeIdParam();
            // An empty SafeID parameter shows unbekannt in all four beA fields instead of leaving
            // them blank.
            if (param.IsEmpty()) {
                m_bea_empfänger_label.SetText("unbekannt");
                m_bea_strasse_label.SetText("unbekannt");
                m_bea_plzort_label.SetText("unbekannt");
                m_bea_safeid_label.SetText("unbekannt");
            }
            else {
                m_bea_empfänger_label.SetText(param.GetInhaber());
                m_bea_strasse_label.SetText(param.GetStrasse());
                m_bea_plzort_label.SetText(param.GetPlzOrt());
                m_bea_safeid_label.SetText(param.GetSafeId());
            }

        }
        else {
            // Placeholders for the no-selection case. The priority label is blanked and reset to
            // black so an earlier red state does not linger.
            m_akte_label.SetText("keine Auswahl");
            m_dok_label.SetText("keine Auswahl");
            m_zenlatro_empfänger_label.SetText("keine Auswahl");
            m_zenlatro_strasse_label.SetText("keine Auswahl");
            m_zenlatro_plzort_label.SetText("keine Auswahl");
            m_bea_empfänger_label.SetText("keine Auswahl");
            m_bea_strasse_label.SetText("keine Auswahl");
            m_bea_plzort_label.SetText("keine Auswahl");
            m_bea_safeid_label.SetText("keine Auswahl");
            m_bea_prio_label.SetText("");
            m_bea_prio_label.SetForegroundColor(Color.black);
        }
    }


    /**
     * Works on the selection of either table and hands the document a local message; without a
     * selection it does nothing.
     */
    public void OnDokZurAkte()
    {
        IObjectInfo doc = GetSelectedDocumentOrPostausgang();
        if (doc != null) {
            doc.SetLocalMessage(12630);
        }
    }

    /**
     * In every confirmation built here and below, Button1 is the first, confirming button, and the
     * callers compare the dialog result against it.
     */
    protected static MessageInfo me_doc_postworkflow_entfernen(IObjectInfo doc)
    {
        String hinweis = StringHelper.Format("Möchten Sie das Dokument '%s' nebst Anhang aus dem Postworkflow entfernen?", doc.GetItemText(11300));
        return new MessageInfo("Dokument entfernen", hinweis, "Entfernen", "Abbruch", Modus.Frage);
    }

    protected static MessageInfo me_doc_postausgang_entfernen(IObjectInfo doc)
    {
        String hinweis = StringHelper.Format("Möchten Sie das Dokument '%s' nebst Anhang aus dem Postausgang entfernen?", doc.GetItemText(11300));
        return new MessageInfo("Dokument entfernen", hinweis, "Entfernen", "Abbruch", Modus.Frage);
    }

    public void OnDokPostworkflowEntfernen()
    {
        IObjectInfo doc = GetSelectedDocument();
        if (doc == null) {
            return;
        }
        // When the check reports true for the selected basket entry, the handler stops without
        // asking. Otherwise the user must confirm before the document is removed.
        if (WorkflowVerwaltung.CheckAndCleanEmptyKorb(m_documentTableControl.GetSelectedObject())) {
            return;
        }
        if (SwingMessageDialog.Do(me_doc_postworkflow_entfernen(doc)) == Ergebnis.Button1) {
            PostworkflowVerwaltungCore.RemoveDokument(doc);
        }
    }

    /**
     * Removes without a confirmation dialog, unlike the removal from the upper table.
     */
    public void OnDokPostausgangEntfernen()
    {
        IObjectInfo doc = GetSelectedPostausgang();
        if (doc != null) {
            PostVerwaltung.RemovePostausgang(doc);
        }
    }

    /**
     * Retries without confirmation. The dispatch log entry is written first. AddBeaAusKorb then
     * queues the document again for the workflow stored on it and collects its entries in the
     * protocol handler. The handler's mapped parameter is written last, once it has been filled.
     */
    public void OnDokPostausgangErneutVersuchen()
    {
        IObjectInfo doc = GetSelectedPostausgang();
        if (doc != null) {
            IObjectInfo workflow = doc.GetDatenObject(18722);
            DocumentVerwaltung.AddVersandProtokoll(doc, "Dokument erneut zum beA Versand vorbereiten");
            DefaultPostausgangProtokollHandler protokoll = new DefaultPostausgangProtokollHandler();
            PostVerwaltung.AddBeaAusKorb(workflow, doc, protokoll);
            ProtokollVerwaltung.AddPostausgangProtokoll(protokoll.GetMappedProtokollParam());
        }
    }

    /**
     * The three beA/eEB confirmations embed bold markup in the question and set a timer of 10 on
     * the message.
     */
    MessageInfo me_bea_bestätigen(IObjectInfo doc)
    {
        String hinweis = StringHelper.Format("Möchten Sie den erfolgreichen <b>beA Versand</b> des Dokuments '%s' bestätigen? Der Vorgang wird intern protokolliert.", doc.GetItemText(11300));
        MessageInfo me = new MessageInfo("bea Versand bestätigen", hinweis, "Bestätigen", "Abbruch", Modus.Frage);
        me.SetTimer(10);
        return me;
    }

    MessageInfo me_eeb_bestätigen(IObjectInfo doc)
    {
        String hinweis = StringHelper.Format("Möchten Sie das für das Dokument '%s' <b>angeforderte eEB</b> manuell bestätigen? Der Vorgang wird intern protokolliert.", doc.GetItemText(11300));
        MessageInfo me = new MessageInfo("eEB manuell bestätigen", hinweis, "Bestätigen", "Abbruch", Modus.Frage);
        me.SetTimer(10);
        return me;
    }

    MessageInfo me_eeb_ablehnen(IObjectInfo doc)
    {
        String hinweis = StringHelper.Format("Möchten Sie das für das Dokument '%s' <b>angeforderte eEB</b> manuell ablehnen? Der Vorgang wird intern protokolliert.", doc.GetItemText(11300));
        MessageInfo me = new MessageInfo("eEB manuell ablehnen", hinweis, "Ablehnen", "Abbruch", Modus.Frage);
        me.SetTimer(10);
        return me;
    }

    /**
     * The dialog runs on the caller's thread. Only after confirmation are the workflow lookup, the
     * PostVerwaltung call and the protocol write moved to the thread pool. The two eEB handlers
     * below follow the same pattern.
     */
    public void OnDokPostausgangBeaBestaetigen()
    {
        IObjectInfo doc = GetSelectedPostausgang();
        if (doc == null) {
            return;
        }
        if (SwingMessageDialog.Do(me_bea_bestätigen(doc)) == Ergebnis.Button1) {
            ZenlatroThreadPoolHelper.AddTask(() -> {
                IObjectInfo workflow = doc.GetDatenObject(18722);
                DefaultPostausgangProtokollHandler protokoll = new DefaultPostausgangProtokollHandler();
                PostVerwaltung.BeaVersandBestaetigen(workflow, doc, protokoll);
                ProtokollVerwaltung.AddPostausgangProtokoll(protokoll.GetMappedProtokollParam());
            });
        }
    }

    public void OnDokPostausgangEebBestaetigen()
    {
        IObjectInfo doc = GetSelectedPostausgang();
        if (doc == null) {
            return;
        }
        if (SwingMessageDialog.Do(me_eeb_bestätigen(doc)) == Ergebnis.Button1) {
            ZenlatroThreadPoolHelper.AddTask(() -> {
                IObjectInfo workflow = doc.GetDatenObject(18722);
                DefaultPostausgangProtokollHandler protokoll = new DefaultPostausgangProtokollHandler();
                PostVerwaltung.EebAnnahmeBestaetigen(workflow, doc, protokoll);
                ProtokollVerwaltung.AddPostausgangProtokoll(protokoll.GetMappedProtokollParam());
            });
        }
    }

    /**
     * Counterpart of OnDokPostausgangEebBestaetigen that calls EebAnnahmeAblehnen instead.
     */
    public void OnDokPostausgangEebAblehnen()
    {
        IObjectInfo doc = GetSelectedPostausgang();
        if (doc == null) {
            return;
        }
        if (SwingMessageDialog.Do(me_eeb_ablehnen(doc)) == Ergebnis.Button1) {
            ZenlatroThreadPoolHelper.AddTask(() -> {
                IObjectInfo workflow = doc.GetDatenObject(18722);
                DefaultPostausgangProtokollHandler protokoll = new DefaultPostausgangProtokollHandler();
                PostVerwaltung.EebAnnahmeAblehnen(workflow, doc, protokoll);
                ProtokollVerwaltung.AddPostausgangProtokoll(protokoll.GetMappedProtokollParam());
            });
        }
    }

    /**
     * Offered in the overview menu only in debug mode and outside the failed overview. It runs
     * synchronously and without confirmation.
     */
    public void DEBUGOnDokPostausgangBeaFailed()
    {
        IObjectInfo doc = GetSelectedPostausgang();
        if (doc == null) {
            return;
        }
        IObjectInfo workflow = doc.GetDatenObject(18722);
        PostVerwaltung.DEBUGBeaVersandFailed(workflow, doc);
    }

    public void OnDokPostausgangStatus()
    {
        IObjectInfo doc = GetSelectedPostausgang();
        if (doc != null) {
            DocumentVerwaltung.DocumentStatusBearbeiten(doc);
        }
    }

    /**
     * Skips disabled documents. After PostVerwaltung sets the beA address, the selection handler
     * re-reads labels and button states, so the new address and the takeover button show at once.
     */
    public void OnBeaAdresse()
    {
        IObjectInfo doc = GetSelectedDocument();
        if (doc == null) {
            return;
        }
        if (m_documentTableControl.IsDisabled(doc)) {
            return;
        }
        PostVerwaltung.SetBeaAdress(doc);
        OnDocumentSelectionChanged();
    }

    protected static MessageInfo me_anschrift_uebernehmen(String name)
    {
        String hinweis = StringHelper.Format("Möchten Sie die aktuelle Anschrift des BeA Postfachs für als Hauptanschrift für %s übernehmen? ", name);
        return new MessageInfo("Anschrift übernehmen", hinweis, "Übernehmen", "Abbruch", Modus.Frage);
    }

    /**
     * The person checks mirror IsBeaAnschriftZumÜbernehmen, but the address check follows the
     * confirmation. A confirmed dialog therefore still ends without a change when the parameter
     * holds no address.
     */
    public void OnBeaAnschriftUebernehmen()
    {
        IObjectInfo doc = GetSelectedDocument();
        if (doc == null) {
            return;
        }
        if (m_documentTableControl.IsDisabled(doc)) {
            return;
        }
        IObjectInfo person = doc.GetDatenObject(18755);
        if (person == null) {
            return;
        }
        if (!person.IsPerson()) {
            return;
        }
        String name = person.GetItemText(22602);
        if (SwingMessageDialog.Do(me_anschrift_uebernehmen(name)) != Ergebnis.Button1) {
            return;
        }
        BeaSafeIdParam param = doc.GetDataInfo(18773).GetBeaSafeIdParam();
        if (!param.IsAnschrift()) {
            return;
        }
        final String strasse = param.GetStrasse();
        final String plz = param.GetPlz();
        final String ort = param.GetOrt();
        PersonVerwaltung.SetNeueHauptAnschrift(person, strasse, plz, ort);
        OnDocumentSelectionChanged();
    }

    /**
     * True when any enabled row needs a manual beA export; rows the table does not list as enabled
     * are not considered.
     */
    public boolean IsBeaManuellExport()
    {
        List<KorbContentParam> enabled_content_list = m_documentTableControl.GetEnabledList();
        for (KorbContentParam content : enabled_content_list) {
            if (PostworkflowVerwaltung.IsBeaExportManuell(content)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as IsBeaManuellExport, for rows that PostworkflowVerwaltung.IsBeaSenden accepts.
     */
    public boolean IsBeaWebclientExport()
    {
        List<KorbContentParam> enabled_content_list = m_documentTableControl.GetEnabledList();
        for (KorbContentParam content : enabled_content_list) {
            if (PostworkflowVerwaltung.IsBeaSenden(content)) {
                return true;
            }
        }
        return false;
    }

    protected static MessageInfo me_frage_exportdir()
    {
        return new MessageInfo("manueller beA Export",
                "Möchten Sie das Verzeichnis für die exportierten Dokumente öffnen? Sie finden die exportierten Dokumente in den Unterordnern mit dem jeweiligen Aktenzeichen",
                "Öffnen", "Abbruch", Modus.Hinweis);
    }

    /**
     * The manual-export flag is read before WorkflowAusführen runs, so the follow-up question
     * reflects the rows as they were when the user pressed Weiter. Only in that case is the export
     * directory offered.
     */
    public void OnWeiter()
    {
        List<KorbContentParam> enabled_content_list = m_documentTableControl.GetEnabledList();
        boolean is_bea_manuell_export = IsBeaManuellExport();
        PostworkflowVerwaltung.WorkflowAusführen(enabled_content_list, "BeA Ausgang", "Automatisches Ausführen der Aufgaben des BeA Ausgangs");
        if (is_bea_manuell_export) {
            if (SwingMessageDialog.Do(me_frage_exportdir()) == Ergebnis.Button1) {
                ZenlatroDesktopHelper.OpenDateiExplorer(PostConfig.GetBeaExportDir());
            }
        }
    }

    /**
     * Builds the upper table's context menu. Without a selection only Dokumentliste and
     * Darstellung appear, and a disabled document adds only Zur Akte. The full set of actions
     * appears only for enabled documents. The return value of SetLocalMessage(12640) chooses
     * between the open and the close variants.
     */
    public void OnDocumentMenu()
    {
        PopmenuControl popmenu = new PopmenuControl();
        IObjectInfo doc = GetSelectedDocument();
        if (doc != null) {
            boolean is_disabled = m_documentTableControl.IsDisabled(doc);
            boolean geöffnet = doc.SetLocalMessage(12640);
            final boolean eeB_anforderung = doc.GetDatenBool(18844);
            // The label follows the current request flag; OnDocumentEEBAnfordern flips that flag.
            String eeB_text = eeB_anforderung ? "eEB nicht anfordern" : "eEB anfordern";
            final boolean gericht_ist_empfänger = doc.GetDatenBool(18810);
            if (!is_disabled) {
                if (geöffnet) {
                    popmenu.AddMenuItem("Dokument schließen", this, "OnDocumentSchliessen()");
                    popmenu.AddMenuItem("Dokument nach vorne", this, "OnDocumentTop()");
                    popmenu.AddSeparator();
                }
                else {
                    popmenu.AddMenuItem("Dokument öffnen", this, "OnDocumentOeffnen()");
                    popmenu.AddMenuItem("Aus Postworkflow entfernen", this, "OnDokPostworkflowEntfernen");
                    popmenu.AddSeparator();
                }
                // The eEB request and the delivery priority exclude each other: when
                // gericht_ist_empfänger is true only the priority item is enabled, otherwise only
                // the eEB item.
                popmenu.AddMenuItem(eeB_text, this, "OnDocumentEEBAnfordern()").setEnabled(!gericht_ist_empfänger);
                popmenu.AddMenuItem("Sendungspriorität", this, "OnSendungPriorität()").setEnabled(gericht_ist_empfänger);

                new DocFarbMenuHelper(popmenu, doc).AddFarbMenu();


                JMenu direkt_menu = popmenu.AddMenu("Dokument verschieben");
                popmenu.AddMenuItem(direkt_menu, "In den Korrekturkorb", this, "OnDirektKorrektur()");
                popmenu.AddMenuItem(direkt_menu, "In den Ausfertigungskorb", this, "OnDirektAusfertigung()");
                // Moving to the signature basket depends on a beA connection for this document,
                // while direct beA sending only needs some beA connection to exist.
                popmenu.AddMenuItem(direkt_menu, "In den Signaturkorb", this, "OnDirektSignatur()").setEnabled(PostworkflowVerwaltung.IsBeaConnectionForDoc(doc));
                popmenu.AddSeparator(direkt_menu);
                popmenu.AddMenuItem(direkt_menu, "Direkt ans beA-Postfach senden", this, "OnDirektBeaSenden()").setEnabled(PostworkflowVerwaltung.IsBeaConnection());
                popmenu.AddMenuItem(direkt_menu, "Direkt zum Brief-Versand geben", this, "OnDirektBriefSenden()");
                popmenu.AddSeparator(direkt_menu);
                popmenu.AddMenuItem(direkt_menu, "Postworkflow wechseln", this, "OnMovePostworkflow");

            }
            popmenu.AddMenuItem("Zur Akte", this, "OnDokZurAkte()");
            popmenu.AddSeparator();
        }
        popmenu.AddMenuItem("Dokumentliste", this, "OnListeDrucken()");
        popmenu.AddMenuItem("Darstellung", m_documentTableControl, "SlotOnColumnDialog");
        popmenu.ShowPopup(m_documentTableControl.GetComponent());
    }

    /**
     * Each entry opens today's protocol document of its kind through the handlers further below.
     */
    public void OnZenlatroProtokoll()
    {
        PopmenuControl pop_control = new PopmenuControl();
        pop_control.AddMenuItem("beA Systemnachrichten", this, "OnZenlatroBeaSystemProtokoll()");
        pop_control.AddMenuItem("beA Posteingang", this, "OnZenlatroBeaEingangProtokoll()");
        pop_control.AddMenuItem("beA Postausgang", this, "OnZenlatroBeaAusgangProtokoll()");
        pop_control.ShowPopup(m_zenlatro_protokoll_button.GetComponent());
    }

    /**
     * The date is taken once when the menu is built, and each entry derives its day, week or month
     * range from it.
     */
    public void OnBeaProtokoll()
    {
        PopmenuControl pop_control = new PopmenuControl();
        MyCalendar heute = MyCalendar.currentDate();
        pop_control.AddMenuItem("Heute", () -> OnBeaProtokoll(heute.TagAnfang(), heute.TagEnde()));
        pop_control.AddMenuItem("Diese Woche", () -> OnBeaProtokoll(heute.WochenAnfang(), heute.WochenEnde()));
        pop_control.AddMenuItem("Diesen Monat", () -> OnBeaProtokoll(heute.MonatAnfang(), heute.MonatEnde()));
        pop_control.ShowPopup(m_bea_protokoll_button.GetComponent());
    }

    /**
     * The journal is fetched inside the wait dialog's read-only task, so the dialog stays up while
     * the request runs.
     */
    public void OnBeaProtokoll(MyCalendar von_date, MyCalendar bis_date)
    {
        WarteDialog warte = new WarteDialog();
        warte.SetText("Bitte warten ...");
        warte.SetReadOnlyTask(() -> OnBeaProtokollRunner(von_date, bis_date)).Exec();
    }

    /**
     * Fetches the HTML journal for the range and opens it in the browser. Any exception is shown
     * as an error dialog, posted with invokeLater because this code runs as the wait dialog's
     * task.
     */
    private void OnBeaProtokollRunner(MyCalendar von_date, MyCalendar bis_date)
    {
        try {
            String html_protokoll = ILocalBeaHelper.get().GetJournal(
                    von_date.GetDate(),
                    bis_date.GetDate());
            HtmlHelper.OpenHtmlInBrowser(html_protokoll);
        }
        catch (Exception e) {
            SwingUtilities.invokeLater(() -> SwingMessageDialog.Error(e));
        }
    }

    /**
     * Looks up today's protocol document and hands it local message 12628 when it exists;
     * otherwise the user is told none exists yet. The Eingang and Ausgang variants below follow
     * the same pattern.
     */
    public void OnZenlatroBeaSystemProtokoll()
    {
        IObjectInfo system_protokoll_doc = ProtokollVerwaltung.GetBeaSystemProtokoll(MyCalendar.currentDate().GetDate());
        if (system_protokoll_doc != null) {
            system_protokoll_doc.SetLocalMessage(12628);
        }
        else {
            SwingMessageDialog.Do("beA Systemprotokoll", "Für den heutigen Tag gibt es noch kein Systemprotokoll.");
        }
    }

    public void OnZenlatroBeaEingangProtokoll()
    {
        IObjectInfo eingang_protokoll_doc = ProtokollVerwaltung.GetBeaEingangProtokoll(MyCalendar.currentDate().GetDate());
        if (eingang_protokoll_doc != null) {
            eingang_protokoll_doc.SetLocalMessage(12628);
        }
        else {
            SwingMessageDialog.Do("beA Eingangsprotokoll", "Für den heutigen Tag gibt es noch kein Eingangsprotokoll.");
        }
    }

    public void OnZenlatroBeaAusgangProtokoll()
    {
        IObjectInfo ausgang_protokoll_doc = ProtokollVerwaltung.GetBeaAusgangProtokoll(MyCalendar.currentDate().GetDate());
        if (ausgang_protokoll_doc != null) {
            ausgang_protokoll_doc.SetLocalMessage(12628);
        }
        else {
            SwingMessageDialog.Do("beA Ausgangsprotokoll", "Für den heutigen Tag gibt es noch kein Ausgangsprotokoll.");
        }
    }

    /**
     * Builds the lower table's menu from the active overview; Aus Postausgang entfernen is always
     * present. The failed overview adds retry and beA confirmation, progress adds only retry, eEB
     * rejected adds the eEB consent item, and delivered adds eEB items from flags 18846 and 18847,
     * possibly both groups. Debug mode adds retry everywhere and the debug fail item outside the
     * failed view.
     */
    public void OnPostausgangMenu()
    {
        PopmenuControl popmenu = new PopmenuControl();
        IObjectInfo docInfo = GetSelectedPostausgang();
        if (docInfo != null) {
            boolean geöffnet = docInfo.SetLocalMessage(12640);
            if (geöffnet) {
                popmenu.AddMenuItem("Dokument schließen", this, "OnDocumentSchliessen()");
                popmenu.AddMenuItem("Dokument nach vorne", this, "OnDocumentTop()");
                popmenu.AddSeparator();
            }
            else {
                popmenu.AddMenuItem("Dokument öffnen", this, "OnDocumentOeffnen()");
            }
            popmenu.AddMenuItem("Aus Postausgang entfernen", this, "OnDokPostausgangEntfernen");
            if (IsBeaFailed() ||
                    IsBeaProgress() ||
                    LocalConfig.IsDebug()) {
                popmenu.AddMenuItem("Erneut mit beA senden", this, "OnDokPostausgangErneutVersuchen");
            }
            if (IsBeaFailed()) {
                popmenu.AddMenuItem("beA Versand bestätigen", this, "OnDokPostausgangBeaBestaetigen");
            }
            if (IsEebFailed()) {
                popmenu.AddMenuItem("eEB manuell zustimmen", this, "OnDokPostausgangEebBestaetigen");
            }
            if (!IsBeaFailed() && LocalConfig.IsDebug()) {
                popmenu.AddMenuItem("DEBUG Versand failen", this, "DEBUGOnDokPostausgangBeaFailed");
            }
            if (IsBeaOk()) {
                final boolean eeb_eigenanforderung_failed = docInfo.GetDatenBool(
                        18846);
                final boolean eeb_eigenanforderung_waiting = docInfo.GetDatenBool(
                        18847);
                if (eeb_eigenanforderung_waiting) {
                    popmenu.AddMenuItem("eEB manuell zustimmen", this, "OnDokPostausgangEebBestaetigen");
                    popmenu.AddMenuItem("eEB manuell ablehnen", this, "OnDokPostausgangEebAblehnen");
                }
                if (eeb_eigenanforderung_failed) {
                    popmenu.AddMenuItem("eEB manuell bestätigen", this, "OnDokPostausgangEebBestaetigen");
                }
            }
            popmenu.AddSeparator();
            popmenu.AddMenuItem("Dokument Status", this, "OnDokPostausgangStatus()");
            popmenu.AddMenuItem("zur Akte", this, "OnDokZurAkte()");
            popmenu.AddSeparator();
        }
        popmenu.AddMenuItem("Darstellung", m_postausgangControl, "SlotOnColumnDialog");
        popmenu.ShowPopup(m_postausgangControl.GetComponent());
    }

    /**
     * The three basket moves pass the selected row itself to PostVerwaltung and do nothing without
     * a selection.
     */
    public void OnDirektKorrektur()
    {
        KorbContentParam selected = m_documentTableControl.GetSelectedObject();
        if (selected != null) {
            PostVerwaltung.AddKorrekturKorb(selected);
        }
    }

    public void OnDirektAusfertigung()
    {
        KorbContentParam selected = m_documentTableControl.GetSelectedObject();
        if (selected != null) {
            PostVerwaltung.AddAusfertigungKorb(selected);
        }
    }

    public void OnDirektSignatur()
    {
        KorbContentParam selected = m_documentTableControl.GetSelectedObject();
        if (selected != null) {
            PostVerwaltung.AddSignaturKorb(selected);
        }
    }

    /**
     * The workflow is read from the basket object under 22306, not from the document. Both objects
     * are resolved from the row's UIDs before sending.
     */
    public void OnDirektBeaSenden()
    {
        KorbContentParam selected = m_documentTableControl.GetSelectedObject();
        if (selected != null) {
            IObjectInfo korb = Network.GetClientManager().GetObjectInfoFromZenlatroUID(selected.GetKorbUID());
            IObjectInfo workflow = korb.GetDatenObject(22306);
            IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID(selected.GetContentUID());
            PostVerwaltung.SendBeaFromLocal(workflow, doc);
        }
    }

    /**
     * Resolves basket, workflow and document exactly as OnDirektBeaSenden does, then hands them to
     * letter dispatch instead.
     */
    public void OnDirektBriefSenden()
    {
        KorbContentParam selected = m_documentTableControl.GetSelectedObject();
        if (selected != null) {
            IObjectInfo korb = Network.GetClientManager().GetObjectInfoFromZenlatroUID(selected.GetKorbUID());
            IObjectInfo workflow = korb.GetDatenObject(22306);
            IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID(selected.GetContentUID());
            PostVerwaltung.SendBriefDirekt(workflow, doc);
        }
    }

    /**
     * The document's current workflow is removed from the list, so the dialog offers only other
     * workflows. The change is made only when the dialog returns ok, naming this page's basket id.
     */
    public void OnMovePostworkflow()
    {
        IObjectInfo selected_object = GetSelectedDocument();
        if (selected_object != null) {
            IObjectInfo eigener_workflow = selected_object.GetDatenObject(18722);
            PostworkflowAuswahlDialog workflow_auswahl_dialog = new PostworkflowAuswahlDialog();
            List<IObjectInfo> alle_workflows = PostworkflowVerwaltung.GetAllePostworkflowList();
            alle_workflows.remove(eigener_workflow);
            workflow_auswahl_dialog.SetPostworkflowList(alle_workflows);
            if (workflow_auswahl_dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
                IObjectInfo new_workflow = workflow_auswahl_dialog.GetSelectedWorkflow();
                PostworkflowVerwaltung.ChangeWorkflow(selected_object, new_workflow, "PW_ID_BEAKORB_AUS");
            }
        }
    }

    /**
     * Works on the selection of either table, but opens the document only when the upper table
     * does not mark it disabled.
     */
    public void OnDocumentOeffnen()
    {
        IObjectInfo doc = GetSelectedDocumentOrPostausgang();
        if (doc == null) {
            return;
        }
        if (!m_documentTableControl.IsDisabled(doc)) {
            DocumentVerwaltung.DocumentOeffnenImPostworkflow(doc);
        }
    }

    /**
     * Flips the request: the value read from 18844 is negated and written to 19406 inside a
     * TAHelper transaction on its own thread. The labels are refreshed right away, without waiting
     * for that thread.
     */
    public void OnDocumentEEBAnfordern()
    {
        IObjectInfo doc = GetSelectedDocument();
        if (doc != null) {
            final boolean eeb_anforderung = doc.GetDatenBool(18844);
            new TAHelper((ThrowingRunnable) () -> doc.SetDaten(19406, !eeb_anforderung)).StartInThread();
            CheckLabelState(doc);
        }
    }

    public void OnSendungPriorität()
    {
        IObjectInfo doc = GetSelectedDocument();
        PostVerwaltung.BearbeiteSendungPriorität(doc);
        // refresh the labels once the change has been saved
        new TimerControl(2000, 1).Start(() -> CheckLabelState(doc));
    }

    /**
     * Makes the same opening call as OnDocumentOeffnen but without the disabled check; the menus
     * offer it for documents already open.
     */
    public void OnDocumentTop()
    {
        IObjectInfo doc = GetSelectedDocumentOrPostausgang();
        if (doc != null) {
            DocumentVerwaltung.DocumentOeffnenImPostworkflow(doc);
        }
    }

    /**
     * HTML hint shown before a PDF document is closed.
     */
    protected static MessageInfo me_hinweis_pdf()
    {
        MessageInfo me = new MessageInfo("PDF Dokument freigeben",
                "<p>Bitte beachten Sie, dass Änderungen an dem PDF-Dokument <span style=\"font-weight:bold;color:b00000\">von jetzt an</span> nicht mehr in Zenlatro übernommen werden.</p>"
                + "<p style=\"margin-top:3px;\">Schließen Sie gegebenenfalls vorsorglich das noch geöffnete PDF-Dokument manuell.</p>",
                "OK", Modus.Hinweis);
        me.SetExtraSize(20);
        return me;
    }

    /**
     * When the 18737 text equals pdf in any letter case, the hint is shown first. The close
     * message is sent either way once the dialog returns.
     */
    public void OnDocumentSchliessen()
    {
        IObjectInfo docinfo = GetSelectedDocumentOrPostausgang();
        if (docinfo != null) {
            if ("pdf".equalsIgnoreCase(docinfo.GetDatenText(18737))) {
                SwingMessageDialog.Do(me_hinweis_pdf());
            }
            docinfo.SetLocalMessage(12674);
        }
    }

    public void OnDocumentSingleClicked()
    {
    }

    /**
     * Fired by data changes in the editor column. Only the rows the table reports as modified are
     * sent to WorkflowVerwaltung, and an empty list skips the call.
     */
    public void OnTodoChanged()
    {
        List<KorbContentParam> modified_content = m_documentTableControl.GetModifiedContent();
        if (modified_content.isEmpty()) {
            return;
        }
        WorkflowVerwaltung.UpdateKorbContent(modified_content);

    }

    @Override
    public void OnActivate()
    {
        // Subscribes to class changes of QPtDocument, which arrive in OnClassStateChanged;
        // OnDeactivate removes the subscription again.
        Network.GetClientManager().ConnectClassStateChanged(this, QPtDocument.class);
    }

    @Override
    public void OnDeactivate()
    {
        // Clears the object sets of both tables and disconnects this listener from the client
        // manager, so an inactive page no longer refreshes on class changes.
        m_documentTableControl.ClearObjectSet();
        m_postausgangControl.ClearObjectSet();
        Network.GetClientManager().Disconnect(this);
    }

    @Override
    public void OnListeDrucken()
    {

    }

    /**
     * Loads the baskets with id PW_ID_BEAKORB_AUS, narrowed to the owner's workflow when the
     * filter asks for it. The selection is taken first, on the calling thread, so SetFilterAnsicht
     * can restore it after the list is replaced. The responsibility set is emptied here and
     * refilled by the task.
     */
    private void OnFiltern()
    {
        final KorbContentParam selected_content = m_documentTableControl.GetSelectedObject();
        m_bea_user_zuständigkeits_set.clear();
        KorbQueryInfo query = new KorbQueryInfo();
        query.set_korb_id("PW_ID_BEAKORB_AUS");
        if (m_filter.IsPostausgangInhaber()) {
            query.set_workflow(m_filter.GetWorkflowVonPostausgangInhaber());
        }
        ZenlatroThreadPoolHelper.AddTask(() -> {
            List<ZenlatroUID> korb_uid_list = Network.GetClientManager().GetQueryUID(query);
            List<KorbDTO> korb_dto_list = ObjectInfoHelper.GetDTOList(korb_uid_list, KorbDTO.class);
            // Basket contents are cached before KorbAnsichtHelper splits them into the own,
            // deputy, auxiliary and full lists.
            KorbContentHelper.CacheKorbContent(korb_dto_list);
            KorbAnsichtHelper ansicht = KorbAnsichtHelper.GetKorbAnsicht(korb_dto_list, m_filter);
            // the beA users whose connections the status page shows: the owners of the baskets in the current
            // responsibility, split as KorbAnsichtHelper splits the lists (own responsibility wins over deputy)
            ZenlatroUID eigene_uid = Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID();
            for (KorbDTO korb : korb_dto_list) {
                // Example: a basket whose gesamt list and vertreter list both contain the user
                // counts under Meine Zuständigkeit but not under Vertretung, because the deputy
                // branch requires the user to be absent from the gesamt list. With IsAlleZeigen,
                // every basket owner is collected.
                if (m_filter.IsAlleZeigen() || (m_filter.IsMeineZuständigkeit() ? korb.m_display_gesamt_zuständig_list.contains(eigene_uid)
                        : !korb.m_display_gesamt_zuständig_list.contains(eigene_uid) && korb.m_display_gesamt_vertreter_zuständig_list.contains(eigene_uid))) {
                    m_bea_user_zuständigkeits_set.add(korb.m_display_workflow_inhaber);
                }
            }
            // Table updates go back to the Swing side, and only after the responsibility set above
            // is complete.
            SwingBasic.Run(() -> SetFilterAnsicht(ansicht, selected_content));
        });
    }

    /**
     * Meine and Vertretung show only their own list. The full view shows every document, puts the
     * full list in the disabled check set and the three responsibility lists in the enabled check
     * set. Afterwards the old selection is restored, Weiter is re-evaluated, and the overview
     * lists and connection state are refreshed, since both depend on the new filter.
     */
    private void SetFilterAnsicht(KorbAnsichtHelper ansicht, KorbContentParam selected)
    {
        m_documentTableControl.ClearNeutralSet(false);
        if (m_filter.IsMeineZuständigkeit()) {
            m_documentTableControl.SetObjectList(ansicht.meine_list);
        }
        else if (m_filter.IsVertretungZuständigkeit()) {
            m_documentTableControl.SetObjectList(ansicht.vertreter_list);
        }
        else {
            m_documentTableControl.SetObjectList(ansicht.doc_list);
            m_documentTableControl.SetCheckDisabledSet(ansicht.doc_list);
            m_documentTableControl.SetCheckEnabledSet(ansicht.meine_list);
            m_documentTableControl.SetCheckEnabledSet(ansicht.vertreter_list);
            m_documentTableControl.SetCheckEnabledSet(ansicht.hilfszuständigkeit_list);
        }
        m_documentTableControl.SelectObject(selected);
        CheckAutoState();
        OnBeaUbFilternDelay();
        OnBeaStateChanged();
    }

    /**
     * Runs the state lookup on the thread pool and drops connections of users outside
     * m_bea_user_zuständigkeits_set. On success the trimmed summary goes to OnBeaStateFinished. An
     * exception ends the task without emitting, so the page keeps showing the previous state.
     */
    public void OnBeaStateChanged()
    {
        final ZenlatroRunnable background_state_runner = new ZenlatroRunnable()
        {
            @Override
            public void run()
            {
                try {
                    BeaConnectionStateSummary state_summary = PostworkflowVerwaltung.GetBeaState();
                    Iterator<MailConnectionState> state_it = state_summary.GetConnectionList().iterator();
                    // keep only the connections of users within the current responsibility
                    while (state_it.hasNext()) {
                        MailConnectionState state = state_it.next();
                        if (!m_bea_user_zuständigkeits_set.contains(state.GetUserUid())) {
                            state_it.remove();
                        }
                    }
                    EmitFinished(state_summary);
                }
                catch (Exception ignored) {
                }
            }
        };
        background_state_runner.ConnectFinished(this, "OnBeaStateFinished()", Object.class);
        ZenlatroThreadPoolHelper.AddTask(background_state_runner);
    }

    /**
     * Applies only a BeaConnectionStateSummary, setting the responsibility text before the state
     * so the page shows both together.
     */
    public void OnBeaStateFinished(final Object param)
    {
        if (param instanceof BeaConnectionStateSummary) {
            BeaConnectionStateSummary summary = (BeaConnectionStateSummary) (param);
            m_bea_status_page.SetZuständigkeit(m_filter.GetZuständigkeitText());
            m_bea_status_page.SetBeaConnectionState(summary);
        }
    }

    /**
     * Reached through m_bea_class_signal. It starts a new query job each time and routes that
     * job's completion to OnBeaFinished.
     */
    public void OnBeaUbFiltern()
    {
        BeaPostausgangRunnable postausgang_runnable = new BeaPostausgangRunnable();
        postausgang_runnable.ConnectFinished(this, "OnBeaFinished", Object.class);
        ZenlatroThreadPoolHelper.AddTask(postausgang_runnable);
    }

    /**
     * Puts the list of the selected overview into the lower table, falling back to the failed list
     * when none of the first three buttons is selected, and writes all four counts. Reading under
     * BEA_LIST_MONITOR keeps a refresh finishing at the same time from swapping contents midway.
     */
    public void OnBeaFinished(Object param)
    {
        synchronized (BEA_LIST_MONITOR) {
            if (IsBeaProgress()) {
                m_postausgangControl.SetObjectList(m_bea_progress_list);
            }
            else if (IsBeaOk()) {
                m_postausgangControl.SetObjectList(m_bea_ok_list);
            }
            else if (IsEebFailed()) {
                m_postausgangControl.SetObjectList(m_eeb_failed_list);
            }
            else {
                m_postausgangControl.SetObjectList(m_bea_failed_list);
            }
            m_bea_progress_label.SetText(StringHelper.Int(m_bea_progress_list.size()));
            m_bea_ok_label.SetText(StringHelper.Int(m_bea_ok_list.size()));
            m_bea_failed_label.SetText(StringHelper.Int(m_bea_failed_list.size()));
            m_eeb_failed_label.SetText(StringHelper.Int(m_eeb_failed_list.size()));
            LogHelper.LogDebug("bea up finished");
        }
    }

    /**
     * Switching overview shows the list from the last refresh at once, adjusts the empty text,
     * hint and time combo, then schedules a fresh query. In the delivered view,
     * FLAG_ZEIT_MONAT_ODER_ALLE is labelled Letzer Monat to match GetBeaOkQuery; the other dated
     * views restore Alle, and the repaint makes the renamed entry visible.
     */
    public void OnBeaUebersichtChanged()
    {
        synchronized (BEA_LIST_MONITOR) {
            if (IsBeaProgress()) {
                m_postausgangControl.SetLeerText("Keine zu übermittelnden Dokumente");
                m_bea_hinweis_label.SetFormatString("Angezeigt werden alle Dokumente, die noch an das beA übermittelt werden sollen.");
                m_postausgangControl.SetObjectList(m_bea_progress_list);
                m_zeitauswahl_combo.SetVisible(false);
            }
            else if (IsEebFailed()) {
                m_postausgangControl.SetLeerText("Keine abgelehnten eEB");
                m_zeitauswahl_combo.SetTextForFlag(FLAG_ZEIT_MONAT_ODER_ALLE, "Alle");
                m_zeitauswahl_combo.GetComponent().repaint();
                m_bea_hinweis_label.SetFormatString("Alle Dokumente, für die ein eEB von der Gegenseite abgelehnt wurde.");
                m_postausgangControl.SetObjectList(m_eeb_failed_list);
                m_zeitauswahl_combo.SetVisible(true);
            }
            else if (IsBeaOk()) {
                m_postausgangControl.SetLeerText("Keine erfolgreiche Übermittlung an das beA");
                m_zeitauswahl_combo.SetTextForFlag(FLAG_ZEIT_MONAT_ODER_ALLE, "Letzer Monat");
                m_zeitauswahl_combo.GetComponent().repaint();
                m_bea_hinweis_label.SetFormatString("Alle Dokumente, deren Zustellung erfolgreich vom beA protokolliert wurde.");
                m_postausgangControl.SetObjectList(m_bea_ok_list);
                m_zeitauswahl_combo.SetVisible(true);
            }
            else {
                m_postausgangControl.SetLeerText("Keine fehlgeschlagene Übermittlung an das beA");
                m_zeitauswahl_combo.SetTextForFlag(FLAG_ZEIT_MONAT_ODER_ALLE, "Alle");
                m_zeitauswahl_combo.GetComponent().repaint();
                m_bea_hinweis_label.SetFormatString("Alle Dokumente, deren Zustellung nicht verifiziert werden konnte oder fehlgeschlagen ist.");
                m_postausgangControl.SetObjectList(m_bea_failed_list);
                m_zeitauswahl_combo.SetVisible(true);
            }
        }
        OnBeaUbFilternDelay();
    }

    /**
     * The four helpers compare the buttonbar's selected button by identity; the menus, the list
     * choice in OnBeaFinished and the overview switch all rely on them.
     */
    private boolean IsBeaOk()
    {
        return m_postausgang_bea_ub_buttonbar.GetSelectedButton() == fm_BeaOkButton;
    }

    private boolean IsEebFailed()
    {
        return m_postausgang_bea_ub_buttonbar.GetSelectedButton() == fm_EebFailedButton;
    }

    private boolean IsBeaProgress()
    {
        return m_postausgang_bea_ub_buttonbar.GetSelectedButton() == fm_BeaProgressButton;
    }

    private boolean IsBeaFailed()
    {
        return m_postausgang_bea_ub_buttonbar.GetSelectedButton() == fm_BeaFailedButton;
    }

    /**
     * Progress query: no date range and no postart restriction, two postworkflow statuses added,
     * and optionally limited to the owner's workflow.
     */
    DocQueryInfo GetBeaProgressQuery()
    {
        DocQueryInfo query = new DocQueryInfo();
        if (m_filter.IsPostausgangInhaber()) {
            query.setPostworkflowUID(m_filter.GetWorkflowVonPostausgangInhaber());
        }
        query.addPostworkflowStatus(80);
        query.addPostworkflowStatus(90);
        return query;
    }

    /**
     * Delivered query, whose range ends at the end of today. The start follows the combo: today
     * gives the start of today, the week flag the start of the day seven days back (eight calendar
     * days including today), and the month flag the start of the same day one month back.
     */
    DocQueryInfo GetBeaOkQuery()
    {
        DocQueryInfo query = new DocQueryInfo();
        if (m_filter.IsPostausgangInhaber()) {
            query.setPostworkflowUID(m_filter.GetWorkflowVonPostausgangInhaber());
        }
        query.SetPostartEgvp();
        query.setStatus(35);
        query.SetSortDescending();
        if (m_zeitauswahl_combo.GetCurrentFlag() == FLAG_ZEIT_MONAT_ODER_ALLE) {
            query.setVonVersandDatum(MyCalendar.currentDate().AddMonth(-1).TagAnfang().GetDate());
        }
        else if (m_zeitauswahl_combo.GetCurrentFlag() == FLAG_ZEIT_DIESE_WOCHE) {
            query.setVonVersandDatum(MyCalendar.currentDate().AddDays(-7).TagAnfang().GetDate());
        }
        else {
            query.setVonVersandDatum(MyCalendar.currentDate().TagAnfang().GetDate());
        }
        query.setBisVersandDatum(MyCalendar.currentDate().TagEnde().GetDate());
        query.setPostworkflowStatus(100);
        return query;
    }

    /**
     * Failed query. It differs from the delivered query in its postworkflow status and in the
     * month flag, which here starts at a fixed early date so that Alle covers the whole history.
     */
    DocQueryInfo GetBeaFailedQuery()
    {
        DocQueryInfo query = new DocQueryInfo();
        if (m_filter.IsPostausgangInhaber()) {
            query.setPostworkflowUID(m_filter.GetWorkflowVonPostausgangInhaber());
        }
        query.SetPostartEgvp();
        query.setStatus(35);
        query.SetSortDescending();
        if (m_zeitauswahl_combo.GetCurrentFlag() == FLAG_ZEIT_MONAT_ODER_ALLE) {
            query.setVonVersandDatum(new MyCalendar(2000, 1, 1).TagAnfang().GetDate());
        }
        else if (m_zeitauswahl_combo.GetCurrentFlag() == FLAG_ZEIT_DIESE_WOCHE) {
            query.setVonVersandDatum(MyCalendar.currentDate().AddDays(-7).TagAnfang().GetDate());
        }
        else {
            query.setVonVersandDatum(MyCalendar.currentDate().TagAnfang().GetDate());
        }
        query.setBisVersandDatum(MyCalendar.currentDate().TagEnde().GetDate());
        query.setPostworkflowStatus(200);
        return query;
    }

    /**
     * Same construction as the failed query, with a different postworkflow status.
     */
    DocQueryInfo GetEebFailedQuery()
    {
        DocQueryInfo query = new DocQueryInfo();
        if (m_filter.IsPostausgangInhaber()) {
            query.setPostworkflowUID(m_filter.GetWorkflowVonPostausgangInhaber());
        }
        query.SetPostartEgvp();
        query.setStatus(35);
        query.SetSortDescending();
        if (m_zeitauswahl_combo.GetCurrentFlag() == FLAG_ZEIT_MONAT_ODER_ALLE) {
            query.setVonVersandDatum(new MyCalendar(2000, 1, 1).TagAnfang().GetDate());
        }
        else if (m_zeitauswahl_combo.GetCurrentFlag() == FLAG_ZEIT_DIESE_WOCHE) {
            query.setVonVersandDatum(MyCalendar.currentDate().AddDays(-7).TagAnfang().GetDate());
        }
        else {
            query.setVonVersandDatum(MyCalendar.currentDate().TagAnfang().GetDate());
        }
        query.setBisVersandDatum(MyCalendar.currentDate().TagEnde().GetDate());
        query.setPostworkflowStatus(210);
        return query;
    }

    public void CheckAutoState()
    {
        m_weiter_button.SetEnabled(false);
        List<KorbContentParam> enabled_content_list = m_documentTableControl.GetEnabledList();
        for (KorbContentParam content : enabled_content_list) {
            if (PostworkflowVerwaltung.IsAutoTodo(content)) {
                m_weiter_button.SetEnabled(true);
                return;
            }
        }
    }

    /**
     * Called by the basket window with a new filter; everything derived from m_filter is rebuilt
     * through OnFiltern.
     */
    @Override
    public void SetDisplayParam(PostworkflowDisplayFilter filter)
    {
        m_filter = filter;
        OnFiltern();
    }

    /**
     * Unlike the annotated two-argument version above, this one-argument overload does work: it
     * re-derives buttons and labels from the selection and repaints the table.
     */
    public void OnObjectLockChanged(Collection<ZenlatroUID> uid)
    {
        OnDocumentSelectionChanged();
        m_documentTableControl.Repaint();
    }

    /**
     * Selects the row, scrolls it into view and gives the table the focus.
     */
    @Override
    public void SelectContent(KorbContentParam content)
    {
        m_documentTableControl.SelectObject(content);
        m_documentTableControl.ScrollToObject(content);
        m_documentTableControl.SetFocus();
    }
}
