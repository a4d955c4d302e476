package de.zenlatro.gui.rahmen;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.gui.component.calendar.Zeiteinheit;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The calendar's print (Drucken › Tagesaufstellung drucken) with its entries. */
@Timeout(60)
class KalenderDruckTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@BeforeEach
	void Anmelden() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Erika Beispiel";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
	}

	@AfterEach
	void Ende() throws Exception
	{
		// the panel registers itself as the main window's calendar, which later tests must not find
		java.lang.reflect.Field rahmen_kalender = RahmenfensterKalenderPanel.class.getDeclaredField("m_rahmenfenster_kalender");
		rahmen_kalender.setAccessible(true);
		rahmen_kalender.set(null, null);
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	static JEditorPane Vorschau(Container c)
	{
		for (Component k : c.getComponents())
		{
			JEditorPane t = k instanceof JEditorPane p ? p : k instanceof Container u ? Vorschau(u) : null;
			if (t != null)
				return t;
		}
		return null;
	}

	/**
	 * The calendar panel as Rahmenfenster builds it and the login restores its view (all kinds but birthdays), then
	 * the one calendar ticked. The panel loads on the thread pool, one load for each change, and each load fills the
	 * lists anew with what it asked for when it began, in whatever order the loads end: so the login's loads end
	 * before the calendar is ticked, as a user ticks it later, and the load of the ticked calendar ends before the
	 * lists are read.
	 */
	static RahmenfensterKalenderPanel Kalender(IObjectInfo bearbeiter) throws Exception
	{
		RahmenfensterKalenderPanel[] kalender = new RahmenfensterKalenderPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			kalender[0] = new RahmenfensterKalenderPanel();
			kalender[0].InitWindow();
			kalender[0].InitAnwender();
		});
		LadenAbwarten();
		SwingUtilities.invokeAndWait(() -> {
			kalender[0].m_bearbeiter_table.SetCheckObjectList(List.of(bearbeiter), true);
			kalender[0].OnBearbeiterChanged();
		});
		LadenAbwarten();
		return kalender[0];
	}

	/** ShutDown waits for the pool's tasks to end (the next task makes a new pool); then their results reach the Swing thread. */
	static void LadenAbwarten() throws Exception
	{
		ZenlatroThreadPoolHelper.ShutDown();
		SwingUtilities.invokeAndWait(() -> {});
	}

	/** A task of today for Jonas Petersen, his calendar ticked: the list's head names him, the day's print lists it under Aufgaben with him as Bearbeiter. */
	@Test
	void AufgabeMitBearbeiter() throws Exception
	{
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), kollege = cm.CreateBearbeiter();
		akte.SetDaten(9110, "Holtkamp ./. Reimers");
		kollege.SetDaten(15940, "Jonas Petersen");
		// as AufgabeDialog.GetAufgabeInfo stores a task: recipient, title, date
		IObjectInfo aufgabe = cm.CreateAufabe(akte);
		aufgabe.SetDaten(13500, kollege.GetZenlatroUID());
		aufgabe.SetDaten(13504, "Zeugen Reimers anschreiben");
		aufgabe.SetDaten(13506, MyCalendar.currentDate().AddHours(10));
		cm.EndTransaction();

		RahmenfensterKalenderPanel kalender = Kalender(kollege);
		assertEquals(1, kalender.GetAufgabenFilterList().size());
		// the list's head names the one calendar ticked (no row is chosen)
		assertEquals("Kalender (Jonas Pet...)", kalender.m_kalender_label.GetText());
		SwingUtilities.invokeLater(kalender::OnTagDrucken);
		String druck = null;
		for (int i = 0; i < 100 && druck == null; i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w.isShowing() && Vorschau(w) != null)
				{
					druck = Vorschau(w).getText();
					SwingUtilities.invokeLater(w::dispose);
				}
		assertTrue(String.valueOf(druck).contains("Aufgaben (1)"), druck);
		String aufgaben = druck.substring(druck.indexOf("Aufgaben (1)"));
		assertTrue(aufgaben.contains("Zeugen Reimers anschreiben"), aufgaben);
		assertTrue(aufgaben.contains("Jonas Petersen"), aufgaben);
	}

	/** Erika's Terminfarbe chosen in Mitarbeiter bearbeiten › Kalender: her appointment is drawn in that colour in the calendar. */
	@Test
	void TerminInDerFarbeDesBearbeiters() throws Exception
	{
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		akte.SetDaten(9110, "Brandes ./. Sielwall Immobilien");
		// as BearbeiterKalenderPage.GetBearbeiterInfo stores the colour
		cm.GetAnmeldeBearbeiter().SetDaten(15982, "#33cc33");
		IObjectInfo termin = cm.CreateTermin(akte);
		termin.SetDaten(3900, MyCalendar.currentDate().TagAnfang().AddHours(10));
		termin.SetDaten(4104, "Mandantengespräch Brandes");
		cm.EndTransaction();

		RahmenfensterKalenderPanel kalender = Kalender(cm.GetAnmeldeBearbeiter());
		// the week panel draws each appointment as a Zeiteinheit in the colour of its DTO
		SwingUtilities.invokeAndWait(kalender.fm_WochePanel::OnZeiteinheitenChanged);
		java.lang.reflect.Field einheiten = kalender.fm_WochePanel.getClass().getDeclaredField("m_uid_zeiteinheit_map");
		einheiten.setAccessible(true);
		Zeiteinheit zeiteinheit = (Zeiteinheit) ((java.util.Map<?, ?>) einheiten.get(kalender.fm_WochePanel)).get(termin.GetZenlatroUID());
		assertEquals(new Color(0x33, 0xcc, 0x33), zeiteinheit.GetFarbe());
	}
}
