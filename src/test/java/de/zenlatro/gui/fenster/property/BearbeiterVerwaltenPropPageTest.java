package de.zenlatro.gui.fenster.property;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;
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
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** System › Einstellungen › Mitarbeiter- und Rechteverwaltung: a user edited from the list returns to the list. */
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
		LayoutVerwaltenPropPageTest.OhneDialog();
		UserInterfaceCore.m_current_interface = m_ui;
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	/** The office database of Anna Anwalt and the settings dialog shown as the program shows it. */
	PropertyDialog Oeffnen() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		SwingUtilities.invokeAndWait(() -> {
			// the user's pages tell the main window's calendar when they end (BearbeiterVorschlagPage.ExitDB)
			UserInterfaceCore.m_current_interface = new UserInterfaceSwing();
			new RahmenfensterKalenderPanel();
		});
		LayoutVerwaltenPropPageTest.OhneDialog();
		SwingUtilities.invokeAndWait(() -> {
			new PropertyDialog(null);
		});
		PropertyDialog dialog = PropertyDialog.GetPropertyDialog();
		// as Rahmenfenster.ShowPropertyDialog: the dialog shows modal while its pages are opened
		SwingUtilities.invokeLater(() -> dialog.setVisible(true));
		return dialog;
	}

	/** „Verwerfen" on the edited user shows the user list again (as current page, so that leaving it ends it), not the overview. */
	@Test
	void VerwerfenZeigtDieListe() throws Exception
	{
		PropertyDialog dialog = Oeffnen();
		SwingUtilities.invokeAndWait(() -> {
			PropertyDialog.ShowPropertyDialog(PropertyHelper.PROP_MAINPAGE, false);
			PropertyDialog.ShowPropertyDialog(PropertyHelper.PROP_MITARBEITER_VERWALTEN_PAGE, false);
			SystemVerwaltung.BearbeiterBearbeiten(Network.GetClientManager().GetAnmeldeBearbeiter());
			((BearbeiterPropPage) dialog.GetCurrentPage()).OnCancelClicked();
			assertSame(dialog.m_name_propage_map.get(PropertyHelper.PROP_MITARBEITER_VERWALTEN_PAGE), dialog.GetCurrentPage());
		});
	}

	/** „Sperren" on the user list: the question says that the user's post workflow and beA access go, and so they do. */
	@Test
	void SperrenNimmtPostworkflowUndBea() throws Exception
	{
		PropertyDialog dialog = Oeffnen();
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo jonas = cm.CreateBearbeiter();
		jonas.SetDaten(15940, "Jonas Petersen");
		// as BearbeiterPostworkflowPage stores a post workflow with a beA mailbox
		jonas.SetMessage(23529);
		jonas.SetDaten(15991, "beA-Pin");
		jonas.SetDaten(15992, "Jonas Petersen, Rechtsanwalt");
		jonas.SetDaten(15993, "DE.BRAK.4711.0815");
		cm.EndTransaction();
		SwingUtilities.invokeAndWait(() -> {
			PropertyDialog.ShowPropertyDialog(PropertyHelper.PROP_MAINPAGE, false);
			PropertyDialog.ShowPropertyDialog(PropertyHelper.PROP_MITARBEITER_VERWALTEN_PAGE, false);
		});
		BearbeiterVerwaltenPropPage seite = (BearbeiterVerwaltenPropPage) dialog.GetCurrentPage();
		SwingUtilities.invokeLater(() -> { seite.m_bearbeiterControl.SelectObject(jonas); seite.OnSperrenClicked(); });
		AbstractButton sperren = null;
		for (int i = 0; i < 100 && sperren == null; i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w instanceof SwingMessageDialog d && d.isShowing())
					sperren = Knopf(d, "Sperren");
		AbstractButton knopf = sperren;
		SwingUtilities.invokeAndWait(() -> knopf.doClick());
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(List.of(true, false, false, ""), List.of(jonas.GetDatenBool(1939), jonas.GetDatenBool(16256), jonas.GetDatenBool(16255), jonas.GetDatenText(16252)));
	}

	static AbstractButton Knopf(Container c, String text)
	{
		for (Component k : c.getComponents())
		{
			AbstractButton b = k instanceof AbstractButton a && text.equals(a.getText()) ? a : k instanceof Container u ? Knopf(u, text) : null;
			if (b != null)
				return b;
		}
		return null;
	}
}
