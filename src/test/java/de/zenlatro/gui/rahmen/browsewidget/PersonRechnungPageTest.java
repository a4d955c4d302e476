/*
 * Builds a fresh local database with one Akte, one person and three equal invoices to that person,
 * books a partial payment against one and sets messages on two, then opens the person widget's
 * invoice page on the Swing thread. The test then polls the page's rows until three appear. The
 * current interface, the home dir and the network login are shared static state, so the fields
 * keep their values from before the test and Abmelden puts them back.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.gui.verwaltung.UserInterfaceSwing;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxyTest;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.RechnungVerwaltungCore;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.BuchungErfassungParam;
import persistent.BuchungSplitParam;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Person › tab Rechnungen: each invoice to the person shows what is open of it and what was written off. */
class PersonRechnungPageTest
{
	/**
	 * Holds both database paths given to ConnectionParam.Local and, later, the home dir.
	 */
	@TempDir
	Path m_dir;
	/**
	 * Read when the test instance is created, so before the test changes it.
	 */
	String m_home = Config.GetHomeDir();
	UserInterfaceCore m_ui = UserInterfaceCore.m_current_interface;

	@AfterEach
	void Abmelden()
	{
		// as AkteWidgetTest: the widget's pages connect to the GUI's interface
		UserInterfaceCore.m_current_interface = m_ui;
		Config.SetHomeDir(m_home);
		BuchungskreisProxy.ExitAnwender();
		// Logging out after the restores leaves no connection open for the next test's first
		// login.
		Network.Abmelden();
	}

	@Test
	@Timeout(60)
	void OffenUndAusgebucht() throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		// After this commit, Network.GetClientManager returns the manager that all of the setup
		// below writes through.
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo kreis = cm.CreateBuchungskreis();
		// The Buchungskreis gets the current year, so the payment's period, the current month,
		// falls in it.
		kreis.SetDaten(6803, MyCalendar.currentDate().GetYear());
		IObjectInfo akte = cm.CreateAkte(), person = cm.CreatePerson();
		// 595,00 of which 238,00 paid, then written off; 595,00 open; 595,00 cancelled
		IObjectInfo ausgebucht = RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, person, BuchungskreisProxyTest.HonorarParam(50000));
		IObjectInfo offen = RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, person, BuchungskreisProxyTest.HonorarParam(50000));
		IObjectInfo storniert = RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, person, BuchungskreisProxyTest.HonorarParam(50000));
		BuchungErfassungParam zahlung = new BuchungErfassungParam();
		// 23800 is the comment's 238,00 in cents: 595,00 − 238,00 = 357,00 is what the written-off
		// column must show for this invoice.
		zahlung.SetSollHabenKonto(1200, 8400, 0, 23800);
		zahlung.SetPeriode(MyCalendar.currentDate().GetMonth());
		zahlung.SetAkteUID(akte.GetZenlatroUID());
		// The invoice UID ties this booking to ausgebucht alone; the other two invoices keep their
		// full amount.
		zahlung.SetRechnungUid(ausgebucht.GetZenlatroUID());
		BuchungSplitParam split = new BuchungSplitParam();
		split.SetBuchungParam(zahlung);
		BuchungskreisProxy.GetBuchungskreisProxy(kreis).NeueBuchung(split);
		ausgebucht.SetMessage(18521);
		storniert.SetMessage(18503);
		cm.EndTransaction();
		// Size helper, home dir and Swing interface are set only after the data is committed, and
		// Abmelden undoes the last two.
		SwingSizeHelper.Init();
		Config.SetHomeDir(m_dir.resolve("home").toString());
		UserInterfaceCore.m_current_interface = new UserInterfaceSwing();

		// One-element array so the lambda run on the Swing thread can hand the widget back.
		PersonWidget[] widget = new PersonWidget[1];
		SwingUtilities.invokeAndWait(() -> {
			widget[0] = new PersonWidget();
			widget[0].InitDatabase();
			widget[0].SetPerson(person);
			// Activating the page starts its loading, which ends later, hence the polling below.
			widget[0].OnPageActivated(widget[0].m_rechnungPage);
		});
		List<String> zeilen = new ArrayList<>();
		// Only the @Timeout(60) ends this loop if the page never reaches three rows.
		while (zeilen.size() < 3)
		{
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> {
				// Cleared on each pass so the list is a fresh snapshot and not rows added again.
				zeilen.clear();
				PersonRechnungPage page = widget[0].m_rechnungPage;
				for (int row = 0; row < page.m_rechnungView.GetSize(); row++)
					zeilen.add(page.m_rechnungView.GetItemData(row, 1) + ": " + page.m_rechnungView.GetItemData(row, 7) + " / "
						+ page.m_rechnungView.GetItemData(row, 8));
			});
		}
		// Cancelled shows nothing open or written off, open shows the full 595,00, and ausgebucht
		// shows 0,00 open and 357,00 written off.
		assertEquals(List.of(storniert.GetItemText(1704) + ": 0,00 € / 0,00 €", offen.GetItemText(1704) + ": 595,00 € / 0,00 €",
			ausgebucht.GetItemText(1704) + ": 0,00 € / 357,00 €"), zeilen);
	}
}
