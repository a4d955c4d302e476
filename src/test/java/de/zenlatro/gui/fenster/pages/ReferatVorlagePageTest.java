/*
 * Builds a fresh local office database in a temporary folder and stores a Referat template with
 * country "DE" and a Stammblatt text under 21803. It loads that template into ReferatVorlagePage
 * on the Swing event thread, then writes the page back into the same object inside a transaction
 * and checks that the Stammblatt text is unchanged.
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

/** The page "Vorschläge für dieses Referat auswählen" of ReferatVorlageDialog (VorlagenVerwaltung.ReferatVorlageBearbeiten). */
class ReferatVorlagePageTest
{
	@TempDir Path m_dir;
	/**
	 * Read when the test instance is built, before the test redirects the home folder, so that
	 * Ende can put it back.
	 */
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** A Referat template whose Stammblatt is not in the country's list (loaded as plain text) keeps it when saved again. */
	@Test
	void StammblattOhneVorlageBleibtBeimSpeichern() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		SwingSizeHelper.Init();
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo vorlage = cm.CreateReferatVorlage();
		vorlage.SetDaten(20307, "DE");
		vorlage.SetDaten(21803, "Stammblatt Mietrecht");
		cm.EndTransaction();
		// The one-element array lets the lambda pass the page it builds on the event thread back
		// to the test thread.
		ReferatVorlagePage[] page = new ReferatVorlagePage[1];
		SwingUtilities.invokeAndWait(() -> {
			page[0] = new ReferatVorlagePage();
			page[0].SetReferatVorlageInfo(vorlage);
		});
		// Writing the page back runs in its own transaction, as the setup did.
		cm.StartTransaction();
		page[0].GetReferatVorlageInfo(vorlage);
		cm.EndTransaction();
		assertEquals("Stammblatt Mietrecht", vorlage.GetDatenText(21803));
	}
}
