package de.zenlatro.jpa.mail;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.zenlatro.jpa.mail.param.MailKontoParam;

/** OAuth2 for Gmail accounts with the installed-app flow: the user opens the authorization URL, pastes the code, which is exchanged for the tokens. */
public class OAuth2GoogleTokenProvider
{
	static final String REDIRECT = "urn:ietf:wg:oauth:2.0:oob", SCOPE = "https://mail.google.com/", TOKEN_URL = "https://oauth2.googleapis.com/token";

	public OAuth2GoogleTokenProvider(MailKontoParam konto) { }

	static String Enc(String s) { return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8); }

	/** The page of the authority (e.g. https://accounts.google.com/o/oauth2/v2/auth) that shows the code. */
	public static String getAuthorizationCodeUrl(MailKontoParam konto)
	{
		return konto.GetOAuth2Authority() + (konto.GetOAuth2Authority().contains("?") ? "&" : "?") + "client_id=" + Enc(konto.GetOAuth2ClientId()) + "&redirect_uri=" + Enc(REDIRECT) + "&response_type=code&access_type=offline&scope=" + Enc(SCOPE);
	}

	/** Exchanges the code (kept in the scope field) for the tokens; keeps the access token on the account and returns the refresh token, empty on failure. */
	public String getAccessTokenByAuthCode(MailKontoParam konto)
	{
		try
		{
			String body = "code=" + Enc(konto.GetOAuth2Scope()) + "&client_id=" + Enc(konto.GetOAuth2ClientId()) + "&client_secret=" + Enc(konto.GetOAuth2ClientSecret()) + "&redirect_uri=" + Enc(REDIRECT) + "&grant_type=authorization_code";
			HttpURLConnection con = (HttpURLConnection) new URL(TOKEN_URL).openConnection();
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setConnectTimeout(konto.GetConnectionTimeout());
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = con.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
			String antwort;
			try (InputStream in = con.getInputStream()) { antwort = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
			konto.SetOAuth2TokenCache(Feld(antwort, "access_token"));
			return Feld(antwort, "refresh_token");
		}
		catch (Exception e) { return ""; }
	}

	static String Feld(String json, String name)
	{
		Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
		return m.find() ? m.group(1) : "";
	}
}
