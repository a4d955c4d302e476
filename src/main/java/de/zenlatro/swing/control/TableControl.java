package de.zenlatro.swing.control;

import java.util.List;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;

import persistent.IObjectInfo;

/**
 * Table of data objects: each column shows IObjectInfo.GetItemText(text flag) of the row object, its
 * icon GetItemIcon(icon flag).
 */
public class TableControl extends MyAbstractTableModel<IObjectInfo>
{
	private static final long serialVersionUID = 1L;
	private final Map<IObjectInfo, Map<Integer, String>> m_item_text = new HashMap<>();

	public TableControl(JTable table)
	{
		super(table);
	}

	@Override
	public Object GetItemData(int row, int column)
	{
		IObjectInfo object = GetObjectAt(row);
		SpalteInfo spalte = GetSpalteInfo(column);
		if (object != null && spalte != null && m_item_text.containsKey(object) && m_item_text.get(object).containsKey(spalte.m_text_flag))
			return m_item_text.get(object).get(spalte.m_text_flag);
		return super.GetItemData(row, column);
	}

	/** Shows the text in the column with this flag instead of the object's own text. */
	public void SetItemText(IObjectInfo object, int text_flag, String text)
	{
		m_item_text.computeIfAbsent(object, o -> new HashMap<>()).put(text_flag, text);
		RedrawObject(object);
	}

	public IObjectInfo GetSelectedObjectInfo()
	{
		return GetSelectedObject();
	}

	/** The data objects load their texts on display, one by one. */
	public void SetNoInternalPrefetch()
	{
	}

	public void SetSyncPrefetch()
	{
	}

	public void AppendObjectListPF(List<IObjectInfo> list)
	{
		AppendObjectList(list);
	}


}
