package persistent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/** Builds a document from its template: the template file with all script fields resolved for the document becomes its main file. */
public class BuildHelper
{
	/** File suffix by template subtype (901). */
	private static final Map<Integer, String> SUFFIX = Map.ofEntries(Map.entry(100, "odt"), Map.entry(101, "ods"), Map.entry(102, "odg"),
		Map.entry(103, "rtf"), Map.entry(104, "doc"), Map.entry(105, "txt"), Map.entry(106, "html"), Map.entry(108, "pdf"), Map.entry(113, "xmlf"),
		Map.entry(114, "sxw"), Map.entry(115, "docx"), Map.entry(116, "xls"), Map.entry(117, "xlsx"), Map.entry(118, "xlsm"), Map.entry(120, "edaxml"), Map.entry(131, "eml"));

	/** Returns the built file (also uploaded as the document's main file), null if the template has no file. */
	public static File BuildDocument(IObjectInfo doc, IObjectInfo vorlage) throws Exception
	{
		String suffix = SUFFIX.getOrDefault(vorlage.GetDatenInt(901), "odt");
		File quelle = File.createTempFile("vorlage", "." + suffix);
		File ziel = File.createTempFile("dokument", "." + suffix);
		try
		{
			if (vorlage.DownloadFile(0, quelle) == false)
				return null;
			// an EDA record names the office's code at its dunning court: asked for where it is missing
			if (suffix.equals("edaxml"))
				de.zenlatro.jpa.egvp.EdaHelper.FrageKennzifferTA(doc.GetDatenObject(QPtDocument.GERICHT));
			if (IsZip(quelle))
				BuildZip(doc, quelle, ziel);
			else if (suffix.equals("txt") || suffix.equals("rtf") || suffix.equals("html") || suffix.equals("eml") || suffix.equals("edaxml"))
				Files.writeString(ziel.toPath(), doc.GetScriptedText(Files.readString(quelle.toPath(), StandardCharsets.ISO_8859_1)),
					StandardCharsets.ISO_8859_1);
			else
				Files.copy(quelle.toPath(), ziel.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			doc.UploadFile(0, ziel);
			// the document's suffix and file type are those of the built file
			doc.SetDaten(19332, suffix);
			doc.SetDaten(19331, de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore.SuffixToFiletyp(suffix));
			return ziel;
		}
		finally
		{
			quelle.delete();
		}
	}

	private static boolean IsZip(File f) throws Exception
	{
		try (InputStream in = Files.newInputStream(f.toPath()))
		{
			return in.read() == 'P' && in.read() == 'K';
		}
	}

	/** Office files (ODF, OOXML): the script fields of the text parts are resolved, all other parts are copied. */
	private static void BuildZip(IObjectInfo doc, File quelle, File ziel) throws Exception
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
					String text = new String(daten, StandardCharsets.UTF_8).replace("&lt;script&gt;", "<script>").replace("&lt;/script&gt;", "</script>");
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
