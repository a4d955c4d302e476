/*
 * Reads a mailzip with XMailWrapper and writes it as an .eml in ASCII. The file holds header
 * lines, then a multipart/mixed body with the HTML body and each attachment as its own base64
 * part. Header texts that are not ASCII become RFC 2047 encoded words, through Encode or Adressen,
 * so the ASCII write keeps them intact.
 */
package de.zenlatro.jpa.document.converter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.mail.internet.InternetAddress;

import de.zenlatro.jpa.document.mail.XMailWrapper;

/** Converts a mail of the mailzip format into an .eml file (MIME: html body and attachments). */
public class MailZipConverter
{
	public static void Convert(File mailzip, File eml) throws Exception
	{
		XMailWrapper mail = XMailWrapper.LoadMailFromZip(mailzip.getAbsolutePath());
		java.util.Properties header = mail.GetHeader();
		// The boundary starts with "-" characters, which never occur in base64, so it cannot
		// appear inside the encoded parts.
		String grenze = "----=_zenlatro_" + UUID.randomUUID();
		StringBuilder text = new StringBuilder();
		// Only fields present and non-empty are written, in the order From, To, Cc, Subject, Date.
		// Subject and Date are encoded as a whole, and the address fields go through Adressen.
		for (String[] feld : new String[][] { { "From", "from" }, { "To", "to" }, { "Cc", "cc" }, { "Subject", "subject" }, { "Date", "date" } })
			if (header.getProperty(feld[1], "").isEmpty() == false)
				text.append(feld[0]).append(": ").append(feld[0].equals("Subject") || feld[0].equals("Date") ? Encode(header.getProperty(feld[1])) : Adressen(header.getProperty(feld[1]))).append("\r\n");
		text.append("MIME-Version: 1.0\r\nContent-Type: multipart/mixed; boundary=\"").append(grenze).append("\"\r\n\r\n");
		text.append("--").append(grenze).append("\r\nContent-Type: text/html; charset=UTF-8\r\nContent-Transfer-Encoding: base64\r\n\r\n")
				.append(Base64.getMimeEncoder().encodeToString(mail.get_body().getBytes(StandardCharsets.UTF_8))).append("\r\n");
		for (Map.Entry<String, byte[]> anhang : mail.GetAnhaenge().entrySet())
			text.append("--").append(grenze).append("\r\nContent-Type: application/octet-stream; name=\"").append(Encode(anhang.getKey()))
					.append("\"\r\nContent-Disposition: attachment; filename=\"").append(Encode(anhang.getKey()))
					.append("\"\r\nContent-Transfer-Encoding: base64\r\n\r\n").append(Base64.getMimeEncoder().encodeToString(anhang.getValue())).append("\r\n");
		text.append("--").append(grenze).append("--\r\n");
		Files.writeString(eml.toPath(), text, StandardCharsets.US_ASCII);
	}

	/** An RFC 2047 encoded word for texts that are not plain ASCII. */
	private static String Encode(String text)
	{
		// "Rechnung" stays as it is, while "Ärger" becomes "=?UTF-8?B?", then the base64 of its
		// UTF-8 bytes, then "?=".
		return StandardCharsets.US_ASCII.newEncoder().canEncode(text) ? text
				: "=?UTF-8?B?" + Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)) + "?=";
	}

	/** An address field: each display name as an encoded word, the addresses as they are; else the whole text encoded. */
	private static String Adressen(String text) throws Exception
	{
		if (StandardCharsets.US_ASCII.newEncoder().canEncode(text))
			return text;
		InternetAddress[] adressen = InternetAddress.parseHeader(text, false);
		for (int i = 0; i < adressen.length; i++)
			adressen[i] = new InternetAddress(adressen[i].getAddress(), adressen[i].getPersonal(), "UTF-8");
		String feld = InternetAddress.toString(adressen);
		// If the result is still not ASCII, for example because of the address itself, the whole
		// original field is encoded instead.
		return StandardCharsets.US_ASCII.newEncoder().canEncode(feld) ? feld : Encode(text);
	}
}
