/*
 * Shows a list of PDataParam rows as a two-column name/value sheet and writes edits back into each
 * param. The value column uses a WertEditor, which builds an editor for the row's data type each
 * time an edit starts; setValueAt stores the result and emits m_input_changed. A selection
 * listener starts editing the value cell once the selection settles, unless edit-on-select is off.
 * m_invisible is shared by the row filter and the completeness check, so hidden fields are neither
 * shown nor required.
 */
package de.zenlatro.swing.control;

import java.awt.Component;
import java.awt.Font;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

import de.zenlatro.jpa.param.PDataHelper;
import de.zenlatro.jpa.param.PDataParam;
import de.zenlatro.swing.util.signal.Signal;

/**
 * Input sheet of data fields (PDataParam): name and value per row, the value edited in place (text,
 * choice or check box). Titles are shown bold and not edited; mandatory fields must be filled.
 */
public class XDataSheetTable extends XTableModel<PDataParam>
{
	private static final long serialVersionUID = 1L;
	static final int SPALTE_WERT = 1;
	final Signal m_input_changed = new Signal();
	final Set<PDataParam> m_invisible = new HashSet<>();
	private PDataParam m_remembered;

	public XDataSheetTable(JTable table)
	{
		super(table);
		// Titles are wrapped in HTML bold, and mandatory fields get a trailing " *", so a
		// mandatory "Name" shows as "Name *".
		AddSpalte(new SpalteInfo("Bezeichnung", 15400, 40).NoSort()).SetValue(p -> p.IsTitel() ? "<html><b>" + p.get_anzeige_name() + "</b></html>" : p.get_anzeige_name() + (p.IsPflichtfeld() ? " *" : ""));
		// Check fields show "ja" or "nein" instead of a boolean, which is why setValueAt also
		// accepts the text "ja".
		AddSpalte(new SpalteInfo("Wert", 15402, 60).NoSort()).SetValue(p -> p.get_data_typ() == PDataParam.CHECK ? (p.GetDatenBool(21702) ? "ja" : "nein") : p.GetDatenText(21702));
		GetSpalteInfo(SPALTE_WERT).SetEditable(true);
		GetSpalteInfo(SPALTE_WERT).setCellEditor(new WertEditor());
		// A key typed on a selected cell moves focus into the editor component, so the keystroke
		// lands there.
		m_table.setSurrendersFocusOnKeystroke(true);
		m_table.setDefaultRenderer(Object.class, new ZeileRenderer(this)
		{
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus, int row, int column)
			{
				Component c = super.getTableCellRendererComponent(table, value, selected, focus, row, column);
				// The renderer gets a view row, which must be converted to a model row before the
				// param is looked up when rows are sorted or filtered.
				PDataParam param = GetObjectAt(table.convertRowIndexToModel(row));
				c.setFont(table.getFont().deriveFont(param != null && param.IsTitel() ? Font.BOLD : Font.PLAIN));
				return c;
			}
		});
	}

	@Override
	public boolean isCellEditable(int row, int column)
	{
		// Here row is a model index; title rows, null rows and a disabled table are never
		// editable.
		PDataParam param = GetObjectAt(row);
		return column == SPALTE_WERT && param != null && !param.IsTitel() && m_table.isEnabled();
	}

	@Override
	public void setValueAt(Object value, int row, int column)
	{
		PDataParam param = GetObjectAt(row);
		if (param == null || column != SPALTE_WERT)
			return;
		// Check fields take either a Boolean from the check box or the shown text "ja"; anything
		// else, including null, stores false.
		if (param.get_data_typ() == PDataParam.CHECK)
			param.SetDaten(21702, Boolean.TRUE.equals(value) || "ja".equals(value));
		else
			param.SetTextToData(value == null ? "" : value.toString());
		// The table is notified of the changed row before the slots run.
		fireTableRowsUpdated(row, row);
		m_input_changed.Emit();
	}

	/** The editor of the value cell fits the field type. */
	TableCellEditor Editor(PDataParam param)
	{
		// Each call creates a new editor, and WertEditor calls this at every edit start.
		switch (param.get_data_typ())
		{
		case PDataParam.CHECK:
			JCheckBox check = new JCheckBox();
			check.setSelected(param.GetDatenBool(21702));
			return new DefaultCellEditor(check)
			{
				private static final long serialVersionUID = 1L;

				@Override
				public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column)
				{
					// Ignores the cell value passed in and uses the param's stored boolean,
					// because the cell itself holds "ja" or "nein".
					return super.getTableCellEditorComponent(table, param.GetDatenBool(21702), selected, row, column);
				}
			};
		case PDataParam.AUSWAHL:
			JComboBox<String> combo = new JComboBox<>();
			for (String zeile : param.GetAuswahlList())
				combo.addItem(PDataHelper.GetAuswahlText(zeile));
			// The combo is editable, so text outside the choice list can be entered; its items are
			// the display texts from PDataHelper.GetAuswahlText.
			combo.setEditable(true);
			return new DefaultCellEditor(combo);
		default:
			return new DefaultCellEditor(new JTextField());
		}
	}

	/** Calls the slot after each value entered. */
	public void ConnectInputChanged(Object receiver, String slot)
	{
		m_input_changed.Connect(receiver, slot);
	}

	/** Whether every mandatory field has a value. */
	public boolean IsInputComplete()
	{
		return GetFirstUncompleteParam() == null;
	}

	public PDataParam GetFirstUncompleteParam()
	{
		// Walks the rows in list order and returns the first shown param whose SetMessage(12900,
		// null) returns false; hidden params are skipped, and an empty list gives null.
		for (PDataParam param : m_object_info_list)
			if (!m_invisible.contains(param) && !param.SetMessage(12900, null))
				return param;
		return null;
	}

	/** The fields of the list are not shown. */
	public void SetInvisibleList(List<PDataParam> list)
	{
		m_invisible.clear();
		if (list != null)
			m_invisible.addAll(list);
		// The filter is installed only when the table has a TableRowSorter, and entry identifiers
		// are model row indexes.
		if (m_table.getRowSorter() instanceof javax.swing.table.TableRowSorter)
			((javax.swing.table.TableRowSorter<?>) m_table.getRowSorter()).setRowFilter(new RowFilter<Object, Integer>()
			{
				@Override
				public boolean include(Entry<? extends Object, ? extends Integer> entry)
				{
					return !m_invisible.contains(GetObjectAt(entry.getIdentifier()));
				}
			});
	}

	/** With edit on select the value of a selected row is edited at once. */
	public void SetEditOnSelect(boolean edit)
	{
		m_edit_on_select = edit;
	}

	/**
	 * Declared before the initializer block below, so it is already true when the listener is
	 * registered.
	 */
	private boolean m_edit_on_select = true;

	{
		// Adjusting events are ignored, so editing starts once per selection; the editability
		// check needs the model row, while SwingEdit takes the view row.
		m_table.getSelectionModel().addListSelectionListener(e -> {
			int row = m_table.getSelectedRow();
			if (!e.getValueIsAdjusting() && m_edit_on_select && row >= 0 && isCellEditable(m_table.convertRowIndexToModel(row), SPALTE_WERT))
				SwingEdit(row);
		});
	}

	private void SwingEdit(int view_row)
	{
		javax.swing.SwingUtilities.invokeLater(() -> {
			// Runs after the selection event has finished; by then the row may be gone or an edit
			// may already be running.
			if (view_row < m_table.getRowCount() && !m_table.isEditing())
				m_table.editCellAt(view_row, m_table.convertColumnIndexToView(SPALTE_WERT));
		});
	}

	public void RememberSelection()
	{
		m_remembered = GetSelectedObject();
	}

	public void SelectRememberedSelection()
	{
		if (m_remembered != null)
			SelectObject(m_remembered);
	}

	/** Edits the value with the editor of the row's field type. */
	class WertEditor extends AbstractCellEditor implements TableCellEditor
	{
		private static final long serialVersionUID = 1L;
		TableCellEditor m_editor;

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column)
		{
			m_editor = Editor(GetObjectAt(table.convertRowIndexToModel(row)));
			// Forwards stop and cancel from the inner editor, so the table, which listens on this
			// WertEditor, ends the edit.
			m_editor.addCellEditorListener(new CellEditorListener()
			{
				public void editingStopped(ChangeEvent e)
				{
					fireEditingStopped();
				}

				public void editingCanceled(ChangeEvent e)
				{
					fireEditingCanceled();
				}
			});
			return m_editor.getTableCellEditorComponent(table, value, selected, row, column);
		}

		@Override
		public Object getCellEditorValue()
		{
			// Before the first edit there is no inner editor, so the value is null and stopping
			// succeeds.
			return m_editor == null ? null : m_editor.getCellEditorValue();
		}

		@Override
		public boolean stopCellEditing()
		{
			return m_editor == null || m_editor.stopCellEditing();
		}

		@Override
		public void cancelCellEditing()
		{
			if (m_editor != null)
				m_editor.cancelCellEditing();
		}
	}
}
