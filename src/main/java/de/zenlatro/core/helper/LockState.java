package de.zenlatro.core.helper;

import de.zenlatro.core.network.helper.ZenlatroUID;
import java.io.Serializable;

/**
 * Lock state of an object: the locked object, the user who holds the lock (or the name of the
 * service that holds it) and the id of the owning thread.
 */
public class LockState implements Serializable {

	private static final long serialVersionUID = 1L;

	private final ZenlatroUID m_object_uid;
	private final ZenlatroUID m_owner_uid;
	private final String m_service_name;
	private final long m_thread_id;
	private final boolean m_locked;

	/** State of an object nobody holds. */
	public LockState(ZenlatroUID object_uid) {
		this(object_uid, false, ZenlatroUID.NullID(), "", 0L);
	}

	public LockState(ZenlatroUID object_uid, ZenlatroUID owner_uid, String service_name, long thread_id) {
		this(object_uid, true, owner_uid, service_name, thread_id);
	}

	private LockState(ZenlatroUID object_uid, boolean locked, ZenlatroUID owner_uid, String service_name, long thread_id) {
		m_object_uid = object_uid == null ? ZenlatroUID.NullID() : object_uid;
		m_locked = locked;
		m_owner_uid = owner_uid == null ? ZenlatroUID.NullID() : owner_uid;
		m_service_name = service_name == null ? "" : service_name;
		m_thread_id = thread_id;
	}

	public boolean IsLocked() {
		return m_locked;
	}

	public ZenlatroUID GetLockObjectUID() {
		return m_object_uid;
	}

	public ZenlatroUID GetLockOwnerUID() {
		return m_owner_uid;
	}

	/** Empty when the owner is a user (see GetLockOwnerUID). */
	public String GetLockOwnerServiceName() {
		return m_service_name;
	}

	public long GetLockOwnerThreadID() {
		return m_thread_id;
	}

	@Override
	public String toString() {
		return m_locked ? "locked " + m_object_uid + " by " + (m_service_name.isEmpty() ? m_owner_uid.toString() : m_service_name) : "unlocked " + m_object_uid;
	}
}
