package de.zenlatro.swing.control;

import javax.swing.JTable;

import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.IObjectInfo;

/** Lazy table of data objects: the rows are ids, each shown by its data object's texts. */
public class LazyTableControl extends AbstractLazyTableModel<ZenlatroUID>
{
	private static final long serialVersionUID = 1L;

	public LazyTableControl(JTable table)
	{
		super(table);
	}

	/** The rows from ids or data objects. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void SetObjectList(java.util.Collection list)
	{
		SetLazyObjects(list);
	}

	@Override
	ZenlatroUID ToRow(Object element)
	{
		ZenlatroUID uid = GetUID(element);
		if (element instanceof IObjectInfo)
			Keep(uid, element);
		return uid;
	}
}
