/*
 * Creates two Akten and two persons, links the second person into the company's data, makes the
 * company Gegner in one Akte and the person Mandant in the other, then opens the person's
 * reference page. The test reads the two lazy tables of that page, direct and indirect, until the
 * direct one has entries. The direct table must hold only the Mandant Beteiligung and the indirect
 * one only the company's Gegner Beteiligung. Interface, home dir and login are restored after the
 * test.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.gui.verwaltung.UserInterfaceSwing;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Person › Beteiligungen › Aktenbeteiligung: the Geschäftsführer of a company that is Gegner in an Akte is listed there indirectly, his own Akte directly. */
class PersonReferenzPageTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();
	UserInterfaceCore m_ui = UserInterfaceCore.m_current_interface;

	@AfterEach
	void Abmelden()
	{
		UserInterfaceCore.m_current_interface = m_ui;
		Config.SetHomeDir(m_home);
		Network.Abmelden();
	}

	@Test
	@Timeout(60)
	void VertreterIstIndirektBeteiligt() throws Exception
	{
		// Set before the first login, so that login already uses the temp home.
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo werklohn = cm.CreateAkte(), abschlag = cm.CreateAkte(), firma = cm.CreatePerson(), uwe = cm.CreatePerson();
		firma.SetDaten(2003, "Lübke Bau");
		uwe.SetDaten(2002, "Uwe"); uwe.SetDaten(2003, "Lübke");
		firma.SetDaten(2019, uwe);
		// Each Beteiligung wraps one person; the SetDaten calls below give each one its Akte, its
		// role text and its role number.
		IObjectInfo gegner = cm.CreateBeteiligung(firma), mandant = cm.CreateBeteiligung(uwe);
		gegner.SetDaten(22101, werklohn); gegner.SetDaten(22100, "Gegner"); gegner.SetDaten(22122, 1);
		mandant.SetDaten(22101, abschlag); mandant.SetDaten(22100, "Mandant"); mandant.SetDaten(22122, 6);
		cm.EndTransaction();
		SwingSizeHelper.Init();
		UserInterfaceCore.m_current_interface = new UserInterfaceSwing();

		PersonWidget[] widget = new PersonWidget[1];
		SwingUtilities.invokeAndWait(() -> {
			widget[0] = new PersonWidget();
			widget[0].InitDatabase();
			widget[0].SetPerson(uwe);
			widget[0].OnPageActivated(widget[0].m_referenzPage);
		});
		List<List<Object>> listen = new ArrayList<>();
		// Polls every 200 ms, the sleep being the loop's update step, until the direct list has an
		// entry or 10 s pass; then the assertion decides.
		for (long ende = System.currentTimeMillis() + 10000; System.currentTimeMillis() < ende && (listen.isEmpty() || listen.get(0).isEmpty()); Thread.sleep(200))
			SwingUtilities.invokeAndWait(() -> {
				listen.clear();
				// Direct view first, indirect second, matching the order of the expected lists.
				for (de.zenlatro.swing.control.LazyTableControl view : List.of(widget[0].m_referenzPage.m_referenzView, widget[0].m_referenzPage.m_indirektReferenzView))
					listen.add(new ArrayList<>(view.GetLazyObjectSet()));
			});
		assertEquals(List.of(List.of(mandant), List.of(gegner)), listen);
	}
}
