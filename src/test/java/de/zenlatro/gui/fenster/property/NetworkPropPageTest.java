package de.zenlatro.gui.fenster.property;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.swing.helper.SwingSizeHelper;

/** System › Einstellungen › Datenbankanbindung, panel „Server auf diesem Rechner". */
@Timeout(60)
class NetworkPropPageTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		LocalConfig.SetHomeDir(m_home);
	}

	/** A data directory typed into the panel and „Datenbank erstellen" clicked: the database is made there, not in the directory of the local-mode panel. */
	@Test
	void ErstellenImEingegebenenVerzeichnis() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		SwingSizeHelper.Init();
		String lokal = m_dir.resolve("lokal").toString(), server = m_dir.resolve("server").toString();
		NetworkPropPage[] seite = new NetworkPropPage[1];
		SwingUtilities.invokeAndWait(() -> {
			seite[0] = new NetworkPropPage();
			seite[0].m_lokalDirEdit.SetText(lokal);
			seite[0].m_NWLokalDirEdit.SetText(server);
			seite[0].OnNWLocalErstellenButton();
		});
		for (int i = 0; i < 200 && !ServerConfig.GetConfig().IsDatabase(server) && !ServerConfig.GetConfig().IsDatabase(lokal); i++)
			Thread.sleep(100);
		assertTrue(ServerConfig.GetConfig().IsDatabase(server), server);
		assertFalse(ServerConfig.GetConfig().IsDatabase(lokal), lokal);
	}
}
