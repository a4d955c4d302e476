/*
 * Shows, in a Swing page, whether a read receipt or an eEB was requested for a document, lists
 * each recipient's receipt status, and offers one action button for the matching next step.
 * SetDocInfo must run first: it stores the document in m_docInfo, and Init then builds a fresh
 * list model and calls InitUI. InitUI reads four request flags, sets the status label and picks
 * which status parameter to read. UpdateUI then parses that JSON into StatusItems for the renderer
 * and, depending on the case, wires the shared button to send a read receipt, create an eEB or
 * edit one. ShouldPageBeVisible works on its own argument and uses no page state.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.PostVerwaltung;
import de.zenlatro.jpa.helper.ReceiptParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.ListControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import persistent.IObjectInfo;
import persistent.dto.DocumentDTO;
import persistent.dto.DocumentDTOHelper;

public class LesebestaetigungStatusPage extends Ui_LesebestaetigungStatusPage
{

    /**
     * Set only by SetDocInfo. InitUI dereferences it, so a page used before SetDocInfo fails there
     * with a NullPointerException.
     */
    private IObjectInfo m_docInfo;
    private LabelControl m_StatusLabel = new LabelControl(fm_LesebestaetigungStatusLabel);
    /**
     * Replaced on every Init, and each replacement installs a new renderer on fm_EmpfaengerTable,
     * so the list always starts empty for a new document.
     */
    private LesebestaetigungStatusTableModel m_model;
    /**
     * Wrapped once for the page's lifetime. Each state change calls DisconnectAll before
     * ConnectClicked, so a click runs only the most recently wired action.
     */
    private ButtonControl m_action_button = new ButtonControl(fm_ActionButton);

    @Override
    public String GetTitel()
    {
        // The page has no title of its own.
        return "";
    }

    /**
     * Builds a new error message on every call, for SwingMessageDialog.Do in the send path.
     */
    protected static MessageInfo me_lesebestätigung_fehler() {
        String meldung = String.format("<p>Beim Versand der Lesebestätigung trat ein Fehler auf.</p>");
        MessageInfo me = new MessageInfo("Fehler", meldung, "Ok", Modus.Fehler);
        return me;
    }
    protected static MessageInfo me_eeb_fehler() {
        String meldung = String.format("<p>Beim Erstellen des eEB trat ein Fehler auf.</p>");
        MessageInfo me = new MessageInfo("Fehler", meldung, "Ok", Modus.Fehler);
        return me;
    }

    public void SetDocInfo(IObjectInfo docinfo)
    {
        m_docInfo = docinfo;

        // Calling this again, for example when switching documents, rebuilds the model and resets
        // panel and button visibility.
        this.Init();
    }

    private void Init()
    {
        IObjectInfo info_doc = m_docInfo;
        m_model = new LesebestaetigungStatusTableModel(this.fm_EmpfaengerTable);
        // Resets visibility first: UpdateUI shows the panel again only when an action applies, and
        // the eEB path may hide the button, which only this line makes visible again.
        this.fm_ActionPanel.setVisible(false);
        m_action_button.SetVisible(true);
        InitUI(info_doc);
    }

    private void InitUI(IObjectInfo info_doc){

        // Read as text and compared with Boolean.toString(true), which is "true". Only that exact
        // lowercase text counts; null or any other value means not requested.
        String ausgang_lesebestaetigung_angefordert = m_docInfo.GetParamText("PARAM_MAIL_AUSGANG_REQUEST_READ_RECEIPT");
        String eingang_lesebestaetigung_angefordert = m_docInfo.GetParamText("PARAM_MAIL_EINGANG_REQUEST_READ_RECEIPT");
        String eingang_eeb_angefordert = m_docInfo.GetParamText("PARAM_XJUSTIZ_EEB_ANFORDERUNG");
        String ausgang_eeb_angefordert = m_docInfo.GetParamText("PARAM_XJUSTIZ_EEB_EIGENANFORDERUNG");
        String art_des_info_params = "";

        // The first true flag wins. For example, if the outgoing read-receipt flag and the
        // incoming eEB flag are both "true", the label and status key come from the outgoing
        // branch, but UpdateUI still receives eingang_eeb_angefordert and shows the eEB button.
        if(Boolean.toString(true).equals(ausgang_lesebestaetigung_angefordert)){
            m_StatusLabel.SetText("Es wurde eine Lesebestätigung angefordert.");
            art_des_info_params = "PARAM_MAIL_AUSGANG_RECEIPT_STATUS";
        }
        else if(Boolean.toString(true).equals(eingang_lesebestaetigung_angefordert)){
            m_StatusLabel.SetText("Der Absender der Nachricht hat eine Lesebestätigung angefordert.");
            art_des_info_params = "PARAM_MAIL_EINGANG_RECEIPT_STATUS";
        }
        else if(Boolean.toString(true).equals(eingang_eeb_angefordert)){
            m_StatusLabel.SetText("Der Absender hat ein eEB angefordert.");
            art_des_info_params = "PARAM_MAIL_EINGANG_RECEIPT_STATUS";
        }
        else if(Boolean.toString(true).equals(ausgang_eeb_angefordert)){
            m_StatusLabel.SetText("Beim Versand wurde ein eEB angefordert.");
            art_des_info_params = "PARAM_MAIL_AUSGANG_RECEIPT_STATUS";
        }
        else{
            // art_des_info_params stays empty here but is still passed on and looked up in
            // UpdateUI. If parsing yields null, the fresh model is left without a list.
            m_StatusLabel.SetText("Es wurde keine Lesebestätigung angefordert.");
        }

        UpdateUI(info_doc, eingang_eeb_angefordert, art_des_info_params);
    }

    private void UpdateUI(IObjectInfo info_doc, String eingang_eeb_angefordert, String art_des_info_params){
        // A null result means no usable status was stored. The list is replaced only when parsing
        // succeeds.
        ReceiptParam doc_status_info = ReceiptParam.createFromJSON(info_doc.GetParamText(art_des_info_params));
        if(doc_status_info != null){
            m_model.SetObjectList(getStatusItems(doc_status_info));
        }

        // The incoming eEB case returns early. A document with an incoming eEB request therefore
        // never reaches the read-receipt button below.
        if(Boolean.toString(true).equals(eingang_eeb_angefordert)){

            fm_ActionPanel.setVisible(true);
            UpdateActionButtonForEEBAusgehend(info_doc,doc_status_info, art_des_info_params);
            if(doc_status_info == null){
                // Placeholder row with status UNKNOWN, which the renderer shows as "Offen" with no
                // recipient or date.
                StatusItem item = new StatusItem("Offen", ReceiptParam.ReceiptType.UNKNOWN.name(), "");
                m_model.SetObjectList(List.of(item));
            }
            return;
        }

        // This button is offered only if the other side requested a read receipt that was neither
        // sent nor ignored.
        if(MustSendLesebestätigung(info_doc)){
            fm_ActionPanel.setVisible(true);

            m_action_button.SetText("Lesebestätigung senden");
            m_action_button.DisconnectAll();
            m_action_button.ConnectClicked(() -> SendLesebestätigung(info_doc,art_des_info_params));
        }


    }

    private void SendLesebestätigung(IObjectInfo info_doc, String art_des_info_params) {
        try
        {
            // Sends for m_docInfo, the same object InitUI passed in as info_doc when it wired this
            // handler.
            DocumentVerwaltung.MailLesebestätigungSenden(m_docInfo, m_docInfo.GetDatenObject(1908));
            // Passing "false" skips the eEB branch, so the refresh updates only the list and
            // possibly the read-receipt wiring.
            UpdateUI(info_doc, Boolean.FALSE.toString(), art_des_info_params);

            // Hidden after the refresh on purpose: even if UpdateUI showed the panel again, it is
            // closed once the receipt has been sent. On failure the panel stays open so the user
            // can retry.
            fm_ActionPanel.setVisible(false);
        }
        catch (Exception e)
        {
            SwingMessageDialog.Do(me_lesebestätigung_fehler());
            LogHelper.Error("Fehler beim Versand der Lesebestätigung", e);
        }
    }

    private static boolean MustSendLesebestätigung(IObjectInfo info_doc) {
        // All three checks use the document's DTO, cast to DocumentDTO. Another DTO type would
        // throw a ClassCastException.
        return DocumentDTOHelper.IsMailLesebestätigungFremdAngefordert((DocumentDTO)info_doc.GetDTO()) &&
                !DocumentDTOHelper.IsMailLesebestätigungFremdGesendet((DocumentDTO)info_doc.GetDTO()) &&
                !DocumentDTOHelper.IsMailLesebestätigungFremdIgnoriert((DocumentDTO)info_doc.GetDTO());
    }

    /**
     * Three states: no stored status offers "eEB erstellen"; a status whose info is PROCESSING
     * offers "eEB bearbeiten"; any other status, or one without info, hides the button.
     */
    private void UpdateActionButtonForEEBAusgehend(IObjectInfo info_doc, ReceiptParam docStatusInfo, String art_des_info_params){
        if(docStatusInfo == null){
            m_action_button.SetText("eEB erstellen");
            m_action_button.DisconnectAll();
            m_action_button.ConnectClicked(() -> {
                try
                {
                    DocumentVerwaltung.EEBNeu(m_docInfo);
                    // The refresh runs with "false" to avoid re-entering this method. That call
                    // may rewire the button for a read receipt, so the next line must run after it
                    // to restore the eEB action from the newly stored status.
                    UpdateUI(info_doc, Boolean.FALSE.toString(), art_des_info_params);

                    UpdateActionButtonForEEBAusgehend(info_doc, ReceiptParam.createFromJSON(info_doc.GetParamText(art_des_info_params)), art_des_info_params);
                }
                catch (Exception e)
                {
                    SwingMessageDialog.Do(me_eeb_fehler());
                    LogHelper.Error("Fehler beim Erstellen des eEB", e);
                }
            });

        }
        else if(docStatusInfo != null && docStatusInfo.GetInfo() != null){
            if(docStatusInfo.GetInfo().GetStatus() == ReceiptParam.ReceiptStatus.PROCESSING){
                m_action_button.SetText("eEB bearbeiten");
                m_action_button.DisconnectAll();
                m_action_button.ConnectClicked(() -> OnEEBBearbeiten(info_doc));
            }
            else{
                // The panel stays visible while the button is hidden. Nothing in this method makes
                // the button visible again.
                m_action_button.SetVisible(false);
            }
        }
        else{
            m_action_button.SetVisible(false);
        }
    }

    private void OnEEBBearbeiten(IObjectInfo info_doc)
    {
        // Takes the linked eEB object from the document, the same lookup the three handlers below
        // repeat.
        IObjectInfo eeb = info_doc.GetDatenObject(18792);
        PopmenuControl popmenu = new PopmenuControl();
        // An eEB already in the outgoing post or in a post workflow can only be taken out.
        // Otherwise it can be moved into the signature basket or deleted.
        if(PostVerwaltung.IsPostausgang(eeb) || PostVerwaltung.IsPostworkflow(eeb)){
            popmenu.AddMenuItem("Aus Postausgang entfernen", ()-> OnEEBAusPostausgangEntfernen(info_doc));
        }
        else
        {
            popmenu.AddMenuItem("In den Signaturkorb legen", ()->OnEEBSignaturkorb(info_doc));
            popmenu.AddMenuItem("eEB löschen", ()->OnEEBLoeschen(info_doc));
        }
        // Opens the menu at an offset of 20,10 from the action button.
        popmenu.ShowPopup(this.fm_ActionButton,20,10);
    }

    private void OnEEBSignaturkorb(IObjectInfo docinfo)
    {
        IObjectInfo eeb = docinfo.GetDatenObject(18792);
        if(eeb != null)
        {
            // No UI refresh follows, so the list and button keep showing the previous state.
            PostVerwaltung.PutPostworkflow(eeb, "PW_ID_SIGNATURKORB");
        }
    }
    private void OnEEBLoeschen(IObjectInfo docinfo)
    {
        IObjectInfo eeb = docinfo.GetDatenObject(18792);
        // If an eEB exists and SetLocalMessage returns false, the deletion stops. With no eEB, the
        // code goes straight on to reset the view.
        if(eeb != null && !eeb.SetLocalMessage(12625))
        {
            return;
        }

        // UpdateUI already rebuilds the button from the stored status. The next line then forces
        // the no-status state, so "eEB erstellen" appears even if the parameter still holds old
        // data.
        UpdateUI(docinfo, Boolean.TRUE.toString(), "PARAM_MAIL_EINGANG_RECEIPT_STATUS");
        UpdateActionButtonForEEBAusgehend(docinfo, null, "PARAM_MAIL_EINGANG_RECEIPT_STATUS");
    }
    private void OnEEBAusPostausgangEntfernen(IObjectInfo docinfo){
        IObjectInfo eeb = docinfo.GetDatenObject(18792);
        if(eeb != null){
            // As with the signature basket, the page is not refreshed after removing the eEB.
            PostVerwaltung.RemovePostausgang(eeb);
        }
    }

    // visible if a read receipt or eEB was requested, or for mail type 120 with status 405 or 420
    public boolean ShouldPageBeVisible(IObjectInfo doc) {
        // Uses the boolean parameter accessor, while InitUI compares the text value with "true".
        boolean is_ausgang_lesebestaetigung_angefordert = doc.GetParamBool("PARAM_MAIL_AUSGANG_REQUEST_READ_RECEIPT");
        boolean is_eingang_lesebestaetigung_angefordert = doc.GetParamBool("PARAM_MAIL_EINGANG_REQUEST_READ_RECEIPT");
        boolean is_eingang_eeb_angefordert = doc.GetParamBool("PARAM_XJUSTIZ_EEB_ANFORDERUNG");
        boolean is_ausgang_eeb_angefordert = doc.GetParamBool("PARAM_XJUSTIZ_EEB_EIGENANFORDERUNG");

        if(is_ausgang_lesebestaetigung_angefordert || is_eingang_lesebestaetigung_angefordert ||
                is_eingang_eeb_angefordert || is_ausgang_eeb_angefordert){
            return true;
        }
        else{
            // This fallback is checked only when none of the four flags is set. In that case
            // InitUI shows the label for no requested read receipt.
            long doc_type = doc.GetDatenLong(18713);
            int versand_status = doc.GetDatenInt(18721);
            if(doc_type == 120L &&
                    (versand_status == 405 || versand_status == 420)){
                return true;
            }
            return false;
        }
    }

    /**
     * Creates a list of StatusItems from the data in the ReceiptParams.
     * @param info the ReceiptParam object
     * @return list of StatusItem holding the data based on param
     */
    private List<StatusItem> getStatusItems(ReceiptParam info) {
        // Each map entry becomes one row, with the key as recipient. Row order follows the map's
        // key iteration, and a missing date becomes an empty string.
        Map<String, ReceiptParam.ReceiptInfoItem> recipient_info = info.GetInfoMap();
        List<StatusItem> items = new ArrayList<>();
        recipient_info.keySet().forEach(key -> {
            ReceiptParam.ReceiptInfoItem info_item = recipient_info.get(key);
            // The status text is the receipt status converted to a string, which the renderer
            // matches against its case labels.
            StatusItem item = new StatusItem(key, info_item.GetStatus().toString(), info_item.GetDate() != null ? info_item.GetDate().GetDatumUmZeitUhr() : "");
            items.add(item);
        });
        return items;
    }


    private class LesebestaetigungStatusTableModel extends ListControl<StatusItem>
    {
        /**
         * Template with three placeholders, filled in order with the recipient, the status
         * sentence and the date.
         */
        static final String HTML = "<html>" +
                "<p style = \"color:#222222;font-weight:bold;\">%s</p>" +
                "<p style = \"margin-top:2px; color:#666666;font-size:0.9em;\">Status: %s</p>" +
                "<p style = \"margin-top:0px; color:#666666;font-size:0.9em;\">Datum / Zeit: %s</p>" +
                "</p>" +
                "</html>";

        class StatusRenderer extends DefaultListCellRenderer
        {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
            {
                // The superclass call sets the selection colours and font. The text is then
                // replaced with the HTML built below.
                JLabel render_label = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                StatusItem info = (StatusItem)value;

                // Keeps the row enabled even when the list itself is disabled, overriding what the
                // superclass set.
                render_label.setEnabled(true);

                String label_text = "Status unbekannt";

                switch (info.status) {
                    case "IGNORED" : {
                        label_text = StringHelper.Format(HTML, info.recipient, "Es wurde entschieden, keine Bestätigung zu senden", info.date);
                        break;
                    }
                    case "SENT" : {
                        label_text = StringHelper.Format(HTML, info.recipient, "Bestätigung an den Absender gesendet", info.date);
                        break;
                    }
                    case "REQUESTED" : {
                        // An empty recipient is shown as "Offen", and the date is replaced by
                        // "---" because nothing has been confirmed yet.
                        label_text = StringHelper.Format(HTML, StringHelper.IsEmpty(info.recipient) ? "Offen" : info.recipient,
                                                            "Der Empfang wurde noch nicht bestätigt", "---");
                        break;
                    }
                    case "RECEIVED" : {
                        label_text = StringHelper.Format(HTML, info.recipient,"Bestätigung vom Empfänger eingegangen", info.date);
                        break;
                    }
                    case "RECEIVED_MANUAL" : {
                        label_text = StringHelper.Format(HTML, info.recipient,"Empfang wurde manuell bestätigt", info.date);
                        break;
                    }
                    case "ERROR" : {
                        label_text = StringHelper.Format(HTML, info.recipient,"Aufgrund eines Fehlers wurde der Empfang nicht bestätigt", info.date);
                        break;
                    }
                    case "ERROR_MANUAL" : {
                        label_text = StringHelper.Format(HTML, info.recipient,"Aufgrund eines Fehlers wurde der Empfang nicht bestätigt (manuelle Aktion)", info.date);
                        break;
                    }
                    case "PROCESSING" : {
                        label_text = StringHelper.Format(HTML, info.recipient, "Das eEB wurde erstellt, aber noch nicht versendet", info.date);
                        break;
                    }
                    case "UNKNOWN" : {
                        // Recipient and date are ignored here. This case matches the placeholder
                        // row added in UpdateUI when no eEB status exists.
                        label_text = StringHelper.Format(HTML, "Offen", "Es wurde noch keine Bestätigung erstellt", "---");
                        break;
                    }
                    default : {
                        // Any status string not listed above still shows the recipient and date,
                        // with a generic text.
                        label_text = StringHelper.Format(HTML, info.recipient, "Es sind keine detailierten Informationen vorhanden", info.date);
                        break;
                    }
                }

                return ConfigureRenderLabel(render_label, label_text,index, isSelected);
            }
        }

        public LesebestaetigungStatusTableModel(JList table)
        {
            super(table);
            // Installs the HTML renderer on the given list and sets the text shown when the list
            // has no rows.
            table.setCellRenderer(new StatusRenderer());
            SetLeerText("Keine Information verfügbar");
        }

        private Component ConfigureRenderLabel(JLabel render_label, String label_text, int index, boolean selected)
        {
            render_label.setText(label_text);

            render_label.setVerticalAlignment(SwingConstants.TOP);
            render_label.setVerticalTextPosition(SwingConstants.TOP);
            render_label.setIconTextGap(9);
            JComponent renderer = render_label;
            // Replaces any border the superclass set with fixed insets of 6, 6, 6 and 4.
            renderer.setBorder(new EmptyBorder(6, 6, 6, 4));

            // Selected rows get the active selection colour. Unselected rows at odd indexes get
            // the alternate colour, so row 0 keeps the default background, row 1 is striped, row 2
            // is default, and so on.
            if (selected)
            {
                renderer.setBackground(SwingBasic.GetPropertyColor("Post.selection.active.color"));
            }
            else if (index % 2 != 0)
            {
                renderer.setBackground(SwingBasic.GetPropertyColor("Post.alternate.color"));
            }

            return renderer;
        }

    }

    /**
     * Row data for the list: status holds a receipt status string or "UNKNOWN", and date is
     * already formatted text or an empty string.
     */
    private class StatusItem {
        String recipient;

        String status;
        String date;

        public StatusItem(String recipient, String status, String date) {
            this.recipient = recipient;
            this.status = status;
            this.date = date;
        }
    }

}
