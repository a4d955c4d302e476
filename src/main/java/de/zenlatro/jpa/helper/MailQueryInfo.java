/*
 * Builds an e-mail address query: the constructor sorts by address, and each setter adds one
 * condition through Add, for an exact address, an address prefix or part of the display name.
 */
package de.zenlatro.jpa.helper;

import persistent.QPtEmail;

/** Query over e-mail address entries. */
public class MailQueryInfo extends BaseQueryInfo
{
	static final int ADRESSE = Key(QPtEmail.class, "m_email", 2231), NAME = Key(QPtEmail.class, "m_email_displayname", 2232);

	public MailQueryInfo()
	{
		super(QPtEmail.class);
		Sort(NachText(ADRESSE), true);
	}

	/** Address equal to the text (ignoring case). */
	public void set_email_adresse(String adresse)
	{
		Add(o -> Gleich(o.GetDatenText(ADRESSE), adresse));
	}

	public void set_email_adresse_start_width(String anfang)
	{
		Add(o -> Beginnt(o.GetDatenText(ADRESSE), anfang));
	}

	public void set_email_display_name(String name)
	{
		Add(o -> Enthaelt(o.GetDatenText(NAME), name));
	}
}
