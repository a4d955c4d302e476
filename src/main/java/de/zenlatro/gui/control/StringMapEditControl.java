/*
 * Presents a list of string pairs as a two-column editable JTable, with keys in column 0 and
 * values in column 1, and converts between that list and a Map. The constructor installs one
 * renderer and one editor per column. Both look up the row's Tuple through GetObjectAt and read or
 * write its m_first or m_second depending on the column. Editing goes through two TextEditControl
 * text fields held in static fields, so every instance of this class shares them. Each committed
 * edit emits m_data_change_signal, which receivers join through ConnectDataChangeEvent, and GetMap
 * then collects the edited pairs.
 */
package de.zenlatro.gui.control;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.Tuple;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.util.signal.Signal;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class StringMapEditControl extends MyAbstractTableModel<Tuple<String, String>>
{
    /**
     * Shared by all instances: it is created once by InitEditControls and reused for every key
     * cell being edited.
     */
    protected static TextEditControl m_key_control = null;
    protected static TextEditControl m_value_control = null;
    /**
     * Guards InitEditControls so the two static text controls are created only on the first
     * construction of any instance.
     */
    protected static boolean m_init = false;
    public static final int FLAG_SPALTE_NAME = 0;
    public static final int FLAG_SPALTE_KONTO = 1;

    /**
     * Draws both columns from the row's Tuple rather than from the value JTable passes in. It
     * stripes the rows and shows a grey italic placeholder for empty text.
     */
    class StringMapRenderer extends DefaultTableCellRenderer
    {
        private final Font regular_font  = SwingFontHelper.GetLabelFont();
        private final Font italic_font = regular_font.deriveFont(Font.ITALIC);
        private final Border focus_border = BorderFactory.createLineBorder(SwingColorHelper.ADV_FOCUS_COLOR);

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            JLabel comp = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Rows without a tuple keep this font; rows with one get regular_font or italic_font
            // further down.
            comp.setFont(SwingFontHelper.GetLabelFont());

            Tuple<String, String> eintrag = GetObjectAt(row);
            if(eintrag != null)
            {
                // Column 0 shows the key and any other column shows the value.
                if(column == 0)
                    comp.setText(eintrag.m_first);
                else
                    comp.setText(eintrag.m_second);

                // Selected rows take the selection color and even rows (0, 2, 4 ...) get a light
                // blue fill. Odd unselected rows stay transparent, so the table background shows
                // through.
                if(isSelected)
                {
                    comp.setOpaque(true);
                    comp.setBackground(SwingColorHelper.TABLE_SELECTION_COLOR);
                }
                else if(row % 2 == 0)
                {
                    comp.setOpaque(true);
                    comp.setBackground(new Color(235, 245, 252));
                }
                else
                    comp.setOpaque(false);

                // isBlank treats whitespace-only text as empty, so a key of "  " also shows the
                // placeholder. White keeps the placeholder readable on the selection color.
                if(comp.getText().isBlank())
                {
                    comp.setForeground(isSelected ? Color.WHITE : Color.LIGHT_GRAY);
                    comp.setText(" - noch kein Inhalt - ");
                    comp.setFont(italic_font);
                }
                else
                {
                    comp.setForeground(Color.BLACK);
                    comp.setFont(regular_font);
                }
            }

            return comp;
        }
    }

    /**
     * Edits one cell at a time through the shared static text controls and writes the trimmed text
     * straight back into the row's Tuple.
     */
    class StringMapEditor extends AbstractCellEditor implements TableCellEditor
    {
        Tuple<String, String> m_eintrag = null;
        /**
         * Holds the column index of the cell being edited, as set in getTableCellEditorComponent:
         * 0 selects the key and 1 the value.
         */
        int m_current_row = 0;

        @Override
        public Object getCellEditorValue()
        {
            // JTable reads this value when editing stops. The tuple is changed in place here, so
            // the returned object is the same Tuple already in the model list.
            if(m_eintrag != null)
            {
                try
                {
                    if(m_current_row == 0)
                        m_eintrag.m_first = m_key_control.GetTrimText();
                    else if(m_current_row == 1)
                        m_eintrag.m_second = m_value_control.GetTrimText();

                    // Fires on every commit, even when the text did not change, so receivers
                    // cannot take it to mean a real difference.
                    m_data_change_signal.Emit();
                }
                catch(Exception e)
                {
                    // A failure is only printed. Any field assigned before the exception keeps its
                    // new value, and if the exception comes before the emit, the signal is not
                    // sent.
                    System.err.println(e.getLocalizedMessage());
                }
            }

            return m_eintrag;
        }

        @Override
        public boolean isCellEditable(EventObject evt)
        {
            // A mouse click starts editing only from the second click of a double click. Keyboard
            // and programmatic starts are always accepted.
            if(evt instanceof MouseEvent)
            {
                int clickCount = 2;
                return ((MouseEvent) evt).getClickCount() >= clickCount;
            }
            return true;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
        {
            m_eintrag = GetObjectAt(row);
            JComponent editor_component = null;

            // When the row has no tuple, null is returned as the editor component.
            if(m_eintrag != null)
            {
                // Recorded so that getCellEditorValue knows which tuple field the edited text
                // belongs to.
                m_current_row = column;

                if(column == 0)
                {
                    m_key_control.SetText(m_eintrag.m_first);
                    editor_component = m_key_control.GetComponent();
                }
                else if(column == 1)
                {
                    m_value_control.SetText(m_eintrag.m_second);
                    editor_component = m_value_control.GetComponent();
                }
            }

            return editor_component;
        }
    }

    private static void InitEditControls()
    {
        if(m_init == false)
        {
            m_init = true;
            StringMapEditControl.m_key_control = new TextEditControl(new JTextField());
            StringMapEditControl.m_value_control = new TextEditControl(new JTextField());
        }
    }

    /**
     * Belongs to each instance, unlike the static edit controls, and is emitted from
     * getCellEditorValue after each commit.
     */
    Signal m_data_change_signal = new Signal();

    public StringMapEditControl(JTable table, String key_titel, String value_titel)
    {
        super(table);
        InitEditControls();
        AddSpalte(new SpalteInfo(key_titel));
        AddSpalte(new SpalteInfo(value_titel));
        SetItemHeight(26);

        // The table's column model must already contain two columns here, or getColumn fails. Each
        // column gets its own editor and renderer instance, but the editors share the static text
        // controls.
        TableColumn column1 = table.getColumnModel().getColumn(1);
        column1.setCellEditor(new StringMapEditor());
        column1.setCellRenderer(new StringMapRenderer());

        TableColumn column0 = table.getColumnModel().getColumn(0);
        column0.setCellEditor(new StringMapEditor());
        column0.setCellRenderer(new StringMapRenderer());
    }

    @Override
    public Object GetItemData(int rowIndex, int columnIndex)
    {
        // Returns the whole Tuple for either column; an index outside the list gives null.
        if(rowIndex >= 0 && rowIndex < m_object_info_list.size())
            return m_object_info_list.get(rowIndex);

        return null;
    }

    @Override
    public Icon GetItemIcon(int rowIndex, int columnIndex)
    {
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        // Every cell reports itself editable. Whether a mouse click actually starts editing is
        // decided by StringMapEditor.isCellEditable.
        return true;
    }

    @Override
    public int getColumnCount()
    {
        return 2;
    }

    public void ConnectDataChangeEvent(Object receiver, String slot)
    {
        m_data_change_signal.Connect(receiver, slot);
    }

    /**
     * Appends one row per map entry after any rows already present, in the map's iteration order.
     * Each entry goes into a new Tuple, so later edits in the table do not change the passed map.
     */
    public void SetMap(Map<String, String> map)
    {
        for(Map.Entry<String, String> entry : map.entrySet())
            AppendObject(new Tuple<String, String>(entry.getKey(), entry.getValue()));
    }

    public void AddEmptyEntry()
    {
        // A blank key and value render as the placeholder, and GetMap drops the row until both are
        // filled in.
        AppendObject(new Tuple<String, String>("", ""));
    }

    public Map<String, String> GetMap()
    {
        Map<String, String> map = new HashMap<String, String>();

        LinkedList<Tuple<String, String>> all_entries = GetObjectList();
        for(Tuple<String, String> entry : all_entries)
        {
            // Pairs with a blank key or a blank value are skipped. When two rows share a key, the
            // later row in list order overwrites the earlier one; for example, rows (a,1) and
            // (a,2) yield {a=2}.
            if(StringHelper.IsBlank(entry.m_first) == false && StringHelper.IsBlank(entry.m_second) == false)
                map.put(entry.m_first, entry.m_second);
        }

        return map;
    }
}
