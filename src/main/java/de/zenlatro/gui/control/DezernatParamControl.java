/*
 * A Swing table model that lists DezernatParam rows. The user checks rows, and for checked rows
 * can edit the Zuordnung, Stundensatz and Anteil directly in the table. The inner editor writes
 * control values back into the row object and emits per-column signals. The constructor connects
 * those signals to this class's own handlers, which keep one Hauptbearbeiter among the checked
 * rows, apply presets from templates and rebalance the Anteil percentages. The three edit
 * controls, the static fonts and the name cache are shared by every cell. Combo entries are filled
 * from the client manager's templates after an asynchronous prefetch, or from a fixed flag list
 * when no client manager exists.
 */
package de.zenlatro.gui.control;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.MathHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JRenderLabel;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.XDoubleSpinnerControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.renderer.RenderHelper;
import de.zenlatro.swing.util.signal.Signal1;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Collection;
import java.util.Collections;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import persistent.DezernatParam;
import persistent.IObjectInfo;
import persistent.hilfsklassen.DezernatParamHelper;

public class DezernatParamControl extends MyAbstractTableModel<DezernatParam>
{
    /**
     * Model column indices. They are passed explicitly to each SpalteInfo and are used by the
     * editor, the renderer, the sorter and isCellEditable to decide behaviour per column.
     */
    protected static final int SPALTE_CHECK = 0;
    protected static final int SPALTE_NAME = 1;
    protected static final int SPALTE_ZUORDNUNG = 2;
    protected static final int SPALTE_STUNDENSATZ = 3;
    protected static final int SPALTE_ANTEIL = 4;
    
    /**
     * These fonts are static and are assigned in InitEditControls whenever an instance is built.
     * The renderer reads FONT_BOLD and FONT_NORMAL, so they must be set before the first paint.
     */
    protected static Font FONT_NORMAL = null;
    protected static Font FONT_ITALIC = null;
    protected static Font FONT_BOLD = null;
    
    /**
     * A single editor control exists per editable column and is reused for every row.
     * GetAndInitEditComponent reloads it from the row each time editing starts, so only one cell
     * can be under edit at a time.
     */
    protected ComboControl m_zuordnung_control = null;
    protected XWaehrungControl m_stundensatz_control = null;
    protected XDoubleSpinnerControl m_anteil_control = null;
    /**
     * This is the currency sign appended to rendered Stundensatz text. It is read once when the
     * model is created.
     */
    protected String m_waehrung = LaenderInfo.GetCurrentWährungZeichen();
    /**
     * Caches the display name for each bearbeiter UID, filled by GetBearbeiterName. Entries are
     * never removed, so each UID keeps the first text found for the life of this model.
     */
    private final HashMap<ZenlatroUID, String> m_uid_name_map = new HashMap<ZenlatroUID, String>();

    /**
     * Emitted by ReadParam when the Anteil value really changed. The constructor connects it to
     * OnAnteilChanged.
     */
    Signal1<DezernatParam> m_anteil_signal = new Signal1<>(DezernatParam.class);

    /**
     * Emitted by ReadParam when the Stundensatz value changed. The constructor connects it to
     * OnStreitwertChanged.
     */
    Signal1<DezernatParam> m_streitwert_signal = new Signal1<>(DezernatParam.class);

    /**
     * Emitted by ReadParam when the Zuordnung text or sys id changed. The constructor connects it
     * to OnAuswahlChanged, which applies the Hauptbearbeiter rules and the presets.
     */
    Signal1<DezernatParam> m_auswahl_signal = new Signal1<>(DezernatParam.class);

    /**
     * Emitted after any real change read by the editor, and with null by OnCheckChanged. Outside
     * receivers attach to it through ConnectDataChanged.
     */
    Signal1<DezernatParam> m_data_signal = new Signal1<>(DezernatParam.class);

    
    /**
     * Emitted every time the editor hands out a component for a non-null row.
     */
    Signal1<DezernatParam> m_startedit_signal = new Signal1<>(DezernatParam.class);

    /**
     * Set to true by InitDezernatControl when any template has a positive value under key 12202.
     * InitDezernate resets it to false first, and the template load is asynchronous, so the flag
     * stays false until the prefetch finish call has run.
     */
    private boolean m_is_voreinstellung_streitwert_in_dezernatvorlagen = false;    
    
    /**
     * A single editor instance serves the whole table. getTableCellEditorComponent remembers the
     * row object and the column, and getCellEditorValue writes the control's value back into that
     * same object. The model's row object is therefore changed in place, not replaced.
     */
    class DezernatParamEditor extends AbstractCellEditor implements TableCellEditor
    {
        protected DezernatParam m_param = null;
        protected int m_current_column;
        
        /**
         * Returning false keeps the click that starts editing from changing the table's selection.
         */
        @Override
        public boolean shouldSelectCell(EventObject event)
        {
            return false;
        }

        @Override
        public Object getCellEditorValue()
        {
            // Any exception from ReadParam is discarded, and the row object is still returned to
            // the table.
            if(m_param != null)
            {
                try
                {
                    ReadParam(m_current_column);
                }
                catch(Exception e)
                {
                    // ignore
                }   
            }
            return m_param;
        }

        /**
         * Reads only the column being edited. Each IsModified guard means that opening and closing
         * an editor without input changes nothing. The column-specific signal is emitted before
         * m_data_signal, and both are emitted only when the stored value actually differs from the
         * old one.
         */
        protected void ReadParam(int column)
        {
            boolean data_changed = false;
            switch (column)
            {
            case SPALTE_ZUORDNUNG:
                // Both the sys id (the combo's current flag) and the visible text are copied into
                // the row. A change in either one counts as a change.
                if (m_zuordnung_control.IsModified())
                {
                    String old_zuordnung = m_param.get_dezernat_zuordnung();
                    
                    int old_flag = m_param.get_dezernat_sys_id();
                    // The flag returned by the combo is narrowed to int to match the row's sys id.
                    m_param.set_dezernat_sys_id((int)m_zuordnung_control.GetCurrentFlag());
                    
                    m_param.set_dezernat_zuordnung(m_zuordnung_control.GetCurrentItemText());
                    
                    data_changed = !old_zuordnung.equals(m_param.get_dezernat_zuordnung()) || (old_flag != m_param.get_dezernat_sys_id());
                    if(data_changed) m_auswahl_signal.Emit(m_param);
                }
                break;
            case SPALTE_STUNDENSATZ:
                // The amount is a long. For example, if the old value is 15000 and the control's
                // Betrag is still 15000, IsModified may be true but no signal fires.
                if (m_stundensatz_control.IsModified())
                {
                	long old_stundensatz = m_param.get_stundensatz();
                    m_param.set_stundensatz(m_stundensatz_control.GetBetrag());
                    // The flag is cleared right after the value is copied, so a second
                    // getCellEditorValue call for the same edit does not read it again.
                    m_stundensatz_control.SetModified(false);
                    data_changed = old_stundensatz != m_param.get_stundensatz();
                    if(data_changed) m_streitwert_signal.Emit(m_param);
                }
                break;
            case SPALTE_ANTEIL:
                if (m_anteil_control.IsModified())
                {
                    double old_anteil =  m_param.get_anteil();

                    // The comparison is exact, so any difference emits.
                    m_param.set_anteil(m_anteil_control.GetCurrentValue());
                    m_anteil_control.SetModified(false);
                    data_changed = old_anteil !=  m_param.get_anteil();
                    
                    if(data_changed) m_anteil_signal.Emit(m_param);
                }
                break;
            }
            
            // This runs once per read and only after one of the three cases found a real
            // difference.
            if(data_changed) m_data_signal.Emit(m_param);
        }

        /**
         * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int,
         *      int)
         */
        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
        {
            // Auswahl der Komponente in Abhaengigkeit der Spalte
            m_param = (DezernatParam) value;
            if (m_param != null)
            {
                Component comp = GetAndInitEditComponent(m_param, column);
                // The order is: load the control from the row, announce the edit start, then queue
                // the focus request.
                CommitStartEdit();
                RequestTimedFocus();
                return comp;
            }
            else
            {
                return null;
            }
        }
        
        protected void CommitStartEdit()
        {
            m_startedit_signal.Emit(m_param);
        }

        /**
         * Remembers the column for ReadParam and RequestTimedFocus. It then clears the control's
         * modified flag and loads the row's value, so that ReadParam writes back only what changes
         * during this edit.
         */
        protected Component GetAndInitEditComponent(DezernatParam param, int column)
        {
            m_current_column = column;
            switch (column)
            {
            case SPALTE_ZUORDNUNG:
                m_zuordnung_control.SetModified(false);
                
                // A matching non-zero sys id is preferred. If the sys id is 0 or unknown to the
                // combo, the stored text is selected or added as a new entry, so a Zuordnung not
                // among the loaded templates still shows up.
                if(param.get_dezernat_sys_id() != 0 && m_zuordnung_control.ContainsFlag(param.get_dezernat_sys_id()))
                {
                    m_zuordnung_control.SetCurrentFlag(param.get_dezernat_sys_id());
                }
                else
                {
                    m_zuordnung_control.SetCurrentItemOrAddText(param.get_dezernat_zuordnung());
                }
                
                return m_zuordnung_control.GetComponent();
            case SPALTE_STUNDENSATZ:
                m_stundensatz_control.SetModified(false);
                // The range is reset on every edit. The upper bound is Integer.MAX_VALUE even
                // though the row stores the Stundensatz as a long.
                m_stundensatz_control.SetRange(0, Integer.MAX_VALUE);
                m_stundensatz_control.SetBetrag(param.get_stundensatz());
                return m_stundensatz_control.GetComponent();
            case SPALTE_ANTEIL:
                m_anteil_control.SetModified(false);
                // The Anteil is a percentage, limited to 0 to 100 in the spinner.
                m_anteil_control.SetRange(0.0, 100.0);
                m_anteil_control.SetCurrentValue(param.get_anteil());
                return m_anteil_control.GetComponent();
            }
            // The check and name columns have no edit control here and yield null.
            return null;
        }

        /**
         * Chooses the control by m_current_column: Zuordnung and Anteil map to their own controls,
         * and every other column falls back to the Stundensatz control. The focus request is
         * queued with invokeLater so that it runs after the table has installed the component.
         */
        public void RequestTimedFocus()
        {
            final Component comp = m_current_column == SPALTE_ZUORDNUNG ? m_zuordnung_control.GetComponent()
                    : m_current_column == SPALTE_ANTEIL ? m_anteil_control.GetComponent() : m_stundensatz_control.GetComponent();
            try
            {
	            SwingUtilities.invokeLater(new java.lang.Runnable()
	            {
	                public void run()
	                {
	                    comp.requestFocus();
	                }
	            });
            }
            catch(Exception e)
            {
                // ignored
            }
        }
    }

    /**
     * The renderer reuses the single m_render_label from ZeileRenderer for every cell. Each call
     * therefore restyles the label completely: border, background, icon, font and text.
     */
    class DezernatParamRenderer extends ZeileRenderer
    {
        DezernatParamRenderer()
        {
            super(DezernatParamControl.this);
        }

        @Override
        public java.awt.Component getTableCellRendererComponent(JTable table, Object value, final boolean is_selected,
                boolean hasFocus, final int row, final int column)
        {
            final DezernatParam data_value = (DezernatParam) value;
            // Enabled here means the row is checked. This value drives the background colours and
            // decides whether the editable columns show any text.
            final boolean is_enabled = IsCheckedObject(data_value);

            if (data_value != null)
            {
                JRenderLabel render_label = m_render_label;

                // edit border
            	RenderHelper.EnsureRenderBorder(render_label, row, is_selected);
                
                RenderHelper.EnsureRenderBackground(render_label, row, is_selected, is_enabled);
                
                RenderHelper.EnsureIcon(render_label, value);
                
                RenderHelper.EnsureFontForeground(render_label, is_enabled, m_row_enabled_color, m_row_disabled_color);
                
                // Hauptbearbeiter rows are drawn bold and black. This overrides the
                // enabled/disabled foreground set just before, even for unchecked rows.
                if(data_value.IsHauptbearbeiter())
                {
                    render_label.setFont(FONT_BOLD);
                    render_label.setForeground(Color.black);
                }
                else
                {
                	render_label.setFont(FONT_NORMAL);
                }
                
                SetTextToComponent(render_label, data_value, column, row, is_enabled);
                
                return render_label;
            }
            else
            {
                return null;
            }
        }
        
        /**
         * Alignment and text are reset first because the label is shared across all cells. Kanzlei
         * rows never show a Zuordnung or Stundensatz. Unchecked rows show only the name, and the
         * check column gets an empty text.
         */
        private void SetTextToComponent(JRenderLabel component, DezernatParam data_value, int column, int row, boolean is_enabled)
        {
            component.setHorizontalAlignment(JRenderLabel.LEFT);
            component.setText("");
            switch(column)
            {
                case SPALTE_NAME:
                    // The two leading spaces indent the name inside the cell.
                    component.setText("  " + GetBearbeiterName(data_value));
                    break;
                case SPALTE_ZUORDNUNG:
                {
                    if(is_enabled && !data_value.IsKanzlei())
                    {
                        component.setText(data_value.get_dezernat_zuordnung());
                    }
                    break;
                }
                case SPALTE_STUNDENSATZ:
                {
                    if(is_enabled && !data_value.IsKanzlei())
                    {
                        // Shows StringHelper.Betrag of the stored long, then a space and the
                        // currency sign from m_waehrung, right-aligned.
                        component.setText(StringHelper.Betrag(data_value.get_stundensatz()) + " " + m_waehrung);
                        component.setHorizontalAlignment(JRenderLabel.RIGHT);
                    }
                    break;
                }
                case SPALTE_ANTEIL:
                {
                    if(is_enabled)
                    {
                        // Shows StringHelper.Double of the stored percentage followed by " %". For
                        // example, an Anteil of 25.0 gives the helper's text for 25.0 and then "
                        // %".
                        component.setText(StringHelper.Double(data_value.get_anteil()) + " %");
                        component.setHorizontalAlignment(JRenderLabel.RIGHT);
                    }
                    break;
            	}
                default:
                    component.setText("");
                    break;
            }
        }
    }
    
    /**
     * A null UID gives "Kanzlei" without any lookup. Without a client manager the result is
     * "unbekannt" and nothing is cached. Otherwise the name is looked up once per UID and cached.
     * A missing object caches "unbekannt", and an empty item text caches "Unbekannt".
     */
    protected String GetBearbeiterName(DezernatParam data_value)
    {
        ZenlatroUID uid = data_value.get_bearbeiter_uid();
        if(ZenlatroUID.NullID().equals(uid))
        {
            return "Kanzlei";
        }
        
        if(!Network.IsClientManager()) return "unbekannt";
        
        if(!m_uid_name_map.containsKey(uid))
        {
            String name = "";
            IObjectInfo bearbeiter = Network.GetClientManager().GetObjectInfoFromZenlatroUID(uid);
            if (bearbeiter == null)
            {
                name = "unbekannt";
            }
            else
            {
                name = bearbeiter.GetItemText(17600);
                if(name.isEmpty()) name = "Unbekannt";
            }
            
            m_uid_name_map.put(uid, name);
        }
        
        return m_uid_name_map.get(uid);
    }
    
    /**
     * The null test on m_stundensatz_control keeps the controls from being created twice for one
     * instance. The combo's activation is connected by slot name to StopEditing(), so picking an
     * entry ends the edit at once and commits it through getCellEditorValue.
     */
    private void InitEditControls()
    {
        if (m_stundensatz_control == null){
            
            m_stundensatz_control = new XWaehrungControl(new JPopTextField().SetRoundBorder(false));
            m_stundensatz_control.SetAlignRight();
            m_stundensatz_control.FocusShouldSelectAll(true);

            m_anteil_control = new XDoubleSpinnerControl(new JUpDownTextField().SetRoundBorder(false));
            m_anteil_control.SetAlignRight();
            m_anteil_control.FocusShouldSelectAll(true);
            
            m_zuordnung_control = new ComboControl(new JComboBox<>());
            InitDezernate();
            m_zuordnung_control.ConnectActivated(this, "StopEditing()");
            
            FONT_NORMAL = new JLabel().getFont();
            FONT_ITALIC = FONT_NORMAL.deriveFont(Font.ITALIC);
            FONT_BOLD = FONT_NORMAL.deriveFont(Font.BOLD);

        }
    }
    
    /**
     * This can be called again to reload the combo. With a client manager, the template list is
     * prefetched for the two data keys that InitDezernatControl reads, and the combo is filled in
     * the finish call through SwingBasic.Run. Without one, the fixed list is used immediately.
     */
    public void InitDezernate()
    {
    	m_is_voreinstellung_streitwert_in_dezernatvorlagen = false;
    	
    	if(Network.IsClientManager())
    	{
            final List<IObjectInfo> dezernat_vorlagen_list = Network.GetClientManager().GetDezernatVorlagenList();
            new PrefetchHelper().AddDataPrefetch(dezernat_vorlagen_list, new int[]{ 20301, 12202 })
            	.SetFinishCall(() -> SwingBasic.Run(() -> InitDezernatControl(dezernat_vorlagen_list)))
            	.RunPrefetch();
    	}
		else
		{
			InitDummyControl();
		}
    }
    

    /**
     * Clears the combo, then appends each template with its sys id as the flag, except sys id 10.
     * Templates with sys id 10 are still checked for the streitwert flag. For example, templates
     * with sys ids 10, 90 and 100 leave entries for 90 and 100 only.
     */
    private void InitDezernatControl(List<IObjectInfo> dezernat_vorlagen_list)
    {
        m_zuordnung_control.Clear();

        for(IObjectInfo dezernat_vorlage : dezernat_vorlagen_list)
        {
        	int sys_id = dezernat_vorlage.GetDatenInt(20301);
        	long vorschlag_streitwert = dezernat_vorlage.GetDatenLong(12202);
            if(sys_id != 10)
            {
                m_zuordnung_control.AppendObject(dezernat_vorlage, sys_id);
            }
            
            if(vorschlag_streitwert > 0)
            {
                m_is_voreinstellung_streitwert_in_dezernatvorlagen = true;
            }
        }
    }
    
    /**
     * The fixed entries used when there is no client manager. They appear in the order written
     * here, so flag 60 comes last.
     */
    private void InitDummyControl()
    {
        m_zuordnung_control.Clear();
        m_zuordnung_control.AppendFlag(100, "Hauptbearbeiter");
        m_zuordnung_control.AppendFlag(90, "Dezernent");
        m_zuordnung_control.AppendFlag(80, "Sachbearbeiter");
        m_zuordnung_control.AppendFlag(70, "Reno");
        m_zuordnung_control.AppendFlag(50, "Vertreter");
        m_zuordnung_control.AppendFlag(40, "Bearbeiter");
        m_zuordnung_control.AppendFlag(60, "Akquise");
    }

    /**
     * The order matters here. InitEditControls creates the controls and the fonts. The columns
     * must exist before InitSorter, because it loops over GetSpalteInfoList. Sortieren needs the
     * sorter that InitSorter installs. The handlers are connected by method name to the signals
     * the editor emits.
     */
    public DezernatParamControl(JTable table)
    {
        super(table);

        InitEditControls();
        
        AddCheckSpalte();
        AddSpalte(new SpalteInfo("Bearbeiter", SPALTE_NAME , 30).SetEditable(false));
        AddSpalte(new SpalteInfo("Zuordnung", SPALTE_ZUORDNUNG , 30).SetEditable(true));
        AddSpalte(new SpalteInfo("Stundensatz", SPALTE_STUNDENSATZ , 20).SetEditable(true).SetAlignRight());
        AddSpalte(new SpalteInfo("Anteil", SPALTE_ANTEIL, 20).SetEditable(true));
        
        SetItemHeight(30);
        SetCheckMenu(false);
        InitSorter();
        // Sorts by the Zuordnung column using DezernatParamTypComparator, with -1 passed as the
        // second argument.
        Sortieren(SPALTE_ZUORDNUNG, -1);
        SetNoDoubleClickAction();
        InitRendererAndEditor(table);
        InitSelectionChanged();
        
        ConnectAnteilChanged(this, "OnAnteilChanged()",  DezernatParam.class);
        ConnectStreitwertChanged(this, "OnStreitwertChanged()",  DezernatParam.class);
        ConnectAuswahlChanged(this, "OnAuswahlChanged()",  DezernatParam.class);
        ConnectCheckState(this, "OnCheckChanged()",  DezernatParam.class);
    }
    
    /**
     * One renderer and one editor are registered for Object.class. Every cell's value is the row
     * object, so they serve all columns.
     */
    public void InitRendererAndEditor(JTable table)
    {
        table.setDefaultRenderer(Object.class, new DezernatParamRenderer());
        table.setDefaultEditor(Object.class, new DezernatParamEditor());
    }
    
    /**
     * Any existing sorter is removed before the new one is built. setSortsOnUpdates(false) keeps
     * rows from jumping while their values are edited, and only one sort key is kept. The name
     * column sorts with the sorter's default comparison. The three edit columns use helper
     * comparators. Any other column, including the check column, is not sortable.
     */
    @Override
    public void InitSorter()
    {
        m_table.setRowSorter(null);
        
        ZenlatroTableRowSorter table_row_sorter = new ZenlatroTableRowSorter(this, this);
        table_row_sorter.setSortsOnUpdates(false);
        table_row_sorter.setMaxSortKeys(1);
        m_rowSorter = table_row_sorter;
        
        int spalte_size = GetSpalteInfoList().size();
        for(int spalte = 0; spalte < spalte_size; ++spalte)
        {
            switch(spalte)
            {
            case SPALTE_NAME:
                table_row_sorter.setSortable(spalte, true);
                break;
            case SPALTE_ZUORDNUNG:
                table_row_sorter.setComparator(spalte, new DezernatParamHelper.DezernatParamTypComparator());
                table_row_sorter.setSortable(spalte, true);
                break;
            case SPALTE_STUNDENSATZ:
                table_row_sorter.setComparator(spalte, new DezernatParamHelper.DezernatParamStundensatzComparator());
                table_row_sorter.setSortable(spalte, true);
                break;
            case SPALTE_ANTEIL:
                table_row_sorter.setComparator(spalte, new DezernatParamHelper.DezernatParamAnteilComparator());
                table_row_sorter.setSortable(spalte, true);
                break;
            default:
                table_row_sorter.setSortable(spalte, false);
                break;   
            }
        }

        m_table.setRowSorter(table_row_sorter);
    }
  
    /**
     * Only one row can be selected at a time.
     */
    public void InitSelectionChanged()
    {
        m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    
    /**
     * Returns the same row object for every valid cell; the renderer and the editor cast it to
     * DezernatParam.
     */
    public Object GetItemData(int row, int column)
    {
        if (CheckCell(row, column))
            return m_object_info_list.get(row);
        return null;
    }
    
    public Icon GetItemIcon(int rowIndex, int columnIndex)
    {
        return null;
    }
    
    /**
     * Counts the checked rows of the given type by passing the checked list to
     * DezernatParamHelper.
     */
    private int GetAnzahlDezernatParamDesTyps(int typ)
    {
        List<DezernatParam> check_list = GetCheckedList();
        return DezernatParamHelper.GetAnzahlDezernatParamDesTyps(typ, check_list);
    }

    /**
     * This and the three following lookups only consider checked rows. The helper does the type
     * matching.
     */
    public ZenlatroUID GetBearbeiterFurTyp(int typ)
    {
        List<DezernatParam> check_list = GetCheckedList();
        return DezernatParamHelper.GetBearbeiterFuerTyp(typ, check_list);
    }

    public List<ZenlatroUID> GetBearbeiterListFurTyp(int typ)
    {
        List<DezernatParam> check_list = GetCheckedList();
        return DezernatParamHelper.GetBearbeiterListFuerTyp(typ, check_list);
    }

    public DezernatParam GetDezernatParamFurTyp(int typ)
    {
        List<DezernatParam> check_list = GetCheckedList();
        return DezernatParamHelper.GetDezernatParamFuerTyp(typ, check_list);
    }

    public List<DezernatParam> GetDezernatParamListFurTyp(int typ)
    {
        List<DezernatParam> check_list = GetCheckedList();
        return DezernatParamHelper.GetDezernatParamListFurTyp(typ, check_list);
    }

    /**
     * External receivers register a slot by method name. It is called with the changed row, or
     * with null after a check change.
     */
    public void ConnectDataChanged(Object receiver, String slot, Class<DezernatParam> klasse)
    {
        m_data_signal.Connect(receiver, slot, klasse);
    }

    public void ConnectAnteilChanged(Object receiver, String slot, Class<DezernatParam> klasse)
    {
        m_anteil_signal.Connect(receiver, slot, klasse);
    }

    public void ConnectStreitwertChanged(Object receiver, String slot, Class<DezernatParam> klasse)
    {
        m_streitwert_signal.Connect(receiver, slot, klasse);
    }

    public void ConnectAuswahlChanged(Object receiver, String slot, Class<DezernatParam> klasse)
    {
        m_auswahl_signal.Connect(receiver, slot, klasse);
    }
    
    
    public void ConnectStartEdit(Object receiver, String slot, Class<DezernatParam> klasse)
    {
        m_startedit_signal.Connect(receiver, slot, klasse);
    }

    /**
     * The check column depends on IsEditCheck, and the name column is never editable. For the
     * other columns, the row must be checked, and Kanzlei rows allow only the Anteil.
     */
    @Override
    public boolean isCellEditable(int row, int column)
    {
        if (column == SPALTE_CHECK)
        {
            return IsEditCheck(row);
        }
        else if (column == SPALTE_NAME) 
        {
            return false;
        }
        
        DezernatParam param = GetObjectAt(row);

        return IsEditableObject(param, column);
    }
    
    /**
     * Unchecked rows are read-only in every editable column.
     */
    private boolean IsEditableObject(DezernatParam param, int column)
    {
        if(!IsCheckedObject(param)) return false;
        
        // Kanzlei: Kann nur den Anteil veraendert werden
        if(param.IsKanzlei())
        {
            return column == SPALTE_ANTEIL;
        }
        return true;
    }
    
    /**
     * When the checked count equals one plus the number of checked type-10 rows, exactly one
     * checked row is of another type. In that case that row's check box is locked, while
     * type-10-related Kanzlei rows and unchecked rows stay toggleable. For example, with a Kanzlei
     * row and A checked, the count is 2 = 1 + 1, so A cannot be unchecked.
     */
    private boolean IsEditCheck(int row)
    {
        int kanzlei_anzahl = GetAnzahlDezernatParamDesTyps(10);
        if(GetCheckCount() == 1 + kanzlei_anzahl)
        {
            final DezernatParam param = GetObjectAt(row);
            if(param.IsKanzlei()) return true;
            else return !IsCheckedObject(param);
        }
        
        return true;
    }
    
    /**
     * The selection signal fires immediately. Editing of the selected cell starts later on the
     * event queue, so selecting a cell opens its editor without a further click. A negative row
     * skips this.
     */
    public void EmitSelectionChanged()
    {
        try
        {
            final JTable table = m_table;
            m_signal_selection_changed.Emit();
            
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    final int row = table.getSelectedRow();
                    final int column = table.getSelectedColumn();
                    
                    if(row >= 0)
                    {
                    	table.editCellAt(row, column);
                    }    
                }
            });
            
        }
        catch (Exception e)
        {
            // ignored
        }
    }

    /**
     * Checked rows are enabled, and non-Kanzlei rows with an empty Zuordnung are made simple
     * bearbeiter. Unchecked rows are disabled. The toggled row then gets its template presets, and
     * CheckAnteile makes the checked shares add up. The null emit tells data listeners that
     * several rows may have changed.
     */
    public void OnCheckChanged(DezernatParam param)
    {
        List<DezernatParam> check_list = GetCheckedList();
        for (DezernatParam dezernatParam : check_list)
        {
            if (!dezernatParam.IsEnabled())
                dezernatParam.SetEnabled();
            if (dezernatParam.get_dezernat_zuordnung().isEmpty()
                    && !dezernatParam.IsKanzlei())
                dezernatParam.SetEinfacherBearbeiter();
        }

        List<DezernatParam> uncheck_list = GetUncheckedList();
        for (DezernatParam dezernatParam : uncheck_list)
        {
            dezernatParam.SetDisabled();
        }
        
        CheckVoreinstellungAnteil(param, true, false);
        CheckVoreinstellungStundensatz(param, true, false);
        CheckAnteile(check_list);
        
        m_data_signal.Emit(null);
    }

    /**
     * Sums the checked shares and makes sure there is a Hauptbearbeiter: if none is checked, the
     * first non-Kanzlei row is chosen. Any gap to 100 is put on that row. For example, shares of
     * 60 and 30 sum to 90, so the Hauptbearbeiter gains 10; a sum of 120 makes it lose 20. With
     * only Kanzlei rows checked, nothing is adjusted.
     */
    private void CheckAnteile(List<DezernatParam> check_list)
    {
        if(check_list.isEmpty()) return;
        
        double summe_anteile = 0;
        DezernatParam hauptbearbeiter_param = null;
        for(DezernatParam param : check_list)
        {
            summe_anteile += param.get_anteil();
            if(param.IsHauptbearbeiter())
            {
                hauptbearbeiter_param = param;
            }
        }
        
        if(hauptbearbeiter_param == null)
        {
            for(DezernatParam param : check_list)
            {
                if(param.IsKanzlei()) continue;
                
                hauptbearbeiter_param = param;
                hauptbearbeiter_param.SetHauptbearbeiter();
                break;
            }
        }

        if(summe_anteile == 100) return;
        double fehlanteile = 100 - summe_anteile;
        if(hauptbearbeiter_param != null)
        {
            hauptbearbeiter_param.set_anteil(hauptbearbeiter_param.get_anteil() + fehlanteile);
        }
    }

    /**
     * Runs after a Zuordnung edit. The Hauptbearbeiter rules run first, then the Anteil and
     * Stundensatz presets for the new Zuordnung. The other rows are then rebalanced around the
     * row's new share before the repaint.
     */
    public void OnAuswahlChanged(DezernatParam param)
    {
        if (param == null) return;

        CheckHauptbearbeiter(param);
        CheckVoreinstellungAnteil(param, false, true);
        CheckVoreinstellungStundensatz(param, false, true);
        
        CheckNeuerAnteil(param);
        
        Repaint();
    }

    /**
     * Keeps the edited share and moves the difference onto the other checked rows.
     */
    public void OnAnteilChanged(DezernatParam param)
    {
        if (param == null) return;

        CheckNeuerAnteil(param);
        
        Repaint();
    }

    public void OnStreitwertChanged(DezernatParam param)
    {
        if (param == null) return;
    }

    /**
     * Puts the difference between param's share and 100 onto the other checked rows, which are
     * walked in reversed type order. Each row is clamped to 0..100, and the loop stops once
     * nothing is left. For example, param 50 with others 40 and 30 gives 50 - 70 = -20; the first
     * row becomes 20 and the loop ends. With param 90 and others 5 and 20, the difference is -15:
     * 5 is clamped to 0, and 20 drops to 10.
     */
    private void CheckNeuerAnteil(DezernatParam param)
    {
        // bei nur einem Element immer 100% anteil
        List<DezernatParam> checked_list = GetCheckedList();
        if (checked_list.size() != 1)
        {
            Collections.sort(checked_list, new DezernatParamHelper.DezernatParamTypComparator());
            Collections.reverse(checked_list);

            double restbetrag = 100.0 - param.get_anteil();
            double ausgleichbetrag = restbetrag;
            
            checked_list.remove(param);
            for (DezernatParam andere_param : checked_list)
            {
                ausgleichbetrag -= andere_param.get_anteil();
            }
            
            for (DezernatParam andere_param : checked_list)
            {
                double anteil = andere_param.get_anteil();
                
                double neuer_anteil = MathHelper.MinMax(anteil + ausgleichbetrag, 0.0, 100.0);
                andere_param.set_anteil(neuer_anteil);
                
                double changed_anteil = neuer_anteil - anteil;
                ausgleichbetrag -= changed_anteil;
                
                if(ausgleichbetrag == 0.0) return;
            }
        }
        else 
        {
            if(param.get_anteil() != 100.0)
            {
                param.set_anteil(100.0);
            }
        }
    }

    /**
     * The free share is 100 minus the shares of all other rows that are not Hauptbearbeiter,
     * floored at 0. The template is found through the row's sys id or name. The row gets the
     * smaller of the free share and the template's value, and is left untouched if that is 0. For
     * example, others at 20 and 30 with a template value of 60 give 50.
     */
    private void CheckVoreinstellungAnteil(DezernatParam param, boolean check_change, boolean auswahl_change)
    {
        if(param == null || !param.IsEnabled() || !Network.IsClientManager()) return;
        
        double freie_anteile = 100.0;
        List<DezernatParam> andere_dezernat_param_list = GetObjectList();
        andere_dezernat_param_list.remove(param);
        for(DezernatParam andere_param : andere_dezernat_param_list)
        {
            if(!andere_param.IsHauptbearbeiter())
            {
                freie_anteile -= andere_param.get_anteil();
            }
        }
        
        freie_anteile = Math.max(0.0, freie_anteile);
        
        String name = param.get_dezernat_zuordnung();
        int sys_id = param.get_dezernat_sys_id();
        IObjectInfo vorlage = Network.GetClientManager().GetSysVorlageOderNameVorlage(117, sys_id, name);
        if(vorlage != null)
        {
            double auto_anteil = vorlage.GetDatenDouble(12201); 
            
            double anteil = Math.min(freie_anteile, auto_anteil);
            if(anteil != 0.0)
            {
                param.set_anteil(anteil);    
            }
        }
    }
    
    /**
     * Rows that already have a Stundensatz are skipped when no template carries a proposal. A
     * proposal needs both the template and the user object. After a Zuordnung change, a non-zero
     * rate is replaced only if it equals the user's own rate; on a check change, or when the rate
     * is zero, the proposal always applies. Without a proposal, a positive user rate is used. For
     * example, user 20000, proposal 25000 and current 20000 give 25000, while a current rate of
     * 22000 is kept.
     */
    private void CheckVoreinstellungStundensatz(DezernatParam param, boolean check_change, boolean auswahl_change)
    {
        if(param == null || !param.IsEnabled() || !Network.IsClientManager()) return;
        if(!IsVoreinstellungInDezernatVorlagen() && param.IsStundensatz()) return;
        
        String name = param.get_dezernat_zuordnung();
        int sys_id = param.get_dezernat_sys_id();
        IObjectInfo vorlage = Network.GetClientManager().GetSysVorlageOderNameVorlage(117, sys_id, name);
        
        IObjectInfo user = Network.GetClientManager().GetObjectInfoFromZenlatroUID(param.get_bearbeiter_uid());
        if(vorlage != null && user != null)
        {
        	long user_stundensatz = user.GetDatenLong(16202);
        	long vorschlag_stundensatz = vorlage.GetDatenLong(12202); 
        	long aktueller_stundensatz = param.get_stundensatz();
            
        	if(vorschlag_stundensatz > 0)
        	{
        		if(!check_change && aktueller_stundensatz != 0)
        		{
        			if(aktueller_stundensatz == user_stundensatz)
        			{
        				param.set_stundensatz(vorschlag_stundensatz);
        			}
        		}
        		else
        		{
        			param.set_stundensatz(vorschlag_stundensatz);
        		}
        	}
        	else if(user_stundensatz > 0)
        	{
        		param.set_stundensatz(user_stundensatz);
        	}

        }
    }

    /**
     * Reflects the last completed template load.
     */
    private boolean IsVoreinstellungInDezernatVorlagen()
    {
    	return m_is_voreinstellung_streitwert_in_dezernatvorlagen;
    }
    
    /**
     * Kanzlei rows are dropped from the working list before the rules are applied, using the
     * iterator's remove so the loop stays valid.
     */
    private void CheckHauptbearbeiter(DezernatParam param)
    {
        List<DezernatParam> checked_list = GetCheckedList();
        
        Iterator<DezernatParam> check_param_it = checked_list.iterator();
        while(check_param_it.hasNext())
        {
            DezernatParam check_param = check_param_it.next();
            if(check_param.IsKanzlei()) check_param_it.remove();  
        }
        
        // bei nur einem Element immer Hauptbearbeiter
        if (checked_list.size() == 1)
        {
            param.SetHauptbearbeiter();
        }
        else
        {
            // The rules below look only at the other non-Kanzlei checked rows.
            checked_list.remove(param);

            // Wird ein Hauptbearbeiter oder ein Akquisiteur ausgewählt werden alle anderen Hauptbearbeiter oder Akquisiteur 
            // abgewählt
            if(param.IsHauptbearbeiter())
            {
                for (DezernatParam check_param : checked_list)
                {
                    if (check_param.IsHauptbearbeiter())
                    {
                        check_param.SetSachbearbeiter();
                    }
                }
            }
            else
            {
                if(param.IsAquise())
                {
                    for (DezernatParam check_param : checked_list)
                    {
                        if (check_param.IsAquise())
                        {
                            check_param.SetSachbearbeiter();
                        }
                    }
                }

                boolean hauptbearbeiter_gefunden = false;
                for (DezernatParam check_param : checked_list)
                {
                    if (check_param.IsHauptbearbeiter())
                    {
                        if(hauptbearbeiter_gefunden == true)
                        {
                            // Mehrere Hauptbearbeiter -> hiernicht gewollt
                            check_param.SetSachbearbeiter();
                        }
                        else
                        {
                            hauptbearbeiter_gefunden = true;
                        }
                    }
                }

                
                if (!hauptbearbeiter_gefunden)
                {
                	for (DezernatParam check_param : checked_list)
                	{
                		if (check_param.IsSachbearbeiter())
                		{
                			check_param.SetHauptbearbeiter();
                			return;
                		}
                	}
                	
                	// erstes Element als Hauptbearbeiter
                	checked_list.get(0).SetHauptbearbeiter();
                }
            }
        }
    }

    /**
     * Rows before the matching one in the list get a share of 0. The match becomes the checked
     * Hauptbearbeiter with 0, and CheckNeuerAnteil then hands it the remainder by moving the
     * difference onto the others. Rows after the match keep their shares. If no UID matches, every
     * row ends at 0 and nothing is checked.
     */
    public void SetFirstHauptbearbeiter(ZenlatroUID bearbeiter_uid)
    {
    	GetDezernatParamFurTyp(100);
        for (DezernatParam param : GetObjectList())
        {
            if (param.get_bearbeiter_uid().equals(bearbeiter_uid))
            {
            	param.SetHauptbearbeiter();
                param.set_anteil(0.0);

                
                SetCheckObject(param, true);
                CheckHauptbearbeiter(param);
                
                CheckNeuerAnteil(param);
                
                break;
            }
            else
            {
            	param.set_anteil(0.0);
            }
        }

        Redraw();
    }
    
    /**
     * The new Hauptbearbeiter takes over the old one's share, and the old one drops to 0.
     * CheckHauptbearbeiter then demotes the old one to Sachbearbeiter. For example, with the old
     * one at 70 and the new one at 10, the new row gets 70, and the freed 10 goes to the first
     * other row in type order.
     */
    public void SetHauptbearbeiter(ZenlatroUID bearbeiter_uid)
    {
        DezernatParam old_param = GetDezernatParamFurTyp(100);
        
        for (DezernatParam param : GetObjectList())
        {
            if (param.get_bearbeiter_uid().equals(bearbeiter_uid))
            {
                param.SetHauptbearbeiter();
                
                if(old_param != null && old_param != param)
                {
                    param.set_anteil(old_param.get_anteil());
                    old_param.set_anteil(0.0);
                }
                
                
                SetCheckObject(param, true);
                CheckHauptbearbeiter(param);
                
                CheckNeuerAnteil(param);
                
                break;
            }
        }

        Redraw();
    }
    
    /**
     * Marks the matching row as Reno and checks it. It then rebalances the other checked rows
     * around this row's current share.
     */
    public void SetReno(ZenlatroUID bearbeiter_uid)
    {
        for (DezernatParam param : GetObjectList())
        {
            if (param.get_bearbeiter_uid().equals(bearbeiter_uid))
            {
                param.SetReno();
                
                SetCheckObject(param, true);
                CheckNeuerAnteil(param);
                
                break; 
            }
        }
    } 
    
    /**
     * The row's enabled flag is set to match the check state before the base class records the
     * check. The preset methods test IsEnabled, so the two must agree.
     */
    @Override
    public void SetCheckObject(DezernatParam check_object, boolean check)
    {
        check_object.SetEnabled(check);
        super.SetCheckObject(check_object, check);
    }
    
    /**
     * Same as SetCheckObject for a whole collection: every row's enabled flag is set before the
     * base class updates the check states.
     */
    @Override
    public void SetCheckObjectList(Collection<DezernatParam> checkSet, boolean check)
    {
        for (DezernatParam dezernatParam : checkSet)
        {
            dezernatParam.SetEnabled(check);
        }
        
        super.SetCheckObjectList(checkSet, check);
    }
    
}
