package de.zenlatro.jpa.helper;

import java.io.File;
import java.util.Date;

import persistent.IObjectInfo;

/** A file to be imported as a document: the file, its name, the Akte/Person, type, status and date. */
public class DocImportInfo
{
	private String m_import_file = "";
	private String m_import_name = "";
	private IObjectInfo m_browse;
	private int m_doctyp;
	private int m_status;
	private Date m_docdatum;

	public void SetImportFile(String file)
	{
		m_import_file = file == null ? "" : file;
	}

	public void SetImportFile(File file)
	{
		SetImportFile(file == null ? "" : file.getAbsolutePath());
	}

	public String GetImportFile()
	{
		return m_import_file;
	}

	public void SetImportName(String name)
	{
		m_import_name = name == null ? "" : name;
	}

	/** The name given, else the file name without its suffix. */
	public String GetImportName()
	{
		if (m_import_name.isEmpty() == false)
			return m_import_name;
		String name = new File(m_import_file).getName();
		int punkt = name.lastIndexOf('.');
		return punkt > 0 ? name.substring(0, punkt) : name;
	}

	public void SetBrowse(IObjectInfo browse)
	{
		m_browse = browse;
	}

	public IObjectInfo GetBrowse()
	{
		return m_browse;
	}

	public void SetDoctyp(int doctyp)
	{
		m_doctyp = doctyp;
	}

	public int GetDoctyp()
	{
		return m_doctyp;
	}

	public void SetStatus(int status)
	{
		m_status = status;
	}

	public int GetStatus()
	{
		return m_status;
	}

	public void SetDocdatum(Date datum)
	{
		m_docdatum = datum;
	}

	public Date GetDocdatum()
	{
		return m_docdatum;
	}
}
