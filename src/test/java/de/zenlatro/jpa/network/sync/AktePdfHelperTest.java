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

	/** The text of the PDF's first page (the overview) of the Akte. */
	String Uebersicht(IObjectInfo akte) throws Exception
	{
		String pdf = m_dir.resolve("uebersicht.pdf").toString();
		AktePdfHelper.ExportAkte(pdf, akte, new AktePdfParam());
		PdfReader reader = new PdfReader(pdf);
		String text = new PdfTextExtractor(reader).getTextFromPage(1);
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
		String text = Uebersicht(akte);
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
		String text = Uebersicht(akte);
		assertTrue(text.contains("Kessler") && text.contains("Brakhage"), text);
	}
}
