package de.zenlatro.gui.verwaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingBasic;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Verfahren › Neues Verfahren: the new proceeding becomes the Akte's current one (Gericht of the Akte, Rechtshängigkeit, documents). */
@Timeout(90)
class InstanzNeuTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	@Test
	void NeuesVerfahrenIstDasAktuelle() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.resolve("db").toString(), m_dir.resolve("db").toString(), false, false), dto);
		SwingBasic.Init();
		de.zenlatro.swing.helper.SwingSizeHelper.Init();
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		cm.EndTransaction();

		// the wizard as the user goes through it: "Weiter >" on every page, then "Fertigstellen"
		Thread weiter = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted())
			{
				for (Window w : Window.getWindows())
					for (String text : new String[] { "Fertigstellen", "Weiter >" })
					{
						javax.swing.JButton b = w.isShowing() ? AkteKollisionsFreigabeTest.Knopf(w, text) : null;
						if (b != null && b.isEnabled() && b.isShowing())
							javax.swing.SwingUtilities.invokeLater(b::doClick);
					}
				try { Thread.sleep(300); } catch (InterruptedException e) { return; }
			}
		});
		weiter.setDaemon(true); weiter.start();
		IObjectInfo erstes, zweites;
		try
		{
			erstes = InstanzVerwaltung.InstanzNeu(akte, "außergerichtlich", 0, false);
			assertNotNull(erstes);
			assertEquals(erstes, akte.GetDatenObject(9620));
			zweites = InstanzVerwaltung.InstanzNeu(akte, "außergerichtlich", 0, false);
		}
		finally
		{
			weiter.interrupt();
		}
		assertNotNull(zweites);
		assertNotEquals(erstes, zweites);
		assertEquals(zweites, akte.GetDatenObject(9620));
		assertTrue(akte.GetDatenBool(9784));
	}
}
