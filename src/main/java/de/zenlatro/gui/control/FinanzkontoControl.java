/*
 * Shows financial accounts in three columns: account, description and opening balance. Only the
 * description and the opening balance can be edited. FinanzkontoEditor loads the row's value into
 * a shared static text or amount control, then writes the edited result back into the
 * FinanzkontoInfo and emits m_signal_data_changed. Receivers subscribe to that signal through
 * ConnectDataChanged.
 */
package de.zenlatro.gui.control;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.FinanzkontoInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.util.signal.Signal;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class FinanzkontoControl extends MyAbstractTableModel<FinanzkontoInfo>
{
	/**
	 * Static controls shared by all instances; created once by InitEditControls, which the
	 * constructor calls before any editor exists.
	 */
	protected static XWaehrungControl m_betrag_control = null;
	protected static TextEditControl m_bezeichnung_control = null;
	protected static boolean m_init = false;
	
	class FinanzkontoEditor extends AbstractCellEditor implements TableCellEditor
	{				
		FinanzkontoInfo m_value = null;
		int m_current_textflag = 0;

		@Override
		public Object getCellEditorValue()
		{
			if( m_value != null )
			{
				try
				{
					// Flag 24401 is the description column and 24402 the opening balance column,
					// as set in the constructor. ReadBetragFromTextField(true) is called before
					// GetBetrag. Errors are logged and the row object is still returned.
					if( m_current_textflag == 24401 )
					{
						m_value.SetKontoBezeichnung( m_bezeichnung_control.GetText() );
						m_signal_data_changed.Emit();
					}
					else if( m_current_textflag == 24402 )
					{
						m_betrag_control.ReadBetragFromTextField( true );
						m_value.SetAnfangssaldo( m_betrag_control.GetBetrag() );
						m_signal_data_changed.Emit();
					}
				}
				catch( Exception e )
				{
					LogHelper.Error( e );
				}
			}
			return m_value;
		};
		
		@Override
		public boolean isCellEditable( EventObject evt )
		{
			return true;
		}
		
		@Override
		public Component getTableCellEditorComponent( JTable table, Object value,
                                                boolean isSelected, int row, int column )
		{
			// Row state for the later getCellEditorValue call. Columns other than 24401 and 24402
			// give a null component.
			m_value = GetObjectAt( row );
			JComponent editor_component = null;
			
			if( m_value != null )
			{
				m_current_textflag = GetSpalteInfo( column ).GetTextFlag();
				if( m_current_textflag == 24401 )
				{
					m_bezeichnung_control.SetText( m_value.GetKontoBezeichnung() );
					editor_component = m_bezeichnung_control.GetComponent();
				}
				else if( m_current_textflag == 24402 )
				{
					m_betrag_control.SetBetrag( m_value.GetAnfangssaldo() );
					editor_component = m_betrag_control.GetComponent();
				}
			}
			return editor_component;
		}
	}

	
	private static void InitEditControls()
	{
		if( !m_init )
		{
			m_init = true;
			
			m_betrag_control = new XWaehrungControl(  new JPopTextField().SetRoundBorder(false));
			// VK_UP and VK_DOWN are removed from the amount field's popup key set.
			m_betrag_control.RemovePopupKeySet( KeyEvent.VK_UP ).RemovePopupKeySet( KeyEvent.VK_DOWN );
			
			m_bezeichnung_control = new TextEditControl( new JTextField() );
		}
	}
	
	Signal m_signal_data_changed = new Signal();
	
	public FinanzkontoControl( JTable table )
	{
		super( table );

		InitEditControls();
		
		AddSpalte( new SpalteInfo( "Konto", 24400, 25 ) );
		AddSpalte( new SpalteInfo( "Bezeichnung", 24401, 45 ) );
		AddSpalte( new SpalteInfo( "Anfangssaldo", 24402, 30 ) );
		
		SetItemHeight( 28 );
		
		// Editors are attached by table column index, so the table's column model must already
		// hold columns 1 and 2 here. These match the Bezeichnung and Anfangssaldo columns added
		// above.
		TableColumn column = table.getColumnModel().getColumn( 1 );
		column.setCellEditor( new FinanzkontoEditor() );
		column = table.getColumnModel().getColumn( 2 );
		column.setCellEditor( new FinanzkontoEditor() );
	}
	
	@Override
	public Object GetItemData( int rowIndex, int columnIndex )
	{
		if( CheckCell( rowIndex, columnIndex ) )
		{
			FinanzkontoInfo finanzinfo = m_object_info_list.get( rowIndex );
			
			switch( m_spalte_column_model.GetSpalte( columnIndex ).GetTextFlag() )
			{
				case 24400:	return finanzinfo.GetKonto();
				case 24401:	return finanzinfo.GetKontoBezeichnung();
				// Opening balances are formatted as an amount followed by a space and the euro
				// sign.
				case 24402:	return StringHelper.Betrag( finanzinfo.GetAnfangssaldo() ) + " " + '\u20ac';
			}
		}
		return "";
	}
	
	@Override
	public Icon GetItemIcon( int rowIndex, int columnIndex )
	{
		return null;
	}
	
	public void ConnectDataChanged( Object receiver, String slot )
	{
		m_signal_data_changed.Connect( receiver, slot );
	}
	
	@Override
	public boolean isCellEditable( int rowIndex, int columnIndex )
	{
		// Editability is decided only by column index, matching the two columns that have editors;
		// column 0 stays read-only.
		return columnIndex == 1 || columnIndex == 2;
	}
}
