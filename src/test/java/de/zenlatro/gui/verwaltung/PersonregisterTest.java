/*
 * Creates three persons in a new local database and checks which of them
 * PersonVerwaltung.GetAllePersonen returns for a letter, each shown by item text 22601.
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

/** Auswertung › Anschriftenliste: SwingKanzleiDaten.PrintPersonregister lists the persons letter by letter of their Name. */
class PersonregisterTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** The names of the letter's section, as the register asks PersonVerwaltung for it. */
	static List<String> Abschnitt(String buchstabe)
	{
		// Maps each person of the letter to item text 22601, which the assertions expect as title,
		// first name and name joined by single spaces.
		return PersonVerwaltung.GetAllePersonen(buchstabe).stream().map(p -> p.GetItemText(22601)).toList();
	}

	@Test
	void AbschnittNachDemNamenNichtNachTitelOderVorname() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.resolve("db").toString(), m_dir.resolve("db").toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		// Each row is title, first name and name; only the second row has a title.
		for (String[] name : new String[][] { { "", "Ortrun", "Kellerwald" }, { "Dr.", "Anna", "Zeller" }, { "", "Balduin", "Fichtelberg" } })
		{
			IObjectInfo person = cm.CreatePerson();
			person.SetDaten(2001, name[0]);
			person.SetDaten(2002, name[1]);
			person.SetDaten(2003, name[2]);
			person.SetMessage(3201);
		}
		cm.EndTransaction();

		// K and Z each give the one person whose third value starts with that letter. D, the start
		// of the title Dr., and O, the start of a first name, give nothing.
		assertEquals(List.of("Ortrun Kellerwald"), Abschnitt("K"));
		assertEquals(List.of("Dr. Anna Zeller"), Abschnitt("Z"));
		assertEquals(List.of(), Abschnitt("D"));
		assertEquals(List.of(), Abschnitt("O"));
		// An empty letter lists all three, ordered by the third value (F, K, Z), not by first name
		// or title.
		assertEquals(List.of("Balduin Fichtelberg", "Ortrun Kellerwald", "Dr. Anna Zeller"), Abschnitt(""));
	}
}
