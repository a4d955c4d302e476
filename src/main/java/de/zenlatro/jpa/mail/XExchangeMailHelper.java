/*
 * Builds Exchange Web Services SOAP requests, posts them to /EWS/Exchange.asmx on the account's
 * host and judges the reply by searching its text rather than parsing it. Post wraps a request
 * body in the envelope and sets Basic or Bearer authorization. Send does the HTTP exchange and is
 * also used by MicrosoftGraphMailHelper for its own connections. SendMail turns a message into
 * Base64 MIME inside a CreateItem, ReadTestMail runs a FindItem on the inbox, and CheckMailEingang
 * runs a GetFolder on it.
 */
package de.zenlatro.jpa.mail;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Properties;

import javax.mail.Session;

import com.aspose.email.MailMessage;

import de.zenlatro.jpa.mail.param.MailKontoParam;

/** Exchange over its web service (EWS, SOAP): a message is handed over as MIME content, the incoming folder searched by text. */
public class XExchangeMailHelper
{
	/**
	 * Opens the envelope and declares the t and m prefixes that every request body uses; Post
	 * appends the closing Body and Envelope tags.
	 */
	private static final String SOAP_KOPF = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\" xmlns:m=\"http://schemas.microsoft.com/exchange/services/2006/messages\"><soap:Body>";

	static String Post(MailKontoParam konto, String body) throws Exception
	{
		// Unlike the Graph helper, there is no fallback host here, so an empty host fails before
		// any connection is opened.
		if (konto.GetExchangeHost().isEmpty()) throw new Exception("Es ist kein Exchange Server eingetragen.");
		HttpURLConnection con = (HttpURLConnection) new URL((konto.IsExchangeHttps() ? "https://" : "http://") + konto.GetExchangeHost() + "/EWS/Exchange.asmx").openConnection();
		String login = (konto.GetExchangeDomain().isEmpty() ? "" : konto.GetExchangeDomain() + "\\") + konto.GetExchangeUser() + ":" + konto.GetExchangePasswort();
		// Only the standard type uses Basic; both OAuth2 types send a bearer token from
		// AsposeImapMailHelper.
		con.setRequestProperty("Authorization", konto.GetAuthenticationTyp() == MailKontoParam.AuthenticationTyp.standard ? "Basic " + Base64.getEncoder().encodeToString(login.getBytes(StandardCharsets.UTF_8)) : "Bearer " + AsposeImapMailHelper.AccessToken(konto));
		return Send(con, "text/xml; charset=utf-8", (SOAP_KOPF + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8), konto);
	}

	/**
	 * With data null no method or body is set, so the request stays a GET, as the Graph test
	 * search relies on.
	 */
	static String Send(HttpURLConnection con, String content_type, byte[] data, MailKontoParam konto) throws Exception
	{
		// Both timeouts are in milliseconds; an account value of 0, which GetInt returns for a
		// missing key, means no timeout in HttpURLConnection.
		con.setConnectTimeout(konto.GetConnectionTimeout());
		con.setReadTimeout(konto.GetSessionTimeout());
		if (data != null)
		{
			// The method and doOutput must be set before getOutputStream is called, or the
			// connection is already committed.
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", content_type);
			try (OutputStream out = con.getOutputStream()) { out.write(data); }
		}
		// Reading the code completes the request; from 400 on, the body is in the error stream,
		// which can be null.
		int code = con.getResponseCode();
		ByteArrayOutputStream antwort = new ByteArrayOutputStream();
		try (InputStream in = code < 400 ? con.getInputStream() : con.getErrorStream()) { if (in != null) in.transferTo(antwort); }
		String text = antwort.toString(StandardCharsets.UTF_8);
		// Any code from 300 up throws with the server's text; for example a 401 gives "Der Server
		// meldet 401: " followed by the reply.
		if (code >= 300) throw new Exception("Der Server meldet " + code + ": " + text);
		return text;
	}

	static byte[] ToMime(MailMessage message) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A fresh Session with empty Properties is only needed to build the javax.mail message;
		// nothing is sent through it.
		message.toMimeMessage(Session.getInstance(new Properties())).writeTo(out);
		return out.toByteArray();
	}

	/** Sends through Exchange; with in_gesendet a copy is kept in the sent items, with read_receipt one is asked for. */
	public static void SendMail(MailMessage message, MailKontoParam konto, boolean read_receipt, boolean in_gesendet) throws Exception
	{
		// The header is set before the MIME conversion so that it ends up in the sent content; it
		// changes the caller's message, and without a From address no receipt is asked for.
		if (read_receipt && message.getFrom() != null) message.getHeaders().set("Disposition-Notification-To", message.getFrom().getAddress());
		// EWS takes MimeContent as Base64 text.
		String mime = Base64.getEncoder().encodeToString(ToMime(message));
		String antwort = Post(konto, "<m:CreateItem MessageDisposition=\"" + (in_gesendet ? "SendAndSaveCopy" : "SendOnly") + "\"><m:Items><t:Message><t:MimeContent CharacterSet=\"UTF-8\">" + mime + "</t:MimeContent></t:Message></m:Items></m:CreateItem>");
		// HTTP 200 can still carry an Error response class, so success is checked in the reply
		// text.
		if (!antwort.contains("ResponseClass=\"Success\"")) throw new Exception("Exchange hat die Nachricht nicht angenommen.");
	}

	/** Whether a mail containing the text is in the incoming folder. */
	public static boolean ReadTestMail(MailKontoParam konto, String text) throws Exception
	{
		// Only & and < are escaped for the XML text; a Shallow traversal searches just the inbox
		// itself, and any ItemId in the reply counts as a hit.
		String antwort = Post(konto, "<m:FindItem Traversal=\"Shallow\"><m:ItemShape><t:BaseShape>IdOnly</t:BaseShape></m:ItemShape><m:ParentFolderIds><t:DistinguishedFolderId Id=\"inbox\"/></m:ParentFolderIds><m:QueryString>" + text.replace("&", "&amp;").replace("<", "&lt;") + "</m:QueryString></m:FindItem>");
		return antwort.contains("<t:ItemId");
	}

	/** Reaches the incoming folder. */
	public static void CheckMailEingang(MailKontoParam konto) throws Exception
	{
		String antwort = Post(konto, "<m:GetFolder><m:FolderShape><t:BaseShape>IdOnly</t:BaseShape></m:FolderShape><m:FolderIds><t:DistinguishedFolderId Id=\"inbox\"/></m:FolderIds></m:GetFolder>");
		// The reply only needs to report success; the folder id is not used.
		if (!antwort.contains("ResponseClass=\"Success\"")) throw new Exception("unknown folder: inbox");
	}
}
