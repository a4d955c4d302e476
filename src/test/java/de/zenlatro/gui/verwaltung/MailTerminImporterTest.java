/*
 * Each test logs in for the first time to a new local database in a temporary folder. It creates
 * an Akte with one document that stands for the mail, then passes attachments built from files to
 * ZenlatroClientMailAttachmentHelper.AddAnhangVonMailZuAkte, or reads them back through
 * MailAnlagenSummary. Anmelden saves the static action field before UserInterfaceSwing.Init. Ende
 * restores that field, the current interface, the attachment callbacks, the login and the home
 * folder, so no test leaves static state to the next. In the .ics test a helper thread presses OK
 * in the Termin dialog while the import call runs.
 */
package de.zenlatro.gui.verwaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.common.jms.services.zenlatro.ZenlatroClientMailAttachmentHelper;
import de.zenlatro.config.local.Config;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.gui.fenster.TerminDialog;
import de.zenlatro.jpa.jms.services.zenlatro.XMailAnhangAddParam;
import de.zenlatro.jpa.mail.MailAttachmentParam;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** A mail attachment taken into the Akte (AkteDocumentPage -> AddAnhangVonMailZuAkte): an .ics becomes a Termin through the importer that UserInterfaceSwing registers, a .vcf never becomes a document. */
class MailTerminImporterTest
{
	@TempDir Path m_dir;
	/**
	 * Instance fields are set when JUnit creates the test instance, before Anmelden, so they hold
	 * the home folder and the interface from before the test for Ende to put back.
	 */
	String m_home = Config.GetHomeDir();
	UserInterfaceCore m_ui = UserInterfaceCore.m_current_interface;
	Object m_action;
	IObjectInfo m_akte, m_mail;

	@BeforeEach
	void Anmelden() throws Exception
	{
		// Read before UserInterfaceSwing.Init, so Ende can restore the static field to its value
		// from before this test.
		m_action = ActionCall().get(null);
		// Set before the first login; Ende restores the value kept in m_home.
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		// Database and files both go to the temporary folder, which JUnit removes after the test.
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		de.zenlatro.swing.helper.SwingSizeHelper.Init();
		// Registers the importer the .ics test relies on; Ende sets both attachment callbacks back
		// to null.
		UserInterfaceSwing.Init();
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		// Created in one committed transaction, so the Akte and the mail document exist before any
		// import refers to them.
		m_akte = cm.CreateAkte();
		m_mail = cm.CreateDokument(m_akte);
		cm.EndTransaction();
	}

	@AfterEach
	void Ende() throws Exception
	{
		// Disposes, on the event thread, every window that holds a TerminDialog, such as one still
		// open after a failed or timed-out .ics test.
		for (Window w : Window.getWindows())
			if (Find(w) != null) SwingUtilities.invokeAndWait(w::dispose);
		ZenlatroClientMailAttachmentHelper.SetImportTerminCallback(null);
		ZenlatroClientMailAttachmentHelper.SetImportContactCall(null);
		UserInterfaceCore.m_current_interface = m_ui;
		// Puts back the value read in Anmelden through the same reflective field.
		ActionCall().set(null, m_action);
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	static Field ActionCall() throws Exception
	{
		Field f = UserInterfaceCore.class.getDeclaredField("m_do_action_call"); f.setAccessible(true); return f;
	}

	/**
	 * Depth-first search: returns c itself if it is a TerminDialog, otherwise the first one found
	 * among its children, or null. Once d is set, later children are no longer searched.
	 */
	static TerminDialog Find(Container c)
	{
		if (c instanceof TerminDialog d) return d;
		TerminDialog d = null;
		for (java.awt.Component k : c.getComponents())
			if (d == null && k instanceof Container kc) d = Find(kc);
		return d;
	}

	/**
	 * Writes text to a file named name in the temporary folder and adds it as an attachment of the
	 * setup's mail. The returned object is the one the test reads the new document's UID from
	 * after the import.
	 */
	MailAttachmentParam Anhang(XMailAnhangAddParam param, String name, String text) throws Exception
	{
		File datei = m_dir.resolve(name).toFile();
		Files.writeString(datei.toPath(), text);
		// Every attachment made here gets the content ID "cid1"; each test adds only one.
		MailAttachmentParam anhang = new MailAttachmentParam(m_mail.GetZenlatroUID(), "cid1");
		anhang.SetName(name); anhang.SetTempFile(datei);
		param.AddAttachment(anhang);
		return anhang;
	}

	/**
	 * Local time in the system default zone, to compare with the zone-less DTSTART of the .ics
	 * test's event.
	 */
	static Date Zeit(int stunde, int minute)
	{
		return Date.from(LocalDateTime.of(2030, 3, 12, stunde, minute).atZone(ZoneId.systemDefault()).toInstant());
	}

	@Test
	@Timeout(60)
	void IcsAnhangWirdNachOkTerminDerAkte() throws Exception
	{
		XMailAnhangAddParam param = new XMailAnhangAddParam(m_mail.GetZenlatroUID());
		// Lines end with CRLF as iCalendar requires; DTSTART 10:00 to DTEND 11:30 gives the 90
		// minutes asserted for 4802.
		MailAttachmentParam anhang = Anhang(param, "einladung.ics", "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//Test//DE\r\nBEGIN:VEVENT\r\n"
			+ "UID:1@example.org\r\nDTSTAMP:20260101T000000Z\r\nDTSTART:20300312T100000\r\nDTEND:20300312T113000\r\nSUMMARY:Verhandlung\r\n"
			+ "DESCRIPTION:Verhandlung Müller ./. Meier\r\nLOCATION:Landgericht Berlin\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n");
		// Polls every 100 ms for a showing TerminDialog, then calls OnEintragen on the event
		// thread once, as a user pressing OK would. An interrupt during the sleep ends the thread.
		Thread ok = new Thread(() -> {
			for (TerminDialog d = null; d == null; ) {
				for (Window w : Window.getWindows()) if (w.isShowing() && d == null) d = Find(w);
				if (d != null) SwingUtilities.invokeLater(d::OnEintragen);
				else try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		});
		// As a daemon the helper cannot keep the JVM alive if no dialog ever appears.
		ok.setDaemon(true); ok.start();
		// The finally interrupts the helper whether the import returns or throws, so it stops
		// polling.
		try { ZenlatroClientMailAttachmentHelper.AddAnhangVonMailZuAkte(param); } finally { ok.interrupt(); }
		// The import has set the new Termin's UID on the attachment object.
		IObjectInfo termin = Network.FromUID(anhang.GetDocUID());
		assertNotNull(termin);
		assertEquals("Verhandlung Müller ./. Meier", termin.GetDatenText(4804));
		assertEquals("Landgericht Berlin", termin.GetDatenText(4805));
		assertEquals(Zeit(10, 0), termin.GetDatenDate(5200).GetDate());
		assertEquals(90, termin.GetDatenLong(4802), "die Dauer von DTSTART bis DTEND");
		// The Termin points to the setup's Akte (1908) and holds the mail's UID (1924).
		assertEquals(m_akte, termin.GetDatenObject(1908));
		assertEquals(m_mail.GetZenlatroUID(), termin.GetDatenZenlatroUID(1924));
	}

	@Test
	@Timeout(60)
	void VcfAnhangWirdKeinDokument() throws Exception
	{
		XMailAnhangAddParam param = new XMailAnhangAddParam(m_mail.GetZenlatroUID());
		Anhang(param, "kontakt.vcf", "BEGIN:VCARD\r\nVERSION:3.0\r\nN:Meier;Max;;;\r\nFN:Max Meier\r\nEMAIL;TYPE=INTERNET:max@example.org\r\nTEL;TYPE=VOICE:030 123\r\nEND:VCARD\r\n");
		ZenlatroClientMailAttachmentHelper.AddAnhangVonMailZuAkte(param);
		// Still one entry in the Akte's list 6506: the .vcf attachment added none.
		assertEquals(1, m_akte.GetObjectInfoList(6506).size());
	}

	/**
	 * Turns the callback of MailAnlagenSummary.GetSummary into a future, so callers block in get()
	 * until the summary is delivered.
	 */
	static java.util.concurrent.CompletableFuture<de.zenlatro.jpa.param.MailAnlagenSummary> Summary(IObjectInfo mail)
	{
		java.util.concurrent.CompletableFuture<de.zenlatro.jpa.param.MailAnlagenSummary> summary = new java.util.concurrent.CompletableFuture<>();
		de.zenlatro.jpa.param.MailAnlagenSummary.GetSummary(mail.GetZenlatroUID(), summary::complete);
		return summary;
	}

	/** "Anhang in Akte übernehmen" (AkteDocumentPage) of a mail's PDF: the attachment panel then shows it as taken, with "Anhang in Akte zeigen". */
	@Test
	@Timeout(60)
	void UebernommenerAnhangGiltAlsDokumentDerAkte() throws Exception
	{
		// A minimal multipart mail: a text part and one PDF attachment with Content-ID, file name
		// and a base64 body.
		File eml = m_dir.resolve("mail.eml").toFile();
		Files.writeString(eml.toPath(), "From: a@example.org\r\nTo: b@example.org\r\nSubject: Bericht\r\nMIME-Version: 1.0\r\n"
			+ "Content-Type: multipart/mixed; boundary=\"XX\"\r\n\r\n--XX\r\nContent-Type: text/plain\r\n\r\nAnbei der Bericht.\r\n--XX\r\n"
			+ "Content-Type: application/pdf; name=\"bericht_mai.pdf\"\r\nContent-Disposition: attachment; filename=\"bericht_mai.pdf\"\r\n"
			+ "Content-ID: <anhang1>\r\nContent-Transfer-Encoding: base64\r\n\r\nJVBERi0xLjQKJSVFT0YK\r\n--XX--\r\n");
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		// The mail document's file 0 becomes this .eml and 19332 is set to "eml" in the same
		// transaction, before its summary is read.
		m_mail.UploadFile(0, eml);
		m_mail.SetDaten(19332, "eml");
		cm.EndTransaction();
		// Before the import the only attachment has no valid document UID, so it is not yet taken
		// into the Akte.
		de.zenlatro.jpa.param.MailAnlagenSummary.MailAnlagenParam vorher = Summary(m_mail).get().GetAttachments().get(0);
		assertFalse(vorher.GetDocUID().IsValid());

		XMailAnhangAddParam param = new XMailAnhangAddParam(m_mail.GetZenlatroUID());
		// Built from the summary's content ID, name and file, so the import refers to the same
		// attachment the summary listed.
		MailAttachmentParam anhang = new MailAttachmentParam(m_mail.GetZenlatroUID(), vorher.GetCID());
		anhang.SetName(vorher.GetAttachmentName());
		anhang.SetTempFile(vorher.GetAttachmentFile());
		param.AddAttachment(anhang);
		vorher.GetSummary().ClearTime();
		ZenlatroClientMailAttachmentHelper.AddAnhangVonMailZuAkte(param);
		IObjectInfo dokument = Network.FromUID(anhang.GetDocUID());
		// The file name "bericht_mai.pdf" is shown as "bericht mai": the extension is dropped and
		// the underscore becomes a space.
		assertEquals("Mailanhang: bericht mai", dokument.GetDatenText(18707));
		// A new summary now reports the imported document's UID for that attachment.
		assertEquals(anhang.GetDocUID(), Summary(m_mail).get().GetAttachments().get(0).GetDocUID());
	}

	/** A mail package (zip) with two attachments of one name in different folders: the attachment panel lists both. */
	@Test
	@Timeout(60)
	void ZweiAnhaengeGleichenNamensImMailpaket() throws Exception
	{
		// Two entries of the same file name in the folders a and b, each with the same few bytes.
		File zip = m_dir.resolve("mail.zip").toFile();
		try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zip)))
		{
			for (String name : new String[] { "a/vertrag.pdf", "b/vertrag.pdf" })
			{
				out.putNextEntry(new java.util.zip.ZipEntry(name));
				out.write("%PDF-1.4".getBytes());
			}
		}
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		m_mail.UploadFile(0, zip);
		cm.EndTransaction();
		// Both entries are listed, not merged by name; get waits at most 20 seconds.
		assertEquals(2, Summary(m_mail).get(20, java.util.concurrent.TimeUnit.SECONDS).GetAttachments().size());
	}
}
