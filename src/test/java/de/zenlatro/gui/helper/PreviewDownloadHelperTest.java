/*
 * Skips unless a LibreOffice executable is found. It imports a generated PDF letter into a new
 * Akte and checks that the first preview request returns nothing while a preview is made in the
 * background. The test then polls the flag read by GetDatenBool(1930) for up to a minute, clearing
 * its cache on each round, and expects preview images. The same is done for an attachment of the
 * letter's document. Finally, a mail saved as EML and an XHTML page are each turned into a preview
 * zip that must hold one image.
 */
package de.zenlatro.gui.helper;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.aspose.email.MailAddress;
import com.aspose.email.MailMessage;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.mail.AsposeMailFunctions;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.preview.PreviewZipHelper;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.office.OfficeInfo;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Previews are rendered by LibreOffice for each kind of input: a PDF letter, the HTML of a mail, an XHTML file. */
class PreviewDownloadHelperTest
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
	void PreviewsOfLetterMailAndXhtml() throws Exception
	{
		// assumeTrue marks the test as skipped rather than failed on machines without LibreOffice.
		assumeTrue(OfficeInfo.GetSoffice() != null, "LibreOffice fehlt");
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.resolve("db").toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		File brief = m_dir.resolve("Klageerwiderung Müller.pdf").toFile();
		Document pdf = new Document();
		PdfWriter.getInstance(pdf, new FileOutputStream(brief));
		// Closing the document finishes the PDF file before it is imported.
		pdf.open(); pdf.add(new Paragraph("Der Beklagte beantragt, die Klage abzuweisen.")); pdf.close();
		cm.StartTransaction();
		IObjectInfo doc = DocumentVerwaltungCore.ImportDocumentTA(cm.CreateAkte(), brief);
		cm.EndTransaction();

		// the preview pane asks, the preview is made in the background, the next selection shows it
		assertTrue(PreviewDownloadHelper.GetPreviewImageList(doc).isEmpty());
		// The loop polls at most 600 × 100 ms, about one minute. ClearCache(1930L) drops the
		// cached value, so the next GetDatenBool reads what the background work has stored since.
		for (int i = 0; i < 600 && doc.GetDatenBool(1930) == false; i++)
		{
			Thread.sleep(100);
			doc.ClearCache(1930L);
		}
		assertFalse(PreviewDownloadHelper.GetPreviewImageList(doc).isEmpty());
		// the same for an attachment of a letter (its PDF made as the attachment import makes it, 14103)
		cm.StartTransaction();
		// The attachment goes into a new Dokument created for the object the letter returns under
		// 1908, and is imported from the same PDF file.
		IObjectInfo anlage = de.zenlatro.jpa.verwaltung.AnlagenVerwaltung.AddAnlageVonFileTA(cm.CreateDokument(doc.GetDatenObject(1908)), brief, "Klageerwiderung", "Anlage B 1");
		anlage.SetMessage(14103);
		cm.EndTransaction();
		assertTrue(PreviewDownloadHelper.GetPreviewImageList(anlage).isEmpty());
		// This is the same bounded wait as for the letter, now on the attachment's own flag.
		for (int i = 0; i < 600 && anlage.GetDatenBool(1930) == false; i++)
		{
			Thread.sleep(100);
			anlage.ClearCache(1930L);
		}
		assertFalse(PreviewDownloadHelper.GetPreviewImageList(anlage).isEmpty(), "Anlage");

		MailMessage mail = new MailMessage();
		mail.setFrom(new MailAddress("buchhaltung@lieferant.test"));
		mail.setSubject("Ihre Rechnung 0815");
		mail.setHtmlBody("<html><head><style>p{color:red}</style></head><body><h2>Rechnung 0815</h2><p>312,40 EUR</p></body></html>");
		File eml = m_dir.resolve("mail.eml").toFile(), xhtml = m_dir.resolve("seite.xhtml").toFile();
		// The mail and the XHTML page go straight to PreviewZipHelper as files, without a stored
		// object or background work.
		AsposeMailFunctions.SaveMessageToEml(mail, eml);
		Files.writeString(xhtml.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>x</title></head><body><p>Text</p></body></html>");
		for (File quelle : new File[] { eml, xhtml })
		{
			// Each zip is written next to its source and named after it. The source's file name is
			// the assertion message.
			File zip = m_dir.resolve(quelle.getName() + ".zip").toFile();
			assertTrue(PreviewZipHelper.CreatePreviewZipFile(quelle, zip), quelle.getName());
			assertEquals(1, PreviewZipHelper.GetImageListFromPreviewZipFile(zip).size(), quelle.getName());
		}
	}
}
