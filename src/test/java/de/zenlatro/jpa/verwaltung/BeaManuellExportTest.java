/*
 * Logs in to a fresh local database and points the beA export directory into the temp dir. Then,
 * for Akten numbered 9 and 10 of 2025, it imports the same letter, puts it in the Ausfertigung
 * basket and moves it on to manual beA dispatch. Only the second letter gets a signature uploaded
 * before its move. The assertions then read the export folder from disk: one subfolder per
 * Aktenzeichen, the plain letter alone, and the signed one with a .p7s file holding the signature
 * bytes, with nothing else at the top level.
 */
package de.zenlatro.jpa.verwaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.DefaultProtokollHandler;
import de.zenlatro.gui.verwaltung.PostworkflowVerwaltung;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.postausgang.PostConfig;
import persistent.IObjectInfo;
import persistent.KorbContentParam;
import persistent.dto.ErsteAnmeldungDTO;

/**
 * "Manuell per beA versenden" › Ausführen: each letter lies once in the beA export folder, in the subfolder of its Aktenzeichen, where the
 * folder question sends the user; a signed one with its signature beside it, as the beA dispatch hands both on.
 */
class BeaManuellExportTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	@Test
	void LettersOfTwoAktenLieInTheSubfoldersOfTheirAktenzeichen() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.resolve("db").toString(), false, false), dto);
		// Einstellungen › Verzeichnisse, beA "Senden"
		PostConfig.SetBeaExportDir(m_dir.resolve("beA senden").toString());
		IClientManager cm = Network.GetClientManager();
		IObjectInfo workflow = cm.GetAnmeldeBearbeiter().GetDatenObject(16251);
		File brief = m_dir.resolve("Schreiben.pdf").toFile();
		// The content only has to be bytes to copy; no PDF reader opens this file.
		Files.writeString(brief.toPath(), "%PDF-1.4 Schreiben");
		File signatur = m_dir.resolve("sig.pkcs7").toFile();
		Files.writeString(signatur.toPath(), "Signatur");
		// The Aktenzeichen built from these two numbers become the folder names 9_25 and 10_25
		// that the assertions check.
		for (int nummer : new int[] { 9, 10 })
		{
			cm.StartTransaction();
			IObjectInfo akte = cm.CreateAkte();
			akte.SetDaten(9127, KanzleiDaten.GetAktenzeichen(nummer, 2025));
			IObjectInfo doc = DocumentVerwaltungCore.ImportDocumentTA(akte, brief);
			PostVerwaltungCore.AddAusfertigungKorbTA(workflow, doc, null);
			cm.EndTransaction();
			// the second signed in the Signatur basket (SignaturDialog)
			if (nummer == 10) doc.UploadFile(18909, signatur);
			// The entry names the source basket, the letter and the forwarding action. The basket
			// UID is read after EndTransaction, when the letter already lies in it.
			KorbContentParam content = new KorbContentParam(PostworkflowVerwaltungCore.GetKorb(workflow, "PW_ID_AUSFERTIGUNGKORB").GetZenlatroUID(),
				doc.GetZenlatroUID(), "WEITER_BEA_MANUELLAUSGANG");
			PostworkflowVerwaltung.MoveToBeaManuell(content, new DefaultProtokollHandler());
		}

		assertArrayEquals(new String[] { "Schreiben.pdf" }, m_dir.resolve("beA senden/9_25").toFile().list());
		String[] signiert = m_dir.resolve("beA senden/10_25").toFile().list();
		// File.list returns names in no fixed order, so they are sorted before the comparison.
		Arrays.sort(signiert);
		assertArrayEquals(new String[] { "Schreiben.pdf", "Schreiben.pdf.p7s" }, signiert);
		assertEquals("Signatur", Files.readString(m_dir.resolve("beA senden/10_25/Schreiben.pdf.p7s")));
		// Exactly two entries at the top level, so no letter was written outside its Aktenzeichen
		// folder.
		assertEquals(2, m_dir.resolve("beA senden").toFile().list().length);
	}
}
