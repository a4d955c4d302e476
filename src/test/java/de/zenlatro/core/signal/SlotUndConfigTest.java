/*
 * Tests two things: slots that the core signal classes find by reflection from a text name, and
 * LocalConfig settings that are saved and loaded again. Before each test the config home is set to
 * a fresh temporary directory, so each test saves and loads only its own settings.
 */
package de.zenlatro.core.signal;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.config.LocalConfig;

/** String slots found by reflection on the receiver, and client settings that survive a restart. */
class SlotUndConfigTest
{
	@TempDir
	Path m_home;

	@BeforeEach
	void Home() { LocalConfig.SetHomeDir(m_home.toString()); }

	static class Basis
	{
		final List<String> m_calls = new ArrayList<>();
		/**
		 * Private and declared in the base class, yet the expected calls show the slot is still
		 * found on a Seite.
		 */
		private void OnFiltern() { m_calls.add("filtern"); }
	}

	static class Seite extends Basis
	{
		void OnGewaehlt(String text) { m_calls.add("gewaehlt:" + text); }
		/**
		 * The expected calls show that this slot's exception does not stop the next slot or reach
		 * the test.
		 */
		void OnFehler() { throw new IllegalStateException("Slot"); }
	}

	@Test
	void SlotWirdPerReflexionAuchGeerbtGefunden()
	{
		Seite seite = new Seite();
		// The slot text may carry spaces around the name and the parentheses. Emit arguments are
		// ignored by slots that take none.
		SignalCore signal = new SignalCore().Connect(seite, "OnFehler()").Connect(seite, " OnFiltern () ");
		signal.Emit("ignoriert", 4711);
		new Signal1Core<>(String.class).Connect(seite, "OnGewaehlt(String)").Emit("Akte");
		assertEquals(List.of("filtern", "gewaehlt:Akte"), seite.m_calls);
		signal.Disconnect(seite);
		assertFalse(signal.IsConnected());
	}

	@Test
	void EinstellungenUeberlebenNeustart()
	{
		LocalConfig.SetReplyOrdner(true);
		LocalConfig.SetLastUser("Müller");
		LocalConfig.SetLocalUSTSatz(7.0);
		LocalConfig.SetDOCX();
		LocalConfig.AddRunCount();
		LocalConfig.SaveConfig();
		// Changed after saving, so LoadConfig must bring back "Müller".
		LocalConfig.SetLastUser("ungespeichert");
		LocalConfig.LoadConfig();
		assertTrue(LocalConfig.IsReplyOrdner());
		assertEquals("Müller", LocalConfig.GetLastUser());
		assertEquals(7.0, LocalConfig.GetLocalUSTSatz());
		assertTrue(LocalConfig.IsDocX());
		// One AddRunCount in a fresh home directory gives 1.
		assertEquals(1, LocalConfig.GetRunCount());
	}
}
