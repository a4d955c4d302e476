/*
 * Checks that the invoice search page's result columns show values held by the invoice and by its
 * Akte. After a first login against a local database in the temporary folder, the test creates an
 * Akte and an automatic invoice for it, and sets values on the invoice. It then opens the page on
 * the Swing event thread and polls the table model until the first row arrives.
 */
package de.zenlatro.gui.suchen;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.jpa.buchhaltung.BuchungskreisProxyTest;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.RechnungVerwaltungCore;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Rechnungen suchen › "Darstellung": the columns Rechnungskreis, In Sachen, Streitwert and Vorschuss show what the invoice and its Akte hold. */
@Timeout(60)
class RechnungenSearchPageTest
{
	@TempDir
	Path m_dir;

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
	}

	@Test
	void SpaltenAusRechnungUndAkte() throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		cm.GetRechnungVerwaltung(0).SetDaten(8302, "Kanzlei Kiel");
		IObjectInfo akte = cm.CreateAkte();
		akte.SetDaten(9110, "Muster ./. Beispiel");
		// HonorarParam comes from another test class; the invoice is created inside the open
		// transaction.
		IObjectInfo re = RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, null, BuchungskreisProxyTest.HonorarParam(50000));
		// as the invoice wizard's first page stores them
		re.SetDaten(16501, 500000L);
		re.SetDaten(13706, true);
		cm.EndTransaction();
		SwingSizeHelper.Init();

		RechnungenSearchPage[] page = new RechnungenSearchPage[1];
		SwingUtilities.invokeAndWait(() -> {
			page[0] = new RechnungenSearchPage();
			page[0].OnAktivatePage();
		});
		List<Object> zeile = new ArrayList<>();
		// No own limit: the loop waits until the model has a row, bounded only by the class-level
		// 60 s timeout; each read runs on the event thread.
		while (zeile.isEmpty())
		{
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> {
				MyAbstractTableModel<?> model = (MyAbstractTableModel<?>) page[0].fm_ErgebnisView.getModel();
				if (model.GetSize() > 0)
					for (int spalte : new int[] { 2, 5, 8, 13 })
						zeile.add(model.GetItemData(0, spalte));
			});
		}
		// Columns 2, 5, 8 and 13 in that order; the stored 500000 is expected as 5.000,00 € and
		// the true flag as Ja.
		assertEquals(List.of("Kanzlei Kiel", "Muster ./. Beispiel", "5.000,00 €", "Ja"), zeile);
	}
}
