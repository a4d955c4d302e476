/*
 * Keeps all objects in one embedded H2 database file, while sessions, object locks and a list of
 * change events live only in this instance's memory. Open hands out one shared instance per
 * canonical directory and counts its users until Close. A client opens a session and stays alive
 * through Heartbeat, PollEvents, TryLock or Commit, and it locks objects before writing them.
 * Commit merges a ChangeSet into the stored rows and rebuilds their reference index; only after
 * the database commit succeeds does it append STATE and DELETED events. Pollers then read the
 * events whose sequence numbers come after the last one they saw.
 */
package de.zenlatro.jpa.store;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import de.zenlatro.core.helper.LockState;
import de.zenlatro.core.helper.ZenlatroLockException;
import de.zenlatro.core.network.helper.ZenlatroUID;

/**
 * The database: an embedded H2 file (db/anwalt.mv.db in the data directory) over plain JDBC, one row per
 * object with its values as a serialised map. Sessions, locks and the event list live in memory of the
 * owner; every method is synchronized on the store.
 */
public class H2Store implements IStore
{
	/** Path of the database in its directory (the db subdirectory that backup and install copy), without H2's ".mv.db". */
	public static final String DB_NAME = "db/anwalt";
	/**
	 * A session whose last heartbeat is older than this is closed, and its locks released, at the
	 * next sweep by GetSessions or TryLock.
	 */
	private static final long SESSION_TIMEOUT_MS = 60_000;
	/**
	 * Only the newest this many events are kept, so a poller whose last seen number is older gets
	 * just the events still held.
	 */
	private static final int MAX_EVENTS = 5000;

	/**
	 * One connected client in memory; m_heartbeat starts at creation, so a new session counts as
	 * alive for the first timeout period.
	 */
	private static class Session
	{
		String m_host, m_service, m_name = "";
		ZenlatroUID m_user;
		long m_heartbeat = System.currentTimeMillis();
	}

	/**
	 * Holder of an object lock: the owning session, and the thread id from that session's latest
	 * TryLock, which GetLockState reports.
	 */
	private static class Lock
	{
		long m_session, m_thread;
	}

	/**
	 * A single connection with autocommit off, so every public method that writes ends with its
	 * own commit.
	 */
	private final Connection m_con;
	/**
	 * Sessions by id; ids come from m_next_session, which only grows.
	 */
	private final Map<Long, Session> m_sessions = new HashMap<>();
	/** Sessions ended by a forced logout (CloseUserSessions): their owner learns it at its next poll. */
	private final java.util.Set<Long> m_abgemeldet = new java.util.HashSet<>();
	/**
	 * At most one lock per object, kept only in memory and never in the database.
	 */
	private final Map<ZenlatroUID, Lock> m_locks = new HashMap<>();
	/**
	 * Ordered by ascending m_seq, because AddEvent always appends with the next number.
	 */
	private final List<StoreEvent> m_events = new ArrayList<>();
	/**
	 * Sequence number of the latest event, 0 until the first one.
	 */
	private long m_seq;
	private long m_next_session = 1;
	/**
	 * The number stored under udb in META, fixed when the database is created.
	 */
	private final long m_udb;

	/**
	 * Open stores keyed by canonical directory path, guarded by the class lock.
	 */
	private static final Map<String, H2Store> m_open = new HashMap<>();
	private final String m_path;
	/**
	 * How many Open calls are not yet matched by a Close.
	 */
	private int m_users;

	/** The store of the database in dir, created when it does not exist; one store per database in this process. */
	public static synchronized H2Store Open(String dir) throws Exception
	{
		// The canonical path makes a relative and an absolute spelling of the same folder share
		// one store and one connection.
		String path = new File(dir).getCanonicalPath();
		H2Store store = m_open.get(path);
		if (store == null)
			m_open.put(path, store = new H2Store(path));
		// Counted on every Open, including the one that just created the store.
		store.m_users++;
		return store;
	}

	private H2Store(String dir) throws SQLException
	{
		m_path = dir;
		// Makes sure the db subfolder exists before H2 opens the file inside it.
		new File(dir, DB_NAME).getParentFile().mkdirs();
		// H2 keeps no trace file of its own: a call after the logout would write one into the folder of the closed database
		m_con = DriverManager.getConnection("jdbc:h2:file:" + new File(dir, DB_NAME).getAbsolutePath() + ";TRACE_LEVEL_FILE=0", "sa", "");
		m_con.setAutoCommit(false);
		// Each table and index is created only if missing, so an empty directory gets a new
		// database and an existing one keeps its data.
		try (Statement st = m_con.createStatement()) {
			st.execute("CREATE TABLE IF NOT EXISTS META(K VARCHAR(64) PRIMARY KEY, V VARCHAR(4000))");
			// One row per object, keyed by (UID, UDB), with its values serialised as a map in
			// DATA.
			st.execute("CREATE TABLE IF NOT EXISTS OBJ(UID BIGINT, UDB BIGINT, CLS VARCHAR(64) NOT NULL, VERSION BIGINT, DELETED BOOLEAN,"
				+ " ARCHIVED BOOLEAN, CREATED TIMESTAMP, CHANGED TIMESTAMP, CHANGED_BY BIGINT, DATA BLOB, PRIMARY KEY(UID, UDB))");
			st.execute("CREATE INDEX IF NOT EXISTS OBJ_CLS ON OBJ(CLS)");
			// Reference index: WriteRefs rebuilds it on every commit, and FindReferrers queries
			// it.
			st.execute("CREATE TABLE IF NOT EXISTS REFS(UID BIGINT, UDB BIGINT, K INT, TARGET BIGINT, TARGET_UDB BIGINT)");
			st.execute("CREATE INDEX IF NOT EXISTS REFS_TARGET ON REFS(TARGET, TARGET_UDB, K)");
			st.execute("CREATE INDEX IF NOT EXISTS REFS_UID ON REFS(UID, UDB)");
			st.execute("CREATE TABLE IF NOT EXISTS FILEDATA(UID BIGINT, UDB BIGINT, SLOT INT, NAME VARCHAR(1000), SIZE BIGINT, CHANGED TIMESTAMP,"
				+ " DATA BLOB, PRIMARY KEY(UID, UDB, SLOT, NAME))");
			st.execute("CREATE TABLE IF NOT EXISTS COUNTER(NAME VARCHAR(255) PRIMARY KEY, V BIGINT)");
			st.execute("CREATE TABLE IF NOT EXISTS NACHRICHT(ID BIGINT AUTO_INCREMENT PRIMARY KEY, USER_UID BIGINT, USER_UDB BIGINT, DATA BLOB)");
			st.execute("CREATE TABLE IF NOT EXISTS REMEMBER(K VARCHAR(255), V VARCHAR(4000), PRIMARY KEY(K, V))");
		}
		// A missing udb marks a new database: it gets a random number from 1 to 999999, plus a
		// schema version and its creation time.
		String udb = Meta("udb");
		if (udb == null) {
			udb = Long.toString(1 + new Random().nextInt(999_999));
			PutMeta("udb", udb);
			PutMeta("schema_version", "1");
			PutMeta("created", Long.toString(System.currentTimeMillis()));
		}
		// Commits the CREATE statements and the new meta rows together.
		m_con.commit();
		m_udb = Long.parseLong(udb);
	}

	/** True if dir holds a database of this store. */
	public static boolean IsDatabase(String dir)
	{
		// H2 adds .mv.db to the name given in the URL, so this is the file the constructor's
		// connection opens.
		return new File(dir, DB_NAME + ".mv.db").isFile();
	}

	/** File slot 3216 (of the office data): the log files of the process that owns the database, packed as a zip. */
	private static final int LOG_SLOT = 3216;

	/**
	 * Packs the log files into a temporary zip, reads it into memory and deletes it; I/O errors
	 * come out as SQLException, as ReadFile declares.
	 */
	private static byte[] LogZip() throws SQLException
	{
		try {
			File zip = File.createTempFile("log_server", ".zip");
			de.zenlatro.core.helper.LogFileHelper.GetTempLogFilesZip(zip);
			byte[] data = java.nio.file.Files.readAllBytes(zip.toPath());
			zip.delete();
			return data;
		} catch (java.io.IOException e) {
			throw new SQLException(e);
		}
	}

	/** Closes the database when its last user closes it. */
	public void Close()
	{
		// The user count and the registry change under the class lock, as in Open, so a store
		// being closed is no longer handed out.
		synchronized (H2Store.class) {
			if (--m_users > 0)
				return;
			m_open.remove(m_path);
		}
		// The connection is closed under the instance lock, so no synchronized method is using it
		// at that moment.
		synchronized (this) {
			try {
				m_con.close();
			} catch (SQLException e) {
				// already closed
			}
		}
	}

	public long GetUdb()
	{
		return m_udb;
	}

	// ---------------------------------------------------------------- sessions

	@Override
	public synchronized long OpenSession(String host, String service)
	{
		Session s = new Session();
		s.m_host = host;
		s.m_service = service;
		// Session ids start at 1 and only grow.
		long id = m_next_session++;
		m_sessions.put(id, s);
		return id;
	}

	@Override
	public synchronized void SetSessionUser(long session, ZenlatroUID user, String name)
	{
		// An unknown or already ended session is ignored.
		Session s = m_sessions.get(session);
		if (s != null) {
			s.m_user = user;
			s.m_name = name == null ? "" : name;
		}
	}

	@Override
	public synchronized void CloseSession(long session)
	{
		// Releasing the locks first sends their UNLOCK event with this session's id.
		UnlockAll(session);
		m_sessions.remove(session);
	}

	@Override
	public synchronized void Heartbeat(long session)
	{
		Session s = m_sessions.get(session);
		if (s != null)
			s.m_heartbeat = System.currentTimeMillis();
	}

	@Override
	public synchronized List<String[]> GetSessions()
	{
		// Stale sessions are swept first, so the list holds only sessions with a recent heartbeat.
		DropStaleSessions();
		List<String[]> list = new ArrayList<>();
		for (Session s : m_sessions.values())
			list.add(new String[] { s.m_name, s.m_user == null ? "" : s.m_user.GetTextFromUID(), s.m_host, s.m_service });
		return list;
	}

	private void DropStaleSessions()
	{
		// Example: at 100000 ms the limit is 40000, so a session last heard at 39999 is closed.
		long limit = System.currentTimeMillis() - SESSION_TIMEOUT_MS;
		// Iterates over a copy of the keys because CloseSession removes entries from the map.
		for (Long id : new ArrayList<>(m_sessions.keySet()))
			if (m_sessions.get(id).m_heartbeat < limit)
				CloseSession(id);
	}

	/** Ends the sessions of a user (forced logout); gives their number. */
	public synchronized int CloseUserSessions(ZenlatroUID user)
	{
		int anzahl = 0;
		for (Long id : new ArrayList<>(m_sessions.keySet()))
			if (user.equals(m_sessions.get(id).m_user)) {
				CloseSession(id);
				// Remembered so that this session's later PollEvents calls throw instead of
				// returning nothing.
				m_abgemeldet.add(id);
				anzahl++;
			}
		return anzahl;
	}

	/** Writes a zip backup of the open database to file. */
	public synchronized void Backup(String file) throws SQLException
	{
		// H2's BACKUP TO command, with the target file passed as a parameter.
		try (PreparedStatement ps = m_con.prepareStatement("BACKUP TO ?")) {
			ps.setString(1, file);
			ps.execute();
		}
	}

	// ---------------------------------------------------------------- meta and counters

	@Override
	public synchronized String GetMeta(String key) throws SQLException
	{
		return Meta(key);
	}

	@Override
	public synchronized void SetMeta(String key, String value) throws SQLException
	{
		PutMeta(key, value);
		// PutMeta does not commit; this commit makes the single change durable.
		m_con.commit();
	}

	private String Meta(String key) throws SQLException
	{
		try (PreparedStatement ps = m_con.prepareStatement("SELECT V FROM META WHERE K = ?")) {
			ps.setString(1, key);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}

	private void PutMeta(String key, String value) throws SQLException
	{
		// MERGE with KEY(K) inserts a new key or overwrites the value of an existing one.
		try (PreparedStatement ps = m_con.prepareStatement("MERGE INTO META KEY(K) VALUES(?, ?)")) {
			ps.setString(1, key);
			ps.setString(2, value);
			ps.executeUpdate();
		}
	}

	@Override
	public synchronized long AllocUids(int n) throws SQLException
	{
		// AddCounter returns the new total, so the block is the n numbers ending there. Example:
		// counter 100 and n = 5 give 105, so the first is 101 and the block is 101 to 105. A
		// counter not yet stored starts at 0, so the first block begins at 1.
		long first = AddCounter("uid", n) - n + 1;
		m_con.commit();
		return first;
	}

	private long AddCounter(String name, long n) throws SQLException
	{
		long v = 0;
		// FOR UPDATE locks the counter row until the caller commits.
		try (PreparedStatement ps = m_con.prepareStatement("SELECT V FROM COUNTER WHERE NAME = ? FOR UPDATE")) {
			ps.setString(1, name);
			try (ResultSet rs = ps.executeQuery()) {
				if (rs.next())
					v = rs.getLong(1);
			}
		}
		try (PreparedStatement ps = m_con.prepareStatement("MERGE INTO COUNTER KEY(NAME) VALUES(?, ?)")) {
			ps.setString(1, name);
			ps.setLong(2, v + n);
			ps.executeUpdate();
		}
		return v + n;
	}

	// ---------------------------------------------------------------- objects

	@Override
	public synchronized List<StoreRecord> Load(List<ZenlatroUID> uids) throws Exception
	{
		List<StoreRecord> list = new ArrayList<>();
		// One prepared statement is reused for every uid.
		try (PreparedStatement ps = m_con.prepareStatement(
			"SELECT CLS, VERSION, DELETED, ARCHIVED, CREATED, CHANGED, DATA FROM OBJ WHERE UID = ? AND UDB = ?")) {
			for (ZenlatroUID uid : uids) {
				ps.setLong(1, uid.GetUIDPart());
				ps.setLong(2, uid.GetUDBPart());
				try (ResultSet rs = ps.executeQuery()) {
					// Unknown uids are skipped, so the result can be shorter than the input; it
					// keeps the input order.
					if (!rs.next())
						continue;
					StoreRecord r = new StoreRecord();
					r.m_uid = uid;
					r.m_cls = rs.getString(1);
					r.m_version = rs.getLong(2);
					r.m_deleted = rs.getBoolean(3);
					r.m_archived = rs.getBoolean(4);
					r.m_created = rs.getTimestamp(5);
					r.m_changed = rs.getTimestamp(6);
					r.m_data = Data(rs.getBytes(7));
					list.add(r);
				}
			}
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	private static HashMap<Integer, Object> Data(byte[] bytes) throws Exception
	{
		// A row without DATA reads as an empty map.
		return bytes == null ? new HashMap<>() : (HashMap<Integer, Object>) FromBytes(bytes);
	}

	@Override
	public synchronized List<String> ListClasses() throws SQLException
	{
		List<String> list = new ArrayList<>();
		try (Statement st = m_con.createStatement(); ResultSet rs = st.executeQuery("SELECT DISTINCT CLS FROM OBJ")) {
			while (rs.next())
				list.add(rs.getString(1));
		}
		return list;
	}

	@Override
	public synchronized List<ZenlatroUID> ListUids(List<String> classes, boolean with_deleted, boolean archived) throws SQLException
	{
		List<ZenlatroUID> list = new ArrayList<>();
		// (DELETED = FALSE OR ?) adds deleted rows when with_deleted is true, while ARCHIVED must
		// match exactly. Results come per class, in the order of classes, each sorted by creation
		// time and then UID.
		try (PreparedStatement ps = m_con.prepareStatement("SELECT UID, UDB FROM OBJ WHERE CLS = ? AND (DELETED = FALSE OR ?) AND ARCHIVED = ? ORDER BY CREATED, UID")) {
			for (String cls : classes) {
				ps.setString(1, cls);
				ps.setBoolean(2, with_deleted);
				ps.setBoolean(3, archived);
				try (ResultSet rs = ps.executeQuery()) {
					while (rs.next())
						list.add(new ZenlatroUID(rs.getLong(1), rs.getLong(2)));
				}
			}
		}
		return list;
	}

	@Override
	public synchronized List<ZenlatroUID> FindReferrers(ZenlatroUID target, int key) throws SQLException
	{
		List<ZenlatroUID> list = new ArrayList<>();
		// (R.K = ? OR ? = 0) lets key 0 match references under any key. Deleted referrers are left
		// out, and DISTINCT names an object once even when it refers to the target several times.
		try (PreparedStatement ps = m_con.prepareStatement("SELECT DISTINCT R.UID, R.UDB FROM REFS R JOIN OBJ O ON O.UID = R.UID AND O.UDB = R.UDB"
			+ " WHERE R.TARGET = ? AND R.TARGET_UDB = ? AND (R.K = ? OR ? = 0) AND O.DELETED = FALSE")) {
			ps.setLong(1, target.GetUIDPart());
			ps.setLong(2, target.GetUDBPart());
			ps.setInt(3, key);
			ps.setInt(4, key);
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next())
					list.add(new ZenlatroUID(rs.getLong(1), rs.getLong(2)));
			}
		}
		return list;
	}

	@Override
	public synchronized long Commit(long session, ChangeSet cs) throws Exception
	{
		// The commit counts as a sign of life of the session.
		Heartbeat(session);
		for (ZenlatroUID uid : cs.m_changes.keySet()) {
			Lock l = m_locks.get(uid);
			// An object locked by another session aborts the whole commit before anything is
			// written, unless that object is in m_inhalt.
			if (l != null && l.m_session != session && !cs.m_inhalt.contains(uid))
				throw new ZenlatroLockException("Das Objekt wird gerade von einem anderen Bearbeiter bearbeitet.", GetLockState(uid));
		}
		Timestamp now = new Timestamp(System.currentTimeMillis());
		long user = cs.m_user == null ? 0 : cs.m_user.GetUIDPart();
		// A commit makes at most two events: one STATE event for changed, file-changed or touched
		// objects, and one DELETED event for objects deleted by this change set.
		StoreEvent state = NewEvent(StoreEvent.STATE, session), deleted = NewEvent(StoreEvent.DELETED, session);
		try {
			for (Map.Entry<ZenlatroUID, ChangeSet.Change> e : cs.m_changes.entrySet()) {
				ZenlatroUID uid = e.getKey();
				ChangeSet.Change c = e.getValue();
				// A change marked new is not looked up; any other uid starts from its stored
				// values.
				List<StoreRecord> old = c.m_neu ? List.of() : Load(List.of(uid));
				HashMap<Integer, Object> data = old.isEmpty() ? new HashMap<>() : old.get(0).m_data;
				// Removes are applied before sets, so a key in both ends with the set value.
				// Example: stored {1:a, 2:b}, remove {2}, set {2:c, 3:d} gives {1:a, 2:c, 3:d}.
				data.keySet().removeAll(c.m_remove);
				data.putAll(c.m_set);
				// An existing row keeps its class; m_cls counts only for a new row.
				String cls = old.isEmpty() ? c.m_cls : old.get(0).m_cls;
				// Deleted stays true once stored: a change can set it but never clear it.
				boolean del = c.m_delete || (!old.isEmpty() && old.get(0).m_deleted);
				if (old.isEmpty()) {
					// A new object without a class is skipped completely: no row, no references
					// and no event.
					if (cls == null)
						continue;
					// New rows start at version 1, with CREATED and CHANGED both set to now.
					try (PreparedStatement ps = m_con.prepareStatement("INSERT INTO OBJ(UID, UDB, CLS, VERSION, DELETED, ARCHIVED, CREATED, CHANGED,"
						+ " CHANGED_BY, DATA) VALUES(?, ?, ?, 1, ?, FALSE, ?, ?, ?, ?)")) {
						ps.setLong(1, uid.GetUIDPart());
						ps.setLong(2, uid.GetUDBPart());
						ps.setString(3, cls);
						ps.setBoolean(4, del);
						ps.setTimestamp(5, now);
						ps.setTimestamp(6, now);
						ps.setLong(7, user);
						ps.setBytes(8, ToBytes(data));
						ps.executeUpdate();
					}
				} else {
					// An update raises VERSION and sets CHANGED, but keeps CREATED and ARCHIVED.
					try (PreparedStatement ps = m_con.prepareStatement(
						"UPDATE OBJ SET VERSION = VERSION + 1, DELETED = ?, CHANGED = ?, CHANGED_BY = ?, DATA = ? WHERE UID = ? AND UDB = ?")) {
						ps.setBoolean(1, del);
						ps.setTimestamp(2, now);
						ps.setLong(3, user);
						ps.setBytes(4, ToBytes(data));
						ps.setLong(5, uid.GetUIDPart());
						ps.setLong(6, uid.GetUDBPart());
						ps.executeUpdate();
					}
				}
				// The reference index always mirrors the map just written.
				WriteRefs(uid, data);
				// The event type follows this change's delete flag, so an already deleted object
				// that is changed again goes into the STATE event.
				StoreEvent ev = c.m_delete ? deleted : state;
				ev.m_uids.add(uid);
				if (!ev.m_classes.contains(cls))
					ev.m_classes.add(cls);
			}
			for (ChangeSet.FileChange f : cs.m_files) {
				WriteFile(f, now);
				// Nennen adds the object with its stored class unless it is already named.
				Nennen(state, f.m_uid);
			}
			for (String[] r : cs.m_remember)
				PutRemember(r[0], r[1]);
			for (ZenlatroUID uid : cs.m_touch)
				if (!deleted.m_uids.contains(uid))
					Nennen(state, uid);
			// One database commit covers all rows, references, files and remembered keys; on any
			// failure everything is rolled back and the exception is passed on.
			m_con.commit();
		} catch (Exception e) {
			m_con.rollback();
			throw e;
		}
		// Events are added only after a successful commit, so pollers never see changes that were
		// rolled back.
		if (!state.m_uids.isEmpty())
			AddEvent(state);
		if (!deleted.m_uids.isEmpty())
			AddEvent(deleted);
		// The sequence number after this commit's events, or the current one when the commit made
		// none.
		return m_seq;
	}

	private void WriteRefs(ZenlatroUID uid, Map<Integer, Object> data) throws SQLException
	{
		// All references of the object are deleted before the current ones are written, so values
		// that were removed leave no rows behind.
		try (PreparedStatement ps = m_con.prepareStatement("DELETE FROM REFS WHERE UID = ? AND UDB = ?")) {
			ps.setLong(1, uid.GetUIDPart());
			ps.setLong(2, uid.GetUDBPart());
			ps.executeUpdate();
		}
		try (PreparedStatement ps = m_con.prepareStatement("INSERT INTO REFS(UID, UDB, K, TARGET, TARGET_UDB) VALUES(?, ?, ?, ?, ?)")) {
			for (Map.Entry<Integer, Object> e : data.entrySet()) {
				// Collection values are expanded and single values are wrapped; null becomes an
				// empty string because List.of rejects null.
				Collection<?> values = e.getValue() instanceof Collection<?> c ? c : List.of(e.getValue() == null ? "" : e.getValue());
				for (Object v : values)
					if (v instanceof ZenlatroUID t && t.IsNotNull()) {
						ps.setLong(1, uid.GetUIDPart());
						ps.setLong(2, uid.GetUDBPart());
						ps.setInt(3, e.getKey());
						ps.setLong(4, t.GetUIDPart());
						ps.setLong(5, t.GetUDBPart());
						ps.addBatch();
					}
			}
			// All rows go in as one batch; an empty batch writes nothing.
			ps.executeBatch();
		}
	}

	@Override
	public synchronized void SetArchived(ZenlatroUID uid, boolean archived) throws SQLException
	{
		try (PreparedStatement ps = m_con.prepareStatement("UPDATE OBJ SET ARCHIVED = ? WHERE UID = ? AND UDB = ?")) {
			ps.setBoolean(1, archived);
			ps.setLong(2, uid.GetUIDPart());
			ps.setLong(3, uid.GetUDBPart());
			ps.executeUpdate();
		}
		m_con.commit();
		// Archiving is announced as a DELETED event and unarchiving as STATE, with session 0 and
		// no class; the flag leaves VERSION and CHANGED as they are.
		StoreEvent ev = NewEvent(archived ? StoreEvent.DELETED : StoreEvent.STATE, 0);
		ev.m_uids.add(uid);
		AddEvent(ev);
	}

	// ---------------------------------------------------------------- files

	/** Names an object whose file changed or that was touched in the state event, with its stored class, as a changed one is. */
	private void Nennen(StoreEvent state, ZenlatroUID uid) throws Exception
	{
		// An object that is already named is skipped, so its class lookup runs at most once per
		// event.
		if (state.m_uids.contains(uid))
			return;
		state.m_uids.add(uid);
		// An object without a row is still named, just without a class.
		for (StoreRecord r : Load(List.of(uid)))
			if (!state.m_classes.contains(r.m_cls))
				state.m_classes.add(r.m_cls);
	}

	private void WriteFile(ChangeSet.FileChange f, Timestamp now) throws SQLException
	{
		// Null data removes the file under that slot and name; if none is stored, nothing is
		// deleted.
		if (f.m_data == null) {
			try (PreparedStatement ps = m_con.prepareStatement("DELETE FROM FILEDATA WHERE UID = ? AND UDB = ? AND SLOT = ? AND NAME = ?")) {
				ps.setLong(1, f.m_uid.GetUIDPart());
				ps.setLong(2, f.m_uid.GetUDBPart());
				ps.setInt(3, f.m_slot);
				// A null name is stored as an empty string, the same as in ReadFile, since it is
				// part of the primary key.
				ps.setString(4, f.m_name == null ? "" : f.m_name);
				ps.executeUpdate();
			}
			return;
		}
		// MERGE on the full key replaces any existing content and stores its byte length as SIZE.
		try (PreparedStatement ps = m_con.prepareStatement("MERGE INTO FILEDATA KEY(UID, UDB, SLOT, NAME) VALUES(?, ?, ?, ?, ?, ?, ?)")) {
			ps.setLong(1, f.m_uid.GetUIDPart());
			ps.setLong(2, f.m_uid.GetUDBPart());
			ps.setInt(3, f.m_slot);
			ps.setString(4, f.m_name == null ? "" : f.m_name);
			ps.setLong(5, f.m_data.length);
			ps.setTimestamp(6, now);
			ps.setBytes(7, f.m_data);
			ps.executeUpdate();
		}
	}

	@Override
	public synchronized byte[] ReadFile(ZenlatroUID uid, int slot, String name) throws SQLException
	{
		// The log slot is answered from the log files for any uid and name, never from FILEDATA.
		if (slot == LOG_SLOT)
			return LogZip();
		try (PreparedStatement ps = m_con.prepareStatement("SELECT DATA FROM FILEDATA WHERE UID = ? AND UDB = ? AND SLOT = ? AND NAME = ?")) {
			ps.setLong(1, uid.GetUIDPart());
			ps.setLong(2, uid.GetUDBPart());
			ps.setInt(3, slot);
			ps.setString(4, name == null ? "" : name);
			try (ResultSet rs = ps.executeQuery()) {
				// Null when nothing is stored under that key.
				return rs.next() ? rs.getBytes(1) : null;
			}
		}
	}

	// ---------------------------------------------------------------- locks

	@Override
	public synchronized List<ChangeSet.FileChange> ReadFiles(ZenlatroUID uid) throws SQLException
	{
		List<ChangeSet.FileChange> list = new ArrayList<>();
		// Every stored file of the object, across all slots and names, with its contents.
		try (PreparedStatement ps = m_con.prepareStatement("SELECT SLOT, NAME, DATA FROM FILEDATA WHERE UID = ? AND UDB = ?")) {
			ps.setLong(1, uid.GetUIDPart());
			ps.setLong(2, uid.GetUDBPart());
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					ChangeSet.FileChange f = new ChangeSet.FileChange();
					f.m_uid = uid;
					f.m_slot = rs.getInt(1);
					f.m_name = rs.getString(2);
					f.m_data = rs.getBytes(3);
					list.add(f);
				}
			}
		}
		return list;
	}

	@Override
	public synchronized LockState TryLock(long session, ZenlatroUID uid, long thread_id)
	{
		Heartbeat(session);
		// Stale sessions are swept first, so a lock held by a silent session is freed before it
		// can block this one.
		DropStaleSessions();
		Lock l = m_locks.get(uid);
		// When another session holds the lock, this returns that holder's state and leaves the
		// lock alone.
		if (l != null && l.m_session != session)
			return GetLockState(uid);
		// Only a new lock sends a LOCK event; a repeated TryLock by the holder just records the
		// new thread.
		if (l == null) {
			l = new Lock();
			l.m_session = session;
			m_locks.put(uid, l);
			StoreEvent ev = NewEvent(StoreEvent.LOCK, session);
			ev.m_uids.add(uid);
			AddEvent(ev);
		}
		l.m_thread = thread_id;
		// Null means this session now holds the lock.
		return null;
	}

	@Override
	public synchronized void Unlock(long session, ZenlatroUID uid)
	{
		Lock l = m_locks.get(uid);
		// Only the holding session can unlock; any other call does nothing.
		if (l == null || l.m_session != session)
			return;
		m_locks.remove(uid);
		StoreEvent ev = NewEvent(StoreEvent.UNLOCK, session);
		ev.m_uids.add(uid);
		AddEvent(ev);
	}

	@Override
	public synchronized void UnlockAll(long session)
	{
		// Collects all of the session's locks into one UNLOCK event, which is added only if there
		// were any.
		StoreEvent ev = NewEvent(StoreEvent.UNLOCK, session);
		for (Iterator<Map.Entry<ZenlatroUID, Lock>> it = m_locks.entrySet().iterator(); it.hasNext();) {
			Map.Entry<ZenlatroUID, Lock> e = it.next();
			if (e.getValue().m_session == session) {
				ev.m_uids.add(e.getKey());
				it.remove();
			}
		}
		if (!ev.m_uids.isEmpty())
			AddEvent(ev);
	}

	@Override
	public synchronized LockState GetLockState(ZenlatroUID uid)
	{
		Lock l = m_locks.get(uid);
		// An object without a lock gets a state that names only the object.
		if (l == null)
			return new LockState(uid);
		Session s = m_sessions.get(l.m_session);
		// A lock whose session is gone reports the null user and an empty service.
		return new LockState(uid, s == null || s.m_user == null ? ZenlatroUID.NullID() : s.m_user, s == null ? "" : s.m_service, l.m_thread);
	}

	// ---------------------------------------------------------------- events

	private StoreEvent NewEvent(int type, long session)
	{
		StoreEvent ev = new StoreEvent();
		ev.m_type = type;
		ev.m_session = session;
		return ev;
	}

	private void AddEvent(StoreEvent ev)
	{
		// Sequence numbers grow by one per event, starting at 1.
		ev.m_seq = ++m_seq;
		m_events.add(ev);
		// The oldest events are trimmed so at most MAX_EVENTS remain; example: after 5001 events,
		// those from number 2 onward are kept.
		if (m_events.size() > MAX_EVENTS)
			m_events.subList(0, m_events.size() - MAX_EVENTS).clear();
	}

	@Override
	public synchronized List<StoreEvent> PollEvents(long session, long since) throws java.rmi.NoSuchObjectException
	{
		// A session ended by CloseUserSessions gets this exception at every later poll.
		if (m_abgemeldet.contains(session))
			throw new java.rmi.NoSuchObjectException("Die Sitzung " + session + " wurde auf dem Server beendet.");
		Heartbeat(session);
		List<StoreEvent> list = new ArrayList<>();
		// Walks back from the newest event while its number is above since and inserts each at the
		// front, so the result is in ascending order. Example: with events 1 to 10 and since 7 it
		// gives 8, 9, 10, and since 0 gives all kept events.
		for (int i = m_events.size() - 1; i >= 0 && m_events.get(i).m_seq > since; i--)
			list.add(0, m_events.get(i));
		return list;
	}

	@Override
	public synchronized long GetEventSeq()
	{
		// Passing this value as since to PollEvents yields only events added after this call.
		return m_seq;
	}

	@Override
	public synchronized void Broadcast(long session, String text)
	{
		// PollEvents does not filter by session, so every polling session gets the message, the
		// sender's included.
		StoreEvent ev = NewEvent(StoreEvent.MESSAGE, session);
		ev.m_text = text;
		AddEvent(ev);
	}

	@Override
	public synchronized void ClassChanged(long session, String klasse)
	{
		// A STATE event that names a class but no objects.
		StoreEvent ev = NewEvent(StoreEvent.STATE, session);
		ev.m_classes.add(klasse);
		AddEvent(ev);
	}

	// ---------------------------------------------------------------- remember and messages

	private void PutRemember(String key, String value) throws SQLException
	{
		// The (key, value) pair is the primary key, so storing it again changes nothing.
		try (PreparedStatement ps = m_con.prepareStatement("MERGE INTO REMEMBER KEY(K, V) VALUES(?, ?)")) {
			ps.setString(1, key);
			ps.setString(2, value);
			ps.executeUpdate();
		}
	}

	@Override
	public synchronized boolean IsRemembered(String key, String value) throws SQLException
	{
		try (PreparedStatement ps = m_con.prepareStatement("SELECT 1 FROM REMEMBER WHERE K = ? AND V = ?")) {
			ps.setString(1, key);
			ps.setString(2, value);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next();
			}
		}
	}

	@Override
	public synchronized long AddNachricht(ZenlatroUID user, byte[] data) throws SQLException
	{
		try (PreparedStatement ps = m_con.prepareStatement("INSERT INTO NACHRICHT(USER_UID, USER_UDB, DATA) VALUES(?, ?, ?)",
			Statement.RETURN_GENERATED_KEYS)) {
			// A null user is stored as 0/0, the rows that ReadNachrichten returns to every user.
			ps.setLong(1, user == null ? 0 : user.GetUIDPart());
			ps.setLong(2, user == null ? 0 : user.GetUDBPart());
			ps.setBytes(3, data);
			ps.executeUpdate();
			try (ResultSet rs = ps.getGeneratedKeys()) {
				// The generated ID is read before the commit, and it is the id of the row just
				// inserted.
				rs.next();
				long id = rs.getLong(1);
				m_con.commit();
				return id;
			}
		}
	}

	@Override
	public synchronized LinkedHashMap<Long, byte[]> ReadNachrichten(ZenlatroUID user) throws SQLException
	{
		LinkedHashMap<Long, byte[]> map = new LinkedHashMap<>();
		// Returns the user's messages plus those stored for 0/0, oldest first by ID; a null user
		// gets only the 0/0 ones.
		try (PreparedStatement ps = m_con.prepareStatement(
			"SELECT ID, DATA FROM NACHRICHT WHERE (USER_UID = ? AND USER_UDB = ?) OR (USER_UID = 0 AND USER_UDB = 0) ORDER BY ID")) {
			ps.setLong(1, user == null ? 0 : user.GetUIDPart());
			ps.setLong(2, user == null ? 0 : user.GetUDBPart());
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next())
					map.put(rs.getLong(1), rs.getBytes(2));
			}
		}
		return map;
	}

	@Override
	public synchronized void RemoveNachricht(long id) throws SQLException
	{
		// An unknown id deletes nothing, but the commit still runs.
		try (PreparedStatement ps = m_con.prepareStatement("DELETE FROM NACHRICHT WHERE ID = ?")) {
			ps.setLong(1, id);
			ps.executeUpdate();
		}
		m_con.commit();
	}

	@Override
	public synchronized void UpdateNachricht(long id, byte[] data) throws SQLException
	{
		try (PreparedStatement ps = m_con.prepareStatement("UPDATE NACHRICHT SET DATA = ? WHERE ID = ?")) {
			ps.setBytes(1, data);
			ps.setLong(2, id);
			ps.executeUpdate();
		}
		m_con.commit();
	}

	// ---------------------------------------------------------------- serialisation

	public static byte[] ToBytes(Object o) throws java.io.IOException
	{
		// Java serialisation of the whole object graph, which FromBytes reads back.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(o);
		}
		return bytes.toByteArray();
	}

	public static Object FromBytes(byte[] b) throws Exception
	{
		// The classes of the stored values must be on the class path to read them back.
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(b))) {
			return in.readObject();
		}
	}
}
