/*
 * GetSummary serves a cached summary while it is younger than GUELTIG_MS. Otherwise Lesen runs as
 * a read-only background task that downloads the mail file and unpacks a zip package or parses it
 * as MIME through Mime, Header, Param, Wort and QuotedPrintable. Lesen then builds one
 * MailAnlagenParam per collected part and links it to a document. Sizes and previews read the
 * unpacked files on disk.
 */
package de.zenlatro.jpa.param;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/**
 * The attachments of a mail document: its file (MIME .eml, or a mail package zip) is unpacked into a
 * temporary directory; an attachment counts as taken into the Akte when a document of the mail's Akte
 * bears its name. Summaries are kept per mail until ClearTime, a stored change of the mail (Forget) or for five minutes.
 */
public class MailAnlagenSummary
{
	/**
	 * 5 * 60 * 1000 = 300000 ms, counted from m_time, which is set when Lesen creates the summary.
	 */
	static final long GUELTIG_MS = 5 * 60 * 1000;
	/**
	 * Shared across threads: background tasks put entries while callers read them and Forget
	 * removes them.
	 */
	private static final Map<ZenlatroUID, MailAnlagenSummary> m_cache = new ConcurrentHashMap<>();

	/** One attachment: name, unpacked file, content id, the document it became, and its preview (image file or HTML). */
	public static class MailAnlagenParam
	{
		private final MailAnlagenSummary m_summary;
		private final String m_name, m_cid;
		private final File m_file;
		/**
		 * Stays NullID unless Lesen matches the attachment to a document by name or by the mail's
		 * attachment list.
		 */
		private ZenlatroUID m_doc_uid = ZenlatroUID.NullID();
		private File m_vorschau_file = null;
		private String m_vorschau_html = null;

		MailAnlagenParam(MailAnlagenSummary summary, String name, String cid, File file)
		{
			m_summary = summary;
			m_name = name;
			m_cid = cid;
			m_file = file;
			// The suffix comes from the attachment name, so the preview type follows the name
			// given in the mail.
			String suffix = Suffix();
			try
			{
				if (List.of("png", "jpg", "jpeg", "gif", "bmp").contains(suffix))
					m_vorschau_file = file;
				else if (List.of("html", "htm").contains(suffix))
					m_vorschau_html = Files.readString(file.toPath(), StandardCharsets.UTF_8);
				else if (List.of("txt", "csv", "vcf", "ics").contains(suffix))
					m_vorschau_html = "<pre>" + Files.readString(file.toPath(), StandardCharsets.UTF_8).replace("&", "&amp;").replace("<", "&lt;") + "</pre>";
			}
			catch (Exception e)
			{
				// A failed read leaves the attachment without an HTML preview instead of failing
				// the whole summary.
				m_vorschau_html = null;
			}
		}

		String Suffix()
		{
			int punkt = m_name.lastIndexOf('.');
			// Only the text after the last dot counts: "Bericht.final.PDF" gives "pdf", and a name
			// without a dot gives "".
			return punkt < 0 ? "" : m_name.substring(punkt + 1).toLowerCase();
		}

		public MailAnlagenSummary GetSummary() { return m_summary; }
		public ZenlatroUID GetMailUID() { return m_summary.m_mail_uid; }
		public String GetAttachmentName() { return m_name; }
		public File GetAttachmentFile() { return m_file; }
		/**
		 * File.length reads the size from disk on each call and returns 0 once the file is gone.
		 */
		public long GetSize() { return m_file.length(); }
		public String GetCID() { return m_cid; }
		public ZenlatroUID GetDocUID() { return m_doc_uid; }
		public boolean IsKontakt() { return Suffix().equals("vcf"); }
		public boolean IsTermin() { return Suffix().equals("ics") || Suffix().equals("vcs"); }
		public boolean IsVorschauFile() { return m_vorschau_file != null; }
		public File GetVorschauFile() { return m_vorschau_file; }
		public boolean IsVorschauHtml() { return m_vorschau_html != null; }
		public String GetVorschauHtml() { return m_vorschau_html; }

		/** The preview is made with the attachment, so the call runs at once. */
		public void ConnectVorschauFinishedCall(Runnable call)
		{
			if (call != null)
				call.run();
		}
	}

	private final ZenlatroUID m_mail_uid;
	private final List<MailAnlagenParam> m_attachments = new ArrayList<>();
	private long m_time = System.currentTimeMillis();

	MailAnlagenSummary(ZenlatroUID mail_uid)
	{
		m_mail_uid = mail_uid;
	}

	public ZenlatroUID GetMailUID() { return m_mail_uid; }
	public List<MailAnlagenParam> GetAttachments() { return m_attachments; }

	public long GetAnlagenSize()
	{
		long size = 0;
		for (MailAnlagenParam param : m_attachments)
			size += param.GetSize();
		return size;
	}

	/** The summary is read anew at the next request. */
	public void ClearTime()
	{
		// With 0, the age in GetSummary always exceeds GUELTIG_MS, so the next request rereads;
		// the old entry stays until it is replaced.
		m_time = 0;
	}

	/** The mails (or their files) were changed: their attachments are read anew at the next request. */
	public static void Forget(java.util.Collection<ZenlatroUID> uids)
	{
		// Next requests for these mails find no entry and read anew; UIDs that are not cached are
		// ignored.
		m_cache.keySet().removeAll(uids);
	}

	/** Hands the summary of the mail to call, from a background thread. */
	public static void GetSummary(ZenlatroUID mail_uid, Consumer<MailAnlagenSummary> call)
	{
		MailAnlagenSummary summary = m_cache.get(mail_uid);
		// A hit hands the summary to call at once, on the calling thread.
		if (summary != null && System.currentTimeMillis() - summary.m_time < GUELTIG_MS)
		{
			call.accept(summary);
			return;
		}
		// Calls that miss before the task finishes each schedule their own read, and the last put
		// replaces the earlier entry.
		ZenlatroReadOnlyRunnable.AddTask(() -> {
			MailAnlagenSummary neu = Lesen(mail_uid);
			// Stored before call runs, including empty summaries from a missing mail or a failed
			// download.
			m_cache.put(mail_uid, neu);
			call.accept(neu);
		});
	}

	static MailAnlagenSummary Lesen(ZenlatroUID mail_uid) throws Exception
	{
		MailAnlagenSummary summary = new MailAnlagenSummary(mail_uid);
		IObjectInfo mail = Network.GetClientManager().GetObjectInfoFromZenlatroUID(mail_uid);
		if (mail == null)
			return summary;
		// A unique directory per read keeps the files of repeated reads apart.
		File dir = new File(FileHelper.GetUniqueTempDir("mailanlagen"));
		dir.mkdirs();
		File datei = new File(dir, "mail.dat");
		if (mail.DownloadFile(0, datei) == false)
			return summary;
		// Maps the unpacked file path to {name, content id}; LinkedHashMap keeps the order in
		// which parts were found.
		Map<String, String[]> teile = new LinkedHashMap<>();
		if (IsZip(datei))
			try (ZipFile zip = new ZipFile(datei))
			{
				for (var e : java.util.Collections.list(zip.entries()))
				{
					// Only the base name is used, so entries from subfolders land flat in dir.
					String name = new File(e.getName()).getName();
					if (e.isDirectory() || name.toLowerCase().endsWith(".xml") || name.toLowerCase().startsWith("body"))
						continue;
					// GetUniqueFile keeps two entries with the same name from overwriting each
					// other.
					File ziel = FileHelper.GetUniqueFile(dir.getPath(), name);
					Files.copy(zip.getInputStream(e), ziel.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
					// An .eml entry contributes its parsed parts, not itself; every other entry is
					// listed with an empty content id.
					if (name.toLowerCase().endsWith(".eml"))
						Mime(Files.readString(ziel.toPath(), StandardCharsets.ISO_8859_1), dir, teile);
					else
						teile.put(ziel.getPath(), new String[] { name, "" });
				}
			}
		else
			Mime(Files.readString(datei.toPath(), StandardCharsets.ISO_8859_1), dir, teile);
		IObjectInfo akte = mail.GetDatenObject(1908);
		// Without an Akte there are no candidate documents, and only the mail's own list below can
		// set a document.
		List<IObjectInfo> docs = akte == null ? List.of() : akte.GetObjectInfoList(6506);
		for (Map.Entry<String, String[]> e : teile.entrySet())
		{
			MailAnlagenParam param = new MailAnlagenParam(summary, e.getValue()[0], e.getValue()[1], new File(e.getKey()));
			// Strips the last extension: "Vertrag.pdf" gives "Vertrag"; a name without a dot stays
			// as it is.
			String ohne_suffix = param.m_name.replaceAll("\\.[^.]*$", "");
			// The mail itself is skipped; when several documents match, the last one in the list
			// wins.
			for (IObjectInfo doc : docs)
				if (doc != null && doc.GetZenlatroUID().equals(mail_uid) == false
						&& (doc.GetDatenText(18707).equals(param.m_name) || doc.GetDatenText(18707).equals(ohne_suffix)))
					param.m_doc_uid = doc.GetZenlatroUID();
			// the document or appointment the attachment was taken into (the mail's list 18786, written by 19384)
			Object liste = mail.GetDataInfo(18786) == null ? null : mail.GetDataInfo(18786).GetValue();
			// Runs after the name match, so an entry with the same content id and name whose
			// document resolves and is valid overrides it; a value that is not a List adds
			// nothing.
			for (Object o : liste instanceof List<?> l ? l : List.of())
				if (o instanceof de.zenlatro.jpa.mail.MailAttachmentParam m && m.GetCID().equals(param.m_cid) && m.GetName().equals(param.m_name)
						&& Network.FromUID(m.GetDocUID()) != null && Network.FromUID(m.GetDocUID()).IsValid())
					param.m_doc_uid = m.GetDocUID();
			summary.m_attachments.add(param);
		}
		return summary;
	}

	static boolean IsZip(File file) throws Exception
	{
		byte[] kopf = new byte[2];
		try (var in = Files.newInputStream(file.toPath()))
		{
			// "PK" opens every ZIP file; a file shorter than two bytes counts as not a zip.
			return in.read(kopf) == 2 && kopf[0] == 'P' && kopf[1] == 'K';
		}
	}

	// ---- MIME (text read as ISO-8859-1, so bytes stay bytes)

	static String Header(String kopf, String name)
	{
		// Case-insensitive and line-anchored; folded continuation lines are joined, so
		// "Content-Type: multipart/mixed;\r\n\tboundary=x" yields "multipart/mixed; boundary=x". A
		// missing header gives "".
		Matcher m = Pattern.compile("(?im)^" + name + ":[ \\t]*(.*(?:\\r?\\n[ \\t].*)*)").matcher(kopf);
		return m.find() ? m.group(1).replaceAll("\\r?\\n[ \\t]+", " ").trim() : "";
	}

	static String Param(String header, String name)
	{
		// The optional * also accepts the RFC 2231 form filename*=..., whose charset''text value
		// Wort then decodes; quoted values lose their quotes.
		Matcher m = Pattern.compile("(?i);\\s*" + name + "\\*?=\\s*(?:\"([^\"]*)\"|([^;\\s]*))").matcher(header);
		return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : "";
	}

	/** Decodes encoded words (=?charset?B|Q?text?=) and RFC 2231 names (charset''text). */
	static String Wort(String text)
	{
		Matcher r = Pattern.compile("^([\\w-]+)''(.*)$").matcher(text);
		if (r.matches())
			return java.net.URLDecoder.decode(r.group(2).replace("+", "%2B"), Charset.forName(r.group(1)));
		// Whitespace between two adjacent encoded words is not part of the text, so it is dropped
		// before matching.
		Matcher m = Pattern.compile("=\\?([^?]+)\\?([bBqQ])\\?([^?]*)\\?=").matcher(text.replaceAll("\\?=\\s+=\\?", "?==?"));
		StringBuilder b = new StringBuilder();
		while (m.find())
		{
			byte[] bytes = m.group(2).equalsIgnoreCase("B") ? Base64.getMimeDecoder().decode(m.group(3))
					: QuotedPrintable(m.group(3).replace('_', ' '));
			// quoteReplacement keeps $ and \ in the decoded text from being read as group
			// references.
			m.appendReplacement(b, Matcher.quoteReplacement(new String(bytes, Charset.forName(m.group(1)))));
		}
		// Text outside encoded words is kept, so a plain name passes through unchanged.
		return m.appendTail(b).toString();
	}

	static byte[] QuotedPrintable(String text)
	{
		// Soft line breaks are removed first, so a hex pair split across lines still decodes.
		text = text.replaceAll("=\\r?\\n", "");
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			// Only "=" followed by two hex digits is decoded; any other "=" is written as it is:
			// "A=3Db=" gives "A=b=".
			if (c == '=' && i + 2 < text.length() && text.substring(i + 1, i + 3).matches("[0-9A-Fa-f]{2}"))
			{
				out.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
				i += 2;
			}
			else
				out.write(c);
		}
		return out.toByteArray();
	}

	/** Collects the attachments of one MIME entity (recursing into multiparts) as file -> {name, content id}. */
	static void Mime(String text, File dir, Map<String, String[]> teile) throws Exception
	{
		// The header ends at the first blank line, whether it is written with CRLF or with LF.
		int trenner = text.indexOf("\r\n\r\n") >= 0 && (text.indexOf("\n\n") < 0 || text.indexOf("\r\n\r\n") < text.indexOf("\n\n")) ? text.indexOf("\r\n\r\n") : text.indexOf("\n\n");
		// Text without a blank line is not treated as an entity and adds nothing.
		if (trenner < 0)
			return;
		String kopf = text.substring(0, trenner), inhalt = text.substring(trenner).replaceFirst("^\\r?\\n\\r?\\n", "");
		String typ = Header(kopf, "Content-Type"), disposition = Header(kopf, "Content-Disposition");
		if (typ.toLowerCase().startsWith("multipart/"))
		{
			String grenze = "--" + Param(typ, "boundary");
			String[] stuecke = inhalt.split("(?m)^" + Pattern.quote(grenze));
			// Piece 0 is the preamble before the first boundary; a piece starting with "--"
			// follows the closing boundary and is skipped.
			for (int i = 1; i < stuecke.length; i++)
				if (stuecke[i].startsWith("--") == false)
					Mime(stuecke[i].replaceFirst("^\\r?\\n", ""), dir, teile);
			return;
		}
		String name = Param(disposition, "filename");
		if (name.isEmpty())
			name = Param(typ, "name");
		boolean rfc822 = typ.toLowerCase().startsWith("message/rfc822");
		// A part without a name counts only as an attachment or a forwarded message, so unnamed
		// body texts are skipped.
		if (name.isEmpty() && disposition.toLowerCase().startsWith("attachment") == false && rfc822 == false)
			return;
		// Characters that are not allowed in Windows file names become "_": "a/b:c.txt" gives
		// "a_b_c.txt".
		name = Wort(name).replaceAll("[\\\\/:*?\"<>|]", "_");
		if (name.isEmpty())
			name = rfc822 ? "Nachricht.eml" : "Anlage";
		String kodierung = Header(kopf, "Content-Transfer-Encoding").toLowerCase();
		// Any other encoding (7bit, 8bit, binary or none) returns the original bytes through the
		// ISO-8859-1 round trip.
		byte[] bytes = kodierung.equals("base64") ? Base64.getMimeDecoder().decode(inhalt.trim())
				: kodierung.equals("quoted-printable") ? QuotedPrintable(inhalt) : inhalt.getBytes(StandardCharsets.ISO_8859_1);
		File ziel = FileHelper.GetUniqueFile(dir.getPath(), name);
		Files.write(ziel.toPath(), bytes);
		// The content id loses its angle brackets, "<img1@x>" becomes "img1@x", matching the form
		// compared in Lesen.
		teile.put(ziel.getPath(), new String[] { name, Header(kopf, "Content-ID").replaceAll("[<>]", "") });
	}
}
