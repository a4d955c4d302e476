/*
 * Checks importing an Akte from a zip package: the number it gets, the Bearbeiter and Referat set,
 * and a package path containing '!'. Each test redirects the home directory into a temporary
 * folder and makes a first login against a local database there. It writes a package holding one
 * akte.xml with Paket and passes the package's path to
 * ImportExportVerwaltung.ImportAkteParamZipFile, which returns the UIDs of the created Akten.
 * Network.FromUID turns those UIDs back into objects, and Ende logs out and restores the home
 * directory.
 */
package de.zenlatro.gui.verwaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** "Aktenimport" of a zip package (ImportExportVerwaltung.ImportAkteParamZipFile): each imported Akte gets the next Aktenzeichen. */
class AkteImportTest
{
	@TempDir Path m_dir;
	/**
	 * Read when the test instance is built, before SetHomeDir changes the global home.
	 */
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	Path Paket(String name, String in_sachen) throws IOException
	{
		Path zip = m_dir.resolve(name);
		// Creates missing parent folders, needed when name holds a subfolder such as
		// Import!/paket.zip.
		Files.createDirectories(zip.getParent());
		// in_sachen goes into the insachen attribute of the akte element as is; each package names
		// the same one client person.
		String xml = "<AktenImportParam><akte insachen=\"" + in_sachen + "\" wegen=\"Werklohn\"/>"
			+ "<person rolle=\"Mandant\" name=\"Schneider\" vorname=\"Jana\" ort=\"Berlin\"/></AktenImportParam>";
		// Closing the stream through try-with-resources writes the zip's central directory before
		// the import reads the file.
		try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip)))
		{
			out.putNextEntry(new ZipEntry("akte.xml"));
			out.write(xml.getBytes(StandardCharsets.UTF_8));
		}
		return zip;
	}

	@Test
	void ImportierteAktenBekommenDasNaechsteAktenzeichen() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.resolve("db").toString(), m_dir.resolve("db").toString(), false, false), dto);

		List<ZenlatroUID> erste = ImportExportVerwaltung.ImportAkteParamZipFile(Paket("a.zip", "Schneider ./. Wolf").toString(), null, null);
		List<ZenlatroUID> zweite = ImportExportVerwaltung.ImportAkteParamZipFile(Paket("b.zip", "Becker ./. Lang").toString(), null, null);

		// Two-digit year: 2026 % 100 = 26 gives 26, while 2007 gives 7, padded to 07.
		String jahr = String.format("%02d", MyCalendar.currentDate().GetYear() % 100);
		IObjectInfo akte = Network.FromUID(erste.get(0));
		// The first import in the fresh database gets number 1, and the expected text carries the
		// in-Sachen text after the number; the second import gets 2.
		assertEquals("1/" + jahr + " Schneider ./. Wolf", akte.GetItemText(18441));
		assertEquals("2/" + jahr, Network.FromUID(zweite.get(0)).GetItemText(18400));
		assertEquals(1, akte.GetObjectInfoList(9632).size(), "the client of the package");
	}

	/** An imported Akte comes in as a new one: the importing user is its Hauptbearbeiter in the Bearbeiter list the Stammdaten page saves from, the Referat is the wizard's first. */
	@Test
	void ImportierteAkteHatHauptbearbeiterUndReferat() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.resolve("db").toString(), m_dir.resolve("db").toString(), false, false), dto);

		IObjectInfo akte = Network.FromUID(ImportExportVerwaltung.ImportAkteParamZipFile(Paket("a.zip", "Schneider ./. Wolf").toString(), null, null).get(0));
		List<persistent.DezernatParam> bearbeiter = akte.GetDataInfo(9661).GetDezernatParamList();
		// The logged-in user must be the Bearbeiter the helper picks for type 100 from the saved
		// list.
		assertEquals(Network.GetAnmeldeUID(), persistent.hilfsklassen.DezernatParamHelper.GetBearbeiterFuerTyp(100, bearbeiter));
		assertEquals(Network.GetAnmeldeUID(), akte.GetDatenZenlatroUID(9607));
		assertEquals(de.zenlatro.jpa.helper.KanzleiDaten.GetAktenReferateStringList().get(0), akte.GetDatenText(9612));
	}

	/** A package in a folder whose name ends in "!" (a "jar:" URL would end the file name there) is read as any other. */
	@Test
	void PaketInEinemOrdnerMitAusrufezeichen() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.resolve("db").toString(), m_dir.resolve("db").toString(), false, false), dto);

		// Only the ending is checked, so the number in front is not part of this test.
		List<ZenlatroUID> akten = ImportExportVerwaltung.ImportAkteParamZipFile(Paket("Import!/paket.zip", "Schneider ./. Wolf").toString(), null, null);
		assertEquals(1, akten.size());
		assertTrue(Network.FromUID(akten.get(0)).GetItemText(18441).endsWith(" Schneider ./. Wolf"));
	}
}
