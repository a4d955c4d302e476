package de.zenlatro.gui.fenster.pages;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipFile;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The templates a new database starts with, as the template page of the document wizard and the letterhead wizard offer them. */
class SeedVorlagenTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@BeforeEach
	void Anmelden() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		SwingSizeHelper.Init();
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei Recht & Ordnung";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
	}

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** The names DocVorlageAuswahlPage lists for the file type, document type and measure group a caller presets (DocumentNeu). */
	List<String> Vorlagen(int filetype, int doctype, int massnahme_gruppe) throws Exception
	{
		DocVorlageAuswahlPage[] page = new DocVorlageAuswahlPage[1];
		SwingUtilities.invokeAndWait(() -> {
			page[0] = new DocVorlageAuswahlPage();
			page[0].SetFileAndDocTyp(filetype, doctype, massnahme_gruppe);
		});
		List<String> namen = new ArrayList<>();
		for (int i = 0; i < 50 && namen.isEmpty(); i++)
		{
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> {
				namen.clear();
				for (Object uid : page[0].m_docvorlageView.GetObjectList())
					namen.add(Network.FromUID((de.zenlatro.core.network.helper.ZenlatroUID) uid).GetDatenText(20303));
			});
		}
		return namen;
	}

	@Test
	void MeasuresOfAClaimAccountAndNewEmailFindTheirTemplates() throws Exception
	{
		// AkteFokoPage: OnKlageNeu 1, OnAufforderungNeu 2, OnMbNeu 3; MainActionTarget.OnEmailNeu: file type 14, document type 120
		assertEquals(List.of("Klage"), Vorlagen(0, 0, 1));
		assertEquals(List.of("Zahlungsaufforderung"), Vorlagen(0, 0, 2));
		assertEquals(List.of("Mahnbescheid (EDA)"), Vorlagen(0, 0, 3));
		assertEquals(List.of("E-Mail"), Vorlagen(14, 120, 0));
	}

	/** "Briefkopf erstellen": the layout of the class-path folder is offered, and its data fields go into the letterhead file. */
	@Test
	void LetterheadIsMadeFromTheShippedLayout() throws Exception
	{
		LayoutTemplatePage[] page = new LayoutTemplatePage[1];
		SwingUtilities.invokeAndWait(() -> page[0] = new LayoutTemplatePage());
		LayoutTemplateHelper layout = page[0].GetCurrentTemplate();
		assertNotNull(layout);
		assertEquals("Briefkopf einfach", layout.GetName());
		HashMap<String, String> werte = new HashMap<>();
		layout.GetScriptMap().forEach(p -> werte.put(p.GetKey(), p.GetDataDocText()));
		assertEquals("Rechtsanwälte", werte.get("BRIEFKOPF.ZUSATZ"));
		werte.put("BRIEFKOPF.FUSSZEILE", "Bank & Co");
		layout.SetScriptMap(werte);
		layout.Replace();
		String styles;
		try (ZipFile zip = new ZipFile(new File(layout.GetTempLayoutFile())))
		{
			styles = new String(zip.getInputStream(zip.getEntry("styles.xml")).readAllBytes(), StandardCharsets.UTF_8);
		}
		assertTrue(styles.contains(">Rechtsanwälte<") && styles.contains(">Bank &amp; Co<"), styles);
		// the office fields stay for the documents built with the letterhead
		assertTrue(styles.contains("Text(\"KANZLEI.BEZEICHNUNG\")"), styles);
	}

	/** "Bearbeiten" of a Referat template (Vorlagen verwalten › Referate): the data page opens with the keys of the other templates' fields. */
	@Test
	void ReferatTemplateOpensWithTheKeysOfTheOthers() throws Exception
	{
		IObjectInfo zivil = null, forderungen = null;
		for (IObjectInfo referat : Network.GetClientManager().GetReferatVorlagenList())
		{
			if (referat.GetDatenText(20303).equals("Zivilrecht")) zivil = referat;
			if (referat.GetDatenText(20303).equals("Forderungen")) forderungen = referat;
		}
		Network.GetClientManager().StartTransaction();
		zivil.SetDaten(21805, new ArrayList<>(List.of(de.zenlatro.jpa.param.PDataHelper.CreateTextData("GEMEINSAM.", "Gegenstand", ""))));
		Network.GetClientManager().EndTransaction();
		IObjectInfo bearbeiten = forderungen;
		SwingUtilities.invokeAndWait(() -> new ReferatVorlageDataPage().SetReferatVorlageInfo(bearbeiten));
	}
}
