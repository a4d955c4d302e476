/*
 * Creates Akten with the Aktenzeichen numbers 1, 2 and 12 of 2026. For each case it stores an
 * incoming e-mail whose subject is the case text, in its own transaction, then wraps it in a
 * PoststueckInfo. It checks that PostInputHelper.GetAktenzeichenList returns exactly the expected
 * Aktenzeichen and nothing else.
 */
package de.zenlatro.gui.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import persistent.IObjectInfo;
import persistent.QPtPostEingang;
import persistent.dto.ErsteAnmeldungDTO;

/** The import of a mail from the E-Mail basket proposes the Akte its subject names after "Az", with or without a colon. */
class PostInputHelperTest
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
	void AktenzeichenNachAzImBetreff() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		// Each number goes through KanzleiDaten.GetAktenzeichen with the year 2026 and is stored
		// under 9127 of a new Akte, all in one transaction.
		for (long nummer : new long[] { 1, 2, 12 })
			cm.CreateAkte().SetDaten(9127, KanzleiDaten.GetAktenzeichen(nummer, 2026));
		cm.EndTransaction();
		// Each case pairs a subject with its expected result. The last two differ only in the
		// colon after Az. Because 1/26 also exists, the single-element expectation shows that
		// "12/26" does not also yield 1/26.
		for (String[] fall : new String[][] { { "Ortstermin Obstgarten Az 1/26", "1/26" }, { "Kompostanlage Nachbar Az: 12/26", "12/26" }, { "Kompostanlage Nachbar Az 12/26", "12/26" } })
		{
			cm.StartTransaction();
			IObjectInfo mail = cm.CreatePostEingang();
			mail.SetDaten(16400, QPtPostEingang.PostEingangTyp.email);
			mail.SetDaten(16401, fall[0]);
			cm.EndTransaction();
			// The subject is the assertion message, so a failure names its case.
			assertEquals(List.of(fall[1]), PostInputHelper.GetAktenzeichenList(new PoststueckInfo(PoststueckInfo.PostType.mail, mail, mail.GetDTO())), fall[0]);
		}
	}
}
