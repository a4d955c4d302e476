/*
 * Each test logs into a new local database in a temp directory. It stores an Akte with one client
 * and two opposing parties, then builds the new-proceeding page for that Akte on the event thread
 * and reads the Kurzrubrum it fills in. The home directory is redirected before the login and
 * restored from m_home after logout, so later tests see the old value.
 */
package de.zenlatro.gui.fenster.pages;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The first page of a new proceeding (Verfahren): its Kurzrubrum is built from the template, the parties and the Akte's subject. */
class InstanzAuswahlPageTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();
	IClientManager m_cm;

	@BeforeEach
	void Anmelden() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		// The firm name is set alongside the user name in the first-login data that creates the
		// database.
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		m_cm = Network.GetClientManager();
		SwingSizeHelper.Init();
	}

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** A participation as PersonVerwaltung writes it: the role's name and system flag from its template. */
	void Beteiligen(IObjectInfo akte, String vorname, String name, String rolle)
	{
		IObjectInfo person = m_cm.CreatePerson();
		person.SetDaten(2002, vorname);
		person.SetDaten(2003, name);
		person.SetMessage(3201);
		IObjectInfo beteiligung = m_cm.CreateBeteiligung(person);
		beteiligung.SetDaten(22101, akte);
		// The role is looked up by name among the participation templates of the fresh database,
		// so the test relies on templates named "Mandant" and "Gegner". Its text 20303 and int
		// 20301 are copied onto the participation.
		IObjectInfo vorlage = m_cm.GetBeteiligungVorlage(rolle);
		beteiligung.SetDaten(22100, vorlage.GetDatenText(20303));
		beteiligung.SetDaten(22122, vorlage.GetDatenInt(20301));
		beteiligung.SetMessage(3201);
	}

	/**
	 * The page is built and read on the event thread. The AtomicReference carries the text back,
	 * and invokeAndWait returns only after the lambda ran, so get() sees the value.
	 */
	String Kurzrubrum(IObjectInfo akte) throws Exception
	{
		AtomicReference<String> text = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			InstanzAuswahlPage seite = new InstanzAuswahlPage();
			seite.SetAkteInfo(akte);
			text.set(seite.m_kurzrubrumEdit.GetText());
		});
		return text.get();
	}

	@Test
	void KurzrubrumNenntParteienUndGegenstand() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo akte = m_cm.CreateAkte();
		akte.SetDaten(9110, "Meier ./. Schulz");
		akte.SetDaten(9112, "Mietforderung");
		Beteiligen(akte, "Petra", "Meier", "Mandant");
		Beteiligen(akte, "Hans", "Schulz", "Gegner");
		Beteiligen(akte, "Karl", "Krause", "Gegner");
		m_cm.EndTransaction();

		// With one client and two opponents stored, the expected text follows the party names with
		// " u.a.". The part after "wegen" is the text stored under 9112.
		assertEquals("Meier ./. Schulz u.a. wegen Mietforderung", Kurzrubrum(akte));
	}
}
