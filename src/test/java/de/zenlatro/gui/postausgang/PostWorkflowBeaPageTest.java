package de.zenlatro.gui.postausgang;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.helper.DefaultProtokollHandler;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.DocQueryInfo;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.local.XToolClientManager;
import de.zenlatro.jpa.verwaltung.PostVerwaltungCore;
import de.zenlatro.jpa.verwaltung.PostworkflowVerwaltungCore;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.KorbContentParam;
import persistent.dto.ErsteAnmeldungDTO;

/** The four overview lists of the beA outbox find a document sent the beA way in the state its dispatch reached. */
@Timeout(60)
class PostWorkflowBeaPageTest
{
	@TempDir Path m_dir;

	@AfterEach
	void Ende()
	{
		// the page's reads still running end before the database closes (its files are then deleted)
		de.zenlatro.core.helper.ZenlatroThreadPoolHelper.ShutDown();
		Network.Abmelden();
	}

	PostWorkflowBeaPage m_page;
	IObjectInfo m_workflow, m_doc;

	/** A new database, the page showing the beA outbox of its user, and a document of hers sent on the beA way. */
	void BeaDokument() throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		m_workflow = cm.GetAnmeldeBearbeiter().GetDatenObject(16251);
		SwingSizeHelper.Init();
		SwingUtilities.invokeAndWait(() -> m_page = new PostWorkflowBeaPage());
		m_page.m_filter.SetDisplayPostausgangInhaber(Network.GetAnmeldeUID());
		cm.StartTransaction();
		m_doc = cm.CreateDokument(cm.CreateAkte());
		m_doc.SetDaten(19406, true);
		// "Weiter an den beA-Ausgang": the document waits for the beA upload
		PostVerwaltungCore.SendBeaUploadTA(m_workflow, m_doc);
		cm.EndTransaction();
	}

	@Test
	void BeaVersandStehtInDerUebersichtSeinesStands() throws Exception
	{
		BeaDokument();
		assertEquals(List.of(m_doc.GetZenlatroUID()), Liste(m_page.GetBeaProgressQuery()));
		assertEquals("wird gesendet " + MyCalendar.currentDate().GetDatumKurz(), m_doc.GetItemText(11363));

		// the beA dispatch confirmed: sent today, an eEB requested and waiting
		assertTrue(PostVerwaltungCore.BeaVersandBestaetigen(m_workflow, m_doc, new DefaultProtokollHandler()));
		assertEquals(List.of(), Liste(m_page.GetBeaProgressQuery()));
		assertEquals(List.of(m_doc.GetZenlatroUID()), Liste(m_page.GetBeaOkQuery()));
		assertEquals("Versand ok " + MyCalendar.currentDate().GetDatumKurz(), m_doc.GetItemText(11363));
		assertTrue(m_doc.GetDatenBool(18847));

		// "eEB manuell ablehnen"
		assertTrue(PostVerwaltungCore.EebAnnahmeAblehnen(m_workflow, m_doc, new DefaultProtokollHandler()));
		assertEquals(List.of(), Liste(m_page.GetBeaOkQuery()));
		assertEquals(List.of(m_doc.GetZenlatroUID()), Liste(m_page.GetEebFailedQuery()));
		assertFalse(m_doc.GetDatenBool(18847));
		assertTrue(m_doc.GetDatenBool(18846));
	}

	/**
	 * Abgemeldet and angemeldet again in the same run (Rahmenfenster.ExitAnwender, Network.Abmelden, a new session on the
	 * database, as a local login opens it): the overview shows the lists of the new session and reads its rows through it,
	 * not through the ended one.
	 */
	@Test
	void UebersichtNachNeuerAnmeldungIstDieDerNeuenSitzung() throws Exception
	{
		BeaDokument();
		assertEquals("wird gesendet", Uebersicht("1", "0"));

		SwingUtilities.invokeAndWait(() -> m_page.OnExitAnwender());
		Network.Abmelden();
		assertEquals(0, m_page.m_postausgangControl.GetSize());
		new XToolClientManager(m_dir.toString());
		assertTrue(PostVerwaltungCore.BeaVersandBestaetigen(Network.FromUID(m_workflow.GetZenlatroUID()), Network.FromUID(m_doc.GetZenlatroUID()), new DefaultProtokollHandler()));
		SwingUtilities.invokeAndWait(() -> m_page.m_postausgang_bea_ub_buttonbar.SelectButton(m_page.fm_BeaOkButton, false));
		assertEquals("Versand ok", Uebersicht("0", "1"));
	}

	/**
	 * Mahnung "Weiter an den beA-Ausgang" on the page, Ausführen, the beA service turns it over to "Manuell per beA versenden";
	 * the page, reloaded, shows the turn-over, and a step then chosen for Vergleich leaves Mahnung's as it is.
	 */
	@Test
	void UmgelegtesDokumentBleibtBeimSchrittEinesAnderen() throws Exception
	{
		BeaDokument();
		IClientManager cm = Network.GetClientManager();
		IObjectInfo korb = PostworkflowVerwaltungCore.GetKorb(m_workflow, "PW_ID_BEAKORB_AUS");
		cm.StartTransaction();
		IObjectInfo vergleich = cm.CreateDokument(cm.CreateAkte());
		PostVerwaltungCore.AddBeaAusKorbTA(m_workflow, vergleich, null);
		korb.SetDaten(21113, new KorbContentParam(korb.GetZenlatroUID(), m_doc.GetZenlatroUID(), ""));
		cm.EndTransaction();
		Zeile(m_doc, "");
		Schritt(m_doc, "WEITER_BEA_POSTAUSGANG");
		cm.StartTransaction();
		PostVerwaltungCore.SendBeaUploadTA(m_workflow, m_doc);
		cm.EndTransaction();
		// the turn-over, as LocalBeaStartHelper.Send writes it
		cm.StartTransaction();
		korb.SetDaten(21113, new KorbContentParam(korb.GetZenlatroUID(), m_doc.GetZenlatroUID(), "WEITER_BEA_MANUELLAUSGANG"));
		cm.EndTransaction();
		Zeile(m_doc, "WEITER_BEA_MANUELLAUSGANG");

		Schritt(vergleich, "BEA_PRÜFEN");
		korb.ClearCache();
		List<KorbContentParam> inhalt = korb.GetDataInfo(22303).GetKorbContentParamList();
		assertEquals(List.of("BEA_PRÜFEN", "WEITER_BEA_MANUELLAUSGANG"), inhalt.stream().map(z -> z.GetState()).sorted().toList());
	}

	/** The filter run on "Meine Zuständigkeit": the connection status keeps the beA connection of the user whose basket is shown. */
	@Test
	void VerbindungsstatusBehaeltDenInhaberDesGezeigtenKorbs() throws Exception
	{
		BeaDokument();
		SwingUtilities.invokeAndWait(() -> m_page.SetDisplayParam(m_page.m_filter));
		for (int i = 0; i < 100 && m_page.m_bea_user_zuständigkeits_set.isEmpty(); i++)
			Thread.sleep(100);
		assertEquals(java.util.Set.of(Network.GetAnmeldeUID()), m_page.m_bea_user_zuständigkeits_set);
	}

	/** The page reloaded (as the Postausgang window reloads it on a basket's change) until the document's row has the step. */
	void Zeile(IObjectInfo doc, String schritt) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> m_page.SetDisplayParam(m_page.m_filter));
		for (int i = 0; i < 100; i++)
		{
			KorbContentParam[] zeile = new KorbContentParam[1];
			SwingUtilities.invokeAndWait(() -> zeile[0] = m_page.m_documentTableControl.GetContentParamFromDoc(doc));
			if (zeile[0] != null && zeile[0].GetState().equals(schritt))
				return;
			Thread.sleep(100);
		}
		fail("die Zeile hat nicht " + schritt);
	}

	/** A step chosen in the row's Nächste Schritte, as the cell editor hands it to the page. */
	void Schritt(IObjectInfo doc, String schritt) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			KorbContentParam zeile = m_page.m_documentTableControl.GetContentParamFromDoc(doc);
			zeile.SetState(schritt);
			m_page.m_documentTableControl.EmitDataChanged(zeile);
		});
	}

	/** The overview filled as the page fills it, its counters in progress and ok, and the Status of its first row as painted. */
	String Uebersicht(String in_bearbeitung, String erfolgreich) throws Exception
	{
		m_page.new BeaPostausgangRunnable().run();
		String[] status = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			m_page.OnBeaFinished(null);
			for (int spalte = 0; spalte < m_page.m_postausgangControl.getColumnCount(); spalte++)
				if (m_page.m_postausgangControl.getColumnName(spalte).equals("Status"))
					status[0] = m_page.m_postausgangControl.getValueAt(0, spalte).toString();
		});
		assertEquals(in_bearbeitung, m_page.m_bea_progress_label.GetText());
		assertEquals(erfolgreich, m_page.m_bea_ok_label.GetText());
		return status[0];
	}

	static List<ZenlatroUID> Liste(DocQueryInfo query)
	{
		return Network.GetClientManager().GetQueryUID(query);
	}
}
