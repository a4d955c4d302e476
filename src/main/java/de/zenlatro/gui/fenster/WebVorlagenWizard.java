/*
 * Runs a wizard that lets the user pick Vorlagen and Gerichte offered online, imports them, and
 * shows progress on a finish page. StartUpdateCheck runs the online check on its own thread, and
 * OnFinishUpdateCheck fills the selection pages and the start page with the result. next() reads
 * the start page choice, then picks one or two selection pages and sizes a CountDownLatch to
 * match. OnFinish then starts one WebImportRunnable per selection page, each on a new thread. The
 * runners share import_lock, the latch, the cancel flag and the progress counter, and they report
 * through signals to OnMessage and OnFinishImportRunner.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.fenster.pages.WebXmlImportFinishPage;
import de.zenlatro.gui.fenster.pages.WebXmlImportPage;
import de.zenlatro.gui.fenster.pages.WebXmlImportStartPage;
import de.zenlatro.gui.helper.WebCheckOnlineUpdateRunnable;
import de.zenlatro.gui.verwaltung.ImportExportVerwaltung;
import de.zenlatro.jpa.helper.ZenlatroSessionRunnable;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.ImportExportVerwaltungCore;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.util.signal.Signal1;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.io.File;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import persistent.IObjectInfo;

public class WebVorlagenWizard extends SwingMyWizard {

    /**
     * Imports one list of URLs on a worker thread. First it exports backups of the existing
     * objects that the import will replace. It then imports the URLs in order until cancelled,
     * emitting one message per URL and then a finished or cancelled message.
     */
    class WebImportRunnable extends ZenlatroSessionRunnable {

        List<URL> m_url_list = null;
        Signal1<String> m_message_signal = new Signal1<String>(String.class);
        private String m_importtyp_name = "";

        /**
         * Existing objects to back up before importing; stays empty unless SetBackupVorlagen
         * replaces it.
         */
        private List<IObjectInfo> m_backup_vorlagen_list = new LinkedList<IObjectInfo>();

        public WebImportRunnable(List<URL> url_list, String importtyp_name) {
            m_url_list = url_list;
            m_importtyp_name = importtyp_name;
        }

        public void ConnectMessage(Object receiver, String slot, Class<?> klasse) {
            m_message_signal.Connect(receiver, slot, klasse);
        }

        public void RunThreadSafe() {
            // Polls every 50 ms instead of blocking, so in the combined update the second runner
            // waits here until the first one unlocks; an interrupt is swallowed and polling goes
            // on.
            while (!import_lock.tryLock()) {
                try {
                    Thread.sleep(50);
                } catch (Exception ex) {

                }
            }
            // Set only once the lock is held, so OnCancelButtonClicked cancels the runner that is
            // actually importing, not just the last one created.
            m_active_runner = this;

            // A cancel during an earlier runner sets import_cancelled, so a runner that was
            // waiting skips its work but still counts the latch down; without that the count would
            // never reach zero.
            if (import_cancelled) {
                EmitCanceled("\nDer Importvorgang wurde abgebrochen");
                latch.countDown();
                // Only the runner that brings the latch to zero clears m_active_runner; with a
                // latch of 2, the first runner leaves it for the second to overwrite.
                if (latch.getCount() == 0) {
                    m_active_runner = null;
                }
                return;
            }

            // Each runner resets the finish page range to its own URL count and restarts the
            // shared progress counter that OnMessage increments.
            m_finishPage.SetImportRange(m_url_list.size());
            m_current_value = 0;

            // Records that the try block already counted the latch down, so the finally block
            // counts it down exactly once per runner, even when an exception escapes.
            boolean counted_down = false;
            try {
                int run_count = 0;
                int import_count = 0;
                boolean antwort = false;
                int backup_export = 0;
                String export_dir = Config.GetVorlagenExportDir();
                // Backups are written only if the configured export directory exists; otherwise
                // nothing is exported and no protocol entries are added.
                if (FileHelper.Exists(export_dir)) {
                    for (IObjectInfo alte_vorlage : m_backup_vorlagen_list) {
                        if (ImportExportVerwaltungCore.ExportVorlage(export_dir, alte_vorlage)) {
                            backup_export++;
                        }
                        // Every old object gets a system protocol entry whether or not its export
                        // succeeded; backup_export counts only the successful exports.
                        String systemhinweis = StringHelper.Format("Online Update der Vorlage %s (%s)", alte_vorlage.GetItemText(22700), alte_vorlage.GetItemText(22704));
                        ProtokollVerwaltung.AddSystemProtokoll(systemhinweis, true);
                    }
                }
                if (backup_export > 0) {
                    String message = StringHelper.Format("%s : alte Vorlagen gesichert\n", backup_export);
                    m_message_signal.Emit(message);
                }

                Iterator<URL> fileinfo_it = m_url_list.iterator();
                // Cancel is checked before each URL, so an import that has already started runs to
                // its end.
                while (!IsCanceled() && fileinfo_it.hasNext()) {
                    URL url = fileinfo_it.next();

                    // A non-null result from the silent import counts as success.
                    antwort = (ImportExportVerwaltung.ImportSilentFromURL(url) != null);
                    if (antwort) {
                        import_count++;
                        // The shown name is the last path segment with %20 turned back into
                        // spaces; for example, a URL ending in Mein%20Rezept.xml gives "Mein
                        // Rezept.xml".
                        String message = String.format("%s : import ok\n", new File(url.toString().replace("%20", " ")).getName());
                        m_message_signal.Emit(message);
                    } else {
                        String message = String.format("%s : import failed\n", new File(url.toString().replace("%20", " ")).getName());
                        m_message_signal.Emit(message);
                    }
                    run_count++;
                }

                String finish_message = String.format("\n%s %s wurden erfolgreich importiert.\n", import_count, m_importtyp_name);
                // Counted down before the finished or cancelled signal, so the latch count that
                // OnFinishImportRunner reads already includes this runner.
                latch.countDown();
                counted_down = true;
                // Setting import_cancelled makes a runner still waiting on the lock skip its whole
                // list.
                if (IsCanceled()) {
                    finish_message += String.format("\nDer Importvorgang wurde abgebrochen.", run_count - import_count, m_importtyp_name);
                    EmitCanceled(finish_message);
                    import_cancelled = true;
                } else {
                    // Example: 5 URLs with 3 successes gives run_count 5 and import_count 3, and
                    // the message adds that 2 could not be imported.
                    if (run_count > import_count) {
                        finish_message += String.format("\n%s %s konnten nicht importiert werden.\n", run_count - import_count, m_importtyp_name);
                    }
                    EmitFinished(finish_message);
                }
            } finally {
                if (!counted_down) {
                    latch.countDown();
                }
                if (latch.getCount() == 0) {
                    m_active_runner = null;
                }
                import_lock.unlock();
            }
        }

        /**
         * Stores the given list itself rather than a copy; Import calls this before it starts the
         * thread.
         */
        public void SetBackupVorlagen(List<IObjectInfo> import_vorlagen_list) {
            m_backup_vorlagen_list = import_vorlagen_list;
        }
    }

    WebXmlImportStartPage m_startPage = new WebXmlImportStartPage();
    WebXmlImportPage m_auswahlPage = new WebXmlImportPage();
    /**
     * Used only by the combined update: here it handles Gerichte while m_auswahlPage handles
     * Vorlagen. next() inserts it for that choice and removes it for the others.
     */
    WebXmlImportPage m_auswahlPageGesamtUpdate = new WebXmlImportPage();
    WebXmlImportFinishPage m_finishPage = new WebXmlImportFinishPage();

    /**
     * Set by Import, which turns the next press of OnFinish from importing into closing.
     */
    boolean m_imported = false;

    /**
     * Lets only one runner import at a time, so the two runners of a combined update run one after
     * the other.
     */
    private Lock import_lock = new ReentrantLock();
    private boolean import_cancelled;

    /**
     * The last runner created; while it is non-null after an import, GetFertigstellenText returns
     * "Warten". It is cleared once the latch reaches zero.
     */
    WebImportRunnable m_import_runner = null;
    WebImportRunnable m_active_runner = null;

    /**
     * Progress counter shared by both runners; each runner resets it, and OnMessage increments it.
     */
    int m_current_value = 0;
    int m_range = 0;
    /**
     * Created in next() with a count of 1 for a single import or 2 for the combined one, and
     * counted down once by each runner.
     */
    private CountDownLatch latch;

    public WebVorlagenWizard() {
        SetFrameTitel("Vorlagen und Gerichte online aktualisieren");
        AddPage(m_startPage, "Start");
        AddPage(m_auswahlPage, "Auswahl");
        AddPage(m_finishPage, "Finish");
        m_finishPage.SetWebVorlagen();

        m_hilfe.SetHilfeParam("Hilfe zum Vorlagen aktualisieren", "Hilfestellung zum Aktualisieren von Vorlagen aus dem Web", "System.Vorlagen.Web.Aktualiseren", GetHelp());

        HideProgressbar();
        // Buttons stay hidden on the start page until next() shows them.
        HideButtons();
    }

    /**
     * The check result arrives later through OnFinishUpdateCheck on the worker's signal.
     */
    public void StartUpdateCheck() {
        WebCheckOnlineUpdateRunnable update_runner = new WebCheckOnlineUpdateRunnable();
        update_runner.ConnectFinished(this, "OnFinishUpdateCheck", Object.class);

        new Thread(update_runner).start();

    }

    public void OnFinishUpdateCheck(Object param) {
        // A result that arrives after the wizard has closed is ignored. Both selection pages get
        // the same lists, so each can later be set up for either kind of import.
        if (isShowing()) {
            WebCheckOnlineUpdateRunnable.WebUpdateResultParam result = (WebCheckOnlineUpdateRunnable.WebUpdateResultParam) param;
            m_auswahlPage.SetGerichtInfoList(result.GetGerichtInfoParamList());
            m_auswahlPage.SetVorlagenInfoList(result.GetVorlagenInfoParamList());
            m_auswahlPage.SetGerichtPathURL(result.GetGerichtePathURL());
            m_auswahlPage.SetVorlagenPathURL(result.GetVorlagenPathURL());

            m_auswahlPageGesamtUpdate.SetGerichtInfoList(result.GetGerichtInfoParamList());
            m_auswahlPageGesamtUpdate.SetVorlagenInfoList(result.GetVorlagenInfoParamList());
            m_auswahlPageGesamtUpdate.SetGerichtPathURL(result.GetGerichtePathURL());
            m_auswahlPageGesamtUpdate.SetVorlagenPathURL(result.GetVorlagenPathURL());

            m_startPage.OnInitFinish();
            m_startPage.SetVorlagenText("Vorlagen online updaten", m_auswahlPage.GetVorlagenText());
            m_startPage.SetGerichteText("Gerichte online updaten", m_auswahlPage.GetGerichteText());
            m_startPage.SetVorlagenUndGerichteText("Vorlagen und Gerichte online updaten", "Aktualisierung der Vorlagen und Gerichte in einem Schritt");
        }
    }

    @Override
    protected void next() {
        // The start page choice decides how many runners will count down the latch and whether the
        // second selection page belongs to the page sequence.
        if (currentPage() == m_startPage) {
            if (m_startPage.IsVorlagen()) {
                latch = new CountDownLatch(1);
                m_auswahlPage.InitVorlagenImport();
                RemovePage(m_auswahlPageGesamtUpdate);
            } else if (m_startPage.IsGerichte()) {
                latch = new CountDownLatch(1);
                m_auswahlPage.InitGerichteImport();
                RemovePage(m_auswahlPageGesamtUpdate);
            } else if (m_startPage.IsVorlagenUndGerichte()) {
                latch = new CountDownLatch(2);
                InsertPage(m_auswahlPageGesamtUpdate, "Auswahl", m_auswahlPage, false);
                m_auswahlPage.InitVorlagenImport();
                m_auswahlPageGesamtUpdate.InitGerichteImport();
            }
        }
        super.next();
        CheckSize();
        ShowButtons();

        if (currentPage() == m_auswahlPage) {
        }

        // The finish page must be set up on arrival because its button text depends on what the
        // user checked.
        if (currentPage() == m_finishPage) {
            InitFinishPage();
        }
    }

    /**
     * The selection pages get extra space; every other page returns to the normal size.
     */
    private void CheckSize() {
        if (currentPage() == m_auswahlPage || currentPage() == m_auswahlPageGesamtUpdate) {
            OnExtraSpace(120, 75, 240, 150);
        } else {
            OnNormalSpace();
        }
    }

    @Override
    protected void back() {
        // Leaving the selection page for the start page hides the buttons again, as in the
        // constructor.
        if (currentPage() == m_auswahlPage) {
            HideButtons();
        }
        super.back();
        CheckSize();
    }

    /**
     * Copies the export texts of the active selection pages to the finish page. The button reads
     * Schließen when nothing is checked and Import otherwise; in the combined update, one checked
     * entry on either page is enough for Import.
     */
    private void InitFinishPage() {
        m_finishPage.SetCurrentValue(0);
        if (m_startPage.IsVorlagenUndGerichte()) {
            if ((m_auswahlPage.GetCheckedCount() == 0) && (m_auswahlPageGesamtUpdate.GetCheckedCount() == 0)) {
                m_finishPage.ClearExportText();
                m_finishPage.AddExportText(m_auswahlPage.GetExportText());
                m_finishPage.AddExportText(m_auswahlPageGesamtUpdate.GetExportText());
                SetSchließen();
            } else {
                m_finishPage.ClearExportText();
                m_finishPage.AddExportText(m_auswahlPage.GetExportText());
                m_finishPage.AddExportText(m_auswahlPageGesamtUpdate.GetExportText());
                SetImport();
            }
        } else {
            if (m_auswahlPage.GetCheckedCount() == 0) {
                m_finishPage.ClearExportText();
                m_finishPage.AddExportText(m_auswahlPage.GetExportText());
                SetSchließen();
            } else {
                m_finishPage.ClearExportText();
                m_finishPage.AddExportText(m_auswahlPage.GetExportText());
                SetImport();
            }
        }
    }

    @Override
    public void OnFinish() {
        // The first press imports and sets m_imported, so any later press closes. In the combined
        // update both runners start at once and import_lock makes one wait for the other;
        // m_import_runner is left pointing at the second runner.
        if (!m_imported) {
            if (m_startPage.IsVorlagenUndGerichte()) {
                Import(m_auswahlPage);
                Import(m_auswahlPageGesamtUpdate);
            } else {
                Import();
            }

        } else {
            super.OnFinish();
        }
    }

    // ########################   import stuff   ##########################
    public void OnFinishImportRunner(Object param) {
        // Runs once per runner, but only the last one, with the latch at zero, re-enables the
        // button as Schließen. If fewer messages came than m_range (the URL count from the last
        // Import call), the range is set to 0; for example, 2 messages for 4 URLs after a cancel.
        String message = (String) param;
        m_finishPage.AddExportText(message);
        if (latch.getCount() == 0) {
            m_import_runner = null;
            GetNextButton().SetEnabled(true);
            GetNextButton().SetText("Schließen");
        }
        if (m_current_value < m_range) {
            m_finishPage.SetImportRange(0);
        }
    }

    /**
     * Every emitted message counts as one progress step, the backup summary included.
     */
    public void OnMessage(String message) {
        m_finishPage.AddExportText(message);
        m_current_value++;
        m_finishPage.SetCurrentValue(m_current_value);
    }

    protected String GetFertigstellenText() {
        if (!m_imported) {
            return "Importieren";
        } else if (m_import_runner != null) {
            return "Warten";
        } else {
            return "Schließen";
        }
    }

    @Override
    public void OnCancelButtonClicked() {
        // While a runner holds the lock, cancel stops that import instead of closing the wizard.
        if (m_active_runner != null) {
            m_active_runner.Cancel();
        } else {
            super.OnCancelButtonClicked();
        }
    }

    private void Import() {
        Import(m_auswahlPage);
    }

    /**
     * Blocks going back from the finish page, starts the runner and disables the next button until
     * OnFinishImportRunner turns it back on. The opening line is written only for m_auswahlPage,
     * so the combined update shows it once.
     */
    private void Import(WebXmlImportPage auswahlPage) {
        m_imported = true;
        AddNoBackPage(m_finishPage);
        CheckButtonState();

        List<URL> urlinfo_list = auswahlPage.GetCheckedUrlList();
        String importtyp = auswahlPage.GetImportTypName();
        List<ImportDialog.ImportInfoParam> import_param_list = auswahlPage.GetCheckedVorlageList();
        List<IObjectInfo> import_vorlagen_list = GetVorlagenList(import_param_list);

        m_import_runner = new WebImportRunnable(urlinfo_list, importtyp);
        m_import_runner.SetBackupVorlagen(import_vorlagen_list);

        m_import_runner.ConnectFinished(this, "OnFinishImportRunner()", Object.class);
        m_import_runner.ConnectMessage(this, "OnMessage()", String.class);

        new Thread(m_import_runner).start();

        m_range = urlinfo_list.size();

        if (auswahlPage == m_auswahlPage) {
            m_finishPage.AddExportText("Der Import wird durchgeführt ... \n");
        }

        m_finishPage.ClearTitel();
        GetNextButton().SetEnabled(false);
    }

    /**
     * Resolves each checked entry's reference id to the existing local object; entries with no
     * match are skipped, so items that are new locally produce no backup.
     */
    private List<IObjectInfo> GetVorlagenList(List<ImportDialog.ImportInfoParam> import_param_list) {
        List<IObjectInfo> vorlagen_list = new LinkedList<IObjectInfo>();
        for (ImportDialog.ImportInfoParam param : import_param_list) {
            ZenlatroUID uid = param.GetRefId();
            IObjectInfo ref_object = Network.GetClientManager().GetObjectInfoFromZenlatroUID(uid);
            if (ref_object != null) {
                vorlagen_list.add(ref_object);
            }
        }
        return vorlagen_list;
    }

    private void SetSchließen() {
        GetNextButton().SetText("Schließen");
        GetNextButton().SetToolTip("Beendet diesen Assistenten");
    }

    private void SetImport() {
        GetNextButton().SetText("Import");
        GetNextButton().SetToolTip("Importiert die ausgewählten Vorlagen");
    }
}
