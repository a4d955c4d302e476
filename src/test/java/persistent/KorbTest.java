package persistent;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.gui.verwaltung.PostworkflowVerwaltung;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.PostVerwaltungCore;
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
		IObjectInfo workflow = cm.GetAnmeldeBearbeiter().GetDatenObject(16251);
		cm.StartTransaction();
		IObjectInfo doc = cm.CreateDokument(cm.CreateAkte());
		PostVerwaltungCore.AddKorrekturKorbTA(workflow, doc, null);
		cm.EndTransaction();

		KorbContentParam korrektur = Inhalt(workflow, "PW_ID_KORREKTURKORB").get(0);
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
}
