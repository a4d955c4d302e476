/*
 * Gives a client session its view of a shared store: objects are read from a per-uid cache of
 * committed records, with the calling thread's open transaction laid over them. Writes, new
 * objects, deletions and file writes collect in that thread's change set. The outermost
 * EndTransaction stamps last-change times, commits the change set in one store call, drops the
 * affected cache entries and the referrer lists, and releases the locks the transaction took.
 * Store events come in through Poll, which a 500 ms daemon thread and every commit call. Poll
 * evicts the changed records and then hands the events to the listeners on the Swing thread,
 * filtered by event kind and class. Every store access goes through Call, which marks the manager
 * stopped when the connection fails.
 */
package de.zenlatro.jpa.network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.LockState;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.ZenlatroLockException;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.SignalCore;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.MessageItem;
import de.zenlatro.jpa.helper.QueryEngine;
import de.zenlatro.jpa.helper.ResourceHelper;
import de.zenlatro.jpa.helper.RuleHelper;
import de.zenlatro.jpa.helper.VorlagenCache;
import de.zenlatro.jpa.selftest.SelfTestParam;
import de.zenlatro.jpa.selftest.SelfTestParamList;
import de.zenlatro.jpa.network.rmi.DTOCache;
import de.zenlatro.jpa.network.rmi.ZenlatroKanzleisoftwareListener;
import de.zenlatro.jpa.store.ChangeSet;
import de.zenlatro.jpa.store.H2Store;
import de.zenlatro.jpa.store.IStore;
import de.zenlatro.jpa.store.ObjectInfo;
import de.zenlatro.jpa.store.StoreEvent;
import de.zenlatro.jpa.store.StoreRecord;
import persistent.FieldDef;
import persistent.IObjectInfo;
import persistent.QPtAktenNummernKreis;
import persistent.QPtAktenVerwaltung;
import persistent.QPtAkte;
import persistent.QPtAnschrift;
import persistent.QPtAufgabe;
import persistent.QPtBasisGebuehrenTabelle;
import persistent.QPtBasisRechnung;
import persistent.QPtBearbeiter;
import persistent.QPtBeteiligung;
import persistent.QPtBuchungsKreis;
import persistent.QPtDezernatVorlage;
import persistent.QPtDocVorlage;
import persistent.QPtDocument;
import persistent.QPtEmail;
import persistent.QPtFoko;
import persistent.QPtForderung;
import persistent.QPtFrist;
import persistent.QPtGericht;
import persistent.QPtInstanz;
import persistent.QPtKanzleiDaten;
import persistent.QPtKfA;
import persistent.QPtLayoutFile;
import persistent.QPtMietVerwaltung;
import persistent.QPtObject;
import persistent.QPtOrdner;
import persistent.QPtPerson;
import persistent.QPtRechnung;
import persistent.QPtRechnungVerwaltung;
import persistent.QPtRechtsformVorlage;
import persistent.QPtReferatVorlage;
import persistent.QPtTelefonEintrag;
import persistent.QPtTermin;
import persistent.QPtTitel;
import persistent.QPtVermerk;
import persistent.QPtVorlage;
import persistent.QPtWV;
import persistent.QPtZahlung;
import persistent.QPtZeiteinheit;
import persistent.QPtZinsStaffel;
import persistent.DtoMapper;
import persistent.SchemaRegistry;
import persistent.dto.ObjectDTO;

/**
 * The client manager on a store (IStore): a cache of committed records, one transaction per thread
 * (writes are kept in a change set and committed at once), locks, and the events of the store, polled
 * every 500 ms and handed to the listeners on the event thread.
 */
public abstract class BaseClientManager implements IClientManager
{
	/**
	 * NewUID reserves uids from the store in blocks of this size, so the store is asked once per
	 * hundred new objects.
	 */
	private static final int UID_BLOCK = 100;

	/**
	 * The transaction state of one thread, kept in m_tx; nested StartTransaction calls share it,
	 * and only the outermost EndTransaction commits it.
	 */
	private static class Tx
	{
		/**
		 * Raised by StartTransaction and lowered by EndTransaction; the change set is committed
		 * when it drops back to zero.
		 */
		int m_depth;
		/**
		 * Not final because Flush swaps in an empty change set before committing, so
		 * CommitStorefetch leaves the transaction open with nothing pending.
		 */
		ChangeSet m_cs = new ChangeSet();
		/**
		 * The uids SetLocked locked inside this transaction; EndTransaction and
		 * RollbackTransaction unlock each of them, and the set ignores a second lock of the same
		 * uid.
		 */
		final Set<ZenlatroUID> m_locks = new LinkedHashSet<>();
		/** The DTOs handed out in the transaction, by object: the object, the DTO and its fields as last written. */
		final Map<ZenlatroUID, List<Object[]>> m_dtos = new LinkedHashMap<>();
	}

	/**
	 * One registration made by a Connect method: m_art picks the event kind Dispatch gives it, and
	 * m_klassen narrows it by class, with null or empty matching every class.
	 */
	private static class Listener
	{
		final ICallbackListener m_listener;
		final int m_art;
		final Class<?>[] m_klassen;

		Listener(ICallbackListener listener, int art, Class<?>[] klassen)
		{
			m_listener = listener;
			m_art = art;
			m_klassen = klassen;
		}
	}

	/**
	 * The values of Listener.m_art; Dispatch handles MESSAGE in its default branch.
	 */
	private static final int STATE = 0, DELETED = 1, CLASS = 2, LOCK = 3, MESSAGE = 4;

	protected final IStore m_store;
	/**
	 * The id OpenSession returned; every store call that acts for this session passes it: commits,
	 * locks, polling, messages and closing.
	 */
	protected final long m_session;
	protected final ConnectionParam m_connection_param;
	/**
	 * Set by SetStopped and Abmelden; volatile because the poll thread reads it on every round.
	 */
	protected volatile boolean m_stopped;
	/** The store ended this session (the user was logged out from another place). */
	protected volatile boolean m_sitzung_beendet;
	/**
	 * The database number from the store's "udb" entry; every uid NewUID makes carries it, and
	 * GetAlleBearbeiter compares it with a uid's database part.
	 */
	private final long m_udb;
	/**
	 * The block reserved by NewUID: the next uid to hand out and the last one of the block; both
	 * are touched only inside the synchronized NewUID.
	 */
	private long m_next_uid, m_last_uid;
	/**
	 * Committed records by uid; an entry with a null m_cls is a placeholder for a uid the store
	 * did not return, so a missing object is not asked for again until its entry is evicted.
	 */
	private final Map<ZenlatroUID, StoreRecord> m_cache = new ConcurrentHashMap<>();
	/**
	 * Filled from the store on first use by ClassNames and extended with the classes of each
	 * polled event.
	 */
	private final Set<String> m_class_names = ConcurrentHashMap.newKeySet();
	/** Referrers by owner and key, forgotten at every change of the store. */
	private final Map<String, List<ZenlatroUID>> m_referrer_cache = new ConcurrentHashMap<>();
	/**
	 * The committed uid of each class Singleton has found, so later calls skip the search while
	 * that object stays valid.
	 */
	private final Map<Class<?>, ZenlatroUID> m_singletons = new ConcurrentHashMap<>();
	/**
	 * A ThreadLocal, so each thread has its own transaction and change set.
	 */
	private final ThreadLocal<Tx> m_tx = new ThreadLocal<>();
	/**
	 * A copy-on-write list, so Dispatch can walk it on the Swing thread while other threads
	 * connect or disconnect listeners.
	 */
	private final List<Listener> m_listener_list = new CopyOnWriteArrayList<>();
	private final SignalCore m_transaction_finished = new SignalCore(), m_callback_finish = new SignalCore(),
		m_systemdaten_changed = new SignalCore(), m_connection_stopped = new SignalCore();
	/**
	 * The sequence number of the last event taken; PollEvents is asked for the events after it,
	 * and starting from GetEventSeq at construction skips what happened before this session.
	 */
	private volatile long m_event_seq;
	/**
	 * The running poll thread; its loop ends when this field no longer names it, which is how
	 * Abmelden stops it.
	 */
	private volatile Thread m_poll_thread;
	/**
	 * The logged-in user; each commit stamps its uid into the change set, and it is null before
	 * SetAnmeldeBearbeiter.
	 */
	private IObjectInfo m_anmelde_bearbeiter;
	protected ZenlatroKanzleisoftwareListener m_message_listener;
	private boolean m_xml_export_ohne_files;

	/**
	 * Opens the session first, because the database number and the event position are then read
	 * from the same store; a non-numeric "udb" entry makes the constructor throw
	 * NumberFormatException.
	 */
	protected BaseClientManager(IStore store, ConnectionParam cp, String service) throws Exception
	{
		m_store = store;
		m_connection_param = cp;
		m_session = store.OpenSession(Network.GetLocalHostID(), service);
		m_udb = Long.parseLong(store.GetMeta("udb"));
		m_event_seq = store.GetEventSeq();
	}

	/** The store of this session (for copying objects between databases). */
	public IStore GetStore()
	{
		return m_store;
	}

	/** The store is reached over the network. */
	public abstract boolean IsRemote();

	public boolean IsStopped()
	{
		return m_stopped;
	}

	/** Called when the store cannot be reached any more. */
	protected void SetStopped()
	{
		// Only the first stop emits m_connection_stopped, so its receivers hear of a lost
		// connection once.
		if (m_stopped)
			return;
		m_stopped = true;
		// Emitted on the Swing thread because SetStopped can be called from the poll thread or any
		// thread calling the store.
		SwingUtilities.invokeLater(() -> m_connection_stopped.Emit());
	}

	public void SetXmlExportOhneFiles(boolean ohne_files)
	{
		m_xml_export_ohne_files = ohne_files;
	}

	public boolean IsXmlExportOhneFiles()
	{
		return m_xml_export_ohne_files;
	}

	/** The user of this session, after the password was checked. */
	public void SetAnmeldeBearbeiter(IObjectInfo bearbeiter)
	{
		m_anmelde_bearbeiter = bearbeiter;
		// Tells the store the uid and name of this session's user, so its session list shows who
		// is logged in here.
		Call(() -> m_store.SetSessionUser(m_session, bearbeiter.GetZenlatroUID(), bearbeiter.GetItemText(17600)));
	}

	// ---------------------------------------------------------------- store access

	protected interface StoreCall<T>
	{
		/**
		 * A store access that may throw checked exceptions; Call runs it and handles a lost
		 * connection.
		 */
		T Run() throws Exception;
	}

	protected interface StoreRun
	{
		void Run() throws Exception;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException Sneaky(Throwable t) throws T
	{
		throw (T) t;
	}

	/** Calls the store; a lost connection stops the manager, other errors go to the caller unchanged. */
	protected <T> T Call(StoreCall<T> call)
	{
		try {
			return call.Run();
		} catch (java.rmi.RemoteException e) {
			// A ServerException caused by NoSuchObjectException sets the ended-session flag; the
			// |= keeps it set once any call has seen that, and any other RemoteException only
			// stops the manager.
			m_sitzung_beendet |= e instanceof java.rmi.ServerException && e.getCause() instanceof java.rmi.NoSuchObjectException;
			SetStopped();
			// After stopping, the caller still gets the original RemoteException.
			throw Sneaky(e);
		} catch (Exception e) {
			throw Sneaky(e);
		}
	}

	/**
	 * Adapts a call without a result to the StoreCall form, so both go through the same handling.
	 */
	protected void Call(StoreRun call)
	{
		Call(() -> {
			call.Run();
			return null;
		});
	}

	private synchronized ZenlatroUID NewUID()
	{
		// Synchronized, because creating threads share the block. Example: AllocUids answers 501,
		// so the block is 501..600; a hundred calls hand out 501 to 600, and the next sees 601 >
		// 600 and reserves a new block. A zero m_next_uid means no block was reserved yet.
		if (m_next_uid == 0 || m_next_uid > m_last_uid) {
			m_next_uid = Call(() -> m_store.AllocUids(UID_BLOCK));
			m_last_uid = m_next_uid + UID_BLOCK - 1;
		}
		return new ZenlatroUID(m_next_uid++, m_udb);
	}

	/** The committed record of uid (cached), or null if it does not exist. */
	public StoreRecord GetRecord(ZenlatroUID uid)
	{
		// A placeholder counts as a hit here, so a uid the store lacks does not cause a store call
		// on every read.
		StoreRecord r = m_cache.get(uid);
		if (r == null) {
			Load(List.of(uid));
			r = m_cache.get(uid);
		}
		// A placeholder, with its null class, is reported as null, the same as a uid that does not
		// exist.
		return r == null || r.m_cls == null ? null : r;
	}

	/**
	 * Asks the store in one call for the non-null uids not yet cached; afterwards every uid asked
	 * for has a cache entry, either its record or a placeholder.
	 */
	private void Load(Collection<ZenlatroUID> uids)
	{
		List<ZenlatroUID> fehlend = new ArrayList<>();
		for (ZenlatroUID uid : uids)
			if (uid != null && !m_cache.containsKey(uid))
				fehlend.add(uid);
		if (fehlend.isEmpty())
			return;
		// Each returned record is cached and struck from fehlend, so what is left are the uids the
		// store did not return.
		for (StoreRecord r : Call(() -> m_store.Load(fehlend))) {
			m_cache.put(r.m_uid, r);
			fehlend.remove(r.m_uid);
		}
		for (ZenlatroUID uid : fehlend)
			m_cache.put(uid, new StoreRecord());
	}

	/**
	 * The pending change of uid in this thread's transaction, or null when there is no transaction
	 * or no change of uid in it.
	 */
	private ChangeSet.Change Change(ZenlatroUID uid)
	{
		Tx tx = m_tx.get();
		return tx == null ? null : tx.m_cs.m_changes.get(uid);
	}

	/** The value under key: the open transaction's first, then the committed one. */
	public Object GetValue(ZenlatroUID uid, int key)
	{
		// DTO fields edited since the DTO was handed out are written into the change set first, so
		// this read sees them.
		DtosSchreiben(m_tx.get(), uid);
		ChangeSet.Change c = Change(uid);
		if (c != null) {
			// A pending value wins; a pending removal, or a new object with no such key, reads as
			// null and does not fall back to a committed value.
			if (c.m_set.containsKey(key))
				return c.m_set.get(key);
			if (c.m_remove.contains(key) || c.m_neu)
				return null;
		}
		StoreRecord r = GetRecord(uid);
		return r == null ? null : r.m_data.get(key);
	}

	/** Writes a value (already in stored form; null removes it) in the open transaction, else at once. */
	public void SetValue(ZenlatroUID uid, int key, Object v)
	{
		InTx(tx -> {
			// computeIfAbsent makes a plain change with m_neu unset, for an object the transaction
			// did not create.
			ChangeSet.Change c = tx.m_cs.m_changes.computeIfAbsent(uid, k -> new ChangeSet.Change());
			// m_set and m_remove stay disjoint, so the last write of a key wins: null moves the
			// key to m_remove, and any other value moves it back to m_set.
			if (v == null) {
				c.m_set.remove(key);
				c.m_remove.add(key);
			} else {
				c.m_set.put(key, v);
				c.m_remove.remove(key);
			}
		});
	}

	private interface TxRun
	{
		void Run(Tx tx) throws Exception;
	}

	/** Runs in the open transaction, or in one of its own that is committed at once. */
	private void InTx(TxRun run)
	{
		Tx tx = m_tx.get();
		if (tx != null) {
			try {
				run.Run(tx);
			} catch (Exception e) {
				throw Sneaky(e);
			}
			return;
		}
		LogHelper.Log1("Schreiben ohne Transaktion");
		StartTransaction();
		try {
			run.Run(m_tx.get());
			EndTransaction();
		} catch (Exception e) {
			RollbackTransaction();
			throw Sneaky(e);
		}
	}

	public boolean IsValid(ZenlatroUID uid)
	{
		// A pending creation or deletion decides first: a new object is valid, and a deleted one
		// is not, even if it was created in the same transaction.
		ChangeSet.Change c = Change(uid);
		if (c != null && (c.m_neu || c.m_delete))
			return !c.m_delete;
		StoreRecord r = GetRecord(uid);
		return r != null && !r.m_deleted;
	}

	public boolean IsCommitted(ZenlatroUID uid)
	{
		// True for any uid the store has a record for, including one marked deleted; false for an
		// object created only in the open transaction.
		return GetRecord(uid) != null;
	}

	/** True while the open transaction of this thread holds changes of uid that are not committed yet. */
	public boolean IsChanged(ZenlatroUID uid)
	{
		ChangeSet.Change c = Change(uid);
		return c != null && (c.m_neu || c.m_delete || !c.m_set.isEmpty() || !c.m_remove.isEmpty());
	}

	/** The objects of the children list back that refer to owner, as the open transaction sees them. */
	public List<ZenlatroUID> FindReferrers(ZenlatroUID owner, FieldDef back)
	{
		// The store is asked once per owner and key; the answer is kept until a commit, a state or
		// delete event, or ClearRMICache clears m_referrer_cache.
		List<ZenlatroUID> stored = m_referrer_cache.computeIfAbsent(owner.GetTextFromUID() + "/" + back.m_key,
			k -> Call(() -> m_store.FindReferrers(owner, back.m_key)));
		// A copy, so overlaying the transaction does not change the cached list.
		LinkedHashSet<ZenlatroUID> set = new LinkedHashSet<>(stored);
		Tx tx = m_tx.get();
		if (tx != null)
			for (Map.Entry<ZenlatroUID, ChangeSet.Change> e : tx.m_cs.m_changes.entrySet()) {
				ChangeSet.Change c = e.getValue();
				if (c.m_delete)
					set.remove(e.getKey());
				else if (c.m_set.containsKey(back.m_key) || c.m_remove.contains(back.m_key)) {
					Object v = c.m_set.get(back.m_key);
					if (owner.equals(v) || (v instanceof Collection<?> l && l.contains(owner)))
						set.add(e.getKey());
					else
						set.remove(e.getKey());
				}
			}
		List<ZenlatroUID> list = new ArrayList<>();
		// One batch load, so the lookups below do not go to the store one uid at a time.
		Load(set);
		for (ZenlatroUID uid : set) {
			IObjectInfo o = GetObjectInfoFromZenlatroUID(uid);
			// Objects without a record are skipped, and back.Accepts keeps only the classes the
			// field allows.
			if (o != null && back.Accepts(o.GetObjectClass()))
				list.add(uid);
		}
		return list;
	}

	public byte[] ReadFile(ZenlatroUID uid, int slot, String name)
	{
		Tx tx = m_tx.get();
		if (tx != null)
			for (int i = tx.m_cs.m_files.size() - 1; i >= 0; i--) {
				ChangeSet.FileChange f = tx.m_cs.m_files.get(i);
				if (f.m_uid.equals(uid) && f.m_slot == slot && f.m_name.equals(name == null ? "" : name))
					return f.m_data;
			}
		return Call(() -> m_store.ReadFile(uid, slot, name));
	}

	public void WriteFile(ZenlatroUID uid, int slot, String name, byte[] data)
	{
		// Each write is appended, not replaced, so the change set keeps every write in order;
		// ReadFile picks the latest.
		InTx(tx -> {
			ChangeSet.FileChange f = new ChangeSet.FileChange();
			f.m_uid = uid;
			f.m_slot = slot;
			f.m_name = name == null ? "" : name;
			f.m_data = data;
			tx.m_cs.m_files.add(f);
		});
	}

	public void ClearCache(ZenlatroUID uid)
	{
		// Only this record is dropped; the next read loads it again from the store.
		m_cache.remove(uid);
	}

	public void AddToCallback(ZenlatroUID uid)
	{
		// Adds uid to the change set's touched objects, as Create does for an owner, even when
		// none of its fields change.
		InTx(tx -> tx.m_cs.m_touch.add(uid));
	}

	/** A new handle; XToolClientManager makes ToolObjectInfos. */
	protected ObjectInfo NewHandle(ZenlatroUID uid, Class<?> klasse)
	{
		// Subclasses override this to return their own handle type; each call makes a new handle.
		return new ObjectInfo(this, uid, klasse);
	}

	// ---------------------------------------------------------------- transactions

	@Override
	public void StartTransaction()
	{
		// The first call on a thread creates the transaction; later ones only nest deeper.
		Tx tx = m_tx.get();
		if (tx == null)
			m_tx.set(tx = new Tx());
		tx.m_depth++;
	}

	@Override
	public void EndTransaction() throws ZenlatroLockException
	{
		Tx tx = m_tx.get();
		// Example: Start, Start, End leaves depth 1 and commits nothing; the second End reaches 0
		// and commits. End without a transaction does nothing.
		if (tx == null || --tx.m_depth > 0)
			return;
		// Outstanding DTO edits go into the change set before Geaendert, so they also count as
		// changes that get a last-change time.
		for (ZenlatroUID uid : new ArrayList<>(tx.m_dtos.keySet()))
			DtosSchreiben(tx, uid);
		// Runs while m_tx still holds this transaction, so writes made through SetValue land in
		// this change set.
		Geaendert(tx);
		// Detached before the commit, so the Poll and listeners that follow run without this
		// transaction; the thread has no transaction afterwards even if Flush throws.
		m_tx.remove();
		try {
			Flush(tx);
		} finally {
			// In a finally block, so this transaction's locks are released even when the commit
			// fails.
			for (ZenlatroUID uid : tx.m_locks)
				Unlock(uid);
		}
		// Reached only when the commit succeeded.
		m_transaction_finished.Emit();
	}

	/**
	 * The time of the last change (1929) of each object whose fields or files the transaction changes, that it makes or deletes, where it
	 * gives none itself (a document's is that of its file, QPtDocument.DateiGespeichert), and of the Akte, Person or Ordner (1908) whose
	 * content that changes ("Die letzte Änderung am Inhalt dieser Akte"); noting it there waits for no other session's lock.
	 */
	private void Geaendert(Tx tx)
	{
		// An object counts as changed if it is new or deleted, loses a key the committed record
		// has, or gets a value that differs from the committed one; setting a field to its
		// committed value does not count.
		Set<ZenlatroUID> geaendert = new LinkedHashSet<>();
		for (Map.Entry<ZenlatroUID, ChangeSet.Change> e : tx.m_cs.m_changes.entrySet()) {
			ChangeSet.Change c = e.getValue();
			StoreRecord r = c.m_neu ? null : GetRecord(e.getKey());
			if (r == null || c.m_delete || c.m_remove.stream().anyMatch(r.m_data::containsKey)
				|| c.m_set.entrySet().stream().anyMatch(f -> !java.util.Objects.equals(f.getValue(), r.m_data.get(f.getKey()))))
				geaendert.add(e.getKey());
		}
		// Any file write counts as a change of its object.
		tx.m_cs.m_files.forEach(f -> geaendert.add(f.m_uid));
		MyCalendar jetzt = MyCalendar.currentDateTime();
		for (ZenlatroUID uid : geaendert) {
			IObjectInfo o = GetObjectInfoFromZenlatroUID(uid);
			if (o == null)
				continue;
			// A document or an object whose transaction already sets its own last change keeps
			// that value.
			if (!o.IsInstanceOf(QPtDocument.class) && !Datiert(tx, uid))
				o.SetDaten(QPtObject.LETZTE_AENDERUNG, jetzt);
			ChangeSet.Change c = tx.m_cs.m_changes.get(uid);
			IObjectInfo besitzer = o.GetDatenObject(1908);
			// The owner is skipped when it is missing or the object itself, when it already has a
			// time of its own, or when the object neither carries a last-change time nor is new or
			// deleted. Example: a document with only a file write and no time of its own leaves
			// its Akte alone.
			if (besitzer == null || besitzer.equals(o) || Datiert(tx, besitzer.GetZenlatroUID())
				|| !(Datiert(tx, uid) || c != null && (c.m_neu || c.m_delete)))
				continue;
			// Checked before SetDaten, which creates the owner's change; only an owner not
			// otherwise changed is recorded in m_inhalt.
			if (Change(besitzer.GetZenlatroUID()) == null)
				tx.m_cs.m_inhalt.add(besitzer.GetZenlatroUID());
			besitzer.SetDaten(QPtObject.LETZTE_AENDERUNG, jetzt);
		}
	}

	/**
	 * Whether the transaction itself writes the last-change key of uid.
	 */
	private static boolean Datiert(Tx tx, ZenlatroUID uid)
	{
		ChangeSet.Change c = tx.m_cs.m_changes.get(uid);
		return c != null && c.m_set.containsKey(QPtObject.LETZTE_AENDERUNG);
	}

	/**
	 * Writes outstanding DTO edits and stops tracking those DTOs, then commits the change set
	 * under the user's uid and evicts the committed objects.
	 */
	private void Flush(Tx tx) throws ZenlatroLockException
	{
		for (ZenlatroUID uid : new ArrayList<>(tx.m_dtos.keySet()))
			DtosSchreiben(tx, uid);
		tx.m_dtos.clear();
		ChangeSet cs = tx.m_cs;
		// Swapped before the commit, so the transaction goes on with an empty change set whether
		// or not the commit succeeds.
		tx.m_cs = new ChangeSet();
		if (cs.IsEmpty())
			return;
		cs.m_user = m_anmelde_bearbeiter == null ? null : m_anmelde_bearbeiter.GetZenlatroUID();
		try {
			Call(() -> m_store.Commit(m_session, cs));
		} finally {
			// In a finally block, so these records are read from the store again even when the
			// commit throws.
			for (ZenlatroUID uid : cs.m_changes.keySet())
				m_cache.remove(uid);
			m_referrer_cache.clear();
		}
		// Picks up this session's own events at once, instead of waiting for the next 500 ms
		// round.
		Poll();
	}

	/**
	 * A DTO handed out in a transaction is the object's view until the transaction ends: a field changed on it (and not written with
	 * SetDTO, to this object or another) is written before the object is read again or the transaction is committed.
	 */
	public void MerkeDTO(IObjectInfo o, ObjectDTO dto, boolean merken)
	{
		// Without a transaction or DTO nothing is tracked. Forgetting matches the DTO by identity
		// in every object's list; remembering stores the handle, the DTO and a copy to compare
		// later edits with.
		Tx tx = m_tx.get();
		if (tx == null || dto == null)
			return;
		if (merken == false)
			for (List<Object[]> list : tx.m_dtos.values())
				list.removeIf(e -> e[1] == dto);
		else
			tx.m_dtos.computeIfAbsent(o.GetZenlatroUID(), k -> new ArrayList<>()).add(new Object[] { o, dto, DtoMapper.Kopie(dto) });
	}

	private void DtosSchreiben(Tx tx, ZenlatroUID uid)
	{
		// The list is taken out before writing, so a GetValue of the same uid during FromDTO does
		// not write it again.
		List<Object[]> list = tx == null || tx.m_dtos.isEmpty() ? null : tx.m_dtos.remove(uid);
		if (list == null)
			return;
		for (Object[] e : list) {
			DtoMapper.FromDTO((IObjectInfo) e[0], (ObjectDTO) e[1], (ObjectDTO) e[2]);
			// The copy is refreshed, so the next write compares with the values just written.
			e[2] = DtoMapper.Kopie((ObjectDTO) e[1]);
		}
		// The list goes back in for later edits; DTOs registered for uid while it was being
		// written are appended to it.
		tx.m_dtos.merge(uid, list, (dazu, alle) -> { alle.addAll(dazu); return alle; });
	}

	@Override
	public void RollbackTransaction()
	{
		// Drops the whole transaction at any nesting depth: pending changes and tracked DTOs are
		// discarded and its locks released; what CommitStorefetch already committed stays.
		Tx tx = m_tx.get();
		if (tx == null)
			return;
		m_tx.remove();
		for (ZenlatroUID uid : tx.m_locks)
			Unlock(uid);
	}

	@Override
	public boolean IsTransaction()
	{
		return m_tx.get() != null;
	}

	@Override
	public void FreeLocks()
	{
		// Releases every lock of this session in the store, including those held by transactions
		// on other threads.
		Call(() -> m_store.UnlockAll(m_session));
	}

	@Override
	public boolean IsClearCacheBeforeTransaction()
	{
		// Only a remote store asks for the cache to be cleared before a transaction.
		return IsRemote();
	}

	@Override
	public void StartStoreFetch()
	{
	}

	@Override
	public void EndStoreFetch() throws ZenlatroLockException
	{
		CommitStorefetch();
	}

	/** Commits what the open transaction wrote so far; the transaction and its locks stay. */
	@Override
	public void CommitStorefetch() throws ZenlatroLockException
	{
		// Flush keeps the Tx, its depth and its locks, so the transaction goes on after this
		// commit.
		Tx tx = m_tx.get();
		if (tx != null)
			Flush(tx);
	}

	@Override
	public void ConnectTransactionFinished(Object receiver, String slot)
	{
		m_transaction_finished.Connect(receiver, slot);
	}

	// ---------------------------------------------------------------- locks

	public boolean TryLock(ZenlatroUID uid, int wait_ms, boolean retry_dialog)
	{
		// A lock taken here is not recorded in any transaction, so it stays until Unlock or
		// FreeLocks.
		return LockState(uid, wait_ms, retry_dialog) == null;
	}

	/** Null when locked for this session, else the state of the lock of the other. */
	private LockState LockState(ZenlatroUID uid, int wait_ms, boolean retry_dialog)
	{
		// The thread id goes with the session id to each lock attempt.
		long thread = Thread.currentThread().getId();
		while (true) {
			// The deadline is reset each round, so after the user chooses to retry the full wait
			// starts again. With a wait of 0 there is a single attempt; otherwise the store is
			// asked every 100 ms.
			long ende = System.currentTimeMillis() + wait_ms;
			LockState state;
			while ((state = Call(() -> m_store.TryLock(m_session, uid, thread))) != null && System.currentTimeMillis() < ende) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					// The interrupt flag is restored, and the last state is returned as a failed
					// lock.
					Thread.currentThread().interrupt();
					return state;
				}
			}
			// Loops only when there is no lock yet, a dialog was asked for and the user chose to
			// retry.
			if (state == null || !retry_dialog || !UserInterfaceCore.DoRetryLockDialog(state))
				return state;
		}
	}

	/** Locks uid until the end of the open transaction. */
	public void SetLocked(ZenlatroUID uid, int wait_ms, boolean retry_dialog) throws ZenlatroLockException
	{
		Tx tx = m_tx.get();
		// A lock this transaction already holds needs no store call; outside a transaction the
		// lock is taken but not tracked, so it stays until Unlock.
		if (tx != null && tx.m_locks.contains(uid))
			return;
		LockState state = LockState(uid, wait_ms, retry_dialog);
		if (state != null)
			throw new ZenlatroLockException("Das Objekt wird gerade von einem anderen Bearbeiter bearbeitet.", state);
		if (tx != null)
			tx.m_locks.add(uid);
	}

	public void Unlock(ZenlatroUID uid)
	{
		Call(() -> m_store.Unlock(m_session, uid));
	}

	public LockState GetLockState(ZenlatroUID uid)
	{
		return Call(() -> m_store.GetLockState(uid));
	}

	// ---------------------------------------------------------------- objects

	@Override
	public IObjectInfo GetObjectInfoFromZenlatroUID(ZenlatroUID uid)
	{
		if (ZenlatroUID.IsNull(uid))
			return null;
		ChangeSet.Change c = Change(uid);
		// An object created in the transaction has no committed record, so its class comes from
		// the pending change.
		String cls = c != null && c.m_neu ? c.m_cls : null;
		if (cls == null) {
			StoreRecord r = GetRecord(uid);
			if (r == null)
				return null;
			cls = r.m_cls;
		}
		Class<?> klasse = SchemaRegistry.ForName(cls);
		// A class name the schema does not know gives a QPtObject handle.
		return NewHandle(uid, klasse == null ? QPtObject.class : klasse);
	}

	/** A new object of the class in the open transaction, with the defaults of its schema. */
	protected IObjectInfo Create(Class<?> klasse, IObjectInfo owner)
	{
		// The uid is taken before the transaction work, so a Create that fails still uses one uid.
		ZenlatroUID uid = NewUID();
		// Carries the handle out of the lambda.
		List<IObjectInfo> neu = new ArrayList<>();
		InTx(tx -> {
			ChangeSet.Change c = new ChangeSet.Change();
			c.m_neu = true;
			c.m_cls = klasse.getSimpleName();
			tx.m_cs.m_changes.put(uid, c);
			// the owner's lists (the documents of an Akte) change with it: its listeners and cached DTO hear of it
			if (owner != null && owner.GetZenlatroUID().IsNotNull())
				tx.m_cs.m_touch.add(owner.GetZenlatroUID());
			IObjectInfo o = NewHandle(uid, klasse);
			// Runs after the new change is registered, so the defaults it writes land in that
			// change.
			SchemaRegistry.OnCreate(o, owner);
			neu.add(o);
		});
		return neu.get(0);
	}

	/** A new template of a type (101..117, stored under 20302). */
	private IObjectInfo CreateVorlage(Class<?> klasse, int typ)
	{
		// The template type goes on the new object in the same transaction that creates it.
		IObjectInfo o = Create(klasse, null);
		o.SetDaten(20302, typ);
		return o;
	}

	@Override
	public void DoDelete(IObjectInfo o)
	{
		if (o == null)
			return;
		InTx(tx -> {
			// OnDelete runs while the object is still valid in the transaction.
			SchemaRegistry.OnDelete(o);
			// Marks an existing change or a new one; an object created and deleted in the same
			// transaction keeps m_neu with m_delete set.
			tx.m_cs.m_changes.computeIfAbsent(o.GetZenlatroUID(), k -> new ChangeSet.Change()).m_delete = true;
		});
	}

	@Override
	public void DoDeleteFile(IObjectInfo o)
	{
		// A file object is deleted the same way as any other object.
		DoDelete(o);
	}

	@Override
	public void SetDTO(ZenlatroUID uid, ObjectDTO dto)
	{
		// A uid with no object is ignored.
		IObjectInfo o = GetObjectInfoFromZenlatroUID(uid);
		if (o != null)
			o.SetDTO(dto);
	}

	@Override
	public List<ObjectDTO> GetDtoList(List<ZenlatroUID> uid_list)
	{
		// Loaded in one batch; uids without an object are left out, so the result can be shorter
		// than the input.
		Load(uid_list);
		List<ObjectDTO> list = new ArrayList<>();
		for (ZenlatroUID uid : uid_list) {
			IObjectInfo o = GetObjectInfoFromZenlatroUID(uid);
			if (o != null)
				list.add(o.GetDTO());
		}
		return list;
	}

	@Override
	public void GetPrefetchDaten(IObjectInfo o, int[] ids)
	{
		// The ids are not used here: the whole record is loaded.
		if (o != null)
			Load(List.of(o.GetZenlatroUID()));
	}

	@Override
	public void GetPrefetchDaten(List<IObjectInfo> list, int[] ids)
	{
		List<ZenlatroUID> uids = new ArrayList<>();
		for (IObjectInfo o : list)
			uids.add(o.GetZenlatroUID());
		Load(uids);
	}

	@Override
	public void GetPrefetchText(IObjectInfo o, int[] ids)
	{
		GetPrefetchDaten(o, ids);
	}

	@Override
	public void ClearRMICache()
	{
		// Drops records and referrer lists only; the class names and singleton uids are kept.
		m_cache.clear();
		m_referrer_cache.clear();
	}

	@Override
	public void Remember(String key, String value)
	{
		// The pair is stored with the commit.
		InTx(tx -> tx.m_cs.m_remember.add(new String[] { key, value }));
	}

	@Override
	public boolean IsStored(String key, String value)
	{
		// Pairs remembered in the open transaction count before the store is asked.
		Tx tx = m_tx.get();
		if (tx != null)
			for (String[] r : tx.m_cs.m_remember)
				if (r[0].equals(key) && r[1].equals(value))
					return true;
		return Call(() -> m_store.IsRemembered(key, value));
	}

	// ---------------------------------------------------------------- creation

	@Override public IObjectInfo CreateAkte() { return Create(QPtAkte.class, null); }
	@Override public IObjectInfo CreateOrdner() { return Create(QPtOrdner.class, null); }
	@Override public IObjectInfo CreatePerson() { return Create(QPtPerson.class, null); }
	/**
	 * Falls back to QPtPerson when the schema has no QPtPersonGruppe class.
	 */
	@Override public IObjectInfo CreatePersonGruppe() { return Create(SchemaRegistry.ForName("QPtPersonGruppe") == null ? QPtPerson.class : SchemaRegistry.ForName("QPtPersonGruppe"), null); }
	@Override public IObjectInfo CreateAnschrift(IObjectInfo person) { return Create(QPtAnschrift.class, person); }
	@Override public IObjectInfo CreateEmail(IObjectInfo person) { return Create(QPtEmail.class, person); }
	@Override public IObjectInfo CreateTelefonEintrag() { return Create(QPtTelefonEintrag.class, null); }
	@Override public IObjectInfo CreateBeteiligung(IObjectInfo person) { return Create(QPtBeteiligung.class, person); }
	/**
	 * A court key of 0 gives no owner, since GetGerichtInfo returns null for it.
	 */
	@Override public IObjectInfo CreateBeteiligung(long gericht_key) { return Create(QPtBeteiligung.class, GetGerichtInfo(gericht_key)); }
	@Override public IObjectInfo CreateDokument(IObjectInfo akte) { return Create(QPtDocument.class, akte); }
	@Override public IObjectInfo CreateTermin() { return Create(QPtTermin.class, null); }
	@Override public IObjectInfo CreateTermin(IObjectInfo browse) { return Create(QPtTermin.class, browse); }
	@Override public IObjectInfo CreateFrist(IObjectInfo akte) { return Create(QPtFrist.class, akte); }
	@Override public IObjectInfo CreateWV(IObjectInfo browse) { return Create(QPtWV.class, browse); }
	@Override public IObjectInfo CreateAufabe() { return Create(QPtAufgabe.class, null); }
	@Override public IObjectInfo CreateAufabe(IObjectInfo browse) { return Create(QPtAufgabe.class, browse); }
	@Override public IObjectInfo CreateVermerk() { return Create(QPtVermerk.class, null); }
	@Override public IObjectInfo CreateVermerk(IObjectInfo browse) { return Create(QPtVermerk.class, browse); }
	@Override public IObjectInfo CreateZeiteinheit(IObjectInfo akte) { return Create(QPtZeiteinheit.class, akte); }
	@Override public IObjectInfo CreateInstanz(IObjectInfo akte) { return Create(QPtInstanz.class, akte); }
	@Override public IObjectInfo CreateFoko(IObjectInfo akte) { return Create(QPtFoko.class, akte); }
	@Override public IObjectInfo CreateForderung(IObjectInfo foko) { return Create(QPtForderung.class, foko); }
	@Override public IObjectInfo CreateZahlung(IObjectInfo foko) { return Create(QPtZahlung.class, foko); }
	@Override public IObjectInfo CreateTitel(IObjectInfo foko) { return Create(QPtTitel.class, foko); }
	@Override public IObjectInfo CreateKfA(IObjectInfo akte) { return Create(QPtKfA.class, akte); }
	@Override public IObjectInfo CreateBasisrechnung(IObjectInfo akte) { return Create(QPtBasisRechnung.class, akte); }
	@Override public IObjectInfo CreateGericht() { return Create(QPtGericht.class, null); }
	@Override public IObjectInfo CreatePostEingang() { return Create(persistent.QPtPostEingang.class, null); }
	@Override public IObjectInfo CreateBearbeiter() { return Create(QPtBearbeiter.class, null); }
	@Override public IObjectInfo CreateAktenkreis() { return Create(QPtAktenNummernKreis.class, null); }
	@Override public IObjectInfo CreateBuchungskreis() { return Create(QPtBuchungsKreis.class, null); }
	@Override public IObjectInfo CreateBuchung(IObjectInfo buchungskreis) { return Create(persistent.QPtBuchung.class, buchungskreis); }
	@Override public IObjectInfo CreateBuchungsperiode(IObjectInfo buchungskreis) { return Create(persistent.QPtBuchungsPeriode.class, buchungskreis); }
	@Override public IObjectInfo CreateKanzleidaten() { return Create(QPtKanzleiDaten.class, null); }
	@Override public IObjectInfo CreateAktenverwaltung() { return Create(QPtAktenVerwaltung.class, null); }
	@Override public IObjectInfo CreateMietverwaltung() { return Create(QPtMietVerwaltung.class, null); }
	@Override public IObjectInfo CreateRechnungverwaltung() { return Create(QPtRechnungVerwaltung.class, null); }
	/** A new fee distribution booking of an invoice (used by IstHonorarVerteilHelper). */
	public IObjectInfo CreateHonorarVerteilBuchung(IObjectInfo rechnung) { return Create(persistent.QPtHonorarVerteilBuchung.class, rechnung); }
	@Override public IObjectInfo CreateAktenzeichenVorlage() { return CreateVorlage(QPtVorlage.class, 115); }
	@Override public IObjectInfo CreateAnredeVorlage() { return CreateVorlage(QPtVorlage.class, 108); }
	@Override public IObjectInfo CreateBeteiligungVorlage() { return CreateVorlage(QPtVorlage.class, 109); }
	@Override public IObjectInfo CreateDezernatVorlage() { return CreateVorlage(QPtDezernatVorlage.class, 117); }
	@Override public IObjectInfo CreateDocVorlage() { return CreateVorlage(QPtDocVorlage.class, 107); }
	@Override public IObjectInfo CreateFristVorlage() { return CreateVorlage(QPtVorlage.class, 102); }
	@Override public IObjectInfo CreateGebührVorlage() { return CreateVorlage(QPtVorlage.class, 101); }
	@Override public IObjectInfo CreateInstanzVorlage() { return CreateVorlage(QPtVorlage.class, 105); }
	@Override public IObjectInfo CreateNebenforderungVorlage() { return CreateVorlage(QPtVorlage.class, 114); }
	@Override public IObjectInfo CreateReferatVorlage() { return CreateVorlage(QPtReferatVorlage.class, 106); }
	@Override public IObjectInfo CreateRechtsformVorlage() { return CreateVorlage(QPtRechtsformVorlage.class, 112); }
	@Override public IObjectInfo CreateTerminVorlage() { return CreateVorlage(QPtVorlage.class, 103); }
	@Override public IObjectInfo CreateWvVorlage() { return CreateVorlage(QPtVorlage.class, 104); }
	@Override public IObjectInfo CreateZeitVorlage() { return CreateVorlage(QPtVorlage.class, 116); }
	@Override public IObjectInfo CreateZinsstaffelVorlage() { return CreateVorlage(QPtZinsStaffel.class, 110); }

	@Override
	public IObjectInfo CreateRechnung(IObjectInfo akte, long flag)
	{
		return Create(QPtRechnung.class, akte);
	}

	@Override
	public IObjectInfo CreateLayoutFile(String file)
	{
		IObjectInfo layout = Create(QPtLayoutFile.class, null);
		// The file goes into slot 0 of the new layout inside its transaction.
		layout.UploadFile(0, new java.io.File(file));
		// Its file name, file type and subtype: the layout lists and GetLayoutFileInfo select by them.
		String name = new java.io.File(file).getName();
		layout.SetDaten(19604, name);
		layout.SetDaten(19607, de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore.GetFileTyp(name));
		layout.SetDaten(19608, de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore.SuffixToSubtyp(de.zenlatro.core.helper.FileHelper.GetSuffix(name)));
		// Its name until the caller names it: the import of Briefkopf verwalten keeps it, so the layout is listed and found by name.
		layout.SetDaten(18301, de.zenlatro.core.helper.FileHelper.GetNameOhneSuffix(name));
		return layout;
	}

	// ---------------------------------------------------------------- classes and queries

	/** The stored class names of klassen and their subclasses. */
	private List<String> ClassNames(Class<?>[] klassen)
	{
		// Read from the store only while the set is empty; afterwards Poll extends it with new
		// classes.
		if (m_class_names.isEmpty())
			m_class_names.addAll(Call(() -> m_store.ListClasses()));
		List<String> list = new ArrayList<>();
		for (String name : m_class_names) {
			// Stored names the schema has no class for are skipped.
			Class<?> c = SchemaRegistry.ForName(name);
			if (c == null)
				continue;
			for (Class<?> k : klassen)
				if (k.isAssignableFrom(c)) {
					list.add(name);
					break;
				}
		}
		return list;
	}

	/** All objects of the classes (with subclasses) that are not deleted. */
	public List<IObjectInfo> GetObjects(Class<?>... klassen)
	{
		// Passes false for the deleted and archive flags, the two flags Candidates takes from the
		// query and the archive choice.
		return Handles(Call(() -> m_store.ListUids(ClassNames(klassen), false, false)));
	}

	private List<IObjectInfo> Handles(Collection<ZenlatroUID> uids)
	{
		Load(uids);
		List<IObjectInfo> list = new ArrayList<>();
		for (ZenlatroUID uid : uids) {
			IObjectInfo o = GetObjectInfoFromZenlatroUID(uid);
			if (o != null)
				list.add(o);
		}
		return list;
	}

	/**
	 * Committed objects are tried first, then the objects new in the transaction; null if none
	 * matches. Each call lists and loads every object of the class.
	 */
	private IObjectInfo First(Class<?> klasse, Predicate<IObjectInfo> filter)
	{
		for (IObjectInfo o : GetObjects(klasse))
			if (filter.test(o))
				return o;
		return NewObject(klasse, filter);
	}

	private IObjectInfo NewObject(Class<?> klasse, Predicate<IObjectInfo> filter)
	{
		// Looks only at objects created in this thread's open transaction.
		Tx tx = m_tx.get();
		if (tx != null)
			for (Map.Entry<ZenlatroUID, ChangeSet.Change> e : tx.m_cs.m_changes.entrySet())
				if (e.getValue().m_neu) {
					IObjectInfo o = GetObjectInfoFromZenlatroUID(e.getKey());
					if (o != null && o.IsInstanceOf(klasse) && filter.test(o))
						return o;
				}
		return null;
	}

	/** Candidates of a query: the referrers of its owner, or all objects of its classes; with the new ones of the transaction. */
	private Collection<IObjectInfo> Candidates(IQueryInfo q, boolean archiv)
	{
		LinkedHashSet<ZenlatroUID> uids = new LinkedHashSet<>();
		ZenlatroUID owner = q.GetOwnerHint();
		// A query without classes uses Object.class, which matches every known class name.
		Class<?>[] klassen = q.GetClasses() == null || q.GetClasses().length == 0 ? new Class<?>[] { Object.class } : q.GetClasses();
		// An owner hint asks only for that owner's referrers under key 0; archive queries ignore
		// the hint and list by class.
		if (owner != null && !archiv)
			uids.addAll(Call(() -> m_store.FindReferrers(owner, 0)));
		else
			uids.addAll(Call(() -> m_store.ListUids(ClassNames(klassen), q.IsMitGeloeschten(), archiv)));
		Tx tx = m_tx.get();
		// Outside the archive, objects new in the transaction are added and pending deletions
		// removed, unless the query includes deleted objects.
		if (tx != null && !archiv)
			for (Map.Entry<ZenlatroUID, ChangeSet.Change> e : tx.m_cs.m_changes.entrySet())
				if (e.getValue().m_neu)
					uids.add(e.getKey());
				else if (e.getValue().m_delete && !q.IsMitGeloeschten())
					uids.remove(e.getKey());
		return Handles(uids);
	}

	@Override
	public List<IObjectInfo> GetQuery(IQueryInfo... query)
	{
		// Gives QueryEngine the candidate source for each query.
		return QueryEngine.Run(query, q -> Candidates(q, false));
	}

	@Override
	public List<ZenlatroUID> GetQueryUID(IQueryInfo... query)
	{
		List<ZenlatroUID> list = new ArrayList<>();
		for (IObjectInfo o : GetQuery(query))
			list.add(o.GetZenlatroUID());
		return list;
	}

	@Override
	public List<ZenlatroUID> GetAADbQuery(IQueryInfo... query)
	{
		List<ZenlatroUID> list = new ArrayList<>();
		// The same queries run over archived candidates.
		for (IObjectInfo o : QueryEngine.Run(query, q -> Candidates(q, true)))
			list.add(o.GetZenlatroUID());
		return list;
	}

	@Override
	public ObjectDTO GetAADbDTO(ZenlatroUID uid)
	{
		IObjectInfo o = GetObjectInfoFromZenlatroUID(uid);
		return o == null ? null : o.GetDTO();
	}

	@Override
	public void MoveToAADb(ZenlatroUID uid)
	{
		// The archive flag changes in the store directly, not in a transaction; the record is
		// evicted so the next read reloads it.
		Call(() -> m_store.SetArchived(uid, true));
		m_cache.remove(uid);
	}

	@Override
	public void MoveFromAADb(ZenlatroUID uid)
	{
		Call(() -> m_store.SetArchived(uid, false));
		m_cache.remove(uid);
	}

	// ---------------------------------------------------------------- system objects

	/** The one object of a class (KanzleiDaten, AktenVerwaltung, MietVerwaltung); its uid is kept. */
	private IObjectInfo Singleton(Class<?> klasse)
	{
		// A found uid is reused while it stays valid; only a committed object is remembered, so
		// one created in a transaction that rolls back is not.
		ZenlatroUID uid = m_singletons.get(klasse);
		if (uid != null && IsValid(uid))
			return GetObjectInfoFromZenlatroUID(uid);
		IObjectInfo o = First(klasse, x -> true);
		if (o != null && IsCommitted(o.GetZenlatroUID()))
			m_singletons.put(klasse, o.GetZenlatroUID());
		return o;
	}

	@Override
	public IObjectInfo GetKanzleiDaten()
	{
		return Singleton(QPtKanzleiDaten.class);
	}

	@Override
	public IObjectInfo GetAktenVerwaltung()
	{
		return Singleton(QPtAktenVerwaltung.class);
	}

	@Override
	public IObjectInfo GetMietVerwaltung()
	{
		return Singleton(QPtMietVerwaltung.class);
	}

	@Override
	public IObjectInfo GetRechnungVerwaltung(int kreis)
	{
		return First(QPtRechnungVerwaltung.class, o -> o.GetDatenInt(8301) == kreis);
	}

	@Override
	public IObjectInfo GetAktenkreis(int nummer)
	{
		return First(QPtAktenNummernKreis.class, o -> o.GetDatenInt(13410) == nummer);
	}

	@Override
	public IObjectInfo GetBuchungskreisInfo(int jahr, int nummer)
	{
		return First(QPtBuchungsKreis.class, o -> o.GetDatenInt(6803) == jahr && o.GetDatenInt(6802) == nummer);
	}

	@Override
	public List<IObjectInfo> GetBuchungskreisInfoList()
	{
		return GetObjects(QPtBuchungsKreis.class);
	}

	@Override
	public IObjectInfo GetGerichtInfo(long key)
	{
		// Key 0 means no court and returns null without a search.
		return key == 0 ? null : First(QPtGericht.class, o -> o.GetDatenLong(5300) == key);
	}

	@Override
	public IObjectInfo GetAnmeldeBearbeiter()
	{
		return m_anmelde_bearbeiter;
	}

	@Override
	public String GetAnmeldeName()
	{
		// Empty before login.
		return m_anmelde_bearbeiter == null ? "" : m_anmelde_bearbeiter.GetItemText(17600);
	}

	@Override
	public List<IObjectInfo> GetAngemeldeteUserList()
	{
		List<ZenlatroUID> uids = new ArrayList<>();
		// Each session row is parsed for its user uid; null uids are skipped and a user with
		// several sessions is listed once.
		for (String[] s : Call(() -> m_store.GetSessions())) {
			ZenlatroUID uid = ZenlatroUID.GetUIDFromText(s[1]);
			if (uid.IsNotNull() && !uids.contains(uid))
				uids.add(uid);
		}
		return Handles(uids);
	}

	@Override
	public List<String> GetAngemeldeteServiceList()
	{
		List<String> list = new ArrayList<>();
		// The non-empty service names of the sessions, each once.
		for (String[] s : Call(() -> m_store.GetSessions()))
			if (s[3] != null && !s[3].isEmpty() && !list.contains(s[3]))
				list.add(s[3]);
		return list;
	}

	@Override
	public boolean CheckExclusiveAccount()
	{
		// True when every logged-in user is this user, and also when no user is logged in; before
		// login any logged-in user makes it false.
		ZenlatroUID ich = m_anmelde_bearbeiter == null ? null : m_anmelde_bearbeiter.GetZenlatroUID();
		for (IObjectInfo user : GetAngemeldeteUserList())
			if (!user.GetZenlatroUID().equals(ich))
				return false;
		return true;
	}

	@Override
	public long GetDbNummer()
	{
		return m_udb;
	}

	@Override
	public ConnectionParam GetConnectionParam()
	{
		return m_connection_param;
	}

	// ---------------------------------------------------------------- rights

	@Override
	public boolean CheckClassRule(Class<?> klasse, int rule)
	{
		return RuleHelper.CheckClassRule(klasse, rule);
	}

	@Override
	public boolean CheckSystemRule(int rule)
	{
		return RuleHelper.CheckSystemRule(rule);
	}

	public boolean CheckRule(IObjectInfo o, int rule)
	{
		return RuleHelper.CheckRule(o, rule);
	}

	@Override
	public List<IObjectInfo> GetAlleBearbeiter()
	{
		return GetAlleBearbeiter(false, false);
	}

	/** The Bearbeiter of the database, sorted by name; gesperrte are the locked ones (1939), fremde those created in another database. */
	@Override
	public List<IObjectInfo> GetAlleBearbeiter(boolean gesperrte, boolean fremde)
	{
		List<IObjectInfo> list = new ArrayList<>();
		// Without fremde, only Bearbeiter whose uid carries this database number; without
		// gesperrte, those not locked.
		for (IObjectInfo o : GetObjects(QPtBearbeiter.class))
			if ((fremde || o.GetZenlatroUID().GetUDBPart() == m_udb) && (gesperrte || !o.GetDatenBool(AnmeldeHelper.GESPERRT)))
				list.add(o);
		// Example: "anna" sorts before "Bernd", since case is ignored.
		list.sort(java.util.Comparator.comparing(o -> o.GetItemText(17600), String.CASE_INSENSITIVE_ORDER));
		return list;
	}

	// ---------------------------------------------------------------- templates

	@Override public void ReloadVorlageCache() { }
	@Override public void ClearVorlagenCache() { }
	@Override public List<IObjectInfo> GetGebührVorlageList() { return VorlagenCache.GetList(101); }
	@Override public List<IObjectInfo> GetFristVorlagenList() { return VorlagenCache.GetList(102); }
	@Override public List<IObjectInfo> GetTerminVorlagenList() { return VorlagenCache.GetList(103); }
	@Override public List<IObjectInfo> GetWvVorlagenList() { return VorlagenCache.GetList(104); }
	@Override public List<IObjectInfo> GetInstanzVorlagenList() { return VorlagenCache.GetList(105); }
	@Override public List<IObjectInfo> GetReferatVorlagenList() { return VorlagenCache.GetList(106); }
	@Override public List<IObjectInfo> GetDocVorlagenList() { return VorlagenCache.GetList(107); }
	/**
	 * Text templates are the same list as document templates, type 107.
	 */
	@Override public List<IObjectInfo> GetTextDocVorlagenInfoList() { return VorlagenCache.GetList(107); }
	@Override public List<IObjectInfo> GetAnredeVorlagenList() { return VorlagenCache.GetList(108); }
	@Override public List<IObjectInfo> GetBeteiligungVorlagenList() { return VorlagenCache.GetList(109); }
	@Override public List<IObjectInfo> GetStaffelVorlagenList() { return VorlagenCache.GetList(110); }
	@Override public List<IObjectInfo> GetRechtsformVorlagenList() { return VorlagenCache.GetList(112); }
	@Override public List<IObjectInfo> GetNebenforderungVorlagenList() { return VorlagenCache.GetList(114); }
	@Override public List<IObjectInfo> GetAktenzeichenVorlagenList() { return VorlagenCache.GetList(115); }
	@Override public List<IObjectInfo> GetZeitVorlagenList() { return VorlagenCache.GetList(116); }
	@Override public List<IObjectInfo> GetDezernatVorlagenList() { return VorlagenCache.GetList(117); }
	@Override public IObjectInfo GetVorlage(int typ, String name) { return VorlagenCache.GetVorlage(typ, name); }
	@Override public IObjectInfo GetSysVorlage(int typ, int sys_id) { return VorlagenCache.GetSysVorlage(typ, sys_id); }
	@Override public IObjectInfo GetBeteiligungVorlage(String name) { return VorlagenCache.GetVorlage(109, name); }
	@Override public IObjectInfo GetInstanzVorlage(String name) { return VorlagenCache.GetVorlage(105, name); }
	@Override public IObjectInfo GetReferatVorlage(String name) { return VorlagenCache.GetVorlage(106, name); }
	@Override public IObjectInfo GetRechtformVorlage(String name) { return VorlagenCache.GetVorlage(112, name); }
	@Override public IObjectInfo GetDocVorlage(String name) { return VorlagenCache.GetVorlage(107, name); }
	@Override public IObjectInfo GetTextDocVorlage(String name) { return VorlagenCache.GetVorlage(107, name); }

	@Override
	public IObjectInfo GetSysVorlageOderNameVorlage(int typ, int sys_id, String name)
	{
		// A sys_id of 0 or less skips the sys lookup; a failed sys lookup falls back to the name.
		IObjectInfo o = sys_id > 0 ? GetSysVorlage(typ, sys_id) : null;
		return o != null ? o : GetVorlage(typ, name);
	}

	// ---------------------------------------------------------------- services of the other parts

	private static UnsupportedOperationException Fehlt(String was)
	{
		// Builds the exception for a service this manager does not provide.
		return new UnsupportedOperationException(was + " ist nicht verfügbar");
	}

	/** The Bereiche (20306) of the templates of a type, sorted. */
	@Override
	public List<String> GetVorlagenBereichList(int typ)
	{
		// Ignoring case, "Miete" and "miete" give one entry, the first seen; blank Bereiche are
		// skipped.
		java.util.TreeSet<String> set = new java.util.TreeSet<>(String.CASE_INSENSITIVE_ORDER);
		for (IObjectInfo o : VorlagenCache.GetList(typ))
			if (!o.GetDatenText(VorlageQueryInfo.BEREICH).isBlank())
				set.add(o.GetDatenText(VorlageQueryInfo.BEREICH));
		return new ArrayList<>(set);
	}

	/** The layout file (Briefkopf) of a name (19601) and file subtype (19608). */
	@Override
	public IObjectInfo GetLayoutFileInfo(String name, int subtype)
	{
		// Searches committed layouts first, then those new in the transaction.
		return First(QPtLayoutFile.class, o -> o.GetDatenText(19601).equals(name) && o.GetDatenInt(19608) == subtype);
	}

	@Override
	public QPtBasisGebuehrenTabelle GetGebührenTabelle(int tabelle_id)
	{
		return ResourceHelper.GetGebuehrTabelle(tabelle_id);
	}

	/** The fee templates of a fee table (21001). */
	@Override
	public List<IObjectInfo> GetGebührVorlageList(int tabelle_id)
	{
		List<IObjectInfo> list = VorlagenCache.GetList(101);
		// Keeps only the fee templates whose table id equals tabelle_id.
		list.removeIf(o -> o.GetDatenInt(21001) != tabelle_id);
		return list;
	}

	/** Lines of tags describing the templates (of a type, 0: all) or the courts of the database, to compare them with an update. */
	@Override
	@SuppressWarnings("unchecked")
	public <T> T GetRequest(NetworkRequestHelper.Request request, int param)
	{
		// One line per template or court; param 0 selects every template type, and for courts
		// param is not used.
		java.util.LinkedList<String> list = new java.util.LinkedList<>();
		if (request == NetworkRequestHelper.Request.VorlageInfo) {
			for (IObjectInfo o : GetObjects(QPtVorlage.class)) {
				int typ = o.GetDatenInt(20302);
				// date: last change (1929, the datum of its exchange file); modified: changed since it was created or imported
				// (QPtVorlage.IsModifiziert) (VorlageImportDialog compares them with a file)
				if (param == 0 || typ == param)
					list.add(Tag("typ", typ) + Tag("name", o.GetDatenText(VorlageQueryInfo.NAME)) + Tag("sysid", o.GetDatenInt(20301))
						+ Tag("ext", typ == 107 ? o.GetDatenInt(VorlageQueryInfo.DOC_SUBTYP) : typ == 101 ? o.GetDatenInt(21001) : "") + Tag("uid", o.GetZenlatroUID().GetTextFromUID())
						+ Tag("date", new java.text.SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(o.GetDatenDate(QPtObject.LETZTE_AENDERUNG).GetDate()))
						+ Tag("modified", QPtVorlage.IsModifiziert(o)) + Tag("id", o.GetZenlatroUID().GetPlaintextFromUID()));
			}
		} else
			for (IObjectInfo o : GetObjects(QPtGericht.class))
				list.add(Tag("gericht_key", o.GetDatenLong(5300)) + Tag("name", o.GetItemText(5621)) + Tag("uid", o.GetZenlatroUID().GetTextFromUID())
					+ Tag("date", new java.text.SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(o.GetDatenDate(QPtObject.LETZTE_AENDERUNG).GetDate())));
		// Unchecked: the caller's T has to accept a list of strings.
		return (T) list;
	}

	private static String Tag(String tag, Object wert)
	{
		// Example: Tag("typ", 101) gives "<typ>101</typ>"; wert is inserted as its toString.
		return "<" + tag + ">" + wert + "</" + tag + ">";
	}

	/** The database part of the self test: which database answers, its number and the users logged in. */
	@Override
	public SelfTestParamList GetSelfTestList()
	{
		ConnectionParam cp = m_connection_param;
		// The data directory for a local connection, the host otherwise, and empty without
		// connection parameters.
		String ort = cp == null ? "" : cp.IsLocal() ? "lokal: " + cp.get_database_dir() : "Server: " + cp.get_database_host();
		SelfTestParamList list = new SelfTestParamList();
		list.add(new SelfTestParam().SetHeader("Datenbank"));
		list.add(new SelfTestParam("DATABASE", de.zenlatro.jpa.network.server.ServerDatabase.GetObjectDBVersion(), SelfTestParam.TestResult.ok, ort + ", Nummer " + GetDbNummer()));
		list.add(new SelfTestParam("USER", "Angemeldete Bearbeiter", SelfTestParam.TestResult.ok, Integer.toString(GetAngemeldeteUserList().size())));
		return list;
	}

	@Override
	public IObjectInfo ImportObjectFromXml(String file) throws Exception
	{
		// the copy of a document template (VorlagenVerwaltung.VorlageKopieren) hands its "*.xml.zip" here
		return new persistent.hilfsklassen.ObjectXmlHelper().ImportObject(file, file.toLowerCase().endsWith(".zip") ? "" : null);
	}

	@Override
	public IObjectInfo ImportObjectFromXmlZip(String file, String entry) throws Exception
	{
		return new persistent.hilfsklassen.ObjectXmlHelper().ImportObject(file, entry == null ? "" : entry);
	}

	/** All files of the object (committed), for the XML export. */
	public List<ChangeSet.FileChange> ReadFiles(ZenlatroUID uid)
	{
		return Call(() -> m_store.ReadFiles(uid));
	}

	/** Copies a local file to the temporary directory of the store owner under name (one machine here). */
	@Override
	public String UploadTempFile(String file, String name) throws Exception
	{
		// The file lands in this JVM's temporary directory under name as given; an existing file
		// of that name is replaced.
		java.nio.file.Path ziel = java.nio.file.Path.of(System.getProperty("java.io.tmpdir"), name);
		java.nio.file.Files.copy(java.nio.file.Path.of(file), ziel, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		return ziel.toString();
	}

	// ---------------------------------------------------------------- events

	@Override
	public void ConnectObjectStateChanged(ICallbackListener listener, Class<?>... klassen)
	{
		// Each call adds a registration, so a listener connected twice hears each event twice.
		m_listener_list.add(new Listener(listener, STATE, klassen));
	}

	@Override
	public void ConnectObjectDeleted(ICallbackListener listener, Class<?>... klassen)
	{
		m_listener_list.add(new Listener(listener, DELETED, klassen));
	}

	@Override
	public void ConnectClassStateChanged(ICallbackListener listener, Class<?>... klassen)
	{
		m_listener_list.add(new Listener(listener, CLASS, klassen));
	}

	@Override
	public void ConnectObjectLockChanged(ICallbackListener listener)
	{
		m_listener_list.add(new Listener(listener, LOCK, null));
	}

	@Override
	public void ConnectCallbackMessage(ICallbackListener listener)
	{
		m_listener_list.add(new Listener(listener, MESSAGE, null));
	}

	@Override
	public void Disconnect(Object listener)
	{
		// Removes every registration of this listener, matched by identity, and its connections to
		// the four signals.
		m_listener_list.removeIf(l -> l.m_listener == listener);
		m_transaction_finished.Disconnect(listener);
		m_callback_finish.Disconnect(listener);
		m_systemdaten_changed.Disconnect(listener);
		m_connection_stopped.Disconnect(listener);
	}

	@Override
	public void ConnectCallbackFinish(Object receiver, String slot)
	{
		m_callback_finish.Connect(receiver, slot);
	}

	@Override
	public void ConnectSystemdatenChanged(Object receiver, String slot)
	{
		m_systemdaten_changed.Connect(receiver, slot);
	}

	@Override
	public void ConnectConnectionStopped(Object receiver, String slot)
	{
		m_connection_stopped.Connect(receiver, slot);
	}

	@Override
	public void InstallMessageListener(ZenlatroKanzleisoftwareListener listener)
	{
		m_message_listener = listener;
	}

	/** Sends a text to the callback-message listeners of all sessions. */
	public void Broadcast(String text)
	{
		// The store delivers it as a MESSAGE event, which Dispatch gives the callback-message
		// listeners.
		Call(() -> m_store.Broadcast(m_session, text));
	}

	/** Starts polling the events of the store (every 500 ms) and the heartbeat of the session. */
	protected synchronized void StartPolling()
	{
		// Only one poll thread is started; later calls do nothing.
		if (m_poll_thread != null)
			return;
		m_poll_thread = new Thread(() -> {
			// Ends when the manager stops or when m_poll_thread no longer names this thread.
			while (!m_stopped && m_poll_thread == Thread.currentThread()) {
				long start = System.currentTimeMillis();
				try {
					Poll();
					LogHeartbeat(start, System.currentTimeMillis() - start);
				} catch (Exception e) {
					// A failed round is logged with a heartbeat of -1, and polling goes on.
					LogHelper.Error1(e);
					LogHeartbeat(start, -1);
				}
				try {
					// An interrupt ends the thread.
					Thread.sleep(500);
				} catch (InterruptedException e) {
					return;
				}
			}
		}, "ZenlatroEventPoll");
		// A daemon thread, so it does not keep the JVM alive.
		m_poll_thread.setDaemon(true);
		m_poll_thread.start();
	}

	/** Takes the new events of the store: the cache forgets the objects, then the listeners hear of them. */
	public synchronized void Poll()
	{
		// Synchronized, so the poll thread and committing threads take events one at a time and no
		// event is handed on twice.
		List<StoreEvent> events = Call(() -> m_store.PollEvents(m_session, m_event_seq));
		if (events.isEmpty())
			return;
		// Advances to the last event taken; an empty answer leaves the position unchanged.
		m_event_seq = events.get(events.size() - 1).m_seq;
		boolean systemdaten = false;
		for (StoreEvent ev : events) {
			m_class_names.addAll(ev.m_classes);
			// State and delete events can change any referrer list, so the whole referrer cache
			// goes.
			if (ev.m_type == StoreEvent.STATE || ev.m_type == StoreEvent.DELETED)
				m_referrer_cache.clear();
			if (ev.m_type == StoreEvent.STATE || ev.m_type == StoreEvent.DELETED) {
				// Evicted here, before Dispatch runs, so listeners reading the objects get fresh
				// records.
				for (ZenlatroUID uid : ev.m_uids)
					m_cache.remove(uid);
				DTOCache.Forget(ev.m_uids);
				de.zenlatro.jpa.param.MailAnlagenSummary.Forget(ev.m_uids);
			}
			for (String cls : ev.m_classes) {
				Class<?> c = SchemaRegistry.ForName(cls);
				// System data counts as changed when an event's class is KanzleiDaten, Bearbeiter
				// or Vorlage, or a subclass of them.
				systemdaten |= c != null && (QPtKanzleiDaten.class.isAssignableFrom(c) || QPtBearbeiter.class.isAssignableFrom(c)
					|| QPtVorlage.class.isAssignableFrom(c));
			}
		}
		// A final copy for the lambda.
		boolean system_changed = systemdaten;
		// Listeners hear of the events on the Swing thread, after the caches were updated.
		SwingUtilities.invokeLater(() -> Dispatch(events, system_changed));
	}

	private void Dispatch(List<StoreEvent> events, boolean systemdaten)
	{
		for (StoreEvent ev : events) {
			Set<String> klassen = new HashSet<>();
			Set<Class<?>> klassen_obj = new HashSet<>();
			// Walks each event class up to Object, so a listener registered on a base class also
			// hears of its subclasses.
			for (String cls : ev.m_classes)
				for (Class<?> c = SchemaRegistry.ForName(cls); c != null && c != Object.class; c = c.getSuperclass()) {
					klassen.add(c.getName());
					klassen_obj.add(c);
				}
			for (Listener l : m_listener_list) {
				try {
					switch (l.m_art) {
					case STATE:
						// A state event with no uids is not passed on; a delete event is passed on
						// even without uids.
						if (ev.m_type == StoreEvent.STATE && !ev.m_uids.isEmpty() && Matches(l, klassen_obj))
							l.m_listener.OnObjectStateChanged(ev.m_uids);
						break;
					case DELETED:
						if (ev.m_type == StoreEvent.DELETED && Matches(l, klassen_obj))
							l.m_listener.OnObjectDeletedChanged(ev.m_uids);
						break;
					case CLASS:
						if ((ev.m_type == StoreEvent.STATE || ev.m_type == StoreEvent.DELETED) && Matches(l, klassen_obj))
							l.m_listener.OnClassStateChanged(klassen);
						break;
					case LOCK:
						if (ev.m_type == StoreEvent.LOCK || ev.m_type == StoreEvent.UNLOCK)
							l.m_listener.OnObjectLockChanged(ev.m_uids, ev.m_type == StoreEvent.LOCK);
						break;
					default:
						if (ev.m_type == StoreEvent.MESSAGE)
							l.m_listener.OnCallbackMessage(List.of(ev.m_text));
					}
				} catch (Exception e) {
					LogHelper.Error(e);
				}
			}
		}
		// Emitted once per batch, after every event of the batch was dispatched.
		if (systemdaten)
			m_systemdaten_changed.Emit();
		m_callback_finish.Emit();
	}

	private static boolean Matches(Listener l, Set<Class<?>> klassen)
	{
		// A listener without classes matches every event.
		if (l.m_klassen == null || l.m_klassen.length == 0)
			return true;
		for (Class<?> k : l.m_klassen)
			if (klassen.contains(k))
				return true;
		return false;
	}

	// ---------------------------------------------------------------- messages to users

	@Override
	public void AppendNachricht(boolean an_alle, MessageItem[] items)
	{
		// A message read from the store (it has its id) is written back in place: read or acknowledged it stays one message.
		for (MessageItem item : items)
			if (item.get_message_id() > 0)
				Call(() -> m_store.UpdateNachricht(item.get_message_id(), H2Store.ToBytes(item)));
			else
				item.set_message_id(Call(() -> m_store.AddNachricht(item.get_empfaenger_uid(), H2Store.ToBytes(item))));
		// Tells the store the message class changed, so other sessions hear of it; the Poll then
		// delivers it here as well.
		Call(() -> m_store.ClassChanged(m_session, MessageItem.class.getName()));
		Poll();
	}

	@Override
	public void RemoveNachricht(boolean an_alle, MessageItem[] items)
	{
		// Removed from the store by the id each item was given when it was read or added.
		for (MessageItem item : items)
			Call(() -> m_store.RemoveNachricht(item.get_message_id()));
		Call(() -> m_store.ClassChanged(m_session, MessageItem.class.getName()));
		Poll();
	}

	@Override
	public List<MessageItem> ReadNachrichten(ZenlatroUID user_uid)
	{
		List<MessageItem> list = new java.util.LinkedList<>();
		// The id of each stored message with its bytes; each item gets its id back, so a later
		// AppendNachricht updates it in place.
		LinkedHashMap<Long, byte[]> map = Call(() -> m_store.ReadNachrichten(user_uid));
		for (Map.Entry<Long, byte[]> e : map.entrySet()) {
			MessageItem item = (MessageItem) Call(() -> H2Store.FromBytes(e.getValue()));
			item.set_message_id(e.getKey());
			list.add(item);
		}
		return list;
	}

	// ---------------------------------------------------------------- session

	@Override
	public void Abmelden()
	{
		// Stopping and clearing m_poll_thread ends the poll loop; a failure to close the session
		// is only logged, and m_connection_stopped is not emitted.
		m_stopped = true;
		m_poll_thread = null;
		try {
			m_store.CloseSession(m_session);
		} catch (Exception e) {
			LogHelper.Error1(e);
		}
	}

	/** Set by StartHeartBeatLogger: every 10 s the answer time of the store (ms, -1 when it fails) goes into the heartbeat log of the day. */
	private volatile boolean m_heartbeat_log;
	/**
	 * The start time of the last logged round; it begins at 0, so the first round after enabling
	 * always writes.
	 */
	private long m_heartbeat_zeit;

	private void LogHeartbeat(long start, long ms)
	{
		// At most one line per 10 s; rounds in between are not logged.
		if (m_heartbeat_log == false || start - m_heartbeat_zeit < 10000)
			return;
		m_heartbeat_zeit = start;
		// One file per day in the log directory, appended to.
		try (java.io.FileWriter out = new java.io.FileWriter(new java.io.File(de.zenlatro.config.local.Config.GetLogDir(), "heartbeat_" + java.time.LocalDate.now() + ".log"), true)) {
			out.write(java.time.LocalTime.now().withNano(0) + ";" + ms + "\n");
		} catch (java.io.IOException e) {
			LogHelper.Error1(e);
		}
	}

	@Override
	public void StartHeartBeatLogger()
	{
		// Set before polling starts, so the first round can already log.
		m_heartbeat_log = true;
		StartPolling();
	}
}
