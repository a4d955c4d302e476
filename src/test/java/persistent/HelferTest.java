/*
 * Tests static helpers and small parameter and DTO classes by calling them directly and asserting
 * their results, with no client manager or transaction involved. Most checks are pure conversions
 * or arithmetic. The file checks write their XML into the per-test temporary directory and read it
 * back, so each round trip starts from an empty folder.
 */
package persistent;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.dto.BelegDTO;
import persistent.dto.BelegDTOFormatter;
import persistent.dto.BelegDTOHelper;
import persistent.dto.BuchungDTO;
import persistent.dto.BuchungDTOFormatter;
import persistent.dto.BuchungDTOHelper;
import persistent.hilfsklassen.FolgeDocVorlage;
import persistent.hilfsklassen.FolgeVorlageHelper;
import persistent.hilfsklassen.ObjectXmlHelper;
import persistent.hilfsklassen.PlzInfo;

/** Value conversion, display helpers, booking arithmetic and the helpers that read and write files. */
class HelferTest
{
	/**
	 * JUnit injects a fresh temporary directory into each test; only the XML round trip and the
	 * entity check write files here.
	 */
	@TempDir
	Path m_dir;

	@Test
	void ValueConvNormalisesAndConverts()
	{
		// The expected value is a long, so this passes only because Store hands back a Long for
		// the int it was given.
		assertEquals(5L, ValueConv.Store(5));
		assertNull(ValueConv.Store(null));
		assertTrue(ValueConv.ToBool("JA"));
		assertEquals("NEIN", ValueConv.ToText(false));
		assertEquals(42, ValueConv.ToInt("42"));
		assertTrue(ValueConv.ToDate(null).IsUndefined());
		ZenlatroUID uid = new ZenlatroUID(7, 3);
		assertEquals(uid, ValueConv.ToUID(uid.GetTextFromUID()));
		// The null UID is dropped from the converted list; only the real UID remains.
		assertEquals(List.of(uid), ValueConv.ToUIDList(List.of(uid, ZenlatroUID.NullID())));
		StaffelEintrag eintrag = new StaffelEintrag();
		// Store returns another instance for a StaffelEintrag, not the object passed in.
		assertNotSame(eintrag, ValueConv.Store(eintrag));
	}

	@Test
	void BookingAmountsAndTaxes()
	{
		BuchungErfassungParam p = new BuchungErfassungParam();
		// Net 10000 with tax key 3 yields a gross amount of 11900, so 1900 of tax is added to the
		// net.
		p.SetKontoGegenKontoNetto(1200, 8400, 3, 10000, 0);
		assertEquals(11900, p.GetBetrag());
		assertEquals(8400, p.GetGegenKonto(1200));
		assertEquals(11900, p.GetSollBetrag(1200));
		// A negative amount makes IsMinus true, and the plus-minus amount keeps the sign: -500
		// stays -500.
		p.SetBetrag(-500);
		assertTrue(p.IsMinus());
		assertEquals(-500, p.GetPlusMinusBetrag());
		BuchungSplitParam split = new BuchungSplitParam();
		split.SetBuchungParam(p);
		assertEquals(List.of(p), split.GetAlleBuchungen());

		BuchungDTO b = new BuchungDTO();
		b.m_soll_konto = 1200;
		b.m_haben_konto = 8400;
		b.m_betrag = 1000;
		// The sign depends on the side the account is on: 1200 as the debit account gives +1000,
		// and 8400 as the credit account gives -1000.
		assertEquals(1000, BuchungDTOHelper.GetPlusMinusBetrag(b, 1200));
		assertEquals(-1000, BuchungDTOHelper.GetPlusMinusBetrag(b, 8400));

		BelegDTO beleg = new BelegDTO();
		beleg.m_state = 10;
		beleg.m_todo = 12;
		assertTrue(BelegDTOHelper.IsNextStep(beleg));
		BelegDTOHelper.SetNextStep(beleg);
		assertEquals("zu bezahlen", BelegDTOHelper.GetStatus(new BelegDTO(beleg)));
	}

	@Test
	void BelegUndBuchungenHtmlZeigenTextAlsText()
	{
		BelegDTO beleg = new BelegDTO();
		beleg.m_name = "Müller & Söhne";
		beleg.m_aussteller_name = "<b>Müller</b>";
		beleg.m_rechnung_nr = "R<1>";
		// Characters with meaning in HTML are turned into entities, so a name or tags in a text
		// field show as text and not as markup.
		String html = BelegDTOFormatter.GetBelegHtml(beleg);
		assertTrue(html.contains("<h3>Müller &amp; Söhne</h3>"));
		assertTrue(html.contains("<td>&lt;b&gt;Müller&lt;/b&gt;</td>"));
		assertTrue(html.contains("<td>R&lt;1&gt;</td>"));

		BuchungDTO b = new BuchungDTO();
		b.m_buchungstext = "Honorar <Teil 1>";
		html = BuchungDTOFormatter.GetBuchungenHtml(List.of(b), "A & B");
		assertTrue(html.contains("<h3>A &amp; B</h3>"));
		assertTrue(html.contains("<td>Honorar &lt;Teil 1&gt;</td>"));
	}

	@Test
	void FilesAndReferenceData() throws Exception
	{
		PlzInfo.InitPlz();
		assertEquals(List.of("München"), PlzInfo.GetPlzInfo("DE").GetOrtList("80331"));
		assertTrue(PlzInfo.GetGerichtKey("80331", "", "DE") > 0);
		// An unknown country code gives null, not an empty entry.
		assertNull(PlzInfo.GetPlzInfo("XX"));

		FolgeDocVorlage folge = new FolgeDocVorlage("Anschreiben \"Mandant\"");
		folge.SetBedingung("Akte.IsMandant");
		folge.SetOpen(true);
		// The quotes in the template name and both flags survive being written to JSON and read
		// back.
		FolgeDocVorlage gelesen = FolgeVorlageHelper.GetFolgeVorlagenFromJsonString(FolgeVorlageHelper.GetFolgeVorlagenJsonString(List.of(folge))).get(0);
		assertEquals(folge.GetVorlage(), gelesen.GetVorlage());
		assertTrue(gelesen.IsBedingung() && gelesen.IsOpen());

		QPtSKRLogik logik = new QPtSKRLogik(QPtObject.PersistParam.neu);
		new ObjectXmlHelper().ReadXMLFile(logik, "classpath:konto/skr03.xml");
		assertEquals(List.of(1000, 1200), logik.GetFinanzkonten());
		assertEquals(1776, logik.GetSteuerKonto(3));
		String datei = m_dir.resolve("logik.xml").toString();
		// The logic read from the classpath is written to a file and read into a new object; the
		// two must hold the same number of account entries.
		logik.WriteXMLFileWithException(new ObjectXmlHelper(), datei);
		QPtSKRLogik kopie = new QPtSKRLogik();
		new ObjectXmlHelper().ReadXMLFile(kopie, datei);
		assertEquals(logik.GetKontInfoList().size(), kopie.GetKontInfoList().size());
		assertTrue(ObjectXmlHelper.IsXmlClassType(datei, "konto"));
		assertFalse(MyCalendar.IsUndefined(new MyCalendar()));
	}

	@Test
	void AustauschdateiLiestKeineEntitaetDerDatei() throws Exception
	{
		// an exchange file whose DOCTYPE declares an entity that names a file beside it: the file's text is not read in
		java.nio.file.Files.writeString(m_dir.resolve("beilage.txt"), "BEILAGE");
		String datei = java.nio.file.Files.writeString(m_dir.resolve("austausch.xml"),
			"<?xml version=\"1.0\"?><!DOCTYPE zenlatro [<!ENTITY beilage SYSTEM \"beilage.txt\">]><zenlatro><info>&beilage;</info></zenlatro>").toString();
		// The DOCTYPE with an external entity makes GetZenlatroRoot throw an IOException instead
		// of returning a root element.
		assertThrows(java.io.IOException.class, () -> new ObjectXmlHelper().GetZenlatroRoot(datei));
	}
}
