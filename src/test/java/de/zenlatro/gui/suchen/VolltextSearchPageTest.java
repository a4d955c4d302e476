package de.zenlatro.gui.suchen;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.nio.file.Path;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Volltextsuche: the periods typed in the page's date fields. */
@Timeout(60)
class VolltextSearchPageTest
{
	@TempDir
	Path m_dir;

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
	}

	/** The text typed into the field and Return pressed, as a user enters it; gives the hit label of the search that follows. */
	static String Eingeben(VolltextSearchPage page, JTextField feld, String text) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			page.m_search_label.SetText("");
			feld.setText(text);
			for (KeyListener listener : feld.getKeyListeners())
				listener.keyPressed(new KeyEvent(feld, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
		});
		String[] label = { "" };
		while (label[0].isEmpty())
		{
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> label[0] = page.m_search_label.GetText());
		}
		return label[0];
	}

	/** Zeitraum der Anlage: bis typed, then a von after it; the search of that von finds the day of von, as the fields then show. */
	@Test
	void VonNachBisSuchtImBerichtigtenZeitraum() throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		for (IObjectInfo a : new IObjectInfo[] { akte, cm.CreateAkte(), cm.CreateAkte() })
			a.SetDaten(9112, "Mondkieselweg");
		cm.EndTransaction();
		MyCalendar angelegt = akte.GetDatenDate(5622);
		SwingSizeHelper.Init();
		VolltextSearchPage[] page = new VolltextSearchPage[1];
		SwingUtilities.invokeAndWait(() -> {
			page[0] = new VolltextSearchPage();
			page[0].OnAktivatePage();
		});
		assertEquals("3 Einträge gefunden", Eingeben(page[0], page[0].fm_EnthaltenEdit, "Mondkieselweg"));
		assertEquals("Keine Treffer", Eingeben(page[0], page[0].fm_BisAnlage, angelegt.Copy().AddDays(-1).GetDatum()));
		assertEquals("3 Einträge gefunden", Eingeben(page[0], page[0].fm_VonAnlage, angelegt.GetDatum()));
		assertEquals(angelegt.GetDatum(), page[0].fm_BisAnlage.getText());
	}

	/** Vorschau ticked off, page left and opened again, Vorschau ticked on: the preview opens at the divider it had. */
	@Test
	void VorschauOeffnetWiederAmTeiler() throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		int[] teiler = new int[1];
		SwingUtilities.invokeAndWait(() -> {
			AnsichtConfig.GetAnsichtConfig().SetVolltextVorschau(true);
			VolltextSearchPage page = new VolltextSearchPage();
			page.OnAktivatePage();
			page.fm_SplitPane.setDividerLocation(300);
			page.fm_VorschauCheck.doClick();
			page.OnDeaktivatePage();
			page = new VolltextSearchPage();
			page.OnAktivatePage();
			page.fm_VorschauCheck.doClick();
			teiler[0] = page.fm_SplitPane.getDividerLocation();
			page.OnDeaktivatePage();
		});
		assertEquals(300, teiler[0]);
	}
}
