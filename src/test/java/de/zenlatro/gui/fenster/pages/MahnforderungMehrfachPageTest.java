package de.zenlatro.gui.fenster.pages;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The dunning page for several incidental costs (DocumentAnlegenWizard): it is filled from the claims of the account. */
class MahnforderungMehrfachPageTest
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
	}

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** A claim of a Nebenforderung template the user added himself ("Porto") does not stop the page; the Mahnkosten beside it are counted. */
	@Test
	void EigeneNebenforderungFuelltDieSeite() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo foko = m_cm.CreateFoko(m_cm.CreateAkte());
		IObjectInfo porto = m_cm.CreateForderung(foko), mahnkosten = m_cm.CreateForderung(foko);
		porto.SetDaten(8603, "Porto");
		mahnkosten.SetDaten(8603, "Mahnkosten");
		m_cm.EndTransaction();

		MahnforderungMehrfachPage[] page = new MahnforderungMehrfachPage[1];
		SwingUtilities.invokeAndWait(() -> {
			page[0] = new MahnforderungMehrfachPage();
			page[0].SetForderungen(List.of(porto, mahnkosten));
		});
		assertEquals(1, page[0].m_nebenkosten_zins_map.get("Mahnkosten").anzahl_forderungen);
	}
}
