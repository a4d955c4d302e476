/*
 * Lets the user tick which participants take a party role and set their order with the up and down
 * buttons. Callers first load the candidates through one of the three SetBeteiligte methods, which
 * set the male and female role labels and the plural used in the hint and title. SetParteirollen
 * can then pre-tick a saved list, and it has to come after that load because it merges with the
 * table's current objects. Every tick change runs OnCheckChanged, and GetCheckedParteirollen
 * returns the ticked participants in order.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTable;

import persistent.IObjectInfo;

public class ParteirollePage extends Ui_ParteirollePage {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Three placeholders: the group word ("Mandanten", "Gegnern" or "Personen"), then the plural
	 * role name twice.
	 */
	private static final String HTML_TITEL =
		"<html><p style =\"color:#606060;font-size:0.9em;\">Bitte wählen Sie aus den beteiligten %s die %s aus. Mit den" +
		" Auf- und Ab- Tasten können Sie die Reihenfolge der %s bestimmen.</p></html>";

	public ParteirollePage() {
		InitPage();
	}
	
	/**
	 * The column constants 1 and 2 rely on the check column, added first in the constructor,
	 * taking index 0.
	 */
	class ParteirolleControl extends MyAbstractTableModel<IObjectInfo> {
		private static final long serialVersionUID = 1L;
		
		private static final int SPALTE_BEZEICHNUNG = 1;
		private static final int SPALTE_ROLLE = 2;
		public ParteirolleControl(JTable table) {
			super(table);
			
    		AddCheckSpalte();
			// 6225 is the same key GetName passes to GetItemText.
			AddSpalte(new SpalteInfo("Name", 6225, 60));
			AddSpalte(new SpalteInfo("Rolle", 5634, 40));
			
    		SetItemHeight(32);
		}
		
		/**
		 * Default labels, which the outer page's SetBeteiligte methods replace through
		 * SetParteirollen.
		 */
		public String m_partei_m="Kläger";
		public String m_partei_w="Klägerin";
		
        @Override
        public Object GetItemData(int rowIndex, int columnIndex) {
        	switch(columnIndex) {
        	case SPALTE_BEZEICHNUNG: return GetName(rowIndex);
        	case SPALTE_ROLLE: return GetRolle(rowIndex);
        	default: break;
        	}
        	return null;
        }
        
        // Rolle nur fuer angehakte Beteiligte, bei mehreren mit Position ("Kläger zu 2)")
        private Object GetRolle(int rowIndex) {
			IObjectInfo beteiligung = GetObjectAt(rowIndex);
        	if(beteiligung!=null) {
        		if(IsCheckedObject(beteiligung)) {
        			String rolle = m_partei_m;
        			// When the flag read with 21235 is set, the female label is used. For example,
        			// with three ticked participants where this one is second in the checked list,
        			// a female participant shows "Klägerin zu 2)".
        			if(beteiligung.GetDatenBool(21235))
        				rolle = m_partei_w;
        			
        			int check_count = GetCheckCount();
        			int check_pos = GetCheckPos(beteiligung);
        			
        			if(check_count==1)
        				return rolle;
        			else
        				return String.format("%s zu %s)", rolle, check_pos);
        		}
        	}
        	
    		return "";
		}

		private int GetCheckPos(IObjectInfo item) {
			// The position is 1-based and follows the order of GetCheckedList. GetRolle only calls
			// this for ticked items, so the result is at least 1.
			return GetCheckedList().indexOf(item)+1;
		}

		private Object GetName(int rowIndex) {
			IObjectInfo beteiligung = GetObjectAt(rowIndex);
        	if(beteiligung!=null) {
        		return beteiligung.GetItemText(6225);
        	}
        	return "";
		}
		
        @Override
        public Icon GetItemIcon(int rowIndex, int columnIndex) {
        	return null;
        }
        
        public void SetParteirollen(String partei_m, String partei_w) {
			m_partei_m = partei_m;
			m_partei_w = partei_w;
		}
    }
	
	LabelControl m_aktiv_hinweis_label = new LabelControl(fm_HinweisLabel);
	ButtonControl m_aktiv_up_button = new ButtonControl(fm_UpButton);
	ButtonControl m_aktiv_down_button = new ButtonControl(fm_DownButton);
	
	ParteirolleControl m_aktiv_table = new ParteirolleControl(fm_ParteiTable);
	
	String m_partei_plural = "";
	boolean m_pflichteingabe = true;

	private void InitPage() {
		// The handler is named by a string, so renaming OnCheckChanged also requires changing this
		// string.
		m_aktiv_table.ConnectCheckState(this, "OnCheckChanged()");
		m_aktiv_table.SetUpDownButton(m_aktiv_up_button, m_aktiv_down_button);
	}
	
	public void SetPflichteingabe(boolean pflicht) {
		m_pflichteingabe = pflicht;
	}
	
	/**
	 * The three SetBeteiligte methods differ only in the group word put into the hint. Each one
	 * replaces the table's object list.
	 */
	public void SetBeteiligteMandanten(List<IObjectInfo> beteiligung_list, String partei_m, String partei_w, String partei_plural) {
		m_aktiv_table.SetParteirollen(partei_m, partei_w);
		m_aktiv_table.SetObjectList(beteiligung_list);
		m_partei_plural = partei_plural;
		m_aktiv_hinweis_label.SetText(String.format(HTML_TITEL, "Mandanten", m_partei_plural,  m_partei_plural));
	}

	public void SetBeteiligteGegner(List<IObjectInfo> beteiligung_list, String partei_m, String partei_w, String partei_plural) {
		m_aktiv_table.SetParteirollen(partei_m, partei_w);
		m_aktiv_table.SetObjectList(beteiligung_list);
		m_partei_plural = partei_plural;
		m_aktiv_hinweis_label.SetText(String.format(HTML_TITEL, "Gegnern", m_partei_plural,  m_partei_plural));
	}

	public void SetBeteiligteSonstige(List<IObjectInfo> beteiligung_list, String partei_m, String partei_w, String partei_plural) {
		m_aktiv_table.SetParteirollen(partei_m, partei_w);
		m_aktiv_table.SetObjectList(beteiligung_list);
		m_partei_plural = partei_plural;
		m_aktiv_hinweis_label.SetText(String.format(HTML_TITEL, "Personen", m_partei_plural, m_partei_plural));
	}

    @Override
	public void GetNextInfo(NextInfo nextinfo) {
		// If input is optional, no selection is required and the page may be left with nothing
		// ticked.
		if(!m_pflichteingabe)
			return;
		if(!m_aktiv_table.IsChecked()) {
			nextinfo.AddInvalidComponent(m_aktiv_table.GetComponent(), "Bitte wählen Sie die " + m_partei_plural);
		}
	}

    public void OnCheckChanged() {
    	OnPageChanged();
    	// A redraw is needed because one tick changes the count and the positions shown in the
    	// role column of the other ticked rows.
    	m_aktiv_table.Redraw();
    	
    }

    @Override
    public String GetTitel() {
    	return String.format("Darstellung der ausgewählten %s", m_partei_plural);
	}

	public List<IObjectInfo> GetCheckedParteirollen() {
		return m_aktiv_table.GetCheckedList();
	}
	
	public void SetParteirollen(List<IObjectInfo> parteirolle_list) {
		// The result puts the given list first, in its own order, and then appends current table
		// objects not already in it, using contains, so there are no duplicates. For example, a
		// table of [A,B,C] with a given list of [C,A] becomes [C,A,B], with C and A ticked.
		List<IObjectInfo> all_list=new LinkedList<IObjectInfo>();
		all_list.addAll(parteirolle_list);
		Iterator<IObjectInfo> beteiligung_it=m_aktiv_table.GetObjectList().iterator();
		while(beteiligung_it.hasNext()) {
			IObjectInfo beteiligung = beteiligung_it.next();
			if(!all_list.contains(beteiligung)) {
				all_list.add(beteiligung);
			}
		}

		m_aktiv_table.SetObjectList(all_list);
		m_aktiv_table.SetCheckObjectList(parteirolle_list, true);
	}
}
