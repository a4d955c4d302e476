/*
 * Checks that converting a document to a PDF with letterhead fills the letterhead from the office
 * data given at first login. It is skipped unless LibreOffice is found. It extracts the letterhead
 * template from a layout zip on the classpath, stores it as a layout file named "Briefkopf",
 * imports a one-line text letter into a new Akte, converts it and reads page 1 of the result.
 * Every office field and the letter's own sentence must appear in that page's text.
 */
package de.zenlatro.jpa.verwaltung;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.office.OfficeInfo;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** "Dokument in PDF (Briefkopf) wandeln": the letterhead laid under page 1 shows the office's name, address, phone and fax (the office data keep no e-mail). */
class BriefkopfPdfTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	@Test
	void LetterheadUnderThePdfCarriesTheOfficeFields() throws Exception
	{
		// Without soffice the conversion cannot run, so the test is skipped instead of failing.
		assumeTrue(OfficeInfo.GetSoffice() != null, "LibreOffice fehlt");
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		dto.kanzlei_bezeichnung = "Kanzlei Anwalt"; dto.kanzlei_anschrift = "Domplatz 4"; dto.kanzlei_plz = "50667"; dto.kanzlei_ort = "Köln";
		dto.telefon_vorwahl = "0221"; dto.telefon = "12345"; dto.telefax_vorwahl = "0221"; dto.telefax = "12346";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.resolve("db").toString(), false, false), dto);
		DocumentVerwaltungCore.CheckStandardDocFormat();
		IClientManager cm = Network.GetClientManager();
		// the layout "Briefkopf einfach" stored as the letterhead "Briefkopf"
		File kopf = m_dir.resolve("briefkopf.odt").toFile(), brief = m_dir.resolve("Brief.txt").toFile();
		try (InputStream in = getClass().getResourceAsStream("/layout/briefkopf_einfach.zip"); ZipInputStream zip = new ZipInputStream(in))
		{
			// Advances entry by entry until briefkopf.odt is current; the stream then yields only
			// that entry's bytes to the copy. If the zip lacks that entry, getNextEntry returns
			// null and the loop ends with a NullPointerException.
			for (ZipEntry e = zip.getNextEntry(); !e.getName().equals("briefkopf.odt"); e = zip.getNextEntry());
			Files.copy(zip, kopf.toPath());
		}
		Files.writeString(brief.toPath(), "Sehr geehrte Damen und Herren");
		cm.StartTransaction();
		// The layout file is stored under the name "Briefkopf", the template for the letterhead
		// laid under page 1.
		cm.CreateLayoutFile(kopf.getPath()).SetDaten(18301, "Briefkopf");
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo doc = DocumentVerwaltungCore.ImportDocumentTA(akte, brief);
		cm.EndTransaction();

		IObjectInfo pdf = DocumentVerwaltungCore.CopyDocumentToBriefkopfPdfSilent(doc, akte, "Brief (Pdf-Version)");
		File datei = m_dir.resolve("brief.pdf").toFile();
		assertTrue(pdf.DownloadFile(0, datei));
		PdfReader reader = new PdfReader(datei.getPath());
		String text = new PdfTextExtractor(reader).getTextFromPage(1);
		reader.close();
		// Phone and fax are expected as area code, a space and the number: "0221" and "12345" give
		// "0221 12345".
		for (String feld : new String[] { "Kanzlei Anwalt", "Domplatz 4", "50667", "Köln", "0221 12345", "0221 12346", "Sehr geehrte Damen und Herren" })
			assertTrue(text.contains(feld), feld + " fehlt in: " + text);
	}
}
