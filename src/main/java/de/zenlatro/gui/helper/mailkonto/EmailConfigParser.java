/*
 * Builds a list of EmailProvider objects from an autoconfig XML document given as a stream or a
 * file path. The parsing happens entirely in the constructor through Parse, so getEmailProviders
 * only returns what was collected. Every lookup goes through GetChildren, which considers only
 * direct child elements with an exact tag name. GetChild and GetText take the first match, and
 * GetText yields null when the element is absent.
 */
package de.zenlatro.gui.helper.mailkonto;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads a provider configuration file in the autoconfig format (clientConfig version 1.1):
 * every emailProvider with its domains, incomingServer and outgoingServer entries, and the oAuth2
 * block of the file. A missing port is read as 0. External entities are not resolved.
 */
class EmailConfigParser
{
	
	/**
	 * This list is filled once by the constructor and returned as is, not copied.
	 */
	private final List<EmailProvider> m_provider_list = new ArrayList<>();
	
	public EmailConfigParser( InputStream is ) throws Exception
	{
		Parse( GetBuilder().parse( is ) );
	}
	
	public EmailConfigParser( String path ) throws Exception
	{
		Parse( GetBuilder().parse( new File( path ) ) );
	}
	
	public List<EmailProvider> getEmailProviders()
	{
		return m_provider_list;
	}
	
	private static DocumentBuilder GetBuilder() throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature( XMLConstants.FEATURE_SECURE_PROCESSING, true );
		// With DOCTYPE declarations disallowed, a document that contains one makes parse throw
		// instead of being read.
		factory.setFeature( "http://apache.org/xml/features/disallow-doctype-decl", true );
		factory.setExpandEntityReferences( false );
		return factory.newDocumentBuilder();
	}
	
	private void Parse( Document document )
	{
		Element root = document.getDocumentElement();
		OAuth2Config oauth2 = null;
		// The oAuth2 block is read from the root only. The one OAuth2Config, or null, is shared by
		// every provider in the file.
		Element oauth2_element = GetChild( root, "oAuth2" );
		if( oauth2_element != null )
		{
			oauth2 = new OAuth2Config( GetText( oauth2_element, "issuer" ),
				GetText( oauth2_element, "scope" ), GetText( oauth2_element, "authURL" ),
				GetText( oauth2_element, "tokenURL" ) );
		}
		for( Element provider : GetChildren( root, "emailProvider" ) )
		{
			List<String> domains = new ArrayList<>();
			for( Element domain : GetChildren( provider, "domain" ) )
			{
				// Domains are trimmed and lowercased, so " GMX.NET " is stored as "gmx.net".
				domains.add( domain.getTextContent().trim().toLowerCase() );
			}
			m_provider_list.add( new EmailProvider( provider.getAttribute( "id" ),
				GetText( provider, "displayName" ), domains,
				GetServers( provider, "incomingServer" ), GetServers( provider, "outgoingServer" ),
				oauth2 ) );
		}
	}
	
	private static List<ServerConfig> GetServers( Element provider, String tag )
	{
		List<ServerConfig> servers = new ArrayList<>();
		for( Element server : GetChildren( provider, tag ) )
		{
			String port = GetText( server, "port" );
			// An absent port element gives 0. A port such as " 993 " parses after GetText trims
			// it, but non-numeric text throws NumberFormatException out of the constructor.
			servers.add( new ServerConfig( server.getAttribute( "type" ),
				GetText( server, "hostname" ), port == null ? 0 : Integer.parseInt( port ),
				GetText( server, "socketType" ), GetText( server, "authentication" ),
				GetText( server, "username" ), GetText( server, "owaURL" ),
				GetText( server, "ewsURL" ) ) );
		}
		return servers;
	}
	
	private static String GetText( Element parent, String tag )
	{
		Element child = GetChild( parent, tag );
		return child == null ? null : child.getTextContent().trim();
	}
	
	private static Element GetChild( Element parent, String tag )
	{
		List<Element> children = GetChildren( parent, tag );
		return children.isEmpty() ? null : children.get( 0 );
	}
	
	/**
	 * Unlike getElementsByTagName, this skips nested descendants, so a hostname inside another
	 * element is not found.
	 */
	private static List<Element> GetChildren( Element parent, String tag )
	{
		List<Element> children = new ArrayList<>();
		NodeList nodes = parent.getChildNodes();
		for( int i = 0; i < nodes.getLength(); i++ )
		{
			Node node = nodes.item( i );
			if( node instanceof Element element && tag.equals( element.getTagName() ) )
			{
				children.add( element );
			}
		}
		return children;
	}
	
}
