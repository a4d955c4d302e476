package de.zenlatro.jpa.mail;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import com.aspose.email.MailMessage;

import de.zenlatro.jpa.mail.param.MailKontoParam;

/** Exchange accounts over Microsoft Graph with an OAuth2 token: MIME messages are sent through /me/sendMail. The Exchange host of the account, when set, replaces the Graph host. */
public class MicrosoftGraphMailHelper
{
	static HttpURLConnection Open(MailKontoParam konto, String pfad) throws Exception
	{
		String host = konto.GetExchangeHost().isEmpty() ? "https://graph.microsoft.com" : (konto.IsExchangeHttps() ? "https://" : "http://") + konto.GetExchangeHost();
		HttpURLConnection con = (HttpURLConnection) new URL(host + "/v1.0/me" + pfad).openConnection();
		con.setRequestProperty("Authorization", "Bearer " + AsposeImapMailHelper.AccessToken(konto));
		return con;
	}

	/** With in_gesendet the message is kept in the sent items; with read_receipt a receipt is asked for; with sofort it is not held back. */
	public static void SendMail(MailMessage message, MailKontoParam konto, boolean read_receipt, boolean in_gesendet, boolean sofort) throws Exception
	{
		if (read_receipt && message.getFrom() != null) message.getHeaders().set("Disposition-Notification-To", message.getFrom().getAddress());
		byte[] mime = Base64.getEncoder().encode(XExchangeMailHelper.ToMime(message));
		XExchangeMailHelper.Send(Open(konto, "/sendMail" + (in_gesendet ? "" : "?saveToSentItems=false")), "text/plain", mime, konto);
	}

	public static boolean ReadTestMail(MailKontoParam konto, String text) throws Exception
	{
		String antwort = XExchangeMailHelper.Send(Open(konto, "/mailFolders/inbox/messages?$select=id&$search=" + URLEncoder.encode("\"" + text + "\"", StandardCharsets.UTF_8)), null, null, konto);
		return antwort.contains("\"id\"");
	}
}
