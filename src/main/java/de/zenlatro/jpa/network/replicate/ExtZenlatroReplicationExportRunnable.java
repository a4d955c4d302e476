/*
 * Copies every changed record of the office store into the replication H2 store and reports the
 * outcome. run hands the FinishCode or the exception to EmitAllways, and stores the exception's
 * message for ReplicateHelper.GetError. Replicate opens its own source store when there is no
 * persistence manager, then opens the replication store and a session. It loads the remembered
 * versions and walks all uids in blocks, committing one ChangeSet per block. It writes the
 * versions back, closes the stores and lets TestCompare decide between Ok and Failed.
 */
package de.zenlatro.jpa.network.replicate;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.store.ChangeSet;
import de.zenlatro.jpa.store.H2Store;
import de.zenlatro.jpa.store.IStore;
import de.zenlatro.jpa.store.StoreRecord;

/**
 * Brings the replication database in the backup directory up to date: every object whose version changed
 * since it was last copied is copied with its files (archived ones too). The sync directory keeps the copied
 * versions.
 * Finishes with FinishCode.Ok, Cancel or Failed (the reason in ReplicateHelper.GetError), or the exception.
 */
public class ExtZenlatroReplicationExportRunnable extends ZenlatroRunnable
{
	public enum FinishCode
	{
		Ok, Cancel, Failed
	}

	/**
	 * Uids loaded and committed per round: with 1200 uids the rounds start at 0, 500 and 1000, and
	 * the last round holds 200.
	 */
	private static final int BLOCK = 500;
	private final String m_backup_dir, m_sync_dir;

	public ExtZenlatroReplicationExportRunnable(String backup_dir, String sync_dir)
	{
		m_backup_dir = backup_dir;
		m_sync_dir = sync_dir;
	}

	public void SetProgressEmmitter(IProgressHandler handler)
	{
		SetProgressHandler(handler);
	}

	@Override
	public void run()
	{
		try
		{
			EmitAllways(Replicate());
		}
		catch (Exception e)
		{
			ReplicateHelper.SetError(e.getMessage());
			EmitAllways(e);
		}
	}

	private FinishCode Replicate() throws Exception
	{
		// At the exit of a local session (after the logout) the database is opened from the data directory, the sync dir's parent.
		H2Store eigene = Network.GetPersistenceManager() == null ? H2Store.Open(new File(m_sync_dir).getParent()) : null;
		H2Store kopie = null;
		Long session = null;
		try
		{
			IStore store = eigene != null ? eigene : Network.GetPersistenceManager().GetStore();
			// Checked before Open creates the database: for a new replication database the stored
			// version file is ignored, so every object is copied.
			boolean neu = H2Store.IsDatabase(ReplicateHelper.GetReplicationDir(m_backup_dir)) == false;
			kopie = H2Store.Open(ReplicateHelper.GetReplicationDir(m_backup_dir));
			session = kopie.OpenSession(Network.GetLocalHostID(), "REPLICATION");
			File versionen_file = new File(m_sync_dir, "versionen");
			@SuppressWarnings("unchecked")
			HashMap<ZenlatroUID, Long> versionen = versionen_file.isFile() && neu == false
					? (HashMap<ZenlatroUID, Long>) H2Store.FromBytes(Files.readAllBytes(versionen_file.toPath())) : new HashMap<>();
			List<ZenlatroUID> uids = new ArrayList<>();
			// Live objects of all classes come first, then the archived ones.
			for (boolean archiviert : new boolean[] { false, true })
				uids.addAll(store.ListUids(store.ListClasses(), true, archiviert));
			for (int start = 0; start < uids.size(); start += BLOCK)
			{
				if (IsCanceled())
					return FinishCode.Cancel;
				if (m_progress_handler != null)
					m_progress_handler.SendProgress("Replikation", uids.size(), start);
				List<ZenlatroUID> block = uids.subList(start, Math.min(uids.size(), start + BLOCK));
				ChangeSet cs = new ChangeSet();
				List<ZenlatroUID> archiviert = new ArrayList<>();
				for (StoreRecord r : store.Load(block))
				{
					// Records without a class are skipped. A uid never copied has no entry, so
					// equals(null) is false and the record is copied.
					if (r.m_cls == null || Long.valueOf(r.m_version).equals(versionen.get(r.m_uid)))
						continue;
					ChangeSet.Change c = new ChangeSet.Change();
					c.m_cls = r.m_cls;
					c.m_set.putAll(r.m_data);
					c.m_delete = r.m_deleted;
					cs.m_changes.put(r.m_uid, c);
					// The object's files travel in the same commit as its data.
					cs.m_files.addAll(store.ReadFiles(r.m_uid));
					if (r.m_archived)
						archiviert.add(r.m_uid);
					versionen.put(r.m_uid, r.m_version);
				}
				// A Change carries no archive flag, so archived objects are marked in the copy
				// after their commit.
				if (cs.IsEmpty() == false)
					kopie.Commit(session, cs);
				for (ZenlatroUID uid : archiviert)
					kopie.SetArchived(uid, true);
			}
			// The version file is written only after all blocks. After a cancel or an error the
			// old file stays, and the next run copies those objects again.
			Files.createDirectories(new File(m_sync_dir).toPath());
			Files.write(versionen_file.toPath(), H2Store.ToBytes(versionen));
		}
		finally
		{
			// The session is closed before its store, and the store opened here is closed last.
			if (session != null)
				kopie.CloseSession(session);
			if (kopie != null)
				kopie.Close();
			if (eigene != null)
				eigene.Close();
		}
		// Cleared before TestCompare, which sets its own error on a difference.
		ReplicateHelper.SetError("");
		return ReplicateHelper.TestCompare() ? FinishCode.Ok : FinishCode.Failed;
	}
}
