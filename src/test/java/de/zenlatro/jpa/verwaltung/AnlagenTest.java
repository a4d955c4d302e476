/*
 * Sets up a fresh local database by first login, writes a one-page PDF, imports it twice into a
 * new Akte and attaches the second import to the first through the asynchronous attachment call.
 * The first round asks for stamping and checks the number proposal, the number stored on the
 * attachment, the single entry in the letter's list and the stamp text in the downloaded PDF. The
 * second round reuses the same parameter object without stamping. Each test gets its own temp dir
 * and puts the home directory back afterwards.
 */
package de.zenlatro.jpa.verwaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import de.zenlatro.config.local.Config;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.AnlageCreateParam;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** An attachment taken from the Akte as the name/stamp page hands it on (number in m_anlage_nummer): numbered, stamped, listed. */
class AnlagenTest
{
	@TempDir Path m_dir;
	/**
	 * Read when JUnit builds the test instance, before the test moves the home directory into the
	 * temp dir, so that Ende can restore it.
	 */
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/**
	 * Turns the callback of AddAnlageAsync into a blocking call: the callback completes the future
	 * with whatever object it receives. get waits at most 30 seconds and throws TimeoutException
	 * if the callback never runs.
	 */
	static IObjectInfo Hinzufuegen(AnlageCreateParam param) throws Exception
	{
		CompletableFuture<IObjectInfo> fertig = new CompletableFuture<>();
		DocumentVerwaltungCore.AddAnlageAsync(param, fertig::complete);
		return fertig.get(30, TimeUnit.SECONDS);
	}

	@Test
	void AttachmentFromAkteGetsItsNumberAsStampAndColumn() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.resolve("db").toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		File beleg = m_dir.resolve("Beleg_Stadtwerke.pdf").toFile();
		Document pdf = new Document();
		PdfWriter.getInstance(pdf, new FileOutputStream(beleg));
		pdf.open(); pdf.add(new Paragraph("Stromrechnung 312,40 EUR")); pdf.close();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo schreiben = DocumentVerwaltungCore.ImportDocumentTA(akte, m_dir.resolve("Beleg_Stadtwerke.pdf").toFile());
		IObjectInfo original = DocumentVerwaltungCore.ImportDocumentTA(akte, beleg);
		cm.EndTransaction();

		// AnlageNameStempelPage.GetCreateParam: one attachment, the proposal of the stamp edit, "Anlage stempeln" ticked
		AnlageCreateParam param = new AnlageCreateParam();
		param.m_doc = schreiben.GetZenlatroUID();
		param.m_anlage_doc = original.GetZenlatroUID();
		param.m_anlage_text = "Beleg_Stadtwerke";
		// With no attachment on the letter yet, the proposal is "Anlage K 1", as asserted below.
		param.m_anlage_nummer = DocumentVerwaltung.GetVorschlagAnlagenStempel(schreiben);
		param.m_anlage_stempeln = true;
		assertEquals("Anlage K 1", param.m_anlage_nummer);
		IObjectInfo anlage = Hinzufuegen(param);

		assertEquals("Anlage K 1", anlage.GetDatenText(22008));
		assertEquals(1, schreiben.GetObjectInfoList(18768).size());
		File gestempelt = m_dir.resolve("anlage.pdf").toFile();
		assertTrue(anlage.DownloadFile(14105, gestempelt));
		// Page 1 of the downloaded copy must hold both the stamp and the original text, so the
		// stamp lies on the page and does not replace its content.
		String text = new PdfTextExtractor(new PdfReader(gestempelt.getPath())).getTextFromPage(1);
		assertTrue(text.contains("Anlage K 1") && text.contains("Stromrechnung"), text);
		assertEquals("Anlage K 2", DocumentVerwaltung.GetVorschlagAnlagenStempel(schreiben));

		// without stamping the number is still the attachment's designation, the PDF stays unstamped
		param.m_anlage_nummer = DocumentVerwaltung.GetVorschlagAnlagenStempel(schreiben);
		// Only the stamping flag and the new proposal change; the letter, the source document and
		// the text carry over from the first call, so the second attachment comes from the same
		// PDF.
		param.m_anlage_stempeln = false;
		IObjectInfo zweite = Hinzufuegen(param);
		assertEquals("Anlage K 2", zweite.GetDatenText(22008));
		assertTrue(zweite.DownloadFile(14105, gestempelt));
		// The second download overwrites the same file. Its page must lack any "Anlage K" text, so
		// the first attachment's stamp cannot be what is read here.
		assertFalse(new PdfTextExtractor(new PdfReader(gestempelt.getPath())).getTextFromPage(1).contains("Anlage K"));
	}
}
