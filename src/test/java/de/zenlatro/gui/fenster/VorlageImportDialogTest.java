package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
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

	@Test
	void ExportedReferatTemplatesAreComparedWithTheDatabase() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		String export = m_dir.resolve("export").toFile().getPath();
		new java.io.File(export).mkdirs();
		LocalConfig.SetKey("EXPORT_DIR", export);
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
		// Zivilrecht is changed by the user, Forderungen deleted
		cm.StartTransaction();
		zivil.SetDaten(18806, "Zivil");
		cm.DoDelete(forderungen);
		cm.EndTransaction();

		SwingSizeHelper.Init();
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
}
