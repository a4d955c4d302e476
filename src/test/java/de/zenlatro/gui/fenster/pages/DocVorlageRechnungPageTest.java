package de.zenlatro.gui.fenster.pages;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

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

/** The tab "Rechnung" of a document template (DocVorlageDialog): a template whose fee table is not the first of the country. */
class DocVorlageRechnungPageTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** Stored with RVG 2021, which has no fee templates: opened and saved again, it keeps no fee template of RVG 2025. */
	@Test
	void GebuehrenvorlagenDerGespeichertenTabelle() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		SwingSizeHelper.Init();
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo vorlage = cm.GetDocVorlage("Schreiben");
		vorlage.SetDaten(978, "JA");
		vorlage.SetDaten(980, 21);
		vorlage.SetDaten(982, 2021);
		vorlage.SetDaten(983, "");
		cm.EndTransaction();
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				DocVorlageRechnungPage page = new DocVorlageRechnungPage();
				page.SetVorlageInfo(vorlage);
				cm.StartTransaction();
				page.GetVorlageInfo(vorlage);
				cm.EndTransaction();
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		});
		assertEquals(2021, vorlage.GetDatenInt(982));
		assertEquals("", vorlage.GetDatenText(983));
	}
}
