package de.zenlatro.econsult.webakte;

import de.zenlatro.jpa.jms.MessageParam;
import de.zenlatro.jpa.jms.XDienstSessionHelper;
import de.zenlatro.jpa.jms.services.webakte.WebakteServiceParam;

/** The web file service process: carries out the requests of the clients (WebakteServiceParam) against the portal. */
public class WebAkteService
{
	public static void main(String[] args) throws Exception
	{
		EConsultWebAkteServiceImpl service = new EConsultWebAkteServiceImpl();
		XDienstSessionHelper.RunService(args, MessageParam.QueueWebakte(), param -> {
			try
			{
				return ((WebakteServiceParam) param).Execute(service);
			}
			catch (Exception e)
			{
				return e;
			}
		});
	}
}
