/*
 * Reads and writes .eml mail files as Aspose MailMessage objects, edits their attachments, checks
 * addresses and derives plain or simple HTML bodies. The file-changing methods each load the file
 * with ReadMessageFromEml, change the message and write it back through SaveMessageToEml.
 * GetMailAdress and GetMailAddressCollection rest on IsValidEmailAddress, so text that fails it is
 * dropped as null or left out of the collection.
 */
package de.zenlatro.jpa.mail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.Collection;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

import com.aspose.email.Attachment;
import com.aspose.email.MailAddress;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailMessage;

import de.zenlatro.core.helper.StringHelper;

/** Mail files (.eml): read, write, attachments, addresses and body forms. */
public class AsposeMailFunctions
{
	public static MailMessage ReadMessageFromEml(File file) throws Exception
	{
		try (InputStream in = new FileInputStream(file)) { return MailMessage.load(in); }
	}

	public static void SaveMessageToEml(MailMessage message, File file) throws Exception
	{
		// The message is first written to a .tmp file in the target's directory and then moved
		// over the target, so a save that fails part way leaves the old file as it was.
		File temp = new File(file.getAbsolutePath() + ".tmp");
		try (OutputStream out = new FileOutputStream(temp)) { message.save(out); }
		Files.move(temp.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
	}

	public static boolean IsMailFile(File file)
	{
		if (file == null || !file.isFile()) return false;
		String name = file.getName().toLowerCase();
		return name.endsWith(".eml") || name.endsWith(".msg") || name.endsWith(".mht");
	}

	public static void AddAttachment(MailMessage message, File file) throws Exception { AddAttachment(message, file, file.getName()); }

	public static void AddAttachment(MailMessage message, File file, String name) throws Exception
	{
		// URLConnection.guessContentTypeFromName returns null for a suffix it does not know, and
		// that value is passed on as the attachment's type.
		String type = URLConnection.guessContentTypeFromName(name);
		message.getAttachments().add(new Attachment(name, "", type, Files.readAllBytes(file.toPath())));
	}

	/** Copies the attachments of the first mail file into the second. */
	public static void CopyMailAttachment(File von_mail, File nach_mail) throws Exception
	{
		MailMessage von = ReadMessageFromEml(von_mail), nach = ReadMessageFromEml(nach_mail);
		// The source's attachments are added to those the target already has, so copying twice
		// gives each one twice.
		nach.getAttachments().addAll(von.getAttachments());
		SaveMessageToEml(nach, nach_mail);
	}

	public static boolean ChangeAttachmentNameFromCID(MailMessage message, String cid, String neuer_name)
	{
		boolean changed = false;
		// Every attachment with this content id is renamed, not just the first, and the result
		// tells whether any matched.
		for (Attachment a : message.getAttachments()) if (a.getContentId().equals(cid)) { a.setName(neuer_name); changed = true; }
		return changed;
	}

	public static boolean ChangeAttachmentNameFromName(MailMessage message, String name, String neuer_name)
	{
		boolean changed = false;
		for (Attachment a : message.getAttachments()) if (a.getName().equals(name)) { a.setName(neuer_name); changed = true; }
		return changed;
	}

	/**
	 * An empty or null cid yields false without touching the list, which makes RemoveAttachment
	 * fall back to removing by name.
	 */
	public static boolean RemoveAttachmentCID(MailMessage message, String cid) { return cid != null && !cid.isEmpty() && message.getAttachments().removeIf(a -> a.getContentId().equals(cid)); }
	public static boolean RemoveAttachmentNAME(MailMessage message, String name) { return message.getAttachments().removeIf(a -> a.getName().equals(name)); }
	/** Removes by content id when there is one, else by name. */
	public static boolean RemoveAttachment(MailMessage message, String name, String cid) { return RemoveAttachmentCID(message, cid) || RemoveAttachmentNAME(message, name); }
	public static void RemoveAttachments(MailMessage message) { message.getAttachments().clear(); }

	public static boolean IsValidEmailAddress(String address)
	{
		if (address == null || address.trim().isEmpty()) return false;
		// Strict parsing alone is not enough here; the text must also contain "@", otherwise it
		// counts as invalid.
		try { new InternetAddress(address.trim(), true).validate(); return address.contains("@"); }
		catch (AddressException e) { return false; }
	}

	/** The address in a text ("Name &lt;a@b&gt;" or a bare one), or null when there is none. */
	public static MailAddress GetMailAdress(String text)
	{
		if (text == null || text.trim().isEmpty()) return null;
		MailAddress address = new MailAddress(text);
		return IsValidEmailAddress(address.getAddress()) ? address : null;
	}

	public static MailAddressCollection GetMailAddressCollection(Collection<String> list)
	{
		MailAddressCollection c = new MailAddressCollection();
		if (list != null) for (String text : list) { MailAddress a = GetMailAdress(text); if (a != null) c.add(a); }
		return c;
	}

	/**
	 * Never returns null: From wins, then Sender, else an address made from an empty string.
	 */
	public static MailAddress GetFromOrSender(MailMessage message) { return message.getFrom() != null ? message.getFrom() : message.getSender() != null ? message.getSender() : new MailAddress(""); }

	/**
	 * Lower-casing the bare address lets callers compare addresses without regard to case; null
	 * gives "".
	 */
	public static String GetPureAddress(String address) { return address == null ? "" : new MailAddress(address).getAddress().toLowerCase(); }

	/** Sets the HTML body; with plain also the plain text made from it. */
	public static void SetHtmBrowserlContent(MailMessage message, String html, boolean plain)
	{
		message.setHtmlBody(html);
		if (plain) message.setBody(StringHelper.HtmlToPlainText(html));
	}

	/** A copy of the message that carries only the plain text body. */
	public static MailMessage WORKAROUND_CloneMessageToPlaintext(MailMessage message)
	{
		MailMessage copy = new MailMessage();
		copy.setFrom(message.getFrom());
		copy.setSender(message.getSender());
		copy.setTo(message.getTo());
		copy.setCC(message.getCC());
		copy.setSubject(message.getSubject());
		// When the plain body is empty it is made from the HTML body, so the copy has text even
		// for HTML-only mails.
		copy.setBody(message.getBody().isEmpty() ? StringHelper.HtmlToPlainText(message.getHtmlBody()) : message.getBody());
		copy.getHeaders().putAll(message.getHeaders());
		copy.getAttachments().addAll(message.getAttachments());
		return copy;
	}

	/** Turns a text fragment mail into plain content: only the line breaks of the text stay. */
	public static void SetSimpleMailContent(File eml) throws Exception
	{
		MailMessage message = ReadMessageFromEml(eml);
		String text = message.getBody().isEmpty() ? StringHelper.HtmlToPlainText(message.getHtmlBody()) : message.getBody();
		message.setBody(text);
		message.setHtmlBody(ToSimpleHtml(text));
		SaveMessageToEml(message, eml);
	}

	/** Turns a layout mail into the plain layout: its text with the placeholders kept, in a simple HTML frame. */
	public static void SetSimpleMailLayout(File eml) throws Exception
	{
		MailMessage message = ReadMessageFromEml(eml);
		String text = message.getBody().isEmpty() ? StringHelper.HtmlToPlainText(message.getHtmlBody()) : message.getBody();
		// Each missing placeholder is appended on its own line, for example "Hallo" becomes
		// "Hallo\n[INFO]\n[QUOTE]"; placeholders already present stay where they are.
		if (!text.contains("[INFO]")) text = text + "\n[INFO]";
		if (!text.contains("[QUOTE]")) text = text + "\n[QUOTE]";
		message.setBody(text);
		message.setHtmlBody(ToSimpleHtml(text));
		SaveMessageToEml(message, eml);
	}

	static String ToSimpleHtml(String text)
	{
		// "&" is escaped first so the "&" of the entities added for "<" and ">" is not escaped
		// again; "a<b\nc" becomes "a&lt;b<br>c".
		return "<html><body>" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>") + "</body></html>";
	}

}
