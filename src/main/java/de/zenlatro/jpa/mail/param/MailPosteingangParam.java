package de.zenlatro.jpa.mail.param;

import java.io.Serializable;
import java.util.Date;

/** The time span for which mails are fetched from the accounts (null: open). */
public class MailPosteingangParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	public Date m_von_date = null;
	public Date m_bis_date = null;
}
