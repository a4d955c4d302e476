/*
 * Checks the back and forward history of the settings dialog. After a first login the test calls
 * HinweisPropPageTest.OhneDialog, builds and shows the dialog, and opens three pages one after the
 * other. It then presses back twice and forward twice, checking the type of the current page at
 * each end. Teardown closes the dialog, removes its pages and calls OhneDialog again before
 * logging off and restoring the home directory.
 */
package de.zenlatro.gui.fenster.property;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.dto.ErsteAnmeldungDTO;

/** System › Einstellungen: the back and forward buttons walk the pages opened one after the other. */
@Timeout(60)
class PropertyDialogTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> { PropertyDialog.GetPropertyDialog().OnCloseDialog(); PropertyDialog.GetPropertyDialog().RemoveAllPages(); });
		HinweisPropPageTest.OhneDialog();
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	/** Overview, Hinweise, Layouts opened; back twice to the overview, then forward twice: Hinweise, then Layouts again. */
	@Test
	void VorwaertsVonDerErstenSeite() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		HinweisPropPageTest.OhneDialog();
		SwingUtilities.invokeAndWait(() -> new PropertyDialog(null));
		PropertyDialog dialog = PropertyDialog.GetPropertyDialog();
		// Shown with invokeLater so the test thread is not held if showing blocks; the following
		// invokeAndWait task runs after it.
		SwingUtilities.invokeLater(() -> dialog.setVisible(true));
		SwingUtilities.invokeAndWait(() -> {
			PropertyDialog.ShowPropertyDialog(PropertyHelper.PROP_MAINPAGE, false);
			PropertyDialog.ShowPropertyDialog(PropertyHelper.PROP_HINWEISE_CONFIG_PAGE, false);
			PropertyDialog.ShowPropertyDialog(PropertyHelper.PROP_LAYOUT_VERWALTEN_PAGE, false);
			// Two back clicks from Layouts pass Hinweise and land on the overview page.
			dialog.fm_BackButton.doClick();
			dialog.fm_BackButton.doClick();
			assertTrue(dialog.GetCurrentPage() instanceof MainPropPage);
			dialog.fm_ForwardButton.doClick();
			assertTrue(dialog.GetCurrentPage() instanceof HinweisPropPage);
			// One more page lies ahead after the first forward step, so the button must still be
			// enabled.
			assertTrue(dialog.fm_ForwardButton.isEnabled(), "Vorwärts");
			dialog.fm_ForwardButton.doClick();
			// The second forward step must return to the last page opened, not stop at Hinweise.
			assertTrue(dialog.GetCurrentPage() instanceof LayoutVerwaltenPropPage);
		});
	}
}
