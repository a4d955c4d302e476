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

		RahmenfensterKalenderPanel[] kalender = new RahmenfensterKalenderPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			kalender[0] = new RahmenfensterKalenderPanel();
			// as Rahmenfenster builds it and the login restores its view (all kinds but birthdays)
			kalender[0].InitWindow();
			kalender[0].InitAnwender();
			kalender[0].m_bearbeiter_table.SetCheckObjectList(List.of(kollege), true);
			kalender[0].OnBearbeiterChanged();
		});
		for (int i = 0; i < 100 && kalender[0].GetAufgabenFilterList().isEmpty(); i++)
			Thread.sleep(100);
		// the list's head names the one calendar ticked (no row is chosen)
		assertEquals("Kalender (Jonas Pet...)", kalender[0].m_kalender_label.GetText());
		SwingUtilities.invokeLater(kalender[0]::OnTagDrucken);
		String druck = null;
		for (int i = 0; i < 100 && druck == null; i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w.isShowing() && Vorschau(w) != null)
				{
					druck = Vorschau(w).getText();
					SwingUtilities.invokeLater(w::dispose);
				}
		String aufgaben = String.valueOf(druck).substring(String.valueOf(druck).indexOf("Aufgaben (1)"));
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

		RahmenfensterKalenderPanel[] kalender = new RahmenfensterKalenderPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			kalender[0] = new RahmenfensterKalenderPanel();
			kalender[0].InitWindow();
			kalender[0].InitAnwender();
			kalender[0].m_bearbeiter_table.SetCheckObjectList(List.of(cm.GetAnmeldeBearbeiter()), true);
			kalender[0].OnBearbeiterChanged();
		});
		for (int i = 0; i < 100 && kalender[0].GetTermineFilterList().isEmpty(); i++)
			Thread.sleep(100);
		// the week panel draws each appointment as a Zeiteinheit in the colour of its DTO
		SwingUtilities.invokeAndWait(kalender[0].fm_WochePanel::OnZeiteinheitenChanged);
		java.lang.reflect.Field einheiten = kalender[0].fm_WochePanel.getClass().getDeclaredField("m_uid_zeiteinheit_map");
		einheiten.setAccessible(true);
		Zeiteinheit zeiteinheit = (Zeiteinheit) ((java.util.Map<?, ?>) einheiten.get(kalender[0].fm_WochePanel)).get(termin.GetZenlatroUID());
		assertEquals(new Color(0x33, 0xcc, 0x33), zeiteinheit.GetFarbe());
	}
}
