package de.zenlatro.swing.control;

import java.util.List;

import javax.swing.JTable;

import de.zenlatro.jpa.param.GebuehrParam;

/** Table of fee entries (GebuehrParam), each column showing the entry's text of its flag. */
public class GebuehrParamControl extends XTableModel<GebuehrParam>
{
	private static final long serialVersionUID = 1L;

	public GebuehrParamControl(JTable table)
	{
		super(table);
	}

	public void SetGebuehrParamList(List<GebuehrParam> list)
	{
		SetObjectList(list);
	}

	/** Adds the entries, in shown order, to the list. */
	public void FillGebuehrParamList(List<GebuehrParam> list)
	{
		for (int view = 0; view < m_table.getRowCount(); view++)
			list.add(GetObjectAt(m_table.convertRowIndexToModel(view)));
	}
}
