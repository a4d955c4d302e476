package de.zenlatro.jpa.mail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.internet.MimeMessage;
import javax.mail.search.HeaderTerm;

import com.aspose.email.MailAddress;
import com.aspose.email.MailMessage;

import de.zenlatro.jpa.mail.param.MailKontoParam;
import de.zenlatro.jpa.mail.param.MailKontoParam.EncryptTyp;

/** IMAP/POP3 and SMTP access of a mail account: checks, sending, the test mail, the folder list and fetching new mails into a directory. */
public class AsposeImapMailHelper
{
	private static final String ABGEHOLT = ".abgeholt";

	static Session GetSession(MailKontoParam konto)
	{
		Properties p = new Properties();
		String eingang = konto.IsPop3() ? "pop3" : "imap";
		SetProtocol(p, eingang, konto.GetEingangEncryption(), konto);
		SetProtocol(p, "smtp", konto.GetAusgangEncryption(), konto);
		p.put("mail.smtp.auth", String.valueOf(!konto.GetAusgangUser().isEmpty()));
		p.put("mail.smtps.auth", String.valueOf(!konto.GetAusgangUser().isEmpty()));
		if (konto.GetAuthenticationTyp() != MailKontoParam.AuthenticationTyp.standard)
			for (String prot : new String[] { eingang, "smtp" }) { p.put("mail." + prot + ".auth.mechanisms", "XOAUTH2"); p.put("mail." + prot + "s.auth.mechanisms", "XOAUTH2"); }
		return Session.getInstance(p);
	}

	private static void SetProtocol(Properties p, String prot, EncryptTyp encrypt, MailKontoParam konto)
	{
		for (String name : new String[] { prot, prot + "s" })
		{
			p.put("mail." + name + ".connectiontimeout", String.valueOf(konto.GetConnectionTimeout()));
			p.put("mail." + name + ".timeout", String.valueOf(konto.GetSessionTimeout()));
			if (encrypt == EncryptTyp.starttls || encrypt == EncryptTyp.auto) p.put("mail." + name + ".starttls.enable", "true");
			if (encrypt == EncryptTyp.starttls) p.put("mail." + name + ".starttls.required", "true");
			if (konto.GetProxyAuswahl() != MailKontoParam.ProxyTyp.keine && !konto.GetProxyHost().isEmpty())
			{
				p.put("mail." + name + ".socks.host", konto.GetProxyHost());
				p.put("mail." + name + ".socks.port", String.valueOf(konto.GetProxyPort()));
			}
		}
	}

	private static String Secret(MailKontoParam konto, String pw) { return konto.GetAuthenticationTyp() == MailKontoParam.AuthenticationTyp.standard ? pw : AccessToken(konto); }

	/** The OAuth2 access token of the account: the token cache is the token itself or the token answer (JSON) holding it. */
	static String AccessToken(MailKontoParam konto)
	{
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"access_token\"\\s*:\\s*\"([^\"]*)\"").matcher(konto.GetOAuth2TokenCache());
		return m.find() ? m.group(1) : konto.GetOAuth2TokenCache();
	}

	static Store OpenStore(MailKontoParam konto) throws Exception
	{
		String prot = (konto.IsPop3() ? "pop3" : "imap") + (konto.GetEingangEncryption() == EncryptTyp.tls ? "s" : "");
		Store store = GetSession(konto).getStore(prot);
		store.connect(konto.GetEingangServer(), konto.GetEingangPort() > 0 ? konto.GetEingangPort() : -1, konto.GetEingangUser(), Secret(konto, konto.GetEingangPw()));
		return store;
	}

	private static Folder OpenFolder(Store store, String name, int mode) throws Exception
	{
		Folder folder = name == null || name.trim().isEmpty() ? store.getFolder("INBOX") : store.getFolder(name.trim());
		if (!folder.exists()) throw new Exception("unknown folder: " + folder.getFullName());
		folder.open(mode);
		return folder;
	}

	private static Transport OpenTransport(Session session, MailKontoParam konto) throws Exception
	{
		Transport transport = session.getTransport(konto.GetAusgangEncryption() == EncryptTyp.tls ? "smtps" : "smtp");
		transport.connect(konto.GetAusgangServer(), konto.GetAusgangPort() > 0 ? konto.GetAusgangPort() : -1, konto.GetAusgangUser().isEmpty() ? null : konto.GetAusgangUser(), konto.GetAusgangUser().isEmpty() ? null : Secret(konto, konto.GetAusgangPw()));
		return transport;
	}

	/** Logs in to the incoming server and opens the incoming folder. */
	public static void CheckMailEingang(MailKontoParam konto) throws Exception
	{
		try (Store store = OpenStore(konto)) { OpenFolder(store, konto.IsPop3() ? "" : konto.GetEingangFolder(), Folder.READ_ONLY).close(false); }
	}

	/** Logs in to the outgoing server; an IMAP account's sent folder must exist. */
	public static void CheckMailAusgang(MailKontoParam konto) throws Exception
	{
		OpenTransport(GetSession(konto), konto).close();
		if (konto.IsImap() && !konto.GetAusgangFolder().isEmpty())
			try (Store store = OpenStore(konto)) { if (!store.getFolder(konto.GetAusgangFolder()).exists()) throw new Exception("unknown folder: " + konto.GetAusgangFolder()); }
	}

	/** Sends the message; with read_receipt a read receipt is asked for, with in_gesendet a copy goes to the IMAP sent folder. */
	public static void SendMail(MailMessage message, MailKontoParam konto, boolean read_receipt, boolean in_gesendet) throws Exception
	{
		Session session = GetSession(konto);
		// sender and date are given to the message, which the caller keeps as sent (LocalMailStartHelper.SendMails): sent now, not at the date
		// of the file it was made from (a mail made "Als neu" keeps the original's)
		if (message.getFrom() == null && !konto.GetMailAbsender().isEmpty()) message.setFrom(new MailAddress(konto.GetMailAbsender()));
		message.setDate(new Date());
		MimeMessage mime = message.toMimeMessage(session);
		if (read_receipt && mime.getFrom() != null) mime.setHeader("Disposition-Notification-To", mime.getFrom()[0].toString());
		mime.saveChanges();
		try (Transport transport = OpenTransport(session, konto)) { transport.sendMessage(mime, mime.getAllRecipients()); }
		if (in_gesendet && konto.IsImap() && !konto.GetAusgangFolder().isEmpty())
			try (Store store = OpenStore(konto))
			{
				Folder sent = OpenFolder(store, konto.GetAusgangFolder(), Folder.READ_WRITE);
				mime.setFlag(Flags.Flag.SEEN, true);
				sent.appendMessages(new Message[] { mime });
				sent.close(false);
			}
	}

	/** Whether the test mail with the given X-Zenlatro-Test value is in the incoming folder. */
	public static boolean ReadTestMail(MailKontoParam konto, String test_value) throws Exception
	{
		try (Store store = OpenStore(konto))
		{
			Folder folder = OpenFolder(store, konto.IsPop3() ? "" : konto.GetEingangFolder(), Folder.READ_ONLY);
			boolean found = folder.search(new HeaderTerm("X-Zenlatro-Test", test_value)).length > 0;
			folder.close(false);
			return found;
		}
	}

	/** The full names of all folders below root ("" the whole mailbox). */
	public static List<String> GetAllFoldersRecursive(MailKontoParam konto, String root) throws Exception
	{
		List<String> list = new ArrayList<>();
		try (Store store = OpenStore(konto))
		{
			Folder start = root == null || root.isEmpty() ? store.getDefaultFolder() : store.getFolder(root);
			for (Folder f : start.list("*")) if ((f.getType() & Folder.HOLDS_MESSAGES) != 0) list.add(f.getFullName());
		}
		return list;
	}

	/**
	 * Fetches the mails received in the span [von, bis] (null: open) that were not fetched before into dir as .eml files.
	 * Read receipts are left out unless the account imports them. Marks the mails read or deletes them on the server as
	 * the account says. Returns how many were fetched.
	 */
	public static int ReadMails(MailKontoParam konto, Date von, Date bis, File dir) throws Exception
	{
		File abgeholt_file = new File(dir, ABGEHOLT);
		Set<String> abgeholt = abgeholt_file.exists() ? new HashSet<>(Files.readAllLines(abgeholt_file.toPath())) : new HashSet<>();
		int count = 0;
		try (Store store = OpenStore(konto))
		{
			boolean schreiben = konto.IsDeleteMail() || konto.IsMailMarkAsRead();
			Folder folder = OpenFolder(store, konto.IsPop3() ? "" : konto.GetEingangFolder(), schreiben ? Folder.READ_WRITE : Folder.READ_ONLY);
			for (Message message : folder.getMessages())
			{
				Date datum = message.getReceivedDate() != null ? message.getReceivedDate() : message.getSentDate();
				if (datum != null && ((von != null && datum.before(von)) || (bis != null && datum.after(bis)))) continue;
				String[] ids = message.getHeader("Message-ID");
				String key = Hash(konto.GetMailkontoName() + "|" + (ids != null && ids.length > 0 ? ids[0] : String.valueOf(datum) + message.getSubject()));
				if (abgeholt.contains(key)) continue;
				boolean lesebestätigung = message.isMimeType("multipart/report") && String.valueOf(message.getContentType()).toLowerCase().contains("disposition-notification");
				if (lesebestätigung && !konto.IsLesebestaetigungImportieren())
				{
					Files.write(abgeholt_file.toPath(), (key + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
					abgeholt.add(key);
					continue;
				}
				String betreff = message.getSubject() == null ? "" : message.getSubject().replaceAll("[^\\p{L}\\p{N} ._-]", "_").trim();
				String name = (betreff.length() > 60 ? betreff.substring(0, 60) : betreff) + "_" + key.substring(0, 8);
				File temp = new File(dir, key + ".tmp");
				try (OutputStream out = new FileOutputStream(temp)) { message.writeTo(out); }
				Files.move(temp.toPath(), new File(dir, name + ".eml").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
				Files.write(abgeholt_file.toPath(), (key + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
				abgeholt.add(key);
				if (konto.IsDeleteMail()) message.setFlag(Flags.Flag.DELETED, true);
				else if (konto.IsMailMarkAsRead()) message.setFlag(Flags.Flag.SEEN, true);
				count++;
			}
			folder.close(konto.IsDeleteMail());
		}
		return count;
	}

	private static String Hash(String text) throws Exception
	{
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
		return sb.substring(0, 32);
	}
}
