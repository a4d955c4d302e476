package de.zenlatro.gui.fenster.pages;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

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

/** The measures of a claim account (AkteFokoPage, tab Maßnahmen): the documents its wizard linked to the account. */
class FokoMassnahmenTest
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

	/** The debtor page of the document wizard (DocumentAnlegenWizard.GetDocInfo) links the new document to the account. */
	@Test
	void DocumentOfTheDebtorPageIsAMeasureOfItsAccount() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo akte = m_cm.CreateAkte();
		IObjectInfo foko = m_cm.CreateFoko(akte);
		IObjectInfo mahnbescheid = m_cm.CreateDokument(akte);
		mahnbescheid.SetDaten(19309, "Mahnbescheid");
		mahnbescheid.SetDaten(19315, 130);
		IObjectInfo brief = m_cm.CreateDokument(akte);
		DocFokoSchuldnerPage[] page = new DocFokoSchuldnerPage[1];
		SwingUtilities.invokeAndWait(() -> page[0] = new DocFokoSchuldnerPage());
		page[0].SetFokoInfo(foko);
		page[0].GetDocInfo(mahnbescheid);
		m_cm.EndTransaction();

		List<IObjectInfo> massnahmen = foko.GetObjectInfoList(9922);
		assertEquals(List.of(mahnbescheid), massnahmen);
		assertFalse(massnahmen.contains(brief));
		assertEquals("Mahnbescheid (AUMAV)", mahnbescheid.GetItemText(11312));
		// the row icon of the Maßnahmen list (AkteFokoPage: column Datum, icon 15702) leaves room for the date
		assertEquals(16, mahnbescheid.GetItemIcon(15702).getIconWidth());
	}

	/** The measure templates of a new database ask for the account (1034), so that their documents are linked to it. */
	@Test
	void MeasureTemplatesAskForTheClaimAccount()
	{
		for (String name : new String[] { "Klage", "Zahlungsaufforderung", "Mahnbescheid (EDA)" })
		{
			IObjectInfo vorlage = m_cm.GetDocVorlage(name);
			assertTrue(vorlage.GetDatenBool(1034), name);
			assertEquals("JA", vorlage.GetDatenText(953), name);
		}
	}
}
