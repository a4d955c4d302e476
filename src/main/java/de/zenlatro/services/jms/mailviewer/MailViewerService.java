package de.zenlatro.services.jms.mailviewer;

import java.awt.Desktop;
import java.io.File;
import java.io.Serializable;

import de.zenlatro.jpa.jms.MessageParam;
import de.zenlatro.jpa.jms.XDienstSessionHelper;
import de.zenlatro.jpa.jms.services.zenlatro.XMailKontaktUebernehmenParam;

/**
 * The mail viewer service process: a request with the path of a mail file shows it, an .eml in a window of its own
 * (MailViewerFenster, with the contacts of its addresses), other mails (.msg) with the mail program of the desktop. The
 * program sends back a taken-over contact (XMailKontaktUebernehmenParam).
 */
public class MailViewerService
{
	public static void main(String[] args) throws Exception
	{
		XDienstSessionHelper.RunService(args, MessageParam.QueueMailViewer(), MailViewerService::Show);
	}

	static Serializable Show(Serializable request)
	{
		if (request instanceof XMailKontaktUebernehmenParam uebernommen)
		{
			MailViewerFenster.KontaktUebernommen(uebernommen);
			return Boolean.TRUE;
		}
		File mail = new File(String.valueOf(request));
		try
		{
			if (mail.getName().toLowerCase().endsWith(".eml"))
				MailViewerFenster.Show(mail);
			else if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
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
