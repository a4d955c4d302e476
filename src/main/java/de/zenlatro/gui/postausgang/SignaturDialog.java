/*
 * Runs a Swing wizard that signs documents with a signature card or remote signature. Card reading
 * and signing run on pool threads and report back through finished-signal slots. In the normal
 * path, the constructor builds both pages and starts the launcher, Exec starts a card read, and
 * OnReadCardFinished relabels the button. OnSignierenClicked then either searches for a card again
 * or starts a SignaturRunnable, which downloads each document and attachment, signs it, and
 * uploads signatures and verification reports. StartProcessWithDoc and
 * StartProcessWithERechnungDoc skip the selection page and start signing as soon as a usable card
 * is read. The SignatureHelper field is shared by the UI and worker threads, and
 * ReadSignaturHelper and Exec coordinate through the dialog's monitor.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.bea.ScheduledSignatureLauncher;
import de.zenlatro.bea.SignaturFormatter;
import de.zenlatro.bea.SignatureHelper;
import de.zenlatro.bea.SignatureHelper.CardInfo;
import de.zenlatro.bea.exception.ZenlatroSecureClientException;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.IProtokollHandler;
import de.zenlatro.core.helper.MappedProtokollParam;
import de.zenlatro.core.helper.ProtokollParam;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.helper.LogPaneProtokollHandler;
import de.zenlatro.gui.update.UpdateHelper;
import de.zenlatro.jpa.helper.ZenlatroSessionRunnable;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.components.ZenlatroLogPane;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.NextInfo;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtAnlageParam;

/**
 * The fm_ components used by the field initialisers below are inherited from Ui_SignaturDialog, so
 * they already exist when these initialisers run.
 */
public class SignaturDialog extends Ui_SignaturDialog {

    /**
     * When true, documents are downloaded and uploaded through m_download_message and
     * m_upload_message, PDF conversion is skipped, and the helper is switched to inline mode
     * before the proof step. Only StartProcessWithERechnungDoc sets it.
     */
    private boolean m_inline_pdf = false;

    /**
     * Upload message for inline mode only. It stays 0 unless StartProcessWithERechnungDoc sets it.
     */
    private int m_upload_message = 0;

    /**
     * Download message for inline mode only. It is set together with m_upload_message, and to the
     * same value.
     */
    private int m_download_message = 0;

    // Wartezeit in Millisekunden, falls der Signature Launcher gerade erst
    // gestartet wurde, bevor die Signaturkarte ausgelesen wird.
    // siehe StartSignatureLauncherIfNotStarted und WaitIfJustStarted
    private static final int WAIT_FOR_SERVER_LAUNCHER = 6000;

    /**
     * Needs no card or helper: writes a short fixed text into one unique pkcs7 temp file and
     * uploads that same file to every listed document. The upload uses the message that
     * UploadDocOderAnlage uses for main documents outside inline mode. The first exception ends
     * the loop and shows an error dialog; documents handled before it keep their upload.
     */
    public static void SimulateSignatur(List<IObjectInfo> list) {
        try {
            File sigfile = FileHelper.GetUniqueTempFile("sig", "pkcs7");
            FileHelper.SaveFileText("bla", sigfile);
            for (IObjectInfo doc : list) {
                doc.UploadFile(18909, sigfile);
                // Clearing the cache makes later reads of the object fetch the uploaded data.
                doc.ClearCache();
            }
        } catch (Exception e) {
            SwingMessageDialog.Error(e);
        }
    }

    // Der Task der die eigentliche Signatur vornimmt
    class SignaturRunnable extends ZenlatroSessionRunnable {
        /**
         * Filled by SetDocList through addAll, so repeated calls add to the list rather than
         * replace it.
         */
        public List<IObjectInfo> m_doc_list = new LinkedList<IObjectInfo>();

        /**
         * Insertion order puts each document directly before its attachments, and the upload loop
         * numbers entries in this order. If the same object is put twice, the map keeps its first
         * position and replaces only the parameter.
         */
        public LinkedHashMap<IObjectInfo, SignatureHelper.SignParam> m_doc_signparam_map = new LinkedHashMap<IObjectInfo, SignatureHelper.SignParam>();

        /**
         * Created at the start of each run and removed after the finally block. Every downloaded
         * input, signature file and report file of the run is created inside it.
         */
        private String m_temp_dir;

        // Sollen die Dokumente und eventuell auch deren Anlagen signiert werden
        private boolean m_signatur_mit_anlagen = false;

        /**
         * Set when any single entry fails or when any exception aborts the run. It is never reset,
         * and IsSigned reads it through IsError.
         */
        private boolean m_is_error = false;

        @Override
        public void RunThreadSafe() throws Exception {
            // Created before the try block so that the deletion after the finally block always has
            // a directory to remove.
            m_temp_dir = FileHelper.GetUniqueTempDir("sign");
            try {
                // Schreibe das Intro in das Protokoll und erzeuge ggf. pdf's
                int size = GetSizeAndPrintHinweis();
                // Conversion runs before any SignParam is built, so the later downloads fetch the
                // converted PDF rather than the old content.
                CheckAndCreateBeaPdf();

                // Sammele für jedes Dokument die zu signierenden Dokumente und Anlagen
                for (IObjectInfo doc : m_doc_list) {
                    // Sammele Doc
                    SignatureHelper.SignParam doc_sign_param = GetDocSignParam(doc);
                    // The document is inserted before its attachments, which keeps the protocol
                    // numbering grouped per document.
                    m_doc_signparam_map.put(doc, doc_sign_param);

                    // Sammele Anlagen (ggf.)
                    if (m_signatur_mit_anlagen) {
                        // Attachments for which GetAnlageSignParam returns null, because they are
                        // deactivated or not marked for signing, are left out of the map.
                        List<IObjectInfo> anlagen_list = doc.GetObjectInfoList(18768);
                        for (IObjectInfo anlage : anlagen_list) {
                            SignatureHelper.SignParam anlage_sign_param = GetAnlageSignParam(anlage);
                            // Wurde kein SignParam erzeugt - dann soll die Anlage nicht signiert werden
                            if (anlage_sign_param != null) {
                                m_doc_signparam_map.put(anlage, anlage_sign_param);
                            }
                        }
                    }
                }

                // size counts only the selected documents, not attachments. With one document, the
                // singular text is shown even when its attachments are signed too.
                if (size == 1) {
                    m_protokoll_handler.AddStatusMessage("Überprüfung des Dokuments");
                } else {
                    if (m_signatur_mit_anlagen) {
                        m_protokoll_handler.AddStatusMessage("Überprüfung der Dokumente und Anlagen");
                    } else {
                        m_protokoll_handler.AddStatusMessage("Überprüfung der Dokumente");
                    }
                }

                // For a remote signature the PIN prompt comes before the proof step. For a local
                // card, the confirm-and-PIN prompt is printed after the proof step instead.
                if (SignaturDialog.this.m_signatur_helper.IsFernSignatur()) {
                    PrintFernsignaturMessage();
                }
                // Lade SecureClient
                SignaturDialog.this.m_signatur_helper.ReadSecureClient();

                // Inline mode must reach the helper before Step1, because Step1 receives the files
                // downloaded in inline mode.
                if (SignaturDialog.this.m_inline_pdf) {
                    SignaturDialog.this.m_signatur_helper.SetInlinePdf();
                }
                // Dokumente auf Format und Gültigkeit prüfen
                SignaturDialog.this.m_signatur_helper.Step1_ProofDocuments(m_doc_signparam_map.values());
                // Checked between proof and signature creation, so a cancel request made during
                // the proof step prevents any signature from being created. The thrown exception
                // ends in the catch block below.
                CheckCanceled();

                if (!SignaturDialog.this.m_signatur_helper.IsFernSignatur()) {
                    PrintNichtFernsignaturMessage(size);
                }

                // Signaturen erzeugen
                SignaturDialog.this.m_signatur_helper.Step2_CreateSignatureFromProovedDocuments();

                m_protokoll_handler.AddStatusMessage(StringHelper.Format("Eingabe korrekt", m_doc_list.size()));
                // Speichere für jedes Dokument und dessen Anlagen das Signaturfile
                int count = 1;
                // count numbers documents and attachments together. For example, two documents
                // with one attachment each are reported as entries 1 to 4.
                for (IObjectInfo doc : m_doc_signparam_map.keySet()) {
                    // Cancellation is honoured before each entry. Entries already uploaded keep
                    // their signature and report.
                    CheckCanceled();
                    SignatureHelper.SignParam sign_param = m_doc_signparam_map.get(doc);
                    String doc_name = GetDocOderAnlageName(doc);
                    String doc_date = GetDocOderAnlageDate(doc);
                    String postworkflow_inhaber = doc.GetItemText(11377);
                    // Fehler melden aber weitermachen
                    if (sign_param.IsError()) {
                        m_protokoll_handler.AddFailure();
                        m_is_error = true;
                        m_protokoll_handler.AddStatusMessageForID(postworkflow_inhaber, StringHelper.Format("%s. %s vom %s : fehlgeschlagen", count, doc_name, doc_date));
                    }
                    // ansonsten die Signatur zurückspeichern
                    else {
                        // The upload comes first. If it throws, the loop ends in the catch block,
                        // and neither state nor report is written for that entry.
                        UploadDocOderAnlage(doc, sign_param);
                        m_protokoll_handler.AddSuccess();
                        m_protokoll_handler.AddStatusMessageForID(postworkflow_inhaber, StringHelper.Format("%s. %s vom %s : erfolgreich signiert", count, doc_name, doc_date));
                        SetBeaState(doc);
                        // Runs for every successfully uploaded entry, whatever the configuration.
                        // See ReportIfConfigured.
                        ReportIfConfigured(doc);
                    }
                    count++;
                }
                m_protokoll_handler.AddStatusMessage(StringHelper.Format("Vorgang beendet", m_doc_list.size()));
            } catch (Exception e) {
                // The formatted error text is written first and the raw exception after it. Any
                // exception from any step ends the whole run here.
                m_protokoll_handler.AddErrorMessage(SignaturFormatter.GetSignaturFehlerText(e));
                m_protokoll_handler.AddError(e);
                e.printStackTrace();
                m_is_error = true;
            } finally {
                // Egal ob fehlerfrei oder nicht, der SecureClient sollte immer geschlossen
                // werden
                SignaturDialog.this.m_signatur_helper.CloseSecureClient();
            }
            // Every exception from the try block is caught, so cleanup and the finished signal are
            // reached after both success and failure.
            FileHelper.DeleteDir(m_temp_dir);
            // The same value is emitted whatever the outcome, so OnSignaturFinished cannot tell
            // success from failure. Callers use IsSigned for that.
            EmitAllways("OK");
        }

        /**
         * Converts only the main documents, never attachments, and does nothing in inline mode,
         * where the PDF comes through the inline download message.
         */
        private void CheckAndCreateBeaPdf() throws Exception {
            // Wenn inline_pdf nicht gefordert ist, für alle zu signierenden Dokumente
            // ggf. ein pdf erzeugen
            if (!SignaturDialog.this.m_inline_pdf) {
                for (IObjectInfo doc : m_doc_list) {
                    CheckAndCreateBeaPdf(doc);
                }
            }
        }

        /**
         * Writes the start message, using the singular, attachments or plain plural wording, and
         * returns the document count that the later messages choose their wording by.
         */
        private int GetSizeAndPrintHinweis() {
            int size = m_doc_list.size();
            if (size == 1) {
                m_protokoll_handler.AddStatusMessage("Signieren eines Dokuments starten");
            } else {
                if (m_signatur_mit_anlagen) {
                    m_protokoll_handler.AddStatusMessage(StringHelper.Format("Signieren von %s Dokumenten und Anlagen starten", m_doc_list.size()));
                } else {
                    m_protokoll_handler.AddStatusMessage(StringHelper.Format("Signieren von %s Dokumenten starten", m_doc_list.size()));
                }
            }
            return size;
        }

        private void PrintFernsignaturMessage() {
            m_protokoll_handler.AddStatusMessage("Bitte geben Sie die PIN für die Fernsignatur ein");
        }

        /**
         * Same three-way wording choice as GetSizeAndPrintHinweis, followed by the PIN line in
         * every case.
         */
        private void PrintNichtFernsignaturMessage(int size) {
            if (size == 1) {
                m_protokoll_handler.AddStatusMessage("Bitte bestätigen Sie das zu signierende Dokument");
            } else {
                if (m_signatur_mit_anlagen) {
                    m_protokoll_handler.AddStatusMessage("Bitte bestätigen Sie die zu signierenden Dokumente und Anlagen");
                } else {
                    m_protokoll_handler.AddStatusMessage("Bitte bestätigen Sie die zu signierenden Dokumente");
                }
            }
            m_protokoll_handler.AddStatusMessage("und geben Sie anschließend die PIN ein");
        }

        /**
         * Chooses one of three upload targets: the inline message when inline mode is on,
         * otherwise an attachment-specific or document-specific message depending on whether the
         * object is an attachment parameter. The cache is cleared afterwards in every case.
         */
        public void UploadDocOderAnlage(IObjectInfo doc, SignatureHelper.SignParam sign_param) throws Exception {

            // Falls Inline-Signatur, Upload muss woanders stattfinden
            if (SignaturDialog.this.m_inline_pdf) {
                doc.UploadFile(SignaturDialog.this.m_upload_message, sign_param.GetSignatureFile());
            }
            // Sonst Signatur speichern unterscheiden nach Dokument oder Anlage
            else if (doc.IsClass(QPtAnlageParam.class)) {
                doc.UploadFile(14106, sign_param.GetSignatureFile());
            } else {
                doc.UploadFile(18909, sign_param.GetSignatureFile());
            }
            doc.ClearCache();
        }

        /**
         * Attachments and documents keep their names in different items. Both are cut to 75
         * characters for the protocol line.
         */
        public String GetDocOderAnlageName(IObjectInfo doc) {
            // Je nachdem ob Dokument oder Anlage wird der Name unterschiedlich gespeichert
            if (doc.IsClass(QPtAnlageParam.class)) {
                // is Anlage
                return StringHelper.TextBegrenzen(doc.GetItemText(9004), 75);
            } else {
                return StringHelper.TextBegrenzen(doc.GetItemText(11300), 75);
            }
        }

        /**
         * Uses the same attachment-or-document split as GetDocOderAnlageName, on different items.
         */
        public String GetDocOderAnlageDate(IObjectInfo doc) {
            // siehe GetDocOderAnlageName
            if (doc.IsClass(QPtAnlageParam.class)) {
                // is Anlage
                return doc.GetItemText(9002);
            } else {
                return doc.GetItemText(11301);
            }
        }

        // Wandelt das Dokument ggf. in pdf um und erstellt eine neue Vorschau
        private void CheckAndCreateBeaPdf(IObjectInfo doc) throws Exception {
            // Two document types skip conversion entirely.
            int doc_type = doc.GetDatenInt(18713);
            if (doc_type == 149 || doc_type == 147)
                return;

            // Converts only when this flag is false. IsSignierfähig uses the same flag as its
            // "already PDF" check.
            if (!doc.GetDatenBool(18826)) {
                String name = doc.GetItemText(11300);
                String postworkflow_inhaber = doc.GetItemText(11377);
                try {
                    m_protokoll_handler.AddStatusMessageForID(postworkflow_inhaber, name + " in pdf umgewandeln");

                    // The three messages run in one transaction. On failure it is rolled back and
                    // the exception is rethrown, which aborts the whole run before any document is
                    // signed.
                    Network.GetClientManager().StartTransaction();
                    doc.SetMessage(18917);
                    doc.SetMessage(18924);
                    doc.SetMessage(18919);

                    Network.GetClientManager().EndTransaction();
                    m_protokoll_handler.AddStatusMessageForID(postworkflow_inhaber, "Erfolgreich umgewandelt und neue Vorschau erstellt");
                } catch (Exception e) {
                    Network.GetClientManager().RollbackTransaction();
                    m_protokoll_handler.AddStatusMessageForID(postworkflow_inhaber, "Fehler beim Umwandeln");
                    throw e;
                }
            }
        }

        /**
         * Cancellation only takes effect at the points where this is called. A step that is
         * already running finishes first.
         */
        private void CheckCanceled() throws ZenlatroSecureClientException {
            if (m_cancel) {
                throw new ZenlatroSecureClientException("Der Vorgang wurde vom Anwender abgebrochen.");
            }
        }

        /**
         * Lets the dialog read the failure flag from outside the runnable.
         */
        private boolean IsError() {
            return m_is_error;
        }

        /**
         * Builds a verify parameter from the signed input, its signature and a new PDF report file
         * in the temp directory, with a display name of the form "name (Az: file number)". The
         * report is uploaded whether or not verification succeeds; only the protocol message
         * differs.
         */
        private void ReportIfConfigured(IObjectInfo doc) throws Exception {
            String postworkflow_inhaber = doc.GetItemText(11377);
            SignatureHelper.SignParam sign_param = m_doc_signparam_map.get(doc);

            // The report file name comes from the object's UID, so entries with the same display
            // name still get separate files.
            File report_file = FileHelper.GetUniqueTempFile(m_temp_dir, doc.GetZenlatroUID().GetFileNameFromUID() + "_report", "pdf");
            SignatureHelper.VerifyParam verify_param = new SignatureHelper.VerifyParam(sign_param.GetInputFile(), sign_param.GetSignatureFile(), report_file);
            verify_param.SetFileName(StringHelper.Format("%s (Az: %s)", doc.GetItemText(11300), doc.GetItemText(11359)));
            SignaturDialog.this.m_signatur_helper.VerifySignature(verify_param);
            m_protokoll_handler.AddStatusMessageForID(postworkflow_inhaber, "-> Prüfreport erstellen");

            if (verify_param.IsVerified()) {
                UploadPrüfFile(doc, report_file);
                m_protokoll_handler.AddStatusMessageForID(postworkflow_inhaber, "-> Prüfreport validiert");
            } else {
                UploadPrüfFile(doc, report_file);
                m_protokoll_handler.AddStatusMessageForID(postworkflow_inhaber, "-> Prüfreport fehlgeschlagen");
            }
        }

        /**
         * Reports go to an attachment-specific or document-specific message, using the same split
         * as UploadDocOderAnlage.
         */
        public void UploadPrüfFile(IObjectInfo doc, File report_file) throws Exception {
            if (doc.IsClass(QPtAnlageParam.class)) {
                doc.UploadFile(14108, report_file);
            } else {
                doc.UploadFile(18913, report_file);
            }
        }

        /**
         * Stores the signed document on its linked workflow object inside one transaction. Any
         * exception is rolled back and swallowed, so a failure here never marks the entry as
         * failed.
         */
        private void SetBeaState(IObjectInfo doc) {
            // Fehler beim Setzen werden verworfen
            try {
                Network.GetClientManager().StartTransaction();
                IObjectInfo postworkflow = doc.GetDatenObject(18722);
                postworkflow.SetDaten(10002, doc);
                doc.AddToCallback();
                Network.GetClientManager().EndTransaction();
            } catch (Exception e) {
                Network.GetClientManager().RollbackTransaction();
            }
        }

        private SignatureHelper.SignParam GetDocSignParam(IObjectInfo doc) throws Exception {
            // Der Dokumentname wird auf 60 Zeichen begrenzt
            String filename = StringHelper.TextBegrenzen(doc.GetItemText(11300), 60);
            // Die Auslassungspunkte der Begrenzung entfernen
            filename = filename.replace("...", " ");
            // Truncation, removal of the ellipsis and sanitising happen in that order, so the
            // resulting name is always passed through GetAllowedFilename.
            filename = FileHelper.GetAllowedFilename(filename);

            File doc_file = null;
            // The signature file is named after the UID, not the display name, so two documents
            // with equal names do not collide.
            File sig_file = FileHelper.GetUniqueTempFile(m_temp_dir, doc.GetZenlatroUID().GetFileNameFromUID() + "_signatur", SignatureHelper.GetSignatureFileSuffix());
            // The source is chosen in priority order: the inline download first, then the first
            // flag (.eda), then the second flag (.xml), and PDF otherwise.
            if (SignaturDialog.this.m_inline_pdf) {
                doc_file = FileHelper.GetUniqueTempFile(m_temp_dir, filename, "pdf");
                doc.DownloadFile(SignaturDialog.this.m_download_message, doc_file);
            } else if (doc.GetDatenBool(18823)) {
                doc_file = FileHelper.GetUniqueTempFile(m_temp_dir, filename, "eda");
                doc.DownloadFile(18914, doc_file);
            } else if (doc.GetDatenBool(18824)) {
                doc_file = FileHelper.GetUniqueTempFile(m_temp_dir, filename, "xml");
                doc.DownloadFile(18915, doc_file);
            } else {
                doc_file = FileHelper.GetUniqueTempFile(m_temp_dir, filename, "pdf");
                doc.DownloadFile(18911, doc_file);
            }

            SignatureHelper.SignParam sign_param = new SignatureHelper.SignParam(doc.GetZenlatroUID(), doc_file, sig_file);
            return sign_param;
        }

        /**
         * Returns null, meaning "skip this attachment", when the deactivated flag is set or the
         * sign flag is not set. The deactivated flag is checked first.
         */
        private SignatureHelper.SignParam GetAnlageSignParam(IObjectInfo anlage) throws Exception {
            // Deaktivierte Anlagen werden nicht signiert
            if (anlage.GetDatenBool(22020)) {
                return null;
            }
            // Soll die Anlage signiert werden ?
            if ((anlage.GetDatenBool(22017)) == false) {
                return null;
            }

            // Der Anlagenname wird auch auf 60 Zeichen begrenzt
            String filename = "Anlage " + StringHelper.TextBegrenzen(anlage.GetItemText(9005), 60);
            // Auch der Anlagename kann mit ... enden
            filename = filename.replace("...", " ");
            filename = FileHelper.GetAllowedFilename(filename);

            File anlagen_file = null;
            File sig_file = FileHelper.GetUniqueTempFile(m_temp_dir, anlage.GetZenlatroUID().GetFileNameFromUID() + "_signatur", SignatureHelper.GetSignatureFileSuffix());

            anlagen_file = FileHelper.GetUniqueTempFile(m_temp_dir, filename, "pdf");
            // Attachments are always downloaded as PDF through one fixed message, even in inline
            // mode.
            anlage.DownloadFile(14105, anlagen_file);
            SignatureHelper.SignParam sign_param = new SignatureHelper.SignParam(anlage.GetZenlatroUID(), anlagen_file, sig_file);
            return sign_param;
        }

        public void SetDocList(List<IObjectInfo> doc_list) {
            m_doc_list.addAll(doc_list);
        }


        /**
         * Decides whether attachments are collected and which message wording is used. It must be
         * set before the task is queued.
         */
        public void SetSignaturMitAnlagen(boolean mit_anlagen) {
            m_signatur_mit_anlagen = mit_anlagen;
        }

    }

    /**
     * Switches between the selection page and the protocol page.
     */
    StackControl m_stack_control = new StackControl(fm_StackPanel);

    ComponentControl m_docauswahl_panel = new ComponentControl(fm_DokumentAuswahlPanel);

    ComponentControl m_protokoll_panel = new ComponentControl(fm_ProgressPanel);

    ComponentControl m_busy_label = new ComponentControl(fm_BusyLabel);

    LabelControl m_protokoll_titel_label = new LabelControl(fm_ProtokollTitelLabel);

    ButtonControl m_protokoll_cancel_button = new ButtonControl(fm_ProtokollAbbruchButton);

    /**
     * Set when signing starts. The protocol cancel button and IsSigned both rely on it, and it
     * stays null if signing never started.
     */
    SignaturRunnable m_runner = null;

    ZenlatroLogPane m_log_pane = fm_LogPane;

    /**
     * Created lazily by GetProtokollHandler or GetMappedProtokollHandler. The runner writes into
     * this same instance.
     */
    LogPaneProtokollHandler m_protokoll_handler = null;

    LabelControl m_docauswahl_titel_label = new LabelControl(fm_DokAuswahlTitelLabel);

    LabelControl m_docauswahl_hinweis_label = new LabelControl(fm_DokHinweisLabel);

    ButtonControl m_auswahl_abbruch_button = new ButtonControl(fm_AuswahlAbbruchButton);

    ButtonControl m_signieren_button = new ButtonControl(fm_SignierenButton);

    CheckBoxControl m_anlagen_signatur_check = new CheckBoxControl(fm_AnlagenSignaturCheck);

    TableControl m_dok_auswahl_table = new TableControl(fm_DokAuswahlTable);

    /**
     * Holds the value emitted by the signing runner, which is "OK" whatever the outcome.
     */
    private Object m_return = null;

    /**
     * Until this is true, the protocol button only requests cancellation and does not close the
     * dialog.
     */
    private boolean m_can_be_closed = false;

    private final List<IObjectInfo> m_dok_signatur_list = null;

    /**
     * Replaced by each card read and closed by CloseSignaturHelper. The signing runner uses
     * whichever instance is stored when it runs.
     */
    private SignatureHelper m_signatur_helper = null;

    /**
     * Set under the dialog's monitor when Exec returns. A card read that finishes afterwards
     * closes its helper instead of storing it.
     */
    private boolean m_dialog_closed = false;

    /**
     * True when the last card read found a qualified certificate or a remote signature. It decides
     * whether the main button signs or searches for a card again.
     */
    private boolean m_qualifizierte_karte_gefunden = false;

    /**
     * Read by GetTitel, GetNextInfo and OnCheckButtonState while a card read is running.
     */
    private boolean m_is_card_reading = false;

    /**
     * Once set, it wins over the card-reading state in GetTitel and turns off the selection check
     * in GetNextInfo.
     */
    private boolean m_is_signing = false;

    /**
     * False makes the next card read wait WAIT_FOR_SERVER_LAUNCHER milliseconds, after which it is
     * set to true.
     */
    private boolean m_launcher_already_running = false;

    // SignaturDialog erstellen
    public SignaturDialog() {
        SetFrameTitel("Dokumente signieren");

        // InitDokAuswahlPage ends by showing the protocol panel, so the selection page must be
        // shown after both inits for the dialog to open on it.
        InitDokAuswahlPage();
        InitProtokollPage();

        m_stack_control.ShowPage(m_docauswahl_panel);

        // Ggf. den ScheduledSignatureLauncher starten
        StartSignatureLauncherIfNotStarted();
    }

    /**
     * Whether the launcher was running is recorded before the start attempt, so a launcher started
     * here leads to a wait before the first card read. If starting fails, an update is offered,
     * and the launcher is retried once through the passed method reference.
     */
    public void StartSignatureLauncherIfNotStarted() {
        // Merken, ob der Launcher bereits lief, um ggf. vor dem Auslesen der Karte
        // zu warten
        m_launcher_already_running = ScheduledSignatureLauncher.IsLauncherRunning();
        try {
            ScheduledSignatureLauncher.StartSignatureLauncher();
        } catch (ZenlatroException e) {
            // Update mit Nachfrage anbieten und danach einmalig erneut starten
            UpdateHelper.UpdateProcilonMitNachfrage(ScheduledSignatureLauncher::RetryStartOnlyOnce);
        }
    }

    public void InitDokAuswahlPage() {
        m_busy_label.SetVisible(false);
        m_auswahl_abbruch_button.ConnectClicked(this, "OnCancelClicked()");
        m_signieren_button.ConnectClicked(this, "OnSignierenClicked()");
        m_signieren_button.SetText("Signaturkarte suchen");
        // The check column comes first, followed by four data columns read from the listed items
        // with their widths.
        m_dok_auswahl_table.AddCheckSpalte();
        m_dok_auswahl_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 11301, 10));
        m_dok_auswahl_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("Dokument", 11300, 30));
        m_dok_auswahl_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("Akte", 11359, 20));
        m_dok_auswahl_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("Unterzeichner", 11305, 40));
        // Two slots are tied to check-state changes: one updates whether the button is enabled and
        // one refreshes the page, which re-evaluates GetTitel and GetNextInfo.
        m_dok_auswahl_table.ConnectCheckState(this, "OnCheckButtonState()");
        m_dok_auswahl_table.ConnectCheckState(this, "OnPageChanged()");
        m_dok_auswahl_table.SetItemHeight(26);
        m_stack_control.ShowPage(m_protokoll_panel);
        ConnectWindowClosing(this, "OnCancelClicked()");
    }

    public void InitProtokollPage() {
        // While signing runs, this button cancels; once m_can_be_closed is true, it closes the
        // dialog.
        m_protokoll_cancel_button.ConnectClicked(this, "OnProtokollCancelClicked()");
    }

    /**
     * Creates the handler on first use so that every caller and the runner share one log pane
     * writer.
     */
    public LogPaneProtokollHandler GetProtokollHandler() {
        if (m_protokoll_handler == null) {
            m_protokoll_handler = new LogPaneProtokollHandler(m_log_pane);
        }
        return m_protokoll_handler;
    }

    /**
     * Shares the same lazy creation as GetProtokollHandler, so both methods return views of one
     * handler.
     */
    public MappedProtokollParam GetMappedProtokollHandler() {
        if (m_protokoll_handler == null) {
            m_protokoll_handler = new LogPaneProtokollHandler(m_log_pane);
        }
        return m_protokoll_handler.GetMappedProtokollParam();
    }

    public String GetLog() {
        return fm_LogPane.GetText();
    }

    @Override
    public void OnCancelClicked() {
        Reject();
    }

    /**
     * With a qualifying card, the button signs and needs at least one checked document. Without
     * one, it means "search card" and is disabled only while a read is running.
     */
    public void OnCheckButtonState() {
        if (m_qualifizierte_karte_gefunden) {
            m_signieren_button.SetEnabled(m_dok_auswahl_table.IsChecked());
        } else {
            m_signieren_button.SetEnabled(!m_is_card_reading);
        }
    }

    /**
     * The first click while signing only requests cancellation. After OnSignaturFinished, or after
     * a failed protocol card read, the same button closes the dialog.
     */
    public void OnProtokollCancelClicked() {
        if (m_runner != null) m_runner.Cancel();
        if (m_can_be_closed) {
            Reject();
        }
    }

    /**
     * The button has two roles: it signs when a qualifying card was found, and otherwise it starts
     * a new card search.
     */
    public void OnSignierenClicked() {
        if (m_qualifizierte_karte_gefunden) {
            SignierenStarten();
        } else {
            // hier wird die Suche nach der Signaturkarte losgetreten
            ReadSignaturHelper();
        }
    }

    private void SignierenStarten() {
        // ACHTUNG um OnPageChanged korrekt zu bedienen
        m_is_signing = true;
        OnPageChanged();
        m_stack_control.ShowPage(m_protokoll_panel);
        // The checked documents are taken once at this point. Changes made to the table later do
        // not affect this run.
        List<IObjectInfo> checked_list = m_dok_auswahl_table.GetCheckedList();
        m_protokoll_titel_label.SetFormatString(StringHelper.Int(checked_list.size()));
        SignaturRunnable runner = new SignaturRunnable();
        runner.SetProtokollHandler(GetProtokollHandler());
        runner.SetDocList(checked_list);
        runner.SetSignaturMitAnlagen(m_anlagen_signatur_check.IsChecked());
        // The finish signal carries the emitted "OK" into OnSignaturFinished.
        runner.ConnectFinished(this, "OnSignaturFinished()", Object.class);
        m_runner = runner;
        ZenlatroThreadPoolHelper.AddTask(runner);
    }

    /**
     * Makes the protocol button a close button. It does not distinguish success from failure.
     */
    public void OnSignaturFinished(Object param) {
        m_return = param;
        m_can_be_closed = true;
        m_protokoll_cancel_button.SetText("Schließen");
    }

    /**
     * Wraps content in an html body with a 9-pixel margin for Swing's HTML rendering.
     */
    public String GetHtmlFrame(String content) {
        return "<html><body style= \"margin:9px;\">" + content + "</body></html>";
    }

    /**
     * Every document is shown in the table. Signable ones are pre-checked and the others have
     * their checkbox disabled.
     */
    public void SetDokList(List<IObjectInfo> dok_list) {
        List<IObjectInfo> check_list = new LinkedList<IObjectInfo>();
        List<IObjectInfo> disabled_list = new LinkedList<IObjectInfo>();
        m_dok_auswahl_table.SetObjectList(dok_list);

        for (IObjectInfo doc : dok_list) {
            if (IsSignierfähig(doc)) {
                check_list.add(doc);
            } else {
                disabled_list.add(doc);
            }
        }
        // alle zu signierenden Dokumente auswählen
        m_dok_auswahl_table.SetCheckObjectList(check_list, true);
        m_dok_auswahl_table.SetCheckDisabledSet(disabled_list);
    }

    /**
     * Null counts as not signable. Otherwise any one of the three flags is enough.
     */
    private boolean IsSignierfähig(IObjectInfo doc) {
        if (doc == null) return false;

        // Dokument liegt als Pdf vor
        if (doc.GetDatenBool(18826)) return true;
        // Originaldokument ist EDA
        if (doc.GetDatenBool(18823)) return true;
        // Originaldokument ist OCIF
        if (doc.GetDatenBool(18824)) return true;

        return false;
    }

    /**
     * Starts a card read before the modal loop and marks the launcher as in use for as long as the
     * dialog is open.
     */
    @Override
    public SwingMyWizard.ReturnCode Exec() {
        m_dialog_closed = false;
        ReadSignaturHelper();

        ScheduledSignatureLauncher.SetSignatureLauncherInUse(true);

        SwingMyWizard.ReturnCode return_code = super.Exec();

        // Setting the closed flag and closing the helper under the monitor pairs with the reader's
        // synchronized block. A reader that finishes later therefore sees the flag and closes its
        // own helper.
        synchronized (this) {
            m_dialog_closed = true;
            CloseSignaturHelper();
        }

        ScheduledSignatureLauncher.SetSignatureLauncherInUse(false);

        return return_code;
    }

    // Liest die Signaturkarte im Hintergrund aus
    private void ReadSignaturHelper() {
        // Any previous helper is closed first, so searching again always starts from a fresh
        // helper.
        CloseSignaturHelper();
        SetCardReadingHinweis(true);

        m_signieren_button.SetEnabled(false);
        m_docauswahl_hinweis_label.SetText(SignaturDialogFormatter.GetBitteWarten());
        m_docauswahl_hinweis_label.SetAlignCenter();
        ZenlatroRunnable signatur_read_runner = new ZenlatroRunnable() {
            @Override
            public void run() {
                Object param = null;
                SignatureHelper helper = null;
                // Runs on the worker thread, so the launcher wait of up to 6000 ms never blocks
                // the UI.
                WaitIfJustStarted();
                try {
                    // The helper is built and read on the worker thread and then assigned to the
                    // field. On any failure it is closed, so the dialog never keeps a half-built
                    // helper.
                    helper = new SignatureHelper();
                    CardInfo card_info = helper.GetCardInfo();
                    param = card_info;
                } catch (Throwable ex) {
                    LogHelper.Error1(ex);
                    param = ex;
                    if (helper != null) {
                        helper.close();
                        helper = null;
                    }
                }
                // Storing the helper and checking the closed flag under the dialog lock keeps a
                // helper from being stored after Exec has already closed everything.
                synchronized (SignaturDialog.this) {
                    if (m_dialog_closed) {
                        if (helper != null) helper.close();
                    } else {
                        m_signatur_helper = helper;
                    }
                }
                // Emits either a CardInfo or the caught Throwable. OnReadCardFinished tells them
                // apart by type.
                EmitAllways(param);
            }
        };
        signatur_read_runner.ConnectFinished(this, "OnReadCardFinished()", Object.class);
        ZenlatroThreadPoolHelper.AddTask(signatur_read_runner);
    }

    // Liest die Signaturkarte im Hintergrund aus und schreibt ins Protokoll
    private void ProtokollReadSignaturHelper() {
        // Writes progress into the protocol instead of the selection page label, for the paths
        // that skip the selection page.
        CloseSignaturHelper();
        IProtokollHandler protokoll = GetProtokollHandler();
        protokoll.AddStatusMessage("Signaturkarte suchen ... ");

        ZenlatroRunnable signatur_read_runner = new ZenlatroRunnable() {
            @Override
            public void run() {
                Object param = null;
                WaitIfJustStarted();
                try {
                    // Unlike ReadSignaturHelper, this variant assigns the field directly on the
                    // worker thread and does not check m_dialog_closed.
                    m_signatur_helper = new SignatureHelper();
                    CardInfo card_info = m_signatur_helper.GetCardInfo();
                    param = card_info;
                } catch (Throwable ex) {
                    LogHelper.Error1(ex);
                    param = ex;
                    CloseSignaturHelper();
                }
                EmitAllways(param);
            }
        };
        signatur_read_runner.ConnectFinished(this, "OnProtokollReadCardFinished()", Object.class);
        ZenlatroThreadPoolHelper.AddTask(signatur_read_runner);
    }

    /**
     * Can be called repeatedly; the field is null after the first close.
     */
    public void CloseSignaturHelper() {
        if (m_signatur_helper != null) {
            m_signatur_helper.close();
            m_signatur_helper = null;
        }
    }

    public void OnReadCardFinished(Object param) {
        SetCardReadingHinweis(false);

        if (param instanceof CardInfo card_info) {
            SetCardInfoHinweis(card_info);
            // A card qualifies when it has a qualified certificate or supports remote signature.
            SetQalifizierteKarteGefunden(card_info.IsQualifiedSignature() || card_info.IsFernsignatur());
        } else {
            SetFehlerHinweis(param);
            SetQalifizierteKarteGefunden(false);
        }

        OnCheckButtonState();
    }

    /**
     * With a qualified certificate or a remote signature, the card details go into the protocol
     * and signing starts immediately. Other cards and errors produce error lines only.
     */
    public void OnProtokollReadCardFinished(Object param) {
        IProtokollHandler protokoll = GetProtokollHandler();

        if (param instanceof CardInfo card_info) {
            SetCardInfoHinweis(card_info);
            if (card_info.IsQualifiedSignature()) {
                protokoll.AddStatusMessage("Kartenleser: " + card_info.GetCardReader());
                protokoll.AddStatusMessage("Kartenname: " + card_info.GetCardName());
                protokoll.AddStatusMessage("Inhaber: " + card_info.GetInhaber(CardInfo.KeyType.qualifiziert));
                protokoll.AddStatusMessage("Seriennummer: " + card_info.GetSeriennummer(CardInfo.KeyType.qualifiziert));
                protokoll.AddStatusMessage("");

                SignierenStarten();
            } else if (card_info.IsFernsignatur()) {
                protokoll.AddStatusMessage("Kartenleser: " + card_info.GetCardReader());
                protokoll.AddStatusMessage("Kartenname: " + card_info.GetCardName());
                protokoll.AddStatusMessage("Inhaber: " + card_info.GetInhaber(CardInfo.KeyType.forgeschritten));
                protokoll.AddStatusMessage("Seriennummer: " + card_info.GetSeriennummer(CardInfo.KeyType.forgeschritten));
                protokoll.AddStatusMessage("");
                SignierenStarten();
            } else {
                protokoll.AddErrorMessage("Kartenleser: " + card_info.GetCardReader());
                protokoll.AddErrorMessage("Kartenname: " + card_info.GetCardName());
                protokoll.AddErrorMessage("Inhaber: " + card_info.GetInhaber(CardInfo.KeyType.forgeschritten));
                protokoll.AddErrorMessage("Diese Karte enhält kein qualifiziertes Zertifikat und keine Fernsignatur.");
            }
        } else if (param instanceof Throwable t) {
            protokoll.AddErrorMessage(SignaturFormatter.GetSignaturFehlerText(t));
        }
        // SignierenStarten sets m_is_signing, so the close button is offered here only when
        // signing did not start. Otherwise OnSignaturFinished offers it.
        if (!m_is_signing) {
            m_protokoll_cancel_button.SetText("Schließen");
            m_can_be_closed = true;
        }
    }

    @Override
    public String GetTitel() {
        if (m_is_signing) {
            // The title counts the documents checked in the table, not the entries in the runner's
            // map, so attachments are not included.
            final int count = m_dok_auswahl_table.GetCheckCount();
            if (count == 1) {
                return "Ein Dokument wird signiert";
            }
            return StringHelper.Format("%s Dokumente werden signiert", count);
        }
        if (m_is_card_reading) {
            return "Signaturkarte wird gesucht ...";
        }
        return "Bitte wählen Sie die zu signierenden Dokumente";
    }

    @Override
    public void GetNextInfo(NextInfo nextinfo) {
        // Es muss immer etwas ausgewählt sein
        if (!m_is_signing && !m_is_card_reading && !m_dok_auswahl_table.IsChecked()) {
            nextinfo.AddInvalidComponent(m_dok_auswahl_table.GetComponent(), "Bitte wählen Sie mind. ein Dokument");
        }
    }

    /**
     * Updates the flag, the busy label and the page in one step, so the title and validation
     * follow the reading state.
     */
    public void SetCardReadingHinweis(boolean reading) {
        m_is_card_reading = reading;
        m_busy_label.SetVisible(reading);
        OnPageChanged();
    }

    /**
     * The button label follows the role that OnSignierenClicked gives it.
     */
    public void SetQalifizierteKarteGefunden(boolean gefunden) {
        m_qualifizierte_karte_gefunden = gefunden;
        if (gefunden) {
            m_signieren_button.SetText("Signieren");
        } else {
            m_signieren_button.SetText("Signaturkarte suchen");
        }
    }

    private void SetCardInfoHinweis(CardInfo card_info) {
        m_docauswahl_hinweis_label.SetAlignCenter();
        // An empty key list shows the empty-card text. Qualified cards use the qualified key type;
        // remote-signature cards and other cards use the advanced key type.
        if (card_info.GetKeyInfoList().isEmpty()) {
            m_docauswahl_hinweis_label.SetText(SignaturDialogFormatter.GetKarteLeer());
        } else {
            if (card_info.IsQualifiedSignature()) {
                String kartenleser = card_info.GetCardReader();
                String kartenname = card_info.GetCardName();
                String inhaber = card_info.GetInhaber(CardInfo.KeyType.qualifiziert);
                String seriennummer = card_info.GetSeriennummer(CardInfo.KeyType.qualifiziert);
                m_docauswahl_hinweis_label.SetText(SignaturDialogFormatter.GetKarteQualifiziert(kartenleser, kartenname, inhaber, seriennummer));
            } else if (card_info.IsFernsignatur()) {
                String kartenleser = card_info.GetCardReader();
                String kartenname = card_info.GetCardName();
                String inhaber = card_info.GetInhaber(CardInfo.KeyType.forgeschritten);
                String seriennummer = card_info.GetSeriennummer(CardInfo.KeyType.forgeschritten);
                m_docauswahl_hinweis_label.SetText(SignaturDialogFormatter.GetKarteFernsignatur(kartenleser, kartenname, inhaber, seriennummer));
            } else {
                String kartenleser = card_info.GetCardReader();
                String kartenname = card_info.GetCardName();
                String inhaber = card_info.GetInhaber(CardInfo.KeyType.forgeschritten);
                m_docauswahl_hinweis_label.SetText(SignaturDialogFormatter.GetKarteNichtQualifiziert(kartenleser, kartenname, inhaber));
            }
        }
    }

    private void SetFehlerHinweis(Object param) {
        m_docauswahl_hinweis_label.SetText(SignaturDialogFormatter.GetKarteFehler(GetFehlerText(param)));
    }

    /**
     * Exceptions get the signature-specific text, other Throwables such as Errors get their
     * localized message, and anything else gets a fixed fallback.
     */
    private String GetFehlerText(Object param) {
        if (param instanceof Exception e) {
            return SignaturFormatter.GetSignaturFehlerText(e);
        } else if (param instanceof Throwable t) {
            return t.getLocalizedMessage();
        }
        return "unbekannter Fehler";
    }

    public SwingMyWizard.ReturnCode ExecProgressWithDoc(IObjectInfo doc) {
        // Calls super.Exec directly, which bypasses this class's Exec override and its launcher
        // bookkeeping.
        StartProcessWithDoc(doc);
        return super.Exec();
    }

    public void StartProcessWithERechnungDoc(IObjectInfo doc) {
        SetFrameTitel("E-Rechnungen signieren");
        m_stack_control.ShowPage(m_protokoll_panel);
        // Inline-Signatur: Download und Upload über dieselbe Nachricht
        m_is_card_reading = true;
        m_inline_pdf = true;
        // Download and upload use the same message, so the signature is written back through the
        // message the PDF was read from.
        m_upload_message = 18912;
        m_download_message = 18912;
        m_dok_auswahl_table.ClearAll();
        m_dok_auswahl_table.AppendObject(doc);
        // The table holds only this document, checked, so SignierenStarten later picks it up
        // through GetCheckedList.
        m_dok_auswahl_table.SetCheckObject(doc, true);
        ProtokollReadSignaturHelper();

    }

    public void StartProcessWithDoc(IObjectInfo doc) {
        m_stack_control.ShowPage(m_protokoll_panel);
        // Same start-up as the e-invoice variant, but without inline mode, so the normal
        // conversion and upload targets apply.
        m_is_card_reading = true;
        m_dok_auswahl_table.ClearAll();
        m_dok_auswahl_table.AppendObject(doc);
        m_dok_auswahl_table.SetCheckObject(doc, true);
        ProtokollReadSignaturHelper();
    }

    public ProtokollParam GetProtokollParam() {
        return GetProtokollHandler().GetProtokollParam();
    }

    public Object GetReturnObject() {
        return m_return;
    }

    // Warten auf den Signature Launcher, wenn dieser gerade erst gestartet wurde
    public void WaitIfJustStarted() {
        // Only the first call after a launcher start sleeps. The flag is then set, so later reads
        // in the same dialog do not wait.
        if (!m_launcher_already_running) {
            Config.Sleep(WAIT_FOR_SERVER_LAUNCHER);
            // Und notiere, dass der Launcher jetzt läuft:
            m_launcher_already_running = true;
        }
    }

    /**
     * Before signing starts this is false. After it starts, it is true until an error is recorded,
     * so while the runner is still working the result reflects only the entries processed so far.
     */
    public boolean IsSigned() {
        // Signiert nur, wenn der Auftrag gestartet wurde und kein Fehler vorlag
        return m_runner != null && !m_runner.IsError();
    }

}
