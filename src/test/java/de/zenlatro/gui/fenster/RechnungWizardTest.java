/*
 * Drives the invoice wizard and the invoice dialog on the Swing thread against a new local store,
 * and checks the HTML they render. The first test creates an advance invoice with fee 2300 on a
 * Streitwert of 780000 and sets 13306 on it. It then opens a new invoice with 3100, the credit and
 * 7002, and steps from the advance page to the summary. It also reads the next button's label on a
 * trial calculation. The second test opens an existing calculation in a non-modal dialog, adds
 * 3100 on the fee page and reads the summary page.
 */
package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.jpa.helper.ResourceHelper;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.AutoRechnungParam;
import de.zenlatro.jpa.verwaltung.RechnungVerwaltungCore;
import de.zenlatro.swing.helper.SwingBasic;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Akte › Abrechnung › Neue Rechnung after an advance invoice: the summary page deducts the advance as the invoice does; the Probeberechnung's button. */
@Timeout(60)
class RechnungWizardTest
{
	@TempDir Path m_dir;
	/**
	 * Captured when the test instance is created, before Anmelden moves the home dir, so that Ende
	 * can restore it.
	 */
	String m_home = de.zenlatro.config.local.Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	/** Advance invoice 2300 on 7.800,00 (692,90 and 20,00 net); the final invoice's Übersicht lists its fees, the credited Geschäftsgebühr without a "Nr. Anrechnung VV RVG", 7002 on the fees before the credit, and "Vorschuss gem. Rechnung" with -712,90. */
	IClientManager Anmelden() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO anmeldung = new ErsteAnmeldungDTO();
		anmeldung.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), anmeldung);
		SwingBasic.Init();
		return Network.GetClientManager();
	}

	@Test
	void UebersichtZiehtDenVorschussAb() throws Exception
	{
		IClientManager cm = Anmelden();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo mandant = cm.CreatePerson();
		mandant.SetDaten(2003, "Ostermann");
		// Links the new person to the file as "Mandant" through this participation record.
		IObjectInfo beteiligung = cm.CreateBeteiligung(mandant);
		beteiligung.SetDaten(22101, akte);
		beteiligung.SetDaten(22100, "Mandant");
		beteiligung.SetDaten(22122, 6);
		AutoRechnungParam param = new AutoRechnungParam();
		param.t_streitwert = 780000;
		param.t_steuersatz = 19;
		param.t_auto_gebühren_list.add(ResourceHelper.GetGebuehrTabelle(2025).GetNeueGebühr("2300"));
		// The invoice is created and changed in the same transaction before the commit. The wizard
		// below must deduct it as the advance.
		IObjectInfo vorschuss = RechnungVerwaltungCore.AutoRechnungErstellenTA(akte, null, param);
		vorschuss.SetDaten(13306, true);
		cm.EndTransaction();

		String[] text = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			RechnungWizard wizard = new RechnungWizard();
			wizard.SetAkteInfo(akte);
			wizard.SetRechnung();
			// These fees replace the wizard's own: 3100, the credit of the Geschäftsgebühr, and
			// 7002.
			wizard.m_rechnungHonorarPage.SetGebührenSet(new java.util.LinkedList<>(java.util.List.of(ResourceHelper.GetGebuehrTabelle(2025).GetNeueGebühr("3100"),
				ResourceHelper.GetGebuehrTabelle(2025).GetNeueGebühr("Anrechnung"), ResourceHelper.GetGebuehrTabelle(2025).GetNeueGebühr("7002"))));
			// The wizard starts on the advance page, so one next() should reach the summary. If it
			// lands elsewhere, the text becomes a marker string, and the contains checks print it.
			wizard.ShowPage(wizard.m_rechnungVorschussPage);
			wizard.next();
			text[0] = wizard.currentPage() == wizard.m_rechnungUebersichtPage ? wizard.GetRechnungHtml() : "not on the summary page";
			wizard.UnlockRechnungskreis();
			wizard.dispose();
		});
		assertTrue(text[0].contains("Vorschuss gem. Rechnung"), text[0]);
		// 692,90 + 20,00 = 712,90, deducted as a negative amount.
		assertTrue(text[0].contains("-712,90"), text[0]);
		assertTrue(text[0].contains("0,65 Anrechnung der Geschäftsgebühr (Vorbemerkung 3 Abs. 4 VV RVG), Gegenstandswert "), text[0]);
		// 7002 is 20 % of the fees before the credit (66,95), not of 33,47
		assertTrue(text[0].contains("7002 VV RVG</td><td align='right'>13,39"), text[0]);

		// Rechnungen › Probeberechnung (RechnungVerwaltung.RechnungProbe): "Drucken" on the last page, "Weiter >" before it
		String[] knopf = new String[2];
		// A new wizard in trial mode; its button labels are read on the fee page and on the last
		// page.
		SwingUtilities.invokeAndWait(() -> {
			RechnungWizard wizard = new RechnungWizard();
			wizard.SetProbeBerechnung();
			wizard.ShowPage(wizard.m_rechnungHonorarPage);
			knopf[0] = wizard.GetNextButton().GetComponent().getText();
			wizard.ShowPage(wizard.GetLastPage());
			knopf[1] = wizard.GetNextButton().GetComponent().getText();
			wizard.dispose();
		});
		assertArrayEquals(new String[] { "Weiter >", "Drucken" }, knopf);
	}

	/** Gebühren bearbeiten (RechnungVerwaltung) on a Kostenberechnung of 2300: a fee added (3100) on the tab "Honorar" stands in the tab "Übersicht" once that is opened. */
	@Test
	void UebersichtZeigtDieGebührenDesDialogs() throws Exception
	{
		IClientManager cm = Anmelden();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		AutoRechnungParam param = new AutoRechnungParam();
		param.t_streitwert = 4100000;
		param.t_auto_gebühren_list.add(ResourceHelper.GetGebuehrTabelle(2025).GetNeueGebühr("2300"));
		IObjectInfo berechnung = RechnungVerwaltungCore.AutoAbrechnungErstellenTA(akte, 21, null, param);
		cm.EndTransaction();
		String[] text = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			RechnungDialog dialog = new RechnungDialog();
			dialog.SetAkteInfo(akte);
			dialog.SetRechnungInfo(berechnung);
			// Non-modal, so setVisible returns at once instead of blocking the Swing thread until
			// the dialog closes.
			dialog.setModal(false);
			dialog.setVisible(true);
			dialog.m_rechnungHonorarPage.AddGebühr(ResourceHelper.GetGebuehrTabelle(2025).GetNeueGebühr("3100"));
			// The summary is read only after ShowPage. This checks that opening the tab picks up
			// the fee added just before on the fee page.
			dialog.ShowPage(dialog.m_rechnungUebersichtPage);
			text[0] = dialog.m_rechnungUebersichtPage.GetRechnungHtml();
			dialog.dispose();
		});
		assertTrue(text[0].contains("3100 VV RVG"), text[0]);
	}
}
