/*
 * Each test logs into a fresh local database whose invoice counter starts at number 4 of the
 * current year. It then builds invoice, KfA, cost-calculation or advance pages on the event thread
 * and reads what they preset or offer. Data is written in its own transactions before a page is
 * built, and every page is created and read inside invokeAndWait.
 */
package de.zenlatro.gui.fenster.pages;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ResourceHelper;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.util.NextInfo;
import de.zenlatro.jpa.param.AutoRechnungParam;
import de.zenlatro.jpa.verwaltung.RechnungVerwaltungCore;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The invoice page of the invoice wizard and of "Gebühren bearbeiten" (RechnungDialog): the number it shows; the other pages' offers. */
class RechnungBezeichnungPageTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();
	IClientManager m_cm;
	/**
	 * Invoice numbers combine a counter with this year, so seeding and checks use the same year.
	 */
	int m_jahr = MyCalendar.currentDate().GetYear();

	@BeforeEach
	void Anmelden() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		SwingSizeHelper.Init();
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		// Worked example: with 4 seeded here, the first automatic invoice gets 5 and a new invoice
		// is offered 6.
		dto.rechnung_nummer = KanzleiDaten.GetRechnungsnummer(4, m_jahr);
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		m_cm = Network.GetClientManager();
	}

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** The number the page shows for a new invoice of the Akte (the wizard) or for an invoice edited (RechnungDialog). */
	String Nummer(IObjectInfo akte, IObjectInfo rechnung) throws Exception
	{
		String[] text = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			RechnungBezeichnungPage page = new RechnungBezeichnungPage();
			if (rechnung != null)
				page.SetRechnungInfo(rechnung);
			else
				page.SetAkteInfo(akte);
			text[0] = page.m_re_nummer_label.GetText();
		});
		return text[0];
	}

	@Test
	void NewInvoiceShowsTheNextNumberAnEditedOneItsOwn() throws Exception
	{
		m_cm.StartTransaction();
		AutoRechnungParam param = new AutoRechnungParam();
		param.t_streitwert = 1000000;
		param.t_steuersatz = 19;
		// One fee from the 2021 table is enough for AutoRechnungErstellenTA to create a stored
		// invoice. Its amounts play no part in the checks, which compare only numbers.
		param.t_auto_gebühren_list.add(ResourceHelper.GetGebuehrTabelle(2021).GetNeueGebühr("3100"));
		IObjectInfo akte = m_cm.CreateAkte();
		IObjectInfo rechnung = RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, null, param);
		m_cm.EndTransaction();
		// The invoice took number 5, one above the seeded 4.
		assertEquals(KanzleiDaten.GetRechnungsnummer(5, m_jahr), rechnung.GetDatenLong(13301));

		// The Akte alone yields 6, the next free number after 5. The stored invoice, edited, shows
		// its own 5.
		assertEquals(KanzleiDaten.GetRechnungsnummerText(KanzleiDaten.GetRechnungsnummer(6, m_jahr)), Nummer(akte, null));
		assertEquals(KanzleiDaten.GetRechnungsnummerText(KanzleiDaten.GetRechnungsnummer(5, m_jahr)), Nummer(akte, rechnung));
	}

	/** A Rechnungskreis whose template is an invoice to an instance ("Rechnungskreise" › Rechnungsvorlage): the page offers the proceedings as recipients. */
	@Test
	void VorlageDesRechnungskreisesBestimmtDieEmpfaenger() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo vorlage = m_cm.CreateDocVorlage();
		vorlage.SetDaten(20303, "Rechnung an Instanz");
		vorlage.SetDaten(900, 1L);
		vorlage.SetDaten(901, 100L);
		vorlage.SetDaten(1002, 105L);
		vorlage.SetMessage(3201);
		// The first Rechnungskreis of the new database names the template by its text. The page
		// must return that same text from GetDokumentVorlageName.
		KanzleiDaten.GetRecnungskreisList().get(0).SetDaten(8303, "Rechnung an Instanz");
		IObjectInfo akte = m_cm.CreateAkte(), mandant = m_cm.CreateBeteiligung(m_cm.CreatePerson());
		mandant.SetDaten(22101, akte);
		mandant.SetDaten(22100, "Mandant");
		// One client participation and one instance are created, so list 9666 of the Akte should
		// hold a single entry.
		m_cm.CreateInstanz(akte);
		m_cm.EndTransaction();
		Object[] empfänger = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			RechnungBezeichnungPage page = new RechnungBezeichnungPage();
			page.SetAkteInfo(akte);
			empfänger[0] = page.GetDokumentVorlageName();
			empfänger[1] = page.m_empfängerCombo.GetObjectList();
		});
		assertEquals("Rechnung an Instanz", empfänger[0]);
		// Guards the equality below: with exactly one entry required, the check cannot pass on two
		// empty lists.
		assertEquals(1, akte.GetObjectInfoList(9666).size());
		assertEquals(akte.GetObjectInfoList(9666), empfänger[1]);
	}

	/** A name of only spaces keeps Next blocked, as an empty one does (GetRechnungInfo stores it trimmed). */
	@Test
	void BezeichnungAusLeerzeichenSperrtWeiter() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo akte = m_cm.CreateAkte();
		m_cm.EndTransaction();
		String[] grund = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			RechnungBezeichnungPage page = new RechnungBezeichnungPage();
			page.SetAkteInfo(akte);
			// Three blanks, not an empty string, so the check covers names that only trim to
			// empty.
			page.m_bezeichnungEdit.SetText("   ");
			NextInfo next = new NextInfo();
			page.GetNextInfo(next);
			grund[0] = next.GetInvalidGrund();
		});
		// Only the reason text is checked: it must name the Bezeichnung field.
		assertTrue(grund[0].contains("Bezeichnung für die Rechnung"), grund[0]);
	}

	/** "Mandanten sind zum Vorsteuerabzug berechtigt" (AkteBeteiligungPage writes 9132): KfA and cost note preset no VAT, else the default rate. */
	@Test
	void VorsteuerabzugDesMandantenSetztKeineUmsatzsteuerVor() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo akte = m_cm.CreateAkte();
		m_cm.EndTransaction();
		// Indices 0 and 1 are read before the flag is set, 2 and 3 after it. Each pair comes from
		// new pages, so the second pair sees the stored flag.
		double[] satz = new double[4];
		SwingUtilities.invokeAndWait(() -> {
			KfaBezeichnungPage kfa = new KfaBezeichnungPage();
			kfa.SetAkteInfo(akte);
			BerechnungBezeichnungPage berechnung = new BerechnungBezeichnungPage();
			berechnung.SetAkteInfo(akte);
			satz[0] = kfa.GetSteuersatz();
			satz[1] = berechnung.GetSteuersatz();
		});
		m_cm.StartTransaction();
		akte.SetDaten(9132, true);
		m_cm.EndTransaction();
		SwingUtilities.invokeAndWait(() -> {
			KfaBezeichnungPage kfa = new KfaBezeichnungPage();
			kfa.SetAkteInfo(akte);
			BerechnungBezeichnungPage berechnung = new BerechnungBezeichnungPage();
			berechnung.SetAkteInfo(akte);
			satz[2] = kfa.GetSteuersatz();
			satz[3] = berechnung.GetSteuersatz();
		});
		// Without the flag only a positive rate is required, so the check holds whatever the
		// default rate is.
		assertTrue(satz[0] > 0 && satz[1] > 0, satz[0] + " " + satz[1]);
		assertEquals(0.0, satz[2]);
		assertEquals(0.0, satz[3]);
	}

	/** "Voreingestellte Mehrwertsteuer" › "16 Prozent" (Covid19Helper.BearbeiteLocalUST): a new invoice, KfA and Berechnung preset 16 %; "Standard" gives 19 % today. */
	@Test
	void VoreingestellteMehrwertsteuerGiltFuerNeueRechnungen() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo akte = m_cm.CreateAkte();
		m_cm.EndTransaction();
		double[] satz = new double[4];
		// The override is global local state. Clearing it in finally keeps it from reaching the
		// last page here and later tests.
		LocalConfig.SetLocalUSTSatz(16.0);
		try
		{
			SwingUtilities.invokeAndWait(() -> {
				RechnungBezeichnungPage rechnung = new RechnungBezeichnungPage();
				rechnung.SetAkteInfo(akte);
				KfaBezeichnungPage kfa = new KfaBezeichnungPage();
				kfa.SetAkteInfo(akte);
				BerechnungBezeichnungPage berechnung = new BerechnungBezeichnungPage();
				berechnung.SetAkteInfo(akte);
				satz[0] = rechnung.GetSteuersatz();
				satz[1] = kfa.GetSteuersatz();
				satz[2] = berechnung.GetSteuersatz();
			});
		}
		finally
		{
			LocalConfig.ClearLocalUSTSatz();
		}
		// This page gets no Akte and is built after the override is cleared, so its rate comes
		// from the default alone, expected to be 19.
		SwingUtilities.invokeAndWait(() -> satz[3] = new RechnungBezeichnungPage().GetSteuersatz());
		assertArrayEquals(new double[] { 16, 16, 16, 19 }, satz);
	}

	/** Neue Rechnung › Vorschüsse ("Zu berücksichtigende Vorschussrechnungen") in an Akte with an invoice, a Kostenberechnung and a KfA: it offers the invoice alone. */
	@Test
	void VorschussseiteBietetNurDieRechnungenAn() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo akte = m_cm.CreateAkte();
		AutoRechnungParam param = new AutoRechnungParam();
		param.t_auto_gebühren_list.add(ResourceHelper.GetGebuehrTabelle(2025).GetNeueGebühr("7002"));
		IObjectInfo rechnung = RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, null, param);
		// The calls with 21 and 22 add the two other documents. Their results are not kept, since
		// only their absence from the offers is checked.
		RechnungVerwaltungCore.AutoAbrechnungErstellenTA(akte, 21, null, param);
		RechnungVerwaltungCore.AutoAbrechnungErstellenTA(akte, 22, null, param);
		m_cm.EndTransaction();
		Object[] angeboten = new Object[1];
		SwingUtilities.invokeAndWait(() -> {
			RechnungVorschussPage page = new RechnungVorschussPage();
			page.SetAkteInfo(akte);
			// The offers are read as the view's unchecked entries, and the list must equal the one
			// invoice.
			angeboten[0] = page.m_vorschussView.GetUncheckedList();
		});
		assertEquals(java.util.List.of(rechnung), angeboten[0]);
	}

	/** Neue Kostenberechnung (RechnungWizard): a name of blanks alone does not let the wizard go on, as an empty one does not. */
	@Test
	void BerechnungOhneBezeichnungGehtNichtWeiter() throws Exception
	{
		boolean[] weiter = new boolean[1];
		SwingUtilities.invokeAndWait(() -> {
			// No Akte and no stored data are used: the blank name alone must make IsWeiter false.
			BerechnungBezeichnungPage berechnung = new BerechnungBezeichnungPage();
			// The text goes into the raw Swing field, which GetNextInfo reads when it decides.
			berechnung.fm_BezeichnungEdit.setText("   ");
			de.zenlatro.swing.widget.util.NextInfo info = new de.zenlatro.swing.widget.util.NextInfo();
			berechnung.GetNextInfo(info);
			weiter[0] = info.IsWeiter();
		});
		assertFalse(weiter[0]);
	}
}
