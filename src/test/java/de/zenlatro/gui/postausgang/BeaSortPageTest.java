package de.zenlatro.gui.postausgang;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.postausgang.BeaPosteingangTest;
import de.zenlatro.jpa.postausgang.PostEingangController;
import de.zenlatro.jpa.postausgang.param.PostImportParam;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;

/** The beA import wizard's sort page keeps the folder chosen for each part of the message. */
class BeaSortPageTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		PostEingangController.ExitController();
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** A folder chosen for the message, then the next part selected: it shows and gets "no folder", not the message's folder. */
	@Test
	void TeilOhneOrdnerBekommtKeinenOrdner() throws Exception
	{
		PoststueckInfo nachricht = BeaPosteingangTest.Nachricht(m_dir, false, "Beschluss.pdf", "Anlage_K1.pdf");
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		akte.SetDaten(9161, List.of("Gericht"));
		cm.EndTransaction();
		SwingSizeHelper.Init();
		BeaSortPage[] page = new BeaSortPage[1];
		SwingUtilities.invokeAndWait(() -> {
			page[0] = new BeaSortPage();
			page[0].SetAkte(akte);
			page[0].SetPoststück(nachricht);
			page[0].m_unterorder_combo.SetCurrentItemText("Gericht");
			page[0].m_beaSortList.SelectNextObject();
			page[0].ReadPoststück(nachricht);
		});
		List<PostImportParam> teile = page[0].m_beaSortList.GetObjectList();
		assertEquals(List.of("Gericht", "", ""), teile.stream().map(PostImportParam::GetOrdnerName).toList());
	}

	/** The Akte set back to none, then a Termin of the Akte listed before is changed: the reload that the change queues reads nothing and fails nowhere. */
	@Test
	void TerminGeaendertNachdemKeineAkteMehrGewaehlt() throws Exception
	{
		BeaPosteingangTest.Nachricht(m_dir, false, "Beschluss.pdf");
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), termin = cm.CreateTermin(akte);
		cm.EndTransaction();
		SwingSizeHelper.Init();
		List<Throwable> fehler = new CopyOnWriteArrayList<>();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> fehler.add(e));
		BeaSortPage[] page = new BeaSortPage[1];
		try
		{
			SwingUtilities.invokeAndWait(() -> {
				page[0] = new BeaSortPage();
				page[0].ConnectCallback();
				page[0].SetAkte(akte);
				page[0].SetAkte(null);
			});
			cm.StartTransaction();
			termin.SetDaten(4104, "Ortstermin");
			cm.EndTransaction();
			for (int i = 0; i < 20; i++)
			{
				Thread.sleep(50);
				SwingUtilities.invokeAndWait(() -> {});
			}
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> page[0].DisconnectCallback());
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
		assertEquals(List.of(), fehler);
	}
}
