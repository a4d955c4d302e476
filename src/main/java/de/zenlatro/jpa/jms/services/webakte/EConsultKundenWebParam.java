package de.zenlatro.jpa.jms.services.webakte;

import java.io.Serializable;

/** A client account as the web file portal lists it. */
public class EConsultKundenWebParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String m_userid = "", m_login = "", m_email = "", m_vorname = "", m_nachname = "";
}
