/*
 * Files a data disclosure for one person and checks the result. It creates a person with a birth
 * date, a street address with a c/o line and a post-box address. It then runs the wizard's two
 * inner runnables directly on the test thread, catching their results through ConnectDirect. The
 * search result must be a CSV-like text that contains the person's lines. The creation step must
 * file exactly two documents in the Art. 15 folder: the ODT it returns and a CSV. Both are
 * downloaded and checked for the name with umlauts. The test is skipped when no LibreOffice is
 * found.
 */
package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipFile;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.office.OfficeInfo;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The information under Art. 15 DSGVO (DSGVOAuskunftWizard): the data of a person is collected and filed as a CSV and a LibreOffice document. */
class DSGVOAuskunftTest
{
	@TempDir Path m_dir;
	/**
	 * Captured before the test changes the home directory, and restored in Ende.
	 */
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	@Test
	void AuskunftMitGeburtsdatumLiegtImOrdner() throws Exception
	{
		// assumeTrue makes the test skipped rather than failed when no soffice binary is found.
		assumeTrue(OfficeInfo.GetSoffice() != null, "LibreOffice fehlt");
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		// The database lives in its own "db" subfolder, apart from the "home" directory set above.
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.resolve("db").toString(), m_dir.resolve("db").toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo person = cm.CreatePerson();
		person.SetDaten(2002, "Anna");
		person.SetDaten(2003, "Süßmann");
		// The check below expects "12.03.1975" from these arguments, so the month is passed here
		// as 3 for March.
		person.SetDaten(2043, new MyCalendar(1975, 3, 12));
		IObjectInfo anschrift = cm.CreateAnschrift(person);
		anschrift.SetDaten(9800, "Lindenallee 12");
		anschrift.SetDaten(9801, "50667");
		anschrift.SetDaten(9802, "Köln");
		anschrift.SetDaten(9804, "c/o Praxis Brenner");
		IObjectInfo postfach = cm.CreateAnschrift(person);
		postfach.SetDaten(9806, 1);
		postfach.SetDaten(2225, "4411");
		postfach.SetDaten(9801, "24001");
		postfach.SetDaten(9802, "Kiel");
		person.SetMessage(3201);
		cm.EndTransaction();
		SwingSizeHelper.Init();

		AtomicReference<DSGVOAuskunftWizard> wizard = new AtomicReference<>();
		// The wizard is a Swing component, so it is built on the event thread. Only its runnables
		// run on the test thread.
		SwingUtilities.invokeAndWait(() -> wizard.set(new DSGVOAuskunftWizard()));
		AtomicReference<Object> daten = new AtomicReference<>(), dokument = new AtomicReference<>();
		// DatensucheRunnable is an inner class, so it is created on the wizard instance.
		DSGVOAuskunftWizard.DatensucheRunnable suche = wizard.get().new DatensucheRunnable(person);
		suche.ConnectDirect(daten::set);
		// run() is called directly instead of on a thread, so the result handed to ConnectDirect
		// is already in daten when the assertions read it.
		suche.run();
		assertInstanceOf(String.class, daten.get());
		assertTrue(((String) daten.get()).contains("Person;Geburtsdatum;12.03.1975"), (String) daten.get());
		// the addresses as entered on the address page: with the c/o line, and the post box with its number
		assertTrue(((String) daten.get()).contains("Anschrift;Anschrift 1;c/o Praxis Brenner, Lindenallee 12, 50667 Köln\nAnschrift;Anschrift 2;Postfach 4411, 24001 Kiel"), (String) daten.get());

		// CSV and LibreOffice format: the ODT is converted from the ISO-8859-1 source and keeps its umlauts
		DSGVOAuskunftWizard.DatenerstellenRunnable erstellen = wizard.get().new DatenerstellenRunnable("Anna Süßmann", false, true, false, true, (String) daten.get());
		// The ODT document object arrives through this callback, in the same way as the search
		// result.
		erstellen.ConnectDirect(dokument::set);
		erstellen.run();
		IObjectInfo odt = (IObjectInfo) dokument.get();
		assertNotNull(odt, "the LibreOffice document of the information");
		IObjectInfo ordner = de.zenlatro.gui.verwaltung.AktenVerwaltung.GetOrdner(de.zenlatro.jpa.verwaltung.ProtokollVerwaltung.GetAuskunftOrdnerDSGVO15());
		// The folder's document set is copied into a list, so removing an entry below does not
		// change the DTO.
		java.util.List<de.zenlatro.core.network.helper.ZenlatroUID> dokumente = new java.util.ArrayList<>(((persistent.dto.AkteDTO) ordner.GetDTO()).m_documentSet);
		// Exactly two documents are expected: one is the returned ODT, and the other must be the
		// CSV.
		assertEquals(2, dokumente.size(), "the folder's Dokumente page lists both");
		// remove returns true only if the ODT's UID is in the folder, which leaves just the CSV's
		// UID at index 0.
		assertTrue(dokumente.remove(odt.GetZenlatroUID()));
		IObjectInfo csv = Network.FromUID(dokumente.get(0));
		File datei = m_dir.resolve("auskunft.csv").toFile();
		csv.DownloadFile(0, datei);
		// The CSV is read as UTF-8, so "Süßmann" matches only if the umlauts were written in that
		// encoding.
		String inhalt = Files.readString(datei.toPath(), StandardCharsets.UTF_8);
		assertTrue(inhalt.contains("Person;Name;Süßmann"), inhalt);
		File odt_datei = m_dir.resolve("auskunft.odt").toFile();
		odt.DownloadFile(0, odt_datei);
		// An ODT is a zip archive, and its text is in the content.xml entry.
		try (ZipFile zip = new ZipFile(odt_datei))
		{
			inhalt = new String(zip.getInputStream(zip.getEntry("content.xml")).readAllBytes(), StandardCharsets.UTF_8);
		}
		assertTrue(inhalt.contains("Person;Name;Süßmann"), inhalt);
		// The wizard window is disposed on the event thread.
		SwingUtilities.invokeAndWait(() -> wizard.get().dispose());
	}
}
