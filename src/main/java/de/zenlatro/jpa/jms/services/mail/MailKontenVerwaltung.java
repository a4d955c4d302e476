package de.zenlatro.jpa.jms.services.mail;

import java.io.Serializable;

/** The mail accounts of the office. */
public class MailKontenVerwaltung implements Serializable
{
	private static final long serialVersionUID = 1L;
}
