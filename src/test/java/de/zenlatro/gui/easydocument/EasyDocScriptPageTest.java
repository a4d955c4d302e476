package de.zenlatro.gui.easydocument;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The function list of the template editor (Dokumentvorlagen verwalten › Bestehende Vorlage abändern): every field it offers is filled when a document is made. */
class EasyDocScriptPageTest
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
	void JedeAngeboteneFunktionWirdImDokumentGefuellt() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei Recht";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		List<ScriptInfo> funktionen = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> funktionen.addAll(new EasyDocScriptPage().m_scriptinfo_list));
		assertTrue(funktionen.size() > 20, "" + funktionen.size());

		// an invoice document of an Akte, its proceeding named as RechnungVerwaltung hands it on
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo doc = cm.CreateDokument(akte);
		doc.SetDaten(19312, cm.CreateRechnung(akte, 0L));
		for (String key : new String[] { "KURZRUBRUM", "GERICHT.NAME", "AKTENZEICHEN", "VERFAHREN" })
			doc.SetInputText("INHALT_VERFAHREN." + key, "");
		cm.EndTransaction();
		for (ScriptInfo f : funktionen)
		{
			String feld = String.format(EasyDocScriptPage.SCRIPT_TAG, f.GetScript());
			assertFalse(doc.GetScriptedText(feld).contains("<script>"), f.GetBezeichnung() + ": " + feld);
			// the help names the field as it is written, shown as text
			assertTrue(f.GetTip().contains("&lt;script&gt;" + f.GetScript() + "&lt;/script&gt;"), f.GetTip());
		}
		assertEquals("Kanzlei Recht", doc.GetScriptedText("<script>Text(\"KANZLEI.BEZEICHNUNG\")</script>"));
	}
}
