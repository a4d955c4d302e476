package de.zenlatro.gui.helper.mailkonto;

import java.util.Hashtable;

import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * DNS lookup of the mail exchanger (MX record) of a domain through the JDK's DNS naming provider.
 */
class DNSQuery
{
	
	private final String m_domain;
	
	private DNSQuery( String domain )
	{
		m_domain = domain;
	}
	
	public static DNSQuery ForDomain( String domain )
	{
		return new DNSQuery( domain );
	}
	
	/**
	 * The domain of the MX host with the best (lowest) preference, reduced to its last two labels
	 * (mx00.emig.gmx.net gives gmx.net), the form under which providers are registered. Null when
	 * the lookup fails or the domain has no MX record.
	 */
	public String GetMxValue()
	{
		Hashtable<String, String> env = new Hashtable<>();
		env.put( "java.naming.factory.initial", "com.sun.jndi.dns.DnsContextFactory" );
		env.put( "com.sun.jndi.dns.timeout.initial", "2000" );
		env.put( "com.sun.jndi.dns.timeout.retries", "1" );
		try
		{
			DirContext context = new InitialDirContext( env );
			try
			{
				Attribute mx = context.getAttributes( m_domain, new String[] { "MX" } ).get( "MX" );
				if( mx == null )
				{
					return null;
				}
				String best_host = null;
				int best_preference = Integer.MAX_VALUE;
				for( int i = 0; i < mx.size(); i++ )
				{
					String[] record = mx.get( i ).toString().trim().split( "\\s+" );
					if( record.length == 2 && Integer.parseInt( record[0] ) < best_preference )
					{
						best_preference = Integer.parseInt( record[0] );
						best_host = record[1];
					}
				}
				return best_host == null ? null : GetBaseDomain( best_host );
			}
			finally
			{
				context.close();
			}
		}
		catch( Exception e )
		{
			return null;
		}
	}
	
	static String GetBaseDomain( String host )
	{
		String[] labels = host.toLowerCase().replaceAll( "\\.$", "" ).split( "\\." );
		if( labels.length <= 2 )
		{
			return String.join( ".", labels );
		}
		return labels[labels.length - 2] + "." + labels[labels.length - 1];
	}
	
}
