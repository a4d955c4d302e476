/*
 * Tests that read a person's derived data, and the data of its participations, addresses, numbers
 * and call notes, after the objects are built through m_cm. Most tests create objects with the
 * client manager and call EndTransaction before they assert. Later changes run either in their own
 * StartTransaction/EndTransaction pair or in a TAHelper around a call built by
 * PersonVerwaltungCore or around a lambda. Values are read back by numeric id, as item text, as a
 * DTO or through a DataInfo that names a second object. One test rolls back a participation it
 * only needs for a check, and one drives TelefonListeDialog on the Swing event thread.
 */
package persistent;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.param.PrintResult;
import de.zenlatro.jpa.helper.TelefonEintragQueryInfo;
import de.zenlatro.jpa.network.helper.DTOHelper;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.param.AnderkontoParam;
import de.zenlatro.jpa.param.KollisionParam;
import de.zenlatro.jpa.param.TelefonEintragResult;
import de.zenlatro.jpa.verwaltung.PersonVerwaltungCore;
import persistent.dto.PersonDTO;
import persistent.dto.TefaxDTO;
import persistent.dto.TelefoneintragDTO;

/** A person's participations and conflicts, contact data, representatives, printouts and call notes, as the pages use them. */
class PersonSchemaTest extends SchemaTestBasis
{
	/**
	 * Writes the first name to 2002 and the surname to 2003; companies are created with "" as
	 * first name.
	 */
	IObjectInfo Person(String vorname, String name)
	{
		IObjectInfo person = m_cm.CreatePerson();
		person.SetDaten(2002, vorname);
		person.SetDaten(2003, name);
		return person;
	}

	/**
	 * Links the new participation to the Akte through 22101 and writes the role text to 22100 and
	 * the flag to 22122. The role text and the flag are set separately, so callers pass matching
	 * pairs such as "Mandant" with QPtBeteiligung.MANDANT.
	 */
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
		// Stores the client participation in akte2, so the checks below find one existing
		// participation.
		m_cm.EndTransaction();
		// the check is on for a person unless switched off (PersonStammdatenPage, PersonVerwaltung.IsKollisionAktiv)
		assertTrue(hans.GetDatenBool(1205));
		// Exactly one participation exists at this point, and 1198 reads 1.
		assertEquals(1, hans.GetDatenInt(1198));

		// as PersonVerwaltung.KollisionPrüfenTA does it for the new participation
		m_cm.StartTransaction();
		// This opponent participation exists only to be checked; the rollback below discards it,
		// so the next block again starts from the single client participation.
		IObjectInfo gegner = Beteiligen(hans, akte1, "Gegner", QPtBeteiligung.GEGNER);
		// The KollisionParam comes from the new participation's 21239, and AddNeueBeteiligung adds
		// that participation before the collision is queried; it reports one because the same
		// person is client in akte2.
		KollisionParam kollision = gegner.GetDataInfo(21239).GetKollisionParam();
		kollision.AddNeueBeteiligung(gegner);
		assertTrue(kollision.IsKollisionÜberAlle());
		// The client participation in akte2 is the only client participation in the database, so
		// it is what fills this list.
		assertFalse(kollision.GetDirektMandantBeteiligungList().isEmpty());
		m_cm.RollbackTransaction();

		m_cm.StartTransaction();
		// The same role in both Akten gives no collision, and this participation is committed
		// below.
		IObjectInfo mandant = Beteiligen(hans, akte1, "Mandant", QPtBeteiligung.MANDANT);
		KollisionParam keine = mandant.GetDataInfo(21239).GetKollisionParam();
		keine.AddNeueBeteiligung(mandant);
		assertFalse(keine.IsKollisionÜberAlle());
		// Setting 2089 to false is what makes 1205 read false after the commit.
		hans.SetDaten(2089, false);
		m_cm.EndTransaction();
		assertFalse(hans.GetDatenBool(1205));
		// the person takes part in both Akten now (call notes list them)
		assertEquals(2, hans.GetDataInfo(1204).GetZenlatroUIDList().size());
		assertTrue(hans.GetDatenBool(1196));
		// 9777 is read for akte1 relative to the person, who is passed in a DataInfo.
		assertTrue(akte1.GetDatenBool(9777, new DataInfo(hans)) == false);
	}

	@Test
	void TelefonUndTelefaxGetrennt() throws Exception
	{
		IObjectInfo person = Person("", "Nordlicht GmbH");
		// The person is committed first; each number is then created through TAHelper, and
		// StartWithException hands back the created object, cast to IObjectInfo.
		m_cm.EndTransaction();
		IObjectInfo telefon = (IObjectInfo) new TAHelper<>(PersonVerwaltungCore.GetTelefonCreateCall(Nummer("040", "3344556"), person)).StartWithException();
		IObjectInfo fax = (IObjectInfo) new TAHelper<>(PersonVerwaltungCore.GetTefaxCreateCall(Nummer("040", "3344557"), person)).StartWithException();

		// The telephone lands only in 1153 and the fax only in 1154, although both calls take the
		// same kind of TefaxDTO.
		assertEquals(List.of(telefon), person.GetObjectInfoList(1153));
		assertEquals(List.of(fax), person.GetObjectInfoList(1154));
		// TefaxDialog opens the fax page for 22400 = 0
		assertEquals(QPtTefax.FAX, fax.GetDatenLong(22400));
		assertNotEquals(QPtTefax.FAX, telefon.GetDatenLong(22400));
		// Each kind has a single number here, and that number becomes the main one of its kind.
		assertEquals(telefon, person.GetDatenObject(QPtPerson.HAUPT_TELEFON));
		assertEquals(fax, person.GetDatenObject(QPtPerson.HAUPT_TELEFAX));
		// 1167 holds only the telephone, written as area code, a space and the number: "040" and
		// "3344556" give "040 3344556".
		assertEquals(List.of("040 3344556"), person.GetDatenStringList(1167));
		PersonDTO dto = person.GetDTO();
		// The DTO keeps the telephone UIDs and the fax UIDs in separate lists.
		assertEquals(List.of(telefon.GetZenlatroUID()), dto.m_telefonSet);
		assertEquals(List.of(fax.GetZenlatroUID()), dto.m_telefaxSet);
		assertEquals("040 3344557", person.GetItemText(22606));
		// PersonStammdatenPage.SetCurrentTefax shows a fax in the fax tab
		assertTrue(fax.GetDatenBool(22406));
		assertFalse(telefon.GetDatenBool(22406));
		// a deleted fax is no longer the main one (the vCard writes m_display_telefax)
		new TAHelper<>(PersonVerwaltungCore.GetTefaxLöschenCall(fax)).Lock(new IObjectInfo[] { fax }).StartWithException();
		assertNull(person.GetDatenObject(QPtPerson.HAUPT_TELEFAX));
		assertEquals("", ((PersonDTO) person.GetDTO()).m_display_telefax);
		// Deleting the fax leaves the main telephone untouched.
		assertEquals(telefon, person.GetDatenObject(QPtPerson.HAUPT_TELEFON));
	}

	/**
	 * The DTO carries no kind of its own: the same helper feeds both GetTelefonCreateCall and
	 * GetTefaxCreateCall, and the call decides whether a telephone or a fax is created.
	 */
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
		// The address is attached to the company through 2011; its street, postcode and place end
		// the expected designation below.
		firma.SetDaten(2011, anschrift);
		IObjectInfo weber = Person("Jonas", "Weber");
		m_cm.EndTransaction();

		// Makes the second person a representative, with the function text "Geschäftsführer".
		new TAHelper<>(PersonVerwaltungCore.GetVertreterEditCall(firma, weber, "Geschäftsführer")).StartWithException();
		new TAHelper<>(PersonVerwaltungCore.GetAnderkontoEditCall(firma, new AnderkontoParam("Kanzlei", "Deutsche Kreditbank", "DE02120300000000202051", "BYLADEM1001"))).StartWithException();
		m_cm.StartTransaction();
		// Message 19401 is sent in its own transaction before the designations are read.
		firma.SetMessage(19401);
		m_cm.EndTransaction();

		// The designation is assembled as name, ", vertreten durch den ", function, first name and
		// surname, then ", " street, then ", " postcode and place.
		assertEquals("Nordlicht Software GmbH, vertreten durch den Geschäftsführer Jonas Weber, Speicherweg 3, 10115 Berlin", firma.GetDatenText(QPtPerson.PARTEIBEZEICHNUNG));
		assertEquals(firma.GetDatenText(QPtPerson.PARTEIBEZEICHNUNG), firma.GetDatenText(QPtPerson.RUBRUM));
		// 1119, read with the representative in a DataInfo, returns the function text stored by
		// the edit call.
		assertEquals("Geschäftsführer", firma.GetDatenText(1119, new DataInfo(weber)));
		// The display shows the bank name and then the IBAN in groups of four: the 22 characters
		// "DE02120300000000202051" become "DE02 1203 0000 0000 2020 51".
		assertEquals("Deutsche Kreditbank DE02 1203 0000 0000 2020 51", ((PersonDTO) firma.GetDTO()).m_display_anderkonto);

		// After the delete call the display field is "", not null.
		new TAHelper<>(PersonVerwaltungCore.GetAnderkontoDeleteCall(firma)).StartWithException();
		assertEquals("", ((PersonDTO) firma.GetDTO()).m_display_anderkonto);
	}

	/** The legal form page's list of representatives (PersonRechtsformPage.ReadContent, GetVertreterBezeichnung) and the designation dialog (PersonZuordnenPage). */
	@Test
	void VertreterinUndBearbeiteteBezeichnung() throws Exception
	{
		IObjectInfo firma = Person("", "Quirmbach GmbH");
		// The legal form "GmbH" goes to 2000; Hannelore's designation below comes from it, because
		// she is never passed to an edit call.
		firma.SetDaten(2000, "GmbH");
		IObjectInfo hannelore = Person("Hannelore", "Quirmbach-Seidel"), jonas = Person("Jonas", "Weber");
		// With 2061 set, 1222 and GetSingleVertreterBezeichnung give the form "Geschäftsführerin".
		hannelore.SetDaten(2061, true);
		m_cm.EndTransaction();
		new TAHelper<>(PersonVerwaltungCore.GetVertreterEditCall(firma, jonas, "Liquidator")).StartWithException();

		PersonDTO dto = firma.GetDTO();
		assertEquals("Geschäftsführerin", firma.GetDatenText(1222, new DataInfo(hannelore)));
		assertEquals("Geschäftsführerin", de.zenlatro.core.helper.RechtsformHelper.GetSingleVertreterBezeichnung(dto, hannelore.GetDTO()));
		// The optional designation returns only a text stored by an edit call: "Liquidator" for
		// Jonas and "" for Hannelore, who has none.
		assertEquals("Liquidator", persistent.dto.PersonDTOHelper.GetOptionalVertreterBezeichnung(dto, jonas.GetDTO()));
		assertEquals("", persistent.dto.PersonDTOHelper.GetOptionalVertreterBezeichnung(dto, hannelore.GetDTO()));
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
		// The message argument puts the whole reference text into the failure report.
		assertTrue(referenzen.contains("Meier ./. Schulz") && referenzen.contains("Mandant"), referenzen);
		assertTrue(person.GetDatenText(1184).contains("Besprechung"));
		PrintResult abrechnung = person.GetDataInfo(1181).GetPrintResult();
		// No billing data exists, so the print text says "Keine Einträge" and the CSV still begins
		// with its quoted header.
		assertTrue(abrechnung.GetPrintText().contains("Keine Einträge"));
		assertTrue(abrechnung.GetCSVText().startsWith("\"Datum\""));
	}

	@Test
	void AnruflisteAlsDtos()
	{
		IObjectInfo anrufer = Person("Anna", "Sommerfeld");
		IObjectInfo akte = m_cm.CreateAkte();
		Beteiligen(anrufer, akte, "Mandant", QPtBeteiligung.MANDANT);
		// The result starts with a null UID and carries its values only until SaveTelefonEintrag
		// copies them onto the entry created below.
		TelefonEintragResult anruf = new TelefonEintragResult(de.zenlatro.core.network.helper.ZenlatroUID.NullID());
		anruf.set_anrufer(anrufer);
		anruf.set_akte_uid(akte.GetZenlatroUID());
		anruf.set_rückruf_nummer("030 1234567");
		anruf.set_notiz("Fragt nach Stand");
		// Status 8 is the value that the DTO below shows as erledigt and that the query for active
		// entries leaves out.
		anruf.set_status(8);
		IObjectInfo eintrag = m_cm.CreateTelefonEintrag();
		anruf.SaveTelefonEintrag(eintrag);
		m_cm.EndTransaction();

		// the list is printed from these DTOs (TelefonListeDialog.OnAnruflisteDrucken)
		List<TelefoneintragDTO> dtos = DTOHelper.GetDTOList(List.of(eintrag.GetZenlatroUID()), TelefoneintragDTO.class);
		assertEquals(1, dtos.size());
		assertEquals("Fragt nach Stand", dtos.get(0).m_notiz);
		// The call-back number that was set is what the DTO carries as m_anrufer_nummer.
		assertEquals("030 1234567", dtos.get(0).m_anrufer_nummer);
		assertEquals(anrufer.GetZenlatroUID(), dtos.get(0).m_anrufer_uid);
		assertTrue(dtos.get(0).m_erledigt);
		assertEquals(1, dtos.get(0).m_display_anrufer_farbcode);
		// The call date was never set, yet the DTO holds a defined date.
		assertFalse(MyCalendar.IsUndefined(dtos.get(0).m_anruf_datum));

		TelefonEintragQueryInfo aktive = new TelefonEintragQueryInfo();
		aktive.set_status_aktive();
		assertTrue(m_cm.GetQuery(aktive).isEmpty());
		TelefonEintragQueryInfo zur_person = new TelefonEintragQueryInfo();
		zur_person.set_anrufer_uid(anrufer.GetZenlatroUID());
		// Filtering by the caller's UID finds exactly this entry.
		assertEquals(List.of(eintrag), m_cm.GetQuery(zur_person));
	}

	/** Telefonliste › "Akte öffnen" for a person whose only participation belongs to no Akte: there is nothing to open, as for such a participation among several. */
	@Test
	void AkteOeffnenOhneAkteDerEinzigenBeteiligung() throws Exception
	{
		IObjectInfo person = Person("Paula", "Pohl");
		// The participation gets a role but no Akte through 22101.
		m_cm.CreateBeteiligung(person).SetDaten(22100, "Zeuge");
		m_cm.EndTransaction();
		// SwingSizeHelper is initialised before the dialog is built.
		de.zenlatro.swing.helper.SwingSizeHelper.Init();
		// The dialog is built and used on the event thread; FutureTask captures any exception
		// thrown there, so that task.get can report it.
		java.util.concurrent.FutureTask<Void> task = new java.util.concurrent.FutureTask<>(() -> {
			de.zenlatro.gui.fenster.TelefonListeDialog dialog = new de.zenlatro.gui.fenster.TelefonListeDialog(null);
			try
			{
				// The search table is a private field, reached by reflection and made accessible.
				java.lang.reflect.Field feld = de.zenlatro.gui.fenster.TelefonListeDialog.class.getDeclaredField("m_suche_person_table");
				feld.setAccessible(true);
				de.zenlatro.swing.control.LazyTableControl tabelle = (de.zenlatro.swing.control.LazyTableControl) feld.get(dialog);
				// The person becomes the only row and is selected, like a single search hit.
				tabelle.SetObjectList(List.of(person));
				tabelle.SelectFirstObject();
				// The test passes as long as this call returns without an exception.
				dialog.OnSucheAkteOeffnen();
			}
			finally
			{
				// The finally block disposes of the dialog even when the open fails.
				dialog.dispose();
			}
			return null;
		});
		javax.swing.SwingUtilities.invokeAndWait(task);
		// get rethrows, wrapped in an ExecutionException, whatever the task threw on the event
		// thread.
		task.get();
	}

	/** A person's single data as the Safe-ID search, customer access, export, call list and DSGVO pages read them; a person group's name. */
	@Test
	void EinzeldatenDerPersonUndGruppenname() throws Exception
	{
		IObjectInfo person = Person("Karla", "Krause");
		person.SetDaten(2001, "Dr.");
		// The date reads back below as "12.03.70", with a two-digit year.
		person.SetDaten(2043, new MyCalendar(1970, 3, 12));
		IObjectInfo anschrift = m_cm.CreateAnschrift(person);
		anschrift.SetDaten(9800, "Hauptstraße 1");
		anschrift.SetDaten(9801, "10115");
		anschrift.SetDaten(9802, "Berlin");
		anschrift.SetMessage(3201);
		IObjectInfo mail = m_cm.CreateEmail(person);
		mail.SetDaten(5802, "karla@krause.example");
		m_cm.EndTransaction();
		new TAHelper<>(PersonVerwaltungCore.GetTelefonCreateCall(Nummer("030", "1234567"), person)).StartWithException();

		// The expected values match the ids in the same order: first name 22607, surname 22611,
		// title 22643, birth date 22610, then street, postcode and place.
		assertEquals(List.of("Karla", "Krause", "Dr.", "12.03.70", "Hauptstraße 1", "10115", "Berlin"), List.of(person.GetItemText(22607),
			person.GetItemText(22611), person.GetItemText(22643), person.GetItemText(22610), person.GetItemText(22618), person.GetItemText(22619),
			person.GetItemText(22620)));
		// no main e-mail address chosen: the first one is written to
		assertEquals("karla@krause.example", person.GetItemText(18109));
		assertEquals("karla@krause.example", person.GetItemText(22654));
		// Built as title, first name and surname, then ", Telefon " and the main number: "Dr.
		// Karla Krause, Telefon 030 1234567".
		assertEquals("Dr. Karla Krause, Telefon 030 1234567", person.GetItemText(22663));
		// without a legal form template that names it, a representative is a "Vertreter"
		assertEquals("Vertreter", person.GetItemText(22655));
		assertEquals("keiner", person.GetItemText(22664));

		m_cm.StartTransaction();
		IObjectInfo gruppe = m_cm.CreatePersonGruppe();
		// as PersongruppeDialog.GetPersonengruppe writes it
		gruppe.SetDaten(5501, "Familie Krause");
		// The members are written as a list to 5500 and read back from 4400; the name written to
		// 5501 reads back from 16100.
		gruppe.SetDaten(5500, List.of(person));
		m_cm.EndTransaction();
		assertEquals("Familie Krause", gruppe.GetItemText(16100));
		assertEquals(List.of(person), gruppe.GetObjectInfoList(4400));
	}

	/** What the recipient page of the document wizard (DocEmpfaengerPage) reads of a participation, and a court taking part. */
	@Test
	void EmpfaengerSeiteLiestDieBeteiligung()
	{
		IObjectInfo akte = m_cm.CreateAkte();
		IObjectInfo karla = Person("Karla", "Krause"), hans = Person("Hans", "Krause");
		karla.SetDaten(2061, true);
		karla.SetDaten(2093, "Persönlich/Vertraulich");
		IObjectInfo haupt = m_cm.CreateAnschrift(karla), neben = m_cm.CreateAnschrift(karla);
		haupt.SetMessage(3201);
		neben.SetMessage(3201);
		IObjectInfo mail = m_cm.CreateEmail(karla);
		IObjectInfo b = Beteiligen(karla, akte, "Gegner", QPtBeteiligung.GEGNER);
		IObjectInfo gericht = m_cm.CreateGericht();
		gericht.SetDaten(2100, "Amtsgericht Mitte");
		// The court carries the long 1003 in 2115, and the participation below is created from
		// that same value; 21202 then resolves to the court.
		gericht.SetDaten(2115, 1003L);
		IObjectInfo g = m_cm.CreateBeteiligung(1003L);
		g.SetDaten(22101, akte);
		m_cm.EndTransaction();

		// 21229 gives the first address created, while 21230 and 21231 both list the two addresses
		// in creation order.
		assertEquals(haupt, b.GetDatenObject(21229));
		assertEquals(List.of(haupt, neben), b.GetObjectInfoList(21230));
		assertEquals(List.of(haupt, neben), b.GetObjectInfoList(21231));
		assertEquals(List.of(mail), b.GetObjectInfoList(21232));
		assertEquals("Karla Krause", b.GetItemText(6224));
		assertEquals(karla, b.GetDatenObject(21237));
		assertTrue(b.GetDatenBool(21235));
		assertEquals("Persönlich/Vertraulich", b.GetDatenText(1225));
		// A person's participation has no court in 21202.
		assertNull(b.GetDatenObject(21202));
		// 21238 stays false until a contact person is written to 22124.
		assertFalse(b.GetDatenBool(21238));
		// a contact person chosen for the participation (BeteiligungPage writes 22124) is preselected
		new TAHelper((de.zenlatro.core.lambda.ThrowingRunnable) () -> b.SetDaten(22124, hans)).Start();
		assertTrue(b.GetDatenBool(21238));

		assertEquals(gericht, g.GetDatenObject(21202));
		assertEquals("Amtsgericht Mitte", g.GetItemText(6224));
		// The court's participation has no addresses, and its name comes from the court's 2100.
		assertNull(g.GetDatenObject(21229));
		assertTrue(g.GetObjectInfoList(21230).isEmpty());
	}

	/**
	 * The beA Safe-IDs of a person as its SafeID page (PersonSafeIDPage) adds and removes them, and the SafeID the beA basket's
	 * SafeID dialog gets for a letter to the person's participation (PostVerwaltung.SendBea, BeaSafeIDPage.SetEmpfänger).
	 */
	@Test
	void BeaSafeIdDerPersonErreichtDenBrief()
	{
		IObjectInfo bernd = Person("Bernd", "Ossowski"), akte = m_cm.CreateAkte();
		IObjectInfo gegner = Beteiligen(bernd, akte, "Gegner", QPtBeteiligung.GEGNER);
		IObjectInfo brief = m_cm.CreateDokument(akte);
		// the recipient chosen on the letter's Status page
		brief.SetDaten(19371, bernd);
		de.zenlatro.bea.BeaSafeIdParam alt = new de.zenlatro.bea.BeaSafeIdParam("DE.BRAK.1111"), neu = new de.zenlatro.bea.BeaSafeIdParam("DE.BRAK.2222");
		bernd.SetDaten(2083, alt);
		// A second write to 2083 adds to the list and does not replace the first: 1191 holds both,
		// in order.
		bernd.SetDaten(2083, neu);
		m_cm.EndTransaction();

		assertEquals(List.of(alt, neu), bernd.GetDataInfo(1191).GetBeaSafeIdParamList());
		// The person written to the letter's 19371 resolves to his one participation in that Akte.
		IObjectInfo empfaenger = brief.GetDatenObject(18758);
		assertEquals(gegner, empfaenger);
		// the beA page names him beside the SafeID ("ist zugeordnet")
		assertEquals("Bernd Ossowski", brief.GetItemText(11319));
		// and the baskets' SafeID column proposes his SafeID until one is chosen in the dialog
		assertEquals("DE.BRAK.2222", brief.GetItemText(11380));
		assertEquals("DE.BRAK.2222", empfaenger.GetDataInfo(21240).<de.zenlatro.bea.BeaSafeIdParam>GetBeaSafeIdParam().GetSafeId());
		// "SafeID entfernen": it leaves the list and is no longer used
		new TAHelper((de.zenlatro.core.lambda.ThrowingRunnable) () -> bernd.SetDaten(2084, neu)).Start();
		assertEquals(List.of(alt), bernd.GetDataInfo(1191).GetBeaSafeIdParamList());
		// After the removal no SafeID is proposed; the one that remains, "DE.BRAK.1111", is not
		// used in its place.
		assertTrue(empfaenger.GetDataInfo(21240).<de.zenlatro.bea.BeaSafeIdParam>GetBeaSafeIdParam().IsEmpty());
	}

	/** A call note: its delete question, the Akte a search hit opens, and "erledigt" from the call panel. */
	@Test
	void AnrufLoeschfrageAkteUndErledigt()
	{
		IObjectInfo anrufer = Person("Anna", "Sommerfeld");
		IObjectInfo akte = m_cm.CreateAkte();
		IObjectInfo eintrag = m_cm.CreateTelefonEintrag();
		TelefonEintragResult anruf = new TelefonEintragResult(de.zenlatro.core.network.helper.ZenlatroUID.NullID());
		anruf.set_anrufer(anrufer);
		anruf.set_akte_uid(akte.GetZenlatroUID());
		anruf.SaveTelefonEintrag(eintrag);
		m_cm.EndTransaction();

		assertEquals("Anna Sommerfeld", eintrag.GetItemText(11105));
		// 11117 is the entry's DATUM formatted by GetDatumZeit.
		assertEquals(eintrag.GetDatenDate(QPtTelefonEintrag.DATUM).GetDatumZeit(), eintrag.GetItemText(11117));
		// The Akte comes from the UID set on the result before it was saved.
		assertEquals(akte, eintrag.GetDatenObject(13107));
		// No status was set on this entry, so it starts as not erledigt.
		assertFalse(eintrag.GetDatenBool(QPtTelefonEintrag.ERLEDIGT));
		de.zenlatro.gui.helper.TelefonListeHelper.ErledigeAnruf(eintrag);
		assertTrue(eintrag.GetDatenBool(QPtTelefonEintrag.ERLEDIGT));
	}

	/** An address without street is shown as its place alone, not with a leading comma (an imported person's address). */
	@Test
	void AnschriftOhneStrasse()
	{
		// No EndTransaction is called here; the item text is read straight from the objects.
		IObjectInfo person = m_cm.CreatePerson();
		IObjectInfo anschrift = m_cm.CreateAnschrift(person);
		anschrift.SetDaten(9802, "Berlin");
		assertEquals("Berlin", anschrift.GetItemText(5621));
		anschrift.SetDaten(9800, "Lindenallee 12");
		anschrift.SetDaten(9801, "10115");
		// With street and postcode set, the street comes first and is followed by ", ":
		// "Lindenallee 12, 10115 Berlin".
		assertEquals("Lindenallee 12, 10115 Berlin", anschrift.GetItemText(5621));
	}
}
