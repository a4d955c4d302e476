/*
 * Shows a list of split booking parameters as table rows, each wrapped with a saldo, and lets the
 * user change only the Geldfluss value of a row. Rows come in through AddBuchungSplitParam, and
 * cell text is built by GetItemData and GetItemText from the column's text flag. The renderer
 * styles each cell from the row's fixed and kontiert state. An edit goes through
 * BuchungSplitEditor, which writes the chosen flag into the BuchungSplitParam and emits
 * m_datachanged_signal. The combo box behind the editor is static and built once by
 * InitEditControls, so it must run before any editor is used.
 */
package de.zenlatro.gui.control;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.buchhaltung.param.BuchungSplitParamSaldoWrapper;
import de.zenlatro.gui.verwaltung.BuchungVerwaltung;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.swing.border.TableRenderBorder;
import de.zenlatro.swing.components.JRenderLabel;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.renderer.RenderHelper;
import de.zenlatro.swing.util.PixmapCache;
import de.zenlatro.swing.util.signal.Signal1;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.EventObject;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

import persistent.BuchungSplitParam;

public class BuchungSplitParamSaldoControl extends MyAbstractTableModel<BuchungSplitParamSaldoWrapper>
{	
  /**
   * Text flags stored in each column's SpalteInfo; GetItemText, GetItemIcon and isCellEditable
   * switch on them to decide what a column shows or allows.
   */
  public static final int SALDO			    		= -123;
  public static final int SPLIT_BETRAG			   	= -124;
  public static final int TA_NR			   			= -125;
  public static final int BUCHUNG_DATUM	    		= -126;
  public static final int BELEG_DATUM	    		= -127;
  public static final int BELEG_NUMMER	    		= -128;
  public static final int KONTO_TEXT	    		= -129;
  public static final int KONTO_DEBTOR	    		= -130;
  public static final int KONTO_GELDFLUSS	    	= -131;
  public static final int GEGENKONTO	    		= -132;
  public static final int SPLIT		    			= -133;
  public static final int STEUERSATZ	    		= -134;  
  
  /**
   * Static, so every instance of this model and every editor share one combo box; it stays null
   * until the first constructor runs InitEditControls.
   */
  protected static ComboControl m_geldfluss_control = null;
	  
	/**
	 * Emitted with the edited parameter after a Geldfluss change is written back in
	 * getCellEditorValue.
	 */
	protected Signal1<BuchungSplitParam> m_datachanged_signal = new Signal1<BuchungSplitParam>(BuchungSplitParam.class);
	/**
	 * Set by SetBuchungsKreis before InitControl runs.
	 */
	protected BuchungskreisProxy m_buchungskreis = null;

  /**
   * One label, checkbox and border are reused for every cell, so font and colour must be set again
   * for each cell rather than left from the last one.
   */
  public class BuchungErfassungRenderer extends DefaultTableCellRenderer  
	{
		protected JRenderLabel m_render_label = new JRenderLabel();
		protected JCheckBox m_render_checkbox = new JCheckBox();
		protected TableRenderBorder m_border = new TableRenderBorder();
		
		private final Font m_italic_font;
		private final Font m_regular_font;
		
		public BuchungErfassungRenderer()
		{
			// Fills the shared colour fields only while they are still null, so colours assigned
			// earlier are kept.
			if( SELECTION_COLOR == null )SELECTION_COLOR = SwingColorHelper.TABLE_SELECTION_COLOR;
			if( FIRSTLINE_COLOR == null )FIRSTLINE_COLOR = SwingColorHelper.TABLE_FIRSTLINE_COLOR;
			if( SECONDLINE_COLOR == null )SECONDLINE_COLOR = SwingColorHelper.TABLE_SECONDLINE_COLOR;
			m_render_checkbox.setHorizontalAlignment(JCheckBox.CENTER );
			m_render_label.setBorder( m_border );
			m_render_checkbox.setBorder( m_border );
			m_render_checkbox.setBorderPainted(true);
			
			// The italic font takes the label's default font and size. The regular font is stored
			// so later cells can switch back after an italic one.
			m_italic_font = m_render_label.getFont().deriveFont(Font.ITALIC, m_render_label.getFont().getSize2D() );
			m_regular_font = m_render_label.getFont();
		}
		
		@Override
		public Component getTableCellRendererComponent( JTable table, Object value, boolean selected, boolean hasFocus, int row, int column )
		{
			JComponent render_component = null;
			if( value == null ) return null;
			
			// Row styling: a fixed parameter gets italic dark text, a parameter that is not
			// kontiert gets regular grey text, and any other gets regular dark blue text.
			BuchungSplitParamSaldoWrapper split_param_wrapper = GetObjectAt( row );
			if( split_param_wrapper != null )
			{
				if( split_param_wrapper.GetSpitParam() != null )
				{
					m_render_label.setText( value.toString() );
					if( split_param_wrapper.GetSpitParam().IsFixed() )
					{
						m_render_label.setFont( m_italic_font );
						m_render_label.setForeground( new Color( 0, 0, 40 ) );
					}
					else
					{
						if( !split_param_wrapper.GetSpitParam().IsKontiert() )
						{
							m_render_label.setFont( m_regular_font );
							m_render_label.setForeground( new Color( 120, 120, 120 ) );
						}
						else
						{
							m_render_label.setFont( m_regular_font );
							m_render_label.setForeground( new Color( 0, 10, 50 ) );
						}
					}
					render_component = m_render_label;
				}
			}
			
			if( value == null ) 
			{
			  m_render_label.setText("");
			  render_component = m_render_label;
			}
			else
			{
  			// The text is set for any non-null value, including rows whose wrapper has no
  			// parameter.
  			m_render_label.setText( value.toString() );
  			render_component = m_render_label;
			}
			
			// A cell is drawn as enabled only if both its row and the whole table are enabled. The
			// alignment comes from the column's SpalteInfo, which is how the right alignment of
			// the amount columns reaches the label.
			boolean enabled = IsRowEnabled( row ) && table.isEnabled();
			int align = GetSpalteInfo( column ).GetAlign();
			
			RenderHelper.EnsureRenderBorder( render_component, row, selected );
			RenderHelper.EnsureRenderBackground( render_component, row, selected, enabled );
			RenderHelper.EnsureIcon( render_component, value );
			RenderHelper.EnsureRenderAlign( render_component, align );
			
			return render_component;
		}
	}

  /**
   * Holds the row and column state between calls. getTableCellEditorComponent must run first,
   * because it sets m_wrapper, m_erfassungsparam and m_current_textflag, and getCellEditorValue
   * later reads them.
   */
  class BuchungSplitEditor extends AbstractCellEditor implements TableCellEditor
	{				
		BuchungSplitParam m_erfassungsparam = null;
		BuchungSplitParamSaldoWrapper m_wrapper = null;
		int m_current_textflag = 0;
		
		@Override
		public boolean shouldSelectCell( EventObject event )
		{
			return true;
		}
		
		@Override
		public Object getCellEditorValue()
		{
			if( m_erfassungsparam != null )
			{
				try
				{
					// Only the Geldfluss column writes back. CloseEditor is called before the flag
					// is read, and the flag is narrowed to int for SetGeldfluss. If anything
					// throws, the error is logged and the wrapper is still returned.
					if( m_current_textflag == KONTO_GELDFLUSS )
					{
						m_geldfluss_control.CloseEditor();
						int geldfluss = (int)m_geldfluss_control.GetCurrentFlag();
						m_erfassungsparam.SetGeldfluss( geldfluss );
						m_datachanged_signal.Emit( m_erfassungsparam );
					}						
				}
				catch( Exception e )
				{
					LogHelper.Error( e );
				}
			}
			// The wrapper itself is returned; the actual change was made by mutating its parameter
			// in place.
			return m_wrapper;
		};
		
		@Override
		public Component getTableCellEditorComponent( JTable table, Object value, boolean isSelected, int row, int column )
		{
			m_wrapper = GetWrapper( row );
			m_erfassungsparam = GetErfassungParam( row );
			
			JComponent editor_component = null;
			
			if( m_erfassungsparam != null )
			{
				// For any column other than Geldfluss, editor_component stays null.
				m_current_textflag = GetSpalteInfo( column ).GetTextFlag();
				if( m_current_textflag == KONTO_GELDFLUSS )
				{
					int geldfluss = m_erfassungsparam.GetGeldfluss();
					m_geldfluss_control.SetCurrentFlag( geldfluss );
					editor_component = m_geldfluss_control.GetComponent();
				}
			}
			
			if( editor_component != null )
			{
				final JComponent comp = editor_component;
				try
				{
					// The focus request is deferred on the event thread, because the table adds
					// the returned component only after this method returns.
					SwingUtilities.invokeLater( new Runnable() { public void run() { comp.requestFocus(); }; } );
				}
				catch( Exception e )
				{
					
				}
			}
			
			return editor_component;
		}

		private BuchungSplitParamSaldoWrapper GetWrapper( int row )
		{
			return GetObjectAt( row );
		};
		
		protected BuchungSplitParam GetErfassungParam( int row )
		{
			BuchungSplitParamSaldoWrapper wrapper = GetObjectAt( row );
			if( wrapper != null )
			{
				return wrapper.GetSpitParam();
			}
			else
			{
				return null;
			}
		};
	}

	public BuchungSplitParamSaldoControl( JTable table ) 
	{
		super( table );
		
		// The order of the AddSpalte calls sets the column index: TA 0, Ausz. 1, B.Datum 2, Betrag
		// 3, Kontotext 4, Zuordnung 5, Geldfluss 6, Saldo 7.
		AddSpalte( new SpalteInfo( "TA.", 		    TA_NR,						 0,	40,40 ) );
		AddSpalte( new SpalteInfo( "Ausz.", 		    BELEG_NUMMER,			 5,	75,100 ) );
		AddSpalte( new SpalteInfo( "B.Datum", 	    BELEG_DATUM,		   15,	70,100 ) );
		AddSpalte( new SpalteInfo( "Betrag", 		    SPLIT_BETRAG,			 20, 50,100 ).SetAlignRight() );
    AddSpalte( new SpalteInfo( "Kontotext",      KONTO_TEXT,       40 ) );
    AddSpalte( new SpalteInfo( "Zuordnung", 	   KONTO_DEBTOR,     40 ) );
		AddSpalte( new SpalteInfo( "Geldfluss",      KONTO_GELDFLUSS,  20, 50,150 ) );
    AddSpalte( new SpalteInfo( "Saldo", 	    	 SALDO,						15, 50,100 ).SetAlignRight() );

		SetItemHeight( 28 );

		table.setDefaultRenderer( Object.class, new BuchungErfassungRenderer() );
		// This must come before any editor is created and used, because both editors dereference
		// m_geldfluss_control.
		InitEditControls();
		table.setDefaultEditor( Object.class, new BuchungSplitEditor() );
		// column index of "Geldfluss"
		SetErfassungSpalteEditable( 6 );
	}

	@Override
	public Object GetItemData( int row, int column ) 
	{
		// CheckCell guards the row and column indices. The cell text then depends on the column's
		// text flag and the inherited m_kontext_flag.
		if( CheckCell( row, column ) )
		{
			int flag = m_spalte_column_model.GetSpalte( column ).GetTextFlag();

			BuchungSplitParamSaldoWrapper wrapper = m_object_info_list.get( row );
			return GetItemText( wrapper, flag, m_kontext_flag );
		}
		return "";
	}
	
  public String GetItemText( BuchungSplitParamSaldoWrapper wrapper, int text_flag, int kontext_flag )
	{
		// Empty wrappers and wrappers without a parameter show blank cells. A flag with no case
		// here, such as SPLIT, falls through to "".
		if( wrapper.IsLeer() ) return "";
		if( wrapper.GetSpitParam() == null ) return "";
		
		switch( text_flag )
		{
		  case STEUERSATZ:            return GetSteuersatz( wrapper.GetSpitParam() );
      case GEGENKONTO:            return GetGegenkonto( wrapper.GetSpitParam(), kontext_flag );
		  case KONTO_GELDFLUSS:				  return BuchungVerwaltung.GetGeldflussText( wrapper.GetSpitParam().GetGeldfluss() );
		  case KONTO_DEBTOR:				    return wrapper.GetSpitParam().GetKontoDebtor();
		  case KONTO_TEXT:				      return wrapper.GetSpitParam().GetKontoText();
		  case BELEG_NUMMER:		        return wrapper.GetSpitParam().GetAuszugNummerText();
		  case BELEG_DATUM:					    return StringHelper.datum_ohne_zeit_kurz(  wrapper.GetSpitParam().GetBelegDatum() );
		  case BUCHUNG_DATUM:				    return StringHelper.datum_ohne_zeit_kurz(  wrapper.GetSpitParam().GetBuchungDatum() );
		  case TA_NR:						        return StringHelper.Int( wrapper.GetSpitParam().GetTaNummer() );
		  // Amounts get a space, the current currency sign and a trailing space. For example, an
		  // amount Betrag renders as "1,00" becomes "1,00 " plus the sign plus " ".
		  case SPLIT_BETRAG:			      return StringHelper.Betrag( wrapper.GetSpitParam().GetPlusMinusBetrag() ) + " " + LaenderInfo.GetCurrentWährungZeichen() + " ";
		  case SALDO:						        return StringHelper.Betrag( wrapper.GetSaldo() ) + " " + LaenderInfo.GetCurrentWährungZeichen() + " ";
		}		
		return "";
	}
	
	private String GetGegenkonto( BuchungSplitParam split_param, int sicht_konto )
	{
	  // Split bookings have no single counter account, so they show "- - -". Otherwise the counter
	  // account is read as seen from sicht_konto, and 0 gives an empty cell.
	  if( split_param.IsSplitBuchung() ) return "- - -";
	  int konto = split_param.GetBuchungParam().GetGegenKonto( sicht_konto );
	  if( konto == 0 ) return "";
	  return StringHelper.Int( konto );
	}
	
	private String GetSteuersatz( BuchungSplitParam split_param )
    {
	  // Split bookings show the same "- - -" placeholder instead of a tax account.
	  if( split_param.IsSplitBuchung() ) return "- - -";
      return split_param.GetBuchungParam().GetSteuerKontoText();
    }
  
	@Override
	public Icon GetItemIcon( int row, int column )
	{
		if( CheckCell( row, column ) )
		{
			int flag = m_spalte_column_model.GetSpalte( column ).GetTextFlag();
	
			// An icon appears only in a SPLIT column and only for wrappers that are split
			// parameters; every other cell gets null.
			if( flag == SPLIT )
			{
				BuchungSplitParamSaldoWrapper wrapper = m_object_info_list.get( row );
				if( wrapper.IsSplitParam() )
				{
					return PixmapCache.GetIcon( "link_ok8.png" );
				}
			}
		}
		return null;
	}
	
	public BuchungSplitParam GetSelectedBuchung()
	{
		BuchungSplitParamSaldoWrapper wrapper = GetSelectedObject();
		if( wrapper != null )
		{
			return wrapper.GetSpitParam();
		}
		else
		{
			return null;
		}
	}
	
	public void AddBuchungSplitParam( List<BuchungSplitParam> split_param_list )
	{
		// Each parameter is wrapped and appended in list order.
		for( BuchungSplitParam param : split_param_list )
		{
			AppendObject( new BuchungSplitParamSaldoWrapper( param ) );
		}
	}
	
	public List<BuchungSplitParam> GetBuchungParamList()
	{
		List<BuchungSplitParam> param_list = new LinkedList<BuchungSplitParam>();
		// Unwraps the rows in table order. A wrapper without a parameter adds a null entry.
		for( BuchungSplitParamSaldoWrapper wrapper : GetObjectList() )
		{
			param_list.add( wrapper.GetSpitParam() );
		}
		
		return param_list;
	}
	
	@Override
	public boolean isCellEditable( int row, int column )
	{
		// Editability depends only on the column: only the Geldfluss column can be edited, on any
		// row.
		int flag = m_spalte_column_model.GetSpalte( column ).GetTextFlag();
		return flag == KONTO_GELDFLUSS;
	}
	
	/**
	 * Stored flag; the code here only sets and reads it.
	 */
	private boolean m_kein_konto_erlaubt = false;
	boolean IsKeinKontoErlaubt()
	{
		return m_kein_konto_erlaubt;
	}
	public void SetKeinKontoErlaubt( boolean nullkonto )
	{
		m_kein_konto_erlaubt = nullkonto;
	}

	public void SetBuchungsKreis( BuchungskreisProxy buchungskreis )
	{
		m_buchungskreis = buchungskreis;
		InitControl();
	}

	public void SetErfassungSpalteEditable( int spalte )
	{
		// Marks the column editable and gives it its own BuchungSplitEditor, on top of the
		// table-wide default editor.
		SpalteInfo spalteinfo = GetSpalteInfo( spalte );
		spalteinfo.SetEditable( true );
		spalteinfo.setCellEditor( new BuchungSplitEditor() );
	}
	
    private static void InitEditControls()
    {
      // The static m_init guard makes later constructors reuse the first combo box. Flags are
      // appended as 0, 2, 1, 3, 4, 5, so the combo list order differs from the numeric order.
      if( !m_init )	
      {	
        m_init = true;
        
        m_geldfluss_control = new ComboControl( new JComboBox<>());
        m_geldfluss_control.AppendFlag( 0, "Keine Zuordnung" );
        m_geldfluss_control.AppendFlag( 2, "Gegner" );
        m_geldfluss_control.AppendFlag( 1, "Mandant" );
        m_geldfluss_control.AppendFlag( 3, "RechtsschutzV" );
        m_geldfluss_control.AppendFlag( 4, "Gerichtsvollz." );
        m_geldfluss_control.AppendFlag( 5, "Drittschuldner" );
        
        m_init = true;
      }
    }

  private static boolean m_init = false;
}
