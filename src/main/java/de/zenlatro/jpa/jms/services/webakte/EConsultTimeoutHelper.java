package de.zenlatro.jpa.jms.services.webakte;

import java.io.File;

import de.zenlatro.config.local.Config;

/** Where the timeouts of the web file portal connection are kept. */
public class EConsultTimeoutHelper
{
	public static File GetEConsultTimeoutFile()
	{
		return new File(Config.GetHomeDir(), "webakte/econsult_timeout.properties");
	}
}
