/*
 * Logs in to a new local database and links one person to an Akte through a Beteiligung. Then
 * checks that deleting the person with PersonVerwaltung.PersonLoeschenOhneNachfrage empties the
 * Akte's list 9631.
 */
package de.zenlatro.gui.verwaltung;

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
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Personen › Person löschen of a person who takes part in an Akte. */
class PersonLoeschenTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** The deleted client no longer stands among the Akte's participants. */
	@Test
	void GeloeschterMandantVerlaesstDieAkte() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Erika Beispiel"; dto.kanzlei_bezeichnung = "Kanzlei";
		// Database files go to the subfolder db of the temporary folder, apart from the home
		// folder.
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.resolve("db").toString(), m_dir.resolve("db").toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		akte.SetDaten(9110, "Vosgerau ./. Ottensen");
		IObjectInfo person = cm.CreatePerson();
		person.SetDaten(2002, "Hinnerk");
		person.SetDaten(2003, "Vosgerau");
		// The person's Beteiligung is tied to the Akte through 22101, which puts one entry into
		// the Akte's list 9631.
		cm.CreateBeteiligung(person).SetDaten(22101, akte);
		cm.EndTransaction();
		assertEquals(1, akte.GetObjectInfoList(9631).size());

		// as PersonLoeschen deletes it after the question is answered with Löschen
		assertTrue(PersonVerwaltung.PersonLoeschenOhneNachfrage(person));
		// Cleared so the list is read again after the deletion rather than from values held from
		// before it.
		akte.ClearCache();
		assertEquals(List.of(), akte.GetObjectInfoList(9631));
	}
}
