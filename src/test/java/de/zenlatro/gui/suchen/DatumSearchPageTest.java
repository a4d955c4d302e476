/*
 * Checks that the deadline search page's print table shows the same texts as its result list for
 * one appointment. The test makes a first login against a local database in a temporary home and
 * creates an Akte with one appointment. It builds the page on the Swing event thread and compares
 * cells read through SuchenSpaltenTest.Zelle with the HTML table built from the page's own column
 * list.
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

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Termine u. Fristen suchen: Drucken (OnDrucken) prints the page's columns with what the list shows. */
@Timeout(60)
class DatumSearchPageTest
{
	@TempDir
	Path m_dir;
	/**
	 * Captured before the test moves the home directory, for Ende to restore.
	 */
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	@Test
	void DruckZeigtNotiertVonBearbeiterUndStatus() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.resolve("db").toString(), m_dir.resolve("db").toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), termin = cm.CreateTermin(akte);
		termin.SetDaten(5200, MyCalendar.currentDateTime());
		cm.EndTransaction();
		SwingSizeHelper.Init();
		StringBuilder tabelle = new StringBuilder(), liste = new StringBuilder();
		SwingUtilities.invokeAndWait(() -> {
			DatumSearchPage page = new DatumSearchPage();
			page.OnAktivatePage();
			// the columns as OnDrucken prints them
			HtmlHelper html = new HtmlHelper();
			html.SetSpalteInfoList(((MyAbstractTableModel<?>) page.fm_ErgebnisView.getModel()).GetSpalteInfoList());
			html.SetObjectSet(List.of(termin));
			tabelle.append(html.GetTabelle());
			for (String titel : new String[] { "Notiert von", "Bearbeiter", "Status" })
				liste.append(SuchenSpaltenTest.Zelle(page.fm_ErgebnisView, termin, titel)).append('|');
			page.OnDeaktivatePage();
		});
		// The first-login user's name is expected in both Notiert von and Bearbeiter, and the
		// status as offen.
		assertEquals("Anna Anwalt|Anna Anwalt|offen|", liste.toString());
		// split drops the trailing empty part after the last '|', so exactly the three cell texts
		// are looked up as whole <td> cells.
		for (String text : liste.toString().split("\\|"))
			assertTrue(tabelle.toString().contains("<td>" + text + "</td>"), text + " in " + tabelle);
	}
}
