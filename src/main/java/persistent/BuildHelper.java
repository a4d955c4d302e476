package persistent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import de.zenlatro.jpa.param.VorlageFragmentParam;

/**
 * Builds a document from its template: the template file with all script fields resolved for the document becomes its main file. A template
 * without a file of its own (made in DocVorlageDialog › Dateien) takes the fragments (905) whose condition holds, in their order: the first is
 * built as a template file, the body text of the following ODT fragments is appended to its body.
 */
public class BuildHelper
{
	/** File suffix by template subtype (901). */
	private static final Map<Integer, String> SUFFIX = Map.ofEntries(Map.entry(100, "odt"), Map.entry(101, "ods"), Map.entry(102, "odg"),
		Map.entry(103, "rtf"), Map.entry(104, "doc"), Map.entry(105, "txt"), Map.entry(106, "html"), Map.entry(108, "pdf"), Map.entry(113, "xmlf"),
		Map.entry(114, "sxw"), Map.entry(115, "docx"), Map.entry(116, "xls"), Map.entry(117, "xlsx"), Map.entry(118, "xlsm"), Map.entry(120, "edaxml"), Map.entry(131, "eml"));

	/** Returns the built file (also uploaded as the document's main file), null if the template has no file and no fragment that holds. */
	public static File BuildDocument(IObjectInfo doc, IObjectInfo vorlage) throws Exception
	{
		String suffix = SUFFIX.getOrDefault(vorlage.GetDatenInt(901), "odt");
		File quelle = File.createTempFile("vorlage", "." + suffix);
		File ziel = File.createTempFile("dokument", "." + suffix);
		boolean fertig = false;
		try
		{
			String anhang = "";
			if (vorlage.DownloadFile(0, quelle) == false && (anhang = Fragmente(doc, vorlage, quelle)) == null)
				return null;
			// an EDA record names the office's code at its dunning court: asked for where it is missing
			if (suffix.equals("edaxml"))
				de.zenlatro.jpa.egvp.EdaHelper.FrageKennzifferTA(doc.GetDatenObject(QPtDocument.GERICHT));
			if (IsZip(quelle))
				BuildZip(doc, quelle, ziel, anhang);
			else if (suffix.equals("txt") || suffix.equals("rtf") || suffix.equals("html") || suffix.equals("eml") || suffix.equals("edaxml"))
				Files.writeString(ziel.toPath(), doc.GetScriptedText(Files.readString(quelle.toPath(), StandardCharsets.ISO_8859_1)),
					StandardCharsets.ISO_8859_1);
			else
				Files.copy(quelle.toPath(), ziel.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			doc.UploadFile(0, ziel);
			// the document's suffix and file type are those of the built file
			doc.SetDaten(19332, suffix);
			doc.SetDaten(19331, de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore.SuffixToFiletyp(suffix));
			fertig = true;
			return ziel;
		}
		finally
		{
			quelle.delete();
			if (fertig == false)
				ziel.delete();
		}
	}

	/**
	 * A template without a file of its own (made in DocVorlageDialog › Dateien): the first of its fragments (905) whose condition holds ("JA",
	 * or a script the document resolves to "JA", as for follow-up templates) into the file; gives the body text of the following ODT fragments
	 * that hold, null if none holds.
	 */
	private static String Fragmente(IObjectInfo doc, IObjectInfo vorlage, File quelle) throws Exception
	{
		List<VorlageFragmentParam> fragmente = vorlage.GetDataInfo(905).GetVorlageFragmentParamList();
		StringBuilder anhang = null;
		File datei = File.createTempFile("fragment", ".odt");
		try
		{
			for (VorlageFragmentParam fragment : fragmente == null ? List.<VorlageFragmentParam>of() : fragmente)
			{
				if (fragment.is_bedingung() && doc.GetScriptedText(fragment.get_bedingung()).equals("JA") == false)
					continue;
				if (anhang == null)
					anhang = vorlage.DownloadFile(0, fragment.get_fragmentname(), quelle) ? new StringBuilder() : null;
				else if (vorlage.DownloadFile(0, fragment.get_fragmentname(), datei) && IsZip(datei))
					anhang.append(Body(datei));
			}
			return anhang == null ? null : anhang.toString();
		}
		finally
		{
			datei.delete();
		}
	}

	/** The body text (office:text) of an ODT file (a zip, as the caller checked). */
	private static String Body(File odt) throws Exception
	{
		try (ZipFile zip = new ZipFile(odt))
		{
			ZipEntry content = zip.getEntry("content.xml");
			String xml = content == null ? "" : new String(zip.getInputStream(content).readAllBytes(), StandardCharsets.UTF_8);
			Matcher m = Pattern.compile("(?s)<office:text(?:\\s[^>]*)?>(.*)</office:text>").matcher(xml);
			return m.find() ? m.group(1).replaceAll("(?s)<text:sequence-decls>.*?</text:sequence-decls>", "") : "";
		}
	}

	private static boolean IsZip(File f) throws Exception
	{
		try (InputStream in = Files.newInputStream(f.toPath()))
		{
			return in.read() == 'P' && in.read() == 'K';
		}
	}

	/** Office files (ODF, OOXML): the script fields of the text parts are resolved, all other parts are copied; the text "anhang" ends the ODF body. */
	private static void BuildZip(IObjectInfo doc, File quelle, File ziel, String anhang) throws Exception
	{
		try (ZipFile zip = new ZipFile(quelle); ZipOutputStream out = new ZipOutputStream(new FileOutputStream(ziel)))
		{
			for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();)
			{
				ZipEntry entry = e.nextElement();
				byte[] daten;
				try (InputStream in = zip.getInputStream(entry))
				{
					ByteArrayOutputStream b = new ByteArrayOutputStream();
					in.transferTo(b);
					daten = b.toByteArray();
				}
				String name = entry.getName();
				if (name.equals("content.xml") || name.equals("styles.xml") || name.matches("word/(document|header\\d*|footer\\d*)\\.xml"))
				{
					String text = new String(daten, StandardCharsets.UTF_8).replace("</office:text>", anhang + "</office:text>")
						.replace("&lt;script&gt;", "<script>").replace("&lt;/script&gt;", "</script>");
					daten = doc.GetScriptedText(text).getBytes(StandardCharsets.UTF_8);
				}
				ZipEntry neu = new ZipEntry(name);
				if (entry.getMethod() == ZipEntry.STORED)
				{
					neu.setMethod(ZipEntry.STORED);
					neu.setSize(daten.length);
					java.util.zip.CRC32 crc = new java.util.zip.CRC32();
					crc.update(daten);
					neu.setCrc(crc.getValue());
				}
				out.putNextEntry(neu);
				out.write(daten);
				out.closeEntry();
			}
		}
	}
}
