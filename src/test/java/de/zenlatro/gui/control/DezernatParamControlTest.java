/*
 * Tests DezernatParamControl, the Bearbeiter table, against a fresh local database that a first
 * login creates in a temporary directory before each test. Each test fills the table from
 * KanzleiDaten's Dezernat list, sets Bearbeiter in it, and checks who sits under type 100, which
 * role text a row carries, and how many change reports a connected Meldungen receiver collects.
 * The first test also stores the checked list on an Akte and reads it back into a second control.
 * Ende logs out and restores the home directory, so each test begins from its own login.
 */
package de.zenlatro.gui.control;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import persistent.DezernatParam;
import persistent.IObjectInfo;
import persistent.dto.AkteDTO;
import persistent.dto.ErsteAnmeldungDTO;

/** The Bearbeiter table of an Akte (wizard and Stammdaten page): roles, the Hauptbearbeiter written from it, and when it reports a change. */
class DezernatParamControlTest
{
	/** Counts the table's change reports. */
	public static class Meldungen
	{
		public final List<DezernatParam> m_liste = new ArrayList<>();

		public void OnDataChanged(DezernatParam param)
		{
			m_liste.add(param);
		}
	}

	@TempDir Path m_dir;
	/**
	 * Captured when the instance is built, before Anmelden redirects it, so Ende can put the
	 * global home directory back for later tests.
	 */
	String m_home = Config.GetHomeDir();
	IClientManager m_cm;
	ZenlatroUID m_ich;

	@BeforeEach
	void Anmelden() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		// Runs the first login against a local database under m_dir; the logged-in Bearbeiter's
		// UID is kept in m_ich for the tests.
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		m_cm = Network.GetClientManager();
		m_ich = m_cm.GetAnmeldeBearbeiter().GetZenlatroUID();
	}

	@AfterEach
	void Ende()
	{
		// Config and Network are static, so logging out here lets the next test log in again from
		// scratch.
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** The new-Akte wizard's table (AkteAnlegenBearbeiterPage), then the Stammdaten page reads and saves it (ReadContent, SaveEditables). */
	@Test
	void StammdatenBehaltenDenHauptbearbeiter() throws Exception
	{
		DezernatParamControl anlegen = new DezernatParamControl(new JTable());
		anlegen.SetObjectList(KanzleiDaten.GetDerzernatParamList(null));
		// Reno and Hauptbearbeiter are both m_ich, so the checked list stored below holds this
		// Bearbeiter under type 100.
		anlegen.SetReno(m_ich);
		anlegen.SetHauptbearbeiter(m_ich);
		m_cm.StartTransaction();
		IObjectInfo akte = m_cm.CreateAkte();
		// Field 9137 receives the wizard's checked rows wrapped in a DataInfo, inside a
		// transaction.
		akte.SetDaten(9137, new DataInfo(anlegen.GetCheckedList()));
		m_cm.EndTransaction();

		DezernatParamControl stammdaten = new DezernatParamControl(new JTable());
		Meldungen meldungen = new Meldungen();
		stammdaten.ConnectDataChanged(meldungen, "OnDataChanged()", DezernatParam.class);
		// Clears with false and then checks the stored rows with true; the assertion below
		// requires that none of these steps reaches meldungen.
		stammdaten.ClearObjectSet(false);
		stammdaten.SetObjectList(KanzleiDaten.GetDerzernatParamList(akte));
		stammdaten.SetCheckObjectList(((AkteDTO) akte.GetDTO()).m_bearbeiter_dezernat_list, true);
		assertEquals(List.of(), meldungen.m_liste, "reading the stored table is no edit to be saved");
		assertEquals(m_ich, stammdaten.GetBearbeiterFurTyp(100));
		assertEquals("Hauptbearbeiter", stammdaten.GetDezernatParamFurTyp(100).get_dezernat_zuordnung());

		m_cm.StartTransaction();
		// Writes the Bearbeiter found under type 100 into field 9106 and a text into 9112; after
		// the transaction they are read back through 9607 and 9611.
		akte.SetDaten(9106, new DataInfo(stammdaten.GetBearbeiterFurTyp(100)));
		akte.SetDaten(9112, "Mietforderung und Räumung");
		m_cm.EndTransaction();
		assertEquals(m_ich, akte.GetDatenZenlatroUID(9607));
		assertEquals("Mietforderung und Räumung", akte.GetDatenText(9611));
		// The system template looked up for 117/100 must carry the Hauptbearbeiter role text in
		// item 5621.
		IObjectInfo vorlage = m_cm.GetSysVorlage(117, 100);
		assertNotNull(vorlage, "the Zuordnung combo offers the Dezernat templates");
		assertEquals("Hauptbearbeiter", vorlage.GetItemText(5621));
	}

	/** Ticking a second Bearbeiter by hand reports the change, and he gets the plain Bearbeiter role. */
	@Test
	void HakenDesAnwendersMeldetDieAenderung() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo zweiter = m_cm.CreateBearbeiter();
		zweiter.SetDaten(15940, "Ben Berger");
		m_cm.EndTransaction();
		DezernatParamControl tabelle = new DezernatParamControl(new JTable());
		Meldungen meldungen = new Meldungen();
		tabelle.ConnectDataChanged(meldungen, "OnDataChanged()", DezernatParam.class);
		tabelle.SetObjectList(KanzleiDaten.GetDerzernatParamList(null));
		// Setting the first Hauptbearbeiter by code must report nothing; only the tick below may.
		tabelle.SetFirstHauptbearbeiter(m_ich);
		assertEquals(List.of(), meldungen.m_liste);
		// Finds the row of the second Bearbeiter by UID; the loop assumes that row is in the list.
		int zeile = 0;
		while (!tabelle.GetObjectAt(zeile).get_bearbeiter_uid().equals(zweiter.GetZenlatroUID()))
			zeile++;

		// Ticks column 0 of that row through the control, as the user's click would.
		tabelle.setValueAt(Boolean.TRUE, zeile, 0);

		assertEquals(1, meldungen.m_liste.size());
		DezernatParam param = tabelle.GetObjectAt(zeile);
		assertEquals("Bearbeiter", param.get_dezernat_zuordnung());
		// The new tick leaves type 100 with m_ich.
		assertEquals(m_ich, tabelle.GetBearbeiterFurTyp(100));
	}

	/** The new-Akte wizard hands the Hauptbearbeiter to its Bearbeiter page each time it is entered (AkteAnlegenWizard.next): the shares typed in before stay. */
	@Test
	void WiederholterHauptbearbeiterBehaeltDieAnteile() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo zweiter = m_cm.CreateBearbeiter();
		zweiter.SetDaten(15940, "Ben Berger");
		m_cm.EndTransaction();
		DezernatParamControl tabelle = new DezernatParamControl(new JTable());
		tabelle.SetObjectList(KanzleiDaten.GetDerzernatParamList(null));
		tabelle.SetReno(m_ich);
		// Reno is m_ich and Hauptbearbeiter zweiter, so two rows are checked.
		tabelle.SetHauptbearbeiter(zweiter.GetZenlatroUID());
		DezernatParam haupt = tabelle.GetDezernatParamFurTyp(100);
		haupt.set_anteil(70.0);
		// After the Hauptbearbeiter gets 70, OnAnteilChanged gives the other checked row the rest:
		// 100 - 70 = 30.
		tabelle.OnAnteilChanged(haupt);
		DezernatParam reno = tabelle.GetCheckedList().stream().filter(p -> p != haupt).findFirst().get();
		assertEquals(30.0, reno.get_anteil());

		// Same UID again, as on re-entering the page: type 100 must stay zweiter and the 70/30
		// shares must not be reset.
		tabelle.SetHauptbearbeiter(zweiter.GetZenlatroUID());

		assertEquals(zweiter.GetZenlatroUID(), tabelle.GetBearbeiterFurTyp(100));
		assertEquals(70.0, haupt.get_anteil());
		assertEquals(30.0, reno.get_anteil());
	}
}
