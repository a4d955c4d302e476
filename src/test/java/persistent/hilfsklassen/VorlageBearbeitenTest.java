/*
 * Checks the round trip for editing an existing document template. The template is exported to a
 * zip through SetLocalMessage(12653), unpacked, its single .odt rewritten, zipped again and
 * imported. The test then expects the same UID, the same template count and the changed body. A
 * second test feeds tampered exchange files to ImportObjectFromXmlZip and expects it to throw on a
 * file element pointing outside the unpack directory and on a serialised value of a foreign class.
 * Each test starts with its own first login on a new local database.
 */
package persistent.hilfsklassen;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.InvalidClassException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZipHelper;
import de.zenlatro.gui.verwaltung.OODispatcherVerwaltung;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** "Bestehende Vorlage abändern": the template is unpacked for the office program and packed back; the changed template replaces the old one. */
class VorlageBearbeitenTest
{
	/**
	 * A new directory per test holds the database (db) and every zip and unpacked folder.
	 */
	@TempDir Path m_dir;

	@AfterEach
	void Ende()
	{
		// Runs after each test, passed or failed, so the next first login starts logged out.
		Network.Abmelden();
	}

	@Test
	void ChangedTemplateReplacesItself() throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		// Nothing in the test creates "Schreiben", so it must exist right after this first login.
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.resolve("db").toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		OODispatcherVerwaltung.InitOODispatcher();
		IObjectInfo vorlage = cm.GetDocVorlage("Schreiben");
		// Counted before the import to show later that the import replaced rather than added.
		int anzahl = cm.GetDocVorlagenList().size();

		// EasyDocWizard.EntpackeVorlage and EasyDocScriptPage.GetTempFileName: the body is the template's "*.odt"
		String zip = m_dir.resolve("temp.xml.zip").toString(), dir = m_dir.resolve("vorlage").toString();
		// 12653 writes the template's export zip to the given path and reports success.
		assertTrue(vorlage.SetLocalMessage(12653, new DataInfo(zip)));
		ZipHelper.UnzipFile(zip, dir);
		List<File> odt = FileHelper.GetFileList(dir, "odt");
		// Exactly one .odt must be in the export; plain text is enough because only its bytes are
		// compared later.
		assertEquals(1, odt.size());
		Files.writeString(odt.get(0).toPath(), "GEAENDERT");
		// EasyDocWizard.ZipVorlage, then VorlagenVerwaltung.EasyDocVorlageBearbeiten
		String neu = m_dir.resolve("tempvorlage.xml.zip").toString();
		ZipHelper.ZipDir(dir, neu);
		cm.StartTransaction();
		IObjectInfo importiert = cm.ImportObjectFromXmlZip(neu, "vorlage.xml");
		cm.EndTransaction();
		// Reloaded so the lookups below go through the cache after the import.
		cm.ReloadVorlageCache();

		// Same UID and unchanged count: the template was replaced, not copied.
		assertEquals(vorlage.GetZenlatroUID(), importiert.GetZenlatroUID());
		assertEquals(anzahl, cm.GetDocVorlagenList().size());
		File datei = m_dir.resolve("body.odt").toFile();
		assertTrue(cm.GetDocVorlage("Schreiben").DownloadFile(0, datei));
		assertEquals("GEAENDERT", Files.readString(datei.toPath()));
	}

	@Test
	void ImportNimmtNurDateienUndWerteDerAustauschdatei() throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.resolve("db").toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		OODispatcherVerwaltung.InitOODispatcher();
		String zip = m_dir.resolve("temp.xml.zip").toString(), dir = m_dir.resolve("vorlage").toString();
		assertTrue(cm.GetDocVorlage("Schreiben").SetLocalMessage(12653, new DataInfo(zip)));
		ZipHelper.UnzipFile(zip, dir);
		Path xml = Path.of(dir, "vorlage.xml");
		String original = Files.readString(xml);

		// a file element names a file beside the directory the export is unpacked to (FileHelper.GetUniqueTempDir), not in it
		Path aussen = Files.writeString(Path.of(Config.GetTempDir(), "aussen.txt"), "AUSSEN");
		// Only the first element whose text starts with datei_ is changed; the rest stays as
		// exported.
		Files.writeString(xml, original.replaceFirst(">datei_[^<]*<", ">../aussen.txt<"));
		ZipHelper.ZipDir(dir, m_dir.resolve("datei.xml.zip").toString());
		cm.StartTransaction();
		assertThrows(ZenlatroException.class, () -> cm.ImportObjectFromXmlZip(m_dir.resolve("datei.xml.zip").toString(), "vorlage.xml"));
		// The transaction opened above is still open after the throw and is discarded here.
		cm.RollbackTransaction();
		// The file lies in the shared temp directory outside m_dir, so it is removed by hand.
		Files.delete(aussen);

		// a field holds a Java-serialised value of a class that is none of the program's values
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes))
		{
			out.writeObject(new org.jdom.Element("wert"));
		}
		// Starts again from the untouched export text, so the path change above is gone; the new
		// feld with Base64 bytes goes before the first existing one.
		Files.writeString(xml, original.replaceFirst("<feld ", "<feld id=\"20304\" typ=\"java\">" + Base64.getEncoder().encodeToString(bytes.toByteArray()) + "</feld><feld "));
		ZipHelper.ZipDir(dir, m_dir.resolve("wert.xml.zip").toString());
		cm.StartTransaction();
		assertThrows(InvalidClassException.class, () -> cm.ImportObjectFromXmlZip(m_dir.resolve("wert.xml.zip").toString(), "vorlage.xml"));
		cm.RollbackTransaction();
	}
}
