/*
 * Runs the persistent object model against a freshly created local store. Each test creates
 * objects through the client manager, writes values under numeric ids or through a DTO, then reads
 * them back through other ids, QPt constants, item texts and DTOs. The first EndTransaction
 * commits the transaction SchemaTestBasis opened. Tests that write again call StartTransaction
 * first. The beA, outline and licence tests never end a transaction and check handler results
 * inside the open one.
 */
package persistent;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import persistent.dto.AkteDTO;
import persistent.dto.BeteiligungDTO;
import persistent.dto.DocumentDTO;
import persistent.dto.FristDTO;
import persistent.dto.PersonDTO;
import persistent.dto.TerminDTO;

/** The object model on a real store: setter ids read back through getter ids and DTOs after a commit, computed texts, create defaults, handlers. */
class SchemaTest extends SchemaTestBasis
{
	@Test
	void AkteSetterGetterDtoAndTexts()
	{
		// Created inside the base class's open transaction; the reads below all follow the commit.
		IObjectInfo akte = m_cm.CreateAkte();
		akte.SetDaten(9110, "Müller ./. Meier");
		akte.SetDaten(9112, "Kaufvertrag");
		akte.SetDaten(9139, "12/26");
		// An int 1 under 9105 reads back as true through QPtAkte.ABGELEGT and dto.m_abgelegt.
		akte.SetDaten(9105, 1);
		m_cm.EndTransaction();
		assertEquals("Müller ./. Meier", akte.GetDatenText(QPtAkte.IN_SACHEN));
		// Text set under 9112 comes back as item text 18410, so a getter id need not equal its
		// setter id.
		assertEquals("Kaufvertrag", akte.GetItemText(18410));
		assertTrue(akte.GetDatenBool(QPtAkte.ABGELEGT));
		// On an Akte, 1908 gives the Akte itself; the same id on a Beteiligung, document, Termin
		// and KfA gives their Akte, as the later tests check.
		assertEquals(akte, akte.GetDatenObject(1908));
		AkteDTO dto = akte.GetDTO();
		assertEquals("Müller ./. Meier", dto.m_inSachen);
		assertEquals("12/26", dto.m_anwender_aktenzeichen);
		assertTrue(dto.m_abgelegt);
		// No setter writes the creation date or m_angelegt_von_uid; creating the Akte fills both,
		// the latter with the logged-in UID.
		assertFalse(MyCalendar.IsUndefined(dto.m_anlage_datum));
		assertEquals(Network.GetAnmeldeUID(), dto.m_angelegt_von_uid);

		// The first EndTransaction closed the transaction, so writing again needs a new one.
		m_cm.StartTransaction();
		dto.m_wegen = "Mietsache";
		// The DTO read before the commit goes back with only m_wegen changed; the WEGEN check
		// shows SetDTO applied it.
		akte.SetDTO(dto);
		akte.SetDaten(5722, "erste Zeile");
		m_cm.EndTransaction();
		assertEquals("Mietsache", akte.GetDatenText(QPtAkte.WEGEN));
		// The text under 5722 is part of a longer PROTOKOLL text, hence contains rather than
		// equals.
		assertTrue(akte.GetDatenText(QPtBrowse.PROTOKOLL).contains("erste Zeile"));
	}

	@Test
	void PersonNamesContactsAndParticipation()
	{
		IObjectInfo person = m_cm.CreatePerson();
		person.SetDaten(2002, "Hans");
		person.SetDaten(2003, "Müller");
		IObjectInfo anschrift = m_cm.CreateAnschrift(person);
		anschrift.SetDaten(QPtAnschrift.STRASSE, "Hauptstr. 1");
		anschrift.SetDaten(QPtAnschrift.PLZ, "10115");
		anschrift.SetDaten(QPtAnschrift.ORT, "Berlin");
		// With the address set under 2011 too, the person DTO shows its Ort and the participation
		// DTO "10115 Berlin".
		person.SetDaten(2011, anschrift);
		IObjectInfo akte = m_cm.CreateAkte();
		IObjectInfo beteiligung = m_cm.CreateBeteiligung(person);
		beteiligung.SetDaten(22101, akte);
		beteiligung.SetDaten(22100, "Mandant");
		// Item text 5621 is expected to combine the role text "Mandant" with the person's full
		// name.
		beteiligung.SetDaten(22122, QPtBeteiligung.MANDANT);
		m_cm.EndTransaction();

		assertEquals("Hans", person.GetDatenText(QPtPerson.VORNAME));
		// Vorname and Name joined by a space: "Hans" and "Müller" give "Hans Müller".
		assertEquals("Hans Müller", person.GetItemText(22602));
		PersonDTO p = person.GetDTO();
		assertEquals("Müller", p.m_name);
		assertEquals("Berlin", p.m_display_anschrift_ort);
		// m_anschriftenSet holds UIDs, so it is compared with the address's ZenlatroUID, not the
		// object.
		assertEquals(List.of(anschrift.GetZenlatroUID()), p.m_anschriftenSet);

		assertEquals(akte, beteiligung.GetDatenObject(1908));
		// Only the Beteiligung was tied to the Akte (22101), yet the Akte's list 9631 holds it and
		// the count 9683 is 1.
		assertEquals(List.of(beteiligung), akte.GetObjectInfoList(9631));
		assertEquals(1, akte.GetDatenInt(9683));
		assertEquals("Mandant: Hans Müller", beteiligung.GetItemText(5621));
		BeteiligungDTO b = beteiligung.GetDTO();
		assertEquals("10115 Berlin", b.m_display_person_plzort);
	}

	@Test
	void DocumentBelongsToItsAkte()
	{
		IObjectInfo akte = m_cm.CreateAkte();
		IObjectInfo doc = m_cm.CreateDokument(akte);
		doc.SetDaten(19309, "Klageschrift");
		doc.SetDaten(19323, 30);
		// Sent before the commit; afterwards m_gelesen_datum is defined, though no SetDaten here
		// writes it.
		doc.SetMessage(18901);
		m_cm.EndTransaction();
		assertEquals("Klageschrift", doc.GetItemText(11300));
		assertEquals(akte, doc.GetDatenObject(1908));
		// BEARBEITER is filled at creation with the logged-in user's UID.
		assertEquals(Network.GetAnmeldeUID(), doc.GetDatenZenlatroUID(QPtDocument.BEARBEITER));
		// The Akte's list 6506 holds document UIDs, not objects.
		assertEquals(List.of(doc.GetZenlatroUID()), akte.GetObjectUIDList(6506));
		DocumentDTO dto = doc.GetDTO();
		assertEquals(30, dto.m_status);
		assertFalse(MyCalendar.IsUndefined(dto.m_gelesen_datum));
	}

	/** 18924 on a document already converted for beA (the original kept, the PDF its file): 18918 still brings the original back. */
	@Test
	void BeaPdfKeepsTheOriginalWhenAskedTwice() throws Exception
	{
		IObjectInfo doc = m_cm.CreateDokument(m_cm.CreateAkte());
		doc.SetDaten(19332, "txt");
		java.io.File f = m_dir.resolve("datei.txt").toFile();
		java.nio.file.Files.writeString(f.toPath(), "Original");
		doc.UploadFile(0, f);
		// The same file is rewritten so slot 0 holds "Original" and SLOT_BEA_PDF holds "PDF".
		java.nio.file.Files.writeString(f.toPath(), "PDF");
		doc.UploadFile(QPtDocument.SLOT_BEA_PDF, f);
		assertTrue(doc.SetMessage(18924));
		// The second 18924, result unchecked, is the repeat that must not lose the original kept
		// by the first.
		doc.SetMessage(18924);
		assertTrue(doc.SetMessage(18918));
		// Downloading slot 0 into the same file overwrites "PDF", so the read shows what 18918
		// restored.
		assertTrue(doc.DownloadFile(0, f));
		assertEquals("Original", java.nio.file.Files.readString(f.toPath()));
		assertEquals("txt", doc.GetDatenText(QPtDocument.SUFFIX));
	}

	@Test
	void TerminAndFristThroughSettersAndDtos()
	{
		IObjectInfo akte = m_cm.CreateAkte();
		IObjectInfo termin = m_cm.CreateTermin(akte);
		termin.SetDaten(3900, new MyCalendar(2026, 12, 14, 10, 30, 0));
		termin.SetDaten(4104, "mit Akte");
		termin.SetDaten(4102, 45);
		IObjectInfo frist = m_cm.CreateFrist(akte);
		// A new Frist's DTO is filled and handed back before the commit; its fields are read after
		// it.
		FristDTO fd = frist.GetDTO();
		fd.m_fristVorlage = "Berufungsfrist";
		fd.m_notFrist = true;
		frist.SetDTO(fd);
		m_cm.EndTransaction();

		assertEquals(akte, termin.GetDatenObject(1908));
		assertEquals("mit Akte", termin.GetItemText(1604));
		assertEquals(45, termin.GetDatenLong(QPtTermin.DAUER));
		TerminDTO td = termin.GetDTO();
		// 45 written under 4102 reads back as DAUER and as m_minuten.
		assertEquals(45, td.m_minuten);
		// m_browse_uid matches the Akte that 1908 on the Termin gives.
		assertEquals(akte.GetZenlatroUID(), td.m_browse_uid);
		assertEquals("Berufungsfrist", frist.GetDatenText(QPtDatum.VORLAGE));
		assertTrue(((FristDTO) frist.GetDTO()).m_notFrist);
		// List 6515 holds both the Termin and the Frist: 2 entries.
		assertEquals(2, akte.GetObjectInfoList(6515).size());

		m_cm.StartTransaction();
		// The test sets both 3902 and a date under 3905 and checks only m_erledigt.
		termin.SetDaten(3902, true);
		termin.SetDaten(3905, MyCalendar.currentDateTime());
		m_cm.EndTransaction();
		assertTrue(((TerminDTO) termin.GetDTO()).m_erledigt);
	}

	@Test
	void RechnungBearbeiterKanzleiDaten()
	{
		IObjectInfo akte = m_cm.CreateAkte();
		IObjectInfo rechnung = m_cm.CreateKfA(akte);
		rechnung.SetDaten(13701, 20260005L);
		IObjectInfo bearbeiter = m_cm.CreateBearbeiter();
		bearbeiter.SetDaten(15940, "Anna Anwalt");
		bearbeiter.SetDaten(15942, "aa");
		IObjectInfo kanzlei = m_cm.CreateKanzleidaten();
		kanzlei.SetDaten(10809, "Kanzlei Recht");
		kanzlei.SetMessage(3210);
		m_cm.EndTransaction();

		assertEquals(akte, rechnung.GetDatenObject(1908));
		// Item text 1704 is compared with KanzleiDaten's formatting of the number, so the format
		// is not hard-coded; NUMMER keeps the raw long.
		assertEquals(de.zenlatro.jpa.helper.KanzleiDaten.GetRechnungsnummerText(20260005L), rechnung.GetItemText(1704));
		assertEquals(20260005L, rechnung.GetDatenLong(QPtBasisRechnung.NUMMER));
		assertEquals("Anna Anwalt", bearbeiter.GetItemText(17600));
		assertEquals("aa", bearbeiter.GetDatenText(QPtBearbeiter.KUERZEL));
		// Read through the raw id 11510; the text was set under 10809.
		assertEquals("Kanzlei Recht", kanzlei.GetDatenText(11510));
		assertFalse(MyCalendar.IsUndefined(kanzlei.GetDatenDate(QPtObject.LETZTE_AENDERUNG)));

		m_cm.StartTransaction();
		// SetMessage returns success; 23527 on a Bearbeiter leads to GESPERRT being true after the
		// commit.
		assertTrue(bearbeiter.SetMessage(23527));
		m_cm.EndTransaction();
		assertTrue(bearbeiter.GetDatenBool(QPtBearbeiter.GESPERRT));
	}

	/** An outline entry with a fee of 100,00 and court fees of 50,00 at 19 %: only the fee carries VAT, 169,00 in all, as the body prints it. */
	@Test
	void OutlineKeepsItsTaxFreeItemsFreeOfVat()
	{
		de.zenlatro.jpa.param.GebuehrParam gliederung = new de.zenlatro.jpa.param.GebuehrParamDE(2021, "Teil 1", "GLIEDERUNG", "Gebühren");
		de.zenlatro.jpa.param.GebuehrParam gebuehr = new de.zenlatro.jpa.param.GebuehrParamDE(2021, "Frei", "FREI", "Freie Gebühr");
		de.zenlatro.jpa.param.GebuehrParam gericht = new de.zenlatro.jpa.param.GebuehrParamDE(2021, "Gerichtskosten", "GERICHTSKOSTEN", "Gerichtskosten");
		// Amounts are in cents: 10000 is 100,00 and 5000 is 50,00.
		gebuehr.SetBetrag(10000);
		gericht.SetBetrag(5000);
		// The two items go into the outline entry's list; only the outline is set on the invoice,
		// under 13314.
		gliederung.GetGebührenList().addAll(List.of(gebuehr, gericht));
		IObjectInfo rechnung = m_cm.CreateKfA(m_cm.CreateAkte());
		rechnung.SetDaten(13314, List.of(gliederung));
		rechnung.SetDaten(13307, 19.0);
		// 10000 × 19 % = 1900 VAT on the fee only; 10000 + 1900 + 5000 = 16900, printed as 169,00.
		assertEquals(16900, rechnung.GetDatenLong(QPtBasisRechnung.BETRAG));
		assertTrue(rechnung.GetItemText(1729).contains("169,00"), rechnung.GetItemText(1729));
	}

	@Test
	void LicenceCreditsStayInForce()
	{
		IObjectInfo verwaltung = m_cm.CreateAktenverwaltung();
		// An arbitrary key string is refused with false.
		assertFalse(verwaltung.SetMessage(12500, new DataInfo("beliebiger Schlüssel")));
		// With no credit set, spending 1 under 12508 is refused.
		assertFalse(verwaltung.SetMessage(12508, new DataInfo(1)));
		verwaltung.SetDaten(QPtAktenVerwaltung.GUTHABEN, 2);
		// With GUTHABEN 2, spending 1 succeeds and leaves 2 − 1 = 1.
		assertTrue(verwaltung.SetMessage(12508, new DataInfo(1)));
		assertEquals(1, verwaltung.GetDatenLong(QPtAktenVerwaltung.GUTHABEN));
	}
}
