package de.zenlatro.jpa.network.sync;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.local.XToolClientManager;
import persistent.IObjectInfo;

/** The PDF of an Akte (Übersicht PDF button) is written also when the Akte has a protocol, which is kept as HTML table rows. */
class AktePdfHelperTest
{
	@TempDir
	Path m_dir;

	@AfterEach
	void Abmelden()
	{
		Network.Abmelden();
	}

	@Test
	void PdfMitProtokoll() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		akte.SetDaten(5722, "Anlegen der Akte");
		cm.EndTransaction();
		Path pdf = m_dir.resolve("akte.pdf");
		AktePdfHelper.ExportAkte(pdf.toString(), akte, new AktePdfParam());
		assertTrue(Files.size(pdf) > 0);
	}

	/** The text of the PDF of the Akte, its pages one after the other. */
	String Uebersicht(IObjectInfo akte, AktePdfParam param) throws Exception
	{
		String pdf = m_dir.resolve("uebersicht.pdf").toString();
		AktePdfHelper.ExportAkte(pdf, akte, param);
		PdfReader reader = new PdfReader(pdf);
		String text = "";
		for (int seite = 1; seite <= reader.getNumberOfPages(); seite++)
			text += new PdfTextExtractor(reader).getTextFromPage(seite);
		reader.close();
		return text;
	}

	/** The Stammblatt holds what the Akte's Stammblatt print (9708) holds, not only "In Sachen". */
	@Test
	void StammblattMitWegenUndReferat() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		akte.SetDaten(9110, "Kessler ./. Brakhage");
		akte.SetDaten(9111, "Mietminderung Heizung");
		akte.SetDaten(9133, "Mietrecht");
		cm.EndTransaction();
		String text = Uebersicht(akte, new AktePdfParam());
		assertTrue(text.contains("Mietminderung Heizung") && text.contains("Mietrecht"), text);
	}

	/** "Beteiligte" lists a party added under another party, as the Übersicht shows it. */
	@Test
	void BeteiligterUnterEinemBeteiligten() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo unter = akte;
		for (String name : new String[] { "Kessler", "Brakhage" })
		{
			IObjectInfo person = cm.CreatePerson();
			person.SetDaten(2003, name);
			IObjectInfo beteiligung = cm.CreateBeteiligung(person);
			beteiligung.SetDaten(22101, unter);
			unter = beteiligung;
		}
		cm.EndTransaction();
		String text = Uebersicht(akte, new AktePdfParam());
		assertTrue(text.contains("Kessler") && text.contains("Brakhage"), text);
	}

	/** Each part ticked in the setting is in the PDF: titles, active claim accounts' statements, Mandantenkonto, bills in detail, documents by their kind as a list, a mail in full. */
	@Test
	void TeileDerEinstellung() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		Path eml = Files.writeString(m_dir.resolve("mail.eml"), "From: a@example.org\r\nTo: b@example.org\r\nSubject: Ortstermin Brackwasser\r\n"
				+ "MIME-Version: 1.0\r\nContent-Type: text/plain\r\n\r\nTreffpunkt am Deich\r\n");
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), foko = cm.CreateFoko(akte), alt = cm.CreateFoko(akte);
		foko.SetDaten(9914, "Konto Lindenweg");
		alt.SetDaten(9914, "Altkonto");
		alt.SetDaten(9905, false);
		cm.CreateTitel(foko).SetDaten(24305, "VB Amtsgericht Plön");
		cm.CreateRechnung(akte, 0).SetDaten(16502, "Honorar Lindenweg");
		for (Object[] d : new Object[][] { { "Brief Lindenweg", 101, "txt" }, { "Klage Lindenweg", 102, "txt" }, { "Ortstermin", 120, "eml" } })
		{
			IObjectInfo doc = cm.CreateDokument(akte);
			doc.SetDaten(19309, d[0]);
			doc.SetDaten(19315, d[1]);
			doc.SetDaten(19332, d[2]);
			doc.UploadFile(0, eml.toFile());
		}
		cm.EndTransaction();
		AktePdfParam param = new AktePdfParam(false);
		param.m_titel = param.m_buchungsliste = param.m_manko = param.m_dok_schreiben = true;
		param.set_foko_auswahl(1);
		param.set_rechnung_auswahl(2);
		param.set_dok_auswahl(1);
		String text = Uebersicht(akte, param);
		for (String teil : new String[] { "VB Amtsgericht Plön", "Konto Lindenweg", "Buchungsliste", "Mandantenkonto", "Honorar Lindenweg", "Summe netto", "Brief Lindenweg" })
			assertTrue(text.contains(teil), teil + " fehlt: " + text);
		assertFalse(text.contains("Altkonto") || text.contains("Klage Lindenweg") || text.contains("Treffpunkt"), text);
		param = new AktePdfParam(false);
		param.m_dok_mail = true;
		param.set_dok_auswahl(2);
		text = Uebersicht(akte, param);
		assertTrue(text.contains("Treffpunkt am Deich") && text.contains("Klage") == false, text);
	}

	/** Termine and Wiedervorlagen are told apart by their date (a Termin's with the time), kind, place, Bemerkung and Grund. */
	@Test
	void TermineMitDatumOrtUndGrund() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), termin = cm.CreateTermin(akte), wv = cm.CreateWV(akte);
		termin.SetDaten(3900, new de.zenlatro.core.helper.MyCalendar(2027, 2, 8, 8, 30, 0));
		termin.SetDaten(4105, "Saal 12");
		termin.SetDaten(4104, "Beweisaufnahme");
		wv.SetDaten(3900, new de.zenlatro.core.helper.MyCalendar(2027, 2, 16, 7, 0, 0));
		wv.SetDaten(15802, "Stellungnahme Gegenseite");
		cm.EndTransaction();
		AktePdfParam param = new AktePdfParam(false);
		param.m_termine = param.m_wv = true;
		String text = Uebersicht(akte, param);
		for (String teil : new String[] { "08.02.2027 08:30", "Saal 12", "Beweisaufnahme", "16.02.2027", "Stellungnahme Gegenseite" })
			assertTrue(text.contains(teil), teil + " fehlt: " + text);
	}
}
