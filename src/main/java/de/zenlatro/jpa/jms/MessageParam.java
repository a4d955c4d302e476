/*
 * Gives the queue names of the services and the command object sent to them. The service helper
 * treats any MessageParam as a control message: STATUS gets a status answer, STOP ends the
 * service, and any other command is dropped without an answer.
 */
package de.zenlatro.jpa.jms;

import java.io.Serializable;

/** The queues of the local services, and the control messages every service answers (stop, status). */
public class MessageParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	public static final String STOP = "STOP", STATUS = "STATUS";

	/**
	 * Compared with equals against STOP and STATUS on the receiving side.
	 */
	final String m_befehl;

	public MessageParam(String befehl)
	{
		m_befehl = befehl;
	}

	public static String QueueBroker() { return "SERVICE_BROKER"; }
	public static String QueueDocConvert() { return "SERVICE_DOC_CONVERT"; }
	public static String QueueDocPreview() { return "SERVICE_DOC_PREVIEW"; }
	public static String QueueZugferd() { return "SERVICE_ZUGFERD"; }
	public static String QueueWebakte() { return "SERVICE_WEBAKTE"; }
	public static String QueueDocPrint() { return "SERVICE_DOC_PRINT"; }
	public static String QueueMailViewer() { return "SERVICE_MAIL_VIEWER"; }
	public static String QueueZenlatroClient() { return "SERVICE_ZENLATRO_CLIENT"; }
}
