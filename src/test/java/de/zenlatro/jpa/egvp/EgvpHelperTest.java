/*
 * Exercises the EGVP message path in three tests: writing a dunning application into a send folder
 * and reading back the receipt that EgvpClient.Zustellen puts into a receive folder; starting the
 * client with folders taken from the local settings; and importing a court reply that matches no
 * Akte. The first test works on a fresh local database created with Network.CommitErsteAnnmeldung.
 * After each test the client is signed off and the home directory is reset to the value captured
 * before, so the tests may change LocalConfig freely.
 */
package de.zenlatro.jpa.egvp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.postausgang.EDAInputHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** A dunning application is written as an EGVP message into the send directory; the receipt that comes back is read as an EDA record. */
class EgvpHelperTest
{
	@TempDir Path m_dir;
	/**
	 * Read when JUnit creates the test instance, before any test has changed the home directory.
	 */
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Abmelden()
	{
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	@Test
	void MahnantragIsWrittenAndItsReceiptReadBack() throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		// Creates the local database with both directories in the temporary folder;
		// GetClientManager on the next line needs this sign-on.
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		File senden = m_dir.resolve("senden").toFile(), empfang = m_dir.resolve("empfang").toFile();
		File antrag = m_dir.resolve("antrag.eda").toFile();
		Files.writeString(antrag.toPath(), "Antrag Mahnbescheid");
		EgvpParam param = new EgvpParam();
		param.SetEmpfänger("AG Wedding");
		param.SetFileName("antrag.eda");
		param.SetNachrichtEgvpDir(senden.toString());
		param.SetNachrichtenTyp(EgvpHelper.NachrichtenTyp.MAHN_ANTRAG);
		// Creating the Akte and document, uploading the file, storing the parameters and sending
		// all run inside one open transaction.
		cm.StartTransaction();
		IObjectInfo doc = cm.CreateDokument(cm.CreateAkte());
		doc.UploadFile(0, antrag);
		// The send call receives only the document and a flag, so the EgvpParam map travels as the
		// document's data 1217.
		doc.SetDaten(1217, param.GetMap());
		File nachricht = EgvpHelper.VersendenEDA_TA(doc, true);
		cm.EndTransaction();
		// The message is a folder directly inside the send folder, holding the uploaded file under
		// the file name from the parameters.
		assertEquals(senden, nachricht.getParentFile());
		assertEquals("Antrag Mahnbescheid", Files.readString(new File(nachricht, "antrag.eda").toPath()));
		// The single message in the send folder must give the value 1, and exactly one file must
		// then be in the receive folder.
		assertEquals(1, egvp.client.EgvpClient.Zustellen(senden, empfang));
		File[] eingang = empfang.listFiles();
		assertEquals(1, eingang.length);
		EDAInputHelper.EdaInputParam quittung = EDAInputHelper.GetEdaInputParam(eingang[0]);
		assertTrue(EDADataHelper.IsQuittung(quittung));
		assertEquals("antrag.eda", quittung.get_eda_out_dateiname());
		assertTrue(quittung.get_satzbeschreibung().contains("AG Wedding"));
		// The plain application text is not an EDA record, so GetEdaInputParam returns null for
		// it.
		assertNull(EDAInputHelper.GetEdaInputParam(antrag));
	}

	@Test
	void OpeningTheClientSendsFromTheFoldersOfTheEgvpSettings() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		File senden = m_dir.resolve("egvp_senden").toFile(), empfang = m_dir.resolve("egvp_empfang").toFile();
		empfang.mkdirs();
		// The send folder has its own setter, while the receive folder is set through the generic
		// key; only the receive folder is created beforehand.
		LocalConfig.SetEGVPVersendenDir(senden.getPath());
		LocalConfig.SetKey("EGVP_EMPFANG_DIR", empfang.getPath());
		File nachricht = new File(senden, "20261214_Mahnantrag");
		nachricht.mkdirs();
		Files.writeString(new File(nachricht, "antrag.eda").toPath(), "Antrag Mahnbescheid");
		EgvpHelper.WriteNachricht(nachricht, java.util.Map.of("nachrichtentyp", "MAHN_ANTRAG", "empfaenger", "AG Wedding"), "antrag.eda");

		// The client sends in the background, so the loop polls every 100 ms for at most 300
		// rounds, about 30 seconds, until the message folder shows up under gesendet.
		EgvpHelper.StartEgvpClient();
		File gesendet = new File(senden, "gesendet/20261214_Mahnantrag");
		for (int i = 0; i < 300 && gesendet.isDirectory() == false; i++)
			Thread.sleep(100);
		assertTrue(gesendet.isDirectory());
		assertEquals(1, empfang.listFiles().length);
		assertTrue(EDADataHelper.IsQuittung(EDAInputHelper.GetEdaInputParam(empfang.listFiles()[0])));
	}

	/** A court's reply that names no Akte of the office is left for the manual import, and the next reply can still take the EDA lock. */
	@Test
	void ReplyWithoutAkteLeavesTheEdaLockFree() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		File antwort = m_dir.resolve("antwort.eda").toFile();
		Files.writeString(antwort.toPath(), "satzart=Widerspruch\nsatzbeschreibung=Widerspruch des Antragsgegners\n");
		// ImportEdaSonst must return false for a reply that names no Akte.
		assertFalse(de.zenlatro.gui.verwaltung.PostVerwaltung.ImportEdaSonst(EDAInputHelper.GetEdaInputParam(antwort), antwort));
		// TryLock(0) succeeding shows that the failed import released the EDA lock; Unlock frees
		// it again for later tests.
		assertTrue(EdaHelper.TryLock(0));
		EdaHelper.Unlock();
	}
}
