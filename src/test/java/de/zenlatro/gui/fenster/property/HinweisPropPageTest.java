package de.zenlatro.gui.fenster.property;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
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

/** System › Einstellungen › Hinweise u. Nachrichten: a message switched off stays off when the page is opened again. */
@Timeout(60)
class HinweisPropPageTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> { PropertyDialog.GetPropertyDialog().OnCloseDialog(); PropertyDialog.GetPropertyDialog().RemoveAllPages(); });
		OhneDialog();
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	/** Tab System: „Ausführen von Aufgaben" unticked, page left and opened again: still unticked, „Notieren oder Ändern von Aufgaben" still ticked. */
	@Test
	void AusfuehrenVonAufgabenBleibtAbgewaehlt() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		OhneDialog();
		SwingUtilities.invokeAndWait(() -> new PropertyDialog(null));
		PropertyDialog dialog = PropertyDialog.GetPropertyDialog();
		SwingUtilities.invokeLater(() -> dialog.setVisible(true));
		SwingUtilities.invokeAndWait(() -> {
			PropertyDialog.ShowPropertyDialog(PropertyHelper.PROP_MAINPAGE, false);
			PropertyDialog.ShowPropertyDialog(PropertyHelper.PROP_HINWEISE_CONFIG_PAGE, false);
			HinweisPropPage page = (HinweisPropPage) dialog.GetCurrentPage();
			assertTrue(page.fm_AufgabeErledigtCheck.isSelected());
			page.fm_AufgabeErledigtCheck.doClick();
			// the page's „Schließen": Exit stores the settings
			dialog.OnClosePage();
			PropertyDialog.ShowPropertyDialog(PropertyHelper.PROP_HINWEISE_CONFIG_PAGE, false);
			assertFalse(page.fm_AufgabeErledigtCheck.isSelected(), "Ausführen von Aufgaben");
			assertTrue(page.fm_AufgabeNeuNachrichtCheck.isSelected(), "Notieren oder Ändern von Aufgaben");
		});
	}

	/** The program makes its settings dialog once (PropertyDialog refuses a second); each test makes its own. */
	static void OhneDialog() throws Exception
	{
		Field dialog = PropertyDialog.class.getDeclaredField("m_prop_dialog");
		dialog.setAccessible(true);
		dialog.set(null, null);
	}
}
