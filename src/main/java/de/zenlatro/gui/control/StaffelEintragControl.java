/*
 * Table model for StaffelEintrag rows with a start-date column and a numeric column. Each column
 * gets its own renderer and editor instance. The renderer formats and stripes rows, and the
 * editors share one static date control and one static spinner, created once by InitEditControls.
 * Editing works in two steps: getTableCellEditorComponent loads the row's value into the matching
 * control and records the column. getCellEditorValue then writes the control's value back into the
 * entry and emits m_data_change_signal.
 */
package de.zenlatro.gui.control;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XDoubleSpinnerControl;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.util.signal.Signal;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

import persistent.StaffelEintrag;

public class StaffelEintragControl extends MyAbstractTableModel<StaffelEintrag> {

		
	protected static XDatumControl 			m_datum_control  = null;
	protected static XDoubleSpinnerControl m_double_control = null;
	
	/**
	 * Guard so that the shared static controls are created only once, however many tables are
	 * built.
	 */
	protected static boolean m_init = false;
	
	/**
	 * Column indices used both for wiring the editors and renderers and for branching inside them.
	 */
	public static final int FLAG_SPALTE_DATE = 0;
	public static final int FLAG_SPALTE_DOUBLE = 1;	
	
	class StaffelEintragRenderer extends DefaultTableCellRenderer  {
						
		public Component getTableCellRendererComponent(JTable aTabelle, Object aValue, boolean aIsSelected, boolean aHasFocus, int aRow, int aColumn) {			 			
			JLabel comp = (JLabel) super.getTableCellRendererComponent( aTabelle, aValue, aIsSelected, aHasFocus, aRow, aColumn);
			// The row's entry is read from the model rather than taken from aValue.
			StaffelEintrag eintrag = GetObjectAt(aRow);
			
			if (eintrag != null) {
				if (aColumn == FLAG_SPALTE_DATE) {
					comp.setText(StringHelper.datum_ohne_zeit(eintrag.get_staffel_begin()));
				} else {
					comp.setText(StringHelper.Double(eintrag.get_staffel()));
					comp.setHorizontalAlignment(JLabel.RIGHT);
				}
				if (aIsSelected) {
					comp.setOpaque(true);
					comp.setBackground(SwingColorHelper.TABLE_SELECTION_COLOR);
				} else if (aRow % 2 == 0) {
					comp.setOpaque(true);
					comp.setBackground(new Color(235, 245, 252));
				} else {
					comp.setOpaque(false);
				}							
			}
			
			
			return comp;			
		}
		
	}
	
	
	class StaffelEintragEditor extends AbstractCellEditor implements TableCellEditor {

		StaffelEintrag m_value 	  = null;
		/**
		 * Holds the column index of the cell being edited, set in getTableCellEditorComponent.
		 */
		int  		   m_current_row = 0; // Spaltenindex
					
		@Override
		public Object getCellEditorValue() {
						
			if (m_value != null) {
				try {
							
					if (m_current_row == FLAG_SPALTE_DATE) {
						// The control reads its text field before the date is taken.
						m_datum_control.ReadDatumFromTextField(false);					
						m_value.set_staffel_begin(m_datum_control.GetDate());
					} else
					if (m_current_row == FLAG_SPALTE_DOUBLE) {
						m_double_control.OnEditValueChanged(false);
						m_value.set_staffel(m_double_control.GetCurrentValue());
					}					
					// Emitted after either column is written back, even when the value is
					// unchanged.
					m_data_change_signal.Emit();
					
				} catch (Exception e) {
					System.err.println(e.getLocalizedMessage());
				}
				
			}

			return m_value;
		}

		@Override
		public boolean isCellEditable(EventObject aEvt) {
			if (aEvt instanceof MouseEvent) {
				int clickCount = 2;					
				// Mouse edits need a double click, while keyboard and other events start editing
				// at once.
				return ((MouseEvent) aEvt).getClickCount() >= clickCount;
			}
			
			return true;
		}

		@Override
		public Component getTableCellEditorComponent(JTable aTable, Object aValue, boolean aIsSelected, int aRowIndex, int aColumnIndex) {
			
			// When no entry exists for the row, the editor component stays null.
			m_value 	 = GetObjectAt(aRowIndex);
						
			JComponent editor_component = null;
			
			if (m_value != null) {
							
				m_current_row = aColumnIndex;
				if (aColumnIndex == FLAG_SPALTE_DATE) {					
					m_datum_control.SetDate(m_value.get_staffel_begin());
					editor_component = m_datum_control.GetComponent();

				} else
				if (aColumnIndex == FLAG_SPALTE_DOUBLE) {
					m_double_control.SetCurrentValue(m_value.get_staffel());
					editor_component =  m_double_control.GetComponent();								
				}					
			}
									
			return editor_component;
			
		}		
		
	}

	private static void InitEditControls() {
		if (m_init == false) {
			m_init =  true;
			m_datum_control = new XDatumControl(new JPopTextField().SetRoundBorder(false));			
			m_double_control = new XDoubleSpinnerControl(new JUpDownTextField().SetRoundBorder(false));		
			// The spinner accepts values from -100.0 to 100.0.
			m_double_control.SetRange(-100.0, 100.0);			
		}
	}

	Signal m_data_change_signal = new Signal();
		
	public StaffelEintragControl(JTable aTable) {
		super(aTable);
		InitEditControls();	
		
		this.AddSpalte(new SpalteInfo("Staffelbeginn"));
		this.AddSpalte(new SpalteInfo("Prozentpunkte"));
		SetItemHeight(26);
		
		// Double Editor
		TableColumn column_1 = aTable.getColumnModel().getColumn(FLAG_SPALTE_DOUBLE);
		column_1.setCellEditor(new StaffelEintragEditor());
		column_1.setCellRenderer(new StaffelEintragRenderer());
		
		// Datum Editor
		TableColumn column_0 = aTable.getColumnModel().getColumn(FLAG_SPALTE_DATE);
		column_0.setCellEditor(new StaffelEintragEditor());
		column_0.setCellRenderer(new StaffelEintragRenderer());
		
		
	}
	
	
	public Object GetItemData(int aRowIndex, int aColumnIndex) {
		if (aRowIndex >= 0 && aRowIndex < m_object_info_list.size()) {
			// Returns the whole entry for either column; the renderer formats the cell from it.
			return m_object_info_list.get(aRowIndex);
		}
		return null;
	}

	public Icon GetItemIcon(int aRowIndex, int aColumnIndex) {
		return null;
	}

	/**
	 * Every cell counts as editable here, and the editor's isCellEditable decides whether a click
	 * starts editing.
	 */
	public boolean isCellEditable(int aRowIndex, int aColumnIndex) {		
		return  true;
	}

	@Override
	public int getColumnCount() {
		return 2;
	}
			
	public void ConnectDataChangeEvent(Object aReceiver, String aSlot) {
		this.m_data_change_signal.Connect(aReceiver, aSlot);
	}

		
}
