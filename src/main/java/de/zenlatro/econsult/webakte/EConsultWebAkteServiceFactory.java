package de.zenlatro.econsult.webakte;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.jpa.jms.services.webakte.EConsultJMSWebAkteServiceImpl;
import de.zenlatro.jpa.jms.services.webakte.IWebAkteService;

/** The portal access as the server configuration asks for: through the web file service process or directly. */
public class EConsultWebAkteServiceFactory
{
	public static IWebAkteService GetService()
	{
		return ServerConfig.GetConfig().IsWebakteJMS() ? new EConsultJMSWebAkteServiceImpl() : new EConsultWebAkteServiceImpl();
	}
}
