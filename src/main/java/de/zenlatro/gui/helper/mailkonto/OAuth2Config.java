/*
 * Holds the four OAuth2 values of a provider (issuer, scope, authorisation URL, token URL), set
 * only in the constructor and read through getters.
 */
package de.zenlatro.gui.helper.mailkonto;

class OAuth2Config
{
	
	private String issuer;
	private String scope;
	private String authURL;
	private String tokenURL;
	
	public OAuth2Config( String issuer, String scope, String authURL, String tokenURL )
	{
		this.issuer = issuer;
		this.scope = scope;
		this.authURL = authURL;
		this.tokenURL = tokenURL;
	}
	
	@Override
	public String toString()
	{
		// Prints all four fields, each in single quotes.
		return "OAuth2Config{" + "issuer='" + issuer + '\'' + ", scope='" + scope + '\''
			+ ", authURL='" + authURL + '\'' + ", tokenURL='" + tokenURL + '\'' + '}';
	}
	
	public String GetIssuer()
	{
		return issuer;
	}
	
	public String GetScope()
	{
		return scope;
	}
	
	public String GetAuthURL()
	{
		return authURL;
	}
	
	public String GetTokenURL()
	{
		return tokenURL;
	}
	
}
