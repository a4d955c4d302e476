package de.zenlatro.jpa.mail.param;

import java.io.Serializable;

/** Settings of one mail account: its kind and the incoming and outgoing server. */
public class MailKontoParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	public enum KontoTyp
	{
		imap, pop3, exchange, outlook
	}

	public enum EncryptTyp
	{
		keine, tls, starttls, auto
	}

	private final KontoTyp m_konto_typ;
	private String m_eingang_server = "";
	private String m_eingang_user = "";
	private String m_eingang_pw = "";
	private int m_eingang_port = 0;
	private EncryptTyp m_eingang_encryption = EncryptTyp.keine;
	private String m_ausgang_server = "";
	private String m_ausgang_user = "";
	private String m_ausgang_pw = "";
	private int m_ausgang_port = 0;
	private EncryptTyp m_ausgang_encryption = EncryptTyp.keine;

	public MailKontoParam(KontoTyp konto_typ)
	{
		m_konto_typ = konto_typ;
	}

	public void SetEingangServer(String server, String user, String pw)
	{
		m_eingang_server = server;
		m_eingang_user = user;
		m_eingang_pw = pw;
	}

	public void SetEingangPort(int port)
	{
		m_eingang_port = port;
	}

	public void SetEingangEncryption(EncryptTyp encryption)
	{
		m_eingang_encryption = encryption;
	}

	public void SetAusgangServer(String server, String user, String pw)
	{
		m_ausgang_server = server;
		m_ausgang_user = user;
		m_ausgang_pw = pw;
	}

	public void SetAusgangPort(int port)
	{
		m_ausgang_port = port;
	}

	public void SetAusgangEncryption(EncryptTyp encryption)
	{
		m_ausgang_encryption = encryption;
	}
}
