package de.zenlatro.gui.fenster.pages;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;
import persistent.dto.InstanzDTO;
import persistent.dto.InstanzDTOHelper;

/** Pages of a participation and of a proceeding: what the "Beteiligen an" choice offers, and the status a proceeding's stages give. */
class BeteiligungUndVerfahrenPageTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();
	IClientManager m_cm;

	@BeforeEach
	void Anmelden() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		m_cm = Network.GetClientManager();
		SwingSizeHelper.Init();
	}

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** A participation as PersonVerwaltung writes it: the role's name and system flag from its template. */
	IObjectInfo Beteiligen(IObjectInfo akte, String vorname, String name, String rolle)
	{
		IObjectInfo person = m_cm.CreatePerson();
		person.SetDaten(2002, vorname);
		person.SetDaten(2003, name);
		person.SetMessage(3201);
		IObjectInfo beteiligung = m_cm.CreateBeteiligung(person);
		beteiligung.SetDaten(22101, akte);
		IObjectInfo vorlage = m_cm.GetBeteiligungVorlage(rolle);
		beteiligung.SetDaten(22100, vorlage.GetDatenText(20303));
		beteiligung.SetDaten(22122, vorlage.GetDatenInt(20301));
		beteiligung.SetMessage(3201);
		return beteiligung;
	}

	/** "Beteiligung bearbeiten" of the opponent: he may be joined to the Akte or under the client, each shown by its name. */
	@Test
	void BeteiligenAnNenntAkteUndBeteiligte() throws Exception
	{
		m_cm.StartTransaction();
		IObjectInfo akte = m_cm.CreateAkte();
		akte.SetDaten(9110, "Bauer ./. Krause");
		Beteiligen(akte, "Hans", "Bauer", "Mandant");
		IObjectInfo gegner = Beteiligen(akte, "Karl", "Krause", "Gegner");
		m_cm.EndTransaction();

		List<String> texte = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			BeteiligungPage seite = new BeteiligungPage();
			seite.SetBeteiligungInfo(gegner);
			for (int i = 0; i < seite.m_parentControl.GetSize(); i++)
				texte.add(seite.m_parentControl.GetItemTextAtIndex(i));
		});
		assertEquals(2, texte.size());
		assertTrue(texte.get(0).endsWith("Bauer ./. Krause"), texte.get(0));
		assertEquals("Mandant: Hans Bauer", texte.get(1));
	}

	String Status(boolean anhängig, boolean rechtskraft) throws Exception
	{
		AtomicReference<InstanzAbschlussPage> seite = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			InstanzAbschlussPage page = new InstanzAbschlussPage();
			page.m_anhaengigCheck.SetChecked(anhängig);
			page.OnAnhaengigClicked();
			page.m_rechtskraftCheck.SetChecked(rechtskraft);
			page.OnRechtskraftClicked();
			page.m_abschlussControl.SetDate(MyCalendar.currentDate());
			page.m_rechtskraftControl.SetDate(MyCalendar.currentDate());
			seite.set(page);
		});
		m_cm.StartTransaction();
		IObjectInfo instanz = m_cm.CreateInstanz(m_cm.CreateAkte());
		seite.get().GetInstanzInfo(instanz);
		m_cm.EndTransaction();
		// as the Verfahren tab (AkteVerfahrenPage) and the search (VerfahrenSearchPage) show it
		return InstanzDTOHelper.GetStatusText((InstanzDTO) instanz.GetDTO());
	}

	/** The status is the furthest stage checked: 0 none .. 4 Rechtskraft; a proceeding that is only pending is not "ruhend". */
	@Test
	void StatusIstDieLetzteAngekreuzteStufe() throws Exception
	{
		assertEquals("anhängig", Status(true, false));
		assertEquals("rechtskräftig", Status(true, true));
		assertEquals("nicht anhängig", Status(false, false));
	}
}
