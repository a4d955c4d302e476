// Stand-in for the web file portal's client (not on Maven Central) and the portal server behind it, which is not rebuilt: requests are
// refused as by a portal that cannot be reached. The timeouts of the connection are kept in a properties file.
package com.econsult.zenlatro;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import com.econsult.service.WebAkteReq;
import com.econsult.service.WebAkteResp;

import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.jpa.jms.services.webakte.EConsultTimeoutHelper;
import de.zenlatro.jpa.jms.services.webakte.EConsultTimeoutParam;

public class EConsultWebAkteCache
{
	public static WebAkteResp Handle(WebAkteReq request) throws IOException
	{
		EConsultTimeoutParam timeout = GetTimeoutFile(EConsultTimeoutHelper.GetEConsultTimeoutFile());
		throw new IOException(String.format("Der Server der Webakte ist nicht erreichbar (Kanzlei %d, Verbindungs-Timeout %d s).", request.getKanzleiId(),
				timeout == null ? 60 : timeout.GetConnectionTimeout()));
	}

	/** Null when there is no such file or it cannot be read. */
	public static EConsultTimeoutParam GetTimeoutFile(File file)
	{
		if (file == null || !file.isFile()) return null;
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(file))
		{
			properties.load(in);
			EConsultTimeoutParam param = new EConsultTimeoutParam();
			param.SetSessionTimeout(Integer.valueOf(properties.getProperty("session_timeout", "60").trim()));
			param.SetConnectionTimeout(Integer.valueOf(properties.getProperty("connection_timeout", "60").trim()));
			return param;
		}
		catch (IOException | NumberFormatException e)
		{
			return null;
		}
	}

	public static void SaveTimeoutFile(EConsultTimeoutParam param) throws ZenlatroException
	{
		File file = EConsultTimeoutHelper.GetEConsultTimeoutFile();
		file.getParentFile().mkdirs();
		Properties properties = new Properties();
		properties.setProperty("session_timeout", String.valueOf(param.GetSessionTimeout()));
		properties.setProperty("connection_timeout", String.valueOf(param.GetConnectionTimeout()));
		try (OutputStream out = new FileOutputStream(file))
		{
			properties.store(out, "Webakte Timeouts");
		}
		catch (IOException e)
		{
			throw new ZenlatroException("Die Timeouts der Webakte konnten nicht gespeichert werden: " + e.getLocalizedMessage(), e);
		}
	}
}
