package de.zenlatro.jpa.network.helper;

import java.util.LinkedHashMap;
import java.util.Map;

import de.zenlatro.jpa.network.BaseClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.store.ObjectInfo;
import persistent.IObjectInfo;

/** A handle that keeps the values written to it (SetDaten) until Commit() writes them to the object, e.g. in a later transaction. */
public class ObjectWrapper extends ObjectInfo
{
	private final Map<Integer, Object> m_daten = new LinkedHashMap<>();

	private ObjectWrapper(IObjectInfo o)
	{
		super((BaseClientManager) Network.GetClientManager(), o.GetZenlatroUID(), o.GetObjectClass());
	}

	public static ObjectWrapper Get(IObjectInfo o)
	{
		return new ObjectWrapper(o);
	}

	@Override
	public boolean SetDaten(int id, Object v)
	{
		m_daten.put(id, v);
		return true;
	}

	public void Commit()
	{
		m_daten.forEach(super::SetDaten);
		m_daten.clear();
	}
}
