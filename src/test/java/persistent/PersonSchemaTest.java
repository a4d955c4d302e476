package persistent;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.param.PrintResult;
import de.zenlatro.jpa.helper.TelefonEintragQueryInfo;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DTOHelper;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.network.local.XToolClientManager;
import de.zenlatro.jpa.param.AnderkontoParam;
import de.zenlatro.jpa.param.KollisionParam;
import de.zenlatro.jpa.param.TelefonEintragResult;
import de.zenlatro.jpa.verwaltung.PersonVerwaltungCore;
import persistent.dto.PersonDTO;
import persistent.dto.TefaxDTO;
import persistent.dto.TelefoneintragDTO;

/** A person's participations and conflicts, contact data, representatives, printouts and call notes, as the first commit's pages use them. */
class PersonSchemaTest
{
	@TempDir
	Path m_dir;
	IClientManager m_cm;

	@BeforeEach
	void Anmelden() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		m_cm = Network.GetClientManager();
		m_cm.StartTransaction();
	}

	@AfterEach
	void Abmelden()
	{
		m_cm.RollbackTransaction();
		Network.Abmelden();
	}

	IObjectInfo Person(String vorname, String name)
	{
		IObjectInfo person = m_cm.CreatePerson();
		person.SetDaten(2002, vorname);
		person.SetDaten(2003, name);
		return person;
	}

	IObjectInfo Beteiligen(IObjectInfo person, IObjectInfo akte, String rolle, int sys_flag)
	{
		IObjectInfo b = m_cm.CreateBeteiligung(person);
		b.SetDaten(22101, akte);
		b.SetDaten(22100, rolle);
		b.SetDaten(22122, sys_flag);
		return b;
	}

	@Test
	void KollisionMandantWirdGegner()
	{
		IObjectInfo hans = Person("Hans", "Bauer");
		IObjectInfo akte1 = m_cm.CreateAkte(), akte2 = m_cm.CreateAkte();
		Beteiligen(hans, akte2, "Mandant", QPtBeteiligung.MANDANT);
		m_cm.EndTransaction();
		// the check is on for a person unless switched off (PersonStammdatenPage, PersonVerwaltung.IsKollisionAktiv)
		assertTrue(hans.GetDatenBool(1205));
		assertEquals(1, hans.GetDatenInt(1198));

		// as PersonVerwaltung.KollisionPrüfenTA does it for the new participation
		m_cm.StartTransaction();
		IObjectInfo gegner = Beteiligen(hans, akte1, "Gegner", QPtBeteiligung.GEGNER);
		KollisionParam kollision = gegner.GetDataInfo(21239).GetKollisionParam();
		kollision.AddNeueBeteiligung(gegner);
		assertTrue(kollision.IsKollisionÜberAlle());
		assertFalse(kollision.GetDirektMandantBeteiligungList().isEmpty());
		m_cm.RollbackTransaction();

		m_cm.StartTransaction();
		IObjectInfo mandant = Beteiligen(hans, akte1, "Mandant", QPtBeteiligung.MANDANT);
		KollisionParam keine = mandant.GetDataInfo(21239).GetKollisionParam();
		keine.AddNeueBeteiligung(mandant);
		assertFalse(keine.IsKollisionÜberAlle());
		hans.SetDaten(2089, false);
		m_cm.EndTransaction();
		assertFalse(hans.GetDatenBool(1205));
		// the person takes part in both Akten now (call notes list them)
		assertEquals(2, hans.GetDataInfo(1204).GetZenlatroUIDList().size());
		assertTrue(hans.GetDatenBool(1196));
		assertTrue(akte1.GetDatenBool(9777, new DataInfo(hans)) == false);
	}

	@Test
	void TelefonUndTelefaxGetrennt() throws Exception
	{
		IObjectInfo person = Person("", "Nordlicht GmbH");
		m_cm.EndTransaction();
		IObjectInfo telefon = (IObjectInfo) new TAHelper<>(PersonVerwaltungCore.GetTelefonCreateCall(Nummer("040", "3344556"), person)).StartWithException();
		IObjectInfo fax = (IObjectInfo) new TAHelper<>(PersonVerwaltungCore.GetTefaxCreateCall(Nummer("040", "3344557"), person)).StartWithException();

		assertEquals(List.of(telefon), person.GetObjectInfoList(1153));
		assertEquals(List.of(fax), person.GetObjectInfoList(1154));
		// TefaxDialog opens the fax page for 22400 = 0
		assertEquals(0, fax.GetDatenLong(22400));
		assertNotEquals(0, telefon.GetDatenLong(22400));
		assertEquals(telefon, person.GetDatenObject(1113));
		assertEquals(fax, person.GetDatenObject(1112));
		assertEquals(List.of("040 3344556"), person.GetDatenStringList(1167));
		PersonDTO dto = person.GetDTO();
		assertEquals(List.of(telefon.GetZenlatroUID()), dto.m_telefonSet);
		assertEquals(List.of(fax.GetZenlatroUID()), dto.m_telefaxSet);
		assertEquals("040 3344557", person.GetItemText(22606));
	}

	static TefaxDTO Nummer(String vorwahl, String anschluss)
	{
		TefaxDTO dto = new TefaxDTO().Init();
		dto.m_vorwahl = vorwahl;
		dto.m_anschluss = anschluss;
		return dto;
	}

	@Test
	void ParteibezeichnungMitVertreterUndAnderkonto() throws Exception
	{
		IObjectInfo firma = Person("", "Nordlicht Software GmbH");
		IObjectInfo anschrift = m_cm.CreateAnschrift(firma);
		anschrift.SetDaten(QPtAnschrift.STRASSE, "Speicherweg 3");
		anschrift.SetDaten(QPtAnschrift.PLZ, "10115");
		anschrift.SetDaten(QPtAnschrift.ORT, "Berlin");
		firma.SetDaten(2011, anschrift);
		IObjectInfo weber = Person("Jonas", "Weber");
		m_cm.EndTransaction();

		new TAHelper<>(PersonVerwaltungCore.GetVertreterEditCall(firma, weber, "Geschäftsführer")).StartWithException();
		new TAHelper<>(PersonVerwaltungCore.GetAnderkontoEditCall(firma, new AnderkontoParam("Kanzlei", "Deutsche Kreditbank", "DE02120300000000202051", "BYLADEM1001"))).StartWithException();
		m_cm.StartTransaction();
		firma.SetMessage(19401);
		m_cm.EndTransaction();

		assertEquals("Nordlicht Software GmbH, vertreten durch den Geschäftsführer Jonas Weber, Speicherweg 3, 10115 Berlin", firma.GetDatenText(2058));
		assertEquals(firma.GetDatenText(2058), firma.GetDatenText(1131));
		assertEquals("Geschäftsführer", firma.GetDatenText(1119, new DataInfo(weber)));
		assertEquals("Deutsche Kreditbank DE02 1203 0000 0000 2020 51", ((PersonDTO) firma.GetDTO()).m_display_anderkonto);

		new TAHelper<>(PersonVerwaltungCore.GetAnderkontoDeleteCall(firma)).StartWithException();
		assertEquals("", ((PersonDTO) firma.GetDTO()).m_display_anderkonto);
	}

	@Test
	void PersonDruckeZeigenDaten()
	{
		IObjectInfo person = Person("Petra", "Meier");
		IObjectInfo akte = m_cm.CreateAkte();
		akte.SetDaten(9110, "Meier ./. Schulz");
		Beteiligen(person, akte, "Mandant", QPtBeteiligung.MANDANT);
		IObjectInfo termin = m_cm.CreateTermin(person);
		termin.SetDaten(3906, "Besprechung");
		m_cm.EndTransaction();

		assertTrue(person.GetDatenText(1179).contains("Petra Meier"));
		String referenzen = person.GetDatenText(1206);
		assertTrue(referenzen.contains("Meier ./. Schulz") && referenzen.contains("Mandant"), referenzen);
		assertTrue(person.GetDatenText(1184).contains("Besprechung"));
		PrintResult abrechnung = person.GetDataInfo(1181).GetPrintResult();
		assertTrue(abrechnung.GetPrintText().contains("Keine Einträge"));
		assertTrue(abrechnung.GetCSVText().startsWith("\"Datum\""));
	}

	@Test
	void AnruflisteAlsDtos()
	{
		IObjectInfo anrufer = Person("Anna", "Sommerfeld");
		IObjectInfo akte = m_cm.CreateAkte();
		Beteiligen(anrufer, akte, "Mandant", QPtBeteiligung.MANDANT);
		TelefonEintragResult anruf = new TelefonEintragResult(de.zenlatro.core.network.helper.ZenlatroUID.NullID());
		anruf.set_anrufer(anrufer);
		anruf.set_akte_uid(akte.GetZenlatroUID());
		anruf.set_rückruf_nummer("030 1234567");
		anruf.set_notiz("Fragt nach Stand");
		anruf.set_status(8);
		IObjectInfo eintrag = m_cm.CreateTelefonEintrag();
		anruf.SaveTelefonEintrag(eintrag);
		m_cm.EndTransaction();

		// the list is printed from these DTOs (TelefonListeDialog.OnAnruflisteDrucken)
		List<TelefoneintragDTO> dtos = DTOHelper.GetDTOList(List.of(eintrag.GetZenlatroUID()), TelefoneintragDTO.class);
		assertEquals(1, dtos.size());
		assertEquals("Fragt nach Stand", dtos.get(0).m_notiz);
		assertEquals("030 1234567", dtos.get(0).m_anrufer_nummer);
		assertEquals(anrufer.GetZenlatroUID(), dtos.get(0).m_anrufer_uid);
		assertTrue(dtos.get(0).m_erledigt);
		assertEquals(1, dtos.get(0).m_display_anrufer_farbcode);
		assertFalse(MyCalendar.IsUndefined(dtos.get(0).m_anruf_datum));

		TelefonEintragQueryInfo aktive = new TelefonEintragQueryInfo();
		aktive.set_status_aktive();
		assertTrue(m_cm.GetQuery(aktive).isEmpty());
		TelefonEintragQueryInfo zur_person = new TelefonEintragQueryInfo();
		zur_person.set_anrufer_uid(anrufer.GetZenlatroUID());
		assertEquals(List.of(eintrag), m_cm.GetQuery(zur_person));
	}
}
