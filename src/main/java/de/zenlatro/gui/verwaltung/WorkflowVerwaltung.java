/*
 * Provides static workflow helpers on top of WorkflowVerwaltungCore: finding baskets (Korb) for a
 * workflow or owner, reading and changing basket content, and creating, updating, removing and
 * printing print jobs. Each public write method without the TA suffix opens a client-manager
 * transaction, rolls it back on any exception and reports it in an error dialog, while the TA
 * variants expect the caller to hold the transaction. Printing goes from AddDocumentToPrintKorb,
 * which stores a PrintJobParam built from document UIDs on the print basket, to DruckePrintJob,
 * which runs PrintJobRunnable inside a ProgressDialog. The runnable downloads every document of
 * the job, and optionally its attachments, into the job's print directory, hands them to a
 * DocPrintHelper and writes each document's print status back to the server.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.PrintConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.fenster.ProgressDialog;
import de.zenlatro.jpa.document.DocPrintHelper;
import de.zenlatro.jpa.document.param.DocPrintServiceParam;
import de.zenlatro.jpa.helper.ZenlatroSessionRunnable;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.WorkflowQueryInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.verwaltung.SystemVerwaltungCore;
import de.zenlatro.jpa.verwaltung.WorkflowVerwaltungCore;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.KorbContentParam;
import persistent.facade.PrintJobParam;
import persistent.hilfsklassen.DruckPfadVerwaltung;

public class WorkflowVerwaltung extends WorkflowVerwaltungCore
{
    //region Diktate
    public static List<IObjectInfo> GetDiktateDokumente(IObjectInfo postausgang_von, IObjectInfo bearbeiter_von)
        {
        // Result is the concatenation of the 22302 object lists of all dictation baskets, in
        // basket order; it is empty when no postbox is found.
        List<IObjectInfo> document_list = new LinkedList<>();
        List<IObjectInfo> korb_list = GetDiktatKorbList(postausgang_von, bearbeiter_von);
        for(IObjectInfo korb : korb_list)
            {
            document_list.addAll(korb.GetObjectInfoList(22302));
            }
        return document_list;
        }

    /**
     * Returns one entry per postbox of the owner, read via key 17506 with the "POST.DIKTAT_KORB"
     * data info, so the result has the same size and order as GetPostkorbList; the hauptbearbeiter
     * argument is not used in the lookup.
     */
    public static List<IObjectInfo> GetDiktatKorbList(IObjectInfo inhaber, IObjectInfo hauptbearbeiter)
        {
        List<IObjectInfo>   postausgang_list = GetPostkorbList(inhaber);
        List<IObjectInfo>   diktatkorb_list  = new LinkedList<>();

        for(IObjectInfo ausgang : postausgang_list)
            {
            diktatkorb_list.add(ausgang.GetDatenObject(17506, new DataInfo("POST.DIKTAT_KORB")));
            }

        return diktatkorb_list;
        }

    //endregion

    //region Eingang
    public static List<IObjectInfo> GetPostkorbList(IObjectInfo inhaber)
        {
        WorkflowQueryInfo  postausgang_query = new WorkflowQueryInfo();

        // The query is restricted to the owner's UID; inhaber must not be null, since its UID is
        // read without a check.
        postausgang_query.set_inhaber(inhaber.GetZenlatroUID());

        // Sends a single-element query array to the client manager and returns its result list
        // unchanged.
        return Network.GetClientManager().GetQuery(new IQueryInfo[]{postausgang_query});
        }
    //endregion

    //region Korb

    public static boolean RemoveContentFromKorb(IObjectInfo korb, IObjectInfo content)
        {
        // Null arguments return false before any transaction is started, so nothing has to be
        // rolled back.
        if((korb == null) || (content == null))
            {
            return false;
            }
        try
            {
            Network.GetClientManager().StartTransaction();
            korb.SetDaten(21110, content);
            Network.GetClientManager().EndTransaction();
            }
        catch(Exception e)
            {
            // Rollback must come before the dialog so the failed write is undone even if the
            // dialog blocks; false tells the caller nothing was removed.
            Network.GetClientManager().RollbackTransaction();
            SwingMessageDialog.Error(e);
            return false;
            }
        return true;
        }

    /**
     * Same transaction pattern as RemoveContentFromKorb, but it removes one entry described by a
     * KorbContentParam through key 21111 instead of the content object through key 21110.
     */
    public static boolean RemoveSingleContentFromKorb(IObjectInfo korb, KorbContentParam content)
        {
        if((korb == null) || (content == null))
            {
            return false;
            }
        try
            {
            Network.GetClientManager().StartTransaction();
            korb.SetDaten(21111, content);
            Network.GetClientManager().EndTransaction();
            }
        catch(Exception e)
            {
            Network.GetClientManager().RollbackTransaction();
            SwingMessageDialog.Error(e);
            return false;
            }
        return true;
        }

    public static List<IObjectInfo> GetKorbList(IObjectInfo workflow)
        {
        // A new list is returned each time, so callers may modify it; a null workflow yields an
        // empty list rather than null.
        List<IObjectInfo> korb_list = new LinkedList<>();
        if(workflow != null)
            {
            korb_list.addAll(workflow.GetObjectInfoList(17503));
            }
        return korb_list;
        }

    public static List<KorbContentParam> GetKorbContentListForWorkflow(IObjectInfo workflow)
        {
        // Collects the content of every basket of the workflow in basket order, so the same
        // content can appear more than once if several baskets hold it.
        List<IObjectInfo>   korb_list    = GetKorbList(workflow);
        List<KorbContentParam> content_list = new LinkedList<>();

        for(IObjectInfo korb : korb_list)
            {
            content_list.addAll(GetKorbContentListForKorb(korb));
            }

        return content_list;
        }

    public static List<KorbContentParam> GetKorbContentListForKorb(IObjectInfo korb)
        {
        List<KorbContentParam> list = new LinkedList<>();

        if(korb != null)
            {
            // Assumes the basket always returns a data info for key 22303; only a null basket is
            // guarded.
            list.addAll(korb.GetDataInfo(22303).GetKorbContentParamList());
            }
        return list;
        }

    /**
     * Linear search over all basket entries of the workflow; the first entry whose content UID
     * equals the object's UID wins, and null is returned for null arguments or when no basket
     * holds the object.
     */
    public static KorbContentParam GetKorbContentParamForObject(IObjectInfo workflow, IObjectInfo object)
        {
        if((workflow == null) || (object == null))
            {
            return null;
            }

        ZenlatroUID object_uid = object.GetZenlatroUID();
        List<KorbContentParam> alle_workflow_content_list = WorkflowVerwaltung.GetKorbContentListForWorkflow(workflow);

        for(KorbContentParam content : alle_workflow_content_list)
            {
            if(object_uid.equals(content.GetContentUID()))
                {
                return content;
                }
            }
        return null;
        }


    /**
     * Mirror of RemoveContentFromKorb using key 21108; returns true only when the write and the
     * commit both finished without an exception.
     */
    public static boolean AddContentToKorb(IObjectInfo korb, IObjectInfo content)
        {
        if((korb == null) || (content == null))
            {
            return false;
            }
        try
            {
            Network.GetClientManager().StartTransaction();
            korb.SetDaten(21108, content);
            Network.GetClientManager().EndTransaction();
            }
        catch(Exception e)
            {
            Network.GetClientManager().RollbackTransaction();
            SwingMessageDialog.Error(e);
            return false;
            }
        return true;
        }

    //endregion


    //region PrintJob

    public static boolean RemovePrintJob(IObjectInfo korb, PrintJobParam job)
        {
        // Unlike UpdatePrintJob there is no null guard, so a null basket fails inside the try and
        // ends in rollback, error dialog and false; the boolean from RemovePrintJobTA is ignored,
        // so true means only that no exception occurred.
        try
            {
            Network.GetClientManager().StartTransaction();
            RemovePrintJobTA(korb, job);
            Network.GetClientManager().EndTransaction();
            }
        catch(Exception e)
            {
            Network.GetClientManager().RollbackTransaction();
            SwingMessageDialog.Error(e);
            return false;
            }
        return true;
        }

    public static boolean RemovePrintJobTA(IObjectInfo korb, PrintJobParam job) throws Exception
        {
        // Runs inside the caller's transaction and returns the basket's own result for key 900252.
        return korb.SetDaten(900252, job);
        }

    public static boolean UpdatePrintJob(IObjectInfo korb, PrintJobParam job)
        {
        // Null arguments return false without opening a transaction.
        if((job == null) || (korb == null))
            {
            return false;
            }
        try
            {
            Network.GetClientManager().StartTransaction();
            UpdatePrintJobTA(korb, job);
            Network.GetClientManager().EndTransaction();
            }
        catch(Exception e)
            {
            Network.GetClientManager().RollbackTransaction();
            SwingMessageDialog.Error(e);
            return false;
            }
        return true;
        }

    public static boolean CheckAndCleanEmptyKorb(KorbContentParam param)
        {
        // The content object is resolved from the param's content reference; if it is no longer
        // stored, the basket entry points to nothing and is removed.
        IObjectInfo object = ObjectInfoHelper.GetObject(param.m_content);
        if(!object.IsStored())
            {
            IObjectInfo korb = ObjectInfoHelper.GetObject(param.m_korb);
            IObjectInfo content = ObjectInfoHelper.GetObject(param.m_content);
            // The removal result is ignored, so true reports that the content was missing, not
            // that the removal succeeded; param must not be null.
            RemoveContentFromKorb(korb, content);
            return true;
            }
        return false;
        }

    /**
     * Background task that exports and prints a single print job; it works on its own copy of the
     * job and reports progress and log lines through the handlers of ZenlatroSessionRunnable.
     */
    public static class PrintJobRunnable extends ZenlatroSessionRunnable
        {
        /**
         * Copy of the caller's job; statuses and print date are changed here, and the copy is what
         * RunThreadSafe emits at the end.
         */
        private         volatile PrintJobParam  m_job                 = null;
        /**
         * Target directory for downloaded files, derived from the job number once in the
         * constructor.
         */
        private                  String         m_job_dir             = "";
        /**
         * Flags from PrintConfig, read once per job and passed to every AddPrintFile call.
         */
        private                  boolean        m_anlagen_dir         = false;
        private                  boolean        m_doc_dir             = false;

        /**
         * Print path table read when the runnable is created, used to map each document's path key
         * to a print directory.
         */
        private                  DruckPfadVerwaltung m_druckpfad      = SystemVerwaltungCore.GetDruckPfade();

        PrintJobRunnable(PrintJobParam job)
            {
            // Copying keeps the caller's PrintJobParam unchanged while statuses are updated during
            // the run.
            m_job = new PrintJobParam(job);
            m_job_dir  = DocPrintHelper.GetPrintDir(m_job.m_jobnummer);

            PrintConfig pc  = new PrintConfig();
            m_anlagen_dir   = pc.IsAnlagenDir();
            m_doc_dir       = pc.IsDokDir();
            }

        @Override
        public void RunThreadSafe() throws Exception
            {
            // These options are set before any file is added and are handed to print_helper.Print
            // once all documents have been exported.
            DocPrintServiceParam print_service_param = new DocPrintServiceParam();
            print_service_param.SetRemoveIfPrinted(true);
            print_service_param.SetRenameIfError(true);
            print_service_param.SetRemoveParent(true);

            boolean printed = false;
            // try-with-resources closes the print helper even when export or printing throws.
            try(DocPrintHelper print_helper = new DocPrintHelper())
                {
                // Progress range is the number of documents in the job, starting at 0, and
                // advances by one per document below.
                m_progress_handler.SendProgress(m_job.m_doc_state_map.size(), 0);
                m_protokoll_handler.AddStatusMessage(String.format("Export in Print-Queue: %s", m_job_dir));

                String batch_print_dir = new PrintConfig().GetBatchPrintDir();
                if(!StringHelper.IsEmpty(batch_print_dir))
                    {
                    m_protokoll_handler.AddStatusMessage(String.format("Zielverzeichnis für Batchdruck: %s", batch_print_dir));
                    }

                int current = 0;
                // Documents are processed in the iteration order of the job's state map.
                for(ZenlatroUID doc_uid : m_job.m_doc_state_map.keySet())
                    {
                    // Download failures are caught inside ExportDocToPrintDir, so one failed
                    // document does not stop the remaining ones.
                    ExportDocToPrintDir(print_service_param, doc_uid, m_job.IsPrintMitAnlagen());
                    current++;
                    m_progress_handler.SendProgress(current);
                    }

                // Printing starts only after all documents are exported; the print date is set
                // only on success.
                if(print_helper.Print(print_service_param))
                    {
                    printed = true;
                    m_job.m_print_date = MyCalendar.currentDateTime().GetDate();
                    }
                else
                    {
                    m_protokoll_handler.AddErrorMessage("Fehler beim Drucken");
                    }
                }
            catch(Exception e)
                {
                // An exception leaves printed false, so the failure handling below still runs.
                m_protokoll_handler.AddErrorMessage("Fehler beim Drucken: " + e.getLocalizedMessage());
                LogHelper.Error(e);
                }

            // Runs when Print returned false or any exception occurred, including cases where some
            // documents already got status 1.
            if(!printed)
                {
                SetFailedToPrintJob();
                }
            m_protokoll_handler.AddStatusMessage("Vorgang abgeschlossen.");
            // The job copy is emitted whatever the outcome, carrying either the print date or the
            // failed statuses.
            EmitAllways(m_job);
            }

        /**
         * Marks the job and every document in it with status 3, even documents that were exported
         * successfully, and writes the status to each document that can still be resolved.
         */
        private void SetFailedToPrintJob()
            {
            try
                {
                // All status writes share one transaction, so one failing write rolls back all of
                // them, while the in-memory statuses stay at 3.
                Network.GetClientManager().StartTransaction();
                // Status 3: Druck fehlgeschlagen
                m_job.m_status = 3;
                for(ZenlatroUID doc_uid : m_job.m_doc_state_map.keySet())
                    {
                    PrintJobParam.PrintParam param = m_job.m_doc_state_map.get(doc_uid);
                    param.m_status = 3;
                    IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID(doc_uid);
                    if(doc != null)
                        {
                        param.m_status = 3;
                        doc.SetDaten(19377, new DataInfo(param));
                        }
                    }
                Network.GetClientManager().EndTransaction();
                }
            catch(Exception e)
                {
                Network.GetClientManager().RollbackTransaction();
                // The error is only logged, since this runs after printing and the job is still
                // emitted.
                LogHelper.Error(e);
                }
            }

        private void ExportDocToPrintDir(DocPrintServiceParam print_service_param, ZenlatroUID doc_uid, boolean mit_anlagen)
            {
            PrintJobParam.PrintParam print_status_param = m_job.m_doc_state_map.get(doc_uid);
            IObjectInfo         doc                     = Network.GetClientManager().GetObjectInfoFromZenlatroUID(doc_uid);
            // An unknown UID gets status 3 and returns at once; nothing is written to the server
            // for it, because there is no object to write to.
            if(doc == null)
                {
                print_status_param.m_status = 3;
                return;
                }
            m_protokoll_handler.AddStatusMessage(String.format("Dokument: %s", doc.GetItemText(11300)));

            // The print directory comes from the path table, looked up with the document's 18864
            // text.
            String druckverzeichnis = m_druckpfad.GetPfad(doc.GetDatenText(18864));

            String file_path_on_server  = doc.GetFilePathOnServer(18908, "");
            String suffix               = FileHelper.GetSuffix(file_path_on_server);
            // The file name is the job directory, the UID-based file name and the server file's
            // suffix; for example job dir "/q/7", UID name "abc" and suffix "pdf" give
            // "/q/7/abc.pdf".
            String file_name            = StringHelper.Format("%s/%s.%s", m_job_dir, doc.GetZenlatroUID().GetFileNameFromUID(), suffix);
            try
                {
                doc.DownloadFile(18908,  new File(file_name));


                // Status 1 is set only after the download returned without an exception.
                print_status_param.m_status = 1;

                //File ist geladen, also DocPrintService hinzufügen
                DocPrintServiceParam.PrintFileInfo file_info = print_service_param.AddPrintFile(file_name, druckverzeichnis, m_anlagen_dir, m_doc_dir);

                if(mit_anlagen)
                    {
                    // If an attachment download throws, the main file is already registered with
                    // the print service but the status below becomes 3.
                    ExportAnlagenToPrintDir(file_info, doc);
                    }
                }
            catch(Exception e)
                {
                // Any failure from download, registration or attachments marks this document as
                // failed and logs the message, without stopping the job.
                print_status_param.m_status = 3;
                m_protokoll_handler.AddErrorMessage(e.getLocalizedMessage());
                }

            // The status is stored in its own transaction per document, so later failures in the
            // job do not undo it; a failed write is logged only.
            try
                {
                Network.GetClientManager().StartTransaction();
                doc.SetDaten(19377, new DataInfo(print_status_param));
                Network.GetClientManager().EndTransaction();
                }
            catch(Exception e)
                {
                LogHelper.Error1(e);
                Network.GetClientManager().RollbackTransaction();
                }
            }
        /**
         * Downloads each attachment next to the main file with a running number starting at 1,
         * e.g. "abc_anlage1.pdf", "abc_anlage2.docx", and registers it on the file's print info;
         * the first exception stops the loop and leaves earlier attachments registered.
         */
        public void ExportAnlagenToPrintDir(DocPrintServiceParam.PrintFileInfo file_info, IObjectInfo doc) throws Exception
            {
            List<IObjectInfo> anlagen_list  = doc.GetObjectInfoList(18768);
            int anlage_nr       = 1;
            for(IObjectInfo anlage : anlagen_list)
                {
                m_protokoll_handler.AddStatusMessage(StringHelper.Format("- Anlage %s: %s", anlage_nr, anlage.GetItemText(9000)));
                String anlagen_suffix = anlage.GetDatenText(22015);
                String anlage_file_name = StringHelper.Format("%s/%s_anlage%s.%s", m_job_dir, doc.GetZenlatroUID().GetFileNameFromUID(), anlage_nr, anlagen_suffix);
                anlage.DownloadFile(14105, new File(anlage_file_name));
                file_info.AddAnlage(anlage_file_name);
                anlage_nr++;
                }
            }

        }

    public static PrintJobParam DruckePrintJob(PrintJobParam job)
        {
        // The runnable is created here, so its job copy and configuration are taken at the time of
        // this call.
        ProgressDialog progress = new ProgressDialog("Dokument(e) drucken",
                                                     "Übertragen des/der Dokument(e) in die Druckqueue",
                                                     new PrintJobRunnable(job));
        progress.Exec();
        Object return_obj = progress.GetReturnObject();
        // The result is passed on only if the dialog returned a PrintJobParam; any other return
        // value gives null.
        if(return_obj instanceof PrintJobParam)
            {
            return (PrintJobParam) return_obj;
            }
        return null;
        }

    public static boolean UpdatePrintJobTA(IObjectInfo korb, PrintJobParam job) throws Exception
        {
        // Runs inside the caller's transaction and returns the basket's result for key 900251.
        return korb.SetDaten(900251, job);
        }

    public static boolean AddDocumentToPrintKorb(List<IObjectInfo> doc_list, String job_name)
        {
        // Default overload that creates the job without attachments.
        return AddDocumentToPrintKorb(doc_list, job_name, false);
        }

    public static boolean AddDocumentToPrintKorb(List<IObjectInfo> doc_list, String job_name, boolean mit_anlagen)
        {
        // On exception the result is forced to false after rollback; otherwise it is the return
        // value of the TA method.
        boolean erfolg = false;
        try
            {
            Network.GetClientManager().StartTransaction();
            erfolg = AddDocumentToPrintKorbTA(doc_list, job_name, mit_anlagen);
            Network.GetClientManager().EndTransaction();
            }
        catch(Exception e)
            {
            Network.GetClientManager().RollbackTransaction();
            SwingMessageDialog.Error(e);
            erfolg = false;
            }
        return erfolg;
        }


    public static boolean AddDocumentToPrintKorbTA(List<IObjectInfo> doc_list, String job_name) throws Exception
        {
        // Same default as above: no attachments, inside the caller's transaction.
        return AddDocumentToPrintKorbTA(doc_list, job_name, false);
        }

    public static boolean AddDocumentToPrintKorbTA(List<IObjectInfo> doc_list, String job_name, boolean mit_anlagen) throws Exception
        {
        PrintJobParam print_job_param   = GetPrintJobParam(doc_list, job_name);
        print_job_param.SetPrintMitAnlagen(mit_anlagen);
        // Without a print basket nothing is written and false is returned, though the job param
        // has already been built.
        IObjectInfo korb                = GetPrintKorb();
        if(korb != null)
            {
            return korb.SetDaten(900250, print_job_param);
            }
        return false;
        }

    private static PrintJobParam GetPrintJobParam(List<IObjectInfo> doc_list, String job_name)
        {
        // UID order follows doc_list; an empty list gives a job without documents.
        List<ZenlatroUID> uid_list = new LinkedList<>();
        for(IObjectInfo doc : doc_list)
            {
            uid_list.add(doc.GetZenlatroUID());
            }
        PrintJobParam print_job_param = new PrintJobParam(uid_list);
        // Creation time is the current date and time when the job is built, not when it is stored.
        print_job_param.m_create_date = MyCalendar.currentDateTime().GetDate();
        print_job_param.SetJobname(job_name);
        return print_job_param;
        }

    //endregion


    //region Korb_Content
        public static void UpdateKorbContent(IObjectInfo korb, List<KorbContentParam> modified_list)
            {
            // All changed entries go to the same basket in one transaction; one failing entry
            // rolls back all earlier ones.
            try
                {
                Network.GetClientManager().StartTransaction();
                for(KorbContentParam param : modified_list)
                    {
                    korb.SetDaten(21113, param);
                    }
                Network.GetClientManager().EndTransaction();
                }
            catch(Exception e)
                {
                Network.GetClientManager().RollbackTransaction();
                SwingMessageDialog.Error(e);
                }
            }

        public static void UpdateKorbContent(List<KorbContentParam> modified_list)
            {
            try
                {
                Network.GetClientManager().StartTransaction();
                for(KorbContentParam param : modified_list)
                    {
                    // Each entry is written to the basket named by its own korb UID; entries whose
                    // basket cannot be resolved are skipped without a message.
                    IObjectInfo korb = Network.GetClientManager().GetObjectInfoFromZenlatroUID(param.GetKorbUID());
                    if(korb != null)
                        {
                        korb.SetDaten(21113, param);
                        }
                    }
                Network.GetClientManager().EndTransaction();
                }
            catch(Exception e)
                {
                // As above, a failure undoes every entry written so far in this call, and the
                // caller gets no return value, only the dialog.
                Network.GetClientManager().RollbackTransaction();
                SwingMessageDialog.Error(e);
                }
            }
    //endregion

    }
