package de.zenlatro.jpa.network;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.gui.helper.DBInstallHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.QC;
import de.zenlatro.jpa.helper.KanzleiDaten;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The start path on a new home directory: first login creates the database and user; after a restart the user logs in. */
class AnmeldeHelperTest
{
	@TempDir
	Path m_home;
	String m_home_vorher = Config.GetHomeDir();

	@AfterEach
	void Abmelden()
	{
		AnmeldeHelper.Abmelden();
		LocalConfig.SetHomeDir(m_home_vorher);
	}

	/** The login panel's database list (AnmeldePanel.ReadAvailableDatabases) after the local configuration is read. */
	ConnectionParam Start()
	{
		LocalConfig.SetHomeDir(m_home.toString());
		ServerConfig.GetConfig().SetDataDir(m_home.resolve("data").toString()).SetLocalBase(true);
		return Network.GetAvailableDatabases().get(0);
	}

	@Test
	void FirstLoginCreatesDatabaseAndUserWhoLogsInAfterRestart() throws Exception
	{
		ConnectionParam cp = Start();
		assertTrue(cp.IsLocal() && AnmeldeHelper.IsErsteAnmeldung(cp));

		// SystemVerwaltung.BearbeiterErsteAnmeldung with the wizard's DTO (BearbeiterNamePage hashes the password)
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.kanzlei_bezeichnung = "Kanzlei Anwalt";
		dto.name = "Anna Anwalt";
		dto.kuerzel = "AA";
		dto.passwort_encrypted = QC.GH("geheim");
		assertTrue(Network.CommitErsteAnnmeldung(cp, dto));
		LocalConfig.SetLastUser(dto.name);
		LocalConfig.SaveConfig();
		assertEquals("Anna Anwalt", Network.GetClientManager().GetAnmeldeBearbeiter().GetDatenText(AnmeldeHelper.NAME).trim());
		AnmeldeHelper.Abmelden();

		// restart: the same database is offered, no first login, AnmeldePanel.OnAnmelden with the last user
		cp = Start();
		assertFalse(AnmeldeHelper.IsErsteAnmeldung(cp));
		String user = LocalConfig.GetLastUser();
		assertEquals("Anna Anwalt", user);
		List<LoginToken> token_list = new ArrayList<>();
		assertFalse(AnmeldeHelper.Anmelden(cp, AnmeldeHelper.GetLoginParam(user, "falsch"), token_list::add));
		assertTrue(token_list.isEmpty());
		assertTrue(AnmeldeHelper.Anmelden(cp, AnmeldeHelper.GetLoginParam(user, "geheim"), token_list::add));
		IObjectInfo bearbeiter = Network.GetClientManager().GetAnmeldeBearbeiter();
		assertEquals(bearbeiter.GetZenlatroUID(), token_list.get(0).getUserUid());
		assertTrue(AnmeldeHelper.IsCorrectPasswort(bearbeiter, "geheim"));
		assertFalse(AnmeldeHelper.IsCorrectPasswort(bearbeiter, "falsch"));
		assertEquals("Kanzlei Anwalt", KanzleiDaten.GetKanzleiBezeichnung());
	}

	@Test
	void DemoLoginKeepsTheServerSettingsOfThisMachine() throws Exception
	{
		LocalConfig.SetHomeDir(m_home.toString());
		assertFalse(ServerConfig.IsServerConfigFile());
		DBInstallHelper.InstallDemobase(Config.GetDemoDir());
		ConnectionParam demo = Network.GetAvailableDatabases().stream().filter(ConnectionParam::is_demo).findFirst().orElseThrow();
		assertTrue(AnmeldeHelper.Anmelden(demo, AnmeldeHelper.GetLoginParam("Erika Beispiel", "Zenlatro"), null));
		// BeaConfigPage and MailConfigPage open only with the server settings file
		assertTrue(ServerConfig.IsServerConfigFile());
		assertTrue(ServerConfig.GetConfig().IsLocalBase());
		assertFalse(ServerConfig.GetConfig().IsKey("DATA_DIR"), "the demo database is no data dir of the office");
	}
}
