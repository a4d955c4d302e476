package de.zenlatro.swing.control;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JTable;

import de.zenlatro.core.lambda.ThrowingConsumer;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import persistent.IObjectInfo;
import persistent.dto.ObjectDTO;

/**
 * Table whose rows may be object ids: the object of an id row (its DTO, or the data object) is
 * loaded when the row is shown and kept; DTOs given with the rows are kept from the start.
 */
public abstract class AbstractLazyTableModel<T> extends XTableModel<T>
{
	private static final long serialVersionUID = 1L;
	final Map<ZenlatroUID, Object> m_loaded = new HashMap<>();
	private boolean m_auto_select = false;

	public AbstractLazyTableModel(JTable table)
	{
		super(table);
	}

	/** Hook: called after rows are set, to load data of many rows at once. */
	protected void Prefetch()
	{
	}

	/** The object of an id: the kept one, else loaded (the data object, or its DTO for DTO tables). */
	protected Object Load(ZenlatroUID uid)
	{
		Object object = m_loaded.get(uid);
		if (object == null)
		{
			IObjectInfo info = ObjectInfoHelper.GetObject(uid);
			object = info == null || !WantsDTO() ? info : info.GetDTO();
			if (object != null)
				Keep(uid, object);
		}
		return object;
	}

	void Keep(ZenlatroUID uid, Object object)
	{
		m_loaded.put(uid, object);
	}

	/** Whether the rows show DTOs (else data objects). */
	boolean WantsDTO()
	{
		return false;
	}

	/** The shown object of a row: for an id row its loaded object, else the row object. */
	Object RowObject(int row)
	{
		T object = GetObjectAt(row);
		return object instanceof ZenlatroUID ? Load((ZenlatroUID) object) : object;
	}

	/** The row for a given element: rows of ids take the id of DTOs and data objects and keep them. */
	@SuppressWarnings("unchecked")
	T ToRow(Object element)
	{
		return (T) element;
	}

	@Override
	public Object GetItemData(int row, int column)
	{
		if (!CheckCell(row, column))
			return "";
		SpalteInfo spalte = GetSpalteInfo(column);
		Object object = RowObject(row);
		Object value;
		if (spalte.m_value != null)
			value = object == null ? "" : spalte.m_value.apply(object);
		else if (spalte.m_uid_value != null)
			value = spalte.m_uid_value.apply(GetUID(GetObjectAt(row)));
		else if (object instanceof IObjectInfo)
			value = ((IObjectInfo) object).GetItemText(spalte.m_text_flag, m_kontext_flag);
		// a column without value function in a table of DTOs shows the text of the DTO's object, as in a table of objects
		else if (object instanceof ObjectDTO && Info(object) != null)
			value = Info(object).GetItemText(spalte.m_text_flag, m_kontext_flag);
		else
			value = column == 0 && object != null ? object.toString() : "";
		return value == null || (m_no_icon && value instanceof Icon) ? "" : value;
	}

	@Override
	public Icon GetItemIcon(int row, int column)
	{
		if (!CheckCell(row, column) || m_no_icon)
			return null;
		SpalteInfo spalte = GetSpalteInfo(column);
		Object object = RowObject(row);
		if (spalte.m_icon_func != null && object != null)
			return spalte.m_icon_func.apply(object);
		if (object instanceof IObjectInfo && spalte.m_icon_flag >= 0)
			return ((IObjectInfo) object).GetItemIcon(spalte.m_icon_flag, m_kontext_flag);
		return null;
	}

	/** Sets the rows: objects, DTOs or ids. */
	public void SetLazyObjects(Collection<?> list)
	{
		// rows set anew (a new query) are loaded anew: a kept object may have changed since
		m_loaded.clear();
		List<T> rows = new ArrayList<>();
		if (list != null)
			for (Object element : list)
				rows.add(ToRow(element));
		SetObjectList(rows);
		Prefetch();
		if (m_auto_select && !IsEmpty() && GetSelectedRow() < 0)
			SelectFirstObject();
		EmitDataChanged();
	}

	public void SetLazyObjects(Collection<?> list, String leer_text)
	{
		SetLeerText(leer_text);
		SetLazyObjects(list);
	}

	public void SetList(List<T> list)
	{
		SetLazyObjects(list);
	}

	public void SetLazyObjectList(Collection<?> list)
	{
		SetLazyObjects(list);
	}

	public void SetAndPrefetchObjectList(Collection<?> list)
	{
		// the result of a query made before the page cleared the table and filled it itself is out of date
		long gestartet = de.zenlatro.jpa.helper.XZenlatroQueryRunnable.GetLieferungGestartet();
		if (gestartet != 0 && gestartet < m_geleert)
			return;
		SetLazyObjects(list);
	}

	/** When the page last cleared the rows itself (to fill them without a query). */
	private long m_geleert;

	/** Without rows no object is kept: a kept data object reads through the session it was loaded in, which may have ended. */
	@Override
	public void ClearObjectSet()
	{
		m_geleert = System.nanoTime();
		m_loaded.clear();
		super.ClearObjectSet();
	}

	/** The data object of a row object (itself, of its DTO, or of its id). */
	protected IObjectInfo Info(Object object)
	{
		if (object instanceof ZenlatroUID)
		{
			Object loaded = Load((ZenlatroUID) object);
			return loaded instanceof IObjectInfo ? (IObjectInfo) loaded : ObjectInfoHelper.GetObject((ZenlatroUID) object);
		}
		if (object instanceof IObjectInfo)
			return (IObjectInfo) object;
		return object instanceof ObjectDTO ? ObjectInfoHelper.GetObject((ObjectDTO) object) : null;
	}

	/** The shown object of the selected row: its data object, in a DTO table (XLazyTableModel) its DTO. */
	@SuppressWarnings("unchecked")
	public <R> R GetSelectedLazyObject()
	{
		return (R) SelectedLazyObject();
	}

	Object SelectedLazyObject()
	{
		return Info(GetSelectedObject());
	}

	public IObjectInfo GetSelectedObjectInfo()
	{
		return Info(GetSelectedObject());
	}

	public IObjectInfo GetFirstLazyObject()
	{
		return Info(GetObjectAt(0));
	}

	/** The data objects of all rows. */
	public List<IObjectInfo> GetLazyObjectSet()
	{
		List<IObjectInfo> list = new ArrayList<>();
		for (T object : GetObjectList())
			list.add(Info(object));
		return list;
	}

	public List<IObjectInfo> GetLazyCheckedList()
	{
		List<IObjectInfo> list = new ArrayList<>();
		for (T object : GetCheckedList())
			list.add(Info(object));
		return list;
	}

	/** Runs for a double click (or Enter) on a row, with the row's data object. */
	public void SetDoubleClickAction(ThrowingConsumer<IObjectInfo> action)
	{
		m_signal_doubleclicked.Connect(new Object()
		{
			@SuppressWarnings("unused")
			void Run(Object object) throws Exception
			{
				IObjectInfo info = Info(object);
				if (info != null)
					action.accept(info);
			}
		}, "Run()", Object.class);
	}

	/** With auto select the first row is selected when rows are set. */
	public void SetAutoSelect(boolean auto_select)
	{
		m_auto_select = auto_select;
	}

	public void RemoveGlassPane()
	{
		SetLeerText("");
	}
}
