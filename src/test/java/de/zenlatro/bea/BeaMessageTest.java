/*
 * Checks that BeaMessage.LoadFromZip refuses a ZIP that lacks both message files and loads one
 * that has them. A helper writes each test ZIP into a JUnit temporary directory from name and
 * content pairs. The test then asserts the exact error text for the refused file, and the subject
 * and XJustiz XML of the accepted one.
 */
package de.zenlatro.bea;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** "beA-Nachrichten nachladen" (ImportExportVerwaltung.BeaMessageNachladenTA) takes a saved message ZIP only with the message's own files. */
class BeaMessageTest
{
	@TempDir Path m_dir;

	/**
	 * Entries come in pairs of entry name and content, so the count must be even; the content is
	 * written as UTF-8.
	 */
	File Zip(String name, String... eintraege) throws Exception
	{
		File zip = m_dir.resolve(name).toFile();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
		{
			for (int i = 0; i < eintraege.length; i += 2)
			{
				out.putNextEntry(new ZipEntry(eintraege[i]));
				out.write(eintraege[i + 1].getBytes(StandardCharsets.UTF_8));
			}
		}
		return zip;
	}

	@Test
	void ZipWithoutTheMessagesFilesIsRefused() throws Exception
	{
		// The only entry is readme.txt, so the error names the file and both missing files.
		Exception fehler = assertThrows(Exception.class, () -> BeaMessage.LoadFromZip(Zip("sicherung.zip", "readme.txt", "Sicherung vom Montag")));
		assertEquals("Die Datei 'sicherung.zip' ist keine beA-Nachricht, ihr fehlt nachricht.properties und xjustiz_nachricht.xml.", fehler.getMessage());
		// The properties text holds two keys separated by a newline; the extra Beschluss.pdf entry
		// does not stop the load.
		BeaMessage nachricht = BeaMessage.LoadFromZip(Zip("nachricht.zip", "nachricht.properties", "betreff=Hinweisbeschluss\naktenzeichen=1/26",
			"xjustiz_nachricht.xml", "<nachricht/>", "Beschluss.pdf", "%PDF"));
		assertEquals("Hinweisbeschluss", nachricht.GetDaten("betreff"));
		assertEquals("<nachricht/>", nachricht.GetXJustizXml());
	}
}
