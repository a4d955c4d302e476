package de.zenlatro.gui.fenster.info;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.jpa.helper.MessageItem;
import de.zenlatro.jpa.helper.MessageItemHelper;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.local.XToolClientManager;
import de.zenlatro.swing.control.SwingMyAction;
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

	/** A colleague's message (Nachricht senden) chosen in the Informationsbereich: its header shows and it counts as read. */
	@Test
	void NachrichtEinesKollegenWirdGezeigtUndGelesen() throws Exception
	{
		MainActionManager.AddAction(new SwingMyAction("Nachricht senden", "", null, ""), MainActionManager.ACTION_NACHRICHT);
		m_cm.StartTransaction();
		ZenlatroUID wiebke = m_cm.CreateBearbeiter().GetZenlatroUID();
		m_cm.EndTransaction();
		// as SystemVerwaltung sends it, and the window's read task reads it
		m_cm.AppendNachricht(false, new MessageItem[] { MessageItemHelper.CreateNachrichtMitarbeiter("Erika Beispiel", wiebke, "Bitte 1/26 sichten.") });
		MessageItem nachricht = m_cm.ReadNachrichten(wiebke).get(0);
		de.zenlatro.core.verwaltung.UserInterfaceCore ui = de.zenlatro.core.verwaltung.UserInterfaceCore.m_current_interface;
		de.zenlatro.core.verwaltung.UserInterfaceCore.m_current_interface = new de.zenlatro.gui.verwaltung.UserInterfaceSwing();
		AtomicReference<InfoMainWindow> fenster = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			// as the main window builds it; the message listed (nothing chosen yet) and then chosen by the user
			fenster.set(new InfoMainWindow(null));
			fenster.get().InitWindow();
			fenster.get().m_item_control.SetObjectList(new LinkedList<>(List.of(nachricht)));
			fenster.get().OnSelectionChanged();
			fenster.get().m_item_control.SelectObject(nachricht);
		});
		AtomicReference<Boolean> kopf = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			kopf.set(fenster.get().fm_HeaderPanel.isVisible());
			fenster.get().dispose();
		});
		de.zenlatro.core.verwaltung.UserInterfaceCore.m_current_interface = ui;
		assertTrue(kopf.get(), "header of the chosen message");
		assertTrue(MessageItemHelper.IsRead(nachricht));
	}

	/** "Notieren von Terminen" switched off in Hinweise u. Nachrichten › System: the Informationsbereich lists the new Akte, not the new Termin. */
	@Test
	void AbgeschalteteNachrichtWirdNichtGezeigt() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo erika = m_cm.CreateBearbeiter();
		m_cm.EndTransaction();
		((de.zenlatro.jpa.network.BaseClientManager) m_cm).SetAnmeldeBearbeiter(erika);
		m_cm.StartTransaction();
		IObjectInfo akte = m_cm.CreateAkte();
		akte.SetDaten(9110, "Brandes ./. Sielwall Immobilien");
		IObjectInfo termin = m_cm.CreateTermin(akte);
		// as HinweisPropPage.Exit stores the settings of the page
		de.zenlatro.core.param.BearbeiterHinweisParam einstellung = new de.zenlatro.core.param.BearbeiterHinweisParam();
		einstellung.setNeueTermine(false);
		erika.SetDaten(15983, new de.zenlatro.jpa.network.helper.DataInfo(einstellung));
		m_cm.EndTransaction();
		// as AktenVerwaltung and TerminVerwaltung send them, and the window's read task (InfoMainWindow.ReadMessageRunnable) reads them
		MessageItemHelper.AppendMessage(MessageItemHelper.CreateNachrichtNeueAkte(akte), MessageItemHelper.CreateNachrichtTermin(termin));
		List<MessageItem> liste = m_cm.ReadNachrichten(erika.GetZenlatroUID());
		MessageItemHelper.FilterListNachBearbeiterEinstellung(m_cm.GetAnmeldeBearbeiter(), liste);
		assertEquals(List.of("Neue Akte"), liste.stream().map(MessageItemHelper::GetTitel).toList());
	}
}
