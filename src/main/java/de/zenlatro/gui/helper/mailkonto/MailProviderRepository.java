/*
 * Resolves a mail domain to the EmailProvider that describes its servers, using one map keyed by
 * domain. The singleton fills the map from bundled XML resources and then from an optional folder
 * named by the server setting ISPDB_PATH. GetProviderFor tries a lookup, then an autoconfig
 * download for the domain, then both steps again for the domain's MX host, and writes each step
 * into the caller's TaskReport. Each source goes through AddProviderToMap, so a later source
 * replaces earlier entries for the same domain.
 */
package de.zenlatro.gui.helper.mailkonto;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.StringHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.DirectoryIteratorException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class MailProviderRepository
{
	
	private static final MailProviderRepository INSTANCE = new MailProviderRepository();
	
	public static final String ISPDB_PATH = "ISPDB_PATH";
	
	/**
	 * Maps each domain a provider lists to that provider, so several domains can share one
	 * instance.
	 */
	private final Map<String, EmailProvider> m_domain_config;
	
	private MailProviderRepository()
	{
		m_domain_config = new HashMap<>();
		Init();
	}
	
	public static MailProviderRepository GetInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * The report must not be null, since every miss writes to it. Returns null when neither the
	 * domain nor its MX host yields a provider; a downloaded provider stays in the map, so a
	 * repeat call is a plain lookup.
	 */
	public EmailProvider GetProviderFor( String domain, TaskReport report )
	{
		EmailProvider provider = m_domain_config.get( domain );
		if( provider == null )
		{
			report.AddWarningEvent( StringHelper.Format(
				"Für die Domain '%s' existiert kein Anbieter in der Datenbank.", domain ) );
			LoadFromUrl( domain, report );
			provider = m_domain_config.get( domain );
		}
		if( provider == null )
		{
			// Nutze DNSQuery auf mx record der Domain.
			String mx_domain = DNSQuery.ForDomain( domain ).GetMxValue();
			if( mx_domain == null )
			{
				report.AddWarningEvent(
					"Per DNS Abfrage konnte kein Anbieter identifiziert werden." );
			}
			else
			{
				report.AddInfoEvent(
					StringHelper.Format( "E-Mail-Server per DNS Abfrage ermittelt: %s",
						mx_domain ) );
				// The MX host is treated as a domain key of its own, so a custom domain can
				// resolve through its hoster's entry.
				provider = m_domain_config.get( mx_domain );
				if( provider == null )
				{
					LoadFromUrl( mx_domain, report );
					provider = m_domain_config.get( mx_domain );
				}
				if( provider == null )
				{
					report.AddWarningEvent(
						StringHelper.Format( "Für die Domain '%s' existiert kein Anbieter in der Datenbank.", mx_domain ) );
				}
				else
				{
					report.AddInfoEvent( StringHelper.Format(
						"Es wurde eine Konfiguration für '%s' gefunden.", mx_domain ) );
				}
			}
		}
		return provider;
	}
	
	protected void Init()
	{
		LoadFromClasspath();
		// Fully qualified because the ServerConfig in this package would otherwise shadow it. Disk
		// files load after the classpath, so they replace bundled entries for the same domain.
		if( de.zenlatro.config.database.ServerConfig.GetConfig().IsKey( ISPDB_PATH ) )
		{
			LoadFromDisk( de.zenlatro.config.database.ServerConfig.GetConfig().GetKeyText( ISPDB_PATH ) );
		}
	}
	
	protected void LoadFromClasspath()
	{
		String[] isp_configs = new String[] {
			"1und1.de.xml",
			"a1.net.xml",
			"aol.com.xml",
			"bluewin.ch.xml",
			"clustermail.de.xml",
			"df.eu.xml",
			"freenet.de.xml",
			"gmx.com.xml",
			"gmx.net.xml",
			"goneo.de.xml",
			"googlemail.com.xml",
			"hetzner.de.xml",
			"hotmail.com.xml",
			"office365.com.xml",
			"oxcloud-eu.xml",
			"posteo.de.xml",
			"strato.de.xml",
			"t-online.de.xml",
			"vodafonemail.de.xml",
			"web.de.xml",
			"yahoo.com.xml", };
		try
		{
			for( String isp_config : isp_configs )
			{
				// getResources can return several URLs for one name, for example from different
				// jars, and all of them are parsed.
				Enumeration<URL> resources = getClass().getClassLoader().getResources(
					"ispdb/" + isp_config );
				while( resources.hasMoreElements() )
				{
					URL folderURL = resources.nextElement();
					if( folderURL.getPath().endsWith( ".xml" ) )
					{
						// A failing file is printed and skipped so the other resources still load;
						// an IOException from getResources ends the whole list.
						try( InputStream is = folderURL.openStream() )
						{
							EmailConfigParser ecp = new EmailConfigParser( is );
							ecp.getEmailProviders().forEach( provider -> AddProviderToMap(
								provider ) );
						}
						catch( Exception e )
						{
							e.printStackTrace();
						}
					}
				}
			}
		}
		catch( IOException e )
		{
			e.printStackTrace();
		}
	}
	
	protected void LoadFromDisk( String isp_config_path )
	{
		// Durchlaufe alle XML-Dateien im Ordner
		try( DirectoryStream<Path> stream = Files.newDirectoryStream( Paths.get( isp_config_path ),
			"*.xml" ) )
		{
			// Only *.xml files directly in the folder are read. An exception from the parser
			// leaves the loop, so later files are not read.
			for( Path file : stream )
			{
				System.out.println( "Processing file: " + file.getFileName() );
				EmailConfigParser ecp = new EmailConfigParser( file.toAbsolutePath().toString() );
				ecp.getEmailProviders().forEach( provider -> AddProviderToMap( provider ) );
			}
		}
		catch( IOException | DirectoryIteratorException e )
		{
			e.printStackTrace();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	private void LoadFromUrl( String domain, TaskReport report )
	{
		String urlTemplate = "https://autoconfig.%s/mail/config-v1.1.xml";
		String url = String.format( urlTemplate, domain );
		
		// Lege den Zielpfad fest
		Path base_dir = Paths.get( Config.GetCommonWorkDir() + File.separator + "ispdb" )
			.toAbsolutePath().normalize();
		// The domain becomes a file name in the ispdb folder; if it holds separators or '..', the
		// normalised path leaves that folder, the parent check fails and nothing is downloaded.
		Path outputPath = base_dir.resolve( String.format( "%s.xml", domain ) ).normalize();
		if( !base_dir.equals( outputPath.getParent() ) )
		{
			report.AddWarningEvent( StringHelper.Format(
				"Unter '%s'<br/> wurde keine Konfiguration gefunden.", url ) );
			return;
		}
		
		try( InputStream inputStream = new URL( url ).openStream() )
		{
			// Erstelle das Verzeichnis, falls es nicht existiert
			Files.createDirectories( outputPath.getParent() );
			
			// Kopiere den Inhalt des InputStreams in die Zieldatei
			try( OutputStream outputStream = Files.newOutputStream( outputPath ) )
			{
				// Copies in 1024-byte chunks until read returns -1, so the file is complete before
				// it is parsed by path.
				byte[] buffer = new byte[1024];
				int bytesRead;
				while( (bytesRead = inputStream.read( buffer )) != -1 )
				{
					outputStream.write( buffer, 0, bytesRead );
				}
				
				// If parsing throws, the file stays on disk and the report gets a warning instead
				// of a success.
				EmailConfigParser ecp = new EmailConfigParser( outputPath.toString() );
				ecp.getEmailProviders().forEach( provider -> AddProviderToMap( provider ) );
				report.AddSuccessEvent(
					StringHelper.Format( "Unter '%s'<br/> wurde eine Konfiguration gefunden.",
						url ) );
			}
			catch( Exception e )
			{
				e.printStackTrace();
				report.AddWarningEvent( StringHelper.Format(
					"Unter '%s'<br/> wurde keine Konfiguration gefunden.", url ) );
			}
		}
		catch( IOException e )
		{
			e.printStackTrace();
			report.AddWarningEvent( StringHelper.Format(
				"Unter '%s'<br/> wurde keine Konfiguration gefunden.", url ) );
		}
	}
	
	private void AddProviderToMap( EmailProvider provider )
	{
		provider.GetDomains().forEach( domain -> m_domain_config.put( domain, provider ) );
	}
	
}
