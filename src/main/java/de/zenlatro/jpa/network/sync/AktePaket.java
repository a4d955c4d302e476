package de.zenlatro.jpa.network.sync;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.store.ChangeSet;
import de.zenlatro.jpa.store.StoreRecord;

/** The stored objects of an Akte and their files, as copied from one database to another. */
class AktePaket implements Serializable
{
	private static final long serialVersionUID = 1L;
	long m_master_udb;
	ZenlatroUID m_akte;
	String m_aktenzeichen = "", m_in_sachen = "";
	Date m_auscheck = new Date();
	/** The Akte and everything that belongs to it. */
	final List<StoreRecord> m_records = new ArrayList<>();
	/** Objects the Akte refers to (persons, Bearbeiter, ...), copied only where the target lacks them. */
	final List<StoreRecord> m_refs = new ArrayList<>();
	final List<ChangeSet.FileChange> m_files = new ArrayList<>();

	Date GetLastChange()
	{
		Date last = new Date(0);
		for (StoreRecord r : m_records)
			if (r.m_changed != null && r.m_changed.after(last))
				last = r.m_changed;
		return last;
	}
}
