/*
 * Shows the browsed object's PDataParam list in a table and lets the user add entries taken from
 * the referat templates, remove one selected entry or every entry whose key is not in
 * m_pflicht_key_list, and copy script text for one entry or for all of them. OnActivate prefetches
 * the browsed object's data, collects the keys from its referat template, and loads a copy of the
 * param list into the table. That copy is kept in m_old_data_list as a baseline. Each edit calls
 * OnChangeCommit. SaveEditables writes the table list back and, when the aktenkreis parameter is
 * "JA", also writes log lines built by comparing the baseline with the table by key.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.helper.ClipboardHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.PDataAuswahlDialog;
import de.zenlatro.jpa.formatter.PDataFormatter;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.helper.ReferatHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.PDataHelper;
import de.zenlatro.jpa.param.PDataParam;
import de.zenlatro.jpa.param.ReferatDataParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.XDataSheetTable;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.dto.ObjectDTO;

public class BrowseDataPage extends Ui_BrowseDataPage
{
    private static final long serialVersionUID = 1L;

    /**
     * Attribute
     */
    XDataSheetTable m_dataView = new XDataSheetTable(fm_FeldView);
    LabelControl m_aktuelles_referat_label = new LabelControl(fm_AktuellesReferatLabel);
    LabelControl m_data_content_label = new LabelControl(fm_DataContentLabel);                             
    ButtonControl m_feld_hinzu_button = new ButtonControl(fm_FeldHinzufügenButton);
    ButtonControl m_feld_entfernen_button = new ButtonControl(fm_FeldLöschenButton);
    ButtonControl m_alle_entfernen_button = new ButtonControl(fm_AlleLöschenButton);
    ButtonControl m_script_kopieren_button = new ButtonControl(fm_ScriptKopierenButton);
    ButtonControl m_alle_script_kopieren_button = new ButtonControl(fm_AlleScripteKopierenButton);
    /**
     * Filled in OnActivate from the referat template's params. Entries with these keys are skipped
     * by OnAlleEntfernen and never enable the single-remove button.
     */
    List<String> m_pflicht_key_list = new LinkedList<String>();
    /**
     * Read from the browsed object in OnActivate and handed to SortNachReferaten when the table is
     * filled.
     */
    String m_referat_name = ""; 
    /**
     * Copy taken in ReadEditables. GetNeueDataList, GetEntfernteDataList and GetChangedDataList
     * compare the table against it.
     */
    List<PDataParam> m_old_data_list = new LinkedList<PDataParam>();

    /**
     * Konstanten
     */
    public static final String AKTE_SCRIPT_TITEL = "Scripte der Akte %s\n";
    /**
     * One line per keyed entry in OnAlleScripteKopieren: the key, then the script function text
     * for that key.
     */
    public static final String DATA_SCRIPT = "%s = %s";
    
    /**
     * Konstruktor
     */
    public BrowseDataPage(BrowseWidget parent)
    {
        super(parent);
        InitPage();
    }

    private void InitPage()
    {
        // Each of these handlers is public and bound by its method name as a string.
        m_feld_hinzu_button.ConnectClicked(this, "OnFeldHinzu()");
        m_feld_entfernen_button.ConnectClicked(this, "OnFeldEntfernen()");
        m_alle_entfernen_button.ConnectClicked(this, "OnAlleEntfernen()");
        m_script_kopieren_button.ConnectClicked(this, "OnScriptKopieren()");
        // OnAlleScripteKopieren is private and is bound directly through a lambda instead.
        m_alle_script_kopieren_button.ConnectClicked(() -> OnAlleScripteKopieren());
        m_dataView.ConnectSelectionChanged(this, "OnSelectionChanged()");
        m_dataView.ConnectInputChanged(this, "OnChangeCommit");
        m_dataView.SetEditOnSelect(false);
        m_feld_hinzu_button.SetEnabled(true);
        // Removal stays disabled and script copy stays hidden until OnSelectionChanged finds a
        // suitable entry.
        m_feld_entfernen_button.SetEnabled(false);
        m_alle_entfernen_button.SetEnabled(false);
        m_script_kopieren_button.SetVisible(false);
        ConnectUpdateBrowse();
        ConnectCallbackDTO();
    }

    @Override
    protected void OnUpdateBrowse()
    {
        // Only an active page reloads. The selection is stored before OnActivate refills the
        // table, so RestoreSelectInfo at the end of OnActivate can select the same entry again.
        if (IsActive())
        {
            UI(() -> RememberSelectInfo());
            OnActivate();
        }
    }

    @Override
    protected void OnCallbackDTO()
    {
        // A DTO callback is handled exactly like a browse update.
        OnUpdateBrowse();
    }

    @Override
    protected void OnUpdateDTO()
    {
    }

    @Override
    protected void OnCallbackUIDs(Collection<ObjectDTO> dtos)
    {
    }

    @Override
    protected void OnCallbackLocks(Collection<ObjectDTO> uids)
    {
    }
    
    @Override
    protected void RememberSelectInfo()
    {
        // When nothing is selected, the SelectInfo is stored without a selection. It is kept per
        // browsed object and page through SelectHelper.
        SelectInfo select = new SelectInfo(this);
        if (m_dataView.IsSelectedObject())
        {
            select.set_select(m_dataView.GetSelectedObject());
        }
        SelectHelper.SetSelectInfo(GetBrowse(), this, select);
    }

    @Override
    protected void RestoreSelectInfo()
    {
        SelectInfo select = SelectHelper.GetSelectInfo(GetBrowse(), this);
        // Nothing is selected when no SelectInfo was stored for this browse and page.
        if (select != null)
        {
            m_dataView.SelectObject(select.get_select(PDataParam.class));
        }
    }

    protected static MessageInfo me_param_löschen(String anzeigename)
    {
        String frage = String.format("Möchten Sie das Datenfeld '%s' löschen? Dieser Vorgang kann nicht rückgängig gemacht werden.", anzeigename);
        return new MessageInfo("Daten löschen", frage, "Löschen", "Abbruch", Modus.Frage);
    }

    protected static MessageInfo me_param_alle_löschen()
    {
        String frage = String.format("Möchten Sie alle 'sonstigen Datenfelder' löschen? Dieser Vorgang kann nicht rückgängig gemacht werden.");
        return new MessageInfo("Daten löschen", frage, "Löschen", "Abbruch", Modus.Frage);
    }
    
    /**
     * Gathers candidate params from every referat template, leaving out hidden fields and any key
     * already in the table. current_key_list is not updated inside the loop, so a key found in two
     * templates is offered twice. For example, with table keys A,B and templates {B,C} and {C,D},
     * the candidates are C, C, D. Only a result of ok appends the dialog's selection and commits
     * it.
     */
    public void OnFeldHinzu()
    {
        //fremdvorlagen vereinigen und sortieren
        List<String> current_key_list = PDataHelper.GetKeyList(m_dataView.GetObjectList());
        List<IObjectInfo> referat_list = Network.GetClientManager().GetReferatVorlagenList();        
        List<PDataParam> neue_param_list = new LinkedList<PDataParam>();
        
        for (IObjectInfo fremde_vorlage : referat_list)
        {
            List<PDataParam> vorlage_param_list = fremde_vorlage.GetDataInfo(21805).GetPDataParamList();
            PDataHelper.RemoveHiddenFields(vorlage_param_list);
            
            for (PDataParam param : vorlage_param_list)
            {
                if (!current_key_list.contains(param.GetKey()))
                {
                    neue_param_list.add(param);
                }
            }
        }
        
        PDataHelper.SortNachReferaten(neue_param_list, "");
        PDataAuswahlDialog dialog = new PDataAuswahlDialog();
        dialog.SetDataList(neue_param_list);
        if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
        {
            m_dataView.AppendObjectList(dialog.GetSelectedParamList());
            OnChangeCommit();  
        }
    }

    public void OnFeldEntfernen()
    {        
        PDataParam param = m_dataView.GetSelectedObject();
        // The null check comes first, so the question is asked only when there is a selection.
        // Removal happens only when the first button of the two-button message is chosen.
        if (param != null && SwingMessageDialog.Do(me_param_löschen(param.get_anzeige_name())) == Ergebnis.Button1)
        {
            m_dataView.RemoveObject(param);
            OnChangeCommit();  
        }
    }

    public void OnAlleEntfernen()
    {
        if (SwingMessageDialog.Do(me_param_alle_löschen()) == Ergebnis.Button1)
        {
            //alle außer den Pflichtfeldern löschen
            List<PDataParam> data_list = m_dataView.GetObjectList();
            for(PDataParam param : data_list)
            {
                // Title entries are removed too unless their key is in m_pflicht_key_list.
                if (!m_pflicht_key_list.contains(param.GetKey()))
                {
                    m_dataView.RemoveObject(param);
                }
            }
            OnChangeCommit();
        }
    }

    public void OnScriptKopieren()
    {
        PDataParam param = m_dataView.GetSelectedObject();
        if (param != null)
        {
            ClipboardHelper.SetText(PDataFormatter.GetScriptFunction(param.GetKey()));
        }
        m_feld_hinzu_button.SetEnabled(true);  
    }

    /**
     * Builds a text document from all table entries, writes it to a new unique temp file and opens
     * that file with the desktop helper. An IOException from saving or opening is shown in an
     * error dialog, and nothing else happens.
     */
    private void OnAlleScripteKopieren()
    {
        List<PDataParam> alle = m_dataView.GetObjectList();
        StringBuilder builder = new StringBuilder(2000);
        //Einleitung schreiben
        String titel = StringHelper.Format(AKTE_SCRIPT_TITEL, new Object[]{GetBrowse().GetItemText(18441)});
        // The underline length includes the title's trailing newline. "Scripte der Akte X\n" is 19
        // characters, so 19 '=' follow, then a blank line.
        String untertrich = StringHelper.Repeat("=", titel.length()) + "\n\n";
        
        builder.append(titel).append(untertrich);
        
        //Daten eintragen
        for (PDataParam param : alle)
        {
            String key = param.GetKey();
            // An entry with a non-blank key yields a "key = script" line. A keyless title yields
            // an empty line followed by its display name. Keyless non-title entries are left out.
            if (!key.isBlank())
            {                
                String zeile = StringHelper.Format(DATA_SCRIPT, new Object[]{param.GetKey(), PDataFormatter.GetScriptFunction(param.GetKey())}) + "\n";
                builder.append(zeile);
            } else if (param.IsTitel())
            {
                String zeile = "\n" + param.get_anzeige_name() + "\n";
                builder.append(zeile);
            }
        }
        
        //als Datei speichern und öffnen 
        try
        {
            String text = builder.toString(); 
            File temp_file = FileHelper.GetUniqueTempFile("scripte", "txt");
            FileHelper.SaveFileText(text, temp_file);
            ZenlatroDesktopHelper.Open(temp_file);
        }
        catch (IOException e)
        {
            SwingMessageDialog.Error(e);
        }
    }
    
    public void OnSelectionChanged()
    {
        PDataParam param = m_dataView.GetSelectedObject();
        // The page is first reset to the no-selection state: remove disabled, script copy hidden,
        // placeholder label. The code below overrides this only for a non-title entry.
        m_feld_entfernen_button.SetEnabled(false);
        m_script_kopieren_button.SetVisible(false);
        m_data_content_label.SetText("<html><p style=\"color:#708090;font-weight:bold;font-size:1.2em;margin-left:5px;margin-top:15px;\">Keine aktuelle Auswahl</p></html>");
        
        if (param == null) return;
        
        // Title entries keep the placeholder label and offer neither copying nor removal.
        if(!param.IsTitel())
        {
            m_data_content_label.SetText(PDataFormatter.GetHtmlContent(param));
            m_script_kopieren_button.SetVisible(true);
            // Entries whose key is in m_pflicht_key_list can be copied but not removed.
            if (!m_pflicht_key_list.contains(param.GetKey()))
            {
                m_feld_entfernen_button.SetEnabled(true);
            }
        }
    }
    
    @Override
    public void ClearContent()
    {
        super.ClearContent();
        m_dataView.ClearAll();
    }

    @Override
    protected void SetPageEnabled(boolean enable)
    {
    }

    @Override
    public void InitDatabase()
    {
    }

    @Override
    public void DeinitDatabase()
    {
        // Deinit performs the same clearing as ClearContent, emptying both the base content and
        // the table.
        super.ClearContent();
        m_dataView.ClearAll();
    }

    @Override
    protected void OnActivate()
    {
        // Without a browsed object the page is left unchanged.
        IObjectInfo browse = GetBrowse();
        if (browse == null) return;
        
        // The data for both ids is prefetched before the UI block reads them through GetDatenText
        // and GetDataInfo.
        new PrefetchHelper().AddDataPrefetch(browse, new int[]{9612, 6517}).RunPrefetchSync();
        UI(() ->
        {
            // The key list and m_referat_name must be set before ReadEditables. SetParamList
            // compares the entry count with m_pflicht_key_list and sorts by m_referat_name.
            m_pflicht_key_list.clear();
            m_referat_name = GetBrowse().GetDatenText(9612);
            IObjectInfo referat = Network.GetClientManager().GetReferatVorlage(m_referat_name);
            fm_AktuellesReferatLabel.setText(GetBrowse().GetDatenText(9612));
            ReferatDataParam pflicht_param = ReferatHelper.GetAllePflichtParam(referat);
            m_pflicht_key_list.addAll(PDataHelper.GetKeyList(pflicht_param.m_referat_data_list));
            ReadEditables();
            RestoreSelectInfo();
        });
    }

    @Override
    protected void OnDeactivate()
    {
        super.OnDeactivate();
    }

    @Override
    protected void ReadEditables()
    {
        m_old_data_list.clear();
        // The table selection is remembered before SetParamList clears the table and is selected
        // again afterwards.
        m_dataView.RememberSelection();
        m_old_data_list = PDataHelper.CopyList(GetBrowse().GetDataInfo(6517).GetPDataParamList());
        SetParamList(m_old_data_list);
        m_dataView.SelectRememberedSelection();
    }
    
    private void SetParamList(List<PDataParam> param_list)
    {
        m_dataView.ClearAll();
        // Enabled only when there are more entries than entries in m_pflicht_key_list. For
        // example, 5 entries against 3 keys enables the button, while 3 against 3 disables it. The
        // count is taken before hidden fields are removed.
        m_alle_entfernen_button.SetEnabled(param_list.size() > m_pflicht_key_list.size());
        PDataHelper.RemoveHiddenFields(param_list);
        PDataHelper.SortNachReferaten(param_list, m_referat_name);
        m_dataView.SetObjectList(param_list);
    }

    @Override
    protected void SaveEditables() throws Exception
    {
        // Nothing is written without a browsed object, though the base class still saves first.
        super.SaveEditables();
        if (GetBrowse() != null)
        {
            List<PDataParam> param_list = m_dataView.GetObjectList();
            // Entries with empty keys are dropped from the list that gets written.
            PDataHelper.RemoveEmptyKeys(param_list);
            GetBrowse().SetDaten(5726, param_list);
            IObjectInfo aktenkreis = GetBrowse().GetDatenObject(9759);
            // Logging happens only when an aktenkreis object exists and its parameter text equals
            // "JA". Each log line is written through its own SetDaten call.
            if (aktenkreis != null && aktenkreis.GetParamText("PARAM_LOG_PDATA_CHANGED").equals("JA"))
            {
                for (String log : GetDataLogList())
                    GetBrowse().SetDaten(5722, log);
            }
        }
    }

    /**
     * Log lines come in a fixed order: added entries first, then removed ones with their old
     * value, then changed ones with their new value. All of them use display names and
     * GetDataDocText. For example, with old A=1,B=2 and current B=3,C=4, the lines report C added,
     * A removed with value 1, and B changed to 3, provided equals reports the two B entries as
     * different.
     */
    protected List<String> GetDataLogList()
    {
        List<String> log_list = new LinkedList<String>();
        List<PDataParam> neu_list = GetNeueDataList();
        List<PDataParam> entfernt_list = GetEntfernteDataList();
        List<PDataParam> changed_list = GetChangedDataList();
        
        for(PDataParam neu : neu_list)
        {
            log_list.add(String.format("Feld '%s' hinzugefügt", neu.get_anzeige_name()));
        }
        
        for(PDataParam entfernt : entfernt_list)
        {
            log_list.add(String.format("Feld '%s' mit dem Wert '%s' entfernt", entfernt.get_anzeige_name(), entfernt.GetDataDocText()));
        }
        
        for(PDataParam changed : changed_list)
        {
            log_list.add(String.format("Feld '%s' auf den Wert '%s' geändert", changed.get_anzeige_name(), changed.GetDataDocText()));
        }
        return log_list;
    }

    /**
     * Titles are ignored. For each key present both in the baseline and in the table, the current
     * entry is reported when equals finds it differs from the baseline entry.
     */
    private List<PDataParam> GetChangedDataList()
    {
        List<PDataParam> changed_list = new LinkedList<PDataParam>();
        LinkedHashMap<String, PDataParam> old_key_map = PDataHelper.GetKeyMap(m_old_data_list);
        
        for (PDataParam current : m_dataView.GetObjectList())
        {
            if (current.IsTitel())
                continue;

            if (old_key_map.containsKey(current.GetKey()))
            {
                PDataParam old_param = old_key_map.get(current.GetKey());
                if (!old_param.equals(current))
                {
                    changed_list.add(current);
                }
            }
        }
        
        return changed_list;
    }

    /**
     * Reports baseline entries, titles excluded, whose key no longer appears in the table. It
     * returns the old objects, so their logged value is the one before editing.
     */
    private List<PDataParam> GetEntfernteDataList()
    {
        List<PDataParam> entfernt_list = new LinkedList<PDataParam>();
        LinkedHashMap<String, PDataParam> new_key_map = PDataHelper.GetKeyMap(m_dataView.GetObjectList());
        
        for (PDataParam old : m_old_data_list)
        {
            if (old.IsTitel())
                continue;

            if (!new_key_map.containsKey(old.GetKey()))
            {
                entfernt_list.add(old);
            }
        }
        
        return entfernt_list;
    }

    /**
     * Reports table entries, titles excluded, whose key does not appear in the baseline.
     */
    private List<PDataParam> GetNeueDataList()
    {
        List<PDataParam> neu_list = new LinkedList<PDataParam>();
        LinkedHashMap<String, PDataParam> old_key_map = PDataHelper.GetKeyMap(m_old_data_list);
        
        for (PDataParam current : m_dataView.GetObjectList())
        {
            if (current.IsTitel())
                continue;

            if (!old_key_map.containsKey(current.GetKey()))
            {
                neu_list.add(current);
            }
        }
        
        return neu_list;
    }

    @Override
    public void languageChange()
    {
    }
}
