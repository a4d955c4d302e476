/*
 * Turns an e-mail address into the server settings of a MailKontoParam. GetKontoFor splits off the
 * domain and asks MailProviderRepository for that domain's EmailProvider. It then picks servers
 * with GetServer, fills in user names with GetUser and maps socket types with GetEncrypt. Every
 * outcome is also written to the given TaskReport as an event, a result message and a success
 * flag, so a caller that gets null reads the reason there.
 */
package de.zenlatro.gui.helper.mailkonto;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.mail.param.MailKontoParam;

/**
 * Builds the server settings of a mail account from the provider configuration of the address's
 * domain (MailProviderRepository): the first IMAP server (else the first POP3 server) for
 * incoming and the first SMTP server for outgoing mail. User names follow the provider's
 * placeholders; passwords stay empty.
 */
class MailKontoAutoconfigHelper
{
	
	/**
	 * Returns null when the address has no domain or no usable configuration is found; the
	 * report then says why.
	 */
	public static MailKontoParam GetKontoFor( String address, TaskReport report )
	{
		// A null address is treated as an empty string, which then fails the '@' check below.
		String adresse = address == null ? "" : address.trim();
		int at = adresse.lastIndexOf( '@' );
		if( at <= 0 || at == adresse.length() - 1 )
		{
			String fehler = StringHelper.Format( "'%s' ist keine gültige E-Mail-Adresse.", adresse );
			report.AddWarningEvent( fehler );
			report.SetResultMessage( fehler );
			report.SetSuccessful( false );
			return null;
		}
		// Only the domain is lower-cased for the lookup; GetUser below uses the address as it was
		// typed.
		String domain = adresse.substring( at + 1 ).toLowerCase();
		EmailProvider provider = MailProviderRepository.GetInstance().GetProviderFor( domain, report );
		// POP3 is tried only when no IMAP server with a host name exists. Without a provider both
		// sides stay null, and the check below fails.
		ServerConfig eingang = provider == null ? null : GetServer( provider, "imap", true );
		if( eingang == null && provider != null )
		{
			eingang = GetServer( provider, "pop3", true );
		}
		ServerConfig ausgang = provider == null ? null : GetServer( provider, "smtp", false );
		if( eingang == null || ausgang == null )
		{
			String fehler = StringHelper.Format(
				"Für die Domain '%s' wurde keine passende Konfiguration gefunden.", domain );
			report.AddWarningEvent( fehler );
			report.SetResultMessage( fehler );
			report.SetSuccessful( false );
			return null;
		}
		// The account type follows the incoming server that was chosen: "pop3" gives a POP3
		// account, and any other type found here can only be "imap".
		MailKontoParam param = new MailKontoParam( "pop3".equals( eingang.GetType() )
			? MailKontoParam.KontoTyp.pop3 : MailKontoParam.KontoTyp.imap );
		// The password argument is empty; the user name is built from the provider's placeholders.
		param.SetEingangServer( eingang.GetHostname(), GetUser( eingang, adresse, at ), "" );
		param.SetEingangPort( eingang.GetPort() );
		param.SetEingangEncryption( GetEncrypt( eingang.GetSocketType() ) );
		param.SetAusgangServer( ausgang.GetHostname(), GetUser( ausgang, adresse, at ), "" );
		param.SetAusgangPort( ausgang.GetPort() );
		param.SetAusgangEncryption( GetEncrypt( ausgang.GetSocketType() ) );
		String erfolg = StringHelper.Format( "Die Einstellungen von '%s' wurden übernommen.",
			provider.GetDisplayName() == null ? domain : provider.GetDisplayName() );
		report.AddSuccessEvent( erfolg );
		report.SetResultMessage( erfolg );
		report.SetSuccessful();
		return param;
	}
	
	private static ServerConfig GetServer( EmailProvider provider, String type, boolean eingang )
	{
		// Servers are checked in list order and entries without a host name are skipped, so the
		// first usable server of the type wins.
		for( ServerConfig server : eingang ? provider.GetIncomingServers() : provider.GetOutgoingServers() )
		{
			if( type.equals( server.GetType() ) && server.GetHostname() != null )
			{
				return server;
			}
		}
		return null;
	}
	
	private static String GetUser( ServerConfig server, String adresse, int at )
	{
		String user = server.GetUsername() == null ? "%EMAILADDRESS%" : server.GetUsername();
		return user.replace( "%EMAILADDRESS%", adresse ).replace( "%EMAILLOCALPART%", adresse.substring( 0, at ) )
			.replace( "%EMAILDOMAIN%", adresse.substring( at + 1 ) );
	}
	
	private static MailKontoParam.EncryptTyp GetEncrypt( String socket_type )
	{
		// The comparisons ignore case. A null socket type matches neither value and so yields no
		// encryption, and "SSL" maps to the tls type.
		if( "SSL".equalsIgnoreCase( socket_type ) )
		{
			return MailKontoParam.EncryptTyp.tls;
		}
		if( "STARTTLS".equalsIgnoreCase( socket_type ) )
		{
			return MailKontoParam.EncryptTyp.starttls;
		}
		return MailKontoParam.EncryptTyp.keine;
	}
	
}
