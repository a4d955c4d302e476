/*
 * Tests the time-recording helper in two ways. The first two tests need no database. Objects built
 * as dynamic proxies by Objekt play Akte, Bearbeiter and Vorlage for the rate suggestion, and a
 * helper with no recording window must allow every removal. The last two open the automatic
 * recording dialog for a new Akte in a local database. They click its buttons by component name on
 * the event dispatch thread and read the time label. Their finally blocks stop recording, clear
 * static single instances by reflection and restore the interface, login and home directory.
 */
package de.zenlatro.gui.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.gui.action.MainActionTarget;
import de.zenlatro.gui.fenster.ZeiterfassungAutoDialogControl;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.gui.rahmen.RahmenfensterAktePanel;
import de.zenlatro.gui.rahmen.RahmenfensterStartPanel;
import de.zenlatro.gui.verwaltung.UserInterfaceSwing;
import de.zenlatro.gui.verwaltung.ZeitVerwaltung;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import persistent.DezernatParam;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

class ZeiterfassungHelperTest {

	/** An object that answers GetDatenLong from the map, its Dezernat (9661) and its UID. */
	static IObjectInfo Objekt(ZenlatroUID uid, Map<Integer, Long> daten, List<DezernatParam> dezernat) {
		// The handler switches on the method name only. Every other method returns null, which for
		// a method with a primitive return type ends in a NullPointerException on unboxing.
		return (IObjectInfo) Proxy.newProxyInstance(IObjectInfo.class.getClassLoader(), new Class<?>[] { IObjectInfo.class }, (proxy, method, args) -> switch (method.getName()) {
		// A key missing from the map answers 0L, so an absent rate reads as zero.
		case "GetDatenLong" -> daten.getOrDefault(args[0], 0L);
		case "GetDataInfo" -> new DataInfo(dezernat);
		case "GetZenlatroUID" -> uid;
		// equals and hashCode follow identity. Without these cases the default null would fail on
		// unboxing for both.
		case "equals" -> proxy == args[0];
		case "hashCode" -> System.identityHashCode(proxy);
		default -> null;
		});
	}

	@Test
	void StundensatzVorschlagFolgtDerRangfolge() {
		ZenlatroUID bearbeiter_uid = new ZenlatroUID(7, 1);
		IObjectInfo bearbeiter = Objekt(bearbeiter_uid, Map.of(16202, 15000L), List.of());
		// The Dezernat entry ties the rate 20000 to the Bearbeiter's UID, the same object the
		// Bearbeiter proxy returns from GetZenlatroUID.
		DezernatParam dezernat = new DezernatParam(bearbeiter_uid);
		dezernat.set_stundensatz(20000);
		IObjectInfo akte = Objekt(new ZenlatroUID(8, 1), Map.of(9647, 18000L), List.of(dezernat));
		IObjectInfo akte_ohne_dezernat = Objekt(new ZenlatroUID(9, 1), Map.of(9647, 18000L), List.of());
		IObjectInfo vorlage = Objekt(new ZenlatroUID(10, 1), Map.of(12700, 25000L), List.of());

		// The five checks give the ranking. The Vorlage's 25000 under 12700 wins. Without a
		// Vorlage, the Bearbeiter's Dezernat rate on the Akte gives 20000. Without a Dezernat, the
		// Akte's 18000 under 9647 is used. Without an Akte, the Bearbeiter's 15000 under 16202 is
		// used. With all three null the result is 0.
		assertEquals(25000, ZeiterfassungHelper.GetRecommendStundensatz(akte, bearbeiter, vorlage));
		assertEquals(20000, ZeiterfassungHelper.GetRecommendStundensatz(akte, bearbeiter, null));
		assertEquals(18000, ZeiterfassungHelper.GetRecommendStundensatz(akte_ohne_dezernat, bearbeiter, null));
		assertEquals(15000, ZeiterfassungHelper.GetRecommendStundensatz(null, bearbeiter, null));
		assertEquals(0, ZeiterfassungHelper.GetRecommendStundensatz(null, null, null));
		// The param form keeps the candidates apart. bearbeiter_akte holds the Dezernat rate 20000
		// and bearbeiter_generell the Bearbeiter's own 15000.
		var vorschlag = ZeiterfassungHelper.GetRecommendStundensatzParam(akte, bearbeiter, null);
		assertEquals(20000, vorschlag.bearbeiter_akte);
		assertEquals(15000, vorschlag.bearbeiter_generell);
	}

	@Test
	void OhneFensterDarfAllesGeschlossenWerden() {
		// GetZeiterfassungHelper hands out the shared helper. The other tests in this class stop
		// their recording in finally, so no window of theirs is left open here.
		ZeiterfassungHelper helper = ZeiterfassungHelper.GetZeiterfassungHelper();
		assertEquals(false, helper.IsZeitOpen());
		assertEquals(true, helper.CanRemoveAllAkten());
		assertEquals(true, helper.CanRemoveAkte(null));
		assertEquals(false, helper.IsZeitAuto());
		// Both calls must complete without an exception when no recording window exists.
		helper.AutoZeiterfassungAus();
		helper.AutoZeiterfassungToTop();
	}

	/** The control the window's designer gave the name. */
	static Component Control(Container container, String name) {
		// Searches the component tree depth first and returns the first match in component order,
		// or null when no component has the name.
		for (Component c : container.getComponents()) {
			// A matching component is taken before its own children are searched.
			Component gefunden = name.equals(c.getName()) ? c : c instanceof Container k ? Control(k, name) : null;
			if (gefunden != null)
				return gefunden;
		}
		return null;
	}

	/** Forgets a single instance the main window's parts keep for the program's life. */
	static void Vergessen(Class<?> klasse, String name) throws Exception {
		// Only static fields can be cleared this way, because set is called with a null target.
		Field feld = klasse.getDeclaredField(name);
		feld.setAccessible(true);
		feld.set(null, null);
	}

	/** The menu's automatic recording on an Akte: Start, Pause, Start, Stop; the recorded time leaves out the pause. */
	@Test
	@Timeout(30)
	void AufgezeichneteZeitOhnePause(@TempDir Path dir) throws Exception {
		// The home directory, interface and helper are taken before the try, so the finally block
		// can restore and stop them.
		String home = Config.GetHomeDir();
		UserInterfaceCore ui = UserInterfaceCore.m_current_interface;
		ZeiterfassungHelper helper = ZeiterfassungHelper.GetZeiterfassungHelper();
		try {
			Config.SetHomeDir(dir.resolve("home").toString());
			ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
			dto.name = "Anna Anwalt";
			Network.CommitErsteAnnmeldung(ConnectionParam.Local(dir.toString(), dir.toString(), false, false), dto);
			Network.GetClientManager().StartTransaction();
			IObjectInfo akte = Network.GetClientManager().CreateAkte();
			Network.GetClientManager().EndTransaction();
			SwingUtilities.invokeAndWait(() -> {
				SwingSizeHelper.Init();
				// the main window's parts need the GUI's interface (the part of UserInterfaceSwing.Init they use); taken back below
				UserInterfaceCore.m_current_interface = new UserInterfaceSwing();
				// Creating the panel sets the static single instance that the finally block clears
				// with Vergessen.
				new RahmenfensterAktePanel();
				ZeitVerwaltung.OpenZeitAuto(akte);
			});
			// The dialog is looked up among all windows after invokeAndWait has returned.
			// orElseThrow fails the test if none is showing.
			Window fenster = Arrays.stream(Window.getWindows()).filter(w -> w instanceof ZeiterfassungAutoDialogControl && w.isShowing()).findFirst().orElseThrow();
			// Start, a 1050 ms sleep while running, Pause, a 1050 ms sleep while paused, Start,
			// another 1050 ms while running, then Stop with no sleep. That is about 2.1 s of
			// running time, shown as " 0:00:02". Counting the pause would give 0:00:03.
			for (String button : new String[] { "StartPauseButton", "PauseButton", "StartPauseButton", "StopButton" }) {
				SwingUtilities.invokeAndWait(((AbstractButton) Control(fenster, button))::doClick);
				Thread.sleep(button.equals("StopButton") ? 0 : 1050);
			}
			// After Stop the helper still reports automatic recording for this Akte.
			assertEquals(true, helper.IsZeitAuto(akte));
			assertEquals(" 0:00:02", ((JLabel) Control(fenster, "TimeLabel")).getText());
		} finally {
			// Recording is turned off on the event dispatch thread even after a failure, so no
			// recording window carries over to another test.
			SwingUtilities.invokeAndWait(helper::AutoZeiterfassungAus);
			Vergessen(RahmenfensterAktePanel.class, "m_rahmenfenster_akte_panel");
			Vergessen(MainActionTarget.class, "m_single_action_target");
			UserInterfaceCore.m_current_interface = ui;
			Network.Abmelden();
			Config.SetHomeDir(home);
		}
	}

	/** Start and Pause on an Akte, then the same Akte chosen again with "Akte öffnen" of the recording window: the paused time stays. */
	@Test
	@Timeout(30)
	void PausierteZeitBleibtBeiAuswahlUeberAkteOeffnen(@TempDir Path dir) throws Exception {
		String home = Config.GetHomeDir();
		UserInterfaceCore ui = UserInterfaceCore.m_current_interface;
		ZeiterfassungHelper helper = ZeiterfassungHelper.GetZeiterfassungHelper();
		// A one-element array lets the event-thread lambda hand the frame out to the finally
		// block.
		Rahmenfenster[] rahmen = new Rahmenfenster[1];
		try {
			Config.SetHomeDir(dir.resolve("home").toString());
			ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
			dto.name = "Anna Anwalt";
			Network.CommitErsteAnnmeldung(ConnectionParam.Local(dir.toString(), dir.toString(), false, false), dto);
			Network.GetClientManager().StartTransaction();
			IObjectInfo akte = Network.GetClientManager().CreateAkte();
			Network.GetClientManager().EndTransaction();
			// choosing opens the Akte in the main window, as in the program
			de.zenlatro.fx.helper.FxBasic.InitInSwing();
			SwingUtilities.invokeAndWait(() -> {
				SwingSizeHelper.Init();
				UserInterfaceCore.m_current_interface = new UserInterfaceSwing();
				rahmen[0] = new Rahmenfenster();
				ZeitVerwaltung.OpenZeitAuto(akte);
			});
			Window fenster = Arrays.stream(Window.getWindows()).filter(w -> w instanceof ZeiterfassungAutoDialogControl && w.isShowing()).findFirst().orElseThrow();
			SwingUtilities.invokeAndWait(((AbstractButton) Control(fenster, "StartPauseButton"))::doClick);
			// One running second before Pause is what the final check expects to survive choosing
			// the same Akte again.
			Thread.sleep(1050);
			SwingUtilities.invokeAndWait(((AbstractButton) Control(fenster, "PauseButton"))::doClick);
			SwingUtilities.invokeAndWait(((AbstractButton) Control(fenster, "AkteOeffnenButton"))::doClick);
			AbstractButton übernehmen = (AbstractButton) Control(fenster, "Oeffnen");
			// This waits without its own limit until the dialog enables Oeffnen. The test's
			// 30-second timeout ends it otherwise.
			while (!übernehmen.isEnabled())
				Thread.sleep(100);
			SwingUtilities.invokeAndWait(übernehmen::doClick);
			assertEquals(" 0:00:01", ((JLabel) Control(fenster, "TimeLabel")).getText());
		} finally {
			SwingUtilities.invokeAndWait(helper::AutoZeiterfassungAus);
			// the start panel's timers would show the login page after the test: it counts as finished
			Field start = Rahmenfenster.class.getDeclaredField("m_rahmenfenster_start_panel");
			start.setAccessible(true);
			Field fertig = RahmenfensterStartPanel.class.getDeclaredField("m_emit_finished");
			fertig.setAccessible(true);
			// The flag is set on the frame's own start panel, read through the private field,
			// before the frame is disposed.
			fertig.set(start.get(rahmen[0]), true);
			SwingUtilities.invokeAndWait(rahmen[0]::dispose);
			// Clearing these static instances lets a later test build a new frame and panel.
			Vergessen(Rahmenfenster.class, "m_rahmenfenster");
			Vergessen(RahmenfensterAktePanel.class, "m_rahmenfenster_akte_panel");
			Vergessen(MainActionTarget.class, "m_single_action_target");
			UserInterfaceCore.m_current_interface = ui;
			Network.Abmelden();
			Config.SetHomeDir(home);
		}
	}
}
