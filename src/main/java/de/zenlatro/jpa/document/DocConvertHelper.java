/*
 * Converts a file to the format named by the target's suffix. It runs LibreOffice's soffice
 * headless into a fresh temporary directory, then moves the result to the target. CanConvert
 * checks beforehand whether a pair of suffixes is supported. ConvertDoc does the work and is
 * static synchronized, so conversions in one process run one after another. The instance methods
 * only forward to ConvertDoc and close does nothing, which lets the class serve in
 * try-with-resources.
 */
package de.zenlatro.jpa.document;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.office.OfficeInfo;

/**
 * Converts documents between formats (e.g. to PDF) with LibreOffice headless; one conversion at a time in this
 * process, with a LibreOffice profile of the process in the temp dir.
 */
public class DocConvertHelper implements AutoCloseable
{
	private static final Set<String> QUELLE = Set.of("odt", "ott", "doc", "docx", "dot", "dotx", "rtf", "txt", "csv", "html", "htm", "xhtml",
			"ods", "xls", "xlsx", "odp", "ppt", "pptx", "wpd", "xml", "pdf", "png", "jpg", "jpeg", "gif", "tif", "tiff", "bmp");
	private static final Set<String> ZIEL = Set.of("pdf", "odt", "doc", "docx", "rtf", "html", "txt", "png");
	private static final long TIMEOUT_SEK = 120;

	public static boolean CanConvert(String quelle, String ziel)
	{
		String von = FileHelper.GetSuffix(quelle).toLowerCase(), nach = FileHelper.GetSuffix(ziel).toLowerCase();
		// Equal suffixes always count, since that case is a plain copy. Otherwise soffice must be
		// found and both suffixes listed, and a PDF source is accepted only for PNG output: pdf to
		// png gives true, pdf to docx gives false.
		return von.equals(nach) || OfficeInfo.GetSoffice() != null && QUELLE.contains(von) && ZIEL.contains(nach) && (von.equals("pdf") == false || nach.equals("png"));
	}

	public static void ConvertDoc(String quelle, String ziel) throws Exception
	{
		ConvertDoc(new File(quelle), new File(ziel));
	}

	/** Converts quelle into ziel; the format is given by the suffix of ziel. */
	public static synchronized void ConvertDoc(File quelle, File ziel) throws Exception
	{
		String von = FileHelper.GetSuffix(quelle).toLowerCase(), nach = FileHelper.GetSuffix(ziel).toLowerCase();
		if (von.equals(nach))
		{
			Files.copy(quelle.toPath(), ziel.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return;
		}
		String soffice = OfficeInfo.GetSoffice();
		if (soffice == null)
			throw new ZenlatroException("LibreOffice wurde nicht gefunden. Die Datei " + quelle.getName() + " kann nicht umgewandelt werden.");
		File out_dir = Files.createTempDirectory(new File(Config.GetTempDir()).toPath(), "convert").toFile();
		try
		{
			// The profile directory is named after the process id, so every conversion of this
			// process shares one profile, apart from those of other processes.
			List<String> befehl = new ArrayList<>(List.of(soffice, "-env:UserInstallation=" + new File(Config.GetTempDir(), "lo_profile_" + ProcessHandle.current().pid()).toURI(),
					"--headless", "--norestore"));
			// CSV and TXT sources are opened with the encoded-text filter in the character set
			// that Zeichensatz detects.
			if (von.equals("csv") || von.equals("txt"))
				befehl.add("--infilter=Text (encoded):" + Zeichensatz(quelle));
			else if ((von.equals("html") || von.equals("htm") || von.equals("xhtml")) && nach.equals("png"))
				befehl.add("--infilter=HTML (StarWriter)");
			// TXT output is requested explicitly as UTF-8 encoded text.
			befehl.addAll(List.of("--convert-to", nach.equals("txt") ? "txt:Text (encoded):UTF8" : nach, "--outdir", out_dir.getAbsolutePath(),
					quelle.getAbsolutePath()));
			File log = new File(out_dir, "convert.log");
			// Standard output and error both go to convert.log, whose text becomes the error
			// message when no result file appears.
			Process process = new ProcessBuilder(befehl).redirectErrorStream(true).redirectOutput(log).start();
			// After TIMEOUT_SEK, 120 seconds, the process is killed and the conversion fails with
			// an exception.
			if (process.waitFor(TIMEOUT_SEK, TimeUnit.SECONDS) == false)
			{
				process.destroyForcibly();
				throw new ZenlatroException("Die Umwandlung von " + quelle.getName() + " dauert zu lange.");
			}
			// The result is expected under the source's name with the new suffix: brief.docx
			// converted to pdf is looked for as brief.pdf in out_dir.
			File ergebnis = new File(out_dir, FileHelper.GetNameOhneSuffix(quelle.getName()) + "." + nach);
			if (ergebnis.isFile() == false)
				throw new ZenlatroException("Die Datei " + quelle.getName() + " konnte nicht umgewandelt werden: " + Files.readString(log.toPath()).trim());
			if (ziel.getParentFile() != null)
				ziel.getParentFile().mkdirs();
			Files.move(ergebnis.toPath(), ziel.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		finally
		{
			// The output directory, with the log and any leftovers, is deleted whether the
			// conversion succeeded or failed.
			FileHelper.DeleteDir(out_dir);
		}
	}

	/** The character set a text file was written in, as LibreOffice names it: UTF-8 where its bytes are UTF-8, else ISO-8859-1 (e.g. the DSGVO information's CSV). */
	static String Zeichensatz(File quelle) throws IOException
	{
		try
		{
			// A fresh decoder reports malformed input, so any byte sequence that is not valid
			// UTF-8 throws here and leads to ISO_8859_1. Plain ASCII passes and counts as UTF8.
			StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(Files.readAllBytes(quelle.toPath())));
			return "UTF8";
		}
		catch (CharacterCodingException e)
		{
			return "ISO_8859_1";
		}
	}

	public void Convert(File quelle, File ziel) throws Exception
	{
		ConvertDoc(quelle, ziel);
	}

	public void Convert(String quelle, String ziel) throws Exception
	{
		ConvertDoc(new File(quelle), new File(ziel));
	}

	@Override
	public void close()
	{
	}
}
