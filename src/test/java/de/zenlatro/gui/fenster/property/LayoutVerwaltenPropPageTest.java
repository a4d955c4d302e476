/*
 * Imports a layout file through the Briefkopf management page of the settings dialog and checks
 * the name it is listed under. The test replaces the program's user interface with one whose
 * file-open prompt returns a file written to the temp directory. It clears the static dialog
 * instance by reflection, builds the dialog and goes to the page on the event thread, then selects
 * the odt type and clicks import. Teardown closes the dialog, clears the static instance again and
 * restores the user interface, session and home directory.
 */
package de.zenlatro.gui.fenster.property;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.gui.verwaltung.UserInterfaceSwing;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.dto.ErsteAnmeldungDTO;

/** System › Einstellungen › Briefkopf verwalten: a layout file imported for a document type is listed under a name. */
@Timeout(60)
class LayoutVerwaltenPropPageTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();
	/**
	 * Saved so the replaced user interface can be put back after the test.
	 */
	UserInterfaceCore m_ui = UserInterfaceCore.m_current_interface;

	@AfterEach
	void Ende() throws Exception
	{
		// Runs on the event thread; the dialog is closed and its pages removed before the static
		// instance is dropped.
		SwingUtilities.invokeAndWait(() -> { PropertyDialog.GetPropertyDialog().OnCloseDialog(); PropertyDialog.GetPropertyDialog().RemoveAllPages(); });
		OhneDialog();
		UserInterfaceCore.m_current_interface = m_ui;
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	/** „Text (*.odt)" chosen, „Layout importieren" of „Briefkopf Nord.odt": the list shows it as „Briefkopf Nord". */
	@Test
	void ImportierteOdtDateiHatEinenNamen() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		// The content is a plain string, not a real odt; the file name is what the listing is
		// checked against.
		Path datei = Files.writeString(m_dir.resolve("Briefkopf Nord.odt"), "Briefkopf");
		UserInterfaceCore.m_current_interface = new UserInterfaceSwing()
		{
			// Returns the prepared path instead of prompting, whatever name, hint or suffix is
			// passed.
			@Override
			protected String GetOpenFileNameGui(String dateiname, String hinweis, String suffix)
			{
				return datei.toString();
			}
		};
		OhneDialog();
		SwingUtilities.invokeAndWait(() -> new PropertyDialog(null));
		PropertyDialog dialog = PropertyDialog.GetPropertyDialog();
		// Shown with invokeLater so the test thread is not held if showing blocks; the next
		// invokeAndWait task runs after it on the event thread.
		SwingUtilities.invokeLater(() -> dialog.setVisible(true));
		SwingUtilities.invokeAndWait(() -> {
			PropertyDialog.ShowPropertyDialog(PropertyHelper.PROP_MAINPAGE, false);
			PropertyDialog.ShowPropertyDialog(PropertyHelper.PROP_LAYOUT_VERWALTEN_PAGE, false);
			LayoutVerwaltenPropPage page = (LayoutVerwaltenPropPage) dialog.GetCurrentPage();
			// Selects by the "*.odt" text of the entry rather than by a fixed index; if several
			// entries match, the last one wins, and if none matches, the selection stays as it
			// was.
			for (int i = 0; i < page.fm_LayoutTypCombo.getItemCount(); i++)
				if (String.valueOf(page.fm_LayoutTypCombo.getItemAt(i)).contains("*.odt"))
					page.fm_LayoutTypCombo.setSelectedIndex(i);
			page.fm_ImportButton.doClick();
			// Checked inside the same event-thread task, right after the click returns.
			assertEquals(1, page.fm_VorlagenView.getRowCount());
			assertEquals("Briefkopf Nord", page.fm_VorlagenView.getValueAt(0, 0));
		});
	}

	/** The program makes its settings dialog once (PropertyDialog refuses a second); each test makes its own. */
	static void OhneDialog() throws Exception
	{
		// Reads the private static field by name, so renaming it in PropertyDialog makes this
		// throw NoSuchFieldException; for a static field, set ignores its first argument.
		Field dialog = PropertyDialog.class.getDeclaredField("m_prop_dialog");
		dialog.setAccessible(true);
		dialog.set(null, null);
	}
}
