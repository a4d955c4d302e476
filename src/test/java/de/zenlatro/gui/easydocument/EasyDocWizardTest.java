/*
 * Logs in to a fresh local database, builds the new-template wizard on the event thread and checks
 * that its sample page lists exactly one sample, "Brief". Selecting it must report subtype 100 and
 * fill a temp directory holding body.odt; the test zips that directory, imports it as a template,
 * and checks that the template count grows by one and that the stored file downloads with content.
 */
package de.zenlatro.gui.easydocument;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.ZipHelper;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Dokumentvorlagen verwalten › "Neue Dokumentvorlage erstellen": the wizard offers sample templates to start from. */
class EasyDocWizardTest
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
	void NeueDokumentvorlageBeginntMitEinerMustervorlage() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		// A one-element array carries the page out of the lambda, which can only capture
		// effectively final locals; checked exceptions are rethrown unchecked so they still fail
		// the test.
		EasyDocMusterVorlagePage[] seite = new EasyDocMusterVorlagePage[1];
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				EasyDocWizard wizard = new EasyDocWizard();
				wizard.OnAuswahlMusterVorlage();
				seite[0] = wizard.m_mustervorlagePage;
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		});
		List<String> namen = seite[0].m_mustervorlageControl.GetObjectList().stream().map(m -> m.get_name()).collect(Collectors.toList());
		assertEquals(List.of("Brief"), namen);

		// the sample chosen is what the wizard copies, zips and imports as the new template (EasyDocVorlageBearbeiten)
		SwingUtilities.invokeAndWait(() -> seite[0].m_mustervorlageControl.SelectFirstObject());
		assertEquals(100, seite[0].GetSubType());
		assertTrue(new File(seite[0].GetTempDir(), "body.odt").isFile());
		String zip = m_dir.resolve("vorlage.xml.zip").toString();
		ZipHelper.ZipDir(seite[0].GetTempDir(), zip);
		IClientManager cm = Network.GetClientManager();
		// Counted before the import, so the assertion below proves exactly one template was added.
		int vorher = cm.GetDocVorlagenList().size();
		cm.StartTransaction();
		IObjectInfo vorlage = cm.ImportObjectFromXmlZip(zip, "vorlage.xml");
		cm.EndTransaction();
		assertEquals(vorher + 1, cm.GetDocVorlagenList().size());
		// Field 901 of the imported template holds the subtype 100 reported by the page.
		assertEquals(100, vorlage.GetDatenInt(901));
		File datei = m_dir.resolve("datei.odt").toFile();
		assertTrue(vorlage.DownloadFile(0, "", datei) && datei.length() > 0);
	}
}
