package de.zenlatro.gui.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.postausgang.PostEingangController;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The preview of the full-text search ("Inhalte suchen") for a hit that is a person: its preview text 5652 is an HTML fragment; the preview of an EDA record in the dunning basket. */
class PreviewPageableHelperTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		PostEingangController.ExitController();
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	@Test
	void PersonHitHasAPreviewPage() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo person = cm.CreatePerson();
		person.SetDaten(2003, "Müller & Söhne");
		cm.EndTransaction();
		assertTrue(person.GetItemText(5652).contains("<br>"));
		assertTrue(new PreviewPageableHelper().GetPageable(person).getNumberOfPages() >= 1);
	}

	/** PosteingangKorbWindow.SetPoststückVorschau in the dunning basket: a receipt from the EGVP receive folder shows its record at once, a file that is no EDA record has no preview. */
	@Test
	void EdaReceiptHasAPreviewPage() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		File empfang = new File(LocalConfig.GetEGVPEmpfangDir());
		empfang.mkdirs();
		Files.writeString(new File(empfang, "Quittung_Mahnantrag.eda").toPath(), "satzart=QUITTUNG\nsatzbeschreibung=Eingangsbestätigung Mahnbescheid.edaxml\naktenzeichen=1/26\n");
		Files.writeString(new File(empfang, "kaputt.eda").toPath(), "kein EDA-Satz");
		PostEingangController.InitController();
		PostEingangController.GetController().ReadPosteingang();
		PreviewPageableHelper helper = new PreviewPageableHelper();
		for (PoststueckInfo poststück : PostEingangController.GetController().GetMahnList())
			assertEquals(poststück.GetBezeichnung().startsWith("Quittung"), helper.GetPageable(poststück).getNumberOfPages() > 0, poststück.GetBezeichnung());
		assertEquals(2, PostEingangController.GetController().GetMahnList().size());
	}
}
