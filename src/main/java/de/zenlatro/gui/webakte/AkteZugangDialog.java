/*
 * Shows every participant of one Akte in a check table and lets the user grant or withdraw each
 * person's access to that Akte in the web portal. The constructor looks up the Akte and its
 * participant list. The caller must then call SetZugangsdaten, which fills the table and starts a
 * background query of the remote user list. Editing existing accounts is refused until
 * OnFinishCheckUserList receives that result. Check changes set per-person flags (new, changed,
 * removed) and Akte permissions. OnCommitAndClose warns about participants who are not clients,
 * then creates and updates accounts in a background task behind a wait dialog and closes this
 * dialog when the task ends.
 */
package de.zenlatro.gui.webakte;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.econsult.webakte.EConsultWebAkteServiceFactory;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.jms.services.webakte.EConsultKundenPersistParam;
import de.zenlatro.jpa.jms.services.webakte.EConsultKundenWebParam;
import de.zenlatro.jpa.jms.services.webakte.EConsultZugangParam;
import de.zenlatro.jpa.jms.services.webakte.IWebAkteService;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.WarteDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.webakte.WebAkteHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class AkteZugangDialog extends Ui_AkteZugangDialog
{
    private static final long serialVersionUID = 1L;

    /**
     * Field initializers run after the Ui_AkteZugangDialog constructor returns, so the fm_ widgets
     * they wrap already exist at this point.
     */
    ButtonControl m_ok_button = new ButtonControl(fm_OkButton);
    ButtonControl m_cancel_button = new ButtonControl(fm_CancelButton);
    /**
     * Holds one EConsultKundenPersistParam per participant that has a person UID; a checked row
     * means that person gets access to this Akte.
     */
    EConsultZugangTableControl m_kunden_view = new EConsultZugangTableControl(fm_KundenView,true);
    /**
     * Web-akte identifier of the edited Akte; every permission add or remove passes it together
     * with the Akte's UID.
     */
    String m_akte_ident = "";
    IObjectInfo m_akte_info = null;
    /**
     * Assigned in CheckWebUserList just before the background runner that reads it is queued.
     */
    IWebAkteService service ;

    /**
     * Set only by SetZugangsdaten, which must therefore run before OK is pressed; GetZugangParam
     * and the commit task both read it.
     */
    private EConsultZugangParam m_zugang_param = null;
    /**
     * Participant entries taken from item 9631 of the Akte; SetZugangsdaten builds the table rows
     * from them.
     */
    private List<IObjectInfo> m_beteiligung_list = null;
    /**
     * False while the remote user list is being fetched; OnFinishCheckUserList sets it to true on
     * both success and failure.
     */
    private boolean m_bearbeiten_möglich = false;
    
    
    /**
     * SetAkteItend throws when no Akte matches the identifier, so a dialog never exists without an
     * Akte; it runs before Init, and the table is filled later by SetZugangsdaten.
     */
    public AkteZugangDialog(String akteident) throws ZenlatroException
    {
        super();
        SetAkteItend(akteident);
        Init();
        SetFrameTitel("Zugang für Akte");
    }

    /**
     * Hint shown by ZugangsDatenBearbeiten when an existing account is opened before the remote
     * user list has arrived.
     */
    protected static MessageInfo me_bearbeiten_nicht_möglich()
    {
        MessageInfo mi = new MessageInfo("Zugangsdaten werden gelesen", "Die Zugangsdaten werden derzeit gelesen. Das Bearbeiten von Zugangsdaten ist noch nicht möglich. Bitte warten Sie einen Augenblick.", "OK", Modus.Hinweis);
        return mi;
    }

    /**
     * The caller must pass a non-empty list, because get(0) supplies the highlighted name and the
     * remaining count goes into the text. For example, 3 entries give the name plus "2 weiteren
     * Personen", 2 entries give "einer weiteren Person", and 1 entry gives the single-person text.
     */
    protected static MessageInfo me_parteiverrat_warnung(List<IObjectInfo> beteiligung_list)
    {
        String hinweis = "";
        
        String name = beteiligung_list.get(0).GetItemText(6225);
        int anzahl = beteiligung_list.size();
        if (anzahl > 2)
        {
            hinweis = String.format("<p>Sie sind dabei '<span style = \"color:#405090;font-weight:bold;\">%s</span>' und %s weiteren Personen Zugriff auf die Akte zu gewähren, obwohl diese Personen nicht als Mandatenten an der Akte beteiligt sind.</p>"
                                    +"<p style = \"margin-top:3px;\">Möchten Sie den Zugang tatsächlich freischalten?</p>", name, anzahl - 1);
        }
        else if (anzahl > 1)
        {
            hinweis = String.format("<p>Sie sind dabei '<span style = \"color:#405090;font-weight:bold;\">%s</span>' und einer weiteren Person Zugriff auf die Akte zu gewähren, obwohl beide nicht als Mandanten an der Akte beteiligt sind. </p>"
                    +"<p style = \"margin-top:3px;\">Möchten Sie den Zugang tatsächlich freischalten?</p>", name);
        }
        else
        {
            hinweis = String.format("<p>Sie sind dabei '<span style = \"color:#405090;font-weight:bold;\">%s</span>' Zugriff auf die Akte zu gewähren, obwohl die Person nicht als Mandant beteiligt ist.</p>"
                    +"<p style = \"margin-top:3px;\"> Möchten Sie den Zugang tatsächlich freischalten?</p>", name);
        }
        // "Abbruch" is the first button; CheckParteiVerrat treats Ergebnis.Button1 as the abort
        // answer, so swapping the labels would invert the decision.
        MessageInfo me = new MessageInfo("Möglicher Parteiverrat", hinweis, "Abbruch", "Freischalten", Modus.DringendeWarnung);
        me.SetExtraSize(20);
        return  me;
    }
    
    private void SetAkteItend(String akteident) throws ZenlatroException
    {
        m_akte_ident = akteident;
        m_akte_info = GetAkteInfo(akteident);
        m_beteiligung_list = m_akte_info.GetObjectInfoList(9631);
    }

    /**
     * Queries with a limit of one result by web-akte identifier and returns the first hit; an
     * empty result is logged and raised as ZenlatroException.
     */
    private IObjectInfo GetAkteInfo(String akteident) throws ZenlatroException
    {
        AkteQueryInfo akte_query = new AkteQueryInfo();
        akte_query.SetWebakteIdent(akteident);
        akte_query.SetMaxResult(1);
        List<IObjectInfo> akte_list = Network.GetClientManager().GetQuery(new IQueryInfo[]{akte_query});
        if (!akte_list.isEmpty())
        {
            return akte_list.get(0);
        }
        LogHelper.LogError("AkteZugangDialog.GetAkteInfo: Keine Akte zur Raumnumer " + akteident);
        throw new ZenlatroException("Zu der gemerkten Raumnummer gibt es keine Akte");
    }

    /**
     * For each participant with a non-null person UID, an existing customer access from
     * zugang_param is reused and pre-checked according to its permission for this Akte; otherwise
     * a fresh, unchecked entry is created. Participants without a person UID get no row.
     */
    public void SetZugangsdaten(EConsultZugangParam zugang_param)
    {
        m_zugang_param  = zugang_param;
        
        Iterator<IObjectInfo> beteiligung_it = m_beteiligung_list.iterator();
        while(beteiligung_it.hasNext())
        {
            IObjectInfo beteiligung = beteiligung_it.next();
            ZenlatroUID person_uid = beteiligung.GetDatenZenlatroUID(21201);
            if (person_uid.IsNotNull())
            {
                EConsultKundenPersistParam kunden_persist_param = zugang_param.GetKundenZugang(person_uid);
                if (kunden_persist_param != null)
                {
                    kunden_persist_param.SetBeteiligung(beteiligung);
                    m_kunden_view.AppendObject(kunden_persist_param);
                    m_kunden_view.SetCheckObject(kunden_persist_param,kunden_persist_param.is_akte_berechtigung(m_akte_ident));
                }
                else
                {
                    kunden_persist_param = new EConsultKundenPersistParam(person_uid);
                    kunden_persist_param.SetBeteiligung(beteiligung);
                    m_kunden_view.AppendObject(kunden_persist_param);
                }
            }
        }

        // Must come after the rows are appended, because SetParamState and OnFinishCheckUserList
        // walk the table's current object list.
        CheckWebUserList(m_zugang_param);
    }
    
    /**
     * Slots are bound by method-name strings, so renaming OnCommitAndClose, OnZugangCheckChanged
     * or OnZugangDoubleClicked requires changing these strings too.
     */
    private void Init()
    {
        m_ok_button.ConnectClicked(this, "OnCommitAndClose()");
        m_cancel_button.ConnectClicked(this, "Reject");   
        m_kunden_view.InitAkteSicht();
        m_kunden_view.ConnectCheckState(this, "OnZugangCheckChanged()", Object.class);
        m_kunden_view.ConnectDoubleClicked(this, "OnZugangDoubleClicked()");
    }

    /**
     * Returns the stored parameter object itself after ReadZugangsdaten has merged the table's
     * check states into it.
     */
    public EConsultZugangParam GetZugangParam()
    {
        EConsultZugangParam zugang_param = m_zugang_param;
        ReadZugangsdaten(zugang_param);
        return zugang_param;
    }
    
    /**
     * Checked rows are added to the access list and granted permission for this Akte; unchecked
     * rows lose it. Permissions are keyed by both the Akte UID and m_akte_ident.
     */
    public void ReadZugangsdaten(EConsultZugangParam zugang_param)
    {
        List<EConsultKundenPersistParam> zugang_list =  m_kunden_view.GetCheckedList();
        List<EConsultKundenPersistParam> kein_zugang_list =  m_kunden_view.GetUncheckedList();
        
        zugang_param.AddZugangList(zugang_list);
        zugang_param.SetAktenBerechtigung(m_akte_info.GetZenlatroUID(), m_akte_ident, zugang_list);
        zugang_param.RemoveAktenBerechtigung(m_akte_info.GetZenlatroUID(), m_akte_ident, kein_zugang_list);
    }
    
    /**
     * Checking a person without credentials first opens the create dialog; cancelling it reverts
     * the check and leaves the flags untouched. Otherwise the entry is flagged new when it has no
     * account yet, or changed when it has one, and gets this Akte's permission. Unchecking removes
     * the permission; an entry still flagged new becomes removed so the commit does not create it,
     * while any other entry is flagged changed.
     */
    public void OnZugangCheckChanged(Object object)
    {
        if (object instanceof EConsultKundenPersistParam)
        {
            EConsultKundenPersistParam person_param = (EConsultKundenPersistParam)object;
            if (m_kunden_view.IsCheckedObject(person_param))
            {
                if (!person_param.IsZugangsdaten())
                {
                    if (!ZugangsDatenAngelegen(person_param))
                    {
                        m_kunden_view.SetCheckObject(person_param, false);
                        return;
                    }
                }
                
                if (!person_param.IsZugang())
                {
                    person_param.SetNew();
                }
                else
                {
                    person_param.SetChanged();
                }
                person_param.add_akte_berechtigung(m_akte_info.GetZenlatroUID(), m_akte_ident);
            }
            else
            {
                person_param.remove_akte_berechtigung(m_akte_info.GetZenlatroUID(), m_akte_ident);
                if (!person_param.IsNew())
                {
                    person_param.SetChanged();
                }
                else
                {
                    person_param.SetRemoved();
                }
            }
        }
    }
    
    /**
     * Opens the create or edit dialog for the selected row; whether the user confirmed is not used
     * here.
     */
    public void OnZugangDoubleClicked()
    {
        EConsultKundenPersistParam zugang = m_kunden_view.GetSelectedObject();
        if (zugang != null)
        {
            ZugangsNeuOderBearbeiten(zugang);
        }
    }
    
    private boolean ZugangsNeuOderBearbeiten(EConsultKundenPersistParam zugang)
    {
        if (!zugang.IsZugang())
        {
            return ZugangsDatenAngelegen(zugang);
        }
        else
        {
            return ZugangsDatenBearbeiten(zugang);
        }
    }
    
    /**
     * KundenZugangDialog writes the entered data back into the same entry only on OK; the return
     * value tells OnZugangCheckChanged whether to keep the check.
     */
    private boolean ZugangsDatenAngelegen(EConsultKundenPersistParam zugang)
    {
        boolean zugang_komplett = false;
        KundenZugangDialog kunden_dialog = new KundenZugangDialog();
        
        kunden_dialog.SetNeuZugang(zugang);
        if (kunden_dialog.Exec() == SwingMyWizard.ReturnCode.ok)
        {
            kunden_dialog.GetNeuZugang(zugang);
            zugang_komplett = true;
        }
        return zugang_komplett;
    }
    
    private boolean ZugangsDatenBearbeiten(EConsultKundenPersistParam zugang)
    {
        // While m_bearbeiten_möglich is false, SetWebParam has not yet merged the remote account
        // data into the entry, so existing accounts are not opened for editing.
        if (zugang.IsZugang() && !m_bearbeiten_möglich)
        {
            SwingMessageDialog.Do(me_bearbeiten_nicht_möglich());
            return false;
        }
        boolean zugang_komplett = false;
        KundenZugangDialog kunden_dialog = new KundenZugangDialog();
        kunden_dialog.SetZugang(zugang);
        if (kunden_dialog.Exec() == SwingMyWizard.ReturnCode.ok)
        {
            kunden_dialog.GetZugang(zugang);
            zugang_komplett = true;
        }
        return zugang_komplett;
    }

    /**
     * Runs the warning check first; if it passes, collects pending changes and runs the remote
     * creation and update inside a modal wait dialog.
     */
    public void OnCommitAndClose()
    {
        // When the user aborts at the warning, the flagged rows are unchecked and this dialog
        // stays open.
        if (!CheckParteiVerrat())
        {
            return;
        }

        //Aktualisiere das Zugangslisting, um alle noch nicht commitierten Änderungen zu übernehmen
        final EConsultZugangParam zugang_param = GetZugangParam();
        // Copied into final locals so the anonymous runner can use them off the UI thread.
        final ZenlatroUID akte_uid = m_akte_info.GetZenlatroUID();
        final String akte_ident = m_akte_ident;
        
        ZenlatroReadOnlyRunnable commit_runner = new ZenlatroReadOnlyRunnable()
        {
            public void RunThreadSafe()
            {
                int error_count = 0;
                try
                {
                    // Entries that were marked removed again are left out of the set.
                    HashSet<EConsultKundenPersistParam> new_user_ident_list = new HashSet<EConsultKundenPersistParam>();
                    new_user_ident_list.addAll(zugang_param.GetNewKundenZugang());
                    new_user_ident_list.removeAll(zugang_param.GetRemovedKundenZugang());
                    
                    Iterator<EConsultKundenPersistParam> new_user_it = new_user_ident_list.iterator();
                    while(new_user_it.hasNext())
                    {
                        EConsultKundenPersistParam neu_user = new_user_it.next();
                        try
                        {
                            // After creation the user is flagged changed and given this Akte's
                            // permission; the changed list is read only after this loop, so the
                            // update pass can include these users.
                            WebAkteHelper.CreateUser(zugang_param, neu_user);
                            neu_user.SetChanged();
                            neu_user.add_akte_berechtigung(akte_uid, akte_ident);
                        }
                        catch (Exception e)
                        {
                            LogError(e, neu_user, "Erstelle");
                            // Each failure is logged and counted instead of rethrown, so one
                            // failing account does not stop the remaining ones.
                            ++error_count;
                        }
                    }
                    
                    List<EConsultKundenPersistParam> change_user_ident_list = zugang_param.GetChangedKundenZugang();
                    Iterator<EConsultKundenPersistParam> change_user_it = change_user_ident_list.iterator();
                    while(change_user_it.hasNext())
                    {
                        EConsultKundenPersistParam change_user = change_user_it.next();
                        try
                        {
                            WebAkteHelper.ChangeUser(zugang_param, change_user);
                        }
                        catch (Exception e)
                        {
                            LogError(e, change_user, "Aktualisiere");
                             ++error_count;
                        }
                    }
                    
                    // Emits either an exception carrying the failure count or "OK"; both connected
                    // listeners receive this value.
                    if (error_count > 0)
                    {
                        ZenlatroException zenlatro_exception = new ZenlatroException(String.format("Die Daten von %s Kunden konnten nicht aktualisiert werden. Details entnehmen Sie bitte dem logfile 'adovlux_error.log'", error_count));
                        EmitAllways(zenlatro_exception);
                    }
                    else
                    {
                        EmitAllways("OK");
                    }
                }
                catch (Exception e)
                {
                    EmitAllways(e);
                }
            }
            
            // Resolves the person's name for the log entry and falls back to "unbekannt" when the
            // UID resolves to no object.
            private void LogError(Exception e,EConsultKundenPersistParam user, String tätigkeit)
            {
                IObjectInfo personinfo = Network.GetClientManager().GetObjectInfoFromZenlatroUID(user.GetPersonUID());
                String name = "unbekannt";
                if (personinfo != null)
                {
                    name = personinfo.GetItemText(22602);
                }
                LogHelper.LogError(String.format("%s %s", tätigkeit, name));
                LogHelper.LogError(e.getLocalizedMessage());
            }
            
        };
        WarteDialog warte_dialog = new WarteDialog(GetAncestor());
        warte_dialog.SetText("<html><p>Änderungen werden mit der Webakte abgeglichen. Dieser Vorgang kann aus technischen Gründen bis zu 15 Sekunden pro Kundenzugang dauern. Bitte warten Sie, bis der Dialog sich schließt.</p></html>");
        // The wait dialog closes and OnCommitAndCloseFinished runs on the same emitted value; the
        // runner is then handed to the wait dialog to execute.
        commit_runner.ConnectFinished(warte_dialog,"OnClose",Object.class);
        commit_runner.ConnectFinished(this, "OnCommitAndCloseFinished()",Object.class);
        
        warte_dialog.SetReadOnlyTask(commit_runner);
        warte_dialog.HideButton();
        warte_dialog.Exec();
    }
    
    /**
     * An exception is shown as an error, but the dialog is accepted in both branches, so a partial
     * failure still closes it.
     */
    public void OnCommitAndCloseFinished(Object param)
    {
        if (param instanceof Exception)
        {
            SwingMessageDialog.Error((Exception)param);
            Accept();
        }
        else
        {
            Accept();
        }
    }
    
    /**
     * Puts every row into state 0, blocks editing, and queries the remote user list on the thread
     * pool; the result or the exception is delivered to OnFinishCheckUserList.
     */
    private void CheckWebUserList(final EConsultZugangParam zugang_param)
    {
        final IProgressHandler progresshandler = m_kunden_view.GetProgressEmitter();
        service = EConsultWebAkteServiceFactory.GetService(); 
        SetParamState(0);
        m_bearbeiten_möglich = false;
        
        ZenlatroReadOnlyRunnable check_userlist_runner = new ZenlatroReadOnlyRunnable()
        {
            public void RunThreadSafe()
            {
                progresshandler.SendProgress("Zugangsdaten prüfen ... ", 0, 10);
                progresshandler.SetIntermediate(true);
                try
                {
                    List<EConsultKundenWebParam> web_user_list = service.GetUserList(zugang_param);
                    EmitAllways(web_user_list);
                }
                catch(Exception e)
                {
                    EmitAllways(e);
                }
                // Runs on both paths because every exception from GetUserList is caught above.
                progresshandler.StoppProgress();
            }
        };
        
        check_userlist_runner.ConnectFinished(this, "OnFinishCheckUserList()", Object.class);
        ZenlatroThreadPoolHelper.AddTask(check_userlist_runner);
    }
    
    /**
     * On an exception, all rows get state 3 and the table shows "Keine Verbindung". On success,
     * all rows get state 2, and each row whose m_userid equals a remote m_userid receives that web
     * data and is marked read; remote users without a matching row are ignored.
     */
    public void OnFinishCheckUserList(Object param)
    {
        if (param instanceof Exception)
        {
            //Ein Fehler, im Allgemeinen keine Verbindung
            SwingMessageDialog.Do("Kanzleizugang", "Mit den derzeit eingestellten Zugangsdaten konnte eine Verbindung zum Server von EConsult nicht hergestellt werden.");
            SetParamState(3);
            m_kunden_view.SetLeerText("Keine Verbindung");
        }
        else
        {
            @SuppressWarnings("unchecked")
            List<EConsultKundenWebParam> web_user_list = (List<EConsultKundenWebParam>)param; 
            HashMap<String, EConsultKundenPersistParam> userid_param_map = GetUserIDParamMap();
            
            SetParamState(2);
            
            Iterator<EConsultKundenWebParam> webparam_it = web_user_list.iterator();
            while(webparam_it.hasNext())
            {
                EConsultKundenWebParam webparam = webparam_it.next();
                String user_id = webparam.m_userid;
                EConsultKundenPersistParam persistparam = userid_param_map.get(user_id);
                if (persistparam != null)
                {
                    persistparam.SetWebParam(webparam);
                    persistparam.SetRead();
                }
            }
        }
        // Editing is enabled even after a failed query, so an offline dialog still lets the user
        // edit accounts.
        m_bearbeiten_möglich = true;
    }
    
    /**
     * Maps each row's m_userid to its row; when two rows share an id, the later row replaces the
     * earlier one in the map.
     */
    private HashMap<String, EConsultKundenPersistParam> GetUserIDParamMap()
    {
        HashMap<String, EConsultKundenPersistParam> userid_param_map = new HashMap<String, EConsultKundenPersistParam>();
        Iterator<EConsultKundenPersistParam> param_it = m_kunden_view.GetObjectList().iterator();
        while(param_it.hasNext())
        {
            EConsultKundenPersistParam param = param_it.next();
            userid_param_map.put(param.m_userid, param);
        }
        return userid_param_map;
    }
    
    private void SetParamState(int state)
    {
        Iterator<EConsultKundenPersistParam> param_it = m_kunden_view.GetObjectList().iterator();
        while(param_it.hasNext())
        {
            EConsultKundenPersistParam param = param_it.next();
            param.SetState(state);
        }
    }
    
    /**
     * Collects the participant entries of checked rows whose type item 21207 is not 6. Returns
     * true when there are none or the user chooses "Freischalten"; returns false when the user
     * aborts.
     */
    private boolean CheckParteiVerrat()
    {
        List<EConsultKundenPersistParam> zugang_person_param_list =  m_kunden_view.GetCheckedList();
        List<IObjectInfo> partei_verrat_list = new LinkedList<IObjectInfo>();
        Iterator<EConsultKundenPersistParam> zugang_person_it =  zugang_person_param_list.iterator();
        while (zugang_person_it.hasNext())
        {
            EConsultKundenPersistParam zugang_person = zugang_person_it.next();
            IObjectInfo beteiligung = zugang_person.GetBeteiligung();
            int beteiligung_id = beteiligung.GetDatenInt(21207);
            // Beteiligungsart 6: als Mandant beteiligt
            if (6 != beteiligung_id)
            {
                partei_verrat_list.add(beteiligung);
            }
        }
        if (!partei_verrat_list.isEmpty())
        {
            if (SwingMessageDialog.Do(me_parteiverrat_warnung(partei_verrat_list)) == Ergebnis.Button1)
            {
                // The flagged participant entries are passed to ClearCheckSet, and returning false
                // stops OnCommitAndClose before anything is sent.
                m_kunden_view.ClearCheckSet(partei_verrat_list);
                return false;
            }
        }
        
        return true;
    } 
}
