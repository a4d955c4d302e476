/*
 * Describes one fragment file of a template. The file id and suffix are fixed at construction,
 * while the name and the condition can be changed later. Every string member is kept non-null,
 * with null becoming "".
 */
package de.zenlatro.jpa.param;

import java.io.Serializable;

/** A follow-up template part (fragment file) of a document template, with its condition script. */
public class VorlageFragmentParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String m_fragmentname;
	private final long m_file_id;
	private String m_bedingung;
	private final String m_suffix;

	public VorlageFragmentParam(String fragmentname, long file_id, String bedingung, String suffix)
	{
		m_fragmentname = fragmentname == null ? "" : fragmentname;
		m_file_id = file_id;
		m_bedingung = bedingung == null ? "" : bedingung;
		m_suffix = suffix == null ? "" : suffix;
	}

	public String get_fragmentname()
	{
		return m_fragmentname;
	}

	public void set_fragmentname(String name)
	{
		m_fragmentname = name == null ? "" : name;
	}

	public long get_file_id()
	{
		return m_file_id;
	}

	public String get_bedingung()
	{
		return m_bedingung;
	}

	public void set_bedingung(String bedingung)
	{
		m_bedingung = bedingung == null ? "" : bedingung;
	}

	/** A condition other than the fixed "JA" (always). */
	public boolean is_bedingung()
	{
		// Blank, or "JA" in any case after trimming, counts as no condition: "" and " ja " give
		// false, while "x > 1" gives true.
		return m_bedingung.isBlank() == false && "JA".equalsIgnoreCase(m_bedingung.trim()) == false;
	}

	public String get_suffix()
	{
		return m_suffix;
	}
}
