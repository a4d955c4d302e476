/*
 * Builds an Akte with a Gegner directly under it, then a lawyer and a court under that Gegner, and
 * checks that DocEmpfaengerPage lists exactly these three participations as recipients. Setup runs
 * a first login into a temp database with the home directory redirected there. The page is filled
 * through SetBrowseInfo and then SetDocVorlageInfo, in that order, and the rows are read back from
 * its beteiligung control.
 */
package de.zenlatro.gui.fenster.pages;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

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

/** The recipient page of the new-document wizard lists the Akte's participants, also those under another participant. */
class DocEmpfaengerPageTest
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
	void GegnervertreterUnterDemGegnerIstEmpfaenger() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei Recht & Ordnung";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo gegner = Beteiligen(cm, "Hafenlogistik Nord GmbH", akte, "Gegner");
		// the Gegner's lawyer and a court taking part under the Gegner (as "Person beteiligen › Indirekt" and "Institution beteiligen" with the Gegner chosen make them)
		IObjectInfo vertreter = Beteiligen(cm, "Dr. Rolf Brandelstein", gegner, "Gegnervertreter");
		// This participation is created from a number rather than from a person, so it has no
		// person behind it; its parent is set to the Gegner like the lawyer's.
		IObjectInfo gericht = cm.CreateBeteiligung(1001L);
		gericht.SetDaten(22101, gegner);
		gericht.SetDaten(22100, "Gericht");
		gericht.SetMessage(3201);
		cm.EndTransaction();

		// Built and filled off the event thread, with no invokeAndWait.
		DocEmpfaengerPage seite = new DocEmpfaengerPage();
		seite.SetBrowseInfo(akte);
		seite.SetDocVorlageInfo(cm.GetDocVorlage("Schreiben"));
		List<IObjectInfo> zeilen = seite.m_beteiligungControl.GetObjectList();
		assertTrue(zeilen.containsAll(List.of(gegner, vertreter, gericht)), zeilen.toString());
		// Exactly three rows: each nested participation appears once, and nothing besides the
		// three is listed.
		assertEquals(3, zeilen.size(), zeilen.toString());
	}

	/**
	 * The parent may be the Akte or another participation, which makes the result nest under it;
	 * both the person and the participation get SetMessage(3201) after their data is set.
	 */
	static IObjectInfo Beteiligen(IClientManager cm, String name, IObjectInfo parent, String art)
	{
		IObjectInfo person = cm.CreatePerson();
		person.SetDaten(2003, name);
		person.SetMessage(3201);
		IObjectInfo beteiligung = cm.CreateBeteiligung(person);
		beteiligung.SetDaten(22101, parent);
		beteiligung.SetDaten(22100, art);
		beteiligung.SetMessage(3201);
		return beteiligung;
	}
}
