package de.zenlatro.gui.suchen;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.local.XToolClientManager;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.helper.SwingSizeHelper;

/** Akte suchen: the column layout saved on leaving the page keeps hidden columns hidden when the page is opened again; the printout shows the columns of the list. */
@Timeout(60)
class AktenSearchPageTest
{
	@TempDir
	Path m_dir;

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
	}

	/** The page opened as SuchenMainWindow does (activated), left (deactivated); a new page is the window opened again. */
	static AktenSearchPage Oeffnen(AktenSearchPage vorher)
	{
		if (vorher != null)
			vorher.OnDeaktivatePage();
		AktenSearchPage page = new AktenSearchPage();
		page.OnAktivatePage();
		return page;
	}

	/** The column (model index) is not in the table or has width 0. */
	static boolean Hidden(AktenSearchPage page, int spalte)
	{
		for (TableColumn column : java.util.Collections.list(page.fm_ErgebnisView.getColumnModel().getColumns()))
			if (column.getModelIndex() == spalte)
				return column.getMaxWidth() == 0 && column.getPreferredWidth() == 0;
		return true;
	}

	@Test
	void HiddenColumnsStayHiddenOnTheSecondOpening() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		cm.CreateKanzleidaten();
		cm.EndTransaction();
		SwingSizeHelper.Init();
		LocalConfig.ClearKey("SPALTEN_AktenSearchPage");
		SwingUtilities.invokeAndWait(() -> {
			AktenSearchPage page = Oeffnen(null);
			// 2 Ablagezeichen, 4 Referat, 16 Lagerort hidden after AddSpalte, 8 Wegen before it; 3 In Sachen shown
			for (int i = 0; i < 3; i++)
			{
				for (int spalte : new int[] { 2, 4, 8, 16 })
					assertTrue(Hidden(page, spalte), "Spalte " + spalte + ", Öffnen " + (i + 1) + ": " + LocalConfig.GetText("SPALTEN_AktenSearchPage"));
				assertFalse(Hidden(page, 3));
				page = Oeffnen(page);
			}
			// a column shown and one hidden by the user ("Darstellung") stay so
			MyAbstractTableModel<?> model = (MyAbstractTableModel<?>) page.fm_ErgebnisView.getModel();
			model.ShowColumn(4);
			model.HideColumn(3);
			page = Oeffnen(page);
			assertFalse(Hidden(page, 4));
			assertTrue(Hidden(page, 3) && Hidden(page, 2));
		});
	}

	/** Drucken (OnDrucken) prints the page's columns with the Akte's item texts: Mandant, Gegner and the amounts as the list shows them. */
	@Test
	void DruckZeigtMandantGegnerUndBetraege() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		cm.CreateKanzleidaten();
		persistent.IObjectInfo akte = cm.CreateAkte();
		akte.SetDaten(9110, "Kellerwald ./. Moorbach");
		akte.SetDaten(9696, 1850000L);
		for (String[] rolle : new String[][] { { "Mandant", "6", "Ortrun", "Kellerwald" }, { "Gegner", "1", "", "Moorbach Werkstätten GmbH" } })
		{
			persistent.IObjectInfo person = cm.CreatePerson();
			person.SetDaten(2002, rolle[2]);
			person.SetDaten(2003, rolle[3]);
			persistent.IObjectInfo beteiligung = cm.CreateBeteiligung(person);
			beteiligung.SetDaten(22101, akte);
			beteiligung.SetDaten(22100, rolle[0]);
			beteiligung.SetDaten(22122, Integer.parseInt(rolle[1]));
		}
		cm.EndTransaction();
		SwingSizeHelper.Init();
		StringBuilder tabelle = new StringBuilder();
		SwingUtilities.invokeAndWait(() -> {
			AktenSearchPage page = Oeffnen(null);
			de.zenlatro.jpa.helper.HtmlHelper html = new de.zenlatro.jpa.helper.HtmlHelper();
			html.SetSpalteInfoList(((MyAbstractTableModel<?>) page.fm_ErgebnisView.getModel()).GetSpalteInfoList());
			html.SetObjectSet(java.util.List.of(akte));
			tabelle.append(html.GetTabelle());
			page.OnDeaktivatePage();
		});
		for (String text : new String[] { "Ortrun Kellerwald", "Moorbach Werkstätten GmbH", "18.500,00", "0,00" })
			assertTrue(tabelle.toString().contains("<td>" + text + "</td>"), text + " in " + tabelle);
	}
	/** "Ihr Zeichen" finds the Akte whose participation (here the Gegnervertreter under the Gegner) carries that reference, as the Betreff page stores it (22114). */
	@Test
	void IhrZeichenFindetDieAkteSeinerBeteiligung() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		cm.CreateKanzleidaten();
		persistent.IObjectInfo gesucht = null;
		for (String name : new String[] { "Quellmann ./. Sturmhagen", "Wendt ./. Moebelhaus Ostsee" })
		{
			persistent.IObjectInfo akte = cm.CreateAkte();
			akte.SetDaten(9110, name);
			persistent.IObjectInfo gegner = cm.CreateBeteiligung(cm.CreatePerson());
			gegner.SetDaten(22101, akte);
			gegner.SetDaten(22100, "Gegner");
			persistent.IObjectInfo vertreter = cm.CreateBeteiligung(cm.CreatePerson());
			vertreter.SetDaten(22101, gegner);
			vertreter.SetDaten(22100, "Gegnervertreter");
			vertreter.SetDaten(22114, gesucht == null ? "RA-B 19/26" : "WM-3");
			if (gesucht == null)
				gesucht = akte;
		}
		cm.EndTransaction();
		SwingSizeHelper.Init();
		AktenSearchPage[] page = new AktenSearchPage[1];
		SwingUtilities.invokeAndWait(() -> {
			page[0] = Oeffnen(null);
			page[0].fm_GegnerZeichenEdit.setText("b 19");
			page[0].OnFiltern();
		});
		java.util.List<Object> treffer = new java.util.ArrayList<>();
		for (int i = 0; i < 50 && (treffer.isEmpty() || treffer.size() == 2); i++)
		{
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> {
				treffer.clear();
				treffer.addAll(((MyAbstractTableModel<?>) page[0].fm_ErgebnisView.getModel()).GetObjectList());
			});
		}
		assertEquals(java.util.List.of(gesucht.GetZenlatroUID()), treffer);
	}
}
