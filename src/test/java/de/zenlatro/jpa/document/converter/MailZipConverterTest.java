/*
 * Builds a mail with umlauts in the sender's display name and in the subject, and saves it as a
 * mailzip. MailZipConverter.Convert turns it into an .eml file, which JavaMail's MimeMessage then
 * parses to check that the address, the display name and the subject survive.
 */
package de.zenlatro.jpa.document.converter;

import static org.junit.jupiter.api.Assertions.*;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Path;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import de.zenlatro.jpa.document.mail.XMailWrapper;

/** 18926: an old mailzip becomes a mail file (.eml). */
class MailZipConverterTest
{
	@TempDir Path m_dir;

	@Test
	void UmlautsInSenderAndSubjectKeepTheAddress() throws Exception
	{
		XMailWrapper mail = new XMailWrapper();
		mail.GetHeader().setProperty("from", "Jürgen Müller <mueller@example.de>");
		mail.GetHeader().setProperty("to", "kanzlei@example.de");
		mail.GetHeader().setProperty("subject", "Klage gegen Bäcker");
		mail.set_body("<p>Grüße</p>");
		File zip = m_dir.resolve("mail.mailzip").toFile(), eml = m_dir.resolve("mail.eml").toFile();
		mail.SaveMailToZip(zip.getPath());
		MailZipConverter.Convert(zip, eml);
		try (InputStream in = new FileInputStream(eml))
		{
			// A null Session is enough because the message is only parsed from the stream, never
			// sent.
			MimeMessage mime = new MimeMessage(null, in);
			// getFrom() returns null when there is no From header, so a missing sender ends the
			// test with an exception here rather than at the assertion.
			InternetAddress from = (InternetAddress) mime.getFrom()[0];
			assertEquals("mueller@example.de", from.getAddress());
			assertEquals("Jürgen Müller", from.getPersonal());
			assertEquals("Klage gegen Bäcker", mime.getSubject());
		}
	}
}
