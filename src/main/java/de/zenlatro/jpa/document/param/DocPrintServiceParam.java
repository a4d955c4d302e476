package de.zenlatro.jpa.document.param;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A print request for the print service: files with their printer and Anlagen, and what to do with the files afterwards. */
public class DocPrintServiceParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** One file to print, on a printer (empty: the default printer), with its Anlagen. */
	public static class PrintFileInfo implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public final String m_file, m_drucker;
		public final boolean m_anlagen_dir, m_doc_dir;
		public final List<String> m_anlagen = new ArrayList<>();

		PrintFileInfo(String file, String drucker, boolean anlagen_dir, boolean doc_dir)
		{
			m_file = file;
			m_drucker = drucker == null ? "" : drucker;
			m_anlagen_dir = anlagen_dir;
			m_doc_dir = doc_dir;
		}

		public void AddAnlage(String file)
		{
			m_anlagen.add(file);
		}
	}

	public final List<PrintFileInfo> m_files = new ArrayList<>();
	public boolean m_remove_if_printed, m_rename_if_error, m_remove_parent;

	public PrintFileInfo AddPrintFile(String file, String drucker, boolean anlagen_dir, boolean doc_dir)
	{
		PrintFileInfo info = new PrintFileInfo(file, drucker, anlagen_dir, doc_dir);
		m_files.add(info);
		return info;
	}

	public void SetRemoveIfPrinted(boolean wert) { m_remove_if_printed = wert; }
	public void SetRenameIfError(boolean wert) { m_rename_if_error = wert; }
	public void SetRemoveParent(boolean wert) { m_remove_parent = wert; }
}
