/*
 * Checks that a letter booked in through VersandHelper.SetBriefEingangTA and given the logged-in
 * Bearbeiter shows up in that user's unread incoming-post query, and moves to the read list after
 * SetMessage(18901). The test builds a fresh local database in a temp folder through the
 * first-login commit, and Ende logs out afterwards.
 */
package de.zenlatro.jpa.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** A scanned letter booked in by the import wizard is incoming post: in the incoming post book and in its recipient's personal list until read. */
class PosteingangTest
{
	/**
	 * JUnit gives each test a new empty folder, which serves as both paths of the local
	 * connection, so no data is shared between runs.
	 */
	@TempDir Path m_dir;

	@AfterEach
	void Ende()
	{
		// Network hands out its client manager statically, so logging out here keeps this test's
		// session from reaching the next one.
		Network.Abmelden();
	}

	/** PostfachPanel.ReadPosteingang: the unread incoming post of the user. */
	static List<IObjectInfo> PersoenlicherPosteingang(IClientManager cm, boolean gelesen)
	{
		DocQueryInfo query = new DocQueryInfo();
		// The search is keyed by a UID part taken from the logged-in Bearbeiter, and gelesen
		// selects the read or the unread list.
		query.SetPosteingangSuche(gelesen, 30, false, cm.GetAnmeldeBearbeiter().GetDatenZenlatroUID(1905).GetUIDPart());
		return cm.GetQuery(query);
	}

	@Test
	void ImportedLetterIsIncomingPostOfItsRecipient() throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		IObjectInfo kollege = cm.CreateBearbeiter();
		// fremd is the control case: it is booked in the same way but given kollege, and must not
		// appear in the personal list.
		IObjectInfo brief = cm.CreateDokument(akte), fremd = cm.CreateDokument(akte);
		// PostImportWizard.GetDocInfo for a letter, then PoststueckNamePage.GetDocInfo (recipient, name)
		VersandHelper.SetBriefEingangTA(brief, new Date());
		brief.SetDaten(19329, cm.GetAnmeldeBearbeiter());
		brief.SetDaten(19309, "Klageerwiderung Brandt");
		VersandHelper.SetBriefEingangTA(fremd, new Date());
		fremd.SetDaten(19329, kollege);
		// The changes are committed before any query runs.
		cm.EndTransaction();

		// The booked-in letter carries 30 under 18720, the same number PersoenlicherPosteingang
		// passes to SetPosteingangSuche.
		assertEquals(30, brief.GetDatenInt(18720));
		assertEquals(List.of(brief), PersoenlicherPosteingang(cm, false));
		String zeile = brief.GetItemText(11368);
		assertTrue(zeile.contains("Klageerwiderung Brandt") && zeile.contains(akte.GetItemText(5621)), zeile);
		cm.StartTransaction();
		// After this message is committed, the letter leaves the unread list and appears in the
		// read list.
		brief.SetMessage(18901);
		cm.EndTransaction();
		assertTrue(PersoenlicherPosteingang(cm, false).isEmpty());
		assertEquals(List.of(brief), PersoenlicherPosteingang(cm, true));
	}
}
