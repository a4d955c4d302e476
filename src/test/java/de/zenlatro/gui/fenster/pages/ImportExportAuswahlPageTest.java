package de.zenlatro.gui.fenster.pages;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.gui.verwaltung.OODispatcherVerwaltung;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The import wizard's page "Wählen Sie bitte die zu importierenden Akten" (DataImportWizard): it lists the exchange files of the chosen directory. */
class ImportExportAuswahlPageTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();
	IClientManager m_cm;

	@BeforeEach
	void Anmelden() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		SwingSizeHelper.Init();
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		m_cm = Network.GetClientManager();
		OODispatcherVerwaltung.InitOODispatcher();
	}

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** An Ordner written to an xml exchange file (message 12653) is offered for import. */
	@Test
	void ExportierterOrdnerWirdAngeboten() throws Exception
	{
		Path export = m_dir.resolve("export");
		export.toFile().mkdirs();
		m_cm.StartTransaction();
		IObjectInfo ordner = m_cm.CreateOrdner();
		// as OrdnerAnlegenWizard.GetOrdnerInfo names it
		ordner.SetDaten(9139, "Ordner 1");
		ordner.SetDaten(9112, "Mietsachen");
		m_cm.EndTransaction();
		assertTrue(ordner.SetLocalMessage(12653, new DataInfo(export.resolve("ordner.xml").toString())));

		int[] zeilen = new int[1];
		SwingUtilities.invokeAndWait(() -> {
			ImportExportAuswahlPage page = new ImportExportAuswahlPage();
			page.InitAkteImport(export.toString());
			zeilen[0] = page.m_inhaltViewControl.GetObjectList().size();
		});
		assertEquals(1, zeilen[0]);
	}

	/** An Ordner imported from a zipped exchange file is noted in the import session of its directory, as one from an xml file, so a later session hides it. */
	@Test
	void ImportAusZipWirdInDerSitzungVermerkt() throws Exception
	{
		Path export = m_dir.resolve("export");
		export.toFile().mkdirs();
		m_cm.StartTransaction();
		IObjectInfo ordner = m_cm.CreateOrdner();
		ordner.SetDaten(9139, "Ordner 1");
		m_cm.EndTransaction();
		String zip = export.resolve("ordner.zip").toString();
		assertTrue(ordner.SetLocalMessage(12653, new DataInfo(zip)));

		IObjectInfo importiert = de.zenlatro.gui.verwaltung.ImportExportVerwaltung.Import(zip, true);
		assertEquals(java.util.List.of(importiert.GetZenlatroUID().GetUIDPart()), new persistent.hilfsklassen.ObjectXmlHelper().GetImportSessionUIDs(export.toString()));
	}
}
