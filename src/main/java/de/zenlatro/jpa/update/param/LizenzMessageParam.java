package de.zenlatro.jpa.update.param;

import java.io.Serializable;

/** A notice of the licence server for the users. */
public class LizenzMessageParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String m_titel = "", m_text = "", m_link = "";

	public String GetTitel() { return m_titel; }
	public String GetText() { return m_text; }
	public String GetLink() { return m_link; }
}
