/*
 * Table model that splits three target amounts (fee, taxable expenses, tax-free expenses) across
 * rows of PHonorarVerteilParam, with a title row at index 0 that shows the invoice number and the
 * three totals. An edit goes through HonorarSollVerteilEditor into the row's field and then fires
 * m_datachanged_signal. The constructor connects that signal to the model's own OnDataChanged,
 * which compares each column's row sum with its total from SetMaxSollSummen. It then pushes the
 * difference onto the main processor's row first, then onto the other rows, and last onto the
 * edited row. SetMaxSollSummen must be called with non-zero totals before a column can be edited.
 * The totals also set the editor's range and pick the invoice or credit-note arithmetic.
 */
package de.zenlatro.gui.control;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.helper.FontMetricHelper;
import de.zenlatro.swing.util.signal.Signal1;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.AbstractCellEditor;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

import persistent.PHonorarVerteilParam;
import persistent.hilfsklassen.IstHonorarVerteilHelper;

/**
 * Row 0 holds the PARAM_TITEL_ZWEI marker. The overridden GetObjectList leaves it out, so sums and
 * redistribution only see real rows.
 */
public class HonorarVerteilSollControl extends MyAbstractTableModel<PHonorarVerteilParam>
{
	///////////////////////////////////////////////////////////////////////
	//
	// Konstanten und Klassen
	//
	///////////////////////////////////////////////////////////////////////
	
	protected static final int SPALTE_NAME 			= 0;
	/**
	 * Column indices follow the order of the AddSpalte calls in the constructor.
	 */
	protected static final int SPALTE_STP_HONORAR 	= 1;
	protected static final int SPALTE_STP_KOSTEN 	= 2;
	protected static final int SPALTE_DLP 			= 3;
	
	/**
	 * Stripe colours for data rows, chosen by row parity in SetTextToComponent and applied in
	 * JRenderLabel.paintComponent.
	 */
	protected static final Color COLOR_BACKGROUND_FIRST_LINE 	= new Color( 247, 247, 248 );
	protected static final Color COLOR_BACKGROUND_SECOND_LINE 	= new Color( 235, 245, 252 );
	
	protected static final Color COLOR_BACKGROUND_TITEL1 	= new Color( 149, 175, 203 );
	/**
	 * Background of the title row and of the name column, set by JRenderLabel.SetTitelBackground.
	 */
	protected static final Color COLOR_BACKGROUND_TITEL2 	= new Color( 179, 198, 218 );
	
	protected static final Color COLOR_TEXT_NORMAL 		= new Color( 0, 0, 0 );
	/**
	 * Foreground for value columns whose total is zero, where IsEditSpalte returns false.
	 */
	protected static final Color COLOR_TEXT_DISABLED 	= new Color( 120, 120, 120 );
	
	/**
	 * Static fonts, filled from the render label's font in InitEditControls. They stay null until
	 * the first instance is constructed, and each new instance overwrites them.
	 */
	protected static Font FONT_NORMAL = null;
	protected static Font FONT_ITALIC = null;
	protected static Font FONT_BOLD_ITALIC = null;

	/**
	 * Static marker object for the title row. The renderer and GetObjectList find it with equals,
	 * so every instance of this model shares the same object.
	 */
	protected static PHonorarVerteilParam PARAM_TITEL_ZWEI = new PHonorarVerteilParam( IstHonorarVerteilHelper.TITEL_UID );
	
	///////////////////////////////////////////////////////////////////////
	//
	// interne Klassen
	//
	///////////////////////////////////////////////////////////////////////
	
	public static class JRenderLabel extends JLabel
	{
		/**
		 * Flags that pick the warning icon drawn in paintComponent. An out-of-range warning wins
		 * over the overpaid icon when both are set.
		 */
		public boolean 		m_überzahlt 		= false;
		public boolean 		m_out_of_range 		= false;
		public Icon			m_ueberzahlt_icon 	= new ZenlatroIcon("DokUngelesen.svg");
		public Icon			m_out_of_range_icon = new ZenlatroIcon("WarnungRot32.png");
		
		/**
		 * 0 keeps the background set by SetTitelBackground, 1 and 2 select the two stripe colours.
		 */
		private int 		m_line = 0;
		
		public JRenderLabel()
		{
			super();
			
			// Opaque so the label paints its background colour, which the stripe and title colours
			// rely on.
			setOpaque( true );
		}

		public void SetÜberzahlt( boolean überzahlt ) 
		{
			m_überzahlt = überzahlt;
		}

		public void SetOutOfRange( boolean out_of_range ) 
		{
			m_out_of_range = out_of_range;
		}

		@Override
		protected void paintComponent(Graphics g) 
		{
			// The background is set at paint time from m_line, so a stripe colour overrides any
			// earlier setBackground. With m_line 0 the title background is kept.
			if ( m_line == 2 )
				setBackground( COLOR_BACKGROUND_SECOND_LINE );
			else if( m_line == 1 )
				setBackground( COLOR_BACKGROUND_FIRST_LINE );
			
			super.paintComponent(g);
			
			if( m_out_of_range )
			{
				// The icon is drawn just left of the text, and y -9 shifts it upward within the
				// cell.
				int pos = GetWarnungPos();
				
				m_out_of_range_icon.paintIcon( this, g, pos, -9  );													
			}
			else if( m_überzahlt )
			{
				int pos = GetWarnungPos();
				
				m_ueberzahlt_icon.paintIcon( this, g, pos, -9  );						
			}
			
			// Both stripe kinds draw a white top edge and a light blue bottom edge. Title cells
			// (m_line 0) get neither.
			if ( m_line == 1 )
			{
				g.setColor( Color.white );
				g.drawLine( 0, 0, getWidth(), 0 );
				g.setColor( new Color( 222, 235, 245 ) );
				g.drawLine( 0, getHeight()-1, getWidth(), getHeight()-1 );				
			}
			else if ( m_line == 2 )
			{				
				g.setColor( Color.white );
				g.drawLine( 0, 0, getWidth(), 0 );
				g.setColor( new Color( 222, 235, 245 ) );
				g.drawLine( 0, getHeight()-1, getWidth(), getHeight()-1 );								
			}
		}

		/**
		 * Gives an x position 30 pixels left of where right-aligned text starts. For width 200 and
		 * text width 80 it returns 90, and it is clamped to 0 when the cell is narrower than the
		 * text plus 30.
		 */
		private int GetWarnungPos() 
		{
			FontMetrics metrics = FontMetricHelper.GetFontMetrics( getFont() );
			
			int text_width = metrics.stringWidth( getText() );
			
			return Math.max( 0, getWidth() - text_width - 30 );
		}


		public void SetSecondLine() 
		{
			m_line = 2;
		}

		public void SetFirstLine() 
		{
			m_line = 1;
		}

		/**
		 * Also resets m_line to 0, so paintComponent does not replace this background with a
		 * stripe colour.
		 */
		public void SetTitelBackground() 
		{
			setBackground( COLOR_BACKGROUND_TITEL2 );
			m_line = 0;
		}
	};
	
	/**
	 * One editor for all Object columns. It edits through the model's shared m_betrag_control and
	 * stores the row being edited in m_param.
	 */
	class HonorarSollVerteilEditor extends AbstractCellEditor implements TableCellEditor 
	{
		protected PHonorarVerteilParam 	m_param = null;
		protected int					m_current_column;		

		/**
		 * Returning true lets a click that starts editing also select the cell.
		 */
		public boolean shouldSelectCell(EventObject anEvent) 
		{
			return true;
		}

		@Override
		public Object getCellEditorValue() 
		{
			// A pending typed amount is written into the row before the row object is returned.
			// Any exception is swallowed, and the row is then returned unchanged.
			if ( m_param != null )
			{
				try
				{
					SetParam( m_current_column );
				}
				catch( Exception ex ) {}
			}
						
			return m_param;
		}
		
		/**
		 * Works only when the currency control reports a modification. The text is parsed, stored
		 * in the field that matches the column, the flag is cleared so a second call does not emit
		 * again, and the emitted signal triggers OnDataChanged's rebalancing. For a column with no
		 * case nothing is written, but the flag is still reset and the signal still fires.
		 */
		protected void SetParam( int column )
		{
			if ( m_betrag_control.IsModified() )
			{
				m_betrag_control.SilentReadBetragFromTextField();
				
				switch( column )
				{
					case SPALTE_STP_HONORAR :
						m_param.set_soll_honorar_ust( m_betrag_control.GetBetrag() );
						break;
						
					case SPALTE_STP_KOSTEN	:
						m_param.set_soll_kosten_ust( m_betrag_control.GetBetrag() );
						break;
						
					case SPALTE_DLP			:
						m_param.set_soll_dlp( m_betrag_control.GetBetrag() );
						break;
				}
				
				m_betrag_control.SetModified( false );
				
				m_datachanged_signal.Emit( m_param );				
			}
		}

		/**
		 * Returns null for the title row, the name column, columns with a zero total and rows with
		 * no object. Otherwise the range and value are loaded before the start-edit signal fires,
		 * so listeners see the row as it stands when editing begins.
		 */
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) 
		{
			final boolean editable = HonorarVerteilSollControl.this.isCellEditable( row, column );
			
			m_param = GetObjectAt( row );
			
			if ( m_param != null && editable )
			{
				InitComponent( m_param, column );
				
				CommitStartEdit();
				
				RequestTimedFocus();
				
				return m_betrag_control.GetComponent();
			}
						
			return null;
		}

		protected void CommitStartEdit() 
		{
			m_startedit_signal.Emit( m_param );			
		}

		/**
		 * The allowed range follows the sign of the column total. A total of 500 allows 0..500,
		 * and a credit-note total of -300 allows -300..0.
		 */
		protected void InitComponent( PHonorarVerteilParam param, int column ) 
		{
			m_current_column = column;
						
			m_betrag_control.SetModified( false );
			
			switch( column )
			{
				case SPALTE_STP_HONORAR :
					m_betrag_control.SetRange( GetSollStpHonorarMin(), GetSollStpHonorarMax() );;
					m_betrag_control.SetBetrag( param.get_soll_honorar_ust() );
					break;
					
				case SPALTE_STP_KOSTEN	:
					m_betrag_control.SetRange( GetSollStpKostenMin(), GetSollStpKostenMax() );;
					m_betrag_control.SetBetrag( param.get_soll_kosten_ust() );
					break;
					
				case SPALTE_DLP			:
					m_betrag_control.SetRange( GetDlpMin(), GetDlpMax() );
					m_betrag_control.SetBetrag( param.get_soll_dlp() );
					break;				
			}					
		}
		
		/**
		 * Focus is requested through the event queue, so it runs after the current event, by which
		 * time the table has placed the returned editor component.
		 */
		public void RequestTimedFocus()
		{
			final JComponent comp = m_betrag_control.GetComponent();
			try
			{
				SwingUtilities.invokeLater(new Runnable() {public void run(){comp.requestFocus();}} );
			}
			catch( Exception e ) {}
		}
	};
	
	///////////////////////////////////////////////////////////////////////
	
	class HonorarVerteilRenderer extends DefaultTableCellRenderer 
	{
		/**
		 * Names looked up per processor uid are cached here for the lifetime of the renderer and
		 * are never cleared.
		 */
		private final HashMap<ZenlatroUID, String> m_uid_name_map = new HashMap<ZenlatroUID, String>(); 
		
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
		{
			// The value argument is ignored; the row object comes straight from the model.
			PHonorarVerteilParam data_value = GetObjectAt( row );
			
			boolean edit_spalte = IsEditSpalte( column );
			
			if ( data_value != null )
			{
				// One label is shared by every cell, so each call resets the overpaid flag,
				// foreground, font, alignment and line kind before the cell is drawn.
				JRenderLabel component = m_render_label;
				
				component.SetÜberzahlt( false );
				
				if( !edit_spalte )
					component.setForeground( COLOR_TEXT_DISABLED );
				else
					component.setForeground( COLOR_TEXT_NORMAL );
				
				// The title row shows totals instead of row values.
				if ( PARAM_TITEL_ZWEI.equals( data_value ) )
                {
                	SetTitelComponent(component, column);
                }
                else
                {
                    SetTextToComponent( component, data_value, column, row );
                }
																
				return component;
            }
									
			return null;
		}

        /**
         * The name cell shows the invoice number and the value cells show the three totals set by
         * SetMaxSollSummen, all in italics on the title background.
         */
        private void SetTitelComponent(JRenderLabel component, int column)
        {
            switch( column )
            {
                case SPALTE_NAME		:
                	component.setForeground( COLOR_TEXT_NORMAL );
                	component.setText( "  ReNr.: " + m_rechnung_nr );
                	component.setHorizontalAlignment( JLabel.LEFT );
                	break;
                	
                case SPALTE_STP_HONORAR	:
                	component.setText( "Honorar: " + StringHelper.Betrag(GetSollStpHonorar()) + m_waehrung + "  " );
                	component.setHorizontalAlignment( JLabel.RIGHT );
                	break;
                	
                case SPALTE_STP_KOSTEN	: 
                	component.setText( "Stpfl. Ausl.: " + StringHelper.Betrag(GetSollStpKosten()) + m_waehrung + "  " );
                	component.setHorizontalAlignment( JLabel.RIGHT );
                	break;
                	
                case SPALTE_DLP			:
                	component.setText( "Stfr. Ausl.: " + StringHelper.Betrag(GetSollDlp()) + m_waehrung + "  " );
                	component.setHorizontalAlignment( JLabel.RIGHT );
                	break;
                	
                default				:
                	component.setText( "" );
                	break;
            }
            
            component.SetTitelBackground();
            
            component.setFont( FONT_ITALIC );
        }

        /**
         * Value cells are right-aligned amounts with the currency suffix. The name cell returns
         * early, so its m_line stays 0 and it keeps the title background rather than a stripe.
         */
        private void SetTextToComponent(JRenderLabel component, PHonorarVerteilParam data_value, int column, int row)
        {
        	component.setHorizontalAlignment( JLabel.LEFT );
        	component.setFont( FONT_NORMAL );
        	
            switch( column )
            {
                case SPALTE_NAME		:
                	component.setForeground( COLOR_TEXT_NORMAL );
                	component.setText( "  "+GetBearbeiterName( data_value ) );
                	component.setHorizontalAlignment( JLabel.LEFT );
            		component.SetTitelBackground();
                	
            		// The main processor's row is marked with bold italics.
            		if ( m_haupt_param.equals( data_value.get_bearbeiter_uid() ) )
                		component.setFont( FONT_BOLD_ITALIC );
                	else
                		component.setFont( FONT_ITALIC );
            		
            		return;
            		
                case SPALTE_STP_HONORAR	:
                	component.setText( StringHelper.Betrag(data_value.get_soll_honorar_ust())+m_waehrung + "  " );
                	component.setHorizontalAlignment( JLabel.RIGHT );
                	break;
                	
                case SPALTE_STP_KOSTEN	: 
                	component.setText( StringHelper.Betrag(data_value.get_soll_kosten_ust())+m_waehrung + "  " );
                	component.setHorizontalAlignment( JLabel.RIGHT );
                	break;
                	
                case SPALTE_DLP			:
                	component.setText( StringHelper.Betrag(data_value.get_soll_dlp())+m_waehrung + "  " );
                	component.setHorizontalAlignment( JLabel.RIGHT );
                	break;
                	
                default				:
                	component.setText( "" );
                	break;
            }
            
            // Row 0 is the title, so the first data row (row 1, odd) gets the first-line colour
            // and row 2 gets the second.
            if ( row % 2 == 0 )
        		component.SetSecondLine();
            else
        		component.SetFirstLine();
        }

		/**
		 * The null uid is shown as "Kanzlei", and without a client manager every other uid shows
		 * "unbekannt". Otherwise the name is looked up once through the network client manager and
		 * then served from the cache.
		 */
		protected String GetBearbeiterName( PHonorarVerteilParam data_value ) 
		{
			ZenlatroUID uid = data_value.get_bearbeiter_uid();
			
			if ( ZenlatroUID.NullID().equals( uid ) )
				return "Kanzlei";
						
			if ( !Network.IsClientManager() )
				return "unbekannt";
			
			if ( !m_uid_name_map.containsKey( uid ) )
			{
				String name = Network.GetClientManager().GetObjectInfoFromZenlatroUID( uid ).GetItemText( 17600 );
				
				m_uid_name_map.put( uid, name );
			}
									
			return m_uid_name_map.get( uid );
		}
	}
	
	///////////////////////////////////////////////////////////////////////
	//
	// Konstruktor * Destruktor * Init
	//
	///////////////////////////////////////////////////////////////////////
	
	private void InitEditControls()
	{
		// The control and label are created only once per instance. The editor and renderer built
		// later in the constructor depend on both.
		if ( m_betrag_control == null )
		{
			m_betrag_control = new XWaehrungControl( new JPopTextField().SetRoundBorder( false ) );
			
			m_betrag_control.RemovePopupKeySet( KeyEvent.VK_UP   ).RemovePopupKeySet( KeyEvent.VK_DOWN );
			m_betrag_control.SetAlignRight();
			m_betrag_control.FocusShouldSelectAll( true );
			
			m_render_label = new JRenderLabel();
			
			FONT_NORMAL = m_render_label.getFont();
			FONT_ITALIC = FONT_NORMAL.deriveFont( Font.ITALIC ); 
			// deriveFont(int) replaces the style, so ITALIC|BOLD gives bold italic rather than
			// adding to the italic font.
			FONT_BOLD_ITALIC = FONT_ITALIC.deriveFont( Font.ITALIC|Font.BOLD );
		}
	}
	
	/**
	 * Data-changed fires after an edited amount has been stored. Start-edit fires when an editor
	 * opens on a row.
	 */
	Signal1<PHonorarVerteilParam> 
		m_datachanged_signal = new Signal1<PHonorarVerteilParam>( PHonorarVerteilParam.class ), 
		m_startedit_signal 	 = new Signal1<PHonorarVerteilParam>( PHonorarVerteilParam.class );
		
	/**
	 * Column totals from SetMaxSollSummen. A value above zero selects the invoice arithmetic, zero
	 * or below selects the credit-note arithmetic, and exactly zero makes the column read-only.
	 */
	private long m_soll_honorar_steuer = 0;
	private long m_soll_kosten_steuer = 0;
	private long m_soll_dlp = 0;

	protected XWaehrungControl m_betrag_control 	= null;
	protected JRenderLabel 	   m_render_label 		= null;	
	
	protected String 	  m_waehrung = " €";
	/**
	 * Uid of the main processor, whose row absorbs differences first and is drawn in bold. It
	 * defaults to the null uid.
	 */
	protected ZenlatroUID  m_haupt_param = ZenlatroUID.NullID();

	protected String m_rechnung_nr = "";
	
	/**
	 * The order matters. Edit controls exist before the editor and renderer are installed, and the
	 * title is appended first so it is row 0, which isCellEditable treats as read-only.
	 */
	public HonorarVerteilSollControl(JTable table) 
	{
		super( table );
		
		InitEditControls();
		
		AddSpalte( new SpalteInfo( "Bearbeiter", 				0 ).SetEditable( false ) );
		AddSpalte( new SpalteInfo( "Honorar",   				0 ).SetEditable( true  ).SetAlignRight() );
		AddSpalte( new SpalteInfo( "steuerplf. Auslagen",	 	0 ).SetEditable( true  ).SetAlignRight() );		
		AddSpalte( new SpalteInfo( "steuerfreie Auslagen",	 	0 ).SetEditable( true  ).SetAlignRight() );

		SetItemHeight( 32 );
		
		// Über-Titel hinzufügen
		AppendObject( PARAM_TITEL_ZWEI );
		
		HideColumn();
		
		InitRendererAndEditor( table );
		
		InitSelectionChanged();
		
		// Connects this model's own OnDataChanged to the data-changed signal, which closes the
		// loop from editor to rebalancing.
		ConnectDataChanged( this, "OnDataChanged()", PHonorarVerteilParam.class );
	}
	
	public void InitRendererAndEditor( JTable table )
	{
		table.setDefaultEditor( Object.class, new HonorarSollVerteilEditor() );
		table.setDefaultRenderer( Object.class, new HonorarVerteilRenderer() );
	}
	
	/**
	 * Returns the whole row object for any valid cell, not a per-column value.
	 */
	public Object GetItemData( int row, int column )
	{
		if ( CheckCell( row, column ) )
		{
			return m_object_info_list.get( row );
		}
		
		return null;
	}
	
	public Icon GetItemIcon(int rowIndex, int columnIndex)
	{
		return null;
	}

	public void ConnectDataChanged(Object receiver, String slot, Class<PHonorarVerteilParam> klasse)
	{
		m_datachanged_signal.Connect( receiver, slot, klasse );
	}
	
	public void ConnectStartEdit(Object receiver, String slot, Class<PHonorarVerteilParam> klasse)
	{
		m_startedit_signal.Connect( receiver, slot, klasse );
	}
	
	/**
	 * The name column and the title row are never editable; other columns are editable only when
	 * their total is non-zero.
	 */
	public boolean isCellEditable( int rowIndex, int columnIndex ) 
	{
		if ( columnIndex == 0 || rowIndex == 0 )
			return false;
		
		return IsEditSpalte( columnIndex );
	}
	
	public boolean IsEditSpalte( int columnIndex )
	{
		switch( columnIndex )
		{
			case SPALTE_STP_HONORAR	: return GetSollStpHonorar() != 0;
			case SPALTE_STP_KOSTEN	: return GetSollStpKosten() != 0;
			case SPALTE_DLP			: return GetSollDlp() != 0;
			default				: return false;
		}		
	}
	
	public void InitSelectionChanged() 
	{
		// Single selection with cell selection enabled, so exactly one cell is selected at a time.
		m_table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		m_table.setRowSelectionAllowed( true );
		m_table.setColumnSelectionAllowed( true );
		m_table.setCellSelectionEnabled( true );
	}
	
	/**
	 * After the selection signal, editing of the selected cell is started through the event queue.
	 * Selecting a cell therefore opens its editor straight away when a row is selected.
	 */
	public void EmitSelectionChanged()
	{
		try
		{
			final JTable table = m_table; 
			
			m_signal_selection_changed.Emit();
			
			SwingUtilities.invokeLater( new Runnable()								
			{												
				public void run()									
				{									
					int row = table.getSelectedRow();									
					int column = table.getSelectedColumn();
					
					if ( row >= 0 )
						table.editCellAt(row, column);									
				}									
			});
		}
		catch ( Exception ex )
		{}		
	}

	///////////////////////////////////////////////////////////////////////
	//
	// Öffentliche Methoden
	//
	///////////////////////////////////////////////////////////////////////

	public void OnDataChanged( PHonorarVerteilParam param ) 
	{
		// The three columns are checked one after another and each is rebalanced on its own. The
		// table is refreshed once if any of them changed.
		if ( param == null )
			return;
		
		boolean dlp_changed       = PrüfeSollSummeDLP( param );
		boolean honorar_changed = PrüfeSollSummeHonorar( param );
		boolean kosten_changed  = PrüfeSollSummeAuslagen( param );
		
		if( dlp_changed || honorar_changed || kosten_changed )
		{
			fireTableDataChanged();
		}
	}

	/**
	 * Example: total 1000 and a row sum of 1200 give a difference of 200, which is taken away from
	 * other rows.
	 */
	public boolean PrüfeSollSummeAuslagen( PHonorarVerteilParam param )
	{
		long summe_stp_auslagen = GetSollSummeAuslagen();
        
		if( summe_stp_auslagen != GetSollStpKosten() )
		{
			ReduziereSollSTPAuslagen( param, summe_stp_auslagen - GetSollStpKosten() );
			return true;
		}
        
		return false;
	}
	
	/**
	 * A negative difference, such as a sum of 800 against 1000, gives -200, which the
	 * redistribution adds to rows instead.
	 */
	public boolean PrüfeSollSummeHonorar( PHonorarVerteilParam param )
	{
		long summe_stp_honorar = GetSollSummeHonorar();
		
        if( summe_stp_honorar != GetSollStpHonorar() )
		{
        	ReduziereSollSTPHonorar( param, summe_stp_honorar - GetSollStpHonorar() );
        	return true;
		}
        
        return false;
	}
	
	public boolean PrüfeSollSummeDLP( PHonorarVerteilParam param )
	{
		long summe_dlp = GetSollSummeDLP();
		
        if( summe_dlp != GetSollDlp() )
		{
        	ReduziereSollDLP( param, summe_dlp - GetSollDlp() );
        	return true;
		}
        
        return false;
	}
	
	public long GetSollStpKosten()
	{
		return m_soll_kosten_steuer;
	}
	
	public long GetSollStpHonorar()
	{
		return m_soll_honorar_steuer;
	}
	
	public long GetSollDlp()
	{
		return m_soll_dlp;
	}
	
	/**
	 * This and the following min/max pairs give the editor range: zero to the total, in whichever
	 * direction the total's sign points.
	 */
	public long GetDlpMin()
	{
		return Math.min( m_soll_dlp, 0 );
	}

	public long GetDlpMax()
	{
		return Math.max( m_soll_dlp, 0 );
	}

	public long GetSollStpHonorarMax()
	{
		return Math.max( m_soll_honorar_steuer, 0 );
	}

	public long GetSollStpHonorarMin()
	{
		return Math.min( m_soll_honorar_steuer, 0 );
	}

	public long GetSollStpKostenMax()
	{
		return Math.max( m_soll_kosten_steuer, 0 );
	}

	public long GetSollStpKostenMin()
	{
		return Math.min( m_soll_kosten_steuer, 0 );
	}
	
	
	
	///////////////////////////////////////////////////////////////////////
	//
	// Hilfsmethoden
	//
	///////////////////////////////////////////////////////////////////////
	
	private void ReduziereSollSTPHonorar( PHonorarVerteilParam edit_param, long abzug ) 
	{
		// The main processor absorbs the difference first unless it is the edited row. The
		// remainder is spread over the other rows in list order, and only what is left falls back
		// on the edited row. Example: total 1000, main 600, A 400; A is edited to 500, so the
		// difference is 100 and main drops to 500. The main row is not excluded from the loop, so
		// it can be adjusted again there.
		if ( !edit_param.equals( GetHauptbearbeiterParam() ) )
		{
			abzug = ReduziereSollHonorarAnParam( abzug, GetHauptbearbeiterParam() );
			
			if ( abzug == 0 )
				return;
		}
		
        final Iterator<PHonorarVerteilParam> param_it = GetObjectList().iterator();

        while( param_it.hasNext() && abzug != 0 )
        {
        	PHonorarVerteilParam param = param_it.next();
        	
        	// The edited row is skipped by identity here, while the main row is matched with
        	// equals.
        	if ( edit_param != param )
        		abzug = ReduziereSollHonorarAnParam( abzug, param );
        }

        if( abzug != 0 )
        	abzug = ReduziereSollHonorarAnParam( abzug, edit_param );
    }

    /**
     * Same order as for the fee column, applied to the taxable-expense field.
     */
    private void ReduziereSollSTPAuslagen( PHonorarVerteilParam edit_param, long abzug )
    {
    	if ( !edit_param.equals( GetHauptbearbeiterParam() ) )
		{
			abzug = ReduziereSollKostenAnParam( abzug, GetHauptbearbeiterParam() );
			
			if ( abzug == 0 )
				return;
		}
		
        final Iterator<PHonorarVerteilParam> param_it = GetObjectList().iterator();

        while( param_it.hasNext() && abzug != 0 )
        {
        	PHonorarVerteilParam param = param_it.next();
        	
        	if ( edit_param != param )
        		abzug = ReduziereSollKostenAnParam( abzug, param );
        }

        if( abzug != 0 )
        	abzug = ReduziereSollKostenAnParam( abzug, edit_param );
    }

    /**
     * Same order as for the fee column, applied to the tax-free expense field.
     */
    private void ReduziereSollDLP( PHonorarVerteilParam edit_param, long abzug ) 
    {
    	if ( !edit_param.equals( GetHauptbearbeiterParam() ) )
		{
			abzug = ReduziereSollDLPAnParam( abzug, GetHauptbearbeiterParam() );
			
			if ( abzug == 0 )
				return;
		}
		
        final Iterator<PHonorarVerteilParam> param_it = GetObjectList().iterator();

        while( param_it.hasNext() && abzug != 0 )
        {
        	PHonorarVerteilParam param = param_it.next();
        	
        	if ( edit_param != param )
        		abzug = ReduziereSollDLPAnParam( abzug, param );
        }

        if( abzug != 0 )
        	abzug = ReduziereSollDLPAnParam( abzug, edit_param );
    }
    
    /**
     * Returns the part of the difference this row could not absorb. A positive total picks the
     * invoice variant, anything else the credit-note variant.
     */
    public long ReduziereSollHonorarAnParam( long abzug, PHonorarVerteilParam param ) 
    {
		if ( m_soll_honorar_steuer > 0 )
			return ReduziereSollHonorarRechnung( abzug, param );		
        
		return ReduziereSollHonorarGutschrift( abzug, param );
	}    
	
	public long ReduziereSollKostenAnParam( long abzug, PHonorarVerteilParam param ) 
	{
		if ( m_soll_kosten_steuer > 0 )
			return ReduziereSollKostenRechnung( abzug, param );
        
		return ReduziereSollKostenGutschrift( abzug, param );
	}
	
	public long ReduziereSollDLPAnParam( long abzug, PHonorarVerteilParam param ) 
	{
		if ( m_soll_dlp > 0 )
			return ReduziereSollDLPRechnung( abzug, param );
        
		return ReduziereSollDLPGutschrift( abzug, param );
	}
	
	/**
	 * A positive difference is taken from the row without letting it drop below zero: row 200 with
	 * a difference of 300 becomes 0 and 100 is returned. A negative difference raises the row at
	 * most up to the total: total 1000, row 600 and -500 give +400, and -100 is returned.
	 */
	public long ReduziereSollHonorarRechnung( long abzug, PHonorarVerteilParam param ) 
	{
		if ( abzug > 0 )
        {
            long max_abzug = Math.min( abzug, param.get_soll_honorar_ust() );
            
            if( max_abzug > 0 )
            {
            	abzug -= max_abzug;
                
            	param.set_soll_honorar_ust( param.get_soll_honorar_ust() - max_abzug );
            }
        }
        else // abzug <= 0
        {
            long max_hinzu = Math.min( -abzug, GetSollStpHonorar() - param.get_soll_honorar_ust() );
            
            if( max_hinzu > 0 )
            {
            	abzug += max_hinzu;
                
                param.set_soll_honorar_ust( param.get_soll_honorar_ust() + max_hinzu );
            }
        }
        
        return abzug;
	}
	
	public long ReduziereSollKostenRechnung( long abzug, PHonorarVerteilParam param ) 
	{
		if ( abzug > 0 )
        {
            long max_abzug = Math.min( abzug, param.get_soll_kosten_ust() );
            
            if( max_abzug > 0 )
            {
            	abzug -= max_abzug;
                
            	param.set_soll_kosten_ust( param.get_soll_kosten_ust() - max_abzug );
            }
        }
        else // abzug <= 0
        {
            long max_hinzu = Math.min( -abzug, GetSollStpKosten() - param.get_soll_kosten_ust() );
            
            if( max_hinzu > 0 )
            {
            	abzug += max_hinzu;
                
                param.set_soll_kosten_ust( param.get_soll_kosten_ust() + max_hinzu );
            }
        }
        
        return abzug;
	}

	public long ReduziereSollDLPRechnung( long abzug, PHonorarVerteilParam param ) 
	{
		if ( abzug > 0 )
        {
            long max_abzug = Math.min( abzug, param.get_soll_dlp() );
            
            if( max_abzug > 0 )
            {
            	abzug -= max_abzug;
                
            	param.set_soll_dlp( param.get_soll_dlp() - max_abzug );
            }
        }
        else // abzug <= 0
        {
            long max_hinzu = Math.min( -abzug, GetSollDlp() - param.get_soll_dlp() );
            
            if( max_hinzu > 0 )
            {
            	abzug += max_hinzu;
                
                param.set_soll_dlp( param.get_soll_dlp() + max_hinzu );
            }
        }
        
        return abzug;
	}

	/**
	 * Mirror of the invoice variant for totals of zero or below. Example: total -1000 and sum
	 * -1200 give -200; a row at -500 becomes -300 and 0 is returned. A row at -100 would only go
	 * up to 0 and return -100. With a positive difference the row is lowered, at most down to the
	 * total.
	 */
	public long ReduziereSollHonorarGutschrift( long abzug, PHonorarVerteilParam param )
	{
		if ( abzug < 0 )
        {
            long max_abzug = Math.max( abzug, param.get_soll_honorar_ust() );
            
            if( max_abzug < 0 )
            {
            	abzug -= max_abzug;
                
            	param.set_soll_honorar_ust( param.get_soll_honorar_ust() - max_abzug );
            }
        }
        else // abzug >= 0
        {
            long max_hinzu = Math.max( -abzug, GetSollStpHonorar() - param.get_soll_honorar_ust() );
            
            if( max_hinzu < 0 )
            {
            	abzug += max_hinzu;
                
                param.set_soll_honorar_ust( param.get_soll_honorar_ust() + max_hinzu );
            }
        }
        
        return abzug;
	}

	/**
	 * Credit-note variant for taxable expenses, with the same arithmetic as
	 * ReduziereSollHonorarGutschrift.
	 */
	public long ReduziereSollKostenGutschrift( long abzug, PHonorarVerteilParam param ) 
	{
		if ( abzug < 0 )
        {
            long max_abzug = Math.max( abzug, param.get_soll_kosten_ust() );
            
            if( max_abzug < 0 )
            {
            	abzug -= max_abzug;
                
            	param.set_soll_kosten_ust( param.get_soll_kosten_ust() - max_abzug );
            }
        }
        else // abzug >= 0
        {
            long max_hinzu = Math.max( -abzug, GetSollStpKosten() - param.get_soll_kosten_ust() );
            
            if( max_hinzu < 0 )
            {
            	abzug += max_hinzu;
                
                param.set_soll_kosten_ust( param.get_soll_kosten_ust() + max_hinzu );
            }
        }
        
        return abzug;
	}

	/**
	 * Credit-note variant for tax-free expenses, with the same arithmetic as
	 * ReduziereSollHonorarGutschrift.
	 */
	public long ReduziereSollDLPGutschrift( long abzug, PHonorarVerteilParam param ) 
	{
		if ( abzug < 0 )
        {
            long max_abzug = Math.max( abzug, param.get_soll_dlp() );
            
            if( max_abzug < 0 )
            {
            	abzug -= max_abzug;
                
            	param.set_soll_dlp( param.get_soll_dlp() - max_abzug );
            }
        }
        else // abzug >= 0
        {
            long max_hinzu = Math.max( -abzug, GetSollDlp() - param.get_soll_dlp() );
            
            if( max_hinzu < 0 )
            {
            	abzug += max_hinzu;
                
                param.set_soll_dlp( param.get_soll_dlp() + max_hinzu );
            }
        }
        
        return abzug;
	}

    /**
     * Sums over GetObjectList, so the title marker never counts.
     */
    protected long GetSollSummeAuslagen()
    {
        long summe_stp_auslagen = 0;
        
        Iterator<PHonorarVerteilParam> param_it = GetObjectList().iterator();
        
        while( param_it.hasNext() )
        {
        	PHonorarVerteilParam param = param_it.next();
        	
        	summe_stp_auslagen += param.get_soll_kosten_ust();
        }
        
        return summe_stp_auslagen;
    }
    
    /**
     * Returns the first row whose processor uid equals m_haupt_param, or null when there is none.
     * It iterates m_object_info_list directly rather than GetObjectList.
     */
    private PHonorarVerteilParam GetHauptbearbeiterParam() 
    {
    	for ( PHonorarVerteilParam verteil_param : m_object_info_list )
    	{
    		if ( verteil_param.get_bearbeiter_uid().equals( m_haupt_param ) )
    			return verteil_param;
    	}
    	
		return null;
	}

	protected long GetSollSummeHonorar()
    {
		long summe_stp_honorar = 0;
        
        Iterator<PHonorarVerteilParam> param_it = GetObjectList().iterator();
        
        while( param_it.hasNext() )
        {
        	PHonorarVerteilParam param = param_it.next();
        	
        	summe_stp_honorar += param.get_soll_honorar_ust();
        }
        
        return summe_stp_honorar;        
    }
    
    protected long GetSollSummeDLP()
    {
        long summe_dlp = 0;
        
        Iterator<PHonorarVerteilParam> param_it = GetObjectList().iterator();
        
        while( param_it.hasNext() )
        {
        	PHonorarVerteilParam param = param_it.next();
        	
        	summe_dlp += param.get_soll_dlp();
        }
        
        return summe_dlp;
    }

    /**
     * These totals drive the title display, editability, editor ranges and the choice between
     * invoice and credit-note arithmetic.
     */
    public void SetMaxSollSummen( long soll_stp_honorar, long soll_stp_kosten, long soll_dlp ) 
    {
    	m_soll_honorar_steuer = soll_stp_honorar;
    	m_soll_kosten_steuer = soll_stp_kosten;
    	m_soll_dlp = soll_dlp;    	
	}

	public void SetHauptBearbeiter(ZenlatroUID hauptbearbeiter) 
	{
		m_haupt_param = hauptbearbeiter;		
	}

	/**
	 * Returns the base list with the title marker removed by equals, so sums and redistribution
	 * work only on data rows.
	 */
	@Override
	public LinkedList<PHonorarVerteilParam> GetObjectList() 
	{
		LinkedList<PHonorarVerteilParam> object_list = super.GetObjectList();
		
		object_list.remove( PARAM_TITEL_ZWEI );
		
		return object_list;
	}

	/**
	 * Shown in the title row's name cell.
	 */
	public void SetRechnungsNr(String rechnungsnummer) 
	{
		m_rechnung_nr = rechnungsnummer;
	}

	/**
	 * The marker is appended again after clearing so that row 0 is still the title row.
	 */
	public void ClearWithoutTitel() 
	{
		ClearObjectSet();
		AppendObject( PARAM_TITEL_ZWEI );		
	}

}
