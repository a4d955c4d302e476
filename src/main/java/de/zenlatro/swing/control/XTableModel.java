package de.zenlatro.swing.control;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

/**
 * Table of plain objects (DTOs, params): each column shows the value its SetValue function computes
 * from the row object.
 */
public class XTableModel<T> extends MyAbstractTableModel<T>
{
	private static final long serialVersionUID = 1L;
	private boolean m_redraw = true;
	final List<String> m_mime_types = new ArrayList<>();

	public XTableModel(JTable table)
	{
		super(table);
	}

	/** Stops repainting for a bulk change; StopRedraw repaints once. */
	public void StartRedraw(boolean start)
	{
		m_redraw = start;
		if (start)
			Redraw();
	}

	public void StopRedraw()
	{
		m_redraw = true;
		Redraw();
	}

	@Override
	public void fireTableChanged(javax.swing.event.TableModelEvent e)
	{
		if (m_redraw)
			super.fireTableChanged(e);
	}

	public void AddMimeType(String mime_type)
	{
		m_mime_types.add(mime_type);
	}

	public void SetChangeFocusColor()
	{
		m_table.setSelectionBackground(javax.swing.UIManager.getColor("Table.selectionBackground"));
	}
}
