package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.gui.verwaltung.OODispatcherVerwaltung;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.verwaltung.ImportExportVerwaltungCore;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Vorlagen verwalten › Import: the exported template files are compared with the templates of the database. */
@Timeout(60)
class VorlageImportDialogTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();
	VorlageImportDialog m_dialog;

	@AfterEach
	void Ende() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> { if (m_dialog != null) m_dialog.GetWindow().dispose(); });
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	/** A new database, and the export directory "export" as the dialog's directory. */
	String Anmelden() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		String export = m_dir.resolve("export").toFile().getPath();
		new java.io.File(export).mkdirs();
		LocalConfig.SetKey("EXPORT_DIR", export);
		SwingSizeHelper.Init();
		return export;
	}

	/** The template saved in its editor as VorlagenVerwaltung.ReferatVorlageBearbeiten stores the dialog (OK, "Original" not ticked). */
	static void ImEditorSpeichern(IObjectInfo vorlage) throws Exception
	{
		ReferatVorlageDialog[] dialog = new ReferatVorlageDialog[1];
		SwingUtilities.invokeAndWait(() -> { dialog[0] = new ReferatVorlageDialog(); dialog[0].SetReferatVorlage(vorlage); });
		Network.GetClientManager().StartTransaction();
		dialog[0].GetReferatVorlage(vorlage);
		Network.GetClientManager().EndTransaction();
	}

	@Test
	void ExportedReferatTemplatesAreComparedWithTheDatabase() throws Exception
	{
		String export = Anmelden();
		IClientManager cm = Network.GetClientManager();
		IObjectInfo allgemein = null, zivil = null, forderungen = null;
		for (IObjectInfo vorlage : cm.GetReferatVorlagenList())
		{
			String name = vorlage.GetDatenText(20303);
			allgemein = name.equals("Allgemein") ? vorlage : allgemein;
			zivil = name.equals("Zivilrecht") ? vorlage : zivil;
			forderungen = name.equals("Forderungen") ? vorlage : forderungen;
			// VorlagenExportDialog
			assertTrue(ImportExportVerwaltungCore.ExportVorlage(export, vorlage));
		}
		// Zivilrecht is changed by the user in the editor, Forderungen deleted
		ImEditorSpeichern(zivil);
		cm.StartTransaction();
		cm.DoDelete(forderungen);
		cm.EndTransaction();

		List<String> zeilen = new ArrayList<>();
		IObjectInfo a = allgemein, z = zivil;
		SwingUtilities.invokeAndWait(() -> {
			m_dialog = new VorlageImportDialog();
			m_dialog.SetVorlageTyp(106);
			for (ImportDialog.ImportInfoParam p : m_dialog.m_import_info_param_list)
				zeilen.add(p.GetImportBezeichnung() + " " + p.GetRefStatus() + " " + (p.GetRefId().equals(a.GetZenlatroUID()) ? "Allgemein" : p.GetRefId().equals(z.GetZenlatroUID()) ? "Zivilrecht" : "-"));
		});
		zeilen.sort(null);
		assertEquals(List.of("Allgemein orig. Allgemein", "Forderungen neu -", "Zivilrecht mod. Zivilrecht"), zeilen);
	}

	@Test
	void AFileOfTheTemplatesLastChangeIsIdentical() throws Exception
	{
		String export = Anmelden(), später = m_dir.resolve("später").toFile().getPath();
		IClientManager cm = Network.GetClientManager();
		// Zivilrecht saved in the editor: its file carries the editor's mark
		IObjectInfo zivil = cm.GetReferatVorlage("Zivilrecht");
		ImEditorSpeichern(zivil);
		// a second after the templates were saved (the files are dated to the second)
		Thread.sleep(1100);
		for (IObjectInfo vorlage : cm.GetReferatVorlagenList())
			assertTrue(ImportExportVerwaltungCore.ExportVorlage(export, vorlage));
		// Zivilrecht changed and exported again, then its first file imported again
		cm.StartTransaction();
		zivil.SetDaten(18806, "Zivil");
		cm.EndTransaction();
		new java.io.File(später).mkdirs();
		assertTrue(ImportExportVerwaltungCore.ExportVorlage(später, zivil));
		assertNotNull(ImportExportVerwaltungCore.ImportSilent(export + "/Referatvorlage-Zivilrecht.xml"));
		cm.ReloadVorlageCache();
		// the Bereich, empty in the first file, is empty again
		assertEquals("", zivil.GetDatenText(18806));

		// imported and unchanged since: "orig.", and "Vorschlag" ticks the newer file
		assertEquals(List.of("Allgemein identisch orig. Nein", "Forderungen identisch orig. Nein", "Zivilrecht identisch orig. Nein",
			"Zivilrecht neuer orig. Ja"), Zeilen(106, export, später));
		// saved in the editor a second later: "mod."
		Thread.sleep(1100);
		ImEditorSpeichern(zivil);
		cm.ReloadVorlageCache();
		assertEquals(List.of("Zivilrecht älter mod. Nein"), Zeilen(106, später));
	}

	/** The rows of the import dialog of the template type for the directories: name, date comparison, status and whether "Vorschlag" ticks them. */
	List<String> Zeilen(int typ, String... dirs) throws Exception
	{
		List<String> zeilen = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			if (m_dialog != null)
				m_dialog.GetWindow().dispose();
			m_dialog = new VorlageImportDialog();
			m_dialog.SetVorlageTyp(typ);
			for (String dir : dirs)
			{
				m_dialog.m_dirEdit.SetText(dir);
				m_dialog.OnVerzeichnisChanged();
				for (ImportDialog.ImportInfoParam p : m_dialog.m_import_info_param_list)
					zeilen.add(p.GetImportBezeichnung() + " " + p.GetDateVergleich() + " " + p.GetRefStatus() + " " + p.GetRefVorschlag());
			}
		});
		return zeilen.stream().sorted().toList();
	}

	@Test
	void DocumentTemplateFilesAndAnEditInTheAssistant() throws Exception
	{
		String export = Anmelden(), später = m_dir.resolve("später").toFile().getPath();
		IClientManager cm = Network.GetClientManager();
		// a second after the templates were made (the files are dated to the second)
		Thread.sleep(1100);
		for (IObjectInfo vorlage : cm.GetDocVorlagenList())
			if (List.of("Schreiben", "Klage").contains(vorlage.GetDatenText(20303)))
				assertTrue(ImportExportVerwaltungCore.ExportVorlage(export, vorlage));
		// Klage edited as VorlagenVerwaltung.EasyDocVorlageBearbeiten stores the wizard's file, exported again, then its first file imported
		cm.StartTransaction();
		IObjectInfo klage = cm.ImportObjectFromXmlZip(export + "/Dokumentvorlage-Klage.xml.zip", "vorlage.xml");
		klage.SetDaten(18806, "Klagen");
		klage.SetDaten(1202, new DataInfo(new java.util.Date()));
		cm.EndTransaction();
		new java.io.File(später).mkdirs();
		assertTrue(ImportExportVerwaltungCore.ExportVorlage(später, klage));
		assertNotNull(ImportExportVerwaltungCore.ImportSilent(export + "/Dokumentvorlage-Klage.xml.zip"));
		cm.ReloadVorlageCache();

		List<String> zeilen = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			m_dialog = new VorlageImportDialog();
			m_dialog.SetVorlageTyp(107);
			for (String dir : List.of(export, später))
			{
				m_dialog.m_dirEdit.SetText(dir);
				m_dialog.OnVerzeichnisChanged();
				for (ImportDialog.ImportInfoParam p : m_dialog.m_import_info_param_list)
					zeilen.add(p.GetImportBezeichnung() + " " + p.GetDateVergleich());
			}
		});
		assertEquals(List.of("Klage identisch", "Klage neuer", "Schreiben identisch"), zeilen.stream().sorted().toList());
	}

	/** Gebühren: a file names its fee table and is compared only with the template of that table and name. */
	@Test
	void FeeTemplateFilesAreComparedWithinTheirTable() throws Exception
	{
		String export = Anmelden();
		IClientManager cm = Network.GetClientManager();
		IObjectInfo mahn = null;
		for (IObjectInfo vorlage : cm.GetGebührVorlageList(2025))
		{
			mahn = vorlage.GetDatenText(20303).equals("Mahnverfahren") ? vorlage : mahn;
			assertTrue(ImportExportVerwaltungCore.ExportVorlage(export, vorlage));
		}
		// a second later an RVG 2021 template of the same name is made, as VorlagenVerwaltung.NeueGebührVorlageTA makes it
		Thread.sleep(1100);
		cm.StartTransaction();
		IObjectInfo mahn_2021 = cm.CreateGebührVorlage();
		mahn_2021.SetDaten(21001, 2021);
		mahn_2021.SetDaten(20303, "Mahnverfahren");
		mahn_2021.SetMessage(3201);
		cm.EndTransaction();

		List<String> zeilen = new ArrayList<>();
		IObjectInfo m = mahn;
		SwingUtilities.invokeAndWait(() -> {
			m_dialog = new VorlageImportDialog();
			m_dialog.SetVorlageTyp(101);
			for (ImportDialog.ImportInfoParam p : m_dialog.m_import_info_param_list)
				zeilen.add(p.GetImportBezeichnung() + " " + p.GetDateVergleich() + " " + (m.GetZenlatroUID().equals(p.GetRefId()) ? "2025" : "-"));
		});
		assertEquals(List.of("Außergerichtliche Vertretung (2025) identisch -", "Klageverfahren 1. Instanz (2025) identisch -",
			"Mahnverfahren (2025) identisch 2025"), zeilen.stream().sorted().toList());
	}

	/**
	 * Zinsstaffeln: Basiszins exported, deleted and imported from its file (now with another uid); the dialog lists the file with
	 * the template of its name, and importing it there again replaces that template instead of making a second one.
	 */
	@Test
	void AFileOfATemplateImportedBeforeReplacesIt() throws Exception
	{
		String export = Anmelden();
		IClientManager cm = Network.GetClientManager();
		IObjectInfo basiszins = cm.GetStaffelVorlagenList().get(0);
		assertTrue(ImportExportVerwaltungCore.ExportVorlage(export, basiszins));
		cm.StartTransaction();
		cm.DoDelete(basiszins);
		cm.EndTransaction();
		cm.ReloadVorlageCache();
		for (String status : List.of("neu", "orig."))
			SwingUtilities.invokeAndWait(() -> {
				m_dialog = new VorlageImportDialog();
				m_dialog.SetVorlageTyp(110);
				ImportDialog.ImportInfoParam datei = m_dialog.m_import_info_param_list.get(0);
				assertEquals(status, datei.GetRefStatus());
				// as "Importieren" imports the ticked file
				assertTrue(m_dialog.Import(datei));
				m_dialog.GetWindow().dispose();
				cm.ReloadVorlageCache();
			});
		assertEquals(List.of("Basiszins"), cm.GetStaffelVorlagenList().stream().map(v -> v.GetDatenText(20303)).toList());
	}

	/** Termine: the file of a system template (Allgemeiner Termin, 20301 = 100) is compared with it by its system id. */
	@Test
	void ASystemTemplatesFileIsComparedBySystemId() throws Exception
	{
		String export = Anmelden();
		for (IObjectInfo vorlage : Network.GetClientManager().GetTerminVorlagenList())
			assertTrue(ImportExportVerwaltungCore.ExportVorlage(export, vorlage));

		assertEquals(List.of("Allgemeiner Termin identisch sys/orig Nein"),
			Zeilen(103, export).stream().filter(z -> z.startsWith("Allgemeiner Termin ")).toList());
	}

	/** The export dialog of Vorlagen verwalten: Status (in the import dialog's words) and System of the database's templates. */
	@Test
	void TheExportListShowsStatusAndSystem() throws Exception
	{
		Anmelden();
		IClientManager cm = Network.GetClientManager();
		ImEditorSpeichern(cm.GetReferatVorlage("Zivilrecht"));
		cm.ReloadVorlageCache();
		List<String> zeilen = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			// the export dialog of Referate and Termine, as VorlagenVerwaltenPropPage.OnExport fills it
			for (List<IObjectInfo> vorlagen : List.of(cm.GetReferatVorlagenList(), cm.GetTerminVorlagenList()))
			{
				VorlageExportDialog export = new VorlageExportDialog();
				export.SetVorlagen(vorlagen);
				zeilen.addAll(Zellen(export.fm_ObjektView));
				export.GetWindow().dispose();
			}
		});
		assertEquals(List.of("Allgemein orig. Nein", "Forderungen orig. Nein", "Zivilrecht mod. Nein",
			"Allgemeiner Termin sys/orig Ja", "Besprechung orig. Nein", "Gerichtstermin orig. Nein", "Telefontermin orig. Nein"), zeilen);
	}

	/** The rows of a template table: its cells but the check box and the date of the last change. */
	static List<String> Zellen(JTable tabelle)
	{
		List<String> zeilen = new ArrayList<>();
		for (int z = 0; z < tabelle.getRowCount(); z++)
		{
			List<String> zellen = new ArrayList<>();
			for (int s = 0; s < tabelle.getColumnCount(); s++)
				if (!tabelle.getColumnName(s).matches("|Änderung.*"))
					zellen.add(String.valueOf(tabelle.getValueAt(z, s)));
			zeilen.add(String.join(" ", zellen));
		}
		return zeilen;
	}

	/** Vorlagen verwalten › Kopieren: the copy goes through an exchange file of the template (a zip for a document template) and must not replace it;
	 * the copy of a system template is none, so the original's file is still compared with the original. */
	@Test
	void ACopyKeepsTheOriginal() throws Exception
	{
		String export = Anmelden();
		OODispatcherVerwaltung.InitOODispatcher();
		IClientManager cm = Network.GetClientManager();
		IObjectInfo referat = cm.GetReferatVorlagenList().stream().filter(v -> v.GetDatenText(20303).equals("Zivilrecht")).findFirst().get();
		IObjectInfo schreiben = cm.GetDocVorlage("Schreiben");
		assertTrue(VorlagenVerwaltung.VorlageKopieren("Zivilrecht Kopie", 106, referat));
		assertTrue(VorlagenVerwaltung.VorlageKopieren("Schreiben Kopie", 107, schreiben));
		cm.ReloadVorlageCache();

		assertEquals("Zivilrecht", referat.GetDatenText(20303));
		String referate = cm.GetReferatVorlagenList().stream().map(v -> v.GetDatenText(20303)).sorted().collect(Collectors.joining(", "));
		assertEquals("Allgemein, Forderungen, Zivilrecht, Zivilrecht Kopie", referate);
		assertEquals(schreiben.GetZenlatroUID(), cm.GetDocVorlage("Schreiben").GetZenlatroUID());
		assertNotEquals(schreiben.GetZenlatroUID(), cm.GetDocVorlage("Schreiben Kopie").GetZenlatroUID());

		// a second after the templates were made (the files are dated to the second), the system template Mandant copied
		Thread.sleep(1100);
		assertTrue(VorlagenVerwaltung.VorlageKopieren("Mandant Firma", 109, cm.GetVorlage(109, "Mandant")));
		cm.ReloadVorlageCache();
		assertTrue(ImportExportVerwaltungCore.ExportVorlage(export, cm.GetVorlage(109, "Mandant")));
		assertEquals(List.of("Mandant identisch sys/orig Nein"), Zeilen(109, export));
	}
}
