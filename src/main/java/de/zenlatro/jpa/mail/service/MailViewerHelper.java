package de.zenlatro.jpa.mail.service;

import java.awt.Desktop;
import java.io.File;
import java.io.Serializable;

import de.zenlatro.jpa.jms.MessageParam;
import de.zenlatro.jpa.jms.MessageServiceHelper;
import de.zenlatro.jpa.jms.XSessionHelper;

/** Talks to the mail viewer service over its queue; a mail file is shown by the desktop when the service does not run. */
public class MailViewerHelper
{
	public static final String QUEUE = MessageParam.QueueMailViewer();
	private static final MailViewerHelper m_helper = new MailViewerHelper();

	public static MailViewerHelper GetHelper() { return m_helper; }

	public void SendObjectDontListen(Serializable object, long ttl_ms) throws Exception { XSessionHelper.Send(QUEUE, object, ttl_ms); }

	public void ShowMailFile(File file) throws Exception
	{
		if (MessageServiceHelper.IsServiceRunning(QUEUE)) SendObjectDontListen(file.getAbsoluteFile(), 6000);
		else Desktop.getDesktop().open(file);
	}
}
