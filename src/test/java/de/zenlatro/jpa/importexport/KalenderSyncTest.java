/*
 * Tests the calendar sync. One test checks that the stored Termin still arrives after a refresh, a
 * soft refresh and StopIntern. Another sends a Termin through an in-process Exchange server and
 * back into a TerminDTO. Seite sets up a logged-in local database, a server holding two
 * appointments and an OrgaKalenderWindow. The last two tests use it to change the period while a
 * read runs and to repeat Exit/Init, and Extern waits for reads to end before reading the table.
 */
package de.zenlatro.jpa.importexport;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.gui.importexport.KalenderItemModel;
import de.zenlatro.gui.importexport.OrgaKalenderWindow;
import de.zenlatro.jpa.config.KalenderConnectionConfig;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.local.XToolClientManager;
import de.zenlatro.swing.control.ZeitraumControl;
import de.zenlatro.swing.helper.SwingSizeHelper;
import exchange.server.ExchangeServer;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;
import persistent.dto.TerminDTO;

/** The program's side of "Termine synchronisieren" as OrgaKalenderWindow.OnAktivatePage drives it: read, soft read, then the refresh toggle's stop. */
class KalenderSyncTest
{
	@TempDir
	Path m_dir;

	@Test
	void StopEndsOnlyTheNewestRead() throws Exception
	{
		// The instance is not kept; the database is reached through Network.GetClientManager.
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo termin = cm.CreateTermin();
		termin.SetDaten(5200, MyCalendar.currentDate());
		termin.SetDaten(4104, "Mandantengespräch");
		cm.EndTransaction();
		try
		{
			ZenlatroKalenderConnectionManager manager = new ZenlatroKalenderConnectionManager();
			// Two reads are started one after the other and then stopped. The test expects the
			// stop to end only the later soft read, so the first still fills the list.
			manager.RefreshZenlatroKalenderItemList("");
			manager.SoftRefreshZenlatroKalenderItemList("");
			manager.StopIntern();
			// Polls up to 100 times 50 ms for a non-empty list; get(0) below throws if it stays
			// empty.
			for (int i = 0; i < 100 && manager.GetZenlatroKalenderItemList().isEmpty(); i++)
				Thread.sleep(50);
			assertEquals("Mandantengespräch", manager.GetZenlatroKalenderItemList().get(0).m_titel);
		}
		finally
		{
			Network.Abmelden();
		}
	}

	/** Export to the Exchange stand-in, a changed text exported again, and the import back: Bemerkung as Subject, Notiz as Body. */
	@Test
	void BemerkungIstTitelNotizIstText() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo termin = cm.CreateTermin();
		termin.SetDaten(5200, MyCalendar.currentDate());
		termin.SetDaten(4104, "Ortstermin Brackwasser");
		termin.SetDaten(5201, "Fotos mitnehmen");
		cm.EndTransaction();
		ExchangeServer server = new ExchangeServer(0, "erika", "Geheim#1");
		server.Start();
		try
		{
			ExchangeKalenderConnectionManager exchange = new ExchangeKalenderConnectionManager();
			exchange.SetHostname("127.0.0.1:" + server.GetPort()); exchange.SetUserName("erika"); exchange.SetPasswort("Geheim#1"); exchange.SetHttps(false);
			// The only Termin in this database, read from the program side.
			KalenderItem item = new ZenlatroKalenderConnectionManager().Read("").get(0);
			exchange.SaveExtern(item);
			// ReadExtern gets null for both bounds, so no period is passed.
			KalenderItem extern = exchange.ReadExtern(null, null).get(0);
			// The text under 4104 arrives as the title, and the text under 5201 as the
			// description.
			assertEquals("Ortstermin Brackwasser|Fotos mitnehmen", extern.m_titel + "|" + extern.m_beschreibung);
			item.m_beschreibung = "Gutachten mitnehmen";
			// Saved again with a changed description. The check below reads the first item, so it
			// relies on that item carrying the new text.
			exchange.SaveExtern(item);
			// Dto maps the item back: the title becomes m_terminBemerkung and the description
			// becomes m_notiz.
			TerminDTO dto = (TerminDTO) new ZenlatroKalenderConnectionManager().Dto(exchange.ReadExtern(null, null).get(0), null);
			assertEquals("Ortstermin Brackwasser|Gutachten mitnehmen", dto.m_terminBemerkung + "|" + dto.m_notiz);
		}
		finally
		{
			server.Stop();
			Network.Abmelden();
		}
	}

	/** The page "Termine synchronisieren" shown in a window, logged in, with the Exchange stand-in as its only source: "Ortstermin" in 3 days, "Gerichtstermin" in 40 days. */
	static class Seite
	{
		/**
		 * Port 0 means a free port, read back by GetPort for the hostname.
		 */
		ExchangeServer m_server = new ExchangeServer(0, "erika", "Geheim#1");
		ExchangeKalenderConnectionManager m_exchange = new ExchangeKalenderConnectionManager();
		JFrame m_frame;
		OrgaKalenderWindow m_window;

		Seite(Path dir) throws Exception
		{
			// Seite changes the home directory but Ende does not restore it, so each caller saves
			// and restores the old value itself.
			Config.SetHomeDir(dir.resolve("home").toString());
			ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
			Network.CommitErsteAnnmeldung(ConnectionParam.Local(dir.toString(), dir.toString(), false, false), dto);
			m_server.Start();
			m_exchange.SetBezeichnung("Kalender Erika"); m_exchange.SetHostname("127.0.0.1:" + m_server.GetPort()); m_exchange.SetUserName("erika"); m_exchange.SetPasswort("Geheim#1"); m_exchange.SetHttps(false);
			// Each pair is a title and a day offset from today: 3 for Ortstermin, 40 for
			// Gerichtstermin.
			for (Object[] termin : new Object[][] { { "Ortstermin", 3 }, { "Gerichtstermin", 40 } })
			{
				KalenderItem item = new KalenderItem();
				item.m_titel = (String) termin[0];
				// 10:00 on that day; the end is one hour later, 3,600,000 ms.
				item.m_beginn = MyCalendar.currentDate().AddDays((Integer) termin[1]).AddHours(10).GetDate();
				item.m_ende = new Date(item.m_beginn.getTime() + 3600000L);
				m_exchange.SaveExtern(item);
			}
			// The calendar configuration is global, so Ende removes this source again.
			KalenderConnectionConfig.GetKalenderConfig().AddConfiguration(m_exchange);
			SwingSizeHelper.Init();
			SwingUtilities.invokeAndWait(() -> {
				m_frame = new JFrame();
				m_window = new OrgaKalenderWindow(m_frame);
				m_frame.add(m_window);
				m_frame.setSize(1000, 700);
				m_frame.setVisible(true);
				// The window is initialised for the user but not activated, so each test decides
				// which call starts the first read.
				m_window.InitAnwender();
			});
		}

		/** The titles in the extern view once every read has ended. */
		List<String> Extern() throws Exception
		{
			// Waits up to 200 times 50 ms, about 10 s, for every read to end.
			for (int i = 0; i < 200 && !m_exchange.IsFinished(); i++)
				Thread.sleep(50);
			// Two empty event-thread rounds: the second runs the table updates that the first
			// round posted.
			SwingUtilities.invokeAndWait(() -> {});
			SwingUtilities.invokeAndWait(() -> {});
			KalenderItemModel model = (KalenderItemModel) Tabelle(m_window, "ExternView").getModel();
			return model.GetObjectList().stream().map(k -> k.m_titel).toList();
		}

		/**
		 * Depth-first search for the JTable with this component name, or null if none is found.
		 */
		static JTable Tabelle(Container container, String name)
		{
			for (Component c : container.getComponents())
			{
				if (c instanceof JTable t && name.equals(t.getName()))
					return t;
				if (c instanceof Container sub && Tabelle(sub, name) != null)
					return Tabelle(sub, name);
			}
			return null;
		}

		/**
		 * Undoes the setup in reverse order; the home directory is left to the caller.
		 */
		void Ende() throws Exception
		{
			KalenderConnectionConfig.GetKalenderConfig().RemoveConfiguration(m_exchange);
			SwingUtilities.invokeAndWait(() -> m_frame.dispose());
			m_server.Stop();
			Network.Abmelden();
		}
	}

	/** A period chosen while the first read still runs: the view is read again for the new period, not left empty by stopping the read. */
	@Test
	void ZeitraumWaehrendDesLesens() throws Exception
	{
		String home = Config.GetHomeDir();
		Seite seite = new Seite(m_dir);
		try
		{
			SwingUtilities.invokeAndWait(() -> {
				// Both calls run in one event-thread task, so the period changes while the read
				// started by the selection is still running. Only day 40 lies within days 30 to
				// 50.
				seite.m_window.OnExternAuswahlChanged();
				seite.m_window.OnZeitraumChanged(new ZeitraumControl.Zeitraum(MyCalendar.currentDate().AddDays(30), MyCalendar.currentDate().AddDays(50)));
			});
			// A read that was stopped and not restarted would leave this list empty.
			assertEquals(List.of("Gerichtstermin"), seite.Extern());
		}
		finally
		{
			seite.Ende();
			Config.SetHomeDir(home);
		}
	}

	/** Abmelden and Anmelden again with the same source: the page reads it again and shows its Termine. */
	@Test
	void GleicheQuelleNachNeuerAnmeldung() throws Exception
	{
		String home = Config.GetHomeDir();
		Seite seite = new Seite(m_dir);
		try
		{
			SwingUtilities.invokeAndWait(() -> seite.m_window.OnAktivatePage());
			// Per this assertion, the page's starting period covers day 3 but not day 40.
			assertEquals(List.of("Ortstermin"), seite.Extern());
			// A full deactivate, exit, init and activate cycle on the same window, all in one
			// event-thread task.
			SwingUtilities.invokeAndWait(() -> {
				seite.m_window.OnDeaktivatePage();
				seite.m_window.ExitAnwender();
				seite.m_window.InitAnwender();
				seite.m_window.OnAktivatePage();
			});
			assertEquals(List.of("Ortstermin"), seite.Extern());
		}
		finally
		{
			seite.Ende();
			Config.SetHomeDir(home);
		}
	}
}
