package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.common.jms.services.zenlatro.ZenlatroClientMailAttachmentHelper;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.IZenlatroPageable;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.dialogbase.TextEingabeDialog;
import de.zenlatro.gui.fenster.pages.GenericCheckPage;
import de.zenlatro.gui.helper.PreviewPageableHelper;
import de.zenlatro.gui.verwaltung.PostVerwaltung;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.ZipPageableHelper;
import de.zenlatro.jpa.jms.services.zenlatro.MailAttachmentHelper;
import de.zenlatro.jpa.jms.services.zenlatro.XMailAnhangAddParam;
import de.zenlatro.jpa.mail.AsposeMailFunctions;
import de.zenlatro.jpa.mail.MailAttachmentParam;
import de.zenlatro.jpa.mail.service.MailViewerHelper;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.param.MailAnlagenSummary;
import de.zenlatro.swing.components.RoundedPanel;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.GenericNodeControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import persistent.IObjectInfo;
import persistent.dto.AnlageparamDTO;
import persistent.dto.AufgabeDTO;
import persistent.dto.DocumentDTO;
import persistent.dto.DocumentDTOHelper;
import persistent.dto.FristDTO;
import persistent.dto.ObjectDTO;
import persistent.dto.TerminDTO;
import persistent.dto.VermerkDTO;
import persistent.dto.WvDTO;

public class AkteDocumentPage extends Ui_AkteDocumentPage implements ICallbackListener {
    /**
     * True while the preview pane shows a mail attachment rather than the selected document.
     * OnMailAnhangVorschauClicked sets it and CheckVorschauState clears it once a document preview
     * is loaded.
     */
    private boolean m_mailanhang_preview = false;
    protected XTableModel<DocumentDTO> m_documentTableControl = new XTableModel<DocumentDTO>(fm_DocumentView);
    protected GenericNodeControl<DocumentDTO> m_documentTreeControl = new GenericNodeControl(fm_DocumentTree);
    protected XTableModel<AnlageparamDTO> m_anlageControl = new XTableModel<AnlageparamDTO>(fm_AnlageView);
    protected ButtonControl m_dokumentOeffnenButton = new ButtonControl(fm_DokumentOeffnenButton);
    protected ButtonControl m_dokumentStatusButton = new ButtonControl(fm_DocumentStatusButton);
    protected ButtonControl m_dokumentLoeschenButton = new ButtonControl(fm_DokumentLoeschenButton);
    protected ButtonControl m_postausgangButton = new ButtonControl(fm_PostausgangButton);
    protected ButtonControl m_vermerk_button = new ButtonControl(fm_VermerkButton);
    protected ButtonControl m_wv_button = new ButtonControl(fm_WvButton);
    protected ButtonControl m_frist_button = new ButtonControl(fm_FristButton);
    protected ButtonControl m_termin_button = new ButtonControl(fm_TerminButton);
    protected ButtonControl m_aufgabe_button = new ButtonControl(fm_AufgabeButton);
    protected ButtonControl m_phone_button = new ButtonControl(fm_PhoneButton);
    protected CheckBoxControl m_vorschau_check = new CheckBoxControl(fm_VorschauCheck);
    protected CheckBoxControl m_anlagen_zuordnen_check = new CheckBoxControl(fm_AnlagenCheck);
    protected LabelControl m_preview_label = new LabelControl(fm_VorschauTextLabel);
    protected PreviewPageableHelper m_preview_helper = null;
    protected ZipPageableHelper m_zip_helper = new ZipPageableHelper();

    /**
     * Popup for one mail attachment. The entries depend on the mail's flag 18783. While geöffnet
     * (the result of SetLocalMessage(12640)) is true, entries that change the attachment stay
     * visible but disabled. Content editing also needs CanEditFile on the attachment name.
     */
    private void OnMailAnhangClicked(RoundedPanel panel, MailAnlagenSummary.MailAnlagenParam param) {
        // Mail Anhang Popup
        final PopmenuControl popmenu = new PopmenuControl();
        ZenlatroUID mail_uid = param.GetMailUID();
        IObjectInfo mail = ObjectInfoHelper.GetObject(mail_uid);
        final boolean geöffnet = mail.SetLocalMessage(12640);
        final boolean can_edit = MailAttachmentHelper.CanEditFile(param.GetAttachmentName());
        final boolean free_anhang = GetFreeAttachmentList().isEmpty() == false;
        if (mail.GetDatenBool(18783)) {
            // Anhang in Bearbeitung Mail
            popmenu.AddMenuItem("Anhang öffnen", () -> OnMailAnhangOeffnen(param));
            popmenu.AddMenuItem("Anhang exportieren", () -> OnMailAnhangExport(param));
            popmenu.AddSeparator();
            popmenu.AddMenuItem("Name bearbeiten", () -> OnMailAnhangNameBearbeiten(param)).setEnabled(geöffnet == false);
            popmenu.AddMenuItem("Inhalt bearbeiten", () -> OnMailAnhangInhaltBearbeiten(param)).setEnabled((geöffnet == false) && can_edit);
            popmenu.AddMenuItem("Anhang entfernen", () -> OnMailAnhangEntfernen(param)).setEnabled(geöffnet == false);
            popmenu.AddSeparator();
            // A valid doc UID offers "zeigen" instead of "übernehmen", so each attachment gets
            // exactly one of the two entries.
            if (param.GetDocUID().IsValid())
                popmenu.AddMenuItem("Anhang in Akte zeigen", () -> OnMailAnhangAkteZeigen(param));
            else
                popmenu.AddMenuItem("Anhang in Akte übernehmen", () -> OnMailAnhangAkteUebernehmen(param));
            // Shown only when GetFreeAttachmentList returns at least one entry.
            if (free_anhang)
                popmenu.AddMenuItem("Mehrere Anhänge übernehmen", () -> OnMailAnhaengeUebernehmen());
            popmenu.AddSeparator();
            popmenu.AddMenuItem("Anhang von File hinzufügen", () -> OnMailAnhangVonFile(param.GetMailUID())).setEnabled(geöffnet == false);
            popmenu.AddMenuItem("Anhang aus Akte hinzufügen", () -> OnMailAnhangVonAkte(param.GetMailUID())).setEnabled(geöffnet == false);

        } else {
            // Mail nicht in Bearbeitung
            popmenu.AddMenuItem("Anhang öffnen", () -> OnMailAnhangOeffnen(param));
            popmenu.AddMenuItem("Anhang exportieren", () -> OnMailAnhangExport(param));
            popmenu.AddSeparator();
            if (param.GetDocUID().IsValid())
                popmenu.AddMenuItem("Anhang in Akte zeigen", () -> OnMailAnhangAkteZeigen(param));
            else
                popmenu.AddMenuItem("Anhang in Akte übernehmen", () -> OnMailAnhangAkteUebernehmen(param));
            if (free_anhang)
                popmenu.AddMenuItem("Mehrere Anhänge übernehmen", () -> OnMailAnhaengeUebernehmen());

        }
        popmenu.ShowPopup(panel);

    }

    /**
     * Click on the empty part of the attachment area. If an attachment preview is showing, this
     * first tries to bring back the preview of the selected document. Otherwise the add popup
     * appears only for a mail whose flag 18783 is set.
     */
    private void OnMailAnhangLeerClicked() {
        if (m_mailanhang_preview) {
            // wenn Mailvorschau up, dann Vorschau neuladen
            final IObjectInfo selectinfo = this.GetSelectedDocument();
            CheckVorschauState(selectinfo);
        } else {
            DocumentDTO dto = this.GetSelectedDTO();
            if (DocumentDTOHelper.IsMail(dto) == false)
                return;
            // im Bearbeitungmodus Anhang hinzufügen anzeigen
            IObjectInfo mail = ObjectInfoHelper.GetObject(dto);
            final boolean geöffnet = mail.SetLocalMessage(12640);
            final boolean bearbeitung = mail.GetDatenBool(18783);
            final boolean free_anhang = GetFreeAttachmentList().isEmpty() == false;
            if (bearbeitung || free_anhang) {
                // Anhang in Bearbeitung Mail
                final PopmenuControl popmenu = new PopmenuControl();
                if (bearbeitung) {
                    popmenu.AddMenuItem("Anhang von File hinzufügen", () -> OnMailAnhangVonFile(dto.m_zenlatro_uid)).setEnabled(geöffnet == false);
                    popmenu.AddMenuItem("Anhang aus Akte hinzufügen", () -> OnMailAnhangVonAkte(dto.m_zenlatro_uid)).setEnabled(geöffnet == false);
                    popmenu.ShowPopup(fm_AnlagenWrapPanel);
                }
            }
        }
    }

    /**
     * Every free attachment starts checked. Only on OK are the checked ones taken over, each one
     * by itself.
     */
    private void OnMailAnhaengeUebernehmen() {
        List<MailAnlagenSummary.MailAnlagenParam> free_list = GetFreeAttachmentList();
        GenericCheckPage<MailAnlagenSummary.MailAnlagenParam> auswahl_page = new GenericCheckPage<>();
        auswahl_page.AddSpalte("Anlage", 80, (p) -> p.GetAttachmentName());
        auswahl_page.AddSpalte("Größe", 20, (p) -> StringHelper.GetMegaByteOrKiloByte(p.GetSize()));
        SwingMyDialog dialog = new SwingMyDialog(auswahl_page);
        dialog.HideDrucken();
        auswahl_page.SetList(free_list);
        auswahl_page.SetCheckList(free_list);
        auswahl_page.SetTitel("Bitte zu übernehmende Anhänge auswählen");
        auswahl_page.SetLeertext("Keine Anhänge gefunden.");
        auswahl_page.SetWeiterOhneCheck(false);
        if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
            List<MailAnlagenSummary.MailAnlagenParam> selected_list = auswahl_page.GetCheckedList();
            OnMailAnhangListeUebernehmen(selected_list);
        }
    }

    private void OnMailAnhangVonAkte(final ZenlatroUID mail_uid) {

    }

    /**
     * Cancelling or choosing nothing returns before any change. The folder of the first chosen
     * file becomes the new export dir, and the upload then runs as a TAHelper task.
     */
    private void OnMailAnhangVonFile(final ZenlatroUID mail_uid) {
        String pfad = LocalConfig.GetExportDir();
        List<File> anhang_list = SwingFileHelper.GetOpenMultiFileNames(pfad, "Bitte Anhänge auswählen");
        if (anhang_list.isEmpty())
            return;
        ExHelper.Execute((ThrowingRunnable) () -> {
            String newpfad = FileHelper.GetParent(anhang_list.get(0).getAbsolutePath(), 1);
            LocalConfig.SetExportDir(newpfad);
        });
        new TAHelper((ThrowingRunnable) () -> ZenlatroClientMailAttachmentHelper.AddAttachment(mail_uid, anhang_list)).Start();
    }

    private void OnMailAnhangAkteUebernehmen(MailAnlagenSummary.MailAnlagenParam param) {
        XMailAnhangAddParam p=new XMailAnhangAddParam(param.GetMailUID());
        MailAttachmentParam pp=new MailAttachmentParam(param.GetMailUID(),param.GetCID());
        pp.SetName(param.GetAttachmentName());
        pp.SetTempFile(param.GetAttachmentFile());
        p.AddAttachment(pp);
        param.GetSummary().ClearTime();
        ZenlatroClientMailAttachmentHelper.AddAnhangVonMailZuAkte(p);
    }

    /**
     * One request per attachment; an empty list sends nothing.
     */
    private void OnMailAnhangListeUebernehmen(List<MailAnlagenSummary.MailAnlagenParam> param_list) {
        for (MailAnlagenSummary.MailAnlagenParam param : param_list) {
            OnMailAnhangAkteUebernehmen(param);
        }
    }

    private void OnMailAnhangAkteZeigen(MailAnlagenSummary.MailAnlagenParam param) {
        ZenlatroClientMailAttachmentHelper.ShowAnhang(param.GetDocUID());
    }

    private void OnMailAnhangEntfernen(MailAnlagenSummary.MailAnlagenParam param) {
        String name = param.GetAttachmentName();
        String cid = param.GetCID();
        ZenlatroUID mail_uid = param.GetMailUID();
        // Name, CID and mail UID are read into locals before the task starts, so the task uses the
        // values from the moment of the click.
        new TAHelper((ThrowingRunnable) () -> ZenlatroClientMailAttachmentHelper.RemoveAttachment(mail_uid, name, cid)).Start();
    }


    /**
     * The old suffix is re-appended when the input lacks it. With old name "brief.pdf" and input
     * "antwort", the new name is "antwort.pdf"; "antwort.pdf" stays as it is. A blank input sends
     * no request.
     */
    private void OnMailAnhangNameBearbeiten(MailAnlagenSummary.MailAnlagenParam param) {
        final String name = param.GetAttachmentName();
        String suffix = FileHelper.GetSuffix(name);
        String eingabe = TextEingabeDialog.GetEingabe("Neuer Anhangname", name);
        String cid = param.GetCID();
        if (eingabe.isBlank() == false && eingabe.endsWith("." + suffix) == false) {
            eingabe = eingabe + "." + suffix;
        }
        final String neuer_name = eingabe;
        ZenlatroUID mail_uid = param.GetMailUID();
        if (neuer_name.isBlank()) {
            // nichts zu tun
        } else {
            new TAHelper((ThrowingRunnable) () -> ZenlatroClientMailAttachmentHelper.ChangeAttachmentName(mail_uid, name, neuer_name, cid)).Start();
        }
    }

    /**
     * Errors from editing are reported through SwingMessageDialog.Error instead of propagating.
     */
    private void OnMailAnhangInhaltBearbeiten(MailAnlagenSummary.MailAnlagenParam param) {
        final String name = param.GetAttachmentName();
        String cid = param.GetCID();
        File temp_file = param.GetAttachmentFile();
        ZenlatroUID mail_uid = param.GetMailUID();
        ExHelper.Execute((ThrowingRunnable) () -> {
            ZenlatroClientMailAttachmentHelper.EditAttachment(mail_uid, name, cid, temp_file);
        }, SwingMessageDialog::Error);
    }

    /**
     * The suffix filter comes from the temp file, while the proposed name comes from the
     * attachment name passed through GetAllowedFilename. A blank result means cancel. The export
     * dir is stored before copying, so it is kept even if the copy fails; an IOException is shown
     * in a dialog.
     */
    private void OnMailAnhangExport(MailAnlagenSummary.MailAnlagenParam param) {
        String suffix = FileHelper.GetSuffix(param.GetAttachmentFile());
        String name = FileHelper.GetAllowedFilename(param.GetAttachmentName());
        String pfad = LocalConfig.GetExportDir();
        File komplett_pfad = new File(pfad, name);
        String extract_file = SwingFileHelper.GetSaveFileName(komplett_pfad.getAbsolutePath(), "Bitte Exportdatei wählen", new String[]{suffix});
        if (extract_file.isBlank() == false) {
            pfad = FileHelper.GetParent(extract_file, 1);
            LocalConfig.SetExportDir(pfad);
            try {
                FileHelper.copyFile(param.GetAttachmentFile(), new File(extract_file));
            } catch (IOException e) {
                SwingMessageDialog.Error(e);
            }
        }
    }

    /**
     * Mail files open in the mail viewer and all other files with the desktop application; any
     * exception is shown in a dialog.
     */
    private void OnMailAnhangOeffnen(MailAnlagenSummary.MailAnlagenParam param) {
        try {
            if (AsposeMailFunctions.IsMailFile(param.GetAttachmentFile())) {
                MailViewerHelper.GetHelper().ShowMailFile(param.GetAttachmentFile());
            } else
                ZenlatroDesktopHelper.Open(param.GetAttachmentFile());
        } catch (Exception e) {
            SwingMessageDialog.Error(e);
        }
    }

    /**
     * With neither a preview file nor preview HTML, the pageable stays null, and SetPageable shows
     * that as the empty preview.
     */
    private void OnMailAnhangVorschauClicked(MailAnlagenSummary.MailAnlagenParam param) {
        // Mail Anhang Vorschau
        m_preview_helper.ClearSelectInfo();
        IZenlatroPageable pageabe = null;
        if (param.IsVorschauFile()) {
            pageabe = m_zip_helper.GetPageable(param.GetVorschauFile());
        } else if (param.IsVorschauHtml()) {
            pageabe = m_zip_helper.GetHtmlPageable(param.GetVorschauHtml());
        }
        SetPageable(param, pageabe);
        m_mailanhang_preview = true;
    }

    /**
     * No selection means no scrolling. In tree mode the horizontal scrollbar is set back to 0 so
     * the left edge of the tree stays visible.
     */
    public void ScrollToSelectedDocument() {
        IObjectInfo selectinfo = GetSelectedDocument();
        if (selectinfo == null)
            return;
        if (IsDocumentTree()) {
            DocumentDTO dto = m_content.GetDTO(selectinfo, DocumentDTO.class);
            m_documentTreeControl.ScrollToObject(dto);
            fm_DocumentTreeScrollPage.getHorizontalScrollBar().setValue(0);
        } else {
            DocumentDTO documentDTO = m_content.GetDTO(selectinfo, DocumentDTO.class);
            m_documentTableControl.ScrollToObject(documentDTO);
        }

    }

    private void ClearCacheOfAnlage() {
    }

    /**
     * The Anlage table selection is cleared after the preview update, so no Anlage from the
     * previous document stays selected.
     */
    public void OnDocumentSingleClicked() {
        IObjectInfo selectinfo = GetSelectedDocument();
        CheckVorschauState(selectinfo);
        m_anlageControl.ClearSelection();
    }

    /**
     * The Anlage checkbox is made visible on every call, even for a null dto. The view needs the
     * checkbox checked and at least one Anlageparam UID.
     */
    private boolean IsAnlageViewToShow(DocumentDTO dto) {
        m_anlagen_zuordnen_check.SetVisible(true);
        if (dto == null)
            return false;
        if (m_anlagen_zuordnen_check.IsChecked() == false)
            return false;
        return dto.m_anlageparam_uid_list.size() > 0;
    }

    /**
     * Needs the same checkbox plus a mail with an EML file attachment.
     */
    private boolean IsMailAnlagenViewToShow(DocumentDTO dto) {
        if (dto == null)
            return false;
        if (m_anlagen_zuordnen_check.IsChecked() == false)
            return false;
        return DocumentDTOHelper.IsMail(dto) && DocumentDTOHelper.IsEmlFileAttachment(dto);
    }

    /**
     * A proportional divider location; 0.7 leaves 70% of the height or width to the document view.
     */
    private void ShowAnlageView() {
        fm_LeftSplitPanel.setDividerLocation(0.7f);
    }

    public void HideAnlageView() {
        // A value of 1.0 gives the whole split area to the document view, hiding the Anlage pane.
        fm_LeftSplitPanel.setDividerLocation(1.0);
    }

    /**
     * With no selection, all document buttons are disabled and the Postausgang text is reset.
     * Postausgang is enabled only for documents that are neither Postausgang nor Posteingang. A
     * doc type of 120 relabels it "Mail senden". The result of SetLocalMessage(12640) switches the
     * Status and Open labels.
     */
    private void CheckButtonState(IObjectInfo selectinfo) {
        if (selectinfo == null) {
            m_postausgangButton.SetText("Postausgang");
            m_postausgangButton.SetEnabled(false);
            m_dokumentStatusButton.SetEnabled(false);
            m_dokumentOeffnenButton.SetEnabled(false);
            m_dokumentLoeschenButton.SetEnabled(false);
        } else {
            m_dokumentOeffnenButton.SetEnabled(true);
            m_dokumentLoeschenButton.SetEnabled(true);
            m_postausgangButton.SetEnabled((PostVerwaltung.IsPostausgang(selectinfo) == false) && (PostVerwaltung.IsPosteingang(selectinfo) == false));
            int doc_typ = selectinfo.GetDatenInt(18713);
            if (doc_typ == 120) {
                m_postausgangButton.SetText("Mail senden");
            } else {
                m_postausgangButton.SetText("Postausgang");
            }
            selectinfo.GetDatenBool(18830);
            boolean office_in_work = selectinfo.SetLocalMessage(12640);
            m_dokumentStatusButton.SetEnabled(true);
            if (office_in_work) {
                m_dokumentStatusButton.SetText(GetSchließenBezeichnung(selectinfo));
                m_dokumentOeffnenButton.SetText("Nach vorn");
            } else {
                m_dokumentStatusButton.SetText("Status");
                m_dokumentOeffnenButton.SetText("Öffnen");
            }
        }
    }

    public void ClearVorschau() {
        CheckVorschauState(null);
    }

    /**
     * Does nothing while the preview checkbox is off, so neither the preview nor the Rücklink
     * buttons change then. CheckRücklink runs before the IsUpdateForPreviewRequired check, so the
     * buttons follow every selection even when the preview itself is not reloaded.
     * m_mailanhang_preview is reset only when a document preview is actually set.
     */
    private void CheckVorschauState(IObjectInfo selectinfo) {
        if (m_vorschau_check.IsChecked() == false)
            return;
        if (selectinfo == null) {
            SetEmptyVorschau(null);
            return;
        }
        CheckRücklink(selectinfo);

        if (m_preview_helper.IsUpdateForPreviewRequired(selectinfo) == false) {
            LogHelper.LogDebug("vorschau vermieden");
            return;
        }
        IZenlatroPageable pageable = m_preview_helper.GetPageable(selectinfo);
        SetPageable(selectinfo, pageable);
        m_mailanhang_preview = false;
    }

    /**
     * A null pageable shows "Kein Dokument ausgewählt", while a pageable with zero pages shows
     * "Keine Vorschau verfügbar". In every case the pane is scrolled back to its top-left corner
     * and repainted.
     */
    private void SetPageable(Object vorschauobject, IZenlatroPageable pageable) {
        if (pageable == null)
            SetEmptyVorschau(null);
        else if (pageable.getNumberOfPages() > 0) {
            fm_PrintPane.setPageable(pageable);
            m_preview_label.SetVisible(false);
            m_preview_label.SetText("");
        } else
            SetEmptyVorschau(vorschauobject);
        fm_PrintPane.scrollRectToVisible(new Rectangle(0, 0, 10, 10));
        fm_PrintPane.repaint();
    }

    /**
     * The pane gets the helper's empty pageable rather than keeping the old one, so no earlier
     * preview stays visible under the label.
     */
    private void SetEmptyVorschau(Object selectinfo) {
        m_preview_label.SetVisible(true);
        if (selectinfo == null) {
            m_preview_label.SetText("Kein Dokument ausgewählt");
        } else {
            m_preview_label.SetText("Keine Vorschau verfügbar");
        }
        fm_PrintPane.setPageable(m_preview_helper.GetEmptyPageable());
    }

    /**
     * All Rücklink buttons are hidden first, so none from the previous selection stays visible.
     * Each one is then shown only if a back-linked object of its DTO class exists. The phone
     * button instead depends on DocumentDTOHelper.IsZuordnungPhone.
     */
    private void CheckRücklink(IObjectInfo selectinfo) {
        // Rücklinkbuttons zurücksetzen
        m_wv_button.SetVisible(false);
        m_aufgabe_button.SetVisible(false);
        m_vermerk_button.SetVisible(false);
        m_frist_button.SetVisible(false);
        m_termin_button.SetVisible(false);
        m_phone_button.SetVisible(false);
        if (selectinfo != null) {
            Collection<ZenlatroUID> rücklink_uids = m_content.GetRückLinks(selectinfo.GetZenlatroUID());
            Set<Class<? extends ObjectDTO>> rücklink_classes = m_content.GetDTOsClasses(rücklink_uids);
            m_wv_button.SetVisible(rücklink_classes.contains(WvDTO.class));
            m_aufgabe_button.SetVisible(rücklink_classes.contains(AufgabeDTO.class));
            m_vermerk_button.SetVisible(rücklink_classes.contains(VermerkDTO.class));
            m_frist_button.SetVisible(rücklink_classes.contains(FristDTO.class));
            m_termin_button.SetVisible(rücklink_classes.contains(TerminDTO.class));
            DocumentDTO dto = m_content.GetDTO(selectinfo.GetZenlatroUID(), DocumentDTO.class);
            m_phone_button.SetVisible(DocumentDTOHelper.IsZuordnungPhone(dto, m_content));
        }
    }

}
