/*
 * Base of a PDF export target. It holds a display name and has empty InitConnection,
 * ExitConnection and PrepareConvert hooks for subclasses to override. Subclasses convert one Akte
 * and list the PDFs already written.
 */
package de.zenlatro.jpa.network.sync;

import java.io.Serializable;
import java.util.List;

import de.zenlatro.core.helper.IProgressHandler;
import persistent.IObjectInfo;

/** A target for Akten as PDF. */
public abstract class BasePdfConfiguration implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String m_name = "";

	/** The name, as the choice lists (combos) show it. */
	@Override
	public String toString()
	{
		return GetName();
	}

	public String GetName()
	{
		return m_name;
	}

	public void SetName(String name)
	{
		// A null name is stored as empty, so toString never returns null to the choice lists.
		m_name = name == null ? "" : name;
	}

	public void InitConnection() throws Exception
	{
	}

	public void ExitConnection()
	{
	}

	public void PrepareConvert() throws Exception
	{
	}

	public abstract void ConvertToPdf(IObjectInfo akte) throws Exception;

	abstract List<AktePdfInfo> GetPdfInfoList(IProgressHandler progress);
}
