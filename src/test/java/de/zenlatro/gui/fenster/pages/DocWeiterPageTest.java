package de.zenlatro.gui.fenster.pages;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.local.XToolClientManager;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;

/** The documents of an imported beA message (PostVerwaltung.BeaPosteingangImportierenTA): its attachments, and the page "Weitere" of its first document. */
class DocWeiterPageTest
{
	@TempDir Path m_dir;

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
	}

	@Test
	void MetadatenDerBeaNachrichtAufDerSeiteWeitere() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		SwingSizeHelper.Init();
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo nachricht = cm.CreateDokument(akte), anhang = cm.CreateDokument(akte);
		// the message's further documents name it (DOC_BEA_MAIN); its metadata zip (DOC_NACHRICHTMETA_DATA) and a send protocol
		anhang.SetDaten(19389, nachricht);
		File zip = m_dir.resolve("metaimport.zip").toFile();
		Files.write(zip.toPath(), new byte[] { 'P', 'K', 5, 6 });
		nachricht.UploadFile(18916, zip);
		nachricht.UploadFile(18928, zip);
		cm.EndTransaction();
		// AkteDocumentPage offers "beA Nachricht anzeigen" on an attachment of the message
		assertTrue(anhang.GetDatenBool(18797));
		assertFalse(nachricht.GetDatenBool(18797));

		String[] texte = new String[3];
		SwingUtilities.invokeAndWait(() -> {
			DocWeiterPage seite = new DocWeiterPage();
			seite.SetDocInfo(nachricht);
			texte[0] = seite.m_meta_label.GetText();
			texte[1] = seite.m_sendeprotokoll_label.GetText();
			texte[2] = seite.m_prüf_label.GetText();
		});
		assertArrayEquals(new String[] { "Metadateien vorhanden", "Sendeprotokoll vorhanden", "Es gibt keine Prüfdatei" }, texte);
	}
}
