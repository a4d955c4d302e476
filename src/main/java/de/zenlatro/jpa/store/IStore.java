package de.zenlatro.jpa.store;

import java.rmi.Remote;
import java.util.LinkedHashMap;
import java.util.List;

import de.zenlatro.core.helper.LockState;
import de.zenlatro.core.network.helper.ZenlatroUID;

/**
 * The database as its owner serves it: sessions, records, commits, locks, events, files, counters.
 * Used in-process in local mode and over RMI in server mode.
 */
public interface IStore extends Remote
{
	long OpenSession(String host, String service) throws Exception;
	void SetSessionUser(long session, ZenlatroUID user, String name) throws Exception;
	void CloseSession(long session) throws Exception;
	void Heartbeat(long session) throws Exception;
	/** Open sessions as [user name, user uid text, host, service]. */
	List<String[]> GetSessions() throws Exception;

	String GetMeta(String key) throws Exception;
	void SetMeta(String key, String value) throws Exception;
	/** First of n new uid parts, never given out again. */
	long AllocUids(int n) throws Exception;

	List<StoreRecord> Load(List<ZenlatroUID> uids) throws Exception;
	/** The stored class names in use. */
	List<String> ListClasses() throws Exception;
	List<ZenlatroUID> ListUids(List<String> classes, boolean with_deleted, boolean archived) throws Exception;
	/** Objects whose value under key (any key if key is 0) refers to target. */
	List<ZenlatroUID> FindReferrers(ZenlatroUID target, int key) throws Exception;
	/** Writes a change set at once; fails with ZenlatroLockException if another session locks a changed object. */
	long Commit(long session, ChangeSet cs) throws Exception;
	void SetArchived(ZenlatroUID uid, boolean archived) throws Exception;

	/** Locks uid for the session; null on success, else the state of the lock held by another. */
	LockState TryLock(long session, ZenlatroUID uid, long thread_id) throws Exception;
	void Unlock(long session, ZenlatroUID uid) throws Exception;
	void UnlockAll(long session) throws Exception;
	LockState GetLockState(ZenlatroUID uid) throws Exception;

	List<StoreEvent> PollEvents(long session, long since) throws Exception;
	long GetEventSeq() throws Exception;
	void Broadcast(long session, String text) throws Exception;
	/** A change event for a class without stored objects (e.g. the messages to users). */
	void ClassChanged(long session, String klasse) throws Exception;

	byte[] ReadFile(ZenlatroUID uid, int slot, String name) throws Exception;
	/** All files of an object (slot, name, data). */
	List<ChangeSet.FileChange> ReadFiles(ZenlatroUID uid) throws Exception;

	boolean IsRemembered(String key, String value) throws Exception;

	/** Stores a message for a user (null: every user); gives its id. */
	long AddNachricht(ZenlatroUID user, byte[] data) throws Exception;
	/** The messages for the user and for every user, by id. */
	LinkedHashMap<Long, byte[]> ReadNachrichten(ZenlatroUID user) throws Exception;
	void RemoveNachricht(long id) throws Exception;
	/** Writes the stored message anew (read, acknowledged); nothing when it was removed meanwhile. */
	void UpdateNachricht(long id, byte[] data) throws Exception;
}
