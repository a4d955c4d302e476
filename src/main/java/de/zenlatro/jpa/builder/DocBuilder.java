package de.zenlatro.jpa.builder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.function.BiFunction;
import java.util.function.UnaryOperator;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Builds a document from a layout file: the script fields of its text are resolved and the result is written to the output
 * file. Office files (ODF, OOXML) get their text parts resolved, every other part is copied; plain files are resolved whole.
 */
public class DocBuilder
{
	protected String m_layout_file = "", m_output_file = "";

	public static DocBuilder GetTextBuilder()
	{
		return new DocBuilder();
	}

	public static MailBuilder GetMailBuilder()
	{
		return new MailBuilder();
	}

	public void SetLayoutFile(String file) { m_layout_file = file; }
	public void SetOutputFile(String file) { m_output_file = file; }

	/** Resolves the fields of the layout from the script helper's map. */
	public void ScriptDocument(ScriptHelper scripter) throws Exception
	{
		Build(t -> scripter.Script(t, true), t -> scripter.Script(t, false));
	}

	/** Builds with the resolver of XML parts (office files) and the one of plain files. */
	protected void Build(UnaryOperator<String> script, UnaryOperator<String> plain) throws Exception
	{
		File quelle = new File(m_layout_file), ziel = new File(m_output_file);
		if (IsZip(quelle))
			TransformZip(quelle, ziel, (name, text) -> IsTextPart(name)
				? script.apply(text.replace("&lt;script&gt;", "<script>").replace("&lt;/script&gt;", "</script>")) : text);
		else
			Files.writeString(ziel.toPath(), plain.apply(Files.readString(quelle.toPath(), StandardCharsets.ISO_8859_1)), StandardCharsets.ISO_8859_1);
	}

	static boolean IsZip(File f) throws Exception
	{
		try (InputStream in = Files.newInputStream(f.toPath()))
		{
			return in.read() == 'P' && in.read() == 'K';
		}
	}

	/** The parts of an office file that hold text. */
	static boolean IsTextPart(String name)
	{
		return name.equals("content.xml") || name.equals("styles.xml") || name.matches("word/(document|header\\d*|footer\\d*)\\.xml");
	}

	/** Copies a zip; its XML parts pass through the function (part name, text). Entries stored uncompressed stay so, as ODF's mimetype must. */
	static void TransformZip(File quelle, File ziel, BiFunction<String, String, String> teil) throws Exception
	{
		try (ZipFile zip = new ZipFile(quelle); ZipOutputStream out = new ZipOutputStream(new FileOutputStream(ziel)))
		{
			for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();)
			{
				ZipEntry entry = e.nextElement();
				byte[] daten;
				try (InputStream in = zip.getInputStream(entry))
				{
					daten = in.readAllBytes();
				}
				if (entry.getName().endsWith(".xml"))
					daten = teil.apply(entry.getName(), new String(daten, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
				ZipEntry neu = new ZipEntry(entry.getName());
				if (entry.getMethod() == ZipEntry.STORED)
				{
					neu.setMethod(ZipEntry.STORED);
					neu.setSize(daten.length);
					CRC32 crc = new CRC32();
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
