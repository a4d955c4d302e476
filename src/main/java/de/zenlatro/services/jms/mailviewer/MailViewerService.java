package de.zenlatro.services.jms.mailviewer;

import java.awt.Desktop;
import java.io.File;
import java.io.Serializable;

import de.zenlatro.jpa.jms.MessageParam;
import de.zenlatro.jpa.jms.XDienstSessionHelper;

/** The mail viewer service process: a request with the path of a mail file (.eml, .msg) shows it with the mail program of the desktop. */
public class MailViewerService
{
	public static void main(String[] args) throws Exception
	{
		XDienstSessionHelper.RunService(args, MessageParam.QueueMailViewer(), MailViewerService::Show);
	}

	static Serializable Show(Serializable request)
	{
		File mail = new File(String.valueOf(request));
		try
		{
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
				Desktop.getDesktop().open(mail);
			else
				new ProcessBuilder("xdg-open", mail.getAbsolutePath()).start();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage(), e);
		}
		return Boolean.TRUE;
	}
}
