/*
 * Shows unsaved time entries (ZeitParam) in a checkable table so the user can choose which ones to
 * keep. The caller passes the list to SetUngesicherteZeitParamList, which checks every row. After
 * the dialog closes, the caller reads the checked rows from GetZuSicherndeZeitParamList. Any
 * change to a check box relabels the main button through OnCheckChanged.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.control.ZeitParamTableControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.util.List;

import javax.swing.JTable;

public class ZeiterfassungSichernDialog extends
        Ui_ZeiterfassungSichernDialog
{
    /**
     * A table control with a fixed-width check column first, one text column after it, and its own
     * renderers and boolean editor.
     */
    class ZeitParamAuswahlControl extends ZeitParamTableControl
    {
        public ZeitParamAuswahlControl(JTable table)
        {
            super(table);
        }

        @Override
        protected void Init()
        {
            AddCheckSpalte();
            // Column 0 is the check column added just before. Setting its minimum and maximum to
            // the same scaled 70 keeps it from growing or shrinking.
            GetSpalteInfo(0).setMaxWidth(SwingSizeHelper.GetScaleInt(70));
            GetSpalteInfo(0).setMinWidth(SwingSizeHelper.GetScaleInt(70));
            GetSpalteInfo(0).SetName("Übernehmen");
            
            AddSpalte(new MyAbstractTableModel.SpalteInfo("Nicht übernommene Zeiten", 0, 100));
            SetItemHeight(68);
                    
            // Renderers are chosen by cell class. Boolean cells use the check renderer and editor,
            // and all other cells use ZeitParamSichernRenderer.
            m_table.setDefaultRenderer(Object.class, new ZeitParamSichernRenderer());      
            m_table.setDefaultRenderer(Boolean.class, new ZeitParamBooleanCellRenderer());
            m_table.setDefaultEditor(Boolean.class, new ZeitParamCellBooleanEditor());
        }
        
    }

    ButtonControl           m_weiter_button      = new ButtonControl(fm_WeiterButton);
    ButtonControl           m_abbruch_button     = new ButtonControl(fm_ZurueckButton);
    ButtonControl           m_alle_verwerfen_button  = new ButtonControl(fm_VerwerfenButton);
    ButtonControl           m_alle_übernehmen_button = new ButtonControl(fm_UebernehmenButton);
    ZeitParamAuswahlControl  m_zeitparam_view = new ZeitParamAuswahlControl(fm_ZeitenTabel);
    
    public ZeiterfassungSichernDialog()
    {
        SetFrameTitel("Ungesicherte Tätigkeiten");
        HideToolbar();
        m_zeitparam_view.ConnectCheckState(this, "OnCheckChanged()");      
        m_weiter_button.ConnectClicked(this, "Accept()");
        m_abbruch_button.ConnectClicked(this, "Reject()");
        m_alle_verwerfen_button.ConnectClicked(this, "OnAlleVerwerfen()");
        m_alle_übernehmen_button.ConnectClicked(this, "OnAlleUebernehmen()");
        // Pressing Enter triggers the Weiter button, which accepts the dialog.
        getRootPane().setDefaultButton(fm_WeiterButton);
    }
    
    public void SetUngesicherteZeitParamList(List<ZeiterfassungAutoDialog.ZeitParam> zeitparam_list)
    {
        m_zeitparam_view.SetObjectList(zeitparam_list);
        // Every entry starts checked, so accepting right away keeps all of them.
        m_zeitparam_view.CheckAll();
    }
    
    public List<ZeiterfassungAutoDialog.ZeitParam> GetZuSicherndeZeitParamList()
    {
        return m_zeitparam_view.GetCheckedList();
    }
    
    public void OnAlleUebernehmen()
    {
        m_zeitparam_view.CheckAll();
    }
    public void OnAlleVerwerfen()
    {
        m_zeitparam_view.UncheckAll();
    }
    public void OnCheckChanged()
    {
        // The label only shows what accepting will mean. Both labels still call Accept, and the
        // caller tells the two cases apart by the checked list.
        if(m_zeitparam_view.IsChecked())
            m_weiter_button.SetText("Übernehmen");
        else        
            m_weiter_button.SetText("Verwerfen");
    }
}
