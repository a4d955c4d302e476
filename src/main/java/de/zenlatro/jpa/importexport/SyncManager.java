package de.zenlatro.jpa.importexport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.swing.SwingUtilities;

import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.lambda.ThrowingSupplier;
import de.zenlatro.core.signal.SignalCore;

/**
 * One side of a synchronisation: its list of entries, read and saved in a thread of its own. The end of a read or save
 * is signalled in the GUI thread with a message (null: nothing to report). The settings are kept, the list is not.
 */
abstract class SyncManager<T extends SyncItem> implements Serializable
{
	private static final long serialVersionUID = 1L;
	private final String m_client_id = UUID.randomUUID().toString();
	private transient List<T> m_list;
	private transient SignalCore m_read_finish, m_save_finish;
	private transient IProgressHandler m_progress;
	private transient Thread m_thread;
	/** The read or save that the last stop ended: the newest one started then (an older one still running goes on). */
	private transient volatile Thread m_gestoppt;

	String ClientId() { return m_client_id; }

	synchronized List<T> Liste() { if (m_list == null) m_list = new ArrayList<>(); return m_list; }
	synchronized void SetListe(List<T> list) { m_list = new ArrayList<>(list); }
	SignalCore ReadSignal() { if (m_read_finish == null) m_read_finish = new SignalCore(); return m_read_finish; }
	SignalCore SaveSignal() { if (m_save_finish == null) m_save_finish = new SignalCore(); return m_save_finish; }
	void SetProgress(IProgressHandler progress) { m_progress = progress; }
	void Progress(String text, int range, int current) { if (m_progress != null) m_progress.SendProgress(text, range, current); }

	public synchronized boolean IsFinished() { return m_thread == null || !m_thread.isAlive(); }
	void Stop() { m_gestoppt = m_thread; }
	boolean Gestoppt() { return Thread.currentThread() == m_gestoppt; }
	void Disconnect() { m_read_finish = null; m_save_finish = null; }
	public synchronized void Clear() { Liste().clear(); }
	boolean IsSyncId(long sync_id) { return sync_id != 0 && Liste().stream().anyMatch(i -> i.m_sync_id == sync_id); }

	/** Runs the work in a thread and signals its end; the work returns the message to show, an error is shown as one. */
	synchronized void Start(ThrowingSupplier<String> work, SignalCore finish)
	{
		m_thread = new Thread(() -> {
			String message;
			try { message = work.get(); }
			catch (Throwable e) { message = e.getMessage() == null ? e.toString() : e.getMessage(); }
			finally { if (m_progress != null) m_progress.StoppProgress(); }
			String m = message;
			SwingUtilities.invokeLater(() -> finish.Emit(m));
		}, getClass().getSimpleName());
		m_thread.setDaemon(true);
		m_thread.start();
	}

	/** Reads the entries; with soft the entries changed but not saved yet are kept. */
	void Refresh(ThrowingSupplier<List<T>> reader, boolean soft, SignalCore finish)
	{
		Start(() -> {
			List<T> neu = reader.get();
			if (soft)
				for (T alt : new ArrayList<>(Liste()))
					if (alt.m_dirty) { neu.removeIf(n -> n.m_sync_id != 0 && n.m_sync_id == alt.m_sync_id || !n.m_extern_id.isEmpty() && n.m_extern_id.equals(alt.m_extern_id) || n.m_intern_uid.IsNotNull() && n.m_intern_uid.equals(alt.m_intern_uid)); neu.add(alt); }
			if (!Gestoppt()) SetListe(neu);
			return null;
		}, finish);
	}

	interface Saver<T> { void Save(T item) throws Exception; }

	/** Saves every dirty entry; those that fail stay dirty and are counted in the message. */
	void Save(Saver<T> saver, SignalCore finish)
	{
		Start(() -> {
			List<T> dirty = new ArrayList<>();
			for (T item : Liste()) if (item.m_dirty) dirty.add(item);
			int fehler = 0, nr = 0;
			String letzter = null;
			for (T item : dirty)
			{
				if (Gestoppt()) break;
				Progress("Speichern", dirty.size(), ++nr);
				try { saver.Save(item); item.m_dirty = false; item.m_modified = false; }
				catch (Exception e) { fehler++; letzter = e.getMessage(); }
			}
			return fehler == 0 ? null : fehler + " Einträge konnten nicht gespeichert werden: " + letzter;
		}, finish);
	}
}
