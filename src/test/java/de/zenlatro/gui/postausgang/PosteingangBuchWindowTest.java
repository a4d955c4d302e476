/*
 * Opens the inbound post book with the Bearbeiter filter set to the logged-in user, then creates
 * another user in a transaction. It waits until the book's Bearbeiter list has one more entry and
 * checks that the selection stayed on the first user. It also checks that the user stored at
 * logout is that first user's UID.
 */
package de.zenlatro.gui.postausgang;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The Posteingangsbuch filtered by a Bearbeiter keeps that filter when the Bearbeiter list changes meanwhile. */
@Timeout(60)
class PosteingangBuchWindowTest
{
	@TempDir Path m_dir;
	PosteingangBuchWindow m_buch;
	JFrame m_frame;
	/**
	 * Read at construction, before the test moves the home dir into the temp dir.
	 */
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> { if (m_frame != null) m_frame.dispose(); });
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	@Test
	void BearbeiterFilterBleibtBeimNeuenKollegen() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		SwingSizeHelper.Init();
		SwingUtilities.invokeAndWait(() ->
		{
			m_buch = new PosteingangBuchWindow();
			m_frame = new JFrame();
			m_frame.add(m_buch);
			m_frame.pack();
			m_frame.setVisible(true);
			m_buch.OnInitAnwender();
			// Index 1 is the entry the next assertion checks to be the logged-in user.
			m_buch.fm_BearbeiterCombo.setSelectedItem(m_buch.fm_BearbeiterCombo.getItemAt(1));
		});
		assertEquals("Anna Anwalt", String.valueOf(m_buch.fm_BearbeiterCombo.getSelectedItem()));
		// The entry count before the new user; the wait below compares against it.
		int anzahl = m_buch.fm_BearbeiterCombo.getItemCount();

		// another user is set up meanwhile: the book refills its Bearbeiter list
		cm.StartTransaction();
		IObjectInfo kollege = cm.CreateBearbeiter();
		kollege.SetDaten(15940, "Bernd Kollege");
		// The book refills its list on its own after this commit, so nothing here calls it
		// directly.
		cm.EndTransaction();
		// Polls up to 50 × 100 ms for the larger list.
		for (int i = 0; i < 50 && m_buch.fm_BearbeiterCombo.getItemCount() == anzahl; i++)
			Thread.sleep(100);
		// An empty invokeAndWait lets events still queued on the event thread finish before the
		// combo is read.
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(anzahl + 1, m_buch.fm_BearbeiterCombo.getItemCount());
		assertEquals("Anna Anwalt", String.valueOf(m_buch.fm_BearbeiterCombo.getSelectedItem()));

		// and the filter saved at logout is hers
		SwingUtilities.invokeAndWait(() -> m_buch.OnExitAnwender());
		// OnExitAnwender stores the filter; it must hold the logged-in Bearbeiter's UID, not that
		// of the new user.
		assertEquals(cm.GetAnmeldeBearbeiter().GetZenlatroUID(), AnsichtConfig.GetAnsichtConfig().GetPosteingangUser());
	}
}
