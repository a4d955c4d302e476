package de.zenlatro.jpa.importexport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.jpa.network.IClientManager;
import persistent.IObjectInfo;
import persistent.dto.ObjectDTO;

/** The program's side of a synchronisation: each object keeps per outside list its sync id and state ("SYNC_" + outside id: "id|hash"). */
abstract class ZenlatroConnectionManager<T extends SyncItem> extends SyncManager<T>
{
	private static final long serialVersionUID = 1L;
	private Date m_last_modified = new Date(), m_last_read = null;

	static IClientManager CM() { return de.zenlatro.jpa.network.Network.GetClientManager(); }
	abstract int Hash(T item);
	/** The entry made from an object's DTO; null where the DTO is not of this kind. */
	abstract T Item(ObjectDTO dto);
	/** The entry written into the object's DTO (null: a new one). */
	abstract ObjectDTO Dto(T item, ObjectDTO dto);
	abstract List<T> Read(String extern_id) throws Exception;

	List<T> Read(List<IObjectInfo> objekte, String text, String extern_id) throws Exception
	{
		List<T> list = new ArrayList<>();
		int nr = 0;
		for (IObjectInfo objekt : objekte)
		{
			if (Gestoppt()) break;
			Progress(text, objekte.size(), ++nr);
			List<ObjectDTO> dtos = CM().GetDtoList(Collections.singletonList(objekt.GetZenlatroUID()));
			T item = dtos.isEmpty() ? null : Item(dtos.get(0));
			if (item == null) continue;
			item.m_intern_uid = objekt.GetZenlatroUID();
			String[] sync = objekt.GetParamText("SYNC_" + extern_id).split("\\|");
			item.m_sync_id = sync.length == 2 ? Long.parseLong(sync[0]) : 0;
			item.m_modified = sync.length != 2 || Integer.parseInt(sync[1]) != Hash(item);
			list.add(item);
		}
		m_last_read = new Date();
		return list;
	}

	/** Writes what the object's DTO does not carry (a person's address and contact data) in the open transaction. */
	void WriteDaten(T item, IObjectInfo objekt) throws Exception {}

	/** Saves the entry into its object, a new one from neu where it has none; art names the object in the message when it is gone. */
	void Write(T item, String extern_id, Supplier<IObjectInfo> neu, String art) throws Exception
	{
		CM().StartTransaction();
		try
		{
			IObjectInfo objekt = item.m_intern_uid.IsNull() ? neu.get() : CM().GetObjectInfoFromZenlatroUID(item.m_intern_uid);
			if (objekt == null) throw new Exception(art + item + " ist nicht mehr vorhanden.");
			List<ObjectDTO> dtos = CM().GetDtoList(Collections.singletonList(objekt.GetZenlatroUID()));
			CM().SetDTO(objekt.GetZenlatroUID(), Dto(item, dtos.isEmpty() ? null : dtos.get(0)));
			WriteDaten(item, objekt);
			objekt.SetParamText("SYNC_" + extern_id, item.m_sync_id + "|" + Hash(item));
			CM().EndTransaction();
			item.m_intern_uid = objekt.GetZenlatroUID();
		}
		catch (Exception e) { CM().RollbackTransaction(); throw e; }
	}

	/** Reads the list; soft keeps the unsaved changes and reads again only when objects changed since the last read. */
	void Lesen(String extern_id, boolean soft)
	{
		if (soft && m_last_read != null && m_last_modified.before(m_last_read)) Start(() -> null, ReadSignal());
		else Refresh(() -> Read(extern_id), soft, ReadSignal());
	}

	public void ConnectZenlatroReadFinished(Object receiver, String slot) { ReadSignal().Connect(receiver, slot); }
	public void ConnectZenlatroSaveFinished(Object receiver, String slot) { SaveSignal().Connect(receiver, slot); }
	public void SetInternProgressEmitter(IProgressHandler progress) { SetProgress(progress); }
	public void StopIntern() { Stop(); }
	public boolean IsZenlatroSyncId(long sync_id) { return IsSyncId(sync_id); }
	public void SetZenlatroLastModified(Date date) { m_last_modified = date; }
}
