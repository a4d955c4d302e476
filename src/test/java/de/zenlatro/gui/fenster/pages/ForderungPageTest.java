package de.zenlatro.gui.fenster.pages;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The claim page "Geben Sie die Forderung ein" (ForderungPage): as the new-claim wizard books a claim and "Forderung bearbeiten" shows it again. */
class ForderungPageTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();
	IClientManager m_cm;

	@BeforeEach
	void Anmelden() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		SwingSizeHelper.Init();
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		m_cm = Network.GetClientManager();
	}

	@AfterEach
	void Ende()
	{
		m_cm.RollbackTransaction();
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** A Nebenforderung opens again with its Nebenforderung template, a Kostenforderung with its Kostentyp (ForderungDialogDE.SetForderungInfo). */
	@Test
	void AClaimOpensAgainWithItsNebenforderungOrKostentyp() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo foko = m_cm.CreateFoko(m_cm.CreateAkte());
		IObjectInfo mahnkosten = m_cm.CreateForderung(foko), vollstreckung = m_cm.CreateForderung(foko);
		ForderungPage[] page = new ForderungPage[4];
		SwingUtilities.invokeAndWait(() -> {
			// booked in the wizard (ForderungWizardDE): "Nebenkosten (Mahnbescheid)" of the template Mahnkosten, a Kostenforderung of Vollstreckungskosten
			page[0] = new ForderungPage();
			page[0].SetNebenkostenforderung();
			page[0].m_nebenkostentypCombo.SetCurrentItemText("Mahnkosten");
			page[1] = new ForderungPage();
			page[1].SetKostenforderung();
			page[1].m_kostentypCombo.SetCurrentFlagText("FMV_VOLLSTRECKUNGSKOSTEN");
		});
		page[0].GetForderungInfo(mahnkosten);
		page[1].GetForderungInfo(vollstreckung);
		m_cm.EndTransaction();

		SwingUtilities.invokeAndWait(() -> {
			page[2] = new ForderungPage();
			page[2].SetForderungInfo(mahnkosten);
			page[3] = new ForderungPage();
			page[3].SetForderungInfo(vollstreckung);
		});
		assertEquals("Mahnkosten", page[2].m_nebenkostentypCombo.GetCurrentItemText());
		assertTrue(page[2].m_nebenforderung);
		assertFalse(page[3].m_nebenforderung);
		assertEquals("FMV_VOLLSTRECKUNGSKOSTEN", page[3].m_kostentypCombo.GetCurrentFlagText());
		// both are costs of the account
		assertTrue(mahnkosten.GetDatenBool(10042) && vollstreckung.GetDatenBool(10042));
	}

	/** The interest page of a new claim (ZinsenPage) offers the Basiszins, as in Germany by default, also beside a Zinsstaffel of the user listed before it;
	 * its rates are those of the Bundesbank. */
	@Test
	void ANewClaimBearsInterestOverTheBasiszins() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo festzins = m_cm.CreateZinsstaffelVorlage();
		festzins.SetDaten(18803, "3 % Festzins");
		festzins.SetMessage(3201);
		m_cm.EndTransaction();
		m_cm.ReloadVorlageCache();
		String[] staffel = new String[1];
		SwingUtilities.invokeAndWait(() -> staffel[0] = new ZinsenPage().m_zinsstaffelCombo.GetCurrentItemText());
		assertEquals("Basiszins", staffel[0]);

		// 5 points over the Basiszins of the seed from 01.06.2011 to 31.01.2012: 5,12 %, from 01.07.2011 5,37 %, from 01.01.2012 5,12 % again
		m_cm.StartTransaction();
		IObjectInfo foko = m_cm.CreateFoko(m_cm.CreateAkte());
		IObjectInfo forderung = m_cm.CreateForderung(foko);
		forderung.SetDaten(3601, new de.zenlatro.core.helper.MyCalendar(2011, 6, 1));
		forderung.SetDaten(8600, 1000000L);
		forderung.SetDaten(8606, 20);
		forderung.SetDaten(8607, 5.0);
		forderung.SetDaten(8609, staffel[0]);
		forderung.SetDaten(8610, new de.zenlatro.core.helper.MyCalendar(2011, 6, 1));
		m_cm.EndTransaction();
		String zinsen = foko.GetDatenText(9930, new de.zenlatro.jpa.network.helper.DataInfo(new de.zenlatro.core.helper.MyCalendar(2012, 1, 31).GetDate()));
		assertTrue(zinsen.contains("<td>01.07.2011</td><td>31.12.2011</td><td align=right>184</td><td align=right>10.000,00</td><td align=right>5,37 %</td><td align=right>270,71</td>"), zinsen);
	}

	/** An own scale ("Zinsstaffel (eigene)", its rows on the Staffel page) counts from its rows, not from the interest start its page hides (due date + 30 days):
	 * in the Zinsberechnung and in the claim of a Mahnbescheid. */
	@Test
	void AnOwnScaleCountsFromItsRows() throws Exception
	{
		de.zenlatro.core.helper.MyCalendar faellig = de.zenlatro.core.helper.MyCalendar.currentDate().AddDays(-60);
		m_cm.StartTransaction();
		IObjectInfo foko = m_cm.CreateFoko(m_cm.CreateAkte());
		IObjectInfo forderung = m_cm.CreateForderung(foko);
		forderung.SetDaten(3601, faellig);
		forderung.SetDaten(8600, 125000L);
		persistent.StaffelEintrag sieben = new persistent.StaffelEintrag(), acht = new persistent.StaffelEintrag();
		sieben.set_staffel_begin(faellig.GetDate());
		sieben.set_staffel(7.0);
		acht.set_staffel_begin(faellig.Copy().AddDays(30).GetDate());
		acht.set_staffel(8.0);
		ZinsenPage[] zinsen = new ZinsenPage[1];
		ZinsVorlagePage[] staffel = new ZinsVorlagePage[1];
		SwingUtilities.invokeAndWait(() -> {
			// as ForderungWizardDE joins its pages: the due date handed on, "Zinsstaffel (eigene)" chosen, the rows on the Staffel page
			zinsen[0] = new ZinsenPage();
			zinsen[0].FälligkeitÜbernehmen(faellig.GetDate());
			zinsen[0].m_zinstypCombo.SetCurrentFlag(30);
			zinsen[0].OnZinstypChanged();
			staffel[0] = new ZinsVorlagePage();
			staffel[0].m_staffeleintragView.SetObjectList(new java.util.ArrayList<>(java.util.List.of(sieben, acht)), true);
		});
		zinsen[0].GetForderungInfo(forderung);
		staffel[0].GetForderungInfo(forderung);
		m_cm.EndTransaction();
		String zinsen_tab = foko.GetDatenText(9930, new de.zenlatro.jpa.network.helper.DataInfo(faellig.Copy().AddDays(45).GetDate()));
		assertTrue(zinsen_tab.contains("<td>" + faellig.GetDatum() + "</td><td>" + faellig.Copy().AddDays(29).GetDatum()
			+ "</td><td align=right>30</td><td align=right>1.250,00</td><td align=right>7,00 %</td><td align=right>7,19</td>"), zinsen_tab);
		java.util.Map<String, String> felder = new java.util.HashMap<>();
		persistent.SchemaRegistry.Felder(foko, felder);
		assertTrue(felder.get("FOKO.FORDERUNGEN").endsWith("der vereinbarten Zinsstaffel seit " + faellig.GetDatum()), felder.get("FOKO.FORDERUNGEN"));
	}

	/** A due date typed on the claim page of the standard wizard and of the standard claim dialog (countries other than DE) reaches the interest page: its start moves to 30 days later. */
	@Test
	void TheDueDateReachesTheInterestPage() throws Exception
	{
		java.util.List<String> beginn = new java.util.ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			for (java.awt.Window w : new java.awt.Window[] { new de.zenlatro.gui.fenster.ForderungWizardStandard(), new de.zenlatro.gui.laender.ForderungDialogStandard() })
			{
				ForderungPage forderung = Seite(w, ForderungPage.class);
				forderung.fm_DatumCombo.setText("03.03.2025");
				forderung.m_datumCombo.OnEditValueChanged(true);
				beginn.add(new de.zenlatro.core.helper.MyCalendar(Seite(w, ZinsenPage.class).m_zinsbeginnControl.GetDate()).GetDatum());
				w.dispose();
			}
		});
		assertEquals(java.util.List.of("02.04.2025", "02.04.2025"), beginn);
	}

	static <T> T Seite(java.awt.Component c, Class<T> klasse)
	{
		if (klasse.isInstance(c))
			return klasse.cast(c);
		for (java.awt.Component k : c instanceof java.awt.Container ? ((java.awt.Container) c).getComponents() : new java.awt.Component[0])
			if (Seite(k, klasse) != null)
				return Seite(k, klasse);
		return null;
	}

	/** The Nebenforderung templates of a new database, as the claim page offers them, are the kinds the Mahnbescheid's interest page sums. */
	@Test
	void TheNebenforderungenOfANewDatabaseAreTheKindsOfTheMahnbescheid() throws Exception
	{
		java.util.Set<String> angeboten = new java.util.TreeSet<>(), bekannt = new java.util.TreeSet<>();
		SwingUtilities.invokeAndWait(() -> {
			ForderungPage page = new ForderungPage();
			for (int i = 0; i < page.m_nebenkostentypCombo.GetSize(); i++)
				angeboten.add(page.m_nebenkostentypCombo.GetItemTextAtIndex(i));
			bekannt.addAll(new MahnforderungMehrfachPage().m_nebenkosten_zins_map.keySet());
		});
		assertEquals(bekannt, angeboten);
	}

	/** Forderungen › "Rechtshängigkeit" (AkteFokoPage opens FokoRechtshaengigDialog): the column "Typ" names a cost claim's Kostentyp as the claim page offers it. */
	@Test
	void RechtshaengigkeitNenntDenKostentyp() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo foko = m_cm.CreateFoko(m_cm.CreateAkte()), wechsel = m_cm.CreateForderung(foko);
		ForderungPage page = new ForderungPage();
		page.SetKostenforderung();
		page.m_kostentypCombo.SetCurrentFlagText("FMV_WECHSELKOSTEN");
		page.GetForderungInfo(wechsel);
		m_cm.EndTransaction();
		Object[] typ = new Object[1];
		SwingUtilities.invokeAndWait(() -> {
			FokoRechtshaengigDialog dialog = new FokoRechtshaengigDialog().SetFoko(foko, null);
			typ[0] = dialog.fm_ForderungView.getValueAt(0, dialog.fm_ForderungView.getColumnModel().getColumnIndex("Typ"));
		});
		assertEquals("Wechselkosten", typ[0]);
	}
}
