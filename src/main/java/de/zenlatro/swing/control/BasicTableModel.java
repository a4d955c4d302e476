package de.zenlatro.swing.control;

import javax.swing.JTable;

/** Base of the table models that render and edit their cells themselves. */
public class BasicTableModel<T> extends MyAbstractTableModel<T>
{
	private static final long serialVersionUID = 1L;

	public BasicTableModel(JTable table)
	{
		super(table);
	}
}
