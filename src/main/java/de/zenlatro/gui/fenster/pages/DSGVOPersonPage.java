/*
 * Wizard page listing persons due for final deletion in a checkable, sortable table. A search is
 * bracketed by two calls. OnQueryStart empties the table and blocks both Next and Back. OnQueryEnd
 * loads the results, ticks them all and unblocks navigation. Each of these steps calls
 * OnPageChanged so the wizard reads CanNext and CanBack again, and GetCheckedPersonenList hands
 * the ticked rows to the caller.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;

import java.util.List;

import persistent.IObjectInfo;

public class DSGVOPersonPage extends Ui_ObjektTreeViewPage {

    TableControl m_objectviewControl = new TableControl(this.fm_ObjektView);
    /**
     * True except between OnQueryStart and OnQueryEnd; it gates both Next and Back so the user
     * cannot leave the page while the search is in progress.
     */
    boolean m_can_weiter = true;

    public DSGVOPersonPage() {

        this.Init();
    }

    public void Init() {

        this.m_objectviewControl.AddCheckSpalte();
        this.m_objectviewControl.SetNoDoubleClickAction();
        this.m_objectviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Name", 22602, 40).SortAlpha());
        this.m_objectviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Anschrift", 22651, 40).SortAlpha());
        this.m_objectviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Löschplan", 22664, 20).SortDate());

        this.m_objectviewControl.InitSorter();
        this.m_objectviewControl.SetItemHeight(30);
        this.m_objectviewControl.SetNoInternalPrefetch();
        this.m_objectviewControl.SetLeerText("Keine Personen nach Löschplan");
    }

    public void ClearCheckSet() {

        this.m_objectviewControl.ClearCheckSet();
    }

    public void SetPersonenListe(List<IObjectInfo> personinfo_list) {

        this.m_objectviewControl.SetObjectList(personinfo_list, true);
    }

    @Override
    public String GetTitel() {

        return "Bitte wählen Sie die Personen, die endgültig gelöscht werden sollen";
    }

    public List<IObjectInfo> GetCheckedPersonenList() {

        return this.m_objectviewControl.GetCheckedList();
    }

    public void CheckAll() {

        this.m_objectviewControl.CheckAll();
    }

    public void OnQueryStart() {

        // Clears the old rows and swaps the empty-table text, so an empty table reads as still
        // searching rather than as having no matches.
        this.m_objectviewControl.ClearObjectSet();
        this.m_objectviewControl.SetLeerText("Personen werden gesucht");
        this.m_can_weiter = false;
        this.OnPageChanged();
    }

    public void OnQueryEnd(List<IObjectInfo> akte_list) {

        this.m_objectviewControl.SetLeerText("Keine Personen nach Löschplan");
        this.m_objectviewControl.SetObjectList(akte_list);
        // Every found person starts ticked, so the user unticks those who should be kept instead
        // of ticking each one to delete.
        this.m_objectviewControl.CheckAll();
        this.m_can_weiter = true;
        this.OnPageChanged();
    }

    @Override
    public boolean CanNext() {

        return this.m_can_weiter;
    }

    public boolean CanBack() {

        return this.m_can_weiter;
    }
}
