/*
 * Holds the default option flags for sync settings and persists them as an XML file in the
 * configuration directory. A single cached instance is created on first access. It is loaded from
 * the file if the file exists, or built with every flag false when the file is missing or fails to
 * load. SaveConfig writes that cached instance back and does nothing if it was never requested.
 */
package de.zenlatro.webakte;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(namespace = "http://www.w3.org/2001/XMLSchema")
public class WebakteConfig implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Cached instance. Once it is set, including to a fallback after a load error, it is not
	 * reloaded from disk.
	 */
	private static WebakteConfig sm_webakte_config = null;
	
	public static WebakteConfig GetWebakteConfig()
	{
		if(null == sm_webakte_config)
		{
			try
			{
				sm_webakte_config = LoadWebakteConfig();
				
			} catch (Exception e)
			{
				sm_webakte_config = new WebakteConfig();
			} 
		}
		
		return sm_webakte_config;
	}

	
	private static String GetConfigFileName()
	{
		return Config.GetConfigDir() + "/webakte_config.xml";
	}
	
	/**
	 * Returns a default instance when the file is absent. Read or parse errors are logged and
	 * thrown again, and GetWebakteConfig turns them into a default instance.
	 */
	@SuppressWarnings("resource")
	private static WebakteConfig LoadWebakteConfig() throws Exception
	{
		String config_file = GetConfigFileName();
		
		WebakteConfig webakte_config = null;
		if (new File(config_file).exists())
		{
			try
			{
				JAXBContext context = JAXBContext.newInstance(WebakteConfig.class);
				Unmarshaller um = context.createUnmarshaller();

				// Reads the file explicitly as UTF-8, and try-with-resources closes the reader
				// even when unmarshalling fails.
				try (InputStreamReader reader = new InputStreamReader(new BufferedInputStream(
						new FileInputStream(config_file)), StandardCharsets.UTF_8))
				{
					webakte_config = (WebakteConfig) um.unmarshal(reader);
				}

			} catch (Exception e)
			{
				LogHelper.LogError("WebakteConfig: Ladefehler " + e.getLocalizedMessage());
				throw e;
			}
		}

		if (null == webakte_config)
		{
			webakte_config = new WebakteConfig();
		}
			
		return webakte_config;
	}

	public static void SaveConfig()
	{
		if(null != sm_webakte_config)
		{
			sm_webakte_config.SaveWebakteConfig();
		}
	}
	
	/**
	 * Overwrites the file with indented XML through JAXB. Errors are printed and logged, and they
	 * are not passed on to the caller.
	 */
	private void SaveWebakteConfig()
	{
		String config_file = GetConfigFileName();
		
		try
		{
			JAXBContext context = JAXBContext.newInstance(WebakteConfig.class);
			Marshaller marshaler = context.createMarshaller();
			marshaler.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			marshaler.marshal(this, new File(config_file));

		} catch (Exception e)
		{
			e.printStackTrace();
			LogHelper.LogError("WebakteConfig.SaveWebakteConfig: " + e.getLocalizedMessage());
		}
	}

	
	/**
	 * Stored in the XML file with the other flags, but not carried by SyncAkteParam.ReadDefault or
	 * SaveDefault. In the code shown, only its accessor pair touches it.
	 */
	public boolean m_webakte_anlegen = false;
	
	public boolean m_show_stammdaten = false;
	public boolean m_show_fristen = false;
	public boolean m_show_abrechnung = false;
	public boolean m_show_beteiligte = false;
	public boolean m_show_foko = false;
	public boolean m_show_zeiten = false;

	public boolean m_doc_aktualisieren = false;
	public boolean m_doc_to_pdf= false;

	public boolean m_doc_posteingang = false;
	public boolean m_doc_post_mit_anhang = false;
	public boolean m_doc_rsv = false;
	
	public boolean IsWebakteAnlegen()
	{
		return m_webakte_anlegen;
	}
	
	public void SetWebakteAnlegen(boolean anlegen)
	{
		m_webakte_anlegen = anlegen;
	}

}
