package de.zenlatro.swing.components.spantable;

import de.zenlatro.swing.control.MyAbstractTableModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import persistent.IObjectInfo;

/**
 * A table model for a JSpanTable whose rows come in groups: each list added gets a title row
 * spanning the table, shown in the text format (the disabled format while the title row is
 * disabled). The rows below a title have a check box; a title row has none. The table is not
 * sortable, so the groups stay together.
 */
public class SpanTableControl extends MyAbstractTableModel<Object> {
	/** A title row. */
	private static final class SpanZeile {
		final String m_titel;

		SpanZeile(String titel) {
			m_titel = titel;
		}
	}

	protected final Map<Object, String> m_span_map = new LinkedHashMap<>();
	private String m_text_format = "%s", m_disabled_text_format = "%s";

	public SpanTableControl(JSpanTable view) {
		super(view);
		SetNoSort();
		AddCheckSpalte();
		view.m_span_text = row -> {
			int model_row = view.convertRowIndexToModel(row);
			Object object = model_row >= 0 && model_row < GetSize() ? GetObjectAt(model_row) : null;
			String titel = object == null ? null : m_span_map.get(object);
			if (titel == null) return null;
			return String.format(m_check_disabled.contains(object) ? m_disabled_text_format : m_text_format, titel);
		};
	}

	public void SetTextFormat(String format) {
		m_text_format = format;
	}

	public void SetDisabledTextFormat(String format) {
		m_disabled_text_format = format;
	}

	/** Appends a title row and the objects below it. */
	public void AddList(String titel, List<IObjectInfo> list) {
		SpanZeile zeile = new SpanZeile(titel);
		m_span_map.put(zeile, zeile.m_titel);
		AppendObject(zeile);
		AppendObjectList(new java.util.ArrayList<>(list));
	}

	/** A title row's check cell lies under its title: the user cannot check it. */
	@Override
	public boolean isCellEditable(int row, int column) {
		return !m_span_map.containsKey(GetObjectAt(row)) && super.isCellEditable(row, column);
	}

	/** Whether a row other than a title row is checked (CheckAll checks the titles too). */
	@Override
	public boolean IsChecked() {
		return !m_span_map.keySet().containsAll(GetCheckedList());
	}

	/**
	 * The slot follows the user's checks only (the check signal with the row, from setValueAt): the
	 * checks set by code while the rows are loaded (ClearCheckSet, CheckAll, SetCheckObjectList)
	 * don't call it, so its caller can tell a selection changed by hand.
	 */
	@Override
	public void ConnectCheckState(Object receiver, String slot) {
		ConnectCheckState(receiver, slot, Object.class);
	}

	@Override
	public void ClearAll() {
		m_span_map.clear();
		super.ClearAll();
	}
}
