package de.zenlatro.jpa.network;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.gui.helper.DBInstallHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.file.CheckPermissionUnix;
import de.zenlatro.core.helper.QC;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.store.H2Store;
import de.zenlatro.swing.util.VerzeichnisHelper;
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

	/** The first login of a new database as AnmeldePanel runs it; gives the connection of the database. */
	ConnectionParam Kanzlei() throws Exception
	{
		ConnectionParam cp = Start();
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		dto.passwort_encrypted = QC.GH("geheim");
		assertTrue(AnmeldeHelper.IsErsteAnmeldung(cp) && Network.CommitErsteAnnmeldung(cp, dto));
		return cp;
	}

	@Test
	void PasswordIsStoredSaltedAndStillLogsIn() throws Exception
	{
		ConnectionParam cp = Kanzlei();
		// the first user's password is not stored as its bare SHA-256 hash
		assertNotEquals(QC.GH("geheim"), Network.GetClientManager().GetAnmeldeBearbeiter().GetDatenText(AnmeldeHelper.PASSWORT));
		AnmeldeHelper.Abmelden();
		assertFalse(AnmeldeHelper.Anmelden(cp, AnmeldeHelper.GetLoginParam("Anna Anwalt", "falsch"), null));
		assertTrue(AnmeldeHelper.Anmelden(cp, AnmeldeHelper.GetLoginParam("Anna Anwalt", "geheim"), null));
		assertTrue(AnmeldeHelper.IsCorrectPasswort(Network.GetClientManager().GetAnmeldeBearbeiter(), "geheim"));
	}

	@Test
	void CheckingTheDatabaseLeavesASessionOnlyForTheFirstLoginWizard() throws Exception
	{
		ConnectionParam cp = Start();
		// AnmeldePanel.CheckErsteAnmeldung on a new database: the wizard (KanzleiNummernPage) asks the client manager for the user
		assertTrue(AnmeldeHelper.IsErsteAnmeldung(cp));
		assertTrue(Network.IsClientManager());
		assertNull(Network.GetClientManager().GetAnmeldeBearbeiter());

		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		dto.passwort_encrypted = QC.GH("geheim");
		assertTrue(Network.CommitErsteAnnmeldung(cp, dto));
		AnmeldeHelper.Abmelden();
		// the login page of a database with users holds no session (ScaleDialog then offers the restart)
		assertFalse(AnmeldeHelper.IsErsteAnmeldung(Start()));
		assertFalse(Network.IsClientManager());
	}

	@Test
	void LockedUserCannotLogIn() throws Exception
	{
		ConnectionParam cp = Kanzlei();
		IClientManager cm = Network.GetClientManager();
		// SystemVerwaltung: a second user, then locked on the user page (23527) and set free again (23528)
		cm.StartTransaction();
		IObjectInfo bernd = cm.CreateBearbeiter();
		bernd.SetDaten(15940, "Bernd");
		bernd.SetDaten(15943, QC.GH("bernd"));
		bernd.SetMessage(3210);
		bernd.SetMessage(23527);
		cm.EndTransaction();

		assertFalse(AnmeldeHelper.Anmelden(cp, AnmeldeHelper.GetLoginParam("Bernd", "bernd"), null));
		assertFalse(Network.IsClientManager());
		assertTrue(AnmeldeHelper.Anmelden(cp, AnmeldeHelper.GetLoginParam("Anna Anwalt", "geheim"), null));
		cm = Network.GetClientManager();
		// the Bearbeiter combos leave him out, the user page (gesperrte) lists him
		assertEquals(1, cm.GetAlleBearbeiter().size());
		assertEquals(2, cm.GetAlleBearbeiter(true, true).size());
		cm.StartTransaction();
		cm.GetObjectInfoFromZenlatroUID(bernd.GetZenlatroUID()).SetMessage(23528);
		cm.EndTransaction();
		assertTrue(AnmeldeHelper.Anmelden(cp, AnmeldeHelper.GetLoginParam("Bernd", "bernd"), null));
	}

	@Test
	void SecondSessionOfTheUserIsRefusedUnlessTheOtherIsEnded() throws Exception
	{
		ConnectionParam cp = Kanzlei();
		IObjectInfo anna = Network.GetClientManager().GetAnmeldeBearbeiter();
		AnmeldeHelper.Abmelden();
		// the owner of the database (the server process) keeps it open; Anna is logged in on another computer
		H2Store store = H2Store.Open(cp.get_database_dir());
		try
		{
			long andere = store.OpenSession("anderer Rechner", "");
			store.SetSessionUser(andere, anna.GetZenlatroUID(), "Anna Anwalt");
			List<IObjectInfo> gefragt = new ArrayList<>();
			// "Zurück" on the question (AnmeldePanel.me_doppelte_anmeldung)
			assertFalse(AnmeldeHelper.Anmelden(cp, AnmeldeHelper.GetLoginParam("Anna Anwalt", "geheim"), null, b -> gefragt.add(b) && false));
			assertEquals(List.of(anna), gefragt);
			assertFalse(Network.IsClientManager());
			// "Abmelden": the server ends her other session (LOGOUT of SystemVerwaltung.BearbeiterAbmeldenViaHost)
			assertTrue(AnmeldeHelper.Anmelden(cp, AnmeldeHelper.GetLoginParam("Anna Anwalt", "geheim"), null,
				b -> store.CloseUserSessions(b.GetZenlatroUID()) == 1));
			assertEquals(anna, Network.GetClientManager().GetAnmeldeBearbeiter());
			// the program of the ended session learns it at its next poll
			assertThrows(java.rmi.NoSuchObjectException.class, () -> store.PollEvents(andere, 0));
		}
		finally
		{
			store.Close();
		}
	}

	@Test
	void AfterLogoutTheDatabaseOfTheLastLoginComesFirst() throws Exception
	{
		Kanzlei();
		AnmeldeHelper.Abmelden();
		// two entries of the database list, both this local database
		LocalConfig.SetKey("BASE_LIST", "Kanzlei,Zweigstelle");
		LocalConfig.SetKey("Kanzlei", "5100@localhost");
		LocalConfig.SetKey("Zweigstelle", "5100@localhost");
		List<ConnectionParam> liste = Network.GetAvailableDatabases();
		assertEquals("Kanzlei", liste.get(0).toString());
		assertTrue(AnmeldeHelper.Anmelden(liste.get(1), AnmeldeHelper.GetLoginParam("Anna Anwalt", "geheim"), null));
		AnmeldeHelper.Abmelden();
		// AnmeldePanel.InitDatabases selects the first entry
		assertEquals(List.of("Zweigstelle", "Kanzlei"), Network.GetAvailableDatabases().stream().map(ConnectionParam::toString).toList());
		// also after a restart: the program's end saves the local configuration, the next start reads it
		LocalConfig.SaveConfig();
		LocalConfig.SetHomeDir(Config.GetHomeDir());
		assertEquals(List.of("Zweigstelle", "Kanzlei"), Network.GetAvailableDatabases().stream().map(ConnectionParam::toString).toList(), "after a restart");
	}

	/** The start (Zenlatro.CheckVerzeichnisse) asks whether every program part may write in the exchange dir: in a new home dir they may, so the
	 * "Dateiberechtigungen" notice does not come. A dir open only to its owner brings it until "Ändern" opens it. */
	@Test
	void ExchangeDirOfANewHomeIsOpenToAllProgramParts() throws Exception
	{
		String home = Config.GetHomeDir();
		try
		{
			Config.SetHomeDir(m_home.resolve("neu").toString());
			assertTrue(CheckPermissionUnix.hasEveryoneDirWriteAccess(new File(Config.GetCommonWorkDir()), false));
			assertTrue(VerzeichnisHelper.IsPermissionDirForAll(new File(Config.GetCommonWorkDir())));

			File nur_eigentuemer = Files.createDirectory(m_home.resolve("nur_eigentuemer"), PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rwx------"))).toFile();
			assertFalse(VerzeichnisHelper.IsPermissionDirForAll(nur_eigentuemer), "only its owner may write there");
			VerzeichnisHelper.SetPermissionForAll(nur_eigentuemer);
			assertTrue(VerzeichnisHelper.IsPermissionDirForAll(nur_eigentuemer), "after Ändern");
		}
		finally
		{
			Config.SetHomeDir(home);
		}
	}
}
