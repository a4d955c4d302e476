/*
 * Holds one mail server entry: type, host name, port, socket type, authentication, user name and
 * two web URLs, all set in the constructor; six of them have getters.
 */
package de.zenlatro.gui.helper.mailkonto;

class ServerConfig
{
	
	private String type;
	private String hostname;
	/**
	 * A primitive int, so an entry always has a port value and it cannot be null.
	 */
	private int port;
	private String socketType;
	private String authentication;
	private String username;
	private String owaURL;
	private String ewsURL;
	
	public ServerConfig( String type, String hostname, int port, String socketType,
		String authentication, String username, String owaURL, String ewsURL )
	{
		this.type = type;
		this.hostname = hostname;
		this.port = port;
		this.socketType = socketType;
		this.authentication = authentication;
		this.username = username;
		this.owaURL = owaURL;
		this.ewsURL = ewsURL;
	}
	
	@Override
	public String toString()
	{
		// Includes the two URLs that have no getters, so this text is the only way to see them
		// from this class.
		return "ServerConfig{" + "type='" + type + '\'' + ", hostname='" + hostname + '\''
			+ ", port=" + port + ", socketType='" + socketType + '\'' + ", authentication='"
			+ authentication + '\'' + ", username='" + username + '\'' + ", owaURL='" + owaURL
			+ '\'' + ", ewsURL='" + ewsURL + '\'' + '}';
	}
	
	public String GetType()
	{
		return type;
	}
	
	public String GetHostname()
	{
		return hostname;
	}
	
	public int GetPort()
	{
		return port;
	}
	
	public String GetSocketType()
	{
		return socketType;
	}
	
	public String GetAuthentication()
	{
		return authentication;
	}
	
	public String GetUsername()
	{
		return username;
	}
	
}
