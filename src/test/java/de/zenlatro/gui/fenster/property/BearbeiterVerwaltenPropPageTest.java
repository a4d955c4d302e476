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
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.gui.rahmen.RahmenfensterKalenderPanel;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.gui.verwaltung.UserInterfaceSwing;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.dto.ErsteAnmeldungDTO;

/** System › Einstellungen › Mitarbeiter- und Rechteverwaltung (U2): a user edited from the list returns to the list. */
@Timeout(60)
class BearbeiterVerwaltenPropPageTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();
	UserInterfaceCore m_ui = UserInterfaceCore.m_current_interface;

	@AfterEach
	void Ende() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> { PropertyDialog.GetPropertyDialog().OnCloseDialog(); PropertyDialog.GetPropertyDialog().RemoveAllPages(); });
		Field kalender = RahmenfensterKalenderPanel.class.getDeclaredField("m_rahmenfenster_kalender");
		kalender.setAccessible(true);
		kalender.set(null, null);
		UserInterfaceCore.m_current_interface = m_ui;
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	/** „Verwerfen" on the edited user shows the user list again (as current page, so that leaving it ends it), not the overview. */
	@Test
	void VerwerfenZeigtDieListe() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		SwingUtilities.invokeAndWait(() -> {
			// the user's pages tell the main window's calendar when they end (BearbeiterVorschlagPage.ExitDB)
			UserInterfaceCore.m_current_interface = new UserInterfaceSwing();
			new RahmenfensterKalenderPanel();
			new PropertyDialog(null);
		});
		PropertyDialog dialog = PropertyDialog.GetPropertyDialog();
		// as Rahmenfenster.ShowPropertyDialog: the dialog shows modal while its pages are opened
		SwingUtilities.invokeLater(() -> dialog.setVisible(true));
		SwingUtilities.invokeAndWait(() -> {
			PropertyDialog.ShowPropertyDialog(PropertyHelper.PROP_MAINPAGE, false);
			PropertyDialog.ShowPropertyDialog(PropertyHelper.PROP_MITARBEITER_VERWALTEN_PAGE, false);
			SystemVerwaltung.BearbeiterBearbeiten(Network.GetClientManager().GetAnmeldeBearbeiter());
			((BearbeiterPropPage) dialog.GetCurrentPage()).OnCancelClicked();
			assertSame(dialog.m_name_propage_map.get(PropertyHelper.PROP_MITARBEITER_VERWALTEN_PAGE), dialog.GetCurrentPage());
		});
	}
}
