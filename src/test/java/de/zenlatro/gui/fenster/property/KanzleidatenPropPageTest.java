package de.zenlatro.gui.fenster.property;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.dto.ErsteAnmeldungDTO;

/** System › Einstellungen › Kanzleidaten: what a new Buchungskreis leaves for after the commit (its opening balances, BuchungVerwaltung.NeuerBuchungskreisTA). */
@Timeout(60)
class KanzleidatenPropPageTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	/** The Kanzleidaten page of Erika Beispiel's office, opened (Init starts its transaction) on the event thread. */
	KanzleidatenPropPage Oeffnen() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Erika Beispiel";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		KanzleidatenPropPage[] seite = new KanzleidatenPropPage[1];
		SwingUtilities.invokeAndWait(() -> seite[0] = new KanzleidatenPropPage());
		return seite[0];
	}

	/** A new Buchungskreis confirmed with OK (TabPropPage.OnOkClicked commits), the Kanzleidaten then opened and confirmed again: its opening balances are booked once. */
	@Test
	void AnfangssaldenNurEinmal() throws Exception
	{
		KanzleidatenPropPage seite = Oeffnen();
		AtomicInteger gebucht = new AtomicInteger();
		SwingUtilities.invokeAndWait(() -> {
			assertTrue(seite.Init(null));
			seite.m_kanzlei_buchungskreis_page.AddPostCommitAction(() -> gebucht.incrementAndGet());
			seite.CommitChanges();
			assertTrue(seite.Init(null));
			seite.CommitChanges();
		});
		assertEquals(1, gebucht.get());
	}

	/** A new Buchungskreis, the Kanzleidaten cancelled (TabPropPage.OnCancelClicked), then opened again and confirmed with OK: the cancelled Buchungskreis books nothing. */
	@Test
	void AbbruchVerwirftAnfangssalden() throws Exception
	{
		KanzleidatenPropPage seite = Oeffnen();
		AtomicInteger gebucht = new AtomicInteger();
		SwingUtilities.invokeAndWait(() -> {
			assertTrue(seite.Init(null));
			seite.m_kanzlei_buchungskreis_page.AddPostCommitAction(() -> gebucht.incrementAndGet());
			seite.RejectChanges();
			assertTrue(seite.Init(null));
			seite.CommitChanges();
		});
		assertEquals(0, gebucht.get());
	}
}
