package de.zenlatro.jpa.store;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** The writes of one transaction, committed at once (IStore.Commit); values are merged per key into the stored row. */
public class ChangeSet implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** The changes of one object. */
	public static class Change implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public String m_cls;
		public boolean m_neu;
		public boolean m_delete;
		public HashMap<Integer, Object> m_set = new HashMap<>();
		public HashSet<Integer> m_remove = new HashSet<>();
	}

	/** A file content of an object (null removes it). */
	public static class FileChange implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public ZenlatroUID m_uid;
		public int m_slot;
		public String m_name;
		public byte[] m_data;
	}

	public final LinkedHashMap<ZenlatroUID, Change> m_changes = new LinkedHashMap<>();
	public final List<FileChange> m_files = new ArrayList<>();
	/** Objects that get a change event without a change of value. */
	public final HashSet<ZenlatroUID> m_touch = new HashSet<>();
	/** Objects whose only change is the time of a change of their content (1929), noted also while another session locks them. */
	public final HashSet<ZenlatroUID> m_inhalt = new HashSet<>();
	/** Keys to remember (key, value). */
	public final List<String[]> m_remember = new ArrayList<>();
	public ZenlatroUID m_user;

	public boolean IsEmpty()
	{
		return m_changes.isEmpty() && m_files.isEmpty() && m_touch.isEmpty() && m_remember.isEmpty();
	}
}
