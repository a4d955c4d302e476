/*
 * Table model for ParteirolleParam rows: a check column, then Name, Parteirolle and court file
 * number. The Name comes from the participant object, which the client manager looks up by the
 * param's beteiligung uid. The file number column is edited through one shared text field; the
 * editor writes the text back into the param and emits the data-changed signal.
 * EmitSelectionChanged opens that editor for the selected row.
 */
package de.zenlatro.gui.control;

import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.ParteirolleParam;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.util.signal.Signal;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.HashMap;

import javax.swing.AbstractCellEditor;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

import persistent.IObjectInfo;

public class ParteirolleTable extends MyAbstractTableModel<ParteirolleParam>
{
	/**
	 * Static: all editors of all ParteirolleTable instances share this one TextEditControl, which
	 * InitEditControls creates once.
	 */
	static TextEditControl m_edit_control = null;
	private static boolean m_init = false;

	static void InitEditControls()
	{
		if (!m_init)
		{
			m_init = true;
			JTextField text_field = new JTextField();
			m_edit_control = new TextEditControl(text_field);
		}
	}


	class ParteirolleRenderer extends DefaultTableCellRenderer
	{		
		@Override
		public Component getTableCellRendererComponent(
				JTable table, 
				Object value, 
				boolean isSelected, 
				boolean hasFocus, 
				int row, 
				int column)
		{
			Component component = super
					.getTableCellRendererComponent(
							table, value, isSelected, hasFocus, row, column);

			return component;
		}
	}
	
	class ParteirolleCellEditor extends AbstractCellEditor implements TableCellEditor
	{
		ParteirolleParam m_value = null;
		
		public ParteirolleCellEditor()
		{
			InitEditControls();
		}
		
		@Override
		public Object getCellEditorValue()
		{
			// Each call writes the field text into the param and fires the data-changed signal;
			// with no param it returns null.
			if (m_value != null)
			{
				m_value.set_parteirolle_aktenzeichen(m_edit_control.GetText());
				EmitDataChanged();
			}
			return m_value;
		}
		
		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, 
				boolean isSelected, int row, int column)
		{			
			// The row index is used directly on the object list.
			m_value = GetObjectList().get(row);
			
			JComponent editor_component = null;
			
			if (m_value != null)
			{
				m_edit_control.SetText(m_value.get_parteirolle_aktenzeichen());
				editor_component = m_edit_control.GetComponent();
			}
			if (editor_component != null)
			{
				final JComponent comp = editor_component;
				try
				{
					// The focus request is deferred so it runs after JTable has installed the
					// returned editor component.
					SwingUtilities.invokeLater(new Runnable()
					{															
						@Override
						public void run() { comp.requestFocus(); }
					});			
				}
				catch (Exception e1) {}
			}	
			return editor_component;			
		}
		
	}	
	Signal m_signal_data_changed = new Signal();
	
	/**
	 * GetBeteiligungVonParteirolle queries the client manager for every param that is not a key
	 * here, and returns null for params that are keys, which makes their rows show empty text.
	 */
	HashMap<ParteirolleParam, IObjectInfo> m_parteirolle_beteiligung_map 
	= new HashMap<ParteirolleParam, IObjectInfo>();
	public ParteirolleTable(JTable table)
	{
		super(table);
		
		AddCheckSpalte();
		AddSpalte(new SpalteInfo("Name", 6201, 40));
		AddSpalte(new SpalteInfo("Parteirolle", 4704, 30));
		AddSpalte(new SpalteInfo("gerichtl. Aktenzeichen", 4730, 30));
		SetItemHeight(30);
		
		// Index 3 counts the check column first, so this is the court file number column.
		TableColumn column = table.getColumnModel().getColumn(3);
		column.setCellEditor(new ParteirolleCellEditor());
		column.setCellRenderer(new ParteirolleRenderer());

	}
	
	@Override
	public Object GetItemData(int rowIndex, int columnIndex)
	{
		// Flags 6201, 4704 and 4730 match the three text columns. Name reads flag 6225 from the
		// participant info, and without that info every text column shows an empty string.
		int text_flag = GetTextFlag(columnIndex);
		
		ParteirolleParam parteirolle = 
				m_object_info_list.get(rowIndex);
		
		IObjectInfo beteiligunginfo = 
				GetBeteiligungVonParteirolle(parteirolle);
		
		if (beteiligunginfo != null)
		{			
			if (text_flag == 6201)
				return beteiligunginfo.GetItemText(6225);
			else if (text_flag == 4704)
				return parteirolle.get_parteirolle();
			else if (text_flag == 4730)
				return parteirolle.get_parteirolle_aktenzeichen();
		}

		return "";
	}
	
	private IObjectInfo GetBeteiligungVonParteirolle(
			ParteirolleParam parteirolle)
	{	
		if (!m_parteirolle_beteiligung_map.containsKey(parteirolle))
		{
			IObjectInfo beteiligung_info = Network.GetClientManager()
					.GetObjectInfoFromZenlatroUID
					(parteirolle.get_beteiligung_uid());
			
			return beteiligung_info;
		}
		else
			return null;
	}
	
	@Override
	public Icon GetItemIcon(int rowIndex, int columnIndex)
	{
		return null;
	}
	
	@Override
	public int getColumnCount()
	{
		return super.getColumnCount();
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		SpalteInfo spalte_info = GetSpalteInfo(columnIndex);		
		
		if (spalte_info != null)
		{
			// Only the check column and the flag-4730 column can be edited.
			return (spalte_info.is_check_spalte() || 
					spalte_info.GetTextFlag() == 4730);
		}
		return false;
	}
	
	public void EmitSelectionChanged()
	{
		try
		{
			final JTable table = m_table;
			// Editing of column 3 in the selected row starts later on the event queue. With no row
			// selected (-1) nothing happens.
			SwingUtilities.invokeLater(new Runnable()
			{
				
				@Override	
				public void run()
				{
					int row = table.getSelectedRow();
					if (row >= 0)
						table.editCellAt(row, 3);
				}
			});			
		}
		catch (Exception e1) {		}
	}

	public void EmitDataChanged()
	{
		m_signal_data_changed.Emit();
	}

	
	public void ConnectInputChanged(Object receiver, String slot)
	{
		m_signal_data_changed.Connect(receiver, slot);
	}

	public Rectangle GetRectangle(ParteirolleParam parteirolle)
	{
		if (m_object_info_list.contains(parteirolle))
		{
			int row = m_object_info_list.indexOf(parteirolle);			
			// Returns the cell rectangle of column 1 in the param's row, or null when the param is
			// not in the list.
			return m_table.getCellRect(row, 1, false);
		}
		return null;
	}
	

}
