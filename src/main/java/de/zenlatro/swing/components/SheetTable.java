package de.zenlatro.swing.components;

import javax.swing.JTable;

/** A table used like a sheet: cells are edited in place, a new edit starts on typing. */
public class SheetTable extends JTable {
	private static final long serialVersionUID = 1L;

	public SheetTable() {
		setSurrendersFocusOnKeystroke(true);
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		setRowSelectionAllowed(true);
		setCellSelectionEnabled(true);
	}
}
