/*
 * Checks that the proceedings search page prints the same cell texts its result list shows for one
 * instance. It opens a local client manager directly on the temporary folder and creates office
 * data, an Akte and an instance with a date, an amount and a role. It then reads four cells
 * through SuchenSpaltenTest.Zelle and compares each with the HTML table built from the page's
 * column list.
 */
package de.zenlatro.gui.suchen;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.local.XToolClientManager;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;

/** Verfahren suchen: Drucken (OnDrucken) prints the page's columns with what the list shows. */
@Timeout(60)
class VerfahrenSearchPageTest
{
	@TempDir
	Path m_dir;

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
	}

	@Test
	void DruckZeigtAnhaengigStreitwertParteirolleUndStatus() throws Exception
	{
		// No login is made; the test relies on Network.GetClientManager returning the manager
		// constructed here.
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		cm.CreateKanzleidaten();
		IObjectInfo akte = cm.CreateAkte(), instanz = cm.CreateInstanz(akte);
		instanz.SetDaten(18223, "Zivilverfahren");
		instanz.SetDaten(19820, new MyCalendar(2026, 11, 10));
		instanz.SetDaten(19800, 250000L);
		instanz.SetDaten(19816, "Kläger");
		cm.EndTransaction();
		SwingSizeHelper.Init();
		StringBuilder tabelle = new StringBuilder(), liste = new StringBuilder();
		SwingUtilities.invokeAndWait(() -> {
			VerfahrenSearchPage page = new VerfahrenSearchPage();
			page.OnAktivatePage();
			// the columns as OnDrucken prints them
			HtmlHelper html = new HtmlHelper();
			html.SetSpalteInfoList(((MyAbstractTableModel<?>) page.fm_ErgebnisView.getModel()).GetSpalteInfoList());
			html.SetObjectSet(List.of(instanz));
			tabelle.append(html.GetTabelle());
			for (String titel : new String[] { "Anhängig", "Streitwert", "Mandant ist", "Status" })
				liste.append(SuchenSpaltenTest.Zelle(page.fm_ErgebnisView, instanz, titel)).append('|');
			page.OnDeaktivatePage();
		});
		// Unlike the task list, this date keeps a four-digit year; 250000 is expected as 2.500,00,
		// and the status as nicht anhängig although a date is set.
		assertEquals("10.11.2026|2.500,00|Kläger|nicht anhängig|", liste.toString());
		for (String text : liste.toString().split("\\|"))
			assertTrue(tabelle.toString().contains("<td>" + text + "</td>"), text + " in " + tabelle);
	}
}
