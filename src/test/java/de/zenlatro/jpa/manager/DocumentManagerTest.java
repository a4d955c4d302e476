/*
 * Checks how DocumentManager records documents it opened through the office program set by
 * OfficeConfig.SetOOPath, read-only or writable. Each test moves the home directory into the
 * temporary directory and puts an executable script named soffice under office/program. It then
 * commits a first login and creates the manager before making an Akte with an odt document. Ende
 * closes all documents, exits the manager, logs out and restores the earlier home directory, so
 * later tests are not affected.
 */
package de.zenlatro.jpa.manager;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.OfficeConfig;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** A document opened read-only in LibreOffice (--view, which writes no lock file) is forgotten when the viewer has ended. */
@Timeout(60)
class DocumentManagerTest
{
	@TempDir Path m_dir;
	/**
	 * Saved before a test moves the home directory, and put back in Ende.
	 */
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		// Documents are closed before the manager exits, and the home directory is restored last.
		DocumentManager.CloseAllDocuments();
		DocumentManager.GetManager().Exit();
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	@Test
	void LesemodusEndetMitDemBetrachter() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		// LibreOffice's stand-in: the launcher hands on to soffice.bin, which shows the document for a second
		Path programm = Files.createDirectories(m_dir.resolve("office/program"));
		// A copy of /bin/sleep under the name the script starts; COPY_ATTRIBUTES keeps it
		// executable.
		Files.copy(Path.of("/bin/sleep"), programm.resolve("soffice.bin"), StandardCopyOption.COPY_ATTRIBUTES);
		// exec replaces the shell, so the descendant process's command ends in soffice.bin and the
		// loop below can find it; the argument 1 makes it end after a second.
		Files.writeString(programm.resolve("soffice"), "#!/bin/sh\nexec \"$(dirname \"$0\")/soffice.bin\" 1\n");
		// Without the executable bit the document could not be opened through the script.
		programm.resolve("soffice").toFile().setExecutable(true);
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		OfficeConfig.SetOOPath(m_dir.resolve("office").toString());
		DocumentManager.CreateManager();
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo doc = cm.CreateDokument(cm.CreateAkte());
		doc.SetDaten(18737, "odt");
		doc.UploadFile(0, Files.writeString(m_dir.resolve("brief.odt"), "Brief").toFile());
		// incoming post: opened read-only
		doc.SetDaten(18720, 30);
		cm.EndTransaction();

		assertTrue(DocumentVerwaltung.DocumentOpen(doc, false));
		ProcessHandle betrachter = null;
		// Polls the descendants until the viewer shows up; the class-wide 60-second timeout bounds
		// the wait.
		while (betrachter == null)
			betrachter = ProcessHandle.current().descendants().filter(p -> p.info().command().orElse("").endsWith("soffice.bin")).findFirst().orElse(null);
		// Lets the manager update its state before the read-only check.
		DocumentManager.NotifyChanges();
		assertTrue(DocumentManager.IsOpenReadOnly(doc.GetZenlatroUID()));
		// Blocks until the sleep process has ended.
		betrachter.onExit().get();
		// A second update after the exit is what lets the manager drop the document.
		DocumentManager.NotifyChanges();
		assertFalse(DocumentManager.IsOpen(doc.GetZenlatroUID()), "still open after the viewer ended");

		// opened again in the outbox: writable now
		assertTrue(DocumentVerwaltung.DocumentOeffnenImPostworkflow(doc));
		assertTrue(DocumentManager.IsOpen(doc.GetZenlatroUID()));
		assertFalse(DocumentManager.IsOpenReadOnly(doc.GetZenlatroUID()));
	}

	/** A document shown read-only and then opened for editing (Bearbeiten) is fetched anew as a writable copy. */
	@Test
	void NachDemLesenZumBearbeitenGeoeffnetIstEsBeschreibbar() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		Path programm = Files.createDirectories(m_dir.resolve("office/program"));
		// This script exits at once, and the test never waits for a process.
		Files.writeString(programm.resolve("soffice"), "#!/bin/sh\nexit 0\n");
		programm.resolve("soffice").toFile().setExecutable(true);
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		OfficeConfig.SetOOPath(m_dir.resolve("office").toString());
		DocumentManager.CreateManager();
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo doc = cm.CreateDokument(cm.CreateAkte());
		doc.SetDaten(18737, "odt");
		doc.UploadFile(0, Files.writeString(m_dir.resolve("brief.odt"), "Brief").toFile());
		cm.EndTransaction();

		// The same document is opened read-only first and then for editing, and the state switches
		// to writable.
		DocumentManager.OpenDocument(doc.GetZenlatroUID(), true);
		assertTrue(DocumentManager.IsOpenReadOnly(doc.GetZenlatroUID()));
		DocumentManager.OpenDocument(doc.GetZenlatroUID(), false);
		assertFalse(DocumentManager.IsOpenReadOnly(doc.GetZenlatroUID()));
	}
}
