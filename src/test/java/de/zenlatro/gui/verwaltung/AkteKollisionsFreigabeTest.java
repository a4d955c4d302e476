package de.zenlatro.gui.verwaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.database.PersonAbgleichConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.core.kollision.KollisionData;
import de.zenlatro.core.kollision.KollisionPersonHelper;
import de.zenlatro.core.kollision.PersonAbgleichService;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.rmi.RMIMessageParam;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** An Akte locked after a conflict can be released in a new office: its Hauptbearbeiter may do so. The external check finds a person in the ProNotar exchange folder. */
class AkteKollisionsFreigabeTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	IClientManager Kanzlei() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.resolve("db").toString(), m_dir.resolve("db").toString(), false, false), dto);
		return Network.GetClientManager();
	}

	@Test
	void HauptbearbeiterDarfGesperrteAkteFreigeben() throws Exception
	{
		IClientManager cm = Kanzlei();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		akte.SetDaten(9162, true);
		cm.EndTransaction();

		assertEquals(cm.GetAnmeldeBearbeiter(), akte.GetDatenObject(9607));
		assertTrue(AktenVerwaltung.IsKollisionsSperreAndFreigabeBerechtigung(akte));
	}

	@Test
	void ProNotarKollisionAusAustauschverzeichnis() throws Exception
	{
		IClientManager cm = Kanzlei();
		cm.StartTransaction();
		IObjectInfo max = cm.CreatePerson(), erika = cm.CreatePerson();
		max.SetDaten(2002, "Max"); max.SetDaten(2003, "Mustermann");
		erika.SetDaten(2002, "Erika"); erika.SetDaten(2003, "Musterfrau");
		cm.EndTransaction();
		Files.writeString(m_dir.resolve("personen.tsv"), "\nMustermann, Max\tHauptstr. 1, 12345 Musterstadt\t01.02.1970\t\tUR 12/2026\tKaufvertrag\tN-7\n", java.nio.charset.StandardCharsets.UTF_8);
		PersonAbgleichConfig.GetConfig().SetPronotarImportPath(m_dir.toString());

		List<KollisionData.Person> treffer = Abgleich(max);
		assertEquals(1, treffer.size());
		assertTrue(ProNotarHelper.ProNotarFormatter.GetKollisionPerson(1, treffer.get(0)).contains("Urkunde UR 12/2026 wegen Kaufvertrag, Akte N-7"));
		assertTrue(Abgleich(erika).isEmpty());
	}

	List<KollisionData.Person> Abgleich(IObjectInfo person)
	{
		DataInfo antwort = (DataInfo) PersonAbgleichService.Handle(new RMIMessageParam("SERVICE_PERSONENABGLEICH", "ME_CHECK_PERSON", new DataInfo(KollisionPersonHelper.GetPersonPlain(person))));
		return antwort.GetPersonList();
	}
}
