package de.zenlatro.jpa.importexport;

import java.io.Serializable;

import de.zenlatro.core.network.helper.ZenlatroUID;

/**
 * An entry of a list being synchronised: the sync id links an entry in the program to one outside (0: not linked yet),
 * modified means changed on its side since the last synchronisation, dirty that the list holds changes not yet saved.
 */
abstract class SyncItem implements Serializable
{
	private static final long serialVersionUID = 1L;
	long m_sync_id = 0;
	boolean m_dirty = false, m_modified = false;
	ZenlatroUID m_intern_uid = ZenlatroUID.NullID();
	String m_extern_id = "";

	public long GetSyncId() { return m_sync_id; }
	public boolean IsDirty() { return m_dirty; }
	public boolean IsModified() { return m_modified; }

	/** Takes the sync id kept outside (empty: not linked yet, so changed). */
	void SetSyncId(String sync) { m_sync_id = sync.isEmpty() ? 0 : Long.parseLong(sync); m_modified = sync.isEmpty(); }

	/** A new sync id for an entry that is linked the first time. */
	static long NeueSyncId() { return Math.abs(java.util.UUID.randomUUID().getMostSignificantBits()) | 1L; }

	/** Takes over the content of another entry (not its identity on its side) and marks it to be saved. */
	abstract void CopyDaten(SyncItem other);
}
