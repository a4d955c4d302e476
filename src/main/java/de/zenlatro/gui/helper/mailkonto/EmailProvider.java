package de.zenlatro.gui.helper.mailkonto;

import java.util.List;

/**
 * One provider of a provider configuration file (clientConfig): the mail domains it serves, its
 * incoming and outgoing servers in the order of the file (the first is the preferred one) and its
 * OAuth2 settings, which may be null.
 */
class EmailProvider
{
	
	private final String id;
	private final String displayName;
	private final List<String> domains;
	private final List<ServerConfig> incomingServers;
	private final List<ServerConfig> outgoingServers;
	private final OAuth2Config oAuth2Config;
	
	public EmailProvider( String id, String displayName, List<String> domains,
		List<ServerConfig> incomingServers, List<ServerConfig> outgoingServers,
		OAuth2Config oAuth2Config )
	{
		this.id = id;
		this.displayName = displayName;
		this.domains = domains;
		this.incomingServers = incomingServers;
		this.outgoingServers = outgoingServers;
		this.oAuth2Config = oAuth2Config;
	}
	
	@Override
	public String toString()
	{
		return "EmailProvider{" + "id='" + id + '\'' + ", displayName='" + displayName + '\''
			+ ", domains=" + domains + ", incomingServers=" + incomingServers
			+ ", outgoingServers=" + outgoingServers + ", oAuth2Config=" + oAuth2Config + '}';
	}
	
	public String GetDisplayName()
	{
		return displayName;
	}
	
	public List<String> GetDomains()
	{
		return domains;
	}
	
	public List<ServerConfig> GetIncomingServers()
	{
		return incomingServers;
	}
	
	public List<ServerConfig> GetOutgoingServers()
	{
		return outgoingServers;
	}
	
	public OAuth2Config GetOAuth2Config()
	{
		return oAuth2Config;
	}
	
}
