/*
 * Stores "Zinsbeginn aus Mahndaten" on the "Schreiben" template, then loads it into
 * DocVorlageForderungPage and saves it back from the page. The test checks that the parameter is
 * still true after this round trip. Loading and saving run on the event thread, and saving runs
 * inside its own transaction.
 */
package de.zenlatro.gui.fenster.pages;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The tab "Forderungen" of a document template (DocVorlageDialog). */
class DocVorlageForderungPageTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** Stored with "Zinsbeginn aus Mahndaten" ticked: opened and saved again, the template keeps it. */
	@Test
	void ZinsbeginnAusMahndatenBleibt() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		SwingSizeHelper.Init();
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo vorlage = cm.GetDocVorlage("Schreiben");
		vorlage.SetDaten(939, "JA");
		// Set together with 939 = "JA", in the same transaction, before the page sees the
		// template.
		vorlage.SetParamBool("PAGE_FORDERUNG_ZINSMAHNDATEN", true);
		cm.EndTransaction();
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				DocVorlageForderungPage page = new DocVorlageForderungPage();
				page.SetVorlageInfo(vorlage);
				cm.StartTransaction();
				// Writes the page's state back over the stored template; if the page had not taken
				// over the ticked box, this would clear the parameter.
				page.GetVorlageInfo(vorlage);
				cm.EndTransaction();
			}
			catch (Exception e)
			{
				// Wrapped because Runnable cannot throw the checked exceptions of the transaction
				// calls.
				throw new RuntimeException(e);
			}
		});
		// Read after the write-back transaction has ended.
		assertTrue(vorlage.GetParamBool("PAGE_FORDERUNG_ZINSMAHNDATEN"));
	}
}
