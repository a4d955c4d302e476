// Stand-in for the commercial mail library (com.aspose.email), which Maven Central does not serve:
// only the members the program calls, with the work handed on to Jakarta Mail (MIME parsing and writing).
package com.aspose.email;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Address;
import javax.mail.Header;
import javax.mail.Message.RecipientType;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

/** A mail message: addresses, subject, plain and HTML body, extra headers and attachments; read from and written as MIME (.eml). */
public class MailMessage
{
	private MailAddress m_from = null, m_sender = null;
	private MailAddressCollection m_to = new MailAddressCollection(), m_cc = new MailAddressCollection(), m_bcc = new MailAddressCollection();
	private String m_subject = "", m_body = "", m_html_body = "";
	private Date m_date = null;
	private final HeaderCollection m_headers = new HeaderCollection();
	private final List<Attachment> m_attachments = new ArrayList<>();

	public MailAddress getFrom() { return m_from; }
	public void setFrom(MailAddress from) { m_from = from; }
	public MailAddress getSender() { return m_sender; }
	public void setSender(MailAddress sender) { m_sender = sender; }
	public MailAddressCollection getTo() { return m_to; }
	public void setTo(MailAddressCollection to) { m_to = to == null ? new MailAddressCollection() : to; }
	public MailAddressCollection getCC() { return m_cc; }
	public void setCC(MailAddressCollection cc) { m_cc = cc == null ? new MailAddressCollection() : cc; }
	public MailAddressCollection getBcc() { return m_bcc; }
	public String getSubject() { return m_subject; }
	public void setSubject(String subject) { m_subject = subject == null ? "" : subject; }
	public String getBody() { return m_body; }
	public void setBody(String body) { m_body = body == null ? "" : body; }
	public String getHtmlBody() { return m_html_body; }
	public void setHtmlBody(String html) { m_html_body = html == null ? "" : html; }
	public Date getDate() { return m_date; }
	public void setDate(Date date) { m_date = date; }
	public HeaderCollection getHeaders() { return m_headers; }
	public List<Attachment> getAttachments() { return m_attachments; }

	private static Session SESSION() { return Session.getInstance(new Properties()); }

	/** Reads a MIME message. */
	public static MailMessage load(InputStream in) throws Exception
	{
		MimeMessage mime = new MimeMessage(SESSION(), in);
		MailMessage m = new MailMessage();
		Address[] from = mime.getFrom();
		if (from != null && from.length > 0) m.m_from = ToMailAddress(from[0]);
		if (mime.getSender() != null) m.m_sender = ToMailAddress(mime.getSender());
		m.m_to = ToCollection(mime.getRecipients(RecipientType.TO));
		m.m_cc = ToCollection(mime.getRecipients(RecipientType.CC));
		m.m_bcc = ToCollection(mime.getRecipients(RecipientType.BCC));
		m.setSubject(mime.getSubject());
		m.m_date = mime.getSentDate();
		for (Enumeration<Header> e = mime.getAllHeaders(); e.hasMoreElements();)
		{
			Header h = e.nextElement();
			// Only X- headers, Disposition-Notification-To and Message-ID reach getHeaders in this
			// stub, unlike Aspose.Email, whose header collection holds all headers of a loaded
			// message.
			if (h.getName().regionMatches(true, 0, "X-", 0, 2) || h.getName().equalsIgnoreCase("Disposition-Notification-To") || h.getName().equalsIgnoreCase("Message-ID"))
				m.m_headers.put(h.getName(), h.getValue());
		}
		m.ReadPart(mime);
		return m;
	}

	private void ReadPart(Part part) throws Exception
	{
		String disposition = part.getDisposition();
		String content_id = part instanceof MimeBodyPart ? ((MimeBodyPart) part).getContentID() : null;
		if (part.isMimeType("multipart/*"))
		{
			Multipart mp = (Multipart) part.getContent();
			for (int i = 0; i < mp.getCount(); i++) ReadPart(mp.getBodyPart(i));
		}
		else if (part.isMimeType("text/plain") && !Part.ATTACHMENT.equalsIgnoreCase(disposition) && m_body.isEmpty()) m_body = String.valueOf(part.getContent());
		else if (part.isMimeType("text/html") && !Part.ATTACHMENT.equalsIgnoreCase(disposition) && m_html_body.isEmpty()) m_html_body = String.valueOf(part.getContent());
		else
		{
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			try (InputStream in = part.getInputStream()) { in.transferTo(data); }
			String cid = content_id == null ? "" : content_id.replaceAll("^<|>$", "");
			// Every part that is not the first plain or HTML body lands in getAttachments here,
			// inline parts with a content id included; Aspose.Email puts inline resources
			// referenced by the HTML body into getLinkedResources instead.
			m_attachments.add(new Attachment(part.getFileName(), cid, part.getContentType().split(";")[0].trim(), data.toByteArray()));
		}
	}

	private static MailAddress ToMailAddress(Address address)
	{
		if (address instanceof InternetAddress) return new MailAddress(((InternetAddress) address).getAddress(), ((InternetAddress) address).getPersonal());
		return new MailAddress(address.toString());
	}

	private static MailAddressCollection ToCollection(Address[] addresses)
	{
		MailAddressCollection c = new MailAddressCollection();
		if (addresses != null) for (Address a : addresses) c.add(ToMailAddress(a));
		return c;
	}

	private static InternetAddress ToInternet(MailAddress a) throws Exception
	{
		return a.getDisplayName().isEmpty() ? new InternetAddress(a.getAddress()) : new InternetAddress(a.getAddress(), a.getDisplayName(), "UTF-8");
	}

	private static InternetAddress[] ToInternet(MailAddressCollection c) throws Exception
	{
		InternetAddress[] list = new InternetAddress[c.size()];
		for (int i = 0; i < list.length; i++) list[i] = ToInternet(c.get(i));
		return list;
	}

	/** Builds the MIME form: the bodies (as alternatives when both are there) followed by the attachments. */
	public MimeMessage toMimeMessage(Session session) throws Exception
	{
		MimeMessage mime = new MimeMessage(session);
		if (m_from != null) mime.setFrom(ToInternet(m_from));
		if (m_sender != null) mime.setSender(ToInternet(m_sender));
		if (!m_to.isEmpty()) mime.setRecipients(RecipientType.TO, ToInternet(m_to));
		if (!m_cc.isEmpty()) mime.setRecipients(RecipientType.CC, ToInternet(m_cc));
		if (!m_bcc.isEmpty()) mime.setRecipients(RecipientType.BCC, ToInternet(m_bcc));
		mime.setSubject(m_subject, "UTF-8");
		mime.setSentDate(m_date == null ? new Date() : m_date);
		for (java.util.Map.Entry<String, String> h : m_headers.entrySet()) if (!h.getKey().equalsIgnoreCase("Message-ID")) mime.setHeader(h.getKey(), h.getValue());
		MimeBodyPart text = new MimeBodyPart();
		if (!m_html_body.isEmpty() && !m_body.isEmpty())
		{
			MimeMultipart alt = new MimeMultipart("alternative");
			MimeBodyPart plain = new MimeBodyPart(), html = new MimeBodyPart();
			plain.setText(m_body, "UTF-8");
			html.setText(m_html_body, "UTF-8", "html");
			alt.addBodyPart(plain);
			alt.addBodyPart(html);
			text.setContent(alt);
		}
		else if (!m_html_body.isEmpty()) text.setText(m_html_body, "UTF-8", "html");
		else text.setText(m_body, "UTF-8");
		if (m_attachments.isEmpty())
		{
			if (text.getContent() instanceof Multipart) mime.setContent((Multipart) text.getContent());
			else if (!m_html_body.isEmpty()) mime.setText(m_html_body, "UTF-8", "html");
			else mime.setText(m_body, "UTF-8");
		}
		else
		{
			MimeMultipart mixed = new MimeMultipart("mixed");
			mixed.addBodyPart(text);
			for (Attachment a : m_attachments)
			{
				MimeBodyPart part = new MimeBodyPart();
				part.setDataHandler(new DataHandler(new ByteArrayDataSource(a.getData(), a.getContentType())));
				part.setFileName(a.getName());
				part.setDisposition(a.getContentId().isEmpty() ? Part.ATTACHMENT : Part.INLINE);
				if (!a.getContentId().isEmpty()) part.setContentID("<" + a.getContentId() + ">");
				mixed.addBodyPart(part);
			}
			mime.setContent(mixed);
		}
		mime.saveChanges();
		return mime;
	}

	/** Writes the message as MIME (.eml). */
	public void save(OutputStream out) throws Exception { toMimeMessage(SESSION()).writeTo(out); }

}
