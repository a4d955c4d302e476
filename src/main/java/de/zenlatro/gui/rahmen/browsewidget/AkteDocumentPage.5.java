package de.zenlatro.gui.rahmen.browsewidget;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroLeereSeitePagable;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.gui.verwaltung.TerminVerwaltung;
import de.zenlatro.helper.PopHelper;
import de.zenlatro.jpa.helper.FarbCodeHelper;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.VolltextQueryInfo;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.GenericNodeControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import persistent.IObjectInfo;
import persistent.dto.AufgabeDTO;
import persistent.dto.DocumentDTO;
import persistent.dto.FristDTO;
import persistent.dto.TerminDTO;
import persistent.dto.VermerkDTO;
import persistent.dto.WvDTO;

/**
 * Document tab of a file browse page. It switches between folder tree, flat list and full-text
 * results, shows a zoomable preview, and opens popups for entries linked to the selected document.
 */
public class AkteDocumentPage extends Ui_AkteDocumentPage implements ICallbackListener {
    private DocumentDTO m_last_selectdto = null;

    protected XTableModel<DocumentDTO> m_documentTableControl = new XTableModel(fm_DocumentView);
    protected GenericNodeControl<DocumentDTO> m_documentTreeControl = new GenericNodeControl(fm_DocumentTree);
    protected ComboControl m_ansichtCombo = new ComboControl(fm_AnsichtCombo);
    protected ComboControl m_farbCombo = new ComboControl(fm_FarbCodeCombo);
    protected StackControl m_viewStack = new StackControl(fm_VIewStack);
    protected TextEditControl m_queryEdit = new TextEditControl(fm_BezeichnungEdit).SetDelay(500, 750);

    private final ButtonControl m_pop_button_control = new ButtonControl(fm_PopupButton);

    protected ButtonControl m_vermerk_button = new ButtonControl(fm_VermerkButton);
    protected ButtonControl m_wv_button = new ButtonControl(fm_WvButton);
    protected ButtonControl m_frist_button = new ButtonControl(fm_FristButton);
    protected ButtonControl m_termin_button = new ButtonControl(fm_TerminButton);
    protected ButtonControl m_aufgabe_button = new ButtonControl(fm_AufgabeButton);
    protected ButtonControl m_phone_button = new ButtonControl(fm_PhoneButton);

    /**
     * A concurrent set, because the full-text task clears and refills it on a pool thread while
     * filtering reads it on the UI thread.
     */
    protected Set<ZenlatroUID> m_volltext_filter_list = ConcurrentHashMap.newKeySet();

    protected ComponentControl<JComponent> m_print_panel = new ComponentControl(fm_PreviewPanel);
    protected CheckBoxControl m_vorschau_check = new CheckBoxControl(fm_VorschauCheck);

    private final ComponentControl<JPanel> m_zoom_panel = new ComponentControl(fm_ZoomPanel);

    private boolean m_farbcode_hinweis = false;
    private boolean m_volltext_suche = false;
    private boolean m_volltextansicht = false;

    /**
     * Holds the view flag that was active before the full-text view took over, so leaving
     * full-text search can restore it.
     */
    private long m_last_ansicht_flag = -201L;

    public void OnPhonePopup() {
        // Ignored while another popup is open. The recipient is data object 18755 of the selected
        // document.
        if (PopHelper.IsPopup() == true) {
            return;
        }
        IObjectInfo doc = GetSelectedDocument();
        if (doc == null) return;
        IObjectInfo empfänger = doc.GetDatenObject(18755);
        PopHelper.PopupPhone(m_phone_button.GetComponent(), empfänger);
    }

    public void OnWvPopup() {
        ZenlatroUID uid = ObjectInfoHelper.GetZenlatroUID(GetSelectedDocument());
        List<WvDTO> wvDTOS = m_content.GetRückLinks(uid, WvDTO.class);
        PopHelper.PopupWv(m_wv_button.GetComponent(), wvDTOS, "Wiedervorlagen zum Dokument", false);
    }

    public void OnTerminPopup() {
        ZenlatroUID uid = ObjectInfoHelper.GetZenlatroUID(GetSelectedDocument());
        List<TerminDTO> terminDTOs = m_content.GetRückLinks(uid, TerminDTO.class);
        PopHelper.PopupTermin(m_termin_button.GetComponent(), terminDTOs, "Termine zum Dokument", false);
    }

    public void OnAufgabePopup() {
        if (PopHelper.IsPopup() == true) {
            return;
        }
        ZenlatroUID uid = ObjectInfoHelper.GetZenlatroUID(GetSelectedDocument());
        List<AufgabeDTO> aufgabeDTOS = m_content.GetRückLinks(uid, AufgabeDTO.class);
        PopHelper.PopupAufgabe(m_aufgabe_button.GetComponent(), aufgabeDTOS, "Aufgaben zum Dokument", false);
    }

    public void OnFristPopup() {
        if (PopHelper.IsPopup() == true) {
            return;
        }
        ZenlatroUID uid = ObjectInfoHelper.GetZenlatroUID(GetSelectedDocument());
        List<FristDTO> fristDTOs = m_content.GetRückLinks(uid, FristDTO.class);
        PopHelper.PopupFrist(m_frist_button.GetComponent(), fristDTOs, "Fristen zum Dokument", false);
    }

    public void OnVermerkPopup() {
        if (PopHelper.IsPopup() == true) {
            return;
        }
        ZenlatroUID uid = ObjectInfoHelper.GetZenlatroUID(GetSelectedDocument());
        List<VermerkDTO> vermerkDTOs = m_content.GetRückLinks(uid, VermerkDTO.class);
        PopHelper.PopupVermerk(m_vermerk_button.GetComponent(), vermerkDTOs, "Vermerke zum Dokument", false);
    }

    public void OnZoomPopup() {
        if (PopHelper.IsPopup() == true) {
            return;
        }
        JButton button = (JButton) m_pop_button_control.GetComponent();
        JComponent parent = (JComponent) button.getParent();
        JPanel zoom_panel = m_zoom_panel.GetComponent();

        // The zoom popup sits in the lower right corner of the button's parent, inset by PI_12.
        // The close callback resets PopHelper so later popups can open.
        PopHelper.SetPopup(new MessagePopup(parent, zoom_panel, MessagePopup.Modus.Regular)
                .SetLocation(parent.getWidth() - zoom_panel.getWidth() - SwingSizeHelper.PI_12, parent.getHeight() - zoom_panel.getHeight() - SwingSizeHelper.PI_12)
                .SetRound(6.0F, 4)
                .ConnectClose(() -> PopHelper.OnPopupClosed())
                .Show());
    }

    public void ReadZoom() {
        int scale_faktor = GetZoomFactorFromConfig();
        // The zoom factor is read before the timer starts, so the delayed task applies the value
        // configured at call time. An empty pageable is set while the slider and zoom are applied,
        // then removed again.
        new TimerControl(500, 1)
                .Start(() -> {
                    SetPageable(null, ZenlatroLeereSeitePagable.GetInstance());
                    fm_ZoomSlider.setValue(scale_faktor);
                    SetZoom(scale_faktor);
                    SetPageable(null, null);
                });
    }

    private int GetZoomFactorFromConfig() {
        return AnsichtConfig.GetAnsichtConfig().GetDocVorschauZoom();
    }

    public void RememberZoom(int scale_factor) {
        // Stores the slider's current value. When called from OnZoomStateChanged, this is the same
        // value that was just applied.
        AnsichtConfig.GetAnsichtConfig().SetDocVorschauZoom(fm_ZoomSlider.getValue());
    }

    protected void OnZoomStateChanged() {
        int scale_faktor = fm_ZoomSlider.getValue();
        SetZoom(scale_faktor);
        RememberZoom(scale_faktor);
    }

    public void SetZoom(int scale_faktor) {
        // The slider value is a percentage, e.g. 150 becomes a zoom of 1.5.
        fm_PrintPane.zoom(((double) scale_faktor) / 100);
    }

    public void OnVorschauChecked() {
        if (m_vorschau_check.IsChecked()) {
            m_print_panel.SetVisible(true);
            fm_SplitPane.setDividerLocation(AnsichtConfig.GetAnsichtConfig().GetDocVorschauDevider());
            fm_ZoomSlider.setEnabled(true);
            CheckVorschauState(GetSelectedDocument());
        } else {
            m_print_panel.SetVisible(false);
            // The divider position must be saved before it is moved to 1.0, which collapses the
            // preview. The checked branch reads this saved position back.
            AnsichtConfig.GetAnsichtConfig().SetDocVorschauDevider(fm_SplitPane);
            fm_SplitPane.setDividerLocation(1.0);
            fm_ZoomSlider.setEnabled(false);
        }
    }

    private String GetSchließenBezeichnung(IObjectInfo selectinfo) {
        // The file suffix is compared in lower case, so "PDF" and "pdf" both give "Freigeben".
        String suffix = selectinfo.GetDatenText(18737).toLowerCase();
        if ("pdf".equals(suffix)) {
            return "Freigeben";
        } else {
            return "Schließen";
        }
    }

    public void OnAnsichtChanged() {
        // Picking a real view while full-text search is active clears the query text and drops the
        // pseudo entry 123456. Reselecting that pseudo entry itself does nothing.
        if (m_ansichtCombo.GetCurrentFlag() != 123456L) {
            m_queryEdit.SetText("");
            m_ansichtCombo.RemoveFlag(123456);
            CheckAnsicht();
        }
    }

    private void CheckAnsicht() {
        // Flags -208 to -203 all use the folder tree. Every other flag, including the full-text
        // pseudo entry, falls back to the flat list.
        switch ((int) m_ansichtCombo.GetCurrentFlag()) {
            case -208:
            case -207:
            case -206:
            case -205:
            case -204:
            case -203:
                SetOrdnerView();
                break;
            default:
                SetEinfacheListeView();
                break;
        }
    }

    private void SetOrdnerView() {
        m_viewStack.ShowPage(fm_DocumentTreeScrollPage);
        fm_DocumentTreeScrollPage.getHorizontalScrollBar().setValue(0);
        OrdnerÜbernehmen();
        m_documentTreeControl.RequestFocus();
        // Reselects the last selected document after switching to the folder view.
        // SetEinfacheListeView does the same for the flat list.
        m_documentTreeControl.SelectObject(m_last_selectdto);
    }

    private void SetEinfacheListeView() {
        m_viewStack.ShowPage(fm_DocumentViewScollPane);
        m_documentTableControl.SetObjectList(GetFilterList());
        m_documentTableControl.SelectObject(m_last_selectdto);
        m_documentTableControl.SetFocus();
    }

    protected static MessageInfo me_farbcode_hinweis() {
        String hinweis = "<p style=\"margin-top:0px;\">Die farblichen Kategorien befinden sich derzeit im Auslieferungszustand. </p>" +
                "<p style=\"margin-top:6px;\">Sie können in der Systemsteuerung (bei den Vorlagen) zu jeder Farbe ein eigene Kategorie vergeben bzw. den Umfang der verwendenden Farben festlegen. </p>" +
                "<p style=\"margin-top:6px;maring-bottom:3px;\">Möchten Sie jetzt die Farbkategorien bearbeiten?</p>";
        return new MessageInfo("Einstellen der Farbkategorien", hinweis, "Bearbeiten", "Abbruch", Modus.Frage).SetExtraSize(50);
    }

    public void OnHinweisFarbCombo() {
        // The colour hint shows at most once per page instance, and only once per local
        // configuration because of the FARB_HINWEIS counter. It also needs a non-zero colour flag,
        // system rights and unchanged default colour parameters.
        if (m_farbcode_hinweis) {
            return;
        }
        if (m_farbCombo.GetCurrentFlag() == 0) {
            return;
        }
        if (!SystemVerwaltung.IsSystemRechte()) {
            return;
        }
        if (!FarbCodeHelper.GetFarbCodeParam().IsDefault()) {
            return;
        }
        int anzahl_hinweise = LocalConfig.GetInt("FARB_HINWEIS");
        if (anzahl_hinweise > 0) {
            return;
        }
        // The counter is raised before the dialog opens, so cancelling the dialog still counts as
        // having seen the hint.
        LocalConfig.SetLong("FARB_HINWEIS", anzahl_hinweise + 1);
        Ergebnis ergebnis = SwingMessageDialog.Do(me_farbcode_hinweis());
        m_farbcode_hinweis = true;
        // Button1 is "Bearbeiten" in me_farbcode_hinweis.
        if (ergebnis == Ergebnis.Button1) {
            SystemVerwaltung.BearbeiteFarbKategorie();
        }
    }

    public void OnVolltextButtonClicked() {
        m_volltext_suche = !m_volltext_suche;
        SetQueryButtonText();
        OnBezeichnungChanged();
    }

    public void OnBezeichnungChanged() {
        // Entering full-text mode for the first time saves the current view flag and adds the
        // pseudo entry 123456 "Volltextsuche" to the view combo. Later keystrokes only rerun the
        // query.
        if (IsVolltextFilter() == true) {
            String filter_text = m_queryEdit.GetTrimText();
            if (m_volltextansicht == false) {
                m_volltextansicht = true;
                m_last_ansicht_flag = m_ansichtCombo.GetCurrentFlag();
                m_ansichtCombo.AppendFlag(123456L, "Volltextsuche");
                m_ansichtCombo.SetCurrentFlag(123456L);
                SetVolltextAnsicht();
            }
            // The full-text query runs on a pool thread. Only the refiltering is passed back to
            // the Swing thread. filter_text is read before the task so the query uses the text
            // present at that moment.
            ZenlatroThreadPoolHelper.AddTask(new ZenlatroRunnable() {
                @Override
                public void run() {
                    m_volltext_filter_list.clear();
                    m_volltext_filter_list.addAll(GetVolltextList(filter_text));
                    SwingBasic.Run(() -> OnFilterChanged());
                }
            });
        } else {
            // Leaving full-text mode removes the pseudo entry, reselects the saved view flag and
            // rebuilds that view. The filter set is then cleared so all documents show again.
            if (m_volltextansicht == true) {
                m_volltextansicht = false;
                m_ansichtCombo.RemoveFlag(123456);
                m_ansichtCombo.SetCurrentFlag(m_last_ansicht_flag);
                SetRegularAnsicht();
            }
            m_volltext_filter_list.clear();
            OnFilterChanged();
        }
    }

    private void SetRegularAnsicht() {
        CheckAnsicht();
    }

    private void SetVolltextAnsicht() {
        m_viewStack.ShowPage(fm_VolltextVewScrollPane);
    }

    private Collection<? extends ZenlatroUID> GetVolltextList(String filtertext) {
        VolltextQueryInfo volltext_query_info = new VolltextQueryInfo();
        // Full-text hits are limited to documents under the current browse object.
        ZenlatroUID test_uid = ObjectInfoHelper.GetZenlatroUID(GetBrowse());
        volltext_query_info.set_enthalten_string(filtertext);
        volltext_query_info.set_typ("document");
        volltext_query_info.set_parent(test_uid);
        return Network.GetClientManager().GetQueryUID(new IQueryInfo[]{volltext_query_info});
    }

    public void OnFilterChanged() {
        OnInhaltFiltern();
    }

    public void OnDokWV() {
        IObjectInfo doc = GetSelectedDocument();
        if (doc != null) {
            IObjectInfo akte = doc.GetDatenObject(1908);
            TerminVerwaltung.NeueWv(akte, doc);
            CheckRücklink(doc);
        }
    }

    public void OnDokAufgabe() {
        IObjectInfo doc = GetSelectedDocument();
        if (doc != null) {
            IObjectInfo akte = doc.GetDatenObject(1908);
            TerminVerwaltung.NeueAufgabe(akte, doc);
            CheckRücklink(doc);
        }
    }

    public void OnDokVermerk() {
        IObjectInfo doc = GetSelectedDocument();
        if (doc != null) {
            IObjectInfo akte = doc.GetDatenObject(1908);
            TerminVerwaltung.NeuerVermerk(akte, doc);
            CheckRücklink(doc);
        }
    }

    public void OnDokFrist() {
        IObjectInfo doc = GetSelectedDocument();
        if (doc != null) {
            IObjectInfo akte = doc.GetDatenObject(1908);
            TerminVerwaltung.NeueFrist(akte, doc);
            CheckRücklink(doc);
        }
    }

    public void OnDokTermin() {
        IObjectInfo doc = GetSelectedDocument();
        if (doc != null) {
            IObjectInfo akte = doc.GetDatenObject(1908);
            TerminVerwaltung.NeuerTermin(akte, doc);
            CheckRücklink(doc);
        }
    }

    public void OnDocumentNeu() {
        String current_ordner = "";
        // A new or imported document is placed in the selected folder only in the own-folder view.
        // Otherwise the folder name stays empty.
        if (IsEigeneOrdnerAnsicht() == true) {
            current_ordner = GetOrdnerName(m_documentTreeControl.GetSelectedNode());
        }
        DocumentVerwaltung.SetFileAndDocType(0, 0, current_ordner);
        DocumentVerwaltung.DocumentNeu(GetBrowse(), true, 0, object -> SelectWidthDelay(object));
    }

    @Override
    protected void RememberSelectInfo() {
        RememberSelection(GetSelectedDocument(), GetSelectedAnlage());
    }

    @Override
    protected void RestoreSelectInfo() {
        SelectInfo select = SelectHelper.GetSelectInfo(m_content.GetBrowseUID(), this);
        // The selection is set without a signal, then OnDocumentSelectionChanged is fired
        // explicitly. The attachment is restored only when a document was remembered.
        if (select != null) {
            SelectObjectNoSignal(select.get_select());
            OnDocumentSelectionChanged();
            if (select.get_select() != null) {
                SelectAnlage(select.get_second_select());
                OnAnlageSelectionChanged();
            }
        }
    }

    private void SelectWidthDelay(IObjectInfo selection) {
        if (selection != null) {
            SelectWithDelay(500, selection.GetZenlatroUID());
        }
        // Runs even for a null selection, which replaces any earlier remembered selection with an
        // empty one.
        RememberSelection(selection);
    }

    private void RememberSelection(IObjectInfo doc) {

        // Remembering only a document clears any remembered attachment.
        RememberSelection(doc, null);
    }

    private void RememberSelection(IObjectInfo doc, IObjectInfo anlage) {
        SelectInfo selectInfo = new SelectInfo(this);
        selectInfo.set_select(doc);
        selectInfo.set_second_select(anlage);
        SelectHelper.SetSelectInfo(m_content.GetBrowseUID(), this, selectInfo);
    }

    private void SelectRemembered() {
    }

    public void OnDocumentImport() {
        String current_ordner = "";
        if (IsEigeneOrdnerAnsicht() == true) {
            current_ordner = GetOrdnerName(m_documentTreeControl.GetSelectedNode());
        }
        // The imported document is selected only after its DTO update has reached the UI, with a
        // short 100 ms delay.
        DocumentVerwaltung.ImportAssistentZuAkte(GetBrowse(), CheckZielOrdner(GetBrowse(), current_ordner), doc -> ExecuteInUIAfterDTOUpdate(() -> {SelectWithDelay(100, doc);}));
    }

    protected static MessageInfo me_hinweis_pdf_oeffnen() {
        MessageInfo me = new MessageInfo("PDF öffnen",
                "<p>Achtung - dieses Dokument besitzt den Status \"Posteingang\". " +
                        "Änderungen werden daher nicht zur Akte gespeichert, um eine ggf. vorhandene, eingebettete Signatur nicht ungültig werden zu lassen.</p>" +
                        "<p>Wenn Sie Änderungen/Vermerke anbringen wollen, empfehlen wir, eine Kopie dieses Dokuments anzufertigen und mit der Kopie zu arbeiten.</p>",
                "OK", "Nicht mehr anzeigen", Modus.Hinweis);
        me.SetExtraSize(20);
        return me;
    }

    public void OnDocumentOeffnen() {
        IObjectInfo docinfo = GetSelectedDocument();
        if (docinfo != null) {
            // The Posteingang warning applies only to pdf documents with data flag 18825 set. It
            // stays off once PDF_POSTEINGANG_NICHT_BEARBEITBAR holds "NEIN", in any case.
            if (("pdf".equalsIgnoreCase(docinfo.GetDatenText(18737))) &&
                    (docinfo.GetDatenBool(18825))) {
                if (!("NEIN".equalsIgnoreCase(LocalConfig.GetKey("PDF_POSTEINGANG_NICHT_BEARBEITBAR")))) {
                    // Button2 is "Nicht mehr anzeigen". It logs the choice and turns the warning
                    // off permanently for this local configuration.
                    if (SwingMessageDialog.Do(me_hinweis_pdf_oeffnen()) == Ergebnis.Button2) {
                        ProtokollVerwaltung.AddSystemProtokoll("Der Hinweis 'Änderungen an einem PDF Dokument mit Status Posteingang werden nicht übernommen' wird nicht mehr angezeigt.");
                        LocalConfig.SetText("PDF_POSTEINGANG_NICHT_BEARBEITBAR", "NEIN");
                    }
                }
            }
            // The document is opened whether or not the warning was shown.
            docinfo.SetLocalMessage(12628);
        }
    }

    public void OnDocumentTop() {
        IObjectInfo docinfo = GetSelectedDocument();
        if (docinfo != null) {
            docinfo.SetLocalMessage(12634);
        }
    }

    public void OnDocumentStatus() {
        IObjectInfo docinfo = GetSelectedDocument();
        if (docinfo != null) {
            docinfo.GetDatenBool(18830);
            // If message 12640 returns true, the document is closed. Otherwise, a true result from
            // 12678 refilters the list and reselects the document and scrolls to it.
            boolean office_in_work = docinfo.SetLocalMessage(12640);
            if (office_in_work)
                OnDocumentSchliessen();
            else if (docinfo.SetLocalMessage(12678)) {
                OnInhaltFiltern();
                DocumentDTO documentDTO = m_content.GetDTO(docinfo, DocumentDTO.class);
                m_documentTableControl.SelectObject(docinfo);
                m_documentTableControl.ScrollToObject(documentDTO, true);
            }
        }
    }

    public void OnDocPrüfFile() {
        IObjectInfo doc = GetSelectedDocument();
        if (doc != null) {
            DocumentVerwaltung.DocumentSignaturPrüfFileÖffnen(doc);
        }
    }

    public void OnDocSignieren() {
        IObjectInfo doc = GetSelectedDocument();
        if (doc != null) {
            // E-Rechnung documents are not signed. The cache is still cleared and the file state
            // rechecked, so the shown state matches the file.
            if (DocumentVerwaltungCore.IsErechnung(doc) == false) {
                DocumentVerwaltung.Signieren(doc);
            }
            doc.ClearCache();
            DocumentVerwaltungCore.CheckFileStateWithoutTransaction(doc);
        }
    }

    public void OnDocSignaturEntfernen() {
        IObjectInfo doc = GetSelectedDocument();
        if (doc != null) {
            DocumentVerwaltung.SignaturEntfernen(doc);
            doc.ClearCache();
            DocumentVerwaltungCore.CheckFileStateWithoutTransaction(doc);
        }
    }

}
