/*
 * Maps a service key string to its service class and passes both the class and the key to
 * MessageServiceHelper to start, stop or restart that service.
 */
package de.zenlatro.helper;

import de.zenlatro.econsult.webakte.WebAkteService;
import de.zenlatro.jpa.document.service.DocPrintService;
import de.zenlatro.jpa.document.service.XDocConverterService;
import de.zenlatro.jpa.jms.MessageServiceHelper;
import de.zenlatro.jpa.preview.service.XPreviewConverterService;
import de.zenlatro.services.jms.mailviewer.MailViewerService;

public class ZenlatroMessageHelper
{

	public static Class<?> GetClassName(String service)
	{
		// A String switch on a null key throws a NullPointerException.
		switch (service)
		{
		case "SERVICE_DOC_PREVIEW":
			return XPreviewConverterService.class;

		case "SERVICE_DOC_CONVERT":
			return XDocConverterService.class;

		case "SERVICE_MAIL_VIEWER":
			return MailViewerService.class;

		case "SERVICE_DOC_PRINT":
			return DocPrintService.class;

		case "SERVICE_WEBAKTE":
			return WebAkteService.class;
		}

		// An unknown key throws here, so Start, Stop and Restart fail before MessageServiceHelper
		// is called.
		throw new RuntimeException("MessageParam: service " + service + " not supported");
	}

	public static void StartService(String service)
	{
		MessageServiceHelper.StartService(GetClassName(service), service);
	}

	public static void StopService(String service)
	{
		MessageServiceHelper.StopService(GetClassName(service), service);
	}

	public static void RestartService(String service)
	{
		MessageServiceHelper.RestartService(GetClassName(service), service);
	}

}
