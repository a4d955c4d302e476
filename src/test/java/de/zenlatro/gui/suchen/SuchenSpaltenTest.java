package de.zenlatro.gui.suchen;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.local.XToolClientManager;
import de.zenlatro.jpa.param.AnsprechpartnerParam;
import de.zenlatro.swing.control.AbstractLazyTableModel;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.VersandStatus;

/** Suchen › "Darstellung": the columns one may tick in the Akte, Ordner, Person and Dokument search show what the objects hold, and the Person and Dokument search print them. */
@Timeout(60)
class SuchenSpaltenTest
{
	@TempDir
	Path m_dir;

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
	}

	/** The text of the page's column titel for the row object, as the query hands it to the table. */
	static String Zelle(JTable table, IObjectInfo zeile, String titel)
	{
		MyAbstractTableModel<?> model = (MyAbstractTableModel<?>) table.getModel();
		((AbstractLazyTableModel<?>) model).SetLazyObjects(List.of(zeile));
		for (int spalte = 0; spalte < model.getColumnCount(); spalte++)
			if (model.GetSpalteInfo(spalte).GetTitel().equals(titel))
				return String.valueOf(model.GetItemData(0, spalte));
		throw new AssertionError("keine Spalte " + titel);
	}

	@Test
	void AngekreuzteSpaltenZeigenDieGespeichertenWerte() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		cm.CreateKanzleidaten();
		IObjectInfo gericht = cm.CreateGericht();
		gericht.SetDaten(2100, "Landgericht Kiel");
		gericht.SetDaten(2115, 1003L);
		IObjectInfo akte = cm.CreateAkte(), instanz = cm.CreateInstanz(akte);
		instanz.SetDaten(18223, "Zivilverfahren");
		instanz.SetDaten(18226, 1003L);
		akte.SetDaten(9120, instanz);
		IObjectInfo ordner = cm.CreateOrdner();
		ordner.SetDaten(9110, "Mietverträge");
		ordner.SetDaten(9111, "Keller, Regal 3");
		IObjectInfo firma = cm.CreatePerson(), chefin = cm.CreatePerson(), anwalt = cm.CreatePerson();
		firma.SetDaten(2003, "Elbtal GmbH");
		chefin.SetDaten(2002, "Ida");
		chefin.SetDaten(2003, "Brandt");
		anwalt.SetDaten(2003, "Kanzlei Ost");
		firma.SetDaten(2075, new DataInfo(new AnsprechpartnerParam(chefin, "Geschäftsführerin")));
		firma.SetDaten(2019, anwalt);
		firma.SetDaten(2081, "K-4711");
		IObjectInfo mail = cm.CreateEmail(firma);
		mail.SetDaten(2231, "info@elbtal.example");
		mail.SetDaten(2233, "www.elbtal.example");
		firma.SetDaten(1114, mail);
		// a letter sent and delivered two days ago, as the page Versandstatus of the document enters it
		IObjectInfo brief = cm.CreateDokument(akte);
		VersandStatus zugestellt = new VersandStatus();
		zugestellt.SetVersandStatus(40);
		zugestellt.SetZustellDatum(MyCalendar.currentDate().AddDays(-2).GetDate());
		brief.SetDaten(19352, zugestellt);
		brief.SetDaten(18730, 145L);
		cm.EndTransaction();
		SwingSizeHelper.Init();
		SwingUtilities.invokeAndWait(() -> {
			JTable akten = new AktenSearchPage().fm_ErgebnisView;
			assertEquals("Landgericht Kiel", Zelle(akten, akte, "Gericht"));
			assertEquals("Zivilverfahren", Zelle(akten, akte, "Verfahren"));
			assertEquals("Keller, Regal 3", Zelle(new OrdnerSearchPage().fm_ErgebnisView, ordner, "Lagerort"));
			JTable personen = new PersonSearchPage().fm_ErgebnisView;
			assertEquals("Ida Brandt", Zelle(personen, firma, "Ansprechpartner"));
			assertEquals("Geschäftsführerin", Zelle(personen, firma, "Funktion"));
			assertEquals("Kanzlei Ost", Zelle(personen, firma, "Vertreter"));
			assertEquals("K-4711", Zelle(personen, firma, "Externe ID"));
			assertEquals("www.elbtal.example", Zelle(personen, firma, "Webseite"));
			// Drucken (PersonSearchPage.OnDrucken) prints the columns by their text flags: the same as the list
			de.zenlatro.jpa.helper.HtmlHelper html = new de.zenlatro.jpa.helper.HtmlHelper();
			html.SetSpalteInfoList(((MyAbstractTableModel<?>) personen.getModel()).GetSpalteInfoList());
			html.SetObjectSet(List.of(firma));
			for (String titel : new String[] { "Ansprechpartner", "Funktion", "Vertreter", "Webseite", "Externe ID" })
				assertTrue(html.GetTabelle().contains("<td>" + Zelle(personen, firma, titel) + "</td>"), titel + " in " + html.GetTabelle());
			JTable dokumente = new DokumentSearchPage().fm_ErgebnisView;
			assertEquals(MyCalendar.currentDate().AddDays(-2).GetDatumKurz(), Zelle(dokumente, brief, "Zustelldatum"));
			assertEquals("1,45", Zelle(dokumente, brief, "Porto"));
			html.SetSpalteInfoList(((MyAbstractTableModel<?>) dokumente.getModel()).GetSpalteInfoList());
			html.SetObjectSet(List.of(brief));
			assertTrue(html.GetTabelle().contains("<td>1,45</td>"), "Porto in " + html.GetTabelle());
		});
	}

	/** Versanddatum: the date of the channel sent, as the page Versandstatus writes it; the letter left at "Kein Versand" holds the undefined date. */
	@Test
	void VersanddatumIstDasDesGesendetenKanals() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo doc = cm.CreateDokument(cm.CreateAkte());
		for (int kanal = 0; kanal < 3; kanal++)	// letter not sent, mail sent yesterday, fax two days ago
		{
			VersandStatus status = new VersandStatus();
			status.SetVersandStatus(kanal == 0 ? -10 : 30);
			status.SetVersandDatum(kanal == 0 ? MyCalendar.Undefined().GetDate() : MyCalendar.currentDate().AddDays(-kanal).GetDate());
			doc.SetDaten(19352 + kanal, status);
		}
		cm.EndTransaction();
		SwingSizeHelper.Init();
		SwingUtilities.invokeAndWait(() -> {
			JTable dokumente = new DokumentSearchPage().fm_ErgebnisView;
			assertEquals(MyCalendar.currentDate().AddDays(-1).GetDatumKurz(), Zelle(dokumente, doc, "Versanddatum"));
			// Drucken › Speichern as CSV (DokumentSearchPage.OnDrucken): the column has no text flag, the file holds the date too
			de.zenlatro.jpa.helper.HtmlHelper html = new de.zenlatro.jpa.helper.HtmlHelper();
			html.SetSpalteInfoList(((MyAbstractTableModel<?>) dokumente.getModel()).GetSpalteInfoList());
			html.SetObjectSet(List.of(doc));
			assertTrue(html.GetCSV().contains("\"" + MyCalendar.currentDate().AddDays(-1).GetDatumKurz() + "\""), html.GetCSV());
		});
	}

	/** "Abs./Empfänger" (its tooltip: documents whose sender or recipient fits the name): a letter received from the person is found by her name. */
	@Test
	void AbsEmpfaengerFindetDenAbsender() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), telse = cm.CreatePerson(), hauke = cm.CreatePerson();
		telse.SetDaten(2002, "Telse");
		telse.SetDaten(2003, "Oltmanns");
		hauke.SetDaten(2002, "Hauke");
		hauke.SetDaten(2003, "Brenneke");
		telse.SetMessage(3201);
		hauke.SetMessage(3201);
		IObjectInfo eingang = cm.CreateDokument(akte), brief = cm.CreateDokument(akte);
		eingang.SetDaten(19309, "Telefonnotiz");
		eingang.SetDaten(19323, 30);
		eingang.SetDaten(19371, telse);
		brief.SetDaten(19309, "Schreiben");
		brief.SetDaten(19371, hauke);
		cm.EndTransaction();
		SwingSizeHelper.Init();
		DokumentSearchPage[] seite = new DokumentSearchPage[1];
		SwingUtilities.invokeAndWait(() -> {
			seite[0] = new DokumentSearchPage();
			seite[0].fm_EmpfaengerEdit.setText("Oltmanns");
			seite[0].OnFiltern();
		});
		for (int i = 0; i < 100 && seite[0].fm_ErgebnisView.getRowCount() == 0; i++)
			Thread.sleep(100);
		Thread.sleep(300);
		MyAbstractTableModel<?> model = (MyAbstractTableModel<?>) seite[0].fm_ErgebnisView.getModel();
		assertEquals(1, model.getRowCount());
		for (int spalte = 0; spalte < model.getColumnCount(); spalte++)
			if (model.GetSpalteInfo(spalte).GetTitel().equals("Bezeichnung"))
				assertEquals("Telefonnotiz", String.valueOf(model.GetItemData(0, spalte)));
	}
}
