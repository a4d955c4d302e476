/*
 * Configures the "Schreiben" template for an automatic invoice, lets DocRechnungPage turn it and a
 * Streitwert into an AutoRechnungParam on the event thread, then builds the invoice with
 * DocumentVerwaltungCore.BaueAutoRechnungTA. The fee lines and the total are checked in cents. The
 * building transaction is rolled back, so nothing of the invoice stays in the database before Ende
 * logs off and restores the home directory.
 */
package de.zenlatro.gui.fenster.pages;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.AutoRechnungParam;
import de.zenlatro.jpa.param.GebuehrParam;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The page "Kostenrechnung" of the document wizard: the automatic invoice made with the document (DocumentVerwaltung.DocAnlegenExec). */
class DocRechnungPageTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** "Automatische Rechnung" with the fee template Außergerichtliche Vertretung (RVG 2025) at 6.000 €: 2300 1,3 = 538,20 €, 7002 20,00 €, 19 % USt. */
	@Test
	void PauschaleDerAutomatischenRechnungFolgtDenGebuehren() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		SwingSizeHelper.Init();
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		// the template's tab "Rechnung" as DocVorlageRechnungPage stores it
		IObjectInfo vorlage = cm.GetDocVorlage("Schreiben");
		vorlage.SetDaten(978, "JA");
		vorlage.SetDaten(980, 23);
		vorlage.SetDaten(982, 2025);
		vorlage.SetDaten(983, "Außergerichtliche Vertretung");
		IObjectInfo akte = cm.CreateAkte();
		cm.EndTransaction();
		AutoRechnungParam[] param = new AutoRechnungParam[1];
		SwingUtilities.invokeAndWait(() -> {
			DocRechnungPage page = new DocRechnungPage();
			page.SetBrowseInfo(akte);
			// The page gets the Akte's script evaluation as a method reference, used to resolve
			// template text against this Akte.
			page.SetScriptabele(akte::GetScriptedText);
			page.SetDocVorlageInfo(vorlage, List.of(), List.of());
			// 600000 cents is the 6.000 € Streitwert of the doc comment.
			page.m_streitwertCombo.SetBetrag(600000);
			param[0] = page.GetAutoRechnungParam();
		});
		cm.StartTransaction();
		IObjectInfo rechnung = DocumentVerwaltungCore.BaueAutoRechnungTA(cm.CreateDokument(akte), param[0]);
		List<GebuehrParam> gebühren = rechnung.GetDataInfo(13314).GetGebuehrParamList();
		// Amounts are in cents: 53820 is 538,20 € for 2300 at 1,3, and 2000 is the 20,00 € flat
		// fee 7002.
		assertEquals(List.of("2300 53820", "7002 2000"), gebühren.stream().map(g -> g.GetNummer() + " " + g.GetBetrag()).toList());
		// (53820 + 2000) × 1,19 = 66425,8, which gives the 66426 expected.
		assertEquals(66426, rechnung.GetDatenLong(15509));
		// Rollback instead of EndTransaction, so the invoice and document are discarded.
		cm.RollbackTransaction();
	}
}
