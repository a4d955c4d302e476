package de.zenlatro.gui.verwaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.helper.MessageItem;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** A new task and a new note of an Akte for a colleague, as the Akte's tab Aufgaben makes them (TerminVerwaltung.NeueAufgabe / NeuerVermerk), and a task in the notices at login. */
@Timeout(60)
class AufgabeVermerkFuerKollegenTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();
	IClientManager m_cm;
	IObjectInfo m_akte, m_kollege;

	@BeforeEach
	void Anmelden() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Erika Beispiel";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		m_cm = Network.GetClientManager();
		m_cm.StartTransaction();
		m_akte = m_cm.CreateAkte();
		m_akte.SetDaten(9110, "Holtkamp ./. Reimers");
		m_kollege = m_cm.CreateBearbeiter();
		m_kollege.SetDaten(15940, "Jonas Petersen");
		m_cm.EndTransaction();
	}

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	static <T extends Component> T Suche(Container c, Class<T> art, String name)
	{
		for (Component k : c.getComponents())
		{
			T t = art.isInstance(k) && name.equals(k.getName()) ? art.cast(k) : k instanceof Container u ? Suche(u, art, name) : null;
			if (t != null)
				return t;
		}
		return null;
	}

	/** Runs the call on the event thread and returns the showing window that has the named control, once it is open. */
	static Window Oeffnen(Runnable aufruf, Class<? extends Component> art, String name) throws Exception
	{
		SwingUtilities.invokeLater(aufruf);
		Window dialog = null;
		for (int i = 0; i < 300 && dialog == null; i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w.isShowing() && Suche(w, art, name) != null)
					dialog = w;
		return dialog;
	}

	/** Fills the dialog the call opens (recipient, short text) and clicks its save button. */
	void Notieren(Runnable aufruf, String empfaenger_combo, String text) throws Exception
	{
		Window fenster = Oeffnen(aufruf, JComboBox.class, empfaenger_combo);
		SwingUtilities.invokeAndWait(() -> {
			JComboBox<?> combo = Suche(fenster, JComboBox.class, empfaenger_combo);
			for (int i = 0; i < combo.getItemCount(); i++)
				if (String.valueOf(combo.getItemAt(i)).contains("Jonas"))
					combo.setSelectedIndex(i);
			Suche(fenster, JTextComponent.class, "KurzBemerkung").setText(text);
			Suche(fenster, AbstractButton.class, "SpeichernButton").doClick();
		});
	}

	/** Neue Aufgabe for Jonas Petersen: the Akte's protocol names him and the date ("Neue Aufgabe für <9303> zum <9308>"). */
	@Test
	void NeueAufgabeImProtokoll() throws Exception
	{
		Notieren(() -> TerminVerwaltung.NeueAufgabe(m_akte), "BestimmtFuer", "Zeugen Reimers anschreiben");
		String protokoll = "";
		for (int i = 0; i < 100 && protokoll.contains("Neue Aufgabe") == false; i++, Thread.sleep(100))
			protokoll = m_akte.GetDatenText(6513);
		assertTrue(protokoll.contains("Neue Aufgabe für Jonas Petersen zum " + MyCalendar.currentDate().GetDatum()), protokoll);
	}

	/** Neuer Vermerk for Jonas Petersen: he gets the message "Neuer Vermerk". */
	@Test
	void NeuerVermerkAlsNachricht() throws Exception
	{
		Notieren(() -> TerminVerwaltung.NeuerVermerk(m_akte), "BestimmtFuerCombo", "Mandant ruft wegen Termin an");
		List<MessageItem> nachrichten = List.of();
		for (int i = 0; i < 100 && nachrichten.isEmpty(); i++, Thread.sleep(100))
			nachrichten = m_cm.ReadNachrichten(m_kollege.GetZenlatroUID());
		assertEquals(List.of("Neuer Vermerk"), nachrichten.stream().map(MessageItem::get_titel).toList());
	}

	/** A stored note without a reader, opened for editing (TodoHelper.EditDto) by a user who may only read notes (16210 "Lesen"): its short text and reader stay locked. */
	@Test
	void VermerkNurLesenBleibtGesperrt() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo vermerk = m_cm.CreateVermerk(m_akte);
		vermerk.SetDaten(7707, "Mandant ruft wegen Termin an");
		m_cm.GetAnmeldeBearbeiter().SetDaten(16210, 100L);
		m_cm.EndTransaction();

		Window fenster = Oeffnen(() -> de.zenlatro.gui.helper.TodoHelper.EditDto(vermerk.GetDTO()), JTextComponent.class, "KurzBemerkung");
		boolean[] frei = new boolean[2];
		SwingUtilities.invokeAndWait(() -> {
			frei[0] = Suche(fenster, JTextComponent.class, "KurzBemerkung").isEnabled();
			frei[1] = Suche(fenster, JComboBox.class, "BestimmtFuerCombo").isEnabled();
			fenster.dispose();
		});
		assertFalse(frei[0] || frei[1]);
	}

	/** A task of tomorrow without a text: the start notices (HinweisVerwaltung.ShowHinweiseAnmelden) list it under "Aufgaben demnächst" by its title and Akte. */
	@Test
	void AufgabeDemnaechstImHinweis() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo aufgabe = m_cm.CreateAufabe(m_akte);
		aufgabe.SetDaten(13504, "Gutachten Lange anfordern");
		aufgabe.SetDaten(13506, MyCalendar.currentDate().AddDays(1).AddHours(11));
		m_cm.EndTransaction();

		SwingUtilities.invokeLater(HinweisVerwaltung::ShowHinweiseAnmelden);
		String hinweis = null;
		for (int i = 0; i < 100 && hinweis == null; i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w.isShowing() && Suche(w, javax.swing.JEditorPane.class, "HtmlView") != null)
				{
					hinweis = Suche(w, javax.swing.JEditorPane.class, "HtmlView").getText();
					SwingUtilities.invokeLater(w::dispose);
				}
		assertTrue(String.valueOf(hinweis).contains("Gutachten Lange anfordern (Holtkamp ./. Reimers)"), hinweis);
	}

	/** A task for Jonas Petersen marked "Aufgabe ausführen" (the Akte's popup, TerminVerwaltung.AufgabeAusführen): the message "Ausgeführte Aufgabe" goes to Erika, who assigned it. */
	@Test
	void AusgefuehrteAufgabeAnDieVerfuegende() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo aufgabe = m_cm.CreateAufabe(m_akte);
		aufgabe.SetDaten(13500, m_kollege.GetZenlatroUID());
		aufgabe.SetDaten(13504, "Zeugen Reimers anschreiben");
		m_cm.EndTransaction();

		SwingUtilities.invokeLater(() -> TerminVerwaltung.AufgabeAusführen(aufgabe));
		List<String> an_erika = List.of();
		for (int i = 0; i < 100 && an_erika.isEmpty(); i++, Thread.sleep(100))
			an_erika = m_cm.ReadNachrichten(m_cm.GetAnmeldeBearbeiter().GetZenlatroUID()).stream().map(MessageItem::get_titel).filter(t -> t.startsWith("Ausgeführte")).toList();
		for (Window w : Window.getWindows())
			if (w.isShowing())
				SwingUtilities.invokeLater(w::dispose);
		assertEquals(List.of("Ausgeführte Aufgabe"), an_erika);
	}
}
