/*
 * Describes one exported Akte PDF as a list entry. It holds the Akte's UID, Aktenzeichen and
 * In-Sachen text as given, plus the file, whose modification time is read anew on each
 * GetLastModDate call.
 */
package de.zenlatro.jpa.network.sync;

import java.io.File;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;

/** A PDF of an Akte in the export directory. */
public class AktePdfInfo
{
	private final ZenlatroUID m_uid;
	private final String m_aktenzeichen, m_in_sachen;
	private final File m_file;

	AktePdfInfo(ZenlatroUID uid, String aktenzeichen, String in_sachen, File file)
	{
		m_uid = uid;
		m_aktenzeichen = aktenzeichen;
		m_in_sachen = in_sachen;
		m_file = file;
	}

	public ZenlatroUID GetZenlatroUID() { return m_uid; }
	public String GetAktenzeichen() { return m_aktenzeichen; }
	public String GetInSachen() { return m_in_sachen; }
	public File GetFile() { return m_file; }
	public MyCalendar GetLastModDate() { return new MyCalendar(m_file.lastModified()); }
}
