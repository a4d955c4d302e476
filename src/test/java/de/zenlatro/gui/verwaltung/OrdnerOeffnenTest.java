package de.zenlatro.gui.verwaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** A new Büroordner is opened by its local message 12628, as AktenVerwaltung.OrdnerNeu sends it after the wizard. */
@Timeout(90)
class OrdnerOeffnenTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();
	UserInterfaceCore m_ui = UserInterfaceCore.m_current_interface;

	@AfterEach
	void Ende() throws Exception
	{
		// the main window and its parts are single instances for the program's life: forgotten for the tests after this one
		Setze(Rahmenfenster.class, null, "m_rahmenfenster", null);
		Setze(de.zenlatro.gui.rahmen.RahmenfensterAktePanel.class, null, "m_rahmenfenster_akte_panel", null);
		Setze(de.zenlatro.gui.action.MainActionTarget.class, null, "m_single_action_target", null);
		UserInterfaceCore.m_current_interface = m_ui;
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	static void Setze(Class<?> klasse, Object objekt, String name, Object wert) throws Exception
	{
		java.lang.reflect.Field feld = klasse.getDeclaredField(name);
		feld.setAccessible(true);
		feld.set(objekt, wert);
	}

	@Test
	void NeuerOrdnerWirdGeoeffnet() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		// as InitHelper.Init before the main window: the JavaFX toolkit first, then the message slots
		de.zenlatro.fx.helper.FxBasic.InitInSwing();
		SwingSizeHelper.Init();
		OODispatcherVerwaltung.InitOODispatcher();
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		// an office with an Akte (one without any offers its first Akte or person when the Akten panel is shown)
		cm.CreateAkte();
		IObjectInfo ordner = cm.CreateOrdner();
		ordner.SetDaten(9110, "Sommerfest");
		cm.EndTransaction();

		boolean[] offen = new boolean[1];
		Rahmenfenster[] fenster = new Rahmenfenster[1];
		SwingUtilities.invokeAndWait(() -> {
			UserInterfaceCore.m_current_interface = new UserInterfaceSwing();
			fenster[0] = new Rahmenfenster();
			ordner.SetLocalMessage(12628);
			offen[0] = GuiVerwaltung.IsOpen(ordner);
		});
		// the start panel's timers would show the login page after the test: it counts as finished
		java.lang.reflect.Field start = Rahmenfenster.class.getDeclaredField("m_rahmenfenster_start_panel");
		start.setAccessible(true);
		Setze(de.zenlatro.gui.rahmen.RahmenfensterStartPanel.class, start.get(fenster[0]), "m_emit_finished", true);
		SwingUtilities.invokeAndWait(fenster[0]::dispose);
		assertTrue(offen[0]);
	}
}
