/*
 * Logs in to a fresh local database, then creates two Termine ten hours into days 14 and 15 from
 * today. A FristenTerminePanel reads its content on the Swing thread, and the test waits for its
 * list. Exactly one entry must appear: day 14 is inside the range and day 15 is outside it.
 */
package de.zenlatro.gui.rahmen.panel;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.dto.ErsteAnmeldungDTO;

/** The dashboard of deadlines, appointments and WV: "Ihre Termine (bis zum <heute + 14>)". */
@Timeout(60)
class FristenTerminePanelTest
{
	@TempDir Path m_dir;
	/**
	 * Read before the test sets the temp home, and put back after it.
	 */
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende() throws Exception
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** Erika's Termine on day 14 and day 15 from today: the list shows the one on day 14 only. */
	@Test
	void TermineBisTag14() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Erika Beispiel";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		cm.CreateTermin().SetDaten(5200, MyCalendar.currentDate().AddDays(14).AddHours(10));
		cm.CreateTermin().SetDaten(5200, MyCalendar.currentDate().AddDays(15).AddHours(10));
		cm.EndTransaction();

		FristenTerminePanel[] panel = new FristenTerminePanel[1];
		SwingUtilities.invokeAndWait(() -> {
			panel[0] = new FristenTerminePanel();
			panel[0].ReadContent();
		});
		JList<?> liste = panel[0].fm_TermineList;
		// Waits up to 10 s for the first entry.
		for (int i = 0; i < 100 && liste.getModel().getSize() == 0; i++)
			Thread.sleep(100);
		// An extra half second lets a later entry arrive, so a wrongly listed day-15 Termin would
		// make the count 2.
		Thread.sleep(500);
		assertEquals(1, liste.getModel().getSize());
	}
}
