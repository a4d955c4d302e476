/*
 * Reads and writes the mailzip format in memory. LoadMailFromZip fills the header, body and
 * attachments from the zip's entries. SaveMailToZip writes them back as header.properties,
 * body.html and one entry per attachment. GetHeader and GetAnhaenge return the live objects, so
 * changes made through them reach the next save.
 */
package de.zenlatro.jpa.document.mail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * A mail in the older mailzip format: a zip holding header.properties (subject, from, to, cc, date), body.html
 * and the attachments under attachments/.
 */
public class XMailWrapper
{
	static final String HEADER = "header.properties", BODY = "body.html", ANHANG = "attachments/";

	private final Properties m_header = new Properties();
	private String m_body = "";
	/**
	 * A LinkedHashMap keeps the attachments in reading order, so a saved zip and the .eml built by
	 * MailZipConverter list them in that order.
	 */
	private final Map<String, byte[]> m_anhaenge = new LinkedHashMap<>();

	public static XMailWrapper LoadMailFromZip(String file) throws Exception
	{
		XMailWrapper mail = new XMailWrapper();
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(file), StandardCharsets.UTF_8))
		{
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;)
			{
				// Every entry is read whole before its name is checked, so entries with other
				// names are read and then dropped.
				byte[] data = in.readAllBytes();
				if (entry.getName().equals(HEADER))
					mail.m_header.load(new ByteArrayInputStream(data));
				else if (entry.getName().equals(BODY))
					mail.m_body = new String(data, StandardCharsets.UTF_8);
				else if (entry.getName().startsWith(ANHANG) && entry.isDirectory() == false)
					mail.m_anhaenge.put(entry.getName().substring(ANHANG.length()), data);
			}
		}
		return mail;
	}

	public void SaveMailToZip(String file) throws Exception
	{
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file), StandardCharsets.UTF_8))
		{
			ByteArrayOutputStream header = new ByteArrayOutputStream();
			m_header.store(header, null);
			out.putNextEntry(new ZipEntry(HEADER));
			out.write(header.toByteArray());
			out.putNextEntry(new ZipEntry(BODY));
			out.write(m_body.getBytes(StandardCharsets.UTF_8));
			for (Map.Entry<String, byte[]> e : m_anhaenge.entrySet())
			{
				out.putNextEntry(new ZipEntry(ANHANG + e.getKey()));
				out.write(e.getValue());
			}
		}
	}

	/** The header fields (subject, from, to, cc, date). */
	public Properties GetHeader()
	{
		return m_header;
	}

	/** The attachments by file name. */
	public Map<String, byte[]> GetAnhaenge()
	{
		return m_anhaenge;
	}

	public String get_body()
	{
		return m_body;
	}

	public void set_body(String body)
	{
		// A null body becomes empty text, so SaveMailToZip and MailZipConverter never call
		// getBytes on null.
		m_body = body == null ? "" : body;
	}
}
