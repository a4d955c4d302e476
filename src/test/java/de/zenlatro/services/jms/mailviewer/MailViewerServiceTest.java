/*
 * Runs the mail viewer against a logged-in office. A message broker and
 * ZenlatroClientMessageController let the viewer ask the program which addresses of a mail belong
 * to contacts. A writable "<uid>.eml" file lets its window save typed text, and opening a mail
 * document through DocumentManager ties the document's open state to the window. Windows are found
 * in MailViewerFenster.m_offen by the list size taken before opening, and each test restores the
 * home folder in finally.
 */
package de.zenlatro.services.jms.mailviewer;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.common.jms.services.zenlatro.ZenlatroClientMessageController;
import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ClassLauncher;
import de.zenlatro.jpa.jms.MessageServiceTest;
import de.zenlatro.jpa.mail.AsposeMailFunctions;
import de.zenlatro.jpa.manager.BaseManager;
import de.zenlatro.jpa.manager.DocumentManager;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The mail viewer asks the program (ZenlatroClientMessageController) about the addresses of a mail: contacts are opened, others taken over. */
class MailViewerServiceTest
{
	/**
	 * A new folder per test for the home folder, the database and the mail files.
	 */
	@TempDir Path m_home;

	/**
	 * The sender matches no contact; the recipient's address is the one the first test stores for
	 * a contact, so the two addresses get different buttons.
	 */
	static final String MAIL = "From: Martin Keller <martin.keller@example.org>\r\nTo: Petra Hoffmann <petra@example.org>\r\n"
		+ "Subject: Wasserschaden\r\nMIME-Version: 1.0\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\nIch kann den Schaden bezeugen.\r\n";

	/**
	 * Returns the window Show adds, found at the list size taken before the call. It then waits up
	 * to 100 × 100 ms = 10 s while any address button still reads "...", and lets queued Swing
	 * events run so the button states read below are final.
	 */
	static MailViewerFenster Fenster(File datei) throws Exception
	{
		int vorher = MailViewerFenster.m_offen.size();
		MailViewerService.Show(datei.getPath());
		MailViewerFenster fenster = MailViewerFenster.m_offen.get(vorher);
		for (int i = 0; i < 100 && fenster.m_adressen.stream().anyMatch(a -> a.m_button.getText().equals("...")); i++)
			Thread.sleep(100);
		SwingUtilities.invokeAndWait(() -> { });
		return fenster;
	}

	@Test
	@Timeout(120)
	void AdressenWerdenGeoeffnetOderUebernommen() throws Exception
	{
		String home = Config.GetHomeDir();
		Config.SetHomeDir(m_home.resolve("home").toString());
		// The controller's questions travel over this broker; finally stops it after the
		// controller and the logout.
		ClassLauncher broker = MessageServiceTest.BrokerStarten(Config.GetHomeDir());
		try
		{
			ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
			Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_home.resolve("db").toString(), m_home.resolve("db").toString(), false, false), dto);
			IClientManager cm = Network.GetClientManager();
			File eml = m_home.resolve("anfrage.eml").toFile();
			Files.writeString(eml.toPath(), MAIL);
			cm.StartTransaction();
			IObjectInfo akte = cm.CreateAkte();
			IObjectInfo mail = DocumentVerwaltungCore.ImportDocumentTA(akte, eml);
			IObjectInfo person = cm.CreatePerson();
			person.SetDaten(2003, "Hoffmann");
			person.SetMessage(3201);
			IObjectInfo adresse = cm.CreateEmail(person);
			adresse.SetDaten(5802, "petra@example.org");
			adresse.SetMessage(3201);
			cm.EndTransaction();
			// Started only after the contact is committed; ExitController in finally stops it.
			ZenlatroClientMessageController.InitController();

			// a mail document is opened as "<uid>.eml"
			File dokument = m_home.resolve(mail.GetZenlatroUID().GetFileNameFromUID() + ".eml").toFile();
			Files.copy(eml.toPath(), dokument.toPath());
			MailViewerFenster fenster = Fenster(dokument);
			// Address 0 is the sender, with no contact: it offers take-over, enabled because the
			// document has an Akte.
			assertEquals("Kontakt übernehmen", fenster.m_adressen.get(0).m_button.getText());
			assertTrue(fenster.m_adressen.get(0).m_button.isEnabled());
			assertEquals("Kontakt öffnen", fenster.m_adressen.get(1).m_button.getText());
			// The open button keeps the UID of the e-mail object, not of the person.
			assertEquals(adresse.GetZenlatroUID(), fenster.m_adressen.get(1).m_kontakt_uid);

			// a mail that is no document has no Akte for a new contact
			MailViewerFenster ohne_akte = Fenster(eml);
			assertFalse(ohne_akte.m_adressen.get(0).m_button.isEnabled());
			assertTrue(ohne_akte.m_adressen.get(1).m_button.isEnabled());
			// Disposed on the Swing thread, so no window outlives the test.
			for (MailViewerFenster f : MailViewerFenster.m_offen)
				SwingUtilities.invokeAndWait(f.m_frame::dispose);
		}
		finally
		{
			ZenlatroClientMessageController.ExitController();
			Network.Abmelden();
			MessageServiceTest.BrokerBeenden(broker);
			Config.SetHomeDir(home);
		}
	}

	/** A mail document opened for editing (its file "<uid>.eml" writable) takes the text typed into the window into its file; one opened read-only can not be written. */
	@Test
	@Timeout(60)
	void MailZumBearbeitenNimmtDenGeschriebenenText() throws Exception
	{
		String home = Config.GetHomeDir();
		Config.SetHomeDir(m_home.resolve("home").toString());
		// Port 0 lets the system pick a free port, which is closed at once; BROKER_PORT names it,
		// and this test starts no broker.
		try (ServerSocket frei = new ServerSocket(0))
		{
			LocalConfig.SetKey("BROKER_PORT", Integer.toString(frei.getLocalPort()));
		}
		try
		{
			// Both files are named as "<uid>.eml"; the second is made read-only, so its window
			// must open non-editable.
			File neu = m_home.resolve("301_7.eml").toFile(), gelesen = m_home.resolve("301_8.eml").toFile();
			Files.writeString(neu.toPath(), MAIL);
			Files.writeString(gelesen.toPath(), MAIL);
			gelesen.setReadOnly();
			MailViewerService.Show(neu.getPath());
			// Takes the last window in m_offen, the one the Show just above opened.
			MailViewerFenster fenster = MailViewerFenster.m_offen.get(MailViewerFenster.m_offen.size() - 1);
			MailViewerService.Show(gelesen.getPath());
			MailViewerFenster nur_lesen = MailViewerFenster.m_offen.get(MailViewerFenster.m_offen.size() - 1);
			// Typing and saving run on the Swing thread, where Swing components must be used.
			SwingUtilities.invokeAndWait(() -> {
				fenster.m_text_area.append("Er wohnt in Köln.");
				fenster.Speichern();
			});
			assertTrue(fenster.m_text_area.isEditable());
			assertFalse(nur_lesen.m_text_area.isEditable());
			// Reading the saved file back through the mail functions shows the old body kept and
			// the typed line added.
			String text = AsposeMailFunctions.ReadMessageFromEml(neu).getBody();
			assertTrue(text.contains("Ich kann den Schaden bezeugen.") && text.contains("Er wohnt in Köln."), text);
			for (MailViewerFenster f : MailViewerFenster.m_offen)
				SwingUtilities.invokeAndWait(f.m_frame::dispose);
		}
		finally
		{
			Config.SetHomeDir(home);
		}
	}

	/** A mail document opened by the program (its file "<uid>.eml" in the office folder) is open while the viewer's window shows it, and closed with the window. */
	@Test
	@Timeout(60)
	void DasFensterZuSchliesstDieMail() throws Exception
	{
		String home = Config.GetHomeDir();
		Config.SetHomeDir(m_home.resolve("home").toString());
		ClassLauncher broker = MessageServiceTest.BrokerStarten(Config.GetHomeDir());
		try
		{
			// the mail viewer service answers its queue (here in this process), as the program starts it
			de.zenlatro.jpa.jms.XDienstSessionHelper.StartService(de.zenlatro.jpa.jms.MessageParam.QueueMailViewer(), MailViewerService::Show);
			// Waits up to 10 s until the queue's service reports running, so the open request
			// below has a listener.
			for (int i = 0; i < 100 && !de.zenlatro.jpa.jms.MessageServiceHelper.IsServiceRunning(de.zenlatro.jpa.jms.MessageParam.QueueMailViewer()); i++)
				Thread.sleep(100);
			ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
			Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_home.resolve("db").toString(), m_home.resolve("db").toString(), false, false), dto);
			IClientManager cm = Network.GetClientManager();
			File eml = m_home.resolve("sachstand.eml").toFile();
			Files.writeString(eml.toPath(), MAIL);
			cm.StartTransaction();
			IObjectInfo mail = DocumentVerwaltungCore.ImportDocumentTA(cm.CreateAkte(), eml);
			cm.EndTransaction();
			// Managers start before OpenDocument; finally closes all documents and stops the
			// managers.
			BaseManager.StartAllManagers();
			int vorher = MailViewerFenster.m_offen.size();
			DocumentManager.OpenDocument(mail.GetZenlatroUID(), false);
			// Polls up to 10 s for the window the service opens on its own thread.
			for (int i = 0; i < 100 && MailViewerFenster.m_offen.size() == vorher; i++)
				Thread.sleep(100);
			MailViewerFenster fenster = MailViewerFenster.m_offen.get(vorher);
			// NotifyChanges runs before each IsOpen check, both after opening and after the
			// dispose.
			DocumentManager.NotifyChanges();
			assertTrue(DocumentManager.IsOpen(mail.GetZenlatroUID()));

			// "Senden" and closing the window both end in its dispose
			SwingUtilities.invokeAndWait(fenster.m_frame::dispose);
			// Lets events queued by the dispose run before the open state is checked.
			SwingUtilities.invokeAndWait(() -> { });
			DocumentManager.NotifyChanges();
			assertFalse(DocumentManager.IsOpen(mail.GetZenlatroUID()), "still open after its window was closed");
		}
		finally
		{
			DocumentManager.CloseAllDocuments();
			BaseManager.StopAllManagers();
			Network.Abmelden();
			MessageServiceTest.BrokerBeenden(broker);
			Config.SetHomeDir(home);
		}
	}
}
