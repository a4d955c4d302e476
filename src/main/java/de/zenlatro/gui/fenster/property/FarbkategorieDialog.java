/*
 * Shows the color categories of a FarbCodeParam in a table with an icon column and an editable
 * text column, and returns the edited list. SetFarbCode loads the FarbCode objects into the model.
 * The cell editor writes typed text straight back into those same objects. GetFarbCode then wraps
 * the model's list in a fresh default FarbCodeParam, so it is meant to be read after OnOk has
 * closed the editors and accepted.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.jpa.param.FarbCodeParam;
import de.zenlatro.jpa.param.FarbCodeParam.FarbCode;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class FarbkategorieDialog extends Ui_FarbkategorieDialog
{
	/**
	 * Table model for FarbCode rows: column 0 draws the color icon and column 1 the text, which is
	 * the only editable column.
	 */
	class FarbCodeTable extends MyAbstractTableModel<FarbCode>
	{
		/**
		 * One text control shared by every editor of this model; the first editor creates it and
		 * later editors reuse it.
		 */
		protected TextEditControl m_edit_control = null;

		class FarbCodeEditor extends AbstractCellEditor implements TableCellEditor
		{
			FarbCode m_value  = null;

			public FarbCodeEditor() 
			{
				super();
				InitEditControls();
			}
			
			/**
			 * Writes the edited text back into the current color code.
			 */
		    @Override
			public Object getCellEditorValue() 
		    {
		    	// The text is stored in the FarbCode held by the model, so the list changes in
		    	// place. Before any row has been opened, null is returned.
		    	if( m_value != null )
		    		m_value.m_text = m_edit_control.GetText();
		    	return m_value;
		    }
		    
		    @Override
			public Component getTableCellEditorComponent(JTable table,
		                                                 Object value, boolean isSelected, int row, int column) 
		    {
		    	m_currend_cell_editor = this;
		    	
		    	// The view row index is used directly on the model's list, so view rows and model
		    	// rows are expected to match.
		    	m_value = m_object_info_list.get(row);
		    	m_edit_control.SetText( m_value.GetText() );
		        
		    	return m_edit_control.GetComponent();
		    }

		    private void InitEditControls()
		    {
		    	if( FarbCodeTable.this.m_edit_control == null )
		    	{
		    		FarbCodeTable.this.m_edit_control = new TextEditControl( new JInfoTextField() );
		    		FarbCodeTable.this.m_edit_control.FocusShouldSelectAll( true );
		    	}
		    }
			
		}

		
		
		public FarbCodeEditor m_currend_cell_editor;
		
		int SPALTE_TEXT = 1;
		int SPALTE_PIC = 0;

		public FarbCodeTable( JTable table ) 
		{
			super(table);
			
			AddSpalte( new SpalteInfo( "", SPALTE_PIC, 0,28,28 )  );
			AddSpalte( new SpalteInfo( "", SPALTE_TEXT ));
			SetIconFlag( 0, 0 );
			HideColumn();
			SetItemHeight( 30 );
			// Column 1 is SPALTE_TEXT, so the custom editor goes on the text column.
			TableColumn column = table.getColumnModel().getColumn(1);
			column.setCellEditor( new FarbCodeEditor() );
		}

		@Override
		public Object GetItemData( int rowIndex, int columnIndex ) 
		{
		  if( CheckRow(rowIndex))
		  {
  			FarbCode param = GetObjectAt(rowIndex);
  			// Blank or whitespace-only text is shown as a grey placeholder saying the category is
  			// unused. The icon column and invalid rows give an empty string.
  			if(columnIndex == SPALTE_TEXT)
  				if( param.GetText().trim().isEmpty() )
  				{
  					return "<html><span style=\"color:666666;\"> - wird nicht verwendet - </span></html>";
  				}
  				else
  					return param.GetText();
		  }
		  return "";
		}

		@Override
		public Icon GetItemIcon( int rowIndex, int columnIndex )
		{
		  if( CheckRow(rowIndex) )
		  {
			  FarbCode param = GetObjectAt(rowIndex);
			  if( columnIndex == SPALTE_PIC )
			  {
				  // A category with text shows the icon of its own color code. A blank one shows
				  // the icon for code -12 instead, so all unused entries look alike.
				  if( !param.GetText().trim().isEmpty() )
					  return DocumentVerwaltungCore.GetFarbIcon( param.GetFarbCode() ).SetPresentationSize(SwingSizeHelper.PI_24);
  				else
  					return DocumentVerwaltungCore.GetFarbIcon( -12 ).SetPresentationSize(SwingSizeHelper.PI_24);
			  }
		  }
		  return null;
		}
		
		@Override
	  	public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			return columnIndex == SPALTE_TEXT;
	    }
		
	}

	FarbCodeTable  m_farb_code_table = new FarbCodeTable( fm_FarbCodeTable ); 

	ButtonControl m_ok_button = new ButtonControl( fm_OkButtono );
	ButtonControl m_cancel_button = new ButtonControl( fm_CancelButton );


	public FarbkategorieDialog()
	{
		SetFrameTitel("Farbkategorien bearbeiten");
		
		InitPage();
		
		SetToolbarHeight( 24 );
		m_farb_code_table.SetItemHeight(28);
	}

	private void InitPage()
	{
		m_ok_button.ConnectClicked(this, "OnOk()");
		m_cancel_button.ConnectClicked(this, "Reject");
	}



	public void OnOk()
	{
		// An open edit reaches its FarbCode only when the editor hands back its value, so editors
		// are closed before Accept.
		m_farb_code_table.CloseAllEditors();
		Accept();
	}



	public void SetFarbCode( FarbCodeParam param )
	{
		m_farb_code_table.SetObjectList( param.GetAllFarbCodeList() );
	}

	public FarbCodeParam GetFarbCode()
	{
		// Settings other than the code list keep their InitDefault values. The code list becomes
		// the table's list, including the in-place edits.
		FarbCodeParam param = new FarbCodeParam().InitDefault();
		param.SetFarbCodeList( m_farb_code_table.GetObjectList() );
		return param;
	}

}
