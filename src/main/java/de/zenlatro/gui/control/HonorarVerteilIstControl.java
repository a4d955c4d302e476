package de.zenlatro.gui.control;

import de.zenlatro.core.helper.MathHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.IstVerteilParam;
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
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

import persistent.PHonorarVerteilParam;
import persistent.hilfsklassen.IstHonorarVerteilHelper;

/**
 * The Ist and Soll totals held in the instance fields are read both by the editor, for its input
 * range, and by the rebalancing code. SetIstSummen must be called with nonzero totals before any
 * money column becomes editable, because IsEditSpalte returns false while a total is zero.
 */
public class HonorarVerteilIstControl extends MyAbstractTableModel<IstVerteilParam>
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * These indices match the order of the AddSpalte calls in the constructor. The editor, the
	 * renderer and IsEditSpalte all switch on them.
	 */
	protected static final int SPALTE_NAME = 0;
	protected static final int SPALTE_STP_HONORAR = 1;
	protected static final int SPALTE_STP_KOSTEN = 2;
	protected static final int SPALTE_DLP = 3;
	
	protected static final Color COLOR_BACKGROUND_SECOND_LINE = new Color(235,245,252);
	protected static final Color COLOR_BACKGROUND_FIRST_LINE  = new Color(247,247,248);
	protected static final Color COLOR_BACKGROUND_TITEL1 = new Color(149,175,203);
	protected static final Color COLOR_BACKGROUND_TITEL2 = new Color(179,198,218);
	protected static final Color COLOR_TEXT_NORMAL = new Color(0,0,0);
	protected static final Color COLOR_TEXT_DISABLED = new Color(120,120,120);
	
	/**
	 * There is one summary row object, and it is static, so every instance of this control shares
	 * it. It is found by equals(), and every GetIstSumme* loop skips it.
	 */
	protected static IstVerteilParam PARAM_TITEL_ZWEI = new IstVerteilParam(IstHonorarVerteilHelper.TITEL_UID);
	/**
	 * These fonts stay null until InitEditControls derives them from the render label's default
	 * font on the first construction.
	 */
	protected static Font FONT_NORMAL = null;
	protected static Font FONT_ITALIC = null;
	protected static Font FONT_BOLD_ITALIC = null;
	
	
	/**
	 * JRenderLabel class
	 */
	public static class JRenderLabel extends JLabel 
	{
		private static final long serialVersionUID = 1L;

		/**
		 * If both flags are set, paintComponent draws only the out-of-range icon.
		 */
		public boolean m_überzahlt = false;
		public boolean m_out_of_range = false;
		public Icon m_ueberzahlt_icon = new ZenlatroIcon("DokUngelesen.svg");
		public Icon m_out_of_range_icon = new ZenlatroIcon("WarnungRot32.png");
		
		/**
		 * This value only picks the background and border lines in paintComponent; 0 leaves the
		 * background as SetTitelBackground set it.
		 */
		private int m_line = 0; // default, wenig hell - 2 = second line, hell  - 1 = first line
		
		//////////////////////////////////////////////////////////////////////////////
		// Constructor
		public JRenderLabel()
		{
			// the background is painted as well
			setOpaque(true);
		}
		
		///////////////////////////////////////////////////////////////////////////
		public void SetÜberzahlt(boolean überzahlt)
		{
			m_überzahlt = überzahlt; 
		}
		
		///////////////////////////////////////////////////////////////////////////
		public void SetOutOfRange(boolean out_of_range)
		{
			m_out_of_range = out_of_range; 
		}

    	///////////////////////////////////////////////////////////////////////////
		@Override
        protected void paintComponent(Graphics restrict_g)
    	{
    		// The background is set right before super.paintComponent, because an opaque JLabel
    		// fills its background with the current color during that call.
    		if(m_line == 2)
    		{
    			// change the backgroundcolor before super::paint
    			setBackground(COLOR_BACKGROUND_SECOND_LINE);
    		}
    		else if(m_line == 1)
    		{
    			// change the backgroundcolor before super::paint
    			setBackground(COLOR_BACKGROUND_FIRST_LINE);
    		}
    		
            super.paintComponent(restrict_g);
    		
    		// The icon is drawn at y = -9, so part of it falls above the cell, and the label clips
    		// that part. Only one warning icon is ever drawn.
    		if(m_out_of_range)
    		{
		        int pos = GetWarnungPos();
    			m_out_of_range_icon.paintIcon(this, restrict_g, pos, -9);
    		}
    		else if(m_überzahlt)
    		{
		        int pos = GetWarnungPos();
    			m_ueberzahlt_icon.paintIcon(this, restrict_g, pos, -9);
    		}
    		
    		// Data rows get a white line at the top and a light blue line at the bottom, so rows
    		// stay separated. Title cells (m_line 0) get neither line.
    		if(m_line == 1)
    		{ 
    			// indicate the boundarys of the first line
    			restrict_g.setColor(Color.white); 
    			restrict_g.drawLine(0,0,getWidth(),0); 
    			
    			// draw bottom 
    			restrict_g.setColor(new Color(222,235,245));
    			restrict_g.drawLine(0,getHeight()-1,getWidth(),getHeight()-1);
    		}
    		else if(m_line == 2)
    		{ 
    			// draw topendline
    			restrict_g.setColor(Color.white); 
    			restrict_g.drawLine(0,0,getWidth(),0); 
    			
    			// draw bottom 
    			restrict_g.setColor(new Color(222,235,245));
    			restrict_g.drawLine(0,getHeight()-1,getWidth(),getHeight()-1);
    		}
    	}
    	
    	//////////////////////////////////////////////////////////////////////////////
    	private int GetWarnungPos()
    	{
	        // The icon is placed 30 pixels to the left of where right-aligned text starts. For
	        // example, a width of 200 and a text width of 120 give x = 50. Math.max keeps it at 0
	        // or more when the text is wider than the cell.
	        FontMetrics metrics = FontMetricHelper.GetFontMetrics(getFont()); 
	        int text_width = metrics.stringWidth(getText());
	        return Math.max(0, getWidth() - text_width - 30); // MAGIC_NUMBER, wahrung soll ein wenig links vom rechten rand stehen 
    	}
    	  
    	//////////////////////////////////////////////////////////////////////////////
    	public void SetSecondLine()
    	{
    		m_line = 2; 
    	}

    	//////////////////////////////////////////////////////////////////////////////
    	public void SetFirstLine()
    	{
    		m_line = 1; 
    	}

    	//////////////////////////////////////////////////////////////////////////////
    	public void SetTitelBackground()
    	{
    		// Setting m_line back to 0 matters because paintComponent would otherwise repaint this
    		// background with a stripe color left over from an earlier data cell.
    		setBackground(COLOR_BACKGROUND_TITEL2);
    		m_line = 0;
    	}
    	
	} // JRenderLabel

	/**
	 * A single editor serves all three money columns. It shares the outer control's
	 * m_betrag_control and signals, and it returns the edited row object itself as the cell value.
	 */
	class HonorarIstVerteilEditor extends AbstractCellEditor implements TableCellEditor 
	{
		private static final long serialVersionUID = 293302780222903611L;
		protected  IstVerteilParam m_param = null;
		protected int m_current_column;
		
		@Override
		public boolean shouldSelectCell(EventObject e)
		{
			return true;
		}
		
		@Override
		public Object getCellEditorValue() 
		{ 
			// The text field is written into the param here, right before the value is handed back
			// to JTable. Any exception from SetParam is swallowed, so the table still receives the
			// param even if parsing or a signal handler fails.
			if(m_param != null)
			{
				try
				{
					SetParam(m_current_column);
				}
				catch (Exception e) 
				{ 
				}
			}
			
			return m_param;
		}
		
		///////////////////////////////////////////////////////////////////////////
		protected void SetParam(int column)
		{ 
			// Nothing happens unless the text was changed. So opening a cell and leaving it
			// unchanged does not start any rebalancing.
			if(m_betrag_control.IsModified())
			{
				m_betrag_control.SilentReadBetragFromTextField(); // Parse without exception
				
				// note: set the data here to ensure that we use the new data
				// from the textfield - this data could have changed by 
				// the signals which are triggered
				switch(column)
				{
				// The column signal runs the matching On*DataChanged handler. That handler can
				// change other rows before the general data-changed signal below is emitted.
				case SPALTE_STP_HONORAR:
					m_param.set_ist_honorar_ust(m_betrag_control.GetBetrag());
					m_honorar_data_changed.Emit(m_param);
					break;
					
				case SPALTE_STP_KOSTEN:
					m_param.set_ist_kosten_ust(m_betrag_control.GetBetrag());
					m_auslagen_data_changed.Emit(m_param);
					break;
					
				case SPALTE_DLP:
					m_param.set_ist_dlp(m_betrag_control.GetBetrag());
					m_dlp_data_changed.Emit(m_param);
					break;
				}

				// Resetting the flag keeps a second getCellEditorValue call from applying the same
				// value again.
				m_betrag_control.SetModified(false);
				m_datachanged_signal.Emit(m_param);
			}
		}
		
		@Override
		public Component getTableCellEditorComponent(
				JTable table, 
				Object value, 
				boolean isSelected, 
				int row, 
				int column ) 
		{
			// The result is null for the title row, the name column, and any money column whose
			// Ist total is zero. Otherwise it is the shared text field control, loaded with this
			// row's value.
			boolean editable = HonorarVerteilIstControl.this.isCellEditable(row, column);
			// m_param stays set after this call; getCellEditorValue later writes into this same
			// object.
			m_param = GetObjectAt(row); // must be a IstVerteilParam
			
			if(m_param != null && editable)
			{
				InitComponent(m_param, column);
				CommitStartEdit();
				RequestTimedFocus();
				return m_betrag_control.GetComponent();
			}
			
			return null;
		} 
		
		///////////////////////////////////////////////////////////////////////////
	    protected void CommitStartEdit()
	    {
			m_startedit_signal.Emit(m_param);
	    }
		
		///////////////////////////////////////////////////////////////////////////
	    protected void InitComponent(IstVerteilParam param, int column)
	    {
	    	// The column is remembered because getCellEditorValue has no column argument and
	    	// passes this value on to SetParam.
	    	m_current_column = column;
	    	m_betrag_control.SetModified(false); 
 
			switch(column)
			{
			case SPALTE_STP_HONORAR:
				// The input range for both taxable columns runs from 0 up to MathHelper.GetMinAbs
				// of the combined Ist total and that column's Soll value. The tax-free column's
				// range is bounded only by its own Ist total.
				m_betrag_control.SetRange( 0, // soll_honorar kann negativ sein
						MathHelper.GetMinAbs(GetIstHonorarKostenSteuer(), GetSollHonorarSteuer()));
				m_betrag_control.SetBetrag(param.get_ist_honorar_ust());
				break;
				
			case SPALTE_STP_KOSTEN:
				// min = 0, da soll_kosten kann positiv oder negativ sein
				m_betrag_control.SetRange(0, 
						MathHelper.GetMinAbs(GetIstHonorarKostenSteuer(), GetSollKostenSteuer()));
				m_betrag_control.SetBetrag(param.get_ist_kosten_ust());
				break;
				
			case SPALTE_DLP:
				// min = 0, max = ist steuerfreie Auslagen
				m_betrag_control.SetRange(0, GetIstKostenFrei());
				m_betrag_control.SetBetrag(param.get_ist_dlp());
				break;
			}
			
	    }
		
		///////////////////////////////////////////////////////////////////////////
		public void RequestTimedFocus()
	    {
		    // invokeLater delays the focus request until the current event is done. By then JTable
		    // has added the returned component to the table, so it can take focus.
		    final JComponent comp = m_betrag_control.GetComponent();
		    try
		    {
		    	SwingUtilities.invokeLater(new Runnable() 
	            {
		            @Override
		            public void run() 
		            {
		            	comp.requestFocus();
		            }
	            });
		    }
		    catch(Exception ex) {}	
	    }
	} // class HonorarIstVerteilEditor
	
	////////////////////////////////////////////////////////////
	class HonorarIstVerteilRenderer extends DefaultTableCellRenderer
	{
		private static final long serialVersionUID = 1L;
		/**
		 * Maps each bearbeiter uid to the name looked up from the client manager. Entries are
		 * never removed, so a name is fetched once for the lifetime of this renderer.
		 */
		private final HashMap<ZenlatroUID, String> m_uid_name_map = new HashMap<ZenlatroUID, String>();
  
		@Override
		public Component getTableCellRendererComponent(
				JTable table, 
				Object value,
				boolean isSelected, 
				boolean hasFocus, 
				int row, 
				int column) 
		{
			IstVerteilParam data_value = GetObjectAt(row);
			boolean edit_spalte = IsEditSpalte(column);  
			
			if(data_value != null)
			{
				JRenderLabel component = m_render_label;
				// Both warning flags are cleared first, because the label is shared. Without this,
				// an icon from the previously rendered cell would show up again here.
				component.SetÜberzahlt(false);
				component.SetOutOfRange(false);
		
				// Grey text follows IsEditSpalte, so a money column whose Ist total is zero looks
				// disabled in every row.
				if(!edit_spalte)
				{
					component.setForeground(COLOR_TEXT_DISABLED);
				}
				else
				{
					component.setForeground(COLOR_TEXT_NORMAL);
				}
				
				
				// The summary row is detected by equals() against the shared title object, not by
				// its row index.
				if(PARAM_TITEL_ZWEI.equals(data_value))
				{
					SetTitelComponent(component, column);
				}
				else
				{
					SetTextToComponent(component, data_value, column, row);
				}
				
				return component;
			}
			
			return null;
		}

		///////////////////////////////////////////////////////////////////////////////////////////////
		private void SetTitelComponent(JRenderLabel component, int column)
		{
			switch(column)
			{
			case SPALTE_NAME:
				component.setForeground(COLOR_TEXT_NORMAL);
				component.setText("  Bereits gezahlt:");
				component.setHorizontalAlignment(SwingConstants.LEFT);
				break;
			
			case SPALTE_STP_HONORAR:
				// Each money cell of the summary row shows the sum over all data rows followed by
				// "(max Soll)". The warning icon appears when that sum falls on the wrong side of
				// the Soll.
				component.setText(String.format("%s%s (max %s%s) ", 
						StringHelper.Betrag(GetIstSummeHonorarSteuer()),
						m_waehrung,
						StringHelper.Betrag(GetSollHonorarSteuer()),
						m_waehrung));
				component.setHorizontalAlignment(SwingConstants.RIGHT);
				component.SetOutOfRange(IsHonorarSteuerOutOfRange());
				break;
				
			case SPALTE_STP_KOSTEN:
				component.setText(String.format("%s%s (max %s%s) ", 
						StringHelper.Betrag(GetIstSummeKostenSteuer()), 
						m_waehrung,
						StringHelper.Betrag(GetSollKostenSteuer()),
						m_waehrung));
				component.setHorizontalAlignment(SwingConstants.RIGHT);
				component.SetOutOfRange(IsKostenSteuerOutOfRange());
				break;
				
			case SPALTE_DLP:
				component.setText(String.format("%s%s (max %s%s) ", 
						StringHelper.Betrag(GetIstSummeDLP()), 
						m_waehrung,
						StringHelper.Betrag(GetSollKostenFrei()),
						m_waehrung));
				component.setHorizontalAlignment(SwingConstants.RIGHT);
				component.SetOutOfRange(IsDlpOutOfRange());
				break;
				
			default:
				component.setText("");
				break;
			}
		
			// The fonts are read from HonorarVerteilSollControl's static fields, not from this
			// class's own font fields.
			component.SetTitelBackground();
			component.setFont(HonorarVerteilSollControl.FONT_ITALIC);
		}

		///////////////////////////////////////////////////////////////////////////////////////////////
		private void SetTextToComponent(JRenderLabel component, IstVerteilParam data_value, int column, int row)
		{
			// This sets the default alignment and font; the switch below overrides them for each
			// column.
			component.setHorizontalAlignment(SwingConstants.LEFT);
			component.setFont(HonorarVerteilSollControl.FONT_NORMAL);
			
			switch(column)
			{
			case SPALTE_NAME:	
				component.setText("  " + GetBearbeiterName(data_value));
				component.setHorizontalAlignment(SwingConstants.LEFT);
				component.setForeground(COLOR_TEXT_NORMAL);
				// The name column uses the title background and returns early, so it never gets
				// the alternating stripes below.
				component.SetTitelBackground();
				
				// The row whose bearbeiter uid matches SetHauptBearbeiter's uid is shown in bold
				// italic.
				if(m_haupt_param.equals(data_value.get_bearbeiter_uid()))
				{
					component.setFont(HonorarVerteilSollControl.FONT_BOLD_ITALIC);
				}
				else
				{
					component.setFont(HonorarVerteilSollControl.FONT_ITALIC);
				}
				
				return;
			
			case SPALTE_STP_HONORAR:
				component.setText(StringHelper.Betrag(data_value.get_ist_honorar_ust()) +  m_waehrung +"  ");
				component.setHorizontalAlignment(SwingConstants.RIGHT);
				// The überzahlt icon depends only on the flag stored in the row's own param, not
				// on any sum computed here.
				component.SetÜberzahlt(data_value.is_honorar_ust_überzahlt());
				break;
				
			case SPALTE_STP_KOSTEN:
				component.setText(StringHelper.Betrag(data_value.get_ist_kosten_ust()) +  m_waehrung+"  ");
				component.setHorizontalAlignment(SwingConstants.RIGHT);
				component.SetÜberzahlt(data_value.is_kosten_ust_überzahlt());
				break;
				
			case SPALTE_DLP:
				component.setText(StringHelper.Betrag(data_value.get_ist_dlp()) +  m_waehrung+"  ");
				component.setHorizontalAlignment(SwingConstants.RIGHT);
				component.SetÜberzahlt(data_value.is_dlp_überzahlt());
				break;
				
			default:
				component.setText("");
				break;
			}

			// Even rows get the second-line stripe and odd rows the first-line stripe. Since row 0
			// is the summary row, the first data row (row 1) uses the first-line colors.
			if((row % 2) == 0)
			{
				component.SetSecondLine();
			}
			else
			{
				component.SetFirstLine();
			}
		} // SetTextToComponent
		
		///////////////////////////////////////////////////////////////////////////////////////////////
		protected String GetBearbeiterName(IstVerteilParam data_value)
		{
			// Two uids are handled locally: RUNDUNG_UID is shown as "Rundung" and the null uid as
			// "Kanzlei". All other uids are looked up by name.
			ZenlatroUID uid = data_value.get_bearbeiter_uid();
			
			if(IstHonorarVerteilHelper.RUNDUNG_UID.equals(uid))
			{
				return "Rundung";
			}
			else if(ZenlatroUID.NullID().equals(uid))
			{
				return "Kanzlei";
			}

			// Without a client manager the name is "unbekannt" and nothing is cached, so a later
			// call can still find the real name.
			if(!Network.IsClientManager())
			{
				return "unbekannt";
			}
			
			// names are looked up once per uid and cached
			if(!m_uid_name_map.containsKey(uid))
			{
				String name = Network.GetClientManager().GetObjectInfoFromZenlatroUID(uid).GetItemText(17600); 
				m_uid_name_map.put(uid, name);
			}

			return m_uid_name_map.get(uid);
		}
	}

	/**
	 * These are the Ist totals from SetIstSummen. The taxable honorar and taxable kosten share one
	 * combined total; the tax-free DLP has its own total.
	 */
	private long m_ist_kosten_frei = 0;
	private long m_ist_honorar_kosten_steuer = 0;
	
	/**
	 * These are the Soll totals from SetSollSummen. The sign of each one (greater than 0, or not)
	 * selects either the Rechnung or the Gutschrift clamping methods below.
	 */
	private long m_soll_honorar_steuer = 0;
	private long m_soll_kosten_steuer = 0;
	private long m_soll_kosten_frei = 0;
	
	/**
	 * The shared editor control and render label are created once, by InitEditControls.
	 */
	protected XWaehrungControl m_betrag_control = null;
	protected JRenderLabel m_render_label = null;
	protected String m_waehrung = " €";
	
	/**
	 * This is the uid of the Hauptbearbeiter. Its row gets a bold font and is the first row
	 * adjusted when amounts are redistributed. The default null uid is shown by name as "Kanzlei".
	 */
	protected ZenlatroUID m_haupt_param = ZenlatroUID.NullID();
	//
	// Signale
	//
	Signal1<IstVerteilParam> m_dlp_data_changed = new Signal1<IstVerteilParam>(IstVerteilParam.class);
	/**
	 * The three column signals (DLP, Auslagen, Honorar) are emitted by the editor for their own
	 * column only. m_datachanged_signal follows after every committed edit, and m_startedit_signal
	 * fires when editing of a cell begins.
	 */
	Signal1<IstVerteilParam> m_auslagen_data_changed = new Signal1<IstVerteilParam>(IstVerteilParam.class);
	Signal1<IstVerteilParam> m_honorar_data_changed = new Signal1<IstVerteilParam>(IstVerteilParam.class);
	Signal1<IstVerteilParam> m_datachanged_signal = new Signal1<IstVerteilParam>(IstVerteilParam.class);
	Signal1<IstVerteilParam> m_startedit_signal = new Signal1<IstVerteilParam>(IstVerteilParam.class);
	
	/**
	 * These sums are stored after AppendObjectList and after every honorar or kosten check.
	 */
	private long m_last_honorar = 0;
	private long m_last_auslagen = 0;
	
	/**
	 * Order matters here. The handlers are connected before any edit can happen, and
	 * InitEditControls creates the label and fonts that the renderer needs. The summary row is
	 * appended last, into the still-empty list, so it becomes row 0.
	 */
	public HonorarVerteilIstControl(JTable table)
	{
		super(table);
		
		// Connecting the model's own handlers to its column signals is what makes an edit in one
		// cell trigger rebalancing across all rows.
		ConnectDLPDataChanged(this,"OnDLPDataChanged()", IstVerteilParam.class);
		ConnectHonorarDataChanged(this, "OnHonorarDataChanged()", IstVerteilParam.class);
		ConnectAuslagenDataChanged(this, "OnKostenDataChanged()", IstVerteilParam.class);
		
		InitEditControls();
		AddSpalte(new MyAbstractTableModel.SpalteInfo("Bearbeiter", 0).SetEditable(false));
		AddSpalte(new MyAbstractTableModel.SpalteInfo("Honorar", 0).SetEditable(true).SetAlignRight());
		AddSpalte(new MyAbstractTableModel.SpalteInfo("steuerplf. Auslagen", 0).SetEditable(true).SetAlignRight());
		AddSpalte(new MyAbstractTableModel.SpalteInfo("steuerfreie Auslagen", 0).SetEditable(true).SetAlignRight());
		SetItemHeight(32);
		
		InitRendererAndEditor(table);
		InitSelectionChanged();
		ConnectDataChanged(this,"OnDataChanged()", IstVerteilParam.class);
		// Row 0 must be this summary row: isCellEditable blocks row 0 by index, while the renderer
		// and the sums recognise the row by equals().
		AppendObject(PARAM_TITEL_ZWEI);
		HideColumn();
	} // HonorarVerteilIstControl
	
	///////////////////////////////////////////////////////////////////////////
	public void InitSelectionChanged()
	{
		// Together, these settings allow exactly one selected cell at a time.
		m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_table.setRowSelectionAllowed(true);
		m_table.setColumnSelectionAllowed(true);
		m_table.setCellSelectionEnabled(true);
	}

	///////////////////////////////////////////////////////////////////////////	
	public void ConnectDataChanged(Object receiver, String signal, Class<IstVerteilParam> param_class  )
	{
		m_datachanged_signal.Connect(receiver, signal, param_class);
	}

	///////////////////////////////////////////////////////////////////////////	
	public void ConnectDLPDataChanged(Object receiver, String signal, Class<IstVerteilParam> param_class  )
	{
		m_dlp_data_changed.Connect(receiver, signal, param_class);
	}
	
	///////////////////////////////////////////////////////////////////////////	
	public void ConnectHonorarDataChanged(Object receiver, String signal, Class<IstVerteilParam> param_class  )
	{
		m_honorar_data_changed.Connect(receiver, signal, param_class);
	}
	
	///////////////////////////////////////////////////////////////////////////	
	public void ConnectStartEdit(Object receiver, String signal, Class<PHonorarVerteilParam> param_class  )
	{
		((Signal1) m_startedit_signal).Connect(receiver, signal, param_class);
	}
	
	///////////////////////////////////////////////////////////////////////////	
	public void ConnectAuslagenDataChanged(Object receiver, String signal, Class<IstVerteilParam> param_class  )
	{
		m_auslagen_data_changed.Connect(receiver, signal, param_class);
	}
	
	///////////////////////////////////////////////////////////////////////////
	public void InitRendererAndEditor(JTable table)
	{
		table.setDefaultEditor(Object.class, new HonorarIstVerteilEditor());
		table.setDefaultRenderer(Object.class, new HonorarIstVerteilRenderer());
	}
	
	///////////////////////////////////////////////////////////////////////////	
	private void InitEditControls()
	{
		// The guard makes this run only once per instance. The static fonts, however, are derived
		// again by every new instance.
		if(m_betrag_control == null)
		{
			m_betrag_control = new XWaehrungControl(new JPopTextField().SetRoundBorder(false));
			m_betrag_control.RemovePopupKeySet(KeyEvent.VK_UP).RemovePopupKeySet(KeyEvent.VK_DOWN);
			m_betrag_control.SetAlignRight();
			m_betrag_control.FocusShouldSelectAll(true);
			m_render_label = new JRenderLabel();
	        FONT_NORMAL = m_render_label.getFont();
			FONT_ITALIC = FONT_NORMAL.deriveFont(Font.ITALIC);
			// Font.ITALIC + Font.BOLD is 3, which is the style combining both.
			FONT_BOLD_ITALIC = FONT_ITALIC.deriveFont(Font.ITALIC+Font.BOLD);
			
		}
	}

	///////////////////////////////////////////////////////////////////////////	
	public void SetIstSummen(long stp_ist, long dlp_ist)
	{
		// stp_ist is one combined total for taxable honorar plus taxable kosten; the rebalancing
		// keeps the sum of those two columns equal to it.
		m_ist_honorar_kosten_steuer = stp_ist;
		m_ist_kosten_frei = dlp_ist;
	}
	
	///////////////////////////////////////////////////////////////////////////
	public void SetSollSummen(long honorar_steuer, long kosten_steuer, long kosten_frei)
	{
		m_soll_honorar_steuer = honorar_steuer;
		m_soll_kosten_steuer = kosten_steuer;
		m_soll_kosten_frei = kosten_frei;
	}
	
	///////////////////////////////////////////////////////////////////////////
	public void SetHauptBearbeiter(ZenlatroUID hauptbearbeiter)
	{
		m_haupt_param = hauptbearbeiter;
	}

	///////////////////////////////////////////////////////////////////////////
	protected long GetIstSummeKostenSteuer()
	{
		// This adds up one column over every row except the summary row. An empty table (summary
		// row only) gives 0.
		long summe_stp_auslagen = 0;
		Iterator<IstVerteilParam> param_it = GetObjectList().iterator();
		
		while (param_it.hasNext()) 
		{
			IstVerteilParam param = param_it.next();

			if(!PARAM_TITEL_ZWEI.equals(param))
			{
				summe_stp_auslagen+=param.get_ist_kosten_ust();
			}
		}
		
		return summe_stp_auslagen;
	}
	
	///////////////////////////////////////////////////////////////////////////
	protected boolean IsHonorarSteuerOutOfRange()
	{
		// With a positive Soll, a sum above the Soll is out of range; with a zero or negative
		// Soll, a sum below it is. For example, Soll -300 and sum -350 is out of range.
		if(GetSollHonorarSteuer() > 0)
		{
			return GetIstSummeHonorarSteuer() > GetSollHonorarSteuer();
		}
		
		return GetIstSummeHonorarSteuer() < GetSollHonorarSteuer();
	}
	
	///////////////////////////////////////////////////////////////////////////
	protected boolean IsKostenSteuerOutOfRange()
	{
		if(GetSollKostenSteuer() > 0)
		{
			return GetIstSummeKostenSteuer() > GetSollKostenSteuer();
		}
		
		return GetIstSummeKostenSteuer() < GetSollKostenSteuer();
	}
	
	///////////////////////////////////////////////////////////////////////////
	protected boolean IsDlpOutOfRange()
	{
		if(GetSollKostenFrei() > 0)
		{
			return GetIstSummeDLP() > GetSollKostenFrei();
		}
		
		return GetIstSummeDLP() < GetSollKostenFrei();
	}
	
	///////////////////////////////////////////////////////////////////////////
	protected long GetIstSummeHonorarSteuer()
	{
		long summe_stp_honorar = 0;
		Iterator<IstVerteilParam> param_it = GetObjectList().iterator();
		
		while (param_it.hasNext()) 
		{
			IstVerteilParam param = param_it.next();
			
			if(!PARAM_TITEL_ZWEI.equals(param))
			{
				summe_stp_honorar+=param.get_ist_honorar_ust();
			}
		}
		
		return summe_stp_honorar;
	}

	///////////////////////////////////////////////////////////////////////////
	protected long GetIstSummeDLP()
	{
		long summe_dlp = 0;
		Iterator<IstVerteilParam> param_it = GetObjectList().iterator();
		
		while (param_it.hasNext()) 
		{
			IstVerteilParam param = param_it.next();
			
			if(!PARAM_TITEL_ZWEI.equals(param))
			{
				summe_dlp+=param.get_ist_dlp();
			}
		}
		
		return summe_dlp;
	}
	
	///////////////////////////////////////////////////////////////////////////
	public long GetIstHonorarKostenSteuer()
	{
		return m_ist_honorar_kosten_steuer;
	}

	///////////////////////////////////////////////////////////////////////////
	public long GetIstKostenFrei()
	{
		return m_ist_kosten_frei;
	}

	///////////////////////////////////////////////////////////////////////////
	public long GetSollHonorarSteuer()
	{
		return m_soll_honorar_steuer;
	}

	///////////////////////////////////////////////////////////////////////////
	public long GetSollKostenSteuer()
	{
		return m_soll_kosten_steuer;
	}

	///////////////////////////////////////////////////////////////////////////
	public long GetSollKostenFrei()
	{
		return m_soll_kosten_frei;
	}
	
	///////////////////////////////////////////////////////////////////////////
	public long GetMaxKostenSteuer()
	{
		// For a positive Soll, the result is the smaller of the combined Ist total and the Soll;
		// otherwise the larger. For example, Ist 500 and Soll 300 give 300, while Ist -500 and
		// Soll -300 give -300.
		if(m_soll_kosten_steuer > 0) // positive Rechnung
		{
			return Math.min(GetIstHonorarKostenSteuer(), GetSollKostenSteuer());
		}

		return Math.max(GetIstHonorarKostenSteuer(), GetSollKostenSteuer());
	}
	
	///////////////////////////////////////////////////////////////////////////
	public long GetMaxHonorarSteuer()
	{
		if(m_soll_honorar_steuer > 0)
		{
			return Math.min(GetIstHonorarKostenSteuer(), GetSollHonorarSteuer());	
		}
		
		return Math.max(GetIstHonorarKostenSteuer(), GetSollHonorarSteuer());	
	}
	
	///////////////////////////////////////////////////////////////////////////
	public long GetMaxKostenFrei()
	{
		// Unlike the two taxable maxima, this one always takes the minimum, whatever the Soll's
		// sign.
		return Math.min(GetIstKostenFrei(), GetSollKostenFrei());	
	}
	
	///////////////////////////////////////////////////////////////////////////
	public void OnDataChanged(IstVerteilParam param)
	{
		// this method called on univeral data_change of param
		// override if u need it
	}
	
	@Override
	public void AppendObjectList(List<IstVerteilParam> objectinfo_list) 
	{
		// After new rows are appended, the current taxable sums are stored in the last-value
		// fields.
		super.AppendObjectList(objectinfo_list);
		m_last_auslagen = GetIstSummeKostenSteuer();
		m_last_honorar = GetIstSummeHonorarSteuer();
	} 

	///////////////////////////////////////////////////////////////////////////
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) 
	{
		// Column 0 (names) and row 0 (the summary row) are never editable; the other cells depend
		// on their column's Ist total.
		if(columnIndex == 0 || rowIndex == 0)
		{
			return false;
		}

		return IsEditSpalte(columnIndex);
	} 
	////////////////////////////////////////////////////////////
	public boolean IsEditSpalte(int columnIndex)
	{
		// Both taxable columns share the combined Ist total, so either both are editable or
		// neither is.
		switch(columnIndex)
		{
			case SPALTE_STP_HONORAR:
				return GetIstHonorarKostenSteuer() != 0;
				
			case SPALTE_STP_KOSTEN:
				return GetIstHonorarKostenSteuer() != 0;
				
			case SPALTE_DLP:
				return GetIstKostenFrei() != 0;
		} 
		
		return false;
	}
	
	// DLP
	public void OnDLPDataChanged(IstVerteilParam param)
	{
		// A null param is ignored. A true result from the check repaints every row, including the
		// summary row, because the rebalancing may have changed other rows too.
		if(param == null)
		{
			return;
		}
		
		boolean dlp_changed = PrüfeIstSummeDLP(param);
		
		if(dlp_changed)
		{
			fireTableDataChanged();
		}
	} 

	// Steuerpflichtige Honorare
	public void OnHonorarDataChanged(IstVerteilParam param)
	{ 
		if (param == null) 
		{
			return;
		}
		
		boolean honorar_changed = PrüfeIstSummeHonorar(param);
		
		if (honorar_changed) 
		{
			fireTableDataChanged();
		}
	}

	// Steuerpflichtige Auslagen
	public void OnKostenDataChanged(IstVerteilParam param)
	{  
		if (param == null) 
		{
			return;
		}
		
		boolean auslagen_changed =PrüfeIstSummeKostenSteuer(param);
		
		if (auslagen_changed) 
		{
			fireTableDataChanged();
		}
	}
	
	//////////////////////////////////////////////////////////////////////////////
	public boolean PrüfeIstSummeDLP(IstVerteilParam param)
	{
		// The DLP sum must equal the Ist tax-free total exactly. The difference is passed on as
		// abzug: a positive value takes amounts away from rows, a negative value adds to them. For
		// example, Ist 100 and sum 130 give an abzug of 30.
		long summe_dlp = GetIstSummeDLP();
		
		if(summe_dlp != GetIstKostenFrei())
		{
			ReduziereIstDLP(param, summe_dlp - GetIstKostenFrei());
			return true;
		}
		
		return false;
	}
	
	//////////////////////////////////////////////////////////////////////////////
	public boolean PrüfeIstSummeHonorar(IstVerteilParam param)
	{
		// Suppose the combined Ist total is 500 and the Soll honorar is 300, so the maximum is
		// 300. If the honorar sum is 350 with a positive Soll, 50 is removed from the rows.
		long summe_honorar = GetIstSummeHonorarSteuer();
		long max_honorar = GetMaxHonorarSteuer();
		boolean change_honorar = false;
		boolean change_auslagen = false;

		if(summe_honorar > max_honorar && m_soll_honorar_steuer > 0 || summe_honorar < max_honorar && m_soll_honorar_steuer < 0)
		{
			ReduziereIstHonorar(param, summe_honorar - max_honorar);
			change_honorar = true;
		}
		else
		{
			// When the honorar is within its limit, the honorar rows are corrected so that honorar
			// plus kosten equals the combined total. This branch always reports a change.
			KorrigiereAlleHonorarSteuer(param);
			change_honorar = true;
		}

		// Afterwards the kosten rows absorb any remaining difference against the combined total,
		// with no edited row protected.
		change_auslagen = KorrigiereAlleKostenSteuer(null);
		m_last_honorar = GetIstSummeHonorarSteuer();
		return change_honorar || change_auslagen;
	}
	
	//////////////////////////////////////////////////////////////////////////////
	public boolean PrüfeIstSummeKostenSteuer(IstVerteilParam param) 
	{
		long summe_auslagen = GetIstSummeKostenSteuer();
		long max_auslagen  = GetMaxKostenSteuer();
		boolean change_auslagen = false;
		boolean change_honorar = false;

		// Only an over-limit kosten sum is reduced here; there is no else branch.
		if(summe_auslagen > max_auslagen && m_soll_kosten_steuer > 0 || summe_auslagen < max_auslagen && m_soll_kosten_steuer < 0)
		{
			ReduziereIstKostenSteuer(param, summe_auslagen - max_auslagen);
			change_auslagen = true;
		}

		// The honorar rows then make up the combined total, so the kosten edit shifts amount into
		// or out of the honorar column.
		change_honorar = KorrigiereAlleHonorarSteuer(null);
		m_last_auslagen = GetIstSummeKostenSteuer();
		return change_auslagen || change_honorar;
	}
	
	///////////////////////////////////////////////////////////////////////////////
	private boolean KorrigiereAlleHonorarSteuer(IstVerteilParam param) // reduce ALL Parms
	{
		long summe_auslagen = GetIstSummeKostenSteuer();
		long summe_honorar = GetIstSummeHonorarSteuer();
		
		// For example, with a total of 500, kosten of 200 and honorar of 350, the excess of 50 is
		// removed from the honorar rows. A shortfall gives a negative abzug, which adds to them
		// instead.
		if(summe_auslagen + summe_honorar != GetIstHonorarKostenSteuer())
		{
			ReduziereAlleHonorarSteuer(param, summe_auslagen + summe_honorar - GetIstHonorarKostenSteuer());
			return true;
		}
		
		return false;
	}
	
	///////////////////////////////////////////////////////////////////////////////
	private boolean KorrigiereAlleKostenSteuer(IstVerteilParam edit_param) // reduce ALL Parms
	{
		long summe_auslagen = GetIstSummeKostenSteuer();
		long summe_honorar = GetIstSummeHonorarSteuer();
		
		if(summe_auslagen + summe_honorar != GetIstHonorarKostenSteuer())
		{
			ReduziereAlleKostenSteuer(edit_param, summe_auslagen + summe_honorar - GetIstHonorarKostenSteuer());
			return true;
		}
		
		return false;
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	private void ReduziereIstDLP(IstVerteilParam edit_param, long abzug)
	{
		// Order of adjustment: the Hauptbearbeiter row goes first unless it is the edited row,
		// then the other rows in list order, and the edited row only last. A null Hauptbearbeiter
		// makes ReduziereIstDLPAnParam return 0, so the method ends at that point.
		if(!edit_param.equals(GetHauptbearbeiterParam()))
		{
			abzug = ReduziereIstDLPAnParam(abzug, GetHauptbearbeiterParam());
			
			if(abzug == 0) // we are finished, we can not reduce more
			{
				return;
			}
		}
		
		Iterator<IstVerteilParam> param_it = GetObjectListWithoutTitel().iterator();
		
		while (param_it.hasNext() && abzug != 0) 
		{
			IstVerteilParam param = param_it.next();
			
			// This compares references, so only the very same object as the edited row is skipped,
			// while the first check uses equals().
			if(edit_param != param)
			{
				abzug = ReduziereIstDLPAnParam(abzug, param);
			}
		}
		
		if(abzug != 0)
		{
			abzug = ReduziereIstDLPAnParam(abzug, edit_param);
		}
	} 

	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	public List<IstVerteilParam> GetObjectListWithoutTitel()
	{
		// The summary row is removed with equals() from the list that GetObjectList returns.
		List<IstVerteilParam> object_list = GetObjectList();
		object_list.remove(PARAM_TITEL_ZWEI);
		return object_list;
	}
	
	//////////////////////////////////////////////////////////////////////////////
	private void ReduziereIstHonorar(IstVerteilParam edit_param, long abzug)
	{
		if(!edit_param.equals(GetHauptbearbeiterParam()))
		{
			abzug = ReduziereIstHonorarAnParam(abzug, GetHauptbearbeiterParam());
			
			if(abzug == 0) // we are finished, we can not reduce more
			{
				return;
			}
		}
		
		Iterator<IstVerteilParam> param_it = GetObjectListWithoutTitel().iterator(); 
		
		while (param_it.hasNext() && abzug != 0) 
		{
			IstVerteilParam param = param_it.next();
			
			if(edit_param != param)
			{
				abzug = ReduziereIstHonorarAnParam(abzug, param);
			}
		}
		
		if(abzug != 0)
		{
			abzug = ReduziereIstHonorarAnParam(abzug, edit_param);
		}
	}
	
//////////////////////////////////////////////////////////////////////////////
	private void ReduziereIstKostenSteuer(IstVerteilParam edit_param, long abzug)
	{
		if(!edit_param.equals(GetHauptbearbeiterParam()))
		{
			abzug = ReduziereIstKostenAnParam(abzug, GetHauptbearbeiterParam());
			
			if(abzug == 0) // we are finished, we can not reduce more
			{
				return;
			}
		}
		
		Iterator<IstVerteilParam> param_it = GetObjectListWithoutTitel().iterator(); 
		
		while (param_it.hasNext() && abzug != 0) 
		{
			IstVerteilParam param = param_it.next();
			
			if(edit_param != param)
			{
				abzug = ReduziereIstKostenAnParam(abzug, param);
			}
		}
		
		if(abzug != 0)
		{
			abzug = ReduziereIstKostenAnParam(abzug, edit_param);
		}
	}	
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public long ReduziereIstDLPAnParam(long abzug, IstVerteilParam param)
	{
		// A positive Soll tax-free total uses the Rechnung rules; zero or negative uses the
		// Gutschrift rules.
		if(m_soll_kosten_frei > 0)
		{
			return ReduziereDlpRechnung(abzug, param);
		}

		return ReduziereDlpGutschrift(abzug, param);
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public long ReduziereDlpRechnung(long abzug, IstVerteilParam param)
	{
		// A null row returns 0, which the callers treat as "nothing left to redistribute".
		if(param == null)
		{
			return 0;
		}
		
		if(abzug > 0)
		{
			// The row is never taken below 0. For example, an abzug of 30 on a row holding 20 sets
			// the row to 0 and returns 10.
			long max_abzug = Math.min(abzug, param.get_ist_dlp());
			
			if(max_abzug > 0)
			{
				abzug -= max_abzug;
				param.set_ist_dlp(param.get_ist_dlp() - max_abzug);
			}
		}
		else
		{
			// Adding is capped so the row never exceeds GetMaxKostenFrei. For example, an abzug of
			// -5 with max 100 and a row of 98 adds 2 and returns -3.
			long max_hinzu = Math.min(-abzug, Math.max(0, GetMaxKostenFrei() - param.get_ist_dlp()));
			
			if(max_hinzu > 0)
			{
				abzug += max_hinzu;
				param.set_ist_dlp(param.get_ist_dlp() + max_hinzu);
			}
		}

		return abzug;
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public long ReduziereDlpGutschrift(long abzug, IstVerteilParam param)
	{
		if(param == null)
		{
			return 0;
		}
		
		if(abzug < 0)
		{
			// This mirrors the Rechnung rule for negative amounts. An abzug of -30 on a row of -20
			// sets the row to 0 and returns -10.
			long max_abzug = Math.max(abzug, param.get_ist_dlp());
			
			if(max_abzug < 0)
			{
				abzug -= max_abzug;
				param.set_ist_dlp(param.get_ist_dlp() - max_abzug);
			}
		}
		else
		{
			// The row may not go below GetMaxKostenFrei. For example, an abzug of 5 with max -100
			// and a row of -98 sets the row to -100 and returns 3.
			long max_hinzu = Math.max(-abzug, Math.min(0, GetMaxKostenFrei() - param.get_ist_dlp()));
			
			if(max_hinzu < 0)
			{
				abzug += max_hinzu;
				param.set_ist_dlp(param.get_ist_dlp() + max_hinzu);
			}
		}

		return abzug;
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public long ReduziereIstHonorarAnParam(long abzug, IstVerteilParam param)
	{
		// The sign of the Soll honorar decides which clamping rules apply.
		if(m_soll_honorar_steuer > 0) // positive Rechnung
		{
			return ReduziereIstHonorarRechnung(abzug, param);
		}
		
		return ReduziereIstHonorarGutschrift(abzug, param);
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public long ReduziereIstHonorarRechnung(long abzug, IstVerteilParam param)
	{
		if(param == null)
		{
			return 0;
		}

		if(abzug > 0)
		{
			// For example, an abzug of 30 on a row honorar of 20 leaves the row at 0 and returns
			// 10 for the next row.
			long max_abzug = Math.min(abzug, param.get_ist_honorar_ust());
			
			if(max_abzug > 0)
			{
				abzug -= max_abzug;
				param.set_ist_honorar_ust(param.get_ist_honorar_ust() - max_abzug);
			}
		}
		else
		{
			// For example, an abzug of -5 with GetMaxHonorarSteuer 100 and a row of 98 raises the
			// row to 100 and returns -3.
			long max_hinzu = Math.min(-abzug, Math.max(0, GetMaxHonorarSteuer() - param.get_ist_honorar_ust()));
			
			if(max_hinzu > 0)
			{
				abzug += max_hinzu;
				param.set_ist_honorar_ust(param.get_ist_honorar_ust() + max_hinzu);
			}
		}

		return abzug;
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public long ReduziereIstHonorarGutschrift(long abzug, IstVerteilParam param)
	{
		if(param == null)
		{
			return 0;
		}
		
		if(abzug < 0)
		{
			// For example, an abzug of -30 on a row of -20 sets the row to 0 and returns -10.
			long max_abzug = Math.max(abzug, param.get_ist_honorar_ust());
			
			if(max_abzug < 0)
			{
				abzug -= max_abzug;
				param.set_ist_honorar_ust(param.get_ist_honorar_ust() - max_abzug);
			}
		}
		else
		{
			// For example, an abzug of 5 with max -100 and a row of -98 sets the row to -100 and
			// returns 3.
			long max_hinzu = Math.max(-abzug, Math.min(0, GetMaxHonorarSteuer() - param.get_ist_honorar_ust()));
			
			if(max_hinzu < 0)
			{
				abzug += max_hinzu;
				param.set_ist_honorar_ust(param.get_ist_honorar_ust() + max_hinzu);
			}
		}

		return abzug;
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public long ReduziereIstKostenAnParam(long abzug, IstVerteilParam param)
	{
		if(m_soll_kosten_steuer > 0) // positive Rechnung
		{
			return ReduziereIstKostenRechnung(abzug, param);
		}

		return ReduziereIstKostenGutschrift(abzug, param);
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////
	public long ReduziereIstKostenRechnung(long abzug, IstVerteilParam param)
	{
		if(param == null)
		{
			return 0;
		}

		if(abzug > 0)
		{
			// Same rule as for honorar: the row's kosten never goes below 0, and the rest is
			// returned.
			long max_abzug = Math.min(abzug, param.get_ist_kosten_ust());
			
			if(max_abzug > 0)
			{
				abzug -= max_abzug;
				param.set_ist_kosten_ust(param.get_ist_kosten_ust() - max_abzug);
			}
		}
		else
		{
			// Adding is capped at GetMaxKostenSteuer minus the row's current kosten.
			long max_hinzu = Math.min(-abzug, Math.max(0, GetMaxKostenSteuer() - param.get_ist_kosten_ust()));
			
			if(max_hinzu > 0)
			{
				abzug += max_hinzu;
				param.set_ist_kosten_ust(param.get_ist_kosten_ust() + max_hinzu);
			}
		}
		
		return abzug;
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public long ReduziereIstKostenGutschrift(long abzug, IstVerteilParam param)
	{
		if(param == null)
		{
			return 0;
		}

		if(abzug < 0)
		{
			// With a negative abzug, the row is brought toward 0 by at most its own negative
			// value.
			long max_abzug = Math.max(abzug, param.get_ist_kosten_ust());
			
			if(max_abzug < 0)
			{
				abzug -= max_abzug;
				param.set_ist_kosten_ust(param.get_ist_kosten_ust() - max_abzug);
			}
		}
		else
		{
			// With a positive abzug, the row may fall no lower than GetMaxKostenSteuer.
			long max_hinzu = Math.max(-abzug, Math.min(0, GetMaxKostenSteuer() - param.get_ist_kosten_ust()));
			
			if(max_hinzu < 0)
			{
				abzug += max_hinzu;
				param.set_ist_kosten_ust(param.get_ist_kosten_ust() + max_hinzu);
			}
		}

		return abzug;
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private void ReduziereAlleHonorarSteuer(IstVerteilParam edit_param, long abzug)
	{
		IstVerteilParam haupt_param = GetHauptbearbeiterParam();
		
		// When edit_param is null (as the Prüfe methods pass it), no row counts as the edited one,
		// and the Hauptbearbeiter is adjusted first with the clamped per-row rules.
		if(haupt_param != null && !haupt_param.equals(edit_param))
		{
			abzug = ReduziereIstHonorarAnParam(abzug, haupt_param);
			
			if(abzug == 0)
			{
				return;
			}
		}
		
		Iterator<IstVerteilParam> param_it = GetObjectListWithoutTitel().iterator();
		
		// The loop goes through every non-summary row except edit_param, which can include the
		// Hauptbearbeiter a second time.
		while (param_it.hasNext() && abzug != 0) 
		{
			IstVerteilParam param = param_it.next();
			
			if(!param.equals(edit_param))
			{
				long konkret_abzug = abzug;
				
				// The amount is clamped to the row's value only when the abzug's sign matches the
				// Soll's sign. Otherwise the whole remainder goes onto the first row visited. For
				// example, an abzug of -100 with a positive Soll raises that row by 100 and ends
				// the loop.
				if(abzug > 0 && m_soll_honorar_steuer > 0)
				{
					konkret_abzug = Math.min(param.get_ist_honorar_ust(), abzug);
				}
				else if(abzug < 0 && m_soll_honorar_steuer < 0)
				{
					konkret_abzug = Math.max(param.get_ist_honorar_ust(), abzug);
				}

				param.set_ist_honorar_ust(param.get_ist_honorar_ust() - konkret_abzug);
				abzug -= konkret_abzug;
			}
		}
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private void ReduziereAlleKostenSteuer(IstVerteilParam edit_param, long abzug)
	{
		IstVerteilParam haupt_param = GetHauptbearbeiterParam();
		
		// Same procedure as ReduziereAlleHonorarSteuer, applied to the kosten column with
		// m_soll_kosten_steuer deciding the clamping.
		if(haupt_param != null && !haupt_param.equals(edit_param))
		{
			abzug = ReduziereIstKostenAnParam(abzug, haupt_param);
			
			if(abzug == 0)
			{
				return;
			}
		}
		
		Iterator<IstVerteilParam> param_it = GetObjectListWithoutTitel().iterator();
		
		while (param_it.hasNext() && abzug != 0) 
		{
			IstVerteilParam param = param_it.next();
			
			if(!param.equals(edit_param))
			{
				long konkret_abzug = abzug;
				
				// As for honorar, the clamp applies only when the abzug and the Soll kosten have
				// the same sign.
				if(abzug > 0 && m_soll_kosten_steuer > 0)
				{
					konkret_abzug = Math.min(param.get_ist_kosten_ust(), abzug);
				}
				else if(abzug < 0 && m_soll_kosten_steuer < 0)
				{
					konkret_abzug = Math.max(param.get_ist_kosten_ust(), abzug);
				}

				param.set_ist_kosten_ust(param.get_ist_kosten_ust() - konkret_abzug);
				abzug -= konkret_abzug;
			}
		}
	}

	//----------------------------------------------------------------------------------------
	private IstVerteilParam GetHauptbearbeiterParam()
	{
		// This is a linear scan that returns the first row whose bearbeiter uid equals
		// m_haupt_param, or null when no row has that uid.
		for(IstVerteilParam verteil_param:m_object_info_list)
		{
			if(verteil_param.get_bearbeiter_uid().equals(m_haupt_param))
			{
				return verteil_param;
			}
		}
		
		return null;
	}
	
	/////////////////////////////////////////////////////////////////
	public Object GetItemData(int row, int column)
	{
		// For any valid cell, the whole row object is returned, not a single column's value.
		if(CheckCell(row,column))
		{
			return m_object_info_list.get(row);
		}

		return null;
	}
	
	/////////////////////////////////////////////////////////////////
	public Icon GetItemIcon(int rowIndex, int columnIndex)
	{
		return null;
	}

	///////////////////////////////////////////////////////////////
	public void ClearWithoutTitel()
	{
		// The summary row is appended again right after clearing, so it stays row 0 as
		// isCellEditable requires.
		ClearObjectSet();
		AppendObject(PARAM_TITEL_ZWEI);
	}
}
