package persistent;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.gui.verwaltung.PostworkflowVerwaltung;
import de.zenlatro.gui.verwaltung.WorkflowVerwaltung;
import de.zenlatro.jpa.helper.KorbQueryInfo;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.local.XToolClientManager;
import de.zenlatro.jpa.verwaltung.PostVerwaltungCore;
import de.zenlatro.jpa.verwaltung.PostworkflowVerwaltungCore;
import persistent.dto.ErsteAnmeldungDTO;

/** A document put into a basket of the post workflow gets the basket's first step ("Nächste Schritte"), which the basket pages act on. */
class KorbTest
{
	@TempDir Path m_dir;

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
	}

	@SuppressWarnings("unchecked")
	static List<KorbContentParam> Inhalt(IObjectInfo workflow, String korb_id)
	{
		return (List<KorbContentParam>) PostworkflowVerwaltung.GetKorb(workflow, korb_id).GetDataInfo(QPtKorb.INHALT).GetValue();
	}

	@Test
	void DocumentInBasketGetsTheFirstStepOfTheBasket() throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		IObjectInfo workflow = cm.GetAnmeldeBearbeiter().GetDatenObject(QPtBearbeiter.WORKFLOW);
		cm.StartTransaction();
		IObjectInfo doc = cm.CreateDokument(cm.CreateAkte());
		PostVerwaltungCore.AddKorrekturKorbTA(workflow, doc, null);
		cm.EndTransaction();

		KorbContentParam korrektur = Inhalt(workflow, "PW_ID_KORREKTURKORB").get(0);
		// the basket page's query with "Postausgang von" the user (PostWorkflowKorrekturPage.OnFiltern): the basket of her workflow
		KorbQueryInfo query = new KorbQueryInfo();
		query.set_korb_id("PW_ID_KORREKTURKORB");
		query.set_workflow(workflow.GetZenlatroUID());
		assertEquals(List.of(PostworkflowVerwaltung.GetKorb(workflow, "PW_ID_KORREKTURKORB").GetZenlatroUID()), cm.GetQueryUID(query));
		assertEquals("KORREKTUR_KORRIGIEREN", korrektur.GetState());
		assertEquals("Korrigieren", PostworkflowVerwaltung.GetTodoText(korrektur.GetState()));
		assertFalse(PostworkflowVerwaltung.IsAutoTodo(korrektur));
		// the user picks the next step in the column; "Ausführen" acts on it
		korrektur.SetState("WEITER_BRIEFKORB");
		assertTrue(PostworkflowVerwaltung.IsAutoTodo(korrektur));
		assertEquals("Weiter in den Briefausgangskorb", PostworkflowVerwaltung.GetTodoText(korrektur.GetState()));

		cm.StartTransaction();
		PostVerwaltungCore.AddBriefKorbTA(workflow, doc, null);
		cm.EndTransaction();
		assertTrue(Inhalt(workflow, "PW_ID_KORREKTURKORB").isEmpty());
		KorbContentParam brief = Inhalt(workflow, "PW_ID_BRIEFKORB").get(0);
		assertEquals(doc.GetZenlatroUID(), brief.GetContentUID());
		assertTrue(PostworkflowVerwaltung.IsDrucken(brief));
	}

	@Test
	void EntryThatLeftTheBasketDoesNotComeBackWithAnotherRowsChange() throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		IObjectInfo workflow = cm.GetAnmeldeBearbeiter().GetDatenObject(QPtBearbeiter.WORKFLOW);
		IObjectInfo korb = PostworkflowVerwaltung.GetKorb(workflow, "PW_ID_AUSFERTIGUNGKORB");
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte(), exportiert = cm.CreateDokument(akte), anderer = cm.CreateDokument(akte);
		PostVerwaltungCore.AddAusfertigungKorbTA(workflow, exportiert, null);
		PostVerwaltungCore.AddAusfertigungKorbTA(workflow, anderer, null);
		cm.EndTransaction();
		// the page's rows: the first one "Manuell per beA versenden", saved; Ausführen takes it out of the workflow
		KorbContentParam erste_zeile = new KorbContentParam(korb.GetZenlatroUID(), exportiert.GetZenlatroUID(), "WEITER_BEA_MANUELLAUSGANG");
		WorkflowVerwaltung.UpdateKorbContent(List.of(erste_zeile));
		cm.StartTransaction();
		PostworkflowVerwaltungCore.RemoveOnlyDokumentTA(exportiert);
		cm.EndTransaction();
		// in the post workflow (18761, DocumentOpen opens it read-only): the one still in the basket, not the one taken out (its workflow 18722 kept)
		assertTrue(anderer.GetDatenBool(18761));
		assertFalse(exportiert.GetDatenBool(18761));

		// another row's Nächste Schritte changed: the page saves its modified rows, the exported one among them
		WorkflowVerwaltung.UpdateKorbContent(List.of(erste_zeile, new KorbContentParam(korb.GetZenlatroUID(), anderer.GetZenlatroUID(), "WEITER_SIGNATURKORB")));
		List<KorbContentParam> inhalt = Inhalt(workflow, "PW_ID_AUSFERTIGUNGKORB");
		assertEquals(1, inhalt.size());
		assertEquals(anderer.GetZenlatroUID(), inhalt.get(0).GetContentUID());
		assertEquals("WEITER_SIGNATURKORB", inhalt.get(0).GetState());
	}

	@Test
	void TurnOverByTheBeaServiceIsKeptWhenAnotherRowChanges() throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager programm = Network.GetClientManager();
		IObjectInfo workflow = programm.GetAnmeldeBearbeiter().GetDatenObject(QPtBearbeiter.WORKFLOW);
		IObjectInfo korb = PostworkflowVerwaltung.GetKorb(workflow, "PW_ID_BEAKORB_AUS");
		programm.StartTransaction();
		IObjectInfo akte = programm.CreateAkte(), klage = programm.CreateDokument(akte), berufung = programm.CreateDokument(akte);
		PostVerwaltungCore.SendBeaUploadTA(workflow, klage);
		PostVerwaltungCore.AddBeaAusKorbTA(workflow, berufung, null);
		programm.EndTransaction();
		assertEquals("BEA_UPLOAD", Inhalt(workflow, "PW_ID_BEAKORB_AUS").get(0).GetState());

		// the beA service, in a session of its own on the same database, turns the letter over (LocalBeaStartHelper.Send) before the
		// program's session hears of it (its event poll, every 500 ms, is held back here); then the page saves Berufung's new step
		IClientManager dienst = new XToolClientManager(m_dir.toString());
		synchronized (programm)
		{
			IObjectInfo korb_dienst = dienst.GetObjectInfoFromZenlatroUID(korb.GetZenlatroUID());
			dienst.StartTransaction();
			korb_dienst.SetDaten(21113, new KorbContentParam(korb.GetZenlatroUID(), klage.GetZenlatroUID(), "WEITER_BEA_MANUELLAUSGANG"));
			dienst.EndTransaction();
			Network.SetClientManager(programm);
			WorkflowVerwaltung.UpdateKorbContent(List.of(new KorbContentParam(korb.GetZenlatroUID(), berufung.GetZenlatroUID(), "BEA_PR\u00dcFEN")));
		}
		dienst.Abmelden();
		List<KorbContentParam> inhalt = Inhalt(workflow, "PW_ID_BEAKORB_AUS");
		assertEquals(List.of("WEITER_BEA_MANUELLAUSGANG", "BEA_PR\u00dcFEN"), inhalt.stream().map(KorbContentParam::GetState).toList());
	}
}
