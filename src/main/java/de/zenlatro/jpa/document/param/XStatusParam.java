package de.zenlatro.jpa.document.param;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Status of a local service: its queue, since when it runs and how many requests it answered. */
public class XStatusParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	private final String m_queue;
	private final Date m_start;
	private final long m_anzahl;

	public XStatusParam(String queue, Date start, long anzahl)
	{
		m_queue = queue;
		m_start = start;
		m_anzahl = anzahl;
	}

	public String GetStatusHtmlText()
	{
		return String.format("<p><b>%s</b><br>gestartet: %s, Anfragen: %s</p>", m_queue, new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(m_start),
				m_anzahl);
	}
}
