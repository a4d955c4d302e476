package de.zenlatro.swing.control;

import javax.swing.JTable;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.rmi.DTOCache;
import persistent.IObjectInfo;
import persistent.dto.ObjectDTO;

/**
 * Lazy table of DTOs of type D: the rows are ids, each row shows its DTO (given with the rows or
 * loaded when shown, kept in the set cache); the columns compute their values from the DTO.
 */
public class XLazyTableModel<D> extends AbstractLazyTableModel<ZenlatroUID>
{
	private static final long serialVersionUID = 1L;
	private DTOCache.CacheParam m_cache;

	public XLazyTableModel(JTable table)
	{
		super(table);
	}

	public XLazyTableModel(JTable table, DTOCache.CacheParam cache)
	{
		super(table);
		m_cache = cache;
	}

	public XLazyTableModel<D> SetCache(DTOCache.CacheParam cache)
	{
		m_cache = cache;
		return this;
	}

	/** Adds the column; its SetValue takes a function of the row's DTO. */
	public ValueSpalte<D> AddSpalte(SpalteInfo spalte)
	{
		super.AddSpalte(spalte);
		return new ValueSpalte<D>(spalte);
	}

	@Override
	boolean WantsDTO()
	{
		return true;
	}

	@Override
	protected Object Load(ZenlatroUID uid)
	{
		if (m_cache != null)
		{
			ObjectDTO dto = DTOCache.Get(m_cache).getIfPresent(uid);
			if (dto != null)
				return dto;
		}
		return super.Load(uid);
	}

	@Override
	void Keep(ZenlatroUID uid, Object object)
	{
		if (m_cache != null && object instanceof ObjectDTO)
			DTOCache.Get(m_cache).put(uid, (ObjectDTO) object);
		else
			super.Keep(uid, object);
	}

	/** The DTO of the selected row (GetSelectedObjectInfo gives its data object). */
	@Override
	Object SelectedLazyObject()
	{
		int row = GetSelectedRow();
		return row < 0 ? null : RowObject(row);
	}

	@Override
	ZenlatroUID ToRow(Object element)
	{
		ZenlatroUID uid = GetUID(element);
		if (element instanceof ObjectDTO)
			Keep(uid, element);
		else if (element instanceof IObjectInfo && ((IObjectInfo) element).GetDTO() != null)
			Keep(uid, ((IObjectInfo) element).GetDTO());
		return uid;
	}
}
