package de.zenlatro.jpa.helper;

/** One line "label: value" of a print header (the filter of a search, ...). */
public class PrintInfo
{
	final String m_label;
	final String m_wert;

	public PrintInfo()
	{
		this("", "");
	}

	public PrintInfo(String label, String wert)
	{
		m_label = label == null ? "" : label;
		m_wert = wert == null ? "" : wert;
	}
}
