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
import de.zenlatro.jpa.verwaltung.PostVerwaltungCore;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** The four overview lists of the beA outbox find a document sent the beA way in the state its dispatch reached. */
@Timeout(60)
class PostWorkflowBeaPageTest
{
	@TempDir Path m_dir;

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
	}

	@Test
	void BeaVersandStehtInDerUebersichtSeinesStands() throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		IObjectInfo workflow = cm.GetAnmeldeBearbeiter().GetDatenObject(16251);
		SwingSizeHelper.Init();
		PostWorkflowBeaPage[] page = new PostWorkflowBeaPage[1];
		SwingUtilities.invokeAndWait(() -> page[0] = new PostWorkflowBeaPage());
		page[0].m_filter.SetDisplayPostausgangInhaber(Network.GetAnmeldeUID());
		cm.StartTransaction();
		IObjectInfo doc = cm.CreateDokument(cm.CreateAkte());
		doc.SetDaten(19406, true);
		// "Weiter an den beA-Ausgang": the document waits for the beA upload
		PostVerwaltungCore.SendBeaUploadTA(workflow, doc);
		cm.EndTransaction();
		assertEquals(List.of(doc.GetZenlatroUID()), Liste(page[0].GetBeaProgressQuery()));
		assertEquals("wird gesendet " + MyCalendar.currentDate().GetDatumKurz(), doc.GetItemText(11363));

		// the beA dispatch confirmed: sent today, an eEB requested and waiting
		assertTrue(PostVerwaltungCore.BeaVersandBestaetigen(workflow, doc, new DefaultProtokollHandler()));
		assertEquals(List.of(), Liste(page[0].GetBeaProgressQuery()));
		assertEquals(List.of(doc.GetZenlatroUID()), Liste(page[0].GetBeaOkQuery()));
		assertEquals("Versand ok " + MyCalendar.currentDate().GetDatumKurz(), doc.GetItemText(11363));
		assertTrue(doc.GetDatenBool(18847));

		// "eEB manuell ablehnen"
		assertTrue(PostVerwaltungCore.EebAnnahmeAblehnen(workflow, doc, new DefaultProtokollHandler()));
		assertEquals(List.of(), Liste(page[0].GetBeaOkQuery()));
		assertEquals(List.of(doc.GetZenlatroUID()), Liste(page[0].GetEebFailedQuery()));
		assertFalse(doc.GetDatenBool(18847));
		assertTrue(doc.GetDatenBool(18846));
	}

	static List<ZenlatroUID> Liste(DocQueryInfo query)
	{
		return Network.GetClientManager().GetQueryUID(query);
	}
}
