package de.zenlatro.gui.verwaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** A document built from a seeded template (DocumentVerwaltung.BaueDokumentTA): the script fields are filled from the office and the Akte. */
class DocumentBauenTest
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
	void SchreibenAusVorlageTraegtKanzleiUndAktenzeichen() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei Recht & Ordnung";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		IObjectInfo vorlage = cm.GetDocVorlage("Schreiben");
		assertNotNull(vorlage);
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo doc = cm.CreateDokument(akte);
		File datei = DocumentVerwaltung.BaueDokumentTA(doc, vorlage);
		cm.EndTransaction();
		String inhalt;
		try (ZipFile zip = new ZipFile(datei))
		{
			inhalt = new String(zip.getInputStream(zip.getEntry("content.xml")).readAllBytes(), StandardCharsets.UTF_8);
		}
		assertTrue(inhalt.contains("Kanzlei Recht &amp; Ordnung"), inhalt);
		assertTrue(inhalt.contains(akte.GetItemText(18400)));
		assertFalse(inhalt.contains("Text("), inhalt);
	}

	/** The Mahnbescheid of a claim account is an EDA record (PostVerwaltung.PutPostausgang sends it over EGVP); the stand-in EGVP client answers it with a receipt. */
	@Test
	void MahnbescheidIsAnEdaRecordTheEgvpClientAnswers() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei Recht & Ordnung";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo doc = cm.CreateDokument(cm.CreateAkte());
		File datei = DocumentVerwaltung.BaueDokumentTA(doc, cm.GetDocVorlage("Mahnbescheid (EDA)"));
		de.zenlatro.jpa.egvp.EgvpParam param = new de.zenlatro.jpa.egvp.EgvpParam();
		param.SetEmpfänger("Amtsgericht Coburg - Zentrales Mahngericht");
		param.SetFileName("Mahnbescheid.edaxml");
		param.SetNachrichtEgvpDir(m_dir.resolve("senden").toString());
		param.SetNachrichtenTyp(de.zenlatro.jpa.egvp.EgvpHelper.NachrichtenTyp.MAHN_ANTRAG);
		doc.SetDaten(1217, param.GetMap());
		File nachricht = de.zenlatro.jpa.egvp.EgvpHelper.VersendenEDA_TA(doc, true);
		cm.EndTransaction();
		// PostVerwaltungCore.IsEda: the suffix starts with "eda"
		assertEquals("edaxml", doc.GetDatenText(18737));
		String inhalt = java.nio.file.Files.readString(datei.toPath(), StandardCharsets.ISO_8859_1);
		assertTrue(inhalt.contains("<name>Kanzlei Recht &amp; Ordnung</name>"), inhalt);
		assertFalse(inhalt.contains("Text("), inhalt);
		assertEquals(inhalt, java.nio.file.Files.readString(new File(nachricht, "Mahnbescheid.edaxml").toPath(), StandardCharsets.ISO_8859_1));
		assertEquals(1, egvp.client.EgvpClient.Zustellen(m_dir.resolve("senden").toFile(), m_dir.resolve("empfang").toFile()));
		assertEquals(1, m_dir.resolve("empfang").toFile().listFiles().length);
	}
}
