/*
 * Lets the user choose one proceeding of the current file or person for a document.
 * SetDocVorlageInfo reads the template and then shows either every proceeding, all proceedings
 * with one preselected, or only the matching ones. The selection is written to the document info,
 * unless the template says the court is not the recipient. GetNextInfo blocks moving on while
 * nothing is selected.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.widget.base.IDocPage;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;

public class DocInstanzPage extends Ui_ObjektTreeViewPage implements IDocPage {

    public static final String TEXT_WHATS_THIS = "<b>Verfahren auswählen</b><p>Bitte wählen Sie hier eines der angezeigte Verfahren der Akte aus</p>";

    /**
     * Table over the UI's object view; its selected row is the page's result.
     */
    TableControl m_instanzView = new TableControl(fm_ObjektView);

    private String m_titel_text = "";
    
    /**
     * Set from the template in SetDocVorlageInfo and read in GetDocInfo; when true, no proceeding
     * is written to the document.
     */
    private boolean m_gericht_ist_nicht_empfänger;
    
    public DocInstanzPage() {
        InitPage();
    }

    /**
     * Any selection change triggers OnPageChanged, so the page state follows the table.
     */
    private void InitPage() {
        m_eingabeControl.AddWidget(fm_ObjektView);

        m_instanzView.SetItemHeight(28);
        m_instanzView.SetNoDoubleClickAction();
        m_instanzView.ConnectSelectionChanged(this, "OnPageChanged()");

        m_instanzView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Verfahren", 4725, 35));
        m_instanzView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Gericht", 4701, 40));
        m_instanzView.AddSpalte(new MyAbstractTableModel.SpalteInfo("gerichtl. Aktenzeichen", 4702, 25));
    }

    @Override
    public void GetDocInfo(IObjectInfo docInfo) throws Exception {
        if (m_gericht_ist_nicht_empfänger == false) {
            docInfo.SetDaten(19304, m_instanzView.GetSelectedObject());
        }
    }

    public void SetDocVorlageInfo(IObjectInfo docvorlageinfo) {
        String titel = docvorlageinfo.GetDatenText(960);
        m_titel_text = m_scriptObject.GetScriptedText(titel);
        
        
        String verfahren = docvorlageinfo.GetDatenText(961);
        String zwingend  = docvorlageinfo.GetDatenText(962);
               
        // The case is chosen in this order. An empty 961 text shows all proceedings. A 962 text of
        // exactly "NEIN" shows all with a preselection. Any other value, empty included, shows
        // only matching proceedings.
        if (verfahren.isEmpty()) {
            SetAlleVerfahren();
        } else if (zwingend.equals("NEIN")) {
            SetVoreinstellung(verfahren);
        } else {
            SetExlusiveVoreinstellung(verfahren);
        }
        
        SetGerichtIstNichtEmpfänger(StringHelper.JaNein(docvorlageinfo.GetDatenText(967)));
        
        OnPageChanged();
    }

    /**
     * Drops every proceeding whose 19821 text differs from the given one. It then selects the
     * first remaining entry and afterwards the object returned for 9620.
     */
    public void SetExlusiveVoreinstellung(String verfahren) {
        List<IObjectInfo> verfahreninfo_list = m_akte_oder_person.GetObjectInfoList(9666);
        Iterator<IObjectInfo> verfahren_it = verfahreninfo_list.iterator();
        while (verfahren_it.hasNext()) {
            IObjectInfo verfahreninfo = verfahren_it.next();
            if (verfahreninfo.GetDatenText(19821).equals(verfahren) == false) {
                verfahren_it.remove();
            }
        }

        m_instanzView.SetObjectList(verfahreninfo_list);
        m_instanzView.SelectObject(m_instanzView.GetFirstObject());
        m_instanzView.SelectObject(m_akte_oder_person.GetDatenObject(9620));
    }

    /**
     * Shows every proceeding. The current instance is preferred if its 19821 text matches.
     * Otherwise the first matching entry is chosen, and if none matches, nothing is selected here.
     * For example, with "X" requested, a current instance of "Y" and entries Y then X, the X entry
     * is selected.
     */
    public void SetVoreinstellung(String verfahren) {
        IObjectInfo aktuelleInstanz = m_akte_oder_person.GetDatenObject(9620);
        List<IObjectInfo> verfahreninfo_list = m_akte_oder_person.GetObjectInfoList(9666);
        m_instanzView.SetObjectList(verfahreninfo_list);

        if (aktuelleInstanz.GetDatenText(19821).equals(verfahren)) {
            m_instanzView.SelectObject(aktuelleInstanz);
            return;
        }
        
        Iterator<IObjectInfo> verfahren_it = verfahreninfo_list.iterator();
        while (verfahren_it.hasNext()) {
            IObjectInfo verfahreninfo = verfahren_it.next();
            if (verfahreninfo.GetDatenText(19821).equals(verfahren)) {
                m_instanzView.SelectObject(verfahreninfo);
                return;
            }
        }
    }

    private void SetAlleVerfahren() {
        List<IObjectInfo> verfahreninfo_list = m_akte_oder_person.GetObjectInfoList(9666);
        m_instanzView.SetObjectList(verfahreninfo_list);
        m_instanzView.SelectObject(m_akte_oder_person.GetDatenObject(9620));
    }

    public IObjectInfo GetInstanzInfo() {
        return m_instanzView.GetSelectedObject();
    }

    @Override
    public void GetNextInfo(NextInfo nextinfo) {
        if (m_instanzView.IsSelectedObject() == false) {
            nextinfo.AddInvalidComponent(m_instanzView.GetComponent(), "Bitte wählen Sie ein Verfahren aus.");
        }
    }

    public int GetAnzahlVerfahren() {
        return m_instanzView.GetSize();
    }

    public IObjectInfo GetFirstInstanzInfo() {
        return m_instanzView.GetFirstObject();
    }

    public void SelectInstanz(IObjectInfo instanzinfo) {
        m_instanzView.SelectObject(instanzinfo);
    }

    /**
     * Selects the first entry whose 1905 UID equals the given one; if none matches, the selection
     * is left unchanged.
     */
    public void SelectInstanzUID(ZenlatroUID uid) {
        List<IObjectInfo> instanz_info_list = m_instanzView.GetObjectList();

        Iterator<IObjectInfo> instanz_it = instanz_info_list.iterator();
        while (instanz_it.hasNext()) {
            IObjectInfo instanzinfo = instanz_it.next();
            if (instanzinfo.GetDatenZenlatroUID(1905).equals(uid)) {
                m_instanzView.SelectObject(instanzinfo);
                break;
            }
        }
    }
    
    @Override
    public String GetTitel() {
        return m_titel_text;
    }

    public void SetGerichtIstNichtEmpfänger(boolean gericht_ist_nicht_empfänger) {
        m_gericht_ist_nicht_empfänger = gericht_ist_nicht_empfänger;
    }
}
