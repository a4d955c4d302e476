package de.zenlatro.core.config;

/**
 * Batch printing of this client: the directory print jobs are written to (empty: the program prints itself),
 * and whether Anlagen and documents get their own sub directories. Kept in the local config.
 */
public class PrintConfig {

	private String m_batch_print_dir = LocalConfig.GetKey("BATCH_PRINT_DIR");
	private boolean m_anlagen_dir = LocalConfig.IsJAValue("BATCH_ANLAGEN_DIR");
	private boolean m_doc_dir = LocalConfig.IsJAValue("BATCH_DOC_DIR");

	public String GetBatchPrintDir() { return m_batch_print_dir; }
	public boolean IsBatchPrintDir() { return !m_batch_print_dir.isEmpty(); }
	public boolean IsAnlagenDir() { return m_anlagen_dir; }
	public boolean IsDokDir() { return m_doc_dir; }

	public PrintConfig SetBatchPrintDir(String dir)
	{
		m_batch_print_dir = dir == null ? "" : dir;
		return this;
	}

	public void SetAnlagenDir(boolean wert) { m_anlagen_dir = wert; }
	public void SetDocDir(boolean wert) { m_doc_dir = wert; }

	public void SaveConfig()
	{
		LocalConfig.SetKey("BATCH_PRINT_DIR", m_batch_print_dir);
		LocalConfig.SetBoolean("BATCH_ANLAGEN_DIR", m_anlagen_dir);
		LocalConfig.SetBoolean("BATCH_DOC_DIR", m_doc_dir);
		LocalConfig.SaveConfig();
	}
}
