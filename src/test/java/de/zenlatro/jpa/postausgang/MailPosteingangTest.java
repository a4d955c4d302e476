/*
 * Runs a GreenMail SMTP and IMAP server on dynamic ports and a fresh local database whose office
 * data hold an IMAP account pointing at that server. Kanzlei sets both up; Senden mails through
 * the account to the account's own address, so the server keeps the mail for fetching. Fetching
 * goes through PostEingangController, and sending from the outbox through a MAIL_SERVICE_SEND
 * message handed to LocalMailStartHelper. The tests cover importing a fetched mail, read receipts,
 * invoice detection, sending from the outbox, the sender chosen by Akte, sending a copy of a
 * fetched mail and a failed send. Ende undoes the shared state: controller, scan directory,
 * session, server, home directory.
 */
package de.zenlatro.jpa.postausgang;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.aspose.email.MailAddress;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailMessage;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.gui.verwaltung.PostVerwaltung;
import de.zenlatro.jpa.config.PosteingangConfig;
import de.zenlatro.jpa.mail.AsposeMailFunctions;
import de.zenlatro.jpa.verwaltung.BelegVerwaltungCore;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.jpa.jms.services.mail.MailKontenVerwaltung;
import de.zenlatro.jpa.mail.AsposeImapMailHelper;
import de.zenlatro.jpa.mail.LocalMailStartHelper;
import de.zenlatro.jpa.helper.DocQueryInfo;
import de.zenlatro.jpa.helper.VersandHelper;
import de.zenlatro.jpa.network.rmi.RMIMessageParam;
import de.zenlatro.jpa.verwaltung.PostVerwaltungCore;
import de.zenlatro.jpa.mail.param.MailKontoParam;
import de.zenlatro.jpa.mail.param.MailPosteingangParam;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.jpa.network.helper.DataInfo;
import persistent.IObjectInfo;
import persistent.VersandStatus;
import persistent.dto.ErsteAnmeldungDTO;

/** A mail sent through the office's account arrives on the local mail server, is fetched into the incoming post and imported as a document. */
class MailPosteingangTest
{
	@TempDir Path m_dir;
	/**
	 * dynamicPort gives SMTP and IMAP free ports, which Kanzlei reads back through getImap and
	 * getSmtp.
	 */
	GreenMail m_server = new GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_IMAP));
	/**
	 * m_home is read when the test object is built; m_scan_dir stays null unless a test changes
	 * the scan directory.
	 */
	String m_home = Config.GetHomeDir(), m_scan_dir;

	@AfterEach
	void Ende()
	{
		PostEingangController.ExitController();
		// Restores the scan directory only if a test saved the old one.
		if (m_scan_dir != null)
			PosteingangConfig.GetInstance().SetKanzleiScanScanDir(m_scan_dir);
		Network.Abmelden();
		m_server.stop();
		Config.SetHomeDir(m_home);
	}

	/** The office database with an IMAP account on the local mail server. */
	MailKontoParam Kanzlei() throws Exception
	{
		// The server starts first so its ports exist when the account is built; the server user
		// has the same login and password as the account.
		m_server.start(); m_server.setUser("kanzlei@example.org", "kanzlei", "geheim");
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		MailKontoParam konto = new MailKontoParam(MailKontoParam.KontoTyp.imap);
		konto.SetMailkontoName("Kanzlei"); konto.SetMailAbsender("\"Kanzlei\" <kanzlei@example.org>");
		// Incoming and outgoing both use the loopback address with the ports the server got.
		konto.SetEingangServer("127.0.0.1", "kanzlei", "geheim"); konto.SetEingangPort(m_server.getImap().getPort());
		konto.SetAusgangServer("127.0.0.1", "kanzlei", "geheim"); konto.SetAusgangPort(m_server.getSmtp().getPort());
		MailKontenVerwaltung konten = new MailKontenVerwaltung(); konten.AddMailKonto(List.of(konto));
		cm.StartTransaction();
		// The account list goes into field 10848 of the office data inside a transaction;
		// MailHelper.GetMailKonten later returns the account from there.
		cm.GetKanzleiDaten().SetDaten(10848, konten);
		cm.EndTransaction();
		return konto;
	}

	void Senden(MailKontoParam konto, String betreff, File anhang) throws Exception
	{
		MailMessage mail = new MailMessage();
		// Sender is the account's bare address and the recipient the same address, so the mail
		// lands in the account's own mailbox.
		mail.setFrom(new MailAddress(konto.GetMailAbsenderAddressOnly()));
		MailAddressCollection an = new MailAddressCollection(); an.addMailAddress(new MailAddress("kanzlei@example.org")); mail.setTo(an);
		mail.setSubject(betreff); mail.setBody("Anbei der Schriftsatz");
		if (anhang != null)
			AsposeMailFunctions.AddAttachment(mail, anhang);
		AsposeImapMailHelper.SendMail(mail, konto, true, false);
	}

	@Test
	void SentMailIsFetchedAndImportedAsDocument() throws Exception
	{
		MailKontoParam konto = Kanzlei();
		IClientManager cm = Network.GetClientManager();
		Senden(konto, "Schriftsatz Müller", null);
		// Waits up to 5000 ms for one received mail before fetching.
		assertTrue(m_server.waitForIncomingEmail(5000, 1));
		PostEingangController.InitController();
		PostEingangController controller = PostEingangController.GetController();
		// Fetches from the IMAP account into the controller's mail list.
		controller.PostAbholen(new MailPosteingangParam());
		List<PoststueckInfo> post = controller.GetMailList();
		assertEquals(1, post.size());
		assertEquals("Schriftsatz Müller", post.get(0).GetBezeichnung());
		// the account's "Letztes Abholdatum" is the fetch
		Date abgeholt = de.zenlatro.jpa.mail.MailHelper.GetMailKonten().get(0).GetLastDate();
		assertNotNull(abgeholt, "Letztes Abholdatum");
		// Compared as short dates, so only the day has to match.
		assertEquals(MyCalendar.currentDate().GetDatumKurz(), new MyCalendar(abgeholt).GetDatumKurz());
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo doc = cm.CreateDokument(akte);
		// Ties the document to the Akte through the UID the Akte holds in field 9701.
		doc.SetDaten(19329, akte.GetDatenZenlatroUID(9701));
		// Attaching the fetched mail's import data fills the document: its title then reads the
		// mail subject and its file holds the mail text.
		doc.SetMessage(18925, new DataInfo(post.get(0).GetPostImportParam()));
		cm.EndTransaction();
		assertEquals("Schriftsatz Müller", doc.GetItemText(11300));
		File datei = m_dir.resolve("doc.eml").toFile();
		assertTrue(doc.DownloadFile(0, datei));
		assertTrue(Files.readString(datei.toPath()).contains("Anbei der Schriftsatz"));
		// the mail's preview was made as it came in, so its first selection in the basket shows it
		org.junit.jupiter.api.Assumptions.assumeTrue(de.zenlatro.office.OfficeInfo.GetSoffice() != null, "LibreOffice fehlt");
		assertTrue(post.get(0).GetPosteingang().GetDatenBool(1930));
	}

	/** A fetched mail that asks for a read receipt, imported into an Akte, offers "Lesebestätigung senden"; the receipt goes by the outbox to the address asked. */
	@Test
	void ReadReceiptAskedForReachesTheSender() throws Exception
	{
		MailKontoParam konto = Kanzlei();
		IClientManager cm = Network.GetClientManager();
		Senden(konto, "Gutachten Dach", null);
		assertTrue(m_server.waitForIncomingEmail(5000, 1));
		PostEingangController.InitController();
		PostEingangController.GetController().PostAbholen(new MailPosteingangParam());
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo doc = cm.CreateDokument(akte);
		// The first fetched mail is attached to a new document of the Akte.
		doc.SetMessage(18925, new DataInfo(PostEingangController.GetController().GetMailList().get(0).GetPostImportParam()));
		cm.EndTransaction();
		// The fetched mail is expected to ask for a read receipt.
		assertTrue(persistent.dto.DocumentDTOHelper.IsMailLesebestätigungFremdAngefordert((persistent.dto.DocumentDTO) doc.GetDTO()));
		de.zenlatro.gui.verwaltung.DocumentVerwaltung.MailLesebestätigungSenden(doc, akte);
		assertTrue(persistent.dto.DocumentDTOHelper.IsMailLesebestätigungFremdGesendet((persistent.dto.DocumentDTO) doc.GetDTO()));
		// The receipt waits in the outbox; this service message sends it.
		LocalMailStartHelper.Handle(new RMIMessageParam("SERVICE_MAIL", "MAIL_SERVICE_SEND", null));
		// Two mails in all, the fetched one and the receipt, which is therefore at index 1.
		assertTrue(m_server.waitForIncomingEmail(5000, 2));
		MailMessage quittung = MailMessage.load(new java.io.ByteArrayInputStream(GreenMailUtil.getWholeMessage(m_server.getReceivedMessages()[1]).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
		assertEquals("Lesebestätigung: Gutachten Dach", quittung.getSubject());
		// The receipt goes to the address that sent the mail, here the account's own.
		assertEquals("kanzlei@example.org", quittung.getTo().get(0).getAddress());
	}

	PoststueckInfo Poststueck(List<PoststueckInfo> post, String name)
	{
		// Matches the exact name; if no item has it, orElseThrow throws NoSuchElementException.
		return post.stream().filter(p -> p.GetBezeichnung().equals(name)).findFirst().orElseThrow();
	}

	@Test
	void InvoicesInMailsAndScannedLettersAreRecognised() throws Exception
	{
		MailKontoParam konto = Kanzlei();
		File scan = m_dir.resolve("scan").toFile(), anhang = m_dir.resolve("Rechnung_0815.pdf").toFile(), mahnung = m_dir.resolve("Mahnung.pdf").toFile();
		scan.mkdirs();
		for (File datei : new File[] { anhang, mahnung, new File(scan, "Scan_Rechnung_Papier.pdf"), new File(scan, "Scan_Klageerwiderung.pdf") })
			Files.writeString(datei.toPath(), "%PDF-1.4");
		// The old scan directory is kept for Ende before the scan folder is pointed at the test
		// directory.
		m_scan_dir = PosteingangConfig.GetInstance().GetKanzleiScanDir();
		PosteingangConfig.GetInstance().SetKanzleiScanScanDir(scan.getPath());
		Senden(konto, "Unterlagen Juni", anhang);
		Senden(konto, "Schriftsatz Müller", mahnung);
		assertTrue(m_server.waitForIncomingEmail(5000, 2));
		PostEingangController.InitController();
		PostEingangController controller = PostEingangController.GetController();
		controller.PostAbholen(new MailPosteingangParam());

		PoststueckInfo rechnung = Poststueck(controller.GetMailList(), "Unterlagen Juni");
		assertTrue(rechnung.IsMailRechnungAnhang());
		// The second mail's attachment is named Mahnung and must not count as an invoice.
		assertFalse(Poststueck(controller.GetMailList(), "Schriftsatz Müller").IsMailRechnungAnhang());
		// Files in the scan directory arrive in the letter list under their file names.
		assertTrue(Poststueck(controller.GetBriefList(), "Scan_Rechnung_Papier.pdf").IsBriefRechnung());
		assertFalse(Poststueck(controller.GetBriefList(), "Scan_Klageerwiderung.pdf").IsBriefRechnung());
		// "Rechnungen importieren" (VerschiebeRechnungWizard) moves the mail to the unchecked receipts
		PostVerwaltung.VerschiebeRechnungToBuchhaltung(rechnung);
		// The mail lands in the directory of unchecked invoices as an eml file named after its
		// subject.
		assertTrue(new File(BelegVerwaltungCore.GetRechnungUngeprueftDir(), "Unterlagen Juni.eml").isFile());
	}

	/** A mail document in the mail outbox with the text of its file and its attachment (a document of the Akte chosen in the wizard). */
	IObjectInfo MailImAusgang(IClientManager cm) throws Exception
	{
		MailMessage mail = new MailMessage();
		mail.setFrom(new MailAddress("kanzlei@example.org"));
		MailAddressCollection an = new MailAddressCollection(); an.addMailAddress(new MailAddress("mandant@example.org")); mail.setTo(an);
		mail.setSubject("Schriftsatz Müller"); mail.setBody("Anbei der Schriftsatz");
		File datei = m_dir.resolve("mail.eml").toFile(), schriftsatz = m_dir.resolve("Schriftsatz.txt").toFile();
		// The mail is saved as an eml file that becomes the document's file.
		AsposeMailFunctions.SaveMessageToEml(mail, datei);
		Files.writeString(schriftsatz.toPath(), "Klageerwiderung");
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		// The text file is imported into the Akte as its own document and then listed in field
		// 19358 as the mail's attachment.
		IObjectInfo anlage = DocumentVerwaltungCore.ImportDocumentTA(akte, schriftsatz);
		IObjectInfo doc = cm.CreateDokument(akte);
		doc.SetDaten(19332, "eml");
		assertTrue(doc.UploadFile(0, datei));
		doc.SetDaten(19358, List.of(anlage));
		// Puts the mail document into the outbox inside the same transaction.
		VersandHelper.SetMailUploadTA(doc, null);
		cm.EndTransaction();
		return doc;
	}

	static VersandStatus MailVersand(IObjectInfo doc)
	{
		// Field 18742 holds the send state as a VersandStatus.
		return (VersandStatus) doc.GetDataInfo(18742).GetValue();
	}

	/** A mail put in the mail outbox is sent by the mail service on MAIL_SERVICE_SEND with its text and attachment, and then counts as "Versand ok" (30) on that day. */
	@Test
	void MailInOutboxIsSentByMailService() throws Exception
	{
		Kanzlei();
		IObjectInfo doc = MailImAusgang(Network.GetClientManager());
		// Sends what waits in the outbox.
		LocalMailStartHelper.Handle(new RMIMessageParam("SERVICE_MAIL", "MAIL_SERVICE_SEND", null));
		assertTrue(m_server.waitForIncomingEmail(5000, 1));
		// The one received mail, read back from its raw text.
		MailMessage gesendet = MailMessage.load(new java.io.ByteArrayInputStream(GreenMailUtil.getWholeMessage(m_server.getReceivedMessages()[0]).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
		assertEquals("Schriftsatz Müller", gesendet.getSubject());
		assertEquals("Anbei der Schriftsatz", gesendet.getBody().trim());
		assertEquals(1, gesendet.getAttachments().size());
		assertEquals("Schriftsatz.txt", gesendet.getAttachments().get(0).getName());
		assertEquals("Klageerwiderung", new String(gesendet.getAttachments().get(0).getData()));
		assertEquals(30, MailVersand(doc).GetVersandStatus());
		assertNotNull(MailVersand(doc).GetVersandDatum());
		// Once sent, the document counts as outgoing post.
		assertTrue(PostVerwaltungCore.IsPostausgang(doc));
	}

	/** A mail of an Akte that an account is filed to, sent without a sender, goes out with that account's sender, not the first account's. */
	@Test
	void MailOhneAbsenderGehtMitDemKontoIhrerAkte() throws Exception
	{
		MailKontoParam kanzlei = Kanzlei();
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo mail = cm.CreateDokument(akte);
		MailKontoParam konto = new MailKontoParam(MailKontoParam.KontoTyp.imap);
		// The second account is bound to the Akte by its UID; the office account stays first in
		// the list.
		konto.SetMailkontoName("Akte"); konto.SetMailAbsender("akte@example.org"); konto.SetZuordnung(akte.GetZenlatroUID());
		MailKontenVerwaltung konten = new MailKontenVerwaltung(); konten.AddMailKonto(List.of(kanzlei, konto));
		cm.GetKanzleiDaten().SetDaten(10848, konten);
		cm.EndTransaction();
		// With no sender given, the sender is looked up by the document's UID, and the account of
		// its Akte is chosen over the first.
		assertEquals("akte@example.org", de.zenlatro.jpa.mail.MailSenderProvider.GetSender(null, mail.GetZenlatroUID()));
	}

	/**
	 * The copy "Als neu" of a fetched mail, imported with the file type 0 the import wizard writes, is a mail (PutPostausgang sends it
	 * as one by 18735); sent without a sender, its file in the Akte then shows the date and sender it went out with, not the original's.
	 */
	@Test
	void MailAlsNeuEinerAbgeholtenMailWirdAlsMailGesendetUndGespeichert() throws Exception
	{
		MailKontoParam konto = Kanzlei();
		IClientManager cm = Network.GetClientManager();
		Senden(konto, "Stellungnahme Bootshalle", null);
		assertTrue(m_server.waitForIncomingEmail(5000, 1));
		PostEingangController.InitController();
		PostEingangController.GetController().PostAbholen(new MailPosteingangParam());
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo eingang = cm.CreateDokument(akte);
		eingang.SetMessage(18925, new DataInfo(PostEingangController.GetController().GetMailList().get(0).GetPostImportParam()));
		// The fetched copy gets file type 0.
		eingang.SetDaten(19331, 0);
		cm.EndTransaction();
		// The copy runs as a transaction that locks the Akte; Start returns the new document.
		IObjectInfo neu = new de.zenlatro.jpa.network.helper.TAHelper<IObjectInfo>(null, () -> de.zenlatro.gui.verwaltung.DocumentVerwaltung.CopyDocumentTA(eingang, akte, "Stellungnahme Bootshalle (neu erstellt)")).Lock(akte).Start();
		// The copy must carry 14 in field 18735.
		assertEquals(14, neu.GetDatenInt(18735));
		// in the mail viewer: a recipient, the sender emptied; the copy keeps the original's date
		File datei = m_dir.resolve("neu.eml").toFile();
		assertTrue(neu.DownloadFile(0, datei));
		MailMessage kopie = AsposeMailFunctions.ReadMessageFromEml(datei);
		MailAddressCollection an = new MailAddressCollection(); an.addMailAddress(new MailAddress("gutachter@example.org")); kopie.setTo(an);
		// Sender cleared and date set 86400000 ms, one day, back, so the values stored after
		// sending can be told apart from these.
		kopie.setFrom(null); kopie.setDate(new java.util.Date(System.currentTimeMillis() - 86400000L));
		AsposeMailFunctions.SaveMessageToEml(kopie, datei);
		cm.StartTransaction();
		neu.UploadFile(0, datei);
		// The changed file is uploaded again and the document put into the outbox.
		VersandHelper.SetMailUploadTA(neu, null);
		cm.EndTransaction();
		LocalMailStartHelper.Handle(new RMIMessageParam("SERVICE_MAIL", "MAIL_SERVICE_SEND", null));
		assertTrue(m_server.waitForIncomingEmail(5000, 2));
		// Index 1, because the fetched mail was received first.
		javax.mail.internet.MimeMessage gesendet = m_server.getReceivedMessages()[1];
		assertTrue(neu.DownloadFile(0, datei));
		MailMessage gespeichert = AsposeMailFunctions.ReadMessageFromEml(datei);
		// The stored file now has the date and sender of the sent mail, not the values set above.
		assertEquals(gesendet.getSentDate(), gespeichert.getDate());
		assertEquals(((javax.mail.internet.InternetAddress) gesendet.getFrom()[0]).getAddress(), gespeichert.getFrom().getAddress());
	}

	/** A mail that the server does not take is "Versand fehl" (20), the name the post book gives that state, and is found there. */
	@Test
	void MailThatCannotBeSentIsMarkedFailed() throws Exception
	{
		Kanzlei();
		IObjectInfo doc = MailImAusgang(Network.GetClientManager());
		// With the server stopped before sending, the send fails.
		m_server.stop();
		LocalMailStartHelper.Handle(new RMIMessageParam("SERVICE_MAIL", "MAIL_SERVICE_SEND", null));
		assertEquals(20, MailVersand(doc).GetVersandStatus());
		assertEquals("Versand fehl", VersandStatus.GetVersandStatusText(MailVersand(doc).GetVersandStatus()));
		// the post book (PostausgangBuchWindow) lists it under Versandweg "Mail", Versandstatus "Versand fehl"
		DocQueryInfo buch = new DocQueryInfo();
		// Status 35 with send state 20 and post kind Mail, the filter of the post book.
		buch.setStatus(35);
		buch.setVersandStatus(20);
		buch.SetPostartMail();
		// The query returns UIDs; exactly the one document is expected.
		assertEquals(List.of(doc.GetZenlatroUID()), Network.GetClientManager().GetQueryUID(buch));
	}
}
