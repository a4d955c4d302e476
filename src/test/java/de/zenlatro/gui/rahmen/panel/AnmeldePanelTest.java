package de.zenlatro.gui.rahmen.panel;

import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.nio.file.Path;
import java.time.Duration;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.network.server.ServerStateParam;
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

	/** The wait dialog gets a server state it does not wait for (undefined): it closes at once, and Exec returns. */
	@Test
	void WarteDialogUnbekannterStatus() throws Exception
	{
		HinweisAnmeldeDialog[] dialog = new HinweisAnmeldeDialog[1];
		SwingUtilities.invokeAndWait(() -> {
			dialog[0] = new HinweisAnmeldeDialog();
			dialog[0].SetAnmeldeInfo("127.0.0.1", 5000, new ServerStateParam(ServerStateParam.Status.undefined, ""));
		});
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> dialog[0].Exec());
	}
}
