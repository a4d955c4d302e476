/*
 * Builds a local store with one Akte, two Bearbeiter and four time entries. It then drives the
 * controlling window on the Swing thread to a March 2026 time evaluation for Anna only, and checks
 * the chart HTML. The window fills a copy of the chosen evaluation's parameters, which is
 * evaluated after the Swing block.
 */
package de.zenlatro.gui.auswertung;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.auswertung.HtmlChartParam;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.auswertung.AuswertungParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.local.XToolClientManager;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.SchemaFoundByUseTest;

/** Kanzlei-Controlling: the window hands the period and the checked Bearbeiter to the evaluation. */
@Timeout(60)
class AuswertungMainWindowTest
{
	@TempDir
	Path m_dir;
	AuswertungMainWindow m_window;

	@AfterEach
	void Ende() throws Exception
	{
		// After each test the window is disposed on the Swing thread and the network is logged
		// off, so each test opens its own store.
		SwingUtilities.invokeAndWait(() -> { if (m_window != null) m_window.dispose(); });
		Network.Abmelden();
	}

	@Test
	void TimeListOfTheCheckedBearbeiter() throws Exception
	{
		// The next line shows that creating this manager on the temporary directory makes it the
		// one Network returns.
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		cm.CreateKanzleidaten();
		IObjectInfo akte = cm.CreateAkte(), anna = cm.CreateBearbeiter(), bernd = cm.CreateBearbeiter();
		anna.SetDaten(1912, "Anna Anwalt");
		bernd.SetDaten(1912, "Bernd Kollege");
		// Each row gives a Bearbeiter, a day in March 2026 and a duration in seconds. Anna's days
		// 2 and 20 give 5400 + 2700 = 8100 s = 2:15 h, the sum expected below. Day 40 lies past 31
		// March and is left out, and Bernd's entry is left out because only Anna is checked.
		Object[][] zeiten = { { anna, 2, 5400L }, { anna, 20, 2700L }, { bernd, 10, 3600L }, { anna, 40, 7200L } };
		for (Object[] x : zeiten)
		{
			IObjectInfo z = cm.CreateZeiteinheit(akte);
			z.SetDaten(2408, x[0]);
			z.SetDaten(2406, new MyCalendar(2026, 3, (int) x[1]));
			z.SetDaten(2404, x[2]);
			z.SetDaten(2405, x[2]);
		}
		cm.EndTransaction();

		SwingSizeHelper.Init();
		// A one-element array, so the Swing lambda can hand its result out.
		AuswertungParam[] param = { null };
		SwingUtilities.invokeAndWait(() ->
		{
			m_window = new AuswertungMainWindow();
			m_window.OnZeitAuswertung();
			m_window.m_extra_combo.SetCurrentFlag(1);
			m_window.m_von_var_datum.SetDate(new MyCalendar(2026, 3, 1));
			m_window.m_bis_var_datum.SetDate(new MyCalendar(2026, 3, 31));
			m_window.m_bearbeiter_list.SetCheckObject(anna, true);
			param[0] = m_window.m_auswertung_combo.GetCurrentObject().get_Copy();
			m_window.ReadDataToAuswertungParam(param[0]);
		});
		// The evaluation runs on the test thread, after invokeAndWait has returned the filled
		// parameters.
		String html = ((HtmlChartParam) SchemaFoundByUseTest.Auswertung(param[0])).GetBarChartHtml();
		assertTrue(html.contains("Summe: 2:15 h Dauer") && html.contains("Anna Anwalt") && !html.contains("Bernd Kollege"), html);
	}
}
