package de.zenlatro.gui.rahmen.panel;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.swing.helper.SwingSizeHelper;

/** The login panel of a first start: no database is found yet. */
@Timeout(60)
class AnmeldePanelTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@BeforeEach
	void Home()
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		SwingSizeHelper.Init();
	}

	@AfterEach
	void Ende()
	{
		Config.SetHomeDir(m_home);
	}

	/** The search finds no database, so the combo stays empty: the panel takes the database change without a selection. */
	@Test
	void KeineDatenbankGefunden() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			AnmeldePanel panel = new AnmeldePanel();
			// as ReadAvailableDatabases ends when the search found nothing
			panel.OnDatabaseChanged();
		});
	}
}
