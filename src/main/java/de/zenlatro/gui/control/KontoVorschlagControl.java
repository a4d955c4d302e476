/*
 * Shows KontoVorschlag entries as a two-column table, with the name (Belegart) in column 0 and the
 * account number in column 1, and lets both be edited in place. Each column gets its own renderer
 * and editor instance. All editors of all tables share one static text control and one static
 * spinner control, created on the first construction. A committed edit writes straight into the
 * row's KontoVorschlag object and then emits the data change signal, which is how listeners learn
 * of changes.
 */
package de.zenlatro.gui.control;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.util.signal.Signal;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

import persistent.hilfsklassen.BelegKontoVorschlag;
import persistent.hilfsklassen.BelegKontoVorschlag.KontoVorschlag;

/**
 * Table model handling account suggestions per document type
 * 
 */
public class KontoVorschlagControl extends MyAbstractTableModel<BelegKontoVorschlag.KontoVorschlag> {
	// =======================================================================
	// Cell Renderer for the table
	// =======================================================================
	class StaffelEintragRenderer extends DefaultTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
			// The cell text comes from the row object, not from value; if the row has no object,
			// the label keeps the text set by the superclass.
			JLabel comp = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			comp.setFont(SwingFontHelper.GetLabelFont());
			KontoVorschlag vorschlag = GetObjectAt(row);
			if (vorschlag != null) {

				// Any column other than FLAG_SPALTE_NAME is treated as the account column.
				if (column == FLAG_SPALTE_NAME) {
					comp.setText(vorschlag.getBezeichnung());
				} else {
					comp.setText(StringHelper.Int(vorschlag.getKonto()));
					comp.setHorizontalAlignment(RIGHT);
				}

				if (isSelected) {
					comp.setOpaque(true);
					comp.setBackground(SwingColorHelper.TABLE_SELECTION_COLOR);
				} else {
					// Unselected even rows (0, 2, 4) get a fixed background color, and odd rows
					// stay transparent, giving alternating stripes.
					if ((row % 2) == 0) {
						comp.setOpaque(true);
						comp.setBackground(new Color(235, 245, 252));
					} else
						comp.setOpaque(false);
				}
			}
			return comp;
		}
	}

	// =======================================================================
	// Cell Editor for the table
	// =======================================================================
	class StaffelEintragEditor extends AbstractCellEditor implements TableCellEditor {
		KontoVorschlag m_vorschlag = null;
		/**
		 * Despite its name, this holds the column index of the cell being edited, which decides
		 * which field getCellEditorValue writes back.
		 */
		int m_current_row = 0;

		public StaffelEintragEditor() {
		}

		@Override
		public Object getCellEditorValue() {
			// The row object is changed here rather than by the table model; if writing fails, the
			// error is printed and the object is returned without the signal being emitted.
			if (m_vorschlag != null) {
				try {
					if (m_current_row == FLAG_SPALTE_NAME) {
						m_vorschlag.setBezeichnung(m_name_control.GetTrimText());
					} else if (m_current_row == FLAG_SPALTE_KONTO) {
						m_konto_control.OnEditValueChanged(false);
						m_vorschlag.setKonto(m_konto_control.GetCurrentValue());

					}
					m_data_change_signal.Emit();
				} catch (Exception e) {
					System.err.println(e.getLocalizedMessage());
				}
			}
			return m_vorschlag;
		}

		@Override
		public boolean isCellEditable(EventObject evt) {
			// Mouse edits need a double click; other edit requests are always accepted.
			if (evt instanceof MouseEvent) {
				final int clickCount = 2;
				return ((MouseEvent) evt).getClickCount() >= clickCount;
			}
			return true;
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			// A row without an object sets m_vorschlag to null, so no editor component is returned
			// and getCellEditorValue writes nothing.
			m_vorschlag = GetObjectAt(row);
			JComponent editor_component = null;
			if (m_vorschlag != null) {
				m_current_row = column;
				if (column == FLAG_SPALTE_NAME) {
					m_name_control.SetText(m_vorschlag.getBezeichnung());
					editor_component = m_name_control.GetComponent();
				} else if (column == FLAG_SPALTE_KONTO) {
					m_konto_control.SetCurrentValue(m_vorschlag.getKonto());
					editor_component = m_konto_control.GetComponent();
				}

			}
			return editor_component;
		}
	}

	// =======================================================================
	// Init static edit controls
	// =======================================================================
	protected static TextEditControl m_name_control = null;
	/**
	 * Static, so every instance shares these controls; the account spinner accepts 0..10000.
	 */
	protected static XIntegerSpinnerControl m_konto_control = null;
	protected static boolean m_init = false;

	/**
	 * The m_init flag makes only the first call create the controls; later constructors reuse
	 * them.
	 */
	private static void InitEditControls() {
		if (!m_init) {
			m_init = true;
			m_name_control = new TextEditControl(new JTextField());
			m_konto_control = new XIntegerSpinnerControl(new JUpDownTextField().SetRoundBorder(false)).SetRange(0,
					10000);
		}
	}

	public static final int FLAG_SPALTE_NAME = 0;
	public static final int FLAG_SPALTE_KONTO = 1;

	Signal m_data_change_signal = new Signal();

	public KontoVorschlagControl(JTable table) {
		super(table);
		InitEditControls();
		// Initialize table
		AddSpalte(new SpalteInfo("Belegart"));
		AddSpalte(new SpalteInfo("Konto"));
		SetItemHeight(26);
		// Each column gets a separate editor instance because each editor remembers its own row
		// object and column.
		TableColumn column1 = table.getColumnModel().getColumn(1);
		column1.setCellEditor(new StaffelEintragEditor());
		column1.setCellRenderer(new StaffelEintragRenderer());

		TableColumn column0 = table.getColumnModel().getColumn(0);
		column0.setCellEditor(new StaffelEintragEditor());
		column0.setCellRenderer(new StaffelEintragRenderer());
	}

	// ==========================================================================
	// Init model
	// ==========================================================================
	@Override
	public Object GetItemData(int row_index, int column_index) {

		// Returns the whole row object for any column, or null outside the row range.
		if (row_index >= 0 && row_index < m_object_info_list.size()) {
			return m_object_info_list.get(row_index);
		}
		return null;
	}

	@Override
	public Icon GetItemIcon(int row_index, int column_index) {
		return null;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Every cell is editable at the model level; the double-click rule lives in the editor's
		// isCellEditable.
		return true;
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	/**
	 * Connect to event if a suggestion has changed
	 * 
	 * @param receiver
	 * @param slot
	 */
	public void ConnectDataChangeEvent(Object receiver, String slot) {
		m_data_change_signal.Connect(receiver, slot);
	}
}
