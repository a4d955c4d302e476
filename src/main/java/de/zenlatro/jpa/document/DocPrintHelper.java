/*
 * Gives each print job its own numbered temporary directory. A job is printed by the print service
 * over the message queue when that service runs, otherwise directly with DocPrintService in this
 * process.
 */
package de.zenlatro.jpa.document;

import java.io.File;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.document.param.DocPrintServiceParam;
import de.zenlatro.jpa.document.service.DocPrintService;
import de.zenlatro.jpa.jms.MessageParam;
import de.zenlatro.jpa.jms.MessageServiceHelper;
import de.zenlatro.jpa.jms.XSessionHelper;

/** Print jobs: their directories, and printing by the print service (on the broker), else in this process. */
public class DocPrintHelper implements AutoCloseable
{
	private static final long TIMEOUT_MS = 10 * 60 * 1000;

	public static String GetPrintDir(long jobnummer)
	{
		// The job number is padded to five digits, so job 42 gets the folder "00042".
		File dir = new File(Config.GetTempPrintDir(), String.format("%05d", jobnummer));
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	public boolean Print(DocPrintServiceParam param) throws Exception
	{
		if (MessageServiceHelper.IsServiceRunning(MessageParam.QueueDocPrint()))
			return (Boolean) XSessionHelper.Request(MessageParam.QueueDocPrint(), param, TIMEOUT_MS);
		return DocPrintService.Print(param);
	}

	@Override
	public void close()
	{
	}
}
