/*
 * Shows a document template's input parameters in an editable data sheet and collects the values
 * the user enters. SetDocVorlageInfo fills the table: it runs scripts on the title, on choice
 * texts and on each field's text before the table is shown. Every input change calls
 * OnDataChanged, which hides or shows rows by evaluating each row's enabled script, so the table
 * must be filled before these checks run. The entered values leave the page in three ways:
 * GetDocInfo writes them to the document info, FillKeyMap fills a key map, and GetInputScript
 * builds a map whose keys start with "INPUT.".
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.IScriptable;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.helper.script.ScriptableHashMap;
import de.zenlatro.jpa.param.PDataParam;
import de.zenlatro.swing.control.XDataSheetTable;
import de.zenlatro.swing.widget.base.IDocPage;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class DocInputEinsPage extends Ui_DocInputPage implements IDocPage {

    /**
     * Wraps the UI's content view; it holds the parameter rows shown on this page.
     */
    protected XDataSheetTable m_inhaltView = new XDataSheetTable(fm_InhalteView);    
    protected String m_titel_text = "";
    /**
     * Re-entrancy guard for CheckVisibleScript: it stays true while one visibility pass is
     * running.
     */
    private boolean m_no_message = false;

    private IScriptable m_input_scripter = null;
    
    public DocInputEinsPage() {
        Init();
    }

    /**
     * Registers the view as an edit widget and routes every input change to OnDataChanged through
     * a method name given as text.
     */
    public void Init() {
        m_eingabeControl.AddEditWidget(fm_InhalteView);
        
        m_inhaltView.ConnectInputChanged(this, "OnDataChanged()");
    }

    @Override
    public void GetDocInfo(IObjectInfo docInfo) throws Exception {
        List<PDataParam> pdataparam_list = new LinkedList<PDataParam>();
        m_inhaltView.FillObjectList(pdataparam_list);
        docInfo.SetDaten(19343, pdataparam_list);
    }

    /**
     * Must run before the other methods, because the data they read from the view only exists
     * after this call.
     */
    public void SetDocVorlageInfo(IObjectInfo docvorlageinfo) {
        String titel = GetDataTitel(docvorlageinfo);
        m_titel_text = m_scriptObject.GetScriptedText(titel);

        
        List<PDataParam> dataparam_list = GetDataParamList(docvorlageinfo);

        Iterator<PDataParam> data_it = dataparam_list.iterator();
        while (data_it.hasNext()) {
            PDataParam pdata_info = data_it.next();

            // Script für Textauswahlfelder setzen
            if (pdata_info.get_data_typ() == 7) {

                List<String> auswahl_list = pdata_info.GetAuswahlList();
                List<String> neue_auswahl_list = new LinkedList<String>();
                String auswahl_anzeige;
                String auswahl_data;
                boolean auswahl_anzeige_changed = false;
                Iterator<String> auswahl_it = auswahl_list.iterator();
                while (auswahl_it.hasNext()) {
                    String auswahl = auswahl_it.next();
                    auswahl_anzeige = StringHelper.GetTag(auswahl, "text");
                    auswahl_data = StringHelper.GetTag(auswahl, "data");
                    if (auswahl_anzeige.contains("<script>")) {
                        auswahl_anzeige = m_scriptObject.GetScriptedText(auswahl_anzeige);
                        auswahl = String.format("<text>%s</text><data>%s</data>", auswahl_anzeige, auswahl_data);
                        auswahl_anzeige_changed = true;
                    }
                    neue_auswahl_list.add(auswahl);
                }
                
                // The parameter gets the new list only if at least one entry was rebuilt;
                // otherwise the original list is kept.
                if (auswahl_anzeige_changed) {
                    pdata_info.SetAuswahlList(neue_auswahl_list);
                }
            }
            
            // Für alle Inputfelder Script verarbeiten
            String scripttext = pdata_info.GetDatenText(21702);
            scripttext = m_scriptObject.GetScriptedText(scripttext);
            pdata_info.SetTextToData(scripttext);
        }

        // Fills the view first and then checks visibility, so rows that should start hidden are
        // hidden before the table is resized and redrawn.
        m_inhaltView.SetObjectList(dataparam_list);
        OnDataChanged();
        m_inhaltView.Resize();
        m_inhaltView.Redraw();
    }


    /**
     * Package-private hook that DocInputZweiPage overrides to read a different template entry;
     * GetDataTitel below works the same way.
     */
    List<PDataParam> GetDataParamList(IObjectInfo docvorlageinfo) {
        return docvorlageinfo.GetDataInfo(970).GetPDataParamList();
    }

    String GetDataTitel(IObjectInfo docvorlageinfo) {
        return docvorlageinfo.GetDatenText(969);
    }

    /**
     * Visibility is checked before OnPageChanged, so the page is notified with the row set already
     * updated.
     */
    public void OnDataChanged() {
        CheckVisibleScript();
        OnPageChanged();
    }

    public void CheckVisibleScript() {
        // Rekursivaufruf bei der Nachricht, da diese Methode CheckVisibleScript() oeffter
        // aufruft
        if (m_no_message) {
            return;
        }
        
        m_no_message = true;
        
        ScriptableHashMap map = null;

        
        List<PDataParam> datainfo_list = new LinkedList<PDataParam>();
        List<PDataParam> invisible_list = new LinkedList<PDataParam>();
        
        m_inhaltView.FillObjectList(datainfo_list);
        
        Iterator<PDataParam> data_it = datainfo_list.iterator();
        while (data_it.hasNext()) {
            PDataParam pdataparam = data_it.next();
            String visible_script = pdataparam.GetEnabledScript();
            if (visible_script.isEmpty() == false) {
                // This local variable hides the field on purpose. Scripts that refer to "INPUT."
                // values are evaluated against the map of current input values; all other scripts
                // use the page's normal scripter.
                IScriptable m_scriptObject = this.m_scriptObject;
                if (visible_script.contains("INPUT.")) {
                    // The input map is built lazily, at most once per pass, and only if some
                    // script needs it.
                    if (map == null) {
                        map = GetInputScript();
                    }
                    m_scriptObject = map;
                }

                String ergebnis = m_scriptObject.GetScriptedText(visible_script);
                // A row is hidden when JaNein judges the script result as not yes. Rows with an
                // empty script are never hidden.
                boolean sichtbar = StringHelper.JaNein(ergebnis);
                if (!sichtbar) {
                    invisible_list.add(pdataparam);
                }
            }
            
        }
        
        // Each pass hands over the complete list of hidden rows, rebuilt from the current values.
        m_inhaltView.SetInvisibleList(invisible_list);
        
        m_no_message = false;
    }

    @Override
    public void GetNextInfo(NextInfo nextinfo) {

        // Only the first incomplete row is reported, and its text from entry 21700 is used in the
        // message.
        PDataParam first_uncomplete = m_inhaltView.GetFirstUncompleteParam();
        if (first_uncomplete != null) {
            nextinfo.AddInvalidComponent(m_inhaltView.GetComponent(), String.format("Bitte ergänzen Sie: '%s'",
                    first_uncomplete.GetDatenText(21700)));
        }
    }

    @Override
    public void OnPageActivate() {
        super.OnPageActivate();
        m_input_scripter = null;
    }

    @Override
    public void OnPageDeactivate() {
        // Aktuelle editierten Inhalt sperren
        m_inhaltView.CloseAllEditors();
    }

    /**
     * Rows whose key is empty are skipped. The map key comes from the row's 21701 text, not from
     * get_key, and a later row with the same key overwrites an earlier one.
     */
    public void FillKeyMap(HashMap<String, String> inputmap) {

        List<PDataParam> datainfo_list = new LinkedList<PDataParam>();
        m_inhaltView.FillObjectList(datainfo_list);
        
        Iterator<PDataParam> datainfo_it = datainfo_list.iterator();
        while (datainfo_it.hasNext()) {
            PDataParam datainfo = datainfo_it.next();
            if (datainfo.get_key().isEmpty() == false) {
                String key = datainfo.GetDatenText(21701);
                String datatext = datainfo.GetItemText(15402, 0);
                inputmap.put(key, datatext);
            }
        }
    }
    
    @Override
    public String GetTitel() {
        return m_titel_text;
    }

    /**
     * Works like FillKeyMap, but prefixes each key with "INPUT." and takes the value from
     * GetDataDocText. For example, a row keyed "Name" becomes "INPUT.Name", which visibility
     * scripts can refer to.
     */
    public ScriptableHashMap GetInputScript() {
        ScriptableHashMap script_map = new ScriptableHashMap();

        List<PDataParam> datainfo_list = new LinkedList<PDataParam>();
        m_inhaltView.FillObjectList(datainfo_list);

        Iterator<PDataParam> datainfo_it = datainfo_list.iterator();
        while (datainfo_it.hasNext()) {
            PDataParam datainfo = datainfo_it.next();
            if (datainfo.get_key().isEmpty() == false) {
                String key = "INPUT." + datainfo.GetDatenText(21701);
                String datatext = datainfo.GetDataDocText();

                LogHelper.Test(key + " put -> " + datatext);
                
                script_map.put(key, datatext);
            }
        }
        return script_map;
    }
}
