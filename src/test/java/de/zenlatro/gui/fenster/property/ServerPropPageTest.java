/*
 * Opens the server page of the settings dialog in local mode, closes it again, and checks that two
 * stored settings survive: the full-text index time and the replication flag. Both are stored
 * before the dialog exists, so only what the page does while it is opened and closed can change
 * them. Teardown closes the dialog and clears its instance, resets the index time, starts and then
 * stops the indexer, stops the previewer, and logs off.
 */
package de.zenlatro.gui.fenster.property;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.text.SimpleDateFormat;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.search.ZenlatroIndexHelper;
import de.zenlatro.search.ZenlatroIndexer;
import de.zenlatro.search.ZenlatroPreviewer;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.dto.ErsteAnmeldungDTO;

/** System › Einstellungen › Server/Datenbank, local mode. */
@Timeout(60)
class ServerPropPageTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> { PropertyDialog.GetPropertyDialog().OnCloseDialog(); PropertyDialog.GetPropertyDialog().RemoveAllPages(); });
		HinweisPropPageTest.OhneDialog();
		// Clears the stored index time and winds down indexer and previewer, so no background work
		// from this test runs on into the next.
		ZenlatroIndexHelper.ClearIndexTime();
		ZenlatroIndexer.InitIndexer();
		ZenlatroIndexer.StopIndexer();
		ZenlatroPreviewer.StopPreviewer();
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	/** Full-text index at 22:30 („Uhrzeit") and backup „Nachfrage" with replication ticked: the page opened and left again keeps both. */
	@Test
	void IndexUhrzeitUndReplikationBleiben() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		// Parsing and the final formatting use the same pattern, so the comparison is on hours and
		// minutes only.
		SimpleDateFormat uhrzeit = new SimpleDateFormat("HH:mm");
		ZenlatroIndexHelper.SetIndexDelay(60);
		ZenlatroIndexHelper.SetIndexTime(uhrzeit.parse("22:30"));
		// SetReplicate returns the config so Store can be chained; the flag is persisted before
		// the page is opened.
		ServerConfig.GetConfig().SetReplicate(true).Store();
		SwingSizeHelper.Init();
		HinweisPropPageTest.OhneDialog();
		SwingUtilities.invokeAndWait(() -> new PropertyDialog(null));
		PropertyDialog dialog = PropertyDialog.GetPropertyDialog();
		SwingUtilities.invokeLater(() -> dialog.setVisible(true));
		SwingUtilities.invokeAndWait(() -> {
			PropertyDialog.ShowPropertyDialog(PropertyHelper.PROP_MAINPAGE, false);
			PropertyDialog.ShowPropertyDialog(PropertyHelper.PROP_SERVER_PROP_PAGE, false);
			assertTrue(dialog.GetCurrentPage() instanceof ServerPropPage);
			// Closes the page inside the same event-thread task that opened it.
			dialog.OnClosePage();
		});
		// Read after invokeAndWait has returned, so the close has fully run.
		assertEquals("22:30", uhrzeit.format(ZenlatroIndexHelper.GetIndexTime()));
		assertTrue(ServerConfig.GetConfig().IsReplicate(), "Replikation");
	}
}
