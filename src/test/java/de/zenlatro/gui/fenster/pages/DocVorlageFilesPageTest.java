/*
 * Creates a document template through DocVorlageFilesPage by importing three generated ODT files
 * as fragments, with the file dialog replaced by a UserInterfaceSwing that returns the prepared
 * paths in order. The third fragment gets a condition on the input VOLLMACHT, and the document is
 * then built with that input set to "NEIN". The test reads content.xml from the resulting file and
 * expects the first two fragments' text, with the script in the first resolved to the Akte's item
 * text, and nothing from the third. The replaced user interface is restored in Ende.
 */
package de.zenlatro.gui.fenster.pages;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.UserInterfaceSwing;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** A document template made in DocVorlageDialog › Dateien holds its text as fragments (905); a document built from it takes their text. */
class DocVorlageFilesPageTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();
	/**
	 * Captured so Ende can restore the interface replaced during the test.
	 */
	UserInterfaceCore m_ui = UserInterfaceCore.m_current_interface;

	@AfterEach
	void Ende()
	{
		UserInterfaceCore.m_current_interface = m_ui;
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** Three fragments imported as "Einzufügende Inhalte" (OnFragmentImport), the third with a condition (DocFragmentBedingungDialog) the document does not meet. */
	@Test
	void DokumentAusFragmenten() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei Recht & Ordnung";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		IClientManager cm = Network.GetClientManager();
		// The script tag is escaped with &lt; and &gt; because it sits inside XML text; once the
		// XML is parsed it reads as a real script tag.
		List<String> dateien = new LinkedList<>(List.of(Odt("Unser Zeichen: &lt;script&gt;Text(\"AKTE.AKTENZEICHEN\")&lt;/script&gt;"),
			Odt("Mit freundlichen Grüßen"), Odt("Anlage: Vollmacht")));
		UserInterfaceCore.m_current_interface = new UserInterfaceSwing()
		{
			@Override
			protected String GetOpenFileNameGui(String dateiname, String hinweis, String suffix)
			{
				// Each open-file request takes the next prepared path; a fourth import would find
				// the list empty and throw.
				return dateien.remove(0);
			}
		};
		IObjectInfo[] vorlage = new IObjectInfo[1];
		// VorlagenVerwaltung.NeueDocVorlageExtern: the page works in the transaction open while the dialog shows
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				cm.StartTransaction();
				vorlage[0] = cm.CreateDocVorlage();
				DocVorlageFilesPage seite = new DocVorlageFilesPage();
				seite.SetVorlageInfo(vorlage[0]);
				seite.m_subtypCombo.SetCurrentFlag(100);
				// Called explicitly after the flag is set, before the imports.
				seite.OnSubTypChanged();
				for (int i = 0; i < 3; i++)
					seite.OnFragmentImport();
				// The condition goes on the third imported fragment, the one with "Anlage:
				// Vollmacht".
				seite.m_fragmentView.GetObjectList().get(2).set_bedingung("<script>Text(\"INPUT.VOLLMACHT\")</script>");
				seite.GetVorlageInfo(vorlage[0]);
				vorlage[0].SetMessage(3201);
				cm.EndTransaction();
			}
			catch (Exception e)
			{
				// Runnable cannot throw checked exceptions, so they are wrapped; invokeAndWait
				// reports the failure to the test thread.
				throw new RuntimeException(e);
			}
		});
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo doc = cm.CreateDokument(akte);
		// "NEIN" for VOLLMACHT is what leaves out the conditional third fragment.
		doc.SetInputText("VOLLMACHT", "NEIN");
		File datei = DocumentVerwaltung.BaueDokumentTA(doc, vorlage[0]);
		cm.EndTransaction();
		assertNotNull(datei);
		String inhalt;
		try (ZipFile zip = new ZipFile(datei))
		{
			inhalt = new String(zip.getInputStream(zip.getEntry("content.xml")).readAllBytes(), StandardCharsets.UTF_8);
		}
		// The second fragment is followed directly by </office:text>, so the third fragment's
		// paragraph must be absent.
		assertTrue(inhalt.contains("<text:p>Unser Zeichen: " + akte.GetItemText(18400) + "</text:p><text:p>Mit freundlichen Grüßen</text:p></office:text>"), inhalt);
	}

	String Odt(String text) throws Exception
	{
		// Created in the @TempDir, so the fragments are removed with it.
		File datei = File.createTempFile("fragment", ".odt", m_dir.toFile());
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(datei)))
		{
			// A minimal ODT: the mimetype entry comes first, then a content.xml holding one
			// paragraph with the given text.
			out.putNextEntry(new ZipEntry("mimetype"));
			out.write("application/vnd.oasis.opendocument.text".getBytes(StandardCharsets.UTF_8));
			out.putNextEntry(new ZipEntry("content.xml"));
			out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><office:document-content xmlns:office=\"urn:oasis:names:tc:opendocument:xmlns:office:1.0\""
				+ " xmlns:text=\"urn:oasis:names:tc:opendocument:xmlns:text:1.0\" office:version=\"1.2\"><office:body><office:text><text:p>" + text
				+ "</text:p></office:text></office:body></office:document-content>").getBytes(StandardCharsets.UTF_8));
		}
		return datei.getAbsolutePath();
	}
}
