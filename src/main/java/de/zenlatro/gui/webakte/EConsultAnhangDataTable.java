/*
 * Table model for a one-column sheet table in which each row shows one EConsultFileParam
 * attachment as a 64-pixel-high painted card with the attachment's name, date and document type.
 * The shared JAnzeigeLabel held by AnhangRenderer paints rows that are not being edited. The
 * single JAnzeigeEditor, handed out by AnhangAuswahlEditor, paints the same card with a combo box
 * for picking the document type. Selecting a row emits the selection signal and then, on a later
 * event-loop turn, opens the editor on that row; a mouse click or Enter in the combo, or focus
 * leaving it while no popup is open, stops editing, and getCellEditorValue writes the combo text
 * back into the row's m_doc_type. Cells are editable only while the type list set through
 * SetAnhangDoctypList holds more than one entry.
 */
package de.zenlatro.gui.webakte;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.econsult.webakte.EConsultFileParam;
import de.zenlatro.swing.components.SheetTable;
import de.zenlatro.swing.control.BasicTableModel;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.layoutmanager.PositionLayout;
import de.zenlatro.swing.util.PixmapCache;
import de.zenlatro.swing.util.SimplePopup;
import de.zenlatro.swing.util.signal.Signal;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class EConsultAnhangDataTable	extends BasicTableModel<EConsultFileParam>
{
	/**
	 * Row palette shared by the renderer and the editor: focused rows use the FOCUS colours, or
	 * their DISABLED variants when the component is disabled, and unfocused rows alternate between
	 * the two BACKGROUND line colours.
	 */
	static final Color COLOR_LINE_BOTTOM_FOCUS_DISABLED	= new Color(214, 225, 232);
	static final Color COLOR_LINE_BOTTOM_FOCUS			= new Color(188, 205, 218);
	static final Color COLOR_LINE_TOP_FOCUS				= new Color(235, 235, 245);
	static final Color COLOR_LINE_TOP_FOCUS_DISABLED	= new Color(240, 240, 250);
	static final Color COLOR_LINE_TOP				= Color.white;
	static final Color COLOR_LINE_BOTTOM			= new Color(222, 235, 245);
	static final Color COLOR_BACKGROUND_FOCUS_DISABLED = new Color(229, 229, 235);
	static final Color COLOR_BACKGROUND_SECOND_LINE	= new Color(0xEBF5FC);
	static final Color COLOR_BACKGROUND_FIRST_LINE	= new Color(0xFAFAFA);
	static final Color COLOR_BACKGROUND_FOCUS		= new Color(190, 217, 236);
	/**
	 * The warning icon's x position is measured back from the label's right edge by this many
	 * pixels.
	 */
	static final int LABEL_WARNING_XDIFF			= 18;
	/**
	 * JAnzeigeLabel.getInsets returns this, which shifts the label's own content 12 px to the
	 * right.
	 */
	static final Insets ANZEIGE_INSETS				= new Insets(  0, 12 , 0, 0 );
	static final Insets VALUE_INSETS				= new Insets(  0, 7 , 0, 0 );
	static final Stroke FOCUS_STROKE				= new BasicStroke( 1.5f );
	
	
	/**
	 * Column indexes used by getColumnName.
	 */
	private static final int SPALTE_TEXT	= 0;
	private static final int SPALTE_VALUE	= 1;
	
	
	/**
	 * Set to the editor that last handed out its component; stays null until the first edit
	 * starts.
	 */
	protected AnhangAuswahlEditor m_currend_cell_editor = null;
	/**
	 * The one editor component reused for every edited row; its combo is wired in
	 * InitEditControls, and SetAnhangDoctypList fills it.
	 */
	protected JAnzeigeEditor m_auswahl_editor = new JAnzeigeEditor();
	
	/**
	 * Guards InitEditControls so the focus listener is attached only once.
	 */
	protected boolean m_init = false;
	Signal m_signal_data_changed = new Signal();
	
	/**
	 * Document types offered in the combo; its size decides isCellEditable. It starts empty, so no
	 * cell is editable until a list with at least two entries is set.
	 */
	private List<String> m_anlage_doktyp_list = new LinkedList<String>();
	
	
	/**
	 * The editor listeners are attached first; then column 0 gets the attachment editor and all
	 * Object cells get the painted renderer. Row height 64 gives room for the text lines drawn at
	 * y=20 and y=45.
	 */
	public EConsultAnhangDataTable( SheetTable table ) 
	{
		super(table);
		
		InitEditControls();
		
		TableColumn column = table.getColumnModel().getColumn( 0 ); 
		column.setCellEditor( new AnhangAuswahlEditor() );
		
		m_table.setDefaultRenderer( Object.class, new AnhangRenderer() );
		
		HideColumn();
		SetItemHeight( 64 );
		
	}
	
	/**
	 * Only sets the background colour and leaves the Graphics argument unused; it is called before
	 * JLabel paints, so the opaque label fills with this colour. Focus wins over alternation: a
	 * focused row ignores the alternate flag.
	 */
	public static void PaintAlternateBackground( Component comp, Graphics g, boolean alternate, boolean focus )
	{
		if( focus )
		{
			if( comp.isEnabled() )
				comp.setBackground( COLOR_BACKGROUND_FOCUS );	// Wahl des Hintergrundes des Fokus
			else
				comp.setBackground( COLOR_BACKGROUND_FOCUS_DISABLED );	// Wahl des Hintergrundes des Fokus
		}
		else
		if( alternate )
			comp.setBackground( COLOR_BACKGROUND_SECOND_LINE );
		else
			comp.setBackground( COLOR_BACKGROUND_FIRST_LINE );
		
	}
	
	/**
	 * Draws a one-pixel line at y=0 and another at height-1 over the painted content, so a 64 px
	 * row gets its bottom line at y=63. The colour pair depends on focus and enabled state, never
	 * on alternate.
	 */
	public static void PaintAlternateBorder( Component comp, Graphics g, boolean alternate, boolean focus )
	{
		if( focus )
		{
			if( comp.isEnabled() )
			{
				g.setColor( COLOR_LINE_TOP_FOCUS );
				g.drawLine(0, 0, comp.getWidth(), 0 );
				g.setColor( COLOR_LINE_BOTTOM_FOCUS );
				g.drawLine(0, comp.getHeight()-1, comp.getWidth(), comp.getHeight()-1 );
			}
			else
			{
				g.setColor( COLOR_LINE_TOP_FOCUS_DISABLED );
				g.drawLine(0, 0, comp.getWidth(), 0 );
				g.setColor( COLOR_LINE_BOTTOM_FOCUS_DISABLED );
				g.drawLine(0, comp.getHeight()-1, comp.getWidth(), comp.getHeight()-1 );
			}
		}
		else
		{
			g.setColor( COLOR_LINE_TOP );
			g.drawLine(0, 0, comp.getWidth(), 0 );
			g.setColor( COLOR_LINE_BOTTOM );
			g.drawLine(0, comp.getHeight()-1, comp.getWidth(), comp.getHeight()-1 );
		}
		
	}
	
	/**
	 * When the shared combo loses focus, editing stops unless SimplePopup.IsPopup() reports an
	 * open popup, so opening a popup from the combo does not end the edit.
	 */
	void InitEditControls()
	{
		if( !m_init )
		{
			m_auswahl_editor.m_combo_box.addFocusListener( new FocusListener()
			{
				@Override
				public void focusGained(FocusEvent e)
				{
					
				}
				@Override
				public void focusLost(FocusEvent e)
				{
					if( !SimplePopup.IsPopup() )
						StopEditing();
				}
			});
	
			
			m_init = true;
		}
	}

	
	/**
	 * There is one column, so each row is a single painted card.
	 */
	@Override
	public int getColumnCount() 
	{
		return 1;
	}

	
	@Override
	public String getColumnName( int column ) 
	{
		switch( column )
		{
			case SPALTE_TEXT:	return "Beschreibung";
			case SPALTE_VALUE:	return "Wert";
		}
		return "";
	}

	
	
	public void EmitDataChanged()
	{
		m_signal_data_changed.Emit();
	}
	
	public void ConnectInputChanged( Object receiver, String slot )
	{
		m_signal_data_changed.Connect( receiver, slot );
	}

	
	/**
	 * Row and column play no part: with zero or one document type every cell is read-only.
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return (m_anlage_doktyp_list.size() > 1);
	}

	
	/**
	 * Emits the selection signal and then, unless an editor is already open, starts editing the
	 * selected cell through invokeLater, after JTable has finished updating the selection. Row -1
	 * (no selection) is skipped, and any exception is swallowed.
	 */
	@Override
	public void OnSelectionChanged()
	{
		final JTable table =  m_table;
		
		try
		{
			m_signal_select.Emit();
			
	    	if( !m_table.isEditing() )
	    	{
		    	SwingUtilities.invokeLater(new Runnable()
		    	{
					@Override
					public void run() 
					{
						int row = table.getSelectedRow(); 
				    	int column = table.getSelectedColumn();
	
				    	if( row >= 0 )
				    		table.editCellAt( row, column );
					}
		    	});
	    	}
		} 
		catch (Exception e) {}
	}
	
	/**
	 * Slot named by the string "OnEditorFocusOut()" in JAnzeigeEditor's combo connections;
	 * renaming it breaks those connections.
	 */
	public void OnEditorFocusOut()
	{
		StopEditing();
	}
	
	/**
	 * Editing is stopped before the rows are cleared, so an open editor never outlives its row
	 * object.
	 */
	@Override
	public void ClearAll()
	{
		StopEditing();
		super.ClearAll();
	}
	
	@Override
	public void ClearObjectSet()
	{
		StopEditing();
		super.ClearObjectSet();
	}
	
	@Override
	public void ClearObjectSet( boolean redraw )
	{
		StopEditing();
		super.ClearObjectSet( redraw );
	}
	
	/**
	 * Stores the caller's list object itself, so that list's size drives isCellEditable and
	 * GetFirstDocTyp. The combo is then rebuilt from the same list.
	 */
	public void SetAnhangDoctypList( List<String> anlage_auswahl_list )
	{
		m_anlage_doktyp_list = anlage_auswahl_list;
		m_auswahl_editor.SetDoktypList( m_anlage_doktyp_list );
	}
	
	/**
	 * First type passed through StringHelper.GetText, or "" when the list is empty.
	 */
	public String GetFirstDocTyp()
	{
		if( !m_anlage_doktyp_list.isEmpty() )
			return StringHelper.GetText( m_anlage_doktyp_list.get( 0 ) );
		else
			return "";
	}
	
	/**
	 * Label that paints a whole row card: background by parity and focus, attachment text, border
	 * lines, and an optional warning icon at the right.
	 */
	class JAnzeigeLabel	extends JLabel
	{
		boolean m_warnung = false;
		Icon m_warnung_icon = PixmapCache.GetIcon( "warning_right.png" );
		private boolean m_alternate = false;
		private int m_line = 0;
		private boolean m_focus = false;
		
		/**
		 * These initial values are painted until SetAnhang supplies a row's name, date and type.
		 */
		private String m_anhang_name = "Schreiben an Erika Mustermann";
		private MyCalendar m_anhang_date = new MyCalendar( 2014, 9, 23);
		private String m_anhang_typ = "Schreiben";
			
		/**
		 * Background is set before the label paints, borders are drawn after the text so they stay
		 * on top, and the warning icon comes last at x = width-18, y = height/2-8 (for a 64 px
		 * row, y=24).
		 */
		protected void paintComponent( Graphics g )
		{
			EConsultAnhangDataTable.PaintAlternateBackground( this, g, m_alternate, m_focus );
			
			PaintContent( g );
			
			EConsultAnhangDataTable.PaintAlternateBorder( this, g, m_alternate, m_focus );
			
			if( m_warnung )
				m_warnung_icon.paintIcon( this, g, getWidth()-LABEL_WARNING_XDIFF, getHeight() / 2-8);
		}
		
		/**
		 * Clears the label text before JLabel paints, so the toString() text the renderer sets
		 * never appears. The attachment lines are drawn only when the name is not empty.
		 */
		private void PaintContent( Graphics g )
		{
			setText("");
			super.paintComponent( g );
			
			if( !m_anhang_name.isEmpty() )
				PaintAnlage( g ); 
		}

		/**
		 * Draws at fixed pixel positions: "Anlage n:" and the name at y=20, date and type at y=45.
		 * Here n is the 1-based row number from SetLine.
		 */
		public void PaintAnlage( Graphics g )
		{
			Graphics2D g2d = (Graphics2D)g;
			
			g2d.setColor( Color.black ); 
			g2d.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON ); 
			g2d.drawString(String.format("Anlage %s: ", m_line ), 10, 20); 
			g2d.drawString(m_anhang_name, 80, 20);
			
			g2d.setColor( new Color(40,40,40) ); 
			g2d.drawString( "vom: ", 10, 45);
			g2d.drawString( m_anhang_date.GetDatumKurz(), 80, 45);
			g2d.drawString("Typ: ", 260, 45 );
			g2d.drawString( m_anhang_typ, 300, 45);
			

		}
		
		
		/**
		 * Grey variant of the card with dashes in place of the date and the type.
		 */
		public void PaintKeineAnlage( Graphics g )
		{
			Graphics2D g2d = (Graphics2D)g;
			
			
			g2d.setColor( Color.gray );
			
			g2d.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON );
			
			g2d.drawString(String.format("Anlage %s: ", m_line ) + "Keine Anlage ausgewählt", 10, 20);
			
			g2d.setColor( new Color(40,40,40) );
			g2d.drawString( "vom: - - -", 10, 40);
			
			g2d.drawString("Typ: ", 260, 45 );
			g2d.drawString("- - - ", 300, 45);
		}
		
		
		void SetWarnung( boolean warnung )
		{
			m_warnung = warnung;
		}
		
	    /**
	     * Both overloads return the shared constant and ignore the argument, so callers must not
	     * modify the returned Insets.
	     */
	    @Override
		public Insets getInsets() 
	    {
	        return ANZEIGE_INSETS;
	    }
	    
	    @Override
	    public Insets getInsets( Insets insets )
	    {
	    	return ANZEIGE_INSETS;
	    }
		
	    /**
	     * Turns the 0-based row into the shown number and the parity: row 0 gives "Anlage 1" with
	     * alternate true, and row 1 gives "Anlage 2" with alternate false.
	     */
	    public void SetLine( int row )
	    {
	    	m_alternate = (row % 2) == 0;
	    	m_line = row + 1;
	    }
	  
		public void SetFocus( boolean has_focus )
		{
			m_focus = has_focus;
		}

		public void SetAnhang( String bezeichnung, MyCalendar datum, String typ )
		{
			m_anhang_name = bezeichnung;
			m_anhang_date = datum;
			m_anhang_typ = typ;
		}
	}
		

	/**
	 * The same card with a combo box placed on it through PositionLayout. A mouse click or Enter
	 * in the combo calls the outer model's OnEditorFocusOut, which stops editing.
	 */
	class JAnzeigeEditor	extends JAnzeigeLabel
	{
		JComboBox m_combo_box = new JComboBox();
		ComboControl m_combo_control;
		 
		JAnzeigeEditor()
		{
			super();
			m_combo_control = new ComboControl( m_combo_box );
			// Starting bounds only; getTableCellEditorComponent moves the combo each time editing
			// starts.
			m_combo_box.setBounds(230, 33, 100, 24);
			m_combo_box.setFont( getFont() );
			setLayout( new PositionLayout() );
	        add( m_combo_box, "Center" );
	        
	        m_combo_control.ConnectMausklickActivated( EConsultAnhangDataTable.this, "OnEditorFocusOut()" );
			m_combo_control.ConnectEnterActivated( EConsultAnhangDataTable.this, "OnEditorFocusOut()" );
		}
		
		/**
		 * Current combo text, read back by getCellEditorValue on commit.
		 */
		public String GetAnzeigeText()
		{
			return m_combo_control.GetCurrentItemText();
		}
		
		public void SetDoktypList( List<String> doctyp_list )
		{
			m_combo_control.Clear();
			m_combo_control.AppendStringList( doctyp_list );
		}
		
		public void SetCurrentText( String doc_type )
		{
			m_combo_control.SetCurrentItemText( doc_type );
		}
	};
	
	/**
	 * One label is reused for every cell, so each call must reset focus, line and attachment data
	 * before returning it.
	 */
	class AnhangRenderer	extends DefaultTableCellRenderer
	{
		JAnzeigeLabel m_anzeige_label = new JAnzeigeLabel(); 
		
		public AnhangRenderer()
		{
			super();
			m_anzeige_label.setOpaque( true );
			m_anzeige_label.setFont( m_anzeige_label.getFont().deriveFont(Font.ITALIC) ); 
			m_anzeige_label.setForeground( new Color(0x3C3C3C) ); 
		}
		
		@Override
	    public Component getTableCellRendererComponent(JTable table, 
	            Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			// Focus here means "this is the selected row", not the hasFocus flag passed in by
			// JTable. Returns null when the row has no object.
			EConsultFileParam data_value = GetObjectAt( row ); 
			int selected_row = GetSelectedRow();
			if(data_value==null) return null; 
			return GetValueRenderer( table, value, isSelected, selected_row == row, row, data_value );
		}
	
			
		public JComponent GetValueRenderer( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, EConsultFileParam data_value )
		{
			JAnzeigeLabel comp = m_anzeige_label;
			
			comp.SetFocus( hasFocus );
			comp.setText( data_value.toString() );
			comp.SetLine( row );
			// Name and date come from the row's document, and the type from m_doc_type, which the
			// editor overwrites on commit.
			comp.SetAnhang( data_value.m_document.GetItemText(11300),
					data_value.m_document.GetDatenDate(18719),
					data_value.m_doc_type );
			
			return comp;
		}
	};
		

	
	class AnhangAuswahlEditor		extends AbstractCellEditor 
									implements TableCellEditor
	{
		/**
		 * Row object being edited; loaded from the model when editing starts.
		 */
		EConsultFileParam m_value = null;
		private boolean m_is_reading = false;
		
		public AnhangAuswahlEditor()
		{
			m_auswahl_editor.setOpaque( true );
			m_auswahl_editor.setFont( m_auswahl_editor.getFont().deriveFont(Font.ITALIC) ); 
			m_auswahl_editor.m_combo_box.setFont( m_auswahl_editor.getFont().deriveFont(Font.ITALIC) ); 
			m_auswahl_editor.setForeground( new Color( 0x3C3C3C ) ); 
		}
		
		
		/**
		 * Writes the combo's current text into the edited object's m_doc_type and returns that
		 * same object, so committing changes the row in place.
		 */
		@Override
		public Object getCellEditorValue()
		{
			if( m_is_reading )
				return m_value;
				
			if( m_value != null)
				m_value.m_doc_type = m_auswahl_editor.GetAnzeigeText();
				
			m_is_reading = false;
	        return m_value;
		}

		/**
		 * Points the shared editor component at this row: it records itself as the current editor,
		 * loads the row's name, date and type, and preselects the type in the combo.
		 */
		@Override
		public Component getTableCellEditorComponent( JTable table, Object value, boolean isSelected, int row, int column )
		{
			m_currend_cell_editor = this;
			
			m_value = GetObjectAt( row );
			
			m_auswahl_editor.SetFocus( true );
			m_auswahl_editor.SetLine( row );
			m_auswahl_editor.SetAnhang( m_value.m_document.GetItemText(11300),
										m_value.m_document.GetDatenDate(18719),
										m_value.m_doc_type );
			m_auswahl_editor.SetLine( row );
			m_auswahl_editor.SetCurrentText( m_value.m_doc_type );
			
			// The combo covers x 292–517 and y 28–52, so it lies over the type value drawn at
			// x=300, y=45.
			m_auswahl_editor.m_combo_box.setBounds(292, 28, 225, 24);

			return m_auswahl_editor;
		}
	
		/**
		 * fireEditingStopped notifies the table, which then fetches getCellEditorValue and removes
		 * the editor component.
		 */
		public void OnStopEdit()
		{
			fireEditingStopped();
		}
		
	};
}
