/*
 * Deletes a Rechnungskreis through its settings page and checks the list afterwards. The test
 * stores a second Rechnungskreis and opens a transaction around the page, as the Kanzleidaten
 * dialog would. It selects the stored object and starts the deletion later on the event thread.
 * The test thread then polls the open windows for the confirmation dialog and clicks its „Löschen"
 * button. The transaction is ended only after the click has been processed, and the count and
 * numbers are checked after that.
 */
package de.zenlatro.gui.fenster.property;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Einstellungen › Kanzleidaten › Rechnungskreis: deleting a Rechnungskreis. */
@Timeout(60)
class KanzleiRechnungskreisPageTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	/** Rechnungskreis 2 „Inkasso" selected and deleted with „Löschen": it is gone, the standard one stays. */
	@Test
	void LoeschenEntferntDenRechnungskreis() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Erika Beispiel";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		// as KanzleiRechnungskreisPage.OnNeuClicked stores it from RechnungskreisPage
		IObjectInfo kreis = cm.CreateRechnungverwaltung();
		kreis.SetDaten(8301, 2);
		kreis.SetDaten(8302, "Inkasso");
		cm.EndTransaction();
		// Counted after the new one is committed, so after the deletion the count must be exactly
		// one less.
		int vorher = KanzleiDaten.GetRecnungskreisList().size();

		// the Kanzleidaten dialog keeps its pages inside one transaction (KanzleidatenPropPage.Init)
		cm.StartTransaction();
		KanzleiRechnungskreisPage[] seite = new KanzleiRechnungskreisPage[1];
		SwingUtilities.invokeAndWait(() -> {
			seite[0] = new KanzleiRechnungskreisPage();
			seite[0].OnReadCheckConfiguration();
			seite[0].m_kreisviewControl.SelectObject(kreis);
		});
		// invokeLater, not invokeAndWait: the deletion waits for a confirmation, and the test
		// thread must stay free to find and click it.
		SwingUtilities.invokeLater(() -> seite[0].OnLoeschenClicked());
		// the „Löschen" button counts down before it can be clicked
		AbstractButton loeschen = null;
		// Up to 200 tries with 100 ms sleeps, about 20 seconds, inside the 60 second timeout; the
		// loop stops once a showing SwingMessageDialog yields the button.
		for (int i = 0; i < 200 && loeschen == null; i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w instanceof SwingMessageDialog d && d.isShowing())
					loeschen = BearbeiterVerwaltenPropPageTest.Knopf(d, "Löschen");
		assertNotNull(loeschen, "Rückfrage „Rechnungskreis löschen\"");
		// Copied into an effectively final variable so the lambda below can use it.
		AbstractButton knopf = loeschen;
		SwingUtilities.invokeAndWait(() -> knopf.doClick());
		// An empty task queued behind the click makes the test wait until events posted by the
		// click have run, before the transaction ends.
		SwingUtilities.invokeAndWait(() -> { });
		cm.EndTransaction();

		assertEquals(vorher - 1, KanzleiDaten.GetRecnungskreisList().size());
		// No remaining Rechnungskreis may carry number 2.
		assertTrue(KanzleiDaten.GetRecnungskreisList().stream().noneMatch(k -> k.GetDatenInt(7103) == 2));
	}
}
