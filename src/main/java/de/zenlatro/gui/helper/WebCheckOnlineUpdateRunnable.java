/*
 * Compares the template and court catalogues published as XML on a fixed web server with the
 * entries already stored locally, and tells the user when newer data is there. As a runnable,
 * RunThreadSafe builds the server URLs, loads the local rows through the client manager into
 * lookup maps, then walks the web XML and tags each web entry with a suggestion flag and a status
 * text before handing both lists out through EmitFinished. The static side serves the scheduled
 * check: it tests reachability, compares the web "letzteaenderung" dates with the last update
 * dates kept in KanzleiDaten and asks the user whether to update. The instance methods share maps
 * and lists held as fields, so they rely on the call order fixed in RunThreadSafe.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.param.UpdateParam;
import de.zenlatro.gui.action.MainActionTarget;
import de.zenlatro.gui.fenster.ImportDialog;
import de.zenlatro.gui.update.UpdateHelper;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.NetworkRequestHelper;
import de.zenlatro.jpa.update.param.ProxyHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jdom.Element;

import persistent.hilfsklassen.ObjectXmlHelper;
import persistent.hilfsklassen.XmlInfoMap;

public class WebCheckOnlineUpdateRunnable extends ZenlatroReadOnlyRunnable
{
    /**
     * Holder for the outcome of one run: the two annotated lists and the base URLs under which the
     * listed files lie; it has getters only.
     */
    public static class WebUpdateResultParam 
    { 
        private List<ImportDialog.ImportInfoParam> m_vorlagen_list = null;
        private List<ImportDialog.ImportInfoParam> m_gericht_list = null;
        private URL m_vorlagen_path_url = null;
        private URL m_gerichte_path_url = null;

        /**
         * Keeps the given references as they are; RunThreadSafe passes its own field lists, so the
         * holder shows whatever those lists contain.
         */
        public WebUpdateResultParam(List<ImportDialog.ImportInfoParam> vorlagenlist, List<ImportDialog.ImportInfoParam> gerichtelist, URL vorlagen_url, URL gerichte_url)
        {
            m_vorlagen_list = vorlagenlist;
            m_gericht_list = gerichtelist;
            m_vorlagen_path_url = vorlagen_url;
            m_gerichte_path_url = gerichte_url;
        }
        public List<ImportDialog.ImportInfoParam> GetVorlagenInfoParamList() { return m_vorlagen_list; }
        public List<ImportDialog.ImportInfoParam> GetGerichtInfoParamList() { return m_gericht_list; }
        public URL GetVorlagenPathURL() { return m_vorlagen_path_url; }
        public URL GetGerichtePathURL() { return m_gerichte_path_url; }
    } 
    // ---------------------------------------------------------------------------------------------------
    public final static String TEXT_ITEM_COMPARE_STRING = "%s_%s_%s"; // bezeichnung+ext, typ, sysid
    // ---------------------------------------------------------------------------------------------------
    private volatile UpdateParam m_update_param = null;
    /**
     * Holds each ignored subtype twice, as String and as Integer, because a HashSet<Object>
     * matches by equals and "103" never equals 103; ReadVorlageInfoParam tests the String ext,
     * ReadXmlWebVorlagenList the Integer subtype.
     */
    private final HashSet<Object> m_ignore_doc_subtyp = new HashSet<Object>();
    /**
     * Local template rows keyed by GetVorlageCompareString; the value is the raw tagged row, read
     * later with StringHelper.GetTag.
     */
    private final HashMap<String,String> m_bezeichnung_info_map = new HashMap<String,String>();
    /**
     * Local court rows keyed by their gericht_key.
     */
    private final HashMap<Long,String> m_gerichtkey_info_map = new HashMap<Long,String>();
    /**
     * Same keys and rows as m_bezeichnung_info_map, limited to rows whose sysid is not 0, so every
     * key found here is also in that map.
     */
    private final HashMap<String,String> m_sysid_info_map = new HashMap<String,String>();
    /**
     * Result lists; each read method clears its list first so a repeated read does not stack
     * entries.
     */
    private final List<ImportDialog.ImportInfoParam> m_vorlageninfo_list = new LinkedList<ImportDialog.ImportInfoParam>();
    private final List<ImportDialog.ImportInfoParam> m_gerichtinfo_list = new LinkedList<ImportDialog.ImportInfoParam>();
    // ---------------------------------------------------------------------------------------------------
    public void RunThreadSafe()
    {
        // Must come first: both web read methods take their XML URLs from m_update_param.
        m_update_param = GetUpdateParam();
        // Fills the ignore set before ReadVorlageInfoParam, which filters local typ-107 rows
        // through it.
        ReadDocSubTyp();
        // Local maps must be filled before the web lists are read, since every web entry is looked
        // up in them.
        ReadVorlageInfoParam();
        ReadGerichteInfoParam();
        
        ReadXmlWebVorlagenList();
        ReadXmlWebGerichteList();
        
        // Passes the field lists themselves, not copies of them.
        EmitFinished(new WebUpdateResultParam(m_vorlageninfo_list, m_gerichtinfo_list, m_update_param.vorlagen_path_url, m_update_param.gerichte_path_url));
    }
    // -----------------------------------------------------------------------------------
    public static boolean CheckWebConnection()
    {
        // Any exception from either probe, such as an unknown host or a refused connection, ends
        // in false.
        try 
        {
            // The probe is chosen by the proxy setting in ProxyHelper.
            if (ProxyHelper.IsProxy())
            {
                return CheckProxyConnection();
            }
            return CheckDefaultConnection();
        }
        catch(Exception exc) {    } // KANN VORKOMMEN
        return false;
    }
    // -----------------------------------------------------------------------------------
    private static boolean CheckDefaultConnection() throws IOException
    {
        // Reachability counts as given once a stream to the template info XML opens; nothing is
        // read from it, and a failure reaches CheckWebConnection as an IOException.
        URL url = new URL("https://vorlagen-server.example/download/webvorlagen/Vorlagen/Vorlagen/vorlageninfo.xml"); 
        InputStream teststream = url.openStream();
        teststream.close();
        return true;
    }
    // -----------------------------------------------------------------------------------
    public static boolean CheckProxyConnection() throws Exception
    {
        // Resolves the configured proxy host first; an unresolvable host throws and so counts as
        // no connection.
        InetAddress ProxyIP = InetAddress.getByName(ProxyHelper.GetProxyHost());
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(ProxyIP.getHostAddress(), ProxyHelper.GetProxyPort()));
        URL url = new URL("https://vorlagen-server.example/download/webvorlagen/Vorlagen/Vorlagen/vorlageninfo.xml");
        URLConnection conn = url.openConnection(proxy);
        // openConnection alone does not contact the server; getInputStream does, through the
        // proxy.
        InputStream teststream = conn.getInputStream();
        teststream.close();
        return true;
    }
    // -----------------------------------------------------------------------------------
    private void ReadXmlWebVorlagenList()
    {
        m_vorlageninfo_list.clear();
        try 
        {
            ObjectXmlHelper xml_helper = new ObjectXmlHelper();
            Element zenlatro_root = xml_helper.GetZenlatroRoot(m_update_param.vorlagen_info_url);
            List<Element> info_element_list = xml_helper.GetElementList(zenlatro_root, "info");
            Iterator<Element> info_it = info_element_list.iterator();
            while (info_it.hasNext())
            {
                Element info_element = info_it.next();
                // GetXmlImportInfo may return null; such info elements add nothing to the list.
                XmlInfoMap map = XmlInfoMap.GetXmlImportInfo(info_element);
                if (map != null)
                {
                    // Items are read by fixed index: 1 name, 2 date, 12 sysid, 8 typ, 11 subtype,
                    // 7 table id, 10 url.
                    String import_name = map.GetItemText(1);
                    Date import_date = map.GetItemDate(2);
                    int import_sysid = map.GetItemInt(12);
                    int import_vorlagetyp = map.GetItemInt(8);
                    int subtype = map.GetItemInt(11);
                    int tabelle_id = map.GetItemInt(7);
                    // The suffix comes from subtype when positive, else from the table id when
                    // positive, else it stays empty; subtype 0 with table id 5 gives "5".
                    String ext = "";
                    if (subtype > 0) ext = Integer.toString(subtype);
                    else if (tabelle_id > 0) ext = Integer.toString(tabelle_id);
                    String url = map.GetItemText(10);
                    // Key built the same way as for local rows, e.g. name "Brief", ext "5", typ
                    // 101, sysid 0 gives "Brief5_101_0".
                    String compare_name = GetVorlageCompareString(import_name, ext, import_vorlagetyp, import_sysid);
                    // Entries of any typ other than 107 are always kept; typ-107 entries only when
                    // their subtype is not in the ignore set.
                    if ((import_vorlagetyp != 107) || (DocSubtypeFiltern(Integer.valueOf(subtype))))
                    {
                        String anzeige_name = import_name;
                        // For typ 101 the shown name gets the table id, e.g. "Brief" with table id
                        // 5 shows as "Brief (5)"; the compare key is unchanged.
                        if (import_vorlagetyp == 101) anzeige_name = import_name + String.format(" (%s)", tabelle_id);
                       
                        ImportDialog.ImportInfoParam infoparam = new ImportDialog.ImportInfoParam(url, import_vorlagetyp, import_date, anzeige_name, import_sysid);
                        // The sysid map is checked first, so a matching row with a sysid gets a
                        // "sys/..." status even though the same key is also in
                        // m_bezeichnung_info_map.
                        if (m_sysid_info_map.containsKey(compare_name))
                        {
                            String vorhanden_zeile = m_sysid_info_map.get(compare_name);
                            Date vorhanden_date = StringHelper.datumExt(StringHelper.GetTag(vorhanden_zeile, "date"));
                            boolean vorhanden_modified = StringHelper.bool(StringHelper.GetTag(vorhanden_zeile, "modified"));
                            ZenlatroUID uid = ZenlatroUID.GetUIDFromPlaintext(StringHelper.GetTag(vorhanden_zeile, "id"));
                            // An update is suggested only when the web date is later than the
                            // stored date and the local copy is unmodified; a modified local copy
                            // is marked "sys/mod" and never suggested.
                            boolean vorschlag = import_date.after(vorhanden_date) && !vorhanden_modified;
                            String status = "sys/orig"; if (vorhanden_modified) status = "sys/mod";
                            infoparam.SetRef(vorschlag, status, vorhanden_date);
                            infoparam.SetRefUid(uid);
                        }
                        else if (m_bezeichnung_info_map.containsKey(compare_name))
                        {
                            // Same rule for matches without sysid, with the statuses "orig." and
                            // "mod." instead.
                            String vorhanden_zeile = m_bezeichnung_info_map.get(compare_name);
                            Date vorhanden_date = StringHelper.datumExt(StringHelper.GetTag(vorhanden_zeile, "date"));
                            boolean vorhanden_modified = StringHelper.bool(StringHelper.GetTag(vorhanden_zeile, "modified"));
                            ZenlatroUID uid = ZenlatroUID.GetUIDFromPlaintext(StringHelper.GetTag(vorhanden_zeile, "id"));
                            boolean vorschlag = import_date.after(vorhanden_date) && !vorhanden_modified;
                            String status = "orig."; if (vorhanden_modified) status = "mod.";
                            infoparam.SetRef(vorschlag, status, vorhanden_date);
                            infoparam.SetRefUid(uid);
                        }
                        else if (import_sysid != 0)
                        {
                            // neue sysid
                            infoparam.SetRef(true, "sys/neu");
                        }
                        else 
                        {
                            // No local row under this key and sysid 0: the entry is always
                            // suggested, as "neu"; with a sysid the branch above gives "sys/neu".
                            infoparam.SetRef(true, "neu");
                        }
                        m_vorlageninfo_list.add(infoparam);
                    }
                }
                xml_helper = null;
            }
        } // try 
        catch(Exception exc) {  SwingMessageDialog.Error(exc);     }
    }
    // -----------------------------------------------------------------------------------
    private void ReadDocSubTyp()
    {
        // Each branch ignores two of the subtypes 100, 103 and 115 and keeps the third: DocX keeps
        // 115, RTF keeps 103, any other setting keeps 100.
        if (LocalConfig.IsDocX())
        {
            m_ignore_doc_subtyp.add(Integer.toString(103));
            m_ignore_doc_subtyp.add(Integer.toString(100));
            m_ignore_doc_subtyp.add((103));
            m_ignore_doc_subtyp.add((100));
        }
        else if (LocalConfig.IsRTF())
        {
            m_ignore_doc_subtyp.add(Integer.toString(115));
            m_ignore_doc_subtyp.add(Integer.toString(100));
            m_ignore_doc_subtyp.add((115));
            m_ignore_doc_subtyp.add((100));
        }
        else
        {
            m_ignore_doc_subtyp.add(Integer.toString(115));
            m_ignore_doc_subtyp.add(Integer.toString(103));
            m_ignore_doc_subtyp.add(115);
            m_ignore_doc_subtyp.add(103);
        }
    }
    // -----------------------------------------------------------------------------------
    private boolean DocSubtypeFiltern(String ext)
    {                                      
        // True means the value is not in the ignore set, so the entry is kept.
        return !(m_ignore_doc_subtyp.contains(ext));
    }
    // -----------------------------------------------------------------------------------
    private boolean DocSubtypeFiltern(Integer subtype)
    {                                      
        // Integer overload, needed because the set holds "100" and 100 as separate members.
        return !(m_ignore_doc_subtyp.contains(subtype));
    }
    // -----------------------------------------------------------------------------------
    private void ReadVorlageInfoParam()
    {
        //fill hashmap keys for internal compare
        List<String> vorlage_string_list = Network.GetClientManager().GetRequest(NetworkRequestHelper.Request.VorlageInfo, 0);
        // Rows come from the client manager's VorlageInfo request; each is a tagged string read
        // with StringHelper.GetTag.
        m_bezeichnung_info_map.clear();
        Iterator<String> zeile_it = vorlage_string_list.iterator();
        while (zeile_it.hasNext())
        {
            String zeile = zeile_it.next();
            String ext = StringHelper.GetTag(zeile, "ext");
            int typ = StringHelper.IntExt(StringHelper.GetTag(zeile, "typ"));
            // Local typ-107 rows with an ignored ext never enter the maps, matching the filter
            // applied to web entries.
            if (typ == 107)
            {
                if (!DocSubtypeFiltern(ext)) continue;
            }
            String name = StringHelper.GetTag(zeile, "name");
            int sysid = StringHelper.IntExt(StringHelper.GetTag(zeile, "sysid"));
            // A later row with the same key replaces an earlier one in both maps.
            String compare_string = GetVorlageCompareString(name, ext, typ, sysid);
            m_bezeichnung_info_map.put(compare_string, zeile);
            if (sysid != 0) m_sysid_info_map.put(compare_string, zeile);
        }
    }
    // -----------------------------------------------------------------------------------
    private void ReadGerichteInfoParam()
    {
        //fill hashmap keys for internal compare
        List<String> gericht_string_list = Network.GetClientManager().GetRequest(NetworkRequestHelper.Request.GerichtInfo, 0);
        // Rows come from the client manager's GerichtInfo request.
        m_gerichtkey_info_map.clear();
        Iterator<String> zeile_it = gericht_string_list.iterator();
        while (zeile_it.hasNext())
        {
            String zeile = zeile_it.next();
            long gericht_key = StringHelper.LongExt(StringHelper.GetTag(zeile, "gericht_key"));
            // Rows with key 0 cannot be matched against web entries and are left out.
            if (gericht_key != 0) m_gerichtkey_info_map.put(gericht_key, zeile);
        }
    }
    // -----------------------------------------------------------------------------------
    private void ReadXmlWebGerichteList()
    {
        m_gerichtinfo_list.clear();
        try 
        {
            ObjectXmlHelper xml_helper = new ObjectXmlHelper();
            Element zenlatro_root = xml_helper.GetZenlatroRoot(m_update_param.gerichte_info_url);
            List<Element> info_element_list = xml_helper.GetElementList(zenlatro_root, "info");
            Iterator<Element> info_it = info_element_list.iterator();
            while (info_it.hasNext())
            {
                Element info_element = info_it.next();
                long findkey = xml_helper.GetLong(info_element, "key", true);
                String gerichtname = xml_helper.GetText(info_element, "bezeichnung", true);
                String url = xml_helper.GetText(info_element, "url", false);
                String anschrift = xml_helper.GetText(info_element, "anschrift", false);
                String gerichttyp = xml_helper.GetText(info_element, "gerichttyp", true);
                Date import_date = xml_helper.GetDate(info_element, "datum", false);
                
                // Court entries use the numeric key as identity in place of a sysid.
                ImportDialog.ImportInfoParam importparam = new ImportDialog.ImportInfoParam(url, gerichttyp, import_date, gerichtname, findkey);
                importparam.SetGerichtAnschrift(anschrift);
                // Status by date: equal dates give "identisch" with no suggestion; a stored date
                // earlier than the web date gives "aktueller" with a suggestion; anything else, a
                // missing web date included, gives "älter" with none.
                if (m_gerichtkey_info_map.containsKey(findkey))
                {
                    String gerichtzeile = m_gerichtkey_info_map.get(findkey);
                    Date intern_date = StringHelper.datumExt(StringHelper.GetTag(gerichtzeile, "date"));
                    if (import_date != null && intern_date.compareTo(import_date) == 0)
                    {
                        importparam.SetRef(false, "identisch", intern_date);
                    }
                    else if (import_date != null && intern_date.before(import_date))
                    {
                        importparam.SetRef(true, "aktueller", intern_date);
                    }
                    else importparam.SetRef(false, "älter", intern_date);
                }
                else importparam.SetRef(true, "neu");
                // Every web court entry is listed, suggested or not; keys unknown locally are
                // suggested as "neu".
                m_gerichtinfo_list.add(importparam);
            }
            xml_helper = null;
        } // try 
        catch(Exception exc) {  SwingMessageDialog.Error(exc);     }
    }
    // -----------------------------------------------------------------------------------
    public String GetVorlageCompareString(String name, String suffix, int vorlagetyp, int sysid)
    {
        // Name and suffix are joined before formatting, so "Brief" with suffix "5" and "Brief5"
        // with an empty suffix give the same key.
        return String.format(TEXT_ITEM_COMPARE_STRING, name + suffix, vorlagetyp, sysid);
    }

    // -----------------------------------------------------------------------------------
    public static void CheckVorlagenUpdateFromScedule()
    {
        // Runs the check only when UpdateHelper reports it as due.
        if (UpdateHelper.IsVorlagenTime())
        {
            // Überprüft die Erreichbarkeit des Webservers der Updatemanager
            // Wenn nicht erreichbar, gibt es per Definition keine Updates
            if (!CheckWebConnection()) return;
            CheckVorlagenUndGerichte();
        }
    }
    // -----------------------------------------------------------------------------------
    private static UpdateParam GetUpdateParam()
    {
        // The two date reads fail independently: a failed one is logged and falls back to the date
        // of MyCalendar.Beginn(), and the other is still read.
        UpdateParam param = new UpdateParam();
        Date last_web_date = null;
        try
        {
            ObjectXmlHelper xml_helper = new ObjectXmlHelper();
            Element zenlatro_root = xml_helper.GetZenlatroRoot(new URL("https://vorlagen-server.example/download/webvorlagen/Vorlagen/Vorlagen/vorlageninfo.xml"));
            last_web_date = xml_helper.GetDate(zenlatro_root, "letzteaenderung", true);
            xml_helper = null;
            param.vorlagen_date = last_web_date;
        }
        catch(Exception exc) { LogHelper.Error1(exc); param.vorlagen_date = MyCalendar.Beginn().GetDate();  }
        
        try
        {
            ObjectXmlHelper xml_helper = new ObjectXmlHelper();
            Element zenlatro_root = xml_helper.GetZenlatroRoot(new URL("https://vorlagen-server.example/download/webvorlagen/Vorlagen/Gerichte/gerichteinfo.xml"));
            last_web_date = xml_helper.GetDate(zenlatro_root, "letzteaenderung", true);
            xml_helper = null;
            param.gerichte_date = last_web_date;
        }
        catch(Exception exc) { LogHelper.Error1(exc); param.gerichte_date = MyCalendar.Beginn().GetDate(); }
        
        try
        {
            // The URLs are set apart from the date reads, so a failed date read does not leave
            // them unset.
            param.vorlagen_info_url = new URL("https://vorlagen-server.example/download/webvorlagen/Vorlagen/Vorlagen/vorlageninfo.xml");
            param.vorlagen_path_url = new URL("https://vorlagen-server.example/download/webvorlagen/Vorlagen/Vorlagen");
            param.gerichte_info_url = new URL("https://vorlagen-server.example/download/webvorlagen/Vorlagen/Gerichte/gerichteinfo.xml");
            param.gerichte_path_url = new URL("https://vorlagen-server.example/download/webvorlagen/Vorlagen/Gerichte");
        }
        catch(MalformedURLException exc) { LogHelper.Error1(exc); } // KANN NICHT PASSIEREN
        
        return param;      
    }
    // -----------------------------------------------------------------------------------
    private static void CheckVorlagenUndGerichte()
    {
        UpdateParam update_param = GetUpdateParam();
        // A part counts as new only when its web date is later than the date stored in
        // KanzleiDaten; if the stored date cannot be read the answer is false, so that part
        // triggers no prompt.
        boolean neue_vorlage = NeueVorlagen(update_param.vorlagen_date);
        boolean neue_gerichte = NeueGerichte(update_param.gerichte_date);
        
        // Marks the check as done before any dialog and regardless of whether anything is new or
        // how the user answers.
        UpdateHelper.SetVorlagenGecheckt();
        
        if (neue_vorlage || neue_gerichte)
        {
            IClientManager client_manager = Network.GetClientManager();
            if (client_manager != null)
            {
                // Blocks, polling with Config.Sleep(1000), while the client manager reports an
                // open transaction; SetUpdateCheckZeit below starts a transaction of its own.
                while (client_manager.IsTransaction())
                {
                    Config.Sleep(1000);
                }
            }
            Ergebnis ergebnis = SwingMessageDialog.Do(me_neue_vorlagen(neue_vorlage, neue_gerichte));
            // Button1 starts the update and records the time; Button3 only records the time; any
            // other answer leaves the stored date unchanged, so the next due check can ask again.
            if (ergebnis == Ergebnis.Button1)
            {
                MainActionTarget.GetActionTarget().SlotOnUpdateVorlagen();
                SetUpdateCheckZeit();
            }
            else if (ergebnis == Ergebnis.Button3)
            {
                SetUpdateCheckZeit();
            }
        }
    }
 // -----------------------------------------------------------------------------------
    private static void SetUpdateCheckZeit()
    {
        try
        {
            // Stores the current time as last template update date; NeueVorlagen then reports new
            // templates only for web dates later than this moment. The court date is not changed
            // here.
            Network.GetClientManager().StartTransaction();
            KanzleiDaten.SetLastVorlagenUpdateDateTA(MyCalendar.currentDateTime().GetDate());
            Network.GetClientManager().EndTransaction();
        }       
        catch(Exception exc) 
        { 
            LogHelper.Error(exc);        
            // On failure the error is logged and the transaction rolled back, leaving the stored
            // date as it was.
            Network.GetClientManager().RollbackTransaction();      
        }
    }
    
    // -----------------------------------------------------------------------------------
    private static boolean NeueGerichte(Date last_web_date)
    {
        Date last_db_date = null;
        try
        {
            last_db_date = KanzleiDaten.GetLastGerichteUpdateDate().GetDate();
        } 
        catch(Exception exc) { LogHelper.Error1(exc); return false;   }
        // after is strict: a web date equal to the stored date gives false, only a later one gives
        // true.
        return last_web_date.after(last_db_date);
    }
    // -----------------------------------------------------------------------------------
    private static boolean NeueVorlagen(Date last_web_date)
    {
        Date last_db_date = null;
        try
        {
            last_db_date = KanzleiDaten.GetLastVorlagenUpdateDate().GetDate();
        } 
        catch(Exception exc) { LogHelper.Error1(exc); return false;  }
        // Same strict comparison as NeueGerichte, against the stored template update date that
        // SetUpdateCheckZeit sets.
        return last_web_date.after(last_db_date);
    }
    
    
    // -----------------------------------------------------------------------------------
    protected static MessageInfo me_neue_vorlagen(boolean neue_vorlage, boolean neue_gerichte)
    {
        MessageInfo me = null;
        // The text depends on which parts are new; the last branch serves the courts-only case, as
        // the caller builds the message only when at least one flag is true.
        if (neue_vorlage && neue_gerichte)
        {
            me = new MessageInfo("Vorlagen aktualisieren", "Es stehen aktuelle Vorlagen und aktuelle Gerichtsdaten zum Download bereit."+
                                                           " Möchten Sie die Vorlagen und Gerichte jetzt aktualisieren?", 
                                                           "Aktualisieren", "Später erinnern", "Abbruch", Modus.Frage);
        }
        else if (neue_vorlage)
        {
            me = new MessageInfo("Vorlagen aktualisieren", "Es stehen aktuelle Vorlagen zum Download bereit. Möchten Sie die Vorlagen jetzt aktualisieren?", 
                                                           "Aktualisieren", "Später erinnern", "Abbruch", Modus.Frage);
        }
        else
        {
            me = new MessageInfo("Gerichte aktualisieren", "Es stehen aktuelle Gerichtsdaten zum Download bereit. Möchten Sie die Gerichte jetzt aktualisieren?", 
                                                           "Aktualisieren", "Später erinnern", "Abbruch", Modus.Frage);
        }
        me.SetExtraSize(20);
        return me;
    }

}
