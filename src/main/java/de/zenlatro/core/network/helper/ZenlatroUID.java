package de.zenlatro.core.network.helper;

import java.io.Serializable;

/**
 * Id of a persistent object: the object number (uid part) and the number of the database it was
 * created in (udb part). (0,0) is the null id.
 */
public final class ZenlatroUID implements Serializable, Comparable<ZenlatroUID> {

	private static final long serialVersionUID = 1L;
	private static final ZenlatroUID NULL_ID = new ZenlatroUID(0L, 0L);

	private final long m_uid;
	private final long m_udb;

	public ZenlatroUID(long uid, long udb) {
		m_uid = uid;
		m_udb = udb;
	}

	/** For reading it back from JSON (GsonHelper sets the fields). */
	private ZenlatroUID() {
		this(0L, 0L);
	}

	public static ZenlatroUID NullID() {
		return NULL_ID;
	}

	public long GetUIDPart() {
		return m_uid;
	}

	public long GetUDBPart() {
		return m_udb;
	}

	public boolean IsNull() {
		return m_uid == 0 && m_udb == 0;
	}

	public boolean IsNotNull() {
		return !IsNull();
	}

	/** A stored object: not null and a positive object number (dummy ids of unsaved rows are negative). */
	public boolean IsValid() {
		return m_uid > 0;
	}

	public static boolean IsNull(ZenlatroUID uid) {
		return uid == null || uid.IsNull();
	}

	public static boolean IsNotNull(ZenlatroUID uid) {
		return !IsNull(uid);
	}

	public static boolean IsValid(ZenlatroUID uid) {
		return uid != null && uid.IsValid();
	}

	/** Text form stored in data fields: "uid:udb". */
	public String GetTextFromUID() {
		return m_uid + ":" + m_udb;
	}

	/** Plain text form (tags, table columns): "uid_udb". */
	public String GetPlaintextFromUID() {
		return m_uid + "_" + m_udb;
	}

	/** Form usable in file names. */
	public String GetFileNameFromUID() {
		return (m_uid < 0 ? "m" + (-m_uid) : Long.toString(m_uid)) + "_" + (m_udb < 0 ? "m" + (-m_udb) : Long.toString(m_udb));
	}

	/** Parses the text form; an empty or unreadable text gives NullID. */
	public static ZenlatroUID GetUIDFromText(String text) {
		if (text == null)
			return NULL_ID;
		String t = text.trim();
		int pos = t.indexOf(':');
		if (pos < 0)
			pos = t.indexOf('_');
		try {
			if (pos < 0)
				return t.isEmpty() ? NULL_ID : new ZenlatroUID(Long.parseLong(t), 0L);
			return new ZenlatroUID(ParsePart(t.substring(0, pos)), ParsePart(t.substring(pos + 1)));
		} catch (NumberFormatException e) {
			return NULL_ID;
		}
	}

	public static ZenlatroUID GetUIDFromPlaintext(String text) {
		return GetUIDFromText(text);
	}

	private static long ParsePart(String part) {
		part = part.trim();
		return part.startsWith("m") ? -Long.parseLong(part.substring(1)) : Long.parseLong(part);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof ZenlatroUID))
			return false;
		ZenlatroUID other = (ZenlatroUID) obj;
		return m_uid == other.m_uid && m_udb == other.m_udb;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(m_uid) * 31 + Long.hashCode(m_udb);
	}

	@Override
	public int compareTo(ZenlatroUID o) {
		int c = Long.compare(m_udb, o.m_udb);
		return c != 0 ? c : Long.compare(m_uid, o.m_uid);
	}

	@Override
	public String toString() {
		return GetTextFromUID();
	}
}
