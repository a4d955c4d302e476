/*
 * These tests each set up a new office through a first login on a local database in a temporary
 * folder, then drive conflict handling directly or through Swing windows. Kanzlei must run before
 * any use of the client manager. Ende logs off and puts back the home folder captured when the
 * test instance was made. The GUI tests poll Window.getWindows and walk component trees with Knopf
 * and Text. ProNotarKollisionAusAustauschverzeichnis calls the comparison service in-process
 * through Abgleich. ProNotarFehlerDesServiceErreichtDenNutzer starts a message broker for the
 * service.
 */
package de.zenlatro.gui.verwaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.database.PersonAbgleichConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.ClassLauncher;
import de.zenlatro.core.kollision.KollisionData;
import de.zenlatro.core.kollision.KollisionPersonHelper;
import de.zenlatro.core.kollision.PersonAbgleichService;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.jpa.jms.MessageServiceTest;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.network.rmi.RMIMessageParam;
import de.zenlatro.swing.widget.SwingMessageDialog;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** An Akte locked after a conflict can be released in a new office: its Hauptbearbeiter may do so. The external check finds a person in the ProNotar exchange folder; an error the service answers reaches the user. */
class AkteKollisionsFreigabeTest
{
	@TempDir Path m_dir;
	/**
	 * Read when the instance is created, before Kanzlei changes it, so Ende can restore the folder
	 * used by the rest of the run.
	 */
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/**
	 * Sets the home folder to m_dir/home and creates the database under m_dir/db, whose path is
	 * given for both location arguments.
	 */
	IClientManager Kanzlei() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.resolve("db").toString(), m_dir.resolve("db").toString(), false, false), dto);
		return Network.GetClientManager();
	}

	@Test
	void HauptbearbeiterDarfGesperrteAkteFreigeben() throws Exception
	{
		IClientManager cm = Kanzlei();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		akte.SetDaten(9162, true);
		cm.EndTransaction();

		assertEquals(cm.GetAnmeldeBearbeiter(), akte.GetDatenObject(9607));
		assertTrue(AktenVerwaltung.IsKollisionsSperreAndFreigabeBerechtigung(akte));
	}

	@Test
	void ProNotarKollisionAusAustauschverzeichnis() throws Exception
	{
		IClientManager cm = Kanzlei();
		cm.StartTransaction();
		IObjectInfo max = cm.CreatePerson(), erika = cm.CreatePerson();
		max.SetDaten(2002, "Max"); max.SetDaten(2003, "Mustermann");
		erika.SetDaten(2002, "Erika"); erika.SetDaten(2003, "Musterfrau");
		cm.EndTransaction();
		// The file opens with an empty line and holds one tab-separated row for Max only: name,
		// address, birth date, an empty column, deed number, matter and file. A search for Erika
		// therefore finds nothing.
		Files.writeString(m_dir.resolve("personen.tsv"), "\nMustermann, Max\tHauptstr. 1, 12345 Musterstadt\t01.02.1970\t\tUR 12/2026\tKaufvertrag\tN-7\n", java.nio.charset.StandardCharsets.UTF_8);
		PersonAbgleichConfig.GetConfig().SetPronotarImportPath(m_dir.toString());

		List<KollisionData.Person> treffer = Abgleich(max);
		assertEquals(1, treffer.size());
		assertTrue(ProNotarHelper.ProNotarFormatter.GetKollisionPerson(1, treffer.get(0)).contains("Urkunde UR 12/2026 wegen Kaufvertrag, Akte N-7"));
		assertTrue(Abgleich(erika).isEmpty());
	}

	@Test
	@Timeout(120)
	void ProNotarFehlerDesServiceErreichtDenNutzer() throws Exception
	{
		IClientManager cm = Kanzlei();
		// Started after Kanzlei so it uses the temporary home folder; the finally block stops it
		// even when an assertion fails.
		ClassLauncher broker = MessageServiceTest.BrokerStarten(Config.GetHomeDir());
		try
		{
			PersonAbgleichConfig.GetConfig().SetService(true);
			// A folder that does not exist, so the service's check fails and its error text is
			// what the user should see.
			PersonAbgleichConfig.GetConfig().SetPronotarImportPath(m_dir.resolve("fehlt").toString());
			PersonAbgleichService.LookupAndStartService();
			cm.StartTransaction();
			cm.GetKanzleiDaten().SetDaten(10855, true);
			IObjectInfo akte = cm.CreateAkte(), max = cm.CreatePerson();
			max.SetDaten(2003, "Mustermann");
			IObjectInfo beteiligung = cm.CreateBeteiligung(max);
			beteiligung.SetDaten(22101, akte);
			cm.EndTransaction();

			ProNotarHelper.CheckExterneKollision(beteiligung, max);
			String meldung = null;
			// Polls up to 300 times at 100 ms, about 30 s in all, because the update part sleeps
			// after each round. A found dialog is read and then disposed on the event thread.
			for (int i = 0; i < 300 && meldung == null; i++, Thread.sleep(100))
				for (Window w : Window.getWindows())
					if (w instanceof SwingMessageDialog d && d.isShowing())
					{
						meldung = Text(d);
						javax.swing.SwingUtilities.invokeLater(d::dispose);
					}
			// String.valueOf turns a missing message into "null", so the assertion fails with a
			// message rather than a NullPointerException.
			assertTrue(String.valueOf(meldung).contains("fehlgeschlagen: Das ProNotar Austauschverzeichnis"), meldung);
		}
		finally
		{
			PersonAbgleichConfig.GetConfig().SetService(false);
			MessageServiceTest.BrokerBeenden(broker);
		}
	}

	/** "Vorgang abbrechen" in the conflict dialog of a new participation (PersonVerwaltung.BeteiligungNeu) ends its transaction without an error message. */
	@Test
	@Timeout(60)
	void AbgebrocheneKollisionOhneFehlermeldung() throws Exception
	{
		IClientManager cm = Kanzlei();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), quast = cm.CreatePerson();
		quast.SetDaten(2003, "Quast");
		IObjectInfo mandant = cm.CreateBeteiligung(quast);
		mandant.SetDaten(22101, akte); mandant.SetDaten(22100, "Mandant"); mandant.SetDaten(22122, 6);
		cm.EndTransaction();
		de.zenlatro.swing.helper.SwingSizeHelper.Init();
		List<Throwable> gemeldet = new ArrayList<>();
		// Kept so the finally block can restore it. The replacement collects errors passed to
		// DoErrorGui instead of showing them.
		UserInterfaceCore ui = UserInterfaceCore.m_current_interface;
		UserInterfaceCore.m_current_interface = new UserInterfaceSwing()
		{
			@Override
			protected void DoErrorGui(Throwable e) { gemeldet.add(e); }
		};
		// Checks showing windows every 100 ms until a "Vorgang abbrechen" button appears, then
		// clicks it once on the event thread. An interrupt during the sleep ends the thread.
		Thread abbrechen = new Thread(() -> {
			for (javax.swing.JButton b = null; b == null; ) {
				for (Window w : Window.getWindows()) if (w.isShowing() && b == null) b = Knopf(w, "Vorgang abbrechen");
				if (b != null) javax.swing.SwingUtilities.invokeLater(b::doClick);
				else try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		});
		abbrechen.setDaemon(true); abbrechen.start();
		Object ergebnis;
		try
		{
			// the client as Gegner in his own Akte, as BeteiligungNeu does it
			ergebnis = new TAHelper(() -> {
				IObjectInfo gegner = cm.CreateBeteiligung(quast);
				gegner.SetDaten(22101, akte); gegner.SetDaten(22100, "Gegner"); gegner.SetDaten(22122, 1);
				gegner.SetMessage(3201);
				PersonVerwaltung.KollisionPrüfenTA(akte, gegner);
			}).Start();
		}
		finally
		{
			abbrechen.interrupt();
			UserInterfaceCore.m_current_interface = ui;
		}
		// Start returns Boolean.FALSE after the cancel, and the Akte's list 9633 stays empty.
		assertEquals(Boolean.FALSE, ergebnis);
		assertEquals(List.of(), gemeldet);
		assertTrue(akte.GetObjectInfoList(9633).isEmpty());
	}

	/**
	 * Searches depth-first and returns the first JButton whose text equals text, or null. Calling
	 * text.equals also copes with buttons that have no text.
	 */
	static javax.swing.JButton Knopf(Container c, String text)
	{
		if (c instanceof javax.swing.JButton b && text.equals(b.getText())) return b;
		javax.swing.JButton b = null;
		for (java.awt.Component k : c.getComponents())
			if (b == null && k instanceof Container kc) b = Knopf(kc, text);
		return b;
	}

	/**
	 * Joins label texts depth-first, each followed by a space: labels "A" then "B" give "A B ".
	 */
	static String Text(Container c)
	{
		StringBuilder text = new StringBuilder(c instanceof javax.swing.JLabel l ? l.getText() + " " : "");
		for (java.awt.Component k : c.getComponents())
			if (k instanceof Container kc) text.append(Text(kc));
		return text.toString();
	}

	List<KollisionData.Person> Abgleich(IObjectInfo person)
	{
		// Calls the service's handler directly with the person's plain data, so no broker is
		// needed. The reply is cast to DataInfo for its person list.
		DataInfo antwort = (DataInfo) PersonAbgleichService.Handle(new RMIMessageParam("SERVICE_PERSONENABGLEICH", "ME_CHECK_PERSON", new DataInfo(KollisionPersonHelper.GetPersonPlain(person))));
		return antwort.GetPersonList();
	}
}
