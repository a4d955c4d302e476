package de.zenlatro.jpa.param;

import java.io.File;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** An attachment (Anlage) to add to a document: from a file or another document, with text, number and stamp. */
public class AnlageCreateParam
{
	public ZenlatroUID m_doc = ZenlatroUID.NullID();
	public ZenlatroUID m_anlage_doc = ZenlatroUID.NullID();
	public File m_anlage_file;
	public String m_anlage_text = "";
	public String m_anlage_nummer = "";
	public String m_anlage_stempeltext = "";
	public boolean m_anlage_stempeln;
	public boolean m_signatur_uebernehmen;
}
