/*
 * Static helpers that link a local Akte to a remote web case file service. Sync state lives as XML
 * text in the Akte parameter WEBAKTE_SYNC_PARAM, and the provider credentials live in
 * WEBAKTE_KANZLEI_AUTHSTRING on the Aktenkreis. GetSyncParam, then CheckDokumentStatus and then
 * CheckWebContentToSyncParam mark each document entry with an action. SyncWebAkte then uploads the
 * summary PDF, pushes or removes local documents, imports remote mail and writes the updated param
 * back. A separate runnable imports unread remote documents for every Aktenkreis that has
 * credentials. Local writes run between StartTransaction and EndTransaction on the shared client
 * manager; on failure they roll back and rethrow, or show an error dialog.
 */
package de.zenlatro.webakte;

import com.econsult.zenlatro.EConsultSOAPHelper;
import com.econsult.zenlatro.EConsultWebAkteCache;
import com.econsult.zenlatro.EConsultWebAkteRSVHelper;
import com.econsult.service.ObjectFactory;
import com.econsult.service.WebAkteReq;
import com.econsult.service.WebAkteResp;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.file.CloseHelper;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.CleanHtml;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.XmlHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.param.ZenlatroPrintStyle;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.core.webakte.WebAkteHelperCore;
import de.zenlatro.econsult.webakte.EConsultClientHelper;
import de.zenlatro.econsult.webakte.EConsultWebAkteRSVClientHelper;
import de.zenlatro.econsult.webakte.EConsultWebAkteServiceImpl;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.PostVerwaltung;
import de.zenlatro.gui.webakte.AkteZugangDialog;
import de.zenlatro.gui.webakte.KanzleiZugangDialog;
import de.zenlatro.gui.webakte.RSVWizard;
import de.zenlatro.gui.webakte.WebAktePersonDoublettenDialog;
import de.zenlatro.jpa.document.DocConvertHelper;
import de.zenlatro.jpa.document.converter.MailZipConverter;
import de.zenlatro.jpa.helper.ZenlatroSessionRunnable;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.jms.services.webakte.EConsultJMSWebAkteServiceImpl;
import de.zenlatro.jpa.jms.services.webakte.EConsultKundenPersistParam;
import de.zenlatro.jpa.jms.services.webakte.EConsultZugangParam;
import de.zenlatro.jpa.jms.services.webakte.IWebAkteService;
import de.zenlatro.jpa.jms.services.webakte.WebakteClientServiceHelper;
import de.zenlatro.jpa.jms.services.webakte.WebakteServiceParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.sync.AktePdfHelper;
import de.zenlatro.jpa.network.sync.AktePdfParam;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jdom.Element;

import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.QPtAktenNummernKreis;

/**
 * Every method of the outer class is static. The only mutable shared state is gesamt_size; all
 * other state travels in the IObjectInfo and SyncAkteParam arguments.
 */
public class WebAkteHelper extends WebAkteHelperCore
{
    /**
     * Decimal limit of 1,000,000,000 bytes, not 2^30. The check in SyncAkteDokumente uses a strict
     * greater-than, so a total of exactly 1,000,000,000 bytes still passes.
     */
    private static final long MAX_FILE_SIZE = 1000000000l; // 1 GB
    /**
     * Static, so it is shared by all callers and threads. It holds the total last read in
     * SyncAkteDokumente and is used only for the size check and its error text.
     */
    private static long gesamt_size = 0;
    
    /**
     * Holder for one downloadable document. The constructor sets empty strings and the undefined
     * calendar date so that no field starts as null.
     */
    class DownloadDokParam
    {
        String      m_bezeichnung;
        String      m_dok_ident;
        Date        m_dok_date;
        
        DownloadDokParam()
        {
            m_bezeichnung = "";
            m_dok_ident = "";
            m_dok_date = MyCalendar.Undefined().GetDate();
        }
    }

    /**
     * Like DownloadDokParam but without a date; both string fields start empty.
     */
    class DownloadDokNeuParam
    {
        String      m_bezeichnung;
        String      m_dok_ident;
        
        DownloadDokNeuParam()
        {
            m_bezeichnung = "";
            m_dok_ident = "";
        }
    }

    /**
     * Upload description whose file list starts as an empty LinkedList, so callers can add files
     * without a null check.
     */
    class UploadDokParam
    {
        String      m_bezeichnung;
        String      m_beschreibung;
        String      m_akte_ident;
        String      m_dok_ident;
        List<File>  m_file;
        
        UploadDokParam()
        {
            m_bezeichnung = "";
            m_beschreibung = "";
            m_akte_ident = "";
            m_dok_ident = "";
            m_file = new LinkedList<File>();
        }
    }

    /**
     * Builds a new service object on every call. If the server configuration flag is set, it picks
     * the JMS-backed implementation; otherwise it picks the direct one. Callers such as
     * DownloadNeueDokumente therefore get one instance per Aktenkreis.
     */
    public static IWebAkteService GetWebAkteService()
    {
        if (ServerConfig.GetConfig().IsWebakteJMS())
            return new EConsultJMSWebAkteServiceImpl();
        return new EConsultWebAkteServiceImpl();
    }

    /**
     * Returns null when the Akte or the service is null, or when the Akte has no sync param.
     * sync_param itself is not checked, so it must be non-null once those tests pass. A
     * ZenlatroException from GetAuthString for an object of the wrong class propagates.
     */
    public static IWebAkteService.AkteWebContent GetAkteWebContent(IObjectInfo akteinfo, SyncAkteParam sync_param, IWebAkteService webservice) throws Exception
    {
        if (akteinfo == null || webservice == null || ! IsWebAkte(akteinfo))
            return null;

        String                          auth_string = GetAuthString(akteinfo);
        IWebAkteService.AkteWebContent  content;
        
        content = webservice.GetAkteContent(auth_string, sync_param.m_ident);
        return content;
    }
    
    /**
     * Reconciles the local entries with the remote listing and mutates sync_param in place; a null
     * argument returns sync_param unchanged. For example, an entry that is present remotely but
     * not flagged synced becomes Remove, and an unchanged synced entry becomes Aktuell. New and
     * deleted entries are skipped because SyncAkteDokumente handles them on their own.
     */
    public static SyncAkteParam CheckWebContentToSyncParam(IWebAkteService.AkteWebContent webcontent, SyncAkteParam sync_param)
    {
        if (webcontent == null)
            return sync_param;
        if (sync_param == null)
            return sync_param;

        // The map holds both the regular and the new remote documents, so an entry counts as
        // present if its ident appears in either list.
        HashMap<String, IWebAkteService.DokWebContent>  dok_content_map = GetDokContentMap(webcontent);
        List<SyncDocParam>                              dok_param_list = sync_param.GetDokParamList();
        Iterator<SyncDocParam>                          doc_param_it;
        
        doc_param_it = dok_param_list.iterator();
        while (doc_param_it.hasNext())
        {
            SyncDocParam    doc_param = doc_param_it.next();
            
            if (doc_param.IsNew() || doc_param.IsDeleted())
                continue;

            if (!dok_content_map.containsKey(doc_param.m_ident_id) && doc_param.IsSynced())
            {
                // Synchronisiertes Dokument fehlt in der Webakte: erneut hochladen
                doc_param.SetUpload();
                continue;
            }
            // The entry is not marked for syncing but its ident exists remotely, so
            // SyncAkteDokumente will delete the remote copy.
            if (dok_content_map.containsKey(doc_param.m_ident_id) && ! doc_param.IsSynced())
            {
                doc_param.SetRemove();
                continue;
            }
            // Changed entries keep their state so SyncAkteDokumente uploads them; only untouched
            // entries are marked up to date.
            if (!doc_param.IsChanged())
                doc_param.SetAktuell();
        }
        return sync_param;
    }
    
    /**
     * Keys the documents by m_dok_ident. Because the new list is read second, a duplicate ident
     * keeps the object from m_akte_neu_doclist. content must be non-null.
     */
    public static HashMap<String, IWebAkteService.DokWebContent> GetDokContentMap(IWebAkteService.AkteWebContent content)
    {
        HashMap<String, IWebAkteService.DokWebContent>  ident_dokcontent_map = new HashMap<String, IWebAkteService.DokWebContent>();
        Iterator<IWebAkteService.DokWebContent>         dokcontent_it = content.m_akte_doclist.iterator();
        IWebAkteService.DokWebContent                   dokcontent;
        
        while (dokcontent_it.hasNext())
        {
            dokcontent = dokcontent_it.next();        
            ident_dokcontent_map.put(dokcontent.m_dok_ident, dokcontent);
        }
        dokcontent_it = content.m_akte_neu_doclist.iterator();
        while (dokcontent_it.hasNext())
        {
            dokcontent = dokcontent_it.next();        
            ident_dokcontent_map.put(dokcontent.m_dok_ident, dokcontent);
        }

        return ident_dokcontent_map;
    }

    public static SyncAkteParam GetSyncParam(IObjectInfo akteinfo)
    {
        String  sync_param_string = akteinfo.GetParamText("WEBAKTE_SYNC_PARAM"); //$NON-NLS-1$
        SyncAkteParam sync_param = new SyncAkteParam();
        
        // CheckDokumentStatus runs only on a successfully parsed param. An empty text or a parse
        // error yields a fresh SyncAkteParam. If the status check fails, the parsed param is still
        // returned, so its idents and settings are not saved back empty; the error is only logged.
        if (!sync_param_string.isEmpty())
        {
            try
            {
                // The same true flag is passed to SaveToString wherever this param is written
                // back: SetSyncParam, CreateWebAkte and SyncWebAkte.
                sync_param = SyncAkteParam.LoadFromXml(sync_param_string, true);
                CheckDokumentStatus(akteinfo, sync_param);
            }
            catch (Exception e)
            {
                LogHelper.LogError("WebAkteHelper.GetSyncParam"); //$NON-NLS-1$
                LogHelper.Error(e);
            }           
        }
        return sync_param;
    }

    
    /**
     * Parses the param only to read m_ident and skips CheckDokumentStatus, so no document lookups
     * happen. Returns "" when there is no param text or when parsing fails; the failure is logged.
     */
    private static String GetAkteIdentString(IObjectInfo akteinfo)
    {
        String  sync_param_string = akteinfo.GetParamText("WEBAKTE_SYNC_PARAM"); //$NON-NLS-1$
        
        if (!sync_param_string.isEmpty())
        {
            try
            {
                SyncAkteParam sync_param = SyncAkteParam.LoadFromXml(sync_param_string, true);
                return sync_param.m_ident;
            }
            catch (Exception e)
            {
                LogHelper.LogError("WebAkteHelper.GetAkteIdentString"); //$NON-NLS-1$
                LogHelper.Error(e);
            }           
        }
        return "";
    }
    
    /**
     * Runs two passes. The first updates the existing entries: an entry whose document is gone or
     * no longer stored becomes Deleted. An entry that is not new becomes Changed or Unbekannt; new
     * entries keep their state. The second pass adds every document of the Akte that is not yet
     * listed, except those carrying the import link checked below.
     */
    public static void CheckDokumentStatus(IObjectInfo akteinfo, SyncAkteParam sync_param)
    {
        Iterator<SyncDocParam>  param_it = sync_param.m_sync_doc_list.iterator();
        
        while (param_it.hasNext())
        {
            SyncDocParam    param = param_it.next();

            // Wenn das Dokument nicht mehr existiert, auf DELETE setzen 
            ZenlatroUID      uid = param.GetZenlatroUID();
            // Makes one lookup through the client manager per list entry, so the cost grows with
            // the number of tracked documents.
            IObjectInfo     docinfo = Network.GetClientManager().GetObjectInfoFromZenlatroUID(uid);
            if (docinfo == null || !docinfo.IsStored())
            {
                param.SetDeleted();
                continue;
            }
            // Wenn das Dokument bereits hochgeladen wurde, pruefe Datum auf Aenderung
            if (!param.IsNew())
            {
                // A change needs document syncing switched on, a defined file date and a date
                // after the entry's sync date. With a sync at 10:00 and a file dated 11:00, the
                // entry becomes Changed. An undefined date never counts as a change.
                Date    file_date = docinfo.GetDatenDate(18767).GetDate();
                if (sync_param.m_doc_sync && !MyCalendar.IsUndefined(file_date) && file_date.after(param.m_sync_date))
                {
                    param.SetChanged();
                    continue;
                }
                // Resets the state so that CheckWebContentToSyncParam later decides between
                // Upload, Remove and Aktuell from the remote listing.
                param.SetUnbekannt();
            }
        }
        // The list is taken after the first pass. Entries marked Deleted are still in the sync
        // list, so their UIDs count as known and are not added again here.
        List<ZenlatroUID>    dok_uid_sync_list = sync_param.GetDokUIDList();
        List<IObjectInfo>   dok_list = akteinfo.GetObjectInfoList(6506);
        Iterator<IObjectInfo> dok_it = dok_list.iterator();

        while (dok_it.hasNext())
        {
            IObjectInfo dok = dok_it.next();
            
            // Importierte Dokumente aus der Webakte werden nicht mehr uebertragen
            if (dok.GetDatenZenlatroUID(18706).IsNotNull())
                continue;

            // Dokumente, die noch nicht in der Sync-Liste stehen, als neu aufnehmen
            ZenlatroUID      dok_uid = dok.GetZenlatroUID();
            // Checks by UID; a document already tracked under any state is not added twice.
            if (!dok_uid_sync_list.contains(dok_uid))
                sync_param.AddNeuDokument(dok_uid);
        }
    }
    
    /**
     * Does nothing if either argument is null. A serialization failure is shown in a dialog and
     * not thrown. It opens no transaction of its own; the caller shown here runs it inside the
     * per-document transaction of DownloadNeueDokumente.
     */
    public static void SetSyncParam(IObjectInfo akteinfo, SyncAkteParam sync_param)
    {
        if (akteinfo == null || sync_param == null)
            return;
        try
        {
            akteinfo.SetParamText("WEBAKTE_SYNC_PARAM", sync_param.SaveToString(true)); //$NON-NLS-1$
        }
        catch (Exception e)
        {
            SwingMessageDialog.Error(e);
        }
    }
    
    /**
     * The public Edit and Delete methods share one pattern: start a transaction, delegate to the
     * OhneTransaction variant, end the transaction. On any exception they roll back and rethrow,
     * so nothing the dialog caused is kept.
     */
    public static void EditKanzleiZugang(IObjectInfo akteinfo, IWebAkteService webservice) throws Exception
    {
        try
        {
            Network.GetClientManager().StartTransaction();
            EditKanzleiZugangOhneTransaction(akteinfo, webservice);
            Network.GetClientManager().EndTransaction();                
        }
        catch (Exception e)
        {
            Network.GetClientManager().RollbackTransaction();
            throw e;
        }
    }

    /**
     * Same transaction wrapper as EditKanzleiZugang, applied to the person-level access.
     */
    public static void EditMandantZugang(String auth_string, IObjectInfo akteinfo, IWebAkteService webservice) throws Exception
    {
        try
        {
            Network.GetClientManager().StartTransaction();
            EditMandantZugangOhneTransaction(auth_string, akteinfo, webservice);
            Network.GetClientManager().EndTransaction();                
        }
        catch (Exception e)
        {
            Network.GetClientManager().RollbackTransaction();
            throw e;
        }
    }
    
    /**
     * akteinfo may be an Akte or an Aktenkreis; any other class throws in GetAktenkreisForObject.
     * Because the credentials belong to the Aktenkreis, editing them from one Akte changes them
     * for every Akte in that Aktenkreis. If the dialog is cancelled, neu_auth_string stays empty
     * and nothing is written.
     */
    public static void EditKanzleiZugangOhneTransaction(IObjectInfo akteinfo, IWebAkteService webservice) throws Exception
    {
        // Der Zugang wird direkt am Aktenkreis gepflegt
        String                  neu_auth_string = ""; 
        IObjectInfo             aktenkreis = GetAktenkreisForObject(akteinfo);
        String                  auth_string = aktenkreis.GetParamText("WEBAKTE_KANZLEI_AUTHSTRING"); //$NON-NLS-1$
        EConsultZugangParam     zugang_param = EConsultZugangParam.LoadFromXml(auth_string, false);
        KanzleiZugangDialog     zugangdialog = new KanzleiZugangDialog(aktenkreis.GetDatenInt(13410));

        zugangdialog.SetZugangsdaten(zugang_param);
        if (zugangdialog.Exec() == SwingMyWizard.ReturnCode.ok)
        {
            zugangdialog.ReadZugangsdaten(zugang_param);
            neu_auth_string = zugang_param.SaveToString(false);
        }
        // The credentials, provider name and provider id are written together;
        // DeleteKanzleiZugangOhneTransaction clears the same three keys.
        if (!neu_auth_string.isEmpty())
        {
                aktenkreis.SetParamText("WEBAKTE_KANZLEI_AUTHSTRING", neu_auth_string); //$NON-NLS-1$
                aktenkreis.SetParamText("WEBAKTE_NAME", webservice.GetAnbieterName()); //$NON-NLS-1$
                aktenkreis.SetParamZahl("WEBAKTE_ANBIETER_ID", webservice.GetAnbieterID()); //$NON-NLS-1$
        }
    }

    public static void EditMandantZugangOhneTransaction(String auth_string, IObjectInfo personinfo, IWebAkteService webservice) throws Exception
    {
        SwingMessageDialog.Do("Edit", "Edit Mandantenzugang zu E-Consult");
        // TODO Mandanteneditor implementieren
        String neu_auth_string = "test"; 
        if (!neu_auth_string.isEmpty())
        {
                personinfo.SetParamText("WEBAKTE_MANDANT_AUTHSTRING", neu_auth_string); //$NON-NLS-1$
                personinfo.SetParamText("WEBAKTE_NAME", webservice.GetAnbieterName()); //$NON-NLS-1$
                personinfo.SetParamZahl("WEBAKTE_ANBIETER_ID", webservice.GetAnbieterID()); //$NON-NLS-1$
        }
    }
    
    /**
     * Transaction wrapper around DeleteKanzleiZugangOhneTransaction; on failure it rolls back and
     * rethrows.
     */
    public static void DeleteKanzleiZugang(IObjectInfo aktenkreis, IWebAkteService webservice) throws Exception
    {
        try
        {
            Network.GetClientManager().StartTransaction();
            DeleteKanzleiZugangOhneTransaction(aktenkreis, webservice);
            Network.GetClientManager().EndTransaction();                
        }
        catch (Exception e)
        {
            Network.GetClientManager().RollbackTransaction();
            throw e;
        }
    }

    /**
     * Transaction wrapper around DeleteMandantZugangOhneTransaction with the same rollback rule.
     */
    public static void DeleteMandantZugang(IObjectInfo personinfo, IWebAkteService webservice) throws Exception
    {
        try
        {
            Network.GetClientManager().StartTransaction();
            DeleteMandantZugangOhneTransaction(personinfo, webservice);
            Network.GetClientManager().EndTransaction();                
        }
        catch (Exception e)
        {
            Network.GetClientManager().RollbackTransaction();
            throw e;
        }
    }

    /**
     * Clears the three keys that the edit methods write. Afterwards IsWebAnbieterFürAktenkreis
     * returns false for this Aktenkreis, and the download runnable skips it.
     */
    public static void DeleteKanzleiZugangOhneTransaction(IObjectInfo aktenkreis, IWebAkteService webservice) throws Exception
    {
        aktenkreis.ClearParamKey("WEBAKTE_KANZLEI_AUTHSTRING"); //$NON-NLS-1$
        aktenkreis.ClearParamKey("WEBAKTE_NAME"); //$NON-NLS-1$
        aktenkreis.ClearParamKey("WEBAKTE_ANBIETER_ID"); //$NON-NLS-1$
    }
    
    /**
     * Person-level counterpart that clears the mandant credentials, provider name and provider id.
     */
    public static void DeleteMandantZugangOhneTransaction(IObjectInfo personinfo, IWebAkteService webservice) throws Exception
    {
        personinfo.ClearParamKey("WEBAKTE_MANDANT_AUTHSTRING"); //$NON-NLS-1$
        personinfo.ClearParamKey("WEBAKTE_NAME"); //$NON-NLS-1$
        personinfo.ClearParamKey("WEBAKTE_ANBIETER_ID"); //$NON-NLS-1$
    }
    
    /**
     * If the Aktenkreis has no credentials, opens the edit dialog in its own transaction and then
     * reads them again. Returns true only if credentials exist afterwards, so a cancelled dialog
     * yields false. A failure inside the dialog transaction is rolled back and propagates.
     */
    private static boolean CheckOrCreateKanzleiZugang(IObjectInfo akteinfo, IWebAkteService webservice) throws Exception
    {
        String      auth_string = GetAuthString(akteinfo);
        
        if (auth_string.isEmpty())
        {
            EditKanzleiZugang(akteinfo, webservice);
            auth_string = GetAuthString(akteinfo);
        }
        return !auth_string.isEmpty();
    }

    /**
     * Transaction wrapper around EditAkteParamOhneTransaction.
     */
    public static void EditAkteParam(IObjectInfo akteinfo, IWebAkteService webservice) throws Exception 
    {
        try
        {
            Network.GetClientManager().StartTransaction();
            EditAkteParamOhneTransaction(akteinfo, webservice);
            Network.GetClientManager().EndTransaction();                
        }
        catch (Exception e)
        {
            Network.GetClientManager().RollbackTransaction();
            throw e;
        }
    }

    /**
     * Works like the Kanzlei edit, but the dialog is built with this Akte's remote ident, which is
     * read before anything else. The result is still stored on the Aktenkreis, not on the Akte.
     * Cancelling writes nothing.
     */
    public static void EditAkteParamOhneTransaction(IObjectInfo akteinfo, IWebAkteService webservice) throws Exception
    {
        // Der Zugang wird direkt am Aktenkreis gepflegt
        String                  akte_ident_string = GetAkteIdentString(akteinfo);
        IObjectInfo             aktenkreis = GetAktenkreisForObject(akteinfo);
        String                  auth_string = aktenkreis.GetParamText("WEBAKTE_KANZLEI_AUTHSTRING"); //$NON-NLS-1$
        String                  neu_auth_string = "";
        EConsultZugangParam     zugang_param = EConsultZugangParam.LoadFromXml(auth_string, false);
        AkteZugangDialog        zugangdialog = new AkteZugangDialog(akte_ident_string);

        zugangdialog.SetZugangsdaten(zugang_param);
        if (zugangdialog.Exec() == SwingMyWizard.ReturnCode.ok)
        {
            zugangdialog.ReadZugangsdaten(zugang_param);
            neu_auth_string = zugang_param.SaveToString(false);
        }
        if (!neu_auth_string.isEmpty())
        {
            aktenkreis.SetParamText("WEBAKTE_KANZLEI_AUTHSTRING", neu_auth_string); //$NON-NLS-1$
            aktenkreis.SetParamText("WEBAKTE_NAME", webservice.GetAnbieterName()); //$NON-NLS-1$
            aktenkreis.SetParamZahl("WEBAKTE_ANBIETER_ID", webservice.GetAnbieterID()); //$NON-NLS-1$
        }
    }

    /**
     * Any non-empty param text counts, even one that would fail to parse in GetSyncParam.
     */
    public static boolean IsWebAkte(IObjectInfo akteinfo)
    {
        if (akteinfo == null)
            return false;
        return !akteinfo.GetParamText("WEBAKTE_SYNC_PARAM").isEmpty(); //$NON-NLS-1$
    }
    
    /**
     * Reads the linked object with the same key that GetAktenkreisForObject uses for an Akte, but
     * without the class check, so it never throws. A missing Aktenkreis gives false.
     */
    public static boolean IsWebAnbieterFürAkte(IObjectInfo akteinfo)
    {
        if (akteinfo == null)
            return false;
        IObjectInfo aktenkreis = akteinfo.GetDatenObject(9759);
        if (aktenkreis != null)
            return ! aktenkreis.GetParamText("WEBAKTE_KANZLEI_AUTHSTRING").isEmpty(); //$NON-NLS-1$
        return false;
    }
    
    /**
     * Stops at the first Aktenkreis in KanzleiDaten that has credentials; an empty list gives
     * false.
     */
    public static boolean IsWebAnbieter()
    {
        List<IObjectInfo>   aktenkreis_list = KanzleiDaten.GetAktenkreisList();
        Iterator<IObjectInfo> aktenkreis_it = aktenkreis_list.iterator();
        
        while (aktenkreis_it.hasNext())
        {
            IObjectInfo aktenkreis = aktenkreis_it.next();
            if (IsWebAnbieterFürAktenkreis(aktenkreis))
                return true;
        }
        return false;
    }

    public static boolean IsWebAnbieterFürAktenkreis(IObjectInfo aktenkreis)
    {
        if (aktenkreis != null)
            return ! aktenkreis.GetParamText("WEBAKTE_KANZLEI_AUTHSTRING").isEmpty(); //$NON-NLS-1$
        return false;
    }
    
    
    public static boolean IsWebAkteAvailable(IObjectInfo akteinfo, IWebAkteService webakte)
    {
        // TODO: IsWebakteAvailable implementieren
        return false;
    }
    
    /**
     * Catches the ZenlatroException raised for objects that are neither Akte nor Aktenkreis, so
     * such objects give false instead of an exception.
     */
    public static boolean IsKanzleiParam(IObjectInfo akteinfo)
    {
        if (akteinfo == null)
            return false;
        try 
        {
            String      auth_string = GetAuthString(akteinfo);
            return !auth_string.isEmpty();
        }
        catch (ZenlatroException e)
        {
            return false;
        }
    }

    /**
     * Returns silently when an argument is null or the lock cannot be taken. The order is: lock,
     * make sure credentials exist (which may open a dialog in its own transaction), then one
     * transaction that creates the remote Akte and stores the new param on the local one. If the
     * credentials step yields none, nothing else happens.
     */
    public static void CreateWebAkte(IObjectInfo akteinfo, IWebAkteService webservice) throws Exception
    {
        if (akteinfo == null || webservice == null)
            return;

        if (!akteinfo.TryLock(500, true))
            return;

        try
        {
            if (CheckOrCreateKanzleiZugang(akteinfo, webservice))
            {
                try
                {
                    Network.GetClientManager().StartTransaction();
                    String        auth_string = GetAuthString(akteinfo);
                    // The remote Akte is named from two item texts of the local Akte joined by one
                    // space.
                    String        akte_ident = webservice.CreateAkte(auth_string,
                            akteinfo.GetItemText(18400) + " " + akteinfo.GetItemText(18436));
                    // The new param holds the remote ident and takes its options from the defaults
                    // that RememberSyncParam stores in WebakteConfig.
                    SyncAkteParam sync_param = new SyncAkteParam(akte_ident);
                
                    sync_param.ReadDefault(WebakteConfig.GetWebakteConfig());
                    akteinfo.SetParamText("WEBAKTE_SYNC_PARAM", sync_param.SaveToString(true)); //$NON-NLS-1$
                    // Stores the remote ident and the type text "Webakte"; DeleteWebAkte resets
                    // these two fields to "" and "Akte".
                    akteinfo.SetDaten(9160, akte_ident);
                    akteinfo.SetDaten(9111, "Webakte");  //$NON-NLS-1$
                    Network.GetClientManager().EndTransaction();                
                }
                catch (Exception e)
                {
                    Network.GetClientManager().RollbackTransaction();
                    throw e;
                }
            }
        }
        finally
        {
            // The lock is released whether the access check fails, the transaction commits or rolls back.
            akteinfo.Unlock();
        }
    }
    
    /**
     * Local state is cleared first, in a transaction under the lock. Only after the unlock is the
     * remote Akte deleted. If the local transaction fails, the remote side is never touched. If
     * the remote call fails, the error is logged and rethrown, but the local param is already
     * gone.
     */
    public static void DeleteWebAkte(IObjectInfo akteinfo, IWebAkteService webservice) throws Exception
    {
        if (akteinfo == null || webservice == null || !IsWebAkte(akteinfo))
            return;

        if (!akteinfo.TryLock(500, true))
            return;

        String          sync_param_string = akteinfo.GetParamText("WEBAKTE_SYNC_PARAM"); //$NON-NLS-1$
        // The param is parsed before it is cleared because its m_ident is needed for the remote
        // delete afterwards.
        SyncAkteParam   sync_param = SyncAkteParam.LoadFromXml(sync_param_string, true);

        try
        {
            Network.GetClientManager().StartTransaction();
           
            akteinfo.ClearParamKey("WEBAKTE_SYNC_PARAM"); //$NON-NLS-1$
            akteinfo.SetDaten(9160, "");  //$NON-NLS-1$
            akteinfo.SetDaten(9111, "Akte");  //$NON-NLS-1$
            Network.GetClientManager().EndTransaction();                
        }
        catch (Exception e)
        {
            LogHelper.Error(e);
            Network.GetClientManager().RollbackTransaction();
            throw e;
        }
        finally
        {
            akteinfo.Unlock();
        }
        // Loesche die gesamte Webakte
        try
        {
            // Still works after the param is cleared, because the credentials come from the
            // Aktenkreis and not from WEBAKTE_SYNC_PARAM.
            String        auth_string = GetAuthString(akteinfo);
            webservice.DeleteAkte(auth_string, sync_param.m_ident);
        }
        catch (Exception e)
        {
            LogHelper.Error(e);
            throw e;
        }
    }
    
    /**
     * sync_param should come from GetSyncParam and CheckWebContentToSyncParam so that its entries
     * already carry their actions. Once the lock is held, the three steps run in order; the first
     * failure skips the rest and is kept. The param is then written back in its own transaction
     * whether or not the steps succeeded, and the kept exception is thrown last.
     */
    public static void SyncWebAkte(IObjectInfo akteinfo, SyncAkteParam sync_param, List<IWebAkteService.DokWebContent> webdoklist, IWebAkteService webservice, IProgressHandler progress) throws Exception
    {
        if (akteinfo == null || webservice == null || !IsWebAkte(akteinfo))
            return;

        if (!akteinfo.TryLock(500, true))
            return;

        // Both dates are read before any step runs; SyncAktenGrundblatt compares them to decide
        // whether the summary PDF is out of date.
        Date        last_sync_date = sync_param.GetLastSyncDate();
        Date        last_change_date = akteinfo.GetDatenDate(1902).GetDate();
        Exception   firstException = null;

        try
        {
            SyncAktenGrundblatt(akteinfo, sync_param, last_sync_date, last_change_date, webservice, progress);
            SyncAkteDokumente(akteinfo, sync_param, webservice, progress);
            SyncWebDokumente(akteinfo, sync_param, webdoklist, webservice, progress);
            // Reached only when all three steps finished. After a failure the old sync date stays,
            // so the next run compares against it and re-uploads the summary PDF if the Akte
            // changed since then.
            sync_param.RememberSyncDate();
        }
        catch (Exception e) 
        {
            // Speichere Exception
            // Unlock wird vor Exception geworfen
            // Schreibe Akte zurück und werfe anschließend Exception
            LogHelper.Error(e);
            firstException = e;
        }
        finally 
        {
            akteinfo.Unlock();
        }
        // Saving even after a failure keeps the remote idents and states of the uploads that did
        // succeed before the error.
        try
        {
            Network.GetClientManager().StartTransaction();
            akteinfo.SetParamText("WEBAKTE_SYNC_PARAM", sync_param.SaveToString(true)); //$NON-NLS-1$
            akteinfo.SetMessage(3206);
            Network.GetClientManager().EndTransaction();                
        }
        catch (Exception e)
        {
            Network.GetClientManager().RollbackTransaction();
            LogHelper.Error(e);
            throw e;
        }

        // If the save itself threw, that exception left at the rethrow above and firstException is
        // not reported.
        if (firstException != null)
            throw firstException;
    }

    /**
     * Walks every entry once. Deleted entries are dropped from the list and removed remotely;
     * their errors are only shown in a dialog. Remove entries are deleted remotely, and errors
     * propagate. Synced entries that are New, Changed or Upload are uploaded. New entries not
     * marked for syncing are set up to date without any transfer. Progress advances by one per
     * entry.
     */
    public static void SyncAkteDokumente(IObjectInfo akteinfo, SyncAkteParam sync_param, IWebAkteService webservice, IProgressHandler progress) throws Exception
    {
        List<SyncDocParam>      dok_param_list = sync_param.GetDokParamList();
        Iterator<SyncDocParam>  dok_param_it = dok_param_list.iterator();
        int                     current_dok;
        
        progress.SendProgress("Dokumente aktualisieren", dok_param_list.size(), 0);

        current_dok = 0;
        while (dok_param_it.hasNext())
        {
            SyncDocParam    dok_param = dok_param_it.next();

            // The entry is dropped before the remote call, so if the delete fails and only a
            // dialog appears, the entry is not retried on a later sync.
            if (dok_param.IsDeleted())
            {
                sync_param.RemoveDocParam(dok_param);
                try
                {
                    DeleteDok(akteinfo, sync_param, dok_param, webservice);
                }
                catch (Exception e)
                {
                    SwingMessageDialog.Error(e);
                }
                dok_param.SetAktuell();
            }
            else if (dok_param.IsRemove())   // die Webakte und Zenlatro sind nicht synchron 
            {
                DeleteDok(akteinfo, sync_param, dok_param, webservice);
                dok_param.SetAktuell();
            }
            if (dok_param.IsSynced())
            {
                if (dok_param.IsNew() || dok_param.IsChanged() || dok_param.IsUpload())
                {
                    // Uebertrage neues und geaendertes Dokument 
                    // Das Dokument wird nur gespeichert, wenn es komplett uebertragen wurde (Upload-Exception)
                    gesamt_size = sync_param.GetTotalSyncDokSize();
                    // The total is recomputed before each upload. With 1.2e9 bytes pending, the
                    // first upload candidate throws. Entries handled earlier in this loop keep
                    // their new states, and SyncWebAkte still saves them.
                    if (gesamt_size > MAX_FILE_SIZE)
                    {
                        throw new ZenlatroException(String.format("Die Gesamtgr\u00f6\u00dfe (zur Zeit: " 
                                + FileHelper.ReadableFileSize(gesamt_size)
                                + ") der zu synchronisierenden Files darf nicht gr\u00f6\u00dfer als 1 GB sein."));
                    }
                    
                    // UploadDok fills the entry's remote ident. If it throws, SetAktuell is not
                    // reached and the entry keeps its state for the next run.
                    UploadDok(akteinfo, sync_param, dok_param, webservice);
                    dok_param.SetAktuell(MyCalendar.currentDateTime().GetDate());
                }
            } 
            else if (dok_param.IsNew())
            {
                // Ignoriere das neue Dokument, da es nicht uebertragen werden soll
                dok_param.SetAktuell(MyCalendar.currentDateTime().GetDate());
            }
            current_dok++;
            progress.SendProgress(current_dok);
        }
    }

    /**
     * Returns early if mail import is switched off, the list is empty or the lock fails. All
     * imports share one transaction, so one failure rolls back every document of this run and
     * shows a dialog. The remote documents are marked as read only after a successful commit;
     * after a failure they stay unread and are fetched again next time.
     */
    public static void SyncWebDokumente(IObjectInfo akteinfo, SyncAkteParam sync_param, List<IWebAkteService.DokWebContent> webdoklist, IWebAkteService webservice, IProgressHandler progress) throws Exception
    {
        List<IWebAkteService.DokWebContent>     imported_webdok_list = new LinkedList<IWebAkteService.DokWebContent>();
        
        if (! sync_param.m_doc_eingang || webdoklist.isEmpty())
            return;
        if (!akteinfo.TryLock(500, true))
            return;
        
        boolean         download_ok = false;
        String          auth = GetAuthString(akteinfo);
        
        // Lade neue Post aus der Webakte nach Zenlatro
        try
        {
            Network.GetClientManager().StartTransaction();

            // Lade die neuen Posteingaenge
            Iterator<IWebAkteService.DokWebContent> webdok_it = webdoklist.iterator();
            int                                     current_dok;
            
            progress.SendProgress("Neue Dokumente laden", webdoklist.size(), 0);

            current_dok = 0;
            while (webdok_it.hasNext())
            {
                IWebAkteService.DokWebContent   webdok = webdok_it.next();

                // Stores the downloaded files in webdok. keep_unread is false, and attachments are
                // included only when the param's m_posteingang_mit_anhang is set.
                DownloadDokument(webdok, auth, webservice, false, sync_param.m_posteingang_mit_anhang);

                // Returns null when nothing was downloaded. In that case no attachments are
                // imported, but a message document is still created if the title is set.
                IObjectInfo first_doc = ImportMainDocument(akteinfo, webdok, sync_param);
    
                if (first_doc != null)
                {
                    ImportAnhangDocumentList(akteinfo, first_doc, webdok, sync_param);
                    // A non-empty id from the remote document is copied to the main imported
                    // document together with an object linked to the Akte.
                    if (! webdok.m_doc_rsv_id.isEmpty())
                    {
                            first_doc.SetDaten(19405, webdok.m_doc_rsv_id);
                            first_doc.SetDaten(19371, akteinfo.GetDatenObject(9630));
                    }
                    PostVerwaltung.SetPosteingangEgvp(first_doc, MyCalendar.currentDateTime().GetDate());
                }
                if (!webdok.m_dok_bezeichnung.isEmpty())
                    CreateNachrichtDoc(akteinfo, webdok);
                
                current_dok++;
                progress.SendProgress(current_dok);
                // Collects every document processed in this run; the list goes to
                // SetGeleseneDokumente only after the transaction has committed.
                imported_webdok_list.add(webdok);
            }
            Network.GetClientManager().EndTransaction();
            download_ok = true;
        }
        catch (Exception e)
        {
            Network.GetClientManager().RollbackTransaction();

            SwingMessageDialog.Error(e);
            download_ok = false;
        }
        
        if (download_ok)
        {
            try
            {
                // Rufe den Webservice auf, um die Nachrichten als gelesen zu markieren
                webservice.SetGeleseneDokumente(auth, imported_webdok_list);
            }
            catch (Exception e)
            {
                SwingMessageDialog.Error(e);
            }
        }
        akteinfo.Unlock();
    }
    
    /**
     * Renders the message as cleaned HTML into a unique temp file and imports it into the Akte.
     * Its date is one minute before the message date that the imported files receive, for example
     * 10:14 for a message dated 10:15.
     */
    private static void CreateNachrichtDoc(IObjectInfo akteinfo, IWebAkteService.DokWebContent webdok) throws Exception
    {
        File            temp_file = new File(FileHelper.GetUniqueTempFile("anmerkung.html")); //$NON-NLS-1$
        String          anmerkung_text = GetNachrichtHtmlText(webdok);

        CleanHtml.SaveCleanHtmlFile(temp_file, anmerkung_text, ZenlatroPrintStyle.GetPrintStyle(PreviewMode.DocPreview));
        IObjectInfo     anmerkung_doc = DocumentVerwaltung.ImportDocumentTA(akteinfo, temp_file);

        anmerkung_doc.SetDaten(19309, "Mitteilung zu " + webdok.m_dok_bezeichnung); //$NON-NLS-1$
        anmerkung_doc.SetDaten(19322, webdok.m_doc_date.AddMinutes(-1));
        anmerkung_doc.SetDaten(19323, 30);
        anmerkung_doc.SetDaten(19329, akteinfo.GetDatenObject(9607));
        anmerkung_doc.SetDaten(19371, akteinfo.GetDatenObject(9627));
        anmerkung_doc.SetDaten(19315, 148);
        PostVerwaltung.SetPosteingangEgvp(anmerkung_doc, MyCalendar.currentDateTime().GetDate());
    }
    
    /**
     * Both variants show a heading, the long date form and the title; the title is inserted as it
     * is. The second variant, used when a description exists, adds a text block whose content is
     * passed through HtmlHelper.GetHtmlText first.
     */
    private static String GetNachrichtHtmlText(IWebAkteService.DokWebContent webdok)
    {
        String nachricht = ""; //$NON-NLS-1$
        
        if (StringHelper.IsEmpty(webdok.m_dok_beschreibung))
        {
            nachricht = StringHelper.Format("<p style=\"margin-bottom:0px;" + //$NON-NLS-1$
                                            "text-align:left;" + //$NON-NLS-1$
                                            "font-weight:bold;" + //$NON-NLS-1$
                                            "font-size:1.4em;\">" + //$NON-NLS-1$
                                            "Nachricht" + //$NON-NLS-1$
                                            "</p>" + //$NON-NLS-1$
                                            "<p style=\"margin-top:0px;" + //$NON-NLS-1$
                                            "text-align:left;" + //$NON-NLS-1$
                                            "color:#444444;" + //$NON-NLS-1$
                                            "font-style:italic;\">" + //$NON-NLS-1$
                                            "vom %s (importiert aus der Webakte)"  + //$NON-NLS-1$
                                            "</p>" + //$NON-NLS-1$
                                            "<p style=\"margin-top:32px;" + //$NON-NLS-1$
                                            "margin-bottom:0px;" + //$NON-NLS-1$
                                            "font-weight:bold;\">" + //$NON-NLS-1$ 
                                            "Bezeichnung" + //$NON-NLS-1$
                                            "</p>" + //$NON-NLS-1$
                                            "<p style=\"margin-top:4px;" + //$NON-NLS-1$
                                            "margin-bottom:0px\">" + //$NON-NLS-1$
                                            "%s" + //$NON-NLS-1$
                                            "</p>", //$NON-NLS-1$
                                            webdok.m_doc_date.GetDatumLong(),
                                            webdok.m_dok_bezeichnung);
        }
        else
        {
            nachricht = StringHelper.Format("<p style=\"margin-bottom:0px;" + //$NON-NLS-1$
                                            "text-align:left;" + //$NON-NLS-1$
                                            "font-weight:bold;" + //$NON-NLS-1$
                                            "font-size:1.4em;\">" + //$NON-NLS-1$
                                            "Nachricht" + //$NON-NLS-1$
                                            "</p>" + //$NON-NLS-1$
                                            "<p style=\"margin-top:0px;" + //$NON-NLS-1$
                                            "text-align:left;" + //$NON-NLS-1$
                                            "color:#444444;" + //$NON-NLS-1$
                                            "font-style:italic;\">" + //$NON-NLS-1$
                                            "vom %s (importiert aus der Webakte)"  + //$NON-NLS-1$
                                            "</p>" + //$NON-NLS-1$
                                            "<p style=\"margin-top:32px;" + //$NON-NLS-1$
                                            "margin-bottom:0px;" + //$NON-NLS-1$
                                            "font-weight:bold;\">" + //$NON-NLS-1$
                                            "Bezeichnung" + //$NON-NLS-1$
                                            "</p>" + //$NON-NLS-1$
                                            "<p style=\"margin-top:4px;" + //$NON-NLS-1$
                                            "margin-bottom:0px\">" + //$NON-NLS-1$
                                            "%s" + //$NON-NLS-1$
                                            "</p>" + //$NON-NLS-1$
                                            "<p style=\"font-weight:bold;" + //$NON-NLS-1$
                                            "margin-top:32px;" + //$NON-NLS-1$
                                            "margin-bottom:0px;\">" + //$NON-NLS-1$
                                            "Nachrichtentext:" + //$NON-NLS-1$
                                            "</p>" + //$NON-NLS-1$
                                            "<p style=\"margin-top:4px;\">" + //$NON-NLS-1$
                                            "%s" + //$NON-NLS-1$
                                            "</p>", //$NON-NLS-1$
                                            webdok.m_doc_date.GetDatumLong(),
                                            webdok.m_dok_bezeichnung,
                                            HtmlHelper.GetHtmlText(webdok.m_dok_beschreibung));
        }
        return nachricht;
    }

    public static IObjectInfo ImportMainDocument(IObjectInfo akteinfo, IWebAkteService.DokWebContent webdok, SyncAkteParam sync_param) throws Exception
    {
        if (webdok.IsDownloadFile())
        {
            File        download_file = webdok.GetFirstDownloadFile();
            String      name = webdok.GetDownloadDocFileName(download_file);
        
            IObjectInfo doc = DocumentVerwaltung.ImportDocumentTA(akteinfo, download_file);
    
            doc.SetDaten(19309,
                                String.format("Anhang %s zu %s (%s)", 1, //$NON-NLS-1$
                                        webdok.m_dok_bezeichnung,
                                        FileHelper.GetPureFileName(name)));
           
            doc.SetDaten(19322, webdok.m_doc_date);
            doc.SetDaten(19323, 30);
            doc.SetDaten(19329, akteinfo.GetDatenObject(9607));
            doc.SetDaten(19371, akteinfo.GetDatenObject(9627));
            PostVerwaltung.SetPosteingangEgvp(doc, MyCalendar.currentDateTime().GetDate());
            akteinfo.SetDaten(5722, 
                                String.format("\u00dcbernahme des Dokuments '%s' aus der Webakte ",  //$NON-NLS-1$
                                        doc.GetItemText(11300)));
            sync_param.AddWebImportDokument(webdok.m_dok_ident, doc.GetZenlatroUID());
            return doc;
        }
        else
        {
            return null;
        }
    }

    /**
     * Imports every downloaded file except the first, numbered from 2 onward. With three files,
     * for example, the main document is "Anhang 1" and these become "Anhang 2" and "Anhang 3". All
     * of them are registered under the same remote ident.
     */
    public static void ImportAnhangDocumentList(IObjectInfo akteinfo, IObjectInfo maindoc, IWebAkteService.DokWebContent webdok, SyncAkteParam sync_param) throws Exception
    {
        List<File> anhang_file_list = webdok.GetDownloadDocFileListWithoutFirstOne();
        
        if (anhang_file_list.isEmpty())
        {
            return;
        }
        IObjectInfo             doc;
        int                     anhang_nr = 2;  // Anhang 1 ist das Hauptdokument
        Iterator<File>          anhang_file_it = anhang_file_list.iterator();
        
        while (anhang_file_it.hasNext())
        {
            File        anhang_file = anhang_file_it.next();
            String      name = webdok.GetDownloadDocFileName(anhang_file);
            
            doc = DocumentVerwaltung.ImportDocumentTA(akteinfo, anhang_file);
    
            doc.SetDaten(19309,
                                String.format("Anhang %s zu %s (%s)", anhang_nr, //$NON-NLS-1$
                                        webdok.m_dok_bezeichnung, FileHelper.GetPureFileName(name)));
            doc.SetDaten(19322, webdok.m_doc_date);
            doc.SetDaten(19323, 30);
            doc.SetDaten(19329, akteinfo.GetDatenObject(9607));
            doc.SetDaten(19371, akteinfo.GetDatenObject(9627));
            PostVerwaltung.SetPosteingangEgvp(doc, MyCalendar.currentDateTime().GetDate());
            akteinfo.SetDaten(5722,
                                String.format("\u00dcbernahme des Dokuments '%s' aus der Webakte ", //$NON-NLS-1$
                                        doc.GetItemText(11300)));
            sync_param.AddWebImportDokument(webdok.m_dok_ident, doc.GetZenlatroUID());
            ++anhang_nr;
        }
    }

    /**
     * Resolves the credentials from the Akte's Aktenkreis and delegates. Returns "" when any
     * argument is null.
     */
    public static String DownloadDokument(IWebAkteService.DokWebContent webdok, IObjectInfo akteinfo, IWebAkteService webservice, boolean keep_unread, boolean mit_anhang) throws Exception
    {
        if (akteinfo == null || webdok == null || webservice == null)
            return "";
        
        String  auth = GetAuthString(akteinfo);

        return DownloadDokument(webdok, auth, webservice, keep_unread, mit_anhang);
    }

    /**
     * The service stores the downloaded files in webdok itself. The return value is only the path
     * of the first file, or "" when nothing came back.
     */
    public static String DownloadDokument(IWebAkteService.DokWebContent webdok, String auth, IWebAkteService webservice, boolean keep_unread, boolean mit_anhang) throws Exception
    {
        webservice.DownloadDokument(auth, webdok.m_akte_ident, webdok, keep_unread, mit_anhang);
        if (webdok.GetFirstDownloadFile() == null) 
            return "";
        
        return webdok.GetFirstDownloadFile().getAbsolutePath();
    }

    /**
     * Returns null rather than an empty list when nothing was downloaded;
     * DownloadNeuesDokumentInAkte tests for that null.
     */
    public static List<File> DownloadDokuments(IWebAkteService.DokWebContent webdok, String auth, IWebAkteService webservice, boolean keep_unread, boolean mit_anhang) throws Exception
    {
        webservice.DownloadDokument(auth, webdok.m_akte_ident, webdok, keep_unread, mit_anhang);
        if (webdok.GetDownloadDocFileList().isEmpty()) 
            return null;
        
        return webdok.GetDownloadDocFileList();
    }

    /**
     * Result passed to listeners by the runnable: success and failure counts plus an error text,
     * which stays empty unless the whole run aborted.
     */
    public static class WebDokDownloadParam
    {
        public int          m_anzahl_ok;
        public int          m_anzahl_failed;
        public List<String> m_html_import_list;
        public String       m_error_text;
        public boolean      m_canceled;
        
        public WebDokDownloadParam()
        {
            m_anzahl_ok = 0;
            m_anzahl_failed = 0;
            m_html_import_list = new LinkedList<String>();
            m_error_text = ""; //$NON-NLS-1$
            m_canceled = false;
        }
    }

    /**
     * Background job that imports unread remote documents for every Aktenkreis with credentials.
     * Unlike SyncWebDokumente, each document gets its own transaction, so one failure rolls back
     * only that document and raises m_anzahl_failed.
     */
    static class WebAkteDownloadNeueDokumenteRunnable extends ZenlatroSessionRunnable
    {
        WebDokDownloadParam     m_download_param = new WebDokDownloadParam();
        
        public WebAkteDownloadNeueDokumenteRunnable(IProgressHandler handler)
        {
            SetProgressHandler(handler);
        }
        
        public WebAkteDownloadNeueDokumenteRunnable()
        {
        }
    
        /**
         * Any exception that escapes the loop is logged and its message stored. EmitAllways runs
         * after both paths, so listeners receive the counts reached so far even after an abort.
         */
        @Override
        public void RunThreadSafe() throws Exception
        {
            try
            {
                m_progress_handler.SendProgressMessage("Verbindung zu E-Consult"); //$NON-NLS-1$
                m_progress_handler.SetIntermediate(true);
                DownloadNeueDokumente();
            }
            catch (Exception e)
            {
                LogHelper.Error(e);
                m_download_param.m_error_text = e.getLocalizedMessage();
            }
            EmitAllways(m_download_param);
        }
        
        /**
         * Checks for cancellation before each Aktenkreis and builds a fresh service for each one.
         * An exception from one Aktenkreis, for example when fetching its unread list, ends the
         * whole loop.
         */
        public List<String> DownloadNeueDokumente() throws Exception
        {
            List<String>            download_list = new LinkedList<String>();
            List<IObjectInfo>       aktenkreis_list = KanzleiDaten.GetAktenkreisList();
            Iterator<IObjectInfo>   aktenkreis_it = aktenkreis_list.iterator();
    
            while (aktenkreis_it.hasNext() && !IsCanceled())
            {
                IObjectInfo       aktenkreis = aktenkreis_it.next();
                if (IsWebAnbieterFürAktenkreis(aktenkreis))
                {
                    download_list.addAll(DownloadNeueDokumente(aktenkreis, GetWebAkteService()));
                }
            }
            return download_list;
        }
        
        /**
         * current is raised before a document is processed, so progress reaches the list size on
         * the last one. A cancel takes effect only before the next document, never in the middle
         * of one.
         */
        public List<String> DownloadNeueDokumente(IObjectInfo aktenkreis, IWebAkteService webservice) throws Exception
        {
            List<String>                        download_list = new LinkedList<String>();
            String                              auth_string = GetAuthString(aktenkreis);
            List<IWebAkteService.DokWebContent> dok_web_content_list = webservice.GetUngeleseneDokumente(auth_string);
            
            m_progress_handler.SendProgress(String.format("Webdokumente f\u00fcr Aktenkreis '%s'",  //$NON-NLS-1$
                                                          aktenkreis.GetItemText(6304)),
                                                          dok_web_content_list.size(), 0);

            int current = 0;
            Iterator<IWebAkteService.DokWebContent> dok_it = dok_web_content_list.iterator();
            while (dok_it.hasNext() && !IsCanceled())
            {
                ++current;
                IWebAkteService.DokWebContent dok = dok_it.next();
                try
                {
                    Network.GetClientManager().StartTransaction();
                    DownloadNeuesDokumentInAkte(auth_string, dok, webservice);
                    Network.GetClientManager().EndTransaction();
                    ++m_download_param.m_anzahl_ok;
                }
                catch (Exception e)
                {
                    Network.GetClientManager().RollbackTransaction();
                    LogHelper.Error(e);
                    ++m_download_param.m_anzahl_failed;
                }
                m_progress_handler.SendProgress(current);
            }
            return download_list;
        }
        
        /**
         * Finds the local Akte through its remote ident. If there is no such Akte, or its lock
         * cannot be taken, the method returns without an exception, and the caller counts the
         * document as successful. Here every downloaded file is imported in one loop numbered from
         * 1, followed by the message document and the saved param.
         */
        private void DownloadNeuesDokumentInAkte(String auth, IWebAkteService.DokWebContent doc_content, IWebAkteService webservice) throws Exception
        {
            IObjectInfo akteinfo = GetAkteFromAkteIdent(doc_content.m_akte_ident);
            if (akteinfo == null)
                return;
    
            if (akteinfo.TryLock(500, true))
            {
                try
                {
                    SyncAkteParam       sync_param = GetSyncParam(akteinfo);
                    List<File>          anhang_files = DownloadDokuments(doc_content, auth, webservice, false, sync_param.m_posteingang_mit_anhang);
                    if (anhang_files != null)
                    {
                        String                  name;
                        IObjectInfo             document;
                        int                     anhang_nr = 1;
                        Iterator<File>          anhang_file_it = anhang_files.iterator();
                        
                        while (anhang_file_it.hasNext())
                        {
                            File        anhang_file = anhang_file_it.next();
                            name = doc_content.GetDownloadDocFileName(anhang_file);
                            document = DocumentVerwaltung.ImportDocumentTA(akteinfo, anhang_file);
                            document.SetDaten(19309, 
                                                String.format("Anhang %s zu %s (%s)",  //$NON-NLS-1$
                                                        anhang_nr, doc_content.m_dok_bezeichnung,
                                                        FileHelper.GetPureFileName(name)));
                            document.SetDaten(19322, doc_content.m_doc_date);
                            document.SetDaten(19323, 30);
                            document.SetDaten(19329, akteinfo.GetDatenObject(9607));
                            document.SetDaten(19371, akteinfo.GetDatenObject(9627));
                            PostVerwaltung.SetPosteingangEgvp(document, MyCalendar.currentDateTime().GetDate());
                            akteinfo.SetDaten(5722,
                                                String.format("\u00dcbernahme des Dokuments '%s' aus der Webakte (Posteingang) ", //$NON-NLS-1$
                                                        document.GetItemText(11300)));
                            sync_param.AddWebImportDokument(doc_content.m_dok_ident, document.GetZenlatroUID());
                            ++anhang_nr;
                        }
                    }
                    if (!doc_content.m_dok_bezeichnung.isEmpty())
                        CreateNachrichtDoc(akteinfo, doc_content);
    
                    // Saves the new import entries together with the states that
                    // CheckDokumentStatus set while GetSyncParam loaded the param.
                    SetSyncParam(akteinfo, sync_param);
                }
                finally
                {
                    akteinfo.Unlock();
                }
            }
        }
    }
    
    /**
     * Factory that passes the progress handler on to the runnable; the overload below creates one
     * without a handler.
     */
    public static WebAkteDownloadNeueDokumenteRunnable GetNeueDokumenteRunnable(IProgressHandler progresshandler)
    {
        return new WebAkteDownloadNeueDokumenteRunnable(progresshandler);
    }

    public static WebAkteDownloadNeueDokumenteRunnable GetNeueDokumenteRunnable()
    {
        return new WebAkteDownloadNeueDokumenteRunnable();
    }
    
    /**
     * Returns null for an empty ident without running a query. The query is capped at one result,
     * so if several Akten share an ident, the first one returned is used.
     */
    static IObjectInfo GetAkteFromAkteIdent(String akte_ident)
    {
        if (!StringHelper.GetText(akte_ident).isEmpty())
        {
            AkteQueryInfo   akte_query = new AkteQueryInfo();
            
            akte_query.SetWebakteIdent(akte_ident);
            akte_query.SetMaxResult(1);
            List<IObjectInfo>   akte_list = Network.GetClientManager().GetQuery(akte_query);
            if (!akte_list.isEmpty())
                return akte_list.get(0);
        }
        return null;
    }

    /**
     * Sums the unread counts of every Aktenkreis with credentials, using a new service per
     * Aktenkreis; an exception from any one of them aborts the sum.
     */
    public static int GetAnzahlNeueDokumente() throws Exception
    {
        int                     anzahl = 0;
        List<IObjectInfo>       aktenkreis_list = KanzleiDaten.GetAktenkreisList();
        Iterator<IObjectInfo>   aktenkreis_it = aktenkreis_list.iterator();
        
        while (aktenkreis_it.hasNext())
        {
            IObjectInfo       aktenkreis = aktenkreis_it.next();
            if (IsWebAnbieterFürAktenkreis(aktenkreis))
                anzahl += GetAnzahlNeueDokumente(aktenkreis, GetWebAkteService());
        }
        return anzahl;
    }

    public static int GetAnzahlNeueDokumente(IObjectInfo aktenkreis, IWebAkteService webservice) throws Exception
    {
        String      auth_string = GetAuthString(aktenkreis);
        
        return webservice.GetAnzahlUngeleseneDokumente(auth_string);
    }

    /**
     * Uploads the summary PDF when it is enabled and the Akte changed strictly after the last
     * sync. With a sync at 09:00 and a change at 10:00 it uploads; with equal times it does not.
     * When the PDF is disabled but an ident remains, the remote copy is deleted and the ident
     * cleared. Both dates must be non-null.
     */
    public static void SyncAktenGrundblatt(IObjectInfo akteinfo, SyncAkteParam sync_param, Date last_sync_date, Date last_change_date, 
            IWebAkteService webservice, IProgressHandler progress) throws Exception
    {
        File    temp_akte_grundblatt;

        if (sync_param.IsAktenGrundblatt() && last_change_date.after(last_sync_date))
        {
            progress.SetIntermediate(true);
            progress.SendProgressMessage("Aktengrundblatt aktualisieren");  //$NON-NLS-1$
            temp_akte_grundblatt = GetAktengrundblatt(akteinfo, sync_param);
            UploadAkteblatt(temp_akte_grundblatt, sync_param, akteinfo, webservice);
        }
        else if (!sync_param.IsAktenGrundblatt() && !sync_param.m_aktenblatt_ident.isEmpty())
        {
            progress.SendProgressMessage("Aktengrundblatt entfernen");  //$NON-NLS-1$
            DeleteDok(akteinfo, sync_param, sync_param.m_aktenblatt_ident, webservice);
            sync_param.m_aktenblatt_ident = "";
        }
    }

    /**
     * Sends the stored ident, which is empty on the first upload, and keeps whatever ident
     * dok_content holds after the call, so later runs address the same remote document.
     */
    private static void UploadAkteblatt(File aktegrundblatt, SyncAkteParam sync_param, IObjectInfo akteinfo, IWebAkteService webservice) throws Exception
    {
        String      auth = GetAuthString(akteinfo);

        IWebAkteService.DokWebContent dok_content = new IWebAkteService.DokWebContent();
        dok_content.m_akte_ident = sync_param.m_ident;
        dok_content.m_dok_ident = sync_param.m_aktenblatt_ident;
        dok_content.m_upload_doc_file = aktegrundblatt;
        dok_content.m_dok_dateiname = "Aktengrundblatt.pdf";  //$NON-NLS-1$
        dok_content.m_dok_bezeichnung = String.format("Aktegrundblatt zur Akte %s", akteinfo.GetItemText(18441));  //$NON-NLS-1$
        webservice.UploadDokument(auth, sync_param.m_ident, dok_content);
        sync_param.m_aktenblatt_ident = dok_content.m_dok_ident;
    }
    
    /**
     * Skips the remote call for entries without an ident, such as documents that were never
     * uploaded.
     */
    private static void DeleteDok(IObjectInfo akteinfo, SyncAkteParam sync_param, SyncDocParam deleted_dok, IWebAkteService webservice) throws Exception
    {
        if (!deleted_dok.m_ident_id.isEmpty())
        {
            String      auth = GetAuthString(akteinfo);
            webservice.DeleteDokument(auth, sync_param.m_ident, deleted_dok.m_ident_id);
        }
    }

    /**
     * No empty check here; the only caller shown invokes it with a non-empty ident.
     */
    private static void DeleteDok(IObjectInfo akteinfo, SyncAkteParam sync_param, String dok_ident, IWebAkteService webservice) throws Exception
    {
        String      auth = GetAuthString(akteinfo);
        webservice.DeleteDokument(auth, sync_param.m_ident, dok_ident);
    }

    /**
     * Deletes by the ident that the remote listing carries, instead of a local sync entry.
     */
    public static void DeleteDok(IObjectInfo akteinfo, SyncAkteParam sync_param, IWebAkteService.DokWebContent deleted_dok, IWebAkteService webservice) throws Exception
    {
        String      auth = GetAuthString(akteinfo);
        webservice.DeleteDokument(auth, sync_param.m_ident, deleted_dok.m_dok_ident);
    }

    /**
     * Copies the stored file of the document to a temp file, optionally converts it to PDF, turns
     * a mailzip into an eml file and uploads the result. The remote ident found in dok_content
     * afterwards is written to the entry. The entry's UID must still resolve to a document,
     * because CheckDokumentStatus marks missing ones Deleted before this runs.
     */
    private static void UploadDok(IObjectInfo akteinfo, SyncAkteParam sync_param, SyncDocParam neu_dok, IWebAkteService webservice) throws Exception
    {
        String      auth = GetAuthString(akteinfo);

        // Uebergebe den Dateinamen an den Webanbieter
        IObjectInfo     dokinfo = Network.GetClientManager().GetObjectInfoFromZenlatroUID(neu_dok.GetZenlatroUID());
        String          file_name = dokinfo.GetDatenText(18707);
        String          suffix = dokinfo.GetDatenText(18737);

        // Both temp names share one base built by GetAllowedFilename(file_name, 30); the PDF name
        // is reserved even when no conversion happens.
        String          file_name_mit_suffix = FileHelper.GetAllowedFilename(file_name, 30) + "." + suffix; //$NON-NLS-1$
        String          pdf_file_name_mit_suffix = FileHelper.GetAllowedFilename(file_name, 30) + ".pdf"; //$NON-NLS-1$
        File            temp_file = new File(FileHelper.GetUniqueTempFile(file_name_mit_suffix));
        File            temp_pdf_file = new File(FileHelper.GetUniqueTempFile(pdf_file_name_mit_suffix));
        dokinfo.DownloadFile(18732, temp_file);
        IWebAkteService.DokWebContent   dok_content = new IWebAkteService.DokWebContent();
        dok_content.m_akte_ident = sync_param.m_ident;
        dok_content.m_dok_ident = neu_dok.m_ident_id;
        if (sync_param.m_doc_to_pdf)
        {
            DocConvertHelper    doc_convert_helper = null;
            try
            {
                if (DocConvertHelper.CanConvert(file_name_mit_suffix, pdf_file_name_mit_suffix)) 
                {
                    doc_convert_helper = new DocConvertHelper();
                    doc_convert_helper.Convert(temp_file.getAbsolutePath(), temp_pdf_file.getAbsolutePath());
                    // The file and suffix are swapped only after a successful conversion. If
                    // CanConvert is false or Convert throws, both still point to the original, so
                    // the original format is uploaded.
                    temp_file = temp_pdf_file;
                    suffix = "pdf"; //$NON-NLS-1$
                }
            }
            catch (Exception e)
            {
                LogHelper.LogError(String.format("Fehler beim Konvertieren des Dokuments in pdf: '%s' ", file_name)); //$NON-NLS-1$
                LogHelper.LogError("===================================================="); //$NON-NLS-1$
                LogHelper.LogError(String.format("suffix:  '%s' ", suffix)); //$NON-NLS-1$
                LogHelper.LogError(String.format("file_name_mit_suffix : '%s' ", file_name_mit_suffix)); //$NON-NLS-1$
                LogHelper.LogError(String.format("pdf_file_name_mit_suffix: '%s' ", pdf_file_name_mit_suffix)); //$NON-NLS-1$
                LogHelper.LogError(String.format("temp_file : '%s' ", temp_file)); //$NON-NLS-1$
                LogHelper.LogError(String.format("temp_pdf_file: '%s' ", temp_pdf_file)); //$NON-NLS-1$
                LogHelper.LogError("===================================================="); //$NON-NLS-1$
                LogHelper.Error(e);
            }
            finally
            {
                CloseHelper.Close(doc_convert_helper);
            }
        }
        // Tested on the suffix after the conversion step, so a file that was converted to PDF
        // never reaches the mailzip branch.
        if (suffix.equals("mailzip")) //$NON-NLS-1$
        {
            File    eml_file = FileHelper.GetUniqueTempFile(Config.GetTempDir(), "temp_file", "eml");
            MailZipConverter.Convert(temp_file, eml_file);
            dok_content.m_upload_doc_file = eml_file;
        }
        else 
        {
            dok_content.m_upload_doc_file = temp_file;
        }
        // Built from the document's display text and the suffix of the file actually sent, so a
        // converted document is named ".pdf" and a mailzip one ".eml".
        dok_content.m_dok_dateiname = XmlHelper.GetEconsultXmlString(FileHelper.GetAllowedFilename(dokinfo.GetItemText(11300)) + 
                "." + FileHelper.GetSuffix(dok_content.m_upload_doc_file)); //$NON-NLS-1$
        dok_content.m_dok_beschreibung = ""; //$NON-NLS-1$
        dok_content.m_dok_bezeichnung = XmlHelper.GetEconsultXmlString(dokinfo.GetItemText(11300));
        webservice.UploadDokument(auth, sync_param.m_ident, dok_content);
        neu_dok.m_ident_id = dok_content.m_dok_ident;
    }

    /**
     * Exports the Akte to a unique temp PDF using the options chosen in GetAktePdfParam.
     */
    private static File GetAktengrundblatt(IObjectInfo akteinfo, SyncAkteParam sync_param) throws IOException
    {
        String          temp_akte_pdf = FileHelper.GetUniqueTempFile("aktegrundblatt.pdf"); //$NON-NLS-1$
        AktePdfParam    akte_pdf_param = GetAktePdfParam(sync_param);
        
        AktePdfHelper.ExportAkte(temp_akte_pdf, akteinfo, akte_pdf_param);
        return new File(temp_akte_pdf);
    }

    /**
     * Starts from AktePdfParam(false) and only switches options on. The finance flag turns on
     * several lists and set_foko_auswahl(1), and the dates flag turns on three date-related
     * sections.
     */
    private static AktePdfParam GetAktePdfParam(SyncAkteParam sync_param)
    {
        AktePdfParam    akte_pdf_param = new AktePdfParam(false);
        
        if (sync_param.m_abrechnung)
            akte_pdf_param.m_manko = true;
        if (sync_param.m_beteiligte)
            akte_pdf_param.m_beteiligte = true;
        if (sync_param.m_foko)
        {
            akte_pdf_param.set_foko_auswahl(1);
            akte_pdf_param.m_aufstellung_datum = true;
            akte_pdf_param.m_saldenliste = true;
            akte_pdf_param.m_buchungsliste = true;
            akte_pdf_param.m_aufstellung_datum = true;
            akte_pdf_param.m_zinsen = true;
        }
        if (sync_param.m_termine)
        {
            akte_pdf_param.m_termine = true;
            akte_pdf_param.m_fristen = true;
            akte_pdf_param.m_wv = true;
        } 
        if (sync_param.m_zeiten)
            akte_pdf_param.m_zeiten = true;
        if (sync_param.m_stammdaten)
            akte_pdf_param.m_stammblatt = true;
        return akte_pdf_param;
    }
    
    private static List<DownloadDokParam> GetDokParam(IObjectInfo akteinfo, IWebAkteService webservice)
    {
        return null;
    }
    
    /**
     * Writes directly to the Aktenkreis parameter without a transaction or the provider name and
     * id keys.
     */
    private static void SetKanzleiAuthString(IObjectInfo akteinfo, String auth_string) throws Exception
    {
        IObjectInfo     aktenkreis = GetAktenkreisForObject(akteinfo);
        
        aktenkreis.SetParamText("WEBAKTE_KANZLEI_AUTHSTRING", auth_string); //$NON-NLS-1$
    }
    
    /**
     * Returns "" when an Akte has no Aktenkreis. Throws ZenlatroException for objects that are
     * neither an Akte nor an Aktenkreis.
     */
    static String GetAuthString(IObjectInfo akteinfo) throws ZenlatroException
    {
        IObjectInfo     aktenkreis = GetAktenkreisForObject(akteinfo);
        
        if (aktenkreis != null)
            return aktenkreis.GetParamText("WEBAKTE_KANZLEI_AUTHSTRING"); //$NON-NLS-1$
        return ""; //$NON-NLS-1$
    }

    /**
     * For an Akte, returns its linked Aktenkreis, which may be null. For an Aktenkreis, returns
     * the object itself. Any other class logs an error with a stack trace and throws
     * ZenlatroException.
     */
    private static IObjectInfo GetAktenkreisForObject(IObjectInfo akteinfo) throws ZenlatroException
    {
        if (akteinfo.IsClass(QPtAkte.class))
            return akteinfo.GetDatenObject(9759);
        else if (akteinfo.IsClass(QPtAktenNummernKreis.class))
            return akteinfo;
        else
        {
            String error = String.format("Unzul\u00e4ssiger Aufruf von Aktenkreis"); //$NON-NLS-1$
            LogHelper.LogError(error);
            LogHelper.PrintErrorStackTrace();
            throw new ZenlatroException(error);
        }
    }

    /**
     * Makes sure credentials exist, which may open a dialog, and then runs the wizard. Only OK
     * saves the mapping, sends the form and shows the hint, then returns true. A cancel or missing
     * credentials returns false. akte_ident is "" when the Akte carries no sync param.
     */
    public static boolean NeueRSVAnfrage(IObjectInfo akte, IWebAkteService webservice) throws Exception
    {
        if (akte == null || webservice == null)
            return false;

        if (CheckOrCreateKanzleiZugang(akte, webservice))
        {
            String                              auth = GetAuthString(akte);
            String                              akte_ident = GetAkteIdentString(akte);
            EConsultZugangParam                 zugang_param = EConsultZugangParam.LoadFromXml(auth, false);
            RSVWizard                           rsv_wizard = new RSVWizard();

            rsv_wizard.SetAkte(zugang_param, akte);
            if (rsv_wizard.Exec() == SwingMyWizard.ReturnCode.ok)
            {
                rsv_wizard.RememberZuordnung();
                EConsultWebAkteRSVClientHelper.FormularParam formular = rsv_wizard.GetFormular();
                IObjectInfo                     rsv = rsv_wizard.GetRsvBeteiligung();
                EConsultWebAkteRSVHelper.SendRSVFormular(zugang_param, akte_ident, formular, rsv);
                SwingMessageDialog.Do(me_hinweis_rsv_versand());
                return true;
            }
        }
        return false;
    }
    
    /**
     * Builds the hint shown after a successful send, with extra size 20 added for the dialog.
     */
    protected static MessageInfo me_hinweis_rsv_versand() 
    {
        MessageInfo me = new MessageInfo("Rechtsschutzanfrage", //$NON-NLS-1$
                "<p>Die Nachricht wurde an die Rechtsschutzversicherung \u00fcbermittelt.</p>" + //$NON-NLS-1$
                "<p style = \"margin-top:3px;\"> Eine Sendebest\u00e4tigung wird in K\u00fcrze in Ihrem Postfach eintreffen.",   //$NON-NLS-1$
                "OK", Modus.Hinweis); //$NON-NLS-1$
        me.SetExtraSize(20);
        return me;
    }

    /**
     * Saves the options as defaults; CreateWebAkte reads them back through ReadDefault for every
     * new Akte.
     */
    public static void RememberSyncParam(SyncAkteParam sync_param)
    {
        if (sync_param != null)
            sync_param.SaveDefault(WebakteConfig.GetWebakteConfig());
    }

    /**
     * The path depends on the same server flag as GetWebAkteService. Both paths open the duplicate
     * dialog when the email is already known, and creation continues after it closes. The JMS path
     * locks on new_user and hands the task to the client service helper. The SOAP path builds the
     * request XML itself, stores the returned user id and then sets the Akte permissions.
     */
    public static void CreateUser(EConsultZugangParam zugang_param, EConsultKundenPersistParam new_user) throws Exception
    {
        if (ServerConfig.GetConfig().IsWebakteJMS())
        {
            synchronized (new_user)
            {
                if (UsersWithSameEmailSelectedForRight(zugang_param, new_user))
                {
                    WebAktePersonDoublettenDialog doppelDialog = new WebAktePersonDoublettenDialog(
                                        new_user.GetLastName(),
                                        new_user.GetFirstName(), 
                                        new_user.GetEmail());
                    doppelDialog.Exec();
                }
                WebakteServiceParam webakteServiceParam = new WebakteServiceParam(WebakteServiceParam.Task.CreateUser);
                webakteServiceParam.SetZugangParam(zugang_param);
                webakteServiceParam.SetEConsultKundenPersistParam(new_user);
    
                WebakteClientServiceHelper.GetHelper().CreateUser(webakteServiceParam);
            }
        }
        else
        {
            ObjectFactory   fact = new ObjectFactory();
            WebAkteReq      request = EConsultSOAPHelper.GetWebAkteReq(zugang_param, fact);

            if (UsersWithSameEmailSelectedForRight(zugang_param, new_user))
            {
                WebAktePersonDoublettenDialog doppelDialog = new WebAktePersonDoublettenDialog(
                                                new_user.GetLastName(),
                                                new_user.GetFirstName(), 
                                                new_user.GetEmail());
                doppelDialog.Exec();
            }
            request.setXmlRequest(fact.createWebAkteReqXmlRequest(EConsultSOAPHelper.GetCreateUserXml(new_user.GetTitle(),
                                                                                                    new_user.GetFirstName(),
                                                                                                    new_user.GetLastName(),
                                                                                                    new_user.GetAnzeigeName(),
                                                                                                    new_user.GetLogin(),
                                                                                                    new_user.GetEmail(), 
                                                                                                    new_user.GetUserTyp(),
                                                                                                    new_user.GetNachrichtTyp())));
            WebAkteResp     response = EConsultWebAkteCache.Handle(request);
            EConsultSOAPHelper.CheckForError(response);
            XmlHelper              helper = new XmlHelper();
            // The response is parsed as ISO-8859-1, and the new id is read from the userid
            // attribute at createUser, then user.
            Element                 xml_root = helper.GetRootElementFromXmlString(response.getXmlResponse().getValue(), "ISO-8859-1"); //$NON-NLS-1$
            Element                 xml_create_user = helper.GetElement(xml_root, "createUser"); //$NON-NLS-1$
            Element                 xml_user = helper.GetElement(xml_create_user, "user"); //$NON-NLS-1$
            String                  userid = helper.GetAttribute(xml_user, "userid");   //$NON-NLS-1$
            new_user.SetUserID(userid);
            EConsultSOAPHelper.SetAktenBerechtigung(zugang_param, new_user);
        }
        
    }

    private static boolean UsersWithSameEmailSelectedForRight(EConsultZugangParam zugang_param, EConsultKundenPersistParam user) throws Exception
    {
        // Liste der E-Mail-Adressen der Benutzer mit Aktenberechtigung
        List<String> all_users_email_list = EConsultClientHelper.GetZenlatroUserEmailList(zugang_param, user);
        
        return all_users_email_list.contains(user.GetEmail());
    }

    /**
     * Follows the same split as CreateUser but has no duplicate-email check. The SOAP path sends
     * the stored user id with the changed fields, checks only for an error in the response and
     * then updates the Akte permissions.
     */
    public static void ChangeUser(EConsultZugangParam zugang_param, EConsultKundenPersistParam change_user) throws Exception
    {
        if (ServerConfig.GetConfig().IsWebakteJMS())
        {
            WebakteServiceParam webakteServiceParam = new WebakteServiceParam(WebakteServiceParam.Task.ChangeUser);
            webakteServiceParam.SetZugangParam(zugang_param);
            webakteServiceParam.SetEConsultKundenPersistParam(change_user);
    
            WebakteClientServiceHelper.GetHelper().ChangeUser(webakteServiceParam);
        }
        else
        {
            ObjectFactory   fact = new ObjectFactory();
            WebAkteReq      request = EConsultSOAPHelper.GetWebAkteReq(zugang_param, fact);

            request.setXmlRequest(fact.createWebAkteReqXmlRequest(EConsultSOAPHelper.GetChangeUserXml(change_user.GetUserID(), 
                                                                                                      change_user.GetTitle(),
                                                                                                      change_user.GetFirstName(),
                                                                                                      change_user.GetLastName(),
                                                                                                      change_user.GetAnzeigeName(),
                                                                                                      change_user.GetEmail(),
                                                                                                      change_user.GetNachrichtTyp())));
            WebAkteResp     response = EConsultWebAkteCache.Handle(request);
            EConsultSOAPHelper.CheckForError(response);
            EConsultSOAPHelper.SetAktenBerechtigung(zugang_param, change_user);
        }
    }
}
