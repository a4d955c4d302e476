package de.zenlatro.gui.fenster.info;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.jpa.helper.MessageItem;
import de.zenlatro.jpa.helper.MessageItemHelper;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.local.XToolClientManager;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;

/** The notices at login and logout (HinweisVerwaltung.ShowHinweiseAnmelden/-Abmelden): the page shows each kind with its introduction and every entry. */
class NachrichtHinweisPageTest
{
	@TempDir
	Path m_dir;
	IClientManager m_cm;

	@BeforeEach
	void Anmelden() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		m_cm = Network.GetClientManager();
		SwingSizeHelper.Init();
	}

	@AfterEach
	void Abmelden()
	{
		Network.Abmelden();
	}

	@Test
	void HinweiseZeigenEinleitungUndJedenEintrag() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo akte = m_cm.CreateAkte();
		akte.SetDaten(9110, "Bauer ./. Krause");
		m_cm.EndTransaction();
		// as HinweisVerwaltung builds them: today's tasks (two, then the "more" line) and an Akte without Wiedervorlage
		String aufgaben = "Heute sind folgende Aufgaben zu erledigen:";
		List<MessageItem> liste = List.of(MessageItemHelper.CreateHinweisItem("Aufgaben heute", aufgaben, "Zur Akte 1/26: Klage entwerfen"),
			MessageItemHelper.CreateHinweisItem("Aufgaben heute", aufgaben, "Zur Akte 1/26: Vollmacht anfordern"),
			MessageItemHelper.CreateHinweisItem("Aufgaben heute", "WEITERE", "und 4 weitere ..."),
			MessageItemHelper.CreateHinweisItem("Akten ohne Wiedervorlage", "Für folgende Akten sind keine aktuellen Wiedervorlagen eingetragen:",
				akte.GetItemText(5601)));

		AtomicReference<String> text = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			NachrichtHinweisPage seite = new NachrichtHinweisPage();
			seite.SetFrameTitel("Hinweise zum Programmstart");
			seite.SetNachrichtList(liste);
			text.set(seite.fm_HtmlView.getText());
		});
		String html = text.get();
		for (String s : new String[] { "Aufgaben heute", "Klage entwerfen", "Vollmacht anfordern", "und 4 weitere ...", "Akten ohne Wiedervorlage",
				"keine aktuellen Wiedervorlagen", "Bauer ./. Krause" })
			assertTrue(html.contains(s), s + " in " + html);
		// the introduction once per kind; "WEITERE" is no text of its own
		assertEquals(html.indexOf(aufgaben), html.lastIndexOf(aufgaben));
		assertFalse(html.contains("WEITERE"), html);
	}
}
