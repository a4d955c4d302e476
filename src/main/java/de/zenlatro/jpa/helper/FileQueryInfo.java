package de.zenlatro.jpa.helper;

import persistent.QPtFile;

/** Query over stored files (layout files): class, file type and sub type. */
public class FileQueryInfo extends BaseQueryInfo
{
	static final int NAME = 19601, FILETYP = 19607, SUBTYP = 19608;

	public FileQueryInfo()
	{
		super(QPtFile.class);
		Sort(NachText(NAME), true);
	}

	public void SetFileClass(Class<?> klasse)
	{
		m_classes = new Class<?>[] { klasse };
	}

	public void SetFileTyp(int filetyp)
	{
		Add(o -> o.GetDatenInt(FILETYP) == filetyp);
	}

	public void SetSubTyp(int subtyp)
	{
		Add(o -> o.GetDatenInt(SUBTYP) == subtyp);
	}
}
