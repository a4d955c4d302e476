/*
 * Tests the incoming post basket on a new local database. Mail writes an .eml file with attached
 * files into the controller's mail directory. It starts the controller, lets it read the incoming
 * post and returns the first mail it lists. The tests check the shown attachments and the dates a
 * mail passes to the name page. They also check that EDA files follow the chosen sort direction.
 * Ende stops the controller before logging out.
 */
package de.zenlatro.gui.postausgang;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.aspose.email.MailAddress;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailMessage;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.mail.AsposeMailFunctions;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.postausgang.PostEingangController;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.dto.ErsteAnmeldungDTO;

/** Fetched mails in the E-Mail basket: their attachments are listed, and they are dated by the mail. */
@Timeout(60)
class PosteingangKorbWindowTest
{
	@TempDir Path m_dir;
	/**
	 * Read at construction, before the tests move the home dir into the temp dir.
	 */
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		// The controller is stopped before logout, while the session it read through still exists.
		PostEingangController.ExitController();
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** A fetched mail of the date with the attachments, as the controller stores it from the mail incoming directory. */
	PoststueckInfo Mail(String betreff, java.util.Date datum, String... anlagen) throws Exception
	{
		// Each test that calls Mail gets its own home dir and database in the temp dir.
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		MailMessage mail = new MailMessage();
		mail.setFrom(new MailAddress("vermieter@example.org"));
		MailAddressCollection an = new MailAddressCollection(); an.addMailAddress(new MailAddress("kanzlei@example.org")); mail.setTo(an);
		// The mail's own date is what MailWirdMitIhremDatumVorgeschlagen expects to find on the
		// stored mail.
		mail.setSubject(betreff); mail.setBody("Anbei"); mail.setDate(datum);
		for (String name : anlagen)
		{
			File anlage = m_dir.resolve(name).toFile();
			// Each attached file holds its own name as content; it only has to exist to be
			// attached.
			Files.writeString(anlage.toPath(), name);
			AsposeMailFunctions.AddAttachment(mail, anlage);
		}
		// The file goes into the directory the controller returns for null, which ReadPosteingang
		// then reads.
		AsposeMailFunctions.SaveMessageToEml(mail, new File(PostEingangController.GetMailEingangDir(null), "mail.eml"));
		PostEingangController.InitController();
		PostEingangController.GetController().ReadPosteingang();
		// Only one .eml is written, so the first entry of the mail list is this mail.
		return PostEingangController.GetController().GetMailList().get(0);
	}

	@Test
	void JedeAnlageDerMailWirdGezeigt() throws Exception
	{
		Mail("Kautionsabrechnung", new java.util.Date(), "Kautionsabrechnung.pdf", "Fotos_Rolltor.zip");
		PosteingangKorbWindow[] korb = new PosteingangKorbWindow[1];
		SwingSizeHelper.Init();
		SwingUtilities.invokeAndWait(() -> { korb[0] = new PosteingangKorbWindow(); korb[0].OnInitAnwender(); });
		// as after the login: the basket reads the incoming post five seconds later, then the user opens the E-Mail basket
		for (int i = 0; i < 100 && !korb[0].m_mail_label.GetText().equals("1"); i++)
			Thread.sleep(100);
		// Opens the E-Mail basket once the counter shows one mail, or after about ten seconds.
		SwingUtilities.invokeAndWait(() -> korb[0].OnMailButton());
		// Waits up to ten seconds for both attachments to appear in the panel.
		for (int i = 0; i < 100 && korb[0].fm_AnlagenWrapPanel.getComponentCount() < 2; i++)
			Thread.sleep(100);
		// An empty invokeAndWait lets queued layout and visibility changes finish before the panel
		// is read.
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(2, korb[0].fm_AnlagenWrapPanel.getComponentCount());
		// Every attachment entry must be visible, not just added to the panel.
		assertTrue(Arrays.stream(korb[0].fm_AnlagenWrapPanel.getComponents()).allMatch(Component::isVisible));
	}

	@Test
	void MailWirdMitIhremDatumVorgeschlagen() throws Exception
	{
		// Three days ago at 9:40, with no seconds, so comparisons to the minute by GetDatumZeit
		// are exact.
		MyCalendar datum = new MyCalendar(java.sql.Timestamp.valueOf(java.time.LocalDate.now().minusDays(3).atTime(9, 40)));
		PoststueckInfo mail = Mail("Ortstermin Obstgarten", datum.GetDate());
		// the basket's row, the import's Dokumentdatum, and its Eingangsdatum as the Posteingangsbuch takes it
		assertEquals(datum.GetDatumZeit(), MyCalendar.GetDatumZeit(mail.GetEingangsDatum()));
		PoststueckNamePage seite = new PoststueckNamePage();
		seite.SetPoststückInfo(mail);
		// The page proposes the mail's day as the document date.
		assertEquals(datum.GetDatumKurz(), seite.m_dokumentdatum.GetMyDate().GetDatumKurz());
		// The delivery date keeps the mail's time as well as its day.
		assertEquals(datum.GetDatumZeit(), MyCalendar.GetDatumZeit(seite.GetZustellDatum()));
	}

	/** The EDA inbox (Mahneingang) lists its records in the chosen order, newest or oldest first, as the other baskets do. */
	@Test
	void EdaEingangFolgtDerSortierung() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		// The EDA inbox is read from the EGVP receive directory, which is created first if
		// missing.
		File eda_dir = new File(LocalConfig.GetEGVPEmpfangDir());
		eda_dir.mkdirs();
		long jetzt = System.currentTimeMillis();
		// Files 1 to 3 are backdated by that many days. For example, file 2 gets now minus
		// 172,800,000 ms, so file 1 is the newest.
		for (int tag = 1; tag <= 3; tag++)
		{
			File eda = new File(eda_dir, "mahnbescheid_" + tag + ".eda");
			Files.writeString(eda.toPath(), "EDA " + tag);
			eda.setLastModified(jetzt - tag * 86400000L);
		}
		PostEingangController.InitController();
		PostEingangController.GetController().ReadPosteingang();
		// All three files must be read as records before the basket shows them.
		assertEquals(3, PostEingangController.GetController().GetMahnList().size());
		PosteingangKorbWindow[] korb = new PosteingangKorbWindow[1];
		SwingSizeHelper.Init();
		String[] reihenfolge = new String[2];
		SwingUtilities.invokeAndWait(() -> {
			korb[0] = new PosteingangKorbWindow();
			// OnMahnButton fills the list view in the current sort direction.
			korb[0].OnMahnButton();
			reihenfolge[0] = Namen(korb[0]);
			// the user switches the direction, and the inbox is shown again
			korb[0].OnViewUpDown();
			// After OnViewUpDown flips the direction, the inbox is shown again to fill the list in
			// the new order.
			korb[0].OnMahnButton();
			reihenfolge[1] = Namen(korb[0]);
		});
		// newest first, then oldest first
		assertEquals("mahnbescheid_1.eda, mahnbescheid_2.eda, mahnbescheid_3.eda", reihenfolge[0]);
		// Reversed: the oldest file, mahnbescheid_3, now comes first.
		assertEquals("mahnbescheid_3.eda, mahnbescheid_2.eda, mahnbescheid_1.eda", reihenfolge[1]);
	}

	/**
	 * The file names of the listed records, in list order, joined with ", ".
	 */
	static String Namen(PosteingangKorbWindow korb)
	{
		return String.join(", ", korb.m_eingangView.GetObjectList().stream().map(p -> p.GetRefFile().getName()).toList());
	}
}
