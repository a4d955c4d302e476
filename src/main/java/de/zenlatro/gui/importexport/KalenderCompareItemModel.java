/*
 * Table model for compared appointments, with three columns: a status icon, the appointment text,
 * and an assignment that the user edits through a combo box. The combo offers an empty entry
 * followed by the names from SetBearbeiterListe, and a chosen value is written back into the row's
 * KalenderCompareItem.
 */
package de.zenlatro.gui.importexport;

import de.zenlatro.jpa.importexport.KalenderCompareItem;
import de.zenlatro.swing.control.MyAbstractTableModel;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.jdesktop.swingx.autocomplete.ComboBoxCellEditor;

public class KalenderCompareItemModel extends MyAbstractTableModel<KalenderCompareItem> {



	private static final long	serialVersionUID	= 1L;
	
	private static final int COLUMN_STATUS = 0;
	private static final int COLUMN_TERMIN = 1;
	/**
	 * Public so that callers can refer to the editable column.
	 */
	public static final int COLUMN_ZUORDNUNG = 2;

	protected String          m_termintext = "";
	protected String          m_zuordnungtext = "";
	
	protected DefaultComboBoxModel<String> m_zuordnung_combo_model;

	public KalenderCompareItemModel(JTable table) 
	{
		super(table);
		
		AddSpalte(new MyAbstractTableModel.SpalteInfo("",COLUMN_STATUS,0,26,26));
		AddSpalte(new MyAbstractTableModel.SpalteInfo("Termin"));
		AddSpalte(new MyAbstractTableModel.SpalteInfo("Zuordnung"));
		
		SetItemHeight(26);
		
		JComboBox<String> box = new JComboBox<>();
		m_zuordnung_combo_model = new DefaultComboBoxModel<>();
		box.setModel(m_zuordnung_combo_model);
		
		// Looks the column up by the header text "Zuordnung" added above; if no column matches,
		// JTable.getColumn throws IllegalArgumentException.
		table.getColumn("Zuordnung").setCellEditor(new ComboBoxCellEditor(box));
	}
	
	public void SetSpalteText(String person_text, String zuordnung_text)
	{
		m_termintext = person_text;
		m_zuordnungtext = zuordnung_text;
	}
		
	@Override
	public Object GetItemData(int row, int column) 
	{
		switch(column)
		{
		// The status cell has no text; its content comes from GetItemIcon.
		case COLUMN_STATUS:
			// kein Icon ist direkt vorhanden.
			return "";
		case COLUMN_TERMIN:			
			return m_object_info_list.get(row).GetTerminData();
		case COLUMN_ZUORDNUNG:			
			return m_object_info_list.get(row).GetZuordnungData();
		}
		// Column indexes outside 0 to 2 yield null.
		return null;		
	}
	
	@Override
	public Icon GetItemIcon(int row, int column) 
	{
		switch(column)
		{
		case COLUMN_STATUS:			
			return m_object_info_list.get(row).GetIcon();
		case COLUMN_TERMIN:			
			return null;
		case COLUMN_ZUORDNUNG:			
			return null;
		}
		return null;		
	}


	/******************************************************************************
	 * 
	 * Editieren der Spalte, die der User selber ändert
	 *
	 ******************************************************************************/
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) 
	{
	    // Only the assignment column is editable, so the else branch of setValueAt is reached only
	    // through direct calls.
	    return columnIndex == COLUMN_ZUORDNUNG;
	}
	
	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex)
	{

		if(columnIndex == COLUMN_ZUORDNUNG) {
			//Objekt an der angegebenen Zeile bekommen.

			KalenderCompareItem item = GetObjectAt(rowIndex);
			if(item != null)
			{
				// The selected combo entry is stored as text; choosing the leading empty entry
				// stores "".
				item.SetCurrentZuordnung(value.toString());
			}
		}
		else {
			super.setValueAt(value, rowIndex, columnIndex); //Ist nicht von uns, jetzt greift das Standardverhalten.
			}
	}

	public void SetBearbeiterListe(List<String> bearbeiter) 
	{
		// Clears first so that repeated calls do not pile up names; the empty first entry lets the
		// user choose no assignment.
		m_zuordnung_combo_model.removeAllElements();
		m_zuordnung_combo_model.addElement("");
		m_zuordnung_combo_model.addAll(bearbeiter);
	}

}
